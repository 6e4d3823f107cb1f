/*
 * Stand-in for the research server (the app's https://health-research.example, which cannot be
 * reached): a small HTTP server on 127.0.0.1 answering the paths of app.cloud.ResearchApi. It keeps
 * per user (the openId header) the rows and study states uploaded and answers each fetch from them
 * by researchType and time range; clearing removes the user's data. The questionnaire info, the
 * health-app installation and the supported devices come from research-server.json beside this
 * file. Settings (system properties): stub.research.port (0 = a free port), stub.research.data
 * (path of the data file). The app is pointed at it by research.server.url = getUrl().
 */
package researchserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

public final class ResearchServer {
    private static final String DEFAULT_DATA = "stubs/researchserver/research-server.json";

    private final HttpServer server;
    private final JsonObject answers;
    /** openId -> researchType -> row key -> row. */
    private final Map<String, Map<Integer, Map<String, JsonObject>>> rows = new HashMap<>();
    /** openId -> researchType -> join, monitor and calibration state. */
    private final Map<String, Map<Integer, JsonObject>> states = new HashMap<>();

    private ResearchServer(int port, File dataFile) throws IOException {
        answers = JsonParser.parseString(new String(Files.readAllBytes(dataFile.toPath()),
                StandardCharsets.UTF_8)).getAsJsonObject();
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/research/", this::handle);
        server.start();
    }

    public static ResearchServer start() throws IOException {
        int port = Integer.parseInt(System.getProperty("stub.research.port", "0"));
        return new ResearchServer(port, new File(System.getProperty("stub.research.data", DEFAULT_DATA)));
    }

    public String getUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().substring("/research/".length());
        String openId = exchange.getRequestHeaders().getFirst("openId");
        JsonObject reply;
        int status = 200;
        if (openId == null || openId.isEmpty()) {
            status = 401;
            reply = new JsonObject();
        } else {
            reply = answer(path, openId, exchange.getRequestURI().getQuery(), readBody(exchange));
            if (reply == null) {
                status = 404;
                reply = new JsonObject();
            }
        }
        reply.addProperty("code", status == 200 ? 0 : status);
        byte[] bytes = new Gson().toJson(reply).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().add("Content-Type", "application/json");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static JsonObject readBody(HttpExchange exchange) throws IOException {
        try (InputStream in = exchange.getRequestBody()) {
            String text = new String(in.readAllBytes(), StandardCharsets.UTF_8);
            return text.isEmpty() ? new JsonObject() : JsonParser.parseString(text).getAsJsonObject();
        }
    }

    private synchronized JsonObject answer(String path, String openId, String query, JsonObject body) {
        JsonObject reply = new JsonObject();
        switch (path) {
            case "questionnaire":
            case "health-app-installation":
            case "support-devices":
                reply.add("data", answers.get(path));
                return reply;
            case "clear":
                String userId = query != null && query.startsWith("userId=") ? query.substring(7) : openId;
                rows.remove(userId);
                states.remove(userId);
                return reply;
            case "join-status/upload":
                mergeState(openId, body, "isJoinModifyTime", "isJoin");
                if (body.get("calibrationTime").getAsLong() > state(openId, body).get("calibrationTime").getAsLong()) {
                    state(openId, body).add("calibrationTime", body.get("calibrationTime"));
                }
                return reply;
            case "monitor-status/upload":
                mergeState(openId, body, "monitorStatusModifyTime", "monitorStatus");
                return reply;
            case "join-status/fetch":
            case "monitor-status/fetch":
                JsonObject known = states.computeIfAbsent(openId, k -> new HashMap<>())
                        .get(body.get("researchType").getAsInt());
                reply.add("data", known == null ? JsonNull.INSTANCE : known.deepCopy());
                return reply;
            default:
                break;
        }
        if (path.endsWith("/upload")) {
            Map<String, JsonObject> kept = rows.computeIfAbsent(openId, k -> new HashMap<>())
                    .computeIfAbsent(body.get("researchType").getAsInt(), k -> new LinkedHashMap<>());
            for (Map.Entry<String, JsonElement> list : body.getAsJsonObject("researchData").entrySet()) {
                for (JsonElement row : list.getValue().getAsJsonArray()) {
                    JsonObject record = row.getAsJsonObject();
                    kept.put(record.get("deviceId") + "|" + record.get("measureDate") + "|"
                            + record.get(record.has("measureTime") ? "measureTime" : "timestamps"), record);
                }
            }
            return reply;
        }
        if (path.endsWith("/fetch")) {
            int type = body.get("researchType").getAsInt();
            long start = body.has("startTimestamps") ? body.get("startTimestamps").getAsLong() : Long.MIN_VALUE;
            long end = body.has("endTimestamps") ? body.get("endTimestamps").getAsLong() : Long.MAX_VALUE;
            JsonArray found = new JsonArray();
            Map<String, JsonObject> kept = rows.computeIfAbsent(openId, k -> new HashMap<>()).get(type);
            if (kept != null) {
                for (JsonObject record : kept.values()) {
                    if (timeOf(record) >= start && timeOf(record) <= end) {
                        found.add(record.deepCopy());
                    }
                }
            }
            JsonObject list = new JsonObject();
            list.add("dataList", found);
            JsonObject data = new JsonObject();
            data.addProperty("researchType", type);
            data.add("researchData", list);
            reply.add("data", data);
            return reply;
        }
        return null;
    }

    /**
     * Running rows carry their time as "timestamps", the others as "measureTime"; a manual reading
     * holds its date and time as the text typed ("measureDate", "measureTime"), and counts as time 0.
     */
    private static long timeOf(JsonObject record) {
        JsonElement time = record.has("measureTime") ? record.get("measureTime") : record.get("timestamps");
        return time == null || !time.getAsJsonPrimitive().isNumber() ? 0L : time.getAsLong();
    }

    private JsonObject state(String openId, JsonObject body) {
        int type = body.get("researchType").getAsInt();
        return states.computeIfAbsent(openId, k -> new HashMap<>()).computeIfAbsent(type, k -> {
            JsonObject fresh = new JsonObject();
            fresh.addProperty("researchType", type);
            for (String field : new String[]{"isJoin", "isJoinModifyTime", "monitorStatus",
                    "monitorStatusModifyTime", "calibrationTime"}) {
                fresh.addProperty(field, 0);
            }
            return fresh;
        });
    }

    /** The newer of the kept and the sent value wins, by the modify time that goes with it. */
    private void mergeState(String openId, JsonObject body, String timeField, String valueField) {
        JsonObject kept = state(openId, body);
        if (body.get(timeField).getAsLong() > kept.get(timeField).getAsLong()) {
            kept.add(timeField, body.get(timeField));
            kept.add(valueField, body.get(valueField));
            kept.add("deviceId", body.get("deviceId"));
        }
    }
}
