// Stand-in for the Google Mobile Ads SDK's NativeAd (plain stand-in): the assets of a loaded
// native ad.
package com.google.android.gms.ads.nativead;

import android.graphics.drawable.Drawable;

import com.google.android.gms.ads.MediaContent;

import java.util.List;

public abstract class NativeAd {
	public abstract String getHeadline();

	public abstract String getBody();

	public abstract Image getIcon();

	public abstract List<Image> getImages();

	public abstract MediaContent getMediaContent();

	/** A click on the ad's call-to-action view. */
	protected abstract void onClicked();

	public abstract static class Image {
		public abstract Drawable getDrawable();
	}

	public interface OnNativeAdLoadedListener {
		void onNativeAdLoaded(NativeAd ad);
	}
}
