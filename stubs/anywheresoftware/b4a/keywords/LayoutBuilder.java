// Stand-in for the runtime's layout loader (no registry serves the runtime): reads a layout file
// from the assets, creates and binds its views and runs the layout's designer script.
package anywheresoftware.b4a.keywords;

import android.graphics.Color;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.ObjectWrapper;
import anywheresoftware.b4a.objects.ConcreteViewWrapper;
import anywheresoftware.b4a.objects.ViewWrapper;
import anywheresoftware.b4a.objects.streams.File;

import org.json.JSONArray;
import org.json.JSONObject;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * A layout file is assets/&lt;name&gt;.bal, JSON: {"variant": {"width": 320, "height": 480},
 * "views": [view...]}, each view {"name", "type" (Panel, Label, Button, EditText, ImageView: the
 * wrapper class without "Wrapper"), "left", "top", "width", "height" (dip, in the variant), optional
 * "text", "textSize" (sp), "textColor" and "color" (#AARRGGBB), "visible" (default true), and for a
 * panel "views"}.
 */
public class LayoutBuilder {
	private static double scaleRate;
	private static int width, height, variantWidth, variantHeight;
	private static float scale;
	private static LayoutValues device;

	/** A layout's view as the designer script sees it. */
	public static class ViewWrapperAndAnchor {
		public final ViewWrapper<?> vw;

		ViewWrapperAndAnchor(ViewWrapper<?> vw) {
			this.vw = vw;
		}
	}

	/**
	 * Creates the layout's views in parent, each raising events under its own name and set into the
	 * module's field _name when there is one, then runs designerscripts.LS_name.LS_general with the
	 * parent's size in pixels.
	 */
	public static LayoutValues loadLayout(String name, BA ba, ViewGroup parent) throws Exception {
		String file = name.toLowerCase(BA.cul);
		JSONObject root = new JSONObject(File.ReadString(File.getDirAssets(), file + ".bal"));
		Object module = ba.eventsTarget != null ? ba.eventsTarget : Class.forName(ba.className).getField("mostCurrent").get(null);
		scale = ba.context.getResources().getDisplayMetrics().density;
		Map<String, ViewWrapperAndAnchor> views = new LinkedHashMap<String, ViewWrapperAndAnchor>();
		addViews(root.getJSONArray("views"), ba, parent, module, views);
		ConcreteViewWrapper p = new ConcreteViewWrapper();
		p.setObject(parent);
		width = p.getWidth();
		height = p.getHeight();
		variantWidth = root.getJSONObject("variant").getInt("width");
		variantHeight = root.getJSONObject("variant").getInt("height");
		device = LayoutValues.GetDeviceValues(ba.context);
		String pkg = ba.className.substring(0, ba.className.lastIndexOf('.'));
		Class.forName(pkg + ".designerscripts.LS_" + file)
				.getMethod("LS_general", BA.class, View.class, LayoutValues.class, Map.class, Map.class, int.class, int.class, float.class)
				.invoke(null, ba, parent, device, new HashMap<Object, Object>(), views, width, height, scale);
		return device;
	}

	@SuppressWarnings("unchecked")
	private static void addViews(JSONArray list, BA ba, ViewGroup parent, Object module, Map<String, ViewWrapperAndAnchor> views) throws Exception {
		for (int i = 0; i < list.length(); i++) {
			JSONObject o = list.getJSONObject(i);
			String name = o.getString("name").toLowerCase(BA.cul);
			ViewWrapper<?> w = (ViewWrapper<?>) Class.forName("anywheresoftware.b4a.objects." + o.getString("type") + "Wrapper")
					.getDeclaredConstructor().newInstance();
			w.Initialize(ba, name);
			View v = w.getObject();
			parent.addView(v, new BALayout.LayoutParams(dip(o, "left"), dip(o, "top"), dip(o, "width"), dip(o, "height")));
			if (o.has("text"))
				((TextView) v).setText(o.getString("text"));
			if (o.has("textSize"))
				((TextView) v).setTextSize((float) o.getDouble("textSize"));
			if (o.has("textColor"))
				((TextView) v).setTextColor(Color.parseColor(o.getString("textColor")));
			if (o.has("color"))
				v.setBackgroundColor(Color.parseColor(o.getString("color")));
			w.setVisible(o.optBoolean("visible", true));
			for (Field f : module.getClass().getFields()) {
				if (f.getName().equals("_" + name)) {
					ObjectWrapper<Object> field = (ObjectWrapper<Object>) f.get(module);
					if (field == null)
						f.set(module, field = (ObjectWrapper<Object>) f.getType().getDeclaredConstructor().newInstance());
					field.setObject(v);
				}
			}
			views.put(name, new ViewWrapperAndAnchor(w));
			if (o.has("views"))
				addViews(o.getJSONArray("views"), ba, (ViewGroup) v, module, views);
		}
	}

	private static int dip(JSONObject o, String key) throws Exception {
		return Math.round((float) o.getDouble(key) * scale);
	}

	public static void setScaleRate(double rate) {
		scaleRate = rate;
	}

	/**
	 * Scales every view's position, size and text size by 1 + rate * ((width + height) / (variant
	 * width + variant height in pixels) - 1): a parent larger than the variant grows them a little.
	 */
	public static void scaleAll(Map<String, ViewWrapperAndAnchor> views) {
		double f = 1 + scaleRate * ((double) (width + height) / ((variantWidth + variantHeight) * scale) - 1);
		for (ViewWrapperAndAnchor a : views.values()) {
			ViewWrapper<?> v = a.vw;
			v.SetLayout((int) (v.getLeft() * f), (int) (v.getTop() * f), (int) (v.getWidth() * f), (int) (v.getHeight() * f));
			if (v.getObject() instanceof TextView) {
				TextView t = (TextView) v.getObject();
				t.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float) (t.getTextSize() * f));
			}
		}
	}

	/** The device's screen diagonal in inches. */
	public static double getScreenSize() {
		return device.getApproximateScreenSize();
	}

	public static boolean isPortrait() {
		return height >= width;
	}
}
