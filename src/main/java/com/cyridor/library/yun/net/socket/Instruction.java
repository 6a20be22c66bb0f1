/*
 * Builds the plain-text instruction strings sent over the socket, as static helpers that join
 * fixed path and key constants with caller values. Commands take the form path?mid=..&key=value,
 * with the shared mid and gid or mid and time head coming from gidCommon or timeCommon. Chat sends
 * take the form /send/P or /send/G, a type code, then ?msgId:lastMsgId| followed by that type's
 * key=value pairs. Free-text and URL fields go through StringUtils.urlEncode, and a null encoding
 * is written as an empty value so the key stays in place; ids and numbers are appended as given.
 */
package com.cyridor.library.yun.net.socket;

import android.text.TextUtils;

import com.cyridor.library.StringUtils;

public class Instruction {

    /**
     * Separators of the send form: the question mark ends the type path, the colon splits msgId
     * from lastMsgId, and the vertical bar divides that pair from the body keys.
     */
    private static final String COLON = ":";
    private static final String VERTICAL_BAR = "|";
    private static final String QUESTION_MARK = "?";
    private static final String AMPERSAND = "&";

    private static final String PARAMETER_MID = "?mid=";

    /**
     * One of these two prefixes opens every send string, picked by the isGroup flag, and one
     * SEND_TYPE code follows it.
     */
    private static final String SEND_PREFIX_PERSON = "/send/P";
    private static final String SEND_PREFIX_GROUP = "/send/G";
    private static final String SEND_TYPE_TEXT = "/T";
    private static final String SEND_TYPE_SOUND = "/S";
    private static final String SEND_TYPE_IMAGE = "/I";
    private static final String SEND_TYPE_VIDEO = "/V";
    private static final String SEND_TYPE_LOCATION = "/L";
    private static final String SEND_TYPE_VIDEO_CALL = "/O";
    private static final String SEND_TYPE_VIDEO_CALL_FEEDBACK = "/C";
    private static final String SEND_TYPE_PERSONAL_DESC = "/P";
    private static final String SEND_TYPE_NEWER_JOIN = "/N";
    private static final String SEND_TYPE_FRIEND = "/F";
    private static final String SEND_TYPE_GROUP_UPDATE = "/G";
    private static final String SEND_TYPE_UNDO = "/R";

    private static final String SEND_TYPE_LINK_ADDRESS = "/U";
    private static final String SEND_TYPE_GROUP_INVITATION = "/GI";
    private static final String SEND_TYPE_USER_QUIT = "/Q";

    /**
     * Body keys with no leading ampersand are written directly after the vertical bar; the keys
     * that follow another key carry their own ampersand.
     */
    private static final String TEXT_PARAMETER_CONTENT = "t=";

    private static final String SOUND_PARAMETER_URL = "vu=";
    private static final String SOUND_PARAMETER_SIZE = "&sz=";
    private static final String SOUND_PARAMETER_DURATION = "&vl=";

    private static final String IMAGE_PARAMETER_URL = "fu=";
    private static final String IMAGE_PARAMETER_SIZE = "&sz=";
    private static final String IMAGE_PARAMETER_WIDTH = "&w=";
    private static final String IMAGE_PARAMETER_HEIGHT = "&h=";

    private static final String VIDEO_PARAMETER_URL = "fu=";
    private static final String VIDEO_PARAMETER_SIZE = "&sz=";
    private static final String VIDEO_PARAMETER_DURATION = "&fl=";
    private static final String VIDEO_PARAMETER_WIDTH = "&w=";
    private static final String VIDEO_PARAMETER_HEIGHT = "&h=";
    private static final String VIDEO_PARAMETER_PREVIEW = "&p=";

    private static final String LOCATION_PARAMETER_LON = "&lon=";
    private static final String LOCATION_PARAMETER_LAT = "&lat=";
    private static final String LOCATION_PARAMETER_ADDRESS = "&s=";
    private static final String LOCATION_PARAMETER_ADDRESS_NAME = "&t=";

    private static final String CALL_PARAMETER_USER_ID = "u=";
    private static final String CALL_PARAMETER_PID = "&pid=";
    private static final String CALL_PARAMETER_ROOM_ID = "&r=";
    private static final String CALL_PARAMETER_CALL_TYPE = "&ct=";

    private static final String FEEDBACK_PARAMETER_PID = "&pid=";
    private static final String FEEDBACK_PARAMETER_ROOM_ID = "&r=";
    private static final String FEEDBACK_PARAMETER_STATUS = "st=";

    public static final String COMMAND_PARAMETER_TYPE_VALUE_SAO = "sao";
    public static final String COMMAND_PARAMETER_TYPE_VALUE_LINK = "link";
    public static final String COMMAND_PARAMETER_TYPE_VALUE_ASK = "ask";
    public static final String COMMAND_PARAMETER_TYPE_VALUE_AGREE = "agree";
    public static final String COMMAND_PARAMETER_TYPE_VALUE_DISAGREE = "disagree";
    public static final String COMMAND_PARAMETER_TYPE_VALUE_APPLY = "apply";

    private static final String PERSONAL_DESC_UID = "uid=";
    private static final String PERSONAL_DESC_NICKNAME = "&nickName=";
    private static final String PERSONAL_DESC_IMAGE = "&image=";
    private static final String PERSONAL_DESC_INVITER = "&inviter=";

    private static final String FRIEND_PARAMETER_ = "t=";
    private static final String FRIEND_PARAMETER_ACTION = "&a=";

    private static final String GUPDATE_GROUP_NAME = "gName=";
    private static final String GUPDATE_GROUP_MANAGER = "&gm=";
    private static final String GUPDATE_USER_COUNT = "&users=";
    private static final String GUPDATE_VERSION = "&ver=";

    private static final String JOIN_USER_ID = "uid=";

    private static final String GROUP_INVITATION_GID = "gid=";
    private static final String GROUP_INVITATION_TITLE = "&title=";
    private static final String GROUP_INVITATION_INTRO = "&intro=";
    private static final String GROUP_INVITATION_IMAGE = "&image=";
    private static final String GROUP_INVITATION_INVITER = "&inviter=";
    private static final String GROUP_INVITATION_CODE = "&code=";

    private static final String USER_QUIT_ID = "uid=";
    private static final String USER_QUIT_QUIT_TYPE = "&t=";

    private static final String LINK_ADDRESS_URL = "url=";
    private static final String LINK_ADDRESS_TITLE = "&title=";
    private static final String LINK_ADDRESS_INTRO = "&intro=";
    private static final String LINK_ADDRESS_IMAGE = "&image=";

    private static final String UNDO_PARAMETER_MESSAGE_ID = "rid=";

    /**
     * Command paths; in every command builder below the query that follows starts with ?mid=,
     * supplied by gidCommon, timeCommon or PARAMETER_MID.
     */
    private static final String COMMAND_JOIN = "/join";
    private static final String COMMAND_QUIT = "/quit";
    private static final String COMMAND_INVITE = "/invite";
    private static final String COMMAND_ONLINE = "/online";
    private static final String COMMAND_INFO = "/info";
    private static final String COMMAND_LIST = "/list";
    private static final String COMMAND_USER = "/user";
    private static final String COMMAND_NEW = "/new";
    private static final String COMMAND_ADD = "/add";
    private static final String COMMAND_OFFMSG = "/offmsg";
    private static final String COMMAND_MODIFY = "/modify";
    private static final String COMMAND_TRANSFORM_GM = "/trans";
    private static final String COMMAND_GLIST = "/glist";
    private static final String COMMAND_SAVE = "/save";
    private static final String COMMAND_REMOVE_GROUP = "/rm";
    private static final String COMMAND_DELETE_USER = "/del";
    private static final String COMMAND_FRIEND_LIST = "/friend";
    private static final String COMMAND_RENAME_GROUP_ALIAS = "/qname";

    /**
     * Keys appended after mid in command queries; CONTENT and TIME both write the same t key.
     */
    private static final String COMMAND_PARAMETER_GID = "&gid=";
    private static final String COMMAND_PARAMETER_CODE = "&code=";
    private static final String COMMAND_PARAMETER_INTRO = "&intro=";
    private static final String COMMAND_PARAMETER_JOIN_TYPE = "&jt=";
    private static final String COMMAND_PARAMETER_UID = "&uid=";
    private static final String COMMAND_PARAMETER_CONTENT = "&t=";
    private static final String COMMAND_PARAMETER_TIME = "&t=";
    private static final String COMMAND_PARAMETER_TYPE = "&a=";
    private static final String COMMAND_PARAMETER_NEW_NAME = "&gName=";
    private static final String COMMAND_PARAMETER_NEW_GROUP_MANAGER = "&gmid=";
    private static final String COMMAND_PARAMETER_NEW_GROUP_ALIAS = "&qName=";

    /**
     * Shared query head for group commands, with mid always first: gid g1 and mid m1 give
     * ?mid=m1&gid=g1.
     */
    private static String gidCommon(String gid, String mid) {
        return QUESTION_MARK + "mid=" + mid + "&gid=" + gid;
    }

    /**
     * Query head stamped with the current time in whole seconds; the millisecond clock is cut by
     * integer division, so 5,999 ms becomes 5.
     */
    private static String timeCommon(String mid) {
        return QUESTION_MARK + "mid=" + mid + "&t=" + System.currentTimeMillis() / 1000;
    }

    /**
     * The five fields follow in a fixed order: mid, gid, jt, intro, code. intro is URL-encoded;
     * code is added as given, without encoding.
     */
    public static String joinGroup(String gid, String mid,
                                   String joinType, String intro, String code) {
        // A null encoding of intro leaves the intro key empty, while joinType and code are
        // concatenated as they are, so a null one appears as the text null.
        String encodedIntro = StringUtils.urlEncode(intro);
        return COMMAND_JOIN + gidCommon(gid, mid) + COMMAND_PARAMETER_JOIN_TYPE + joinType + COMMAND_PARAMETER_INTRO + (encodedIntro == null ? "" : encodedIntro) + COMMAND_PARAMETER_CODE + code;
    }

    /**
     * Example: gid g1 and mid m1 give /quit?mid=m1&gid=g1.
     */
    public static String quitGroup(String gid, String mid) {
        return COMMAND_QUIT + gidCommon(gid, mid);
    }

    public static String inviteGroup(String gid, String mid, String[] uids) {
        // A null or empty uid array yields null instead of a command, so callers have to check the
        // result before sending it.
        if (uids != null && uids.length > 0) {
            StringBuilder builder = new StringBuilder();
            for (String uid : uids) {
                // Every uid is followed by a comma and the last comma is cut after the loop: {a,
                // b} builds a,b, and is trimmed to a,b, giving &uid=a,b.
                builder.append(uid).append(",");
            }
            builder.deleteCharAt(builder.length() - 1);
            return COMMAND_INVITE + gidCommon(gid, mid) + COMMAND_PARAMETER_UID + builder.toString();
        } else {
            return null;
        }
    }

    public static String onlineUser(String gid, String mid) {
        return COMMAND_ONLINE + gidCommon(gid, mid);
    }

    public static String groupInfo(String gid, String mid) {
        return COMMAND_INFO + gidCommon(gid, mid);
    }

    public static String listGroupUser(String gid, String mid) {
        return COMMAND_LIST + gidCommon(gid, mid);
    }

    public static String userInfo(String uid, String mid, String gid) {
        // Unlike the group commands, mid comes first, then uid, then gid; an empty or null gid
        // still writes &gid= with no value after it.
        return COMMAND_USER + PARAMETER_MID + mid + COMMAND_PARAMETER_UID + uid + COMMAND_PARAMETER_GID + (TextUtils.isEmpty(gid) ? "" : gid);
    }

    public static String createChat(String mid, String uids) {
        // Returns null when StringUtils.isEmpty reports uids empty; otherwise uids is appended
        // unchanged as one value.
        if (StringUtils.isEmpty(uids)) {
            return null;
        }
        return COMMAND_NEW + PARAMETER_MID + mid + COMMAND_PARAMETER_UID + uids;
    }

    public static String addUser(String uid, String action, String content, String mid) {
        // Field order is mid, uid, t holding the encoded content, then a holding the action; a
        // null encoding sends t with no value.
        String encodedContent = StringUtils.urlEncode(content);
        return COMMAND_ADD + PARAMETER_MID + mid + COMMAND_PARAMETER_UID + uid + COMMAND_PARAMETER_CONTENT
                + (encodedContent == null ? "" : encodedContent) + COMMAND_PARAMETER_TYPE + action;
    }

    public static String offMsg(double time, String mid) {
        // A negative time sends the t key with no value; zero or more is formatted through
        // StringUtils.getDoublePrecision with the six-decimal pattern.
        return COMMAND_OFFMSG + PARAMETER_MID + mid + COMMAND_PARAMETER_CONTENT + (time >= 0 ? StringUtils.getDoublePrecision(time, "0.000000") : "");
    }

    public static String modifyGroupInfo(String gid, String newName, String mid) {
        // Renames the group through the gName key; modifyGroupAlias below sends the same shape
        // under /qname with the qName key.
        String encodedName = StringUtils.urlEncode(newName);
        return COMMAND_MODIFY + gidCommon(gid, mid) + COMMAND_PARAMETER_NEW_NAME + (encodedName == null ? "" : encodedName);
    }


    public static String modifyGroupAlias(String gid, String newName, String mid) {
        String encodedName = StringUtils.urlEncode(newName);
        return COMMAND_RENAME_GROUP_ALIAS + gidCommon(gid, mid) + COMMAND_PARAMETER_NEW_GROUP_ALIAS + (encodedName == null ? "" : encodedName);
    }

    public static String transformGm(String gid, String uid, String mid) {
        // The uid passed in is sent under gmid, after the usual mid and gid head.
        return COMMAND_TRANSFORM_GM + gidCommon(gid, mid) + COMMAND_PARAMETER_NEW_GROUP_MANAGER + uid;
    }

    public static String listGroup(String mid) {
        // The group list query carries the current time in seconds in place of a gid.
        return COMMAND_GLIST + timeCommon(mid);
    }

    public static String saveToContact(String gId, String mid) {
        return COMMAND_SAVE + gidCommon(gId, mid);
    }

    public static String removeGroup(String gid, String mid) {
        return COMMAND_REMOVE_GROUP + gidCommon(gid, mid);
    }

    public static String deleteUser(String uid, String mid) {
        return COMMAND_DELETE_USER + PARAMETER_MID + mid + COMMAND_PARAMETER_UID + uid;
    }

    public static String friendList(String uid, String mid) {
        return COMMAND_FRIEND_LIST + PARAMETER_MID + mid + COMMAND_PARAMETER_UID + uid;
    }

    public static String sendLinkAddress(String url, String title, String intro, String image,
                                         String msgId, String lastMsgId, boolean isGroup) {

        String encodedUrl = StringUtils.urlEncode(url);
        String encodedTitle = StringUtils.urlEncode(title);
        String encodedIntro = StringUtils.urlEncode(intro);
        String encodedImage = StringUtils.urlEncode(image);

        // Layout shared by every send builder below: msgId m2 and lastMsgId m1 in a person chat
        // give /send/P/U?m2:m1|url=..&title=..&intro=..&image=.., each value encoded.
        return (isGroup ? SEND_PREFIX_GROUP : SEND_PREFIX_PERSON)
                + SEND_TYPE_LINK_ADDRESS + QUESTION_MARK
                + msgId + COLON + lastMsgId + VERTICAL_BAR
                + LINK_ADDRESS_URL + (encodedUrl == null ? "" : encodedUrl)
                + LINK_ADDRESS_TITLE + (encodedTitle == null ? "" : encodedTitle)
                + LINK_ADDRESS_INTRO + (encodedIntro == null ? "" : encodedIntro)
                + LINK_ADDRESS_IMAGE + (encodedImage == null ? "" : encodedImage);
    }

    public static String sendPersonalDesc(String uid, String nickName, String image, String inviter,
                                          String msgId, String lastMsgId, boolean isGroup) {

        // All four fields are encoded, the uid included, and each null encoding leaves its key
        // with an empty value.
        String encodedUid = StringUtils.urlEncode(uid);
        String encodedNickName = StringUtils.urlEncode(nickName);
        String encodedImage = StringUtils.urlEncode(image);
        String encodedInviter = StringUtils.urlEncode(inviter);

        return (isGroup ? SEND_PREFIX_GROUP : SEND_PREFIX_PERSON)
                + SEND_TYPE_PERSONAL_DESC + QUESTION_MARK
                + msgId + COLON + lastMsgId + VERTICAL_BAR
                + PERSONAL_DESC_UID + (encodedUid == null ? "" : encodedUid)
                + PERSONAL_DESC_NICKNAME + (encodedNickName == null ? "" : encodedNickName)
                + PERSONAL_DESC_IMAGE + (encodedImage == null ? "" : encodedImage)
                + PERSONAL_DESC_INVITER + (encodedInviter == null ? "" : encodedInviter);
    }

    public static String sendGroupInvitation(String gid, String title, String intro, String image, String inviter, String code,
                                             String msgId, String lastMsgId, boolean isGroup) {

        // Every field here is encoded, the gid and the code included, whereas joinGroup appends
        // its code without encoding.
        String encodedGid = StringUtils.urlEncode(gid);
        String encodedTitle = StringUtils.urlEncode(title);
        String encodedIntro = StringUtils.urlEncode(intro);
        String encodedImage = StringUtils.urlEncode(image);
        String encodedInviter = StringUtils.urlEncode(inviter);
        String encodedCode = StringUtils.urlEncode(code);

        return (isGroup ? SEND_PREFIX_GROUP : SEND_PREFIX_PERSON)
                + SEND_TYPE_GROUP_INVITATION + QUESTION_MARK
                + msgId + COLON + lastMsgId + VERTICAL_BAR + GROUP_INVITATION_GID + (encodedGid == null ? "" : encodedGid)
                + GROUP_INVITATION_TITLE + (encodedTitle == null ? "" : encodedTitle) + GROUP_INVITATION_INTRO + (encodedIntro == null ? "" : encodedIntro)
                + GROUP_INVITATION_IMAGE + (encodedImage == null ? "" : encodedImage) + GROUP_INVITATION_INVITER + (encodedInviter == null ? "" : encodedInviter)
                + GROUP_INVITATION_CODE + (encodedCode == null ? "" : encodedCode);
    }

    public static String sendSound(String vu, long vl, long sz,
                                   String msgId, String lastMsgId, boolean isGroup) {

        String encodedURl = StringUtils.urlEncode(vu);
        // Only the url is encoded; duration vl is written before size sz, and both longs appear as
        // plain decimal digits.
        return (isGroup ? SEND_PREFIX_GROUP : SEND_PREFIX_PERSON)
                + SEND_TYPE_SOUND + QUESTION_MARK
                + msgId + COLON + lastMsgId + VERTICAL_BAR
                + SOUND_PARAMETER_URL + (encodedURl == null ? "" : encodedURl)
                + SOUND_PARAMETER_DURATION + vl
                + SOUND_PARAMETER_SIZE + sz;
    }

    public static String sendText(String t, String mid, String lmid, boolean isGroup) {

        String encodedText = StringUtils.urlEncode(t);

        // Example: text hi with mid m2 and lmid m1 outside a group gives /send/P/T?m2:m1|t=hi,
        // since encoding leaves hi unchanged.
        return (isGroup ? SEND_PREFIX_GROUP : SEND_PREFIX_PERSON)
                + SEND_TYPE_TEXT + QUESTION_MARK
                + mid + COLON + lmid + VERTICAL_BAR
                + TEXT_PARAMETER_CONTENT + (encodedText == null ? "" : encodedText);
    }

    public static String sendImage(String fu, long sz, int w, int h,
                                   String msgId, String lastMsgId, boolean isGroup) {

        String encodedURl = StringUtils.urlEncode(fu);
        // Size, width and height follow the encoded url as raw numbers, in that order.
        return (isGroup ? SEND_PREFIX_GROUP : SEND_PREFIX_PERSON)
                + SEND_TYPE_IMAGE + QUESTION_MARK
                + msgId + COLON + lastMsgId + VERTICAL_BAR
                + IMAGE_PARAMETER_URL + (encodedURl == null ? "" : encodedURl)
                + IMAGE_PARAMETER_SIZE + sz
                + IMAGE_PARAMETER_WIDTH + w
                + IMAGE_PARAMETER_HEIGHT + h;

    }

    public static String sendVideo(String urlStr, long length, long duration, int width, int height, String preview,
                                   String msgId, String lastMsgId, boolean isGroup) {

        String encodedURl = StringUtils.urlEncode(urlStr);
        // length is sent under sz and duration under fl; preview is appended without encoding, so
        // a null preview becomes the text null.
        return (isGroup ? SEND_PREFIX_GROUP : SEND_PREFIX_PERSON)
                + SEND_TYPE_VIDEO + QUESTION_MARK
                + msgId + COLON + lastMsgId + VERTICAL_BAR
                + VIDEO_PARAMETER_URL + (encodedURl == null ? "" : encodedURl)
                + VIDEO_PARAMETER_SIZE + length
                + VIDEO_PARAMETER_DURATION + duration
                + VIDEO_PARAMETER_WIDTH + width
                + VIDEO_PARAMETER_HEIGHT + height
                + VIDEO_PARAMETER_PREVIEW + preview;
    }

    public static String sendLocation(double lon, double lat, String address, String name,
                                      String msgId, String lastMsgId, boolean isGroup) {

        String encodedAddress = StringUtils.urlEncode(address);
        String encodedName = StringUtils.urlEncode(name);

        // lon and lat are written with Java's default double text, so 116.5 stays 116.5; only the
        // address and the name are encoded.
        return (isGroup ? SEND_PREFIX_GROUP : SEND_PREFIX_PERSON)
                + SEND_TYPE_LOCATION + QUESTION_MARK
                + msgId + COLON + lastMsgId + VERTICAL_BAR
                + LOCATION_PARAMETER_LON + lon
                + LOCATION_PARAMETER_LAT + lat
                + LOCATION_PARAMETER_ADDRESS + (encodedAddress == null ? "" : encodedAddress)
                + LOCATION_PARAMETER_ADDRESS_NAME + (encodedName == null ? "" : encodedName);

    }

    public static String videoCall(String pid, String roomId, String calltype,
                                   String msgId, String lastMsgId, boolean isGroup) {
        // The u key is filled with msgId; pid, room id and call type follow without encoding.
        return (isGroup ? SEND_PREFIX_GROUP : SEND_PREFIX_PERSON)
                + SEND_TYPE_VIDEO_CALL + QUESTION_MARK
                + msgId + COLON + lastMsgId + VERTICAL_BAR
                + CALL_PARAMETER_USER_ID + msgId
                + CALL_PARAMETER_PID + pid
                + CALL_PARAMETER_ROOM_ID + roomId
                + CALL_PARAMETER_CALL_TYPE + calltype;
    }

    public static String videoCallFeedback(String pid, String roomId, String status,
                                           String msgId, String lastMsgId, boolean isGroup) {
        // Status comes first under st, then pid and room id, none of them encoded.
        return (isGroup ? SEND_PREFIX_GROUP : SEND_PREFIX_PERSON)
                + SEND_TYPE_VIDEO_CALL_FEEDBACK + QUESTION_MARK
                + msgId + COLON + lastMsgId + VERTICAL_BAR
                + FEEDBACK_PARAMETER_STATUS + status
                + FEEDBACK_PARAMETER_PID + pid
                + FEEDBACK_PARAMETER_ROOM_ID + roomId;
    }

    public static String videoCallFeedback(String undoMsgId,
                                           String msgId, String lastMsgId, boolean isGroup) {

        // This overload, told apart only by its parameters, builds an /R message that carries
        // undoMsgId under the rid key.
        return (isGroup ? SEND_PREFIX_GROUP : SEND_PREFIX_PERSON)
                + SEND_TYPE_UNDO + QUESTION_MARK
                + msgId + COLON + lastMsgId + VERTICAL_BAR
                + UNDO_PARAMETER_MESSAGE_ID + undoMsgId;

    }
}
