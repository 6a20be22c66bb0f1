/*
 * Receives events from the chat socket connection and turns them into calls on the app's managers.
 * Connection state changes are reported to SocketStatusManager under the "chat" key. onConnected
 * also loads the radio list over HTTP and sends the start-up instructions, registering each
 * tracked request id before it is sent: own user info if it is missing locally, friend and group
 * lists on first start, and offline messages. onCmd splits raw command strings into CmdArray or
 * MsgArray for the instruction handlers. onMsg first drops messages from the current account, then
 * parses the JSON payload into a BaseInfo wrapper chosen by the type string and forwards it to
 * ChannelManager, RadioManager, QNManager or another sink, with checkParam as the shared guard for
 * group-bound types.
 */
package com.cyridor.library.yun.net.socket;

import android.util.Log;

import com.google.gson.reflect.TypeToken;
import com.cyridor.library.StringUtils;
import com.cyridor.library.log.JMLog;
import com.cyridor.library.profile.MtNetUtil;
import com.cyridor.library.yun.AppProfile;
import com.cyridor.library.yun.MirrtalkIO;
import com.cyridor.library.yun.PersistenceProfile;
import com.cyridor.library.yun.channel.ChannelManager;
import com.cyridor.library.yun.channel.QNManager;
import com.cyridor.library.yun.channel.RadioManager;
import com.cyridor.library.yun.net.http.request.NetWrapper;
import com.cyridor.library.yun.net.http.response.RadioList;
import com.cyridor.library.yun.net.socket.data.chat.Action;
import com.cyridor.library.yun.net.socket.data.chat.BaseInfo;
import com.cyridor.library.yun.net.socket.data.chat.C2C;
import com.cyridor.library.yun.net.socket.data.chat.CCount;
import com.cyridor.library.yun.net.socket.data.chat.CallIn;
import com.cyridor.library.yun.net.socket.data.chat.CloseChannel;
import com.cyridor.library.yun.net.socket.data.chat.GiftInfo;
import com.cyridor.library.yun.net.socket.data.chat.GroupNoticeInfo;
import com.cyridor.library.yun.net.socket.data.chat.GroupTextInfo;
import com.cyridor.library.yun.net.socket.data.chat.GroupUpdateInfo;
import com.cyridor.library.yun.net.socket.data.chat.GroupVoiceInfo;
import com.cyridor.library.yun.net.socket.data.chat.IntercomData;
import com.cyridor.library.yun.net.socket.data.chat.IntercomLockAndUnlock;
import com.cyridor.library.yun.net.socket.data.chat.LiveCheckSignModel;
import com.cyridor.library.yun.net.socket.data.chat.LiveFollowModel;
import com.cyridor.library.yun.net.socket.data.chat.LiveGiftModel;
import com.cyridor.library.yun.net.socket.data.chat.LiveTopMsgModel;
import com.cyridor.library.yun.net.socket.data.chat.LiveZanModel;
import com.cyridor.library.yun.net.socket.data.chat.Lottery;
import com.cyridor.library.yun.net.socket.data.chat.LotteryV2;
import com.cyridor.library.yun.net.socket.data.chat.MyGps;
import com.cyridor.library.yun.net.socket.data.chat.PokeInfo;
import com.cyridor.library.yun.net.socket.data.chat.PrivateLivePushModel;
import com.cyridor.library.yun.net.socket.data.chat.RedCodeInfo;
import com.cyridor.library.yun.net.socket.data.chat.RedPocketBagInfo;
import com.cyridor.library.yun.net.socket.data.chat.RoadInfo;
import com.cyridor.library.yun.net.socket.data.chat.RoadInfoInvalid;
import com.cyridor.library.yun.net.socket.data.chat.SendImageInfo;
import com.cyridor.library.yun.net.socket.data.chat.SendWelcome;
import com.cyridor.library.yun.net.socket.data.chat.SosInfo;
import com.cyridor.library.yun.net.socket.data.chat.TableScreen;
import com.cyridor.library.yun.net.socket.data.chat.TopToastNotice;
import com.cyridor.library.yun.net.socket.data.chat.UserSharedMedia;
import com.cyridor.library.yun.net.socket.data.chat.UserStateInfo;
import com.cyridor.library.yun.net.socket.data.chat.WarningSign;
import com.cyridor.library.yun.net.socket.data.chat.ZanInfo;
import com.cyridor.library.yun.net.socket.data.chat.send.CallState;
import com.cyridor.library.yun.net.socket.data.chat.send.NavigationInfo;
import com.cyridor.library.yun.net.socket.status.CmdArray;
import com.cyridor.library.yun.net.socket.status.CmdInstructionHandler;
import com.cyridor.library.yun.net.socket.status.MsgArray;
import com.cyridor.library.yun.net.socket.status.MsgInstructionHandler;
import com.cyridor.library.yun.net.socket.status.SocketStatusManager;
import com.cyridor.library.yun.web.WebMessage;

import java.util.List;

import org.cyridor.commonlibrary.json.GsonUtils;
import org.cyridor.commonlibrary.json.JsonUtils;
import org.cyridor.commonlibrary.net.UrlConstant;
import org.cyridor.hello.MtApplication;
import org.cyridor.hello.fleet.model.FleetMsg;
import org.cyridor.hello.imchat.database.database.ImManager;
import org.cyridor.hello.liveV2.model.VoteMessage;
import org.cyridor.hello.report.ErrReportUtils;
import org.cyridor.hello.util.NotificationHelper;

/**
 * Holds no fields besides constants, so every piece of session state touched by these callbacks
 * lives in the singletons it calls.
 */
public class ChatSocketImpl implements SocketCallback {

    /**
     * This is a regex rather than a literal because String.split treats its argument as a regular
     * expression; a bare "|" is an empty alternation and would split between every character.
     * onCmd uses it for non-shielded commands, so "HEAD|BODY" gives ["HEAD", "BODY"].
     */
    public static final String DELIMITER_VERTICAL = "\\|";
    /**
     * Separator for shielded commands in onCmd; any colon inside a field also splits it, so
     * "a:b:c" yields three elements.
     */
    public static final String DELIMITER_COLON = ":";
    /**
     * onMsg compares these type keys with equals against its type argument, case-sensitively. The
     * string value is what is matched, not the constant name, so ROAD_INFO_INVALID matches
     * "recall" and VOTE matches "doVote". Changing a value changes which messages are handled;
     * renaming a constant does not.
     */
    private static final String ACTION = "action";
    private static final String ROAD_INFO = "roadInfo";
    private static final String ROAD_INFO_INVALID = "recall";
    private static final String ZAN = "zan";
    private static final String C2C = "c2c";
    private static final String GROUP_VOICE = "groupVoice";
    private static final String GROUP_MAP = "groupMap";
    private static final String GROUP_PIC = "groupPic";
    private static final String CCOUNT = "ccount";
    private static final String GROUP_TEXT = "groupText";
    private static final String CHAT_STATE = "chatState";
    private static final String LOTTERY = "lottery";
    private static final String MYGPS = "mygps";
    private static final String USER_STATE = "userState";
    private static final String POKE = "poke";
    private static final String LIVE_TOP_MSG = "liveTop";
    private static final String VOTE = "doVote";
    private static final String GROUP_NOTICE = "groupNotice";
    private static final String GIFT_INFO = "giftinfo";
    private static final String CALL_STATE = "callstate";
    private static final String CALL_IN = "callin";
    private static final String QN_NOTICE = "qnNotice";
    private static final String TOP_TOAST_NOTICE = "topToastNotice";
    private static final String GROUP_UPDATE = "groupUpdate";
    private static final String SEND_IMAGE = "sendImage";
    private static final String DRAW_RESULT = "drawResult";
    private static final String RED_POCKET = "bonusRedPocketStart";
    private static final String BAG = "bonusBagStart";
    private static final String USER_SHARED_MEDIA = "userSharedMedia";
    private static final String INTERCOM_DATA = "intercomData";
    private static final String INTERCOM_LOCKED = "intercomLocked";
    private static final String INTERCOM_UNLOCKED = "intercomUnlocked";
    private static final String SEND_WELCOME = "sendWelcome";
    private static final String TABLE_SCREEN = "tableScreen";
    private static final String CLOSE_CHANNEL = "closeChannel";
    private static final String SOS = "sos";
    private static final String LIVE_RED_BAG_CODE = "redCode";
    /**
     * Feeds payloads are not parsed into a BaseInfo; onMsg hands the raw string to
     * WebMessage.getAroundMessage.
     */
    private static final String FEEDS = "feeds";
    private static final String LIVE_GIFT = "livegift";
    private static final String LIVE_FOLLOW = "follow";
    private static final String LIVE_ZAN = "livezan";
    private static final String LIVE_CHECK_SIGN = "checkSign";
    /**
     * Unlike the other keys this one is capitalized, so only the exact text "GroupVideoInfo"
     * matches, and a matching message is only logged.
     */
    private static final String GROUP_VIDEO_INFO = "GroupVideoInfo";
    private static final String WARNING_SIGN = "warningSign";
    private static final String CALL_USER_JOIN_CHANNEL = "callUserJoinChannel";
    private static final String PRE_CALL_PRIVATE_LIVE_PUSH = "pre_call_private_live_push";
    private static final String START_PRIVATE_LIVE_PUSH = "startPrivateLivePush";//推流
    private static final String STOP_PRIVATE_LIVE_PUSH = "stopPrivateLivePush";//断流
    private static final String FLEET_NAVI = "navigationTarget";

    /**
     * Every status call in this class uses the same "chat" key, so changing it in one place alone
     * would split this connection's state across two entries.
     */
    @Override
    public void onConnecting() {
        SocketStatusManager.getInstance().setConnecting("chat");
    }

    @Override
    public void onConnected() {
        // Connected status is set first, so the status manager already reports the link as up
        // while the radio-list request below runs.
        SocketStatusManager.getInstance().setConnected("chat");
        // init radio channel
        JsonUtils.Result radioListResult = NetWrapper.syncRequest(UrlConstant.TYPE_GET_RADIO_LIST);
        // Code "0" is success, with msg holding the JSON list; "-1" is logged as a network failure
        // and any other code as a generic error. In the failure cases, and when the list parses to
        // null or empty, RadioManager.init is not called, so radio channels keep whatever state
        // they had.
        if ("0".equals(radioListResult.code)) {
            List<RadioList> radioLists = GsonUtils.jsonToList(radioListResult.msg, RadioList.class);
            if (radioLists != null && !radioLists.isEmpty()) {
                RadioManager.getInstance().init(radioLists);
            }
        } else if ("-1".equals(radioListResult.code))
            JMLog.e("init radio err, cause network");
        else
            JMLog.e("init radio err");
        // hasItem returns 0 when the local contact table has no row for the current account id,
        // and only then is the account's own user info requested. Unlike the requests below, its
        // uuid is not registered with setInitAndReceiving.
        if (ImManager.getInstance().getDb().contactDao().hasItem(MtNetUtil.getInstance().getAccountID()) == 0) {
            AppProfile.getInstance().send(Instruction.userInfo(MtNetUtil.getInstance().getAccountID(), StringUtils.getUUID(), null));
        }
        // This runs before any setInitAndReceiving call below, so the ids registered for this
        // connection are not removed by the clear.
        SocketStatusManager.getInstance().clearList("chat");
        // Friend and group lists are requested only when isFirstTimeStart reports true. Each
        // request gets its own fresh uuid, registered with setInitAndReceiving before the send so
        // the reply can be matched to a registered id. The local variable is reused for the second
        // id.
        if (PersistenceProfile.getInstance().isFirstTimeStart()) {
            String uuid = StringUtils.getUUID();
            SocketStatusManager.getInstance().setInitAndReceiving("chat", uuid);
            AppProfile.getInstance().send(Instruction.friendList(MtNetUtil.getInstance().getAccountID(), uuid));
            uuid = StringUtils.getUUID();
            SocketStatusManager.getInstance().setInitAndReceiving("chat", uuid);
            AppProfile.getInstance().send(Instruction.listGroup(uuid));
        }
        // The offline-message request is sent on every connect, after the optional list requests,
        // with the argument -1.0 and its own registered uuid.
        String uuid = StringUtils.getUUID();
        SocketStatusManager.getInstance().setInitAndReceiving("chat", uuid);
        AppProfile.getInstance().send(Instruction.offMsg(-1.0, uuid));
    }

    /**
     * Reconnecting and disconnecting are reported only as status changes; no registered ids are
     * cleared here, because clearList runs on the next onConnected.
     */
    @Override
    public void onReconnecting() {
        SocketStatusManager.getInstance().setReconnecting("chat");
    }

    @Override
    public void onDisconnect() {
        SocketStatusManager.getInstance().setDisconnected("chat");
    }

    /**
     * Only two groups of codes are handled. A general response whose msg parses with code "0"
     * passes its msg to RadioManager.interruptCount, and the relogin, account and user/channel
     * errors are forwarded unchanged to MirrtalkIO.error. Every other code is ignored.
     */
    @Override
    public void onErr(int errCode, String msg) {
        switch (errCode) {
            case AliveSocket.TYPE_GENERAL_RESP:

                // msg is parsed as a result envelope; a result with any code other than "0" is
                // dropped without logging.
                JsonUtils.Result result = JsonUtils.getResult(msg);
                if (result.code.equals("0")) {
                    RadioManager.getInstance().interruptCount(result.msg);
                }

                break;
            // These six codes share one handler through case fall-through; a code added here
            // reaches MirrtalkIO.error together with the original message.
            case AliveSocket.TYPE_RELOGIN:
            case AliveSocket.TYPE_ACCOUNT_EXCEPTION:
            case AliveSocket.CB_NO_THIS_USER:
            case AliveSocket.CB_ERR_MSG_TOKEN:
            case AliveSocket.CB_USER_IS_OFFLINE:
            case AliveSocket.CB_NO_USER_IN_THIS_CHANNEL:
                MirrtalkIO.error(errCode, msg);
                break;
            default:
                break;
        }
    }

    /**
     * Shielded commands are colon-separated and become a CmdArray; other commands are
     * pipe-separated and become a MsgArray built from the first two fields. In both paths
     * RelationshipChange.checkIfContinue runs after the instruction handler has parsed the
     * command, using the msg id read from the built array.
     */
    @Override
    public void onCmd(String cmd, boolean isShield) {
        JMLog.d("rec im : " + cmd);
        Log.d(">>>>","cmd:"+cmd);
        if (isShield) {
            String[] arrays = cmd.split(DELIMITER_COLON);
            // CmdArray.Build receives all colon-separated fields as they are; which index carries
            // which value is decided by CmdArray, not here.
            CmdArray cmdArray = new CmdArray.Build().array(arrays).build();
            CmdInstructionHandler.getInstance().parse(cmdArray);
            RelationshipChange.getInstance().checkIfContinue(cmdArray.getMsgId());
        } else {
            String[] arrays = cmd.split(DELIMITER_VERTICAL);
            // A command with fewer than two fields is dropped silently. Fields after index 1 are
            // ignored, so "H|B|X" is handled as header "H" and body "B".
            if (arrays.length >= 2) {
                MsgArray msgArray = new MsgArray.Build().header(arrays[0]).body(arrays[1]).build();
                MsgInstructionHandler.getInstance().parse(msgArray);
                RelationshipChange.getInstance().checkIfContinue(msgArray.getMsgId());
            }
        }
    }

    /**
     * Dispatches one pushed message by its type string, and the order of steps matters. The
     * envelope sender filter runs first, then the body-level sender checks, then one else-if chain
     * picks at most one handler. A type matching no branch is ignored without logging.
     */
    @Override
    public void onMsg(String type, String from, String msg) {

        // Drops a message whose from equals the current account id unless its type is one of the
        // exempt types listed here; an empty or null from always passes. For example, type "c2c"
        // from the own account returns here, while "zan" from the own account continues to its
        // handler.
        if (!ROAD_INFO.equals(type)
                && !ROAD_INFO_INVALID.equals(type)
                && !ZAN.equals(type)
                && !GROUP_VOICE.equals(type)
                && !LOTTERY.equals(type)
                && !GROUP_TEXT.equals(type)
                && !POKE.equals(type)
                && !TABLE_SCREEN.equals(type)
                && !CLOSE_CHANNEL.equals(type)
                && !LIVE_RED_BAG_CODE.equals(type)
                && !LIVE_FOLLOW.equals(type)
                && !LIVE_ZAN.equals(type)
                && !LIVE_CHECK_SIGN.equals(type)
                && !LIVE_GIFT.equals(type)
                && !SEND_IMAGE.equals(type)
                && !DRAW_RESULT.equals(type)
                && !SEND_WELCOME.equals(type)
                && !INTERCOM_LOCKED.equals(type)
                && !INTERCOM_UNLOCKED.equals(type)
                && !LIVE_TOP_MSG.equals(type)
                && !RED_POCKET.equals(type)
                && !StringUtils.isEmpty(from)
                && from.equals(MtNetUtil.getInstance().getAccountID())) {
            // A dropped own message is only logged at debug level; nothing else records it.
            JMLog.d("myself msg");
            return;
        }

        // ignore group voice
        if (USER_STATE.equals(type)) {
            BaseInfo<GroupVoiceInfo> info = GsonUtils.getGson().fromJson(msg, new TypeToken<BaseInfo<GroupVoiceInfo>>() {
            }.getType());
            if (!StringUtils.isEmpty(info.fromUser) && info.fromUser.equals(MtNetUtil.getInstance().getAccountID())) {
                JMLog.d("ignore voice");
                return;
            }
        }
        // For groupPic, groupMap and chatState, the body's fromUser is checked in addition to the
        // envelope's from, and a match with the own account returns early.
        if (GROUP_PIC.equals(type)) {
            BaseInfo<GroupVoiceInfo> info = GsonUtils.getGson().fromJson(msg, new TypeToken<BaseInfo<GroupVoiceInfo>>() {
            }.getType());
            if (!StringUtils.isEmpty(info.fromUser) && info.fromUser.equals(MtNetUtil.getInstance().getAccountID())) {
                JMLog.d("ignore voice");
                return;
            }
        } else if (GROUP_MAP.equals(type)) {
            BaseInfo<GroupVoiceInfo> info = GsonUtils.getGson().fromJson(msg, new TypeToken<BaseInfo<GroupVoiceInfo>>() {
            }.getType());
            if (!StringUtils.isEmpty(info.fromUser) && info.fromUser.equals(MtNetUtil.getInstance().getAccountID())) {
                JMLog.d("ignore voice");
                return;
            }
        } else if (CHAT_STATE.equals(type)) {
            BaseInfo<GroupVoiceInfo> info = GsonUtils.getGson().fromJson(msg, new TypeToken<BaseInfo<GroupVoiceInfo>>() {
            }.getType());
            if (!StringUtils.isEmpty(info.fromUser) && info.fromUser.equals(MtNetUtil.getInstance().getAccountID())) {
                JMLog.d("ignore voice");
                return;
            }
        } else if (TOP_TOAST_NOTICE.equals(type)) {
            // No checkParam here: the notice needs no groupID, only the wrapper, msgObj and extra.
            // The notification type is the uniapp enum name upper-cased, so "UNIAPP" is passed.
            JMLog.d("T: " + TOP_TOAST_NOTICE);
            BaseInfo<TopToastNotice> info = GsonUtils.getGson().fromJson(msg, new TypeToken<BaseInfo<TopToastNotice>>() {
            }.getType());
            // The notification uses the "im" channel, an empty title, and msgObj.path with
            // extra.params and extra.page from the payload. A notice without them shows nothing.
            if (info != null && info.msgObj != null && info.msgObj.extra != null)
            NotificationHelper.sendNotification(
                    MtApplication.getInstance(),
                    "im",
                    "",
                    GsonUtils.gsonString(info.msgObj.extra.params),
                    ErrReportUtils.Type.uniapp.name().toUpperCase(),
                    info.msgObj.path,
                    info.msgObj.extra.page
            );
        } else if (MYGPS.equals(type)) {
            JMLog.d("T: " + MYGPS);
            BaseInfo<MyGps> info = GsonUtils.getGson().fromJson(msg, new TypeToken<BaseInfo<MyGps>>() {
            }.getType());
            // checkParam requires a non-null msgObj and a non-empty groupID; a payload that fails
            // is logged under the "mygps" tag and not dispatched. The same guard applies to every
            // branch below that calls it.
            if (checkParam(info, MYGPS)) {
                ChannelManager.getInstance().myGps(info);
            }
        } else if (USER_STATE.equals(type)) {
            JMLog.d("T: " + USER_STATE);
            BaseInfo<UserStateInfo> info = GsonUtils.getGson().fromJson(msg, new TypeToken<BaseInfo<UserStateInfo>>() {
            }.getType());
            if (checkParam(info, USER_STATE)) {
                ChannelManager.getInstance().userState(info);
            }
        } else if (GROUP_VOICE.equals(type)) {
            JMLog.d("T: " + GROUP_VOICE);
            BaseInfo<GroupVoiceInfo> info = GsonUtils.getGson().fromJson(msg, new TypeToken<BaseInfo<GroupVoiceInfo>>() {
            }.getType());
            if (checkParam(info, GROUP_VOICE)) {
                ChannelManager.getInstance().groupVoice(info);
            }
        } else if (GROUP_TEXT.equals(type)) {
            JMLog.d("T: " + GROUP_TEXT);
            Log.d(">>>>","group text:"+msg);
            BaseInfo<GroupTextInfo> info = GsonUtils.getGson().fromJson(msg, new TypeToken<BaseInfo<GroupTextInfo>>() {
            }.getType());
            if (checkParam(info, GROUP_TEXT)) {
                ChannelManager.getInstance().groupText(info);
            }
        } else if (C2C.equals(type)) {
            JMLog.d("T: " + C2C);
            BaseInfo<C2C> info = GsonUtils.getGson().fromJson(msg, new TypeToken<BaseInfo<C2C>>() {
            }.getType());
            // Direct messages skip checkParam, so no groupID is required and the parsed wrapper is
            // passed to ChannelManager.c2c as it is.
            ChannelManager.getInstance().c2c(info);
        } else if (CCOUNT.equals(type)) {
            JMLog.d("T: " + CCOUNT);
            BaseInfo<CCount> info = GsonUtils.getGson().fromJson(msg, new TypeToken<BaseInfo<CCount>>() {
            }.getType());
            if (checkParam(info, CCOUNT)) {
                ChannelManager.getInstance().ccount(info);
            }
        } else if (ROAD_INFO.equals(type)) {
            JMLog.d("T: " + ROAD_INFO);
            BaseInfo<RoadInfo> info = GsonUtils.getGson().fromJson(msg, new TypeToken<BaseInfo<RoadInfo>>() {
            }.getType());
            // For road info the full raw payload is also logged at info level, in addition to the
            // debug tag line above.
            JMLog.i("T: " + msg);
            if (checkParam(info, ROAD_INFO)) {
                RadioManager.getInstance().roadInfo(info);
            }
        } else if (ROAD_INFO_INVALID.equals(type)) {
            JMLog.d("T: " + ROAD_INFO_INVALID);
            BaseInfo<RoadInfoInvalid> info = GsonUtils.getGson().fromJson(msg, new TypeToken<BaseInfo<RoadInfoInvalid>>() {
            }.getType());
            if (checkParam(info, ROAD_INFO_INVALID)) {
                RadioManager.getInstance().roadInfoInvalid(info);
            }
        } else if (FEEDS.equals(type)) {
            JMLog.d("T: " + FEEDS);
            WebMessage.getInstance().getAroundMessage(msg);
        } else if (ZAN.equals(type)) {
            JMLog.d("T: " + ZAN);
            BaseInfo<ZanInfo> info = GsonUtils.getGson().fromJson(msg, new TypeToken<BaseInfo<ZanInfo>>() {
            }.getType());
            if (checkParam(info, ZAN)) {
                // RadioManager sees the like first. When interruptZan returns true it has taken
                // the message and ChannelManager.zan is skipped; otherwise the channel handler
                // receives it.
                if (RadioManager.getInstance().interruptZan(info)) {
                    return;
                }
                ChannelManager.getInstance().zan(info);
            }
        } else if (SEND_IMAGE.equals(type)) {
            JMLog.d("T: " + SEND_IMAGE);
            Log.d(">>>>","SEND_IMAGE 1111");
            BaseInfo<SendImageInfo> info = GsonUtils.getGson().fromJson(msg, new TypeToken<BaseInfo<SendImageInfo>>() {
            }.getType());
            if (checkParam(info, SEND_IMAGE)) {
                ChannelManager.getInstance().sendImage(info);
            }
        } else if (USER_SHARED_MEDIA.equals(type)) {
            JMLog.d("T: " + USER_SHARED_MEDIA);
            BaseInfo<UserSharedMedia> info = GsonUtils.getGson().fromJson(msg, new TypeToken<BaseInfo<UserSharedMedia>>() {
            }.getType());
            if (checkParam(info, USER_SHARED_MEDIA)) {
                ChannelManager.getInstance().userSharedMedia(info);
            }
        } else if (INTERCOM_LOCKED.equals(type)) {
            JMLog.d("T: " + INTERCOM_LOCKED);
            // Locked and unlocked messages share the IntercomLockAndUnlock model; only the
            // ChannelManager method differs.
            BaseInfo<IntercomLockAndUnlock> info = GsonUtils.getGson().fromJson(msg, new TypeToken<BaseInfo<IntercomLockAndUnlock>>() {
            }.getType());
            if (checkParam(info, INTERCOM_LOCKED)) {
                ChannelManager.getInstance().intercomLocked(info);
            }
        } else if (INTERCOM_UNLOCKED.equals(type)) {
            JMLog.d("T: " + INTERCOM_UNLOCKED);
            BaseInfo<IntercomLockAndUnlock> info = GsonUtils.getGson().fromJson(msg, new TypeToken<BaseInfo<IntercomLockAndUnlock>>() {
            }.getType());
            if (checkParam(info, INTERCOM_UNLOCKED)) {
                ChannelManager.getInstance().intercomUnlock(info);
            }
        } else if (INTERCOM_DATA.equals(type)) {
            JMLog.d("T: " + INTERCOM_DATA);
            BaseInfo<IntercomData> info = GsonUtils.getGson().fromJson(msg, new TypeToken<BaseInfo<IntercomData>>() {
            }.getType());
            if (checkParam(info, INTERCOM_DATA)) {
                ChannelManager.getInstance().intercomData(info);
            }
        } else if (SEND_WELCOME.equals(type)) {
            JMLog.d("T: " + SEND_WELCOME);
            BaseInfo<SendWelcome> info = GsonUtils.getGson().fromJson(msg, new TypeToken<BaseInfo<SendWelcome>>() {
            }.getType());
            if (checkParam(info, SEND_WELCOME)) {
                ChannelManager.getInstance().sendWelcome(info);
            }
        } else if (POKE.equals(type)) {
            JMLog.d("T: " + POKE);
            BaseInfo<PokeInfo> info = GsonUtils.getGson().fromJson(msg, new TypeToken<BaseInfo<PokeInfo>>() {
            }.getType());
            if (checkParam(info, POKE)) {
                ChannelManager.getInstance().poke(info);
            }
        } else if (LIVE_TOP_MSG.equals(type)) {
            Log.d(">>>>","live top msg:"+msg);
            BaseInfo<LiveTopMsgModel> info = GsonUtils.getGson().fromJson(msg, new TypeToken<BaseInfo<LiveTopMsgModel>>() {
            }.getType());
            if(checkParam(info,LIVE_TOP_MSG)){
                ChannelManager.getInstance().liveTopMsg(info);
            }
        } else if (VOTE.equals(type)) {
            Log.d(">>>>","live vote");
            BaseInfo<VoteMessage> info = GsonUtils.getGson().fromJson(msg, new TypeToken<BaseInfo<VoteMessage>>() {
            }.getType());
            if(checkParam(info,VOTE)){
                ChannelManager.getInstance().liveVote(info);
            }
        } else if (GROUP_NOTICE.equals(type)) {
            JMLog.d("T: " + GROUP_NOTICE);
            BaseInfo<GroupNoticeInfo> info = GsonUtils.getGson().fromJson(msg, new TypeToken<BaseInfo<GroupNoticeInfo>>() {
            }.getType());
            if (checkParam(info, GROUP_NOTICE)) {
                ChannelManager.getInstance().groupNotice(info);
            }
        } else if (GIFT_INFO.equals(type)) {
            JMLog.d("T: " + GIFT_INFO);
            BaseInfo<GiftInfo> info = GsonUtils.getGson().fromJson(msg, new TypeToken<BaseInfo<GiftInfo>>() {
            }.getType());
            if (checkParam(info, GIFT_INFO)) {
                ChannelManager.getInstance().giftInfo(info);
            }
        } else if (CALL_STATE.equals(type)) {
            JMLog.d("T: " + CALL_STATE);
            BaseInfo<CallState> info = GsonUtils.getGson().fromJson(msg, new TypeToken<BaseInfo<CallState>>() {
            }.getType());
            // Call state and incoming call payloads skip checkParam. They need only the wrapper
            // and msgObj, not a groupID, and go to QNManager rather than ChannelManager.
            if (info == null || info.msgObj == null) {
                JMLog.w("callstate : null msg");
                return;
            }
            QNManager.getInstance().callState(info);
        } else if (CALL_IN.equals(type)) {
            JMLog.d("T: " + CALL_IN);
            BaseInfo<CallIn> info = GsonUtils.getGson().fromJson(msg, new TypeToken<BaseInfo<CallIn>>() {
            }.getType());
            if (info == null || info.msgObj == null) {
                JMLog.w("callin : null msg");
                return;
            }
            QNManager.getInstance().qnchat(info);
        } else if (LOTTERY.equals(type)) {
            JMLog.d("T: " + LOTTERY);
            BaseInfo<Lottery> info = GsonUtils.getGson().fromJson(msg, new TypeToken<BaseInfo<Lottery>>() {
            }.getType());
            if (checkParam(info, LOTTERY)) {
                ChannelManager.getInstance().lottery(info);
            }
        } else if (DRAW_RESULT.equals(type)) {
            Log.d(">>>>","msg: DRAW_RESULT："+msg);
            BaseInfo<LotteryV2> info = GsonUtils.getGson().fromJson(msg, new TypeToken<BaseInfo<LotteryV2>>() {
            }.getType());
            // Only the wrapper is null-checked here, so a draw result with a null msgObj or no
            // groupID still reaches ChannelManager.draw.
            if(info!=null)
                ChannelManager.getInstance().draw(info);
        } else if (RED_POCKET.equals(type)) {
            Log.d(">>>>","msg: RED_POCKET："+msg);
            BaseInfo<RedPocketBagInfo> info = GsonUtils.getGson().fromJson(msg, new TypeToken<BaseInfo<RedPocketBagInfo>>() {
            }.getType());
            // bonusID is read only after msgObj is known to be present; a missing body is logged
            // to logcat and not dispatched.
            if(info == null || info.msgObj == null){
                Log.d(">>>>","msg null");
            }else{
                Log.d(">>>>","msg not null "+info.msgObj.bonusID);
                ChannelManager.getInstance().redPocket(info);
            }
        }else if(BAG.equals(type)){
            // Uses the same RedPocketBagInfo model as the red pocket start, but only the wrapper
            // is null-checked before ChannelManager.bag.
            BaseInfo<RedPocketBagInfo> info = GsonUtils.getGson().fromJson(msg, new TypeToken<BaseInfo<RedPocketBagInfo>>() {
            }.getType());
            if(info!=null)
                ChannelManager.getInstance().bag(info);
        }else if (GROUP_UPDATE.equals(type)) {
            JMLog.d("T: " + GROUP_UPDATE);
            BaseInfo<GroupUpdateInfo> info = GsonUtils.getGson().fromJson(msg, new TypeToken<BaseInfo<GroupUpdateInfo>>() {
            }.getType());
            // Group updates skip checkParam; a non-null wrapper is enough to reach
            // ChannelManager.groupUpdate.
            if (info != null) {
                ChannelManager.getInstance().groupUpdate(info);
            }
        } else if (GROUP_VIDEO_INFO.equals(type)) {
            JMLog.d("T: " + GROUP_VIDEO_INFO);
        } else if (TABLE_SCREEN.equals(type)) {
            JMLog.d("T: " + TABLE_SCREEN);
            BaseInfo<TableScreen> info = GsonUtils.getGson().fromJson(msg, new TypeToken<BaseInfo<TableScreen>>() {
            }.getType());
            if (info != null && info.msgObj != null) {
                QNManager.getInstance().tableScreen(info);
            }
        } else if (CLOSE_CHANNEL.equals(type)) {
            JMLog.d("T: " + CLOSE_CHANNEL);
            Log.d(">>>>","CLOSE_CHANNEL:"+CLOSE_CHANNEL);
            BaseInfo<CloseChannel> info = GsonUtils.getGson().fromJson(msg, new TypeToken<BaseInfo<CloseChannel>>() {
            }.getType());
            if (info != null) {
                ChannelManager.getInstance().closeChannel(info);
            }
        } else if (SOS.equals(type)) {
            JMLog.d("T: " + SOS);
            BaseInfo<SosInfo> info = GsonUtils.getGson().fromJson(msg, new TypeToken<BaseInfo<SosInfo>>() {
            }.getType());
            if (info != null && info.msgObj != null) {
                QNManager.getInstance().sos(info);
            }
        } else if (LIVE_RED_BAG_CODE.equals(type)) {
            JMLog.d("T: " + LIVE_RED_BAG_CODE);
            BaseInfo<RedCodeInfo> info = GsonUtils.getGson().fromJson(msg, new TypeToken<BaseInfo<RedCodeInfo>>() {
            }.getType());
            if (info != null && info.msgObj != null) {
                // Stores the red code id under a key built from the current account and the live
                // id, so entries for different accounts or lives do not overwrite each other. For
                // example, account "A1" and live "L9" give the key "red_code_A1_L9". No manager is
                // called for this type.
                MtApplication.set(String.format("red_code_%s_%s", MtNetUtil.getInstance().getAccountID(), info.msgObj.getLiveID()), info.msgObj.getRedCodeID());
            }
        } else if (LIVE_FOLLOW.equals(type)) {
            JMLog.d("T: " + LIVE_FOLLOW);
            BaseInfo<LiveFollowModel> info = GsonUtils.getGson().fromJson(msg, new TypeToken<BaseInfo<LiveFollowModel>>() {
            }.getType());
            if (info != null && info.msgObj != null) {
                ChannelManager.getInstance().liveFollow(info);
            }
        } else if (LIVE_ZAN.equals(type)) {
            JMLog.d("T: " + LIVE_ZAN);
            BaseInfo<LiveZanModel> info = GsonUtils.getGson().fromJson(msg, new TypeToken<BaseInfo<LiveZanModel>>() {
            }.getType());
            if (info != null && info.msgObj != null) {
                ChannelManager.getInstance().liveZan(info);
            }
        } else if (LIVE_CHECK_SIGN.equals(type)) {
            JMLog.d("T: " + LIVE_CHECK_SIGN);
            BaseInfo<LiveCheckSignModel> info = GsonUtils.getGson().fromJson(msg, new TypeToken<BaseInfo<LiveCheckSignModel>>() {
            }.getType());
            if (info != null && info.msgObj != null) {
                ChannelManager.getInstance().liveSafeCheck(info);
            }
        } else if (LIVE_GIFT.equals(type)) {
            JMLog.d("T: " + LIVE_GIFT);
            BaseInfo<LiveGiftModel> info = GsonUtils.getGson().fromJson(msg, new TypeToken<BaseInfo<LiveGiftModel>>() {
            }.getType());
            if (info != null && info.msgObj != null) {
                ChannelManager.getInstance().liveGift(info);
            }
        } else if (WARNING_SIGN.equals(type)) {
            JMLog.d("T: " + WARNING_SIGN);
            BaseInfo<WarningSign> info = GsonUtils.getGson().fromJson(msg, new TypeToken<BaseInfo<WarningSign>>() {
            }.getType());
            if (info != null && info.msgObj != null) {
                // Warning signs go to QNManager.warningSing, the method name as declared, after
                // the wrapper and msgObj checks.
                QNManager.getInstance().warningSing(info);
            }
        } else if (CALL_USER_JOIN_CHANNEL.equals(type)) {
            Log.d(">>>>","CALL_USER_JOIN_CHANNEL");
            JMLog.d("T: " + CALL_USER_JOIN_CHANNEL);
            // Fleet call joins are only null-checked on the wrapper before QNManager.fleetCall.
            BaseInfo<FleetMsg> info = GsonUtils.getGson().fromJson(msg, new TypeToken<BaseInfo<FleetMsg>>() {}.getType());
            if (info != null) {
                QNManager.getInstance().fleetCall(info);
            }
        } else if (ACTION.equals(type)) {
            BaseInfo<Action> info = GsonUtils.getGson().fromJson(msg, new TypeToken<BaseInfo<Action>>() {
            }.getType());
            if (info != null && info.msgObj != null) {
                QNManager.getInstance().action(info);
            }
        } else if (PRE_CALL_PRIVATE_LIVE_PUSH.equals(type)) {
            Log.d(">>>>","PRE_CALL_PRIVATE_LIVE_PUSH:" + msg);
            // Parsed with a Void body type; the wrapper is only null-checked before preCallLive.
            BaseInfo<Void> info = GsonUtils.getGson().fromJson(msg, new TypeToken<BaseInfo<Void>>() {}.getType());
            if (info != null) {
                QNManager.getInstance().preCallLive(info);
            }
        }else if(START_PRIVATE_LIVE_PUSH.equals(type)){
            BaseInfo<PrivateLivePushModel> info = GsonUtils.getGson().fromJson(msg, new TypeToken<BaseInfo<PrivateLivePushModel>>() {}.getType());
            if (info != null) {
                QNManager.getInstance().startLivePush(info);
            }
        }else if(STOP_PRIVATE_LIVE_PUSH.equals(type)){
            BaseInfo<Void> info = GsonUtils.getGson().fromJson(msg, new TypeToken<BaseInfo<Void>>() {}.getType());
            if (info != null) {
                // For a stop, the parsed wrapper is only null-checked; none of its content is
                // forwarded, and stopLivePush is called with the fixed argument 0.
                QNManager.getInstance().stopLivePush(0);
            }
        }else if(FLEET_NAVI.equals(type)){
            Log.d(">>>>","FLEET_NAVI");
            // The NavigationInfo model comes from the send package; the wrapper is only
            // null-checked before ChannelManager.fleetNavigation.
            BaseInfo<NavigationInfo> info = GsonUtils.getGson().fromJson(msg, new TypeToken<BaseInfo<NavigationInfo>>() {}.getType());
            if (info != null) {
                ChannelManager.getInstance().fleetNavigation(info);
            }
        }
    }

    /**
     * Shared guard for group-bound types. It returns false with a warning when the wrapper or its
     * msgObj is null, and with an error log when groupID is empty, so callers dispatch only
     * messages that have both. For example, a payload with msgObj set and groupID "" under the tag
     * "poke" logs "poke : unknown gid" and returns false.
     */
    private boolean checkParam(BaseInfo<?> msg, String tag) {
        if (msg == null || msg.msgObj == null) {
            JMLog.w(tag + " : null msg");
            return false;
        }
        if (StringUtils.isEmpty(msg.groupID)) {
            JMLog.e(tag + " : unknown gid");
            return false;
        }
        return true;
    }
}
