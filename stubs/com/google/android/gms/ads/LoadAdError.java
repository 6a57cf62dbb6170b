// Stand-in for the Google Mobile Ads SDK's LoadAdError (plain stand-in): why an ad did not load.
package com.google.android.gms.ads;

public class LoadAdError {
	/** The SDK's code for a request it refuses, such as one with no ad unit. */
	public static final int ERROR_CODE_INVALID_REQUEST = 1;

	private final int code;
	private final String message;

	public LoadAdError(int code, String message) {
		this.code = code;
		this.message = message;
	}

	@Override
	public String toString() {
		return "{ \"Code\": " + code + ", \"Message\": \"" + message + "\", \"Domain\": \"com.google.android.gms.ads\" }";
	}
}
