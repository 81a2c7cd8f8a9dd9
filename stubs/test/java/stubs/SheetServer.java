// Stands in for the rate-sheet service (gsx2json) for the tests and the start (not the app's code).
// It serves a CSV sheet as that service's JSON with columns=false, {"rows":[{header: cell, ...}]},
// numbers as JSON numbers. It listens on 127.0.0.1 as an HTTP proxy: with http.proxyHost and
// http.proxyPort pointing at it (proxy()), HttpURLConnection sends it the app's GET in proxy form.
package stubs;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;

public class SheetServer {
	private final HttpServer server;
	private final byte[] json;

	private SheetServer(String csv) throws IOException {
		json = toJson(csv).getBytes(StandardCharsets.UTF_8);
		server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
		server.createContext("/", this::answer);
		server.start();
	}

	public static SheetServer start(String csvText) throws IOException {
		return new SheetServer(csvText);
	}

	public static SheetServer start(InputStream csv) throws IOException {
		return new SheetServer(new String(csv.readAllBytes(), StandardCharsets.UTF_8));
	}

	public int port() {
		return server.getAddress().getPort();
	}

	/** Sends this JVM's plain-HTTP requests through this server. */
	public SheetServer proxy() {
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", String.valueOf(port()));
		return this;
	}

	/** Stops the server and drops the proxy settings. */
	public void stop() {
		System.clearProperty("http.proxyHost");
		System.clearProperty("http.proxyPort");
		server.stop(0);
	}

	private void answer(HttpExchange exchange) throws IOException {
		String query = exchange.getRequestURI().getRawQuery();
		boolean sheet = exchange.getRequestURI().getPath().equals("/api") && query != null
				&& Arrays.asList(query.split("&")).contains("columns=false");
		byte[] body = sheet ? json : "{\"error\":\"not found\"}".getBytes(StandardCharsets.UTF_8);
		exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
		exchange.sendResponseHeaders(sheet ? 200 : 404, body.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(body);
		}
	}

	static String toJson(String csv) {
		String[] lines = csv.split("\r?\n");
		String[] header = lines[0].split(",", -1);
		StringBuilder json = new StringBuilder("{\"rows\":[");
		for (int r = 1; r < lines.length; r++) {
			if (lines[r].isEmpty()) continue;
			String[] cells = lines[r].split(",", -1);
			json.append(json.charAt(json.length() - 1) == '[' ? "{" : ",{");
			for (int c = 0; c < header.length; c++) {
				String cell = c < cells.length ? cells[c].trim() : "";
				json.append(c == 0 ? "" : ",").append(quote(header[c].trim())).append(':')
						.append(cell.matches("-?(0|[1-9]\\d*)(\\.\\d+)?") ? cell : quote(cell));
			}
			json.append('}');
		}
		return json.append("]}").toString();
	}

	private static String quote(String s) {
		StringBuilder q = new StringBuilder("\"");
		for (char ch : s.toCharArray()) {
			if (ch == '"' || ch == '\\') q.append('\\').append(ch);
			else if (ch < 0x20) q.append(String.format("\\u%04x", (int) ch));
			else q.append(ch);
		}
		return q.append('"').toString();
	}
}
