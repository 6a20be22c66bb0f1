/*
 * Keeps friends, friend requests, groups, offline lines and IM red packets in static maps that
 * last only as long as the process, and answers command lines registered in LineServer.COMMANDS.
 * Each handler gets the line's fields, parsed and URL-decoded by query and body, and returns one
 * CMD reply built by cmd and pairs. Lines for other accounts go through deliver, which pushes them
 * over LineServer.chat or else queues them in OFFLINE until "/offmsg" removes and returns them.
 * Two accounts become friends only after an "apply" stored as "from>to" is answered with "agree",
 * and a private "/send" is refused unless they are friends. The bonus grab and draw-record routes
 * capture whatever route was registered under the same key when this class initialises, and hand
 * unknown bonus ids to it, so that route must be registered first.
 */
package org.cyridor.host.routes;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.cyridor.host.StandIn.ROUTES;
import static org.cyridor.host.StandIn.error;
import static org.cyridor.host.StandIn.ok;

import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BiFunction;
import java.util.function.Function;

import org.cyridor.host.Accounts;
import org.cyridor.host.Accounts.Account;
import org.cyridor.host.LineServer;
import org.cyridor.host.LineServer.Connection;
import org.cyridor.host.StandIn.Answer;
import org.cyridor.host.StandIn.Request;

/**
 * The IM server, in memory. It answers the IM command lines of the chat socket
 * ("/send/P/T?receiver:mid|t=..", "/user?mid=..&uid=..", "/add", "/new", ...) with "CMD" lines
 * (CMD:TYPE:code:mid:time:k=v&..) and delivers messages to the other side as "MSG" lines
 * (MSG:P|G:type:time:sender:receiver:mid|body); an offline receiver gets them from "/offmsg".
 * Friends, friend requests and groups are kept here. Over HTTPS: the phone-number search of the
 * add-friend screen and the IM red packets (detail, grab, draw records).
 */
public final class ImRoutes {
  private ImRoutes() {
  }

  /** Mutual friendships: account -> friends. */
  static final Map<String, Set<String>> FRIENDS = new ConcurrentHashMap<>();
  /** Open friend requests: "from>to" -> the note. */
  static final Map<String, String> REQUESTS = new ConcurrentHashMap<>();
  static final Map<String, Group> GROUPS = new ConcurrentHashMap<>();
  /** Lines waiting for an account that was offline. */
  static final Map<String, List<String>> OFFLINE = new ConcurrentHashMap<>();
  static final Map<Integer, Bonus> BONUSES = new ConcurrentHashMap<>();
  private static final AtomicInteger NEXT_GROUP = new AtomicInteger(50000001);
  private static final AtomicInteger NEXT_BONUS = new AtomicInteger(7001);

  /** A group chat: name, manager, members with their nicknames in the group, saved flags. */
  static final class Group {
    final String gid;
    volatile String name;
    volatile String gm;
    final Map<String, String> members = Collections.synchronizedMap(new LinkedHashMap<>());
    volatile long ver = 1;

    Group(String gid) {
      this.gid = gid;
    }
  }

  /** A red packet: amount shared by count grabbers, each account grabbing once. */
  static final class Bonus {
    final int id;
    final String from;
    final String title;
    final int amount;
    final int count;
    final Map<String, Integer> grabs = Collections.synchronizedMap(new LinkedHashMap<>());
    /** When each account grabbed (ms). */
    final Map<String, Long> grabTimes = new ConcurrentHashMap<>();

    Bonus(int id, String from, String title, int amount, int count) {
      this.id = id;
      this.from = from;
      this.title = title;
      this.amount = amount;
      this.count = count;
    }
  }

  static {
    command("/user", (c, q) -> {
      Account a = Accounts.byId(q.get("uid"));
      if (a == null) {
        return cmd("USER", "JM900003", q.get("mid"), "uid=" + enc(q.get("uid")));
      }
      Group g = GROUPS.get(q.getOrDefault("gid", ""));
      String alias = g == null ? null : g.members.get(a.accountID);
      return cmd("USER", "0", q.get("mid"), pairs("uid", a.accountID, "nickName", a.nickName, "headPic", a.headPic,
          "sex", String.valueOf(a.sex), "cityCode", a.cityCode, "ver", String.valueOf(System.currentTimeMillis()),
          "isF", friends(c.accountID(), a.accountID) ? "YY" : "NN",
          "gid", g == null ? null : g.gid, "qName", alias));
    });
    command("/add", ImRoutes::add);
    command("/del", (c, q) -> {
      String uid = q.get("uid");
      friendsOf(c.accountID()).remove(uid);
      friendsOf(uid).remove(c.accountID());
      return cmd("DEL", "0", q.get("mid"), "uid=" + enc(uid));
    });
    command("/friend", (c, q) -> cmd("FRIEND", "0", q.get("mid"), "f=" + enc(String.join(",", friendsOf(c.accountID())))));
    command("/offmsg", (c, q) -> {
      List<String> lines = OFFLINE.remove(c.accountID());
      return cmd("OFFMSG", "0", q.get("mid"), "glist=" + (lines == null ? "" : enc(String.join(",", lines))));
    });
    command("/glist", (c, q) -> {
      List<String> gids = new ArrayList<>();
      GROUPS.values().forEach(g -> {
        if (g.members.containsKey(c.accountID())) {
          gids.add(g.gid);
        }
      });
      return cmd("GLIST", "0", q.get("mid"), "glist=" + enc(String.join(",", gids)));
    });
    command("/new", (c, q) -> {
      Group g = new Group(String.valueOf(NEXT_GROUP.getAndIncrement()));
      g.gm = c.accountID();
      g.members.put(g.gm, null);
      // the app joins the members with "|" (AddGroupActivity)
      for (String uid : q.getOrDefault("uid", "").split("[|,]")) {
        if (!uid.isEmpty()) {
          g.members.put(uid, null);
        }
      }
      GROUPS.put(g.gid, g);
      List<String> uids = new ArrayList<>(g.members.keySet());
      deliverToGroup(g, c.accountID(), "N", "uid=" + enc(String.join(",", uids)));
      return cmd("NEW", "0", q.get("mid"), pairs("gid", g.gid, "gName", g.name, "users", String.join(",", uids),
          "gm", g.gm, "ver", String.valueOf(g.ver)));
    });
    command("/info", (c, q) -> {
      Group g = GROUPS.get(q.getOrDefault("gid", ""));
      if (g == null) {
        return cmd("INFO", "JM900007", q.get("mid"), "gid=" + enc(q.get("gid")));
      }
      return cmd("INFO", "0", q.get("mid"), pairs("gid", g.gid, "gName", g.name, "users", String.valueOf(g.members.size()),
          "gm", g.gm, "ver", String.valueOf(g.ver)));
    });
    command("/list", (c, q) -> {
      Group g = GROUPS.get(q.getOrDefault("gid", ""));
      if (g == null) {
        return cmd("LIST", "JM900007", q.get("mid"), "gid=" + enc(q.get("gid")));
      }
      return cmd("LIST", "0", q.get("mid"), "uid=" + enc(String.join(",", new ArrayList<>(g.members.keySet()))));
    });
    command("/invite", (c, q) -> {
      Group g = GROUPS.get(q.getOrDefault("gid", ""));
      if (g == null || !g.members.containsKey(c.accountID())) {
        return cmd("INVITE", "JM900006", q.get("mid"), "gid=" + enc(q.get("gid")));
      }
      List<String> added = new ArrayList<>();
      for (String uid : q.getOrDefault("uid", "").split(",")) {
        if (!uid.isEmpty() && !g.members.containsKey(uid)) {
          g.members.put(uid, null);
          added.add(uid);
        }
      }
      g.ver++;
      deliverToGroup(g, c.accountID(), "N", "uid=" + enc(String.join(",", added)));
      return cmd("INVITE", "0", q.get("mid"), pairs("gid", g.gid, "uid", String.join(",", added)));
    });
    command("/join", (c, q) -> {
      Group g = GROUPS.get(q.getOrDefault("gid", ""));
      if (g == null) {
        return cmd("JOIN", "JM900006", q.get("mid"), "gid=" + enc(q.get("gid")));
      }
      if (g.members.putIfAbsent(c.accountID(), null) == null) {
        g.ver++;
        deliverToGroup(g, c.accountID(), "N", "uid=" + enc(c.accountID()));
      }
      return cmd("JOIN", "0", q.get("mid"), "gid=" + enc(g.gid));
    });
    command("/quit", (c, q) -> {
      Group g = GROUPS.get(q.getOrDefault("gid", ""));
      if (g == null || !g.members.containsKey(c.accountID())) {
        return cmd("QUIT", "JM900007", q.get("mid"), "gid=" + enc(q.get("gid")));
      }
      g.members.remove(c.accountID());
      if (c.accountID().equals(g.gm) && !g.members.isEmpty()) {
        g.gm = g.members.keySet().iterator().next();
      }
      g.ver++;
      deliverToGroup(g, c.accountID(), "Q", pairs("uid", c.accountID(), "t", "m", "gm", g.gm));
      return cmd("QUIT", "0", q.get("mid"), "gid=" + enc(g.gid));
    });
    command("/modify", (c, q) -> {
      Group g = GROUPS.get(q.getOrDefault("gid", ""));
      if (g == null || !g.members.containsKey(c.accountID())) {
        return cmd("MODIFY", "JM900007", q.get("mid"), "gid=" + enc(q.get("gid")));
      }
      g.name = q.get("gName");
      g.ver++;
      deliverToGroup(g, c.accountID(), "G", pairs("gName", g.name, "ver", String.valueOf(g.ver)));
      return cmd("MODIFY", "0", q.get("mid"), pairs("gid", g.gid, "gName", g.name));
    });
    command("/qname", (c, q) -> {
      Group g = GROUPS.get(q.getOrDefault("gid", ""));
      if (g == null || !g.members.containsKey(c.accountID())) {
        return cmd("QNAME", "JM900007", q.get("mid"), "gid=" + enc(q.get("gid")));
      }
      g.members.put(c.accountID(), q.get("qName"));
      deliverToGroup(g, c.accountID(), "M", pairs("uid", c.accountID(), "qName", q.get("qName")));
      return cmd("QNAME", "0", q.get("mid"), pairs("gid", g.gid, "qName", q.get("qName")));
    });
    command("/save", (c, q) -> cmd("SAVE", GROUPS.containsKey(q.getOrDefault("gid", "")) ? "0" : "JM900007",
        q.get("mid"), "gid=" + enc(q.get("gid"))));
    command("/rm", (c, q) -> cmd("RM", GROUPS.containsKey(q.getOrDefault("gid", "")) ? "0" : "JM900007",
        q.get("mid"), "gid=" + enc(q.get("gid"))));

    // -------------------------------------------------------------------------------- HTTPS
    ROUTES.put("POST car.backend.example/api/JM/social/searchUserInfoForAndroid", r -> {
      if (Accounts.signedIn(r) == null) {
        return error("ME01023", "登录已失效");
      }
      Account a = Accounts.byMobile(r.field("content"));
      if (a == null) {
        a = Accounts.byId(r.field("content"));
      }
      if (a == null) {
        return error("JM900003", "用户不存在");
      }
      Map<String, Object> user = new LinkedHashMap<>();
      user.put("accountID", a.accountID);
      user.put("nickName", a.nickName);
      user.put("headPic", a.headPic);
      return ok(user);
    });
    // the live rooms' lotteries share these endpoints: their bonuses go to the route before this one
    Function<Request, Answer> liveGrab = ROUTES.get("POST car.backend.example/api/bonus/grab");
    ROUTES.put("POST car.backend.example/api/bonus/grab", r -> {
      Account a = Accounts.signedIn(r);
      Bonus b = BONUSES.get(intField(r.field("bonusID")));
      if (b == null && liveGrab != null) {
        return liveGrab.apply(r);
      }
      if (a == null || b == null) {
        return error("JM900020", "红包不存在");
      }
      return ok(grab(b, a));
    });
    ROUTES.put("POST car.backend.example/api/bonus/detail", r -> {
      Bonus b = BONUSES.get(intField(r.field("bonusID")));
      if (b == null) {
        return error("JM900020", "红包不存在");
      }
      Map<String, Object> detail = new LinkedHashMap<>();
      detail.put("accountID", b.from);
      detail.put("title", b.title);
      detail.put("maxParticipant", b.count);
      detail.put("participant", String.valueOf(b.grabs.size()));
      detail.put("list", Collections.emptyList());
      return ok(detail);
    });
    Function<Request, Answer> liveRecords = ROUTES.get("POST car.backend.example/api/bonus/drawRecord/list");
    ROUTES.put("POST car.backend.example/api/bonus/drawRecord/list", r -> {
      Bonus b = BONUSES.get(intField(r.field("bonusID")));
      if (b == null && liveRecords != null) {
        return liveRecords.apply(r);
      }
      List<Map<String, Object>> list = new ArrayList<>();
      if (b != null) {
        synchronized (b.grabs) {
          b.grabs.forEach((uid, amount) -> {
            Account a = Accounts.byId(uid);
            Map<String, Object> item = new LinkedHashMap<>();
            item.put("accountID", uid);
            item.put("nickName", a == null ? uid : a.nickName);
            item.put("headPic", a == null ? "" : a.headPic);
            item.put("amount", amount);
            item.put("createdTime", b.grabTimes.get(uid));
            item.put("bonusID", b.id);
            list.add(item);
          });
        }
      }
      Map<String, Object> result = new LinkedHashMap<>();
      result.put("list", list);
      result.put("total", list.size());
      return ok(result);
    });
  }

  private static void command(String name, BiFunction<Connection, Map<String, String>, String> handler) {
    LineServer.COMMANDS.put(name, (c, line) -> {
      String reply = handler.apply(c, query(line));
      return reply == null ? Collections.emptyList() : Collections.singletonList(reply);
    });
  }

  /** The fields after "?" of a command line (values URL-decoded). */
  static Map<String, String> query(String line) {
    int q = line.indexOf('?');
    return q < 0 ? new HashMap<>() : body(line.substring(q + 1));
  }

  static Map<String, String> body(String text) {
    Map<String, String> map = new HashMap<>();
    for (String pair : text.split("&")) {
      int eq = pair.indexOf('=');
      if (eq > 0) {
        map.put(pair.substring(0, eq), dec(pair.substring(eq + 1)));
      }
    }
    return map;
  }

  // ------------------------------------------------------------------------------- messages

  /** "/send/P|G/type?receiver:mid|body": the text, media or location message to a friend or a group. */
  static {
    LineServer.COMMANDS.put("/send", (c, line) -> Collections.singletonList(send(c, line)));
  }

  private static String send(Connection c, String line) {
    String[] path = line.substring(0, line.indexOf('?')).split("/");
    boolean group = "G".equals(path[2]);
    String type = path[3];
    String rest = line.substring(line.indexOf('?') + 1);
    int bar = rest.indexOf('|');
    String head = bar < 0 ? rest : rest.substring(0, bar);
    String to = head.substring(0, head.indexOf(':'));
    String mid = head.substring(head.indexOf(':') + 1);
    String body = bar < 0 ? "" : rest.substring(bar + 1);
    String me = c.accountID();
    if (group) {
      Group g = GROUPS.get(to);
      if (g == null || !g.members.containsKey(me)) {
        return cmd("SEND", "JM900025", mid, "mid=" + enc(mid));
      }
      String msg = msg("G", type, me, g.gid, mid, body);
      for (String uid : new ArrayList<>(g.members.keySet())) {
        if (!uid.equals(me)) {
          deliver(uid, msg);
        }
      }
    } else {
      if (!friends(me, to)) {
        return cmd("SEND", "JM900017", mid, "mid=" + enc(mid));
      }
      deliver(to, msg("P", type, me, to, mid, body));
    }
    return cmd("SEND", "0", mid, "mid=" + enc(mid));
  }

  /**
   * "/add?mid&uid&t&a": "apply" asks uid to be friends (note t, joinType), "agree" or "disagree"
   * answers uid's request. The answer's f is the relation: YY friends, YN asked, NN refused.
   */
  private static String add(Connection c, Map<String, String> q) {
    String me = c.accountID();
    String uid = q.get("uid");
    String action = q.getOrDefault("a", "");
    if (Accounts.byId(uid) == null) {
      return cmd("ADD", "JM900003", q.get("mid"), "uid=" + enc(uid));
    }
    if (friends(me, uid)) {
      return cmd("ADD", "JM900008", q.get("mid"), "uid=" + enc(uid));
    }
    String relation;
    switch (action) {
      case "apply":
        REQUESTS.put(me + ">" + uid, q.getOrDefault("t", ""));
        deliver(uid, msg("P", "F", me, uid, q.get("mid"), pairs("a", "apply", "t", q.get("t"),
            "joinType", q.getOrDefault("joinType", "0"))));
        relation = "YN";
        break;
      case "agree":
        if (REQUESTS.remove(uid + ">" + me) == null) {
          return cmd("ADD", "JM900009", q.get("mid"), "uid=" + enc(uid));
        }
        friendsOf(me).add(uid);
        friendsOf(uid).add(me);
        deliver(uid, msg("P", "F", me, uid, UUID.randomUUID().toString().replace("-", ""), pairs("a", "agree", "t", q.get("t"))));
        relation = "YY";
        break;
      case "disagree":
        REQUESTS.remove(uid + ">" + me);
        relation = "NN";
        break;
      default:
        return cmd("ADD", "JM900001", q.get("mid"), "uid=" + enc(uid));
    }
    return cmd("ADD", "0", q.get("mid"), pairs("uid", uid, "f", relation));
  }

  /**
   * Sends a red packet of amount points for count grabbers from one account to another (P) or to a
   * group (G), as an "RP" message, the way the backend hands them out.
   */
  public static int sendRedPacket(String from, String to, boolean group, String title, int amount, int count) {
    Bonus b = new Bonus(NEXT_BONUS.getAndIncrement(), from, title, amount, count);
    BONUSES.put(b.id, b);
    String body = pairs("rid", String.valueOf(b.id), "rt", title);
    String mid = UUID.randomUUID().toString().replace("-", "");
    if (group) {
      Group g = GROUPS.get(to);
      for (String uid : g.members.keySet()) {
        if (!uid.equals(from)) {
          deliver(uid, msg("G", "RP", from, to, mid, body));
        }
      }
    } else {
      deliver(to, msg("P", "RP", from, to, mid, body));
    }
    return b.id;
  }

  /** The grab answer (RedPacket): an account's share once; later grabs return the same share. */
  static Map<String, Object> grab(Bonus b, Account a) {
    int share;
    synchronized (b.grabs) {
      Integer got = b.grabs.get(a.accountID);
      if (got != null) {
        share = got;
      } else if (b.grabs.size() >= b.count) {
        share = 0;
      } else {
        int left = b.amount;
        for (int v : b.grabs.values()) {
          left -= v;
        }
        share = b.grabs.size() == b.count - 1 ? left : left / (b.count - b.grabs.size());
        b.grabs.put(a.accountID, share);
        b.grabTimes.put(a.accountID, System.currentTimeMillis());
      }
    }
    Account from = Accounts.byId(b.from);
    Map<String, Object> result = new LinkedHashMap<>();
    result.put("accountID", b.from);
    result.put("name", from == null ? b.from : from.nickName);
    result.put("title", b.title);
    result.put("amount", share);
    result.put("isLucky", share > 0);
    result.put("bonusItemType", "coin");
    result.put("num", String.valueOf(b.grabs.size()));
    return result;
  }

  /** Makes two accounts friends, as an earlier request and answer would have (an operator's or a test's step). */
  public static void befriend(String a, String b) {
    friendsOf(a).add(b);
    friendsOf(b).add(a);
  }

  static boolean friends(String a, String b) {
    return a != null && friendsOf(a).contains(b);
  }

  static Set<String> friendsOf(String account) {
    return FRIENDS.computeIfAbsent(account == null ? "" : account, k -> Collections.synchronizedSet(new LinkedHashSet<>()));
  }

  /** To every member but the sender. */
  private static void deliverToGroup(Group g, String from, String type, String body) {
    String msg = msg("G", type, from, g.gid, UUID.randomUUID().toString().replace("-", ""), body);
    for (String uid : new ArrayList<>(g.members.keySet())) {
      if (!uid.equals(from)) {
        deliver(uid, msg);
      }
    }
  }

  /** Pushes the line to the account, or keeps it for its next "/offmsg". */
  static void deliver(String account, String line) {
    LineServer chat = LineServer.chat;
    if (chat == null || !chat.push(account, line)) {
      OFFLINE.computeIfAbsent(account, k -> Collections.synchronizedList(new ArrayList<>())).add(line);
    }
  }

  static String cmd(String type, String code, String mid, String response) {
    return "CMD:" + type + ":" + code + ":" + mid + ":" + now() + ":" + response;
  }

  static String msg(String receiverType, String type, String sender, String receiver, String mid, String body) {
    return "MSG:" + receiverType + ":" + type + ":" + now() + ":" + sender + ":" + receiver + ":" + mid + "|" + body;
  }

  private static String now() {
    return String.format(Locale.ROOT, "%.6f", System.currentTimeMillis() / 1000.0);
  }

  /** "k=v&..." with URL-encoded values, leaving out null values. */
  static String pairs(String... kv) {
    StringBuilder sb = new StringBuilder();
    for (int i = 0; i < kv.length; i += 2) {
      if (kv[i + 1] != null) {
        sb.append(sb.length() == 0 ? "" : "&").append(kv[i]).append('=').append(enc(kv[i + 1]));
      }
    }
    return sb.toString();
  }

  static String enc(String s) {
    return s == null ? "" : URLEncoder.encode(s, UTF_8);
  }

  static String dec(String s) {
    try {
      return URLDecoder.decode(s, UTF_8);
    } catch (IllegalArgumentException e) {
      return s;
    }
  }

  private static int intField(String s) {
    try {
      return s == null ? -1 : (int) Double.parseDouble(s);
    } catch (NumberFormatException e) {
      return -1;
    }
  }
}
