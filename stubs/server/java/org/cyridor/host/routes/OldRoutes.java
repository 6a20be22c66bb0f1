package org.cyridor.host.routes;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BiFunction;

import org.cyridor.host.Accounts;
import org.cyridor.host.Accounts.Account;
import org.cyridor.host.LineServer;
import org.cyridor.host.StandIn;
import org.cyridor.host.StandIn.Answer;
import org.cyridor.host.StandIn.Request;

/**
 * Backend stand-in for what only the older screens call, in memory:
 * <ul>
 *   <li>the short-video feed: the dashcam clips that Sender reported to the media server
 *       (FoundationRoutes.reports of /sendVideo), newest first, with their likes, comments and the
 *       comments shown as danmaku;</li>
 *   <li>the traffic-jam videos of a road: those clips taken within 2 km of the road's point, graded
 *       by the mean speed of their GPS track (up to 20 km/h congested, up to 40 slow, else clear);</li>
 *   <li>the voice messages said in a channel, kept for its history;</li>
 *   <li>the profile edit (nickname, city, head picture, stored as an object of the bucket), the web
 *       shop's sign-in link and the recommended channel (the one with most members).</li>
 * </ul>
 */
public final class OldRoutes {
    private static final String API = "POST car.backend.example/api/";

    /** mid -> the accounts that like the clip. */
    public static final Map<Long, Set<String>> likes = new ConcurrentHashMap<>();
    /** The comments of all clips, in the order they were made. */
    public static final List<Map<String, Object>> comments = new CopyOnWriteArrayList<>();
    /** channelID -> the voice messages said in the channel ("groupVoice" lines), oldest first. */
    public static final Map<String, List<JsonObject>> VOICES = new ConcurrentHashMap<>();
    /** Sign-in tokens of the web shop: token -> accountID. */
    public static final Map<String, String> shopTokens = new ConcurrentHashMap<>();

    private OldRoutes() {
    }

    static {
        // the chat line server keeps each voice message for the channel's history
        // (DeviceRoutes' getChatList) and relays it as it does any group message
        LineServer.GROUP_MSGS.put("groupVoice", (server, line) -> {
            String group = line.get("groupID").getAsString();
            VOICES.computeIfAbsent(group, g -> new CopyOnWriteArrayList<>()).add(line);
            server.pushToGroup(group, line.toString());
        });
        route("video/getMediaIndex", (me, b) -> {
            long before = number(b, "startID", Long.MAX_VALUE);
            int limit = (int) number(b, "limit", 10);
            List<Map<String, Object>> page = new ArrayList<>();
            for (Map<String, Object> clip : clips()) {
                if ((long) clip.get("mtime") < before && page.size() < limit) {
                    page.add(clip);
                }
            }
            return StandIn.ok(page);
        });
        route("video/getMediaZan", (me, b) -> {
            long mid = number(b, "mid", -1);
            Map<String, Object> counts = new LinkedHashMap<>();
            counts.put("zanCount", likes.getOrDefault(mid, Set.of()).size());
            counts.put("commentCount", commentsOf(mid).size());
            counts.put("myZan", likes.getOrDefault(mid, Set.of()).contains(me.accountID) ? 1 : 0);
            return StandIn.ok(counts);
        });
        route("video/zanMedia", (me, b) -> {
            long mid = number(b, "mid", -1);
            if (clip(mid) == null) {
                return StandIn.error("JM00002", "视频不存在");
            }
            Set<String> who = likes.computeIfAbsent(mid, k -> ConcurrentHashMap.newKeySet());
            if (number(b, "status", 0) == 1) {
                who.add(me.accountID);
            } else {
                who.remove(me.accountID);
            }
            return StandIn.ok(null);
        });
        route("video/commentMedia", (me, b) -> {
            long mid = number(b, "mid", -1);
            String text = string(b, "comment");
            if (clip(mid) == null || text == null || text.trim().isEmpty()) {
                return StandIn.error("JM00002", "评论失败");
            }
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("mid", mid);
            row.put("nickname", me.nickName);
            row.put("avatar", me.headPic);
            row.put("comment", text.trim());
            row.put("createdTime", number(b, "ctime", System.currentTimeMillis()) / 1000);
            row.put("cVideoTime", number(b, "cVideoTime", 0));
            comments.add(row);
            return StandIn.ok(null);
        });
        route("video/getMediaComment", (me, b) -> {
            long mid = number(b, "mid", -1);
            int limit = (int) Math.max(1, number(b, "limit", 10));
            int page = (int) Math.max(1, number(b, "page", 1));
            List<Map<String, Object>> all = commentsOf(mid);
            all.sort(Comparator.comparing(r -> -((Number) r.get("createdTime")).longValue()));
            Map<String, Object> result = new LinkedHashMap<>();
            result.put("count", all.size());
            result.put("rows", all.subList(Math.min(all.size(), (page - 1) * limit), Math.min(all.size(), page * limit)));
            return StandIn.ok(result);
        });
        route("video/getMediaBarrage", (me, b) -> StandIn.ok(commentsOf(number(b, "mid", -1))));
        route("traffic/getJamByRoad", (me, b) -> {
            double lat = decimal(b, "lat");
            double lng = decimal(b, "lng");
            long before = number(b, "startID", Long.MAX_VALUE);
            int count = (int) number(b, "count", 30);
            List<Map<String, Object>> jams = new ArrayList<>();
            for (Map<String, Object> clip : clips()) {
                double[] at = (double[]) clip.get("at");
                if ((long) clip.get("mtime") >= before || jams.size() >= count || at == null
                        || distance(lat, lng, at[0], at[1]) > 2000) {
                    continue;
                }
                Map<String, Object> jam = new LinkedHashMap<>(clip);
                jam.remove("at");
                jam.remove("cityCode");
                int mean = (int) clip.get("meanSpeed");
                jam.put("roadName", string(b, "roadName"));
                jam.put("slat", at[0]);
                jam.put("slng", at[1]);
                jam.put("congestion", mean <= 20 ? 2 : mean <= 40 ? 1 : 0);
                jams.add(jam);
            }
            return StandIn.ok(jams);
        });
        StandIn.ROUTES.put("POST car.backend.example/account/modifyUserInfo", signed((me, b) -> {
            String name = string(b, "nickName");
            if (name != null && !name.trim().isEmpty()) {
                me.nickName = name.trim();
            }
            String city = string(b, "cityCode");
            if (city != null) {
                me.cityCode = city;
            }
            Map<String, Object> result = new LinkedHashMap<>();
            String pic = string(b, "headPic");
            if (pic != null && !pic.isEmpty()) {
                String key = "head/" + me.accountID + "-" + System.currentTimeMillis() + ".jpg";
                FoundationRoutes.objects.put(key, Base64.getMimeDecoder().decode(pic.getBytes(StandardCharsets.US_ASCII)));
                me.headPic = "https://" + FoundationRoutes.BUCKET + "/" + key;
                result.put("headPic", me.headPic);
            }
            return StandIn.ok(result);
        }));
        route("store/getLoginToken", (me, b) -> {
            String token = Accounts.token();
            shopTokens.put(token, me.accountID);
            return StandIn.ok(Map.of("storeUrl", "https://store.example/index?token=" + token));
        });
        route("channel/getOneRecommendChannel", (me, b) -> {
            Map<String, Integer> members = new ConcurrentHashMap<>();
            for (ChannelRoutes.Channel c : ChannelRoutes.channels.values()) {
                members.put(c.channelID, Accounts.membersOf(c.channelID).size());
            }
            return ChannelRoutes.channels.values().stream()
                    .filter(c -> !c.hidden && (c.password == null || c.password.isEmpty()))
                    .max(Comparator.comparing((ChannelRoutes.Channel c) -> members.get(c.channelID)))
                    .map(c -> StandIn.ok(Map.of("channelID", c.channelID, "channelName", c.channelName,
                            "channelPic", c.channelPic, "leagueName", c.gtn)))
                    .orElse(StandIn.error("JM00002", "暂无推荐频道"));
        });
    }

    /**
     * The reported clips as the feed lists them (MainVideoInfo.MainVideoDetail and
     * TrafficJamMediaModel fields), newest first; mid is the report's place in the order of reports.
     */
    static List<Map<String, Object>> clips() {
        List<Map<String, Object>> clips = new ArrayList<>();
        List<String> reports = FoundationRoutes.reports;
        for (int i = 0; i < reports.size(); i++) {
            JsonObject r = JsonParser.parseString(reports.get(i)).getAsJsonObject();
            if (!r.has("vl") || !r.has("ok")) {
                continue;
            }
            Account author = Accounts.byId(string(r, "au"));
            List<double[]> track = new ArrayList<>();
            JsonElement gps = r.get("gps");
            if (gps != null && gps.isJsonArray()) {
                for (JsonElement p : (JsonArray) gps) {
                    JsonObject o = p.getAsJsonObject();
                    track.add(new double[] {decimal(o, "N"), decimal(o, "E"), decimal(o, "V")});
                }
            }
            Map<String, Object> clip = new LinkedHashMap<>();
            clip.put("mid", (long) i + 1);
            clip.put("murl", "https://" + FoundationRoutes.BUCKET + "/" + string(r, "ok"));
            clip.put("mtime", number(r, "st", 0));
            clip.put("muse", number(r, "pt", 0) == 7 ? 7 : 1);
            clip.put("accountID", string(r, "au"));
            clip.put("nickName", author == null ? "" : author.nickName);
            clip.put("avatar", author == null ? "" : author.headPic);
            clip.put("cityCode", author == null ? "" : author.cityCode);
            clip.put("countyCode", "");
            clip.put("roadName", "");
            double[] last = track.isEmpty() ? null : track.get(track.size() - 1);
            clip.put("speed", last == null ? -1 : (int) last[2]);
            clip.put("meanSpeed", (int) track.stream().mapToDouble(p -> p[2]).average().orElse(0));
            clip.put("at", last == null || (last[0] == 0 && last[1] == 0) ? null : last);
            clips.add(clip);
        }
        clips.sort(Comparator.comparing(c -> -(long) c.get("mtime")));
        clips.forEach(c -> {
            if (c.get("at") == null) {
                c.remove("at");
            }
        });
        return clips;
    }

    static Map<String, Object> clip(long mid) {
        return clips().stream().filter(c -> (long) c.get("mid") == mid).findFirst().orElse(null);
    }

    static List<Map<String, Object>> commentsOf(long mid) {
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> row : comments) {
            if (((Number) row.get("mid")).longValue() == mid) {
                rows.add(row);
            }
        }
        return rows;
    }

    /** Metres between two points (haversine). */
    static double distance(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1);
        double dLng = Math.toRadians(lng2 - lng1);
        double a = Math.pow(Math.sin(dLat / 2), 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.pow(Math.sin(dLng / 2), 2);
        return 6371000 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    private static void route(String path, BiFunction<Account, JsonObject, Answer> handler) {
        StandIn.ROUTES.put(API + path, signed(handler));
    }

    private static java.util.function.Function<Request, Answer> signed(BiFunction<Account, JsonObject, Answer> handler) {
        return r -> {
            Account me = Accounts.signedIn(r);
            if (me == null) {
                return StandIn.error("ME01004", "您的登陆状态已过期，请重新登陆");
            }
            return handler.apply(me, r.json());
        };
    }

    private static String string(JsonObject o, String name) {
        JsonElement e = o.get(name);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    private static long number(JsonObject o, String name, long otherwise) {
        JsonElement e = o.get(name);
        try {
            return e == null || e.isJsonNull() ? otherwise : (long) e.getAsDouble();
        } catch (RuntimeException notANumber) {
            return otherwise;
        }
    }

    private static double decimal(JsonObject o, String name) {
        JsonElement e = o.get(name);
        try {
            return e == null || e.isJsonNull() ? 0 : e.getAsDouble();
        } catch (RuntimeException notANumber) {
            return 0;
        }
    }
}
