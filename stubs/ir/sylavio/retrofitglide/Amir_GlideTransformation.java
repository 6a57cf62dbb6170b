// Stand-in for the sylavio Glide wrapper's transformation (no registry serves it): the scale type to show
// the image with.
package ir.sylavio.retrofitglide;

import android.widget.ImageView;

public class Amir_GlideTransformation {
	ImageView.ScaleType scaleType;

	public void FitCenter() {
		scaleType = ImageView.ScaleType.FIT_CENTER;
	}
}
