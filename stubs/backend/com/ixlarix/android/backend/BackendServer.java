// Stand-in for the app's server, which can't be had here: answers every endpoint the app calls from
// catalogue.json and serves files/, both beside it. Tests and StartApp run it in-process.
package com.ixlarix.android.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

public class BackendServer {
    public static final int PORT = 8080;
    private static final int PAGE_SIZE = 2;
    private static final int ROW_SIZE = 4;
    private static final Path DIR = Paths.get("stubs", "backend");

    public final JsonObject catalogue;
    private final HttpServer server;

    public BackendServer() throws IOException {
        catalogue = new JsonParser().parse(new String(Files.readAllBytes(DIR.resolve("catalogue.json")),
                StandardCharsets.UTF_8)).getAsJsonObject();
        server = HttpServer.create(new InetSocketAddress("localhost", PORT), 0);
        server.createContext("/", this::answer);
        server.start();
    }

    public void stop() {
        server.stop(0);
    }

    private void answer(HttpExchange exchange) throws IOException {
        Map<String, String> query = parameters(exchange.getRequestURI().getRawQuery());
        String path = exchange.getRequestURI().getPath();
        JsonArray array = new JsonArray();
        JsonObject object = new JsonObject();
        JsonElement answer = array;
        if (path.equals("/v1/slider") || path.equals("/v1/blacklist")) {
            answer = catalogue.get(path.substring(4));
        } else if (path.equals("/v1/home")) {
            for (JsonElement section : catalogue.getAsJsonArray("sections")) {
                JsonObject copy = section.getAsJsonObject().deepCopy();
                copy.add("data", movies(copy.get("tag").getAsString(), 0, ROW_SIZE));
                array.add(copy);
            }
        } else if (path.equals("/v1/genres")) {
            for (JsonElement movie : catalogue.getAsJsonArray("movies")) {
                for (JsonElement genre : movie.getAsJsonObject().getAsJsonArray("genres")) {
                    if (!array.contains(genre)) {
                        array.add(genre);
                    }
                }
            }
        } else if (path.equals("/v1/movies")) {
            answer = movies(query.get("tag"), (Integer.parseInt(query.get("page")) - 1) * PAGE_SIZE, PAGE_SIZE);
        } else if (path.equals("/v1/token")) {
            answer = object;
        } else if (path.equals("/v1/version")) {
            JsonObject latest = catalogue.getAsJsonObject("version");
            object.addProperty("update", Arrays.compare(version(query.get("version")), version(latest.get("latest").getAsString())) < 0);
            object.add("url", latest.get("download"));
            answer = object;
        } else {
            Path file = DIR.resolve(path.substring(1)).normalize();
            boolean found = path.startsWith("/files/") && Files.isRegularFile(file);
            send(exchange, found ? 200 : 404, found ? Files.readAllBytes(file) : new byte[0]);
            return;
        }
        send(exchange, 200, answer.toString().getBytes(StandardCharsets.UTF_8));
    }

    /** The tag's movies after the first {@code skip}, at most {@code count}. */
    private JsonObject movies(String tag, int skip, int count) {
        JsonArray movies = new JsonArray();
        for (JsonElement movie : catalogue.getAsJsonArray("movies")) {
            if (movie.getAsJsonObject().get("tag").getAsString().equals(tag) && skip-- <= 0 && movies.size() < count) {
                movies.add(movie);
            }
        }
        JsonObject data = new JsonObject();
        data.add("movies", movies);
        return data;
    }

    /** The parts of a dotted version number, to be compared in order. */
    private static int[] version(String name) {
        return Arrays.stream(name.split("\\.")).mapToInt(Integer::parseInt).toArray();
    }

    private static Map<String, String> parameters(String raw) {
        Map<String, String> parameters = new HashMap<>();
        for (String pair : raw == null ? new String[0] : raw.split("&")) {
            String[] parts = pair.split("=", 2);
            parameters.put(parts[0], parts.length > 1 ? parts[1] : "");
        }
        return parameters;
    }

    private static void send(HttpExchange exchange, int status, byte[] body) throws IOException {
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream output = exchange.getResponseBody()) {
            output.write(body);
        }
    }
}
