// Stand-in for the sylavio Retrofit library's Builder (no registry serves it): configures an OkHttp client
// and holds the host mapping that points named hosts at this machine.
package sylavio.retrofit;

import anywheresoftware.b4a.BA;

import java.io.IOException;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.ConnectionSpec;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class Builder {
	/** System property "host=address:port,host2=address:port": requests to a listed host go to http://address:port. */
	public static final String HOSTS = "retrofit.hosts";

	OkHttpClient.Builder okhttp;
	String baseUrl;
	boolean addHeaders;

	public Builder Initialize(BA ba) {
		okhttp = client();
		return this;
	}

	public Builder baseUrl(String url) {
		baseUrl = url;
		return this;
	}

	public void connectTimeout(int ms) {
		okhttp.connectTimeout(ms, TimeUnit.MILLISECONDS);
	}

	public void writeTimeout(int ms) {
		okhttp.writeTimeout(ms, TimeUnit.MILLISECONDS);
	}

	public void OkHttpTLSCompat() {
		okhttp.connectionSpecs(List.of(ConnectionSpec.MODERN_TLS, ConnectionSpec.COMPATIBLE_TLS, ConnectionSpec.CLEARTEXT));
	}

	/** "ADD": the Retrofit's SetHeaders are added to each request. */
	public void HeaderRuntime(String mode) {
		addHeaders = "ADD".equals(mode);
	}

	public void FollowRedirects(boolean follow) {
		okhttp.followRedirects(follow);
	}

	public void FollowSslRedirects(boolean follow) {
		okhttp.followSslRedirects(follow);
	}

	/** One result per call: OkHttp does not silently retry a failed connection. */
	public void SingleEventCallAdapterFactory(boolean single) {
		okhttp.retryOnConnectionFailure(!single);
	}

	/** Sets the host mapping (see {@link #HOSTS}). */
	public static void SetHosts(String mapping) {
		System.setProperty(HOSTS, mapping);
	}

	/** A client builder that applies the host mapping, read at each request. */
	public static OkHttpClient.Builder client() {
		return new OkHttpClient.Builder().addInterceptor(Builder::mapHost);
	}

	private static Response mapHost(Interceptor.Chain chain) throws IOException {
		Request req = chain.request();
		for (String pair : System.getProperty(HOSTS, "").split(",")) {
			if (!pair.startsWith(req.url().host() + "="))
				continue;
			String to = pair.substring(pair.indexOf('=') + 1).trim();
			int colon = to.lastIndexOf(':');
			HttpUrl url = req.url().newBuilder().scheme("http").host(to.substring(0, colon))
					.port(Integer.parseInt(to.substring(colon + 1))).build();
			return chain.proceed(req.newBuilder().url(url).build());
		}
		return chain.proceed(req);
	}
}
