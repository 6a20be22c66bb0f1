// Stand-in for the car backend's live endpoints: see the class comment below.
package org.cyridor.host.routes;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BiFunction;
import java.util.stream.Collectors;

import org.cyridor.host.Accounts;
import org.cyridor.host.Accounts.Account;
import org.cyridor.host.LineServer;
import org.cyridor.host.StandIn;
import org.cyridor.host.StandIn.Answer;
import org.cyridor.host.StandIn.Request;

/**
 * Backend stand-in for the companion lives, in memory: anchor certification, live rooms
 * and who watches them, follows and fan groups, coins (balance, recharge orders, gifts),
 * per-minute service-fee bills of paid rooms, lotteries (draws, red packets, lucky bags, the
 * turntable), votes, pushed pictures, safety check-ins, road events, mutes, the anchors' shop
 * products, weather warnings and road-condition media. What happens in a room is pushed to its
 * channel's members over the chat line server, as the real backend does.
 * An operator (or a test) reviews certifications ({@link #reviewAnchor}), confirms WeChat
 * payments ({@link #payOrder}) and publishes data ({@link #products}, {@link #warnings}).
 */
public final class LiveRoutes {
    private static final Gson GSON = new Gson();
    private static final String API = "POST car.backend.example/api/";
    private static final Random RANDOM = new Random();
    private static final AtomicInteger IDS = new AtomicInteger(1000);
    /** Bonus ids of their own range: the IM red packets share the bonus endpoints. */
    private static final AtomicInteger BONUS_IDS = new AtomicInteger(1_000_000);

    private LiveRoutes() {
    }

    // ------------------------------------------------------------------ state

    /** Anchor certification: 0 none, 1 approved, 2 pending, 3 rejected. */
    public static final Map<String, Integer> anchorStatus = new ConcurrentHashMap<>();
    /** accountID -> coin balance (乐点). */
    public static final Map<String, Integer> coins = new ConcurrentHashMap<>();
    /** accountID -> the platform's lottery allowance of an anchor. */
    public static final Map<String, Integer> allowance = new ConcurrentHashMap<>();
    public static final Map<String, Live> lives = new ConcurrentHashMap<>();
    /** anchorID -> accounts that follow the anchor. */
    public static final Map<String, Set<String>> follows = new ConcurrentHashMap<>();
    /** anchorID -> accounts in the anchor's fan group. */
    public static final Map<String, Set<String>> fans = new ConcurrentHashMap<>();
    public static final List<Bill> bills = new CopyOnWriteArrayList<>();
    /** Unpaid WeChat recharge orders: orderId -> order. */
    public static final Map<String, Map<String, Object>> orders = new ConcurrentHashMap<>();
    public static final Map<Integer, Bonus> bonuses = new ConcurrentHashMap<>();
    public static final Map<Integer, Vote> votes = new ConcurrentHashMap<>();
    public static final List<Map<String, Object>> roadEvents = new CopyOnWriteArrayList<>();
    /** The store's products an anchor may recommend (id, image, store_name, price, cate_id). */
    public static final List<Map<String, Object>> products = new CopyOnWriteArrayList<>();
    /** accountID -> ids of the products the account recommends. */
    public static final Map<String, Set<Long>> spread = new ConcurrentHashMap<>();
    /** Weather warnings in force (title, latitude, longitude, description, alarmType, alarmID, level RED|ORANGE|YELLOW|BLUE). */
    public static final List<Map<String, Object>> warnings = new CopyOnWriteArrayList<>();
    /** Road-condition media the viewers shared with a live (UserSharedMedia fields). */
    public static final List<Map<String, Object>> sharedMedia = new CopyOnWriteArrayList<>();
    /** accountID -> whether the account's paid-room bills are paid by themselves (its client setting). */
    public static final Map<String, Boolean> autoPay = new ConcurrentHashMap<>();
    /** accountID -> last reported position {lat, lng, address}. */
    public static final Map<String, Map<String, Object>> positions = new ConcurrentHashMap<>();
    /** The operator's client settings: the shop's goods id of the Katai remote, and the feed's ads (one after every adWaterfall posts). */
    public static volatile String remoteGoodsId = "8001";
    public static volatile boolean adsOn = true;
    public static volatile int adWaterfall = 6;

    /** The gifts a viewer can give: [id, name, price in coins]. */
    private static final Object[][] GIFTS = {{1, "点赞", 1}, {2, "咖啡", 10}, {3, "加油", 50}, {4, "跑车", 500}};
    /** The coin packages: [id, coins, price in cents]. */
    private static final int[][] RECHARGES = {{1, 60, 600}, {2, 300, 3000}, {3, 980, 9800}};
    /** The monthly fee of a fan group, in coins. */
    private static final int FAN_FEE = 30;
    /** The turntable's prizes: [title, coins]. */
    private static final Object[][] TURNTABLE = {{"10乐点", 10}, {"谢谢参与", 0}, {"50乐点", 50}, {"谢谢参与", 0}, {"100乐点", 100}, {"谢谢参与", 0}};

    public static final class Live {
        public final String liveID;
        public final String liveChannel;
        public final String accountID;
        public final long startTime = now();
        public final Map<String, Object> info = new LinkedHashMap<>();
        public volatile boolean living = true;
        /** Viewers in the room now, and all who came. */
        public final Set<String> viewers = ConcurrentHashMap.newKeySet();
        public final Set<String> visitors = ConcurrentHashMap.newKeySet();
        public final Set<String> givers = ConcurrentHashMap.newKeySet();
        /** accountID -> when the viewer came in (while in the room), and the seconds of earlier stays. */
        public final Map<String, Long> entered = new ConcurrentHashMap<>();
        public final Map<String, Long> stayed = new ConcurrentHashMap<>();
        public final Map<String, Integer> consume = new ConcurrentHashMap<>();
        public final AtomicInteger zan = new AtomicInteger();
        public final AtomicInteger awarded = new AtomicInteger();
        public final AtomicInteger newFollows = new AtomicInteger();
        public final AtomicInteger newFans = new AtomicInteger();
        public final List<Map<String, Object>> images = new CopyOnWriteArrayList<>();
        public final List<SafeCheck> checks = new CopyOnWriteArrayList<>();
        public final List<Map<String, Object>> muted = new CopyOnWriteArrayList<>();
        public volatile String fansTitle = "";
        public volatile int openLedian;

        Live(String accountID) {
            this.accountID = accountID;
            this.liveID = accountID + "_" + IDS.incrementAndGet();
            this.liveChannel = "live" + liveID;
        }

        /** The room as the list and search show it (LiveListModel.LiveInfo). */
        Map<String, Object> json() {
            Map<String, Object> m = new LinkedHashMap<>(info);
            m.put("liveID", liveID);
            m.put("liveChannel", liveChannel);
            m.put("accountID", accountID);
            m.put("startTime", startTime);
            m.put("pullStreamUrl", "https://media.vendor.example/live/" + liveID + ".flv");
            m.put("onlineUser", viewers.size());
            m.put("watchTotal", visitors.size());
            m.put("revZanTotal", zan.get());
            return m;
        }
    }

    /** The service fee a viewer owes for the time spent in a paid room. */
    public static final class Bill {
        public final int id = IDS.incrementAndGet();
        public final String accountID;
        public final Live live;
        public final long createTime = now();
        /** Set when the viewer left, or the bill was settled. */
        public volatile long endTime;
        public volatile int payStatus;
        public volatile int payAmount;

        Bill(String accountID, Live live) {
            this.accountID = accountID;
            this.live = live;
        }

        int serviceTime() {
            return (int) ((endTime > 0 ? endTime : now()) - createTime);
        }

        /** The fee of every begun minute. */
        int payable() {
            int amount = ((Number) ((Map<?, ?>) live.info.get("serviceFee")).get("amount")).intValue();
            return (Math.max(1, serviceTime()) + 59) / 60 * amount;
        }

        Map<String, Object> json() {
            Account anchor = Accounts.byId(live.accountID);
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("id", id);
            m.put("accountID", accountID);
            m.put("channelID", live.liveChannel);
            m.put("liveID", live.liveID);
            m.put("liveTitle", live.info.get("title"));
            m.put("liveTopic", live.info.get("topic"));
            m.put("liveCoverUrl", live.info.get("liveCoverUrl"));
            m.put("liveAnchorAccountID", live.accountID);
            m.put("liveAnchorHeadPic", anchor == null ? "" : anchor.headPic);
            m.put("liveArchonNickName", anchor == null ? "" : anchor.nickName);
            m.put("serviceFee", live.info.get("serviceFee"));
            m.put("billStatus", endTime > 0 ? 1 : 0);
            m.put("payStatus", payStatus);
            m.put("payableAmount", payable());
            m.put("payAmount", payStatus == 1 ? payAmount : payable());
            m.put("serviceTime", serviceTime());
            m.put("createTime", createTime);
            return m;
        }
    }

    /** A lottery of a room: a draw, a red packet or a lucky bag. */
    public static final class Bonus {
        public final int id = BONUS_IDS.incrementAndGet();
        public final Live live;
        public final String createdMan;
        public final JsonObject req;
        public final long createdTime = now();
        /** accountID -> what the account won (empty when it grabbed nothing). */
        public final Map<String, Map<String, Object>> grabs = new ConcurrentHashMap<>();
        public final List<Integer> packets = new ArrayList<>();

        Bonus(Live live, String createdMan, JsonObject req) {
            this.live = live;
            this.createdMan = createdMan;
            this.req = req;
        }

        String type() {
            return string(req, "bonusType");
        }

        JsonObject item() {
            JsonArray list = req.has("list") ? req.getAsJsonArray("list") : new JsonArray();
            return list.size() > 0 ? list.get(0).getAsJsonObject() : new JsonObject();
        }
    }

    public static final class Vote {
        public final int id = IDS.incrementAndGet();
        public final int questionID = IDS.incrementAndGet();
        public final Live live;
        public final String content;
        public final int displayTime;
        public final long createdTime = now();
        public final List<Map<String, Object>> options = new CopyOnWriteArrayList<>();
        /** optionID -> accountID -> "agree" / "disagree". */
        public final Map<Integer, Map<String, String>> answers = new ConcurrentHashMap<>();

        Vote(Live live, String content, int displayTime) {
            this.live = live;
            this.content = content;
            this.displayTime = displayTime;
        }
    }

    public static final class SafeCheck {
        public final String checkSafeID = String.valueOf(IDS.incrementAndGet());
        public final long sendTime = now();
        public final int holdTime;
        /** accountID -> the viewer's answer (checkSafe, address ...). */
        public final Map<String, Map<String, Object>> answers = new ConcurrentHashMap<>();

        SafeCheck(int holdTime) {
            this.holdTime = holdTime;
        }
    }

    // ------------------------------------------------------------------ operator

    /** The operator's review of a certification request. */
    public static void reviewAnchor(String accountID, boolean approve) {
        anchorStatus.put(accountID, approve ? 1 : 3);
    }

    /** WeChat Pay confirmed an order: its coins are credited. False for an unknown order. */
    public static boolean payOrder(String orderId) {
        Map<String, Object> order = orders.remove(orderId);
        if (order == null) {
            return false;
        }
        coins.merge((String) order.get("accountID"), (Integer) order.get("coins"), Integer::sum);
        return true;
    }

    // ------------------------------------------------------------------ routes

    static {
        route("live/checkAnchor", (me, b) -> ok(Map.of("isAnchor", anchorStatus.getOrDefault(me.accountID, 0))));
        route("live/certitication", LiveRoutes::certify);
        route("live/startLive", LiveRoutes::startLive);
        route("live/isExistLiving", (me, b) -> {
            Live live = livingOf(string(b, "accountID"));
            return live == null ? fail("JM160003", "没有正在进行的直播") : ok(live.json());
        });
        route("live/restartLive", (me, b) -> {
            Live live = lives.get(String.valueOf(string(b, "liveID")));
            if (live == null || !live.living || !live.accountID.equals(me.accountID)) {
                return fail("JM160004", "直播已结束");
            }
            return ok(stream(live));
        });
        route("live/closeLive", LiveRoutes::closeLive);
        route("live/getLiveList", LiveRoutes::liveList);
        route("live/enterLiving", LiveRoutes::enter);
        route("live/exitLiving", (me, b) -> {
            Live live = lives.get(String.valueOf(string(b, "liveID")));
            if (live != null) {
                leave(me.accountID, live);
            }
            return ok(null);
        });
        route("live/getAnchorInfo", LiveRoutes::anchorInfo);
        route("live/getLiveData", LiveRoutes::liveData);
        route("live/getLiveUserList", LiveRoutes::liveUsers);
        // a greeting of the anchor or of a viewer in the room (the remote's key)
        route("live/sendWelcome", (me, b) -> {
            Live live = lives.get(String.valueOf(string(b, "liveID")));
            if (live == null || !live.living || !live.accountID.equals(me.accountID) && !live.viewers.contains(me.accountID)) {
                return fail("JM160004", "直播已结束");
            }
            Account to = Accounts.byId(string(b, "targetAccountID"));
            push(live, me.accountID, "sendWelcome", Map.of("senderAccountID", me.accountID,
                    "targetAccountID", string(b, "targetAccountID"), "nickName", to == null ? "" : to.nickName,
                    "lv", fansLv(live.accountID, me.accountID)));
            return ok(null);
        });
        route("live/zan", (me, b) -> {
            Live live = lives.get(String.valueOf(string(b, "liveID")));
            if (live == null || !live.living) {
                return fail("JM160004", "直播已结束");
            }
            int count = Math.max(1, integer(b, "zanCount", 1));
            live.zan.addAndGet(count);
            Map<String, Object> zan = new HashMap<>(user(me));
            zan.put("anchorID", live.accountID);
            zan.put("accountID", me.accountID);
            zan.put("zanCount", count);
            zan.put("zanText", string(b, "zanText"));
            zan.put("zanTime", now());
            push(live, me.accountID, "livezan", zan);
            return ok(null);
        });
        // follows and fan groups
        route("live/isFollow", (me, b) -> ok(Map.of("fansLv", fansLv(string(b, "anchorID"), me.accountID))));
        route("live/follow", (me, b) -> {
            String anchorID = string(b, "anchorID");
            if (Accounts.byId(anchorID) == null) {
                return fail("JM160005", "陪伴员不存在");
            }
            if (follows.computeIfAbsent(anchorID, k -> ConcurrentHashMap.newKeySet()).add(me.accountID)) {
                Live live = livingOf(anchorID);
                if (live != null) {
                    live.newFollows.incrementAndGet();
                    push(live, me.accountID, "follow", user(me));
                }
            }
            return ok(null);
        });
        route("live/unFollow", (me, b) -> {
            Live live = lives.get(String.valueOf(string(b, "liveID")));
            if (live == null) {
                return fail("JM160004", "直播间不存在");
            }
            follows.getOrDefault(live.accountID, new LinkedHashSet<>()).remove(me.accountID);
            fans.getOrDefault(live.accountID, new LinkedHashSet<>()).remove(me.accountID);
            return ok(null);
        });
        route("live/getFansFee", (me, b) -> ok(Map.of("fee", FAN_FEE)));
        route("live/fans", LiveRoutes::joinFans);
        route("live/unFans", (me, b) -> {
            Live live = lives.get(String.valueOf(string(b, "liveID")));
            if (live == null || !fans.getOrDefault(live.accountID, new LinkedHashSet<>()).remove(me.accountID)) {
                return fail("JM160007", "您不是粉团成员");
            }
            return ok(null);
        });
        route("live/setFansTitle", (me, b) -> {
            Live live = ownLive(me, b);
            String title = string(b, "fansTitle");
            if (live == null || title == null || title.isEmpty() || title.length() > 4) {
                return fail("JM00002", "粉团名称为1到4个字");
            }
            live.fansTitle = title;
            return ok(null);
        });
        route("live/setOpenLedian", (me, b) -> {
            Live live = ownLive(me, b);
            if (live == null) {
                return fail("JM160004", "直播已结束");
            }
            live.openLedian = integer(b, "openLedian", 0) == 1 ? 1 : 0;
            return ok(null);
        });
        // the app's client settings: their live part (fee and viewer options, lottery cycles, road-event kinds), the
        // invite-coupon texts, the remote's goods id and the feed's ads
        StandIn.ROUTES.putIfAbsent(API + "setting/clientGlobalSettingNew", r -> {
            if (!Accounts.signed(r)) {
                return fail("ME01002", "签名错误");
            }
            String text = r.text().trim();
            JsonObject b = text.startsWith("{") ? JsonParser.parseString(text).getAsJsonObject() : new JsonObject();
            return ok(Map.of("live", liveSettings(string(b, "accountID")), "store", Map.of("coupon",
                    Map.of("activityMessage", "邀请好友开通会员，得佣金", "withdrawalMessage", "佣金可随时提现", "titleImage", 0),
                    "dolphinDeckDeviceGoodsId", remoteGoodsId), "adv", Map.of("global", adsOn, "rule", Map.of("waterfall", adWaterfall))));
        });
        route("setting/setClientGlobalSetting", (me, b) -> {
            JsonObject setting = b.has("setting") && b.get("setting").isJsonObject() ? b.getAsJsonObject("setting") : new JsonObject();
            JsonObject live = setting.has("live") && setting.get("live").isJsonObject() ? setting.getAsJsonObject("live") : null;
            if (live != null && live.has("autoPayServiceFee") && !live.get("autoPayServiceFee").isJsonNull()) {
                autoPay.put(me.accountID, live.get("autoPayServiceFee").getAsBoolean());
            }
            return ok(null);
        });
        // coins, gifts and recharge
        StandIn.ROUTES.putIfAbsent(API + "userAccount/getBalance", signed((me, b) ->
                ok(Map.of("balance", coins.getOrDefault(me.accountID, 0), "frozen", 0))));
        StandIn.ROUTES.putIfAbsent(API + "userAccount/getRechargeInfoList", signed((me, b) -> {
            List<Map<String, Object>> list = new ArrayList<>();
            for (int[] r : RECHARGES) {
                list.add(Map.of("id", r[0], "accountNum", r[1], "showNum", r[2]));
            }
            return ok(list);
        }));
        StandIn.ROUTES.putIfAbsent(API + "userAccount/recharge", signed(LiveRoutes::recharge));
        route("live/getAwardGiftList", (me, b) -> {
            List<Map<String, Object>> list = new ArrayList<>();
            for (Object[] g : GIFTS) {
                list.add(gift(g));
            }
            return ok(list);
        });
        route("live/award", LiveRoutes::award);
        for (Object[] g : GIFTS) {
            // the gift's animation (its content is no real picture here)
            StandIn.ROUTES.put("GET img.vendor.example/live/gift/" + g[0] + ".gif", r -> new Answer(200, "GIF89a"));
        }
        // paid rooms
        route("live/listLiveServiceFeeBill", (me, b) -> {
            int payStatus = integer(b, "payStatus", 0);
            List<Map<String, Object>> list = bills.stream()
                    .filter(x -> x.accountID.equals(me.accountID) && x.payStatus == payStatus)
                    .sorted(Comparator.comparingLong((Bill x) -> x.createTime).reversed())
                    .map(Bill::json).collect(Collectors.toList());
            return ok(Map.of("count", list.size(), "list", list));
        });
        route("live/settleLiveServiceFeeBill", (me, b) -> {
            String channelID = string(b, "channelID");
            List<Map<String, Object>> list = new ArrayList<>();
            for (Bill bill : bills) {
                if (bill.accountID.equals(me.accountID) && bill.live.liveChannel.equals(channelID) && bill.payStatus == 0) {
                    leave(me.accountID, bill.live);
                    list.add(bill.json());
                }
            }
            return ok(list);
        });
        route("live/payLiveServiceFee", (me, b) -> {
            int billId = integer(b, "billId", 0);
            Bill bill = bills.stream().filter(x -> x.id == billId && x.accountID.equals(me.accountID)).findFirst().orElse(null);
            if (bill == null) {
                return fail("JM160020", "账单不存在");
            }
            if (bill.payStatus == 1) {
                return ok(null);
            }
            int amount = bill.payable();
            if (!spend(me.accountID, amount)) {
                return fail("JM160021", "余额不足");
            }
            bill.payAmount = amount;
            bill.payStatus = 1;
            earn(bill.live, me.accountID, amount);
            return ok(null);
        });
        // rankings
        route("live/listLiveTodayOnlineRank", (me, b) -> rank(b, (live, id) -> (double) live.stayed.getOrDefault(id, 0L)
                + (live.viewers.contains(id) ? now() - live.entered.getOrDefault(id, now()) : 0)));
        route("account/listLiveTodayConsumeRank", (me, b) -> rank(b, (live, id) -> (double) live.consume.getOrDefault(id, 0)));
        route("account/listTodayDrivingMileageRank", (me, b) -> rank(b, (live, id) -> mileage(id)));
        route("account/getLatestLocation", (me, b) -> {
            Map<String, Object> at = positions.get(String.valueOf(string(b, "accountID")));
            return at == null ? fail("JM00003", "没有位置信息") : ok(at);
        });
        // the shop and the anchor's products
        route("store/listUserSpreadProducts", (me, b) -> ok(spreadOf(string(b, "userAccountID"))));
        route("store/listProductCategories", (me, b) -> {
            Set<Object> cates = new LinkedHashSet<>();
            products.forEach(p -> cates.add(p.get("cate_id")));
            return ok(cates.stream().map(c -> Map.of("id", c, "cate_name", "分类" + c)).collect(Collectors.toList()));
        });
        route("store/listMyUnSpreadProducts", (me, b) -> {
            long cate = integer(b, "cate_id", 0);
            Set<Long> mine = spread.getOrDefault(me.accountID, Set.of());
            return ok(Map.of("list", products.stream().filter(p -> !mine.contains(id(p)) && (cate == 0
                    || ((Number) p.get("cate_id")).longValue() == cate)).collect(Collectors.toList())));
        });
        route("store/addMySpreadProducts", (me, b) -> {
            for (JsonElement e : b.getAsJsonArray("crmebProductIds")) {
                if (products.stream().noneMatch(p -> id(p) == e.getAsLong())) {
                    return fail("JM00002", "商品不存在");
                }
                spread.computeIfAbsent(me.accountID, k -> ConcurrentHashMap.newKeySet()).add(e.getAsLong());
            }
            return ok(null);
        });
        route("store/removeMySpreadProducts", (me, b) -> {
            for (JsonElement e : b.getAsJsonArray("crmebProductIds")) {
                spread.getOrDefault(me.accountID, new LinkedHashSet<>()).remove(e.getAsLong());
            }
            return ok(null);
        });
        // lotteries
        route("bonus/add", LiveRoutes::addBonus);
        route("bonus/grab", LiveRoutes::grab);
        route("bonus/list", (me, b) -> {
            String live = string(b, "liveID");
            List<Map<String, Object>> list = bonuses.values().stream()
                    .filter(x -> x.live.liveChannel.equals(live) || x.live.liveID.equals(live))
                    .filter(x -> string(b, "type") == null || string(b, "type").equals(x.type()))
                    .sorted(Comparator.comparingInt((Bonus x) -> x.id).reversed())
                    .map(LiveRoutes::bonusInfo).collect(Collectors.toList());
            return ok(page(list, b));
        });
        route("bonus/drawRecord/list", (me, b) -> {
            List<Map<String, Object>> list = new ArrayList<>();
            String who = string(b, "accountID");
            for (Bonus bonus : bonuses.values()) {
                bonus.grabs.forEach((account, won) -> {
                    if ((who == null || who.equals(account)) && !won.isEmpty()) {
                        Map<String, Object> m = bonusInfo(bonus);
                        m.putAll(won);
                        m.put("accountID", account);
                        list.add(m);
                    }
                });
            }
            return ok(page(list, b));
        });
        route("bonus/drawRecord/detail", (me, b) -> {
            int id = integer(b, "bonsRecordID", 0);
            for (Bonus bonus : bonuses.values()) {
                for (Map<String, Object> won : bonus.grabs.values()) {
                    if (Integer.valueOf(id).equals(won.get("bonusRecordID"))) {
                        Map<String, Object> m = bonusInfo(bonus);
                        m.putAll(won);
                        // what the prize was when it was drawn
                        Map<String, Object> snapshot = new HashMap<>();
                        for (String k : new String[] {"prizeName", "prizePicUrl", "prizeClaimDesc", "prizeType"}) {
                            snapshot.put(k, string(bonus.item(), k));
                        }
                        snapshot.put("productID", integer(bonus.item(), "presentInfoID", 0));
                        m.put("snapshot", snapshot);
                        return ok(m);
                    }
                }
            }
            return fail("JM00002", "记录不存在");
        });
        route("bonus/present/list", (me, b) -> ok(page(presents(), b)));
        route("bonus/detailForTurntable", (me, b) -> {
            List<Map<String, Object>> list = new ArrayList<>();
            for (int i = 0; i < TURNTABLE.length; i++) {
                list.add(turntable(i));
            }
            return ok(Map.of("list", list));
        });
        route("bonus/grabForTurntable", (me, b) -> {
            int i = RANDOM.nextInt(TURNTABLE.length);
            int amount = (Integer) TURNTABLE[i][1];
            coins.merge(me.accountID, amount, Integer::sum);
            Map<String, Object> prize = turntable(i);
            prize.put("isLucky", amount > 0);
            return ok(prize);
        });
        route("anchor/allowance/get", (me, b) -> {
            String anchorID = string(b, "anchorID") == null ? me.accountID : string(b, "anchorID");
            Map<String, Object> m = new HashMap<>();
            m.put("anchorID", anchorID);
            m.put("balance", allowance.getOrDefault(anchorID, 0));
            m.put("totalAmount", allowance.getOrDefault(anchorID, 0));
            m.put("accountInfo", Map.of("balance", coins.getOrDefault(anchorID, 0)));
            return ok(m);
        });
        route("anchor/allowance/list", (me, b) -> ok(Map.of("count", 0, "list", List.of())));
        // votes
        route("vote/add", LiveRoutes::addVote);
        route("vote/option/add", (me, b) -> {
            Vote vote = votes.get(integer(b, "voteID", 0));
            if (vote == null) {
                return fail("JM00002", "投票不存在");
            }
            return ok(Map.of("id", addOption(vote, string(b, "content"))));
        });
        route("vote/option/send", LiveRoutes::sendOption);
        route("vote/option/vote", (me, b) -> {
            for (JsonElement e : b.getAsJsonArray("answerList")) {
                JsonObject answer = e.getAsJsonObject();
                int optionID = integer(answer, "optionID", 0);
                Vote vote = voteOf(optionID);
                if (vote == null) {
                    return fail("JM00002", "选项不存在");
                }
                vote.answers.computeIfAbsent(optionID, k -> new ConcurrentHashMap<>()).put(me.accountID, string(answer, "voteStatus"));
            }
            return ok(null);
        });
        route("vote/detail", (me, b) -> {
            Vote vote = votes.get(integer(b, "voteID", 0));
            if (vote == null) {
                return fail("JM00002", "投票不存在");
            }
            Map<String, Object> question = new HashMap<>();
            question.put("id", vote.questionID);
            question.put("content", vote.content);
            question.put("displayTime", vote.displayTime);
            question.put("options", vote.options);
            return ok(Map.of("questionDetail", Map.of("questionList", List.of(question))));
        });
        route("vote/record/list", (me, b) -> {
            List<Map<String, Object>> list = new ArrayList<>();
            for (JsonElement e : b.getAsJsonArray("optionIDs")) {
                Vote vote = voteOf(e.getAsInt());
                if (vote != null) {
                    list.add(optionResult(vote, e.getAsInt()));
                }
            }
            return ok(Map.of("optionList", list));
        });
        route("vote/list", (me, b) -> {
            String liveID = string(b, "liveID");
            List<Map<String, Object>> list = votes.values().stream()
                    .filter(v -> v.live.liveID.equals(liveID) || v.live.liveChannel.equals(string(b, "channelID")))
                    .sorted(Comparator.comparingInt((Vote v) -> v.id).reversed())
                    .map(v -> {
                        Set<String> voters = new LinkedHashSet<>();
                        v.answers.values().forEach(m -> voters.addAll(m.keySet()));
                        return Map.<String, Object>of("id", v.id, "title", v.content, "createdTime", v.createdTime,
                                "participantCount", voters.size());
                    }).collect(Collectors.toList());
            return ok(Map.of("total", list.size(), "list", page(list, b).get("list")));
        });
        // pictures with text
        route("live/sendImage", (me, b) -> {
            Live live = ownLive(me, b);
            if (live == null) {
                return fail("JM160004", "直播已结束");
            }
            Map<String, Object> image = new HashMap<>();
            image.put("imageUrl", string(b, "imageUrl"));
            image.put("text", string(b, "text"));
            image.put("holdTime", integer(b, "holdTime", 15));
            image.put("createTime", now());
            live.images.add(image);
            push(live, me.accountID, "sendImage", image);
            return ok(null);
        });
        route("live/listSendImageHistory", (me, b) -> {
            Live live = lives.get(String.valueOf(string(b, "liveID")));
            List<Map<String, Object>> list = live == null ? List.of() : new ArrayList<>(live.images);
            return ok(page(list, b));
        });
        // safety check-in
        route("live/safeCheck", (me, b) -> {
            Live live = ownLive(me, b);
            if (live == null) {
                return fail("JM160004", "直播已结束");
            }
            SafeCheck check = new SafeCheck(integer(b, "holdTime", 60));
            live.checks.add(check);
            Map<String, Object> sign = new HashMap<>();
            sign.put("checkSignID", check.checkSafeID);
            sign.put("title", "安全点到");
            sign.put("content", "陪伴员提醒您报个平安");
            // LiveSafeDialog shows the tip as it comes: plain text
            sign.put("checkTip", "请在" + check.holdTime + "秒内点到");
            sign.put("btnTitle", "安全点到");
            sign.put("holdTime", check.holdTime);
            push(live, me.accountID, "checkSign", sign);
            return ok(Map.of("checkSafeID", check.checkSafeID));
        });
        route("live/checkSafe", (me, b) -> {
            Live live = lives.get(String.valueOf(string(b, "liveID")));
            SafeCheck check = live == null ? null : live.checks.stream()
                    .filter(c -> c.checkSafeID.equals(string(b, "checkSafeID"))).findFirst().orElse(null);
            if (check == null) {
                return fail("JM160008", "点到不存在");
            }
            Map<String, Object> answer = new HashMap<>(user(me));
            answer.put("checkStatus", integer(b, "checkSafe", 0) == 1 && now() - check.sendTime <= check.holdTime ? 1 : 2);
            answer.put("address", string(b, "address"));
            answer.put("lat", b.has("lat") ? b.get("lat").getAsDouble() : 0);
            answer.put("lng", b.has("lon") ? b.get("lon").getAsDouble() : 0);
            check.answers.put(me.accountID, answer);
            positions.put(me.accountID, Map.of("lat", answer.get("lat"), "lng", answer.get("lng"),
                    "address", String.valueOf(answer.get("address"))));
            return ok(null);
        });
        route("live/getCheckSafeList", (me, b) -> {
            Live live = lives.get(String.valueOf(string(b, "liveID")));
            List<Map<String, Object>> list = new ArrayList<>();
            if (live != null) {
                for (SafeCheck check : live.checks) {
                    long checked = check.answers.values().stream().filter(a -> Integer.valueOf(1).equals(a.get("checkStatus"))).count();
                    list.add(Map.of("checkSafeID", check.checkSafeID, "sendTime", check.sendTime,
                            "checkUser", checked, "noCheckUser", Math.max(0, live.viewers.size() - checked)));
                }
            }
            return ok(list);
        });
        route("live/getCheckSafeInfo", (me, b) -> {
            Live live = lives.get(String.valueOf(string(b, "liveID")));
            SafeCheck check = live == null ? null : live.checks.stream()
                    .filter(c -> c.checkSafeID.equals(string(b, "checkSafeID"))).findFirst().orElse(null);
            return check == null ? fail("JM160008", "点到不存在") : ok(new ArrayList<>(check.answers.values()));
        });
        // mutes
        route("live/forbiddenUser", (me, b) -> {
            Live live = ownLive(me, b);
            int level = integer(b, "level", 1);
            if (live == null || level < 1 || level > 5) {
                return fail("JM00002", "禁言参数错误");
            }
            Map<String, Object> mute = new HashMap<>();
            mute.put("id", IDS.incrementAndGet());
            mute.put("accountID", string(b, "targetAccountID"));
            mute.put("level", level);
            mute.put("reason", string(b, "reason"));
            mute.put("createTime", now());
            mute.put("effective", 1);
            if (b.has("content") && b.get("content").isJsonObject()) {
                mute.put("content", GSON.fromJson(b.get("content"), Map.class));
            }
            live.muted.add(mute);
            return ok(null);
        });
        route("live/unForbiddenUser", (me, b) -> {
            int id = integer(b, "id", 0);
            for (Live live : lives.values()) {
                for (Map<String, Object> mute : live.muted) {
                    if (Integer.valueOf(id).equals(mute.get("id")) && live.accountID.equals(me.accountID)) {
                        mute.put("effective", 0);
                        return ok(null);
                    }
                }
            }
            return fail("JM00002", "禁言不存在");
        });
        route("live/listForbiddenUser", (me, b) -> {
            Live live = lives.get(String.valueOf(string(b, "liveID")));
            long from = b.has("createStartTime") ? b.get("createStartTime").getAsLong() : Long.MIN_VALUE;
            long to = b.has("createEndTime") ? b.get("createEndTime").getAsLong() : Long.MAX_VALUE;
            List<Map<String, Object>> list = live == null ? List.of() : live.muted.stream()
                    .filter(m -> !b.has("effective") || m.get("effective").equals(integer(b, "effective", 1)))
                    .filter(m -> !b.has("level") || m.get("level").equals(integer(b, "level", 0)))
                    .filter(m -> (Long) m.get("createTime") >= from && (Long) m.get("createTime") <= to)
                    .collect(Collectors.toList());
            return ok(page(list, b));
        });
        route("live/getForbiddenDetail", (me, b) -> {
            for (Live live : lives.values()) {
                for (Map<String, Object> mute : live.muted) {
                    if (Integer.valueOf(integer(b, "id", 0)).equals(mute.get("id"))) {
                        return ok(mute);
                    }
                }
            }
            return fail("JM00002", "禁言不存在");
        });
        // road events
        route("roadEvent/addRoadEventBroadcast", (me, b) -> {
            if (string(b, "title") == null || !b.has("lat") || !b.has("lng")) {
                return fail("JM00002", "事件信息不完整");
            }
            Map<String, Object> event = GSON.fromJson(b, Map.class);
            event.put("id", IDS.incrementAndGet());
            event.put("accountID", me.accountID);
            event.put("status", 1);
            // the app sends seconds; the screens read the times in milliseconds
            long begin = integer(b, "beginTime", (int) now()) * 1000L;
            event.put("beginTime", begin);
            event.put("createTime", System.currentTimeMillis());
            event.put("endTime", begin + integer(b, "holdTime", 0) * 1000L);
            roadEvents.add(0, event);
            return ok(Map.of("id", event.get("id")));
        });
        route("roadEvent/listRoadEventBroadcast", (me, b) -> {
            String keyword = string(b, "keyword");
            List<Map<String, Object>> list = roadEvents.stream()
                    .filter(e -> ((Number) e.get("endTime")).longValue() > System.currentTimeMillis())
                    .filter(e -> keyword == null || String.valueOf(e.get("title")).contains(keyword)
                            || String.valueOf(e.get("content")).contains(keyword))
                    .collect(Collectors.toList());
            return ok(page(list, b));
        });
        route("roadEvent/getRoadEventBroadcast", (me, b) -> roadEvent(b).map(LiveRoutes::ok)
                .orElseGet(() -> fail("JM00002", "事件不存在")));
        route("roadEvent/deleteRoadEventBroadcast", (me, b) -> roadEvent(b).filter(e -> me.accountID.equals(e.get("accountID")))
                .map(e -> {
                    roadEvents.remove(e);
                    return ok(null);
                }).orElseGet(() -> fail("JM00002", "只能删除自己上报的事件")));
        // weather warnings and road-condition media
        // signed by the app alone (HeaderGen's common header): no account
        StandIn.ROUTES.put(API + "weather/listWeatherWarnings", r -> {
            if (!Accounts.signed(r)) {
                return fail("ME01002", "签名错误");
            }
            String text = r.text().trim();
            JsonObject b = text.startsWith("{") ? JsonParser.parseString(text).getAsJsonObject() : new JsonObject();
            String keyword = string(b, "keyword");
            String level = string(b, "level");
            JsonObject at = b.has("position") ? b.getAsJsonObject("position") : null;
            JsonObject box = b.has("rectangle") ? b.getAsJsonObject("rectangle") : null;
            return ok(warnings.stream()
                    .filter(w -> keyword == null || keyword.isEmpty() || String.valueOf(w.get("title")).contains(keyword))
                    .filter(w -> level == null || level.equals(w.get("level")))
                    .filter(w -> box == null || within(box, ((Number) w.get("latitude")).doubleValue(), ((Number) w.get("longitude")).doubleValue()))
                    .filter(w -> at == null || distanceKm(at.get("lat").getAsDouble(), at.get("lng").getAsDouble(),
                            ((Number) w.get("latitude")).doubleValue(), ((Number) w.get("longitude")).doubleValue())
                            <= at.get("radius").getAsDouble())
                    .collect(Collectors.toList()));
        });
        route("live/listUserSharedMedia", (me, b) -> {
            String liveID = string(b, "liveID");
            List<Map<String, Object>> list = sharedMedia.stream()
                    .filter(m -> liveID == null || liveID.equals(m.get("liveID")))
                    .filter(m -> !b.has("muse") || b.get("muse").isJsonNull() || m.get("muse").equals(integer(b, "muse", 0)))
                    .collect(Collectors.toList());
            return ok(page(list, b));
        });
        route("live/deleteUserSharedMedia", (me, b) -> {
            int id = integer(b, "mediaRelationId", 0);
            return sharedMedia.removeIf(m -> Integer.valueOf(id).equals(m.get("id"))) ? ok(null) : fail("JM00002", "媒体不存在");
        });
    }

    private static Map<String, Object> liveSettings(String accountID) {
        Map<String, Object> road = new HashMap<>();
        road.put("colors", List.of(Map.of("name", "红色", "code", "red", "value", "#FFFF0000"),
                Map.of("name", "黄色", "code", "yellow", "value", "#FFFFC600"),
                Map.of("name", "绿色", "code", "green", "value", "#FF02C160")));
        road.put("types", List.of(Map.of("name", "拥堵", "code", "jam"), Map.of("name", "事故", "code", "accident"),
                Map.of("name", "施工", "code", "construction")));
        road.put("holdTimeOptions", List.of(1800, 3600, 7200));
        Map<String, Object> live = new HashMap<>();
        live.put("serviceFeeOptions", List.of(Map.of("amount", 1), Map.of("amount", 2), Map.of("amount", 5)));
        live.put("autoPayServiceFee", accountID != null && autoPay.getOrDefault(accountID, false));
        live.put("lotteryCycle", 600);
        live.put("updateRedBagCodeCycle", 60);
        live.put("sendImageCostCoin", 10);
        live.put("maxViewerLimit", 500);
        live.put("maxViewerLimitOptions", List.of(50, 100, 200, 500));
        live.put("roadEventBroadcast", road);
        return live;
    }

    // ------------------------------------------------------------------ anchors and rooms

    private static Answer certify(Account me, JsonObject b) {
        for (String field : new String[] {"uname", "cardid", "idfront", "idback"}) {
            String value = string(b, field);
            if (value == null || value.isEmpty()) {
                return fail("JM00002", "认证信息不完整");
            }
        }
        if (anchorStatus.getOrDefault(me.accountID, 0) == 1) {
            return fail("JM160002", "已通过认证");
        }
        anchorStatus.put(me.accountID, 2);
        return ok(null);
    }

    /**
     * Opens a room for an approved anchor. An anchor has one open room at most: while one is
     * open, that one is answered with isNew false.
     */
    private static Answer startLive(Account me, JsonObject b) {
        if (anchorStatus.getOrDefault(me.accountID, 0) != 1) {
            return fail("JM160001", "您还不是认证陪伴员");
        }
        Live open = livingOf(me.accountID);
        if (open != null) {
            Map<String, Object> stream = stream(open);
            stream.put("isNew", false);
            return ok(stream);
        }
        String title = string(b, "title");
        if (title == null || title.isEmpty()) {
            return fail("JM00002", "请填写直播标题");
        }
        Live live = new Live(me.accountID);
        for (String key : new String[] {"title", "topic", "description", "descriptionVoiceUrl"}) {
            live.info.put(key, string(b, key));
        }
        live.info.put("liveCoverUrl", string(b, "liveCover"));
        live.info.put("liveBgUrl", string(b, "liveBg"));
        live.info.put("liveType", String.valueOf(integer(b, "liveType", 1)));
        live.info.put("withShoppingCart", integer(b, "withShoppingCart", 0));
        live.info.put("maxViewerLimit", integer(b, "maxViewerLimit", 0));
        live.info.put("descriptionVoiceLength", integer(b, "descriptionVoiceLength", 0));
        if (b.has("serviceFee") && b.get("serviceFee").isJsonObject()) {
            JsonObject fee = b.getAsJsonObject("serviceFee");
            live.info.put("serviceFee", Map.of("amount", integer(fee, "amount", 0), "timeUnit", "minute"));
        }
        lives.put(live.liveID, live);
        Accounts.joinGroup(me.accountID, live.liveChannel);
        Map<String, Object> stream = stream(live);
        stream.put("isNew", true);
        return ok(stream);
    }

    private static Map<String, Object> stream(Live live) {
        Map<String, Object> m = new HashMap<>();
        m.put("liveID", live.liveID);
        m.put("liveChannel", live.liveChannel);
        m.put("pushStreamUrl", "rtmp://publish.example/live/" + live.liveID + "?token=" + UUID.randomUUID());
        m.put("pullStreamUrl", "https://media.vendor.example/live/" + live.liveID + ".flv");
        return m;
    }

    private static Answer closeLive(Account me, JsonObject b) {
        Live live = lives.get(String.valueOf(string(b, "liveID")));
        if (live == null || !live.accountID.equals(me.accountID)) {
            return fail("JM160004", "直播间不存在");
        }
        if (live.living) {
            live.living = false;
            push(live, me.accountID, "closeChannel", Map.of("closeText", "陪伴已结束"));
            for (String viewer : new ArrayList<>(live.viewers)) {
                leave(viewer, live);
            }
        }
        return ok(null);
    }

    private static Live livingOf(String accountID) {
        for (Live live : lives.values()) {
            if (live.living && live.accountID.equals(accountID)) {
                return live;
            }
        }
        return null;
    }

    private static Live ownLive(Account me, JsonObject b) {
        Live live = lives.get(String.valueOf(string(b, "liveID")));
        return live != null && live.living && live.accountID.equals(me.accountID) ? live : null;
    }

    /** The open rooms, newest first, by keyword, by fee (null: all) and before startTime. */
    private static Answer liveList(Account me, JsonObject b) {
        String keyword = string(b, "keyword");
        Boolean paid = b.has("withServiceFee") && !b.get("withServiceFee").isJsonNull() ? b.get("withServiceFee").getAsBoolean() : null;
        long before = b.has("startTime") ? b.get("startTime").getAsLong() : 0;
        List<Map<String, Object>> list = lives.values().stream()
                .filter(l -> l.living)
                .filter(l -> paid == null || paid == (l.info.get("serviceFee") != null))
                .filter(l -> before <= 0 || l.startTime < before)
                .filter(l -> keyword == null || keyword.isEmpty() || String.valueOf(l.info.get("title")).contains(keyword)
                        || String.valueOf(l.info.get("topic")).contains(keyword))
                .sorted(Comparator.comparingLong((Live l) -> l.startTime).reversed().thenComparing(l -> l.liveID, Comparator.reverseOrder()))
                .limit(Math.max(1, integer(b, "limit", 20)))
                .map(Live::json).collect(Collectors.toList());
        return ok(Map.of("count", list.size(), "list", list));
    }

    /**
     * A viewer enters: refused when the room is closed or full; a paid room opens a bill that
     * counts the time until the viewer leaves. The answer tells whether the anchor is live and
     * which lucky bags are still running.
     */
    private static Answer enter(Account me, JsonObject b) {
        Live live = lives.get(String.valueOf(string(b, "liveID")));
        if (live == null || !live.living) {
            return fail("JM160004", "陪伴已结束");
        }
        int limit = (Integer) live.info.getOrDefault("maxViewerLimit", 0);
        if (limit > 0 && !live.viewers.contains(me.accountID) && live.viewers.size() >= limit) {
            return fail("JM160009", "陪伴间人数已满");
        }
        for (Live other : lives.values()) {
            if (other != live) {
                leave(me.accountID, other);
            }
        }
        live.entered.putIfAbsent(me.accountID, now());
        if (live.viewers.add(me.accountID) && live.info.get("serviceFee") != null) {
            bills.add(new Bill(me.accountID, live));
        }
        live.visitors.add(me.accountID);
        Accounts.joinGroup(me.accountID, live.liveChannel);
        List<Map<String, Object>> running = new ArrayList<>();
        for (Bonus bonus : bonuses.values()) {
            if (bonus.live == live && "bag".equals(bonus.type()) && (Long) bagInfo(bonus).get("displayTimeTo") > now()) {
                running.add(bagInfo(bonus));
            }
        }
        Account anchor = Accounts.byId(live.accountID);
        Map<String, Object> m = new HashMap<>();
        m.put("welcome", "欢迎来到" + (anchor == null ? "" : anchor.nickName) + "的陪伴间");
        m.put("isLiving", true);
        m.put("bonusList", running);
        return ok(m);
    }

    /** The viewer leaves the room: the bill of a paid room stops counting. */
    private static void leave(String accountID, Live live) {
        if (live.viewers.remove(accountID)) {
            Long since = live.entered.remove(accountID);
            live.stayed.merge(accountID, since == null ? 0 : now() - since, Long::sum);
            for (Bill bill : bills) {
                if (bill.live == live && bill.accountID.equals(accountID) && bill.endTime == 0) {
                    bill.endTime = now();
                }
            }
            if (live.liveChannel.equals(Accounts.groupOf(accountID))) {
                Accounts.joinGroup(accountID, null);
            }
        }
    }

    private static Answer anchorInfo(Account me, JsonObject b) {
        List<Map<String, Object>> list = new ArrayList<>();
        JsonArray ids = b.has("anchorID") && b.get("anchorID").isJsonArray() ? b.getAsJsonArray("anchorID") : new JsonArray();
        for (JsonElement e : ids) {
            Account a = Accounts.byId(e.getAsString());
            if (a == null) {
                continue;
            }
            Live live = livingOf(a.accountID);
            Map<String, Object> m = new HashMap<>();
            m.put("anchorID", a.accountID);
            m.put("nickName", a.nickName);
            m.put("headUrl", a.headPic);
            m.put("fansTitle", live == null ? "" : live.fansTitle);
            m.put("openLedian", live == null ? 0 : live.openLedian);
            m.put("followCount", follows.getOrDefault(a.accountID, Set.of()).size());
            m.put("zanCount", live == null ? 0 : live.zan.get());
            list.add(m);
        }
        return list.isEmpty() ? fail("JM160005", "陪伴员不存在") : ok(Map.of("list", list));
    }

    private static Answer liveData(Account me, JsonObject b) {
        Live live = lives.get(String.valueOf(string(b, "liveID")));
        if (live == null) {
            return fail("JM160004", "直播间不存在");
        }
        Map<String, Object> m = new HashMap<>();
        m.put("revZanTotal", live.zan.get());
        m.put("visitorTotal", live.visitors.size());
        m.put("watchTotal", live.visitors.size());
        m.put("awardUserTotal", live.givers.size());
        m.put("awardTotal", live.awarded.get());
        m.put("newFollowTotal", live.newFollows.get());
        m.put("newFansTotal", live.newFans.get());
        m.put("onlineUser", live.viewers.size());
        m.put("onlineList", new ArrayList<>(live.viewers));
        m.put("fansList", new ArrayList<>(fans.getOrDefault(live.accountID, Set.of())));
        return ok(m);
    }

    /** The viewers, by today's driving mileage; userType 1 all, 2 followers, 3 the fan group. */
    private static Answer liveUsers(Account me, JsonObject b) {
        Live live = lives.get(String.valueOf(string(b, "liveID")));
        if (live == null) {
            return fail("JM160004", "直播间不存在");
        }
        int userType = integer(b, "userType", 1);
        List<Map<String, Object>> list = new ArrayList<>();
        for (String id : live.viewers) {
            int lv = fansLv(live.accountID, id);
            if (userType > 1 && lv / 100 != userType) {
                continue;
            }
            Account a = Accounts.byId(id);
            Map<String, Object> m = new HashMap<>();
            m.put("accountID", id);
            m.put("headUrl", a == null ? "" : a.headPic);
            m.put("userType", lv);
            m.put("dayDrivingMileage", (int) mileage(id));
            list.add(m);
        }
        list.sort(Comparator.comparingInt((Map<String, Object> m) -> (Integer) m.get("dayDrivingMileage")).reversed());
        return ok(Map.of("list", list.subList(0, Math.min(list.size(), Math.max(1, integer(b, "limit", 20))))));
    }

    /** 0 for no tie, 2xx a follower, 3xx in the fan group (xx the level, 1 here). */
    static int fansLv(String anchorID, String accountID) {
        if (fans.getOrDefault(anchorID, Set.of()).contains(accountID)) {
            return 301;
        }
        return follows.getOrDefault(anchorID, Set.of()).contains(accountID) ? 201 : 0;
    }

    /** Joins the fan group for a month's fee: JM160001 without a coin account, JM160006 when it is short. */
    private static Answer joinFans(Account me, JsonObject b) {
        Live live = lives.get(String.valueOf(string(b, "liveID")));
        String anchorID = string(b, "anchorID");
        if (live == null || !live.accountID.equals(anchorID)) {
            return fail("JM160004", "直播间不存在");
        }
        if (!coins.containsKey(me.accountID)) {
            return fail("JM160001", "请先充值乐点");
        }
        if (!spend(me.accountID, FAN_FEE)) {
            return fail("JM160006", "余额不足");
        }
        earn(live, me.accountID, FAN_FEE);
        follows.computeIfAbsent(anchorID, k -> ConcurrentHashMap.newKeySet()).add(me.accountID);
        if (fans.computeIfAbsent(anchorID, k -> ConcurrentHashMap.newKeySet()).add(me.accountID)) {
            live.newFans.incrementAndGet();
        }
        return ok(null);
    }

    // ------------------------------------------------------------------ coins

    private static boolean spend(String accountID, int amount) {
        synchronized (coins) {
            int balance = coins.getOrDefault(accountID, 0);
            if (amount < 0 || balance < amount) {
                return false;
            }
            coins.put(accountID, balance - amount);
            return true;
        }
    }

    /** The anchor earns what a viewer spent in the room. */
    private static void earn(Live live, String from, int amount) {
        coins.merge(live.accountID, amount, Integer::sum);
        live.consume.merge(from, amount, Integer::sum);
        live.givers.add(from);
        live.awarded.addAndGet(amount);
    }

    /** A WeChat order for a coin package; the coins come when {@link #payOrder} confirms it. */
    private static Answer recharge(Account me, JsonObject b) {
        int goodsID = integer(b, "goodsID", 0);
        for (int[] r : RECHARGES) {
            if (r[0] == goodsID) {
                if (integer(b, "recharge", -1) != r[2]) {
                    return fail("JM50001", "价格已变动，请刷新");
                }
                String orderId = "R" + IDS.incrementAndGet();
                orders.put(orderId, Map.of("accountID", me.accountID, "coins", r[1]));
                Map<String, Object> m = new HashMap<>();
                m.put("needPay", true);
                m.put("orderId", orderId);
                m.put("appid", "wx-stand-in");
                m.put("mch_id", "stand-in");
                m.put("prepay_id", "prepay" + orderId);
                m.put("nonce_str", UUID.randomUUID().toString().replace("-", ""));
                m.put("partnerKey", "stand-in");
                return ok(m);
            }
        }
        return fail("JM50002", "充值套餐不存在");
    }

    private static Map<String, Object> gift(Object[] g) {
        Map<String, Object> m = new HashMap<>();
        m.put("giftID", g[0]);
        m.put("giftName", g[1]);
        m.put("giftAmount", g[2]);
        m.put("giftType", 1);
        m.put("giftIcon", "https://img.vendor.example/live/gift/" + g[0] + ".gif");
        m.put("giftUrl", "https://img.vendor.example/live/gift/" + g[0] + ".gif");
        return m;
    }

    /** A gift costs its price in coins (JM50006 when short) and goes to the anchor. */
    private static Answer award(Account me, JsonObject b) {
        Live live = lives.get(String.valueOf(string(b, "liveID")));
        if (live == null || !live.living) {
            return fail("JM160004", "陪伴已结束");
        }
        int giftID = integer(b, "giftID", 0);
        for (Object[] g : GIFTS) {
            if ((Integer) g[0] == giftID) {
                if (!spend(me.accountID, (Integer) g[2])) {
                    return fail("JM50006", "余额不足");
                }
                earn(live, me.accountID, (Integer) g[2]);
                Map<String, Object> m = gift(g);
                m.put("accountID", me.accountID);
                m.put("sn", me.nickName);
                m.put("sh", me.headPic);
                push(live, me.accountID, "livegift", m);
                return ok(null);
            }
        }
        return fail("JM50005", "礼物不存在");
    }

    // ------------------------------------------------------------------ rankings and products

    /** The viewers of a room ranked by a score, highest first. */
    private static Answer rank(JsonObject b, BiFunction<Live, String, Double> score) {
        Live live = lives.get(String.valueOf(string(b, "liveID")));
        if (live == null) {
            return fail("JM160004", "直播间不存在");
        }
        List<Map<String, Object>> list = new ArrayList<>();
        for (String id : live.visitors) {
            list.add(Map.of("accountID", id, "data", score.apply(live, id)));
        }
        list.sort(Comparator.comparingDouble((Map<String, Object> m) -> (Double) m.get("data")).reversed());
        return ok(page(list, b));
    }

    /** Today's mileage in metres, as the home screen's driving record keeps it (km). */
    private static double mileage(String accountID) {
        HomeRoutes.DriverRecord record = HomeRoutes.records.get(accountID);
        return record == null ? 0 : record.todayDrivingMileage * 1000;
    }

    private static List<Map<String, Object>> spreadOf(String accountID) {
        Set<Long> ids = spread.getOrDefault(String.valueOf(accountID), Set.of());
        return products.stream().filter(p -> ids.contains(id(p))).collect(Collectors.toList());
    }

    private static long id(Map<String, Object> product) {
        return ((Number) product.get("id")).longValue();
    }

    // ------------------------------------------------------------------ lotteries

    /** The store products and platform prizes that lotteries give away. */
    private static List<Map<String, Object>> presents() {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map<String, Object> p : products) {
            Map<String, Object> m = new HashMap<>();
            m.put("presentID", id(p));
            m.put("prizeType", "product");
            m.put("prizeName", p.get("store_name"));
            m.put("prizePicUrl", p.get("image"));
            m.put("prizeStock", 99);
            m.put("prizeAmount", 1);
            list.add(m);
        }
        return list;
    }

    /**
     * Starts a lottery in the anchor's (or a viewer's) room. Coins (ledian) for packets come
     * from the anchor's allowance, else the creator's coins (JM160021 when short). A red packet
     * or lucky bag is pushed to the room; a draw picks its winner among the viewers at once.
     */
    private static Answer addBonus(Account me, JsonObject b) {
        Live live = lives.get(String.valueOf(string(b, "liveID")));
        if (live == null) {
            live = lives.values().stream().filter(l -> l.liveChannel.equals(string(b, "channelID"))).findFirst().orElse(null);
        }
        if (live == null || !live.living) {
            return fail("JM160004", "陪伴已结束");
        }
        Bonus bonus = new Bonus(live, me.accountID, b);
        JsonObject item = bonus.item();
        String type = bonus.type();
        if (!"draw".equals(type) && !"redPocket".equals(type) && !"bag".equals(type)) {
            return fail("JM00002", "未知的抽奖类型");
        }
        if ("ledian".equals(string(item, "bonusItemType"))) {
            int amount = integer(item, "amount", 0);
            int num = Math.max(1, integer(item, "num", 1));
            if (amount < num) {
                return fail("JM00002", "每个红包至少1乐点");
            }
            boolean fromAllowance = me.accountID.equals(live.accountID) && allowance.getOrDefault(me.accountID, 0) >= amount;
            if (fromAllowance) {
                allowance.merge(me.accountID, -amount, Integer::sum);
            } else if (!spend(me.accountID, amount)) {
                return fail("JM160021", "余额不足");
            }
            boolean luck = "luck".equals(string(item, "type"));
            int rest = amount;
            for (int i = num; i > 0; i--) {
                int packet = i == 1 ? rest : luck ? 1 + RANDOM.nextInt(Math.max(1, 2 * rest / i - 1)) : amount / num;
                packet = Math.min(packet, rest - (i - 1));
                bonus.packets.add(packet);
                rest -= packet;
            }
        } else {
            for (int i = 0; i < Math.max(1, integer(item, "num", 1)); i++) {
                bonus.packets.add(0);
            }
        }
        bonuses.put(bonus.id, bonus);
        if ("draw".equals(type)) {
            // the anchor, who is in its own room, neither counts nor wins
            List<String> candidates = live.viewers.stream().filter(v -> !v.equals(bonus.live.accountID) && allowed(bonus, v))
                    .collect(Collectors.toList());
            Map<String, Object> result = new HashMap<>();
            result.put("bonusID", bonus.id);
            result.put("title", string(b, "title"));
            result.put("openTime", Math.max(3, integer(b, "delayTime", 0)));
            if (!candidates.isEmpty()) {
                String winner = candidates.get(RANDOM.nextInt(candidates.size()));
                Account w = Accounts.byId(winner);
                Map<String, Object> won = prize(bonus, 0);
                bonus.grabs.put(winner, won);
                result.put("winnerID", winner);
                result.put("winnerName", w == null ? "" : w.nickName);
                result.put("winnerUrl", w == null ? "" : w.headPic);
                result.put("bonusRecordID", won.get("bonusRecordID"));
            }
            push(live, me.accountID, "drawResult", result);
        } else {
            push(live, me.accountID, "bag".equals(type) ? "bonusBagStart" : "bonusRedPocketStart", bagInfo(bonus));
        }
        return ok(Map.of("bonusID", bonus.id));
    }

    /** Whether a viewer may take part: "fans" followers or fans, "top" the fan group, else all. */
    private static boolean allowed(Bonus bonus, String accountID) {
        int lv = fansLv(bonus.live.accountID, accountID) / 100;
        String participant = string(bonus.req, "participant");
        return "fans".equals(participant) ? lv >= 2 : !"top".equals(participant) || lv >= 3;
    }

    private static Map<String, Object> bagInfo(Bonus bonus) {
        Account creator = Accounts.byId(bonus.createdMan);
        long delayTo = bonus.createdTime + integer(bonus.req, "delayTime", 0);
        Map<String, Object> m = new HashMap<>();
        m.put("bonusID", bonus.id);
        m.put("title", string(bonus.req, "title"));
        m.put("description", string(bonus.req, "description"));
        m.put("lotteryType", string(bonus.req, "lotteryType"));
        m.put("redPocketType", "bag".equals(bonus.type()) ? "bag" : "redPocket");
        m.put("participant", string(bonus.req, "participant"));
        m.put("createdManNickname", creator == null ? "" : creator.nickName);
        m.put("createdManUrl", creator == null ? "" : creator.headPic);
        m.put("totalNum", bonus.packets.size());
        m.put("delayTimeTo", delayTo);
        m.put("displayTimeTo", delayTo + Math.max(60, integer(bonus.req, "displayTime", 0)));
        return m;
    }

    /** What the i-th packet of a bonus is. */
    private static Map<String, Object> prize(Bonus bonus, int i) {
        JsonObject item = bonus.item();
        Map<String, Object> won = new HashMap<>();
        won.put("bonusRecordID", IDS.incrementAndGet());
        won.put("isLucky", true);
        won.put("bonusItemType", string(item, "bonusItemType"));
        won.put("prizeType", string(item, "prizeType"));
        won.put("amount", bonus.packets.get(i));
        won.put("name", "ledian".equals(string(item, "bonusItemType")) ? bonus.packets.get(i) + "乐点"
                : String.valueOf(string(item, "prizeName")));
        return won;
    }

    /**
     * A viewer grabs a red packet or lucky bag: once each, within its time, while packets are
     * left. A coin packet is credited at once. A draw, decided when it was made, answers its result.
     */
    private static Answer grab(Account me, JsonObject b) {
        Bonus bonus = bonuses.get(integer(b, "bonusID", 0));
        if (bonus == null) {
            return fail("JM00002", "红包不存在");
        }
        if ("draw".equals(bonus.type())) {
            return bonus.grabs.entrySet().stream().findFirst().map(e -> {
                Account winner = Accounts.byId(e.getKey());
                Map<String, Object> m = new HashMap<>(e.getValue());
                m.put("luckyNickName", winner == null ? "" : winner.nickName);
                m.put("luckyHeadPic", winner == null ? "" : winner.headPic);
                return ok(m);
            }).orElseGet(() -> ok(Map.of("isLucky", false)));
        }
        Map<String, Object> info = bagInfo(bonus);
        long t = now();
        if (t < (Long) info.get("delayTimeTo")) {
            return fail("JM170001", "还未开始");
        }
        if (t > (Long) info.get("displayTimeTo")) {
            return fail("JM170002", "已经结束了");
        }
        if (!allowed(bonus, me.accountID)) {
            return fail("JM170003", "未达成参与条件");
        }
        Map<String, Object> won;
        synchronized (bonus) {
            if (bonus.grabs.containsKey(me.accountID)) {
                return fail("JM170004", "您已经抢过了");
            }
            int taken = (int) bonus.grabs.values().stream().filter(x -> !x.isEmpty()).count();
            won = taken < bonus.packets.size() ? prize(bonus, taken) : null;
            bonus.grabs.put(me.accountID, won == null ? Map.of() : won);
        }
        if (won == null) {
            return ok(Map.of("isLucky", false));
        }
        if ("ledian".equals(won.get("bonusItemType"))) {
            coins.merge(me.accountID, (Integer) won.get("amount"), Integer::sum);
        }
        Map<String, Object> m = new HashMap<>(won);
        m.put("luckyNickName", me.nickName);
        m.put("luckyHeadPic", me.headPic);
        return ok(m);
    }

    private static Map<String, Object> bonusInfo(Bonus bonus) {
        Account creator = Accounts.byId(bonus.createdMan);
        JsonObject item = bonus.item();
        Map<String, Object> m = new HashMap<>();
        m.put("bonusID", bonus.id);
        m.put("bonusType", bonus.type());
        m.put("title", string(bonus.req, "title"));
        m.put("bonusItemType", string(item, "bonusItemType"));
        m.put("presentTotal", bonus.packets.size());
        m.put("drawNum", bonus.grabs.size());
        m.put("totalSelfAmount", bonus.packets.stream().mapToInt(Integer::intValue).sum());
        m.put("nickName", creator == null ? "" : creator.nickName);
        m.put("headPic", creator == null ? "" : creator.headPic);
        m.put("liveID", bonus.live.liveID);
        m.put("liveTitle", bonus.live.info.get("title"));
        m.put("createdTime", bonus.createdTime);
        return m;
    }

    private static Map<String, Object> turntable(int i) {
        Map<String, Object> m = new HashMap<>();
        m.put("bonusItemID", i + 1);
        m.put("title", TURNTABLE[i][0]);
        m.put("bonusItemType", "ledian");
        m.put("amount", TURNTABLE[i][1]);
        return m;
    }

    // ------------------------------------------------------------------ votes

    /** A vote of one question, its options saved ("pending") but not sent yet. */
    private static Answer addVote(Account me, JsonObject b) {
        Live live = lives.get(String.valueOf(string(b, "liveID")));
        JsonArray questions = b.has("questionList") ? b.getAsJsonArray("questionList") : new JsonArray();
        if (live == null || !live.accountID.equals(me.accountID) || questions.size() == 0) {
            return fail("JM00002", "投票信息不完整");
        }
        JsonObject question = questions.get(0).getAsJsonObject();
        Vote vote = new Vote(live, string(question, "content"), integer(question, "displayTime", 15));
        if (question.has("options")) {
            for (JsonElement e : question.getAsJsonArray("options")) {
                addOption(vote, string(e.getAsJsonObject(), "content"));
            }
        }
        votes.put(vote.id, vote);
        return ok(Map.of("id", vote.id));
    }

    private static int addOption(Vote vote, String content) {
        Map<String, Object> option = new ConcurrentHashMap<>();
        int id = IDS.incrementAndGet();
        option.put("id", id);
        option.put("content", content == null ? "" : content);
        option.put("status", "pending");
        vote.options.add(option);
        return id;
    }

    private static Vote voteOf(int optionID) {
        for (Vote vote : votes.values()) {
            for (Map<String, Object> option : vote.options) {
                if (Integer.valueOf(optionID).equals(option.get("id"))) {
                    return vote;
                }
            }
        }
        return null;
    }

    /** Sends one option to the viewers ("doVote"); one option of a vote is voted at a time. */
    private static Answer sendOption(Account me, JsonObject b) {
        int optionID = integer(b, "optionID", 0);
        Vote vote = voteOf(optionID);
        if (vote == null || !vote.live.accountID.equals(me.accountID)) {
            return fail("JM00002", "选项不存在");
        }
        Map<String, Object> option = null;
        for (Map<String, Object> o : vote.options) {
            if ("voting".equals(o.get("status")) && !o.get("id").equals(optionID)) {
                return fail("JM00002", "已有选项在投票中");
            }
            if (o.get("id").equals(optionID)) {
                option = o;
            }
        }
        option.put("status", "voting");
        Map<String, Object> message = new HashMap<>();
        message.put("voteID", vote.id);
        message.put("questionID", vote.questionID);
        message.put("questionContent", vote.content);
        message.put("votetitle", vote.content);
        message.put("displayTime", vote.displayTime);
        message.put("optionList", List.of(Map.of("id", optionID, "content", option.get("content"))));
        push(vote.live, me.accountID, "doVote", message);
        return ok(null);
    }

    /** An option with who agreed, disagreed and (of the viewers) did not answer. */
    private static Map<String, Object> optionResult(Vote vote, int optionID) {
        Map<String, String> answers = vote.answers.getOrDefault(optionID, Map.of());
        Map<String, Object> option = new HashMap<>(vote.options.stream().filter(o -> o.get("id").equals(optionID)).findFirst().orElse(Map.of()));
        List<String> unvoted = vote.live.viewers.stream().filter(v -> !answers.containsKey(v)).collect(Collectors.toList());
        option.put("agreeList", records(answers.entrySet().stream().filter(e -> "agree".equals(e.getValue())).map(Map.Entry::getKey).collect(Collectors.toList())));
        option.put("disagreeList", records(answers.entrySet().stream().filter(e -> !"agree".equals(e.getValue())).map(Map.Entry::getKey).collect(Collectors.toList())));
        option.put("unvotedList", records(unvoted));
        option.put("totalCount", answers.size() + unvoted.size());
        return option;
    }

    private static Map<String, Object> records(List<String> accounts) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (String id : accounts) {
            Account a = Accounts.byId(id);
            list.add(Map.of("accountID", id, "nickname", a == null ? "" : a.nickName, "headPic", a == null ? "" : a.headPic));
        }
        return Map.of("count", list.size(), "recordList", list);
    }

    // ------------------------------------------------------------------ helpers

    private static java.util.Optional<Map<String, Object>> roadEvent(JsonObject b) {
        int id = integer(b, "id", 0);
        return roadEvents.stream().filter(e -> ((Number) e.get("id")).intValue() == id).findFirst();
    }

    /** Whether the point lies in the box (minLat, maxLat, minLng, maxLng) of a map's view. */
    private static boolean within(JsonObject box, double lat, double lng) {
        return lat >= box.get("minLat").getAsDouble() && lat <= box.get("maxLat").getAsDouble()
                && lng >= box.get("minLng").getAsDouble() && lng <= box.get("maxLng").getAsDouble();
    }

    private static double distanceKm(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1);
        double dLng = Math.toRadians(lng2 - lng1);
        double a = Math.pow(Math.sin(dLat / 2), 2) + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.pow(Math.sin(dLng / 2), 2);
        return 6371 * 2 * Math.asin(Math.sqrt(a));
    }

    /** Pushes a room event to the members of its channel, as the backend does over the chat socket. */
    static void push(Live live, String from, String msgType, Object msgObj) {
        LineServer chat = LineServer.chat;
        if (chat == null) {
            return;
        }
        JsonObject line = new JsonObject();
        line.addProperty("opt", "group_msg");
        line.addProperty("fromUser", from);
        line.addProperty("groupID", live.liveChannel);
        line.addProperty("msgType", msgType);
        line.addProperty("msgTime", now());
        line.addProperty("msgID", UUID.randomUUID().toString());
        line.add("msgObj", GSON.toJsonTree(msgObj));
        chat.pushToGroup(live.liveChannel, line.toString());
    }

    private static Map<String, Object> user(Account me) {
        Map<String, Object> m = new HashMap<>();
        m.put("accountID", me.accountID);
        m.put("nickName", me.nickName);
        m.put("headUrl", me.headPic);
        m.put("sn", me.nickName);
        m.put("sh", me.headPic);
        return m;
    }

    /** One page (offset, limit) of a list, with the whole list's count. */
    private static Map<String, Object> page(List<Map<String, Object>> list, JsonObject b) {
        int offset = Math.max(0, integer(b, "offset", 0));
        int limit = Math.max(1, integer(b, "limit", 20));
        List<Map<String, Object>> part = offset >= list.size() ? List.of() : list.subList(offset, Math.min(list.size(), offset + limit));
        return Map.of("count", list.size(), "list", new ArrayList<>(part));
    }

    static long now() {
        return System.currentTimeMillis() / 1000;
    }

    /** Registers a route of a signed-in account with a JSON body. */
    private static void route(String path, BiFunction<Account, JsonObject, Answer> handler) {
        StandIn.ROUTES.put(API + path, signed(handler));
    }

    private static java.util.function.Function<Request, Answer> signed(BiFunction<Account, JsonObject, Answer> handler) {
        return r -> {
            Account me = Accounts.signedIn(r);
            if (me == null) {
                return fail("ME01004", "您的登陆状态已过期，请重新登陆");
            }
            String text = r.text().trim();
            JsonObject body = text.startsWith("{") ? JsonParser.parseString(text).getAsJsonObject() : new JsonObject();
            return handler.apply(me, body);
        };
    }

    static Answer ok(Object result) {
        JsonObject answer = new JsonObject();
        answer.addProperty("ERRORCODE", "0");
        answer.add("RESULT", GSON.toJsonTree(result == null ? Collections.emptyMap() : result));
        answer.addProperty("MESSAGE", "ok");
        return new Answer(200, GSON.toJson(answer));
    }

    /** An error: its text in MESSAGE and as RESULT.msg, where the app's callers read it. */
    static Answer fail(String code, String message) {
        JsonObject answer = new JsonObject();
        answer.addProperty("ERRORCODE", code);
        JsonObject result = new JsonObject();
        result.addProperty("msg", message);
        answer.add("RESULT", result);
        answer.addProperty("MESSAGE", message);
        return new Answer(200, GSON.toJson(answer));
    }

    static String string(JsonObject body, String name) {
        return body != null && body.has(name) && !body.get(name).isJsonNull() ? body.get(name).getAsString() : null;
    }

    static int integer(JsonObject body, String name, int fallback) {
        try {
            return body != null && body.has(name) && !body.get(name).isJsonNull() ? body.get(name).getAsInt() : fallback;
        } catch (RuntimeException e) {
            return fallback;
        }
    }
}
