package org.cyridor.host.routes;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.time.ZoneOffset;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicLong;

import org.cyridor.host.Accounts;
import org.cyridor.host.StandIn;
import org.cyridor.host.StandIn.Answer;
import org.cyridor.host.StandIn.Request;

/**
 * Backend stand-in for the community: the post types the operator offers, and the posts
 * that signed-in accounts create, listed newest first by type with offset and limit. State is in
 * memory; an operator (or a test) sets the types through {@link #types}.
 */
public final class CommunityRoutes {
    private static final Gson GSON = new Gson();
    private static final DateTimeFormatter ISO = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
    private static final AtomicLong IDS = new AtomicLong();

    /** The post types: key, name shown (value), style and status (1 = offered). */
    public static final List<Map<String, Object>> types = new CopyOnWriteArrayList<>(List.of(
            type("road", "路况", 1, 1), type("chat", "闲聊", 1, 1), type("help", "求助", 2, 1)));
    /** The posts, newest first. */
    public static final List<Post> posts = new CopyOnWriteArrayList<>();

    public static final class Post {
        public String _id;
        public String headPic;
        public String nickName;
        public String accountID;
        public Map<String, Object> location;
        public String leagueID;
        public String title;
        public String description;
        public List<Map<String, String>> file;
        public List<String> topic;
        public String type;
        public int typeStyle;
        public String postingOwner;
        public String createdTime;
        public int praiseNum;
        public int replyNum;
        public int hotNum;
    }

    private CommunityRoutes() {
    }

    public static Map<String, Object> type(String key, String value, int style, int status) {
        Map<String, Object> type = new HashMap<>();
        type.put("key", key);
        type.put("value", value);
        type.put("style", style);
        type.put("status", status);
        return type;
    }

    static {
        StandIn.ROUTES.put("POST car.backend.example/api/posting/getPostingTypeList", CommunityRoutes::typeList);
        StandIn.ROUTES.put("POST car.backend.example/api/JM/posting/getPostingTypeList", CommunityRoutes::typeList);
        StandIn.ROUTES.put("POST car.backend.example/api/posting/getPostingListByType", CommunityRoutes::postList);
        StandIn.ROUTES.put("POST car.backend.example/api/JM/posting/createPosting", CommunityRoutes::createPosting);
    }

    private static Answer typeList(Request r) {
        if (Accounts.signedIn(r) == null) {
            return HomeRoutes.error("ME01023", "not signed in");
        }
        return HomeRoutes.ok(new ArrayList<>(types));
    }

    /** A page of the posts of a type (all types without one), newest first. */
    private static Answer postList(Request r) {
        if (Accounts.signedIn(r) == null) {
            return HomeRoutes.error("ME01023", "not signed in");
        }
        JsonObject body = HomeRoutes.body(r);
        String type = HomeRoutes.string(body, "type");
        int offset = body.has("offset") ? body.get("offset").getAsInt() : 0;
        int limit = body.has("limit") ? body.get("limit").getAsInt() : 16;
        if (offset < 0 || limit <= 0) {
            return HomeRoutes.error("JM00002", "offset and limit must be positive");
        }
        List<Post> ofType = new ArrayList<>();
        for (Post post : posts) {
            if (type == null || type.equals(post.type)) {
                ofType.add(post);
            }
        }
        Map<String, Object> result = new HashMap<>();
        result.put("list", ofType.subList(Math.min(offset, ofType.size()), Math.min(offset + limit, ofType.size())));
        JsonObject answer = GSON.toJsonTree(Map.of("ERRORCODE", "0", "MESSAGE", "ok")).getAsJsonObject();
        answer.add("RESULT", GSON.toJsonTree(result));
        answer.addProperty("count", ofType.size());
        return new Answer(200, GSON.toJson(answer));
    }

    /** A post of the signed-in account: its text, an offered type, its files, topics and place. */
    private static Answer createPosting(Request r) {
        Accounts.Account account = Accounts.signedIn(r);
        if (account == null) {
            return HomeRoutes.error("ME01023", "not signed in");
        }
        JsonObject body = HomeRoutes.body(r);
        String content = HomeRoutes.string(body, "content");
        String type = HomeRoutes.string(body, "type");
        if (content == null || content.trim().isEmpty()) {
            return HomeRoutes.error("JM00002", "content is required");
        }
        boolean offered = false;
        for (Map<String, Object> t : types) {
            offered |= t.get("key").equals(type) && Integer.valueOf(1).equals(t.get("status"));
        }
        if (!offered) {
            return HomeRoutes.error("JM00002", "no such post type: " + type);
        }
        Post post = new Post();
        post._id = "p" + IDS.incrementAndGet();
        post.accountID = account.accountID;
        post.nickName = account.nickName;
        post.headPic = account.headPic;
        post.title = HomeRoutes.string(body, "title");
        post.description = content;
        post.type = type;
        post.typeStyle = parseInt(HomeRoutes.string(body, "typeStyle"));
        post.leagueID = HomeRoutes.string(body, "leagueID");
        post.postingOwner = HomeRoutes.string(body, "postingOwner");
        post.topic = new ArrayList<>();
        for (JsonElement topic : array(HomeRoutes.string(body, "topic"))) {
            post.topic.add(topic.getAsString());
        }
        post.file = new ArrayList<>();
        for (JsonElement file : array(HomeRoutes.string(body, "file"))) {
            Map<String, String> f = new HashMap<>();
            for (Map.Entry<String, JsonElement> e : file.getAsJsonObject().entrySet()) {
                f.put(e.getKey(), e.getValue().isJsonNull() ? null : e.getValue().getAsString());
            }
            f.put("_id", post._id + "-" + post.file.size());
            post.file.add(f);
        }
        String address = HomeRoutes.string(body, "address");
        if (address != null) {
            post.location = new HashMap<>();
            post.location.put("address", address);
            post.location.put("lat", Double.parseDouble(HomeRoutes.string(body, "lat")));
            post.location.put("lon", Double.parseDouble(HomeRoutes.string(body, "lon")));
        }
        post.createdTime = ZonedDateTime.now(ZoneOffset.UTC).format(ISO);
        posts.add(0, post);
        return HomeRoutes.ok(Map.of("_id", post._id));
    }

    private static JsonArray array(String json) {
        if (json == null || json.isEmpty()) {
            return new JsonArray();
        }
        JsonElement e = JsonParser.parseString(json);
        return e.isJsonArray() ? e.getAsJsonArray() : new JsonArray();
    }

    private static int parseInt(String s) {
        try {
            return s == null ? 0 : Integer.parseInt(s);
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
