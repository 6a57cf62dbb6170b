/*
 * Asserts nothing: starts a local host from a directory, launches the app and replays the actions
 * given on the command line, each followed by a wait. It then prints the "*" lines of the B4A log,
 * every activity on the host's stack from bottom to top, and the files in the app's folder on
 * external storage.
 */
package com.solrerex.instadownloader;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Environment;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.io.File;

/**
 * The start command (README): runs the app under Robolectric with the Instagram host stand-in
 * serving -Dstart.host, applies the user's actions from -Dstart.args and prints each screen and the
 * saved files. Actions: tap=VIEW, type=VIEW:TEXT, copy=TEXT (to the clipboard), back, wait=SECONDS.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {
	@Test
	public void run() throws Exception {
		instahost.InstagramHost.start(new File(System.getProperty("start.host", "src/test/resources/host")));
		Host host = new Host(RuntimeEnvironment.getApplication());
		host.launch();
		// Whitespace splits only before a verb with "=" or a lone "back", so typed text keeps its
		// spaces: "type=ed_user:a b tap=go" gives "type=ed_user:a b" and "tap=go". An empty
		// property gives one empty action, which does nothing but wait.
		for (String arg : System.getProperty("start.args", "").trim().split("\\s+(?=(tap|type|copy|wait)=|back(\\s|$))")) {
			// Both cut at the first "=", so values may contain "="; "back" has no value and gets
			// "".
			String verb = arg.replaceAll("=.*", ""), value = arg.contains("=") ? arg.substring(arg.indexOf('=') + 1) : "";
			if (verb.equals("tap"))
				host.view(value).performClick();
			else if (verb.equals("type"))
				((TextView) host.view(value.substring(0, value.indexOf(':')))).setText(value.substring(value.indexOf(':') + 1));
			else if (verb.equals("copy"))
				((ClipboardManager) host.app.getSystemService(Context.CLIPBOARD_SERVICE)).setPrimaryClip(ClipData.newPlainText("", value));
			else if (verb.equals("back"))
				host.back();
			// The condition never holds, so each action waits the whole timeout: N seconds for
			// wait=N, else 1.5 s.
			host.await(() -> false, verb.equals("wait") ? Long.parseLong(value) * 1000 : 1500);
		}
		StringBuilder out = new StringBuilder("== App log ==\n");
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("B4A"))
			if (item.msg.startsWith("*"))
				out.append(item.msg).append('\n');
		for (int i = 0; i < host.stack.size(); i++) {
			Activity a = host.stack.get(i).get();
			// The last activity on the stack is the one showing.
			out.append("== Screen ").append(a.getClass().getSimpleName()).append(i == host.stack.size() - 1 ? " (top)" : " (covered)").append(" ==\n");
			out.append(Host.screen(a));
		}
		out.append("== Saved files ==\n");
		File[] saved = new File(Environment.getExternalStorageDirectory(), main._filepath).listFiles();
		// listFiles gives null when the folder does not exist, and then no files are listed.
		for (File f : saved == null ? new File[0] : saved)
			out.append(f.getName()).append(" (").append(f.length()).append(" bytes)\n");
		System.out.println(out);
	}
}
