// Stand-in for the runtime's File object (no registry serves the runtime): folders are real
// paths, and "AssetsDir" reads the app's assets.
package anywheresoftware.b4a.objects.streams;

import android.os.Environment;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.collections.List;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;

public class File {
	private static final String ASSETS = "AssetsDir";

	public static String getDirInternal() {
		return BA.applicationContext.getFilesDir().toString();
	}

	public static String getDirRootExternal() {
		return Environment.getExternalStorageDirectory().toString();
	}

	public static String getDirAssets() {
		return ASSETS;
	}

	public static String Combine(String dir, String fileName) {
		return new java.io.File(dir, fileName).toString();
	}

	/**
	 * A name in "AssetsDir" is looked up here as a real path named AssetsDir, so this stub reports
	 * files in the app's assets as missing, unlike the runtime, whose File.Exists also finds them
	 * in the assets.
	 */
	public static boolean Exists(String dir, String fileName) {
		return new java.io.File(dir, fileName).exists();
	}

	public static boolean Delete(String dir, String fileName) {
		return new java.io.File(dir, fileName).delete();
	}

	public static void Copy(String dirSource, String fileSource, String dirTarget, String fileTarget) throws IOException {
		try (InputStream in = OpenInput(dirSource, fileSource).getObject();
				OutputStream out = new FileOutputStream(new java.io.File(dirTarget, fileTarget))) {
			copy(in, out);
		}
	}

	public static void MakeDir(String parent, String dir) {
		new java.io.File(parent, dir).mkdirs();
	}

	public static void WriteString(String dir, String fileName, String text) throws IOException {
		try (OutputStream out = new FileOutputStream(new java.io.File(dir, fileName))) {
			out.write(text.getBytes(StandardCharsets.UTF_8));
		}
	}

	public static String ReadString(String dir, String fileName) throws IOException {
		try (InputStream in = OpenInput(dir, fileName).getObject()) {
			return new String(readAll(in), StandardCharsets.UTF_8);
		}
	}

	private static byte[] readAll(InputStream in) throws IOException {
		java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
		copy(in, out);
		return out.toByteArray();
	}

	private static void copy(InputStream in, OutputStream out) throws IOException {
		byte[] buf = new byte[8192];
		for (int n; (n = in.read(buf)) > 0;)
			out.write(buf, 0, n);
	}

	/** The files in a folder; an uninitialized list when the folder does not exist. */
	public static List ListFiles(String dir) {
		List l = new List();
		String[] names = new java.io.File(dir).list();
		if (names != null) {
			l.Initialize();
			for (String n : names)
				l.Add(n);
		}
		return l;
	}

	public static InputStreamWrapper OpenInput(String dir, String fileName) throws IOException {
		InputStreamWrapper w = new InputStreamWrapper();
		w.setObject(ASSETS.equals(dir) ? BA.applicationContext.getAssets().open(fileName)
				: new FileInputStream(new java.io.File(dir, fileName)));
		return w;
	}

	public static OutputStreamWrapper OpenOutput(String dir, String fileName, boolean append) throws IOException {
		OutputStreamWrapper w = new OutputStreamWrapper();
		w.setObject(new FileOutputStream(new java.io.File(dir, fileName), append));
		return w;
	}

	/** Copies on a background thread, then raises complete(success) on ba with the returned sender. */
	public static Object Copy2Async(final BA ba, final InputStream in, final OutputStream out) {
		final Object sender = new Object();
		new Thread(new Runnable() {
			public void run() {
				boolean ok;
				try {
					copy(in, out);
					in.close();
					ok = true;
				} catch (IOException e) {
					ba.setLastException(e);
					ok = false;
				}
				ba.raiseEventFromDifferentThread(sender, null, 0, "complete", false, new Object[] {ok});
			}
		}).start();
		return sender;
	}

	public static class InputStreamWrapper extends AbsObjectWrapper<InputStream> {
	}

	public static class OutputStreamWrapper extends AbsObjectWrapper<OutputStream> {
		public void Close() throws IOException {
			getObject().close();
		}
	}
}
