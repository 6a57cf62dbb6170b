// Stand-in for the runtime's Activity object (no registry serves the runtime): the activity's
// BALayout (its content view) as a panel.
package anywheresoftware.b4a.objects;

import android.view.ViewGroup;

import anywheresoftware.b4a.BA;

public class ActivityWrapper extends PanelWrapper {
	private final BA ba;

	public ActivityWrapper(BA ba, String name) {
		this.ba = ba;
		setObject((ViewGroup) ((ViewGroup) ba.activity.findViewById(android.R.id.content)).getChildAt(0));
	}

	public void reinitializeForShell(BA ba, String name) {
	}

	public void Finish() {
		ba.activity.finish();
	}
}
