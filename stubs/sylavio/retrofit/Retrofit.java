// Stand-in for the sylavio Retrofit library (no registry serves it): GET, form POST and downloads through
// OkHttp, with the results raised as events on the main looper.
package sylavio.retrofit;

import anywheresoftware.b4a.BA;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class Retrofit {
	/** Header name -> value, added to each request when the builder's HeaderRuntime is "ADD". */
	public Map<?, ?> SetHeaders;
	/** The sender of the events; null: this Retrofit. */
	public Object Sender;

	BA ba;
	Builder builder;
	OkHttpClient client;
	Amir_RetrofitManager manager;

	/** What a call reports, on the main looper. */
	interface Reply {
		/** result: the body text, or the saved File for a download. */
		void done(Object result);

		void failed(String message, int statusCode);

		default void progress(int percent, long current, long total) {
		}
	}

	public void Initialize(BA ba, Builder builder) {
		this.ba = ba;
		this.builder = builder;
		client = builder.okhttp.build();
	}

	public void Initialize2(BA ba, String baseUrl) {
		Initialize(ba, new Builder().Initialize(ba).baseUrl(baseUrl));
	}

	/** Raises {@code <tag>_onNext(Amir_ResponseBody)} or {@code <tag>_onError(String, int)}. */
	public void Get(String tag, String url, Map<?, ?> queries) {
		HttpUrl.Builder u = resolve(url).newBuilder();
		for (Map.Entry<?, ?> e : queries.entrySet())
			u.addQueryParameter(String.valueOf(e.getKey()), String.valueOf(e.getValue()));
		text(tag, url, request(u.build()).build());
	}

	/** Posts the fields form-encoded; the same events as Get. */
	public void Post(String tag, String url, Map<?, ?> fields) {
		FormBody.Builder form = new FormBody.Builder();
		for (Map.Entry<?, ?> e : fields.entrySet())
			form.add(String.valueOf(e.getKey()), String.valueOf(e.getValue()));
		text(tag, url, request(resolve(url)).post(form.build()).build());
	}

	private void text(String tag, String url, Request req) {
		Object sender = sender();
		start(url, req, false, new Reply() {
			public void done(Object result) {
				raise(sender, tag + "_onNext", new Amir_ResponseBody((String) result));
			}

			public void failed(String message, int statusCode) {
				raise(sender, tag + "_onError", message, statusCode);
			}
		});
	}

	/**
	 * Saves the body in the cache folder, raising {@code <tag>_onProgress(id, percent, downloaded, total)},
	 * then {@code <tag>_onSucess(id, dir, fileName, fileSize)} or {@code <tag>_onError(String, int)}; id is the url.
	 */
	public void Download(String tag, String url) {
		Object sender = sender();
		start(url, request(resolve(url)).build(), true, new Reply() {
			public void done(Object result) {
				File f = (File) result;
				raise(sender, tag + "_onSucess", url, f.getParent(), f.getName(), f.length());
			}

			public void failed(String message, int statusCode) {
				raise(sender, tag + "_onError", message, statusCode);
			}

			public void progress(int percent, long current, long total) {
				raise(sender, tag + "_onProgress", url, percent, current, total);
			}
		});
	}

	Object sender() {
		return Sender == null ? this : Sender;
	}

	void raise(Object sender, String event, Object... args) {
		ba.raiseEvent2(sender, true, event, false, args);
	}

	HttpUrl resolve(String url) {
		HttpUrl u = builder.baseUrl == null ? HttpUrl.parse(url) : HttpUrl.get(builder.baseUrl).resolve(url);
		if (u == null)
			throw new IllegalArgumentException("Bad URL: " + url);
		return u;
	}

	Request.Builder request(HttpUrl url) {
		Request.Builder rb = new Request.Builder().url(url);
		if (builder.addHeaders && SetHeaders != null) {
			for (Map.Entry<?, ?> e : SetHeaders.entrySet())
				rb.addHeader(String.valueOf(e.getKey()), String.valueOf(e.getValue()));
		}
		return rb;
	}

	/** Runs the call on OkHttp's threads; its report is posted to the main looper (a cancelled call reports a failure, as OkHttp does). */
	void start(String url, Request req, boolean toFile, Reply reply) {
		Call call = client.newCall(req);
		Amir_RetrofitManager.Entry entry = manager == null ? null : manager.add(url, call);
		call.enqueue(new Callback() {
			public void onFailure(Call c, IOException ex) {
				if (entry != null)
					entry.done = true;
				post(c, () -> reply.failed(String.valueOf(ex.getMessage()), 0));
			}

			public void onResponse(Call c, Response res) {
				Object result;
				try (res) {
					result = !res.isSuccessful() ? null : toFile ? save(c, res, reply) : res.body().string();
				} catch (IOException ex) {
					onFailure(c, ex);
					return;
				}
				if (entry != null)
					entry.done = true;
				if (result == null)
					post(c, () -> reply.failed("HTTP " + res.code(), res.code()));
				else
					post(c, () -> reply.done(result));
			}
		});
	}

	private static void post(Call call, Runnable r) {
		BA.handler.post(r);
	}

	/** Streams the body into the cache folder under the URL's last path segment, reporting each new percent. */
	private static File save(Call call, Response res, Reply reply) throws IOException {
		List<String> segments = call.request().url().pathSegments();
		String name = segments.get(segments.size() - 1);
		File f = new File(BA.applicationContext.getCacheDir(), name.isEmpty() ? "download" : name);
		long total = res.body().contentLength(), current = 0;
		int last = -1;
		try (InputStream in = res.body().byteStream(); OutputStream out = new FileOutputStream(f)) {
			byte[] buf = new byte[8192];
			for (int n; (n = in.read(buf)) != -1;) {
				out.write(buf, 0, n);
				current += n;
				int percent = total > 0 ? (int) (current * 100 / total) : 0;
				if (percent != last) {
					last = percent;
					long cur = current;
					post(call, () -> reply.progress(percent, cur, total));
				}
			}
		}
		if (last != 100) {
			long size = current;
			post(call, () -> reply.progress(100, size, size));
		}
		return f;
	}
}
