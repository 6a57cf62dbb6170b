// Stand-in for the runtime's text view base (no registry serves the runtime): text, colour, size
// (in sp, as the designer gives it), typeface and gravity.
package anywheresoftware.b4a.objects;

import android.graphics.Typeface;
import android.util.TypedValue;
import android.widget.TextView;

public abstract class TextViewWrapper<T extends TextView> extends ViewWrapper<T> {
	public String getText() {
		return getObject().getText().toString();
	}

	public void setText(CharSequence text) {
		getObject().setText(text);
	}

	public void setTextColor(int color) {
		getObject().setTextColor(color);
	}

	public float getTextSize() {
		return getObject().getTextSize() / TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 1,
				getObject().getResources().getDisplayMetrics());
	}

	public void setTextSize(float size) {
		getObject().setTextSize(size);
	}

	public Typeface getTypeface() {
		return getObject().getTypeface();
	}

	public void setTypeface(Typeface typeface) {
		getObject().setTypeface(typeface);
	}

	public void setGravity(int gravity) {
		getObject().setGravity(gravity);
	}
}
