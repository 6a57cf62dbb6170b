// Plain stand-in for the consent SDK (an ad service, not rebuilt): the device is outside the
// region that needs consent, so an update always succeeds with NOT_REQUIRED and no form.
package com.google.android.ump;

import android.app.Activity;

public class ConsentInformation {
	public static final int UNKNOWN = 0, NOT_REQUIRED = 1, REQUIRED = 2, OBTAINED = 3;
	int status = UNKNOWN;

	public interface OnConsentInfoUpdateSuccessListener {
		void onConsentInfoUpdateSuccess();
	}

	public interface OnConsentInfoUpdateFailureListener {
		void onConsentInfoUpdateFailure(Object formError);
	}

	public int getConsentStatus() {
		return status;
	}

	public boolean isConsentFormAvailable() {
		return false;
	}

	public void requestConsentInfoUpdate(Activity activity, boolean testMode, final OnConsentInfoUpdateSuccessListener success,
			OnConsentInfoUpdateFailureListener failure) {
		status = NOT_REQUIRED;
		activity.getWindow().getDecorView().post(new Runnable() {
			public void run() {
				success.onConsentInfoUpdateSuccess();
			}
		});
	}
}
