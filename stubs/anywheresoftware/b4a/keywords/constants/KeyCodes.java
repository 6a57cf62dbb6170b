// Stand-in for the runtime's KeyCodes constants (no registry serves the runtime).
package anywheresoftware.b4a.keywords.constants;

public class KeyCodes {
	public static final int KEYCODE_BACK = android.view.KeyEvent.KEYCODE_BACK;
}
