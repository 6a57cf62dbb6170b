// Stand-in for the runtime's Canvas and Bitmap objects (no registry serves the runtime): draws on
// a bitmap shown as a view's background, measures text, loads and writes bitmaps.
package anywheresoftware.b4a.objects.drawable;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.View;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.ConcreteViewWrapper;
import anywheresoftware.b4a.objects.streams.File;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class CanvasWrapper {
	private Canvas canvas;
	private View target;

	/** Draws on a bitmap of the view's size that starts with the view's background and replaces it. */
	public void Initialize(View view) {
		ConcreteViewWrapper w = new ConcreteViewWrapper();
		w.setObject(view);
		Bitmap b = Bitmap.createBitmap(w.getWidth(), w.getHeight(), Bitmap.Config.ARGB_8888);
		canvas = new Canvas(b);
		Drawable bg = view.getBackground();
		if (bg != null) {
			bg.setBounds(0, 0, b.getWidth(), b.getHeight());
			bg.draw(canvas);
		}
		view.setBackground(new android.graphics.drawable.BitmapDrawable(view.getResources(), b));
		target = view;
	}

	/** Draws on a mutable bitmap. */
	public void Initialize2(Bitmap bitmap) {
		canvas = new Canvas(bitmap);
		target = null;
	}

	public void DrawCircle(float x, float y, float radius, int color, boolean filled, float strokeWidth) {
		Paint p = new Paint(Paint.ANTI_ALIAS_FLAG);
		p.setColor(color);
		p.setStyle(filled ? Paint.Style.FILL : Paint.Style.STROKE);
		p.setStrokeWidth(strokeWidth);
		canvas.drawCircle(x, y, radius, p);
		if (target != null)
			target.invalidate();
	}

	/** Width in pixels of the text at this size (sp, as a label's TextSize). */
	public float MeasureStringWidth(String text, Typeface typeface, float textSize) {
		Paint p = new Paint(Paint.ANTI_ALIAS_FLAG);
		p.setTypeface(typeface);
		p.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, textSize,
				BA.applicationContext.getResources().getDisplayMetrics()));
		return p.measureText(text);
	}

	public static class BitmapWrapper extends AbsObjectWrapper<Bitmap> {
		/** Loads a file; dir "AssetsDir" is the app's assets. */
		public void Initialize(String dir, String fileName) throws IOException {
			setObject(decode(dir, fileName, null));
		}

		/** Loads a file subsampled so that it stays at least about width x height. */
		public void InitializeSample(String dir, String fileName, int width, int height) throws IOException {
			BitmapFactory.Options o = new BitmapFactory.Options();
			o.inJustDecodeBounds = true;
			decode(dir, fileName, o);
			int sample = Math.max(1, Math.min(o.outWidth / Math.max(1, width), o.outHeight / Math.max(1, height)));
			o = new BitmapFactory.Options();
			o.inSampleSize = sample;
			setObject(decode(dir, fileName, o));
		}

		private static Bitmap decode(String dir, String fileName, BitmapFactory.Options o) throws IOException {
			try (InputStream in = File.OpenInput(dir, fileName).getObject()) {
				Bitmap b = BitmapFactory.decodeStream(in, null, o);
				if (b == null && (o == null || !o.inJustDecodeBounds))
					throw new IOException("Error loading bitmap: " + fileName);
				return b;
			}
		}

		public void InitializeMutable(int width, int height) {
			setObject(Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888));
		}

		public void WriteToStream(OutputStream out, int quality, Bitmap.CompressFormat format) {
			getObject().compress(format, quality, out);
		}
	}
}
