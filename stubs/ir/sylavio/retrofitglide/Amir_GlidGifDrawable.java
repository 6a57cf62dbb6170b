// Stand-in for the sylavio Glide wrapper's GIF drawable (no registry serves it): wraps a frame animation.
package ir.sylavio.retrofitglide;

import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;

public class Amir_GlidGifDrawable {
	private AnimationDrawable drawable;

	/** Returns whether the drawable is an animation (only then is it taken). */
	public boolean Initialize(Drawable d) {
		if (!(d instanceof AnimationDrawable))
			return false;
		drawable = (AnimationDrawable) d;
		return true;
	}

	public int getFrameCount() {
		return drawable.getNumberOfFrames();
	}

	/** -1 (or 0): repeat forever; a frame animation cannot repeat a set number of times, so others play once. */
	public void setLoopCount(int count) {
		drawable.setOneShot(count > 0);
	}
}
