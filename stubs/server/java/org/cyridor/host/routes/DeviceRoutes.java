package org.cyridor.host.routes;

import static org.cyridor.host.StandIn.ROUTES;
import static org.cyridor.host.StandIn.error;
import static org.cyridor.host.StandIn.ok;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.time.Instant;
import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BiFunction;
import java.util.function.Function;

import org.cyridor.host.Accounts;
import org.cyridor.host.Accounts.Account;
import org.cyridor.host.LineServer;
import org.cyridor.host.StandIn.Answer;
import org.cyridor.host.StandIn.Request;

/**
 * Devices and media. The steering-wheel remotes (方控): REMOTES is the maker's register of the
 * remotes it sold, by Bluetooth address; checkFK answers whether an address is one of them, and the
 * key settings of each official remote are kept by its address (getFKSetting, saveFKSetting).
 * The road radio: the stations the operator lists (getRadioList); a listener joins a station's
 * channel (joinRIChannel, and back to the channel before with quitRIChannel), the road reports said
 * there ("roadInfo" on the chat socket) are kept and relayed, getChatList gives the latest and
 * getLKData counts the listener's reports, the likes they got and the listener's ranks.
 */
public final class DeviceRoutes {
  private DeviceRoutes() {
  }

  /** Addresses (upper case) of the official remotes; the maker (or a test) registers them. */
  public static final Set<String> REMOTES = ConcurrentHashMap.newKeySet();
  /** address -> the remote's key settings, "live"/"chat" + key name -> action name. */
  public static final Map<String, JsonObject> SETTINGS = new ConcurrentHashMap<>();

  /** The radio stations: channelID, radioType, playType ("channel", "stream", "list"), streamUrl, loop. */
  public static final List<Map<String, Object>> RADIOS = new CopyOnWriteArrayList<>();
  /** channelID -> the road reports said in the station's channel, oldest first (chat-socket lines). */
  public static final Map<String, List<JsonObject>> REPORTS = new ConcurrentHashMap<>();
  /** accountID -> the channel the listener was in before joining a station. */
  private static final Map<String, String> BEFORE = new ConcurrentHashMap<>();

  static {
    Map<String, Object> road = new LinkedHashMap<>();
    road.put("channelID", "RI_ROAD");
    road.put("radioType", "RI");
    road.put("playType", "channel");
    road.put("streamUrl", "");
    road.put("loop", false);
    RADIOS.add(road);

    ROUTES.put("POST car.backend.example/api/setting/checkFK", DeviceRoutes::check);
    ROUTES.put("POST car.backend.example/api/setting/getFKSetting", DeviceRoutes::settings);
    ROUTES.put("POST car.backend.example/api/setting/saveFKSetting", DeviceRoutes::save);

    ROUTES.put("POST car.backend.example/api/radio/getRadioList", signedIn((me, b) -> ok(RADIOS)));
    ROUTES.put("POST car.backend.example/api/channel/joinRIChannel", signedIn(DeviceRoutes::joinRadio));
    ROUTES.put("POST car.backend.example/api/channel/quitRIChannel", signedIn(DeviceRoutes::quitRadio));
    ROUTES.put("POST car.backend.example/api/channel/getChatList", signedIn(DeviceRoutes::chatList));
    ROUTES.put("POST car.backend.example/api/JM/radio/getLKData", signedIn(DeviceRoutes::lkData));
    LineServer.GROUP_MSGS.put("roadInfo", (server, line) -> {
      String group = line.get("groupID").getAsString();
      REPORTS.computeIfAbsent(group, g -> new CopyOnWriteArrayList<>()).add(line);
      server.pushToGroup(group, line.toString());
    });
  }

  /** The remote's address, upper case, or null when it is not official. */
  private static String official(Request r) {
    String mac = r.field("mac");
    if (mac == null) {
      return null;
    }
    mac = mac.toUpperCase(Locale.ROOT);
    return REMOTES.contains(mac) ? mac : null;
  }

  /** {"mac":a} -> ok when a is an official remote. */
  private static Answer check(Request r) {
    String mac = official(r);
    return mac == null ? error("ME01030", "not an official remote") : ok(Map.of("mac", mac));
  }

  /** {"mac":a} -> the saved settings of a ({} when none are saved). */
  private static Answer settings(Request r) {
    String mac = official(r);
    if (mac == null) {
      return error("ME01030", "not an official remote");
    }
    return ok(SETTINGS.getOrDefault(mac, new JsonObject()));
  }

  /** {"mac":a,"setting":{...}} -> replaces the settings of a. */
  private static Answer save(Request r) {
    String mac = official(r);
    if (mac == null) {
      return error("ME01030", "not an official remote");
    }
    JsonElement setting = r.json().get("setting");
    if (setting == null || !setting.isJsonObject()) {
      return error("ME01031", "setting is required");
    }
    SETTINGS.put(mac, setting.getAsJsonObject());
    return ok(Map.of("mac", mac));
  }

  private static boolean isRadio(String channelID) {
    return channelID != null && RADIOS.stream().anyMatch(r -> channelID.equals(r.get("channelID")));
  }

  /** {"channelID":c} -> the listener is in station c's channel: {"gID":c}. */
  private static Answer joinRadio(Account me, JsonObject b) {
    String channel = text(b, "channelID");
    if (!isRadio(channel)) {
      return error("ME01040", "no radio station " + channel);
    }
    String now = Accounts.groupOf(me.accountID);
    if (!isRadio(now)) {
      BEFORE.put(me.accountID, now == null ? "" : now);
    }
    Accounts.joinGroup(me.accountID, channel);
    return ok(Map.of("gID", channel));
  }

  /** {"channelID":c} -> the listener is back in the channel before: {"gID":c}. */
  private static Answer quitRadio(Account me, JsonObject b) {
    String channel = text(b, "channelID");
    if (!isRadio(channel)) {
      return error("ME01040", "no radio station " + channel);
    }
    if (channel.equals(Accounts.groupOf(me.accountID))) {
      Accounts.joinGroup(me.accountID, BEFORE.remove(me.accountID));
    }
    return ok(Map.of("gID", channel));
  }

  /** {"channelID":c,"page":p,"step":n} -> {"list":[...]}: the p-th n latest reports, oldest first. */
  private static Answer chatList(Account me, JsonObject b) {
    // the channel's road reports and its voice messages (OldRoutes.VOICES), oldest first
    List<JsonObject> all = new ArrayList<>(REPORTS.getOrDefault(text(b, "channelID"), List.of()));
    all.addAll(OldRoutes.VOICES.getOrDefault(text(b, "channelID"), List.of()));
    all.sort(java.util.Comparator.comparingLong(line -> line.get("msgTime").getAsLong()));
    int page = Math.max(1, b.has("page") ? b.get("page").getAsInt() : 1);
    int step = Math.max(1, b.has("step") ? b.get("step").getAsInt() : 20);
    int to = Math.max(0, all.size() - (page - 1) * step);
    JsonArray list = new JsonArray();
    all.subList(Math.max(0, to - step), to).forEach(list::add);
    JsonObject result = new JsonObject();
    result.add("list", list);
    // the messages of this page and older ones: 0 once the pages run out
    result.addProperty("zcount", to);
    return ok(result);
  }

  /**
   * The listener's radio figures: its reports (myUpload), the likes they got (getZan), its ranks
   * by reports today and this month (0 without reports), the reports not yet expired (newInfo), the
   * likes of all reports (helpNum) and who reported today (uploadNum).
   */
  private static Answer lkData(Account me, JsonObject b) {
    List<JsonObject> all = new ArrayList<>();
    REPORTS.values().forEach(all::addAll);
    ZonedDateTime now = ZonedDateTime.now(ZoneId.systemDefault());
    long dayStart = now.toLocalDate().atStartOfDay(now.getZone()).toEpochSecond();
    long monthStart = now.toLocalDate().withDayOfMonth(1).atStartOfDay(now.getZone()).toEpochSecond();
    Map<String, Integer> today = new HashMap<>();
    Map<String, Integer> month = new HashMap<>();
    Set<String> myReports = new HashSet<>();
    Set<String> reportIds = new HashSet<>();
    int myUpload = 0;
    int newInfo = 0;
    for (JsonObject line : all) {
      String from = line.get("fromUser").getAsString();
      long time = line.get("msgTime").getAsLong();
      if (time >= dayStart) {
        today.merge(from, 1, Integer::sum);
      }
      if (time >= monthStart) {
        month.merge(from, 1, Integer::sum);
      }
      reportIds.add(line.get("msgID").getAsString());
      if (from.equals(me.accountID)) {
        myUpload++;
        myReports.add(line.get("msgID").getAsString());
      }
      JsonElement invalid = line.getAsJsonObject("msgObj").get("invalidTime");
      if (invalid == null || invalid.getAsLong() > Instant.now().getEpochSecond()) {
        newInfo++;
      }
    }
    int zan = 0;
    int help = 0;
    for (Map<String, Object> like : ChannelRoutes.likes) {
      String msgID = String.valueOf(like.get("msgID"));
      if ("1".equals(like.get("style")) && reportIds.contains(msgID)) {
        help++;
        if (myReports.contains(msgID)) {
          zan++;
        }
      }
    }
    Map<String, Object> data = new HashMap<>();
    data.put("helpNum", help);
    data.put("newInfo", newInfo);
    data.put("uploadNum", today.size());
    data.put("getZan", zan);
    data.put("myUpload", myUpload);
    data.put("myDayRank", rank(today, me.accountID));
    data.put("myMonthRank", rank(month, me.accountID));
    return ok(data);
  }

  /** 1 for the one who reported most; 0 for one without reports. */
  private static int rank(Map<String, Integer> counts, String accountID) {
    Integer mine = counts.get(accountID);
    if (mine == null) {
      return 0;
    }
    return 1 + (int) counts.values().stream().filter(c -> c > mine).count();
  }

  private static Function<Request, Answer> signedIn(BiFunction<Account, JsonObject, Answer> handler) {
    return r -> {
      Account me = Accounts.signedIn(r);
      if (me == null) {
        return error("ME01004", "您的登陆状态已过期，请重新登陆");
      }
      String text = r.text().trim();
      return handler.apply(me, text.startsWith("{") ? JsonParser.parseString(text).getAsJsonObject() : new JsonObject());
    };
  }

  private static String text(JsonObject o, String name) {
    JsonElement e = o.get(name);
    return e == null || e.isJsonNull() ? null : e.getAsString();
  }
}
