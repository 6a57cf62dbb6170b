/*
 * Drives amir_multirequest against a MockWebServer whose dispatcher answers by path, with each
 * download's completion raised as event "q_ondownloaddone" on this class. The static sub appends
 * the tag to done, so each test checks run order and outcome by waiting until done reaches a size
 * and then comparing it. setUp builds a fresh BA, server and queue per test and wires them in
 * order: sub table first, then a retrofit Builder pointed at the server, then the queue. Counters
 * and a latch in the dispatcher make chosen paths fail once or stay unanswered until the test
 * ends.
 */
package com.solrerex.instadownloader;

import static org.junit.Assert.*;

import anywheresoftware.b4a.BA;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

/** The request queue's rules, with this class as the target of its downloads (event "q"). */
@RunWith(RobolectricTestRunner.class)
public class QueueTest {
	/**
	 * Built in setUp with loadHtSubs(QueueTest.class), so the static sub below is found under the
	 * key "q_ondownloaddone", with the underscore dropped and the name lower-cased.
	 */
	public static BA processBA;
	/**
	 * Static because the sub that fills it is static; setUp clears it, or entries from an earlier
	 * test would shift every index checked.
	 */
	static final ArrayList<String> done = new ArrayList<>();

	/** The queue's completion: tag, "!" when it failed. */
	public static void _q_ondownloaddone(Object tag, Object[] b) {
		// b[0] carries success: a finished "b" adds "b", while a failed "flaky" adds "flaky!".
		done.add(tag + ((Boolean) b[0] ? "" : "!"));
	}

	/**
	 * Counted down only in tearDown, so a parked /hold dispatch waits up to 20 s or until the test
	 * ends.
	 */
	final CountDownLatch release = new CountDownLatch(1);
	/**
	 * Each counter tells first requests from later ones: only the first /flaky gets a 404 and only
	 * the first /hold parks; resetting hold to 0 makes the next /hold park again.
	 */
	final AtomicInteger flaky = new AtomicInteger(), hold = new AtomicInteger();
	MockWebServer server = new MockWebServer();
	Host host;
	amir_multirequest q = new amir_multirequest();

	@Before
	public void setUp() throws Exception {
		done.clear();
		// /hold answers its first request only when the test ends; /fail always fails; /flaky fails once.
		server.setDispatcher(new Dispatcher() {
			public MockResponse dispatch(RecordedRequest r) throws InterruptedException {
				String p = r.getPath();
				if (p.equals("/hold") && hold.getAndIncrement() == 0)
					release.await(20, TimeUnit.SECONDS);
				// && binds tighter than ||, so this is /fail, or /flaky on its first request.
				boolean fail = p.equals("/fail") || p.equals("/flaky") && flaky.getAndIncrement() == 0;
				// Any 404 counts as a failure; the body "x" answers every other request.
				return fail ? new MockResponse().setResponseCode(404) : new MockResponse().setBody("x");
			}
		});
		server.start();
		host = new Host(RuntimeEnvironment.getApplication());
		// The BA needs the application that Host wraps; it must exist before the queue is
		// initialised with it.
		processBA = new BA(host.app, null, null, "com.solrerex.instadownloader", "queuetest");
		processBA.loadHtSubs(QueueTest.class);
		sylavio.retrofit.Builder b = new sylavio.retrofit.Builder();
		// Request paths such as "/a" resolve against the server's root, so every download reaches
		// the dispatcher.
		b.Initialize(processBA).baseUrl(server.url("/").toString());
		q._initialize(processBA, QueueTest.class, b);
	}

	@After
	public void tearDown() throws Exception {
		// Releases a parked /hold dispatch before shutdown, so its thread is not left waiting.
		release.countDown();
		server.shutdown();
	}

	sylavio.retrofit.Amir_RetrofitRequest req(String path) {
		sylavio.retrofit.Amir_RetrofitRequest r = new sylavio.retrofit.Amir_RetrofitRequest();
		r.Initialize("download", "q", path, null);
		return r;
	}

	void add(String... paths) throws Exception {
		for (String p : paths)
			q._add(req(p), p.substring(1));
	}

	@Test
	public void add2PlacesEntriesAfterTheCurrentOneAndTheQueueRunsInOrder() throws Exception {
		add("/a", "/b", "/c");
		// Before start: [a, b, c] becomes [a, x, b, c]. While a runs, y goes right after it: [a,
		// y, x, b, c]. Index 5 is then the end, giving six entries in the order asserted below.
		q._add2(1, req("/x"), "x");
		q._start();
		q._add2(0, req("/y"), "y"); // at or before the current one: next
		q._add2(5, req("/z"), "z");
		assertTrue(host.await(() -> done.size() == 6, 10000));
		assertEquals(List.of("a", "y", "x", "b", "c", "z"), done);
		assertTrue(q._getisfinishedall());
		// Index 5 is the last of the six entries; 6 is past the end and reads as unfinished.
		assertTrue(q._isfinished(5));
		assertFalse(q._isfinished(6));
		q._clear(); // a cleared queue runs what is added next from its start
		add("/n");
		q._start();
		// done was not cleared, so n is the seventh entry.
		assertTrue(host.await(() -> done.size() == 7, 10000));
		assertEquals("n", done.get(6));
	}

	@Test
	public void aFailureIsRetriedOrSkipped() throws Exception {
		q._setretryonfailure(true);
		add("/flaky", "/b");
		q._start();
		assertTrue(host.await(() -> done.size() == 3, 10000));
		// With retry on, the failed attempt is still reported before the retry and the next entry.
		assertEquals(List.of("flaky!", "flaky", "b"), done);
		q._setretryonfailure(false);
		add("/fail", "/c");
		q._start();
		assertTrue(host.await(() -> done.size() == 5, 10000));
		// With retry off, the failure is reported and the queue moves on to c; the first three
		// entries came from the earlier part.
		assertEquals(List.of("fail!", "c"), done.subList(3, 5));
	}

	/**
	 * takeRequest returns null after 10 s without a request; requests to other paths are skipped
	 * until the wanted one arrives.
	 */
	void awaitRequest(String path) throws InterruptedException {
		RecordedRequest r;
		do
			r = server.takeRequest(10, TimeUnit.SECONDS);
		while (r != null && !r.getPath().equals(path));
		assertNotNull(path, r);
	}

	@Test
	public void stopCancelAndRemove() throws Exception {
		add("/hold", "/b", "/c", "/d");
		q._start();
		// Only once the server has recorded /hold is that entry known to be running, so the checks
		// below act on a running queue.
		awaitRequest("/hold");
		assertEquals("hold", q._getselectedrequesttag());
		assertFalse(q._isfinished(0));
		q._cancel(1); // not started: stays queued
		q._removeat(2); // later entry: dropped
		q._stopandcancelrequest();
		// Only the running entry is reported, as failed. The 300 ms wait then shows that b and d
		// do not start by themselves.
		assertTrue(host.await(() -> done.equals(List.of("hold!")), 10000));
		assertFalse(host.await(() -> done.size() > 1, 300));
		assertEquals(-1, q._getposition());
		q._start(); // runs the cancelled entry again
		assertTrue(host.await(() -> done.size() == 4, 10000));
		// hold's counter is already past 0, so this time /hold is answered at once. The list shows
		// c removed and b still queued.
		assertEquals(List.of("hold!", "hold", "b", "d"), done);
		add("/e", "/f");
		q._start();
		q._stop(); // the running entry ends, the next waits
		assertTrue(host.await(() -> done.size() == 5, 10000));
		assertFalse(host.await(() -> done.size() > 5, 300));
		q._start();
		assertTrue(host.await(() -> done.size() == 6, 10000));
		assertEquals(List.of("e", "f"), done.subList(4, 6));
		hold.set(0);
		q._setretryonfailure(true);
		add("/hold", "/g");
		q._start();
		awaitRequest("/hold");
		q._removeat(q._getposition()); // the running entry: cancelled and dropped, the next runs in its place
		// The queue had 5 entries plus hold and g, so 7; removing the running one leaves 6.
		assertEquals(6, q._getsize());
		assertTrue(host.await(() -> done.size() == 8, 10000));
		// Although retry is on, the dropped entry is reported once as failed and is not retried.
		assertEquals(List.of("hold!", "g"), done.subList(6, 8));
	}
}
