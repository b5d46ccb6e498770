/*
 * Each request is routed by its path in handle to one helper, which reads the JSON or multipart
 * body and answers through send. The HTTP status is always 200, and the result code sits inside
 * the envelope, even the 404 for an unknown path. Rows load from data.json once, at construction,
 * and never change. Only the set of read answers changes: questionList marks every answered
 * question as read, so questionIsAnswer reports 1 only until that list has been fetched.
 */
package backend;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.zip.CRC32;

/**
 * Stand-in for the app's backend, which cannot be had here: a small HTTP server on loopback (the
 * JDK's com.sun.net.httpserver) over the herbs, prescriptions, videos, articles and questions of
 * data.json. Every answer is the envelope {code, msg, data}. The image model and the OCR are
 * plain stand-ins: what they find is picked deterministically from the uploaded bytes.
 * Start it with: java -cp target/classes:gson.jar backend.Backend [port]
 */
public final class Backend {
    public static final int SUCCESS = 200;
    /** A herb photo whose best candidate scores under PASS_SCORE; msg is the candidates' JSON. */
    public static final int LOW_SCORE = 201;
    public static final int BAD_REQUEST = 400;
    public static final int PASS_SCORE = 60;
    private static final String HERB = "5632";
    private static final Gson GSON = new Gson();

    private final HttpServer mServer;
    private final List<JsonObject> mResExt = new ArrayList<>();
    private final List<String> mTexts = new ArrayList<>();
    private final List<JsonObject> mQuestions = new ArrayList<>();
    private final Set<String> mReadAnswers = new HashSet<>();

    private Backend(int port) throws IOException {
        JsonObject data = JsonParser.parseReader(new InputStreamReader(
                Backend.class.getResourceAsStream("data.json"), StandardCharsets.UTF_8)).getAsJsonObject();
        data.getAsJsonArray("resExt").forEach(row -> mResExt.add(row.getAsJsonObject()));
        data.getAsJsonArray("ocr").forEach(text -> mTexts.add(text.getAsString()));
        data.getAsJsonArray("questions").forEach(row -> mQuestions.add(row.getAsJsonObject()));
        mServer = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        mServer.createContext("/", this::handle);
        mServer.start();
    }

    /** Starts a server on the port of loopback; port 0 takes a free one. */
    public static Backend start(int port) throws IOException {
        return new Backend(port);
    }

    public int port() {
        return mServer.getAddress().getPort();
    }

    public void stop() {
        mServer.stop(0);
    }

    public static void main(String[] args) throws IOException {
        Backend backend = start(args.length > 0 ? Integer.parseInt(args[0]) : 8090);
        System.out.println("Backend on http://127.0.0.1:" + backend.port() + "/");
    }

    private void handle(HttpExchange exchange) throws IOException {
        switch (exchange.getRequestURI().getPath()) {
            case "/resExt/list":
                resExtList(exchange, body(exchange));
                break;
            case "/home/uploadPic":
                identify(exchange, filePart(exchange));
                break;
            case "/home/uploadPicYf":
                send(exchange, SUCCESS, "", readText(filePart(exchange)));
                break;
            case "/user/picToText":
                picToText(exchange, body(exchange));
                break;
            case "/user/questionIsAnswer":
                JsonObject result = new JsonObject();
                result.addProperty("isNewAnswer", mQuestions.stream().anyMatch(q -> isAnswered(q) && !mReadAnswers.contains(id(q))) ? 1 : 0);
                send(exchange, SUCCESS, "", result);
                break;
            case "/user/questionList":
                mQuestions.stream().filter(Backend::isAnswered).forEach(q -> mReadAnswers.add(id(q)));
                send(exchange, SUCCESS, "", mQuestions);
                break;
            default:
                send(exchange, 404, "no such api", null);
        }
    }

    /** Rows of param.type, or of every type, whose name holds param.name; at most pageSize. */
    private void resExtList(HttpExchange exchange, JsonObject body) throws IOException {
        JsonObject param = body.has("param") ? body.getAsJsonObject("param") : new JsonObject();
        String type = param.has("type") ? param.get("type").getAsString() : null;
        String name = param.has("name") ? param.get("name").getAsString() : "";
        int pageSize = body.has("pageSize") ? body.get("pageSize").getAsInt() : 10;
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject row : mResExt) {
            if ((type == null || type.equals(row.get("type").getAsString()))
                    && row.get("name").getAsString().contains(name) && rows.size() < pageSize) {
                rows.add(row);
            }
        }
        send(exchange, SUCCESS, "", rows);
    }

    /**
     * Three herbs as candidates, best first; their choice and scores follow from the picture's
     * checksum. An empty picture finds nothing.
     */
    private void identify(HttpExchange exchange, byte[] picture) throws IOException {
        List<JsonObject> herbs = new ArrayList<>();
        mResExt.stream().filter(row -> HERB.equals(row.get("type").getAsString())).forEach(herbs::add);
        JsonArray candidates = new JsonArray();
        if (picture.length > 0) {
            int hash = checksum(picture);
            int best = 30 + Math.floorMod(hash, 70);
            for (int i = 0; i < 3; i++) {
                JsonObject herb = herbs.get(Math.floorMod(hash + i, herbs.size())).deepCopy();
                herb.addProperty("score", best - 12 * i);
                candidates.add(herb);
            }
        }
        if (candidates.size() > 0 && candidates.get(0).getAsJsonObject().get("score").getAsInt() < PASS_SCORE) {
            send(exchange, LOW_SCORE, GSON.toJson(candidates), null);
        } else {
            send(exchange, SUCCESS, "", candidates);
        }
    }

    private void picToText(HttpExchange exchange, JsonObject body) throws IOException {
        String url = body.has("imageURL") ? body.get("imageURL").getAsString() : "";
        if (url.isEmpty()) {
            send(exchange, BAD_REQUEST, "图片地址不能为空", null);
        } else {
            send(exchange, SUCCESS, "", readText(url.getBytes(StandardCharsets.UTF_8)));
        }
    }

    /** Three pieces of prescription text, picked by the picture's checksum. */
    private List<JsonObject> readText(byte[] picture) {
        List<JsonObject> pieces = new ArrayList<>();
        if (picture.length > 0) {
            int hash = checksum(picture);
            for (int i = 0; i < 3; i++) {
                JsonObject piece = new JsonObject();
                piece.addProperty("text", mTexts.get(Math.floorMod(hash + i, mTexts.size())));
                pieces.add(piece);
            }
        }
        return pieces;
    }

    private static boolean isAnswered(JsonObject question) {
        return !question.get("stDesc").getAsString().isEmpty();
    }

    private static String id(JsonObject row) {
        return row.get("id").getAsString();
    }

    private static int checksum(byte[] bytes) {
        CRC32 crc = new CRC32();
        crc.update(bytes);
        return (int) crc.getValue();
    }

    private static JsonObject body(HttpExchange exchange) throws IOException {
        String text = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        JsonElement body = text.isEmpty() ? new JsonObject() : JsonParser.parseString(text);
        return body.getAsJsonObject();
    }

    /** The content of the first part of a multipart body. */
    private static byte[] filePart(HttpExchange exchange) throws IOException {
        byte[] body = exchange.getRequestBody().readAllBytes();
        String contentType = exchange.getRequestHeaders().getFirst("Content-Type");
        String boundary = "\r\n--" + contentType.substring(contentType.indexOf("boundary=") + 9);
        // ISO-8859-1 keeps one char a byte, so the text's indexes are the body's
        String text = new String(body, StandardCharsets.ISO_8859_1);
        int start = text.indexOf("\r\n\r\n") + 4;
        return Arrays.copyOfRange(body, start, text.indexOf(boundary, start));
    }

    private static void send(HttpExchange exchange, int code, String msg, Object data) throws IOException {
        JsonObject envelope = new JsonObject();
        envelope.addProperty("code", code);
        envelope.addProperty("msg", msg);
        envelope.add("data", GSON.toJsonTree(data));
        byte[] bytes = GSON.toJson(envelope).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
