/*
 * Base for the Robolectric tests that drive the app's main activity against a local MockWebServer.
 * Before each test, it marks the user as logged in with a session cookie in the default shared
 * preferences. It then copies every file of src/test/resources/host into a fresh temporary folder,
 * starts InstagramHost on that folder and launches main through Host. After each test the server
 * is shut down. Subclasses type or paste text, read views by field name, and inspect requests,
 * media-scan broadcasts, toasts and saved files through the helpers here.
 */
package com.solrerex.instadownloader;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Environment;
import android.view.View;
import android.widget.TextView;

import instahost.InstagramHost;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.rules.TemporaryFolder;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

/** main launched past login (logined, ResultCookie stored) against the Instagram host stand-in serving a copy of the host folder. */
abstract class AppOnServer {
	@Rule public TemporaryFolder tmp = new TemporaryFolder();
	final Application app = RuntimeEnvironment.getApplication();
	/**
	 * The default preferences file is named after the package plus _preferences; mode 0 is
	 * MODE_PRIVATE.
	 */
	final SharedPreferences prefs = app.getSharedPreferences(app.getPackageName() + "_preferences", 0);
	File folder;
	MockWebServer server;
	Host host;
	main m;

	@Before
	public void launch() throws Exception {
		// commit writes synchronously, so the login state and cookie are settled before main is
		// launched.
		prefs.edit().putBoolean("logined", true).putString("ResultCookie", "sessionid=abc").commit();
		// Copying into a temporary folder lets a test add, move or delete host files, as
		// BackgroundTest and DownloadTest do, without touching the resources.
		folder = tmp.newFolder();
		for (File f : new File("src/test/resources/host").listFiles())
			Files.copy(f.toPath(), new File(folder, f.getName()).toPath());
		server = InstagramHost.start(folder);
		host = new Host(app);
		m = host.launch();
	}

	@After
	public void stopServer() throws Exception {
		server.shutdown();
	}

	/**
	 * Path where a download named name is saved; saved("") is the save folder itself, which tests
	 * list to find generated names.
	 */
	static File saved(String name) {
		return new File(Environment.getExternalStorageDirectory() + main._filepath, name);
	}

	/** Types the text into ed_user and taps lbldownload, as the user does. */
	void download(String text) {
		((TextView) host.view("ed_user")).setText(text);
		host.view("lbldownload").performClick();
	}

	/**
	 * Pumps after setting the clipboard so that any clipboard listener the app registered has run
	 * before this returns.
	 */
	void copy(String text) {
		((ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE)).setPrimaryClip(ClipData.newPlainText("", text));
		host.pump();
	}

	/** Copies the text, pastes it with lblpaste and taps lbldownload. */
	void paste(String text) {
		copy(text);
		host.view("lblpaste").performClick();
		host.view("lbldownload").performClick();
	}

	String text(String view) {
		return ((TextView) host.view(view)).getText().toString();
	}

	boolean visible(String view) {
		return host.view(view).getVisibility() == View.VISIBLE;
	}

	/** The request paths the server received so far. */
	ArrayList<String> requests() throws InterruptedException {
		ArrayList<String> paths = new ArrayList<>();
		// Drains the server's request queue, waiting 1 ms per request. Each call therefore returns
		// only requests not taken by an earlier call or by takeRequest, and an empty list means
		// none arrived since.
		for (RecordedRequest r; (r = server.takeRequest(1, TimeUnit.MILLISECONDS)) != null;)
			paths.add(r.getPath());
		return paths;
	}

	/** The media-scan broadcasts sent so far, as file paths. */
	ArrayList<String> scanned() {
		ArrayList<String> files = new ArrayList<>();
		// Robolectric records every broadcast sent through the application; only media-scanner
		// ones are kept.
		for (Intent i : shadowOf(app).getBroadcastIntents())
			if ("android.intent.action.MEDIA_SCANNER_SCAN_FILE".equals(i.getAction()))
				files.add(i.getData().getPath());
		return files;
	}

	static String toast() {
		// String.valueOf turns a missing toast into "null", so callers can compare with equals
		// without a null check.
		return String.valueOf(ShadowToast.getTextOfLatestToast());
	}

	/**
	 * Checks only the JPEG start-of-image marker FF D8 in the first two bytes; a file of two bytes
	 * or fewer counts as not JPEG.
	 */
	static boolean isJpeg(File f) throws Exception {
		byte[] b = Files.readAllBytes(f.toPath());
		return b.length > 2 && (b[0] & 0xff) == 0xFF && (b[1] & 0xff) == 0xD8;
	}
}
