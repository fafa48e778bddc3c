package com.android.cardsdk.stubs;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Stand-in for the SDK's server, on loopback. It decrypts each report POST with the app key, keeps
 * and prints its events (with the request's gaid) and answers 200, or 400 for a body it can't read.
 * It answers a check with "on" when the request's gc channel is one of its channels, else "off".
 */
public class SdkServer {
    public final Queue<JSONObject> events = new ConcurrentLinkedQueue<>();
    private final HttpServer server;

    public SdkServer(String appKey, String... channels) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/log/ly/rp", exchange -> {
            int status = 200;
            try {
                byte[] key = MessageDigest.getInstance("MD5").digest(appKey.getBytes(StandardCharsets.UTF_8));
                Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
                cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key, "AES"));
                byte[] body = cipher.doFinal(exchange.getRequestBody().readAllBytes());
                JSONArray array = new JSONArray(new String(body, StandardCharsets.UTF_8));
                for (int i = 0; i < array.length(); i++) {
                    JSONObject event = array.getJSONObject(i).put("gaid", param(exchange, "gaid"));
                    System.out.println("SdkServer event: " + event);
                    events.add(event);
                }
            } catch (Exception e) {
                status = 400;
            }
            answer(exchange, status, "");
        });
        server.createContext("/check", exchange ->
                answer(exchange, 200, Arrays.asList(channels).contains(param(exchange, "gc")) ? "on" : "off"));
        server.start();
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    private static String param(HttpExchange exchange, String name) {
        for (String pair : exchange.getRequestURI().getRawQuery().split("&")) {
            if (pair.startsWith(name + "=")) {
                return pair.substring(name.length() + 1);
            }
        }
        return null;
    }

    private static void answer(HttpExchange exchange, int status, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        exchange.getResponseBody().write(bytes);
        exchange.close();
    }
}
