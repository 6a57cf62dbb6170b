/*
 * Tests what the app does when main is not in front: the downloader service's progress and finish
 * notifications, the fast download a copied link triggers, and the service's rescheduling after it
 * is destroyed. The fast download runs only when an fs file exists in the app's files folder.
 * Every test inherits AppOnServer's launch, and an extra @Before wraps the server's dispatcher so
 * that .mp4 bodies arrive slowly enough for progress to be seen. Notifications are read back
 * through Robolectric's NotificationManager shadow by id: 6 for a single download's progress and 4
 * for a carousel's finish.
 */
package com.solrerex.instadownloader;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.graphics.drawable.Icon;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.TextView;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.RecordedRequest;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/** Notifications while main is paused, the clipboard fast download and the service's restart. */
@RunWith(RobolectricTestRunner.class)
public class BackgroundTest extends AppOnServer {
	/**
	 * Finish message the app posts; compared verbatim with notification title or text.
	 */
	static final String DONE = "دانلود با موفقیت انجام شد!";
	final NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
	final AlarmManager am = (AlarmManager) app.getSystemService(Context.ALARM_SERVICE);

	/** A 40 KB video, sent 4 KB every 250 ms, so its download reports progress along the way. */
	@Before
	public void slowVideo() throws Exception {
		// 40000 zero bytes at 4096 bytes per 250 ms take ten chunks, about 2.5 s, which leaves
		// time to observe intermediate percentages.
		Files.write(new File(folder, "clip.mp4").toPath(), new byte[40000]);
		// The dispatcher InstagramHost installed is kept and delegated to, so only the pace of
		// video bodies changes.
		Dispatcher files = server.getDispatcher();
		server.setDispatcher(new Dispatcher() {
			public MockResponse dispatch(RecordedRequest req) throws InterruptedException {
				MockResponse r = files.dispatch(req);
				return req.getPath().endsWith(".mp4") ? r.throttleBody(4096, 250, TimeUnit.MILLISECONDS) : r;
			}
		});
	}

	/**
	 * Returns null when no notification with that id is posted, and "null" when it lacks the
	 * extra.
	 */
	String notified(int id, String key) {
		Notification n = shadowOf(nm).getNotification(id);
		return n == null ? null : String.valueOf(n.extras.get(key));
	}

	boolean progressShown() {
		String t = notified(6, Notification.EXTRA_TEXT);
		// One or two digits and a percent sign match 0% to 99%, a value shown mid-download and
		// never the final 100%.
		return t != null && t.matches("\\d\\d?%");
	}

	@Test
	public void progressAndFinishOfADownloadAreNotifiedWhileMainIsPaused() throws Exception {
		download("https://www.instagram.com/reel/VID1/");
		// Pausing and stopping the only activity takes main out of view, so the service must
		// report through notification 6.
		host.stack.get(0).pause().stop();
		assertTrue(host.await(() -> progressShown(), 10000));
		Notification n = shadowOf(nm).getNotification(6);
		// The text percent and EXTRA_PROGRESS must agree against a maximum of 100, e.g. text 40%
		// with progress 40.
		int percent = Integer.parseInt(notified(6, Notification.EXTRA_TEXT).replace("%", ""));
		assertEquals(percent, n.extras.getInt(Notification.EXTRA_PROGRESS));
		assertEquals(100, n.extras.getInt(Notification.EXTRA_PROGRESS_MAX));
		assertFalse(n.extras.getBoolean(Notification.EXTRA_PROGRESS_INDETERMINATE));
		assertEquals("default", n.getChannelId());
		assertEquals("InstaDownloader", nm.getNotificationChannel("default").getName());
		assertEquals(Icon.TYPE_BITMAP, n.getSmallIcon().getType());
		// Exactly these two flags: only the first post of id 6 alerts, and a tap cancels it.
		assertEquals(Notification.FLAG_ONLY_ALERT_ONCE | Notification.FLAG_AUTO_CANCEL, n.flags);
		assertEquals(main.class.getName(), shadowOf(n.contentIntent).getSavedIntent().getComponent().getClassName());
		assertTrue(shadowOf(n.contentIntent).isActivity());
		// The 40000-byte check makes sure the file is complete on disk, not just that 100% was
		// notified.
		assertTrue(host.await(() -> "100%".equals(notified(6, Notification.EXTRA_TEXT)) && saved("clip.mp4").length() == 40000, 10000));
		assertEquals(DONE, notified(6, Notification.EXTRA_TITLE));
	}

	@Test
	public void withMainVisibleAgainTheProgressNotificationIsCancelledAndMainShowsProgress() throws Exception {
		// Records every text lblanim takes, to prove progress moves back into main once it is
		// visible.
		ArrayList<String> shown = new ArrayList<>();
		((TextView) host.view("lblanim")).addTextChangedListener(new TextWatcher() {
			public void beforeTextChanged(CharSequence s, int a, int b, int c) {}
			public void onTextChanged(CharSequence s, int a, int b, int c) {}
			public void afterTextChanged(Editable s) { shown.add(s.toString()); }
		});
		download("https://www.instagram.com/reel/VID1/");
		host.stack.get(0).pause();
		assertTrue(host.await(() -> progressShown(), 10000));
		// Drops texts shown before resume so only progress shown while main is visible counts.
		shown.clear();
		host.stack.get(0).resume();
		assertTrue(host.await(() -> saved("clip.mp4").length() == 40000 && visible("bgroot"), 10000));
		// Once main is resumed, notification 6 must be cancelled, so the shadow returns null for
		// it.
		assertNull(shadowOf(nm).getNotification(6));
		assertTrue(shown.toString(), shown.stream().anyMatch(s -> s.matches("\\d\\d?%")));
		assertFalse(visible("lblanim"));
	}

	@Test
	public void whileMainIsPausedACarouselFinishPostsId4AndTheServiceSavesAProfilePicture() throws Exception {
		download("https://www.instagram.com/p/SIDE1/");
		host.stack.get(0).pause();
		assertTrue(host.await(() -> shadowOf(nm).getNotification(4) != null, 10000));
		assertEquals("InstaDownloader", notified(4, Notification.EXTRA_TITLE));
		assertEquals(DONE, notified(4, Notification.EXTRA_TEXT));
		host.stack.get(0).resume();
		// Pumps after resume so main settles in its resumed state before the next download is
		// typed.
		host.pump();
		download("natgeo");
		host.stack.get(0).pause();
		assertTrue(host.await(() -> "100%".equals(notified(6, Notification.EXTRA_TEXT)), 10000));
		// The profile picture's name ends in six generated digits, so the save folder is listed
		// and matched by pattern.
		String[] names = saved("").list();
		assertTrue(List.of(names).toString(), List.of(names).stream().anyMatch(s -> s.matches("natgeo_\\d{6}\\.jpg")));
	}

	/** A video post started while the profile picture is on its way does not change its name. */
	@Test
	public void pausedProfilePictureIsSavedAsJpgAfterAVideoPost() throws Exception {
		// Delays prof.jpg's body by 1.5 s so the video request is issued while the picture is
		// still downloading.
		Dispatcher files = server.getDispatcher();
		server.setDispatcher(new Dispatcher() {
			public MockResponse dispatch(RecordedRequest req) throws InterruptedException {
				MockResponse r = files.dispatch(req);
				return req.getPath().endsWith("prof.jpg") ? r.setBodyDelay(1500, TimeUnit.MILLISECONDS) : r;
			}
		});
		download("natgeo");
		download("https://www.instagram.com/reel/VID1/");
		host.stack.get(0).pause();
		// First waits for any natgeo_ file to appear, then checks that it kept the .jpg extension.
		assertTrue(host.await(() -> List.of(saved("").list()).stream().anyMatch(s -> s.startsWith("natgeo_")), 10000));
		assertTrue(List.of(saved("").list()).toString(), List.of(saved("").list()).stream().anyMatch(s -> s.matches("natgeo_\\d{6}\\.jpg")));
	}

	/** The carousel's second file, pic2.jpg, is held back until the first is saved. */
	@Test
	public void pausedCarouselPostsId4OnlyOnceItsLastFileIsSaved() throws Exception {
		// MISS1 lists late.jpg and pic2.jpg. Creating late.jpg lets the first file succeed, while
		// moving pic2.jpg aside makes its requests fail until it is moved back.
		File pic2 = new File(folder, "pic2.jpg"), held = new File(folder, "held");
		Files.copy(new File(folder, "pic1.jpg").toPath(), new File(folder, "late.jpg").toPath());
		Files.move(pic2.toPath(), held.toPath());
		download("https://www.instagram.com/p/MISS1/");
		host.stack.get(0).pause();
		assertTrue(host.await(() -> scanned().size() == 1, 10000));
		// A condition that never holds just pumps for a full second, giving pic2.jpg time to fail
		// again before checking that id 4 is still absent.
		host.await(() -> false, 1000);
		assertNull(shadowOf(nm).getNotification(4));
		Files.move(held.toPath(), pic2.toPath());
		assertTrue(host.await(() -> shadowOf(nm).getNotification(4) != null, 10000));
		// One scan per carousel file, so id 4 came only after the last save.
		assertEquals(2, scanned().size());
	}

	@Test
	public void copiedLinkStartsMainWhichDownloadsIt() throws Exception {
		// Finishing main and pumping empties the stack, so any activity found later was started by
		// the clipboard path.
		m.finish();
		host.pump();
		assertTrue(host.stack.isEmpty());
		// The fs file in the app's files folder is what enables the clipboard fast download.
		new File(app.getFilesDir(), "fs").createNewFile();
		copy("https://www.instagram.com/p/IMG1/");
		assertTrue(host.top() instanceof main);
		assertTrue(host.await(() -> saved("pic1.jpg").exists() && visible("bgroot"), 10000));
		assertEquals("https://www.instagram.com/p/IMG1/", text("ed_user"));
		// _fastdl is expected back at 0 once the fast download is done.
		assertEquals(0, main._fastdl);
	}

	@Test
	public void destroyedServiceSchedulesItsStartFiveSecondsLater() throws Exception {
		new File(app.getFilesDir(), "fs").createNewFile();
		// With fs present, destroying the service must schedule exactly one alarm.
		host.services.get(downloader.class).destroy();
		List<ShadowAlarmManager.ScheduledAlarm> alarms = shadowOf(am).getScheduledAlarms();
		assertEquals(1, alarms.size());
		// The trigger time must be five seconds from now, within 1000 ms to allow for the test's
		// own running time.
		assertEquals(5000, alarms.get(0).getTriggerAtMs() - System.currentTimeMillis(), 1000);
		PendingIntent pi = alarms.get(0).operation;
		assertEquals(downloader.downloader_BR.class.getName(), shadowOf(pi).getSavedIntent().getComponent().getClassName());
		// Firing the alarm sends its broadcast to downloader_BR; idling the main looper lets it
		// start the downloader service again.
		pi.send();
		ShadowLooper.idleMainLooper();
		assertEquals(downloader.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
	}

	@Test
	public void withoutFsOrWithOtherTextNothingStarts() throws Exception {
		m.finish();
		host.pump();
		// A link copied before fs exists must not start main, and non-link text must not start it
		// even with fs present.
		copy("https://www.instagram.com/p/IMG1/");
		new File(app.getFilesDir(), "fs").createNewFile();
		copy("just some text");
		assertTrue(host.stack.isEmpty());
		// Without fs, destroying the service must schedule no alarm at all.
		new File(app.getFilesDir(), "fs").delete();
		host.services.get(downloader.class).destroy();
		assertEquals(List.of(), shadowOf(am).getScheduledAlarms());
	}
}
