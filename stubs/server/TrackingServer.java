/*
 * Small working replacement of the tracking server that the app talks to: it answers
 * GET .../gpsgate.aspx?username=..&pw=.. with "OK" for a known account whose pw is the protocol's
 * encoding of its password, else "ERROR Wrong username or password", and records the positions
 * that come with a known account.
 *
 * Run: java stubs/server/TrackingServer.java PORT user:password ...
 * Point the app at it with -Dhttp.proxyHost=127.0.0.1 -Dhttp.proxyPort=PORT.
 */
package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class TrackingServer {

	private final Map<String, String> accounts = new HashMap<String, String>();
	private final List<Map<String, String>> positions = new CopyOnWriteArrayList<Map<String, String>>();
	private final HttpServer http;

	/** port 0 takes a free port. Each account is user:password. */
	public TrackingServer(int port, String... userPasswords) throws IOException {
		for (String account : userPasswords) {
			int colon = account.indexOf(':');
			accounts.put(account.substring(0, colon), account.substring(colon + 1));
		}
		http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		http.createContext("/", this::handle);
		http.start();
	}

	public static void main(String[] args) throws IOException {
		TrackingServer server = new TrackingServer(Integer.parseInt(args[0]),
				Arrays.copyOfRange(args, 1, args.length));
		System.out.println("tracking server on port " + server.port());
	}

	public int port() {
		return http.getAddress().getPort();
	}

	/** The positions received so far, each as its query fields. */
	public List<Map<String, String>> positions() {
		return positions;
	}

	public void stop() {
		http.stop(0);
	}

	private void handle(HttpExchange exchange) throws IOException {
		if (!exchange.getRequestURI().getPath().endsWith("/gpsgate.aspx")) {
			exchange.sendResponseHeaders(404, -1);
			exchange.close();
			return;
		}
		Map<String, String> query = parseQuery(exchange.getRequestURI().getRawQuery());
		String password = accounts.get(query.get("username"));
		boolean known = password != null && invert(password).equals(query.get("pw"));
		if (known && query.containsKey("longitude")) {
			positions.add(query);
			System.out.println("position " + query);
		}
		byte[] answer = (known ? "OK" : "ERROR Wrong username or password").getBytes("UTF-8");
		exchange.sendResponseHeaders(200, answer.length);
		OutputStream body = exchange.getResponseBody();
		body.write(answer);
		body.close();
	}

	private static Map<String, String> parseQuery(String rawQuery) throws IOException {
		Map<String, String> query = new HashMap<String, String>();
		if (rawQuery != null) {
			for (String pair : rawQuery.split("&")) {
				int equals = pair.indexOf('=');
				if (equals > 0) {
					query.put(URLDecoder.decode(pair.substring(0, equals), "UTF-8"),
							URLDecoder.decode(pair.substring(equals + 1), "UTF-8"));
				}
			}
		}
		return query;
	}

	/** The protocol's password encoding: reversed, digits and letters mirrored, letter case swapped, others dropped. */
	static String invert(String text) {
		StringBuilder inverted = new StringBuilder();
		for (int i = text.length() - 1; i >= 0; i--) {
			char c = text.charAt(i);
			if (c >= '0' && c <= '9') {
				inverted.append((char) ('9' - (c - '0')));
			} else if (c >= 'a' && c <= 'z') {
				inverted.append((char) ('Z' - (c - 'a')));
			} else if (c >= 'A' && c <= 'Z') {
				inverted.append((char) ('z' - (c - 'A')));
			}
		}
		return inverted.toString();
	}
}
