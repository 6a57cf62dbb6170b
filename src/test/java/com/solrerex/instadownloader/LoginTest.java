/*
 * Drives the login activity that main opens when the `logined` preference is false, using Host to
 * launch, pump and find views, and Robolectric shadows to fake network state, dialogs, toasts and
 * WebView callbacks. Each test first sets the network and preferences, then calls open(), ready()
 * or openWithAds(), because launching reads both at that moment. The host field is only assigned
 * by open(), so ok(), finishPage() and host.view() work only after one of those. Sign-in is driven
 * by setting cookies and calling the WebView client's onPageFinished, and the results are read
 * back from preferences, main's static fields and the top activity.
 */
package com.solrerex.instadownloader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import anywheresoftware.b4a.BALayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowNetworkCapabilities;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okio.Buffer;

/** The login screen opened by main: notice dialog, Instagram's login page, sign-in, and its ads. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {
	private final Application app = RuntimeEnvironment.getApplication();
	/**
	 * Set by open(); a second open() in one test replaces it, so later helpers act on the newest
	 * launch.
	 */
	private Host host;

	/**
	 * The preferences file the app reads its flags from (`logined`, `v2raytxt`, ad settings); mode
	 * 0 is private mode.
	 */
	private SharedPreferences prefs() {
		return app.getSharedPreferences(app.getPackageName() + "_preferences", 0);
	}

	/** Sets what the connectivity service reports: no network, or a network with or without VPN. */
	private void network(boolean connected, boolean vpn) {
		// The capabilities are set for whatever network getActiveNetwork() reports, even after the
		// active network info is cleared for the disconnected case.
		ConnectivityManager cm = app.getSystemService(ConnectivityManager.class);
		if (!connected)
			shadowOf(cm).setActiveNetworkInfo(null);
		// Without the VPN transport the capabilities carry no transport at all, which the login
		// screen treats as VPN off.
		NetworkCapabilities caps = ShadowNetworkCapabilities.newInstance();
		if (vpn)
			shadowOf(caps).addTransportType(NetworkCapabilities.TRANSPORT_VPN);
		shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), caps);
	}

	/** Launches main as Android does; login opens on top because `logined` is not set. */
	private login open() {
		host = new Host(app);
		host.launch();
		// The cast fails if main stays in front, so callers must not leave `logined` set to true.
		return (login) host.top();
	}

	/** The login screen with no notice: VPN on and its notice confirmed before. */
	private login ready() {
		network(true, true);
		// `v2raytxt` set to true means the VPN notice was confirmed earlier, so no dialog should
		// appear.
		prefs().edit().putBoolean("v2raytxt", true).commit();
		return open();
	}

	private static AlertDialog showing() {
		// getLatestAlertDialog returns the last dialog created even after it closes, so this
		// returns null unless that dialog is still on screen.
		AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
		return d != null && d.isShowing() ? d : null;
	}

	private static String message(AlertDialog d) {
		return shadowOf(d).getMessage().toString();
	}

	private void ok(AlertDialog d) {
		d.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		// Pumping lets the work posted by the click run before the caller asserts.
		host.pump();
	}

	private login openWithAds(String addstate, String admobUnit, String link) {
		// `loginbannershow` 1 turns ads on; addstate picks the ad network, admobUnit may be blank,
		// and link is the personal ad image URL.
		prefs().edit().putInt("loginbannershow", 1).putString("addstate", addstate).putString("admobnative", admobUnit)
				.putString("adiverykey", "app-key").putString("adiverybanner", "placement-1").putString("personaladlink", link).commit();
		return ready();
	}

	@Test
	public void screenLaysOutAndVpnNoticeIsRememberedOnOk() {
		network(true, true);
		login l = open();
		int w = l.layout.getWidth();
		View panel = host.view("pnleplain"), button = host.view("loginbtn");
		assertEquals((int) (0.7 * w), panel.getWidth());
		assertEquals(w / 2 - panel.getWidth() / 2, panel.getLeft(), 1);
		assertEquals(w / 2 - button.getWidth() / 2, button.getLeft(), 1);
		assertTrue(button.getTop() > panel.getBottom());
		AlertDialog d = showing();
		assertTrue(message(d).contains("v2ray"));
		// The WebView is created only after the notice is confirmed.
		assertFalse(l._webview.IsInitialized());
		ok(d);
		assertTrue(prefs().getBoolean("v2raytxt", false));
		assertTrue(((WebView) l._webview.getObject()).getSettings().getJavaScriptEnabled());
		assertEquals("https://www.instagram.com/accounts/login/", l._urladresslbl.getText().trim());
	}

	@Test
	public void noticeFollowsNetworkState() {
		network(true, false);
		login l = open();
		AlertDialog noVpn = showing();
		assertTrue(message(noVpn).contains("\u0641\u06cc\u0644\u062a\u0631 \u0634\u06a9\u0646"));
		ok(noVpn);
		assertTrue(l._webview.IsInitialized());
		// Confirming this notice stores nothing; only the VPN notice is remembered.
		assertFalse(prefs().contains("v2raytxt"));

		l = ready();
		// The second launch created no dialog, so the latest one is still the first launch's.
		assertSame(noVpn, ShadowAlertDialog.getLatestAlertDialog());
		assertTrue(l._webview.IsInitialized());

		network(false, false);
		open();
		AlertDialog noNetwork = showing();
		assertNotSame(noVpn, noNetwork);
		assertTrue(message(noNetwork).startsWith("\u0627\u06cc\u0646\u062a\u0631\u0646\u062a \u0645\u062a\u0635\u0644 \u0646\u06cc\u0633\u062a"));
	}

	@Test
	public void loginButtonShowsInstagramLoginUnderGreenAddressLabel() {
		login l = ready();
		host.view("loginbtn").performClick();
		host.pump();
		for (String intro : new String[] {"loginbtn", "pnleplain", "instaimg"})
			assertEquals(intro, View.GONE, host.view(intro).getVisibility());
		WebView web = (WebView) l._webview.getObject();
		// The cache, disk files included, is cleared before the login page loads.
		assertTrue(shadowOf(web).didClearCacheIncludeDiskFiles());
		assertEquals("https://www.instagram.com/accounts/login/", shadowOf(web).getLastLoadedUrl());
		// the Robolectric WebView does not measure itself: its place is the one AddView gave it
		BALayout.LayoutParams place = (BALayout.LayoutParams) web.getLayoutParams();
		// A sum of 0 places the WebView at the origin, since neither offset is negative here.
		assertEquals(0, place.left + place.top);
		assertEquals(l.layout.getWidth(), place.width);
		assertEquals(l.layout.getHeight(), place.height);
		TextView label = (TextView) host.view("urladresslbl");
		ViewGroup root = (ViewGroup) web.getParent();
		// The label is added after the WebView, so it is drawn over the WebView's top strip.
		assertTrue(root.indexOfChild(label) > root.indexOfChild(web));
		assertEquals(0, label.getTop());
		assertEquals(place.width, label.getWidth());
		// 50 dip in pixels; at density 2 that is 100.
		assertEquals((int) (50 * app.getResources().getDisplayMetrics().density), label.getHeight());
		assertEquals(Color.rgb(15, 157, 88), ((ColorDrawable) label.getBackground()).getColor());
		assertTrue(ShadowToast.getTextOfLatestToast().length() > 0);
	}

	private void finishPage(String url) {
		// Calls the client the login screen installed, as the WebView would when a page finishes,
		// then pumps.
		WebView web = (WebView) ((login) host.top())._webview.getObject();
		shadowOf(web).getWebViewClient().onPageFinished(web, url);
		host.pump();
	}

	@Test
	public void homePageWithSessionCookiesSignsInAndCloses() {
		login l = ready();
		host.view("loginbtn").performClick();
		host.pump();
		CookieManager cookies = CookieManager.getInstance();
		cookies.setCookie("https://www.instagram.com/", "csrftoken=T1");
		prefs().edit().putBoolean("logined", true).commit();
		// A finished page that is not the home page clears `logined` even when it was set, and
		// login stays on top.
		finishPage("https://www.instagram.com/accounts/login/");
		assertFalse(prefs().contains("logined"));
		assertSame(l, host.top());

		cookies.setCookie("https://www.instagram.com/", "sessionid=S1");
		cookies.setCookie("https://www.instagram.com/", "ds_user_id=42");
		// On the home page with sessionid and ds_user_id present, the full cookie string is
		// stored, csrftoken's value becomes csrfToken, and main comes back to the front.
		finishPage("https://www.instagram.com/");
		assertEquals(cookies.getCookie("https://www.instagram.com/"), prefs().getString("ResultCookie", null));
		assertEquals("T1", prefs().getString("csrfToken", ""));
		assertTrue(prefs().getBoolean("logined", false));
		assertTrue(main._islogin);
		assertTrue(host.top() instanceof main);
	}

	@Test
	public void onlyTheBareHomePageWithBothSessionCookiesSignsIn() {
		ready();
		host.view("loginbtn").performClick();
		host.pump();
		CookieManager cookies = CookieManager.getInstance();
		cookies.setCookie("https://instagram.com/", "sessionid=S1");
		// sessionid alone is not enough to sign in.
		finishPage("https://instagram.com/");
		assertFalse(prefs().contains("ResultCookie"));
		cookies.setCookie("https://instagram.com/", "ds_user_id=42");
		// Both cookies are present, but a URL with a path and query is not the bare home page.
		finishPage("https://instagram.com/accounts/onetap/?next=%2F");
		assertFalse(prefs().contains("logined"));
		assertTrue(host.top() instanceof login);
		// The host without www is accepted as well.
		finishPage("https://instagram.com/");
		assertTrue(prefs().getBoolean("logined", false));
		assertTrue(host.top() instanceof main);
	}

	@Test
	public void maybeLaterClosesLogin() {
		login l = ready();
		host.view("lblmaybelater").performClick();
		host.pump();
		assertTrue(l.isFinishing());
		assertTrue(host.top() instanceof main);
		assertFalse(prefs().contains("logined"));
	}

	@Test
	@Config(qualifiers = "w400dp-h800dp-xhdpi")
	public void admobAdiveryShowsAdaptiveAdmobThenFallsBackToCentredAdiveryBanner() {
		// A blank AdMob unit; the Adivery banner below is still expected to be present.
		login l = openWithAds("admob_adivery", " ", "");
		float density = app.getResources().getDisplayMetrics().density;
		int w = l.layout.getWidth();
		ViewGroup pnlad = (ViewGroup) host.view("pnlad");
		View adview = host.view("adview1");
		assertSame(pnlad, adview.getParent());
		assertEquals(w, pnlad.getWidth());
		// With 400dp at xhdpi (density 2) and a layout 800 px wide: 800*15/200 = 60, clamped to
		// 50..90 gives 60, times 2 gives 120 px.
		int height = (int) (density * Math.max(50, Math.min(90, w * 15 / (int) (100 * density))));
		assertEquals(height, pnlad.getHeight());
		assertEquals(height, adview.getHeight());
		View banner = host.view("adiverybanner");
		assertEquals((int) (320 * density), banner.getWidth());
		assertEquals((w - banner.getWidth()) / 2, banner.getLeft());
		// The banner is 320 dip wide, centred, and its bottom sits 20 dip above the layout's
		// bottom.
		assertEquals(l.layout.getHeight() - (int) (20 * density), banner.getBottom());
		assertEquals("Ad", ((TextView) ((ViewGroup) banner).getChildAt(0)).getText().toString());
		assertEquals("app-key", com.adivery.b4a.Adivery.appKey);
	}

	@Test
	public void imageAdLoadsPersonalAdLinkFitCenter() throws Exception {
		// The server returns the bytes of pic1.jpg from the test resources for the personal ad
		// link.
		try (MockWebServer server = new MockWebServer(); InputStream pic = getClass().getResourceAsStream("/host/pic1.jpg")) {
			server.enqueue(new MockResponse().setBody(new Buffer().readFrom(pic)));
			server.start();
			login l = openWithAds("admob_image", "", server.url("/ads/banner.jpg").toString());
			ImageView img = (ImageView) host.view("imgpersonalads");
			// The image arrives asynchronously, so this waits up to 10 s for a drawable.
			assertTrue(host.await(() -> img.getDrawable() != null, 10000));
			assertEquals("/ads/banner.jpg", server.takeRequest().getPath());
			assertEquals(View.VISIBLE, img.getVisibility());
			assertEquals(ImageView.ScaleType.FIT_CENTER, img.getScaleType());
			assertFalse(l._adview1.IsInitialized());
		}
	}

	@Test
	public void tapOnThePersonalAdOpensItsGolink() {
		// The tap target comes from `golink`, not from personaladlink, which is left empty here.
		prefs().edit().putString("golink", "https://example.com/offer").commit();
		login l = openWithAds("image", "", "");
		host.view("imgpersonalads").performClick();
		Intent i = shadowOf(l).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, i.getAction());
		assertEquals("https://example.com/offer", i.getDataString());
	}

	@Test
	public void adsNeedLoginbannershowAndPlainAdmobHasNoFallback() {
		login l = openWithAds("admob", "", "");
		assertSame(host.view("pnlad"), host.view("adview1").getParent());
		assertFalse(l._adiverybanner.IsInitialized());

		// With `loginbannershow` at 0, no ad view is created even when addstate names Adivery.
		prefs().edit().putInt("loginbannershow", 0).putString("addstate", "adivery").commit();
		l = ready();
		assertFalse(l._adiverybanner.IsInitialized());
		assertFalse(l._adview1.IsInitialized());
	}
}
