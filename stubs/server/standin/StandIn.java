/*
 * Stand-in of the platform's servers (test class path only, not in the app): the HTTP API at ApiConstants.BASE_URL
 * and the other hosts that the app names, on 127.0.0.1 (HTTPS on 443, plain HTTP on 80; stubs/hosts points the names
 * here). It keeps the platform in memory (Platform) and does the real work of each call; each part of the API is a
 * class of this package that adds its routes in register().
 */
package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.KeyStore;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

import org.json.JSONObject;

public final class StandIn {
	/** One call: what the route needs of the request. */
	public static final class Call {
		public final String host, path, body;
		public final Map<String, String> query = new HashMap<String, String>();
		public final JSONObject json;

		Call(String host, String path, String rawQuery, String body) throws Exception {
			this.host = host;
			this.path = path;
			this.body = body;
			if (rawQuery != null) {
				for (String pair : rawQuery.split("&")) {
					int eq = pair.indexOf('=');
					if (eq > 0) {
						query.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
					}
				}
			}
			JSONObject parsed;
			try {
				parsed = new JSONObject(body);
			} catch (Exception e) {
				parsed = new JSONObject();
			}
			json = parsed;
		}

		public String param(String name) {
			String value = json.optString(name, null);
			return value != null && !json.isNull(name) ? value : query.get(name);
		}

		/** The logged-in account of the call's token, or null. */
		public Platform.Account account() {
			return platform.byToken(query.get("token"));
		}
	}

	public interface Route {
		/** Returns a JSONObject (sent as JSON), a String (sent as an HTML page) or a byte[] (sent as a PNG image). */
		Object handle(Call call) throws Exception;
	}

	static final Map<String, Route> routes = new ConcurrentHashMap<String, Route>();
	public static volatile Platform platform = new Platform();
	private static boolean started;
	private static final AtomicInteger busy = new AtomicInteger();
	private static volatile long lastActive;

	public static JSONObject reply(String code, String message, Object data) throws Exception {
		JSONObject status = new JSONObject().put("error_code", code).put("error_message", message);
		return new JSONObject().put("status", status).put("data", data == null ? JSONObject.NULL : data);
	}

	public static JSONObject ok(Object data) throws Exception {
		return reply("0", "成功", data);
	}

	/** Routes are keyed by path; a route of another host than BASE_URL's is keyed by host + path. */
	static void route(String key, Route route) {
		routes.put(key, route);
	}

	/**
	 * Starts the servers once for this JVM and gives every test a new, empty platform. Each Robolectric sandbox loads
	 * its own copy of this class: the servers live in the JVM's system properties and serve the copy of the sandbox
	 * whose test called reset() last.
	 */
	@SuppressWarnings("unchecked")
	public static synchronized void reset() throws Exception {
		platform = new Platform();
		AtomicReference<HttpHandler> serving = (AtomicReference<HttpHandler>) System.getProperties().get("standin");
		if (serving != null) {
			serving.set(StandIn::exchange);
		}
		if (started) {
			return;
		}
		started = true;
		// Resolve the names once here: the JVM keeps them (sun.net.inetaddr.ttl=-1), and a Volley dispatcher thread
		// that RequestQueue.start() has interrupted can't read the hosts file itself.
		for (String line : Files.readAllLines(Paths.get(System.getProperty("jdk.net.hosts.file")))) {
			InetAddress.getByName(line.split(" ")[1]);
		}
		LogonApi.register();
		InvestApi.register();
		ProjectApi.register();
		AccountApi.register();
		RecordApi.register();
		MessageApi.register();
		BankApi.register();
		AuthPluginServer.register();
		if (serving != null) {
			return;
		}
		serving = new AtomicReference<HttpHandler>(StandIn::exchange);
		System.getProperties().put("standin", serving);
		char[] pass = "standin".toCharArray();
		KeyStore keys = KeyStore.getInstance("JKS");
		try (InputStream in = new FileInputStream(System.getProperty("standin.keystore"))) {
			keys.load(in, pass);
		}
		KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
		kmf.init(keys, pass);
		SSLContext ssl = SSLContext.getInstance("TLS");
		ssl.init(kmf.getKeyManagers(), null, null);
		InetAddress here = InetAddress.getByName("www.lendingapp.example");
		HttpsServer https = HttpsServer.create(new InetSocketAddress(here, 443), 0);
		https.setHttpsConfigurator(new HttpsConfigurator(ssl));
		serve(https, serving);
		serve(HttpServer.create(new InetSocketAddress(here, 80), 0), serving);
	}

	private static void serve(HttpServer server, AtomicReference<HttpHandler> serving) {
		server.createContext("/", ex -> serving.get().handle(ex));
		server.setExecutor(Executors.newCachedThreadPool(r -> {
			Thread t = new Thread(r, "standin");
			t.setDaemon(true);
			return t;
		}));
		server.start();
	}

	/** True when no call has been under way for the given time: the app's replies have had time to arrive. */
	public static boolean quiet(long millis) {
		return busy.get() == 0 && System.currentTimeMillis() - lastActive >= millis;
	}

	private static void exchange(HttpExchange ex) {
		busy.incrementAndGet();
		lastActive = System.currentTimeMillis();
		try {
			ByteArrayOutputStream body = new ByteArrayOutputStream();
			ex.getRequestBody().transferTo(body);
			String host = ex.getRequestHeaders().getFirst("Host").replaceAll(":\\d+$", "");
			String path = ex.getRequestURI().getRawPath();
			Call call = new Call(host, path, ex.getRequestURI().getRawQuery(), body.toString("UTF-8"));
			Route route = routes.get(host.equals("www.lendingapp.example") ? path : host + path);
			Object result = route == null ? null : route.handle(call);
			byte[] out = result instanceof byte[] ? (byte[]) result
					: (result == null ? "not found" : result.toString()).getBytes(StandardCharsets.UTF_8);
			ex.getResponseHeaders().set("Content-Type", result instanceof byte[] ? "image/png"
					: (result instanceof String ? "text/html" : "application/json") + "; charset=utf-8");
			ex.sendResponseHeaders(result == null ? 404 : 200, out.length);
			try (OutputStream os = ex.getResponseBody()) {
				os.write(out);
			}
		} catch (Exception e) {
			e.printStackTrace();
			try {
				ex.sendResponseHeaders(500, -1);
			} catch (Exception ignored) {
			}
		} finally {
			ex.close();
			lastActive = System.currentTimeMillis();
			busy.decrementAndGet();
		}
	}
}
