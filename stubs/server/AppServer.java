// Stand-in for the app's own server, which cannot be had. It serves what DataSource asks for,
// worked out from data.json beside it, every string MagicCrypt-encrypted (AES-256-CBC, the key being the
// SHA-256 digest of the key string, zero IV, Base64), and the channels' pages. Alone it takes the
// key and address from the app's strings.xml: mvn -q compile exec:java -Dexec.mainClass=server.AppServer
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.time.LocalTime;
import java.util.Base64;
import java.util.Collections;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class AppServer {

    static final String[] ANA = {"isImp", "sayfa_adi", "action", "data"};
    static final String[] SELECTION = {"id", "cat_name"};
    static final String[] CH = {"name", "photo", "link", "first", "end", "PoB", "referer", "UA"};
    static final String[] AKIS = {"id", "ch_name", "title", "desc", "thumb", "kategori", "yayin_zamani", "oran"};
    static final String[] TUM_AKIS = {"id", "ch_name", "thumb"};

    private final JsonObject data;
    private final SecretKeySpec key;
    private final String base;
    private final HttpServer server;

    /**
     * Listens on the port of baseUrl, which also stands for {base} in the data.
     */
    public AppServer(String key, String baseUrl) throws IOException, GeneralSecurityException {
        data = JsonParser.parseString(new String(Files.readAllBytes(Paths.get("stubs/server/data.json")),
                StandardCharsets.UTF_8)).getAsJsonObject();
        this.key = new SecretKeySpec(MessageDigest.getInstance("SHA-256").digest(key.getBytes(StandardCharsets.UTF_8)), "AES");
        base = baseUrl;
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", URI.create(baseUrl).getPort()), 0);
        server.createContext("/", this::handle);
    }

    public static void main(String[] args) throws Exception {
        String strings = new String(Files.readAllBytes(Paths.get("src/main/res/values/strings.xml")), StandardCharsets.UTF_8);
        new AppServer(string(strings, "key"), string(strings, "server_url")).start();
    }

    private static String string(String xml, String name) {
        Matcher m = Pattern.compile("<string name=\"" + name + "\">([^<]*)</string>").matcher(xml);
        m.find();
        return m.group(1);
    }

    public void start() {
        server.start();
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().substring(1);
        String query = exchange.getRequestURI().getQuery();
        String param = query == null ? "" : query.substring(query.indexOf('=') + 1);
        JsonArray rows = new JsonArray();
        try {
            if (path.equals("ana")) {
                for (JsonElement row : data.getAsJsonArray("ana")) {
                    rows.add(row(row.getAsJsonObject(), ANA));
                }
            } else if (path.equals("selection")) {
                JsonArray cats = data.getAsJsonObject("selection").getAsJsonArray(param);
                for (JsonElement row : cats == null ? new JsonArray() : cats) {
                    rows.add(row(row.getAsJsonObject(), SELECTION));
                }
            } else if (path.equals("ch")) {
                for (Map.Entry<String, JsonElement> ch : channels().entrySet()) {
                    if (ch.getValue().getAsJsonObject().get("cat").getAsString().equals(param)) {
                        rows.add(row(ch.getValue().getAsJsonObject(), CH));
                    }
                }
            } else if (path.equals("akis")) {
                akis(param, rows);
            } else if (path.equals("tum_akis")) {
                for (String id : data.getAsJsonObject("akis").keySet()) {
                    rows.add(row(channel(id), TUM_AKIS));
                }
            } else if (path.startsWith("page/")) {
                page(exchange, path.substring(5));
                return;
            } else if (path.startsWith("img/")) {
                exchange.getResponseHeaders().set("Content-Type", "image/png");
                send(exchange, 200, Files.readAllBytes(Paths.get("src/main/res/mipmap-mdpi/ic_launcher.png")));
                return;
            } else {
                send(exchange, 404, new byte[0]);
                return;
            }
        } catch (GeneralSecurityException e) {
            throw new IOException(e);
        }
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        send(exchange, 200, rows.toString().getBytes(StandardCharsets.UTF_8));
    }

    private JsonObject channels() {
        return data.getAsJsonObject("channels");
    }

    /**
     * A row's id, ch_name and thumb, from the channel ch_id.
     */
    private JsonObject channel(String ch_id) {
        JsonObject row = new JsonObject();
        row.addProperty("id", ch_id);
        row.add("ch_name", channels().getAsJsonObject(ch_id).get("name"));
        row.add("thumb", channels().getAsJsonObject(ch_id).get("photo"));
        return row;
    }

    /**
     * The programs of ch_id, each with the percent of it that has elapsed now; for "all", the one
     * program on air on each channel. A day's programs run from one start to the next, the last
     * until midnight.
     */
    private void akis(String ch_id, JsonArray rows) throws GeneralSecurityException {
        int now = LocalTime.now().toSecondOfDay();
        boolean all = ch_id.equals("all");
        JsonObject akis = data.getAsJsonObject("akis");
        for (String id : all ? akis.keySet() : Collections.singleton(ch_id)) {
            JsonArray programs = akis.getAsJsonArray(id);
            for (int i = 0; programs != null && i < programs.size(); i++) {
                JsonObject program = programs.get(i).getAsJsonObject();
                String from = program.get("start").getAsString();
                String to = i + 1 < programs.size() ? programs.get(i + 1).getAsJsonObject().get("start").getAsString() : "00:00";
                int start = LocalTime.parse(from).toSecondOfDay();
                int end = i + 1 < programs.size() ? LocalTime.parse(to).toSecondOfDay() : 24 * 3600;
                if (all && (now < start || now >= end)) {
                    continue;
                }
                JsonObject row = channel(id);
                for (Map.Entry<String, JsonElement> field : program.entrySet()) {
                    row.add(field.getKey(), field.getValue());
                }
                row.addProperty("yayin_zamani", from + " - " + to);
                row.addProperty("oran", String.valueOf(Math.max(0, Math.min(100, (now - start) * 100 / (end - start)))));
                rows.add(row(row, AKIS));
            }
        }
    }

    /**
     * A channel's page; a regexr channel's page only for a request with its Referer and User-Agent.
     */
    private void page(HttpExchange exchange, String id) throws IOException {
        JsonElement page = data.getAsJsonObject("pages").get(id);
        JsonObject ch = channels().getAsJsonObject(id);
        if (ch != null && ch.get("PoB").getAsString().equals("regexr")
                && !(text(ch, "referer").equals(exchange.getRequestHeaders().getFirst("Referer"))
                && text(ch, "UA").equals(exchange.getRequestHeaders().getFirst("User-Agent")))) {
            send(exchange, 403, "forbidden".getBytes(StandardCharsets.UTF_8));
        } else if (page == null) {
            send(exchange, 404, new byte[0]);
        } else {
            exchange.getResponseHeaders().set("Content-Type", "text/html; charset=utf-8");
            send(exchange, 200, page.getAsString().replace("{base}", base).getBytes(StandardCharsets.UTF_8));
        }
    }

    private String text(JsonObject src, String name) {
        return src.has(name) ? src.get(name).getAsString().replace("{base}", base) : "";
    }

    /**
     * The given keys of src, strings encrypted, numbers plain, a missing string as "".
     */
    private JsonObject row(JsonObject src, String... keys) throws GeneralSecurityException {
        JsonObject out = new JsonObject();
        for (String name : keys) {
            if (src.has(name) && src.get(name).getAsJsonPrimitive().isNumber()) {
                out.add(name, src.get(name));
            } else {
                out.addProperty(name, encrypt(text(src, name)));
            }
        }
        return out;
    }

    private String encrypt(String plain) throws GeneralSecurityException {
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(Cipher.ENCRYPT_MODE, key, new IvParameterSpec(new byte[16]));
        return Base64.getEncoder().encodeToString(cipher.doFinal(plain.getBytes(StandardCharsets.UTF_8)));
    }

    private static void send(HttpExchange exchange, int code, byte[] body) throws IOException {
        exchange.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
