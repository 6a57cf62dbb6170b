// Stand-in for the BASIC-for-Android runtime's BA class (no registry serves the runtime): the
// sub table, event raising, Wait For and process state that the generated modules call.
package anywheresoftware.b4a;

import android.app.Activity;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.lang.ref.WeakReference;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;

public class BA {
	public static Context applicationContext;
	public static final Handler handler = new Handler(Looper.getMainLooper());
	public static final Locale cul = Locale.US;
	public static final ThreadLocal<Object> senderHolder = new ThreadLocal<Object>();

	public Context context;
	public Activity activity;
	public Service service;
	public BA processBA;
	public SharedProcessBA sharedProcessBA;
	public HashMap<String, Method> htSubs;
	public final String className;
	public final Object eventsTarget;
	private final HashMap<String, ArrayList<Object[]>> waitFors = new HashMap<String, ArrayList<Object[]>>();

	/** Module BA: an activity's own BA when processBA is given, else the module's process BA. */
	public BA(Context context, BALayout vg, BA processBA, Object packageOrType, String className) {
		// a module's process BA takes its application (one per process; a new one in each Robolectric test)
		if (context != null && (applicationContext == null || processBA == null))
			applicationContext = context.getApplicationContext();
		this.context = context;
		this.className = className;
		this.processBA = processBA;
		this.eventsTarget = null;
		if (context instanceof Activity && processBA != null)
			activity = (Activity) context;
		if (processBA == null)
			sharedProcessBA = new SharedProcessBA();
		else {
			sharedProcessBA = processBA.sharedProcessBA;
			htSubs = processBA.htSubs;
		}
	}

	/** A class module's BA: events go to the instance (callSub first, then its sub table). */
	public BA(BA parent, Object eventsTarget, HashMap<String, Method> htSubs, String className) {
		this.context = parent.context;
		this.activity = parent.activity;
		this.processBA = parent.processBA == null ? parent : parent.processBA;
		this.sharedProcessBA = parent.sharedProcessBA;
		this.eventsTarget = eventsTarget;
		this.htSubs = htSubs;
		this.className = className;
	}

	public static boolean isShellModeRuntimeCheck(BA ba) {
		return false;
	}

	public void loadHtSubs(Class<?> cls) {
		htSubs = new HashMap<String, Method>();
		for (Method m : cls.getDeclaredMethods()) {
			if (m.getName().startsWith("_"))
				htSubs.put(m.getName().substring(1).toLowerCase(cul), m);
		}
	}

	public boolean subExists(String sub) {
		return htSubs != null && htSubs.containsKey(sub.toLowerCase(cul));
	}

	public void setActivityPaused(boolean value) {
		sharedProcessBA.isActivityPaused = value;
	}

	public boolean isActivityPaused() {
		return sharedProcessBA.isActivityPaused;
	}

	public BA getProcessBA() {
		return processBA == null ? this : processBA;
	}

	/** Calls an additional-Java hook named like the event (for example _onCreate) when the module has one. */
	public boolean runHook(String hook, Object target, Object[] args) {
		Method m = htSubs == null ? null : htSubs.get(hook);
		if (m == null || m.getParameterTypes().length != (args == null ? 0 : args.length))
			return false;
		try {
			Object res = m.invoke(Modifier.isStatic(m.getModifiers()) ? null : target, args);
			return Boolean.TRUE.equals(res);
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	public Object raiseEvent(Object sender, String event, Object... params) {
		return raiseEvent2(sender, false, event, false, params);
	}

	/**
	 * Resumes a sub that waits for this event (and sender), else calls the sub of that name. An
	 * exception that escapes the sub is reported to the starter's Application_Error and rethrown.
	 */
	public Object raiseEvent2(Object sender, boolean allowDuringPause, String event, boolean throwErrorIfMissingSub, Object... params) {
		event = event.toLowerCase(cul);
		if (!allowDuringPause && eventsTarget == null && sharedProcessBA.isActivityPaused)
			return null;
		try {
			ResumableSub rs = takeWaitFor(event, sender);
			if (rs != null) {
				senderHolder.set(sender);
				rs.resume(this, params);
				return null;
			}
			if (eventsTarget instanceof SubDelegator) {
				Object res = ((SubDelegator) eventsTarget).callSub(event, sender, params);
				if (res != SubDelegator.SubNotFound)
					return res;
			}
			Method m = htSubs == null ? null : htSubs.get(event);
			if (m == null) {
				if (throwErrorIfMissingSub)
					throw new RuntimeException("Sub " + event + " was not found.");
				return null;
			}
			senderHolder.set(sender);
			Object[] args = params == null ? new Object[0] : params;
			if (m.getParameterTypes().length != args.length)
				throw new IllegalArgumentException("Sub " + event + " takes " + m.getParameterTypes().length + " parameters, got " + args.length);
			return m.invoke(Modifier.isStatic(m.getModifiers()) ? null : eventsTarget, args);
		} catch (Throwable e) {
			throw reportError(e);
		}
	}

	public void raiseEventFromUI(final Object sender, final String event, final Object... params) {
		handler.post(new Runnable() {
			public void run() {
				raiseEvent2(sender, false, event, false, params);
			}
		});
	}

	public void raiseEventFromDifferentThread(final Object sender, Object container, int taskId, final String event, final boolean throwErrorIfMissingSub, final Object[] params) {
		handler.post(new Runnable() {
			public void run() {
				raiseEvent2(sender, true, event, throwErrorIfMissingSub, params);
			}
		});
	}

	/** Parks a resumable sub until the event is raised on this BA with the given sender (null: any). */
	public void waitFor(String event, ResumableSub rs, Object sender) {
		event = event.toLowerCase(cul);
		HashMap<String, ArrayList<Object[]>> waitFors = waitTarget().waitFors;
		ArrayList<Object[]> list = waitFors.get(event);
		if (list == null)
			waitFors.put(event, list = new ArrayList<Object[]>());
		list.add(new Object[] {rs, sender});
	}

	private BA waitTarget() {
		return eventsTarget != null ? this : getProcessBA();
	}

	private ResumableSub takeWaitFor(String event, Object sender) {
		ArrayList<Object[]> list = waitTarget().waitFors.get(event);
		if (list == null)
			return null;
		for (Iterator<Object[]> it = list.iterator(); it.hasNext();) {
			Object[] w = it.next();
			if (w[1] == null || w[1] == sender) {
				it.remove();
				return (ResumableSub) w[0];
			}
		}
		return null;
	}

	private static final class ReportedException extends RuntimeException {
		ReportedException(Throwable cause) {
			super(cause);
		}
	}

	/** Hands an escaped exception to starter's Application_Error once, as the device would. */
	public static RuntimeException reportError(Throwable e) {
		while (e instanceof InvocationTargetException && e.getCause() != null)
			e = e.getCause();
		if (e instanceof ReportedException)
			return (ReportedException) e;
		try {
			Class<?> starter = Class.forName(applicationContext.getPackageName() + ".starter");
			Method m = starter.getMethod("_application_error", anywheresoftware.b4a.objects.B4AException.class, String.class);
			anywheresoftware.b4a.objects.B4AException ex = new anywheresoftware.b4a.objects.B4AException();
			ex.setObject(e instanceof Exception ? (Exception) e : new Exception(e));
			m.invoke(null, ex, Log.getStackTraceString(e));
		} catch (Throwable ignored) {
			Log.e("B4A", "Application_Error failed", ignored);
		}
		return new ReportedException(e);
	}

	public void setLastException(Exception e) {
		getProcessBA().sharedProcessBA.lastException = e;
	}

	public Exception getLastException() {
		return getProcessBA().sharedProcessBA.lastException;
	}

	/**
	 * Empty here, so results go nowhere; the runtime's BA passes a result to the listener
	 * registered for that request code.
	 */
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
	}

	public static void LogInfo(String msg) {
		Log.i("B4A", msg);
	}

	public static void Log(String msg) {
		Log.i("B4A", msg == null ? "null" : msg);
	}

	public static String ObjectToString(Object o) {
		return String.valueOf(o);
	}

	public static CharSequence ObjectToCharSequence(Object o) {
		return o instanceof CharSequence ? (CharSequence) o : String.valueOf(o);
	}

	public static double ObjectToNumber(Object o) {
		if (o instanceof Number)
			return ((Number) o).doubleValue();
		if (o instanceof Boolean)
			return (Boolean) o ? 1 : 0;
		return Double.parseDouble(String.valueOf(o).trim());
	}

	public static boolean ObjectToBoolean(Object o) {
		if (o instanceof Boolean)
			return (Boolean) o;
		return Boolean.parseBoolean(String.valueOf(o));
	}

	public static String NumberToString(double d) {
		if (d == Math.rint(d) && Math.abs(d) < 1e15)
			return String.valueOf((long) d);
		return String.valueOf(d);
	}

	public static String NumberToString(long l) {
		return String.valueOf(l);
	}

	public static String NumberToString(int i) {
		return String.valueOf(i);
	}

	public static String NumberToString(float f) {
		return NumberToString((double) f);
	}

	public static int switchObjectToInt(Object test, Object... values) {
		for (int i = 0; i < values.length; i++) {
			if (test == null ? values[i] == null : test.equals(values[i]))
				return i;
		}
		return -1;
	}

	@SuppressWarnings({"unchecked", "rawtypes"})
	public static <T extends Enum<T>> T getEnumFromString(Class<T> cls, String name) {
		return Enum.valueOf(cls, name);
	}

	public static boolean fastSubCompare(String s1, String s2) {
		return s1.equalsIgnoreCase(s2);
	}

	public static class SharedProcessBA {
		public enum ModuleType {ACTIVITY, CLASS, SERVICE, RECEIVER}

		public WeakReference<BA> activityBA;
		public boolean isActivityPaused = true;
		public Exception lastException;
	}

	/** A sub that Wait For suspends: a state machine resumed with the event's values. */
	public abstract static class ResumableSub {
		public int state;
		public int catchState;

		public abstract void resume(BA ba, Object[] result) throws Exception;
	}

	/** Class modules and libraries that dispatch their own subs by name. */
	public interface SubDelegator {
		Object SubNotFound = new Object();

		Object callSub(String sub, Object sender, Object[] args) throws Exception;
	}
}
