// Stand-in for the sylavio Glide wrapper (no registry serves it): fetches an image link through OkHttp
// (with the HTTP stand-in's host mapping) and shows the decoded bitmap in an ImageView.
package ir.sylavio.retrofitglide;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;
import android.widget.ImageView;

import anywheresoftware.b4a.BA;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import sylavio.retrofit.Builder;

public class Amir_Glide {
	private OkHttpClient client;
	private String url;
	private RequestOptions options;

	/** Options applied when the image is shown. */
	public static class RequestOptions {
		ImageView.ScaleType scaleType;

		public RequestOptions Transform(Amir_GlideTransformation t) {
			scaleType = t.scaleType;
			return this;
		}
	}

	public Amir_Glide Initializer(BA ba) {
		client = Builder.client().build();
		return this;
	}

	/** Default options: none. */
	public Amir_Glide Default() {
		options = null;
		return this;
	}

	public Amir_Glide Load(String url) {
		this.url = url;
		return this;
	}

	public RequestOptions getRO() {
		return new RequestOptions();
	}

	public Amir_Glide Apply(RequestOptions options) {
		this.options = options;
		return this;
	}

	/** Loads in the background; a bad link or a failed load is logged and leaves the view as it is. */
	public void Into(ImageView view) {
		HttpUrl u = HttpUrl.parse(url);
		if (u == null) {
			Log.w("Glide", "Bad link: " + url);
			return;
		}
		ImageView.ScaleType scale = options == null ? null : options.scaleType;
		client.newCall(new Request.Builder().url(u).build()).enqueue(new Callback() {
			public void onFailure(Call call, IOException e) {
				Log.w("Glide", "Load failed: " + url, e);
			}

			public void onResponse(Call call, Response res) {
				try (res) {
					Bitmap bmp = res.isSuccessful() ? BitmapFactory.decodeStream(res.body().byteStream()) : null;
					if (bmp == null) {
						Log.w("Glide", "No image (HTTP " + res.code() + "): " + url);
						return;
					}
					BA.handler.post(() -> {
						if (scale != null)
							view.setScaleType(scale);
						view.setImageBitmap(bmp);
					});
				}
			}
		});
	}
}
