// Stand-in for the game's coupon server (not rebuilt): a plain HTTP server on a free loopback port that answers a
// POST to /GameData/GameReward.aspx (idx=code&gameid=...) with the reward of a known code, else 0.
package com.evvolia.mygame;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Map;

public class CouponServer {
	private final HttpServer mServer;

	public CouponServer(Map<String, Integer> rewards) throws IOException {
		mServer = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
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

	public int getPort() {
		return mServer.getAddress().getPort();
	}

	public void stop() {
		mServer.stop(0);
	}
}
