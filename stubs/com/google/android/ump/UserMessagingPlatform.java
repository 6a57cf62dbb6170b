// Plain stand-in for the consent SDK's entry point (an ad service, not rebuilt).
package com.google.android.ump;

import android.app.Activity;
import android.content.Context;

public class UserMessagingPlatform {
	private static final ConsentInformation info = new ConsentInformation();

	public interface OnConsentFormDismissedListener {
		void onConsentFormDismissed(Object formError);
	}

	public static ConsentInformation getConsentInformation(Context context) {
		return info;
	}

	/** No form is ever required here: the listener is told at once. */
	public static void loadAndShowConsentFormIfRequired(Activity activity, OnConsentFormDismissedListener listener) {
		if (info.status == ConsentInformation.REQUIRED)
			info.status = ConsentInformation.OBTAINED;
		listener.onConsentFormDismissed(null);
	}
}
