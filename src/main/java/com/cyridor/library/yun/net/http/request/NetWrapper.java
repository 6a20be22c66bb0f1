/*
 * Wraps the backend HTTP API as static calls that build a request and hand it to CommonClient.
 * Each method turns its arguments into a JSON body, gets headers from HeaderGen.gen for an integer
 * request code, and passes the URL, headers, body and, in nearly every method, that same code to
 * CommonClient. Bodies are built one of three ways: as an org.json JSONObject, as a HashMap
 * serialised by GsonUtils.gsonString, or as a caller's model object serialised directly. The
 * CommonClient overload chosen fixes the return type: a JsonUtils.Result, raw response text, or a
 * typed response class passed as a Class argument. Only start works through a listener; every
 * other method returns its response to the caller. The class keeps no state of its own and reads
 * the account ID, profile and location from MtNetUtil, MtUserInfo and
 * TracingRoute.requestPicLocation at the moment of each call.
 */
package com.cyridor.library.yun.net.http.request;

import android.text.TextUtils;
import android.util.Log;

import com.baidu.mapapi.model.LatLng;
import com.cyridor.library.gps.GpsUtils;
import com.cyridor.library.log.JMLog;
import com.cyridor.library.profile.MtNetUtil;
import com.cyridor.library.yun.MtUserInfo;
import com.cyridor.library.yun.gps.TracingGpsInfo;
import com.cyridor.library.yun.gps.TracingRoute;
import com.cyridor.library.yun.net.data.AddRoadEventBroadcastBody;
import com.cyridor.library.yun.net.data.ListRoadEventBroadcastBody;
import com.cyridor.library.yun.net.http.response.GetUserInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.cyridor.commonlibrary.json.GsonUtils;
import org.cyridor.commonlibrary.json.JsonUtils;
import org.cyridor.commonlibrary.net.BaseBooleanResp;
import org.cyridor.commonlibrary.net.BaseResp;
import org.cyridor.commonlibrary.net.CommonClient;
import org.cyridor.commonlibrary.net.CommonDataListener;
import org.cyridor.commonlibrary.net.RequestParams;
import org.cyridor.hello.IdentityConfirm;
import org.cyridor.hello.JMLogin;
import org.cyridor.hello.chat.UserInfoEntity;
import org.cyridor.hello.chat.model.ShopRequest;
import org.cyridor.hello.chat.utils.EncryptionUtils;
import org.cyridor.hello.chatV2.model.ChannelListResp;
import org.cyridor.hello.chatV2.model.ChannelOnlineListResp;
import org.cyridor.hello.chatV2.model.ChannelResp;
import org.cyridor.hello.chatV2.model.FollowResp;
import org.cyridor.hello.community.model.PostListResp;
import org.cyridor.hello.community.model.PostTypeListResp;
import org.cyridor.hello.fleet.model.FleetReceivedNavigationResp;
import org.cyridor.hello.home.model.HomeAdvResp;
import org.cyridor.hello.home.model.HomeQuickAccessListResp;
import org.cyridor.hello.live.model.ForbiddenUsers;
import org.cyridor.hello.live.model.LiveListModel;
import org.cyridor.hello.live.model.WxPayResp;
import org.cyridor.hello.liveV2.model.AnchorBalanceListResp;
import org.cyridor.hello.liveV2.model.AnchorBalanceResp;
import org.cyridor.hello.liveV2.model.LiveBillListResp;
import org.cyridor.hello.liveV2.model.LiveBillResp;
import org.cyridor.hello.liveV2.model.LiveMyPushListResp;
import org.cyridor.hello.liveV2.model.LiveProductListResp;
import org.cyridor.hello.liveV2.model.LiveSpecialUserListResp;
import org.cyridor.hello.liveV2.model.LiveTodayRecordListResp;
import org.cyridor.hello.liveV2.model.LiveWeatherInfo;
import org.cyridor.hello.liveV2.model.LotteryAddResp;
import org.cyridor.hello.liveV2.model.LotteryGrabResp;
import org.cyridor.hello.liveV2.model.LotteryProductListResp;
import org.cyridor.hello.liveV2.model.LotteryRecordListResp;
import org.cyridor.hello.liveV2.model.LotteryReq;
import org.cyridor.hello.liveV2.model.LotteryResp;
import org.cyridor.hello.liveV2.model.Option;
import org.cyridor.hello.liveV2.model.OptionAddResp;
import org.cyridor.hello.liveV2.model.OptionAgree;
import org.cyridor.hello.liveV2.model.OptionResultResp;
import org.cyridor.hello.liveV2.model.ProductCateResp;
import org.cyridor.hello.liveV2.model.QuestionDetailResp;
import org.cyridor.hello.liveV2.model.SelectProductListResp;
import org.cyridor.hello.liveV2.model.SendImageListResp;
import org.cyridor.hello.liveV2.model.SevereWeatherListResp;
import org.cyridor.hello.liveV2.model.TurnplateDetail;
import org.cyridor.hello.liveV2.model.TurnplateListResp;
import org.cyridor.hello.liveV2.model.UserActiveInfo;
import org.cyridor.hello.liveV2.model.UserCoinResp;
import org.cyridor.hello.liveV2.model.UserSharedMediaListResp;
import org.cyridor.hello.liveV2.model.VoteAddReq;
import org.cyridor.hello.liveV2.model.VoteAddResp;
import org.cyridor.hello.liveV2.model.VoteListResp;
import org.cyridor.hello.member.model.CouponInviteListResp;
import org.cyridor.hello.member.model.MemberLevelsResp;
import org.cyridor.hello.member.model.MemberTypesResp;
import org.cyridor.hello.member.model.MemberTypesWithCategoryResp;
import org.cyridor.hello.member.model.WechatInfoResp;
import org.cyridor.hello.member.model.WelfareListResp;
import org.cyridor.hello.member.model.WithdrawRecordResp;
import org.cyridor.hello.modle.GlobalSettingResp;
import org.cyridor.hello.postmessage.SeleteTypeInfo;
import org.cyridor.hello.util.adv.AdvUtil;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Final, with no fields and only static members, so no state is carried from one call to the next
 * inside this class.
 */
public final class NetWrapper {

    /**
     * Sends one request without blocking, for one of the codes listed below. The header and body
     * both come from generators keyed by the same code, so the caller passes only the code and a
     * listener, and CommonCallbackImpl adapts that listener to CommonClient's callback. A code
     * with no case falls to default and sends nothing, so that listener is never invoked. Add a
     * case here before using a new code.
     */
    public static <T> void start(int type, CommonDataListener<T> listener) {
        // Built once before the switch and shared by all plain cases; both are generated even for
        // codes the switch does not handle.
        Map<String, String> header = HeaderGen.gen(type);
        String body = BodyGen.gen(type);

        switch (type) {

            // Unlike the other cases, code 11 targets a separate messaging host on its own port
            // over plain HTTP.
            case 11:
                CommonClient.postRequest("http://im-msg.backend.example:6603/channel/getChannels",
                        header, body, type, new CommonCallbackImpl<>(listener));
                break;

            case 301:
                CommonClient.postRequest("https://car.backend.example/refresh/msgToken",
                        header, body, type, new CommonCallbackImpl<>(listener));
                break;

            case 302:
                CommonClient.postRequest("https://car.backend.example/channel/nearCount",
                        header, body, type, new CommonCallbackImpl<>(listener));
                break;

            case 303:
                CommonClient.postRequest("https://car.backend.example/channel/getChannelInfo",
                        header, body, type, new CommonCallbackImpl<>(listener));
                break;

            case 304:
                CommonClient.postRequest("https://car.backend.example/channel/getUserInfo",
                        header, body, type, new CommonCallbackImpl<>(listener));
                break;

            case 307:
                CommonClient.postRequest("https://car.backend.example/device/setStatus",
                        header, body, type, new CommonCallbackImpl<>(listener));
                break;

            // Code 10001 is the only case that targets the partner host; it otherwise has the same
            // shape as the plain cases.
            case 10001:
                CommonClient.postRequest("https://im.partner.example:6603/account/login",
                        header,
                        body, type, new CommonCallbackImpl<>(listener));
                break;
            case 347:
                CommonClient.postRequest("https://car.backend.example/channel/getRecommendChannel",
                        header, body, type, new CommonCallbackImpl<>(listener));
                break;
            // Codes 103 and 102 go to the oauth host rather than the main car backend; the headers
            // and body still come from the shared generators.
            case 103:
                CommonClient.postRequest("https://oauth.backend.example/oauth/regByAccount",
                        header, body, type, new CommonCallbackImpl<>(listener));
                break;
            case 102:
                CommonClient.postRequest("https://oauth.backend.example/oauth/account2AccountID",
                        header, body, type, new CommonCallbackImpl<>(listener));
                break;
            // The login cases ignore the shared header and body. They use the dedicated login
            // generators and pass JMLogin's secret through the overload that accepts it.
            case 305:
                CommonClient.postRequest("https://car.backend.example/login",
                        HeaderGen.getLoginHeader(), BodyGen.getLoginBody(), type,
                        JMLogin.getInstance().getSecret(),
                        new CommonCallbackImpl<>(listener));
                break;
            // Anonymous login mirrors case 305 but uses the anonymous header and body generators.
            // The braces only scope the statements, and the break after them still ends the case.
            case 306: {
                CommonClient.postRequest("https://car.backend.example/login/anonymous",
                        HeaderGen.getAnonymousLoginHeader(), BodyGen.getAnonymousLoginBody(), type,
                        JMLogin.getInstance().getSecret(),
                        new CommonCallbackImpl<>(listener));
            }
            break;
            // Unknown codes are dropped silently here, whereas syncRequest logs them.
            default:
                break;
        }
    }

    /**
     * Blocking counterpart of start that returns the parsed JsonUtils.Result. The two switches
     * cover different codes: 302, 303, 304, 306, 307 and 10001 appear only in start, while 349,
     * 350, 352, 354 through 357 and 310 appear only here.
     */
    public static JsonUtils.Result syncRequest(int type) {
        Map<String, String> header = HeaderGen.gen(type);
        String body = BodyGen.gen(type);
        switch (type) {

            case 11:
                return CommonClient.postRequest("http://im-msg.backend.example:6603/channel/getChannels", header, body, type);

            case 301:
                return CommonClient.postRequest("https://car.backend.example/refresh/msgToken", header, body, type);

            case 347:
                return CommonClient.postRequest("https://car.backend.example/channel/getRecommendChannel", header, body, type);
            case 103:
                return CommonClient.postRequest("https://oauth.backend.example/oauth/regByAccount", header, body, type);
            case 102:
                return CommonClient.postRequest("https://oauth.backend.example/oauth/account2AccountID", header, body, type);
            // Login uses the same dedicated header, body and secret as start's 305 case, through
            // the blocking overload.
            case 305:
                return CommonClient.postRequest("https://car.backend.example/login",
                        HeaderGen.getLoginHeader(), BodyGen.getLoginBody(), type,
                        JMLogin.getInstance().getSecret());
            case 349:
                return CommonClient.postRequest("https://car.backend.example/api/pop/rtn/appToken", header, body, type);
            case 350:
                return CommonClient.postRequest("https://car.backend.example/api/pop/rtn/listUser", header, body, type);
            case 352:
                return CommonClient.postRequest("https://car.backend.example/api/pop/rtn/initRoom", header, body, type);
            case 357:
                return CommonClient.postRequest("https://car.backend.example/api/JM/radio/getLKData", header, body, type);
            // Code 354 ignores the generated body and sends its request with no body at all.
            case 354:
                return CommonClient.postRequestWithNullBody("https://car.backend.example/api/radio/getRadioList", header, type);
            case 355:
                return CommonClient.postRequest("https://car.backend.example/api/channel/joinRIChannel", header, body, type);
            case 356:
                return CommonClient.postRequest("https://car.backend.example/api/channel/quitRIChannel", header, body, type);
            // Code 310 reaches the same endpoint as star below, but here the body comes from
            // BodyGen instead of a location snapshot built in place.
            case 310:
                return CommonClient.postRequest("https://car.backend.example/zan/zanRecord", header, body, type);
            // Unknown codes are logged and answered with a newly constructed Result rather than
            // null, so callers must inspect its fields instead of testing for null.
            default:
                JMLog.i("unknown : " + type);
                return new JsonUtils.Result();
        }
    }

    /**
     * Asks the server to send a welcome in live liveID to userId, sent as targetAccountID.
     * Android's org.json put throws only for a null key or a non-finite double. For string and int
     * values like these the catch therefore acts only as a log path, and the request goes out
     * whatever happens.
     */
    public static JsonUtils.Result sendWelcome(String liveID, String userId) {
        Map<String, String> header = HeaderGen.gen(609);
        JSONObject payload = new JSONObject();
        try {
            payload.put("liveID", liveID);
            payload.put("targetAccountID", userId);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return CommonClient.postRequest("https://car.backend.example/api/live/sendWelcome",
                header, payload.toString(), 609);
    }

    /**
     * Looks up one bonus by its numeric ID under code 366, returning the untyped Result.
     */
    public static JsonUtils.Result imBonusDetail(int bonusID) {
        Map<String, String> header = HeaderGen.gen(366);
        JSONObject payload = new JSONObject();
        try {
            payload.put("bonusID", bonusID);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return CommonClient.postRequest("https://car.backend.example/api/bonus/detail",
                header, payload.toString(), 366);
    }

    /**
     * Has the same body as imBonusDetail but uses code 365 and the grab endpoint. grabBonus
     * further down posts to the same endpoint under code 700 and returns a typed LotteryGrabResp
     * instead.
     */
    public static JsonUtils.Result imBonusGrab(int bonusID) {
        Map<String, String> header = HeaderGen.gen(365);
        JSONObject payload = new JSONObject();
        try {
            payload.put("bonusID", bonusID);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return CommonClient.postRequest("https://car.backend.example/api/bonus/grab",
                header, payload.toString(), 365);
    }

    /**
     * Serialises the caller's body model unchanged with GsonUtils; nothing is added or checked
     * here. Codes 605 to 608 make up this road-event group.
     */
    public static JsonUtils.Result listRoadEventBroadcast(ListRoadEventBroadcastBody param) {
        return CommonClient.postRequest("https://car.backend.example/api/roadEvent/listRoadEventBroadcast",
                HeaderGen.gen(605), GsonUtils.gsonString(param), 605);
    }


    /**
     * Like listRoadEventBroadcast, the whole request body is the caller's model as GsonUtils
     * renders it, posted under code 606.
     */
    public static JsonUtils.Result addRoadEventBroadcast(AddRoadEventBroadcastBody param) {
        return CommonClient.postRequest("https://car.backend.example/api/roadEvent/addRoadEventBroadcast",
                HeaderGen.gen(606), GsonUtils.gsonString(param), 606);
    }


    /**
     * Fetches one road-event broadcast by its int id; deleteRoadEventBroadcast sends the same body
     * shape to another endpoint.
     */
    public static JsonUtils.Result getRoadEventBroadcast(int id) {
        Map<String, String> header = HeaderGen.gen(607);
        JSONObject payload = new JSONObject();
        try {
            payload.put("id", id);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return CommonClient.postRequest("https://car.backend.example/api/roadEvent/getRoadEventBroadcast",
                header, payload.toString(), 607);

    }


    /**
     * Deletes by int id under code 608. The reply is returned as an untyped Result, so callers
     * read its code themselves.
     */
    public static JsonUtils.Result deleteRoadEventBroadcast(int id) {
        Map<String, String> header = HeaderGen.gen(608);
        JSONObject payload = new JSONObject();
        try {
            payload.put("id", id);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return CommonClient.postRequest("https://car.backend.example/api/roadEvent/deleteRoadEventBroadcast",
                header, payload.toString(), 608);

    }

    /**
     * Asks for the identity-document record of accountID under code 610.
     */
    public static JsonUtils.Result getRegisteredIdentityDocument(String accountID) {
        Map<String, String> header = HeaderGen.gen(610);
        JSONObject payload = new JSONObject();
        try {
            payload.put("accountID", accountID);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return CommonClient.postRequest("https://car.backend.example/api/account/getRegisteredIdentityDocument",
                header, payload.toString(), 610);

    }

    /**
     * Mutes a user in a live. user goes out as targetAccountID, and level and reason are forwarded
     * without checks. content is optional and, when present, nests as a JSON object.
     */
    public static JsonUtils.Result forbiddenUser(String liveID,
                                                 String user,
                                                 int level,
                                                 String reason,
                                                 ForbiddenUsers.Content content) {
        Map<String, String> header = HeaderGen.gen(612);
        JSONObject payload = new JSONObject();
        try {
            payload.put("liveID", liveID);
            payload.put("targetAccountID", user);
            payload.put("level", level);
            payload.put("reason", reason);
            // content is serialised to text by GsonUtils and parsed back into a JSONObject, so it
            // nests as an object rather than as a quoted string. If that text were not a JSON
            // object, the constructor would throw JSONException; the catch below would then send
            // the request without content, with the four earlier keys already set.
            if (content != null) {
                payload.put("content", new JSONObject(GsonUtils.gsonString(content)));
            } else {
                // With content null, org.json's put removes the key, so the body carries no
                // content field at all rather than a JSON null.
                payload.put("content", content);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return CommonClient.postRequest("https://car.backend.example/api/live/forbiddenUser",
                header, payload.toString(), 612);
    }

    /**
     * Lifts a mute by the numeric record id, not by account, so callers need the id from one of
     * the listing calls.
     */
    public static JsonUtils.Result unforbiddenUser(int id) {
        Map<String, String> header = HeaderGen.gen(613);
        JSONObject payload = new JSONObject();
        try {
            payload.put("id", id);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return CommonClient.postRequest("https://car.backend.example/api/live/unForbiddenUser",
                header, payload.toString(), 613);
    }


    /**
     * currForbiddenUser, historyForbiddenUser and listForbiddenUser share code 614 and one listing
     * endpoint and differ only in the filters they set. This one sends the effective flag and
     * paging but no level or time filters.
     */
    public static JsonUtils.Result currForbiddenUser(String liveID, int effective, int offset, int limit) {
        Map<String, String> header = HeaderGen.gen(614);
        JSONObject payload = new JSONObject();
        try {
            payload.put("liveID", liveID);
            payload.put("effective", effective);
            payload.put("offset", offset);
            payload.put("limit", limit);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return CommonClient.postRequest("https://car.backend.example/api/live/listForbiddenUser",
                header, payload.toString(), 614);
    }

    /**
     * History variant: it sends no effective flag, always sends both time bounds, and sends the
     * level only when it is valid.
     */
    public static JsonUtils.Result historyForbiddenUser(String liveID, int level, long createStartTime, long createEndTime, int offset, int limit) {
        Map<String, String> header = HeaderGen.gen(614);
        JSONObject payload = new JSONObject();
        try {
            payload.put("liveID", liveID);
            // A level outside 1 to 5 drops the filter instead of being sent. For example, level 0
            // or 6 sends no level key, while level 3 sends level 3.
            if (level >= 1 && level <= 5) {
                payload.put("level", level);
            }
            payload.put("createStartTime", createStartTime);
            payload.put("createEndTime", createEndTime);
            payload.put("offset", offset);
            payload.put("limit", limit);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return CommonClient.postRequest("https://car.backend.example/api/live/listForbiddenUser",
                header, payload.toString(), 614);
    }

    /**
     * @param level            1-5的禁言等级（含），有效范围为1-5
     */
    public static JsonUtils.Result listForbiddenUser(String liveID, int effective, int level,
                                                     long createStartTime, long createEndTime, int offset, int limit) {
        // The most general forbidden-user query. effective is always sent, level is filtered as in
        // historyForbiddenUser, and each time bound is sent only when non-negative. For example,
        // createStartTime -1 with createEndTime 5000 sends only createEndTime, leaving the start
        // of the range open.
        Map<String, String> header = HeaderGen.gen(614);
        JSONObject payload = new JSONObject();
        try {
            payload.put("liveID", liveID);
            payload.put("effective", effective);
            if (level >= 1 && level <= 5) {
                payload.put("level", level);
            }
            if (createStartTime >= 0) {
                payload.put("createStartTime", createStartTime);
            }
            if (createEndTime >= 0) {
                payload.put("createEndTime", createEndTime);
            }
            payload.put("offset", offset);
            payload.put("limit", limit);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return CommonClient.postRequest("https://car.backend.example/api/live/listForbiddenUser",
                header, payload.toString(), 614);
    }

    /**
     * Reads a single mute record by its int id under code 615.
     */
    public static JsonUtils.Result getForbiddenDetail(int id) {
        Map<String, String> header = HeaderGen.gen(615);
        JSONObject payload = new JSONObject();
        try {
            payload.put("id", id);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return CommonClient.postRequest("https://car.backend.example/api/live/getForbiddenDetail",
                header, payload.toString(), 615);
    }

    /**
     * The caller's map becomes the whole body through GsonUtils, so keys and value types are
     * entirely the caller's. Codes 621 to 623 follow this same pattern for the identity-document
     * endpoints.
     */
    public static JsonUtils.Result registerIdentityDocument(Map<String, Object> fields) {
        return CommonClient.postRequest("https://car.backend.example/api/account/registerIdentityDocument",
                HeaderGen.gen(621), GsonUtils.gsonString(fields), 621);
    }

    public static JsonUtils.Result identifyIdentityDocument(Map<String, Object> fields) {
        return CommonClient.postRequest("https://car.backend.example/api/account/identifyIdentityDocument",
                HeaderGen.gen(622), GsonUtils.gsonString(fields), 622);
    }

    /**
     * Unlike the two map-based calls above, this one takes an IdentityConfirm model and serialises
     * it whole.
     */
    public static JsonUtils.Result confirmIdentityDocument(IdentityConfirm fields) {
        return CommonClient.postRequest("https://car.backend.example/api/account/confirmIdentityDocument", HeaderGen.gen(623),
                GsonUtils.gsonString(fields), 623);
    }

    /**
     * Runs on the oauth host under code 119 and names the account explicitly rather than reading
     * the current one from MtNetUtil.
     */
    public static JsonUtils.Result destroyAccount(String accountID) {
        Map<String, String> header = HeaderGen.gen(119);
        JSONObject payload = new JSONObject();
        try {
            payload.put("accountID", accountID);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return CommonClient.postRequest("https://oauth.backend.example/api/destroyAccount",
                header, payload.toString(), 119);
    }

    /**
     * The body comes from BodyGen.sendTalkMsg with the varargs forwarded unchanged, so the number
     * and order of arguments are whatever that builder expects.
     */
    public static JsonUtils.Result sendTalkMsg(String... args) {
        return CommonClient.postRequest("https://car.backend.example/api/pop/rtn/sendTalkMsg",
                HeaderGen.gen(351), BodyGen.sendTalkMsg(args), 351);
    }

    /**
     * Blocking form of start's 304 case, except that the body names accountID explicitly instead
     * of using BodyGen's. setUserInfoInit relies on this method to fetch the current user's
     * profile.
     */
    public static JsonUtils.Result getUserInfo(String accountID) {
        Map<String, String> header = HeaderGen.gen(304);
        JSONObject payload = new JSONObject();
        try {
            payload.put("accountID", accountID);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return CommonClient.postRequest("https://car.backend.example/channel/getUserInfo",
                header, payload.toString(), 304);
    }

    /**
     * The appId parameter is sent under the key appID.
     */
    public static JsonUtils.Result getMiniAppInfo(String appId) {
        Map<String, String> header = HeaderGen.gen(358);
        JSONObject payload = new JSONObject();
        try {
            payload.put("appID", appId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return CommonClient.postRequest("https://car.backend.example/api/mini/getMiniAppInfo",
                header, payload.toString(), 358);
    }


    /**
     * initChannel and exitChannel are fixed-argument shortcuts to changeChannel. They differ only
     * in the channel ID string, and both pass an empty password.
     */
    public static ChannelResp initChannel() {
        return changeChannel("-1", "");
    }

    public static ChannelResp exitChannel() {
        return changeChannel("-2", "");
    }

    /**
     * Always tags the body with the current account ID from MtNetUtil, then posts under code 700
     * through the overload that returns a typed ChannelResp rather than a Result.
     */
    public static ChannelResp changeChannel(String channelID, String password ) {
        HeaderGen.gen(309);
        JSONObject payload = new JSONObject();
        try {
            payload.put("accountID", MtNetUtil.getInstance().getAccountID());
            payload.put("channelID", channelID);
            payload.put("password", password);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        payload.toString();
        return CommonClient.postRequest("https://car.backend.example/channel/changeChannel",
                HeaderGen.gen(700), payload.toString(), 700,
                ChannelResp.class);
    }

    /**
     * Sends the same fixed leagueID as createChannel and listChannel, alongside channelID, and
     * returns a typed ChannelResp.
     */
    public static ChannelResp channelInfo(String channelID) {
        JSONObject payload = new JSONObject();
        try {
            payload.put("leagueID", 10000000);
            payload.put("channelID", channelID);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return CommonClient.postRequest("https://car.backend.example/api/channel/getChannelDetail",
                HeaderGen.gen(700), payload.toString(), 700,
                ChannelResp.class);
    }

    /**
     * Sends no body; only the headers HeaderGen builds for code 335 go with the request.
     */
    public static JsonUtils.Result getOneRecommendChannel() {
        return CommonClient.postRequestWithNullBody("https://car.backend.example/api/channel/getOneRecommendChannel",
                HeaderGen.gen(335), 335);
    }

    /**
     * A bodiless request on the oauth host. Only the headers HeaderGen builds for code 101
     * accompany it.
     */
    public static JsonUtils.Result checkAccessTokenLogin() {
        return CommonClient.postRequestWithNullBody("https://oauth.backend.example/api/accessTokenLogin",
                HeaderGen.gen(101), 101);
    }

    /**
     * Free-text user search: the phone number travels under the generic key content.
     */
    public static JsonUtils.Result searchUser(String phoneNumber) {
        Map<String, String> header = HeaderGen.gen(309);
        JSONObject payload = new JSONObject();
        try {
            payload.put("content", phoneNumber);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return CommonClient.postRequest("https://car.backend.example/api/JM/social/searchUserInfoForAndroid",
                header, payload.toString(), 361);
    }

    /**
     * Builds the JSON text first and then posts it under code 336, which is used for both header
     * generation and the request.
     */
    public static JsonUtils.Result getUserCommunityInfo(String accountID) {
        JSONObject payload = new JSONObject();
        try {
            payload.put("accountID", accountID);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String json =  payload.toString();
        return CommonClient.postRequest("https://car.backend.example/api/account/getUserCommunityInfo",
                HeaderGen.gen(336), json, 336);
    }

    /**
     * getAppInfo and toAuth both target the oauth host and identify the other app by toAppKey;
     * toAuth adds the requested scope.
     */
    public static JsonUtils.Result getAppInfo(String toAppKey) {
        JSONObject payload = new JSONObject();
        try {
            payload.put("toAppKey", toAppKey);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String json =  payload.toString();
        return CommonClient.postRequest("https://oauth.backend.example/api/getAppInfo",
                HeaderGen.gen(120), json, 120);
    }

    /**
     * Both strings are forwarded unchanged. A null scope makes org.json remove the key, so the
     * body then carries only toAppKey.
     */
    public static JsonUtils.Result toAuth(String toAppKey, String scope) {
        JSONObject payload = new JSONObject();
        try {
            payload.put("toAppKey", toAppKey);
            payload.put("scope", scope);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String json =  payload.toString();
        return CommonClient.postRequest("https://oauth.backend.example/api/toAuthorize",
                HeaderGen.gen(121), json, 121);
    }

    /**
     * Paged chat history for channel gid. times is sent as the page number, the page size step is
     * fixed at 20, and isUp is forwarded as a JSON boolean.
     */
    public static JsonUtils.Result getChatHistory(String gid, int times, boolean isUp) {
        Map<String, String> header = HeaderGen.gen(353);
        JSONObject payload = new JSONObject();
        try {
            payload.put("channelID", gid);
            payload.put("page", times);
            payload.put("step", 20);
            payload.put("isUp", isUp);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return CommonClient.postRequest("https://car.backend.example/api/channel/getChatList",
                header, payload.toString(), 353);
    }

    /**
     * Takes a fresh location from TracingRoute and sends its lng and lat unchanged. Unlike
     * getRecommendChannel, it has no zero-latitude check, so a reading of 0 is sent as 0.
     */
    public static JsonUtils.Result poke(String gid, String accountId, String pokeType) {
        TracingGpsInfo tracingGpsInfo = TracingRoute.requestPicLocation();
        Map<String, Object> body = new HashMap<>();
        body.put("channelID", gid);
        body.put("pokeType", pokeType);
        body.put("targetAccountID", accountId);
        body.put("lng", tracingGpsInfo.getLon());
        body.put("lat", tracingGpsInfo.getLat());
        return CommonClient.postRequest("https://car.backend.example/zan/pokeUser",
                HeaderGen.gen(364), GsonUtils.gsonString(body), 364);
    }

    /**
     * Wraps a single media item in a one-element mediaList for the batch endpoint. The parameters
     * come in lat, lon order, but each value is placed by name. For example, addShareMedia(g, 1,
     * 2, key, 30.0, 120.0) sends slat 30.0 and slng 120.0, with mtype 1 and muse 2.
     */
    public static JsonUtils.Result addShareMedia(String gid, int type, int use, String objectKey, double lat, double lon) {

        Map<String, Object> body = new HashMap<>();
        body.put("channelID", gid);
        List<Map<String, Object>> mediaList = new ArrayList<>();
        Map<String, Object> item = new HashMap<>();
        item.put("mtype", type);
        item.put("muse", use);
        item.put("url", objectKey);
        item.put("slng", lon);
        item.put("slat", lat);
        mediaList.add(item);

        body.put("mediaList", mediaList);
        return CommonClient.postRequest("https://car.backend.example/api/live/batchAddUserShareMedia",
                HeaderGen.gen(604), GsonUtils.gsonString(body), 604);
    }

    /**
     * Records a like under code 310. The body holds the channel, target, style and msgID, plus a
     * full location snapshot of coordinates, speed, altitude and bearing.
     */
    public static JsonUtils.Result star(String channelType, String channel, String id, String msgID, String style) {
        TracingGpsInfo tracingGpsInfo = TracingRoute.requestPicLocation();
        Map<String, Object> body = new HashMap<>();
        body.put("channelType", channelType);
        body.put("channel", channel);
        body.put("toID", id);
        body.put("style", style);
        // Whole seconds as a string, produced by integer division. For example, a clock value of
        // 12,345,999 ms gives "12345", dropping the remaining 999 ms.
        body.put("gpsTime", String.valueOf(System.currentTimeMillis() / 1000));
        body.put("lng", tracingGpsInfo.getLon());
        body.put("lat", tracingGpsInfo.getLat());
        body.put("speed", tracingGpsInfo.getSpeed());
        body.put("alt", tracingGpsInfo.getAltitude());
        body.put("dir", tracingGpsInfo.getBearing());
        body.put("msgID", msgID);
        return CommonClient.postRequest("https://car.backend.example/zan/zanRecord",
                HeaderGen.gen(310), GsonUtils.gsonString(body), 310);
    }


    /**
     * targetStyle is fixed at "2" and tipOffDetail is always empty, so only the report type and
     * the target account vary from call to call.
     */
    public static JsonUtils.Result report(String type, String accountId) {
        Map<String, Object> body = new HashMap<>();
        body.put("targetID", accountId);
        body.put("targetStyle", "2");
        body.put("tipOffStyle", type);
        body.put("tipOffDetail", "");

        return CommonClient.postRequest("https://car.backend.example/api/social/submitTipOffForm",
                HeaderGen.gen(341), GsonUtils.gsonString(body), 341);
    }

    /**
     * Takes only channelType and channel and posts them under code 311, returning the untyped
     * Result.
     */
    public static JsonUtils.Result hotPeople(String channelType, String channel) {
        Map<String, Object> body = new HashMap<>();
        body.put("channelType", channelType);
        body.put("channel", channel);

        return CommonClient.postRequest("https://car.backend.example/zan/getZanKing",
                HeaderGen.gen(311), GsonUtils.gsonString(body), 311);
    }


    /**
     * Two overloads reach the same endpoint under code 312. This one builds accountID and
     * cityCode; the other sends the caller's map as the whole body.
     */
    public static JsonUtils.Result modifyUserInfo(String accountID, String cityCode) {
        Map<String, String> paramMap = HeaderGen.gen(312);
        Map<String, Object> body = new HashMap<>();
        body.put("accountID", accountID);
        body.put("cityCode", cityCode);

        return CommonClient.postRequest("https://car.backend.example/account/modifyUserInfo",
                paramMap, GsonUtils.gsonString(body), 312);
    }

    /**
     * Every entry of paramMap becomes a top-level string field in the body; nothing here adds the
     * account ID.
     */
    public static JsonUtils.Result modifyUserInfo(Map<String, String> paramMap) {
        return CommonClient.postRequest("https://car.backend.example/account/modifyUserInfo",
                HeaderGen.gen(312), GsonUtils.gsonString(paramMap), 312);
    }


    /**
     * Sends an empty JSON object rather than no body, unlike getOneRecommendChannel.
     * getPostTypeList further down uses a different path under code 700 and returns a typed
     * response.
     */
    public static JsonUtils.Result getPostingTypeList() {
        return CommonClient.postRequest("https://car.backend.example/api/JM/posting/getPostingTypeList",
                HeaderGen.gen(343), GsonUtils.gsonString(new HashMap<>()), 343);
    }

    /**
     * Returns raw response text from rawPostRequest instead of a parsed Result, so callers must
     * parse it themselves. typeStyle is turned into a string, and source is always "1".
     */
    public static String createPosting(String title, String content, String type, int typeStyle, String topic, String files, String address, String leagueID, String postingOwner) {
        Map<String, String> header = HeaderGen.gen(344);

        Map<String, Object> body = new HashMap<>();
        body.put("title", title);
        body.put("content", content);
        body.put("type", type);
        body.put("typeStyle", typeStyle + "");
        body.put("topic", topic);
        body.put("file", files);
        body.put("source", "1");
        // Location fields are added only when address differs from the fixed no-location label,
        // which callers pass to hide their position. A null address throws NullPointerException
        // here. lat and lon come from the values stored in SeleteTypeInfo, not from TracingRoute,
        // and are sent as strings.
        if (!address.equals("不显示位置")) {
            body.put("lat", SeleteTypeInfo.getInstance().getLa() + "");
            body.put("lon", SeleteTypeInfo.getInstance().getLo() + "");
            body.put("address", address);
        }
        body.put("leagueID", leagueID);
        body.put("postingOwner", postingOwner);

        String body_row = GsonUtils.gsonString(body);
        Log.d(">>>>", "raw header:" + header.toString() + ", body:" + body_row);
        return CommonClient.rawPostRequest("https://car.backend.example/api/JM/posting/createPosting",
                header, body_row, 344);
    }

    /**
     * imgUrl must be bare base64 image data, because the JPEG data-URI prefix is added here. A
     * string that already carries the prefix would be sent with it twice.
     */
    public static JsonUtils.Result uploadPicBase64(String imgUrl) {
        Map<String, String> header = HeaderGen.gen(348);
        JSONObject payload = new JSONObject(header);


        Map<String, String> paramMap = new HashMap<>();
        paramMap.put("picBase64", "data:image/jpeg;base64," + imgUrl);

        return CommonClient.postRequest("https://car.backend.example/utils/uploadPicBase64",
                header, GsonUtils.gsonString(paramMap), 348);
    }

    /**
     * The caller's map is the full body. start's 103 case reaches the same endpoint but takes its
     * body from BodyGen instead.
     */
    public static JsonUtils.Result regByAccount(Map<String, String> paramMap) {
        return CommonClient.postRequest("https://oauth.backend.example/oauth/regByAccount",
                HeaderGen.gen(103), GsonUtils.gsonString(paramMap), 103);
    }

    /**
     * The channel is identified by gID, which is both the parameter name and the body key.
     */
    public static JsonUtils.Result getChannelInfo(String gID) {
        Map<String, String> header = HeaderGen.gen(303);
        Map<String, String> paramMap = new HashMap<>();
        paramMap.put("gID", gID);

        return CommonClient.postRequest("https://car.backend.example/channel/getChannelInfo",
                header, GsonUtils.gsonString(paramMap), 303);
    }

    /**
     * The gID argument is sent under the key liveID.
     */
    public static JsonUtils.Result getLiveUserConfig(String gID) {
        Map<String, String> header = HeaderGen.gen(363);
        Map<String, String> paramMap = new HashMap<>();
        paramMap.put("liveID", gID);

        return CommonClient.postRequest("https://car.backend.example/api/live/getLiveUserConfig",
                header, GsonUtils.gsonString(paramMap), 363);
    }

    /**
     * Nests a config object holding only shareGps. The map overload below lets callers send any
     * config keys and returns a typed BaseResp under the same code 362.
     */
    public static JsonUtils.Result setLiveUserConfig(String gID, boolean isShareGps) {
        Map<String, String> header = HeaderGen.gen(362);
        Map<String, Object> paramMap = new HashMap<>();
        paramMap.put("channelID", gID);
        Map<String, Object> extraMap = new HashMap<>();
        extraMap.put("shareGps", isShareGps);
        paramMap.put("config", extraMap);

        return CommonClient.postRequest("https://car.backend.example/api/live/setLiveUserConfig",
                header, GsonUtils.gsonString(paramMap), 362);
    }
    
    /**
     * The caller's extraMap is nested unchanged as config. This overload parses the reply into
     * BaseResp instead of returning a Result.
     */
    public static BaseResp setLiveUserConfig(String channelID, Map<String, Object> extraMap) {
        Map<String, String> header = HeaderGen.gen(362);
        Map<String, Object> paramMap = new HashMap<>();
        paramMap.put("channelID", channelID);
        paramMap.put("config", extraMap);

        return CommonClient.postRequest("https://car.backend.example/api/live/setLiveUserConfig",
                header, GsonUtils.gsonString(paramMap), 362, BaseResp.class);
    }

    /**
     * Posts the whole global-setting result under the key setting, reusing code 362 for a
     * different endpoint than setLiveUserConfig.
     */
    public static BaseResp setClientConfig(GlobalSettingResp.Result result) {
        Map<String, String> header = HeaderGen.gen(362);
        Map<String, Object> paramMap = new HashMap<>();
        paramMap.put("setting", result);

        return CommonClient.postRequest("https://car.backend.example/api/setting/setClientGlobalSetting",
                header, GsonUtils.gsonString(paramMap), 362, BaseResp.class);
    }

    /**
     * Sends channelID under code 313 and returns the untyped Result.
     */
    public static JsonUtils.Result getChannelUser(String channelID) {
        Map<String, String> header = HeaderGen.gen(313);
        Map<String, String> paramMap = new HashMap<>();
        paramMap.put("channelID", channelID);

        return CommonClient.postRequest("https://car.backend.example/channel/getChannelUsers",
                header, GsonUtils.gsonString(paramMap), 313);
    }

    /**
     * Always fetches the first 20 entries: limit and offset are fixed strings, so this method
     * offers no further paging.
     */
    public static JsonUtils.Result getHistoryChannel() {
        Map<String, String> header = HeaderGen.gen(314);
        Map<String, String> paramMap = new HashMap<>();
        paramMap.put("limit", "20");
        paramMap.put("offset", "0");

        return CommonClient.postRequest("https://car.backend.example/channel/getHistoryChannel",
                header, GsonUtils.gsonString(paramMap), 314);
    }

    /**
     * Lists recommended channels, 20 at a time from offset 0, with optional location and city
     * filters.
     */
    public static JsonUtils.Result getRecommendChannel(String cityCode) {
        Map<String, String> header = HeaderGen.gen(315);
        Map<String, String> paramMap = new HashMap<>();
        paramMap.put("limit", "20");
        paramMap.put("offset", "0");
        TracingGpsInfo tracingGpsInfo = TracingRoute.requestPicLocation();
        // A latitude of exactly 0 counts as no fix and leaves out both coordinates, which are sent
        // as strings. The same test guards location in the customer-service and channel calls
        // below.
        if (tracingGpsInfo.getLat() != 0) {
            paramMap.put("lat", String.valueOf(tracingGpsInfo.getLat()));
            paramMap.put("lon", String.valueOf(tracingGpsInfo.getLon()));
        }
        // cityCode is optional; null leaves the key out of the body.
        if (cityCode != null) {
            paramMap.put("cityCode", cityCode);
        }
        return CommonClient.postRequest("https://car.backend.example/channel/getHotChannel",
                header, GsonUtils.gsonString(paramMap), 315);
    }

    /**
     * Car catalogue calls use codes 316 to 318. The brand and insurance lists send an empty JSON
     * object, and the type list sends a single id.
     */
    public static JsonUtils.Result getCarBrand() {
        Map<String, String> header = HeaderGen.gen(316);

        Log.d("header", "getCarBrand: " + header.toString());

        return CommonClient.postRequest("https://car.backend.example/service/car/getCarBrand",
                header, GsonUtils.gsonString(new HashMap<String, String>()), 316);
    }

    /**
     * The int id is the only body field. The header map is also logged at debug level before
     * sending.
     */
    public static JsonUtils.Result getCarType(int id) {
        Map<String, String> header = HeaderGen.gen(317);

        Map<String, Object> paramMap = new HashMap<>();
        paramMap.put("id", id);

        String gsonString = GsonUtils.gsonString(paramMap);
        Log.d("headerheaderheader", "getCarType: " + header.toString());
        return CommonClient.postRequest("https://car.backend.example/service/car/getCarType",
                header, gsonString, 317);
    }

    /**
     * Same empty-object body as getCarBrand, under code 318.
     */
    public static JsonUtils.Result getCarIns() {
        Map<String, String> header = HeaderGen.gen(318);

        String gsonString = GsonUtils.gsonString(new HashMap<String, String>());
        Log.d("header", "getCarBrand: " + header.toString());
        return CommonClient.postRequest("https://car.backend.example/service/car/getCarIns",
                header, gsonString, 318);
    }

    /**
     * Makes two requests in sequence. It fetches the current user's profile through getUserInfo,
     * then posts that nickname and avatar as the customer record under code 319. A non-zero code
     * is only logged, with no early return, so the second request always runs.
     */
    public static JsonUtils.Result setUserInfoInit() {
        String accountID = MtNetUtil.getInstance().getAccountID();
        JsonUtils.Result result = NetWrapper.getUserInfo(accountID);
        if (!"0".equals(result.code)) {

            JMLog.e("err: get user info初始化客服频道错误");
        }

        // If GsonUtils yields null for msg, both fields fall back to empty strings, so the
        // customer record is still posted, with a blank name and avatar.
        GetUserInfo body = GsonUtils.gsonToBean(result.msg, GetUserInfo.class);
        String nickName;
        String headPic;
        if (body != null) {
            nickName = body.nickName;
            headPic = body.headPic;
        } else {
            nickName = "";
            headPic = "";
        }

        Map<String, Object> paramMap = new HashMap<>();
        paramMap.put("customer_id", accountID);
        paramMap.put("customer_name", nickName);
        paramMap.put("avatar", headPic);
        return CommonClient.postRequest("https://car.backend.example/service/Recuserinfo/setUserInfo",
                HeaderGen.gen(319), GsonUtils.gsonString(paramMap), 319);
    }

    /**
     * The current account comes from MtNetUtil. The two ints go out under car_brand and c_type.
     */
    public static JsonUtils.Result setUserCarInfo(int car_brand, int c_type) {
        Map<String, Object> paramMap = new HashMap<>();
        paramMap.put("accountID", MtNetUtil.getInstance().getAccountID());
        paramMap.put("car_brand", car_brand);
        paramMap.put("c_type", c_type);

        return CommonClient.postRequest("https://car.backend.example/service/Recuserinfo/setUserCarInfo",
                HeaderGen.gen(331), GsonUtils.gsonString(paramMap), 331);
    }

    /**
     * Same pattern as setUserCarInfo, with the single insurance value under car_ins and code 332.
     */
    public static JsonUtils.Result setUserInsInfo(int car_ins) {
        Map<String, Object> paramMap = new HashMap<>();
        paramMap.put("accountID", MtNetUtil.getInstance().getAccountID());
        paramMap.put("car_ins", car_ins);
        return CommonClient.postRequest("https://car.backend.example/service/Recuserinfo/setUserInsInfo",
                HeaderGen.gen(332), GsonUtils.gsonString(paramMap), 332);
    }

    /**
     * Runs on the services host under code 201, with the current account ID as the only field.
     */
    public static JsonUtils.Result getServiceChannelList() {
        Map<String, Object> paramMap = new HashMap<>();
        paramMap.put("accountID", MtNetUtil.getInstance().getAccountID());
        return CommonClient.postRequest("https://services.backend.example/api/uc/getUserServiceList",
                HeaderGen.gen(201), GsonUtils.gsonString(paramMap), 201);
    }

    /**
     * Sends an empty JSON object under code 337; there are no parameters.
     */
    public static JsonUtils.Result getAddServeList() {
        Map<String, Object> paramMap = new HashMap<>();
        return CommonClient.postRequest("https://car.backend.example/service/Service_Provide/getAddServeList",
                HeaderGen.gen(337), GsonUtils.gsonString(paramMap), 337);
    }

    /**
     * Sends sp_id together with the current account ID. addUserServeList below uses the same keys
     * for a different endpoint.
     */
    public static JsonUtils.Result getServiceType(String sp_id) {
        Map<String, Object> paramMap = new HashMap<>();
        paramMap.put("sp_id", sp_id);
        paramMap.put("accountID", MtNetUtil.getInstance().getAccountID());
        return CommonClient.postRequest("https://car.backend.example/service/Service_Provide/getServiceType",
                HeaderGen.gen(338), GsonUtils.gsonString(paramMap), 338);
    }

    public static JsonUtils.Result addUserServeList(String sp_id) {
        Map<String, Object> paramMap = new HashMap<>();
        paramMap.put("accountID", MtNetUtil.getInstance().getAccountID());
        paramMap.put("sp_id", sp_id);
        return CommonClient.postRequest("https://car.backend.example/service/Service_Provide/addUserServeList",
                HeaderGen.gen(339), GsonUtils.gsonString(paramMap), 339);
    }

    /**
     * Removal is keyed by service_id rather than sp_id, unlike the add call above.
     */
    public static JsonUtils.Result delUserServeList(String service_id) {
        Map<String, Object> paramMap = new HashMap<>();
        paramMap.put("accountID", MtNetUtil.getInstance().getAccountID());
        paramMap.put("service_id", service_id);
        return CommonClient.postRequest("https://car.backend.example/service/Service_Provide/delUserServeList",
                HeaderGen.gen(340), GsonUtils.gsonString(paramMap), 340);
    }

    /**
     * opt chooses which share flag changes: 1 means share_pos, and every other value, 0 or 2
     * alike, means share_way. status is sent as the int given.
     */
    public static JsonUtils.Result changeShare(int opt, int status) {
        Map<String, Object> paramMap = new HashMap<>();
        paramMap.put("accountID", MtNetUtil.getInstance().getAccountID());
        if (opt == 1) {
            paramMap.put("opt", "share_pos");
        } else {
            paramMap.put("opt", "share_way");
        }
        paramMap.put("status", status);
        return CommonClient.postRequest("https://car.backend.example/service/Recuserinfo/changeShare",
                HeaderGen.gen(324), GsonUtils.gsonString(paramMap), 324);
    }

    /**
     * The page number travels under the key const.
     */
    public static JsonUtils.Result getChatLog(int constpage) {
        Map<String, Object> paramMap = new HashMap<>();
        paramMap.put("accountID", MtNetUtil.getInstance().getAccountID());
        paramMap.put("const", constpage);
        return CommonClient.postRequest("https://car.backend.example/service/Chat/getChatLog",
                HeaderGen.gen(325), GsonUtils.gsonString(paramMap), 325);
    }

    /**
     * Paged variant with explicit page and limit, posted under code 326 to a different endpoint
     * from getChatLog.
     */
    public static JsonUtils.Result getChatLogS(int page, int limit) {
        Map<String, Object> paramMap = new HashMap<>();
        paramMap.put("accountID", MtNetUtil.getInstance().getAccountID());
        paramMap.put("page", page);
        paramMap.put("limit", limit);
        return CommonClient.postRequest("https://car.backend.example/service/Chat/getChatLogS",
                HeaderGen.gen(326), GsonUtils.gsonString(paramMap), 326);
    }

    /**
     * A GET request with no body; only the code 320 headers identify the caller.
     */
    public static JsonUtils.Result getUserInfoAll() {
        return CommonClient.getRequestWithNullBody("https://car.backend.example/service/Recuserinfo/getUserInfoAll",
                HeaderGen.gen(320), 320);
    }

    /**
     * GET variant: the current account ID is concatenated directly onto the customer_id query
     * parameter.
     */
    public static JsonUtils.Result getUserInfo() {
        Map<String, String> header = HeaderGen.gen(321);
        return CommonClient.getRequestWithNullBody("https://car.backend.example/service/Recuserinfo/getUserInfo?customer_id=" + MtNetUtil.getInstance().getAccountID(),
                header,
                321);
    }

    /**
     * A GET request with no body under code 322, like getUserInfoAll.
     */
    public static JsonUtils.Result getKefuInfoAll() {
        return CommonClient.getRequestWithNullBody("https://car.backend.example/service/Recuserinfo/getKefuInfoAll",
                HeaderGen.gen(322), 322);
    }

    /**
     * Reads one system parameter by key under code 345.
     */
    public static JsonUtils.Result getParameterValue(String key) {
        Map<String, String> header = HeaderGen.gen(345);
        Map<String, String> paramMap = new HashMap<>();
        paramMap.put("key", key);
        return CommonClient.postRequest("https://car.backend.example/api/p/system/getParameterValue",
                header, GsonUtils.gsonString(paramMap), 345);
    }

    /**
     * Sends the account, an optional location under the zero-latitude rule, and fixed channel and
     * accountType strings. Coordinates are sent as strings.
     */
    public static JsonUtils.Result getUserKfStatus() {
        Map<String, String> header = HeaderGen.gen(329);
        Map<String, String> paramMap = new HashMap<>();
        paramMap.put("accountID", MtNetUtil.getInstance().getAccountID());
        TracingGpsInfo tracingGpsInfo = TracingRoute.requestPicLocation();
        if (tracingGpsInfo.getLat() != 0) {
            paramMap.put("lon", String.valueOf(tracingGpsInfo.getLon()));
            paramMap.put("lat", String.valueOf(tracingGpsInfo.getLat()));
        }
        paramMap.put("channel", "huawei");
        paramMap.put("accountType", "6");

        return CommonClient.postRequest("https://car.backend.example/kf/channel/getUserKfStatus",
                header, GsonUtils.gsonString(paramMap), 329);
    }

    /**
     * The group_id parameter is sent under the key channel_id.
     */
    public static JsonUtils.Result getConsult(String group_id) {
        Map<String, String> header = HeaderGen.gen(333);
        Map<String, String> paramMap = new HashMap<>();
        paramMap.put("channel_id", group_id);

        return CommonClient.postRequest("https://car.backend.example/service/Channel/getConsultKF",
                header, GsonUtils.gsonString(paramMap), 333);
    }

    /**
     * The current account ID is the only field, sent under code 334.
     */
    public static JsonUtils.Result getShareStatus() {
        Map<String, String> header = HeaderGen.gen(334);
        Map<String, String> paramMap = new HashMap<>();
        paramMap.put("accountID", MtNetUtil.getInstance().getAccountID());

        return CommonClient.postRequest("https://car.backend.example/service/Recuserinfo/getShareStatus",
                header, GsonUtils.gsonString(paramMap), 334);
    }

    /**
     * Same body as getUserKfAccountID (account, optional coordinates, group_id) but a different
     * endpoint and code 328.
     */
    public static JsonUtils.Result setKfChannel(String groupId) {
        Map<String, String> header = HeaderGen.gen(328);
        Map<String, String> paramMap = new HashMap<>();
        paramMap.put("accountID", MtNetUtil.getInstance().getAccountID());
        TracingGpsInfo tracingGpsInfo = TracingRoute.requestPicLocation();
        if (tracingGpsInfo.getLat() != 0) {
            paramMap.put("lon", String.valueOf(tracingGpsInfo.getLon()));
            paramMap.put("lat", String.valueOf(tracingGpsInfo.getLat()));
        }
        paramMap.put("group_id", groupId);

        return CommonClient.postRequest("https://car.backend.example/kf/channel/setKfChannel",
                header, GsonUtils.gsonString(paramMap), 328);
    }

    /**
     * Mirrors setKfChannel, with code 330 and its own endpoint.
     */
    public static JsonUtils.Result getUserKfAccountID(String groupId) {
        Map<String, String> header = HeaderGen.gen(330);
        Map<String, String> paramMap = new HashMap<>();
        paramMap.put("accountID", MtNetUtil.getInstance().getAccountID());
        TracingGpsInfo tracingGpsInfo = TracingRoute.requestPicLocation();
        if (tracingGpsInfo.getLat() != 0) {
            paramMap.put("lon", String.valueOf(tracingGpsInfo.getLon()));
            paramMap.put("lat", String.valueOf(tracingGpsInfo.getLat()));
        }
        paramMap.put("group_id", groupId);

        return CommonClient.postRequest("https://car.backend.example/kf/channel/getUserKfAccountID",
                header, GsonUtils.gsonString(paramMap), 330);
    }

    /**
     * The only call in this group that takes both IDs from the caller rather than reading the
     * current account.
     */
    public static JsonUtils.Result setKfToGroup(String accountId, String channelId) {
        Map<String, String> header = HeaderGen.gen(327);
        Map<String, String> paramMap = new HashMap<>();
        paramMap.put("accountID", accountId);
        paramMap.put("channelID", channelId);
        return CommonClient.postRequest("https://car.backend.example/kf/channel/setKfToGroup",
                header, GsonUtils.gsonString(paramMap), 327);
    }

    /**
     * A plain GET of a URL the caller builds, with no HeaderGen headers. It returns the response
     * body as unparsed text.
     */
    public static String getWeixinUserInfo(String url) {
        return CommonClient.rawGetRequest(url);
    }

    /**
     * 检查登录是否可用
     */
    public static JsonUtils.Result checkLogin(String account, String password) {
        // The password is transformed by EncryptionUtils.password before sending, and ciphertext
        // "1" goes with it. Every password-bearing call below uses the same pairing.
        Map<String, String> header = HeaderGen.gen(104);
        Map<String, String> paramMap = new HashMap<>();
        paramMap.put("username", account);
        paramMap.put("password", EncryptionUtils.password(password));
        paramMap.put("ciphertext", "1");

        return CommonClient.postRequest("https://oauth.backend.example/api/checkLogin",
                header, GsonUtils.gsonString(paramMap), 104);
    }

    /**
     * 获取动态密码
     */
    public static JsonUtils.Result getDynamicPwd(String mobile) {
        // Requests a one-time code for mobile under code 105.
        Map<String, String> header = HeaderGen.gen(105);
        Map<String, String> paramMap = new HashMap<>();
        paramMap.put("mobile", mobile);

        return CommonClient.postRequest("https://oauth.backend.example/api/getDynamicPwd",
                header, GsonUtils.gsonString(paramMap), 105);
    }

    /**
     * 获取重置密码验证码
     */
    public static JsonUtils.Result resetPwdVerifyCode(String mobile) {
        // Same single-field body as getDynamicPwd, sent to the reset endpoint under code 106.
        Map<String, String> header = HeaderGen.gen(106);
        Map<String, String> paramMap = new HashMap<>();
        paramMap.put("mobile", mobile);

        return CommonClient.postRequest("https://oauth.backend.example/api/resetPwdVerifyCode",
                header, GsonUtils.gsonString(paramMap), 106);
    }

    /**
     * 修改账户密码
     */
    public static JsonUtils.Result updateUserPwd(String account, String password, String rePassword, String verifyCode) {
        // account goes out under the key mobile. password and rePassword are each transformed
        // separately, and verifyCode is sent unchanged.
        Map<String, String> header = HeaderGen.gen(107);
        Map<String, String> paramMap = new HashMap<>();
        paramMap.put("mobile", account);
        paramMap.put("password", EncryptionUtils.password(password));
        paramMap.put("rePassword", EncryptionUtils.password(rePassword));
        paramMap.put("verifyCode", verifyCode);
        paramMap.put("ciphertext", "1");


        return CommonClient.postRequest("https://oauth.backend.example/api/updateUserPwd",
                header, GsonUtils.gsonString(paramMap), 107);
    }

    /**
     * 修改密码
     */
    public static JsonUtils.Result changePwd(String account, String oldPassword, String newPassword, String rePassword) {
        // All three password fields pass through EncryptionUtils.password; account again travels
        // as mobile.
        Map<String, String> header = HeaderGen.gen(108);
        Map<String, String> paramMap = new HashMap<>();
        paramMap.put("mobile", account);
        paramMap.put("oldPassword", EncryptionUtils.password(oldPassword));
        paramMap.put("newPassword", EncryptionUtils.password(newPassword));
        paramMap.put("rePassword", EncryptionUtils.password(rePassword));
        paramMap.put("ciphertext", "1");


        return CommonClient.postRequest("https://oauth.backend.example/api/changePwd",
                header, GsonUtils.gsonString(paramMap), 108);
    }

    /**
     * 校验动态密码登录
     */
    public static JsonUtils.Result checkVerifyCodeLogin(String account, String verifyCode) {
        // No password is involved. source is the key from MtNetUtil, the same value registerUser
        // and wxBindMobileRegister send.
        Map<String, String> header = HeaderGen.gen(109);
        Map<String, String> paramMap = new HashMap<>();
        paramMap.put("mobile", account);
        paramMap.put("verifyCode", verifyCode);
        paramMap.put("source", MtNetUtil.getInstance().getKey());

        return CommonClient.postRequest("https://oauth.backend.example/api/checkVerifyCodeLogin",
                header, GsonUtils.gsonString(paramMap), 109);
    }

    /**
     * 注册验证码获取
     */
    public static JsonUtils.Result getRegisterVerifyCode(String account) {
        // Takes only the mobile number, sent under code 110.
        Map<String, String> header = HeaderGen.gen(110);
        Map<String, String> paramMap = new HashMap<>();
        paramMap.put("mobile", account);

        return CommonClient.postRequest("https://oauth.backend.example/api/getRegisterVerifyCode",
                header, GsonUtils.gsonString(paramMap), 110);
    }

    /**
     * 用户注册
     */
    public static JsonUtils.Result registerUser(String account, String password, String verifyCode) {
        // account is sent as username. The password is transformed with ciphertext "1", and source
        // comes from MtNetUtil.
        Map<String, String> header = HeaderGen.gen(111);
        Map<String, String> paramMap = new HashMap<>();
        paramMap.put("username", account);
        paramMap.put("password", EncryptionUtils.password(password));
        paramMap.put("verifyCode", verifyCode);
        paramMap.put("ciphertext", "1");
        paramMap.put("source", MtNetUtil.getInstance().getKey());
        return CommonClient.postRequest("https://oauth.backend.example/api/registerUser",
                header, GsonUtils.gsonString(paramMap), 111);
    }

    /**
     * Returns raw response text. count goes out as limit, and all four values are strings.
     */
    public static String getMediaIndex(String accountID, String count, String startID, String mtype) {
        Map<String, String> header = HeaderGen.gen(402);
        Map<String, String> paramMap = new HashMap<>();
        paramMap.put("accountID", accountID);
        paramMap.put("limit", count);
        paramMap.put("startID", startID);
        paramMap.put("mtype", mtype);

        return CommonClient.rawPostRequest("https://car.backend.example/api/video/getMediaIndex",
                header, GsonUtils.gsonString(paramMap), 402);
    }

    /**
     * The boxed parameters allow null, which GsonUtils then handles; mediaID is sent as mid.
     */
    public static JsonUtils.Result getVideoComments(Long mediaID, Integer limit, Integer page) {
        Map<String, String> header = HeaderGen.gen(403);
        Map<String, Object> paramMap = new HashMap<>();
        paramMap.put("mid", mediaID);
        paramMap.put("limit", limit);
        paramMap.put("page", page);

        return CommonClient.postRequest("https://car.backend.example/api/video/getMediaComment",
                header, GsonUtils.gsonString(paramMap), 403);
    }

    /**
     * isMy is always 1, so only the media ID varies.
     */
    public static JsonUtils.Result getVideoZanCount(Long mediaID) {
        Map<String, String> header = HeaderGen.gen(405);
        Map<String, Object> paramMap = new HashMap<>();
        paramMap.put("mid", mediaID);
        paramMap.put("isMy", 1);
        return CommonClient.postRequest("https://car.backend.example/api/video/getMediaZan",
                header, GsonUtils.gsonString(paramMap), 405);
    }

    /**
     * status is forwarded as given, so the caller's value decides the like state sent for this
     * media.
     */
    public static JsonUtils.Result likeVedio(Long mediaID, String accountID, Integer status) {
        Map<String, String> header = HeaderGen.gen(404);
        Map<String, Object> paramMap = new HashMap<>();
        paramMap.put("accountID", accountID);
        paramMap.put("mid", mediaID);
        paramMap.put("status", status);

        return CommonClient.postRequest("https://car.backend.example/api/video/zanMedia",
                header, GsonUtils.gsonString(paramMap), 404);
    }

    /**
     * Sends the comment with its creation time ctime and the video position cVideoTime unchanged.
     */
    public static JsonUtils.Result commentVedio(Long mediaID, Long cTime, Integer videoTime, String comment) {
        Map<String, String> header = HeaderGen.gen(406);
        Map<String, Object> paramMap = new HashMap<>();
        paramMap.put("mid", mediaID);
        paramMap.put("ctime", cTime);
        paramMap.put("cVideoTime", videoTime);
        paramMap.put("comment", comment);

        return CommonClient.postRequest("https://car.backend.example/api/video/commentMedia",
                header, GsonUtils.gsonString(paramMap), 406);
    }

    /**
     * Sends two corners of a box: la1/lo1 as lat1/lng1 and la2/lo2 as lat2/lng2. No ordering of
     * the corners is enforced here.
     */
    public static JsonUtils.Result getTrafficJamMedia(String accountID, double la1, double lo1, double la2, double lo2, int type, int limit) {
        Map<String, String> header = HeaderGen.gen(408);
        Map<String, Object> paramMap = new HashMap<>();
        paramMap.put("accountID", accountID);
        paramMap.put("lat1", la1);
        paramMap.put("lng1", lo1);
        paramMap.put("lat2", la2);
        paramMap.put("lng2", lo2);
        paramMap.put("mtype", type);
        paramMap.put("limit", limit);

        return CommonClient.postRequest("https://car.backend.example/api/traffic/getJamMedia",
                header, GsonUtils.gsonString(paramMap), 408);
    }

    /**
     * The result size goes out under count rather than limit, and startID acts as the paging
     * cursor.
     */
    public static JsonUtils.Result getTrafficJamMediaByRoad(String accountID, String roadName, long startID, double lat, double lon, int type, int limit) {
        Map<String, String> header = HeaderGen.gen(409);
        Map<String, Object> paramMap = new HashMap<>();
        paramMap.put("accountID", accountID);
        paramMap.put("lat", lat);
        paramMap.put("lng", lon);
        paramMap.put("roadName", roadName);
        paramMap.put("startID", startID);
        paramMap.put("mtype", type);
        paramMap.put("count", limit);

        return CommonClient.postRequest("https://car.backend.example/api/traffic/getJamByRoad",
                header, GsonUtils.gsonString(paramMap), 409);
    }

    /**
     * Only the media ID, as mid, under code 407.
     */
    public static JsonUtils.Result getMediaBarrage(Long mid) {
        Map<String, String> header = HeaderGen.gen(407);
        Map<String, Object> paramMap = new HashMap<>();
        paramMap.put("mid", mid);

        return CommonClient.postRequest("https://car.backend.example/api/video/getMediaBarrage",
                header, GsonUtils.gsonString(paramMap), 407);
    }

    /**
     * On the oauth host. accountID is explicit rather than read from MtNetUtil.
     */
    public static JsonUtils.Result changeMobile(String accountID, String mobile, String verifyCode) {
        Map<String, String> header = HeaderGen.gen(112);
        Map<String, String> paramMap = new HashMap<>();
        paramMap.put("accountID", accountID);
        paramMap.put("mobile", mobile);
        paramMap.put("verifyCode", verifyCode);

        return CommonClient.postRequest("https://oauth.backend.example/api/changeMobile",
                header, GsonUtils.gsonString(paramMap), 112);
    }

    /**
     * The current account ID is the only field, sent to the oauth host under code 113.
     */
    public static JsonUtils.Result isFull() {
        Map<String, String> header = HeaderGen.gen(113);
        Map<String, String> paramMap = new HashMap<>();
        paramMap.put("accountID", MtNetUtil.getInstance().getAccountID());

        return CommonClient.postRequest("https://oauth.backend.example/api/isFull",
                header, GsonUtils.gsonString(paramMap), 113);
    }

    /**
     * All four profile fields are sent as strings for the current account, so fields are not sent
     * selectively here.
     */
    public static JsonUtils.Result updateUserInfo(String cityCode, String headPic, String nickName, String sex) {
        Map<String, String> header = HeaderGen.gen(114);
        Map<String, String> paramMap = new HashMap<>();
        paramMap.put("accountID", MtNetUtil.getInstance().getAccountID());
        paramMap.put("cityCode", cityCode);
        paramMap.put("headPic", headPic);
        paramMap.put("nickName", nickName);
        paramMap.put("sex", sex);

        return CommonClient.postRequest("https://oauth.backend.example/api/updateUserInfo",
                header, GsonUtils.gsonString(paramMap), 114);
    }

    /**
     * Pairs the candidate nickname with the current account under code 115.
     */
    public static JsonUtils.Result checkNickName(String nickName) {
        Map<String, String> header = HeaderGen.gen(115);
        Map<String, String> paramMap = new HashMap<>();
        paramMap.put("accountID", MtNetUtil.getInstance().getAccountID());
        paramMap.put("nickName", nickName);

        return CommonClient.postRequest("https://oauth.backend.example/api/checkNickName",
                header, GsonUtils.gsonString(paramMap), 115);
    }

    /**
     * unionid travels as account, with accountType "5", the same type wxBindMobileRegister sends.
     */
    public static JsonUtils.Result wxCheckMoblie(String unionid) {
        Map<String, String> header = HeaderGen.gen(116);
        Map<String, String> paramMap = new HashMap<>();
        paramMap.put("account", unionid);
        paramMap.put("accountType", "5");

        return CommonClient.postRequest("https://oauth.backend.example/api/wxCheckMoblie",
                header, GsonUtils.gsonString(paramMap), 116);
    }

    /**
     * Forwards the third-party identity, tokens and expiry as strings next to the mobile number
     * and verify code. accountType is fixed at "5", and source comes from MtNetUtil.
     */
    public static JsonUtils.Result wxBindMobileRegister(String account, String mobile, String verifyCode, String nickname, String sex, String headpic, String unionid, String accessToken, String refreshToken, String accessTokenExpiration) {
        Map<String, String> header = HeaderGen.gen(117);
        Map<String, String> paramMap = new HashMap<>();
        paramMap.put("account", account);
        paramMap.put("accountType", "5");
        paramMap.put("mobile", mobile);
        paramMap.put("verifyCode", verifyCode);
        paramMap.put("nickname", nickname);
        paramMap.put("sex", sex);
        paramMap.put("headPic", headpic);
        paramMap.put("unionid", unionid);
        paramMap.put("accessToken", accessToken);
        paramMap.put("refreshToken", refreshToken);
        paramMap.put("accessTokenExpiration", accessTokenExpiration);
        paramMap.put("source", MtNetUtil.getInstance().getKey());

        return CommonClient.postRequest("https://oauth.backend.example/api/wxBindMobileRegister",
                header, GsonUtils.gsonString(paramMap), 117);
    }

    /**
     * Builds a UserInfoEntity snapshot of account, name, avatar and an optional location, and
     * nests it as an object under userInfo. Here userType comes from the caller, whereas
     * getConsultService, sendHelpMsgToNear and getUserOrderList fix it at 1.
     */
    public static JsonUtils.Result joinChannel(String channelId, int userType) {
        Map<String, String> header = HeaderGen.gen(202);
        Map<String, Object> paramMap = new HashMap<>();
        TracingGpsInfo tracingGpsInfo = TracingRoute.requestPicLocation();

        UserInfoEntity userInfoEntity = new UserInfoEntity();
        userInfoEntity.setAccountID(MtNetUtil.getInstance().getAccountID());
        userInfoEntity.setNickName(MtUserInfo.getInstance().getName());
        userInfoEntity.setHeadPic(MtUserInfo.getInstance().getImageUrl());
        if (tracingGpsInfo.getLat() != 0) {
            userInfoEntity.setLat(tracingGpsInfo.getLat());
            userInfoEntity.setLng(tracingGpsInfo.getLon());
        }
        userInfoEntity.setUserType(userType);
        paramMap.put("userInfo", userInfoEntity);
        paramMap.put("channelID", channelId);

        return CommonClient.postRequest("https://services.backend.example/api/UMsg/joinChannel",
                header, GsonUtils.gsonString(paramMap), 202);
    }

    /**
     * Sends an empty JSON object under code 203 to the services host.
     */
    public static JsonUtils.Result sendOrderMsg() {
        return CommonClient.postRequest("https://services.backend.example/api/UMsg/sendOrderMsg",
                HeaderGen.gen(203),
                GsonUtils.gsonString(new HashMap<>()),
                203);
    }

    /**
     * Same profile snapshot as joinChannel, with userType fixed at 1, plus the provider as spID.
     */
    public static JsonUtils.Result getConsultService(String spID) {
        Map<String, String> header = HeaderGen.gen(204);
        Map<String, Object> paramMap = new HashMap<>();
        TracingGpsInfo tracingGpsInfo = TracingRoute.requestPicLocation();
        UserInfoEntity userInfoEntity = new UserInfoEntity();
        userInfoEntity.setAccountID(MtNetUtil.getInstance().getAccountID());
        userInfoEntity.setNickName(MtUserInfo.getInstance().getName());
        userInfoEntity.setHeadPic(MtUserInfo.getInstance().getImageUrl());

        if (tracingGpsInfo.getLat() != 0) {
            userInfoEntity.setLat(tracingGpsInfo.getLat());
            userInfoEntity.setLng(tracingGpsInfo.getLon());
        }
        userInfoEntity.setUserType(1);

        paramMap.put("userInfo", userInfoEntity);
        paramMap.put("spID", spID);
        return CommonClient.postRequest("https://services.backend.example/api/umsg/getConsult",
                header, GsonUtils.gsonString(paramMap), 204);
    }

    /**
     * Same profile snapshot as getConsultService, plus fromUser, a fixed msgType and the target
     * channel.
     */
    public static JsonUtils.Result sendHelpMsgToNear(String digChannelID) {
        Map<String, String> header = HeaderGen.gen(205);
        Map<String, Object> paramMap = new HashMap<>();
        TracingGpsInfo tracingGpsInfo = TracingRoute.requestPicLocation();
        UserInfoEntity userInfoEntity = new UserInfoEntity();
        userInfoEntity.setAccountID(MtNetUtil.getInstance().getAccountID());
        userInfoEntity.setNickName(MtUserInfo.getInstance().getName());
        userInfoEntity.setHeadPic(MtUserInfo.getInstance().getImageUrl());

        if (tracingGpsInfo.getLat() != 0) {
            userInfoEntity.setLat(tracingGpsInfo.getLat());
            userInfoEntity.setLng(tracingGpsInfo.getLon());
        }
        userInfoEntity.setUserType(1);

        paramMap.put("fromUser", MtNetUtil.getInstance().getAccountID());
        paramMap.put("msgType", "kfNotice");
        paramMap.put("userInfo", userInfoEntity);
        paramMap.put("channelID", digChannelID);
        return CommonClient.postRequest("https://services.backend.example/api/umsg/sendHelpMsgToNear",
                header, GsonUtils.gsonString(paramMap), 205);
    }

    /**
     * First builds a flat profile map, with coordinates as strings under the zero-latitude rule,
     * then embeds it in a message envelope addressed to parentChannelID.
     */
    public static JsonUtils.Result sendChannelMsg(String orderID, String userType, String parentChannelID) {
        Map<String, String> header = HeaderGen.gen(206);
        Map<String, Object> paramMap = new HashMap<>();
        paramMap.put("accountID", MtNetUtil.getInstance().getAccountID());
        paramMap.put("nickName", MtUserInfo.getInstance().getName());
        paramMap.put("headPic", MtUserInfo.getInstance().getImageUrl());
        paramMap.put("orderID", orderID);
        TracingGpsInfo tracingGpsInfo = TracingRoute.requestPicLocation();
        if (tracingGpsInfo.getLat() != 0) {
            paramMap.put("lng", String.valueOf(tracingGpsInfo.getLon()));
            paramMap.put("lat", String.valueOf(tracingGpsInfo.getLat()));
        }
        paramMap.put("userType", userType);


        // msgObj receives paramMap.toString(), the {key=value, ...} text of the map, as a string
        // value rather than a nested object.
        Map<String, Object> msgMap = new HashMap<>();//设置订单消息
        msgMap.put("fromUser", MtNetUtil.getInstance().getAccountID());
        msgMap.put("toGroup", parentChannelID);
        msgMap.put("msgType", "kfNotice");
        msgMap.put("msgObj", paramMap.toString());

        return CommonClient.postRequest("https://services.backend.example/api/UMsg/sendChannelMsg",
                header, GsonUtils.gsonString(msgMap), 206);
    }

    /**
     * The kfID parameter is sent as channelID to the unChannel endpoint, along with the current
     * account.
     */
    public static JsonUtils.Result dissolveChannel(String kfID) {
        Map<String, String> header = HeaderGen.gen(207);
        Map<String, String> paramMap = new HashMap<>();
        paramMap.put("channelID", kfID);
        paramMap.put("accountID", MtNetUtil.getInstance().getAccountID());

        return CommonClient.postRequest("https://services.backend.example/api/UMsg/unChannel",
                header, GsonUtils.gsonString(paramMap), 207);
    }

    /**
     * Empty-object body under code 208.
     */
    public static JsonUtils.Result getIntervalTime() {
        return CommonClient.postRequest("https://services.backend.example/api/uc/getIntervalTime",
                HeaderGen.gen(208),
                GsonUtils.gsonString(new HashMap<>()),
                208);
    }

    /**
     * The profile map is serialised to a JSON string first and then stored as a string value. The
     * final body's userInfo is therefore text containing JSON, not a nested object; joinChannel,
     * by contrast, nests an object. outChannel builds the same shape.
     */
    public static JsonUtils.Result deleteChannel(String channelID, String userType) {
        Map<String, String> header = HeaderGen.gen(209);
        Map<String, String> paramMap = new HashMap<>();
        paramMap.put("accountID", MtNetUtil.getInstance().getAccountID());
        paramMap.put("nickName", MtUserInfo.getInstance().getName());
        paramMap.put("headPic", MtUserInfo.getInstance().getImageUrl());
        TracingGpsInfo tracingGpsInfo = TracingRoute.requestPicLocation();
        if (tracingGpsInfo.getLat() != 0) {
            paramMap.put("lng", String.valueOf(tracingGpsInfo.getLon()));
            paramMap.put("lat", String.valueOf(tracingGpsInfo.getLat()));
        }
        paramMap.put("userType", userType);

        Map<String, String> bodyMap = new HashMap<>();
        bodyMap.put("userInfo", GsonUtils.gsonString(paramMap));
        bodyMap.put("channelID", channelID);
        String bodyRaw = GsonUtils.gsonString(bodyMap);


        return CommonClient.postRequest("https://services.backend.example/api/umsg/delChannel",
                header, bodyRaw, 209);
    }

    /**
     * Identical body construction to deleteChannel; only the endpoint and code 210 differ.
     */
    public static JsonUtils.Result outChannel(String userType, String channelID) {
        Map<String, String> header = HeaderGen.gen(210);
        Map<String, String> paramMap = new HashMap<>();
        paramMap.put("accountID", MtNetUtil.getInstance().getAccountID());
        paramMap.put("nickName", MtUserInfo.getInstance().getName());
        paramMap.put("headPic", MtUserInfo.getInstance().getImageUrl());
        TracingGpsInfo tracingGpsInfo = TracingRoute.requestPicLocation();
        if (tracingGpsInfo.getLat() != 0) {
            paramMap.put("lng", String.valueOf(tracingGpsInfo.getLon()));
            paramMap.put("lat", String.valueOf(tracingGpsInfo.getLat()));
        }
        paramMap.put("userType", userType);

        Map<String, String> bodyMap = new HashMap<>();
        bodyMap.put("userInfo", GsonUtils.gsonString(paramMap));
        bodyMap.put("channelID", channelID);
        String bodyRaw = GsonUtils.gsonString(bodyMap);


        return CommonClient.postRequest("https://services.backend.example/api/umsg/outChannel",
                header, bodyRaw, 210);
    }

    /**
     * Each document URL is optional by emptiness: an empty string leaves its key out, but null
     * throws NullPointerException at equals. With all six empty, an empty object is sent. The
     * reply comes back as raw text, and the body is logged at debug level.
     */
    public static String addUserAuthenticationRecord(String idCardFrontUrl, String idCardBackUrl,
                                                     String drivingLicenseUrl, String drivingLicenseCopyUrl,
                                                     String vehicleLicenseUrl, String vehicleLicenseCopyUrl) {
        Map<String, String> header = HeaderGen.gen(346);
        Map<String, Object> paramMap = new HashMap<>();
        if (!idCardFrontUrl.equals("")) {
            paramMap.put("idCardFrontUrl", idCardFrontUrl);
        }
        if (!idCardBackUrl.equals("")) {
            paramMap.put("idCardBackUrl", idCardBackUrl);
        }
        if (!drivingLicenseUrl.equals("")) {
            paramMap.put("drivingLicenseUrl", drivingLicenseUrl);
        }
        if (!drivingLicenseCopyUrl.equals("")) {
            paramMap.put("drivingLicenseCopyUrl", drivingLicenseCopyUrl);
        }
        if (!vehicleLicenseUrl.equals("")) {
            paramMap.put("vehicleLicenseUrl", vehicleLicenseUrl);
        }
        if (!vehicleLicenseCopyUrl.equals("")) {
            paramMap.put("vehicleLicenseCopyUrl", vehicleLicenseCopyUrl);
        }
        String body = GsonUtils.gsonString(paramMap);
        Log.d("body", "addUserAuthenticationRecord: " + body);
        return CommonClient.rawPostRequest("https://car.backend.example/api/JM/account/addUserAuthenticationRecord",
                header, body, 346);
    }

    /**
     * Sends only channelID to the oauth host under code 118.
     */
    public static JsonUtils.Result isAuthorize(String channelId) {
        Map<String, String> header = HeaderGen.gen(118);
        Map<String, Object> paramMap = new HashMap<>();
        paramMap.put("channelID", channelId);
        String paramRaw = GsonUtils.gsonString(paramMap);
        return CommonClient.postRequest("https://oauth.backend.example/api/isAuthorize",
                header, paramRaw, 118);
    }

    /**
     * Sends the profile snapshot with userType 1 and fixed userStatus and showList values of "1".
     * Only orderStatus varies.
     */
    public static JsonUtils.Result getUserOrderList(String orderStatus) {
        Map<String, String> header = HeaderGen.gen(211);
        Map<String, Object> paramMap = new HashMap<>();
        TracingGpsInfo tracingGpsInfo = TracingRoute.requestPicLocation();
        UserInfoEntity userInfoEntity = new UserInfoEntity();
        userInfoEntity.setAccountID(MtNetUtil.getInstance().getAccountID());
        userInfoEntity.setNickName(MtUserInfo.getInstance().getName());
        userInfoEntity.setHeadPic(MtUserInfo.getInstance().getImageUrl());
        if (tracingGpsInfo.getLat() != 0) {
            userInfoEntity.setLat(tracingGpsInfo.getLat());
            userInfoEntity.setLng(tracingGpsInfo.getLon());
        }
        userInfoEntity.setUserType(1);

        paramMap.put("userInfo", userInfoEntity);
        paramMap.put("userStatus", "1");
        paramMap.put("orderStatus", orderStatus);
        paramMap.put("showList", "1");


        return CommonClient.postRequest("https://services.backend.example/api/uorder/getUserOrderList",
                header, GsonUtils.gsonString(paramMap), 211);
    }

    /**
     * Starts a live session under code 412. Every argument is sent unchanged except serviceFee,
     * which is reduced to its amount plus a fixed per-minute unit and left out when null.
     */
    public static JsonUtils.Result getLiveStream(String liveTitle, int liveType, String liveCoverUrl,
                                                 String liveBgUrl, String topic,
                                                 boolean showLoc, String locInfo, int withShoppingCart,
                                                 int maxViewerLimit, String description,
                                                 LiveListModel.ServiceFee serviceFee,
                                                 String descriptionVoiceUrl, int descriptionVoiceLength) {

        Map<String, String> header = HeaderGen.gen(412);
        Map<String, Object> paramMap = new HashMap<>();

        paramMap.put("title", liveTitle);
        paramMap.put("liveType", liveType);
        paramMap.put("liveCover", liveCoverUrl);
        paramMap.put("liveBg", liveBgUrl);
        paramMap.put("topic", topic);
        paramMap.put("showLocation", showLoc);
        paramMap.put("locInfo", locInfo);
        paramMap.put("withShoppingCart", withShoppingCart);
        if (serviceFee != null) {
            Map<String, Object> feeMap = new HashMap<>();
            feeMap.put("amount", serviceFee.amount);
            feeMap.put("timeUnit", "minute");
            paramMap.put("serviceFee", feeMap);
        }
        paramMap.put("descriptionVoiceUrl", descriptionVoiceUrl);
        paramMap.put("descriptionVoiceLength", descriptionVoiceLength);
        paramMap.put("maxViewerLimit", maxViewerLimit);
        paramMap.put("description", description);

        String body = GsonUtils.gsonString(paramMap);
        Log.d(">>>>", "body:" + body);
        return CommonClient.postRequest("https://car.backend.example/api/live/startLive",
                header, body, 412);
    }

    /**
     * keyword is left out when null or empty. withServiceFee is boxed and may be null. startTime
     * and limit page through the list.
     */
    public static JsonUtils.Result getLiveList(String getType, String keyword,
                                               Boolean withServiceFee,
                                               long startTime, int limit) {
        Map<String, String> header = HeaderGen.gen(413);
        Map<String, Object> paramMap = new HashMap<>();
        paramMap.put("getType", getType);
        if (!TextUtils.isEmpty(keyword)) {
            paramMap.put("keyword", keyword);
        }
        paramMap.put("withServiceFee", withServiceFee);
        paramMap.put("startTime", startTime);
        paramMap.put("limit", limit);
        return CommonClient.postRequest("https://car.backend.example/api/live/getLiveList",
                header, GsonUtils.gsonString(paramMap), 413);
    }

    /**
     * Ends the live identified by liveID under code 418.
     */
    public static JsonUtils.Result closeLive(String liveID) {
        Map<String, String> header = HeaderGen.gen(418);
        Map<String, Object> paramMap = new HashMap<>();
        paramMap.put("liveID", liveID);

        return CommonClient.postRequest("https://car.backend.example/api/live/closeLive",
                header, GsonUtils.gsonString(paramMap), 418);
    }

    /**
     * The name, ID number and the two image URLs go out under the short keys uname, cardid,
     * idfront and idback.
     */
    public static JsonUtils.Result certification(String name, String cardId, String frontImgUrl, String backImgUrl) {
        Map<String, String> header = HeaderGen.gen(419);
        Map<String, Object> paramMap = new HashMap<>();
        paramMap.put("uname", name);
        paramMap.put("cardid", cardId);
        paramMap.put("idfront", frontImgUrl);
        paramMap.put("idback", backImgUrl);

        return CommonClient.postRequest("https://car.backend.example/api/live/certitication",
                header, GsonUtils.gsonString(paramMap), 419);
    }

    /**
     * The array of IDs is serialised by GsonUtils as a JSON array under anchorID.
     */
    public static JsonUtils.Result getAnchorInfo(String[] anchorID) {
        Map<String, String> header = HeaderGen.gen(414);
        Map<String, Object> paramMap = new HashMap<>();
        paramMap.put("anchorID", anchorID);

        return CommonClient.postRequest("https://car.backend.example/api/live/getAnchorInfo",
                header, GsonUtils.gsonString(paramMap), 414);
    }

    /**
     * Returns a typed LiveBillListResp under code 700, with the pay-status filter and a flag
     * asking for the auto-pay configuration.
     */
    public static LiveBillListResp getLiveBillList(int payStatus, boolean withCurrentAutoPayConfig) {
        Map<String, Object> paramMap = new HashMap<>();
        paramMap.put("payStatus", payStatus);
        paramMap.put("withCurrentAutoPayConfig", withCurrentAutoPayConfig);
        String body = GsonUtils.gsonString(paramMap);

        return CommonClient.postRequest("https://car.backend.example/api/live/listLiveServiceFeeBill",
                HeaderGen.gen(700), body, 700, LiveBillListResp.class);
    }

    /**
     * Pays one bill by its int ID; the reply is parsed into BaseResp.
     */
    public static BaseResp payLiveService(int billId) {
        Map<String, Object> paramMap = new HashMap<>();
        paramMap.put("billId", billId);
        String body = GsonUtils.gsonString(paramMap);
        return CommonClient.postRequest("https://car.backend.example/api/live/payLiveServiceFee", HeaderGen.gen(700),
                body, 700, BaseResp.class);
    }

    /**
     * Sends the channel and the auto-pay flag under the key withCurrentAutoPayConfig, and parses
     * the reply into LiveBillResp.
     */
    public static LiveBillResp endLiveAndGetBill(String channelID, boolean
            includeAutoPayConfig) {
        Map<String, Object> paramMap = new HashMap<>();
        paramMap.put("channelID", channelID);
        paramMap.put("withCurrentAutoPayConfig", includeAutoPayConfig);
        String body = GsonUtils.gsonString(paramMap);
        return CommonClient.postRequest("https://car.backend.example/api/live/settleLiveServiceFeeBill",
                HeaderGen.gen(700), body, 700, LiveBillResp.class);
    }

    /**
     * Cursor paging: startTime marks where the next page begins and limit its size, for users of
     * userType in liveID.
     */
    public static JsonUtils.Result getLiveUserList(String liveID, int userType, long startTime, int limit) {
        Map<String, String> header = HeaderGen.gen(420);
        Map<String, Object> paramMap = new HashMap<>();
        paramMap.put("liveID", liveID);
        paramMap.put("userType", userType);
        paramMap.put("startTime", startTime);
        paramMap.put("limit", limit);

        return CommonClient.postRequest("https://car.backend.example/api/live/getLiveUserList",
                header, GsonUtils.gsonString(paramMap), 420);
    }

    /**
     * Android's org.json put throws for a NaN or infinite double. If latitude is NaN, the catch
     * leaves out both lat and lng, and the request is still sent with an empty object.
     */
    public static LiveWeatherInfo getCurrentWeatherByPosition(double latitude, double longitude) {
        JSONObject object = new JSONObject();
        try {
            object.put("lat", latitude);
            object.put("lng", longitude);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return CommonClient.postRequest("https://car.backend.example/api/weather/getCurrentWeatherByPosition",
                HeaderGen.gen(124), object.toString(),
                124, LiveWeatherInfo.class);
    }

    /**
     * Follows an anchor in a given live under code 421. unfollowAnchor below needs only the liveID
     * and returns BaseResp.
     */
    public static JsonUtils.Result anchorFollow(String anchorID, String liveID) {
        Map<String, String> header = HeaderGen.gen(421);
        Map<String, Object> paramMap = new HashMap<>();
        paramMap.put("anchorID", anchorID);
        paramMap.put("liveID", liveID);

        return CommonClient.postRequest("https://car.backend.example/api/live/follow",
                header, GsonUtils.gsonString(paramMap), 421);
    }

    /**
     * Takes only liveID and parses the reply into BaseResp under code 700.
     */
    public static BaseResp unfollowAnchor(String liveID) {
        Map<String, Object> paramMap = new HashMap<>();
        paramMap.put("liveID", liveID);
        String body = GsonUtils.gsonString(paramMap);
        return CommonClient.postRequest("https://car.backend.example/api/live/unFollow", HeaderGen.gen(700),
                body, 700, BaseResp.class);
    }

    /**
     * Same body as unfollowAnchor but a different endpoint.
     */
    public static BaseResp unFans(String liveID) {
        Map<String, Object> paramMap = new HashMap<>();
        paramMap.put("liveID", liveID);
        String body = GsonUtils.gsonString(paramMap);
        return CommonClient.postRequest("https://car.backend.example/api/live/unFans", HeaderGen.gen(700),
                body, 700, BaseResp.class);
    }

    /**
     * The int parameter is sent under the key returnUserCount.
     */
    public static JsonUtils.Result getLiveData(String liveID, String channelID, int includeCountryWithUserStatistics) {
        Map<String, String> header = HeaderGen.gen(417);
        Map<String, Object> paramMap = new HashMap<>();
        paramMap.put("liveID", liveID);
        paramMap.put("channelID", channelID);
        paramMap.put("returnUserCount", includeCountryWithUserStatistics);
        return CommonClient.postRequest("https://car.backend.example/api/live/getLiveData",
                header, GsonUtils.gsonString(paramMap), 417);
    }

    /**
     * Enter and exit use the same liveID and channelID body under codes 422 and 415.
     */
    public static JsonUtils.Result liveJoinRoom(String liveID, String channelID) {
        Map<String, String> header = HeaderGen.gen(422);
        Map<String, Object> paramMap = new HashMap<>();
        paramMap.put("liveID", liveID);
        paramMap.put("channelID", channelID);
        return CommonClient.postRequest("https://car.backend.example/api/live/enterLiving",
                header, GsonUtils.gsonString(paramMap), 422);
    }

    /**
     * Counterpart to liveJoinRoom, with an identical body.
     */
    public static JsonUtils.Result liveExitRoom(String liveID, String channelID) {
        Map<String, String> header = HeaderGen.gen(415);
        Map<String, Object> paramMap = new HashMap<>();
        paramMap.put("liveID", liveID);
        paramMap.put("channelID", channelID);
        return CommonClient.postRequest("https://car.backend.example/api/live/exitLiving",
                header, GsonUtils.gsonString(paramMap), 415);
    }

    /**
     * The anchorID parameter is sent under the key accountID.
     */
    public static JsonUtils.Result getAnchorAuth(String anchorID) {
        Map<String, String> header = HeaderGen.gen(424);
        Map<String, Object> paramMap = new HashMap<>();
        paramMap.put("accountID", anchorID);
        return CommonClient.postRequest("https://car.backend.example/api/live/checkAnchor",
                header, GsonUtils.gsonString(paramMap), 424);
    }

    /**
     * Sends only anchorID under code 425.
     */
    public static JsonUtils.Result getAnchorFollowStatus(String anchorID) {
        Map<String, String> header = HeaderGen.gen(425);
        Map<String, Object> paramMap = new HashMap<>();
        paramMap.put("anchorID", anchorID);
        return CommonClient.postRequest("https://car.backend.example/api/live/isFollow",
                header, GsonUtils.gsonString(paramMap), 425);
    }

    /**
     * count is sent as zanCount and text as zanText for the given live and anchor.
     */
    public static JsonUtils.Result liveAnchorPraise(String liveID, String anchorID, String text, int count) {
        Map<String, String> header = HeaderGen.gen(423);
        Map<String, Object> paramMap = new HashMap<>();
        paramMap.put("anchorID", anchorID);  // 主播ID
        paramMap.put("liveID", liveID);      // 直播ID
        paramMap.put("zanCount", count);
        paramMap.put("zanText", text); // 点赞文言
        return CommonClient.postRequest("https://car.backend.example/api/live/zan",
                header, GsonUtils.gsonString(paramMap), 423);
    }

    /**
     * Reads a live's info by liveID under code 426.
     */
    public static JsonUtils.Result getLiveDetail(String liveID) {
        Map<String, String> header = HeaderGen.gen(426);
        Map<String, Object> paramMap = new HashMap<>();
        paramMap.put("liveID", liveID);
        return CommonClient.postRequest("https://car.backend.example/api/live/getLiveInfo",
                header, GsonUtils.gsonString(paramMap), 426);
    }

    /**
     * The anchorID parameter is sent as accountID, as in getAnchorAuth.
     */
    public static JsonUtils.Result getLiving(String anchorID) {
        Map<String, String> header = HeaderGen.gen(427);
        Map<String, Object> paramMap = new HashMap<>();
        paramMap.put("accountID", anchorID);
        return CommonClient.postRequest("https://car.backend.example/api/live/isExistLiving",
                header, GsonUtils.gsonString(paramMap), 427);
    }

    /**
     * Sends liveId as liveID under code 416.
     */
    public static JsonUtils.Result reStartLive(String liveId) {
        Map<String, String> header = HeaderGen.gen(416);
        Map<String, Object> paramMap = new HashMap<>();
        paramMap.put("liveID", liveId);
        return CommonClient.postRequest("https://car.backend.example/api/live/restartLive",
                header, GsonUtils.gsonString(paramMap), 416);
    }

    /**
     * Delegates with a null channelID. org.json's put then removes that key, so the two-argument
     * form sends no channelID at all.
     */
    public static UserActiveInfo getUserActivityInfo(String targetAccountID, String liveID) {
        return getUserActivityInfo(targetAccountID, liveID, null);
    }

    public static UserActiveInfo getUserActivityInfo(String targetAccountID, String liveID, String channelID) {
        JSONObject object = new JSONObject();
        try {
            object.put("targetAccountID", targetAccountID);
            object.put("liveID", liveID);
            object.put("channelID", channelID);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Any exception thrown by the request or its parsing becomes a made-up UserActiveInfo with
        // ERRORCODE "-1" and a fixed message. Callers should therefore test ERRORCODE rather than
        // catch.
        try {
            return CommonClient.postRequest("https://car.backend.example/api/account/getUserActivityInfo",
                    HeaderGen.gen(700), object.toString(), 700, UserActiveInfo.class);
        } catch (Exception e) {
            UserActiveInfo info = new UserActiveInfo();
            info.ERRORCODE = "-1";
            info.MESSAGE = "数据错误";
            return info;
        }
    }

    /**
     * Typed response under code 700, with liveID as the only field.
     */
    public static LiveSpecialUserListResp getSpecialUserList(String liveID) {
        JSONObject object = new JSONObject();
        try {
            object.put("liveID", liveID);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return CommonClient.postRequest("https://car.backend.example/api/live/getSpecialUserList",
                HeaderGen.gen(700), object.toString(),
                700, LiveSpecialUserListResp.class);
    }

    /**
     * Asks for the latest location of accountID under code 428.
     */
    public static JsonUtils.Result getUserGPSInfo(String accountID) {
        Map<String, String> header = HeaderGen.gen(428);
        Map<String, Object> paramMap = new HashMap<>();
        paramMap.put("accountID", accountID);
        return CommonClient.postRequest("https://car.backend.example/api/account/getLatestLocation",
                header, GsonUtils.gsonString(paramMap), 428);
    }

    /**
     * Sends only liveID under code 429.
     */
    public static JsonUtils.Result updateRedBagCode(String liveID) {
        Map<String, String> header = HeaderGen.gen(429);
        Map<String, Object> paramMap = new HashMap<>();
        paramMap.put("liveID", liveID);
        return CommonClient.postRequest("https://car.backend.example/api/live/updateRedBagCode",
                header, GsonUtils.gsonString(paramMap), 429);
    }

    /**
     * The fkAddress parameter is sent under the key mac. Codes 501 to 503 make up this settings
     * group.
     */
    public static JsonUtils.Result checkFk(String fkAddress) {
        Map<String, String> header = HeaderGen.gen(501);
        Map<String, Object> paramMap = new HashMap<>();
        paramMap.put("mac", fkAddress);
        return CommonClient.postRequest("https://car.backend.example/api/setting/checkFK",
                header, GsonUtils.gsonString(paramMap), 501);
    }

    public static JsonUtils.Result getFkSetting(String fkAddress) {
        Map<String, String> header = HeaderGen.gen(502);
        Map<String, Object> paramMap = new HashMap<>();
        paramMap.put("mac", fkAddress);
        return CommonClient.postRequest("https://car.backend.example/api/setting/getFKSetting",
                header, GsonUtils.gsonString(paramMap), 502);
    }

    /**
     * The caller's string map nests unchanged under setting next to mac.
     */
    public static JsonUtils.Result saveFkSetting(String fkAddress, Map<String, String> fkFunc) {
        Map<String, String> header = HeaderGen.gen(503);
        Map<String, Object> paramMap = new HashMap<>();
        paramMap.put("mac", fkAddress);
        paramMap.put("setting", fkFunc);
        return CommonClient.postRequest("https://car.backend.example/api/setting/saveFKSetting",
                header, GsonUtils.gsonString(paramMap), 503);
    }

    /**
     * Asks accountID in liveID for a safety check, with holdTime forwarded as an int.
     */
    public static JsonUtils.Result sendSafeCheck(String liveID, String accountID, int holdTime) {
        Map<String, String> header = HeaderGen.gen(430);
        Map<String, Object> paramMap = new HashMap<>();
        paramMap.put("liveID", liveID);
        paramMap.put("accountID", accountID);
        paramMap.put("holdTime", holdTime);
        return CommonClient.postRequest("https://car.backend.example/api/live/safeCheck",
                header, GsonUtils.gsonString(paramMap), 430);
    }

    /**
     * Lists the safety checks for a live under code 431.
     */
    public static JsonUtils.Result getSafeChecks(String liveID) {
        Map<String, String> header = HeaderGen.gen(431);
        Map<String, Object> paramMap = new HashMap<>();
        paramMap.put("liveID", liveID);
        return CommonClient.postRequest("https://car.backend.example/api/live/getCheckSafeList",
                header, GsonUtils.gsonString(paramMap), 431);
    }

    /**
     * Answers a safety check. lng is sent as lon, direct as dir, desc as address, and safe as
     * checkSafe.
     */
    public static JsonUtils.Result reportLiveSafeCheck(String liveID, String checkID, int safe, double lat,
                                                       double lng, double speed, double direct, double alt, String desc) {
        Map<String, String> header = HeaderGen.gen(432);
        Map<String, Object> paramMap = new HashMap<>();
        paramMap.put("liveID", liveID);
        paramMap.put("checkSafeID", checkID);
        paramMap.put("checkSafe", safe);
        paramMap.put("lat", lat);
        paramMap.put("lon", lng);
        paramMap.put("speed", speed);
        paramMap.put("dir", direct);
        paramMap.put("alt", alt);
        paramMap.put("address", desc);
        return CommonClient.postRequest("https://car.backend.example/api/live/checkSafe",
                header, GsonUtils.gsonString(paramMap), 432);
    }

    /**
     * Identifies one check by both the live and the check ID.
     */
    public static JsonUtils.Result getSafeCheckDetail(String liveID, String checkSafeID) {
        Map<String, String> header = HeaderGen.gen(433);
        Map<String, Object> body = new HashMap<>(2);
        body.put("liveID", liveID);
        body.put("checkSafeID", checkSafeID);
        return CommonClient.postRequest("https://car.backend.example/api/live/getCheckSafeInfo",
                header, GsonUtils.gsonString(body), 433);
    }

    /**
     * accountID is sent as anchorID and type as ftype.
     */
    public static JsonUtils.Result getFansFee(String liveID, String accountID, String type) {
        Map<String, String> header = HeaderGen.gen(434);
        Map<String, Object> body = new HashMap<>(3);
        body.put("liveID", liveID);
        body.put("anchorID", accountID);
        body.put("ftype", type);
        return CommonClient.postRequest("https://car.backend.example/api/live/getFansFee",
                header, GsonUtils.gsonString(body), 434);
    }

    /**
     * Sends the autoRenewal boolean along with the live and the anchor, which is sent as anchorID.
     */
    public static JsonUtils.Result liveFans(String liveID, String accountID, boolean autoRenewal) {
        Map<String, String> header = HeaderGen.gen(435);
        Map<String, Object> body = new HashMap<>(2);
        body.put("liveID", liveID);
        body.put("anchorID", accountID);
        body.put("autoRenewal", autoRenewal);
        return CommonClient.postRequest("https://car.backend.example/api/live/fans",
                header, GsonUtils.gsonString(body), 435);
    }

    /**
     * recharge is boxed and may be null, and payPlatform is forwarded as given.
     */
    public static JsonUtils.Result userRecharge(int goodsID, String goods, Integer recharge, String payPlatform) {
        Map<String, String> header = HeaderGen.gen(436);
        Map<String, Object> body = new HashMap<>(3);
        body.put("goodsID", goodsID);
        body.put("goods", goods);
        body.put("recharge", recharge);
        body.put("payPlatform", payPlatform);
        return CommonClient.postRequest("https://car.backend.example/api/userAccount/recharge", header,
                GsonUtils.gsonString(body), 436);
    }

    /**
     * Empty-object body under code 437; the current user is identified only through the headers.
     */
    public static JsonUtils.Result getUserBalance() {
        return CommonClient.postRequest("https://car.backend.example/api/userAccount/getBalance",
                HeaderGen.gen(437),
                GsonUtils.gsonString(new HashMap<>(0)), 437);
    }

    /**
     * Sends the int platform as the only field.
     */
    public static JsonUtils.Result getRechargeInfoList(int platform) {
        Map<String, String> header = HeaderGen.gen(438);
        Map<String, Object> body = new HashMap<>(1);
        body.put("platform", platform);
        return CommonClient.postRequest("https://car.backend.example/api/userAccount/getRechargeInfoList",
                header, GsonUtils.gsonString(body), 438);
    }

    /**
     * text is sent as fansTitle.
     */
    public static JsonUtils.Result setFansTitle(String liveID, String anchorID, String text) {
        Map<String, String> header = HeaderGen.gen(439);
        Map<String, Object> body = new HashMap<>(3);
        body.put("liveID", liveID);
        body.put("anchorID", anchorID);
        body.put("fansTitle", text);
        return CommonClient.postRequest("https://car.backend.example/api/live/setFansTitle",
                header, GsonUtils.gsonString(body), 439);
    }

    /**
     * The ledian int is sent as openLedian, with accountID sent as anchorID.
     */
    public static JsonUtils.Result setLiveCoinLottery(String liveID, String accountID, int ledian) {
        Map<String, String> header = HeaderGen.gen(440);
        Map<String, Object> body = new HashMap<>(3);
        body.put("liveID", liveID);
        body.put("anchorID", accountID);
        body.put("openLedian", ledian);
        return CommonClient.postRequest("https://car.backend.example/api/live/setOpenLedian",
                header, GsonUtils.gsonString(body), 440);
    }

    /**
     * Sends only the phone number under code 441.
     */
    public static JsonUtils.Result getShopLoginToken(String phone) {
        Map<String, String> header = HeaderGen.gen(441);
        Map<String, Object> body = new HashMap<>(3);
        body.put("phone", phone);
        return CommonClient.postRequest("https://car.backend.example/api/store/getLoginToken",
                header, GsonUtils.gsonString(body), 441);
    }

    /**
     * Lists gifts for one live. giveLiveAwardGift below sends one of them by giftID.
     */
    public static JsonUtils.Result getLiveAwardGiftList(String liveID) {
        Map<String, String> header = HeaderGen.gen(442);
        Map<String, Object> body = new HashMap<>(1);
        body.put("liveID", liveID);
        return CommonClient.postRequest("https://car.backend.example/api/live/getAwardGiftList",
                header, GsonUtils.gsonString(body), 442);
    }
    
    /**
     * Sends liveID and giftID under code 443.
     */
    public static JsonUtils.Result giveLiveAwardGift(String liveID, int giftID) {
        Map<String, String> header = HeaderGen.gen(443);
        Map<String, Object> body = new HashMap<>(2);
        body.put("liveID", liveID);
        body.put("giftID", giftID);
        return CommonClient.postRequest("https://car.backend.example/api/live/award",
                header, GsonUtils.gsonString(body), 443);
    }

    /**
     * Three ranking endpoints share one body and response type. Only the URL depends on rankType.
     */
    public static LiveTodayRecordListResp liveRank(int rankType, String liveID, int offset, int limit) {
        String action;
        // rankType 1 and 2 each select their own endpoint. Every other value, 0 or 3 alike, falls
        // to the default endpoint.
        switch (rankType) {
            case 1:
                action = "https://car.backend.example/api/live/listLiveTodayOnlineRank";
                break;
            case 2:
                action = "https://car.backend.example/api/account/listLiveTodayConsumeRank";
                break;
            default:
                action = "https://car.backend.example/api/account/listTodayDrivingMileageRank";
                break;
        }
        JSONObject payload = new JSONObject();
        try {
            payload.put("liveID", liveID);
            payload.put("offset", offset);
            payload.put("limit", limit);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return CommonClient.postRequest(action, HeaderGen.gen(700), payload.toString(),
                700, LiveTodayRecordListResp.class);
    }

    /**
     * The four doubles go out under x1, x2, y1 and y2, and providerType is sent as shopType. The
     * JSON is logged before sending.
     */
    public static JsonUtils.Result getShopByRange(double x1, double x2, double y1, double y2, String providerType) {

        Map<String, String> header = HeaderGen.gen(444);
        Map<String, Object> body = new HashMap<>(5);
        body.put("x1", x1);
        body.put("x2", x2);
        body.put("y1", y1);
        body.put("y2", y2);
        body.put("shopType", providerType);

        String content = GsonUtils.gsonString(body);
        JMLog.d("shop range " + content);
        return CommonClient.postRequest("https://car.backend.example/api/shopmap/getShopByRange", header, content, 444);
    }

    /**
     * Converts the centre and both corners with GpsUtils.bd09_To_Wgs84 before sending, and adds
     * the current account ID.
     */
    public static JsonUtils.Result getShopList(LatLng location, LatLng topLeft, LatLng bottomRight) {
        Map<String, String> header = HeaderGen.gen(445);
        ShopRequest request = new ShopRequest();
        // The converter takes longitude first, and its result is read back with index 0 as
        // longitude and index 1 as latitude; the same order is kept for both corners.
        double[] pos = GpsUtils.bd09_To_Wgs84(location.longitude, location.latitude);
        request.lon = pos[0];
        request.lat = pos[1];
        request.queryType = "rectangle";
        ShopRequest.RectangleQuery queryParams = new ShopRequest.RectangleQuery();
        double[] topLeftPos = GpsUtils.bd09_To_Wgs84(topLeft.longitude, topLeft.latitude);
        queryParams.leftTopLon = topLeftPos[0];
        queryParams.leftTopLat = topLeftPos[1];
        double[] bottomRightPos = GpsUtils.bd09_To_Wgs84(bottomRight.longitude, bottomRight.latitude);
        queryParams.rightBottomLon = bottomRightPos[0];
        queryParams.rightBottomLat = bottomRightPos[1];
        request.queryParams = queryParams;
        // The query is always a rectangle, limited to 50 results sorted by recommend.
        request.limit = 50;
        request.sortType = "recommend";
        request.accountID = MtNetUtil.getInstance().getAccountID();
        return CommonClient.postRequest("https://car.backend.example/api/roadhub/shop/getShopList",
                header, GsonUtils.gsonString(request),445);

    }

    /**
     * Paged by limit and offset for one provider, with the current account added.
     */
    public static JsonUtils.Result activityUserList(String providerID, int limit, int offset) {
        Map<String, String> header = HeaderGen.gen(446);
        Map<String, Object> body = new HashMap<>(5);
        body.put("accountID", MtNetUtil.getInstance().getAccountID());
        body.put("providerID", providerID);
        body.put("limit", limit);
        body.put("offset", offset);
        return CommonClient.postRequest("https://car.backend.example/api/roadhub/activity/userList",
                header, GsonUtils.gsonString(body),446);
    }

    /**
     * Same shape as activityUserList, plus type.
     */
    public static JsonUtils.Result productUserList(String providerID, String type, int limit, int offset) {
        Map<String, String> header = HeaderGen.gen(447);
        Map<String, Object> body = new HashMap<>(5);
        body.put("accountID", MtNetUtil.getInstance().getAccountID());
        body.put("providerID", providerID);
        body.put("type", type);
        body.put("limit", limit);
        body.put("offset", offset);
        return CommonClient.postRequest("https://car.backend.example/api/roadhub/product/userList",
                header, GsonUtils.gsonString(body),447);
    }

    /**
     * providerID is sent under the key id.
     */
    public static JsonUtils.Result getUserShopInfo(String providerID) {
        Map<String, String> header = HeaderGen.gen(448);
        Map<String, Object> body = new HashMap<>(5);
        body.put("accountID", MtNetUtil.getInstance().getAccountID());
        body.put("id", providerID);
        return CommonClient.postRequest("https://car.backend.example/api/roadhub/shop/getUserShopInfo",
                header, GsonUtils.gsonString(body),448);
    }

    /**
     * Favourite and cancel share one body shape: the current account plus providerID.
     */
    public static JsonUtils.Result shopFavorite(String providerID) {
        Map<String, String> header = HeaderGen.gen(449);
        Map<String, Object> body = new HashMap<>(5);
        body.put("accountID", MtNetUtil.getInstance().getAccountID());
        body.put("providerID", providerID);
        return CommonClient.postRequest("https://car.backend.example/api/roadhub/shop/favorite", header, GsonUtils.gsonString(body),449);
    }

    /**
     * Mirrors shopFavorite under code 450.
     */
    public static JsonUtils.Result shopCancelFavorite(String providerID) {
        Map<String, String> header = HeaderGen.gen(450);
        Map<String, Object> body = new HashMap<>(5);
        body.put("accountID", MtNetUtil.getInstance().getAccountID());
        body.put("providerID", providerID);
        return CommonClient.postRequest("https://car.backend.example/api/roadhub/shop/cancelFavorite",
                header, GsonUtils.gsonString(body),450);
    }

    /**
     * Sends the code and the member type it would apply to; the untyped Result is returned.
     */
    public static JsonUtils.Result getCouponInfo(String couponCode, int memberTypeID) {
        JSONObject payload = new JSONObject();
        try {
            payload.put("couponCode", couponCode);
            payload.put("memberTypeID", memberTypeID);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        String paramRaw = payload.toString();
        return CommonClient.postRequest("https://car.backend.example/api/store/getCouponsByCode",
                HeaderGen.gen(700), paramRaw,
                700);
    }

    /**
     * couponCodes is serialised as a JSON array, and ledianAmount is forwarded as an int.
     */
    public static JsonUtils.Result vipRecharge(int memberTypeID, String[] couponCodes, String payPlatform, int ledianAmount) {
        Map<String, Object> body = new HashMap<>(5);
        body.put("memberTypeID", memberTypeID);
        body.put("couponCodes", couponCodes);
        body.put("payPlatform", payPlatform);
        body.put("ledianAmount", ledianAmount);
        String bodyRaw = GsonUtils.gsonString(body);
        return CommonClient.postRequest("https://car.backend.example/api/store/vip/createOrder",
                HeaderGen.gen(700), bodyRaw,
                700);
    }

    /**
     * Sends only orderId under code 700.
     */
    public static JsonUtils.Result getOrderStatus(String orderId) {
        JSONObject payload = new JSONObject();
        try {
            payload.put("orderId", orderId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String paramRaw = payload.toString();
        return CommonClient.postRequest("https://car.backend.example/api/store/getOrderStatus",
                HeaderGen.gen(700), paramRaw,
                700);
    }

    /**
     * The level parameter is sent as scope. getMemberTypesByCategory sends the same body and
     * returns a grouped response type.
     */
    public static MemberTypesResp getMemberTypes(String level) {
        JSONObject payload = new JSONObject();
        try {
            payload.put("scope", level);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String paramRaw = payload.toString();
        return CommonClient.postRequest("https://car.backend.example/api/store/listMemberTypes",
                HeaderGen.gen(700), paramRaw,
                700, MemberTypesResp.class);
    }

    /**
     * Same scope body as getMemberTypes, parsed into MemberTypesWithCategoryResp.
     */
    public static MemberTypesWithCategoryResp getMemberTypesByCategory(String level) {
        JSONObject payload = new JSONObject();
        try {
            payload.put("scope", level);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String paramRaw = payload.toString();
        return CommonClient.postRequest("https://car.backend.example/api/store/listMemberTypeGroupByCategory ",
                HeaderGen.gen(700),
                paramRaw, 700, MemberTypesWithCategoryResp.class);
    }

    /**
     * Sends an empty string as the body rather than an empty JSON object.
     */
    public static MemberLevelsResp getMemberLevels() {
        return CommonClient.postRequest("https://car.backend.example/api/store/listMemberTypeLv",
                HeaderGen.gen(700), "",
                700, MemberLevelsResp.class);
    }

    /**
     * The level parameter is sent as memberLv.
     */
    public static WelfareListResp getWelfareList(String level) {
        JSONObject payload = new JSONObject();
        try {
            payload.put("memberLv", level);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String paramRaw = payload.toString();
        return CommonClient.postRequest("https://car.backend.example/api/store/listMyVipClaimItem",
                HeaderGen.gen(700), paramRaw, 700, WelfareListResp.class);
    }

    /**
     * Takes a boxed Integer. A null id makes org.json remove the key, so the body is then an empty
     * object.
     */
    public static BaseResp claimVip(Integer id) {
        JSONObject payload = new JSONObject();
        try {
            payload.put("id", id);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String paramRaw = payload.toString();
        return CommonClient.postRequest("https://car.backend.example/api/store/claimMyVipItem",
                HeaderGen.gen(700), paramRaw, 700, BaseResp.class);
    }

    /**
     * Returns an untyped Result. create1yuanCoupon below sends the same body to a different
     * endpoint and returns a typed WxPayResp.
     */
    public static JsonUtils.Result createCoupon(String couponCode) {
        JSONObject payload = new JSONObject();
        try {
            payload.put("couponCode", couponCode);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String paramRaw = payload.toString();
        return CommonClient.postRequest("https://car.backend.example/api/store/createCouponCode",
                HeaderGen.gen(700), paramRaw, 700);
    }

    /**
     * Same couponCode body as createCoupon, parsed into WxPayResp.
     */
    public static WxPayResp create1yuanCoupon(String couponCode) {
        JSONObject payload = new JSONObject();
        try {
            payload.put("couponCode", couponCode);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String paramRaw = payload.toString();
        return CommonClient.postRequest("https://car.backend.example/api/store/payToCreateCouponCode",
                HeaderGen.gen(700), paramRaw,
                700, WxPayResp.class);
    }

    /**
     * inviteList and inviteListNew send identical bodies. The first returns an untyped Result; the
     * second uses another endpoint and returns a typed CouponInviteListResp.
     */
    public static JsonUtils.Result inviteList(int offset, int limit, long beginDate, long endDate) {
        JSONObject payload = new JSONObject();
        try {
            payload.put("offset", offset);
            payload.put("limit", limit);
            payload.put("beginDate", beginDate);
            payload.put("endDate", endDate);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String paramRaw = payload.toString();
        return CommonClient.postRequest("https://car.backend.example/api/store/listUserCouponUsedBy",
                HeaderGen.gen(700), paramRaw,
                700);
    }

    /**
     * Same offset, limit and date-range body as inviteList.
     */
    public static CouponInviteListResp inviteListNew(int offset, int limit, long beginDate, long endDate) {
        JSONObject payload = new JSONObject();
        try {
            payload.put("offset", offset);
            payload.put("limit", limit);
            payload.put("beginDate", beginDate);
            payload.put("endDate", endDate);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String paramRaw = payload.toString();
        return CommonClient.postRequest("https://car.backend.example/api/store/listUserCouponUsedByNew",
                HeaderGen.gen(700), paramRaw,
                700, CouponInviteListResp.class);
    }

    /**
     * Sends an empty string as the body under code 700.
     */
    public static JsonUtils.Result myCoupon() {
        return CommonClient.postRequest("https://car.backend.example/api/store/listUserCouponCodes",
                HeaderGen.gen(700), "",
                700);
    }

    /**
     * Reads one system parameter by key under code 700; unlike getParameterValue, it uses a
     * different endpoint.
     */
    public static JsonUtils.Result getUserAgreement(String key) {
        JSONObject payload = new JSONObject();
        try {
            payload.put("key", key);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String paramRaw = payload.toString();
        return CommonClient.postRequest("https://car.backend.example/api/getSysParameter",
                HeaderGen.gen(700), paramRaw,
                700);
    }

    /**
     * The amount is an int, and the platform is fixed to one string value.
     */
    public static BaseResp withdraw(int amount) {
        JSONObject payload = new JSONObject();
        try {
            payload.put("amount", amount);
            payload.put("platform", "wx");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String paramRaw = payload.toString();
        return CommonClient.postRequest("https://car.backend.example/api/store/withdrawCouponProject",
                HeaderGen.gen(700), paramRaw,
                700, BaseResp.class);
    }

    /**
     * Builds the JSON by string concatenation. Because year is an int, the text is always a valid
     * number literal; for example, 12 gives {"year":12}.
     */
    public static WithdrawRecordResp withdrawList(int year) {
        String paramRaw = "{\"year\":"+year+"}";
        return CommonClient.postRequest("https://car.backend.example/api/store/getWithdrawReportForms",
                HeaderGen.gen(700), paramRaw,
                700, WithdrawRecordResp.class);
    }

    /**
     * Sends openid and unionid in lower case with the target account on the oauth host under code
     * 124. The header map is logged before sending.
     */
    public static BaseResp bindWechat(String openID, String unionID, String targetAccountID) {
        JSONObject payload = new JSONObject();
        try {
            payload.put("openid", openID);
            payload.put("unionid", unionID);
            payload.put("targetAccountID", targetAccountID);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Log.d(">>>>", "header:" + HeaderGen.gen(124));
        return CommonClient.postRequest("https://oauth.backend.example/api/wxBindAccountRegister",
                HeaderGen.gen(124),
                payload.toString(),
                124, BaseResp.class);
    }

    /**
     * The accountID parameter is sent as userAccountID.
     */
    public static LiveProductListResp getLiveProductList(String accountID) {
        JSONObject payload = new JSONObject();
        try {
            payload.put("userAccountID", accountID);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return CommonClient.postRequest("https://car.backend.example/api/store/listUserSpreadProducts",
                HeaderGen.gen(700), payload.toString(),
                700, LiveProductListResp.class);
    }

    /**
     * The long category is sent as cate_id.
     */
    public static SelectProductListResp getAllNotMyProductList(long cateId) {
        JSONObject payload = new JSONObject();
        try {
            payload.put("cate_id", cateId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return CommonClient.postRequest("https://car.backend.example/api/store/listMyUnSpreadProducts",
                HeaderGen.gen(700), payload.toString(),
                700, SelectProductListResp.class);
    }

    /**
     * Copies each id into a JSON array under crmebProductIds. An empty list sends an empty array,
     * and a null list throws NullPointerException at forEach.
     */
    public static BaseResp addMyProducts(List<Long> ids) {
        JSONObject payload = new JSONObject();
        JSONArray array  = new JSONArray();
        ids.forEach(id -> array.put(id));
        try {
            payload.put("crmebProductIds", array);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return CommonClient.postRequest("https://car.backend.example/api/store/addMySpreadProducts",
                HeaderGen.gen(700), payload.toString(),
                700, BaseResp.class);
    }

    /**
     * Same body shape as addMyProducts, with a one-element array.
     */
    public static BaseResp deleteMyProducts(long id) {
        JSONObject payload = new JSONObject();
        JSONArray array  = new JSONArray();
        array.put(id);
        try {
            payload.put("crmebProductIds", array);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return CommonClient.postRequest("https://car.backend.example/api/store/removeMySpreadProducts",
                HeaderGen.gen(700), payload.toString(),
                700, BaseResp.class);
    }

    /**
     * Sends an empty string as the body; the reply is parsed into ProductCateResp.
     */
    public static ProductCateResp getCateList() {
        return CommonClient.postRequest("https://car.backend.example/api/store/listProductCategories",
                HeaderGen.gen(700), "",
                700, ProductCateResp.class);
    }

    /**
     * Both geographic filters are optional objects. keyword and level are strings that org.json
     * drops when null.
     */
    public static SevereWeatherListResp getSevereWeatherList(SevereWeatherListResp.Position positionReq,
                                                             SevereWeatherListResp.Rectangle rectangleReq,
                                                             String keyword, String level) {
        JSONObject payload = new JSONObject();
        try {
            JSONObject position = new JSONObject();
            // position is attached only when positionReq is non-null, and rectangle likewise
            // below. Passing both sends both filters, and passing neither sends neither.
            if (positionReq != null){
                position.put("lat", positionReq.lat);
                position.put("lng", positionReq.lng);
                position.put("radius", positionReq.radius);
                payload.put("position", position);
            }
            JSONObject rectangle = new JSONObject();
            if (rectangleReq != null){
                rectangle.put("minLat", rectangleReq.minLat);
                rectangle.put("maxLat", rectangleReq.maxLat);
                rectangle.put("minLng", rectangleReq.minLng);
                rectangle.put("maxLng", rectangleReq.maxLng);
                payload.put("rectangle", rectangle);
            }
            payload.put("keyword", keyword);
            payload.put("level", level);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return CommonClient.postRequest("https://car.backend.example/api/weather/listWeatherWarnings",
                HeaderGen.gen(124), payload.toString(),
                124, SevereWeatherListResp.class);
    }

    /**
     * Sends an empty string as the body, parsed into UserCoinResp.
     */
    public static UserCoinResp getUserCoin() {
        return CommonClient.postRequest("https://car.backend.example/api/store/getUserCoin",
                HeaderGen.gen(700), "",
                700, UserCoinResp.class);
    }

    /**
     * Untyped, with an empty string body. getGlobalSettingNew below adds the account and returns a
     * typed response.
     */
    public static JsonUtils.Result getGlobalSetting() {
        return CommonClient.postRequest("https://car.backend.example/api/setting/clientGlobalSetting",
                HeaderGen.gen(124),
                "", 124);
    }

    /**
     * Sends the current account ID under code 124 and parses the reply into GlobalSettingResp.
     */
    public static GlobalSettingResp getGlobalSettingNew() {
        JSONObject payload = new JSONObject();
        try {
            payload.put("accountID", MtNetUtil.getInstance().getAccountID());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return CommonClient.postRequest("https://car.backend.example/api/setting/clientGlobalSettingNew",
                HeaderGen.gen(124),
                payload.toString(), 124,
                GlobalSettingResp.class);
    }

    /**
     * Sends only couponCode, parsed into BaseResp.
     */
    public static BaseResp bindUserSpreadByCouponCode(String couponCode) {
        JSONObject payload = new JSONObject();
        try {
            payload.put("couponCode", couponCode);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return CommonClient.postRequest("https://car.backend.example/api/account/bindUserSpreadByCouponCode",
                HeaderGen.gen(700), payload.toString(),
                700, BaseResp.class);
    }

    /**
     * isPrivate is sent as a JSON boolean under private. leagueID is the same fixed value that
     * channelInfo and listChannel use.
     */
    public static ChannelResp createChannel(String channelName,
                                            String channelPic,
                                            String password,
                                            String introduce,
                                            boolean isPrivate
                                            ) {
        JSONObject payload = new JSONObject();
        try {
            payload.put("channelName", channelName);
            payload.put("channelPic", channelPic);
            payload.put("password", password);
            payload.put("introduce", introduce);
            payload.put("private", isPrivate);
            payload.put("leagueID", 10000000);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return CommonClient.postRequest("https://car.backend.example/api/channel/createChannel",
                HeaderGen.gen(700), payload.toString(), 700, ChannelResp.class);
    }

    /**
     * Unlike createChannel, this sends neither channelPic nor leagueID.
     */
    public static ChannelResp modifyChannel(String channelId,
                                            String channelName,
                                            String password,
                                            String introduce,
                                            boolean isPrivate
                                            ) {
        JSONObject payload = new JSONObject();
        try {
            payload.put("channelName", channelName);
            payload.put("channelID", channelId);
            payload.put("password", password);
            payload.put("introduce", introduce);
            payload.put("private", isPrivate);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return CommonClient.postRequest("https://car.backend.example/api/channel/modifyChannel",
                HeaderGen.gen(700), payload.toString(), 700, ChannelResp.class);
    }

    /**
     * createdAccountId is sent as creatorAccountID. A null value or keyword makes org.json leave
     * that key out.
     */
    public static ChannelListResp listChannel(String params,
                                              int offset,
                                              int limit,
                                              String createdAccountId
    ) {
        JSONObject payload = new JSONObject();
        try {
            payload.put("leagueID", 10000000);
            payload.put("keyword", params);
            payload.put("offset", offset);
            payload.put("limit", limit);
            payload.put("creatorAccountID", createdAccountId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return CommonClient.postRequest("https://car.backend.example/api/channel/listChannel",
                HeaderGen.gen(700), payload.toString(), 700, ChannelListResp.class);
    }

    /**
     * Keyword and paging only; no leagueID or creator.
     */
    public static ChannelListResp myFavoriteChannels(String params,
                                              int offset,
                                              int limit
    ) {
        JSONObject payload = new JSONObject();
        try {
            payload.put("keyword", params);
            payload.put("offset", offset);
            payload.put("limit", limit);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return CommonClient.postRequest("https://car.backend.example/api/channel/listMyCollectedChannel",
                HeaderGen.gen(700), payload.toString(), 700, ChannelListResp.class);
    }

    /**
     * Paging only, via offset and limit.
     */
    public static ChannelListResp recommendChannels(
            int offset,
            int limit
    ) {
        JSONObject payload = new JSONObject();
        try {
            payload.put("offset", offset);
            payload.put("limit", limit);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return CommonClient.postRequest("https://car.backend.example/api/channel/listRecommendedChannel",
                HeaderGen.gen(700), payload.toString(), 700, ChannelListResp.class);
    }

    /**
     * favorChannel, unfavorChannel and isFavorChannel all send just channelID; the last is parsed
     * into BaseBooleanResp.
     */
    public static BaseResp favorChannel(String channelID) {
        JSONObject payload = new JSONObject();
        try {
            payload.put("channelID", channelID);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return CommonClient.postRequest("https://car.backend.example/api/channel/collectChannel",
                HeaderGen.gen(700), payload.toString(), 700, BaseResp.class);
    }

    /**
     * Same body as favorChannel, sent to the cancel endpoint.
     */
    public static BaseResp unfavorChannel(String channelID) {
        JSONObject payload = new JSONObject();
        try {
            payload.put("channelID", channelID);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return CommonClient.postRequest("https://car.backend.example/api/channel/cancelCollectChannel",
                HeaderGen.gen(700), payload.toString(), 700, BaseResp.class);
    }

    /**
     * followUser, unfollowUser and followInfo all send only targetAccountID and differ in endpoint
     * and response type.
     */
    public static BaseResp followUser(String targetAccountID) {
        JSONObject payload = new JSONObject();
        try {
            payload.put("targetAccountID", targetAccountID);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return CommonClient.postRequest("https://car.backend.example/api/account/followUser",
                HeaderGen.gen(700), payload.toString(), 700, BaseResp.class);
    }

    /**
     * Same body as followUser, sent to the unfollow endpoint.
     */
    public static BaseResp unfollowUser(String targetAccountID) {
        JSONObject payload = new JSONObject();
        try {
            payload.put("targetAccountID", targetAccountID);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return CommonClient.postRequest("https://car.backend.example/api/account/unFollowUser",
                HeaderGen.gen(700), payload.toString(), 700, BaseResp.class);
    }

    /**
     * Parsed into FollowResp.
     */
    public static FollowResp followInfo(String targetAccountID) {
        JSONObject payload = new JSONObject();
        try {
            payload.put("targetAccountID", targetAccountID);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return CommonClient.postRequest("https://car.backend.example/api/account/getUserFlowInfo",
                HeaderGen.gen(700), payload.toString(), 700, FollowResp.class);
    }

    /**
     * Parsed into BaseBooleanResp.
     */
    public static BaseBooleanResp isFavorChannel(String channelID) {
        JSONObject payload = new JSONObject();
        try {
            payload.put("channelID", channelID);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return CommonClient.postRequest("https://car.backend.example/api/channel/isCollectedChannel",
                HeaderGen.gen(700), payload.toString(), 700, BaseBooleanResp.class);
    }

    /**
     * Fixed at offset 0 and limit 200, so it never asks for users beyond the first 200.
     */
    public static ChannelOnlineListResp channelOnline(String channelID) {
        JSONObject payload = new JSONObject();
        try {
            payload.put("channelID", channelID);
            payload.put("offset", 0);
            payload.put("limit", 200);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return CommonClient.postRequest("https://car.backend.example/api/channel/listChannelOnlineUser",
                HeaderGen.gen(700), payload.toString(), 700, ChannelOnlineListResp.class);
    }

    /**
     * Sends an empty string as the body, parsed into PostTypeListResp.
     */
    public static PostTypeListResp getPostTypeList() {
        return CommonClient.postRequest("https://car.backend.example/api/posting/getPostingTypeList",
                HeaderGen.gen(700), "",
                700, PostTypeListResp.class);
    }
    
    /**
     * postingType is sent as type, with limit and offset.
     */
    public static PostListResp getPostList(String postingType, int offset, int limit) {
        JSONObject payload = new JSONObject();
        try {
            payload.put("type", postingType);
            payload.put("limit", limit);
            payload.put("offset", offset);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return CommonClient.postRequest("https://car.backend.example/api/posting/getPostingListByType",
                HeaderGen.gen(700), payload.toString(),
                700, PostListResp.class);
    }

    /**
     * Sends the current account under code 124, like getGlobalSettingNew.
     */
    public static HomeQuickAccessListResp homeQuickAccessListResp() {
        JSONObject payload = new JSONObject();
        try {
            payload.put("accountID", MtNetUtil.getInstance().getAccountID());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return CommonClient.postRequest("https://car.backend.example/api/setting/listHomepageQuickAccessArea",
                HeaderGen.gen(124),
                payload.toString(), 124, HomeQuickAccessListResp.class);
    }

    /**
     * mType is sent as muse and channelId as liveID. A null mType makes org.json leave muse out.
     */
    public static UserSharedMediaListResp userSharedMediaList(
            Integer mType,
            String channelId,
            int offset,
            int limit
    ) {
        JSONObject payload = new JSONObject();
        try {
            payload.put("muse", mType);
            payload.put("liveID", channelId);
            payload.put("limit", limit);
            payload.put("offset", offset);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return CommonClient.postRequest("https://car.backend.example/api/live/listUserSharedMedia",
                HeaderGen.gen(700), payload.toString(), 700, UserSharedMediaListResp.class);
    }

    /**
     * Deletes by mediaRelationId, the record ID rather than the media ID.
     */
    public static BaseResp deleteUserSharedMedia(
            int mediaRelationId
    ) {
        JSONObject payload = new JSONObject();
        try {
            payload.put("mediaRelationId", mediaRelationId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return CommonClient.postRequest("https://car.backend.example/api/live/deleteUserSharedMedia",
                HeaderGen.gen(700), payload.toString(), 700, BaseResp.class);
    }

    /**
     * msg is sent as text and url as imageUrl, and holdTime is forwarded as an int.
     */
    public static BaseResp sendImage(
            String liveID,
            String url,
            String msg,
            int holdTime
    ) {
        JSONObject payload = new JSONObject();
        try {
            payload.put("liveID", liveID);
            payload.put("imageUrl", url);
            payload.put("text", msg);
            payload.put("holdTime", holdTime);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return CommonClient.postRequest("https://car.backend.example/api/live/sendImage",
                HeaderGen.gen(700), payload.toString(), 700, BaseResp.class);
    }

    /**
     * Modifies the caller's lotteryReq before serialising it: channelID and businessID are both
     * set to channelID, and the anchor flag is set. The caller's object keeps these values after
     * the call.
     */
    public static LotteryAddResp addBonus(
            LotteryReq lotteryReq,
            String channelID,
            boolean isAnchor
    ) {
        lotteryReq.setChannelID(channelID);
        lotteryReq.setBusinessID(channelID);
        lotteryReq.setAnchor(isAnchor);
        String payload = GsonUtils.gsonString(lotteryReq);
        Log.d(">>>>", "lotteryReq:" + payload);
        return CommonClient.postRequest("https://car.backend.example/api/bonus/add",
                HeaderGen.gen(700), payload, 700, LotteryAddResp.class);
    }

    /**
     * Same body and endpoint as imBonusGrab, but under code 700 with a typed LotteryGrabResp.
     */
    public static LotteryGrabResp grabBonus(
            int bonusID
    ) {
        JSONObject payload = new JSONObject();
        try {
            payload.put("bonusID", bonusID);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return CommonClient.postRequest("https://car.backend.example/api/bonus/grab",
                HeaderGen.gen(700), payload.toString(), 700, LotteryGrabResp.class);
    }

    /**
     * Every boxed filter is optional, because a null value makes org.json remove its key. Names
     * change on the way out: channelID becomes liveID, lotteryId becomes bonusID, fromId becomes
     * accountID, lotteryType becomes bonusType, the times become dateFrom and dateTo, and isAward
     * becomes isLucky.
     */
    public static LotteryRecordListResp listBonus(
            String channelID,
            Integer lotteryId,
            String fromId,
            String anchorId,
            String lotteryType,
            Long beginTime,
            Long endTime,
            Boolean isAward,
            int offset,
            int limit
    ) {
        JSONObject payload = new JSONObject();
        try {
            payload.put("liveID", channelID);
            payload.put("bonusID", lotteryId);
            payload.put("accountID", fromId);
            payload.put("anchorID", anchorId);
            payload.put("bonusType", lotteryType);
            payload.put("dateFrom", beginTime);
            payload.put("dateTo", endTime);
            payload.put("isLucky", isAward);
            payload.put("offset", offset);
            payload.put("limit", limit);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return CommonClient.postRequest("https://car.backend.example/api/bonus/drawRecord/list",
                HeaderGen.gen(700), payload.toString(), 700, LotteryRecordListResp.class);
    }

    /**
     * accountID is sent as createdMan. Null filters are left out as in listBonus.
     */
    public static LotteryRecordListResp listLotteryBonus(String channelID,
                                                         String accountID,
                                                         String type,
                                                         Long beginTime,
                                                         Long endTime,
                                                         int offset,
                                                         int limit) {
        JSONObject payload = new JSONObject();
        try {
            payload.put("liveID", channelID);
            payload.put("createdMan", accountID);
            payload.put("type", type);
            payload.put("dateFrom", beginTime);
            payload.put("dateTo", endTime);
            payload.put("offset", offset);
            payload.put("limit", limit);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return CommonClient.postRequest("https://car.backend.example/api/bonus/list",
                HeaderGen.gen(700), payload.toString(), 700, LotteryRecordListResp.class);
    }

    /**
     * scope is wrapped in a one-element array, so "a" is sent as ["a"]. type is sent as prizeType.
     */
    public static LotteryProductListResp listPresent(String type,
                                                    String source,
                                                    String scope,
                                                    int offset,
                                                    int limit) {
        Map<String, Object> map = new HashMap<>();
        map.put("scope", new String[]{scope});
        map.put("prizeType", type);
        map.put("offset", offset);
        map.put("limit", limit);
        map.put("source", source);
        String payload = GsonUtils.gsonString(map);
        return CommonClient.postRequest("https://car.backend.example/api/bonus/present/list",
                HeaderGen.gen(700), payload, 700, LotteryProductListResp.class);
    }

    /**
     * The int id is sent under the key bonsRecordID.
     */
    public static LotteryResp bonusDetail(
            int id
    ) {
        JSONObject payload = new JSONObject();
        try {
            payload.put("bonsRecordID", id);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return CommonClient.postRequest("https://car.backend.example/api/bonus/drawRecord/detail",
                HeaderGen.gen(700), payload.toString(), 700, LotteryResp.class);
    }

    /**
     * Sends the anchor ID and the accountInfoFlag boolean, parsed into AnchorBalanceResp.
     */
    public static AnchorBalanceResp getAnchorBalance(String accountID, boolean accountInfoFlag) {
        JSONObject payload = new JSONObject();
        try {
            payload.put("anchorID", accountID);
            payload.put("accountInfoFlag", accountInfoFlag);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return CommonClient.postRequest("https://car.backend.example/api/anchor/allowance/get",
                HeaderGen.gen(700), payload.toString(),
                700, AnchorBalanceResp.class);
    }

    /**
     * Here limit comes before offset in the signature, the reverse of getSendImageList.
     * anchorBalanceList(id, s, e, 20, 0) sends limit 20 and offset 0.
     */
    public static AnchorBalanceListResp anchorBalanceList(String accountID, Long startTime, Long endTime,
                                                          int limit, int offset) {
        JSONObject payload = new JSONObject();
        try {
            payload.put("anchorID", accountID);
            payload.put("from", startTime);
            payload.put("to", endTime);
            payload.put("limit", limit);
            payload.put("offset", offset);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return CommonClient.postRequest("https://car.backend.example/api/anchor/allowance/list",
                HeaderGen.gen(700), payload.toString(),
                700, AnchorBalanceListResp.class);
    }

    /**
     * Offset comes before limit here, so getSendImageList(ch, s, e, 20, 0) sends offset 20 and
     * limit 0. The channelID parameter is sent as liveID.
     */
    public static SendImageListResp getSendImageList(String channelID, Long startTime, Long endTime,
                                                          int offset, int limit) {
        JSONObject payload = new JSONObject();
        try {
            payload.put("liveID", channelID);
            payload.put("from", startTime);
            payload.put("to", endTime);
            payload.put("limit", limit);
            payload.put("offset", offset);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return CommonClient.postRequest("https://car.backend.example/api/live/listSendImageHistory",
                HeaderGen.gen(700), payload.toString(),
                700, SendImageListResp.class);
    }

    /**
     * The channel is sent as liveID. turnplateGrab below uses the same body for the grab endpoint.
     */
    public static TurnplateListResp turnplateList(
            String channelID
    ) {
        JSONObject payload = new JSONObject();
        try {
            payload.put("liveID", channelID);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return CommonClient.postRequest("https://car.backend.example/api/bonus/detailForTurntable",
                HeaderGen.gen(700), payload.toString(), 700, TurnplateListResp.class);
    }

    /**
     * Same body as turnplateList, parsed into TurnplateDetail.
     */
    public static TurnplateDetail turnplateGrab(
            String channelID
    ) {
        JSONObject payload = new JSONObject();
        try {
            payload.put("liveID", channelID);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return CommonClient.postRequest("https://car.backend.example/api/bonus/grabForTurntable",
                HeaderGen.gen(700), payload.toString(), 700, TurnplateDetail.class);
    }

    /**
     * Sends an empty string as the body, parsed into WechatInfoResp.
     */
    public static WechatInfoResp getVipCustomerServiceConfig() {
        return CommonClient.postRequest("https://car.backend.example/api/store/getVipCustomerServiceConfig",
                HeaderGen.gen(700), "",
                700, WechatInfoResp.class);
    }

    /**
     * Sends an empty string as the body, parsed into HomeAdvResp.
     */
    public static HomeAdvResp getHomepageData() {
        return CommonClient.postRequest("https://car.backend.example/api/homepage/getHomepageData",
                HeaderGen.gen(700), "",
                700, HomeAdvResp.class);
    }

    /**
     * A GET request with query parameters through RequestParams; no HeaderGen headers are built
     * for it.
     */
    public static HomeAdvResp.MiniVersionResp getMiniVersion(String appID) {
        RequestParams paramMap = new RequestParams();
        paramMap.put("appID", appID);
        paramMap.put("accountID", MtNetUtil.getInstance().getAccountID());
        return CommonClient.getRequestWithParam("https://car.backend.example/update/checkMiniVersion",
                paramMap, 700, HomeAdvResp.MiniVersionResp.class);
    }

    /**
     * id is sent as style, alongside fixed type and source strings and the caller's
     * businessParams.
     */
    public static AdvUtil.AdvClickResp advClick(String id, String businessParams) {
        JSONObject payload = new JSONObject();
        try {
            payload.put("style", id);
            payload.put("type", "csj");
            payload.put("businessParams", businessParams);
            payload.put("source", "CYRIDOR");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return CommonClient.postRequest("https://car.backend.example/api/advClick/reward/add",
                HeaderGen.gen(700), payload.toString(), 700, AdvUtil.AdvClickResp.class);
    }

    /**
     * ecpm is a double. If it is NaN or infinite, put throws, the catch skips it, and source is
     * also never set, so the request goes out with only id, videoEvent and callBackResult.
     */
    public static AdvUtil.AdvRecordResp advRecord(int id, String callBackEvent, String callBackResult, double ecpm) {
        JSONObject payload = new JSONObject();
        try {
            payload.put("id", id);
            payload.put("videoEvent", callBackEvent);
            payload.put("callBackResult", callBackResult);
            payload.put("ecpm", ecpm);
            payload.put("source", "CYRIDOR");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return CommonClient.postRequest("https://car.backend.example/api/advClick/reward/recordCallBack",
                HeaderGen.gen(700), payload.toString(), 700, AdvUtil.AdvRecordResp.class);
    }

    /**
     * Null times make org.json leave dateFrom or dateTo out. liveId and channel are sent as liveID
     * and channelID.
     */
    public static VoteListResp listVotes(String liveId,
                                         String channel,
                                         Long startTime,
                                         Long endTime,
                                         int offset,
                                         int limit
    ) {
        JSONObject payload = new JSONObject();
        try {
            payload.put("liveID", liveId);
            payload.put("channelID", channel);
            payload.put("dateFrom", startTime);
            payload.put("dateTo", endTime);
            payload.put("offset", offset);
            payload.put("limit", limit);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return CommonClient.postRequest("https://car.backend.example/api/vote/list",
                HeaderGen.gen(700), payload.toString(), 700, VoteListResp.class);

    }

    /**
     * The caller's VoteAddReq is serialised whole by GsonUtils.
     */
    public static VoteAddResp addVote(VoteAddReq reqBody) {
        String payload = GsonUtils.gsonString(reqBody);
        return CommonClient.postRequest("https://car.backend.example/api/vote/add",
                HeaderGen.gen(700), payload, 700, VoteAddResp.class);
    }

    /**
     * optionContent is sent as content under the given vote and question.
     */
    public static OptionAddResp addVoteOption(int voteID, int questionID, String optionContent) {
        JSONObject payload = new JSONObject();
        try {
            payload.put("voteID", voteID);
            payload.put("questionID", questionID);
            payload.put("content", optionContent);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return CommonClient.postRequest("https://car.backend.example/api/vote/option/add",
                HeaderGen.gen(700), payload.toString(), 700, OptionAddResp.class);
    }

    /**
     * Sends only optionID, parsed into BaseResp.
     */
    public static BaseResp startVoteOption(int optionID) {
        JSONObject payload = new JSONObject();
        try {
            payload.put("optionID", optionID);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return CommonClient.postRequest("https://car.backend.example/api/vote/option/send",
                HeaderGen.gen(700), payload.toString(), 700, BaseResp.class);
    }

    /**
     * Paged by offset and limit for one vote.
     */
    public static QuestionDetailResp voteDetail(int voteID, int offset, int limit) {
        JSONObject payload = new JSONObject();
        try {
            payload.put("voteID", voteID);
            payload.put("offset", offset);
            payload.put("limit", limit);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return CommonClient.postRequest("https://car.backend.example/api/vote/detail",
                HeaderGen.gen(700), payload.toString(), 700, QuestionDetailResp.class);
    }

    /**
     * Collects each option's ID into optionIDs. The first page is always requested, at offset 0
     * with limit 20, and an empty list sends an empty array.
     */
    public static OptionResultResp voteOptionResult(List<Option> options) {
        JSONObject payload = new JSONObject();
        JSONArray array = new JSONArray();
        options.forEach(option -> array.put(option.getId()));
        try {
            payload.put("optionIDs", array);
            payload.put("offset", 0);
            payload.put("limit", 20);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return CommonClient.postRequest("https://car.backend.example/api/vote/record/list",
                HeaderGen.gen(700), payload.toString(), 700, OptionResultResp.class);
    }

    /**
     * Wraps the single answer in a one-element answerList.
     */
    public static BaseResp voteOptionAgreeOrNot(OptionAgree optionAgree) {
        Map<String, List<OptionAgree>> map = new HashMap<>();
        List<OptionAgree> list = new ArrayList<>();
        list.add(optionAgree);
        map.put("answerList", list);
        return CommonClient.postRequest("https://car.backend.example/api/vote/option/vote",
                HeaderGen.gen(700), GsonUtils.gsonString(map), 700, BaseResp.class);
    }

    /**
     * Sends an empty string as the body, parsed into LiveMyPushListResp.
     */
    public static LiveMyPushListResp listMyPushLive() {
        return CommonClient.postRequest("https://car.backend.example/api/privateLive/listMyPushPrivateLive",
                HeaderGen.gen(700), "",
                700, LiveMyPushListResp.class);
    }

    /**
     * Sends only channelID, parsed into FleetReceivedNavigationResp.
     */
    public static FleetReceivedNavigationResp listMyReceivedNavigationTarget(String channelID) {
        JSONObject payload = new JSONObject();
        try {
            payload.put("channelID", channelID);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return CommonClient.postRequest("https://car.backend.example/api/channel/listMyReceivedNavigationTarget",
                HeaderGen.gen(700), payload.toString(), 700, FleetReceivedNavigationResp.class);
    }
}
