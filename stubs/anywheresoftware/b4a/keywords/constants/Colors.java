// Stand-in for the runtime's Colors constants (no registry serves the runtime).
package anywheresoftware.b4a.keywords.constants;

public class Colors {
	public static final int Black = 0xFF000000;
	public static final int White = 0xFFFFFFFF;
	public static final int Transparent = 0;

	public static int RGB(int r, int g, int b) {
		return android.graphics.Color.rgb(r, g, b);
	}

	public static int ARGB(int a, int r, int g, int b) {
		return android.graphics.Color.argb(a, r, g, b);
	}
}
