// Stand-in for the Google Mobile Ads SDK's MediaContent (plain stand-in): the main media of a
// native ad.
package com.google.android.gms.ads;

public interface MediaContent {
	/** The video's controller, null for an image ad. */
	Object getVideoController();
}
