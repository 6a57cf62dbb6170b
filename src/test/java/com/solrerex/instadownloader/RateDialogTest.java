/*
 * Shows amir_ratedialog over the launched main activity with ten icon steps. It drives the seek
 * bar with synthesised touches and advances the main looper's clock by hand. The tests check the
 * selected index, where the thumb and icon sit, the icon and its tint, step snapping and slide
 * timing. They also check the rate_* events the dialog raises on a Caller class module. Each
 * gesture is followed by idle() so that posted work and animations run before the assertions.
 */
package com.solrerex.instadownloader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;

import com.sylavio.ratedialog.amir_ratedialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class RateDialogTest {
	/** The caller, as a class module: the dialog raises rate_* on it. */
	public static class Caller extends B4AClass.ImplB4AClass {
		/**
		 * Records each raised event in order; the first test compares the whole list.
		 */
		public final ArrayList<String> events = new ArrayList<>();

		Caller(BA parent) {
			// This instance is the events target, so the sub table built next maps "rate_onchange"
			// and the other subs to these instance methods.
			ba = new BA(parent, this, null, "caller");
			ba.loadHtSubs(Caller.class);
		}

		public void _rate_onshow() { events.add("show"); }
		public void _rate_onbind(PanelWrapper p) { events.add("bind"); }
		public void _rate_onchange(int i) { events.add("change " + i); }
		public void _rate_onsubmit(int i) { events.add("submit " + i); }
		public void _rate_oncancel(int i) { events.add("cancel " + i); }
		public void _rate_onhide() { events.add("hide"); }
	}

	private main m;
	private Caller caller;
	/**
	 * Kept so the tests can check by identity which bitmap the icon panel shows.
	 */
	private final ArrayList<Bitmap> icons = new ArrayList<>();

	/**
	 * stepGap goes to setSeekBarHeight: -1 spreads the steps over the bar, and 56 puts them 60 px
	 * apart. backgrounds decides whether both buttons get colour drawables.
	 */
	private amir_ratedialog show(int stepGap, boolean backgrounds) throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		// commit() writes synchronously, so the flag is stored before main launches and reads it.
		app.getSharedPreferences(app.getPackageName() + "_preferences", 0).edit().putBoolean("logined", true).commit();
		m = new Host(app).launch();
		caller = new Caller(m.activityBA);
		List items = new List();
		items.Initialize();
		for (int i = 0; i < 10; i++) {
			icons.add(Bitmap.createBitmap(24, 24, Bitmap.Config.ARGB_8888));
			items.Add(icons.get(i));
		}
		CanvasWrapper.BitmapWrapper thumb = new CanvasWrapper.BitmapWrapper();
		thumb.InitializeMutable(42, 48);
		// "rate" is the event prefix, so the dialog's events reach Caller as rate_onshow,
		// rate_onchange and the rest.
		amir_ratedialog d = new amir_ratedialog()._initialize(m.activityBA, m._activity.getHeight(), m._activity, caller, "rate");
		// setSubmitDismisses(false) keeps the dialog open after submit, so cancel can still be
		// clicked after it.
		d.setItems(items).setTintColor(Color.RED).setSeekBarHeight(stepGap).setThumbBitmap(thumb).setSubmitDismisses(false);
		if (backgrounds)
			d.setButtonBackground(d._type_submit_btn, new ColorDrawable(Color.BLUE)).setButtonBackground(d._type_cancel_btn, new ColorDrawable(Color.GRAY));
		d.setTextFor(d._type_title, "Rate us").setTextFor(d._type_submit_btn, "Send").setTextFor(d._type_cancel_btn, "Later");
		d.show();
		// Lets the show animation finish before the caller inspects views.
		idle(400);
		return d;
	}

	private static void idle(long ms) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
	}

	private static void touch(View v, int action, float x) {
		// y stays at 10 and only x varies; both times are 0, since the bar reads positions, not
		// timing.
		MotionEvent e = MotionEvent.obtain(0, 0, action, x, 10, 0);
		v.dispatchTouchEvent(e);
		e.recycle();
	}

	/** The x on the seek bar of step i's centre as the touch code reads it. */
	private static int stepX(amir_ratedialog d, int i) {
		// Adding the first child's left turns a stored step position into bar coordinates; the
		// tests expect the thumb's left to land exactly here.
		return (int) BA.ObjectToNumber(d.seekPositions.Get(i)) + d.seekPanel.GetView(0).getLeft();
	}

	/** Presses the selector, drags it to step i and lets go. */
	private static void drag(amir_ratedialog d, int i) {
		View bar = d.seekPanel.getObject();
		// Lands 5 px inside the thumb, so the press starts on the selector and the moves that
		// follow drag it.
		touch(bar, MotionEvent.ACTION_DOWN, d.thumbPanel.getObject().getLeft() + 5);
		idle(150);
		touch(bar, MotionEvent.ACTION_MOVE, stepX(d, i));
		idle(400);
		touch(bar, MotionEvent.ACTION_UP, stepX(d, i));
		idle(400);
	}

	@Test
	public void userRatesWithATapAndADragThenSubmitsAndCancels() throws Exception {
		amir_ratedialog d = show(-1, true); // steps spread over the bar
		View dialog = d.dialogPanel.getObject();
		assertEquals(-dialog.getHeight(), dialog.getTranslationY(), 0.5); // slid in over the panel's bottom
		assertEquals(4, d.getCurrentIndex()); // step labelInterval - 1
		View bar = d.seekPanel.getObject();
		// a tap on step 7
		touch(bar, MotionEvent.ACTION_DOWN, stepX(d, 7) + d.tapOffset);
		touch(bar, MotionEvent.ACTION_UP, stepX(d, 7) + d.tapOffset);
		idle(400);
		assertEquals(7, d.getCurrentIndex());
		assertEquals(stepX(d, 7), d.thumbPanel.getObject().getLeft());
		// The icon panel starts 3 px right of the thumb and so moves with it.
		assertEquals(d.thumbPanel.getObject().getRight() + 3, d.iconPanel.getObject().getLeft()); // the icon beside it
		BitmapDrawable icon = (BitmapDrawable) d.iconPanel.GetView(1).getObject().getBackground();
		assertSame(icons.get(7), icon.getBitmap());
		// Reads BitmapDrawable's private state by reflection to confirm that setTintColor reached
		// the icon.
		ColorStateList tint = ReflectionHelpers.getField(ReflectionHelpers.getField(icon, "mBitmapState"), "mTint");
		assertEquals(Color.RED, tint.getDefaultColor());
		// a drag from the selector to step 2
		drag(d, 2);
		assertEquals(2, d.getCurrentIndex());
		assertEquals(stepX(d, 2), d.thumbPanel.getObject().getLeft());
		assertSame(icons.get(2), ((BitmapDrawable) d.iconPanel.GetView(1).getObject().getBackground()).getBitmap());
		// submit (kept open), then cancel (hides)
		d.dialogPanel.GetView(2).getObject().performClick();
		d.dialogPanel.GetView(3).getObject().performClick();
		idle(400);
		// show and bind come from show(), one change per new selection, and submit and cancel both
		// carry the current index; hide comes last.
		assertEquals(java.util.Arrays.asList("show", "bind", "change 7", "change 2", "submit 2", "cancel 2", "hide"), caller.events);
		assertFalse(d.isShown());
		assertFalse(d.dialogPanel.IsInitialized());
		// After hiding, the wrapper is uninitialised and the view has left its parent.
		assertEquals(null, dialog.getParent());
	}

	@Test
	public void stepsSnapToTheNearestAndSlidesLastStepsTimesTheRate() throws Exception {
		amir_ratedialog d = show(56, false); // steps 56 + 4 px apart; the buttons without backgrounds
		assertEquals(null, d.dialogPanel.GetView(2).getObject().getBackground());
		int p2 = (int) BA.ObjectToNumber(d.seekPositions.Get(2)), p3 = (int) BA.ObjectToNumber(d.seekPositions.Get(3));
		assertEquals(60, p3 - p2);
		// Steps are 60 apart, so the midpoint is 30 px from each; one pixel more goes to step 3.
		assertEquals(2, d.findNearestIndex((p2 + p3) / 2)); // a tie goes to the lower step
		assertEquals(3, d.findNearestIndex((p2 + p3) / 2 + 1));
		// A point 3 px past step 3 snaps back to step 3's position.
		assertEquals(p3, d.findNearestValue(p3 + 3));
		assertEquals(0, d.findNearestIndex(-500));
		// Positions far outside the bar clamp to the first and last of the ten steps.
		assertEquals(9, d.findNearestIndex(5000));
		// a tap released at another step than it started selects nothing
		View bar = d.seekPanel.getObject();
		touch(bar, MotionEvent.ACTION_DOWN, stepX(d, 7) + d.tapOffset);
		touch(bar, MotionEvent.ACTION_UP, stepX(d, 1) + d.tapOffset);
		idle(400);
		// Still 4, the index shown at start.
		assertEquals(4, d.getCurrentIndex());
		// a drag that stays on the selected step selects nothing again
		drag(d, 4);
		assertEquals(java.util.Arrays.asList("show", "bind"), caller.events);
		// one step: 18 ms, raised to 50; five steps: 5 x 18 = 90 ms (the cooldown lasts the slide)
		ShadowChoreographer.setPaused(true); // animation frames no longer move the clock on
		// From step 4 to 5 is one step. The 45 ms and 55 ms windows bracket the 50 ms floor: the
		// ticker is on at 45 ms and off by 55 ms.
		d.moveToScaled(5, (int) BA.ObjectToNumber(d.seekPositions.Get(5)));
		idle(45);
		assertTrue(d.ticker.getEnabled());
		idle(10);
		assertFalse(d.ticker.getEnabled());
		// From 5 to 0 is five steps of 18 ms, so 90 ms; checked on at 85 ms and off by 95 ms.
		d.moveToScaled(0, (int) BA.ObjectToNumber(d.seekPositions.Get(0)));
		idle(85);
		assertTrue(d.ticker.getEnabled());
		idle(10);
		assertFalse(d.ticker.getEnabled());
	}
}
