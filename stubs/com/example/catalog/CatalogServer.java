/* Stand-in for the app catalogue server at http://catalog.example/apps.xml, which can't be reached
 * here: a small HTTP server on loopback, on a free port, serving a feed of five apps in the form
 * that AppListParser reads, and the icon that each names (a solid square of its own colour). Its
 * start points the JVM's http.proxyHost / http.proxyPort at it, so the app keeps its feed URL. */
package com.example.catalog;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

import javax.imageio.ImageIO;

public final class CatalogServer {
	public static final String[] NAMES = { "Rose Garden", "Starry Night", "Ocean Waves", "Snow Fall", "Autumn Leaves" };
	private static final int[] COLORS = { 0xE53935, 0x3949AB, 0x039BE5, 0xECEFF1, 0xEF6C00 };

	private final HttpServer server;
	private volatile String feed = feed(NAMES.length);

	private CatalogServer() throws IOException {
		server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
		server.createContext("/", this::handle);
		server.start();
	}

	public static CatalogServer start() throws IOException {
		CatalogServer catalog = new CatalogServer();
		System.setProperty("http.proxyHost", catalog.server.getAddress().getHostString());
		System.setProperty("http.proxyPort", String.valueOf(catalog.server.getAddress().getPort()));
		return catalog;
	}

	public void stop() {
		System.clearProperty("http.proxyHost");
		System.clearProperty("http.proxyPort");
		server.stop(0);
	}

	/** Serves the given feed from now on, in place of the five apps. */
	public void setFeed(String feed) {
		this.feed = feed;
	}

	/** The feed of the first count apps. */
	public static String feed(int count) {
		StringBuilder xml = new StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<apps>\n");
		for (int i = 0; i < count; i++) {
			xml.append("  <app>\n    <name>").append(NAMES[i]).append("</name>\n")
					.append("    <url>").append(url(i)).append("</url>\n")
					.append("    <image>http://catalog.example/icons/app").append(i).append(".png</image>\n  </app>\n");
		}
		return xml.append("</apps>\n").toString();
	}

	public static String url(int index) {
		return "market://details?id=com.example.app" + index;
	}

	private void handle(HttpExchange exchange) throws IOException {
		String path = exchange.getRequestURI().getPath();
		byte[] body = null;
		String type = "image/png";
		if (path.equals("/apps.xml")) {
			body = feed.getBytes(StandardCharsets.UTF_8);
			type = "text/xml; charset=utf-8";
		} else if (path.matches("/icons/app[0-9]+\\.png")) {
			int index = Integer.parseInt(path.replaceAll("\\D", ""));
			if (index < COLORS.length) {
				body = icon(COLORS[index]);
			}
		}
		exchange.getResponseHeaders().set("Content-Type", type);
		exchange.sendResponseHeaders(body == null ? 404 : 200, body == null ? -1 : body.length);
		try (OutputStream out = exchange.getResponseBody()) {
			if (body != null) {
				out.write(body);
			}
		}
	}

	private static byte[] icon(int color) throws IOException {
		BufferedImage image = new BufferedImage(48, 48, BufferedImage.TYPE_INT_RGB);
		for (int y = 0; y < 48; y++) {
			for (int x = 0; x < 48; x++) {
				image.setRGB(x, y, color);
			}
		}
		ByteArrayOutputStream png = new ByteArrayOutputStream();
		ImageIO.write(image, "png", png);
		return png.toByteArray();
	}
}
