package org.cyridor.host.routes;

import static org.cyridor.host.StandIn.ROUTES;
import static org.cyridor.host.StandIn.error;
import static org.cyridor.host.StandIn.ok;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import org.cyridor.host.StandIn.Answer;
import org.cyridor.host.StandIn.Request;

/**
 * Devices and media (P10): the steering-wheel remotes (方控). REMOTES is the maker's register of the
 * remotes it sold, by Bluetooth address; checkFK answers whether an address is one of them, and the
 * key settings of each official remote are kept by its address (getFKSetting, saveFKSetting).
 */
public final class DeviceRoutes {
  private DeviceRoutes() {
  }

  /** Addresses (upper case) of the official remotes; the maker (or a test) registers them. */
  public static final Set<String> REMOTES = ConcurrentHashMap.newKeySet();
  /** address -> the remote's key settings, "live"/"chat" + key name -> action name. */
  public static final Map<String, JsonObject> SETTINGS = new ConcurrentHashMap<>();

  static {
    ROUTES.put("POST car.backend.example/api/setting/checkFK", DeviceRoutes::check);
    ROUTES.put("POST car.backend.example/api/setting/getFKSetting", DeviceRoutes::settings);
    ROUTES.put("POST car.backend.example/api/setting/saveFKSetting", DeviceRoutes::save);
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
}
