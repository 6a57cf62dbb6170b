// Stand-in for the runtime's FirebaseNotifications library (no registry serves it): a push arrives
// as an intent whose action is ACTION_RECEIVE and whose String extras are the message data, as the
// push service delivers data messages.
package anywheresoftware.b4a.objects;

import android.content.Context;
import android.content.Intent;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.collections.Map;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class FirebaseNotificationsService {
	public static final String ACTION_RECEIVE = "com.google.android.c2dm.intent.RECEIVE";
	/** The topics subscribed to in this process. */
	public static final List<String> subscribedTopics = new ArrayList<String>();

	/** A push intent carrying the data map, addressed to the given receiver. */
	public static Intent newMessageIntent(Context context, Class<?> receiver, java.util.Map<String, String> data) {
		Intent intent = new Intent(ACTION_RECEIVE).setClass(context, receiver);
		for (java.util.Map.Entry<String, String> e : data.entrySet())
			intent.putExtra(e.getKey(), e.getValue());
		return intent;
	}

	public static class FirebaseMessageWrapper {
		private BA ba;
		private String eventName;

		public void Initialize(BA ba, String eventName) {
			this.ba = ba;
			this.eventName = eventName.toLowerCase(BA.cul);
		}

		/** Raises "<eventName>_messagearrived" when the intent is a push message; other intents are ignored. */
		public void HandleIntent(Intent intent) {
			if (!ACTION_RECEIVE.equals(intent.getAction()))
				return;
			HashMap<String, String> data = new HashMap<String, String>();
			if (intent.getExtras() != null) {
				for (String key : intent.getExtras().keySet())
					data.put(key, intent.getStringExtra(key));
			}
			RemoteMessageWrapper message = new RemoteMessageWrapper();
			message.setObject(data);
			ba.raiseEvent(this, eventName + "_messagearrived", message);
		}

		public void SubscribeToTopic(String topic) {
			if (!subscribedTopics.contains(topic))
				subscribedTopics.add(topic);
		}
	}

	/** A received message: its data map. */
	public static class RemoteMessageWrapper extends AbsObjectWrapper<java.util.Map<String, String>> {
		public Map GetData() {
			Map m = new Map();
			m.setObject(getObject());
			return m;
		}
	}
}
