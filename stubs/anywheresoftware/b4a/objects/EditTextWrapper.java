// Stand-in for the runtime's EditText (no registry serves the runtime): an Android EditText.
package anywheresoftware.b4a.objects;

import android.content.Context;
import android.widget.EditText;

public class EditTextWrapper extends TextViewWrapper<EditText> {
	@Override
	protected EditText create(Context context) {
		return new EditText(context);
	}
}
