package org.cyridor.host.routes;

import static org.cyridor.host.StandIn.ROUTES;
import static org.cyridor.host.StandIn.error;
import static org.cyridor.host.StandIn.ok;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.cyridor.host.StandIn.Answer;
import org.cyridor.host.StandIn.Request;

/**
 * Start: the car server's system parameters that the consent and legal pages read, kept in
 * memory: the addresses of the privacy policy and the user agreement (getParameterValue, for
 * chat.policy.WebActivity) and the HTML of the rule pages (getSysParameter, for AgreementActivity).
 */
public final class StartRoutes {
  private StartRoutes() {
  }

  /** key -> value; other parts' routes may add the keys their answers name. */
  public static final Map<String, String> PARAMETERS = new ConcurrentHashMap<>();

  static {
    PARAMETERS.put("SYS_PRIVACY_POLICY_URL", "https://agree.vendor.example/agreement/privacy.html");
    PARAMETERS.put("SYS_USER_AGREEMENT_URL", "https://agree.vendor.example/agreement/user.html");
    PARAMETERS.put("AGREEMENT_SEND_IMAGE", rules("Sending pictures", "A picture stays on screen for its set time; pictures that break the law are removed."));
    PARAMETERS.put("AGREEMENT_LESSING_BAG", rules("Lucky bag", "Viewers who meet the bag's condition before it ends take part; winners are drawn at random."));
    PARAMETERS.put("AGREEMENT_DRAW_LOTTERY", rules("Prize draw", "Each viewer may enter once; the prizes are drawn when the countdown ends."));
    PARAMETERS.put("AGREEMENT_FANS_RED_PACKET", rules("Fans red packet (anchor)", "The packet's amount is shared among the fans who grab it; what is left returns to you."));
    PARAMETERS.put("AGREEMENT_FANS_RED_PACKET_FOR_USER", rules("Fans red packet", "Members of the anchor's fans group may grab one share each."));
    ROUTES.put("POST car.backend.example/api/p/system/getParameterValue", StartRoutes::parameter);
    ROUTES.put("POST car.backend.example/api/getSysParameter", StartRoutes::parameter);
  }

  private static String rules(String title, String text) {
    return "<h3>" + title + "</h3><p>" + text + "</p>";
  }

  /** {"key":k} -> {"key":k,"value":v}; an unknown key is refused. */
  private static Answer parameter(Request r) {
    String key = r.field("key");
    String value = key == null ? null : PARAMETERS.get(key);
    if (value == null) {
      return error("ME01023", "no system parameter " + key);
    }
    return ok(Map.of("key", key, "value", value));
  }
}
