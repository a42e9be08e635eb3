// Stand-in for web sites and for the favicon service at www.google.com/s2/favicons, which can't be reached here:
// a small HTTP server on 127.0.0.1 port 80. /favicon.ico answers the icon of the site that the Host header names,
// and /s2/favicons?domain=D the icon of site D, each from stubs/host/sites/<site>/favicon.ico, or 404 when the
// site has none. The hosts file stubs/host/hosts, given to the test JVM, points those names at this machine.
package web;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;

public class WebStandIn {
	private static final File SITES = new File("stubs/host/sites");
	private final HttpServer server;

	public WebStandIn() throws IOException {
		server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 80), 0);
		server.createContext("/", this::answer);
	}

	public void start() {
		server.start();
	}

	public void stop() {
		server.stop(0);
	}

	private void answer(HttpExchange exchange) throws IOException {
		String path = exchange.getRequestURI().getPath();
		String query = exchange.getRequestURI().getQuery();
		String site = null;
		if (path.equals("/favicon.ico")) {
			site = exchange.getRequestHeaders().getFirst("Host").replaceFirst(":\\d+$", "");
		} else if (path.equals("/s2/favicons") && query != null) {
			for (String parameter : query.split("&")) {
				if (parameter.startsWith("domain=")) {
					site = parameter.substring("domain=".length());
				}
			}
		}
		File icon = new File(new File(SITES, String.valueOf(site)), "favicon.ico");
		if (site == null || !icon.isFile()) {
			exchange.sendResponseHeaders(404, -1);
			exchange.close();
			return;
		}
		byte[] body = Files.readAllBytes(icon.toPath());
		exchange.getResponseHeaders().set("Content-Type", "image/x-icon");
		exchange.sendResponseHeaders(200, body.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(body);
		}
	}
}
