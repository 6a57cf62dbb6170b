// Stand-in for the sylavio Retrofit library's queued request (no registry serves it): a GET or a download
// run with a Retrofit's client and headers, its result raised under the event name it has when it ends.
package sylavio.retrofit;

import java.io.File;

import okhttp3.HttpUrl;

public class Amir_RetrofitRequest {
	private Object kind;
	private Object tag;
	private String eventName;
	private String url;
	private Object[] queries;

	/** kind "download" downloads the url, anything else GETs it; queries: name, value pairs (or null). */
	public void Initialize(Object kind, String eventName, String url, Object[] queries) {
		this.kind = kind;
		this.eventName = eventName;
		this.url = url;
		this.queries = queries;
	}

	public Object getTag() {
		return tag;
	}

	public void setTag(Object tag) {
		this.tag = tag;
	}

	public String getEventName() {
		return eventName;
	}

	public void setEventName(String eventName) {
		this.eventName = eventName;
	}

	/**
	 * Raises on r's BA, with r.Sender as it is now: for a download {@code <event>_onProgress(url, percent,
	 * current, size)} and {@code <event>_onDownloadDone(isOk, fileName, dir, url)}; for a GET
	 * {@code <event>_onDone(isOk, message, Amir_ResponseBody)} (body null on failure).
	 */
	public void Start2(Retrofit r) {
		Object sender = r.sender();
		boolean download = "download".equals(kind);
		HttpUrl.Builder u = r.resolve(url).newBuilder();
		for (int i = 0; queries != null && i + 1 < queries.length; i += 2)
			u.addQueryParameter(String.valueOf(queries[i]), String.valueOf(queries[i + 1]));
		r.start(url, r.request(u.build()).build(), download, new Retrofit.Reply() {
			public void done(Object result) {
				if (download) {
					File f = (File) result;
					r.raise(sender, eventName + "_onDownloadDone", true, f.getName(), f.getParent(), url);
				} else
					r.raise(sender, eventName + "_onDone", true, "", new Amir_ResponseBody((String) result));
			}

			public void failed(String message, int statusCode) {
				if (download)
					r.raise(sender, eventName + "_onDownloadDone", false, "", "", url);
				else
					r.raise(sender, eventName + "_onDone", false, message, null);
			}

			public void progress(int percent, long current, long total) {
				r.raise(sender, eventName + "_onProgress", url, percent, current, total);
			}
		});
	}
}
