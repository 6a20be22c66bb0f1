/*
 * Holds process-wide session and connection state in one lazily created singleton: the login flag,
 * tokens and their expirations, account ID, mobile number, device IDs, feature switches and a list
 * of socket configurations. Token code, access token, account ID and mobile number are cached in
 * memory and backed by PersistenceProfile. Their getters load the stored value whenever the cached
 * one is empty, and their setters write through only non-empty values. Socket entries live in one
 * list and are found by tag or by server and port. getKey returns a fixed key, so of the key
 * checks only isCargo returns true.
 */
package com.cyridor.library.profile;

import android.graphics.drawable.Drawable;

import com.cyridor.library.StringUtils;
import com.cyridor.library.dcloud.param.DCBootConfig;
import com.cyridor.library.yun.PersistenceProfile;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.cyridor.hello.MtApplication;

public final class MtNetUtil {
  private static volatile MtNetUtil instance;
  /**
   * Network type codes; MT_NET_UNKNOWN is -1, outside the 0 to 4 range of the others.
   */
  public static final int MT_NET_NO = 0;
  public static final int MT_NET_2G = 1;
  public static final int MT_NET_3G = 2;
  public static final int MT_NET_4G = 3;
  public static final int MT_NET_WIFI = 4;
  public static final int MT_NET_UNKNOWN = -1;

  /**
   * Gender codes are strings, and the unknown code is "3", not "2".
   */
  public static final String GENDER_MAN = "1";
  public static final String GENDER_FEMALE = "0";
  public static final String GENDER_UNKNOWN = "3";

  /**
   * Tags compared with SocketConfig.tag by getSocket(int); a new SocketConfig starts with tag 0,
   * which matches neither.
   */
  public static final int TAG_CHAT = 16;
  public static final int TAG_MSG = 32;

  private String refreshToken;
  private String tokenCode;
  private String accessToken;
  private String accountID;
  private String mobile;
  private long accessTokenExpiration;
  private long refreshTokenExpiration;
  private int top;
  /**
   * Created in the constructor and only appended to by getSocket(String, int); no shown method
   * removes entries.
   */
  private List<SocketConfig> socketList;
  private Drawable getDrawable;
  private Drawable msgFansGroupImage;
  private boolean isLogin;
  /**
   * Defaults to "0"; MtDeviceInfoUtil.initDevice replaces empty input with "0" before calling
   * setImei, but setImei itself stores whatever it gets.
   */
  private String imei = "0";
  private String imsi = "0";
  private String tid;
  private boolean startLocalCMD;
  private boolean openSOS;
  private int allowAction;
  private int chatAskTime;
  /**
   * Non-static inner class, so each entry is bound to the singleton, and refreshMsgToken can call
   * the outer setAccountID.
   */
  public class SocketConfig {
    private static final String ACCOUNT_ID = "accountID";
    private static final String MSG_TOKEN = "msgToken";
    private String server;
    private int port;
    private String msgToken;
    /**
     * Stays 30 until setHeart changes it; yunSDK and tag start at 0.
     */
    private int heart = 30;
    private int yunSDK;
    private int tag;

    public String getServer() {
      return server;
    }

    public void setServer(String server) {
      this.server = server;
    }

    public int getPort() {
      return port;
    }

    public void setPort(int port) {
      this.port = port;
    }

    public String getMsgToken() {
      return msgToken;
    }

    public void setMsgToken(String msgToken) {
      this.msgToken = msgToken;
    }

    public int getHeart() {
      return heart;
    }

    public void setHeart(int heart) {
      this.heart = heart;
    }

    public int getYunSDK() {
      return yunSDK;
    }

    public void setYunSDK(int yunSDK) {
      this.yunSDK = yunSDK;
    }

    public int getTag() {
      return tag;
    }

    public void setTag(int tag) {
      this.tag = tag;
    }

    /**
     * Updates only when both keys have non-empty values. It then sets the shared account ID, which
     * also updates DCBootConfig and persists it, sets this entry's message token and returns true.
     * Example: {accountID=a1, msgToken=""} changes nothing and returns false. params must not be
     * null, since get is called on it directly.
     */
    public boolean refreshMsgToken(Map<String, String> params) {
      boolean isRefresh = false;
      if (!StringUtils.isEmpty(params.get(ACCOUNT_ID)) &&
          !StringUtils.isEmpty(params.get(MSG_TOKEN))) {
        setAccountID(params.get(ACCOUNT_ID));
        setMsgToken(params.get(MSG_TOKEN));
        isRefresh = true;
      }
      return isRefresh;
    }
  }

  public boolean isOpenSOS() {
    return openSOS;
  }

  public void setOpenSOS(boolean openSOS) {
    this.openSOS = openSOS;
  }

  public boolean isYIQI() {
    return "YIQI".equalsIgnoreCase(getKey());
  }

  public boolean isDBH() {
    return "DBH".equalsIgnoreCase(getKey());
  }

  public void setTop(int top) {
    this.top = top;
  }

  public int getTop() {
    return top;
  }

  public Drawable getGetDrawable() {
    return getDrawable;
  }

  public void setGetDrawable(Drawable getDrawable) {
    this.getDrawable = getDrawable;
  }

  public Drawable getMsgFansGroupImage() {
    return msgFansGroupImage;
  }

  public void setMsgFansGroupImage(Drawable msgFansGroupImage) {
    this.msgFansGroupImage = msgFansGroupImage;
  }

  public boolean isLogin() {
    return isLogin;
  }

  public void setLogin(boolean login) {
    isLogin = login;
  }

  public long getRefreshTokenExpiration() {
    return refreshTokenExpiration;
  }

  public void setRefreshTokenExpiration(long refreshTokenExpiration) {
    this.refreshTokenExpiration = refreshTokenExpiration;
  }

  public long getAccessTokenExpiration() {
    return accessTokenExpiration;
  }

  public void setAccessTokenExpiration(long accessTokenExpiration) {
    this.accessTokenExpiration = accessTokenExpiration;
  }

  public String getRefreshToken() {
    return refreshToken;
  }

  public void setRefreshToken(String refreshToken) {
    this.refreshToken = refreshToken;
  }

  public boolean isXbxy() {
    return "XBXY".equalsIgnoreCase(getKey());
  }

  public boolean isKliklli() {
    return "KLIKLI".equalsIgnoreCase(getKey());
  }

  public boolean isCargo() {
    return "CARGO".equalsIgnoreCase(getKey());
  }

  private MtNetUtil() {
    // The field has no initializer, so this check always creates the list.
    if (socketList == null) {
      socketList = new ArrayList<>();
    }
  }

  public static MtNetUtil getInstance() {
    if (instance == null) {
      synchronized (MtNetUtil.class) {
        if (instance == null) {
          instance = new MtNetUtil();
        }
      }
    }
    return instance;
  }

  /**
   * Returns the config with this tag that the latest login set (a login with another server or
   * port appends a new entry), or null. It never creates an entry.
   */
  public SocketConfig getSocket(int tag) {
    // There is no break: each later match overwrites found, so the last matching entry in list
    // order is returned, and an empty list gives null.
    SocketConfig found = null;
    for (SocketConfig socketConfig : socketList) {
      if (tag == socketConfig.getTag()) {
        found = socketConfig;
      }
    }
    return found;
  }

  /**
   * Returns the first entry whose server equals serverIp and whose port equals port. Otherwise,
   * including for a null or empty serverIp, it appends and returns a new entry with only the
   * server set (port 0, tag 0, heart 30). So a later call with the same server and a nonzero port
   * finds that entry only if its port was set in between.
   */
  public SocketConfig getSocket(String serverIp, int port) {
    if (!StringUtils.isEmpty(serverIp)) {
      if (socketList.size() > 0) {
        for (SocketConfig socketConfig : socketList) {
          if (serverIp.equals(socketConfig.getServer()) &&
              port == socketConfig.getPort()) {
            return socketConfig;
          }
        }
      }
    }
    SocketConfig socketConfig = new SocketConfig();
    socketConfig.setServer(serverIp);
    socketList.add(socketConfig);

    return socketConfig;
  }

  public String getImei() {
    return imei;
  }

  public void setImei(String imei) {
    this.imei = imei;
  }

  public String getImsi() {
    return imsi;
  }

  public void setImsi(String imsi) {
    this.imsi = imsi;
  }

  public String getTid() {
    return tid;
  }

  public void setTid(String tid) {
    this.tid = tid;
  }

  public boolean isStartLocalCMD() {
    return startLocalCMD;
  }

  public void setStartLocalCMD(boolean startLocalCMD) {
    this.startLocalCMD = startLocalCMD;
  }

  public int getAllowAction() {
    return allowAction;
  }

  public void setAllowAction(int allowAction) {
    this.allowAction = allowAction;
  }

  public int getChatAskTime() {
    return chatAskTime;
  }

  public void setChatAskTime(int chatAskTime) {
    this.chatAskTime = chatAskTime;
  }

  public String getTokenCode() {
    // A null or empty cached value triggers a read from PersistenceProfile on each call, until a
    // non-empty value is loaded or set.
    if (StringUtils.isEmpty(tokenCode)) {
      tokenCode = PersistenceProfile.getInstance().getTokenCode(MtApplication.getInstance());
    }
    return tokenCode;
  }

  public void setTokenCode(String tokenCode) {
    this.tokenCode = tokenCode;
    // A null or empty value is kept only in memory and not persisted, so the next getTokenCode
    // reloads the stored value. Example: setTokenCode("") followed by getTokenCode() returns the
    // previously persisted code, if any.
    if (!StringUtils.isEmpty(tokenCode)) {
      PersistenceProfile.getInstance().setTokenCode(MtApplication.getInstance(), tokenCode);
    }
  }

  public String getAccessToken() {
    // Uses the same lazy load as getTokenCode.
    if (StringUtils.isEmpty(accessToken)) {
      accessToken = PersistenceProfile.getInstance().getAccessToken(MtApplication.getInstance());
    }
    return accessToken;
  }

  public void setAccessToken(String accessToken) {
    this.accessToken = accessToken;
    // Uses the same write-through rule as setTokenCode.
    if (!StringUtils.isEmpty(accessToken)) {
      PersistenceProfile.getInstance().setAccessToken(MtApplication.getInstance(), accessToken);
    }
  }

  public String getAccountID() {
    if (StringUtils.isEmpty(accountID)) {
      accountID = PersistenceProfile.getInstance().getAccountID(MtApplication.getInstance());
    }
    return accountID;
  }

  public void setAccountID(String accountID) {
    this.accountID = accountID;
    // DCBootConfig receives the value even when it is empty, though persistence is skipped in that
    // case.
    DCBootConfig.setAccountID(accountID);
    if (!StringUtils.isEmpty(accountID)) {
      PersistenceProfile.getInstance().setAccountID(MtApplication.getInstance(), accountID);
    }
  }

  public String getMobile() {
    // Uses the same lazy load as getTokenCode; setMobile below follows the same write-through
    // rule.
    if (StringUtils.isEmpty(mobile)) {
      mobile = PersistenceProfile.getInstance().getMobile(MtApplication.getInstance());
    }
    return mobile;
  }

  public void setMobile(String mobile) {
    this.mobile = mobile;
    if (!StringUtils.isEmpty(mobile)) {
      PersistenceProfile.getInstance().setMobile(MtApplication.getInstance(), mobile);
    }
  }

  public String getChineseName() {
    // Fixed value, independent of any state.
    return "示例";
  }

  public String getKey() {
    // Each key check in this class compares against this fixed value, ignoring case.
    return "CARGO";
  }
}
