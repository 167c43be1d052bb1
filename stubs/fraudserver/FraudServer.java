/*
 * FraudServer: a plain stand-in for the two outside servers that the fraud and analytics SDKs
 * post to, which can't be had: the DalsaLio profiling server (stubs/com/dalsalio/.../p0_2 posts a
 * form with org_id and session_id) and the Jalvafen form-analytics server
 * (com.jalvafen.api.analytics.network.PostData posts the JSON payload). It keeps what it gets in
 * memory, answers 200 (an empty JSON object for the analytics, which Volley parses), and judges
 * nothing.
 *
 * FraudServer.start(0) listens on the loopback address on a free port. The settings that point
 * the app at it (system properties):
 *   dalsalio.profiling.server = baseUrl() + "/fp"              (Constants.environment().getProfilingServer())
 *   dalsalio.org.id           = any non-empty id               (Constants.environment().getDalsaLioId())
 *   collector.merchant.id     = a positive number              (Constants.environment().getCollectorMerchantId())
 *   jalvafen.analytics.url    = baseUrl() + "/formAnalytics/"  (read by PostData)
 */
package fraudserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class FraudServer {
    private final List<Map<String, String>> profiles = Collections.synchronizedList(new ArrayList<>());
    private final List<String> analytics = Collections.synchronizedList(new ArrayList<>());
    private HttpServer server;
    private String baseUrl;

    public static FraudServer start(int port) throws IOException {
        FraudServer fraud = new FraudServer();
        fraud.server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        fraud.baseUrl = "http://" + InetAddress.getLoopbackAddress().getHostAddress() + ":"
                + fraud.server.getAddress().getPort();
        fraud.server.createContext("/fp", fraud::profile);
        fraud.server.createContext("/formAnalytics/", fraud::analytics);
        fraud.server.start();
        return fraud;
    }

    public static void main(String[] args) throws IOException {
        FraudServer fraud = start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println(fraud.baseUrl());
    }

    public String baseUrl() {
        return baseUrl;
    }

    public void stop() {
        server.stop(0);
    }

    /** The profiles received so far, in order: each the posted form's fields. */
    public List<Map<String, String>> profiles() {
        synchronized (profiles) {
            return new ArrayList<>(profiles);
        }
    }

    /** The analytics payloads received so far, in order, as posted (JSON). */
    public List<String> analytics() {
        synchronized (analytics) {
            return new ArrayList<>(analytics);
        }
    }

    private void profile(HttpExchange exchange) throws IOException {
        if (!"POST".equals(exchange.getRequestMethod())) {
            reply(exchange, 405, "");
            return;
        }
        Map<String, String> form = new LinkedHashMap<>();
        for (String pair : body(exchange).split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                form.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"),
                        URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
        profiles.add(form);
        reply(exchange, 200, "");
    }

    private void analytics(HttpExchange exchange) throws IOException {
        if (!"POST".equals(exchange.getRequestMethod())) {
            reply(exchange, 405, "");
            return;
        }
        analytics.add(body(exchange));
        reply(exchange, 200, "{}");
    }

    private static String body(HttpExchange exchange) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (InputStream in = exchange.getRequestBody()) {
            byte[] buffer = new byte[4096];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
        }
        return new String(out.toByteArray(), StandardCharsets.UTF_8);
    }

    private static void reply(HttpExchange exchange, int status, String text) throws IOException {
        byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", text.isEmpty() ? "text/plain" : "application/json");
        exchange.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
