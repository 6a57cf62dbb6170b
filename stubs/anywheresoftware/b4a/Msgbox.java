// Stand-in for the runtime's dialog bookkeeping (no registry serves the runtime).
package anywheresoftware.b4a;

import android.app.Dialog;

import java.lang.ref.WeakReference;

public class Msgbox {
	public static boolean isDismissing;
	static WeakReference<Dialog> visible;

	/** Dismisses the dialog that is showing when its activity pauses. */
	public static void dismiss(boolean onlyIfNotDismissing) {
		Dialog d = visible == null ? null : visible.get();
		if (d != null && d.isShowing())
			d.dismiss();
		visible = null;
	}

	public static void setVisible(Dialog d) {
		visible = new WeakReference<Dialog>(d);
	}
}
