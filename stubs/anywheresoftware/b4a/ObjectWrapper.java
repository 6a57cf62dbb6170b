// Stand-in for the runtime's wrapper interface (no registry serves the runtime).
package anywheresoftware.b4a;

public interface ObjectWrapper<T> {
	T getObject();

	void setObject(T object);
}
