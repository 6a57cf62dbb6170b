// Stand-in for the ListenCopy library (no registry serves it): raises "<eventName>_oncopied" when
// the clipboard's primary clip changes.
package ListenCopy;

import android.content.ClipboardManager;
import android.content.Context;

import anywheresoftware.b4a.BA;

public class ListenToCopy {
	public void Initialize(final BA ba, String eventName) {
		final String event = eventName.toLowerCase(BA.cul) + "_oncopied";
		ClipboardManager cm = (ClipboardManager) ba.context.getSystemService(Context.CLIPBOARD_SERVICE);
		cm.addPrimaryClipChangedListener(new ClipboardManager.OnPrimaryClipChangedListener() {
			public void onPrimaryClipChanged() {
				ba.raiseEventFromUI(ListenToCopy.this, event);
			}
		});
	}
}
