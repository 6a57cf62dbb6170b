// Stand-in for the Instagram hosts (www, i., the CDN) and the log server: a MockWebServer answering from a folder.
// Rule: a request whose query has "__a=1" gets <folder>/<path without leading and trailing "/", "/" -> "_">.json
// (/p/ABC/?__a=1&__d=dis -> p_ABC.json; /api/v1/feed/user/1/reel_media/?__a=1 -> api_v1_feed_user_1_reel_media.json);
// a POST gets 200 "ok"; any other request gets <folder>/<last path segment> (/v/t51/x.jpg?stp=1 -> x.jpg).
// A missing file gets 404.
package instahost;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

import okhttp3.HttpUrl;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okio.Buffer;
import sylavio.retrofit.Builder;

public class InstagramHost {
	public static final String[] HOSTS = {"www.instagram.com", "i.instagram.com", "instagram.fmct5-1.fna.fbcdn.net", "logs.example"};

	/** Starts the server on a free port and maps every host in HOSTS to it (Builder.SetHosts). */
	public static MockWebServer start(File folder) throws IOException {
		MockWebServer server = new MockWebServer();
		server.setDispatcher(new Dispatcher() {
			public MockResponse dispatch(RecordedRequest req) {
				return reply(folder, req);
			}
		});
		server.start();
		StringBuilder map = new StringBuilder();
		for (String host : HOSTS)
			map.append(map.length() == 0 ? "" : ",").append(host).append('=').append(server.getHostName()).append(':').append(server.getPort());
		Builder.SetHosts(map.toString());
		return server;
	}

	static MockResponse reply(File folder, RecordedRequest req) {
		if ("POST".equals(req.getMethod()))
			return new MockResponse().setBody("ok");
		HttpUrl url = req.getRequestUrl();
		String path = url.encodedPath().replaceAll("^/+|/+$", "");
		boolean json = url.encodedQuery() != null && url.encodedQuery().contains("__a=1");
		File f = new File(folder, json ? path.replace('/', '_') + ".json" : path.substring(path.lastIndexOf('/') + 1));
		try {
			return new MockResponse().setBody(new Buffer().write(Files.readAllBytes(f.toPath())));
		} catch (IOException e) {
			return new MockResponse().setResponseCode(404).setBody("not found: " + f.getName());
		}
	}
}
