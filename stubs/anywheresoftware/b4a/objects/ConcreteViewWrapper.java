// Stand-in for the runtime's wrapper of any view (no registry serves the runtime): wraps a view
// someone else made, such as a panel's child.
package anywheresoftware.b4a.objects;

import android.content.Context;
import android.view.View;

public class ConcreteViewWrapper extends ViewWrapper<View> {
	@Override
	protected View create(Context context) {
		return new View(context);
	}
}
