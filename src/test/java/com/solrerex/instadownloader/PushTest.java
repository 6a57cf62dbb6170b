/*
 * Sends Firebase data messages to the firebasemessaging receiver as broadcasts and checks what
 * they change: preferences and main's static fields for the update kind, and a view intent for
 * Instagram for the instagramu and instagramp kinds while exptime is still ahead. The kind is
 * matched without regard to case, as the mixed-case pushes show. Log lines under the tag B4A are
 * searched by prefix to confirm order and outcomes. setUp gives each test a new Host and an empty
 * static topic list.
 */
package com.solrerex.instadownloader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;

import anywheresoftware.b4a.objects.FirebaseNotificationsService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class PushTest {
	/**
	 * The log text expected when a push's exptime cannot be read; it is matched as a prefix.
	 */
	private static final String NOT_INSTALLED = "اینستاگرام نصب نیست !";
	private Application app;
	private Host host;

	@Before
	public void setUp() {
		app = RuntimeEnvironment.getApplication();
		host = new Host(app);
		// subscribedTopics is static, so it is cleared to keep the exact-list assertion in the
		// starter test independent of earlier tests.
		FirebaseNotificationsService.subscribedTopics.clear();
	}

	/** Delivers a push as the push service does: a broadcast to the receiver, run on the main looper. */
	private void push(String... keysValues) {
		Map<String, String> data = new HashMap<>();
		// Arguments come as key, value pairs; push("kind", "update") gives {kind=update}, and an
		// odd count throws ArrayIndexOutOfBoundsException.
		for (int i = 0; i < keysValues.length; i += 2)
			data.put(keysValues[i], keysValues[i + 1]);
		app.sendBroadcast(FirebaseNotificationsService.newMessageIntent(app, firebasemessaging.class, data));
		// Idling the main looper runs the receiver before the test asserts.
		shadowOf(Looper.getMainLooper()).idle();
	}

	private SharedPreferences prefs() {
		return app.getSharedPreferences(app.getPackageName() + "_preferences", 0);
	}

	private static String at(long ticks, boolean persian) {
		// Uses the default time zone with minute precision, so a time within the current minute is
		// not later than now.
		String s = new SimpleDateFormat("yyyy/MM/dd HH:mm").format(new java.util.Date(ticks));
		if (persian)
			for (char d = '0'; d <= '9'; d++)
				s = s.replace(d, (char) ('۰' + d - '0'));
		return s;
	}

	/** Whether a B4A log line starts with msg. */
	private boolean logged(String msg) {
		// Integer.MAX_VALUE is the not-found value from logIndex.
		return logIndex(msg) < Integer.MAX_VALUE;
	}

	private int logIndex(String msg) {
		// Returns the index of the first matching entry, so two calls can compare which message
		// was logged first.
		java.util.List<ShadowLog.LogItem> log = ShadowLog.getLogsForTag("B4A");
		for (int i = 0; i < log.size(); i++)
			if (log.get(i).msg.startsWith(msg))
				return i;
		return Integer.MAX_VALUE;
	}

	@Test
	public void starterStartsReceiverAndSubscribesToTopics() {
		host.startService(new Intent(app, starter.class));
		host.pump();
		// Service_Create's broadcast reached the receiver before Service_Start ran
		assertTrue(logIndex("*** Receiver (firebasemessaging) Receive (first time) ***") < logIndex("** Service (starter) Start **"));
		assertEquals(Arrays.asList("general", "Bazaar", "com.solrerex.instadownloaderBazaar"),
				FirebaseNotificationsService.subscribedTopics);
	}

	@Test
	public void updatePushStoresEveryValue() {
		// Some keys are renamed when stored: dlinterstitalshow becomes `dliadshow` and
		// admobappopencode becomes `admobappopen`, and the show and version values are stored as
		// ints.
		push("kind", "UpDate", "addstate", "admob", "sharetext", "Share me", "sharelink", "http://s.example",
				"menubannershow", "1", "loginbannershow", "0", "helpbannershow", "1", "dlinterstitalshow", "2",
				"applock", "1", "appversion", "12", "updatetext", "New version", "updatelink", "http://u.example",
				"admobnative", "nat-1", "admobinterstital", "int-1", "admobappopencode", "open-1",
				"adiverykey", "key-1", "adiverybanner", "ban-1", "adiveryinterstital", "aint-1",
				"personaladlink", "http://p.example", "golink", "http://go.example");
		SharedPreferences p = prefs();
		assertEquals("admob", p.getString("addstate", ""));
		assertEquals("Share me", p.getString("sharetext", ""));
		assertEquals("http://s.example", p.getString("sharelink", ""));
		assertEquals(1, p.getInt("menubannershow", -1));
		assertEquals(0, p.getInt("loginbannershow", -1));
		assertEquals(1, p.getInt("helpbannershow", -1));
		assertEquals(2, p.getInt("dliadshow", -1));
		assertEquals(1, p.getInt("applock", -1));
		assertEquals(12, p.getInt("appversion", -1));
		assertEquals("New version", p.getString("updatetext", ""));
		assertEquals("http://u.example", p.getString("updatelink", ""));
		assertEquals("nat-1", p.getString("admobnative", ""));
		assertEquals("int-1", p.getString("admobinterstital", ""));
		assertEquals("open-1", p.getString("admobappopen", ""));
		assertEquals("key-1", p.getString("adiverykey", ""));
		assertEquals("ban-1", p.getString("adiverybanner", ""));
		assertEquals("aint-1", p.getString("adiveryinterstital", ""));
		assertEquals("http://p.example", p.getString("personaladlink", ""));
		assertEquals("http://go.example", p.getString("golink", ""));
		assertEquals(Arrays.asList("nat-1", "int-1", "open-1", "key-1", "ban-1", "aint-1", "http://p.example", "http://go.example"),
				Arrays.asList(main._admobnativecode, main._admobinterstitialcode, main._appopenadunit, main._adiverykey,
						main._adiverybannercode, main._adiveryinterstitialadcode, main._personaladlink, main._golink));
	}

	@Test
	public void updatePushKeepsGuardedValuesWhenAbsentOrNull() {
		push("kind", "update", "addstate", "a1", "sharetext", "t1", "sharelink", "l1", "menubannershow", "1",
				"applock", "1", "appversion", "7", "updatetext", "u1", "admobnative", "n1", "adiverykey", "k1", "golink", "g1");
		// The second push sends the text "null" for most keys and omits appversion,
		// loginbannershow, personaladlink and updatelink.
		push("kind", "UPDATE", "addstate", "null", "sharetext", "null", "sharelink", "l2", "menubannershow", "null",
				"applock", "null", "updatetext", "null", "admobnative", "null", "adiverykey", "null", "golink", "null");
		SharedPreferences p = prefs();
		// unguarded: stored as sent, the text null too
		assertEquals("null", p.getString("addstate", ""));
		assertEquals("null", p.getString("sharetext", ""));
		assertEquals("l2", p.getString("sharelink", ""));
		// guarded: the text null and an absent value keep what was stored, in preferences and main
		assertEquals(1, p.getInt("menubannershow", -1));
		assertEquals(1, p.getInt("applock", -1));
		assertEquals(7, p.getInt("appversion", -1));
		assertEquals("u1", p.getString("updatetext", ""));
		assertEquals("n1", p.getString("admobnative", ""));
		assertEquals("k1", p.getString("adiverykey", ""));
		assertEquals("g1", p.getString("golink", ""));
		assertEquals(Arrays.asList("n1", "k1", "g1"), Arrays.asList(main._admobnativecode, main._adiverykey, main._golink));
		// Keys never sent in either push stay absent from the preferences.
		assertTrue(!p.contains("loginbannershow") && !p.contains("personaladlink") && !p.contains("updatelink"));
	}

	@Test
	public void instagramPushOpensLinkInInstagramWhileExptimeLiesAhead() {
		push("kind", "instagramu", "Link", "https://www.instagram.com/p/ABC/",
				"exptime", at(System.currentTimeMillis() + 86_400_000L, true));
		Intent started = shadowOf(app).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, started.getAction());
		assertEquals("https://www.instagram.com/p/ABC/", started.getDataString());
		// The intent is aimed at the Instagram app package, not at a browser.
		assertEquals("com.instagram.android", started.getPackage());
	}

	@Test
	public void instagramPushStartsNothingWhenExpiredOrMalformed() {
		long now = System.currentTimeMillis();
		// Mixed-case kind and Latin digits still open the link.
		push("kind", "InstagramP", "Link", "https://www.instagram.com/p/P1/", "exptime", at(now + 86_400_000L, false));
		assertEquals("https://www.instagram.com/p/P1/", shadowOf(app).getNextStartedActivity().getDataString());
		push("kind", "instagramp", "Link", "https://www.instagram.com/p/P2/", "exptime", at(now - 86_400_000L, false));
		push("kind", "instagramu", "Link", "https://www.instagram.com/p/U2/", "exptime", at(now - 86_400_000L, true));
		// an exptime in the current minute is not ahead of now
		push("kind", "instagramu", "Link", "https://www.instagram.com/p/U3/", "exptime", at(now, false));
		assertNull(shadowOf(app).getNextStartedActivity());
		// Times that are in the past or in the current minute are skipped without logging the
		// not-installed text.
		assertTrue(!logged(NOT_INSTALLED));
		// An exptime that does not parse starts no activity but logs the not-installed text.
		push("kind", "instagramu", "Link", "https://www.instagram.com/p/U4/", "exptime", "tomorrow");
		assertNull(shadowOf(app).getNextStartedActivity());
		assertTrue(logged(NOT_INSTALLED));
	}

	@Test
	public void unknownKindDoesNothing() {
		// An unknown kind still logs its data, but stores nothing, starts nothing and leaves
		// main._adiverykey as the empty string.
		push("kind", "promo", "Link", "https://www.instagram.com/p/X/", "exptime", at(System.currentTimeMillis() + 86_400_000L, false),
				"addstate", "a", "sharetext", "t", "adiverykey", "k");
		assertTrue(logged("Message data: "));
		assertTrue(prefs().getAll().isEmpty());
		assertNull(shadowOf(app).getNextStartedActivity());
		assertEquals("", main._adiverykey);
	}
}
