/*
 * Registers member, mini-program, third-party, identity, reward-ad and DC routes from static
 * initialisers; most pass through route or signed, which resolve the signed-in account and treat a
 * body that is not a JSON object as empty. createOrder takes a member type's price, subtracts any
 * coupon deduction and the 乐点 spent, and settles the order at once when nothing is left to pay.
 * settle extends the membership from the later of now and its current end, copies a vip membership
 * onto the Account, and credits the code's commission. The DC routes accept only bodies whose sign
 * matches the sorted fields, timestamp header and secret.
 */
package org.cyridor.host.routes;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.cyridor.host.routes.LiveRoutes.fail;
import static org.cyridor.host.routes.LiveRoutes.integer;
import static org.cyridor.host.routes.LiveRoutes.ok;
import static org.cyridor.host.routes.LiveRoutes.string;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.time.Instant;
import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BiFunction;
import java.util.function.Function;
import java.util.stream.Collectors;

import org.cyridor.host.Accounts;
import org.cyridor.host.Accounts.Account;
import org.cyridor.host.StandIn;
import org.cyridor.host.StandIn.Answer;
import org.cyridor.host.StandIn.Request;

/**
 * Backend stand-in for membership and money, mini-programs, identity, ads and the DC link,
 * in memory: the operator's member levels, member types and welfare items; member orders paid by
 * WeChat, coupons (乐点 from {@link LiveRoutes#coins}) and invite codes; memberships per scope;
 * invite codes, the referrer an account binds once, the commission a code earns and its
 * withdrawal in fixed tiers to a bound WeChat account; the mini-programs the operator publishes;
 * third-party apps an account authorises; identity documents recognised from uploaded photos and
 * confirmed; reward-ad clicks and their records; the DC server's device IDs and logins.
 * WeChat Pay is not rebuilt: an order stays unpaid until the operator (or a test) calls
 * {@link #pay}. Recognition of a photo is the operator's too ({@link #photoShows}).
 */
public final class MemberRoutes {
    private static final String API = "POST car.backend.example/api/";
    private static final AtomicInteger IDS = new AtomicInteger(5000);

    private MemberRoutes() {
    }

    // ------------------------------------------------------------------ the operator's data

    /** Member levels: scope, level code, name, whether its types are grouped, agreement. */
    public static final List<Map<String, Object>> levels = new CopyOnWriteArrayList<>(List.of(
            level(1, "vip", "vip", "会员", 0, "会员服务协议", "vipAgreement"),
            level(2, "insurance", "insurance", "免责安运服务", 1, "免责安运服务协议", "insuranceAgreement")));
    /** Member types: id, scope, category, name, level, days, price and original price (cents). */
    public static final List<Map<String, Object>> types = new CopyOnWriteArrayList<>(List.of(
            type(1, "vip", "", "月度会员", "vip", 31, 1800, 3000),
            type(2, "vip", "", "年度会员", "vip", 365, 16800, 36000),
            type(3, "insurance", "基础保障", "安运月卡", "insurance", 31, 3000, 5000),
            type(4, "insurance", "全面保障", "安运年卡", "insurance", 365, 30000, 60000)));
    /** Welfare items: id, member level, name, description, use action ("claim" or a route). */
    public static final List<Map<String, Object>> welfare = new CopyOnWriteArrayList<>(List.of(
            welfare(1, "vip", "洗车券", "会员每月一张洗车券", "claim"),
            welfare(2, "insurance", "道路救援", "每年一次免费道路救援", "claim")));
    public static volatile String customerServiceNumber = "cyridor_vip";
    public static volatile String qrCodeImageUrl = "";
    /** What a buyer saves with an invite code, and what the code's owner earns (cents). */
    public static volatile int couponDeduction = 1000;
    public static volatile int couponCommission = 500;
    /** The price of an invite code for an account that is no member (cents). */
    public static volatile int codePrice = 100;
    /** The amounts a commission may be withdrawn in (cents); the smallest is the minimum. */
    public static final List<Integer> withdrawLevels = new CopyOnWriteArrayList<>(List.of(1000, 5000, 10000));
    /** Merchant account of the app's WeChat Pay. */
    public static final String MCH_ID = "YOUR_MCH_ID";
    public static final String PARTNER_KEY = "YOUR_PARTNER_KEY";

    // ------------------------------------------------------------------ state

    /** orderId -> order (member type or invite code). */
    public static final Map<String, Order> orders = new ConcurrentHashMap<>();
    /** accountID -> scope -> membership (level, begin, end), beside the vip scope's Account fields. */
    public static final Map<String, Map<String, long[]>> memberships = new ConcurrentHashMap<>();
    /** code -> invite code. */
    public static final Map<String, Coupon> coupons = new ConcurrentHashMap<>();
    /** accountID -> the invite code of the referrer the account bound. */
    public static final Map<String, String> referrers = new ConcurrentHashMap<>();
    public static final List<Map<String, Object>> withdrawals = new CopyOnWriteArrayList<>();
    /** accountID + ":" + welfare id of the items claimed. */
    public static final Set<String> claimed = ConcurrentHashMap.newKeySet();

    public static final class Order {
        public final String orderId;
        final String accountID;
        final Map<String, Object> type;
        final String code;
        final int ledian;
        public final int payable;
        public volatile boolean paid;

        Order(String accountID, Map<String, Object> type, String code, int ledian, int payable) {
            this.orderId = "M" + IDS.incrementAndGet();
            this.accountID = accountID;
            this.type = type;
            this.code = code;
            this.ledian = ledian;
            this.payable = payable;
        }
    }

    public static final class Coupon {
        public final String code;
        public final String owner;
        public volatile int commissionBalance;
        public volatile int commissionTotalBalance;
        /** The orders settled with the code: buyer, time, commission, what was bought. */
        public final List<Map<String, Object>> uses = new CopyOnWriteArrayList<>();

        public Coupon(String code, String owner) {
            this.code = code;
            this.owner = owner;
        }
    }

    /**
     * WeChat Pay's notice that an order is paid: settles it (membership or invite code). False for
     * an unknown or already paid order.
     */
    public static boolean pay(String orderId) {
        Order order = orders.get(orderId);
        if (order == null || order.paid) {
            return false;
        }
        settle(order);
        return true;
    }

    private static synchronized void settle(Order order) {
        order.paid = true;
        Account buyer = Accounts.byId(order.accountID);
        if (order.type == null) {
            coupons.putIfAbsent(order.code, new Coupon(order.code, order.accountID));
            return;
        }
        LiveRoutes.coins.merge(order.accountID, -order.ledian, Integer::sum);
        String scope = (String) order.type.get("scope");
        String lv = (String) order.type.get("memberTypeLv");
        long now = now();
        long[] held = membershipOf(order.accountID, scope);
        long begin = held != null && held[1] > now ? held[0] : now;
        long end = Math.max(now, held != null ? held[1] : 0) + 24L * 3600 * (Integer) order.type.get("typeDays");
        memberships.computeIfAbsent(order.accountID, id -> new ConcurrentHashMap<>()).put(scope, new long[] {begin, end});
        if ("vip".equals(scope) && buyer != null) {
            buyer.memberLv = lv;
            buyer.vipEndDate = end;
        }
        Coupon coupon = order.code != null ? coupons.get(order.code) : null;
        if (coupon != null) {
            coupon.commissionBalance += couponCommission;
            coupon.commissionTotalBalance += couponCommission;
            Map<String, Object> use = new HashMap<>();
            use.put("accountID", order.accountID);
            use.put("usedTime", now);
            use.put("commissionAmount", couponCommission);
            use.put("commissionFrom", "insurance".equals(scope) ? "insurance" : "vip");
            coupon.uses.add(0, use);
        }
    }

    /** The account's membership of a scope {begin, end} (the vip scope from its Account), or null. */
    static long[] membershipOf(String accountID, String scope) {
        if ("vip".equals(scope)) {
            Account a = Accounts.byId(accountID);
            return a == null || "none".equals(a.memberLv) ? null : new long[] {0, a.vipEndDate};
        }
        return memberships.getOrDefault(accountID, Map.of()).get(scope);
    }

    /** The account's current memberships as getUserCommunityInfo's vipInfos. */
    public static List<Map<String, Object>> vipInfos(String accountID) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map<String, Object> level : levels) {
            long[] held = membershipOf(accountID, (String) level.get("scope"));
            if (held != null && held[1] > now()) {
                Map<String, Object> info = new HashMap<>();
                info.put("memberLv", level.get("code"));
                info.put("memberLvName", level.get("name"));
                info.put("memberLvScope", level.get("scope"));
                info.put("beginDate", held[0]);
                info.put("endDate", held[1]);
                info.put("memberStatus", 1);
                list.add(info);
            }
        }
        return list;
    }

    // ------------------------------------------------------------------ membership and coupons

    static {
        route("store/listMemberTypeLv", (me, b) -> ok(levels));
        route("store/listMemberTypes", (me, b) -> ok(typesOf(string(b, "scope"))));
        route("store/listMemberTypeGroupByCategory", (me, b) -> {
            String scope = string(b, "scope");
            Map<String, List<Map<String, Object>>> byCategory = new LinkedHashMap<>();
            typesOf(scope).forEach(t -> byCategory.computeIfAbsent((String) t.get("category"), c -> new ArrayList<>()).add(t));
            List<Map<String, Object>> categories = new ArrayList<>();
            byCategory.forEach((name, list) -> categories.add(Map.of("id", categories.size() + 1, "name", name,
                    "description", name, "vipMemberTypes", list)));
            Map<String, Object> level = levelOf(scope);
            return ok(Map.of("viewShowGroup", level == null ? 0 : level.get("viewShowGroup"), "categories", categories));
        });
        route("store/getCouponsByCode", (me, b) -> {
            Coupon coupon = coupons.get(String.valueOf(string(b, "couponCode")));
            Map<String, Object> type = typeOf(integer(b, "memberTypeID", 0));
            if (coupon == null || type == null) {
                return fail("JM170001", "口令不存在");
            }
            if (coupon.owner.equals(me.accountID)) {
                return fail("JM170002", "不能使用自己的口令");
            }
            return ok(couponJson(coupon, type));
        });
        route("store/vip/createOrder", MemberRoutes::createOrder);
        route("store/getOrderStatus", (me, b) -> {
            Order order = orders.get(String.valueOf(string(b, "orderId")));
            if (order == null || !order.accountID.equals(me.accountID)) {
                return fail("JM170003", "订单不存在");
            }
            Map<String, Object> status = new HashMap<>();
            status.put("id", order.orderId);
            status.put("rechargeStatus", order.paid ? "1" : "0");
            status.put("preCouponCode", order.type == null ? order.code : null);
            return ok(status);
        });
        route("store/getVipCustomerServiceConfig", (me, b) ->
                ok(Map.of("customerServiceNumber", customerServiceNumber, "qrCodeImageUrl", qrCodeImageUrl)));
        route("store/listMyVipClaimItem", (me, b) -> {
            String lv = string(b, "memberLv");
            return ok(welfare.stream().filter(w -> w.get("memberLv").equals(lv)).map(w -> {
                Map<String, Object> item = new HashMap<>(w);
                item.put("used", claimed.contains(me.accountID + ":" + w.get("id")));
                return item;
            }).collect(Collectors.toList()));
        });
        route("store/claimMyVipItem", (me, b) -> {
            int id = integer(b, "id", 0);
            Map<String, Object> item = welfare.stream().filter(w -> w.get("id").equals(id)).findFirst().orElse(null);
            if (item == null || !"claim".equals(item.get("useAction"))) {
                return fail("JM170020", "福利不存在");
            }
            boolean member = vipInfos(me.accountID).stream().anyMatch(v -> v.get("memberLv").equals(item.get("memberLv")));
            if (!member) {
                return fail("JM170021", "开通会员后才能领取");
            }
            if (!claimed.add(me.accountID + ":" + id)) {
                return fail("JM170022", "已领取过");
            }
            return ok(null);
        });
        // invite codes
        route("store/listUserCouponCodes", (me, b) -> {
            Coupon own = ownCoupon(me.accountID);
            return ok(own == null ? List.of() : List.of(couponJson(own, null)));
        });
        route("store/createCouponCode", (me, b) -> {
            String code = string(b, "couponCode");
            Answer refused = refuseCode(me, code);
            if (refused != null) {
                return refused;
            }
            if (vipInfos(me.accountID).isEmpty()) {
                return fail("JM170005", "开通会员后可免费生成口令");
            }
            Coupon coupon = new Coupon(code, me.accountID);
            coupons.put(code, coupon);
            return ok(couponJson(coupon, null));
        });
        route("store/payToCreateCouponCode", (me, b) -> {
            String code = string(b, "couponCode");
            Answer refused = refuseCode(me, code);
            if (refused != null) {
                return refused;
            }
            Order order = new Order(me.accountID, null, code, 0, codePrice);
            orders.put(order.orderId, order);
            return ok(prepay(order));
        });
        route("store/listUserCouponUsedBy", (me, b) -> {
            Coupon own = ownCoupon(me.accountID);
            List<Map<String, Object>> uses = own == null ? List.of() : own.uses;
            return ok(page(uses, integer(b, "offset", 0), integer(b, "limit", 10)));
        });
        route("store/listUserCouponUsedByNew", (me, b) -> {
            Coupon own = ownCoupon(me.accountID);
            List<Map<String, Object>> all = own == null ? List.of() : own.uses;
            long from = integer(b, "beginDate", 0);
            long to = integer(b, "endDate", 0);
            List<Map<String, Object>> range = all.stream()
                    .filter(u -> (from == 0 || (Long) u.get("usedTime") >= from) && (to == 0 || (Long) u.get("usedTime") <= to))
                    .collect(Collectors.toList());
            Map<String, Object> result = new HashMap<>();
            result.put("count", range.size());
            result.put("totalCount", all.size());
            result.put("commissionCount", range.size());
            result.put("totalCommissionCount", all.size());
            result.put("refundCount", 0);
            result.put("totalRefundCount", 0);
            result.put("list", page(range, integer(b, "offset", 0), integer(b, "limit", 10)));
            return ok(result);
        });
        StandIn.ROUTES.put(API + "account/bindUserSpreadByCouponCode", signed((me, b) -> {
            Coupon coupon = coupons.get(String.valueOf(string(b, "couponCode")));
            if (coupon == null) {
                return fail("JM170001", "口令不存在");
            }
            if (coupon.owner.equals(me.accountID)) {
                return fail("JM170002", "不能绑定自己的口令");
            }
            if (referrers.putIfAbsent(me.accountID, coupon.code) != null) {
                return fail("JM170006", "您已绑定过推荐人");
            }
            return ok(null);
        }));
        // withdrawals
        route("store/withdrawCouponProject", (me, b) -> {
            int amount = integer(b, "amount", 0);
            Coupon own = ownCoupon(me.accountID);
            if (own == null) {
                return fail("JM170010", "您还没有口令");
            }
            if (me.wxOpenId == null) {
                return fail("JM170012", "请先绑定微信");
            }
            if (amount < withdrawLevels.stream().min(Integer::compare).orElse(0)) {
                return fail("JM170013", "低于最低提现金额");
            }
            if (!withdrawLevels.contains(amount)) {
                return fail("JM170014", "提现金额无效");
            }
            synchronized (own) {
                if (amount > own.commissionBalance) {
                    return fail("JM170015", "可提现金额不足");
                }
                own.commissionBalance -= amount;
            }
            withdrawals.add(Map.of("accountID", me.accountID, "amount", amount, "time", now()));
            return ok(null);
        });
        route("store/getWithdrawReportForms", (me, b) -> {
            int year = integer(b, "year", 0);
            int total = 0;
            int ofYear = 0;
            Map<Integer, Integer> byMonth = new TreeMap<>();
            for (Map<String, Object> w : withdrawals) {
                if (!w.get("accountID").equals(me.accountID)) {
                    continue;
                }
                int amount = (Integer) w.get("amount");
                ZonedDateTime at = Instant.ofEpochSecond((Long) w.get("time")).atZone(ZoneId.systemDefault());
                total += amount;
                if (at.getYear() == year) {
                    ofYear += amount;
                    byMonth.merge(at.getMonthValue(), amount, Integer::sum);
                }
            }
            List<Map<String, Object>> records = new ArrayList<>();
            byMonth.forEach((month, amount) -> records.add(Map.of("month", month, "amount", amount)));
            return ok(Map.of("withdrawAmount", total, "withdrawAmountYear", ofYear, "withdrawRecords", records));
        });
    }

    private static Answer createOrder(Account me, JsonObject b) {
        Map<String, Object> type = typeOf(integer(b, "memberTypeID", 0));
        if (type == null) {
            return fail("JM170030", "会员类型不存在");
        }
        int price = (Integer) type.get("typePrice");
        String code = null;
        int deduction = 0;
        JsonElement codes = b.get("couponCodes");
        if (codes != null && codes.isJsonArray() && codes.getAsJsonArray().size() > 0) {
            Coupon coupon = coupons.get(codes.getAsJsonArray().get(0).getAsString());
            if (coupon == null || coupon.owner.equals(me.accountID)) {
                return fail("JM170001", "口令无效");
            }
            code = coupon.code;
            deduction = Math.min(couponDeduction, price);
        } else if (referrers.containsKey(me.accountID)) {
            code = referrers.get(me.accountID);
        }
        int ledian = integer(b, "ledianAmount", 0);
        if (ledian < 0 || ledian > LiveRoutes.coins.getOrDefault(me.accountID, 0)) {
            return fail("JM170031", "乐点余额不足");
        }
        if (ledian > price - deduction) {
            return fail("JM170032", "乐点抵扣超过应付金额");
        }
        Order order = new Order(me.accountID, type, code, ledian, price - deduction - ledian);
        orders.put(order.orderId, order);
        if (order.payable == 0) {
            settle(order);
        }
        return ok(prepay(order));
    }

    /** A taken, empty or second code is refused; null when the code may be made. */
    private static Answer refuseCode(Account me, String code) {
        if (code == null || code.trim().isEmpty() || code.length() > 16) {
            return fail("JM170007", "口令为1到16个字");
        }
        if (ownCoupon(me.accountID) != null) {
            return fail("JM170008", "您已有口令");
        }
        if (coupons.containsKey(code)) {
            return fail("JM170009", "口令已被使用");
        }
        return null;
    }

    /** The WeChat Pay fields of an order (the prepay id WeChat Pay would have handed out). */
    private static Map<String, Object> prepay(Order order) {
        Map<String, Object> m = new HashMap<>();
        m.put("needPay", !order.paid);
        m.put("orderId", order.orderId);
        m.put("appid", SessionRoutes.WECHAT_APP_ID);
        m.put("mch_id", MCH_ID);
        m.put("prepay_id", "wx" + order.orderId + Accounts.token().substring(0, 8));
        m.put("nonce_str", Accounts.token());
        m.put("partnerKey", PARTNER_KEY);
        return m;
    }

    static Coupon ownCoupon(String accountID) {
        return coupons.values().stream().filter(c -> c.owner.equals(accountID)).findFirst().orElse(null);
    }

    private static Map<String, Object> couponJson(Coupon coupon, Map<String, Object> type) {
        Account owner = Accounts.byId(coupon.owner);
        Map<String, Object> m = new HashMap<>();
        m.put("couponCode", coupon.code);
        m.put("commissionType", 2);
        m.put("commissionAmount", couponCommission);
        m.put("promoterName", owner == null ? "" : owner.nickName);
        m.put("totalUsedCount", coupon.uses.size());
        m.put("commissionBalance", coupon.commissionBalance);
        m.put("commissionTotalBalance", coupon.commissionTotalBalance);
        m.put("couponDesc", "开通会员立减" + couponDeduction / 100 + "元");
        m.put("deductionAmount", couponDeduction);
        m.put("realDeductionAmount", type == null ? -1 : Math.min(couponDeduction, (Integer) type.get("typePrice")));
        m.put("status", "0");
        m.put("withdrawalSettlementPackageLevel", withdrawLevels);
        return m;
    }

    /** The uses of a code as the invite list shows them. */
    private static List<Map<String, Object>> page(List<Map<String, Object>> uses, int offset, int limit) {
        return uses.stream().skip(Math.max(0, offset)).limit(Math.max(0, limit)).map(u -> {
            Account user = Accounts.byId((String) u.get("accountID"));
            Map<String, Object> m = new HashMap<>(u);
            m.put("userInfo", Map.of("mobile", user == null || user.mobile == null ? "" : masked(user.mobile),
                    "headPic", user == null ? "" : user.headPic));
            m.put("settledCommission", 1);
            m.put("couponStatus", 6);
            return m;
        }).collect(Collectors.toList());
    }

    private static String masked(String mobile) {
        return mobile.length() < 7 ? mobile : mobile.substring(0, 3) + "****" + mobile.substring(mobile.length() - 4);
    }

    private static List<Map<String, Object>> typesOf(String scope) {
        return types.stream().filter(t -> t.get("scope").equals(scope)).collect(Collectors.toList());
    }

    private static Map<String, Object> typeOf(int id) {
        return types.stream().filter(t -> t.get("id").equals(id)).findFirst().orElse(null);
    }

    private static Map<String, Object> levelOf(String scope) {
        return levels.stream().filter(l -> l.get("scope").equals(scope)).findFirst().orElse(null);
    }

    private static Map<String, Object> level(int id, String scope, String code, String name, int grouped,
                                             String agreement, String key) {
        Map<String, Object> m = new HashMap<>();
        m.put("id", id);
        m.put("scope", scope);
        m.put("code", code);
        m.put("name", name);
        m.put("viewShowGroup", grouped);
        m.put("agreement", Map.of("title", agreement, "key", key));
        return m;
    }

    private static Map<String, Object> type(int id, String scope, String category, String name, String lv,
                                            int days, int price, int originalPrice) {
        Map<String, Object> m = new HashMap<>();
        m.put("id", id);
        m.put("scope", scope);
        m.put("category", category);
        m.put("memberTypeName", name);
        m.put("memberTypeLv", lv);
        m.put("memberTypeDesc", name);
        m.put("description", name + "，" + days + "天");
        m.put("typeDurationUnit", "day");
        m.put("typeDurationNum", days);
        m.put("typeDays", days);
        m.put("typePrice", price);
        m.put("typeOriginalPrice", originalPrice);
        m.put("benefitsDisplay", List.of());
        return m;
    }

    private static Map<String, Object> welfare(int id, String lv, String name, String describe, String useAction) {
        Map<String, Object> m = new HashMap<>();
        m.put("id", id);
        m.put("memberLv", lv);
        m.put("name", name);
        m.put("describe", describe);
        m.put("useAction", useAction);
        m.put("icon", "");
        return m;
    }

    // ------------------------------------------------------------------ mini-programs

    /** appID -> the published mini-program (appName, appIcon, vcode, wgtUrl). */
    public static final Map<String, Map<String, Object>> miniApps = new ConcurrentHashMap<>();

    /** Publishes a version of a mini-program, its package served at https://download.example/. */
    public static void publishMini(String appID, String appName, int vcode, String wgt) {
        String file = appID + "-" + vcode + ".wgt";
        Map<String, Object> app = new HashMap<>();
        app.put("appID", appID);
        app.put("appName", appName);
        app.put("appIcon", "");
        app.put("vcode", vcode);
        app.put("wgtUrl", "https://download.example/" + file);
        miniApps.put(appID, app);
        StandIn.ROUTES.put("GET download.example/" + file, r -> new Answer(200, wgt));
    }

    static {
        route("mini/getMiniAppInfo", (me, b) -> {
            Map<String, Object> app = miniApps.get(String.valueOf(string(b, "appID")));
            if (app == null) {
                return fail("JM180001", "小程序不存在");
            }
            Map<String, Object> info = new HashMap<>(app);
            info.put("vcode", String.valueOf(app.get("vcode")));
            return ok(info);
        });
        StandIn.ROUTES.put("GET car.backend.example/update/checkMiniVersion", r -> {
            Map<String, Object> app = miniApps.get(query(r).get("appID"));
            return app == null ? fail("JM180001", "小程序不存在")
                    : ok(Map.of("vcode", app.get("vcode"), "wgtUrl", app.get("wgtUrl")));
        });
    }

    // ------------------------------------------------------------------ third-party apps

    /** appKey -> the third-party app (appName, appLogo) that may ask for an account's scopes. */
    public static final Map<String, Map<String, String>> thirdApps = new ConcurrentHashMap<>();
    /** accountID + ":" + appKey -> the scopes granted. */
    public static final Map<String, String> grants = new ConcurrentHashMap<>();

    static {
        StandIn.ROUTES.put("POST oauth.backend.example/api/getAppInfo", r -> {
            if (!Accounts.signed(r)) {
                return fail("ME01003", "签名错误");
            }
            String appKey = string(body(r), "toAppKey");
            Map<String, String> app = appKey == null ? null : thirdApps.get(appKey);
            if (app == null) {
                return fail("ME01020", "应用不存在");
            }
            Map<String, String> info = new HashMap<>(app);
            info.put("appKey", appKey);
            return ok(info);
        });
        StandIn.ROUTES.put("POST oauth.backend.example/api/toAuthorize", signed((me, b) -> {
            String appKey = string(b, "toAppKey");
            String scope = string(b, "scope");
            if (appKey == null || !thirdApps.containsKey(appKey)) {
                return fail("ME01020", "应用不存在");
            }
            if (scope == null || scope.isEmpty()) {
                return fail("ME01021", "没有要授权的内容");
            }
            grants.put(me.accountID + ":" + appKey, scope);
            return ok(Map.of("accountID", me.accountID, "scope", scope, "code", Accounts.token()));
        }));
    }

    // ------------------------------------------------------------------ identity documents

    /** SHA-256 of a photo -> the document the recognition service reads on it (type -> fields). */
    public static final Map<String, Map<String, Map<String, String>>> recognisable = new ConcurrentHashMap<>();
    /** accountID -> type -> the fields last recognised for the account. */
    public static final Map<String, Map<String, Map<String, String>>> recognised = new ConcurrentHashMap<>();
    /** accountID -> type -> the confirmed document's fields. */
    public static final Map<String, Map<String, Map<String, String>>> registered = new ConcurrentHashMap<>();

    /** Tells the recognition service what a photo shows: a document type and its fields. */
    public static void photoShows(byte[] photo, String type, Map<String, String> fields) {
        recognisable.put(sha256(photo), Map.of(type, fields));
    }

    static {
        StandIn.ROUTES.put(API + "account/identifyIdentityDocument", signed((me, b) -> {
            Map<String, Object> result = new HashMap<>();
            for (String type : new String[] {"idCard", "driverLicense", "vehicleLicense"}) {
                JsonElement urls = b.get(type);
                if (urls == null || !urls.isJsonObject()) {
                    continue;
                }
                Map<String, String> front = readPhoto(string(urls.getAsJsonObject(), "positiveUrl"), type);
                Map<String, String> back = readPhoto(string(urls.getAsJsonObject(), "negativeUrl"), type);
                if (front == null || back == null) {
                    return fail("JM190001", "未能识别证件，请重新拍摄");
                }
                Map<String, String> fields = new HashMap<>(back);
                fields.putAll(front);
                recognised.computeIfAbsent(me.accountID, id -> new ConcurrentHashMap<>()).put(type, fields);
                result.put(type, Map.of("data", fields));
            }
            return result.isEmpty() ? fail("JM190002", "没有证件照片") : ok(result);
        }));
        StandIn.ROUTES.put(API + "account/confirmIdentityDocument", signed((me, b) -> {
            Map<String, Object> result = new HashMap<>();
            for (String type : new String[] {"idCard", "driverLicense", "vehicleLicense"}) {
                JsonElement sent = b.get(type);
                if (sent == null || !sent.isJsonObject()) {
                    continue;
                }
                Map<String, String> fields = new HashMap<>();
                sent.getAsJsonObject().entrySet().forEach(e -> fields.put(e.getKey(), e.getValue().getAsString()));
                Map<String, String> read = recognised.getOrDefault(me.accountID, Map.of()).get(type);
                if (fields.equals(read)) {
                    registered.computeIfAbsent(me.accountID, id -> new ConcurrentHashMap<>()).put(type, fields);
                    result.put(type, Map.of("status", "1", "msg", "认证成功"));
                } else {
                    result.put(type, Map.of("status", "3", "msg", "信息与识别的证件不符"));
                }
            }
            return ok(result);
        }));
        StandIn.ROUTES.put(API + "account/getRegisteredIdentityDocument", signed((me, b) -> {
            Map<String, String> status = new HashMap<>();
            registered.getOrDefault(String.valueOf(string(b, "accountID")), Map.of()).keySet().forEach(t -> status.put(t, "1"));
            return ok(status);
        }));
    }

    /** The fields recognised on a stored photo of the given document type, or null. */
    private static Map<String, String> readPhoto(String url, String type) {
        String prefix = "https://" + FoundationRoutes.BUCKET + "/";
        byte[] photo = url != null && url.startsWith(prefix) ? FoundationRoutes.objects.get(url.substring(prefix.length())) : null;
        return photo == null ? null : recognisable.getOrDefault(sha256(photo), Map.of()).get(type);
    }

    private static String sha256(byte[] bytes) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte x : MessageDigest.getInstance("SHA-256").digest(bytes)) {
                hex.append(String.format("%02x", x));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    // ------------------------------------------------------------------ reward ads

    /** click id -> the click (accountID, style, businessParams) and, once recorded, its record. */
    public static final Map<Integer, Map<String, Object>> adClicks = new ConcurrentHashMap<>();

    static {
        route("advClick/reward/add", (me, b) -> {
            int id = IDS.incrementAndGet();
            Map<String, Object> click = new ConcurrentHashMap<>();
            click.put("accountID", me.accountID);
            click.put("style", String.valueOf(string(b, "style")));
            click.put("businessParams", String.valueOf(string(b, "businessParams")));
            adClicks.put(id, click);
            return ok(Map.of("id", id, "businessParams", click.get("businessParams")));
        });
        route("advClick/reward/recordCallBack", (me, b) -> {
            int id = integer(b, "id", 0);
            Map<String, Object> click = adClicks.get(id);
            if (click == null || !click.get("accountID").equals(me.accountID)) {
                return fail("JM200001", "没有这次广告点击");
            }
            if (click.putIfAbsent("videoEvent", String.valueOf(string(b, "videoEvent"))) != null) {
                return fail("JM200002", "奖励已记录");
            }
            click.put("ecpm", b.has("ecpm") ? b.get("ecpm").getAsDouble() : 0);
            return ok(Map.of("id", id, "extra", click.get("businessParams")));
        });
    }

    // ------------------------------------------------------------------ the DC server

    /** The DC server's device secret, the same as the app's DCParameterConfig. */
    public static final String DC_SECRET = "DC_SECRET_PLACEHOLDER";
    /** imei -> MirrTalk ID. */
    public static final Map<String, String> mirrtalkIDs = new ConcurrentHashMap<>();
    /** MirrTalk ID -> its current access token. */
    public static final Map<String, String> dcLogins = new ConcurrentHashMap<>();

    static {
        StandIn.ROUTES.put("POST dc.vendor.example/initMirrtalk", r -> {
            JsonObject b = dcBody(r);
            if (b == null) {
                return fail("DC00001", "签名错误");
            }
            String imei = string(b, "imei");
            if (imei == null || imei.isEmpty()) {
                return fail("DC00002", "缺少设备号");
            }
            return ok(Map.of("mirrtalkID", mirrtalkIDs.computeIfAbsent(imei, i -> "MT" + IDS.incrementAndGet())));
        });
        StandIn.ROUTES.put("POST dc.vendor.example/config", r -> {
            JsonObject b = dcBody(r);
            if (b == null) {
                return fail("DC00001", "签名错误");
            }
            String id = string(b, "mirrtalkID");
            if (id == null || !id.equals(mirrtalkIDs.get(String.valueOf(string(b, "imei"))))) {
                return fail("DC00003", "设备未注册");
            }
            long now = now();
            String token = Accounts.token();
            dcLogins.put(id, token);
            return ok(Map.of("accessToken", token, "accessTokenExpiration", String.valueOf(now + 24 * 3600),
                    "refreshToken", Accounts.token(), "refreshTokenExpiration", String.valueOf(now + 30 * 24 * 3600)));
        });
    }

    /** The body of a DC request whose sign (timestamp and body fields with the secret) holds, or null. */
    private static JsonObject dcBody(Request r) {
        JsonObject b = body(r);
        Map<String, String> fields = new TreeMap<>();
        b.entrySet().forEach(e -> fields.put(e.getKey(), e.getValue().isJsonNull() ? "null" : e.getValue().getAsString()));
        if (r.header("timestamp") != null) {
            fields.put("timestamp", r.header("timestamp"));
        }
        fields.put("secret", DC_SECRET);
        return Accounts.sign(fields).equals(r.header("sign")) ? b : null;
    }

    // ------------------------------------------------------------------ helpers

    /** Registers a route of a signed-in account on the car server. */
    private static void route(String path, BiFunction<Account, JsonObject, Answer> handler) {
        StandIn.ROUTES.put(API + path, signed(handler));
    }

    private static Function<Request, Answer> signed(BiFunction<Account, JsonObject, Answer> handler) {
        return r -> {
            Account me = Accounts.signedIn(r);
            return me == null ? fail("ME01004", "您的登陆状态已过期，请重新登陆") : handler.apply(me, body(r));
        };
    }

    private static JsonObject body(Request r) {
        String text = r.text().trim();
        return text.startsWith("{") ? JsonParser.parseString(text).getAsJsonObject() : new JsonObject();
    }

    private static Map<String, String> query(Request r) {
        Map<String, String> params = new HashMap<>();
        for (String pair : r.query.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                params.put(java.net.URLDecoder.decode(pair.substring(0, eq), UTF_8),
                        java.net.URLDecoder.decode(pair.substring(eq + 1), UTF_8));
            }
        }
        return params;
    }

    static long now() {
        return System.currentTimeMillis() / 1000;
    }
}
