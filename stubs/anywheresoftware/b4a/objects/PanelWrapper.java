// Stand-in for the runtime's Panel (no registry serves the runtime): a BALayout holding views at
// absolute positions; raises <name>_touch(action, x, y) when that sub exists.
package anywheresoftware.b4a.objects;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.keywords.LayoutBuilder;
import anywheresoftware.b4a.keywords.LayoutValues;

public class PanelWrapper extends ViewWrapper<ViewGroup> {
	@Override
	protected ViewGroup create(Context context) {
		return new BALayout(context);
	}

	@Override
	protected void events(final BA ba, final String ev) {
		super.events(ba, ev);
		if (ba.subExists(ev + "_touch"))
			getObject().setOnTouchListener((v, e) -> {
				ba.raiseEvent(v, ev + "_touch", e.getAction(), e.getX(), e.getY());
				return true;
			});
	}

	public void AddView(View view, int left, int top, int width, int height) {
		getObject().addView(view, new BALayout.LayoutParams(left, top, width, height));
	}

	public ConcreteViewWrapper GetView(int index) {
		ConcreteViewWrapper w = new ConcreteViewWrapper();
		w.setObject(getObject().getChildAt(index));
		return w;
	}

	public void RemoveAllViews() {
		getObject().removeAllViews();
	}

	/** Loads a layout file into this panel (see LayoutBuilder). */
	public LayoutValues LoadLayout(String name, BA ba) throws Exception {
		return LayoutBuilder.loadLayout(name, ba, getObject());
	}
}
