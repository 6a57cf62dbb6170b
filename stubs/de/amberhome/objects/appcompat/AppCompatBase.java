// Stand-in for AmberHome's AppCompat library (no registry serves it): theme colours, drawable tint
// and the ripple click effect.
package de.amberhome.objects.appcompat;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.View;

import anywheresoftware.b4a.BA;

public class AppCompatBase {
	/** The colour that the context's theme gives the framework attribute (for example "colorPrimary"). */
	public int GetThemeAttribute(BA ba, String name) {
		Context ctx = ba.context;
		TypedValue tv = new TypedValue();
		ctx.getTheme().resolveAttribute(ctx.getResources().getIdentifier(name, "attr", "android"), tv, true);
		if (tv.type >= TypedValue.TYPE_FIRST_COLOR_INT && tv.type <= TypedValue.TYPE_LAST_COLOR_INT)
			return tv.data;
		return tv.resourceId == 0 ? tv.data : ctx.getColor(tv.resourceId);
	}

	public void SetDrawableTint(Drawable drawable, int color) {
		drawable.setTint(color);
	}

	/** Draws the theme's ripple over the view when it is touched. */
	public void SetClickEffect(BA ba, View view, boolean borderless) {
		TypedValue tv = new TypedValue();
		ba.context.getTheme().resolveAttribute(borderless ? android.R.attr.selectableItemBackgroundBorderless : android.R.attr.selectableItemBackground, tv, true);
		view.setForeground(ba.context.getDrawable(tv.resourceId));
	}
}
