// Stand-in for the NineOldAndroids animation library's B4A wrapper (no registry serves it): hands
// the work to android.animation; raises <name>_update on each frame and <name>_end at the end,
// with this wrapper as sender.
package com.nineoldandroids_b4a.animation;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;

public class ValueAnimator extends AbsObjectWrapper<android.animation.ValueAnimator> {
	public void InitializeInt(BA ba, int from, int to, String eventName) {
		init(ba, android.animation.ValueAnimator.ofInt(from, to), eventName);
	}

	protected void init(final BA ba, android.animation.ValueAnimator animator, String eventName) {
		setObject(animator);
		final String ev = eventName.toLowerCase(BA.cul);
		if (ev.length() == 0)
			return;
		animator.addUpdateListener(a -> ba.raiseEvent(this, ev + "_update"));
		animator.addListener(new AnimatorListenerAdapter() {
			@Override
			public void onAnimationEnd(Animator a) {
				ba.raiseEvent(ValueAnimator.this, ev + "_end");
			}
		});
	}

	public void setDuration(long ms) {
		getObject().setDuration(ms);
	}

	public void Start() {
		getObject().start();
	}

	/** Plays the animation backwards, from its end value to its start value. */
	public void Reverse() {
		getObject().reverse();
	}

	public Object getAnimatedValue() {
		return getObject().getAnimatedValue();
	}
}
