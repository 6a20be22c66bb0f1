/*
 * Serves the channel, social and fleet calls of the car backend from memory. Its static
 * initializer runs once, when the class loads: it seeds the lobby, puts every route into
 * StandIn.ROUTES and puts two message-type handlers into LineServer.GROUP_MSGS. Each route goes
 * through signedIn, which resolves the caller and parses the JSON body before the handler sees
 * (account, body). Channel membership is kept in Accounts' group table, so joins, online counts,
 * member lists and group pushes all read the same state. Every push goes through LineServer.chat
 * and is skipped while that server is not set.
 */
package org.cyridor.host.routes;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BiFunction;

import org.cyridor.host.Accounts;
import org.cyridor.host.Accounts.Account;
import org.cyridor.host.LineServer;
import org.cyridor.host.StandIn;
import org.cyridor.host.StandIn.Answer;
import org.cyridor.host.StandIn.Request;

/**
 * Backend stand-in for the voice channels and the fleet, in memory: the channels (the
 * public lobby and those users create, with notice, cover, search flag and password), who is in
 * which (Accounts' groups), favourites, follows, likes and pokes, the members' user cards, the
 * share-location setting and the positions shared with a fleet. Joining or leaving is told to
 * the user over the chat line server ("c2c") and the online count to the channel ("ccount"), as
 * the real backend does. The chat line server's intercom lock lives here too: "intercomLock"
 * grants the channel's talk lock to one speaker at a time ("intercomLocked"), and the end chunk
 * of that speaker's "intercomData" frees it ("intercomUnlocked").
 * An operator (or a test) calls a user into a fleet ({@link #fleetCall}) and shares a target
 * with a fleet ({@link #shareTarget}).
 */
public final class ChannelRoutes {
    /**
     * Turns the maps passed as msgObj into JSON trees in line().
     */
    private static final Gson GSON = new Gson();
    /**
     * One counter serves both new channel ids and navigation target ids, so the two interleave.
     * The first createChannel gets "20001"; if a target is shared next, that target gets 20002.
     */
    private static final AtomicInteger IDS = new AtomicInteger(20000);

    /** The channel changeChannel("-1") joins when the user was in no custom channel before. */
    public static final String LOBBY_ID = "10000";

    private ChannelRoutes() {
    }

    /** One channel, as getChannelDetail and the lists answer it (ChannelResp.Channel). */
    public static final class Channel {
        public String channelID;
        public String channelName;
        public String channelPic = "";
        public String introduce = "";
        public String notice = "";
        /**
         * Null means the channel is open; create and modify pass the body through emptyToNull, so
         * an empty password also stores null.
         */
        public String password;
        /** Hidden from search. */
        public boolean hidden;
        /**
         * Every channel here has this type, which c2c and channelInfo report as gt.
         */
        public String gt = "hz";
        public String gtn = "自定义";
        public String createdMan;
        /**
         * Seconds, taken once when the Channel object is built.
         */
        public long createdTime = now();
    }

    /**
     * channelID -> channel. The lobby is put here by the static block, and created channels are
     * added; nothing here removes a channel.
     */
    public static final Map<String, Channel> channels = new ConcurrentHashMap<>();
    /** accountID -> favourite channel ids, in the order they were collected. */
    public static final Map<String, Set<String>> favorites = new ConcurrentHashMap<>();
    /** accountID -> the channel ids the user joined, newest last. */
    public static final Map<String, List<String>> joined = new ConcurrentHashMap<>();
    /** accountID -> accounts the user follows. */
    public static final Map<String, Set<String>> follows = new ConcurrentHashMap<>();
    /** accountID + "/" + channelID -> whether the user shares the position in that channel. */
    public static final Map<String, Boolean> shareGps = new ConcurrentHashMap<>();
    /** accountID -> the positions shared with the user (NavigationInfo). */
    public static final Map<String, List<Map<String, Object>>> targets = new ConcurrentHashMap<>();
    /** Every like and report received, in order (what the backend would store). */
    public static final List<Map<String, Object>> likes = new CopyOnWriteArrayList<>();
    /**
     * Each entry holds the reporter, targetID and tipOffStyle exactly as received.
     */
    public static final List<Map<String, Object>> reports = new CopyOnWriteArrayList<>();
    /** channelID -> the intercom id holding the talk lock, and who holds it. */
    private static final Map<String, String[]> intercomLocks = new ConcurrentHashMap<>();

    static {
        // The lobby exists before any route runs, so changeChannel("-1") always finds a channel
        // for a user with no history. It has no createdMan, so modifyChannel on it always answers
        // JM210004, because equals(null) is false.
        Channel lobby = new Channel();
        lobby.channelID = LOBBY_ID;
        lobby.channelName = "卡友大厅";
        lobby.introduce = "所有卡友的公共频道";
        channels.put(lobby.channelID, lobby);

        // car() registers under "POST car.backend.example" plus the path, and api() adds "/api" in
        // front. Both go through signedIn.
        car("/channel/changeChannel", ChannelRoutes::changeChannel);
        // Looks the channel up by "gID", not "channelID", and answers it in the short-key form of
        // channelInfo.
        car("/channel/getChannelInfo", (me, b) -> {
            Channel c = channels.get(text(b, "gID"));
            return c == null ? StandIn.error("JM210001", "频道不存在") : StandIn.ok(channelInfo(c));
        });
        // Answers bare account ids from the group table. An unknown or missing channelID gives an
        // empty list rather than an error.
        car("/channel/getChannelUsers", (me, b) -> StandIn.ok(Accounts.membersOf(text(b, "channelID"))));
        car("/channel/getUserInfo", (me, b) -> {
            Account a = Accounts.byId(text(b, "accountID"));
            return a == null ? StandIn.error("JM00003", "用户不存在") : StandIn.ok(userInfo(a));
        });
        // Reads under the key accountID + "/" + the body's liveID. It answers true when nothing
        // was ever stored for that key.
        api("/live/getLiveUserConfig", (me, b) -> StandIn.ok(Map.of("shareGps",
                shareGps.getOrDefault(me.accountID + "/" + text(b, "liveID"), true))));
        // A missing or non-object config is treated as empty, so the call still succeeds. Only the
        // shareGps key is stored, under accountID + "/" + channelID.
        api("/live/setLiveUserConfig", (me, b) -> {
            JsonObject config = b.has("config") && b.get("config").isJsonObject() ? b.getAsJsonObject("config") : new JsonObject();
            if (config.has("shareGps")) {
                shareGps.put(me.accountID + "/" + text(b, "channelID"), config.get("shareGps").getAsBoolean());
            }
            return StandIn.ok(Map.of());
        });

        // The creator is recorded but does not join the new channel. The body's "private" flag
        // becomes hidden.
        api("/channel/createChannel", (me, b) -> {
            String name = text(b, "channelName");
            if (name == null || name.isEmpty()) {
                return StandIn.error("JM210002", "请输入频道名");
            }
            Channel c = new Channel();
            c.channelID = String.valueOf(IDS.incrementAndGet());
            c.channelName = name;
            c.channelPic = orEmpty(text(b, "channelPic"));
            c.introduce = orEmpty(text(b, "introduce"));
            c.password = emptyToNull(text(b, "password"));
            c.hidden = bool(b, "private");
            c.createdMan = me.accountID;
            channels.put(c.channelID, c);
            return StandIn.ok(channelResp(c));
        });
        // Only the creator may change a channel. A missing or empty name keeps the old one, but
        // introduce, password and the private flag are always overwritten: a body without a
        // password opens the channel.
        api("/channel/modifyChannel", (me, b) -> {
            Channel c = channels.get(text(b, "channelID"));
            if (c == null) {
                return StandIn.error("JM210001", "频道不存在");
            }
            if (!me.accountID.equals(c.createdMan)) {
                return StandIn.error("JM210004", "只有频道创建者可以修改");
            }
            if (text(b, "channelName") != null && !text(b, "channelName").isEmpty()) {
                c.channelName = text(b, "channelName");
            }
            c.introduce = orEmpty(text(b, "introduce"));
            c.password = emptyToNull(text(b, "password"));
            c.hidden = bool(b, "private");
            return StandIn.ok(channelResp(c));
        });
        api("/channel/getChannelDetail", (me, b) -> {
            Channel c = channels.get(text(b, "channelID"));
            return c == null ? StandIn.error("JM210001", "频道不存在") : StandIn.ok(channelResp(c));
        });
        // Works in one of two modes. With creatorAccountID set, it lists all of that user's
        // channels, hidden ones included. Otherwise it searches names case-insensitively among
        // channels that are not hidden, and an empty keyword matches nothing. In both modes
        // results come in numeric id order before paging.
        api("/channel/listChannel", (me, b) -> {
            String creator = text(b, "creatorAccountID");
            String keyword = orEmpty(text(b, "keyword")).toLowerCase(Locale.ROOT);
            List<Map<String, Object>> list = new ArrayList<>();
            for (Channel c : sorted()) {
                boolean match = creator != null && !creator.isEmpty()
                        ? creator.equals(c.createdMan)
                        : !c.hidden && !keyword.isEmpty() && c.channelName.toLowerCase(Locale.ROOT).contains(keyword);
                if (match) {
                    list.add(channelResp(c));
                }
            }
            return StandIn.ok(page(list, b));
        });
        // Ids of channels that no longer exist are skipped. The order is the favourites set's
        // iteration order.
        api("/channel/listMyCollectedChannel", (me, b) -> {
            List<Map<String, Object>> list = new ArrayList<>();
            for (String id : favorites.getOrDefault(me.accountID, Set.of())) {
                Channel c = channels.get(id);
                if (c != null) {
                    list.add(channelResp(c));
                }
            }
            return StandIn.ok(page(list, b));
        });
        // Leaves out hidden and password channels, then sorts by members in the group table, most
        // first. List.sort is stable, so ties keep id order: a lobby with 3 members comes before
        // 20001 with 1, and 20001 comes before 20002 when both have 1.
        api("/channel/listRecommendedChannel", (me, b) -> {
            List<Channel> all = sorted();
            all.removeIf(c -> c.hidden || c.password != null);
            all.sort((x, y) -> Integer.compare(Accounts.membersOf(y.channelID).size(), Accounts.membersOf(x.channelID).size()));
            List<Map<String, Object>> list = new ArrayList<>();
            all.forEach(c -> list.add(channelResp(c)));
            return StandIn.ok(page(list, b));
        });
        // Collecting the same channel twice leaves one entry, because favourites are a set.
        api("/channel/collectChannel", (me, b) -> {
            Channel c = channels.get(text(b, "channelID"));
            if (c == null) {
                return StandIn.error("JM210001", "频道不存在");
            }
            favorites.computeIfAbsent(me.accountID, k -> ConcurrentHashMap.newKeySet()).add(c.channelID);
            return StandIn.ok(Map.of());
        });
        // The default set is a throwaway, so a user with no favourites gets no entry created, and
        // the call still answers ok.
        api("/channel/cancelCollectChannel", (me, b) -> {
            favorites.getOrDefault(me.accountID, ConcurrentHashMap.newKeySet()).remove(text(b, "channelID"));
            return StandIn.ok(Map.of());
        });
        // The answer's data is a bare boolean, not a map.
        api("/channel/isCollectedChannel", (me, b) ->
                StandIn.ok(favorites.getOrDefault(me.accountID, Set.of()).contains(text(b, "channelID"))));
        api("/channel/listChannelOnlineUser", (me, b) -> {
            List<String> members = Accounts.membersOf(text(b, "channelID"));
            Map<String, Object> result = new HashMap<>();
            result.put("count", members.size());
            result.put("list", members);
            return StandIn.ok(result);
        });
        // Without a channelID it answers every target shared with the user. Rows come newest first
        // because shareTarget inserts at index 0.
        api("/channel/listMyReceivedNavigationTarget", (me, b) -> {
            String channelID = text(b, "channelID");
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> t : targets.getOrDefault(me.accountID, List.of())) {
                if (channelID == null || channelID.equals(t.get("channelID"))) {
                    rows.add(t);
                }
            }
            return StandIn.ok(Map.of("rows", rows, "count", rows.size()));
        });

        api("/account/followUser", (me, b) -> {
            String target = text(b, "targetAccountID");
            if (Accounts.byId(target) == null) {
                return StandIn.error("JM00003", "用户不存在");
            }
            follows.computeIfAbsent(me.accountID, k -> ConcurrentHashMap.newKeySet()).add(target);
            return StandIn.ok(Map.of());
        });
        // Answers ok even when the user was not following the target.
        api("/account/unFollowUser", (me, b) -> {
            follows.getOrDefault(me.accountID, ConcurrentHashMap.newKeySet()).remove(text(b, "targetAccountID"));
            return StandIn.ok(Map.of());
        });
        // Each key appears only when that direction of following holds. ftime is the time of this
        // request, not of the follow.
        api("/account/getUserFlowInfo", (me, b) -> {
            String target = text(b, "targetAccountID");
            Map<String, Object> result = new HashMap<>();
            if (follows.getOrDefault(me.accountID, Set.of()).contains(target)) {
                result.put("follow", followInfo(me.accountID, target));
            }
            if (follows.getOrDefault(target, Set.of()).contains(me.accountID)) {
                result.put("targetFollow", followInfo(target, me.accountID));
            }
            return StandIn.ok(result);
        });
        api("/social/submitTipOffForm", (me, b) -> {
            Map<String, Object> report = new HashMap<>();
            report.put("accountID", me.accountID);
            report.put("targetID", text(b, "targetID"));
            report.put("tipOffStyle", text(b, "tipOffStyle"));
            reports.add(report);
            return StandIn.ok(Map.of());
        });
        // Every call is recorded. Only style "1" with a known target and a channel broadcasts
        // "zan", and it goes to the whole channel, the sender included.
        car("/zan/zanRecord", (me, b) -> {
            Map<String, Object> like = new HashMap<>();
            like.put("accountID", me.accountID);
            like.put("toID", text(b, "toID"));
            like.put("msgID", text(b, "msgID"));
            like.put("style", text(b, "style"));
            likes.add(like);
            String group = text(b, "channel");
            Account to = Accounts.byId(text(b, "toID"));
            if ("1".equals(text(b, "style")) && to != null && group != null) {
                Map<String, Object> zan = new HashMap<>();
                zan.put("fromAccountID", me.accountID);
                zan.put("toAccountID", to.accountID);
                zan.put("un", me.nickName);
                zan.put("uh", me.headPic);
                zan.put("tun", to.nickName);
                pushToGroup(group, me.accountID, "zan", zan);
            }
            return StandIn.ok(Map.of());
        });
        // An unknown target and a missing channelID both answer JM00003. Missing lng or lat become
        // 0, and holdTime is always 60.
        car("/zan/pokeUser", (me, b) -> {
            String group = text(b, "channelID");
            String target = text(b, "targetAccountID");
            if (Accounts.byId(target) == null || group == null) {
                return StandIn.error("JM00003", "用户不存在");
            }
            Map<String, Object> poke = new HashMap<>();
            poke.put("pokeID", UUID.randomUUID().toString());
            poke.put("pokeAccountID", me.accountID);
            poke.put("toAccountID", target);
            poke.put("pokeType", text(b, "pokeType"));
            poke.put("holdTime", 60);
            poke.put("lng", number(b, "lng"));
            poke.put("lat", number(b, "lat"));
            pushToGroup(group, me.accountID, "poke", poke);
            return StandIn.ok(Map.of());
        });

        // With these handlers registered, LineServer hands group_msg lines of these two types here
        // instead of relaying them to the group.
        LineServer.GROUP_MSGS.put("intercomLock", ChannelRoutes::intercomLock);
        LineServer.GROUP_MSGS.put("intercomData", ChannelRoutes::intercomData);
    }

    // ------------------------------------------------------------------ channels

    private static Answer changeChannel(Account me, JsonObject b) {
        // Two special ids: "-2" leaves the current channel, and "-1" rejoins the one joined last.
        String id = text(b, "channelID");
        String before = Accounts.groupOf(me.accountID);
        // Leaving while in no channel still answers ok, and nothing is pushed.
        if ("-2".equals(id)) {
            if (before != null) {
                Accounts.joinGroup(me.accountID, null);
                // Uses the type of the channel being left, or "hz" when that id is no longer in
                // channels.
                c2c(me, channels.containsKey(before) ? channels.get(before).gt : "hz", before, "");
                count(before);
            }
            return StandIn.ok(Map.of());
        }
        // The history holds only channels joined through this route, so a channel joined only by a
        // socket gID is not picked.
        if ("-1".equals(id)) {
            List<String> history = joined.getOrDefault(me.accountID, List.of());
            id = history.isEmpty() ? LOBBY_ID : history.get(history.size() - 1);
        }
        Channel c = channels.get(id);
        if (c == null) {
            return StandIn.error("JM210001", "频道不存在");
        }
        // The creator and the right password pass, and a channel with no password is open to all.
        // For password "abc": a body with "abc" joins, a body without a password gets "该频道需要密码",
        // and a body with "xyz" gets "密码错误".
        if (c.password != null && !c.password.equals(text(b, "password"))
                && !me.accountID.equals(c.createdMan)) {
            String given = text(b, "password");
            return StandIn.error("JM210003", given == null || given.isEmpty() ? "该频道需要密码" : "密码错误");
        }
        // The user joins before anything is pushed, so the count sent afterwards includes the
        // user.
        Accounts.joinGroup(me.accountID, c.channelID);
        List<String> history = joined.computeIfAbsent(me.accountID, k -> new CopyOnWriteArrayList<>());
        // Removing before adding moves a rejoined channel to the end, so the history has no
        // duplicates and its last entry is the newest.
        history.remove(c.channelID);
        history.add(c.channelID);
        // c2c is sent even when the user rejoins the channel it is already in. The guard below
        // then skips a second count of that same channel.
        c2c(me, c.gt, before, c.channelID);
        if (before != null && !before.equals(c.channelID)) {
            count(before);
        }
        count(c.channelID);
        return StandIn.ok(channelResp(c));
    }

    /** Tells the user that its channel of type gt changed from gID to newgID ("" = left). */
    private static void c2c(Account me, String gt, String gID, String newgID) {
        // Sent only to this user, from "system", with gID as "" when there was no previous
        // channel.
        Map<String, Object> obj = new HashMap<>();
        obj.put("gt", gt);
        obj.put("gID", gID == null ? "" : gID);
        obj.put("newgID", newgID);
        LineServer chat = LineServer.chat;
        if (chat != null) {
            chat.push(me.accountID, line("system", me.accountID, null, "c2c", obj).toString());
        }
    }

    /** Tells a channel's members how many are in it. */
    private static void count(String channelID) {
        // The count is sent to the channel's own members as a string, so the user who just left
        // does not receive it.
        pushToGroup(channelID, "system", "ccount", Map.of("ol", String.valueOf(Accounts.membersOf(channelID).size())));
    }

    /**
     * Short keys as the car-server channel info uses them. Here ol is a string, where channelResp
     * gives an integer. An empty notice falls back to the introduction.
     */
    private static Map<String, Object> channelInfo(Channel c) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("gID", c.channelID);
        m.put("gt", c.gt);
        m.put("gtn", c.gtn);
        m.put("gn", c.channelName);
        m.put("seq", c.channelID);
        m.put("sys", "0");
        m.put("gh", c.channelPic);
        m.put("ol", String.valueOf(Accounts.membersOf(c.channelID).size()));
        m.put("tp", c.introduce);
        m.put("grid", "");
        m.put("gm", c.createdMan == null ? List.of() : List.of(c.createdMan));
        m.put("notice", c.notice.isEmpty() ? c.introduce : c.notice);
        m.put("radioType", "");
        m.put("radioUrl", "");
        return m;
    }

    /**
     * Long-key form used by the /api channel calls, with the online count read live from the group
     * table.
     */
    private static Map<String, Object> channelResp(Channel c) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("channelID", c.channelID);
        m.put("channelName", c.channelName);
        m.put("channelPic", c.channelPic);
        m.put("groupID", c.channelID);
        m.put("gt", c.gt);
        m.put("gtn", c.gtn);
        m.put("introduce", c.introduce);
        m.put("notice", c.notice);
        m.put("private", c.hidden);
        m.put("createdMan", c.createdMan);
        m.put("createdTime", c.createdTime);
        m.put("ol", Accounts.membersOf(c.channelID).size());
        m.put("leagueID", 10000000);
        m.put("status", "1");
        return m;
    }

    /**
     * Sorts numerically, so "10000" comes before "20001". Every id in channels is a numeric
     * string: the lobby's, or one from IDS. A fresh list is returned, which callers may filter and
     * re-sort.
     */
    private static List<Channel> sorted() {
        List<Channel> all = new ArrayList<>(channels.values());
        all.sort((x, y) -> Long.compare(Long.parseLong(x.channelID), Long.parseLong(y.channelID)));
        return all;
    }

    /**
     * Apart from the account's own fields, everything here is a fixed placeholder. sex goes out as
     * a string.
     */
    private static Map<String, Object> userInfo(Account a) {
        Map<String, Object> m = new HashMap<>();
        m.put("accountID", a.accountID);
        m.put("nickName", a.nickName);
        m.put("headPic", a.headPic);
        m.put("cityCode", a.cityCode);
        m.put("sex", String.valueOf(a.sex));
        m.put("sign", "");
        m.put("isVIP", 0);
        m.put("isVeteran", 0);
        m.put("medals", List.of());
        return m;
    }

    private static Map<String, Object> followInfo(String uid, String fid) {
        Map<String, Object> m = new HashMap<>();
        m.put("uid", uid);
        m.put("fid", fid);
        m.put("fstatus", 1);
        m.put("ftime", now());
        return m;
    }

    // ------------------------------------------------------------------ fleet

    /** The backend calls the user into a fleet channel (shown as the fleet-call overlay). */
    public static boolean fleetCall(String accountID, String channelID) {
        // Answers false when the channel is unknown, the chat server is not set, or the user has
        // no signed-in connection there, since push then returns false.
        Channel c = channels.get(channelID);
        LineServer chat = LineServer.chat;
        if (c == null || chat == null) {
            return false;
        }
        Map<String, Object> obj = new HashMap<>();
        obj.put("channelID", c.channelID);
        obj.put("channelName", c.channelName);
        obj.put("channelIcon", c.channelPic);
        return chat.push(accountID, line("system", accountID, channelID, "callUserJoinChannel", obj).toString());
    }

    /** A member shares a position with the rest of the fleet channel (navigationTarget). */
    public static void shareTarget(String fromAccountID, String channelID, float lat, float lng, String area, String address) {
        // The sender may be unknown to Accounts: its avatar is then "" and its nickname is the raw
        // id. Each member other than the sender gets a separate record with its own id.
        Account from = Accounts.byId(fromAccountID);
        for (String member : Accounts.membersOf(channelID)) {
            if (member.equals(fromAccountID)) {
                continue;
            }
            Map<String, Object> t = new LinkedHashMap<>();
            t.put("id", IDS.incrementAndGet());
            t.put("channelID", channelID);
            t.put("receiverId", member);
            t.put("senderAvatarUrl", from == null ? "" : from.headPic);
            t.put("nickname", from == null ? fromAccountID : from.nickName);
            t.put("lat", lat);
            t.put("lng", lng);
            t.put("area", area);
            t.put("address", address);
            t.put("createdTime", now());
            // Inserted at the front, so the stored list is newest first.
            targets.computeIfAbsent(member, k -> new CopyOnWriteArrayList<>()).add(0, t);
            LineServer chat = LineServer.chat;
            if (chat != null) {
                chat.push(member, line(fromAccountID, member, channelID, "navigationTarget", t).toString());
            }
        }
    }

    // ------------------------------------------------------------------ intercom

    /** Grants the channel's talk lock to the first asker; a later asker learns who holds it. */
    private static void intercomLock(LineServer server, JsonObject msg) {
        // LineServer has already stamped the message with groupID and fromUser, the sender's
        // account.
        String group = text(msg, "groupID");
        String from = text(msg, "fromUser");
        JsonObject obj = msg.has("msgObj") && msg.get("msgObj").isJsonObject() ? msg.getAsJsonObject("msgObj") : new JsonObject();
        String id = text(obj, "id");
        // A lock request without a group or an intercom id gets no answer at all.
        if (group == null || id == null) {
            return;
        }
        // computeIfAbsent is atomic per group, so when two requests race exactly one {id, account}
        // pair is stored. For example, A asks with id "x" and holds {x, A}; when B then asks with
        // "y", the holder is still {x, A}.
        String[] holder = intercomLocks.computeIfAbsent(group, g -> new String[] {id, from});
        JsonObject locked = new JsonObject();
        locked.addProperty("id", holder[0]);
        locked.addProperty("accountId", holder[1]);
        // The incoming message is rewritten in place into intercomLocked, naming the holder as
        // both fromUser and msgObj.accountId.
        msg.addProperty("msgType", "intercomLocked");
        msg.addProperty("fromUser", holder[1]);
        msg.add("msgObj", locked);
        // The comparison uses the intercom id, not the account. A repeat request with the held id
        // is broadcast again to the group, while any other id is answered only to the asker.
        if (holder[0].equals(id)) {
            server.pushToGroup(group, msg.toString());
        } else {
            server.push(from, msg.toString());
        }
    }

    /** Relays the speaker's audio; its end chunk (status -1) frees the lock for everyone. */
    private static void intercomData(LineServer server, JsonObject msg) {
        // Every chunk is relayed to the whole group, the sender included, before the lock is
        // checked.
        String group = text(msg, "groupID");
        server.pushToGroup(group, msg.toString());
        JsonObject obj = msg.has("msgObj") && msg.get("msgObj").isJsonObject() ? msg.getAsJsonObject("msgObj") : new JsonObject();
        String id = text(obj, "id");
        String[] holder = group == null ? null : intercomLocks.get(group);
        // Only an end chunk (status -1) with the holder's id frees the lock. remove(group, holder)
        // removes the mapping only if it is still that same array.
        if (holder != null && holder[0].equals(id) && obj.has("status") && obj.get("status").getAsInt() == -1) {
            intercomLocks.remove(group, holder);
            JsonObject unlocked = new JsonObject();
            unlocked.addProperty("id", id);
            unlocked.addProperty("accountId", holder[1]);
            // The unlock message comes from the former holder, with no toUser, and goes to the
            // whole group.
            server.pushToGroup(group, line(holder[1], null, group, "intercomUnlocked", unlocked).toString());
        }
    }

    // ------------------------------------------------------------------ helpers

    private static void pushToGroup(String group, String from, String msgType, Object msgObj) {
        // Does nothing when the chat server is not set or the group is null.
        LineServer chat = LineServer.chat;
        if (chat != null && group != null) {
            chat.pushToGroup(group, line(from, null, group, msgType, msgObj).toString());
        }
    }

    /** A chat-socket message as the client parses it (BaseInfo). */
    private static JsonObject line(String from, String to, String group, String msgType, Object msgObj) {
        // toUser and groupID are left out when null. msgTime is in seconds, and msgID is a fresh
        // random UUID, never reused.
        JsonObject line = new JsonObject();
        line.addProperty("opt", "group_msg");
        line.addProperty("fromUser", from);
        if (to != null) {
            line.addProperty("toUser", to);
        }
        if (group != null) {
            line.addProperty("groupID", group);
        }
        line.addProperty("msgTime", now());
        line.addProperty("msgID", UUID.randomUUID().toString());
        line.addProperty("msgType", msgType);
        line.add("msgObj", GSON.toJsonTree(msgObj));
        return line;
    }

    /**
     * Offset is floored at 0 and limit at 1, with a default of 20. count is always the full list
     * size. With 45 items, offset 40 and limit 20 give items 40 to 44 and count 45; offset 45 or
     * more gives an empty list.
     */
    private static Map<String, Object> page(List<Map<String, Object>> list, JsonObject b) {
        int offset = Math.max(0, b.has("offset") ? b.get("offset").getAsInt() : 0);
        int limit = Math.max(1, b.has("limit") ? b.get("limit").getAsInt() : 20);
        List<Map<String, Object>> part = offset >= list.size() ? List.of() : list.subList(offset, Math.min(list.size(), offset + limit));
        Map<String, Object> m = new HashMap<>();
        m.put("count", list.size());
        m.put("list", new ArrayList<>(part));
        return m;
    }

    /**
     * A later put to the same key replaces the earlier route in StandIn.ROUTES.
     */
    private static void car(String path, BiFunction<Account, JsonObject, Answer> handler) {
        StandIn.ROUTES.put("POST car.backend.example" + path, signedIn(handler));
    }

    private static void api(String path, BiFunction<Account, JsonObject, Answer> handler) {
        car("/api" + path, handler);
    }

    /**
     * A caller that is not signed in gets ME01004 before the body is read. A body that does not
     * start with "{" becomes an empty object, so every text() lookup in the handler yields null.
     */
    private static java.util.function.Function<Request, Answer> signedIn(BiFunction<Account, JsonObject, Answer> handler) {
        return r -> {
            Account me = Accounts.signedIn(r);
            if (me == null) {
                return StandIn.error("ME01004", "您的登陆状态已过期，请重新登陆");
            }
            String text = r.text().trim();
            JsonObject body = text.startsWith("{") ? JsonParser.parseString(text).getAsJsonObject() : new JsonObject();
            return handler.apply(me, body);
        };
    }

    /**
     * Numbers come back as their text; objects and arrays come back as JSON text.
     */
    private static String text(JsonObject o, String name) {
        JsonElement e = o.get(name);
        return e == null || e.isJsonNull() ? null : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    /**
     * A JSON true or the string "true" counts as true; a number such as 1 does not, because Gson
     * parses its text as a boolean.
     */
    private static boolean bool(JsonObject o, String name) {
        JsonElement e = o.get(name);
        return e != null && e.isJsonPrimitive() && e.getAsBoolean();
    }

    /**
     * A missing or non-primitive field gives 0.
     */
    private static double number(JsonObject o, String name) {
        JsonElement e = o.get(name);
        return e != null && e.isJsonPrimitive() ? e.getAsDouble() : 0;
    }

    private static String orEmpty(String s) {
        return s == null ? "" : s;
    }

    private static String emptyToNull(String s) {
        return s == null || s.isEmpty() ? null : s;
    }

    /**
     * Seconds since the epoch, the unit of createdTime, msgTime and ftime.
     */
    private static long now() {
        return System.currentTimeMillis() / 1000;
    }
}
