// Stand-in for the runtime's List collection (no registry serves the runtime).
package anywheresoftware.b4a.objects.collections;

import anywheresoftware.b4a.AbsObjectWrapper;

import java.util.ArrayList;

/**
 * Unlike the runtime's List, this stub lacks Set, AddAll and Sort.
 */
@SuppressWarnings({"rawtypes", "unchecked"})
public class List extends AbsObjectWrapper<java.util.List> {
	public void Initialize() {
		setObject(new ArrayList());
	}

	public void Add(Object item) {
		getObject().add(item);
	}

	public Object Get(int index) {
		return getObject().get(index);
	}

	public void InsertAt(int index, Object item) {
		getObject().add(index, item);
	}

	public void RemoveAt(int index) {
		getObject().remove(index);
	}

	public int IndexOf(Object item) {
		return getObject().indexOf(item);
	}

	public void Clear() {
		getObject().clear();
	}

	public int getSize() {
		return getObject().size();
	}
}
