/*
 * Holds the shared numeric and string codes of the socket layer: integer callback codes handed to
 * listeners, short string command and message-type codes, keys read from responses, and the
 * integer values stored in local database rows. The callback codes sit in separate numeric bands
 * (1–20, 100–115, 2xx, 3xx and 1001–1002), so callback codes of different kinds never share a
 * value. The string command and message codes have package access and can only be used by classes
 * in this package.
 */
package com.cyridor.library.yun.net.socket.status;

public final class InstructionConstants {

    /**
     * Callback codes for command replies, one per command, numbered 1 to 20.
     */
    public static final int CALLBACK_CMD_JOIN_GROUP = 1;
    public static final int CALLBACK_CMD_QUIT_GROUP = 2;
    public static final int CALLBACK_CMD_LIST_GROUP_USER = 3;
    public static final int CALLBACK_CMD_ONLINE_GROUP_USER = 4;
    public static final int CALLBACK_CMD_USER_INFO = 5;
    public static final int CALLBACK_CMD_GROUP_INFO = 6;
    public static final int CALLBACK_CMD_NEW_GROUP = 7;
    public static final int CALLBACK_CMD_ADD_FRIEND = 8;
    public static final int CALLBACK_CMD_OFFLINE_MSG = 9;
    public static final int CALLBACK_CMD_MODIFY_GROUP_INFO = 10;
    public static final int CALLBACK_CMD_LIST_JOINED_GROUP = 11;
    public static final int CALLBACK_CMD_SAVE_GROUP_TO_CONTACT = 12;
    public static final int CALLBACK_CMD_DELETE_GROUP_FROM_CONTACT = 13;
    public static final int CALLBACK_CMD_DELETE_USER = 14;
    public static final int CALLBACK_CMD_LIST_ADDED_FRIEND = 15;
    public static final int CALLBACK_CMD_SEND_MSG = 16;
    public static final int CALLBACK_CMD_SEND_MSG_WITH_SYS_CB = 17;
    public static final int CALLBACK_CMD_INVITE_TO_GROUP = 18;
    public static final int CALLBACK_CMD_MODIFY_GROUP_ALIAS = 19;
    public static final int CALLBACK_CMD_TRANSFORM_GM = 20;

    /**
     * Outcome codes for joining or being invited to a group, in the 201–206 range; 202 is declared
     * ahead of 201, so declaration order is not numeric order.
     */
    public static final int CALLBACK_CMD_JOIN_GROUP_IF_FULL = 202;
    public static final int CALLBACK_CMD_JOIN_GROUP_NOT_EXIST = 201;
    public static final int CALLBACK_CMD_JOIN_GROUP_NEED_INVITEE_AGREE = 203;
    public static final int CALLBACK_CMD_JOIN_GROUP_NEED_GM_AGREE = 204;
    public static final int CALLBACK_CMD_INVITE_TO_GROUP_EXPIRE = 205;

    //用户已加入当前的群
    public static final int CALLBACK_CMD_JOIN_GROUP_ALREADY_IN = 206;

    //群权限验证
    public static final int CALLBACK_CMD_IS_GM = 210;

    /**
     * A separate 3xx band, kept apart from the 2xx join outcomes.
     */
    public static final int CALLBACK_CMD_LIST_GROUP_USER_EMPTY = 301;


    /**
     * Upper-case command words, each value different from every other, so each word can stand for
     * exactly one command.
     */
    static final String CMD_JOIN_GROUP = "JOIN";
    static final String CMD_QUIT_GROUP = "QUIT";
    static final String CMD_LIST_GROUP_USER = "LIST";
    static final String CMD_ONLINE_GROUP_USER = "ONLINE";
    static final String CMD_USER_INFO = "USER";
    static final String CMD_GROUP_INFO = "INFO";
    static final String CMD_NEW_GROUP = "NEW";
    static final String CMD_ADD_FRIEND = "ADD";
    static final String CMD_OFFLINE_MSG = "OFFMSG";
    static final String CMD_MODIFY_GROUP_INFO = "MODIFY";
    static final String CMD_LIST_JOINED_GROUP = "GLIST";
    static final String CMD_SAVE_GROUP_TO_CONTACT = "SAVE";
    static final String CMD_DELETE_GROUP_FROM_CONTACT = "RM";
    static final String CMD_DELETE_USER = "DEL";
    static final String CMD_LIST_ADDED_FRIEND = "FRIEND";
    static final String CMD_INVITE_TO_GROUP = "INVITE";
    static final String CMD_MODIFY_GROUP_ALIAS = "QNAME";
    static final String CMD_TRANSFORM_GM = "TRANS";
    static final String CMD_SEND_MSG = "SEND";


    /**
     * One- or two-letter message type codes; GI and RP are two letters long, and GI begins with
     * the same letter as G.
     */
    static final String MSG_TEXT = "T";//文本消息
    static final String MSG_VIDEO = "V";//视频消息
    static final String MSG_IMAGE = "I";//图片消息
    static final String MSG_SOUND = "S";//语音消息
    static final String MSG_LOCATION = "L";//定位消息
    static final String MSG_UNDO = "R";//撤回消息
    static final String MSG_CALL = "C";//音视频通话
    static final String MSG_ONLINE_CALL = "O";//扬声器通话
    static final String MSG_ADD_FRIEND = "F";//加好友消息
    static final String MSG_GROUP_UPDATE = "G";//群资料更新
    static final String MSG_NEW_GROUP_USER = "N";//新人入组
    static final String MSG_USER_QUIT_GROUP = "Q";//用户退群
    static final String MSG_LINK_ADDRESS = "U";//链接地址
    static final String MSG_GROUP_ALIAS = "M";//群名片修改通知
    static final String MSG_GROUP_INVITATION = "GI";//邀请入群消息通知
    /**
     * Shares the letter "G" with MSG_GROUP_UPDATE, so the value alone cannot tell a group target
     * from a group-update type; the field it came from decides.
     */
    public static final String MSG_PARAM_TO_GROUP = "G";//group
    public static final String MSG_PARAM_TO_PERSONAL = "P";//personal
    /**
     * The same letter as MSG_PARAM_TO_PERSONAL.
     */
    static final String MSG_PERSONAL_DESC = "P";
    static final String MSG_RED_PACKET = "RP";//红包

    /**
     * Keys read from the response of a new-group command.
     */
    public static final String CALLBACK_CMD_NEW_GROUP_PARAM_GROUP_NAME = "gName";
    public static final String CALLBACK_CMD_NEW_GROUP_PARAM_GID = "gid";


    /**
     * Callback codes for incoming message kinds, numbered 100 to 115; their order differs from the
     * letter codes above, for example sound is 100 while text is 101.
     */
    public static final int CALLBACK_MSG_SOUND = 100;
    public static final int CALLBACK_MSG_TEXT = 101;
    public static final int CALLBACK_MSG_VIDEO = 102;
    public static final int CALLBACK_MSG_IMAGE = 103;
    public static final int CALLBACK_MSG_LOCATION = 104;
    public static final int CALLBACK_MSG_UNDO = 105;
    public static final int CALLBACK_MSG_ONLINE_CALL = 106;
    public static final int CALLBACK_MSG_CALL = 107;
    public static final int CALLBACK_MSG_ADD_FRIEND = 108;
    public static final int CALLBACK_MSG_GROUP_UPDATE = 109;
    public static final int CALLBACK_MSG_NEW_GROUP_USER = 110;
    public static final int CALLBACK_MSG_GROUP_USER_QUIT = 111;
    public static final int CALLBACK_MSG_GROUP_INVITATION = 112;
    public static final int CALLBACK_MSG_NEW_GROUP_ALIAS = 113;
    public static final int CALLBACK_MSG_TRANSFORM_GM = 114;
    public static final int CALLBACK_MSG_RED_POCKET = 115;


    /**
     * Keys read from a message response.
     */
    public static final String CALLBACK_MSG_PARAM_GID_OR_UID = "guid";
    public static final String CALLBACK_MSG_PARAM_MSG_ID = "msgID";

    //本地DB

    public static final int MESSAGE_DB_ITEM_MESSAGE_TYPE_SYSTEM = 0;
    /**
     * Stored message content types; system messages use 0, declared just above, and user content
     * uses 1 to 8.
     */
    public static final int MESSAGE_DB_ITEM_MESSAGE_TYPE_TEXT = 1;
    public static final int MESSAGE_DB_ITEM_MESSAGE_TYPE_IMAGE = 2;
    public static final int MESSAGE_DB_ITEM_MESSAGE_TYPE_AUDIO = 3;
    public static final int MESSAGE_DB_ITEM_MESSAGE_TYPE_VIDEO = 4;
    public static final int MESSAGE_DB_ITEM_MESSAGE_TYPE_FILE = 5;
    public static final int MESSAGE_DB_ITEM_MESSAGE_TYPE_LOCATION = 6;
    public static final int MESSAGE_DB_ITEM_MESSAGE_TYPE_GROUP_INVITATION = 7;
    public static final int MESSAGE_DB_ITEM_MESSAGE_TYPE_RED_POCKET = 8;

    /**
     * Receiver kind stored with a message: 1 for a person, 2 for a group.
     */
    public static final int MESSAGE_DB_ITEM_RECEIVER_TYPE_PERSON = 1;
    public static final int MESSAGE_DB_ITEM_RECEIVER_TYPE_GROUP = 2;

    /**
     * Message states stored in the database, 1 to 9, covering delivery progress (sending, success,
     * failure) as well as later changes such as undo, delete, invitation replies and an opened red
     * packet.
     */
    public static final int MESSAGE_DB_ITEM_MESSAGE_STATUS_VALID = 1;
    public static final int MESSAGE_DB_ITEM_MESSAGE_STATUS_UNDO = 2;
    public static final int MESSAGE_DB_ITEM_MESSAGE_STATUS_DELETE = 3;
    public static final int MESSAGE_DB_ITEM_MESSAGE_STATUS_SENDING = 4;
    public static final int MESSAGE_DB_ITEM_MESSAGE_STATUS_SUCC = 5;
    public static final int MESSAGE_DB_ITEM_MESSAGE_STATUS_FAIL = 6;
    public static final int MESSAGE_DB_ITEM_MESSAGE_STATUS_INVITATION_AGREE = 7;
    public static final int MESSAGE_DB_ITEM_MESSAGE_STATUS_INVITATION_DISAGREE = 8;
    public static final int MESSAGE_DB_ITEM_MESSAGE_STATUS_RED_PACKET_OPENED = 9;

    /**
     * Chat types use the tens digit as a family: 11 for a single user, 21 to 23 for group kinds,
     * and 31 to 33 for the nearby, hometown and highway groups.
     */
    public static final int CHAT_DB_ITEM_CHAT_TYPE_USER = 11;

    public static final int CHAT_DB_ITEM_CHAT_TYPE_GROUP = 21;

    public static final int CHAT_DB_ITEM_CHAT_TYPE_LEAGUE_EXCLUSIVE_GROUP = 22;

    public static final int CHAT_DB_ITEM_CHAT_TYPE_LEAGUE_GROUP = 23;

    public static final int CHAT_DB_ITEM_CHAT_TYPE_NEARBY_GROUP = 31;

    public static final int CHAT_DB_ITEM_CHAT_TYPE_HOMETOWN_GROUP = 32;

    public static final int CHAT_DB_ITEM_CHAT_TYPE_HIGHWAY_GROUP = 33;

    /**
     * Gender stored for a contact; -1 marks unknown, so 0 is a real value (female) and not a
     * default for missing data.
     */
    public static final int CONTACT_DB_ITEM_GENDER_UNKNOWN = -1;
    public static final int CONTACT_DB_ITEM_GENDER_FEMALE = 0;
    public static final int CONTACT_DB_ITEM_GENDER_MAN = 1;

    /**
     * How a user was added, numbered 1 to 8.
     */
    public static final int CHAT_DB_ITEM_USER_JOIN_TYPE_QR_CODE = 1;
    public static final int CHAT_DB_ITEM_USER_JOIN_TYPE_PHONE_NUMBER = 2;
    public static final int CHAT_DB_ITEM_USER_JOIN_TYPE_ID_SEARCH = 3;
    public static final int CHAT_DB_ITEM_USER_JOIN_TYPE_BY_GROUP = 4;
    public static final int CHAT_DB_ITEM_USER_JOIN_TYPE_LIVE = 5;
    public static final int CHAT_DB_ITEM_USER_JOIN_TYPE_GROUP_CHAT = 6;
    public static final int CHAT_DB_ITEM_USER_JOIN_TYPE_WEB = 7;
    public static final int CHAT_DB_ITEM_USER_JOIN_TYPE_FLEET = 8;


    /**
     * How a group was joined, starting at 11 so these values stay clear of the user join values 1
     * to 8.
     */
    public static final int CHAT_DB_ITEM_GROUP_JOIN_TYPE_QR_CODE = 11;
    public static final int CHAT_DB_ITEM_GROUP_JOIN_TYPE_LINK = 12;
    public static final int CHAT_DB_ITEM_GROUP_JOIN_TYPE_INVITE = 13;


    /**
     * Read flag of a verification row: 0 means unread, 1 means read.
     */
    public static final int VERIFY_DB_ITEM_UNREAD = 0;
    public static final int VERIFY_DB_ITEM_READED = 1;


    /**
     * Database callback codes start at 1001, outside every other callback band.
     */
    public static final int CALLBACK_DB_CONTACT_ICON = 1001;
    public static final int CALLBACK_DB_MESSAGE_PIC = 1002;
}
