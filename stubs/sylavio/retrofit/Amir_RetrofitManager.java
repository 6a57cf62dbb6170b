// Stand-in for the sylavio Retrofit library's call manager (no registry serves it): the calls a Retrofit
// started, by position (order of start) and URL. A cancelled call raises its failure event.
package sylavio.retrofit;

import anywheresoftware.b4a.BA;

import java.util.ArrayList;

import okhttp3.Call;

public class Amir_RetrofitManager {
	static final class Entry {
		final String url;
		Call call;
		volatile boolean done;

		Entry(String url) {
			this.url = url;
		}
	}

	private final ArrayList<Entry> entries = new ArrayList<Entry>();

	/** Called on the main thread; a restart of the last finished URL (a retry) keeps its position. */
	Entry add(String url, Call call) {
		Entry e = entries.isEmpty() ? null : entries.get(entries.size() - 1);
		if (e == null || !e.done || !e.url.equals(url))
			entries.add(e = new Entry(url));
		e.call = call;
		e.done = false;
		return e;
	}

	public void CancelByPosition(int position, BA ba) {
		entries.get(position).call.cancel();
	}

	public void CancelAll(BA ba) {
		for (Entry e : entries)
			e.call.cancel();
	}

	public void Clear() {
		entries.clear();
	}

	public boolean isRunning(String url) {
		for (Entry e : entries) {
			if (e.url.equals(url) && !e.done && !e.call.isCanceled())
				return true;
		}
		return false;
	}

	public String GetUrlFromPosition(int position) {
		return entries.get(position).url;
	}
}
