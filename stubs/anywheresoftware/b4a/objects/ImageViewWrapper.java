// Stand-in for the runtime's ImageView (no registry serves the runtime): the bitmap is shown as the
// view's background drawable, whose gravity setGravity sets.
package anywheresoftware.b4a.objects;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

public class ImageViewWrapper extends ViewWrapper<ImageView> {
	@Override
	protected ImageView create(Context context) {
		return new ImageView(context);
	}

	public void setBitmap(Bitmap bitmap) {
		getObject().setBackground(bitmap == null ? null
				: new android.graphics.drawable.BitmapDrawable(getObject().getResources(), bitmap));
	}

	public void setGravity(int gravity) {
		if (getObject().getBackground() instanceof android.graphics.drawable.BitmapDrawable)
			((android.graphics.drawable.BitmapDrawable) getObject().getBackground()).setGravity(gravity);
	}
}
