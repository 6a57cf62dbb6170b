// Stand-in for the runtime's LayoutValues (no registry serves the runtime): a screen's size in
// pixels and its scale (density).
package anywheresoftware.b4a.keywords;

import android.content.Context;
import android.util.DisplayMetrics;

public class LayoutValues {
	public int Width;
	public int Height;
	public float Scale;

	/** The device's screen. */
	public static LayoutValues GetDeviceValues(Context context) {
		DisplayMetrics dm = context.getResources().getDisplayMetrics();
		LayoutValues lv = new LayoutValues();
		lv.Width = dm.widthPixels;
		lv.Height = dm.heightPixels;
		lv.Scale = dm.density;
		return lv;
	}

	/** The diagonal in inches, taking 160 dpi per unit of scale. */
	public double getApproximateScreenSize() {
		return Math.sqrt((double) Width * Width + (double) Height * Height) / DisplayMetrics.DENSITY_DEFAULT / Scale;
	}
}
