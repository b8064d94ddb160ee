package backend;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

/**
 * Stand-in for the app's backend (its real servers can't be had): one small HTTP server that answers every host name
 * the app calls (the hosts file stubs/hosts points them at this machine). The data lives in memory, seeded from
 * the files of stubs/server/seed/; each endpoint does its work on it and answers in the app's shape
 * {"header":{"state":"0000","msg":...},"data":...}. Endpoints are found by the path after the API's base folder
 * (e.g. "regUser/login.htm"), whatever the host, as the app calls one API under several host names. The app's https
 * calls are answered on port 443 with the certificate of stubs/server/backend.p12, which the test JVM trusts (pom's
 * argLine). The pictures it receives, and the seed's (one placeholder), are answered at the URLs it hands out.
 */
public class BackendServer {

	/** An endpoint: reads the request's parameters, works on the store, returns the reply. */
	public interface Endpoint {
		Object handle(Map<String, String> params, Store store);
	}

	public static final String OK = "0000";
	private static final Gson gson = new Gson();

	private final Store store;
	private final Map<String, Endpoint> endpoints = new HashMap<String, Endpoint>();
	private HttpServer server;
	private HttpsServer https;

	public BackendServer(Store store) {
		this.store = store;
		Endpoints.registerAll(this);
	}

	public Store store() {
		return store;
	}

	public void register(String path, Endpoint endpoint) {
		endpoints.put(path, endpoint);
	}

	/**
	 * Starts serving at the given port (80 for the app's URLs) of this machine's address from the setting
	 * backend.address (127.0.0.1 unless given; the hosts file must point the app's host names at the same), and https
	 * at port 443 of the same address.
	 */
	public BackendServer start(int port) throws IOException {
		String address = System.getProperty("backend.address", "127.0.0.1");
		server = HttpServer.create(new InetSocketAddress(address, port), 50);
		server.createContext("/", this::serve);
		server.start();
		https = HttpsServer.create(new InetSocketAddress(address, 443), 50);
		https.setHttpsConfigurator(new HttpsConfigurator(certificate()));
		https.createContext("/", this::serve);
		https.start();
		return this;
	}

	/** The TLS context with the stand-in's key and certificate (stubs/server/backend.p12, password "backend"). */
	private static SSLContext certificate() throws IOException {
		char[] password = "backend".toCharArray();
		try (InputStream in = Files.newInputStream(Paths.get(System.getProperty("backend.keystore", "stubs/server/backend.p12")))) {
			KeyStore keys = KeyStore.getInstance("PKCS12");
			keys.load(in, password);
			KeyManagerFactory managers = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
			managers.init(keys, password);
			SSLContext context = SSLContext.getInstance("TLS");
			context.init(managers.getKeyManagers(), null, null);
			return context;
		} catch (GeneralSecurityException e) {
			throw new IOException("can't use the stand-in's certificate", e);
		}
	}

	public void stop() {
		if (server != null) {
			server.stop(0);
			https.stop(0);
			server = null;
		}
	}

	private void serve(HttpExchange exchange) throws IOException {
		String path = exchange.getRequestURI().getPath();
		Endpoint endpoint = find(path);
		byte[] body;
		int status = 200;
		String contentType = "application/json;charset=UTF-8";
		byte[] picture = path.contains("/img/") ? store.picture(path.substring(path.lastIndexOf('/') + 1)) : null;
		if (picture != null) {
			body = picture;
			contentType = "image/*";
		} else if (endpoint == null) {
			status = 404;
			body = ("no such endpoint: " + path).getBytes(StandardCharsets.UTF_8);
		} else {
			Map<String, String> params = new LinkedHashMap<String, String>();
			parseForm(exchange.getRequestURI().getRawQuery(), params);
			byte[] in = readAll(exchange.getRequestBody());
			String type = exchange.getRequestHeaders().getFirst("Content-Type");
			if (type != null && type.startsWith("multipart/form-data")) {
				parseMultipart(in, type, params, store);
			} else if (in.length > 0) {
				parseForm(new String(in, StandardCharsets.UTF_8), params);
			}
			// the request's Basic-auth credentials, for the endpoints that check them
			String authorization = exchange.getRequestHeaders().getFirst("Authorization");
			if (authorization != null) {
				params.put("Authorization", authorization);
			}
			Object reply;
			synchronized (store) {
				reply = endpoint.handle(params, store);
			}
			if (reply instanceof Unauthorized) {
				status = 401;
				exchange.getResponseHeaders().set("WWW-Authenticate", "Basic realm=\"" + ((Unauthorized) reply).realm + "\"");
				reply = "unauthorized";
			}
			body = (reply instanceof String ? (String) reply : gson.toJson(reply)).getBytes(StandardCharsets.UTF_8);
		}
		exchange.getResponseHeaders().set("Content-Type", contentType);
		exchange.sendResponseHeaders(status, body.length);
		OutputStream out = exchange.getResponseBody();
		out.write(body);
		out.close();
	}

	/** The endpoint whose path ends the request's path. */
	private Endpoint find(String path) {
		for (Map.Entry<String, Endpoint> entry : endpoints.entrySet()) {
			if (path.endsWith("/" + entry.getKey())) {
				return entry.getValue();
			}
		}
		return null;
	}

	private static byte[] readAll(InputStream in) throws IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buffer = new byte[8192];
		for (int n; (n = in.read(buffer)) > 0;) {
			out.write(buffer, 0, n);
		}
		return out.toByteArray();
	}

	private static void parseForm(String form, Map<String, String> params) {
		if (form == null || form.isEmpty()) {
			return;
		}
		for (String pair : form.split("&")) {
			int eq = pair.indexOf('=');
			String key = eq < 0 ? pair : pair.substring(0, eq);
			String value = eq < 0 ? "" : pair.substring(eq + 1);
			params.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
		}
	}

	/** Multipart text fields become parameters; a file field's value is its file name, its bytes kept as a picture. */
	private static void parseMultipart(byte[] body, String type, Map<String, String> params, Store store) {
		String boundary = "--" + type.substring(type.indexOf("boundary=") + 9).replace("\"", "");
		String text = new String(body, StandardCharsets.ISO_8859_1);
		for (String part : text.split(java.util.regex.Pattern.quote(boundary))) {
			int headerEnd = part.indexOf("\r\n\r\n");
			if (headerEnd < 0) {
				continue;
			}
			String headers = part.substring(0, headerEnd);
			java.util.regex.Matcher name = java.util.regex.Pattern.compile("name=\"([^\"]*)\"").matcher(headers);
			if (!name.find()) {
				continue;
			}
			java.util.regex.Matcher file = java.util.regex.Pattern.compile("filename=\"([^\"]*)\"").matcher(headers);
			String value = part.substring(headerEnd + 4);
			if (value.endsWith("\r\n")) {
				value = value.substring(0, value.length() - 2);
			}
			if (file.find()) {
				params.put(name.group(1), file.group(1));
				store.pictures.put(file.group(1), value.getBytes(StandardCharsets.ISO_8859_1));
			} else {
				params.put(name.group(1), new String(value.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
			}
		}
	}

	/** A refusal of a request without the right Basic-auth credentials: 401 with the realm's challenge. */
	public static class Unauthorized {
		final String realm;

		public Unauthorized(String realm) {
			this.realm = realm;
		}
	}

	/** A bare {state, msg}: the header of a reply, and the whole of some. */
	public static JsonObject header(String state, String msg) {
		JsonObject header = new JsonObject();
		header.addProperty("state", state);
		header.addProperty("msg", msg);
		return header;
	}

	/** A reply in the app's shape. */
	public static JsonObject reply(String state, String msg, Object data) {
		JsonObject reply = new JsonObject();
		reply.add("header", header(state, msg));
		if (data != null) {
			reply.add("data", data instanceof JsonElement ? (JsonElement) data : gson.toJsonTree(data));
		}
		return reply;
	}

	public static JsonObject ok(Object data) {
		return reply(OK, "成功", data);
	}

	public static JsonObject fail(String msg) {
		return reply("0001", msg, null);
	}

	/** One page of a list, as {resultsList, totalPage, totalRecord, curPageNO, pageSize}. */
	public static JsonObject page(JsonArray all, Map<String, String> params) {
		int size = parseInt(params.get("countPerPages"), 20);
		int number = Math.max(1, parseInt(params.get("pageNumbers"), 1));
		JsonArray list = new JsonArray();
		for (int i = (number - 1) * size; i < Math.min(all.size(), number * size); i++) {
			list.add(all.get(i));
		}
		JsonObject page = new JsonObject();
		page.add("resultsList", list);
		page.addProperty("totalPage", String.valueOf((all.size() + size - 1) / size));
		page.addProperty("totalRecord", String.valueOf(all.size()));
		page.addProperty("curPageNO", String.valueOf(number));
		page.addProperty("pageSize", String.valueOf(size));
		return page;
	}

	/** The payment service's order string for a trade, as the app hands it to the payment service. */
	public static String paymentOrder(String tradeNo, String subject, String body, String fee, String notifyUrl) {
		return "out_trade_no=\"" + tradeNo + "\"" + "&subject=\"" + subject + "\"" + "&body=\"" + body + "\""
				+ "&total_fee=\"" + fee + "\"" + "&notify_url=\"" + notifyUrl + "\""
				+ "&service=\"mobile.securitypay.pay\"&payment_type=\"1\"&_input_charset=\"utf-8\"";
	}

	/** Whether the payment service's notice reports the trade paid. */
	public static boolean tradePaid(Map<String, String> notice) {
		String status = notice.get("trade_status");
		return "TRADE_SUCCESS".equals(status) || "TRADE_FINISHED".equals(status);
	}

	/** The rows ordered by the numeric (time) field, largest (newest) first. */
	public static JsonArray newestFirst(JsonArray rows, String field) {
		List<JsonElement> list = new ArrayList<JsonElement>();
		rows.forEach(list::add);
		list.sort((a, b) -> Long.compare(b.getAsJsonObject().get(field).getAsLong(), a.getAsJsonObject().get(field).getAsLong()));
		JsonArray sorted = new JsonArray();
		list.forEach(sorted::add);
		return sorted;
	}

	public static int parseInt(String text, int fallback) {
		try {
			return Integer.parseInt(text.trim());
		} catch (RuntimeException e) {
			return fallback;
		}
	}

	/** Loads the seed data file and starts on port 80, or the port given: the stand-in on its own. */
	public static void main(String[] args) throws IOException {
		int port = args.length > 0 ? Integer.parseInt(args[0]) : 80;
		new BackendServer(Store.seeded()).start(port);
		System.out.println("backend stand-in on " + System.getProperty("backend.address", "127.0.0.1") + ":" + port);
	}

	/** The in-memory data: named tables of JSON objects, seeded from the files of stubs/server/seed/. */
	public static class Store {
		private final JsonObject tables;
		/** The pictures by name, as the URLs under img/ end (read by the server's threads outside the store's lock). */
		private final Map<String, byte[]> pictures = new java.util.concurrent.ConcurrentHashMap<String, byte[]>();
		private long nextId = 1000;

		public Store(JsonObject tables) {
			this.tables = tables;
		}

		/**
		 * The tables of every seed file, a table named in several files holding the rows of all; each picture URL
		 * of the seed answers the placeholder picture.png.
		 */
		public static Store seeded() {
			Path folder = Paths.get(System.getProperty("backend.seed", "stubs/server/seed"));
			Store store = new Store(new JsonObject());
			try (java.util.stream.Stream<Path> files = Files.list(folder)) {
				byte[] placeholder = Files.readAllBytes(folder.resolve("picture.png"));
				for (Path seed : (Iterable<Path>) files.filter(file -> file.toString().endsWith(".json")).sorted()::iterator) {
					String text = Files.readString(seed, StandardCharsets.UTF_8);
					for (Map.Entry<String, JsonElement> table : JsonParser.parseString(text).getAsJsonObject().entrySet()) {
						store.table(table.getKey()).addAll(table.getValue().getAsJsonArray());
					}
					java.util.regex.Matcher picture = java.util.regex.Pattern.compile("/img/([^\"]+)\"").matcher(text);
					while (picture.find()) {
						store.pictures.put(picture.group(1), placeholder);
					}
				}
			} catch (IOException e) {
				throw new IllegalStateException("can't read the seed data in " + folder.toAbsolutePath(), e);
			}
			return store;
		}

		/** The table of that name, made empty when it isn't there. */
		public JsonArray table(String name) {
			if (!tables.has(name)) {
				tables.add(name, new JsonArray());
			}
			return tables.getAsJsonArray(name);
		}

		/** The first row of the table whose field has the value, or null. */
		public JsonObject find(String table, String field, String value) {
			for (JsonElement row : table(table)) {
				JsonObject object = row.getAsJsonObject();
				if (object.has(field) && object.get(field).getAsString().equals(value)) {
					return object;
				}
			}
			return null;
		}

		/** The rows of the table whose field has the value. */
		public JsonArray filter(String table, String field, String value) {
			JsonArray rows = new JsonArray();
			for (JsonElement row : table(table)) {
				JsonObject object = row.getAsJsonObject();
				if (object.has(field) && object.get(field).getAsString().equals(value)) {
					rows.add(object);
				}
			}
			return rows;
		}

		/** The picture of that name (its sizes that the app asks for, "_200" and "_50", the same picture), or null. */
		public byte[] picture(String name) {
			return pictures.get(name.replaceFirst("_(200|50)$", ""));
		}

		public String newId() {
			return String.valueOf(nextId++);
		}
	}
}
