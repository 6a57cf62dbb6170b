/*
 * Exercises the rhcodehelper code module through main's BA after Host launches the app. It covers
 * ad records kept in files under the app's files folder, the phone language, tablet size class and
 * text scaling, label auto-sizing, gallery scans and the connection check. Ad records are fields
 * joined with ## and read back as NoAds when absent. A record of any one of the three kinds makes
 * _checkadavailible true. The tablet test runs under a 720dp smallest-width qualifier to see the
 * scaled text size.
 */
package com.solrerex.instadownloader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.ConcreteViewWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.util.List;
import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
public class HelperTest {
	private final Application app = RuntimeEnvironment.getApplication();

	/** The BA a module passes to the code module: main's, once the app has started. */
	private BA start() {
		// A fresh Host resets module statics before main is launched, so activityBA is set up as
		// at app start.
		return new Host(app).launch().activityBA;
	}

	private LabelWrapper label(BA ba, String text, int width) {
		LabelWrapper l = new LabelWrapper();
		l.Initialize(ba, "");
		// Left 10, top 20, the given width, height 30; _getbottom later reads 20 + 30 = 50.
		l.SetLayout(10, 20, width, 30);
		l.setText(text);
		return l;
	}

	@Test
	@GraphicsMode(GraphicsMode.Mode.NATIVE) // real text widths for _setlabelautosize
	public void helperCallsStoreAdsAndReadTheDevice() throws Exception {
		BA ba = start();
		// ad records, in the app's internal files
		assertFalse(rhcodehelper._checkadavailible(ba));
		rhcodehelper._setnormalad(ba, "N1", "com.a", "Body", "Title", 1);
		rhcodehelper._setbannerad(ba, "B1", "com.b", 0);
		rhcodehelper._setgifad(ba, "G1", "com.c", 1);
		assertTrue(new java.io.File(app.getFilesDir(), "NormalAd").exists());
		assertEquals("B1##com.b##0", rhcodehelper._getbannerad(ba));
		// true as soon as any ad record exists.
		assertTrue(rhcodehelper._checkadavailible(ba));
		rhcodehelper._clearnormalad(ba);
		rhcodehelper._clearbannerad(ba);
		rhcodehelper._cleargifad(ba);
		assertEquals("NoAds", rhcodehelper._getnormalad(ba));
		assertFalse(rhcodehelper._checkadavailible(ba));
		// language
		Locale saved = Locale.getDefault();
		try {
			Locale.setDefault(new Locale("fa", "IR"));
			// Only Persian gives fa; any other language, German here, gives en.
			assertEquals("fa", rhcodehelper._phonelanguage(ba));
			Locale.setDefault(Locale.GERMANY);
			assertEquals("en", rhcodehelper._phonelanguage(ba));
		} finally {
			Locale.setDefault(saved);
		}
		// a phone: no size class, text sizes as asked
		assertEquals(-1, rhcodehelper._gettabletinch(ba));
		LabelWrapper l = label(ba, "Hello", 200);
		// ConvertToWrapper wraps the label's view in a plain ConcreteViewWrapper, the type these
		// helpers take.
		rhcodehelper._settextsize(ba, (ConcreteViewWrapper) ConcreteViewWrapper.ConvertToWrapper(new ConcreteViewWrapper(), l.getObject()), 12);
		assertEquals(12f, l.getTextSize(), 0.01);
		assertEquals(50f, rhcodehelper._getbottom(ba, (ConcreteViewWrapper) ConcreteViewWrapper.ConvertToWrapper(new ConcreteViewWrapper(), l.getObject())), 0);
		// auto size: a short text in a wide label grows to the largest size, a long one in a narrow
		// label shrinks to the smallest
		LabelWrapper wide = label(ba, "Ad", 300), narrow = label(ba, "A rather long text for a label", 60);
		// Starting at 10, outside both ranges, ensures the final size comes from the helper.
		wide.setTextSize(10);
		rhcodehelper._setlabelautosize(ba, wide, 13, 11);
		rhcodehelper._setlabelautosize(ba, narrow, 13, 11);
		assertEquals(13f, wide.getTextSize(), 0.01);
		assertEquals(11f, narrow.getTextSize(), 0.01);
		// it keeps the largest size at which the text still fits: 12 here
		CanvasWrapper cw = new CanvasWrapper();
		// The width is the text's measured width at size 12, rounded up plus one pixel, so size 12
		// fits with a pixel to spare.
		LabelWrapper fits12 = label(ba, "Hello there", (int) Math.ceil(cw.MeasureStringWidth("Hello there", wide.getTypeface(), 12)) + 1);
		fits12.setTextSize(10);
		rhcodehelper._setlabelautosize(ba, fits12, 20, 8);
		assertEquals(12f, fits12.getTextSize(), 0.01);
		// gallery scan of a saved file
		rhcodehelper._refreshgallery(ba, "/sdcard/InstaDownloader", "a.jpg");
		List<Intent> sent = shadowOf(app).getBroadcastIntents();
		Intent scan = sent.get(sent.size() - 1);
		assertEquals(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, scan.getAction());
		// Folder and file name are joined into a file: URI in the scan intent.
		assertEquals("file:///sdcard/InstaDownloader/a.jpg", scan.getDataString());
		// network
		assertTrue(rhcodehelper._check_connection(ba));
		shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
		assertFalse(rhcodehelper._check_connection(ba));
	}

	@Test
	public void adRecordsAreHashSeparatedFieldsAndAnyOneMakesAdsAvailable() throws Exception {
		BA ba = start();
		// Non-Latin body text checks that the record survives the file round trip unchanged.
		rhcodehelper._setnormalad(ba, "http://ad/1.png", "ir.app", "متن تبلیغ", "Get it now", 0);
		String[] f = rhcodehelper._getnormalad(ba).split("##");
		assertEquals(5, f.length);
		assertEquals("http://ad/1.png", f[0]);
		assertEquals("ir.app", f[1]);
		assertEquals("متن تبلیغ", f[2]);
		assertEquals("Get it now", f[3]);
		assertEquals("0", f[4]);
		rhcodehelper._setnormalad(ba, "x", "y", "z", "w", 1); // a new record replaces the old
		assertEquals("x##y##z##w##1", rhcodehelper._getnormalad(ba));
		rhcodehelper._clearnormalad(ba);
		rhcodehelper._clearnormalad(ba); // clearing a missing record is harmless
		assertFalse(rhcodehelper._checkadavailible(ba));
		rhcodehelper._setgifad(ba, "g.gif", "ir.gif", 1);
		assertEquals("NoAds", rhcodehelper._getbannerad(ba));
		assertTrue(rhcodehelper._checkadavailible(ba)); // the GIF record alone
	}

	@Test
	@Config(qualifiers = "sw720dp")
	public void tenInchScreensScaleTextByOneAndAHalf() throws Exception {
		BA ba = start();
		// sw720dp counts as a ten-inch tablet, where text is scaled by 1.5: 12 becomes 18.
		assertEquals(10, rhcodehelper._gettabletinch(ba));
		LabelWrapper l = label(ba, "Hello", 200);
		rhcodehelper._settextsize(ba, (ConcreteViewWrapper) ConcreteViewWrapper.ConvertToWrapper(new ConcreteViewWrapper(), l.getObject()), 12);
		assertEquals(18f, l.getTextSize(), 0.01);
	}
}
