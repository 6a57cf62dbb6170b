// Stand-in for the Google Mobile Ads SDK's NativeAdView (plain stand-in): the container that
// registers an ad's asset views; setNativeAd shows the main image in the media view and makes a
// click on any clickable asset view count as a click on the ad.
package com.google.android.gms.ads.nativead;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import java.util.ArrayList;

public class NativeAdView extends FrameLayout {
	private final ArrayList<View> clickViews = new ArrayList<View>();
	private MediaView mediaView;

	public NativeAdView(Context context) {
		super(context);
	}

	public void setHeadlineView(View v) {
		clickViews.add(v);
	}

	public void setBodyView(View v) {
		clickViews.add(v);
	}

	public void setIconView(View v) {
		clickViews.add(v);
	}

	public void setCallToActionView(View v) {
		clickViews.add(v);
	}

	public void setMediaView(MediaView v) {
		mediaView = v;
	}

	public void setNativeAd(final NativeAd ad) {
		if (mediaView != null && !ad.getImages().isEmpty())
			mediaView.showImage(ad.getImages().get(0).getDrawable());
		for (View v : clickViews) {
			v.setOnClickListener(new OnClickListener() {
				public void onClick(View view) {
					ad.onClicked();
				}
			});
		}
	}
}
