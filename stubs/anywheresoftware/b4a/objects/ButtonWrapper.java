// Stand-in for the runtime's Button (no registry serves the runtime): an Android Button.
package anywheresoftware.b4a.objects;

import android.content.Context;
import android.widget.Button;

public class ButtonWrapper extends TextViewWrapper<Button> {
	@Override
	protected Button create(Context context) {
		return new Button(context);
	}
}
