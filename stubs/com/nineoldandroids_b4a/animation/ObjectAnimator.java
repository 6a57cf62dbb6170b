// Stand-in for the NineOldAndroids animation library's B4A wrapper (no registry serves it): animates
// a property of an object through android.animation.ObjectAnimator.
package com.nineoldandroids_b4a.animation;

import android.animation.TimeInterpolator;
import android.view.animation.OvershootInterpolator;

import anywheresoftware.b4a.BA;

public class ObjectAnimator extends ValueAnimator {
	public static Object INTERPOLATOR_OVERSHOOT() {
		return new OvershootInterpolator();
	}

	public void InitializeFloat(BA ba, Object target, String property, float from, float to, String eventName) {
		init(ba, android.animation.ObjectAnimator.ofFloat(target, property, from, to), eventName);
	}

	public void setInterpolator(Object interpolator) {
		getObject().setInterpolator((TimeInterpolator) interpolator);
	}
}
