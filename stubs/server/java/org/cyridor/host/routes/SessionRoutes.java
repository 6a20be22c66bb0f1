/*
 * Registers request handlers in the shared ROUTES table from a static block, keyed by method plus
 * host and path, so they exist once the class is loaded; the handlers read and change Account
 * objects from Accounts and hand out fresh tokens. WeChat's one-time codes and access tokens live
 * in two in-memory maps: wechatAuthorize fills the code map, the access_token route moves a code
 * into the token map, and the userinfo route reads it back.
 */
package org.cyridor.host.routes;

import static org.cyridor.host.StandIn.ROUTES;
import static org.cyridor.host.StandIn.error;
import static org.cyridor.host.StandIn.ok;

import com.google.gson.JsonObject;

import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.ConcurrentHashMap;

import org.cyridor.host.Accounts;
import org.cyridor.host.Accounts.Account;
import org.cyridor.host.LineServer;
import org.cyridor.host.StandIn;
import org.cyridor.host.StandIn.Answer;
import org.cyridor.host.StandIn.Request;

/**
 * Sign-in and session: the OAuth server (SMS codes, password and code sign-in, register,
 * password reset, WeChat check and bind, account deletion), WeChat's sign-in API, the car-server
 * /login that hands out the chat and command socket addresses, and the msgToken refresh.
 */
public final class SessionRoutes {
  private SessionRoutes() {
  }

  /** The host name under which /login hands out both socket servers (the hosts file maps it here). */
  public static final String SOCKET_HOST = "msg.service.example";
  /** Heartbeat seconds that /login hands out for both sockets. */
  public static volatile int heart = 30;

  /** WeChat's side: the app registered with it, and its users who have authorised a sign-in. */
  public static final String WECHAT_APP_ID = "YOUR_WECHAT_APP_ID";
  public static final String WECHAT_APP_SECRET = "YOUR_WECHAT_APP_SECRET";
  private static final Map<String, Map<String, Object>> WECHAT_CODES = new ConcurrentHashMap<>();
  private static final Map<String, Map<String, Object>> WECHAT_TOKENS = new ConcurrentHashMap<>();

  /**
   * What WeChat does when its user approves the app's sign-in request: a one-time code for that
   * user, which WeChat hands to the app (WXEntryActivity.onResp).
   */
  public static String wechatAuthorize(String openId, String nickname) {
    Map<String, Object> user = new TreeMap<>();
    user.put("openid", openId);
    user.put("unionid", "u" + openId);
    user.put("nickname", nickname);
    user.put("sex", 1);
    user.put("headimgurl", "https://img.vendor.example/img/share/1.jpg");
    String code = Accounts.token();
    WECHAT_CODES.put(code, user);
    return code;
  }

  static {
    // ---------------------------------------------------------------------- OAuth (sign-in UI)
    oauth("/api/getDynamicPwd", r -> sendCode(r, false));
    oauth("/api/getRegisterVerifyCode", r -> {
      if (Accounts.byMobile(r.field("mobile")) != null) {
        return error("JM10002", "该手机号已注册");
      }
      return sendCode(r, false);
    });
    oauth("/api/resetPwdVerifyCode", r -> sendCode(r, true));
    oauth("/api/checkVerifyCodeLogin", r -> {
      String mobile = r.field("mobile");
      if (!Accounts.takeCode(mobile, r.field("verifyCode"))) {
        return error("JM10003", "验证码错误");
      }
      Account a = Accounts.byMobile(mobile);
      return ok((a != null ? a : Accounts.create(mobile)).authInfo());
    });
    oauth("/api/checkLogin", r -> {
      Account a = Accounts.byMobile(r.field("username"));
      if (a == null || a.password == null || !a.password.equals(r.field("password"))) {
        return error("JM10004", "账号或密码错误");
      }
      return ok(a.authInfo());
    });
    oauth("/api/registerUser", r -> {
      String mobile = r.field("username");
      if (Accounts.byMobile(mobile) != null) {
        return error("JM10002", "该手机号已注册");
      }
      if (!Accounts.takeCode(mobile, r.field("verifyCode"))) {
        return error("JM10003", "验证码错误");
      }
      Account a = Accounts.create(mobile);
      a.password = r.field("password");
      return ok(a.authInfo());
    });
    oauth("/api/updateUserPwd", r -> {
      String mobile = r.field("mobile");
      Account a = Accounts.byMobile(mobile);
      if (a == null) {
        return error("JM10001", "该手机号未注册");
      }
      if (r.field("password") == null || !r.field("password").equals(r.field("rePassword"))) {
        return error("JM10005", "两次密码不一致");
      }
      if (!Accounts.takeCode(mobile, r.field("verifyCode"))) {
        return error("JM10003", "验证码错误");
      }
      a.password = r.field("password");
      return ok(Map.of("accountID", a.accountID));
    });
    oauth("/api/wxCheckMoblie", r -> {
      Account a = Accounts.byWechat(r.field("account"));
      return a == null ? error("JM10006", "微信未绑定手机号") : ok(a.authInfo());
    });
    oauth("/api/wxBindMobileRegister", r -> {
      String mobile = r.field("mobile");
      if (!Accounts.takeCode(mobile, r.field("verifyCode"))) {
        return error("JM10003", "验证码错误");
      }
      Account a = Accounts.byMobile(mobile);
      if (a == null) {
        a = Accounts.create(mobile);
        a.nickName = r.field("nickname");
        a.headPic = r.field("headPic");
      }
      a.wxOpenId = r.field("account");
      a.wxUnionId = r.field("unionid");
      return ok(a.authInfo());
    });

    // ---------------------------------------------------------------- OAuth (the app's account)
    ROUTES.put("POST oauth.backend.example/api/destroyAccount", r -> {
      Account a = Accounts.signedIn(r);
      if (a == null || !a.accountID.equals(r.field("accountID"))) {
        return error("ME01003", "登录状态已失效");
      }
      Accounts.remove(a);
      LineServer.chat.breakoff(a.accountID, 2, "账号已注销");
      LineServer.command.breakoff(a.accountID, 2, "账号已注销");
      return ok(Map.of("accountID", a.accountID));
    });
    ROUTES.put("POST oauth.backend.example/api/wxBindAccountRegister", r -> {
      Account a = Accounts.byId(r.field("targetAccountID"));
      if (!Accounts.signed(r) || a == null) {
        return error("ME01002", "签名错误");
      }
      Account other = Accounts.byWechat(r.field("openid"));
      if (other != null && other != a) {
        return error("JM10007", "该微信已绑定其他账号");
      }
      a.wxOpenId = r.field("openid");
      a.wxUnionId = r.field("unionid");
      return ok(true);
    });

    // ----------------------------------------------------------------------- WeChat sign-in API
    ROUTES.put("GET api.weixin.qq.com/sns/oauth2/access_token", r -> {
      Map<String, String> q = params(r.query);
      // Only appid, secret and code are read here; WeChat's endpoint also requires
      // grant_type=authorization_code, which this stub never checks.
      if (!WECHAT_APP_ID.equals(q.get("appid")) || !WECHAT_APP_SECRET.equals(q.get("secret"))) {
        return raw(StandIn.json("errcode", 40125, "errmsg", "invalid appsecret"));
      }
      // Removing the code makes it single-use as at WeChat, but nothing here ever expires an
      // unused code.
      Map<String, Object> user = q.get("code") == null ? null : WECHAT_CODES.remove(q.get("code"));
      if (user == null) {
        return raw(StandIn.json("errcode", 40029, "errmsg", "invalid code"));
      }
      String token = Accounts.token();
      WECHAT_TOKENS.put(token, user);
      // expires_in claims 7200 seconds, yet nothing removes a token from WECHAT_TOKENS, so unlike
      // WeChat's access tokens these never lapse; the refresh_token is generated fresh and not
      // kept anywhere in this class.
      return raw(StandIn.json("access_token", token, "expires_in", 7200, "refresh_token", Accounts.token(),
          "openid", user.get("openid"), "scope", "snsapi_userinfo", "unionid", user.get("unionid")));
    });
    ROUTES.put("GET api.weixin.qq.com/sns/userinfo", r -> {
      Map<String, String> q = params(r.query);
      Map<String, Object> user = q.get("access_token") == null ? null : WECHAT_TOKENS.get(q.get("access_token"));
      if (user == null || !user.get("openid").equals(q.get("openid"))) {
        return raw(StandIn.json("errcode", 40001, "errmsg", "invalid credential"));
      }
      // Only these five fields are answered, and the lang parameter is ignored; WeChat's userinfo
      // reply also carries province, city, country and privilege.
      return raw(StandIn.json("openid", user.get("openid"), "nickname", user.get("nickname"), "sex", user.get("sex"),
          "headimgurl", user.get("headimgurl"), "unionid", user.get("unionid")));
    });

    // ---------------------------------------------------------------------- car server session
    ROUTES.put("POST car.backend.example/login", r -> {
      JsonObject body = r.json();
      Account a = Accounts.byId(r.header("accountID"));
      if (!Accounts.signed(r, body)) {
        return error("ME01002", "签名错误");
      }
      if (a == null || a.accessToken == null || !a.accessToken.equals(r.header("accessToken"))) {
        return error("ME01003", "您的账户有异常，请重新登陆");
      }
      a.tokenCode = Accounts.token();
      a.chatToken = Accounts.token();
      a.cmdToken = Accounts.token();
      Map<String, Object> info = new HashMap<>();
      info.put("accountID", a.accountID);
      info.put("tokenCode", a.tokenCode);
      info.put("msgToken", a.cmdToken);
      info.put("base", Map.of("msgServer", SOCKET_HOST, "msgPort", LineServer.command.port(), "heart", heart, "yunSDK", 1));
      info.put("chat", Map.of("msgServer", SOCKET_HOST, "msgPort", LineServer.chat.port(), "chatMsgToken", a.chatToken,
          "heart", heart, "askTime", 30, "yunSDK", 1));
      // camGap and gifGap: the capture interval (s) for each hour of the day, "h0:h1:...:h23"
      String gaps = String.join(":", java.util.Collections.nCopies(24, "300"));
      info.put("cameraInfo", Map.of("status", 0, "camDis", 1000, "camGap", gaps, "gifNum", 10, "gifDis", 1000, "gifGap", gaps));
      info.put("userInfo", Map.of("nickName", String.valueOf(a.nickName), "headPic", String.valueOf(a.headPic),
          "sex", a.sex, "cityCode", String.valueOf(a.cityCode), "isVIP", 0));
      info.put("vipInfo", Map.of("memberLv", a.memberLv, "endDate", a.vipEndDate));
      return ok(info);
    });
    // the chat socket's msgToken (301)
    ROUTES.put("POST car.backend.example/refresh/msgToken", r -> {
      Account a = Accounts.signedIn(r);
      if (a == null) {
        return error("ME01004", "您的登陆状态已过期，请重新登陆");
      }
      a.chatToken = Accounts.token();
      return ok(Map.of("accountID", a.accountID, "msgToken", a.chatToken));
    });
    // the command socket's msgToken (308)
    ROUTES.put("POST car.service.example/refresh/msgToken", r -> {
      Account a = Accounts.signedIn(r);
      if (a == null) {
        return error("ME01004", "您的登陆状态已过期，请重新登陆");
      }
      a.cmdToken = Accounts.token();
      return ok(Map.of("accountID", a.accountID, "msgToken", a.cmdToken));
    });
  }

  /** An OAuth route of the sign-in screen: refused unless signed with the app's secret. */
  private static void oauth(String path, java.util.function.Function<Request, Answer> route) {
    ROUTES.put("POST oauth.vendor.example" + path, r -> Accounts.signed(r) ? route.apply(r) : error("ME01002", "签名错误"));
  }

  private static Answer sendCode(Request r, boolean mustExist) {
    String mobile = r.field("mobile");
    if (mobile == null || !mobile.matches("1\\d{10}")) {
      return error("JM10000", "手机号格式错误");
    }
    if (mustExist && Accounts.byMobile(mobile) == null) {
      return error("JM10001", "该手机号未注册");
    }
    Accounts.sendCode(mobile);
    return ok(Map.of("mobile", mobile));
  }

  private static Answer raw(String json) {
    return new Answer(200, json);
  }

  private static Map<String, String> params(String query) {
    Map<String, String> q = new HashMap<>();
    for (String pair : query.split("&")) {
      int eq = pair.indexOf('=');
      if (eq > 0) {
        q.put(pair.substring(0, eq), java.net.URLDecoder.decode(pair.substring(eq + 1), java.nio.charset.StandardCharsets.UTF_8));
      }
    }
    return q;
  }
}
