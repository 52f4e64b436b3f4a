/*
 * Stand-in for the shop backend that the app is a client of (the real one cannot be had here).
 * A small working replacement on the JDK's com.sun.net.httpserver: it listens on 127.0.0.1 at the
 * port of the app's base_url setting, answers the paths the client calls with the envelope
 * {code,message,msg,code_desc,error,data}, and keeps in memory what the client changes, starting
 * from seed.json beside it. The SMS gateway it stands for is this process's standard output; the
 * payment channel stays unpaid: only a test's own markPaid call turns an order paid.
 */
package stubserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

public class ShopServer {
	private final int port;
	private final Shop shop;
	private HttpServer http;

	public ShopServer(int port) {
		this.port = port;
		this.shop = new Shop("http://127.0.0.1:" + port + "/");
	}

	public void start() {
		try {
			http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		} catch (IOException e) {
			throw new IllegalStateException("cannot listen on 127.0.0.1:" + port, e);
		}
		http.createContext("/", this::handle);
		http.start();
	}

	public void stop() {
		if (http != null) {
			http.stop(0);
			http = null;
		}
	}

	/** Test hook: the last SMS code sent to that phone, or null. */
	public String lastCode(String mobile) {
		return shop.lastCode(mobile);
	}

	/** Test hook: the payment channel's confirmation, the only way an order becomes paid. */
	public void markPaid(String orderId) {
		shop.markPaid(orderId);
	}

	/** Test hook: the version that app/upgrade offers (the seed offers the app's own, 2.1.1). */
	public void setVersion(String version) {
		shop.setVersion(version);
	}

	/** Test hook: a row that the shop's staff enters into a table of seed.json (an article, a goods), as JSON. */
	public void add(String table, String json) {
		shop.add(table, json);
	}

	public static void main(String[] args) {
		int port = args.length > 0 ? Integer.parseInt(args[0]) : 18765;
		new ShopServer(port).start();
		System.out.println("shop stand-in listening on http://127.0.0.1:" + port + "/");
	}

	private void handle(HttpExchange ex) throws IOException {
		byte[] out;
		String type = "application/json; charset=utf-8";
		int status = 200;
		try {
			String path = ex.getRequestURI().getPath().replaceAll("^/+|/+$", "");
			Map<String, String> params = new HashMap<>();
			Map<String, byte[]> files = new HashMap<>();
			form(ex.getRequestURI().getRawQuery(), params);
			byte[] body = read(ex.getRequestBody());
			String ct = ex.getRequestHeaders().getFirst("Content-Type");
			if (ct != null && ct.startsWith("multipart/form-data")) {
				multipart(body, ct.replaceAll(".*boundary=\"?([^\";]+).*", "$1"), params, files);
			} else {
				form(new String(body, StandardCharsets.UTF_8), params);
			}
			if (path.startsWith("files/")) {
				out = shop.file(path.substring(6));
				if (out == null) {
					status = 404;
					out = new byte[0];
				}
				type = "image/jpeg";
			} else if (path.equals("page")) {
				type = "text/html; charset=utf-8";
				out = shop.page(params).getBytes(StandardCharsets.UTF_8);
			} else {
				out = shop.call(path, params, files).getBytes(StandardCharsets.UTF_8);
			}
		} catch (RuntimeException e) {
			out = "{\"code\":500,\"error\":500,\"message\":\"bad request\",\"msg\":\"bad request\",\"code_desc\":\"\"}"
					.getBytes(StandardCharsets.UTF_8);
		}
		ex.getResponseHeaders().set("Content-Type", type);
		ex.sendResponseHeaders(status, out.length == 0 ? -1 : out.length);
		try (OutputStream os = ex.getResponseBody()) {
			os.write(out);
		}
	}

	private static byte[] read(InputStream in) throws IOException {
		ByteArrayOutputStream buf = new ByteArrayOutputStream();
		byte[] b = new byte[8192];
		for (int n; (n = in.read(b)) > 0; ) {
			buf.write(b, 0, n);
		}
		return buf.toByteArray();
	}

	private static void form(String s, Map<String, String> into) throws IOException {
		if (s == null || s.isEmpty()) {
			return;
		}
		for (String pair : s.split("&")) {
			int eq = pair.indexOf('=');
			String k = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
			into.put(k, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
		}
	}

	/** Text parts go to params, file parts (those with a filename) to files. */
	private static void multipart(byte[] body, String boundary, Map<String, String> params, Map<String, byte[]> files) {
		String all = new String(body, StandardCharsets.ISO_8859_1);
		for (String part : all.split("--" + java.util.regex.Pattern.quote(boundary))) {
			int head = part.indexOf("\r\n\r\n");
			if (head < 0) {
				continue;
			}
			String headers = part.substring(0, head);
			String name = headers.replaceAll("(?s).*\\bname=\"([^\"]*)\".*", "$1");
			String value = part.substring(head + 4, part.endsWith("\r\n") ? part.length() - 2 : part.length());
			byte[] bytes = value.getBytes(StandardCharsets.ISO_8859_1);
			if (headers.contains("filename=")) {
				files.put(name, bytes);
			} else {
				params.put(name, new String(bytes, StandardCharsets.UTF_8));
			}
		}
	}
}
