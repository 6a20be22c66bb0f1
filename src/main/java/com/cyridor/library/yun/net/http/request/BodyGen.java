/*
 * Builds request bodies for the HTTP layer, selected by the same integer request types that
 * HeaderGen and CommonCallbackImpl switch on. Most bodies are JSON strings assembled at call time
 * from app-wide singletons: the current account id from MtNetUtil, room, permission and app id
 * from QNManager, the radio channel, the recommended channel and the current location. Login
 * bodies are returned as a HashMap instead. The registration body reads static profile fields, so
 * setHeadPic, setCityCode, setNickName and setSex must be called before gen(103), and their values
 * stay in place for later calls.
 */
package com.cyridor.library.yun.net.http.request;

import com.cyridor.library.StringUtils;
import com.cyridor.library.profile.MtDeviceInfoUtil;
import com.cyridor.library.profile.MtNetUtil;
import com.cyridor.library.yun.MtUserInfo;
import com.cyridor.library.yun.channel.QNManager;
import com.cyridor.library.yun.channel.RadioManager;
import com.cyridor.library.yun.gps.TracingGpsInfo;
import com.cyridor.library.yun.gps.TracingRoute;
import com.cyridor.library.yun.net.socket.data.chat.QNChat;
import com.cyridor.library.yun.util.GetCpuArchitectureUtil;

import java.util.HashMap;
import java.util.Map;

import org.cyridor.commonlibrary.json.GsonUtils;
import org.json.JSONException;
import org.json.JSONObject;

public final class BodyGen {

    /**
     * These constants serve as JSON keys and also as the selector strings that qnCommon compares
     * against.
     */
    private static final String ACCOUNTID = "accountID";
    private static final String ROOMNAME = "roomName";
    private static final String ALL = "ALL";

    /**
     * Returns null for any type not listed, and also when a builder catches a JSONException, so
     * callers must handle null. For example, gen(350) gives {"appId":…,"roomName":…}, and gen(352)
     * gives the same body with accountID in place of roomName.
     */
    public static String gen(int type) {
        switch (type) {
            case 11:
            case 304:
            case 10001:
                return getSimpleBody();
            case 102:
                return getAccountBody();
            case 103:
                return getRegBody();
            case 301:
                return getTokenBody();
            case 310:
                return getFirstChannel();
            case 350:
                return qnCommon(ROOMNAME);
            case 352:
                return qnCommon(ACCOUNTID);
            case 349:
                return appToken();
            case 302:
                return getNearCount();
            case 347:
                return getRecommendBody();
            case 355:
            case 356:
            case 357:
                return joinRIChannel();
            default:
                return null;
        }
    }

    /**
     * Types 355, 356 and 357 all send this same body, containing only the channel id that
     * RadioManager currently holds.
     */
    private static String joinRIChannel() {
        try {
            JSONObject jsonObject = new JSONObject();
            String radioChannelId = RadioManager.getInstance().getChannelId();
            jsonObject.put("channelID", radioChannelId);
            return jsonObject.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * The account id, room name and permission are read at call time, so the body reflects
     * whatever QNManager holds when gen(349) runs.
     */
    private static String appToken() {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put(ACCOUNTID, MtNetUtil.getInstance().getAccountID());
            jsonObject.put(ROOMNAME, QNManager.getInstance().getRoomName());
            String qnPermission = QNManager.getInstance().getQnPermission();
            jsonObject.put("permission", qnPermission);
            return jsonObject.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Joins the ids with commas and then cuts the last character: ("a","b") gives "a,b," and then
     * "a,b". With no arguments the builder is empty, so substring(0, -1) throws
     * StringIndexOutOfBoundsException.
     */
    public static String sendTalkMsg(String... accountIds) {
        QNChat chat = new QNChat();
        chat.fromUser = MtNetUtil.getInstance().getAccountID();
        StringBuilder builder = new StringBuilder();
        for (String accountId : accountIds) {
            builder.append(accountId).append(",");
        }

        String toAccountIds = builder.substring(0, builder.length() - 1);
        chat.toUser = toAccountIds;
        String permission = QNManager.getInstance().getQnPermission();
        chat.permission = permission;
        String roomName = QNManager.getInstance().getRoomName();
        chat.roomName = roomName;
        chat.reason = QNManager.getInstance().getCallReason();
        return GsonUtils.gsonString(chat);
    }

    /**
     * "appId" is always put. The type string then adds accountID, roomName or both (for ALL). Any
     * other string gives a body with appId only.
     */
    private static String qnCommon(String type) {
        try {
            JSONObject jsonObject = new JSONObject();
            String appId = QNManager.getInstance().getQnAppID();
            jsonObject.put("appId", appId);
            if (ACCOUNTID.equals(type)) {
                jsonObject.put(ACCOUNTID, MtNetUtil.getInstance().getAccountID());
            } else if (ROOMNAME.equals(type)) {
                String roomName = QNManager.getInstance().getRoomName();
                jsonObject.put(ROOMNAME, roomName);
            } else if (ALL.equals(type)) {
                jsonObject.put(ACCOUNTID, MtNetUtil.getInstance().getAccountID());
                String roomName = QNManager.getInstance().getRoomName();
                jsonObject.put(ROOMNAME, roomName);
            }
            return jsonObject.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Both overloads give an accountID-only body: the first uses the logged-in account, the second
     * uses the id passed in.
     */
    public static String getUserInfo() {
        return getSimpleBody();
    }

    public static String getUserInfo(String accountId) {
        return getSimpleBody(accountId);
    }

    private static String getTokenBody() {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put(ACCOUNTID, MtNetUtil.getInstance().getAccountID());
            // Fixed value "im", sent together with the current account id for type 301.
            jsonObject.put("t", "im");
            return jsonObject.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Android's JSONObject.put drops the key when the value is null, so a null id yields "{}".
     */
    private static String getSimpleBody(String accountId) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put(ACCOUNTID, accountId);
            return jsonObject.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    private static String getSimpleBody() {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put(ACCOUNTID, MtNetUtil.getInstance().getAccountID());
            return jsonObject.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * An empty recommended channel is sent as the string "-1" rather than being left out. The
     * getter is read twice, once for the check and once for the value.
     */
    private static String getFirstChannel() {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put(ACCOUNTID, MtNetUtil.getInstance().getAccountID());
            if (StringUtils.isEmpty(MtUserInfo.getInstance().getRecommendChannel())) {
                jsonObject.put("channelID", "-1");
            } else {
                jsonObject.put("channelID", MtUserInfo.getInstance().getRecommendChannel());
            }
            return jsonObject.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * The body holds only the current coordinates. If JSONObject rejects a value, the
     * JSONException is caught and the method returns null.
     */
    private static String getNearCount() {
        try {
            TracingGpsInfo gpsInfo = TracingRoute.requestPicLocation();
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("lon", gpsInfo.getLon());
            jsonObject.put("lat", gpsInfo.getLat());
            return jsonObject.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * The anonymous and normal login bodies differ only in whether "allowAction" is present.
     */
    public static HashMap<String, Object> getAnonymousLoginBody() {
        return getLoginBody(false);
    }

    public static HashMap<String, Object> getLoginBody() {
        return getLoginBody(true);
    }

    /**
     * Empty imei and imsi are sent as "0", and an empty mirrtalkID as "". The screen size is added
     * only when both sides are positive, so width 1080 with height 0 adds neither key. The
     * optional device strings go through putMap and are left out when empty.
     */
    private static HashMap<String, Object> getLoginBody(boolean allowAction) {
        HashMap<String, Object> params = new HashMap<>();

        TracingGpsInfo info = TracingRoute.requestPicLocation();

        Double lat = info.getLat();
        Double lon = info.getLon();
        int width = MtDeviceInfoUtil.getInstance().getScreenWidth();
        int height = MtDeviceInfoUtil.getInstance().getScreenHeight();

        params.put("imei", StringUtils.isEmpty(MtNetUtil.getInstance().getImei()) ? "0" : MtNetUtil.getInstance().getImei());
        params.put("imsi", !StringUtils.isEmpty(MtNetUtil.getInstance().getImsi()) ? MtNetUtil.getInstance().getImsi() : "0");
        params.put("mirrtalkID", StringUtils.isEmpty(MtNetUtil.getInstance().getTid()) ? "" : MtNetUtil.getInstance().getTid());
        params.put("lat", lat);
        params.put("lon", lon);

        if (width > 0 && height > 0){
            params.put("lcdWidth", width);
            params.put("lcdHeight", height);
        }

        params.put("version", MtDeviceInfoUtil.getInstance().getVersion());

        if (allowAction) {
            params.put("allowAction", MtNetUtil.getInstance().getAllowAction());
        }
        params.put("channel", MtNetUtil.getInstance().getKey());
        params.put("accountType", MtUserInfo.getInstance().getAccountType());

        putMap(params, "androidVer", MtDeviceInfoUtil.getInstance().getAndroidVer());
        putMap(params, "modelVer", MtDeviceInfoUtil.getInstance().getModel());
        putMap(params, "baseBandVer", MtDeviceInfoUtil.getInstance().getBasebandVer());
        putMap(params, "kernelVer", MtDeviceInfoUtil.getInstance().getKernelVer());
        putMap(params, "buildVer", MtDeviceInfoUtil.getInstance().getBuildVer());
        putMap(params, "wifi", MtDeviceInfoUtil.getInstance().getWifiMacId());

        String cpuName = GetCpuArchitectureUtil.getCpuName();
        putMap(params, "cpuArchitecture", cpuName);

        return params;
    }

    /**
     * Leaves the key out instead of writing an empty value.
     */
    private static void putMap(Map<String, Object> params, String key, String value) {
        if (!StringUtils.isEmpty(value)) {
            params.put(key, value);
        }
    }

    /**
     * Static state shared by every caller and read only by getRegBody. sex starts as "3" until
     * setSex changes it.
     */
    private static String headPic;
    private static String cityCode;
    private static String nickName;
    private static String sex = "3";

    public static void setHeadPic(String headPic) {
        BodyGen.headPic = headPic;
    }

    public static void setCityCode(String cityCode) {
        BodyGen.cityCode = cityCode;
    }

    public static void setNickName(String nickName) {
        BodyGen.nickName = nickName;
    }

    public static void setSex(String sex) {
        BodyGen.sex = sex;
    }

    /**
     * The status is stored as an int. getModifiyDeviceStatusHeader sends the same value as a
     * string header.
     */
    public static HashMap<String, Object> getModifiyDeviceStatusBody(int status) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("status", status);
        return params;
    }

    /**
     * The body is whatever fields a new RecommendChannel holds when Gson serializes it.
     */
    private static String getRecommendBody() {
        return GsonUtils.gsonString(new RecommendChannel());
    }

    private static String getAccountBody() {
        return GsonUtils.gsonString(new Account2AccountID());
    }

    /**
     * Reads the static profile fields as they stand, so the setters must run first.
     */
    private static String getRegBody() {
        return GsonUtils.gsonString(new RegByAccount(headPic, cityCode, nickName, sex));
    }

}
