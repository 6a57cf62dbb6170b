// Stand-in for the BASIC-for-Android runtime's keywords (no registry serves the runtime): the
// calls between modules, Wait For, toasts, dialogs, sizes and the shared keyword objects.
package anywheresoftware.b4a.keywords;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.Msgbox;
import anywheresoftware.b4a.keywords.constants.Colors;
import anywheresoftware.b4a.keywords.constants.Gravity;
import anywheresoftware.b4a.keywords.constants.TypefaceWrapper;
import anywheresoftware.b4a.objects.B4AException;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;
import anywheresoftware.b4a.objects.streams.File;

import java.util.Random;

public class Common {
	public static final boolean True = true;
	public static final boolean False = false;
	public static final Object Null = null;
	public static float Density = 1f;
	public static final File File = null;
	public static final DateTime DateTime = null;
	public static final Regex Regex = null;
	public static final Colors Colors = null;
	public static final Gravity Gravity = null;
	public static final TypefaceWrapper Typeface = null;
	public static final B4AApplication Application = null;
	public static final Bit Bit = null;
	private static final Random random = new Random();

	/**
	 * Only the message reaches BA.Log: id and color are dropped here, where the runtime uses the
	 * color to tint the line in the IDE's log.
	 */
	public static void LogImpl(String id, String message, int color) {
		BA.Log(message);
	}

	public static int DipToCurrent(int length) {
		return (int) (BA.applicationContext.getResources().getDisplayMetrics().density * length);
	}

	public static int PerXToCurrent(float percent, BA ba) {
		return (int) (percent / 100 * size(ba, true));
	}

	public static int PerYToCurrent(float percent, BA ba) {
		return (int) (percent / 100 * size(ba, false));
	}

	/** The activity layout's size once laid out, else the screen's. */
	private static int size(BA ba, boolean width) {
		Activity a = activity(ba);
		View content = a == null ? null : a.findViewById(android.R.id.content);
		if (content instanceof ViewGroup && ((ViewGroup) content).getChildCount() > 0) {
			View v = ((ViewGroup) content).getChildAt(0);
			int s = width ? v.getWidth() : v.getHeight();
			if (s > 0)
				return s;
		}
		android.util.DisplayMetrics dm = BA.applicationContext.getResources().getDisplayMetrics();
		return width ? dm.widthPixels : dm.heightPixels;
	}

	/** The activity a BA belongs to: its own, or the visible activity of its module. */
	public static Activity activity(BA ba) {
		if (ba.activity != null)
			return ba.activity;
		BA a = ba.sharedProcessBA.activityBA == null ? null : ba.sharedProcessBA.activityBA.get();
		return a == null ? null : a.activity;
	}

	public static LayoutValues GetDeviceLayoutValues(BA ba) {
		return LayoutValues.GetDeviceValues(activity(ba) != null ? activity(ba) : BA.applicationContext);
	}

	public static int Abs(int n) {
		return Math.abs(n);
	}

	public static double Abs(double n) {
		return Math.abs(n);
	}

	public static int Rnd(int min, int max) {
		return min + random.nextInt(max - min);
	}

	/**
	 * The format is ignored and the value is always printed plainly, unlike the runtime, which
	 * applies specifiers such as a number format or a date within smart strings.
	 */
	public static String SmartStringFormatter(String format, Object value) {
		return BA.ObjectToString(value);
	}

	public static B4AException LastException(BA ba) {
		B4AException e = new B4AException();
		e.setObject(ba.getLastException());
		return e;
	}

	public static Object Sender(BA ba) {
		return BA.senderHolder.get();
	}

	public static void WaitFor(String event, BA ba, BA.ResumableSub rs, Object sender) {
		ba.waitFor(event, rs, sender);
	}

	public static Map createMap(Object[] keysValues) {
		Map m = new Map();
		m.Initialize();
		for (int i = 0; i < keysValues.length; i += 2)
			m.Put(keysValues[i], keysValues[i + 1]);
		return m;
	}

	public static void ToastMessageShow(CharSequence message, boolean longDuration) {
		Toast.makeText(BA.applicationContext, message, longDuration ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT).show();
	}

	public static CanvasWrapper.BitmapWrapper LoadBitmap(String dir, String file) throws java.io.IOException {
		CanvasWrapper.BitmapWrapper b = new CanvasWrapper.BitmapWrapper();
		b.Initialize(dir, file);
		return b;
	}

	public static CanvasWrapper.BitmapWrapper LoadBitmapSample(String dir, String file, int width, int height) throws java.io.IOException {
		CanvasWrapper.BitmapWrapper b = new CanvasWrapper.BitmapWrapper();
		b.InitializeSample(dir, file, width, height);
		return b;
	}

	/** Shows a dialog; the pressed button's DialogResponse is raised as msgbox_result on ba. */
	public static Object Msgbox2Async(CharSequence message, CharSequence title, String positive, String cancel, String negative,
			CanvasWrapper.BitmapWrapper icon, final BA ba, boolean cancelable) {
		// The icon argument is never used, so this dialog shows no icon, unlike the runtime's
		// Msgbox2Async, which puts the icon in the dialog's title.
		AlertDialog.Builder b = new AlertDialog.Builder(activity(ba)).setMessage(message).setTitle(title).setCancelable(cancelable);
		final Object[] sender = new Object[1];
		DialogInterface.OnClickListener click = new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				ba.raiseEvent2(sender[0], true, "msgbox_result", false, which);
			}
		};
		if (positive.length() > 0)
			b.setPositiveButton(positive, click);
		if (cancel.length() > 0)
			b.setNeutralButton(cancel, click);
		if (negative.length() > 0)
			b.setNegativeButton(negative, click);
		AlertDialog d = b.create();
		sender[0] = d;
		d.show();
		Msgbox.setVisible(d);
		return d;
	}

	/** The process BA of a module given as its class, or of a class instance; null when it does not run. */
	private static BA componentBA(Object component) {
		if (component instanceof B4AClass)
			return ((B4AClass) component).getBA();
		try {
			return (BA) ((Class<?>) component).getField("processBA").get(null);
		} catch (Exception e) {
			return null;
		}
	}

	public static boolean IsPaused(BA ba, Object component) {
		BA target = componentBA(component);
		return target == null || target.isActivityPaused();
	}

	public static boolean SubExists(BA ba, Object component, String sub) {
		BA target = componentBA(component);
		return target != null && target.subExists(sub);
	}

	private static Object callNow(Object component, String sub, Object... args) {
		BA target = componentBA(component);
		boolean activity = component instanceof Class && Activity.class.isAssignableFrom((Class<?>) component);
		if (target == null || (activity && target.isActivityPaused()))
			return "";
		return target.raiseEvent2(null, true, sub, false, args);
	}

	public static Object CallSubNew(BA ba, Object component, String sub) {
		return callNow(component, sub);
	}

	public static Object CallSubNew2(BA ba, Object component, String sub, Object arg) {
		return callNow(component, sub, arg);
	}

	public static Object CallSubNew3(BA ba, Object component, String sub, Object arg1, Object arg2) {
		return callNow(component, sub, arg1, arg2);
	}

	/** Queues the call on the main looper; a service or receiver that does not run is started first. */
	private static void callLater(final BA ba, final Object component, final String sub, final Object... args) {
		// An activity module is never started here: if the activity is paused, callNow returns ""
		// and the call is lost, whereas the runtime starts the activity and runs the sub once it
		// resumes.
		BA.handler.post(new Runnable() {
			int tries;

			public void run() {
				if (componentBA(component) == null && component instanceof Class
						&& !Activity.class.isAssignableFrom((Class<?>) component)) {
					if (tries++ == 0)
						StartService(ba, component);
					// After 100 tries about 10 ms apart, the call runs anyway, so a service that
					// is still not running after about a second never gets the call; the runtime
					// instead waits until the service has been created.
					if (tries < 100) {
						BA.handler.postDelayed(this, 10);
						return;
					}
				}
				callNow(component, sub, args);
			}
		});
	}

	public static void CallSubDelayed(BA ba, Object component, String sub) {
		callLater(ba, component, sub);
	}

	public static void CallSubDelayed2(BA ba, Object component, String sub, Object arg) {
		callLater(ba, component, sub, arg);
	}

	public static void CallSubDelayed3(BA ba, Object component, String sub, Object arg1, Object arg2) {
		callLater(ba, component, sub, arg1, arg2);
	}

	private static Intent intentOf(Context ctx, Object component) {
		if (component instanceof Intent)
			return (Intent) component;
		if (component instanceof Class)
			return new Intent(ctx, (Class<?>) component);
		return new Intent(String.valueOf(component));
	}

	public static void StartActivity(BA ba, Object activity) {
		Context ctx = activity(ba) != null ? activity(ba) : BA.applicationContext;
		Intent i = intentOf(ctx, activity);
		if (!(ctx instanceof Activity))
			i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		ctx.startActivity(i);
	}

	/** Starts a service module; a receiver module gets the intent as a broadcast. */
	public static void StartService(BA ba, Object service) {
		Context ctx = BA.applicationContext;
		Intent i = intentOf(ctx, service);
		if (service instanceof Class && BroadcastReceiver.class.isAssignableFrom((Class<?>) service))
			ctx.sendBroadcast(i);
		else
			ctx.startService(i);
	}

	/** Schedules the service's _BR receiver (this module's service when service is "") with an alarm. */
	public static void StartServiceAt(BA ba, Object service, long time, boolean duringSleep) throws ClassNotFoundException {
		Context ctx = BA.applicationContext;
		String name = "".equals(service) ? ba.className : ((Class<?>) service).getName();
		Class<?> br = Class.forName(name + "$" + name.substring(name.lastIndexOf('.') + 1) + "_BR");
		PendingIntent pi = PendingIntent.getBroadcast(ctx, 1, new Intent(ctx, br), PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
		((AlarmManager) ctx.getSystemService(Context.ALARM_SERVICE)).set(duringSleep ? AlarmManager.RTC_WAKEUP : AlarmManager.RTC, time, pi);
	}
}
