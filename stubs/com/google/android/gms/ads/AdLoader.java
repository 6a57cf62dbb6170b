// Stand-in for the Google Mobile Ads SDK's AdLoader (plain stand-in, see GUIDE "Ad services"): a
// blank ad unit fails as the SDK does; any other delivers a placeholder native ad. Results arrive
// on the main looper.
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.nativead.NativeAd;

import java.util.Collections;
import java.util.List;

public class AdLoader {
	private final Context context;
	private final String adUnitId;
	private final NativeAd.OnNativeAdLoadedListener nativeAdListener;
	private final AdListener adListener;

	private AdLoader(Builder b) {
		context = b.context;
		adUnitId = b.adUnitId;
		nativeAdListener = b.nativeAdListener;
		adListener = b.adListener;
	}

	/**
	 * Unlike the SDK, which sends the request to its ad servers, this ignores the request argument
	 * and makes no network call, so every non-blank ad unit gets the same placeholder ad.
	 */
	public void loadAd(AdRequest request) {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			public void run() {
				if (adUnitId.trim().isEmpty()) {
					adListener.onAdFailedToLoad(new LoadAdError(LoadAdError.ERROR_CODE_INVALID_REQUEST, "Invalid request: missing ad unit ID."));
					return;
				}
				nativeAdListener.onNativeAdLoaded(new PlaceholderAd(context, adListener));
				adListener.onAdLoaded();
			}
		});
	}

	public static class Builder {
		private final Context context;
		private final String adUnitId;
		private NativeAd.OnNativeAdLoadedListener nativeAdListener;
		private AdListener adListener;

		public Builder(Context context, String adUnitId) {
			this.context = context;
			this.adUnitId = adUnitId;
		}

		public Builder forNativeAd(NativeAd.OnNativeAdLoadedListener listener) {
			nativeAdListener = listener;
			return this;
		}

		public Builder withAdListener(AdListener listener) {
			adListener = listener;
			return this;
		}

		public AdLoader build() {
			return new AdLoader(this);
		}
	}

	/** An image ad: a headline, a body, a solid-colour icon and one solid-colour image. */
	private static class PlaceholderAd extends NativeAd {
		private final AdListener listener;
		private final NativeAd.Image icon;
		private final NativeAd.Image image;

		PlaceholderAd(Context context, AdListener listener) {
			this.listener = listener;
			icon = solid(context, 64, 64, Color.rgb(66, 133, 244));
			image = solid(context, 320, 180, Color.rgb(251, 188, 5));
		}

		private static NativeAd.Image solid(Context context, int w, int h, int color) {
			Bitmap bmp = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
			bmp.eraseColor(color);
			final Drawable d = new BitmapDrawable(context.getResources(), bmp);
			return new NativeAd.Image() {
				public Drawable getDrawable() {
					return d;
				}
			};
		}

		public String getHeadline() {
			return "Ad headline";
		}

		public String getBody() {
			return "Ad body";
		}

		public NativeAd.Image getIcon() {
			return icon;
		}

		public List<NativeAd.Image> getImages() {
			return Collections.singletonList(image);
		}

		public MediaContent getMediaContent() {
			return new MediaContent() {
				public Object getVideoController() {
					return null;
				}
			};
		}

		@Override
		protected void onClicked() {
			listener.onAdClicked();
		}
	}
}
