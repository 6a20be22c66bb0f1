/*
 * Registers shop routes in StandIn.ROUTES from a static initialiser, and wraps each one so that a
 * request with no signed-in account gets error ME01004 before its handler runs. A shop listing
 * keeps the shops inside the queryParams box, where a missing corner counts as 0. It sorts them by
 * recommend, highest first, or by haversine distance from the body's lat and lon, then caps the
 * result at limit (default 50). Each shop becomes a map through a Gson round trip that adds
 * isFavorite from favourites. Product and activity lists are paged by offset and limit (default
 * 10) and report the unpaged total.
 */
package org.cyridor.host.routes;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BiFunction;
import java.util.stream.Collectors;

import org.cyridor.host.Accounts;
import org.cyridor.host.Accounts.Account;
import org.cyridor.host.StandIn;
import org.cyridor.host.StandIn.Answer;

/**
 * Backend stand-in for the shops on the channel map, in memory: the shops in a box on the
 * map (sorted by recommendation or distance), a shop's details, each account's favourite shops,
 * and a shop's products (vouchers, packages) and activities. An operator (or a test) lists shops,
 * products and activities through the static members; positions are WGS84.
 */
public final class MapRoutes {
    private static final Gson GSON = new Gson();
    private static final String API = "POST car.backend.example/api/roadhub/";

    /** The shops on the map. */
    public static final List<Shop> shops = new CopyOnWriteArrayList<>();
    /** accountID -> ids of the shops it keeps as favourites. */
    public static final Map<String, Set<String>> favourites = new ConcurrentHashMap<>();
    /** shop id -> its products (ProductUserList.ProductUser fields; "type" voucher or package). */
    public static final Map<String, List<Map<String, Object>>> products = new ConcurrentHashMap<>();
    /** shop id -> its activities (ActivityUserList.UserActivity fields). */
    public static final Map<String, List<Map<String, Object>>> activities = new ConcurrentHashMap<>();

    /** One shop as the map and the shop card show it. */
    public static final class Shop {
        public String id;
        public String tspName;
        public String tspType = "oil";
        public double tspStar;
        public double recommend;
        public String provinceName;
        public String cityName;
        public String areaName;
        public String tspAddr;
        public String tspOT = "08:00";
        public String tspCT = "20:00";
        public String tspTel;
        public String cover;
        public String iconUrl;
        public List<String> tspBrand = new ArrayList<>();
        public List<String> tspScope = new ArrayList<>();
        public String certificationStatus;
        public final Map<String, Object> location = new HashMap<>();

        public Shop(String id, String tspName, double lat, double lon) {
            this.id = id;
            this.tspName = tspName;
            location.put("lat", lat);
            location.put("lon", lon);
            location.put("type", "Point");
        }

        double lat() {
            return (Double) location.get("lat");
        }

        double lon() {
            return (Double) location.get("lon");
        }
    }

    private MapRoutes() {
    }

    static {
        route("shop/getShopList", (me, b) -> {
            JsonObject box = b.has("queryParams") && b.get("queryParams").isJsonObject()
                    ? b.getAsJsonObject("queryParams") : new JsonObject();
            double west = number(box, "leftTopLon");
            double north = number(box, "leftTopLat");
            double east = number(box, "rightBottomLon");
            double south = number(box, "rightBottomLat");
            double lat = number(b, "lat");
            double lon = number(b, "lon");
            Comparator<Shop> order = "recommend".equals(LiveRoutes.string(b, "sortType"))
                    ? Comparator.comparingDouble((Shop s) -> -s.recommend)
                    : Comparator.comparingDouble(s -> distance(lat, lon, s.lat(), s.lon()));
            List<Map<String, Object>> list = shops.stream()
                    .filter(s -> s.lon() >= west && s.lon() <= east && s.lat() >= south && s.lat() <= north)
                    .sorted(order)
                    .limit(Math.max(0, LiveRoutes.integer(b, "limit", 50)))
                    .map(s -> {
                        Map<String, Object> shop = card(me, s);
                        shop.put("distanceFromUser", Math.round(distance(lat, lon, s.lat(), s.lon())));
                        return shop;
                    })
                    .collect(Collectors.toList());
            Map<String, Object> result = new HashMap<>();
            result.put("list", list);
            return StandIn.ok(result);
        });
        route("shop/getUserShopInfo", (me, b) -> shop(LiveRoutes.string(b, "id"))
                .map(s -> StandIn.ok(card(me, s)))
                .orElseGet(() -> StandIn.error("RH00001", "商家不存在")));
        route("shop/favorite", (me, b) -> shop(LiveRoutes.string(b, "providerID")).map(s -> {
            favourites.computeIfAbsent(me.accountID, k -> ConcurrentHashMap.newKeySet()).add(s.id);
            return StandIn.ok(new HashMap<>());
        }).orElseGet(() -> StandIn.error("RH00001", "商家不存在")));
        route("shop/cancelFavorite", (me, b) -> shop(LiveRoutes.string(b, "providerID")).map(s -> {
            favourites.computeIfAbsent(me.accountID, k -> ConcurrentHashMap.newKeySet()).remove(s.id);
            return StandIn.ok(new HashMap<>());
        }).orElseGet(() -> StandIn.error("RH00001", "商家不存在")));
        route("product/userList", (me, b) -> page(products.getOrDefault(LiveRoutes.string(b, "providerID"), List.of())
                .stream().filter(p -> p.get("type").equals(LiveRoutes.string(b, "type"))).collect(Collectors.toList()), b));
        route("activity/userList", (me, b) ->
                page(activities.getOrDefault(LiveRoutes.string(b, "providerID"), List.of()), b));
    }

    private static void route(String path, BiFunction<Account, JsonObject, Answer> handler) {
        StandIn.ROUTES.put(API + path, r -> {
            Account me = Accounts.signedIn(r);
            return me == null ? StandIn.error("ME01004", "您的登陆状态已过期，请重新登陆") : handler.apply(me, r.json());
        });
    }

    private static java.util.Optional<Shop> shop(String id) {
        return shops.stream().filter(s -> s.id.equals(id)).findFirst();
    }

    /** The shop's fields, with whether the account keeps it as a favourite. */
    @SuppressWarnings("unchecked")
    private static Map<String, Object> card(Account me, Shop shop) {
        Map<String, Object> card = GSON.fromJson(GSON.toJson(shop), Map.class);
        card.put("isFavorite", favourites.getOrDefault(me.accountID, Set.of()).contains(shop.id));
        return card;
    }

    private static Answer page(List<Map<String, Object>> all, JsonObject b) {
        int offset = Math.max(0, LiveRoutes.integer(b, "offset", 0));
        int limit = Math.max(0, LiveRoutes.integer(b, "limit", 10));
        Map<String, Object> result = new HashMap<>();
        result.put("list", all.stream().skip(offset).limit(limit).collect(Collectors.toList()));
        result.put("total", all.size());
        return StandIn.ok(result);
    }

    private static double number(JsonObject o, String name) {
        return o.has(name) && !o.get(name).isJsonNull() ? o.get(name).getAsDouble() : 0;
    }

    /** Great-circle distance in metres. */
    static double distance(double lat1, double lon1, double lat2, double lon2) {
        double dLat = Math.toRadians(lat2 - lat1);
        double dLon = Math.toRadians(lon2 - lon1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2) + Math.cos(Math.toRadians(lat1))
                * Math.cos(Math.toRadians(lat2)) * Math.sin(dLon / 2) * Math.sin(dLon / 2);
        return 6371000 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }
}
