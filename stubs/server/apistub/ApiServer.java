/*
 * Stand-in for the app's API server, which can't be had here: a small working replacement on this
 * machine (JDK HttpServer and Gson). It takes the app's form-encoded POSTs, one endpoint for each
 * Rest method, and answers from a JSON catalogue (stubs/catalogue.json, or the file a run names).
 * Bookings are kept per user, with their fields and the decoded size of their image, and come back as that user's
 * recent bookings. A reply's "status" is 200 when the request went through.
 */
package apistub;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Function;

public class ApiServer {

    private final JsonObject catalogue;
    private final Map<String, JsonArray> bookings = new ConcurrentHashMap<>();
    private final HttpServer server;

    /** Starts the server on a free loopback port with the catalogue at the path. */
    public ApiServer(String cataloguePath) throws IOException {
        catalogue = new Gson().fromJson(new String(Files.readAllBytes(Paths.get(cataloguePath)),
                StandardCharsets.UTF_8), JsonObject.class);
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        route("home_services", this::homeServices);
        route("full_body_check", this::tests);
        route("radiology_test", this::tests);
        route("blog_list", form -> list("blogs"));
        route("app_version", this::appVersion);
        route("test_details", this::testDetails);
        route("confirm_booking", this::confirmBooking);
        server.start();
    }

    public String url() {
        return "http://" + server.getAddress().getAddress().getHostAddress() + ":" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        server.stop(0);
    }

    /** The bookings that the user made, oldest first. */
    public JsonArray bookings(String userId) {
        return bookings.getOrDefault(userId, new JsonArray());
    }

    private void route(String path, Function<Map<String, String>, JsonObject> handler) {
        server.createContext("/" + path, exchange -> {
            Map<String, String> form = new HashMap<>();
            String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            for (String pair : body.split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0) {
                    form.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"),
                            URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
                }
            }
            byte[] reply = handler.apply(form).toString().getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
            exchange.sendResponseHeaders(200, reply.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(reply);
            }
        });
    }

    private static JsonObject reply(int status, String message) {
        JsonObject reply = new JsonObject();
        reply.addProperty("status", status);
        reply.addProperty("message", message);
        return reply;
    }

    private JsonObject list(String key) {
        JsonObject reply = reply(200, "OK");
        reply.add("data", catalogue.get(key));
        return reply;
    }

    private JsonObject homeServices(Map<String, String> form) {
        JsonObject reply = reply(200, "Home services");
        for (String key : new String[]{"slidertop", "slidermiddle", "sliderbottom", "category", "bottom1", "bottom2"}) {
            reply.add(key, catalogue.get(key));
        }
        reply.add("booking", bookings(form.getOrDefault("user_id", "")));
        List<JsonElement> hospitals = new ArrayList<>();
        catalogue.getAsJsonArray("hospitals").forEach(hospitals::add);
        String lat = form.getOrDefault("lat", ""), lng = form.getOrDefault("lng", "");
        if (!lat.isEmpty() && !lng.isEmpty()) {
            double fromLat = Double.parseDouble(lat), fromLng = Double.parseDouble(lng);
            hospitals.sort(Comparator.comparingDouble(h -> distance(h.getAsJsonObject(), fromLat, fromLng)));
        }
        JsonArray sorted = new JsonArray();
        hospitals.forEach(sorted::add);
        reply.add("hospitals", sorted);
        return reply;
    }

    /** Angular distance on the sphere between the hospital and the point, in radians. */
    private static double distance(JsonObject hospital, double lat, double lng) {
        double lat1 = Math.toRadians(hospital.get("lat").getAsDouble()), lat2 = Math.toRadians(lat);
        double dLat = lat2 - lat1, dLng = Math.toRadians(lng - hospital.get("lng").getAsDouble());
        double a = Math.pow(Math.sin(dLat / 2), 2) + Math.cos(lat1) * Math.cos(lat2) * Math.pow(Math.sin(dLng / 2), 2);
        return 2 * Math.asin(Math.sqrt(a));
    }

    private JsonObject tests(Map<String, String> form) {
        JsonArray data = new JsonArray();
        for (JsonElement test : catalogue.getAsJsonArray("tests")) {
            if (test.getAsJsonObject().get("type").getAsString().equals(form.get("type"))) {
                data.add(test);
            }
        }
        JsonObject reply = reply(200, "Tests");
        reply.add("data", data);
        return reply;
    }

    private JsonObject appVersion(Map<String, String> form) {
        JsonObject data = new JsonObject();
        data.add("version", catalogue.get("version"));
        JsonObject reply = reply(200, "App version");
        reply.add("data", data);
        return reply;
    }

    private JsonObject testDetails(Map<String, String> form) {
        for (JsonElement test : catalogue.getAsJsonArray("tests")) {
            if (test.getAsJsonObject().get("id").getAsString().equals(form.get("test_id"))) {
                JsonArray data = new JsonArray();
                data.add(test);
                JsonObject reply = reply(200, "Test details");
                reply.add("data", data);
                return reply;
            }
        }
        return reply(404, "No test found with id " + form.get("test_id"));
    }

    private JsonObject confirmBooking(Map<String, String> form) {
        String title = form.getOrDefault("title", "").trim();
        if (title.isEmpty()) {
            return reply(400, "Please give the booking a title");
        }
        String image = form.remove("image");
        JsonObject booking = new Gson().toJsonTree(form).getAsJsonObject();
        booking.addProperty("image_bytes", image == null || image.isEmpty() ? 0 : Base64.getDecoder().decode(image).length);
        bookings.computeIfAbsent(form.getOrDefault("user_id", ""), user -> new JsonArray()).add(booking);
        return reply(200, "Your booking is confirmed");
    }
}
