/*
 * Checks how the app reports an exception that escapes one of its event subs. setUp redirects the
 * log host used by sylavio.retrofit.Builder to a local MockWebServer with one queued reply. It
 * also starts the starter service, so the push receiver module exists. Each test raises
 * fm_messagearrived with a null message and expects the apology toast. With a network, it then
 * parses the posted form fields; with no active network, it expects no request.
 */
package com.solrerex.instadownloader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Build;


import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import sylavio.retrofit.Builder;

@RunWith(RobolectricTestRunner.class)
public class CrashReportTest {
	/**
	 * Toast text the app shows after a crash; compared verbatim.
	 */
	private static final String SORRY = "بابت خطای پیش آمده متاسفیم ، خطا گزارش داده شد و به زودی رفع می گردد";
	private Application app;
	private Host host;
	private MockWebServer logs;

	@Before
	public void setUp() throws Exception {
		app = RuntimeEnvironment.getApplication();
		host = new Host(app);
		logs = new MockWebServer();
		// One queued reply is enough, as each test expects at most one log request.
		logs.enqueue(new MockResponse().setBody("ok"));
		logs.start();
		Builder.SetHosts("logs.example=" + logs.getHostName() + ":" + logs.getPort());
		// the app runs: its starter service and the push receiver it starts
		host.startService(new Intent(app, starter.class));
		host.pump();
	}

	@After
	public void tearDown() throws Exception {
		logs.shutdown();
	}

	/** A push whose message is missing reaches the receiver's fm_messagearrived, which fails outside its Try. */
	private void crashInReceiverSub() {
		// raiseEvent lets the failure propagate; the cast keeps null as a single argument instead
		// of a null varargs array.
		assertThrows(RuntimeException.class, () -> firebasemessaging.processBA.raiseEvent(null, "fm_messagearrived", (Object) null));
	}

	@Test
	public void escapedExceptionIsPostedToLogServer() throws Exception {
		ShadowBuild.setManufacturer("Acme");
		ShadowBuild.setModel("Phone X");
		crashInReceiverSub();
		assertEquals(SORRY, ShadowToast.getTextOfLatestToast());
		RecordedRequest req = logs.takeRequest(10, TimeUnit.SECONDS);
		assertEquals("POST", req.getMethod());
		assertEquals("/InstaDownloader/SendLog.php", req.getPath());
		// Prefixing a question mark lets Uri parse the URL-encoded form body as a query string and
		// decode each field.
		Uri form = Uri.parse("?" + req.getBody().readUtf8());
		assertTrue(form.getQueryParameter("Error").startsWith("java.lang.NullPointerException"));
		String trace = form.getQueryParameter("StackTrace");
		assertTrue(trace, trace.startsWith("java.lang.NullPointerException") && trace.contains("firebasemessaging._fm_messagearrived"));
		assertEquals("Bazaar", form.getQueryParameter("Segment"));
		assertEquals(String.valueOf(app.getPackageManager().getPackageInfo(app.getPackageName(), 0).versionCode),
				form.getQueryParameter("VersionCode"));
		assertEquals(String.valueOf(Build.VERSION.SDK_INT), form.getQueryParameter("SdkVersion"));
		assertEquals("Acme", form.getQueryParameter("Brand"));
		assertEquals("Phone X", form.getQueryParameter("Model"));
	}

	@Test
	public void withoutNetworkNothingIsSent() throws Exception {
		ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
		// With no active network info the app sees no connection: the toast is still shown but
		// nothing is posted.
		shadowOf(cm).setActiveNetworkInfo(null);
		crashInReceiverSub();
		assertEquals(SORRY, ShadowToast.getTextOfLatestToast());
		host.pump();
		// Waits a second for a request that must never come, then confirms the server's count is
		// zero.
		assertNull(logs.takeRequest(1, TimeUnit.SECONDS));
		assertEquals(0, logs.getRequestCount());
	}
}
