// Stand-in for the runtime's JavaObject (no registry serves it): calls constructors, methods and
// fields of any object by reflection and bridges interfaces to events through a Proxy.
package anywheresoftware.b4j.object;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;

import java.lang.invoke.MethodType;
import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

public class JavaObject extends AbsObjectWrapper<Object> {
	/** The current activity of an activity module, a service's instance, else the BA's context. */
	public void InitializeContext(BA ba) {
		BA current = ba.sharedProcessBA.activityBA == null ? null : ba.sharedProcessBA.activityBA.get();
		if (ba.activity != null)
			setObject(ba.activity);
		else if (ba.service != null)
			setObject(ba.service);
		else if (current != null && current.activity != null)
			setObject(current.activity);
		else
			setObject(ba.context);
	}

	/** Nested classes may be named with dots ("a.b.Outer.Inner"). */
	public void InitializeNewInstance(String className, Object[] args) throws Exception {
		Object[] a = args == null ? new Object[0] : args;
		for (Constructor<?> c : loadClass(className).getConstructors()) {
			if (fits(c.getParameterTypes(), a)) {
				setObject(c.newInstance(a));
				return;
			}
		}
		throw new NoSuchMethodException("No constructor of " + className + " takes these arguments.");
	}

	public Object RunMethod(String name, Object[] args) throws Exception {
		Object target = getObject();
		Object[] a = args == null ? new Object[0] : args;
		for (Method m : target.getClass().getMethods()) {
			if (m.getName().equals(name) && fits(m.getParameterTypes(), a)) {
				m.trySetAccessible();
				return m.invoke(target, a);
			}
		}
		throw new NoSuchMethodException(target.getClass().getName() + "." + name + " with these arguments.");
	}

	public JavaObject RunMethodJO(String name, Object[] args) throws Exception {
		JavaObject jo = new JavaObject();
		jo.setObject(RunMethod(name, args));
		return jo;
	}

	public Object GetField(String name) throws Exception {
		return getObject().getClass().getField(name).get(getObject());
	}

	/**
	 * An implementation of the interface whose every call raises "<eventName>_event" on the main
	 * looper, with this object as sender and (method name, arguments), and returns returnValue.
	 */
	public Object CreateEventFromUI(final BA ba, String interfaceName, String eventName, final Object returnValue) throws ClassNotFoundException {
		final Object sender = getObject();
		final String event = eventName.toLowerCase(BA.cul) + "_event";
		Class<?> itf = loadClass(interfaceName);
		return Proxy.newProxyInstance(itf.getClassLoader(), new Class<?>[] {itf}, new InvocationHandler() {
			public Object invoke(Object proxy, Method m, Object[] args) throws Throwable {
				if (m.getDeclaringClass() == Object.class)
					return m.invoke(this, args);
				ba.raiseEventFromUI(sender, event, m.getName(), args == null ? new Object[0] : args);
				return returnValue;
			}
		});
	}

	/** Tries the name as given, then turns its last dots into '$' one by one. */
	private static Class<?> loadClass(String name) throws ClassNotFoundException {
		String n = name;
		while (true) {
			try {
				return Class.forName(n);
			} catch (ClassNotFoundException e) {
				int i = n.lastIndexOf('.');
				if (i < 0)
					throw new ClassNotFoundException(name);
				n = n.substring(0, i) + '$' + n.substring(i + 1);
			}
		}
	}

	/** Whether the arguments can be passed to parameters of these types (primitives take their boxes). */
	private static boolean fits(Class<?>[] types, Object[] args) {
		if (types.length != args.length)
			return false;
		for (int i = 0; i < types.length; i++) {
			Class<?> t = MethodType.methodType(types[i]).wrap().returnType();
			if (args[i] == null ? types[i].isPrimitive() : !t.isInstance(args[i]))
				return false;
		}
		return true;
	}
}
