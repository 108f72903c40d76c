// Stand-in for the game's coupon server (not rebuilt): an HTTPS server on loopback at the code's port, with a new key
// from keytool that this JVM trusts; a POST to /GameData/GameReward.aspx (idx=code&gameid=...) gets the code's reward or 0.
package com.evvolia.mygame;

import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.File;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.KeyStore;
import java.util.Map;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManagerFactory;

public class CouponServer {
	private final HttpsServer mServer;

	public CouponServer(Map<String, Integer> rewards) throws Exception {
		File key = new File(Files.createTempDirectory("coupon").toFile(), "key.p12");
		char[] pass = "changeit".toCharArray();
		new ProcessBuilder(System.getProperty("java.home") + "/bin/keytool", "-genkeypair", "-keyalg", "RSA",
				"-dname", "CN=reward.example", "-ext", "SAN=dns:reward.example", "-keystore", key.getPath(),
				"-storepass", "changeit").inheritIO().start().waitFor();
		KeyStore store = KeyStore.getInstance(key, pass);
		KeyManagerFactory keys = KeyManagerFactory.getInstance("SunX509");
		keys.init(store, pass);
		TrustManagerFactory trust = TrustManagerFactory.getInstance("PKIX");
		trust.init(store);
		SSLContext context = SSLContext.getInstance("TLS");
		context.init(keys.getKeyManagers(), trust.getTrustManagers(), null);
		HttpsURLConnection.setDefaultSSLSocketFactory(context.getSocketFactory());

		mServer = HttpsServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 33364), 0);
		mServer.setHttpsConfigurator(new HttpsConfigurator(context));
		mServer.createContext("/GameData/GameReward.aspx", exchange -> {
			String szCode = "";
			String szBody = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
			for (String szPair : szBody.split("&")) {
				if (szPair.startsWith("idx=")) szCode = URLDecoder.decode(szPair.substring(4), StandardCharsets.UTF_8);
			}
			byte[] by = ("" + rewards.getOrDefault(szCode, 0)).getBytes(StandardCharsets.UTF_8);
			exchange.sendResponseHeaders(200, by.length);
			try (OutputStream out = exchange.getResponseBody()) {
				out.write(by);
			}
		});
		mServer.start();
	}

	public void stop() {
		mServer.stop(0);
	}
}
