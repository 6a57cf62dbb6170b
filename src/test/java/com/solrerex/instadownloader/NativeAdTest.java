package com.solrerex.instadownloader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class NativeAdTest {
	private final Application app = RuntimeEnvironment.getApplication();

	/** A signed-in user (main stays on top) with the given ad settings, as the push messages store them. */
	private Host host;

	private main launch(int menubannershow, String admobnative) {
		app.getSharedPreferences(app.getPackageName() + "_preferences", 0).edit().putBoolean("logined", true)
				.putInt("menubannershow", menubannershow).putString("admobnative", admobnative).commit();
		host = new Host(app);
		return host.launch();
	}

	private static boolean logged(String msg) {
		for (ShadowLog.LogItem i : ShadowLog.getLogsForTag("B4A"))
			if (i.msg.equals(msg))
				return true;
		return false;
	}

	@Test
	public void mainBuildsTheNativeAdIntoPnlnativeAndHearsItArrive() {
		main m = launch(1, "ca-app-pub-1/2");
		ViewGroup pnl = m._pnlnative.getObject();
		assertEquals(View.VISIBLE, pnl.getVisibility());
		ViewGroup content = (ViewGroup) ((NativeAdView) pnl.getChildAt(0)).getChildAt(0);
		TextView headline = (TextView) content.getChildAt(0), body = (TextView) content.getChildAt(1);
		assertEquals("Ad headline", headline.getText().toString());
		assertEquals("Ad body", body.getText().toString());
		assertEquals(10f, headline.getTextSize(), 0.01); // _settextsize(10) on a phone: 10 dip
		View icon = content.getChildAt(2);
		assertEquals(body.getRight(), icon.getLeft()); // the icon sits right of the body
		assertTrue(icon.getBackground() instanceof BitmapDrawable);
		View base = content.getChildAt(3); // f.png over the whole panel
		assertEquals(pnl.getWidth(), base.getWidth());
		assertTrue(((BitmapDrawable) base.getBackground()).getBitmap() != null);
		MediaView media = (MediaView) content.getChildAt(4);
		assertEquals(body.getBottom() + 5, media.getTop()); // _getbottom(lbl2) + 5dip
		assertEquals(1, media.getChildCount()); // the ad's image
		Button action = (Button) content.getChildAt(5);
		assertEquals(pnl.getWidth(), action.getWidth());
		assertEquals(pnl.getHeight(), action.getHeight());
		// MyAdListener's onAdLoaded -> mwnative._nativead2_receivead -> main's NativeAd2_ReceiveAd
		assertTrue(logged("Native ad received"));
	}

	@Test
	public void adSettingsDecideTheLoadAndAFailedLoadHidesThePanel() throws Exception {
		main m = launch(1, "   "); // a blank code is no code
		assertEquals(View.GONE, m._pnlnative.getObject().getVisibility());
		assertTrue(!logged("setting ad listener nativead2"));
		m = launch(0, "ca-app-pub-1/2"); // the banner switched off
		assertEquals(0, m._pnlnative.getObject().getChildCount());
		// an empty ad unit fails: MyAdListener passes the LoadAdError as a String to mwnative, which
		// passes it on to main, which hides the panel
		m = launch(1, "ca-app-pub-1/2");
		assertEquals(View.VISIBLE, m._pnlnative.getObject().getVisibility());
		m._nativead._loadnativead("NativeAd2", "");
		host.pump();
		assertTrue(logged("Native ad failed to load"));
		assertEquals(View.GONE, m._pnlnative.getObject().getVisibility());
	}

	@Test
	@Config(qualifiers = "sw600dp")
	public void onASevenInchTabletTheHeadlineIsOneAndAHalfTimesLarger() {
		main m = launch(1, "ca-app-pub-1/2");
		ViewGroup content = (ViewGroup) ((ViewGroup) m._pnlnative.getObject().getChildAt(0)).getChildAt(0);
		assertEquals(15f, ((TextView) content.getChildAt(0)).getTextSize(), 0.01);
	}
}
