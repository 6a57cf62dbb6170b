/*
 * Tests downloads started from main: a post, a username, a stories link, video slides, HTTP
 * errors, failed slides and the several reply shapes the host serves. Each test types or pastes a
 * link through AppOnServer's helpers and waits with host.await until a saved file or view state
 * appears. It then checks the requests the server received, the media-scan broadcasts, the files
 * in the save folder and main's labels. Slides are counted as pnlroot children that have a
 * background, which is how a loaded picture shows.
 */
package com.solrerex.instadownloader;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.view.ViewGroup;

import okhttp3.mockwebserver.RecordedRequest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

/** Downloads started from main's views, through the downloader service and the request queue. */
@RunWith(RobolectricTestRunner.class)
public class DownloadTest extends AppOnServer {
	/** Slides in pnlroot that show a picture. */
	int slidesShown() {
		// A child without a background is an empty slide, so the count rises as slide pictures
		// arrive.
		ViewGroup p = (ViewGroup) host.view("pnlroot");
		int n = 0;
		for (int i = 0; i < p.getChildCount(); i++)
			n += p.getChildAt(i).getBackground() != null ? 1 : 0;
		return n;
	}

	@Test
	public void postLinkSendsCookieAndSavesTheImageAsJpeg() throws Exception {
		download("https://www.instagram.com/p/IMG1/");
		assertTrue(host.await(() -> saved("pic1.jpg").exists() && visible("bgroot"), 10000));
		// Nothing was taken earlier in this test, so takeRequest returns the first request, the
		// post lookup.
		RecordedRequest post = server.takeRequest();
		assertEquals("/p/IMG1/?__a=1&__d=dis", post.getPath());
		assertEquals("sessionid=abc", post.getHeader("Cookie"));
		assertEquals("AQ==", post.getHeader("X-IG-Capabilities"));
		// The version comes from the Instagram package Host registers, 300.0.0.
		assertTrue(post.getHeader("User-Agent").startsWith("Instagram 300.0.0 Android"));
		assertTrue(isJpeg(saved("pic1.jpg")));
		assertEquals(List.of(saved("pic1.jpg").getPath()), scanned());
		assertEquals("A red picture", text("filesname"));
		assertEquals("1", text("lblfilenum"));
		assertEquals(1, slidesShown());
		assertFalse(visible("lblanim"));
	}

	@Test
	public void usernameSavesTheProfilePictureAsPicnameRandJpg() throws Exception {
		download("@natgeo");
		assertTrue(host.await(() -> visible("bgroot"), 10000));
		String[] names = saved("").list();
		// Only the profile picture is saved, named natgeo_ plus six digits and .jpg.
		assertEquals(1, names.length);
		assertTrue(names[0], names[0].matches("natgeo_\\d{6}\\.jpg"));
		assertTrue(isJpeg(saved(names[0])));
		assertEquals(List.of(saved(names[0]).getPath()), scanned());
		List<String> paths = requests();
		// The leading @ is dropped: the lookup path starts with /natgeo/.
		assertTrue(paths.get(0).startsWith("/natgeo/?__a=1"));
		assertEquals("/v/t51/prof.jpg", paths.get(1));
		assertEquals(1, slidesShown());
	}

	@Test
	public void storiesLinkQueuesEveryItemAndKeepsVideoUrls() throws Exception {
		paste("https://www.instagram.com/stories/natgeo/");
		assertTrue(host.await(() -> slidesShown() == 2, 10000));
		List<String> paths = requests();
		// First the user lookup, then the reel media of user id 123 taken from its reply.
		assertEquals(List.of("/natgeo?__a=1&__d=dis", "/api/v1/feed/user/123/reel_media/?__a=1&__d=dis"), paths.subList(0, 2));
		assertTrue(paths.containsAll(List.of("/v/t51/pic1.jpg", "/v/t51/pic2.jpg")));
		assertEquals("2", text("lblfilenum"));
		// Only pic1.jpg is saved; the second item is a video, whose URL is kept in
		// downloader._videoes at its slide index, with an empty entry for the picture.
		assertEquals(List.of("pic1.jpg"), List.of(saved("").list()));
		assertArrayEquals(new String[] {"", "https://instagram.fmct5-1.fna.fbcdn.net/v/t51/clip.mp4"}, downloader._videoes);
	}

	@Test
	public void tappingAVideoSlideSavesItsVideo() throws Exception {
		download("https://www.instagram.com/p/SIDE1/");
		assertTrue(host.await(() -> slidesShown() == 2, 10000));
		((ViewGroup) host.view("pnlroot")).getChildAt(1).performClick();
		File clip = new File(folder, "clip.mp4");
		assertTrue(host.await(() -> saved("clip.mp4").length() == clip.length(), 10000));
		assertArrayEquals(Files.readAllBytes(clip.toPath()), Files.readAllBytes(saved("clip.mp4").toPath()));
		assertTrue(scanned().contains(saved("clip.mp4").getPath()));
	}

	@Test
	public void httpErrorIsShownByMainOrToastedWhileMainIsPaused() throws Exception {
		download("https://www.instagram.com/p/NONE/");
		assertTrue(host.await(() -> visible("lblnoitemfound"), 10000));
		// The HTTP status line becomes lblnoitemfound's text.
		assertEquals("HTTP 404", text("lblnoitemfound"));
		assertFalse(visible("lblanim"));
		download("https://www.instagram.com/p/NONE2/");
		// With main paused, the same failure is reported as a toast and lblnoitemfound stays
		// hidden.
		host.stack.get(0).pause();
		assertTrue(host.await(() -> toast().equals("خطا در بارگیری فایل!"), 10000));
		assertFalse(visible("lblnoitemfound"));
	}

	@Test
	public void failedSlideShowsSlideDlErrAndIsRetried() throws Exception {
		download("https://www.instagram.com/p/MISS1/");
		// late.jpg does not exist yet, so the first slide fails and a toast reports it.
		assertTrue(host.await(() -> toast().equals("خطا در بارگیری یکی از فایل ها!"), 10000));
		Files.copy(new File(folder, "pic1.jpg").toPath(), new File(folder, "late.jpg").toPath());
		assertTrue(host.await(() -> saved("late.jpg").exists() && saved("pic2.jpg").exists() && slidesShown() == 2, 10000));
		// At least two requests for late.jpg: the failure and the retry that saved it.
		assertTrue(requests().stream().filter(p -> p.equals("/v/t51/late.jpg")).count() >= 2);
	}

	@Test
	public void replyShapesMediaTypesAndMissingCookie() throws Exception {
		download("https://www.instagram.com/tv/GVID1/"); // graphql GraphVideo
		assertTrue(host.await(() -> saved("clip.mp4").length() == 76 && text("filesname").equals("A graph video"), 10000));
		download("https://www.instagram.com/p/ITEM1/"); // items, media_type 1
		assertTrue(host.await(() -> saved("pic2.jpg").exists() && text("filesname").equals("One picture"), 10000));
		assertTrue(isJpeg(saved("pic2.jpg")));
		download("https://www.instagram.com/p/CAR1/"); // items, media_type 8
		assertTrue(host.await(() -> slidesShown() == 2 && text("filesname").equals("Two slides"), 10000));
		assertTrue(saved("pic1.jpg").exists());
		// Deleting an earlier file lets the next wait tell a new save from the old one.
		saved("clip.mp4").delete();
		download("https://www.instagram.com/reel/VNC1/"); // items, media_type 2, no caption
		assertTrue(host.await(() -> saved("clip.mp4").length() == 76 && text("filesname").equals(""), 10000));
		saved("pic2.jpg").delete();
		download("https://www.instagram.com/p/CNC1/"); // items, media_type 8, no caption
		assertTrue(host.await(() -> saved("pic2.jpg").exists() && slidesShown() == 2, 10000));
		// Drains the requests so far, so the final check sees only those made after the cookie is
		// removed.
		requests();
		prefs.edit().remove("ResultCookie").commit();
		download("https://www.instagram.com/stories/natgeo/");
		assertTrue(host.await(() -> visible("lblnoitemfound"), 10000));
		// With no ResultCookie the app shows ACCESS_DENIED and sends no request at all.
		assertEquals("ACCESS_DENIED", text("lblnoitemfound"));
		assertEquals(List.of(), requests());
	}

	@Test
	public void downloadingTheSamePostAgainReplacesItsFile() throws Exception {
		download("https://www.instagram.com/p/IMG1/");
		// Each save adds one scan broadcast, so counting scans tells when each repeat has
		// finished.
		assertTrue(host.await(() -> scanned().size() == 1, 10000));
		long size = saved("pic1.jpg").length();
		download("https://www.instagram.com/p/IMG1/");
		assertTrue(host.await(() -> scanned().size() == 2, 10000));
		assertEquals(size, saved("pic1.jpg").length());
		download("https://www.instagram.com/p/SIDE1/"); // a slide's copy of pic1.jpg, unchanged
		assertTrue(host.await(() -> scanned().size() == 3, 10000));
		assertEquals(new File(folder, "pic1.jpg").length(), saved("pic1.jpg").length());
	}

	@Test
	public void singleImageAfterAVideoFirstCarouselHasNoVideoToSave() throws Exception {
		// VCAR1 starts with a video slide. After the single image ITEM1 replaces it, tapping slide
		// 0 must not save clip.mp4 within 1.5 s.
		download("https://www.instagram.com/p/VCAR1/");
		assertTrue(host.await(() -> slidesShown() == 2, 10000));
		download("https://www.instagram.com/p/ITEM1/");
		assertTrue(host.await(() -> text("filesname").equals("One picture") && text("lblfilenum").equals("1"), 10000));
		((ViewGroup) host.view("pnlroot")).getChildAt(0).performClick();
		assertFalse(host.await(() -> saved("clip.mp4").exists(), 1500));
	}

	/** Without Instagram installed, the service's User-Agent carries version 211.0.0. */
	@Test
	public void withoutInstagramTheServiceStillDownloads() throws Exception {
		shadowOf(app.getPackageManager()).deletePackage("com.instagram.android");
		// The service is destroyed and started anew so it runs without the Instagram package
		// installed.
		host.services.remove(downloader.class).destroy();
		host.startService(new android.content.Intent(app, downloader.class));
		download("https://www.instagram.com/p/IMG1/");
		assertTrue(host.await(() -> saved("pic1.jpg").exists(), 10000));
		assertTrue(server.takeRequest().getHeader("User-Agent").startsWith("Instagram 211.0.0 Android"));
	}

	@Test
	public void backClosesTheResultThenLeavesMain() throws Exception {
		download("https://www.instagram.com/p/IMG1/");
		assertTrue(host.await(() -> visible("bgroot"), 10000));
		// The first Back only hides the result panel and keeps main on top; with just an error
		// shown, Back finishes main.
		host.back();
		assertFalse(visible("bgroot"));
		assertSame(m, host.top());
		download("https://www.instagram.com/p/NONE/");
		assertTrue(host.await(() -> visible("lblnoitemfound") && !visible("bgroot"), 10000));
		host.back();
		assertTrue(m.isFinishing());
	}
}
