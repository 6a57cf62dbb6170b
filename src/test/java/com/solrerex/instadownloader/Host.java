/*
 * Drives the app's activities and services under Robolectric in place of the system. Activities
 * live in stack, bottom first; open pauses the top one and sets up the new one. pump loops the
 * main looper, starting queued services (one ServiceController per class in services) and opening
 * queued activities of this package. It also tears down a finishing top activity and resumes the
 * one below. await repeats pump until a condition holds, and view and screen find views through
 * the activity's wrapper fields. Host must be constructed before launching, since the constructor
 * resets module statics and registers an installed Instagram package.
 */
package com.solrerex.instadownloader;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Service;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * Plays Android's part under Robolectric: creates the activities and services that the app starts,
 * pauses the activity that another covers and resumes it when the top one finishes.
 */
public class Host {
	public final Application app;
	public final ArrayList<ActivityController<? extends Activity>> stack = new ArrayList<>();
	public final HashMap<Class<?>, ServiceController<? extends Service>> services = new HashMap<>();
	/**
	 * Increasing id passed to each onStartCommand, numbering starts as the system does.
	 */
	private int startId;

	public Host(Application app) {
		this.app = app;
		// Statics outlive a test within one JVM, so module state is reset before anything is
		// created.
		resetModules();
		// Registers the Instagram package at version 300.0.0, the version tests expect in the
		// User-Agent.
		PackageInfo instagram = new PackageInfo();
		instagram.packageName = "com.instagram.android";
		instagram.versionName = "300.0.0";
		shadowOf(app.getPackageManager()).installPackage(instagram);
	}

	/** Clears the static module state that a process would start without. */
	static void resetModules() {
		// Only non-final static fields of these five modules are touched, and only those with the
		// names below.
		for (Class<?> c : new Class<?>[] {main.class, login.class, starter.class, downloader.class, firebasemessaging.class}) {
			for (Field f : c.getDeclaredFields()) {
				if (!Modifier.isStatic(f.getModifiers()) || Modifier.isFinal(f.getModifiers()))
					continue;
				try {
					f.setAccessible(true);
					if (f.getName().equals("processBA") || f.getName().equals("mostCurrent") || f.getName().equals("previousOne"))
						f.set(null, null);
					else if (f.getName().equals("isFirst") || f.getName().equals("firstTime"))
						f.set(null, true);
					else if (f.getName().equals("processGlobalsRun") || f.getName().equals("afterFirstLayout"))
						f.set(null, false);
				} catch (Exception e) {
					throw new RuntimeException(e);
				}
			}
		}
		try {
			// starterCreated is set back to false, as it would be in a fresh process.
			Class<?> sh = Class.forName("anywheresoftware.b4a.objects.ServiceHelper$StarterHelper");
			Field f = sh.getDeclaredField("starterCreated");
			f.setAccessible(true);
			f.set(null, false);
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	public Activity top() {
		return stack.isEmpty() ? null : stack.get(stack.size() - 1).get();
	}

	/** Presses the Back key on the top activity as Android delivers it (down, then up), then runs until idle. */
	public void back() {
		Activity t = top();
		t.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		t.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		pump();
	}

	/** Launches main as the launcher does, then runs until the app is idle. */
	public main launch() {
		open(new Intent(app, main.class));
		pump();
		return (main) stack.get(0).get();
	}

	public void open(Intent intent) {
		// The covered activity is paused before the new one is built, the order Android uses.
		if (!stack.isEmpty())
			stack.get(stack.size() - 1).pause();
		try {
			@SuppressWarnings("unchecked")
			Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
			ActivityController<? extends Activity> c = Robolectric.buildActivity(cls, intent);
			stack.add(c);
			// setup runs create, start, postCreate, resume and visible in turn.
			c.setup();
		} catch (ClassNotFoundException e) {
			throw new RuntimeException(e);
		}
	}

	/** Runs the main looper, starting services and activities and finishing activities, until idle. */
	public void pump() {
		// Capped at 500 rounds so an app that keeps starting work cannot hang a test.
		for (int round = 0; round < 500; round++) {
			ShadowLooper.idleMainLooper();
			boolean busy = false;
			Intent s;
			// Each start may queue more work, so any start marks the round busy.
			while ((s = shadowOf(app).getNextStartedService()) != null) {
				busy = true;
				startService(s);
			}
			Intent a;
			while ((a = nextStartedActivity()) != null) {
				busy = true;
				// Activities of other packages are taken off the queue but not opened.
				if (a.getComponent() != null && a.getComponent().getPackageName().equals(app.getPackageName()))
					open(a);
			}
			Activity t = top();
			if (t != null && t.isFinishing()) {
				busy = true;
				// Only the top activity is checked per round; a finishing one goes through pause,
				// stop and destroy, and the one below is resumed.
				stack.remove(stack.size() - 1).pause().stop().destroy();
				if (!stack.isEmpty())
					stack.get(stack.size() - 1).resume();
			}
			// Returns only after a round that started nothing, finished nothing and left the
			// looper idle.
			if (!busy && ShadowLooper.shadowMainLooper().isIdle())
				return;
			if (!busy)
				ShadowLooper.idleMainLooper(10, java.util.concurrent.TimeUnit.MILLISECONDS);
		}
	}

	private Intent nextStartedActivity() {
		// Starts made through the application are found first, then those made through any
		// activity on the stack.
		Intent i = shadowOf(app).getNextStartedActivity();
		if (i == null)
			for (ActivityController<? extends Activity> c : stack)
				if ((i = shadowOf(c.get()).getNextStartedActivity()) != null)
					break;
		return i;
	}

	@SuppressWarnings("unchecked")
	public void startService(Intent intent) {
		try {
			Class<? extends Service> cls = (Class<? extends Service>) Class.forName(intent.getComponent().getClassName());
			// A service is created once per class and reused for later starts; removing it from
			// services makes the next start create a new one.
			ServiceController<? extends Service> c = services.get(cls);
			if (c == null) {
				services.put(cls, c = Robolectric.buildService(cls, intent));
				c.create();
			}
			c.withIntent(intent).startCommand(0, ++startId);
		} catch (ClassNotFoundException e) {
			throw new RuntimeException(e);
		}
	}

	/** The view bound to the top activity's field _name. */
	public View view(String name) {
		// Throws when the top activity has no wrapper field holding a view with that name.
		for (java.util.Map.Entry<View, String> e : names(top()).entrySet())
			if (e.getValue().equals(name))
				return e.getKey();
		throw new IllegalArgumentException("no view " + name);
	}

	/** Pumps while background work (HTTP, copies) finishes, until the condition holds or time runs out. */
	public boolean await(java.util.function.BooleanSupplier done, long millis) {
		// The condition is checked after each pump, and the loop runs at least once even when
		// millis is 0.
		long end = System.currentTimeMillis() + millis;
		do {
			pump();
			if (done.getAsBoolean())
				return true;
			try {
				// Sleeping 20 ms between rounds gives worker threads, such as HTTP calls, time to
				// progress.
				Thread.sleep(20);
			} catch (InterruptedException e) {
				throw new RuntimeException(e);
			}
		} while (System.currentTimeMillis() < end);
		return false;
	}

	/** Each visible view with its field name (or class), bounds on screen and text. */
	public static String screen(Activity a) {
		StringBuilder sb = new StringBuilder();
		dump(a.getWindow().getDecorView(), sb, names(a));
		return sb.toString();
	}

	private static HashMap<View, String> names(Activity a) {
		HashMap<View, String> names = new HashMap<>();
		for (Field f : a.getClass().getDeclaredFields()) {
			// Only fields named with a leading underscore whose type is a B4A object wrapper.
			if (!f.getName().startsWith("_") || !anywheresoftware.b4a.AbsObjectWrapper.class.isAssignableFrom(f.getType()))
				continue;
			try {
				f.setAccessible(true);
				// Static fields are read with a null receiver.
				Object w = f.get(Modifier.isStatic(f.getModifiers()) ? null : a);
				Object v = w == null ? null : ((anywheresoftware.b4a.AbsObjectWrapper<?>) w).getObjectOrNull();
				if (v instanceof View)
					names.put((View) v, f.getName().substring(1));
			} catch (IllegalAccessException e) {
				throw new RuntimeException(e);
			}
		}
		return names;
	}

	private static void dump(View v, StringBuilder sb, HashMap<View, String> names) {
		// An invisible view hides its whole subtree, so its children are skipped too.
		if (v.getVisibility() != View.VISIBLE)
			return;
		String name = names.get(v);
		// Unnamed views are listed only when they are TextViews.
		if (name != null || v instanceof TextView) {
			int[] xy = new int[2];
			v.getLocationOnScreen(xy);
			sb.append(name != null ? name : v.getClass().getSimpleName()).append(" [").append(xy[0]).append(',').append(xy[1])
					.append(' ').append(v.getWidth()).append('x').append(v.getHeight()).append(']');
			if (v instanceof TextView)
				sb.append(" \"").append(((TextView) v).getText()).append('"');
			sb.append('\n');
		}
		if (v instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++)
				dump(((ViewGroup) v).getChildAt(i), sb, names);
	}
}
