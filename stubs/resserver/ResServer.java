/**
 * Stand-in for the maker's content server (not reachable): a small loopback HTTP server that pages the
 * JSON data file (system property "resserver.data", default stubs/resserver/resources.json).
 * GET /api/tag/getTagResourceList/...?page=0&pageSize=10 -> {"code":0,"msg":"ok","data":[...]};
 * "{host}" in the data becomes this server's base URL; GET /img/... gives a generated PNG.
 * Run: java -cp <classes:gson> resserver.ResServer [port, default 8787]
 */
package resserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.Map;

import javax.imageio.ImageIO;

public class ResServer {

    /** Starts on 127.0.0.1 (port 0 = any free port) and returns the running server. */
    public static HttpServer start(int port) throws IOException {
        JsonArray all;
        try (Reader in = Files.newBufferedReader(Paths.get(
                System.getProperty("resserver.data", "stubs/resserver/resources.json")), StandardCharsets.UTF_8)) {
            all = JsonParser.parseReader(in).getAsJsonArray();
        }
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        String base = "http://" + server.getAddress().getAddress().getHostAddress() + ":" + server.getAddress().getPort();
        server.createContext("/api/tag/getTagResourceList/", ex -> {
            Map<String, String> q = query(ex.getRequestURI().getRawQuery());
            int size = Math.max(1, number(q.get("pageSize"), 10));
            int from = Math.max(0, number(q.get("page"), 0)) * size;
            JsonArray data = new JsonArray();
            for (int i = from; i < Math.min(all.size(), from + size); i++) data.add(all.get(i));
            JsonObject body = new JsonObject();
            body.addProperty("code", 0);
            body.addProperty("msg", "ok");
            body.add("data", data);
            send(ex, 200, "application/json; charset=utf-8",
                    body.toString().replace("{host}", base).getBytes(StandardCharsets.UTF_8));
        });
        server.createContext("/img/", ex -> {
            // A solid square whose colour follows the path, so each picture differs.
            BufferedImage img = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
            int rgb = new Color(ex.getRequestURI().getPath().hashCode()).getRGB();
            for (int y = 0; y < 64; y++) for (int x = 0; x < 64; x++) img.setRGB(x, y, rgb);
            ByteArrayOutputStream png = new ByteArrayOutputStream();
            ImageIO.write(img, "png", png);
            send(ex, 200, "image/png", png.toByteArray());
        });
        server.start();
        return server;
    }

    public static void main(String[] args) throws IOException {
        HttpServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8787);
        InetSocketAddress at = server.getAddress();
        System.out.println("ResServer at http://" + at.getAddress().getHostAddress() + ":" + at.getPort());
    }

    private static void send(HttpExchange ex, int code, String type, byte[] bytes) throws IOException {
        if (!"GET".equals(ex.getRequestMethod())) {
            code = 405;
            bytes = new byte[0];
        }
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static Map<String, String> query(String raw) throws IOException {
        Map<String, String> map = new HashMap<>();
        if (raw == null) return map;
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) map.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"),
                    URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
        }
        return map;
    }

    private static int number(String text, int def) {
        try {
            return text == null ? def : Integer.parseInt(text);
        } catch (NumberFormatException e) {
            return def;
        }
    }
}
