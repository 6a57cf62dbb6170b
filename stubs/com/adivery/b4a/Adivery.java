// Stand-in for the Adivery SDK's B4A wrapper (plain stand-in, see GUIDE "Ad services"): keeps the
// app key that the SDK is configured with.
package com.adivery.b4a;

import anywheresoftware.b4a.BA;

public class Adivery {
	/** The app key of the last Initialize. */
	public static String appKey;

	public static void Initialize(BA ba, String key) {
		appKey = key;
	}
}
