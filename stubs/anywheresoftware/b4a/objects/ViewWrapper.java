// Stand-in for the BASIC-for-Android runtime's view wrapper base (no registry serves the runtime):
// creates the view, wires its events to the BA and places it through BALayout.LayoutParams.
package anywheresoftware.b4a.objects;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;

public abstract class ViewWrapper<T extends View> extends AbsObjectWrapper<T> {
	/** Id given to the next view created; activities reset it when they start. */
	public static int lastId;

	protected abstract T create(Context context);

	/** Creates the view; with an event name, its subs (name_click...) get the view's events. */
	public void Initialize(BA ba, String eventName) {
		T v = create(ba.context);
		v.setId(++lastId);
		setObject(v);
		String ev = eventName.toLowerCase(BA.cul);
		if (ev.length() > 0)
			events(ba, ev);
	}

	protected void events(final BA ba, final String ev) {
		if (ba.subExists(ev + "_click"))
			getObject().setOnClickListener(v -> ba.raiseEvent(v, ev + "_click"));
	}

	/** The view's BALayout.LayoutParams, made for a view not added yet. */
	private BALayout.LayoutParams lp() {
		ViewGroup.LayoutParams p = getObject().getLayoutParams();
		if (p == null)
			getObject().setLayoutParams(p = new BALayout.LayoutParams(0, 0, 0, 0));
		return (BALayout.LayoutParams) p;
	}

	public int getLeft() {
		return lp().left;
	}

	public void setLeft(int left) {
		lp().left = left;
		getObject().requestLayout();
	}

	public int getTop() {
		return lp().top;
	}

	public void setTop(int top) {
		lp().top = top;
		getObject().requestLayout();
	}

	/** The size asked of the parent; a view that fills its parent reports its laid-out size. */
	public int getWidth() {
		ViewGroup.LayoutParams p = getObject().getLayoutParams();
		return p == null || p.width < 0 ? getObject().getWidth() : p.width;
	}

	public void setWidth(int width) {
		lp().width = width;
		getObject().requestLayout();
	}

	public int getHeight() {
		ViewGroup.LayoutParams p = getObject().getLayoutParams();
		return p == null || p.height < 0 ? getObject().getHeight() : p.height;
	}

	public void setHeight(int height) {
		lp().height = height;
		getObject().requestLayout();
	}

	public void SetLayout(int left, int top, int width, int height) {
		BALayout.LayoutParams p = lp();
		p.left = left;
		p.top = top;
		p.width = width;
		p.height = height;
		getObject().requestLayout();
	}

	/** Moves and resizes the view step by step over the duration (ms). */
	public void SetLayoutAnimated(int duration, final int left, final int top, final int width, final int height) {
		final BALayout.LayoutParams p = lp();
		final int l0 = p.left, t0 = p.top, w0 = p.width, h0 = p.height;
		ValueAnimator a = ValueAnimator.ofFloat(0, 1).setDuration(Math.max(0, duration));
		a.addUpdateListener(x -> {
			float f = x.getAnimatedFraction();
			p.left = l0 + Math.round((left - l0) * f);
			p.top = t0 + Math.round((top - t0) * f);
			p.width = w0 + Math.round((width - w0) * f);
			p.height = h0 + Math.round((height - h0) * f);
			getObject().requestLayout();
		});
		a.start();
	}

	public void setVisible(boolean visible) {
		getObject().setVisibility(visible ? View.VISIBLE : View.GONE);
	}

	public boolean getVisible() {
		return getObject().getVisibility() == View.VISIBLE;
	}

	/** Fades the view in or out over the duration (ms); a fade out ends with the view hidden. */
	public void SetVisibleAnimated(int duration, final boolean visible) {
		final View v = getObject();
		if (visible) {
			v.setAlpha(0);
			v.setVisibility(View.VISIBLE);
		}
		v.animate().alpha(visible ? 1 : 0).setDuration(duration).withEndAction(() -> {
			if (!visible) {
				v.setVisibility(View.GONE);
				v.setAlpha(1);
			}
		});
	}

	public void setColor(int color) {
		getObject().setBackgroundColor(color);
	}

	public void setBackground(Drawable drawable) {
		getObject().setBackground(drawable);
	}

	public Object getTag() {
		return getObject().getTag();
	}

	public void setTag(Object tag) {
		getObject().setTag(tag);
	}

	public void setElevation(float elevation) {
		getObject().setElevation(elevation);
	}

	/** Left, top, right, bottom in pixels. */
	public void setPadding(int[] padding) {
		getObject().setPadding(padding[0], padding[1], padding[2], padding[3]);
	}

	public void BringToFront() {
		getObject().bringToFront();
	}

	/** Takes the view out of its parent. */
	public void RemoveView() {
		if (getObject().getParent() instanceof ViewGroup)
			((ViewGroup) getObject().getParent()).removeView(getObject());
	}
}
