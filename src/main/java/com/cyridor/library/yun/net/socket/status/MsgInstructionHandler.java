/*
 * Turns decoded socket messages into local chat state: parse routes each message by its type code,
 * either straight to a group or friend handler or through preHandle and dispatch to a content
 * handler. Content handlers share one pattern: refresh the chat list row and unread badge with
 * updateChatEntity, build a MessageEntity with getMsgEntity, insert it, then fire a callback
 * through ImMsgContainer. When the sender or group is not yet in the contact table, the message is
 * parked in RelationshipChange under a fresh UUID and the same UUID is sent with a userInfo or
 * groupInfo request. All persistence goes through the DAOs returned by
 * ImManager.getInstance().getDb().
 */
package com.cyridor.library.yun.net.socket.status;

import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.Log;

import com.cyridor.library.StringUtils;
import com.cyridor.library.file.FileUtils;
import com.cyridor.library.image.BitmapUtils;
import com.cyridor.library.image.GroupBitmapGen;
import com.cyridor.library.image.ImageLoaderUtils;
import com.cyridor.library.log.JMLog;
import com.cyridor.library.profile.MtNetUtil;
import com.cyridor.library.yun.AppProfile;
import com.cyridor.library.yun.net.socket.Instruction;
import com.cyridor.library.yun.net.socket.RelationshipChange;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.concurrent.ConcurrentHashMap;

import org.cyridor.hello.MtApplication;
import org.cyridor.hello.imchat.database.database.ImManager;
import org.cyridor.hello.imchat.database.entity.ChatsEntity;
import org.cyridor.hello.imchat.database.entity.ContactEntity;
import org.cyridor.hello.imchat.database.entity.GroupEntity;
import org.cyridor.hello.imchat.database.entity.MessageEntity;
import org.cyridor.hello.imchat.database.entity.PartialField;
import org.cyridor.hello.imchat.database.entity.VerifyFriendEntity;
import org.cyridor.hello.imchat.immanager.ImMsgContainer;
import org.cyridor.hello.imchat.notification.LatestContacts;
import org.cyridor.hello.imchat.notification.UnreadMsgs;
import org.cyridor.hello.report.ErrReportUtils;
import org.cyridor.hello.util.NotificationHelper;

/**
 * Process-wide singleton; every handler reads and writes the shared database and callback
 * container rather than fields of its own.
 */
public class MsgInstructionHandler {
    /**
     * volatile is needed for the double-checked locking in getInstance, so a thread that sees a
     * non-null reference also sees a fully constructed object.
     */
    private volatile static MsgInstructionHandler instance = null;
    /**
     * Message id to user id pairs recorded by pendingMsg; a concurrent map because pendingMsg may
     * be called from a different thread than the one parsing messages.
     */
    private ConcurrentHashMap<String, String> mMap;

    private MsgInstructionHandler() {
        mMap = new ConcurrentHashMap<>();
    }

    /**
     * 获取实例
     *
     * @return 实例
     */
    public static MsgInstructionHandler getInstance() {
        // First check without the lock keeps the common path cheap; the second check inside the
        // lock stops two threads that both saw null from building two instances.
        if (null == instance) {
            synchronized (MsgInstructionHandler.class) {
                if (null == instance) {
                    instance = new MsgInstructionHandler();
                }
            }
        }
        return instance;
    }

    /**
     * Records the pair only when both values are non-empty; a second call with the same msgId
     * replaces the earlier uid.
     */
    public void pendingMsg(String msgId, String uid) {
        if (!TextUtils.isEmpty(msgId) && !TextUtils.isEmpty(uid)) {
            mMap.put(msgId, uid);
        }
    }

    /**
     * Messages that fail isValidate are only logged. The type is upper-cased first, so "t" and "T"
     * take the same branch.
     */
    public void parse(MsgArray msg) {
        if (msg.isValidate()) {
            switch (msg.getType().toUpperCase()) {
                // A quit, new-member, group-update, friend or alias message goes straight to its
                // handler without the contact lookup that preHandle does.
                case "Q":
                    handleQuitUser(msg);
                    break;
                // These codes are accepted and dropped, so they are not logged as unknown.
                case "U":
                    break;
                case "C":
                    break;
                case "P":
                    break;
                case "R":
                    break;
                case "N":
                    handleNewGroupUser(msg);
                    break;
                case "G":
                    handleGroupUpdate(msg);
                    break;
                case "F":
                    handleAddFriend(msg);
                    break;
                case "M":
                    handleGroupAlias(msg);
                    break;
                case "O":
                    break;
                // Content-carrying types go through preHandle, which makes sure the peer or group
                // is known before dispatch stores anything.
                case "T":
                case "S":
                case "I":
                case "L":
                case "V":
                case "RP":
                case "GI":
                    preHandle(msg);
                    break;
                default:
                    JMLog.e("msg unknown " + msg.toString());
                    break;
            }
        } else {
            JMLog.e("msg err " + msg.toString());
        }
    }

    /**
     * Decides whether a content message can be stored now or must wait for profile data. A person
     * message is checked against the sender, a group message against the receiver's group id;
     * anything else is logged and dropped.
     */
    private void preHandle(MsgArray msg) {
        Log.d(">>>>", "pre handle");
        // The message is rejected here only when both the sender and the receiver fail validation;
        // one valid side is enough to continue.
        if (!msg.validateSender() && !msg.validateReceiver()) {
            JMLog.e("pre handle err : no sender : " + msg.toString());
            return;
        }
        String sender = msg.getSender();
        String receiver = msg.getReceiver();
        // For a direct message the other party is the sender, so the sender must already be a
        // contact before dispatch.
        if ("P".equalsIgnoreCase(msg.getReceiverType())) {
            int count = ImManager.getInstance().getDb().contactDao().hasItem(sender);
            if (count > 0) {
                dispatch(msg, false);
            } else {
                // The same UUID goes into the parked message and into the userInfo request, tying
                // the later reply to this message.
                String key = StringUtils.getUUID();
                RelationshipChange.getInstance().addDelayMsg(new RelationshipChange.DelayMsgBuilder().mappingKey(key)
                        .withMsg(msg).build());
                AppProfile.getInstance().send(com.cyridor.library.yun.net.socket.Instruction.userInfo(sender, key, null));
            }
        } else if ("G".equalsIgnoreCase(msg.getReceiverType())) {
            // For group traffic the receiver is the group id, and groups live in the contact table
            // too, so the same hasItem lookup applies.
            int count = ImManager.getInstance().getDb().contactDao().hasItem(receiver);
            if (count > 0) {
                dispatch(msg, true);
            } else {
                String key = StringUtils.getUUID();
                RelationshipChange.getInstance().addDelayMsg(new RelationshipChange.DelayMsgBuilder().mappingKey(key)
                        .withMsg(msg).build());
                AppProfile.getInstance().send(com.cyridor.library.yun.net.socket.Instruction.groupInfo(receiver, key));
            }
        } else {
            JMLog.e("err: unknown rec type : " + msg.toString());
        }
    }

    /**
     * Maps the type code to a content handler and passes isGroup through. Each handler uses
     * isGroup to pick which id goes in the callback: the receiver for a group, the sender for a
     * person. A type with no branch here does nothing.
     */
    private void dispatch(MsgArray msg, boolean isGroup) {
        Log.d(">>>>", "dispatch");
        if ("S".equalsIgnoreCase(msg.getType())) {
            handleSound(msg, isGroup);
        } else if ("T".equalsIgnoreCase(msg.getType())) {
            handleText(msg, isGroup);
        } else if ("V".equalsIgnoreCase(msg.getType())) {
            handleVideo(msg, isGroup);
        } else if ("I".equalsIgnoreCase(msg.getType())) {
            handleImage(msg, isGroup);
        } else if ("L".equalsIgnoreCase(msg.getType())) {
            handleLocation(msg, isGroup);
        } else if ("GI".equalsIgnoreCase(msg.getType())) {
            handleGroupInvitation(msg, isGroup);
        } else if ("RP".equalsIgnoreCase(msg.getType())) {
            handleRedPacket(msg, isGroup);
        }
    }

    /**
     * Audio: the chat row preview is the fixed label, while the stored entity takes its url from
     * "vu", its length from "vl" and its size from "sz".
     */
    private void handleSound(MsgArray msg, boolean isGroup) {
        updateChatEntity(msg, "[语音]", isGroup);
        MessageEntity entity = getMsgEntity(msg, InstructionConstants.MESSAGE_DB_ITEM_MESSAGE_TYPE_AUDIO, isGroup);
        // getMsgEntity returns null for the user's own echoed message or for an invalid message
        // id; the callback still fires then, using the raw message id.
        if (null != entity) {
            Map<String, String> json = msg.getResponseMap();
            entity.url = json.get("vu");
            entity.duration = StringUtils.strToLong(json.get("vl"));
            entity.size = StringUtils.strToLong(json.get("sz"));
            ImManager.getInstance().getDb().messageDao().insertAll(entity);
            doCb(entity.mid, isGroup ? msg.getReceiver() : msg.getSender(), InstructionConstants.CALLBACK_MSG_SOUND);
        } else {
            doCb(msg.getMsgId(), isGroup ? msg.getReceiver() : msg.getSender(), InstructionConstants.CALLBACK_MSG_SOUND);
        }
    }

    /**
     * The preview and poiName both prefer "t" and fall back to "s" when "t" is empty; address
     * always takes "s".
     */
    private void handleLocation(MsgArray msg, boolean isGroup) {
        Map<String, String> json = msg.getResponseMap();
        updateChatEntity(msg, "[位置] " + (TextUtils.isEmpty(json.get("t")) ? json.get("s") : json
                .get("t")), isGroup);
        MessageEntity entity = getMsgEntity(msg, InstructionConstants.MESSAGE_DB_ITEM_MESSAGE_TYPE_LOCATION, isGroup);
        if (null != entity) {
            // Coordinates are set only when the key is present, so a missing "lon" or "lat" keeps
            // the entity's default value instead of a parsed null.
            Optional.ofNullable(json.get("lon")).ifPresent(e -> entity.lon = StringUtils.strToDouble(e));
            Optional.ofNullable(json.get("lat")).ifPresent(e -> entity.lat = StringUtils.strToDouble(e));
            entity.address = json.get("s");
            entity.poiName = TextUtils.isEmpty(json.get("t")) ? json.get("s") : json.get("t");
            ImManager.getInstance().getDb().messageDao().insertAll(entity);
            doCb(entity.mid, isGroup ? msg.getReceiver() : msg.getSender(), InstructionConstants.CALLBACK_MSG_LOCATION);
        } else {
            doCb(msg.getMsgId(), isGroup ? msg.getReceiver() : msg.getSender(), InstructionConstants.CALLBACK_MSG_LOCATION);
        }
    }

    /**
     * Text content is "t" as received and is used unchanged for both the chat preview and the
     * stored message.
     */
    private void handleText(MsgArray msg, boolean isGroup) {
        Map<String, String> json = msg.getResponseMap();
        updateChatEntity(msg, json.get("t"), isGroup);
        MessageEntity entity = getMsgEntity(msg, InstructionConstants.MESSAGE_DB_ITEM_MESSAGE_TYPE_TEXT, isGroup);
        if (null != entity) {
            entity.content = json.get("t");
            ImManager.getInstance().getDb().messageDao().insertAll(entity);
            doCb(entity.mid, isGroup ? msg.getReceiver() : msg.getSender(), InstructionConstants.CALLBACK_MSG_TEXT);
        } else {
            doCb(msg.getMsgId(), isGroup ? msg.getReceiver() : msg.getSender(), InstructionConstants.CALLBACK_MSG_TEXT);
        }
    }

    /**
     * Video uses the "fu", "fl", "sz", "w", "h" and "p" fields; the preview value is parsed as an
     * int like the dimensions.
     */
    private void handleVideo(MsgArray msg, boolean isGroup) {
        updateChatEntity(msg, "[视频]", isGroup);
        MessageEntity entity = getMsgEntity(msg, InstructionConstants.MESSAGE_DB_ITEM_MESSAGE_TYPE_VIDEO, isGroup);
        if (entity != null) {
            Map<String, String> json = msg.getResponseMap();
            entity.url = json.get("fu");
            entity.duration = StringUtils.strToLong(json.get("fl"));
            entity.size = StringUtils.strToLong(json.get("sz"));
            entity.width = StringUtils.strToInt(json.get("w"));
            entity.height = StringUtils.strToInt(json.get("h"));
            entity.preview = StringUtils.strToInt(json.get("p"));
            ImManager.getInstance().getDb().messageDao().insertAll(entity);
            doCb(entity.mid, isGroup ? msg.getReceiver() : msg.getSender(), InstructionConstants.CALLBACK_MSG_VIDEO);
        } else {
            doCb(msg.getMsgId(), isGroup ? msg.getReceiver() : msg.getSender(), InstructionConstants.CALLBACK_MSG_VIDEO);
        }
    }

    /**
     * Images are downloaded at once on the calling thread so a local thumbnail path can be stored
     * with the row before it is inserted.
     */
    private void handleImage(MsgArray msg, boolean isGroup) {
        updateChatEntity(msg, "[图片]", isGroup);
        MessageEntity entity = getMsgEntity(msg, InstructionConstants.MESSAGE_DB_ITEM_MESSAGE_TYPE_IMAGE, isGroup);
        if (null != entity) {
            Map<String, String> json = msg.getResponseMap();
            entity.url = json.get("fu");
            entity.size = StringUtils.strToLong(json.get("sz"));
            entity.width = StringUtils.strToInt(json.get("w"));
            entity.height = StringUtils.strToInt(json.get("h"));
            if (entity.url != null) {
                // Passing 0, 0 as the size arguments to syncDownload is the only decode option
                // used here.
                Bitmap bitmap = ImageLoaderUtils.syncDownload(MtApplication.getInstance(), entity.url, 0, 0);
                // Filename is account id, whole seconds and a UUID, for example
                // "acc_1000_<uuid>.jpg"; the UUID keeps two images saved in the same second from
                // colliding.
                String filename = MtNetUtil.getInstance().getAccountID() + "_" + System.currentTimeMillis() /
                        1000 + "_" + StringUtils.getUUID() + ".jpg";
                String root = FileUtils.picDir(MtApplication.getInstance());
                // With no picture directory the entity is still stored, only without thumbPath.
                if (root != null) {
                    String path = root + File.separator + filename;
                    entity.thumbPath = BitmapUtils.saveBitmap(bitmap, path);
                }
            }
            ImManager.getInstance().getDb().messageDao().insertAll(entity);
            doCb(entity.mid, isGroup ? msg.getReceiver() : msg.getSender(), InstructionConstants.CALLBACK_MSG_IMAGE);
        } else {
            doCb(msg.getMsgId(), isGroup ? msg.getReceiver() : msg.getSender(), InstructionConstants.CALLBACK_MSG_IMAGE);
        }
    }

    /**
     * Every message callback carries a single "guid" entry, the peer or group id the UI should
     * refresh.
     */
    private void doCb(String mid, String uid, int type) {
        Map<String, String> map = new HashMap<>(2);
        map.put("guid", uid);
        ImMsgContainer.getInstance().sendCb(mid, type, map);
    }

    /**
     * Red-packet and group-invitation messages keep the whole raw response string as content,
     * rather than single fields from the parsed map.
     */
    private void handleRedPacket(MsgArray msg, boolean isGroup) {
        updateChatEntity(msg, "[红包]", isGroup);
        MessageEntity entity = getMsgEntity(msg, InstructionConstants.MESSAGE_DB_ITEM_MESSAGE_TYPE_RED_POCKET, isGroup);
        if (entity != null) {
            entity.content = msg.getResponse();
            ImManager.getInstance().getDb().messageDao().insertAll(entity);
            doCb(entity.mid, isGroup ? msg.getReceiver() : msg.getSender(), InstructionConstants.CALLBACK_MSG_RED_POCKET);
        } else {
            doCb(msg.getMsgId(), isGroup ? msg.getReceiver() : msg.getSender(), InstructionConstants.CALLBACK_MSG_RED_POCKET);
        }
    }

    /**
     * Same flow as the red-packet handler, with the invitation label and message type.
     */
    private void handleGroupInvitation(MsgArray msg, boolean isGroup) {
        updateChatEntity(msg, "[群邀请]", isGroup);
        MessageEntity entity = getMsgEntity(msg, InstructionConstants.MESSAGE_DB_ITEM_MESSAGE_TYPE_GROUP_INVITATION, isGroup);
        if (null != entity) {
            entity.content = msg.getResponse();
            ImManager.getInstance().getDb().messageDao().insertAll(entity);
            doCb(entity.mid, isGroup ? msg.getReceiver() : msg.getSender(), InstructionConstants.CALLBACK_MSG_GROUP_INVITATION);
        } else {
            doCb(msg.getMsgId(), isGroup ? msg.getReceiver() : msg.getSender(), InstructionConstants.CALLBACK_MSG_GROUP_INVITATION);
        }
    }

    /**
     * Sets a member's display name inside a group. Messages sent by the current account are
     * skipped; otherwise both "uid" and "qName" must be non-empty before the alias is written and
     * the callback fires.
     */
    private void handleGroupAlias(MsgArray msg) {
        if (msg.validateSender() && msg.getSender().equalsIgnoreCase(MtNetUtil.getInstance()
                .getAccountID())) {
            // ignore self
        } else if (msg.validateReceiver()) {
            String gid = msg.getReceiver();
            Map<String, String> json = msg.getResponseMap();
            String uid = json.get("uid");
            String alias = json.get("qName");
            if (!TextUtils.isEmpty(uid) && !TextUtils.isEmpty(alias)) {
                ImManager.getInstance().getDb().groupDao().updateAlias(uid, gid, alias);
                Map<String, String> map = new HashMap<>();
                // The callback map is keyed by group id with the member uid as value, unlike
                // doCb's fixed "guid" key.
                map.put(gid, uid);
                ImMsgContainer.getInstance().sendCb(gid, InstructionConstants.CALLBACK_MSG_NEW_GROUP_ALIAS, map);
            }
        } else {
            JMLog.e("update gr al but no gid");
        }
    }

    /**
     * Applies a group rename and/or owner change. The stored version must be lower than the
     * incoming "ver": stored 5 with incoming 5 is ignored, incoming 6 proceeds. A group missing
     * from the contact table is logged and dropped.
     */
    private void handleGroupUpdate(MsgArray msg) {
        if (msg.validateReceiver()) {
            String gid = msg.getReceiver();
            ContactEntity entity = ImManager.getInstance().getDb().contactDao().loadContact(gid);
            if (entity != null) {
                Map<String, String> json = msg.getResponseMap();
                long tmpVer = StringUtils.strToLong(json.get("ver"));
                if (entity.ver >= tmpVer) {
                    return;
                }
                // When the change came from this account, the notice is built with genMyMsgEntity,
                // because getMsgEntity returns null for the user's own messages.
                if (msg.validateSender() && msg.getSender().equalsIgnoreCase(MtNetUtil.getInstance()
                        .getAccountID())) {
                    String gName = json.get("gName");
                    String gm = json.get("gm");
                    String gmName = ImManager.getInstance().getDb().contactDao().getUserName(msg.getSender());
                    String gNameStr = null;
                    if (gName != null) {
                        // With no known name for the actor the text reads as a passive rename;
                        // otherwise the actor's name is quoted in front.
                        if (gmName == null) {
                            gNameStr = "群名被更改为" + "\"" + gName + "\"";
                        } else {
                            gNameStr = "\"" + gmName + "\"" + " 将群名更改为 " + "\"" + gName + "\"";
                        }
                    }
                    String gmStr = null;
                    if (gm != null) {
                        String newGmName = ImManager.getInstance().getDb().contactDao().getUserName(gm);
                        if (newGmName != null) {
                            gmStr = "\"" + newGmName + "\" 成为群主";
                        }
                        // The owner is stored even when no display name is known, so the text may
                        // be skipped while the data is still updated.
                        ImManager.getInstance().getDb().contactDao().updateGm(gid, gm);
                    }
                    MessageEntity notice = genMyMsgEntity(msg, InstructionConstants.MESSAGE_DB_ITEM_MESSAGE_TYPE_SYSTEM, true);
                    // Content is the rename line, a newline only when both parts exist, then the
                    // owner line: both give "A\nB", only the owner gives "B".
                    if (notice != null) {
                        notice.sender = null;
                        notice.content = "";
                        if (!TextUtils.isEmpty(gNameStr)) {
                            notice.content = gNameStr;
                        }
                        if (!TextUtils.isEmpty(gNameStr) && !TextUtils.isEmpty(gmStr)) {
                            notice.content = notice.content + "\n";
                        }
                        if (!TextUtils.isEmpty(gmStr)) {
                            notice.content = notice.content + gmStr;
                        }
                        // The self-path notice is stamped with the local clock in fractional
                        // seconds, not the message time, and the chat row's time and preview are
                        // set from it.
                        notice.mTime = System.currentTimeMillis() / 1000.0D;
                        ImManager.getInstance().getDb().chatsDao().updateMsgTime(gid, notice.mTime, notice.content);
                        ImManager.getInstance().getDb().messageDao().insertAll(notice);
                        doCb(notice.mid, gid, InstructionConstants.CALLBACK_MSG_TEXT);
                    }
                } else {
                    // Path for changes made by someone else: unlike the self path, this one also
                    // writes the new name to the contact and chat tables and sends a group-update
                    // callback.
                    String gName = json.get("gName");
                    String gm = json.get("gm");
                    // "users" is the member count the server reports; it is compared further down
                    // with the local member rows.
                    int users = StringUtils.strToInt(json.get("users"));
                    String gmStr = null;
                    if (gm != null) {
                        String newGmName = ImManager.getInstance().getDb().contactDao().getUserName(gm);
                        if (newGmName != null) {
                            gmStr = "\"" + newGmName + "\" 成为群主";
                        }
                        ImManager.getInstance().getDb().contactDao().updateGm(gid, gm);
                    }
                    String gNameStr = null;
                    if (gName != null) {
                        String gmName = ImManager.getInstance().getDb().contactDao().getUserName(msg.getSender());
                        if (gmName == null) {
                            gNameStr = "群名被更改为" + "\"" + gName + "\"";
                        } else {
                            gNameStr = "\"" + gmName + "\"" + " 将群名更改为 " + "\"" + gName + "\"";
                        }
                        ImManager.getInstance().getDb().contactDao().updateName(gid, gName);
                        ImManager.getInstance().getDb().chatsDao().updateName(gid, gName, msg.getTime());
                        Map<String, String> map = new HashMap<>();
                        map.put(gid, gName);
                        ImMsgContainer.getInstance().sendCb(gid, InstructionConstants.CALLBACK_MSG_GROUP_UPDATE, map);
                    }
                    // getMsgEntity returns null for a message from this account, so no notice is
                    // stored then, but the name and owner writes above have already happened.
                    MessageEntity notice = getMsgEntity(msg, InstructionConstants.MESSAGE_DB_ITEM_MESSAGE_TYPE_SYSTEM, true);
                    if (null != notice) {
                        notice.sender = null;
                        notice.content = "";
                        if (!TextUtils.isEmpty(gNameStr)) {
                            notice.content = gNameStr;
                        }
                        if (!TextUtils.isEmpty(gNameStr) && !TextUtils.isEmpty(gmStr)) {
                            notice.content = notice.content + "\n";
                        }
                        if (!TextUtils.isEmpty(gmStr)) {
                            notice.content = notice.content + gmStr;
                        }
                        // Returning here also skips the member-count check below, so a version
                        // bump that changes neither name nor owner never asks for group info.
                        if (TextUtils.isEmpty(notice.content)) {
                            return;
                        }
                        ImManager.getInstance().getDb().chatsDao().updateMsgTime(gid, notice.mTime, notice.content);
                        ImManager.getInstance().getDb().messageDao().insertAll(notice);
                        doCb(notice.mid, gid, InstructionConstants.CALLBACK_MSG_TEXT);
                    }
                    // Fewer local member rows than "users" means the local list is behind; a
                    // groupInfo request with a throwaway UUID asks for it again.
                    int have = ImManager.getInstance().getDb().groupDao().countGroupUser(gid);
                    if (have < users) {
                        AppProfile.getInstance().send(com.cyridor.library.yun.net.socket.Instruction.groupInfo(gid, StringUtils.getUUID()));
                    }
                }
            } else {
                JMLog.e("update gr err : " + msg.toString());
            }
        } else {
            JMLog.e("update gr but no gid");
        }
    }

    /**
     * Adds members to a known group, or parks the message and asks for group info when the group
     * is unknown. Both receiver and sender must be valid. An empty "uid" list gets an error
     * callback for the message id.
     */
    private void handleNewGroupUser(MsgArray msg) {
        if (msg.validateReceiver() && msg.validateSender()) {
            String gid = msg.getReceiver();
            int count = ImManager.getInstance().getDb().contactDao().hasItem(gid);
            if (count > 0) {
                String uids = msg.getResponseMap().get("uid");
                if (TextUtils.isEmpty(uids)) {
                    // send cb err
                    ImMsgContainer.getInstance().errorCb(msg.getMsgId(), InstructionConstants.CALLBACK_MSG_NEW_GROUP_USER);
                    return;
                }
                // "uid" is a comma-separated list; copying it into an ArrayList gives a list the
                // loop can index, since Arrays.asList alone is fixed-size.
                List<String> newUids = new ArrayList<>(Arrays.asList(uids.split(",")));
                // When this account is among the new members, the group's contact status is set to
                // 2.
                if (newUids.contains(MtNetUtil.getInstance().getAccountID())) {
                    ImManager.getInstance().getDb().contactDao().updateStatus(gid, 2);
                }
                // records holds the uids from newUids that already have member rows, so the loop
                // below only inserts and looks up the rest.
                List<String> records = ImManager.getInstance().getDb().groupDao().loadGroup(gid, newUids);
                if (records == null) {
                    records = new ArrayList<>();
                }
                List<GroupEntity> groupEntityList = new ArrayList<>();
                // mapping info uuid and action id
                RelationshipChange.DelayMsgBuilder builder = new RelationshipChange.DelayMsgBuilder().withMsg(msg);
                List<String> infoInstructions = new ArrayList<>();

                int size = newUids.size();
                double joinTime = msg.getTime();
                for (int i = 0; i < size; ++i) {
                    String uid = newUids.get(i);
                    if (!TextUtils.isEmpty(uid) && !records.contains(uid)) {
                        GroupEntity entity = new GroupEntity();
                        entity.gid = gid;
                        entity.uid = uid;
                        entity.joinType = 2;
                        entity.joinTime = joinTime;
                        groupEntityList.add(entity);
                        String key = StringUtils.getUUID();
                        builder.mappingKey(key);
                        infoInstructions.add(Instruction.userInfo(uid, key, gid));
                        // Each new member gets a join time one microsecond after the previous one,
                        // keeping their order: with message time 1000.0, three members get 1000.0,
                        // 1000.000001 and 1000.000002.
                        joinTime += 0.000001;
                    }
                }
                if (!groupEntityList.isEmpty()) {
                    ImManager.getInstance().getDb().groupDao().insertGroup(groupEntityList);
                }
                // New members need profile lookups first, so the message is parked and all
                // userInfo requests go out together. Only when every uid was already known does
                // the icon and notice work run at once.
                if (!infoInstructions.isEmpty()) {
                    RelationshipChange.getInstance().addDelayMsg(builder.build());
                    AppProfile.getInstance().send(infoInstructions);
                } else {
                    // Every member added in the loop also adds a lookup, so in this branch nothing
                    // was added and joinTime still equals the message time.
                    int memberCount = ImManager.getInstance().getDb().groupDao().countGroupUser(gid);
                    // The composite icon shows up to nine avatars, so it is rebuilt only while the
                    // group has fewer than nine members; at nine or more the success callback is
                    // sent without touching the icon.
                    if (memberCount < 9) {
                        String out = genGroupIcon(gid);
                        if (TextUtils.isEmpty(out)) {
                            // send cb err for icon
                            ImMsgContainer.getInstance().errorCb(msg.getMsgId(), InstructionConstants.CALLBACK_MSG_NEW_GROUP_USER);
                        } else {
                            String previous = ImManager.getInstance().getDb().contactDao().getGroupThumbPath(gid);
                            ImManager.getInstance().getDb().contactDao().updateThumbPath(gid, out);
                            ImManager.getInstance().getDb().chatsDao().updateThumbPath(gid, out, joinTime);
                            // The old file is removed only when the new path differs, so
                            // regenerating to the same name does not delete the icon just written.
                            if (!out.equals(previous)) {
                                FileUtils.deleteFile(previous);
                            }
                            Map<String, String> map = new HashMap<>();
                            map.put(msg.getMsgId(), msg.getReceiver());
                            ImMsgContainer.getInstance().sendCb(msg.getMsgId(), InstructionConstants.CALLBACK_MSG_NEW_GROUP_USER, map);
                        }
                    } else {
                        // icon max
                        Map<String, String> map = new HashMap<>();
                        map.put(msg.getMsgId(), msg.getReceiver());
                        ImMsgContainer.getInstance().sendCb(msg.getMsgId(), InstructionConstants.CALLBACK_MSG_NEW_GROUP_USER, map);
                    }
                    // No notice when the sender is this account and the new members also include
                    // it.
                    if (msg.getSender().equalsIgnoreCase(MtNetUtil.getInstance().getAccountID()) &&
                            newUids.contains(MtNetUtil.getInstance().getAccountID())) {
                        // no notice when I am both the sender and one of the new members
                    } else {
                        MessageEntity notice;
                        // When this account invited others, genMyMsgEntity is used because
                        // getMsgEntity returns null for the user's own messages.
                        if (msg.getSender().equalsIgnoreCase(MtNetUtil.getInstance().getAccountID())) {
                            notice = genMyMsgEntity(msg, InstructionConstants.MESSAGE_DB_ITEM_MESSAGE_TYPE_SYSTEM, true);
                        } else {
                            notice = getMsgEntity(msg, InstructionConstants.MESSAGE_DB_ITEM_MESSAGE_TYPE_SYSTEM, true);
                        }
                        if (null != notice) {
                            notice.sender = null;
                            StringBuilder sb = new StringBuilder();
                            // The inviter prefix is added only when the inviter has a stored name,
                            // giving, for example, "A" 邀请了 "B、C" 加入群聊.
                            if (!TextUtils.isEmpty(msg.getSender())) {
                                String name = ImManager.getInstance().getDb().contactDao().getUserName(msg.getSender());
                                if (!TextUtils.isEmpty(name)) {
                                    sb.append("\"").append(name).append("\" ").append("邀请了 ");
                                }
                            }
                            List<String> names = ImManager.getInstance().getDb().contactDao().loadUserNames(newUids);
                            if (null != names && !names.isEmpty()) {
                                sb.append("\"");
                                for (String name : names) {
                                    sb.append(name).append("、");
                                }
                                // Every name is followed by "、", so deleteCharAt drops the last
                                // separator before the closing quote: "B、C、" becomes "B、C".
                                sb.deleteCharAt(sb.length() - 1).append("\" ").append("加入群聊");
                            }
                            notice.content = sb.toString();
                            ImManager.getInstance().getDb().messageDao().insertAll(notice);
                            doCb(notice.mid, gid, InstructionConstants.CALLBACK_MSG_TEXT);
                        }
                    }
                }
            } else {
                // Unknown group: the message is parked under a fresh key and replayed through
                // RelationshipChange once groupInfo answers with that key.
                String key = StringUtils.getUUID();
                RelationshipChange.getInstance().addDelayMsg(new RelationshipChange.DelayMsgBuilder().mappingKey(key)
                        .withMsg(msg).build());
                AppProfile.getInstance().send(com.cyridor.library.yun.net.socket.Instruction.groupInfo(gid, key));
            }
        } else {
            JMLog.e("new user but no gid");
        }
    }

    /**
     * Builds a composite avatar from up to nine members in the order loadOrderedUsers returns.
     * Returns null when the group has no members or none of them has a contact row; otherwise
     * returns whatever GroupBitmapGen.gen returns for the output path.
     */
    private String genGroupIcon(String gid) {
        List<String> orderedUids = ImManager.getInstance().getDb().groupDao().loadOrderedUsers(gid, 9);
        if (orderedUids != null && !orderedUids.isEmpty()) {
            List<PartialField.User> users = ImManager.getInstance().getDb().contactDao().loadFieldUsers(orderedUids);
            if (null != users && !users.isEmpty()) {
                String gm = ImManager.getInstance().getDb().contactDao().getGm(gid);
                // The owner is moved to the first slot only if the owner is still a member; remove
                // relies on PartialField.User equality to drop the copy loaded above.
                if (gm != null && ImManager.getInstance().getDb().groupDao().hasItem(gid, gm) > 0) {
                    PartialField.User owner = ImManager.getInstance().getDb().contactDao().loadFieldUser(gm);
                    users.remove(owner);
                    users.add(0, owner);
                }
                // The name holds the group id and whole seconds, so a rebuild in a later second
                // gets a new path; the callers then delete the file it replaces.
                String filename = gid + "_" + System.currentTimeMillis() / 1000 + ".jpg";

                String path = FileUtils.thumbnailDir(MtApplication.getInstance()) + File.separator + filename;
                List<String> sources = new ArrayList<>();
                int count = users.size();
                for (int i = 0; i < count; ++i) {
                    // Stops at nine entries even when moving the owner to the front left the list
                    // longer than nine.
                    if (i >= 9) {
                        break;
                    }
                    // Members with an empty thumbnail are skipped, so the composite can have fewer
                    // tiles than members.
                    if (!TextUtils.isEmpty(users.get(i).thumbnail)) {
                        sources.add(users.get(i).thumbnail);
                    }
                }
                return new GroupBitmapGen().gen(sources, path);
            } else {
                return null;
            }
        } else {
            return null;
        }
    }

    /**
     * Handles a member leaving or being removed. Messages from this account are skipped. For a
     * known group, the leaver's status or membership is updated, a text notice is stored, and a
     * quit callback always fires; an unknown group gets an error callback.
     */
    private void handleQuitUser(MsgArray msg) {
        if (msg.validateSender() && msg.getSender().equalsIgnoreCase(MtNetUtil.getInstance()
                .getAccountID())) {
            // ignore self
        } else if (msg.validateReceiver()) {
            Map<String, String> json = msg.getResponseMap();
            String messageID = msg.getMsgId();
            String sender = msg.getSender();
            String gid = msg.getReceiver();
            String uid = json.get("uid");
            String t = json.get("t");
            ContactEntity entity = ImManager.getInstance().getDb().contactDao().loadContact(gid);
            if (entity != null) {
                if (!TextUtils.isEmpty(uid)) {
                    // When this account is the one removed, the group's status is set to 3 and the
                    // member rows and icon are left as they are.
                    if (uid.equalsIgnoreCase(MtNetUtil.getInstance().getAccountID())) {
                        ImManager.getInstance().getDb().contactDao().updateStatus(gid, 3);
                    } else {
                        ImManager.getInstance().getDb().groupDao().delete(gid, uid);
                        String thumb = null;
                        String out = null;
                        int usernum = ImManager.getInstance().getDb().groupDao().countGroupUser(gid);
                        // The icon is rebuilt only when nine or fewer members remain after the
                        // delete, since only then can the leaver have been one of its tiles.
                        if (usernum <= 9) {
                            out = genGroupIcon(gid);
                            thumb = ImManager.getInstance().getDb().contactDao().getGroupThumbPath(gid);
                        }
                        if (!TextUtils.isEmpty(out)) {
                            ImManager.getInstance().getDb().contactDao().updateThumbPath(gid, out);
                            ImManager.getInstance().getDb().chatsDao().updateThumbPath(gid, out, msg.getTime());
                            if (!out.equals(thumb)) {
                                FileUtils.deleteFile(thumb);
                            }
                        }
                    }
                }

                // The name is read after the member row was deleted; the notice's wording comes
                // from "t": "m" gives the quit text, any other value the removed-by-admin text.
                MessageEntity notice = getMsgEntity(msg, InstructionConstants.MESSAGE_DB_ITEM_MESSAGE_TYPE_TEXT, true);
                if (null != notice) {
                    if (!TextUtils.isEmpty(uid)) {
                        String name = ImManager.getInstance().getDb().contactDao().getUserName(uid);
                        if ("m".equalsIgnoreCase(t)) {
                            notice.content = name + " 退出了群聊";
                        } else {
                            notice.content = name + " 被管理员移除了群聊";
                        }
                        // Clearing the sender makes the notice a system line, and it also becomes
                        // the chat preview through updateChatEntity.
                        notice.sender = null;
                        updateChatEntity(msg, notice.content, true);
                        ImManager.getInstance().getDb().messageDao().insertAll(notice);
                        doCb(notice.mid, gid, InstructionConstants.CALLBACK_MSG_TEXT);
                    }
                }
                Map<String, String> map = new HashMap<>();
                map.put(messageID, msg.getReceiver());
                ImMsgContainer.getInstance().sendCb(messageID, InstructionConstants.CALLBACK_MSG_GROUP_USER_QUIT, map);
            } else {
                JMLog.e(sender + " quit, no such group : " + gid);
                ImMsgContainer.getInstance().errorCb(msg.getMsgId(), InstructionConstants.CALLBACK_MSG_GROUP_USER_QUIT);
            }
        } else {
            JMLog.e("quit user but no gid");
        }
    }

    /**
     * Handles friend requests and replies sent to a person. Senders already marked black in
     * contacts are ignored. A pending verify record is reused by message id; otherwise a new one
     * is created under a generated key.
     */
    private void handleAddFriend(MsgArray msg) {
        if ("P".equalsIgnoreCase(msg.getReceiverType())) {
            if (msg.validateSender()) {
                String uid = msg.getSender();
                Map<String, String> json = msg.getResponseMap();
                String key = StringUtils.getUUID();
                ContactEntity entity = ImManager.getInstance().getDb().contactDao().loadContact(uid);
                String msgId = msg.getMsgId();
                VerifyFriendEntity vfEntity = null;
                if (msgId != null) {
                    vfEntity = ImManager.getInstance().getDb().verifyFriendDao().loadVerifyByMid(msgId);
                }
                if (null == entity || !entity.isBlack) {
                    if (null == vfEntity) {
                        vfEntity = new VerifyFriendEntity();
                        vfEntity.msgId = key;
                        vfEntity.uid = uid;
                    }
                    // lastTime is refreshed for every "a" value, but the record is only saved in
                    // the "apply" and "agree" branches.
                    vfEntity.lastTime = msg.getTime();

                    if ("apply".equalsIgnoreCase(json.get("a"))) {
                        // An incoming application is saved with addType 2, with joinType and the
                        // url-decoded greeting from "t".
                        vfEntity.addType = 2;
                        vfEntity.joinType = StringUtils.strToInt(json.get("joinType"));
                        vfEntity.verifyMsg = StringUtils.urlDecode(json.get("t"));
                        ImManager.getInstance().getDb().verifyFriendDao().insertAll(vfEntity);
                        ImMsgContainer.getInstance().sendCb(msgId, InstructionConstants.CALLBACK_MSG_ADD_FRIEND, null);
                    } else if ("agree".equalsIgnoreCase(json.get("a"))) {
                        // An acceptance marks the record agreed and then promotes the local
                        // contact to status 1, or requests user info when no contact row exists
                        // yet.
                        vfEntity.isAgree = 1;
                        vfEntity.agreeTime = msg.getTime();
                        vfEntity.verifyMsg = StringUtils.urlDecode(json.get("t"));
                        ImManager.getInstance().getDb().verifyFriendDao().insertAll(vfEntity);
                        ImMsgContainer.getInstance().sendCb(msgId, InstructionConstants.CALLBACK_MSG_ADD_FRIEND, null);

                        ContactEntity contact = ImManager.getInstance().getDb().contactDao().loadContact(uid);
                        if (null != contact) {
                            contact.status = 1;
                            ImManager.getInstance().getDb().contactDao().insertUser(contact);
                        } else {
                            AppProfile.getInstance().send(com.cyridor.library.yun.net.socket.Instruction.userInfo(uid, StringUtils.getUUID(), null));
                        }
                        if (msg.validateReceiver()) {
                            // The fixed greeting is built by hand instead of through getMsgEntity,
                            // so it is stored even when the sender field matches this account.
                            MessageEntity notice = new MessageEntity();
                            if ("P".equalsIgnoreCase(msg.getReceiverType())) {
                                notice.receiverType = InstructionConstants.MESSAGE_DB_ITEM_RECEIVER_TYPE_PERSON;
                            } else if ("G".equalsIgnoreCase(msg.getReceiverType())) {
                                notice.receiverType = InstructionConstants.MESSAGE_DB_ITEM_RECEIVER_TYPE_GROUP;
                            }
                            notice.mid = msg.getMsgId();
                            notice.receiver = msg.getReceiver();
                            notice.msgType = InstructionConstants.MESSAGE_DB_ITEM_MESSAGE_TYPE_TEXT;
                            notice.status = InstructionConstants.MESSAGE_DB_ITEM_MESSAGE_STATUS_VALID;
                            notice.mTime = msg.getTime();
                            notice.content = "你们已经是好友了，开始聊天吧";
                            ImManager.getInstance().getDb().messageDao().insertAll(notice);
                            updateChatEntity(msg, "你们已经是好友了，开始聊天吧", false);
                        }

                        // A second callback, of text type, lets the chat view show the greeting
                        // for the new friend.
                        Map<String, String> map = new HashMap<>(2);
                        map.put("guid", msg.getSender());
                        ImMsgContainer.getInstance().sendCb(msg.getMsgId(), InstructionConstants.CALLBACK_MSG_TEXT, map);
                    } else if ("ask".equalsIgnoreCase(json.get("a"))) {
                        // nothing to do for "ask"
                    }

                    // A sender with no contact row at entry gets a user-info request, whatever the
                    // value of "a".
                    if (entity == null) {
                        // get peer user info
                        AppProfile.getInstance().send(com.cyridor.library.yun.net.socket.Instruction.userInfo(uid, StringUtils.getUUID(), null));
                    }
                }
            }
        } else {
            JMLog.e("unknown adder");
        }
    }

    /**
     * Returns null when the message id is invalid, or when the message is this account's own echo.
     * In the echo case the stored copy is marked successful instead, so the sent message is not
     * inserted twice.
     */
    private MessageEntity getMsgEntity(MsgArray msg, int msgType, boolean isGroup) {
        MessageEntity entity = null;
        if (msg.validateMsgId()) {
            String msgId = msg.getMsgId();
            String sender = msg.getSender();
            if (sender != null && sender.equals(MtNetUtil.getInstance().getAccountID())) {
                ImManager.getInstance().getDb().messageDao().updateStatus(msgId, InstructionConstants.MESSAGE_DB_ITEM_MESSAGE_STATUS_SUCC);
            } else {
                entity = new MessageEntity();
                if (isGroup) {
                    entity.receiverType = InstructionConstants.MESSAGE_DB_ITEM_RECEIVER_TYPE_GROUP;    // group
                } else {
                    entity.receiverType = InstructionConstants.MESSAGE_DB_ITEM_RECEIVER_TYPE_PERSON;    // person
                }
                entity.mid = msgId;
                entity.sender = sender;
                entity.receiver = msg.getReceiver();
                entity.msgType = msgType;
                entity.status = InstructionConstants.MESSAGE_DB_ITEM_MESSAGE_STATUS_VALID;
                entity.mTime = msg.getTime();
            }
        }
        return entity;
    }

    /**
     * Same construction as getMsgEntity but without the own-sender check, for notices that must be
     * stored even when this account sent the change.
     */
    private MessageEntity genMyMsgEntity(MsgArray msg, int msgType, boolean isGroup) {
        MessageEntity entity = null;
        if (msg.validateMsgId()) {
            String msgId = msg.getMsgId();
            String sender = msg.getSender();
            entity = new MessageEntity();
            if (isGroup) {
                entity.receiverType = InstructionConstants.MESSAGE_DB_ITEM_RECEIVER_TYPE_GROUP;    // group
            } else {
                entity.receiverType = InstructionConstants.MESSAGE_DB_ITEM_RECEIVER_TYPE_PERSON;    // person
            }
            entity.mid = msgId;
            entity.sender = sender;
            entity.receiver = msg.getReceiver();
            entity.msgType = msgType;
            entity.status = InstructionConstants.MESSAGE_DB_ITEM_MESSAGE_STATUS_VALID;
            entity.mTime = msg.getTime();
        }
        return entity;
    }


    /**
     * Creates or updates the chat list row for the peer or group, then refreshes the unread badge
     * and may post a notification. A new row takes name and avatars from the contact table when a
     * contact exists, with one unread message added.
     */
    private void updateChatEntity(MsgArray msg, String content, boolean isGroup) {
        String gid = msg.getReceiver();
        String peer = msg.getSender();
        int count = ImManager.getInstance().getDb().chatsDao().hasItem(isGroup ? gid : peer);
        ChatsEntity chat;
        if (count <= 0) {
            chat = new ChatsEntity();
            ContactEntity entity;
            if (isGroup) {
                chat.talkID = gid;
                chat.chatType = InstructionConstants.CHAT_DB_ITEM_CHAT_TYPE_GROUP;
                entity = ImManager.getInstance().getDb().contactDao().loadContact(gid);
            } else {
                chat.talkID = peer;
                chat.chatType = InstructionConstants.CHAT_DB_ITEM_CHAT_TYPE_USER;
                entity = ImManager.getInstance().getDb().contactDao().loadContact(peer);
            }
            if (entity != null) {
                chat.talkName = entity.uname;
                chat.talkThumb = entity.thumbnail;
                chat.talkIcon = entity.headIcon;
            }
            chat.lastMsg = content;
            chat.unreadCount += 1;
            chat.lastTime = msg.getTime();
            ImManager.getInstance().getDb().chatsDao().insertChats(chat);
        } else {
            // Existing rows are updated by updateMsgTimeCount and then read back, so the badge and
            // notification use the stored counts and preview.
            if (isGroup) {
                ImManager.getInstance().getDb().chatsDao().updateMsgTimeCount(gid, msg.getTime(), content);
            } else {
                ImManager.getInstance().getDb().chatsDao().updateMsgTimeCount(peer, msg.getTime(), content);
            }
            chat = ImManager.getInstance().getDb().chatsDao().loadChats(isGroup ? gid : peer);
        }
        if (null != chat) {
            // The badge is capped at 99: a stored count of 150 is reported as 99.
            UnreadMsgs.getInstance().addChatCount(chat.talkID, Math.min(99, chat.unreadCount));
            // No notification for the chat the user has open, as named by LatestContacts' working
            // contact.
            if (!chat.talkID.equals(LatestContacts.getInstance().getWorkingContact())) {
                NotificationHelper.sendNotification(MtApplication
                        .getInstance(), "im", chat.talkName, chat.lastMsg, ErrReportUtils.Type.im
                        .name().toUpperCase(), chat.talkID, null);
            }
        }
    }
}
