/* Stand-in for the app catalogue server at https://catalog.example/apps.xml, which can't be reached
 * here: a small HTTPS server on loopback, on a free port, serving a feed of five apps in the form
 * that AppListParser reads, and the icon that each names (a solid square of its own colour). It
 * makes a self-signed certificate for catalog.example with the JDK's keytool. Its start points the
 * JVM's https.proxyHost / https.proxyPort at a loopback proxy that tunnels CONNECT to the server, and
 * the default SSL socket factory at one that trusts the certificate, so the app keeps its feed URL. */
package com.example.catalog;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.KeyStore;

import javax.imageio.ImageIO;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManagerFactory;

public final class CatalogServer {
	public static final String[] NAMES = { "Rose Garden", "Starry Night", "Ocean Waves", "Snow Fall", "Autumn Leaves" };
	private static final int[] COLORS = { 0xE53935, 0x3949AB, 0x039BE5, 0xECEFF1, 0xEF6C00 };

	private static final char[] PASSWORD = "catalog".toCharArray();
	private static SSLContext tls;

	private final HttpsServer server;
	private final ServerSocket proxy;
	private final SSLSocketFactory appFactory = HttpsURLConnection.getDefaultSSLSocketFactory();
	private volatile String feed = feed(NAMES.length);

	private CatalogServer() throws IOException, GeneralSecurityException, InterruptedException {
		server = HttpsServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
		server.setHttpsConfigurator(new HttpsConfigurator(tls()));
		server.createContext("/", this::handle);
		server.start();
		proxy = new ServerSocket(0, 0, InetAddress.getLoopbackAddress());
		new Thread(this::tunnel).start();
	}

	public static CatalogServer start() throws IOException, GeneralSecurityException, InterruptedException {
		CatalogServer catalog = new CatalogServer();
		System.setProperty("https.proxyHost", catalog.proxy.getInetAddress().getHostAddress());
		System.setProperty("https.proxyPort", String.valueOf(catalog.proxy.getLocalPort()));
		HttpsURLConnection.setDefaultSSLSocketFactory(tls.getSocketFactory());
		return catalog;
	}

	public void stop() {
		System.clearProperty("https.proxyHost");
		System.clearProperty("https.proxyPort");
		HttpsURLConnection.setDefaultSSLSocketFactory(appFactory);
		try {
			proxy.close();
		} catch (IOException e) {
			// It is closed either way.
		}
		server.stop(0);
	}

	/** The server's key and certificate for catalog.example, also the only one that the app trusts. */
	private static synchronized SSLContext tls() throws IOException, GeneralSecurityException, InterruptedException {
		if (tls == null) {
			File store = File.createTempFile("catalog", ".p12");
			store.delete();
			store.deleteOnExit();
			new ProcessBuilder(System.getProperty("java.home") + "/bin/keytool", "-genkeypair", "-keyalg", "EC",
					"-alias", "catalog", "-dname", "CN=catalog.example", "-ext", "SAN=dns:catalog.example",
					"-validity", "2", "-storetype", "PKCS12", "-keystore", store.getPath(), "-storepass", "catalog")
					.redirectErrorStream(true).redirectOutput(ProcessBuilder.Redirect.DISCARD).start().waitFor();
			KeyStore keys = KeyStore.getInstance("PKCS12");
			try (InputStream in = new FileInputStream(store)) {
				keys.load(in, PASSWORD);
			}
			KeyManagerFactory keyManagers = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
			keyManagers.init(keys, PASSWORD);
			TrustManagerFactory trustManagers = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
			trustManagers.init(keys);
			tls = SSLContext.getInstance("TLS");
			tls.init(keyManagers.getKeyManagers(), trustManagers.getTrustManagers(), null);
		}
		return tls;
	}

	/** The proxy: each CONNECT is answered and its bytes piped to and from the server. */
	private void tunnel() {
		while (!proxy.isClosed()) {
			try {
				Socket app = proxy.accept();
				InputStream in = app.getInputStream();
				// The request's head ends at the first blank line.
				for (int seen = 0, read; seen != 0x0D0A0D0A && (read = in.read()) != -1;) {
					seen = seen << 8 | read;
				}
				app.getOutputStream().write("HTTP/1.1 200 Connection established\r\n\r\n".getBytes(StandardCharsets.US_ASCII));
				Socket target = new Socket(server.getAddress().getAddress(), server.getAddress().getPort());
				pipe(in, target.getOutputStream(), app, target);
				pipe(target.getInputStream(), app.getOutputStream(), app, target);
			} catch (IOException e) {
				// The proxy was closed, or a tunnel could not be opened.
			}
		}
	}

	private static void pipe(InputStream in, OutputStream out, Socket app, Socket target) {
		new Thread(() -> {
			try (app; target) {
				in.transferTo(out);
			} catch (IOException e) {
				// The other direction closed both sockets.
			}
		}).start();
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
					.append("    <image>https://catalog.example/icons/app").append(i).append(".png</image>\n  </app>\n");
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
