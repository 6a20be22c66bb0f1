package org.cyridor.host.routes;

import static java.nio.charset.StandardCharsets.ISO_8859_1;
import static java.nio.charset.StandardCharsets.UTF_8;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.cyridor.host.StandIn;
import org.cyridor.host.StandIn.Answer;
import org.cyridor.host.StandIn.Request;

/**
 * Backend stand-in for the foundation: the object storage bucket that OssSaver uploads to
 * (a form POST of "key" and "file", as the storage's PostObject takes it; a stored object is then
 * served at its address) and the media server that Sender reports the stored dashcam photos,
 * clips, GIFs and voices to. Objects and reports are kept in memory.
 */
public final class FoundationRoutes {

    public static final String BUCKET = "app-update.oss-cn-hangzhou.aliyuncs.com";

    /** object key -> stored bytes */
    public static final Map<String, byte[]> objects = new ConcurrentHashMap<>();
    /** the bodies reported to the media server, in order */
    public static final List<String> reports = new CopyOnWriteArrayList<>();

    private FoundationRoutes() {
    }

    static {
        StandIn.ROUTES.put("POST " + BUCKET + "/", FoundationRoutes::postObject);
        for (String path : new String[] {"/sendPhoto", "/sendVideo", "/sendGif", "/sendAudio"}) {
            StandIn.ROUTES.put("POST media.vendor.example" + path, FoundationRoutes::report);
        }
    }

    /** Stores the "file" part under the "key" part. */
    private static Answer postObject(Request r) {
        Map<String, byte[]> parts = multipart(r);
        byte[] key = parts.get("key");
        byte[] file = parts.get("file");
        if (key == null || key.length == 0 || file == null) {
            return new Answer(400, StandIn.json("Code", "InvalidArgument", "Message", "key and file are required"));
        }
        String name = new String(key, UTF_8);
        objects.put(name, file);
        // the stored object is served at its address (as OssSaver hands it out)
        StandIn.ROUTES.put("GET " + BUCKET + "/" + name, get -> new Answer(200, objects.get(name)));
        return new Answer(200, "{}");
    }

    /**
     * Accepts a media report whose object key ("ok", or "ok" of the first picture in "ml") names a
     * stored object.
     */
    private static Answer report(Request r) {
        JsonObject body;
        try {
            body = JsonParser.parseString(r.text()).getAsJsonObject();
        } catch (RuntimeException e) {
            return new Answer(200, StandIn.json("ERRORCODE", "1", "MESSAGE", "body is not JSON"));
        }
        String key = string(body, "ok");
        JsonElement ml = body.get("ml");
        if (key == null && ml != null && ml.isJsonArray() && ((JsonArray) ml).size() > 0) {
            key = string(((JsonArray) ml).get(0).getAsJsonObject(), "ok");
        }
        if (key == null || !objects.containsKey(key)) {
            return new Answer(200, StandIn.json("ERRORCODE", "1", "MESSAGE", "no stored object " + key));
        }
        reports.add(r.text());
        return new Answer(200, StandIn.json("ERRORCODE", "0", "RESULT", key));
    }

    private static String string(JsonObject o, String name) {
        JsonElement e = o.get(name);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    /** The parts of a multipart/form-data body by name. */
    static Map<String, byte[]> multipart(Request r) {
        Map<String, byte[]> parts = new HashMap<>();
        String type = r.header("Content-Type");
        Matcher boundary = Pattern.compile("boundary=\"?([^\";]+)").matcher(type == null ? "" : type);
        if (!boundary.find()) {
            return parts;
        }
        // ISO-8859-1 keeps every byte as one char, so the file's bytes come back unchanged.
        String body = new String(r.body, ISO_8859_1);
        String delimiter = "--" + boundary.group(1);
        for (String part : body.split(Pattern.quote(delimiter))) {
            int end = part.indexOf("\r\n\r\n");
            if (end < 0) {
                continue;
            }
            Matcher name = Pattern.compile("name=\"([^\"]*)\"").matcher(part.substring(0, end));
            if (name.find()) {
                String content = part.substring(end + 4);
                if (content.endsWith("\r\n")) {
                    content = content.substring(0, content.length() - 2);
                }
                parts.put(name.group(1), content.getBytes(ISO_8859_1));
            }
        }
        return parts;
    }
}
