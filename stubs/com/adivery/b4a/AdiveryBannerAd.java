// Stand-in for the Adivery SDK's B4A banner (plain stand-in, see GUIDE "Ad services"): after
// Initialize2 it loads on the main looper; a blank placement raises "<event>_on_error(Reason)",
// any other shows a placeholder banner and raises "<event>_ad_loaded"; a tap raises "<event>_ad_clicked".
package com.adivery.b4a;

import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;

public class AdiveryBannerAd extends AbsObjectWrapper<FrameLayout> {
	public static final int BANNER = 0;

	public void Initialize2(final BA ba, String eventName, final String placementId, int size) {
		final String event = eventName.toLowerCase(BA.cul);
		final FrameLayout view = new FrameLayout(ba.context);
		setObject(view);
		BA.handler.post(new Runnable() {
			public void run() {
				if (placementId.trim().isEmpty()) {
					ba.raiseEvent(AdiveryBannerAd.this, event + "_on_error", "Placement id is empty.");
					return;
				}
				TextView ad = new TextView(ba.context);
				ad.setText("Ad");
				ad.setGravity(Gravity.CENTER);
				ad.setTextColor(Color.WHITE);
				ad.setBackgroundColor(Color.rgb(0, 150, 136));
				ad.setOnClickListener(new View.OnClickListener() {
					public void onClick(View v) {
						ba.raiseEvent(AdiveryBannerAd.this, event + "_ad_clicked");
					}
				});
				view.addView(ad, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
				ba.raiseEvent(AdiveryBannerAd.this, event + "_ad_loaded");
			}
		});
	}

	/** The width it was added with (its layout width), or the laid-out width when it has no parent. */
	public int getWidth() {
		ViewGroup.LayoutParams lp = getObject().getLayoutParams();
		return lp == null ? getObject().getWidth() : lp.width;
	}

	public void setLeft(int left) {
		ViewGroup.LayoutParams lp = getObject().getLayoutParams();
		if (lp instanceof BALayout.LayoutParams)
			((BALayout.LayoutParams) lp).left = left;
		else
			getObject().setLayoutParams(new BALayout.LayoutParams(left, 0, lp == null ? ViewGroup.LayoutParams.WRAP_CONTENT : lp.width, lp == null ? ViewGroup.LayoutParams.WRAP_CONTENT : lp.height));
		getObject().requestLayout();
	}
}
