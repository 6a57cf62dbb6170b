// Stand-in for the BClipboard library (no registry serves it): reads the clipboard's text.
package b4a.util;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

import anywheresoftware.b4a.BA;

public class BClipboard {
	/** The text of the primary clip, "" when the clipboard is empty. */
	public static String getText(BA ba) {
		ClipboardManager cm = (ClipboardManager) ba.context.getSystemService(Context.CLIPBOARD_SERVICE);
		ClipData clip = cm.getPrimaryClip();
		if (clip == null || clip.getItemCount() == 0)
			return "";
		return String.valueOf(clip.getItemAt(0).coerceToText(ba.context));
	}
}
