// Stand-in for agraham's Reflection library (no registry serves it): runs methods on Target, or
// static methods, by reflection.
package anywheresoftware.b4a.agraham.reflection;

import anywheresoftware.b4a.BA;

import java.lang.reflect.Method;

public class Reflection {
	public Object Target;

	public Object GetContext(BA ba) {
		return BA.applicationContext;
	}

	/** types are class names, one for each of args; both may be null for no arguments. */
	public Object RunStaticMethod(String className, String method, Object[] args, String[] types) throws Exception {
		Class<?>[] t = new Class<?>[types == null ? 0 : types.length];
		for (int i = 0; i < t.length; i++)
			t[i] = Class.forName(types[i]);
		return invoke(Class.forName(className).getMethod(method, t), null, args);
	}

	public Object RunMethod(String method) throws Exception {
		return invoke(Target.getClass().getMethod(method), Target);
	}

	public Object RunMethod2(String method, String arg, String type) throws Exception {
		return invoke(Target.getClass().getMethod(method, Class.forName(type)), Target, arg);
	}

	private static Object invoke(Method m, Object target, Object... args) throws Exception {
		m.trySetAccessible();
		return m.invoke(target, args);
	}
}
