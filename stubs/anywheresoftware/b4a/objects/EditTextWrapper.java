// Stand-in for the runtime's EditText (no registry serves the runtime): an Android EditText that
// also raises <name>_textchanged(old, new) and <name>_enterpressed when those subs exist.
package anywheresoftware.b4a.objects;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import anywheresoftware.b4a.BA;

public class EditTextWrapper extends TextViewWrapper<EditText> {
	@Override
	protected EditText create(Context context) {
		return new EditText(context);
	}

	@Override
	protected void events(final BA ba, final String ev) {
		super.events(ba, ev);
		final EditText et = getObject();
		if (ba.subExists(ev + "_textchanged"))
			et.addTextChangedListener(new TextWatcher() {
				String old;

				public void beforeTextChanged(CharSequence s, int start, int count, int after) {
					old = s.toString();
				}

				public void onTextChanged(CharSequence s, int start, int before, int count) {
				}

				public void afterTextChanged(Editable s) {
					ba.raiseEvent(et, ev + "_textchanged", old, s.toString());
				}
			});
		if (ba.subExists(ev + "_enterpressed"))
			et.setOnEditorActionListener((v, actionId, event) -> {
				ba.raiseEvent(et, ev + "_enterpressed");
				return false;
			});
	}
}
