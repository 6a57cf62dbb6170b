// Stand-in for the Google Mobile Ads SDK's MediaView (plain stand-in): shows a native ad's main image.
package com.google.android.gms.ads.nativead;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.FrameLayout;
import android.widget.ImageView;

public class MediaView extends FrameLayout {
	public MediaView(Context context) {
		super(context);
	}

	void showImage(Drawable drawable) {
		ImageView iv = new ImageView(getContext());
		iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
		iv.setImageDrawable(drawable);
		removeAllViews();
		addView(iv, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
	}
}
