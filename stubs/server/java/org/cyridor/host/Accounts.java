package org.cyridor.host;

import static java.nio.charset.StandardCharsets.UTF_8;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

/**
 * The backend stand-in's accounts and sessions, in memory, shared by every part's routes: who is
 * signed in for a request's headers ({@link #signedIn}), the request signature ({@link #signed}),
 * SMS codes, WeChat bindings and the channel ("group") each account is in.
 */
public final class Accounts {
  private Accounts() {
  }

  /** The apps that may call the backend: appKey -> secret (the app's JMLogin holds the same pair). */
  public static final Map<String, String> APPS = new ConcurrentHashMap<>(Map.of("YOUR_APP_KEY", "YOUR_APP_SECRET"));

  /** The header fields that HeaderGen signs (with "secret"). */
  private static final String[] SIGNED_HEADERS = {"appKey", "timestamp", "accountID", "accessToken", "tokenCode", "status"};

  /** One user of the backend. */
  public static final class Account {
    public final String accountID;
    public volatile String mobile;
    /** As the app sends it: MD5(SHA1(pw) + CRC32(pw)). */
    public volatile String password;
    public volatile String nickName;
    public volatile String headPic = "";
    public volatile int sex = 1;
    public volatile String cityCode = "";
    public volatile String wxOpenId;
    public volatile String wxUnionId;
    /** Membership: "none" or the member level, and its end (seconds). */
    public volatile String memberLv = "none";
    public volatile long vipEndDate;
    /** OAuth tokens (sign-in), car-server tokenCode (/login), socket msgTokens (chat, command). */
    public volatile String accessToken;
    public volatile String refreshToken;
    public volatile String tokenCode;
    public volatile String chatToken;
    public volatile String cmdToken;

    Account(String accountID) {
      this.accountID = accountID;
    }

    /** The OAuth sign-in answer (JMAuthInfo): new access and refresh tokens. */
    public Map<String, Object> authInfo() {
      accessToken = token();
      refreshToken = token();
      Map<String, Object> info = new TreeMap<>();
      info.put("accountID", accountID);
      info.put("accessToken", accessToken);
      info.put("refreshToken", refreshToken);
      info.put("accessTokenExpiration", System.currentTimeMillis() / 1000 + 30 * 24 * 3600);
      return info;
    }
  }

  private static final Map<String, Account> ACCOUNTS = new ConcurrentHashMap<>();
  private static final AtomicLong NEXT_ID = new AtomicLong(10000001);
  private static final Map<String, String> CODES = new ConcurrentHashMap<>();
  private static final Map<String, String> GROUPS = new ConcurrentHashMap<>();
  private static final SecureRandom RANDOM = new SecureRandom();

  public static String token() {
    return UUID.randomUUID().toString().replace("-", "");
  }

  public static Account byId(String accountID) {
    return accountID == null ? null : ACCOUNTS.get(accountID);
  }

  public static Account byMobile(String mobile) {
    for (Account a : ACCOUNTS.values()) {
      if (mobile != null && mobile.equals(a.mobile)) {
        return a;
      }
    }
    return null;
  }

  public static Account byWechat(String openId) {
    for (Account a : ACCOUNTS.values()) {
      if (openId != null && openId.equals(a.wxOpenId)) {
        return a;
      }
    }
    return null;
  }

  /** A new account for a phone number. */
  public static Account create(String mobile) {
    Account a = new Account(String.valueOf(NEXT_ID.getAndIncrement()));
    a.mobile = mobile;
    a.nickName = "用户" + (mobile != null && mobile.length() > 4 ? mobile.substring(mobile.length() - 4) : a.accountID);
    ACCOUNTS.put(a.accountID, a);
    return a;
  }

  /** Deletes the account: its tokens stop working and its socket sessions end. */
  public static void remove(Account a) {
    ACCOUNTS.remove(a.accountID);
    GROUPS.remove(a.accountID);
  }

  /** "Sends" an SMS code to the phone (printed) and keeps it until used. */
  public static String sendCode(String mobile) {
    String code = String.format("%06d", RANDOM.nextInt(1_000_000));
    CODES.put(mobile, code);
    System.out.printf("[stand-in] SMS to %s: %s%n", mobile, code);
    return code;
  }

  /** The code last sent to the phone and not used yet (what the user reads in the SMS), or null. */
  public static String lastCode(String mobile) {
    return mobile == null ? null : CODES.get(mobile);
  }

  /** True and used up when the code is the one sent to the phone. */
  public static boolean takeCode(String mobile, String code) {
    return mobile != null && code != null && CODES.remove(mobile, code);
  }

  /** The secret of the request's appKey, or null for an unknown app. */
  public static String secret(StandIn.Request r) {
    String appKey = r.header("appKey");
    return appKey == null ? null : APPS.get(appKey);
  }

  /** True when the request's "sign" header is the signature of its signed headers. */
  public static boolean signed(StandIn.Request r) {
    return signed(r, null);
  }

  /** Same, with the top-level fields of a JSON body signed too (the car-server /login). */
  public static boolean signed(StandIn.Request r, JsonObject body) {
    String secret = secret(r);
    String sign = r.header("sign");
    if (secret == null || sign == null) {
      return false;
    }
    Map<String, String> fields = new TreeMap<>();
    for (String name : SIGNED_HEADERS) {
      if (r.header(name) != null) {
        fields.put(name, r.header(name));
      }
    }
    if (body != null) {
      for (Map.Entry<String, JsonElement> e : body.entrySet()) {
        fields.put(e.getKey(), e.getValue().isJsonPrimitive() ? e.getValue().getAsString() : e.getValue().toString());
      }
    }
    fields.put("secret", secret);
    return sign.equals(sign(fields));
  }

  /** Upper-case hex SHA-1 of the keys in order, each followed by its value. */
  public static String sign(Map<String, String> sorted) {
    StringBuilder query = new StringBuilder();
    sorted.forEach((k, v) -> query.append(k).append(v));
    try {
      byte[] digest = MessageDigest.getInstance("SHA-1").digest(query.toString().getBytes(UTF_8));
      StringBuilder hex = new StringBuilder();
      for (byte b : digest) {
        hex.append(String.format("%02X", b));
      }
      return hex.toString();
    } catch (NoSuchAlgorithmException e) {
      throw new IllegalStateException(e);
    }
  }

  /**
   * The account a signed request acts for: its accountID header with that account's current
   * tokenCode (car-server session) or accessToken (sign-in) header; null if there is none.
   */
  public static Account signedIn(StandIn.Request r) {
    Account a = byId(r.header("accountID"));
    if (a == null || !signed(r)) {
      return null;
    }
    String tokenCode = r.header("tokenCode");
    String accessToken = r.header("accessToken");
    if ((tokenCode != null && tokenCode.equals(a.tokenCode)) || (accessToken != null && accessToken.equals(a.accessToken))) {
      return a;
    }
    return null;
  }

  /** Puts the account in a channel (one at a time); null leaves it. */
  public static void joinGroup(String accountID, String groupID) {
    if (accountID == null) {
      return;
    }
    if (groupID == null || groupID.isEmpty()) {
      GROUPS.remove(accountID);
    } else {
      GROUPS.put(accountID, groupID);
    }
  }

  public static String groupOf(String accountID) {
    return accountID == null ? null : GROUPS.get(accountID);
  }

  public static List<String> membersOf(String groupID) {
    List<String> members = new ArrayList<>();
    GROUPS.forEach((account, group) -> {
      if (group.equals(groupID)) {
        members.add(account);
      }
    });
    return members;
  }
}
