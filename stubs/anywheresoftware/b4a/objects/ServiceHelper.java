// Stand-in for the runtime's service helper (no registry serves the runtime): the starter service
// is created before any other module's start or an activity's first layout runs.
package anywheresoftware.b4a.objects;

import android.app.Activity;
import android.app.Service;
import android.content.Context;
import android.content.Intent;

import anywheresoftware.b4a.BA;

import java.util.ArrayList;

public class ServiceHelper {
	private final Service service;

	public ServiceHelper(Service service) {
		this.service = service;
	}

	public static void init() {
	}

	public void StopAutomaticForeground() {
		service.stopForeground(Service.STOP_FOREGROUND_REMOVE);
	}

	public static class StarterHelper {
		private static boolean starterCreated;
		private static final ArrayList<Runnable> waiting = new ArrayList<Runnable>();

		private static void startStarter(Context ctx) {
			try {
				ctx.startService(new Intent(ctx, Class.forName(ctx.getPackageName() + ".starter")));
			} catch (ClassNotFoundException e) {
				throw new RuntimeException(e);
			}
		}

		/** True when the starter already runs; else the starter is started and the layout waits. */
		public static boolean startFromActivity(Activity activity, BA processBA, Runnable waitForLayout, boolean isService) {
			if (starterCreated)
				return true;
			addWaitForLayout(waitForLayout);
			startStarter(activity.getApplicationContext());
			return false;
		}

		public static boolean startFromServiceCreate(BA processBA, boolean isStarter) {
			if (!starterCreated && !isStarter)
				startStarter(BA.applicationContext);
			return starterCreated;
		}

		public static boolean onStartCommand(BA processBA, Runnable handleStart) {
			if (!starterCreated)
				return false;
			handleStart.run();
			return true;
		}

		/** Called when the starter's Service_Create has run: everything that waited for it runs. */
		public static void runWaitForLayouts() {
			starterCreated = true;
			for (Runnable r : waiting)
				BA.handler.post(r);
			waiting.clear();
		}

		public static void addWaitForLayout(Runnable r) {
			if (starterCreated)
				BA.handler.post(r);
			else
				waiting.add(r);
		}

		public static void removeWaitForLayout() {
		}

		public static void startServiceFromReceiver(Context context, Intent intent, boolean isStarter, Class<?> baClass) {
			context.startService(intent);
		}

		/** The intent that started the service: the receiver's original intent when it came through _BR. */
		public static IntentWrapper handleStartIntent(Intent intent, ServiceHelper service, BA processBA) {
			IntentWrapper iw = new IntentWrapper();
			Intent inner = intent == null ? null : (Intent) intent.getParcelableExtra("b4a_internal_intent");
			iw.setObject(inner != null ? inner : intent);
			return iw;
		}
	}
}
