package org.cyridor.host.routes;

import static java.nio.charset.StandardCharsets.UTF_8;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import org.cyridor.host.Accounts;
import org.cyridor.host.StandIn;
import org.cyridor.host.StandIn.Answer;
import org.cyridor.host.StandIn.Request;

/**
 * Backend stand-in for the home screen: the operator's quick-access area and homepage
 * pop-ups, each account's driving and sign-in record and community figures (likes got, follows,
 * fans), the weather at a position, and the app's own update server (release list and APK
 * download). State is in memory; an operator (or a test)
 * publishes entries, releases and records through the static members.
 */
public final class HomeRoutes {
    private static final Gson GSON = new Gson();

    /** Quick-access entries the operator lists; null when none are listed. */
    public static volatile List<Map<String, Object>> quickAccess;
    /** Image pop-ups of the homepage. */
    public static final List<Map<String, Object>> imageNotifications = new CopyOnWriteArrayList<>();
    /** accountID -> driving and sign-in record. */
    public static final Map<String, DriverRecord> records = new ConcurrentHashMap<>();
    /** Releases of the app on the update server. */
    public static final List<Release> releases = new CopyOnWriteArrayList<>();

    public static final class DriverRecord {
        public double totalDrivingMileage;
        public double todayDrivingMileage;
        public boolean todaySignIn;
        /** What the account has spent in all, as a user card shows it. */
        public double totalConsume;
    }

    public static final class Release {
        public String appName = "cargo";
        public String packageName = "org.cyridor.cargo";
        public String apkName;
        public String patchName = "";
        public int versionNumber;
        public String versionName;
        public String updateInfo;
        public boolean forceInstall;
        public boolean flag;
        public long fileSize;
        transient String content;
    }

    private HomeRoutes() {
    }

    /** Publishes a release whose APK (content) is served at https://download.example/&lt;file&gt;. */
    public static Release publish(int versionNumber, String versionName, String updateInfo, boolean forceInstall,
                                  String file, String content) {
        Release release = new Release();
        release.versionNumber = versionNumber;
        release.versionName = versionName;
        release.updateInfo = updateInfo;
        release.forceInstall = forceInstall;
        release.flag = forceInstall;
        release.apkName = "https://download.example/" + file;
        release.content = content;
        release.fileSize = content.getBytes(UTF_8).length;
        releases.add(release);
        StandIn.ROUTES.put("GET download.example/" + file, HomeRoutes::download);
        return release;
    }

    static {
        StandIn.ROUTES.put("POST car.backend.example/api/setting/listHomepageQuickAccessArea", r -> {
            Map<String, Object> result = new HashMap<>();
            result.put("list", quickAccess);
            return ok(result);
        });
        StandIn.ROUTES.put("POST car.backend.example/api/homepage/getHomepageData", r -> {
            Map<String, Object> result = new HashMap<>();
            result.put("imageNotifications", new ArrayList<>(imageNotifications));
            return ok(result);
        });
        StandIn.ROUTES.putIfAbsent("POST car.backend.example/api/account/getUserActivityInfo", r -> {
            String accountID = string(body(r), "targetAccountID");
            DriverRecord record = accountID == null ? null : records.computeIfAbsent(accountID, id -> new DriverRecord());
            return record == null ? error("JM00002", "targetAccountID is missing") : ok(record);
        });
        StandIn.ROUTES.putIfAbsent("POST car.backend.example/api/account/getUserCommunityInfo", r -> {
            Accounts.Account account = Accounts.byId(string(body(r), "accountID"));
            if (account == null) {
                return error("JM00003", "no such account");
            }
            Map<String, Object> user = new HashMap<>();
            user.put("accountID", account.accountID);
            user.put("nickName", account.nickName);
            user.put("headPic", account.headPic);
            user.put("sex", account.sex);
            user.put("cityCode", account.cityCode);
            user.put("vipInfo", Map.of("memberLv", account.memberLv, "endDate", account.vipEndDate));
            user.put("vipInfos", MemberRoutes.vipInfos(account.accountID));
            String code = MemberRoutes.referrers.get(account.accountID);
            MemberRoutes.Coupon coupon = code == null ? null : MemberRoutes.coupons.get(code);
            user.put("spreadAccountID", coupon == null ? null : coupon.owner);
            // the likes (style 1) the account got, whom it follows (关注) and who follows it (粉丝)
            user.put("zanCount", ChannelRoutes.likes.stream()
                    .filter(l -> "1".equals(l.get("style")) && account.accountID.equals(l.get("toID"))).count());
            user.put("followedCount", ChannelRoutes.follows.getOrDefault(account.accountID, Set.of()).size());
            user.put("fansCount", ChannelRoutes.follows.values().stream().filter(f -> f.contains(account.accountID)).count());
            return ok(user);
        });
        StandIn.ROUTES.putIfAbsent("POST car.backend.example/api/weather/getCurrentWeatherByPosition",
                HomeRoutes::weather);
        for (String host : new String[] {"app-server.example", "update.example", "updates.example"}) {
            StandIn.ROUTES.put("GET " + host + "/update/getUpdateList", HomeRoutes::updateList);
        }
    }

    /**
     * The weather service is not at hand: the stand-in derives it from the position, warmer
     * towards the equator (code 0 = clear).
     */
    private static Answer weather(Request r) {
        JsonObject body = body(r);
        if (!body.has("lat") || !body.has("lng")) {
            return error("JM00002", "lat and lng are required");
        }
        double lat = body.get("lat").getAsDouble();
        double lng = body.get("lng").getAsDouble();
        Map<String, Object> result = new HashMap<>();
        result.put("code", 0);
        result.put("text", "晴");
        result.put("temperature", (int) Math.round(32 - Math.abs(lat) * 0.5));
        result.put("cityName", String.format("%.2f,%.2f", lat, lng));
        return ok(result);
    }

    /** Releases newer than the caller's version, newest first. */
    private static Answer updateList(Request r) {
        Map<String, String> query = query(r.query);
        int version;
        try {
            version = Integer.parseInt(query.getOrDefault("version", "0"));
        } catch (NumberFormatException e) {
            return error("JM00002", "version must be a number");
        }
        List<Release> newer = new ArrayList<>();
        for (Release release : releases) {
            if (release.versionNumber > version && release.packageName.equals(query.get("pkg"))) {
                newer.add(release);
            }
        }
        newer.sort((a, b) -> b.versionNumber - a.versionNumber);
        return ok(newer);
    }

    /** The APK bytes; a Range request gets the rest from its offset (206). */
    private static Answer download(Request r) {
        for (Release release : releases) {
            if (release.apkName.endsWith(r.path)) {
                String range = r.header("Range");
                // Only the first number of the Range header is read, so "bytes=100-199" gives from
                // = 100 and a 206 answer with everything from offset 100 to the end in this stub,
                // unlike an HTTP server that keeps the range rules, which would send only offsets
                // 100 through 199 together with a Content-Range header.
                int from = range == null ? 0 : Integer.parseInt(range.replaceAll("bytes=(\\d+)-.*", "$1"));
                return from == 0 ? new Answer(200, release.content)
                        : new Answer(206, release.content.substring(Math.min(from, release.content.length())));
            }
        }
        return new Answer(404, "");
    }

    static Answer ok(Object result) {
        JsonObject answer = new JsonObject();
        answer.addProperty("ERRORCODE", "0");
        answer.add("RESULT", GSON.toJsonTree(result));
        answer.addProperty("MESSAGE", "ok");
        return new Answer(200, GSON.toJson(answer));
    }

    static Answer error(String code, String message) {
        return new Answer(200, StandIn.json("ERRORCODE", code, "MESSAGE", message));
    }

    static JsonObject body(Request r) {
        String text = r.text().trim();
        return text.startsWith("{") ? JsonParser.parseString(text).getAsJsonObject() : new JsonObject();
    }

    static String string(JsonObject body, String name) {
        return body.has(name) && !body.get(name).isJsonNull() ? body.get(name).getAsString() : null;
    }

    static Map<String, String> query(String raw) {
        Map<String, String> map = new HashMap<>();
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                map.put(URLDecoder.decode(pair.substring(0, eq), UTF_8), URLDecoder.decode(pair.substring(eq + 1), UTF_8));
            }
        }
        return map;
    }
}
