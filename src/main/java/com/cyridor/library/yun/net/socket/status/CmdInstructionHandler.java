/*
 * Processes command replies that arrive over the chat socket and turns each into local database
 * changes plus a result callback. `parse` routes every valid `CmdArray` by its upper-cased type to
 * one handler, and most handlers report to `ImMsgContainer` through `sendCb` or `errorCb`, keyed
 * on the reply's message id. `mMap` is shared by all handlers and links each outgoing request to
 * the data its reply needs: a trans id to a gid, or a gid to a manager, name or alias. Several
 * handlers send follow-up instructions whose replies come back through `parse`. For example, GLIST
 * sends group-info requests, INFO sends member-list requests, and LIST sends user-info requests.
 * Offline batches re-enter `parse` on a network executor.
 */
package com.cyridor.library.yun.net.socket.status;

import android.graphics.Bitmap;
import android.text.TextUtils;

import com.cyridor.library.StringUtils;
import com.cyridor.library.file.FileUtils;
import com.cyridor.library.image.BitmapUtils;
import com.cyridor.library.image.GroupBitmapGen;
import com.cyridor.library.image.ImageLoaderUtils;
import com.cyridor.library.log.JMLog;
import com.cyridor.library.profile.MtNetUtil;
import com.cyridor.library.text.PinYinUtils;
import com.cyridor.library.yun.AppProfile;
import com.cyridor.library.yun.MtUserInfo;
import com.cyridor.library.yun.net.socket.Instruction;
import com.cyridor.library.yun.net.socket.RelationshipChange;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.cyridor.commonlibrary.pool.AppExecutors;
import org.cyridor.hello.MtApplication;
import org.cyridor.hello.imchat.database.database.ImManager;
import org.cyridor.hello.imchat.database.entity.ChatsEntity;
import org.cyridor.hello.imchat.database.entity.ContactEntity;
import org.cyridor.hello.imchat.database.entity.GroupEntity;
import org.cyridor.hello.imchat.database.entity.MessageEntity;
import org.cyridor.hello.imchat.database.entity.PartialField;
import org.cyridor.hello.imchat.immanager.ImMsgContainer;
import org.cyridor.hello.imchat.notification.LatestContacts;
import org.cyridor.hello.imchat.notification.UnreadMsgs;
import org.cyridor.hello.report.ErrReportUtils;
import org.cyridor.hello.util.NotificationHelper;
import org.cyridor.hello.view.customview.city.Code2Str;

/**
 * Process-wide singleton, so the `mMap` entries written while a request is sent are still there
 * when its reply is parsed.
 */
public class CmdInstructionHandler {
    /**
     * Volatile so the double-checked locking in `getInstance` never hands out a reference to an
     * object that is not fully built.
     */
    private static volatile CmdInstructionHandler instance;

    /**
     * Correlation table between requests and replies. Keys of different kinds share it: message or
     * trans ids map to a uid, a gid, or a "gid|friends" string, and gids map to a manager id, new
     * name or alias. Handlers take their entry out with `remove`, so each reply uses an entry
     * once. The concurrent map lets sending threads and the parsing thread touch it at the same
     * time.
     */
    private final ConcurrentHashMap<String, String> mMap = new ConcurrentHashMap<>();

    private CmdInstructionHandler() {

    }

    /**
     * The first null check avoids locking once the instance exists. The second, inside the lock,
     * stops two threads that both saw null from each creating an instance.
     */
    public static CmdInstructionHandler getInstance() {
        if (instance == null) {
            synchronized (CmdInstructionHandler.class) {
                if (instance == null) {
                    instance = new CmdInstructionHandler();
                }
            }
        }
        return instance;
    }

    /**
     * Records which uid a request concerns, keyed by the request's message id. `handleAddFriend`
     * and `handleDeleteUser` remove it when the reply comes. The pair is dropped when either value
     * is null or empty, so a later reply then finds no uid and takes its error path.
     */
    public void pendingMsg(String msgId, String from) {
        if (!TextUtils.isEmpty(msgId) && !TextUtils.isEmpty(from)) {
            mMap.put(msgId, from);
        }
    }

    /**
     * Invalid commands are only logged. Valid ones are matched on the upper-cased type, so "join"
     * and "JOIN" reach the same handler. RM and SAVE share one handler with the flag reversed.
     */
    public void parse(CmdArray cmd) {
        if (cmd.isValidate()) {
            switch (cmd.getType().toUpperCase()) {
                case "ONLINE":
                    handleOnlineGroupUser(cmd);
                    break;
                case "GLIST":
                    handleJoinedGroup(cmd);
                    break;
                case "LIST":
                    handleListGroupUser(cmd);
                    break;
                case "JOIN":
                    handleJoinGroup(cmd);
                    break;
                case "INVITE":
                    handleInviteGroup(cmd);
                    break;
                case "QUIT":
                    handleQuitGroup(cmd);
                    break;
                case "MODIFY":
                    handleNewGroupName(cmd);
                    break;
                case "QNAME":
                    handleNewGroupAlias(cmd);
                    break;
                case "RM":
                    handleSaveGroup(cmd, false);
                    break;
                case "SAVE":
                    handleSaveGroup(cmd, true);
                    break;
                case "NEW":
                    handleNewGroup(cmd);
                    break;
                case "INFO":
                    handleGroupInfo(cmd);
                    break;
                case "OFFMSG":
                    handleOfflineMsg(cmd);
                    break;
                case "SEND":
                    handleSendMsg(cmd);
                    break;
                case "USER":
                    handleUserInfo(cmd);
                    break;
                case "ADD":
                    handleAddFriend(cmd);
                    break;
                case "DEL":
                    handleDeleteUser(cmd);
                    break;
                case "FRIEND":
                    handleAddedFriend(cmd);
                    break;
                // TRANS replies are accepted without any action, and they are not logged as
                // unknown.
                case "TRANS":
                    break;

                default:
                    JMLog.e("cmd unknown " + cmd.toString());
                    break;
            }
        } else {
            JMLog.e("cmd err " + cmd.toString());
        }
    }

    /**
     * Applies a user profile reply to the contact table and mirrors the name and avatar into an
     * existing chat row. The callback is always keyed on the reply's message id. It is an error on
     * a non-zero code or a missing uid, and a success otherwise, even when the stored version
     * makes the update a no-op.
     */
    private void handleUserInfo(CmdArray CmdArray) {
        String Msg_id = CmdArray.getMsgId();
        if ("0".equalsIgnoreCase(CmdArray.getCode())) {
            double time = CmdArray.getTime();
            Map<String, String> responseMap = CmdArray.getResponseMap();
            // Keys read from the response: uid, gid, qName, isF (relation), nickName, remarkName,
            // plus ver, sex, cityCode and headPic further down.
            String UID = responseMap.get("uid");
            String gid = responseMap.get("gid");
            String qName = responseMap.get("qName");
            String relation = responseMap.get("isF");
            String nickName = responseMap.get("nickName");
            String remarkName = responseMap.get("remarkName");
            if (TextUtils.isEmpty(UID)) {
                JMLog.e("err handle uin : " + CmdArray.toString());
                ImMsgContainer.getInstance().errorCb(Msg_id, InstructionConstants.CALLBACK_CMD_USER_INFO);
                return;
            }
            // An unknown uid gets a new contact of `utype` 11. Group contacts elsewhere in this
            // class use 21.
            ContactEntity entity = ImManager.getInstance().getDb().contactDao().loadContact(UID);
            if (entity == null) {
                entity = new ContactEntity();
                entity.contactID = UID;
                entity.utype = 11;
            }
            // This runs before the version check, so a stale reply still refreshes the member's
            // group nickname. `qName` is used when present and `nickName` otherwise.
            if (!TextUtils.isEmpty(gid)) {
                //带gid时更新该用户在群中的昵称
                ImManager.getInstance().getDb().groupDao().updateAlias(UID, gid, TextUtils.isEmpty(qName) ? nickName : qName);
            }
            // Version gate: with a stored version of 5, a reply with ver 5 or lower changes
            // nothing beyond the alias above, while ver 6 rewrites the contact. An unparsable ver
            // goes through `StringUtils.strToLong`, so its result decides the same comparison.
            long ver = StringUtils.strToLong(responseMap.get("ver"));
            if (ver <= entity.ver) {
                ImMsgContainer.getInstance().sendCb(Msg_id, InstructionConstants.CALLBACK_CMD_USER_INFO, null);
                return;
            }
            entity.uname = nickName;
            entity.remarkName = remarkName;
            Map<String, String> pin = PinYinUtils.toPinYin(entity.uname);
            entity.quanPin = pin.get("qp");
            entity.pyInitial = pin.get("cap");
            entity.gender = StringUtils.strToInt(responseMap.get("sex"), -1);
            // Friendship is set only for another user's record whose isF value is "YY". Any other
            // value leaves the stored status unchanged rather than clearing it.
            if (!UID.equalsIgnoreCase(MtNetUtil.getInstance().getAccountID()) && "YY".equalsIgnoreCase(relation)) {
                entity.status = 1;
            }
            entity.cityCode = responseMap.get("cityCode");
            entity.cityName = Code2Str.code2Name(MtApplication.getInstance(), entity.cityCode, "-");
            // Keeps the later of the stored join time and this reply's time, so an older reply
            // cannot move the join time back.
            entity.joinTime = Math.max(entity.joinTime, time);
            entity.ver = StringUtils.strToLong(responseMap.get("ver"));

            entity.headIcon = responseMap.get("headPic");
            // Downloads the avatar synchronously at 128x128, which blocks the calling thread. The
            // file name carries the current epoch second, such as uid_1700000000.jpg, so each
            // refresh writes a new file instead of overwriting one that may still be displayed.
            Bitmap bitmap = ImageLoaderUtils.syncDownload(MtApplication.getInstance(), responseMap.get("headPic"), 128, 128);
            String fileName = entity.contactID + "_" + System.currentTimeMillis() / 1000 + ".jpg";
            String filePath = FileUtils.thumbnailDir(MtApplication.getInstance()) + File.separator + fileName;
            // Remembers the previous thumbnail so it can be deleted once the record points at the
            // new file.
            String oldPath = entity.thumbnail;
            entity.thumbnail = BitmapUtils.saveBitmap(bitmap, filePath);

            // A chat row is only updated when one exists. No chat is created for a contact that
            // has never been talked to.
            ChatsEntity chats = ImManager.getInstance().getDb().chatsDao().loadChats(UID);
            if (chats != null) {
                chats.talkName = entity.uname;
                chats.talkThumb = entity.thumbnail;
                chats.talkIcon = entity.headIcon;
            }
            // Both branches save the contact. The chat row is written only when it was loaded
            // above.
            if (chats != null) {
                ImManager.getInstance().getDb().contactDao().insertUser(entity);
                ImManager.getInstance().getDb().chatsDao().insertChats(chats);
            } else {
                ImManager.getInstance().getDb().contactDao().insertUser(entity);
            }
            // The old thumbnail is deleted only after the database holds the new path, so the
            // stored record does not point at a removed file while it is written.
            FileUtils.deleteFile(oldPath);
            ImMsgContainer.getInstance().sendCb(Msg_id, InstructionConstants.CALLBACK_CMD_USER_INFO, null);
        } else {
            ImMsgContainer.getInstance().errorCb(Msg_id, InstructionConstants.CALLBACK_CMD_USER_INFO);
        }
    }

    /**
     * Handles the reply to a friend request. The target uid comes from the `mMap` entry written by
     * `pendingMsg`, and the "f" field says which of the two users have accepted the other.
     */
    private void handleAddFriend(CmdArray CmdArray) {
        if (!CmdArray.validateMsgId()) {
            return;
        }
        String transId = CmdArray.getMsgId();
        String Msg_id = CmdArray.getMsgId();
        String code = CmdArray.getCode();
        // The entry is removed before the code is checked, so a failed reply also consumes it.
        String UID = mMap.remove(transId);
        // JM900008 is treated as success. The existing comment below marks it as "already
        // friends".
        if ("0".equalsIgnoreCase(code) || "JM900008".equalsIgnoreCase(code)) {
            if (UID == null) {
                ImMsgContainer.getInstance().errorCb(Msg_id, InstructionConstants.CALLBACK_CMD_ADD_FRIEND);
                return;
            }
            ContactEntity entity = ImManager.getInstance().getDb().contactDao().loadContact(UID);
            // When the contact is not stored locally, a user-info request is sent with a fresh
            // key, and its USER reply creates the contact. The friend request is still reported as
            // a success.
            if (entity == null) {
                AppProfile.getInstance().send(Instruction.userInfo(UID, StringUtils.getUUID(), null));
                ImMsgContainer.getInstance().sendCb(Msg_id, InstructionConstants.CALLBACK_CMD_ADD_FRIEND, null);
                return;
            } else {
                // The join time is overwritten with this reply's time, unlike `handleUserInfo`,
                // which keeps the later value.
                entity.joinTime = CmdArray.getTime();
                if ("JM900008".equalsIgnoreCase(code)) {
                    //已经是好友了
                    entity.status = 1;
                    ImManager.getInstance().getDb().contactDao().insertUser(entity);
                    ImMsgContainer.getInstance().sendCb(Msg_id, InstructionConstants.CALLBACK_CMD_ADD_FRIEND, null);
                    return;
                }
                // "f" holds two Y/N letters. "YY" means mutual friendship, "NN" sets status 2, and
                // "YN" or "NY" leave the status unchanged. A missing "f" still saves the new join
                // time.
                String rs = CmdArray.getResponseMap().get("f");
                if (rs == null) {
                    JMLog.e("rs is null");
                    ImManager.getInstance().getDb().contactDao().insertUser(entity);
                    ImMsgContainer.getInstance().sendCb(Msg_id, InstructionConstants.CALLBACK_CMD_ADD_FRIEND, null);
                    return;
                }
                // Only "YY" adds the "you are now friends" chat entry through `updateFirstMsg`,
                // before the contact is saved.
                switch (rs) {
                    case "YY":
                        entity.status = 1;
                        updateFirstMsg(CmdArray, UID);
                        break;
                    case "YN":
                    case "NY":
                        break;
                    case "NN":
                        entity.status = 2;
                        break;
                    default:
                        JMLog.e("unknown rs");
                        break;
                }

                ImManager.getInstance().getDb().contactDao().insertUser(entity);
                ImMsgContainer.getInstance().sendCb(Msg_id, InstructionConstants.CALLBACK_CMD_ADD_FRIEND, null);
            }
        } else {
            ImMsgContainer.getInstance().errorCb(Msg_id, InstructionConstants.CALLBACK_CMD_ADD_FRIEND);
        }
    }

    /**
     * Inserts a local text message saying the two users are now friends, creates or refreshes the
     * chat row for that uid, updates the unread badge, and posts a notification unless that chat
     * is currently open.
     */
    private void updateFirstMsg(CmdArray CmdArray, String UID) {
        MessageEntity newMsg = new MessageEntity();
        newMsg.receiverType = InstructionConstants.MESSAGE_DB_ITEM_RECEIVER_TYPE_PERSON;
        // The message reuses the reply's message id as its own id, so the same reply id inserts
        // the same message id again.
        newMsg.mid = CmdArray.getMsgId();
        newMsg.receiver = UID;
        newMsg.msgType = InstructionConstants.MESSAGE_DB_ITEM_MESSAGE_TYPE_TEXT;
        newMsg.status = InstructionConstants.MESSAGE_DB_ITEM_MESSAGE_STATUS_VALID;
        newMsg.mTime = CmdArray.getTime();
        newMsg.content = "你们已经是好友了，开始聊天吧";
        ImManager.getInstance().getDb().messageDao().insertAll(newMsg);
        ChatsEntity entity;
        // A new chat row starts from `ChatsEntity` defaults and gets its name and avatar from the
        // contact when one is stored. An existing row is updated in place through the DAO and then
        // reloaded, so the badge and notification below use the stored values.
        if (ImManager.getInstance().getDb().chatsDao().hasItem(UID) <= 0) {
            entity = new ChatsEntity();
            entity.talkID = UID;
            entity.chatType = InstructionConstants.CHAT_DB_ITEM_CHAT_TYPE_USER;
            ContactEntity contact = ImManager.getInstance().getDb().contactDao().loadContact(UID);
            if (contact != null) {
                entity.talkName = contact.uname;
                entity.talkThumb = contact.thumbnail;
                entity.talkIcon = contact.headIcon;
            }

            entity.lastMsg = "你们已经是好友了，开始聊天吧";
            // Adds one to the new row's starting unread count, so each friend confirmation counts
            // as one unread message in a fresh chat.
            entity.unreadCount += 1;
            entity.lastTime = CmdArray.getTime();
            ImManager.getInstance().getDb().chatsDao().insertChats(entity);
        } else {
            ImManager.getInstance().getDb().chatsDao().updateMsgTimeCount(UID, CmdArray.getTime(), "你们已经是好友了，开始聊天吧");
            entity = ImManager.getInstance().getDb().chatsDao().loadChats(UID);
        }
        if (entity != null) {
            // The badge value is capped at 99: a chat with 150 unread messages reports 99.
            UnreadMsgs.getInstance().addChatCount(entity.talkID, Math.min(99, entity.unreadCount));
            // No notification is posted while the user has this chat open, as reported by
            // `LatestContacts`.
            if (!entity.talkID.equals(LatestContacts.getInstance().getWorkingContact())) {
                NotificationHelper.sendNotification(MtApplication.getInstance(), "im", entity.talkName,
                        entity.lastMsg, ErrReportUtils.Type.im.name().toUpperCase(), entity.talkID, null);
            }
        }
    }

    /**
     * Handles the friend list pushed for the account. It marks the "chat" sync step for this
     * message id as done, then requests profiles for listed ids not yet stored as friends.
     */
    private void handleAddedFriend(CmdArray CmdArray) {
        if (!CmdArray.validateMsgId()) {
            return;
        }
        String Msg_id = CmdArray.getMsgId();
        if (Msg_id == null) {
            return;
        }
        // The step is marked done before any profile request is sent, so completion does not wait
        // for the USER replies.
        SocketStatusManager.getInstance().setAllDone("chat", Msg_id);

        String fu = CmdArray.getResponseMap().get("f");

        if (fu != null) {
            String[] fs = fu.split(",");
            if (fs.length > 0) {
                // Set difference of the listed ids minus the stored friends: with f = "a,b,c" and
                // stored friends [a], user-info requests go out for b and c only. Empty ids from a
                // doubled comma are skipped.
                List<String> all = ImManager.getInstance().getDb().contactDao().loadFriends();
                List<String> news = new ArrayList<>(Arrays.asList(fs));
                if (all != null && !all.isEmpty()) {
                    news.removeAll(all);
                }
                for (String newFri : news) {
                    if (!TextUtils.isEmpty(newFri)) {
                        AppProfile.getInstance().send(Instruction.userInfo(newFri, StringUtils.getUUID(), null));
                    }
                }
            }
        }
    }

    /**
     * Handles the reply to a friend deletion. The uid comes from the `mMap` entry written by
     * `pendingMsg`, and the relation, the chat row and the messages with that user are removed
     * locally.
     */
    private void handleDeleteUser(CmdArray CmdArray) {
        if (!CmdArray.validateMsgId()) {
            return;
        }
        String Msg_id = CmdArray.getMsgId();
        // A missing mapping reports an error at once. The entry is consumed whether or not the
        // code later shows success.
        String UID = mMap.remove(Msg_id);
        if (TextUtils.isEmpty(UID)) {
            ImMsgContainer.getInstance().errorCb(Msg_id, InstructionConstants.CALLBACK_CMD_DELETE_USER);
            return;
        }
        // When `validateCode` fails the method returns with no callback at all.
        if (!CmdArray.validateCode()) {
            return;
        }
        // Status 2 marks the contact as no longer a friend. The contact row itself is kept.
        if ("0".equalsIgnoreCase(CmdArray.getCode())) {
            ImManager.getInstance().getDb().contactDao().updateStatus(UID, 2);
            ImManager.getInstance().getDb().chatsDao().delete(UID);
            String myUid = MtNetUtil.getInstance().getAccountID();
            if (!TextUtils.isEmpty(myUid)) {
                // Messages are deleted by the pair of the removed uid and this account's id, so an
                // unknown account id skips the message cleanup.
                ImManager.getInstance().getDb().messageDao().deleteUserMsg(UID, myUid);
            }
            ImMsgContainer.getInstance().sendCb(Msg_id, InstructionConstants.CALLBACK_CMD_DELETE_USER, null);
        } else {
            ImMsgContainer.getInstance().errorCb(Msg_id, InstructionConstants.CALLBACK_CMD_DELETE_USER);
        }
    }

    /**
     * Updates the status of a sent message from the server's verdict and notifies its sender.
     * Rejections for not being a friend or not being a group member also insert a local system
     * message explaining why.
     */
    private void handleSendMsg(CmdArray CmdArray) {
        if (!CmdArray.validateMsgId()) {
            return;
        }
        String Msg_id = CmdArray.getMsgId();
        MessageEntity entity = ImManager.getInstance().getDb().messageDao().loadMessage(Msg_id);
        // With no stored message or no receiver, the reply cannot be tied to a conversation, so
        // the id is simply marked failed.
        if (entity == null || TextUtils.isEmpty(entity.receiver)) {
            ImManager.getInstance().getDb().messageDao().updateStatusAndTime(Msg_id, InstructionConstants.MESSAGE_DB_ITEM_MESSAGE_STATUS_FAIL, CmdArray.getTime());
            ImMsgContainer.getInstance().errorCb(Msg_id, InstructionConstants.CALLBACK_CMD_SEND_MSG);
        } else {
            // JM900017, JM900018 and JM900019 are shown as "not the other user's friend", and
            // JM900025 as "not a member of this group".
            if ("JM900017".equalsIgnoreCase(CmdArray.getCode()) || "JM900018".equalsIgnoreCase(CmdArray.getCode())
                    || "JM900019".equalsIgnoreCase(CmdArray.getCode()) || "JM900025".equalsIgnoreCase(CmdArray.getCode())) {
                // When the receiver has no contact row, a profile request is sent so the
                // conversation can show a name.
                if (ImManager.getInstance().getDb().contactDao().hasItem(entity.receiver) <= 0) {
                    AppProfile.getInstance().send(Instruction.userInfo(entity.receiver, StringUtils.getUUID(), null));
                }
                ImManager.getInstance().getDb().messageDao().updateStatusAndTime(Msg_id, InstructionConstants.MESSAGE_DB_ITEM_MESSAGE_STATUS_FAIL, CmdArray.getTime());
                ImMsgContainer.getInstance().errorCb(Msg_id, InstructionConstants.CALLBACK_CMD_SEND_MSG);

                // The system notice gets a new UUID as its id, so it never collides with the
                // failed message. Its time is the local clock in seconds with a fraction, for
                // example 1700000000.123, not the server time.
                MessageEntity newMsg = new MessageEntity();
                newMsg.mid = StringUtils.getUUID();
                newMsg.receiver = entity.receiver;
                newMsg.msgType = InstructionConstants.MESSAGE_DB_ITEM_MESSAGE_TYPE_SYSTEM;
                if ("JM900017".equalsIgnoreCase(CmdArray.getCode()) || "JM900018".equalsIgnoreCase(CmdArray.getCode())
                        || "JM900019".equalsIgnoreCase(CmdArray.getCode())) {
                    newMsg.receiverType = InstructionConstants.MESSAGE_DB_ITEM_RECEIVER_TYPE_PERSON;
                    newMsg.content = "你还不是对方的好友";
                } else {
                    newMsg.receiverType = InstructionConstants.MESSAGE_DB_ITEM_RECEIVER_TYPE_GROUP;
                    newMsg.content = "你还不是此群的成员";
                }
                newMsg.status = InstructionConstants.MESSAGE_DB_ITEM_MESSAGE_STATUS_VALID;
                // Dividing by 1000.0 rather than 1000 keeps the milliseconds as a fraction.
                newMsg.mTime = System.currentTimeMillis() / 1000.0;

                ImManager.getInstance().getDb().messageDao().insertAll(newMsg);

                Map<String, String> params = new HashMap<>();
                params.put("msgID", newMsg.mid);
                // This callback is keyed on the notice's id, not on the failed message's id, and
                // passes that id under "msgID".
                ImMsgContainer.getInstance().sendCb(newMsg.mid, InstructionConstants.CALLBACK_CMD_SEND_MSG_WITH_SYS_CB, params);
            } else if (!"0".equalsIgnoreCase(CmdArray.getCode())) {
                ImManager.getInstance().getDb().messageDao().updateStatusAndTime(Msg_id, InstructionConstants.MESSAGE_DB_ITEM_MESSAGE_STATUS_FAIL, CmdArray.getTime());
                ImMsgContainer.getInstance().errorCb(Msg_id, InstructionConstants.CALLBACK_CMD_SEND_MSG);
            } else {
                ImManager.getInstance().getDb().messageDao().updateStatusAndTime(Msg_id, InstructionConstants.MESSAGE_DB_ITEM_MESSAGE_STATUS_SUCC, CmdArray.getTime());
                ImMsgContainer.getInstance().sendCb(Msg_id, InstructionConstants.CALLBACK_CMD_SEND_MSG, null);
            }
        }
    }

    /**
     * Creates a new group locally from its creation reply. It writes the group contact, every
     * member row, an invitation notice message and a chat row. It builds a composite avatar from
     * up to 9 member thumbnails, and when no name was given, names the group after up to 4
     * members. gid, users and gm must all be present with code "0".
     */
    private void handleNewGroup(CmdArray CmdArray) {
        String Msg_id = CmdArray.getMsgId();

        Map<String, String> responseMap = CmdArray.getResponseMap();
        String gid = responseMap.get("gid");
        String gName = responseMap.get("gName");
        String gu = responseMap.get("users");
        String gm = responseMap.get("gm");
        long ver = StringUtils.strToLong(responseMap.get("ver"));

        // The code is compared with `equals` on the code object itself, so this check expects
        // `getCode` to return a non-null value.
        if (!CmdArray.getCode().equals("0") || TextUtils.isEmpty(gid) || TextUtils.isEmpty(gu) || TextUtils.isEmpty(gm)) {
            JMLog.i("ccc gi check err " + CmdArray.getCode() + " " + gid + " " + gu + " " + gm);
            ImMsgContainer.getInstance().errorCb(Msg_id, InstructionConstants.CALLBACK_CMD_NEW_GROUP);
            return;
        }

        // "users" is a comma list of member uids. It is copied into a mutable list because the
        // manager is moved to the front further down.
        List<String> lUsers = new ArrayList<>(Arrays.asList(gu.split(",")));

        // Only the first 9 uids are looked up for names and thumbnails: with 12 members, indexes 0
        // to 8 are loaded.
        int size = lUsers.size();
        //subList 终点是exclusive
        List<PartialField.User> users = ImManager.getInstance().getDb().contactDao().loadFieldUsers(lUsers.subList(0, size > 9 ? 9 : size));

        // The manager is moved to the front when found, so the notice names them as the inviter
        // and their thumbnail comes first in the avatar. The move is skipped when no member
        // profile was loaded.
        PartialField.User creator = ImManager.getInstance().getDb().contactDao().loadFieldUser(gm);
        if (!users.isEmpty() && creator != null) {
            users.remove(creator);
            users.add(0, creator);
        }
        // The avatar file is named after the gid and the epoch second, such as g1_1700000000.jpg.
        String fileName = gid + "_" + System.currentTimeMillis() / 1000 + ".jpg";
        String filePath = FileUtils.thumbnailDir(MtApplication.getInstance()) + File.separator + fileName;

        List<String> thumbList = new ArrayList<>();
        // memberNames is non-null exactly when no name was given. It collects up to 4 names joined
        // by "、", e.g. A, B, C, D, E gives "A、B、C、D" once the trailing separator is cut.
        StringBuilder memberNames = TextUtils.isEmpty(gName) ? new StringBuilder() : null;
        if(TextUtils.isEmpty(gName)){
            gName = "";
        }

        // The notice stays null when no member profiles are stored, and the group name then stays
        // empty.
        String notice = null;
        if (!users.isEmpty()) {
            size = users.size();
            StringBuilder builder = new StringBuilder();
            // Builds "\"A\"  邀请了 \"B、C\" 加入群聊": member 0 is the inviter and is left out of the
            // invitee list.
            builder.append("\"").append(users.get(0).uname).append("\"  邀请了 \"");
            for (int i = 0; i < size; i++) {
                PartialField.User user = users.get(i);
                if (i < 4 && memberNames != null) {
                    memberNames.append(user.uname).append("、");
                }

                if (i < 9 && !TextUtils.isEmpty(user.thumbnail)) {
                    thumbList.add(user.thumbnail);
                }
                // Index 0 is excluded here because it is already quoted as the inviter.
                if (i != 0) {
                    builder.append(user.uname).append("、");
                }
            }
            // Cuts the trailing separator from the joined names before they become the group name.
            if (memberNames != null) {
                memberNames.deleteCharAt(memberNames.length() - 1);
                gName = memberNames.toString();
            }
            // Removes the trailing separator after the last invitee before the closing text is
            // appended.
            builder.deleteCharAt(builder.length() - 1);
            builder.append("\" 加入群聊");
            notice = builder.toString();
        }


        // `GroupBitmapGen` composes the collected thumbnails into one image at `filePath`. The
        // returned path is what the contact and chat rows store.
        String path = new GroupBitmapGen().gen(thumbList, filePath);

        // A new group is stored as a contact of `utype` 21 with status 2, the same value
        // `handleSaveGroup` writes for a group removed from contacts. It is flagged as having full
        // info because the member list came with this reply.
        ContactEntity contact = new ContactEntity();
        contact.contactID = gid;
        contact.utype = 21;
        contact.uname = gName;
        contact.groupManager = gm;
        Map<String, String> pin = PinYinUtils.toPinYin(gName);
        contact.quanPin = pin.get("qp");
        contact.pyInitial = pin.get("cap");
        contact.joinTime = CmdArray.getTime();
        contact.thumbnail = path;
        // Status 2 matches what the RM reply writes, so a new group starts out not saved to
        // contacts.
        contact.status = 2;
        contact.isFullGroupInfo = true;
        contact.ver = ver;


        // The manager moves to index 0 of the full member list, and is added even when "users" did
        // not contain them.
        lUsers.remove(gm);
        lUsers.add(0, gm);

        List<GroupEntity> entities = new ArrayList<>();
        //加入时间逐个递增，保持成员顺序
        double time = CmdArray.getTime();
        // Each later member gets a join time 0.000001 higher: with a time of 100.0, the manager
        // gets 100.0, the next member 100.000001, and so on.
        for (int i = 0, len = lUsers.size(); i < len; i++) {
            GroupEntity entity = new GroupEntity();
            entity.gid = gid;
            entity.uid = lUsers.get(i);
            entity.joinType = 2;
            entity.joinTime = time;
            entities.add(entity);
            time += 0.000001;
        }

        // Local notice message for the group conversation. Its content is null when no member
        // profiles were found.
        MessageEntity newMsg = new MessageEntity();
        newMsg.mid = StringUtils.getUUID();
        newMsg.receiverType = InstructionConstants.MESSAGE_DB_ITEM_RECEIVER_TYPE_GROUP;
        newMsg.receiver = gid;
        newMsg.msgType = InstructionConstants.MESSAGE_DB_ITEM_MESSAGE_TYPE_TEXT;
        newMsg.content = notice;
        newMsg.status = InstructionConstants.MESSAGE_DB_ITEM_MESSAGE_STATUS_VALID;
        newMsg.mTime = CmdArray.getTime();

        ChatsEntity chat = new ChatsEntity();
        chat.talkID = gid;
        chat.chatType = InstructionConstants.CHAT_DB_ITEM_CHAT_TYPE_GROUP;
        chat.talkName = gName;
        chat.talkThumb = path;
        chat.unreadCount += 1;
        chat.lastMsg = newMsg.content;
        chat.lastTime = CmdArray.getTime();

        // The group, member, message and chat rows are all written before the badge and
        // notification, so the notification opens a chat that already exists.
        ImManager.getInstance().getDb().contactDao().insertGroup(contact);
        ImManager.getInstance().getDb().groupDao().insertGroup(entities);
        ImManager.getInstance().getDb().messageDao().insertAll(newMsg);
        ImManager.getInstance().getDb().chatsDao().insertChats(chat);

        // One unread message for the new chat, capped at 99 like the other badge updates.
        UnreadMsgs.getInstance().addChatCount(chat.talkID, Math.min(99, chat.unreadCount));
        if (!chat.talkID.equals(LatestContacts.getInstance().getWorkingContact())) {
            NotificationHelper.sendNotification(MtApplication.getInstance(), "im", chat.talkName, chat.lastMsg,
                    ErrReportUtils.Type.im.name().toUpperCase(), chat.talkID, null);
        }

        // The callback carries the gid and the final group name, which is the generated
        // member-name string when the reply had no name.
        Map<String, String> params = new HashMap<>();
        params.put("gid", gid);
        params.put("gName", gName);
        ImMsgContainer.getInstance().sendCb(Msg_id, InstructionConstants.CALLBACK_CMD_NEW_GROUP, params);
    }

    /**
     * Handles a group member list. New members are added with increasing join times, and profile
     * requests are batched for new members and for members without a group nickname. The group is
     * marked fully loaded once nothing is left to request.
     */
    private void handleListGroupUser(CmdArray CmdArray) {
        String transId = CmdArray.getMsgId();
        // The trans id maps to the gid stored by `handleGroupInfo`. A gid-to-manager entry exists
        // only when the group was unknown locally, and is consumed here too.
        String gid = TextUtils.isEmpty(transId) ? null : mMap.remove(transId);
        String gm = null;
        if (!TextUtils.isEmpty(gid)) {
            // Both entries are consumed before the code is checked, so a failed reply also clears
            // them.
            gm = mMap.remove(gid);
        }
        if ("0".equalsIgnoreCase(CmdArray.getCode())) {
            String UIDs = CmdArray.getResponseMap().get("uid");
            if (TextUtils.isEmpty(UIDs) || TextUtils.isEmpty(gid)) {
                JMLog.e("list : data not enough");
                return;
            }
            List<String> lUIDs = new ArrayList<>(Arrays.asList(UIDs.split(",")));

            // Loads the stored nickname rows for the listed uids in this group. A uid with no row
            // is treated as a new member below.
            List<PartialField.Alias> aliasList = ImManager.getInstance().getDb().groupDao().loadPartialGroupNick(gid, lUIDs);
            if (aliasList == null) {
                aliasList = new ArrayList<>();
            }
            // The known manager goes first, so they get the earliest join time among the new
            // members.
            if (!TextUtils.isEmpty(gm)) {
                lUIDs.remove(gm);
                lUIDs.add(0, gm);
            }
            List<GroupEntity> entities = new ArrayList<>();
            List<String> recomList = new ArrayList<>();
            List<String> array = new ArrayList<>();

            double time = CmdArray.getTime();
            // One probe object is reused for every lookup. Matching relies on how
            // `PartialField.Alias` defines equality.
            PartialField.Alias probe = new PartialField.Alias();
            for (String id : lUIDs) {
                if (TextUtils.isEmpty(id)) {
                    continue;
                }
                probe.uid = id;

                // A new member is inserted with a join time 0.000001 above the previous new
                // member. The time is not advanced for members already stored.
                if (!aliasList.contains(probe)) {
                    GroupEntity entity = new GroupEntity();
                    entity.gid = gid;
                    entity.uid = id;
                    entity.joinType = 2;
                    entity.joinTime = time;
                    entities.add(entity);
                    // The size is checked before adding, so at most 11 profile requests go out per
                    // list: the request is still added when the size is 10, and none after the
                    // size reaches 11.
                    if (array.size() <= 10) {
                        String key = StringUtils.getUUID();
                        recomList.add(key);

                        array.add(Instruction.userInfo(id, key, gid));
                    }
                    time += 0.000001;
                } else if (array.size() <= 10) {
                    int i = aliasList.indexOf(probe);
                    if (i >= 0) {
                        if (aliasList.get(i).groupNick == null) {
                            String key = StringUtils.getUUID();
                            recomList.add(key);
                            array.add(Instruction.userInfo(id, key, gid));
                        }
                    }
                }
            }

            // New member rows are written before the profile requests go out.
            if (!entities.isEmpty()) {
                ImManager.getInstance().getDb().groupDao().insertGroup(entities);
            }

            // The request keys are registered under the trans id before the batch is sent, so
            // `RelationshipChange` knows every key that belongs to this list.
            if (!array.isEmpty()) {
                RelationshipChange.getInstance().appendKey(transId, recomList);
                AppProfile.getInstance().send(array);
            } else {
                // With nothing left to request, the group is marked as fully loaded right away.
                ImManager.getInstance().getDb().contactDao().updateFullGroupInfo(gid, true);
            }
        } else if ("JM900007".equalsIgnoreCase(CmdArray.getCode())) {
        }
    }

    /**
     * Reconciles a group's summary (name, manager, version, member count) with local data. It
     * sends a member-list request whenever fewer members are stored locally than the server
     * reports, or the group is not fully loaded. For a group not stored locally, it either waits
     * for that list or builds the group from the members already stored.
     */
    private void handleGroupInfo(CmdArray CmdArray) {
        String Msg_id = CmdArray.getMsgId();
        Map<String, String> responseMap = CmdArray.getResponseMap();
        String gid = responseMap.get("gid");
        int realUsers = StringUtils.strToInt(responseMap.get("users"));
        String gName = responseMap.get("gName");
        String gm = responseMap.get("gm");
        long ver = StringUtils.strToLong(responseMap.get("ver"));
        // Like `handleNewGroup`, this expects a non-null code. A missing member count parses
        // through `strToInt` and is only compared, never required.
        if (!CmdArray.getCode().equals("0") || TextUtils.isEmpty(gid) || TextUtils.isEmpty(gm)) {
            JMLog.i("ccc gi check err " + CmdArray.getCode() + " " + gid + " " + realUsers + " " + gm);
            ImMsgContainer.getInstance().errorCb(Msg_id, InstructionConstants.CALLBACK_CMD_GROUP_INFO);
            return;
        }
        String transId;

        // For a known group, the callback is always sent as a success once validation passes, in
        // both the current and the outdated version branches.
        ContactEntity entity = ImManager.getInstance().getDb().contactDao().loadContact(gid);
        //存在此群
        if (entity != null) {
            //群信息是最新的
            if (ver == entity.ver) {
                // The local member count is compared with the server's count: with 5 stored and 8
                // reported, a list request goes out under a new trans id mapped to this gid.
                int realQuery = ImManager.getInstance().getDb().groupDao().countGroupUser(gid);
                if (realQuery < realUsers) {
                    transId = StringUtils.getUUID();
                    mMap.put(transId, gid);
                    AppProfile.getInstance().send(Instruction.listGroupUser(gid, transId));
                    ImMsgContainer.getInstance().sendCb(Msg_id, InstructionConstants.CALLBACK_CMD_GROUP_INFO, null);
                    return;
                } else {
                    ImMsgContainer.getInstance().sendCb(Msg_id, InstructionConstants.CALLBACK_CMD_GROUP_INFO, null);
                }
            } else {
                // The name is changed only when a non-empty new name differs, and the chat row's
                // name is updated at the same time.
                if (!TextUtils.isEmpty(gName)) {
                    if (!gName.equals(entity.uname)) {
                        entity.uname = gName;
                        ImManager.getInstance().getDb().chatsDao().updateName(gid, gName, CmdArray.getTime());
                    }
                }
                // The manager is compared with the value read from the database rather than with
                // the loaded entity.
                if (!TextUtils.isEmpty(gm) && !gm.equals(ImManager.getInstance().getDb().contactDao().getGm(gid))) {
                    entity.groupManager = gm;
                }
                // The new version is stored so a repeat of this reply takes the equal-version
                // branch.
                entity.ver = ver;
                ImManager.getInstance().getDb().contactDao().insertGroup(entity);
                int realQuery = ImManager.getInstance().getDb().groupDao().countGroupUser(gid);
                if (realQuery < realUsers) {
                    transId = StringUtils.getUUID();
                    mMap.put(transId, gid);
                    AppProfile.getInstance().send(Instruction.listGroupUser(gid, transId));
                    ImMsgContainer.getInstance().sendCb(Msg_id, InstructionConstants.CALLBACK_CMD_GROUP_INFO, null);
                    return;
                } else {
                    ImMsgContainer.getInstance().sendCb(Msg_id, InstructionConstants.CALLBACK_CMD_GROUP_INFO, null);
                }
            }

            // Reached only when the member counts already match. A group not marked as fully
            // loaded still gets a list request, with no extra callback.
            if (!entity.isFullGroupInfo) {
                transId = StringUtils.getUUID();
                mMap.put(transId, gid);
                AppProfile.getInstance().send(Instruction.listGroupUser(gid, transId));
            }
        } else {
            //先查本地是否有足以组成群的人数
            int realQuery = ImManager.getInstance().getDb().groupDao().countGroupUser(gid);
            // Too few stored members: the group is not created yet. The command waits in
            // `RelationshipChange`, keyed by the list request's trans id, and this branch sends no
            // callback.
            if (realQuery < realUsers) {
                // The reply's own message id is registered as its own key in `RelationshipChange`
                // before the delayed message is added.
                RelationshipChange.getInstance().appendKey(Msg_id, Msg_id);
                transId = StringUtils.getUUID();//list cmd trans id
                mMap.put(transId, gid);
                mMap.put(gid, gm);

                // The delayed message carries this `CmdArray` and is mapped to the list request's
                // trans id.
                RelationshipChange.getInstance().addDelayMsg(new RelationshipChange.DelayMsgBuilder().
                        mappingKey(transId).withCmd(CmdArray).build());

                AppProfile.getInstance().send(Instruction.listGroupUser(gid, transId));
            } else {
                // Enough members are stored, so the group is built from up to 9 of them in the
                // stored order, with the manager moved to the front when found.
                List<String> list = ImManager.getInstance().getDb().groupDao().loadOrderedUsers(gid, 9);
                List<PartialField.User> users;
                if (list == null || list.isEmpty()) {
                    users = new ArrayList<>();
                } else {
                    users = ImManager.getInstance().getDb().contactDao().loadFieldUsers(list);
                }

                PartialField.User creator = ImManager.getInstance().getDb().contactDao().loadFieldUser(gm);
                if (!users.isEmpty() && creator != null) {
                    users.remove(creator);
                    users.add(0, creator);
                }
                String fileName = gid + "_" + System.currentTimeMillis() / 1000 + ".jpg";
                List<String> thumbList = new ArrayList<>();
                // Same naming rule as `handleNewGroup`: without a name, up to 4 member names
                // joined by "、" become the group name.
                StringBuilder memberNames = TextUtils.isEmpty(gName) ? new StringBuilder() : null;
                if (TextUtils.isEmpty(gName)) {
                    gName = "";
                }
                if (!users.isEmpty()) {
                    int size = users.size();
                    for (int i = 0; i < size; i++) {
                        PartialField.User user = users.get(i);
                        if (i < 4 && memberNames != null) {
                            memberNames.append(user.uname).append("、");
                        }

                        if (i < 9 && !TextUtils.isEmpty(user.thumbnail)) {
                            thumbList.add(user.thumbnail);
                        }
                    }
                    if (memberNames != null) {
                        memberNames.deleteCharAt(memberNames.length() - 1);
                        gName = memberNames.toString();
                    }
                }

                String filePath = FileUtils.thumbnailDir(MtApplication.getInstance()) + File.separator + fileName;
                // The composite avatar is written to `filePath`, and the contact stores that path
                // directly rather than the path the generator returns.
                new GroupBitmapGen().gen(thumbList, filePath);


                ContactEntity contact = new ContactEntity();
                contact.contactID = gid;
                contact.utype = 21;
                contact.uname = gName;
                contact.groupManager = gm;
                Map<String, String> pin = PinYinUtils.toPinYin(gName);
                contact.quanPin = pin.get("qp");
                contact.pyInitial = pin.get("cap");
                contact.joinTime = CmdArray.getTime();
                contact.thumbnail = filePath;
                // The status comes from a gid-keyed `mMap` entry parsed by `StringUtils.strToInt`.
                // Reading it consumes that entry.
                contact.status = StringUtils.strToInt(mMap.remove(gid));
                contact.ver = ver;

                ImManager.getInstance().getDb().contactDao().insertGroup(contact);
            }
        }
    }

    /**
     * Handles the list of groups the account belongs to. Groups unknown locally get group-info
     * requests, and this command waits in `RelationshipChange` until they are handled. When all
     * listed groups are known, they are marked with status 1 and the "chat" sync step completes at
     * once.
     */
    private void handleJoinedGroup(CmdArray CmdArray) {
        if (!CmdArray.validateMsgId()) {
            return;
        }
        String Msg_id = CmdArray.getMsgId();
        if (Msg_id == null) {
            return;
        }
        String gs = CmdArray.getResponseMap().get("glist");
        if (gs != null) {
            String[] gids = gs.split(",");
            if (gids.length > 0) {
                // `loadContacts` returns which of the listed gids are already stored, so only
                // missing ones are requested.
                List<String> exists = ImManager.getInstance().getDb().contactDao().loadContacts(Arrays.asList(gids));
                if (exists == null) {
                    exists = new ArrayList<>();
                }
                List<String> instructions = new ArrayList<>();

                // One builder carries this command. Every group-info key is passed to it before it
                // is registered.
                RelationshipChange.DelayMsgBuilder delayMsgBuilder = new RelationshipChange.DelayMsgBuilder().withCmd(CmdArray);
                for (String gid : gids) {
                    if (!TextUtils.isEmpty(gid) && !exists.contains(gid)) {
                        String key = StringUtils.getUUID();
                        delayMsgBuilder.mappingKey(key);
                        instructions.add(Instruction.groupInfo(gid, key));
                    }
                }
                // The delayed message is registered before the requests go out, so the INFO
                // replies can find it.
                if (!instructions.isEmpty()) {
                    RelationshipChange.getInstance().addDelayMsg(delayMsgBuilder.build());
                    AppProfile.getInstance().send(instructions);
                } else {
                    // Every listed group is set to status 1, the value the SAVE reply writes.
                    ImManager.getInstance().getDb().contactDao().updateStatus(Arrays.asList(gids), 1);
                    SocketStatusManager.getInstance().setAllDone("chat", Msg_id);
                    ImMsgContainer.getInstance().sendCb(Msg_id, InstructionConstants.CALLBACK_CMD_LIST_JOINED_GROUP, null);
                }
            } else {
                SocketStatusManager.getInstance().setAllDone("chat", Msg_id);
            }
        } else {
            SocketStatusManager.getInstance().setAllDone("chat", Msg_id);
        }
    }

    /**
     * Handles the reply to joining a group. The `mMap` entry for the message id names the stored
     * invitation message, and its status is updated from the result.
     */
    private void handleJoinGroup(CmdArray CmdArray) {
        String Msg_id = null;
        String transId = null;
        if (CmdArray.validateMsgId()) {
            Msg_id = CmdArray.getMsgId();
            // The invitation id is consumed only when the message id is valid. Otherwise it stays
            // null and the invitation is not touched.
            transId = mMap.remove(Msg_id);
        }
        // Success marks the invitation as agreed. "Group missing" (JM900006) and "group full"
        // (JM900003) set the invitation status to 3, and each reports its own error callback.
        if ("0".equals(CmdArray.getCode())) {
            if (transId != null) {
                ImManager.getInstance().getDb().messageDao().updateStatus(transId, InstructionConstants.MESSAGE_DB_ITEM_MESSAGE_STATUS_INVITATION_AGREE);
            }
            ImMsgContainer.getInstance().sendCb(Msg_id, InstructionConstants.CALLBACK_CMD_JOIN_GROUP, null);
        } else if ("JM900006".equalsIgnoreCase(CmdArray.getCode())) {
            ImManager.getInstance().getDb().messageDao().updateStatus(transId, 3);
            ImMsgContainer.getInstance().errorCb(Msg_id, InstructionConstants.CALLBACK_CMD_JOIN_GROUP_NOT_EXIST);
        } else if ("JM900003".equalsIgnoreCase(CmdArray.getCode())) {
            ImManager.getInstance().getDb().messageDao().updateStatus(transId, 3);
            ImMsgContainer.getInstance().errorCb(Msg_id, InstructionConstants.CALLBACK_CMD_JOIN_GROUP_IF_FULL);
        } else {
            ImMsgContainer.getInstance().errorCb(Msg_id, InstructionConstants.CALLBACK_CMD_JOIN_GROUP);
        }
    }

    /**
     * Handles the reply to inviting users into a group. Most codes map to a dedicated callback.
     * JM900024 and JM900026 fall through to a path that sends a personal invitation message to
     * each friend instead.
     */
    private void handleInviteGroup(CmdArray CmdArray) {
        String Msg_id = null;
        if (CmdArray.validateMsgId()) {
            Msg_id = CmdArray.getMsgId();
        }
        switch (CmdArray.getCode()) {
            case "0"://成功
                ImMsgContainer.getInstance().sendCb(Msg_id, InstructionConstants.CALLBACK_CMD_INVITE_TO_GROUP, null);
                break;
            case "JM900003":
                ImMsgContainer.getInstance().errorCb(Msg_id, InstructionConstants.CALLBACK_CMD_JOIN_GROUP_IF_FULL);
                break;
            case "JM900004":
                ImMsgContainer.getInstance().errorCb(Msg_id, InstructionConstants.CALLBACK_CMD_JOIN_GROUP_ALREADY_IN);
                break;
            case "JM900006":
                ImMsgContainer.getInstance().errorCb(Msg_id, InstructionConstants.CALLBACK_CMD_JOIN_GROUP_NOT_EXIST);
                break;
            // JM900024 has no body and runs the JM900026 code.
            case "JM900024":

            case "JM900026":
                if (TextUtils.isEmpty(Msg_id)) {
                    ImMsgContainer.getInstance().errorCb(Msg_id, InstructionConstants.CALLBACK_CMD_INVITE_TO_GROUP);
                    return;
                }
                // The entry must look like "gid|uid1,uid2". Anything without exactly one "|" is
                // reported as an error.
                String gid_friends = mMap.remove(Msg_id);
                if (TextUtils.isEmpty(gid_friends)) {
                    ImMsgContainer.getInstance().errorCb(Msg_id, InstructionConstants.CALLBACK_CMD_INVITE_TO_GROUP);
                    return;
                }
                // For example, "g1|u1,u2" gives gid g1 and friends [u1, u2], so two invitations
                // are sent.
                String[] arr = gid_friends.split("\\|");
                if (arr.length != 2) {
                    ImMsgContainer.getInstance().errorCb(Msg_id, InstructionConstants.CALLBACK_CMD_INVITE_TO_GROUP);
                    return;
                }

                String gid = arr[0];
                String[] friends = arr[1].split(",");

                // The group's stored name is read for the invitation text, so this path expects
                // the group contact to be stored locally.
                ContactEntity group = ImManager.getInstance().getDb().contactDao().loadContact(gid);

                // Each invitation uses one new UUID for both id arguments of
                // `sendGroupInvitation`, and the text quotes this user's name and the group name.
                for (String friend : friends) {
                    String id = StringUtils.getUUID();
                    String instruction = Instruction.sendGroupInvitation(gid, "邀请你加入群聊", "\"" + MtUserInfo.getInstance().getName() +
                            "\" 邀请你加入群聊\" " + group.uname + "\"，进入可查看详情", null, MtNetUtil.getInstance().getAccountID(),
                            id, friend, id, false);
                    AppProfile.getInstance().send(instruction);
                }
                ImMsgContainer.getInstance().sendCb(Msg_id, InstructionConstants.CALLBACK_CMD_INVITE_TO_GROUP, null);
                break;
            case "JM900027":
                ImMsgContainer.getInstance().errorCb(Msg_id, InstructionConstants.CALLBACK_CMD_INVITE_TO_GROUP_EXPIRE);
                break;
            default:
                ImMsgContainer.getInstance().errorCb(Msg_id, InstructionConstants.CALLBACK_CMD_INVITE_TO_GROUP);
                break;
        }
    }

    /**
     * Handles the reply to leaving a group. On success, or on JM900005, the group's chat,
     * messages, member rows, contact row and avatar file are all removed.
     */
    private void handleQuitGroup(CmdArray CmdArray) {
        String Msg_id = null;
        if (CmdArray.validateMsgId()) {
            Msg_id = CmdArray.getMsgId();
        }
        String uid = MtNetUtil.getInstance().getAccountID();
        // The gid was stored under the request's message id. It is consumed before the code is
        // checked.
        String gid = TextUtils.isEmpty(Msg_id) ? null : mMap.remove(Msg_id);
        if (!TextUtils.isEmpty(gid) && !TextUtils.isEmpty(uid)
                && ("0".equals(CmdArray.getCode())
                || "JM900005".equalsIgnoreCase(CmdArray.getCode()))) {
            // The thumbnail path is read before the contact row is deleted, because it is no
            // longer available afterwards.
            String oldPath = ImManager.getInstance().getDb().contactDao().getGroupThumbPath(gid);
            ImManager.getInstance().getDb().chatsDao().delete(gid);
            ImManager.getInstance().getDb().messageDao().deleteGroupMsg(gid);
            ImManager.getInstance().getDb().groupDao().delete(gid);
            ImManager.getInstance().getDb().contactDao().deleteGroup(gid);
            // The file is deleted last, after every row that refers to it is gone.
            FileUtils.deleteFile(oldPath);
            ImMsgContainer.getInstance().sendCb(Msg_id, InstructionConstants.CALLBACK_CMD_QUIT_GROUP, null);
        } else if ("JM900028".equalsIgnoreCase(CmdArray.getCode())) {
            ImMsgContainer.getInstance().errorCb(Msg_id, InstructionConstants.CALLBACK_CMD_IS_GM);
        } else {
            ImMsgContainer.getInstance().errorCb(Msg_id, InstructionConstants.CALLBACK_CMD_QUIT_GROUP);
        }
    }

    /**
     * Handles the reply to renaming a group. The message id maps to the gid, and the gid maps to
     * the requested new name, both stored in `mMap` when the request was sent.
     */
    private void handleNewGroupName(CmdArray CmdArray) {
        String Msg_id = null;
        if (CmdArray.validateMsgId()) {
            Msg_id = CmdArray.getMsgId();
        }
        String uid = MtNetUtil.getInstance().getAccountID();
        // Both entries are consumed before the code is checked, so a failed rename leaves nothing
        // behind in the map.
        String gid = TextUtils.isEmpty(Msg_id) ? null : mMap.remove(Msg_id);
        String gName = TextUtils.isEmpty(gid) ? null : mMap.remove(gid);
        // On success the contact and chat rows get the new name, and the chat row is stamped with
        // the reply's time.
        if (!TextUtils.isEmpty(gid) && !TextUtils.isEmpty(uid) && "0".equals(CmdArray.getCode())) {
            ImManager.getInstance().getDb().contactDao().updateName(gid, gName);
            ImManager.getInstance().getDb().chatsDao().updateName(gid, gName, CmdArray.getTime());
            ImMsgContainer.getInstance().sendCb(Msg_id, InstructionConstants.CALLBACK_CMD_MODIFY_GROUP_INFO, null);
        } else {
            ImMsgContainer.getInstance().errorCb(Msg_id, InstructionConstants.CALLBACK_CMD_MODIFY_GROUP_INFO);
        }
    }

    /**
     * Handles the reply to setting this user's own nickname in a group. It follows the same
     * two-step lookup as the rename: message id to gid, then gid to alias.
     */
    private void handleNewGroupAlias(CmdArray CmdArray) {
        String Msg_id = null,alias,gid;
        if (CmdArray.validateMsgId()) {
            Msg_id = CmdArray.getMsgId();
        }
        String uid = MtNetUtil.getInstance().getAccountID();
        // Chain of keys: message id to gid, then gid to alias. Both are removed whatever the
        // outcome.
        gid = TextUtils.isEmpty(Msg_id) ? null : mMap.remove(Msg_id);
        alias = TextUtils.isEmpty(gid) ? null : mMap.remove(gid);
        //key->id ->alias
        if (!TextUtils.isEmpty(gid) && !TextUtils.isEmpty(uid) && !TextUtils.isEmpty(alias) && "0".equals(CmdArray.getCode())) {
            ImManager.getInstance().getDb().groupDao().updateAlias(uid,gid, alias);
            ImMsgContainer.getInstance().sendCb(Msg_id, InstructionConstants.CALLBACK_CMD_MODIFY_GROUP_ALIAS, null);
        } else {
            ImMsgContainer.getInstance().errorCb(Msg_id, InstructionConstants.CALLBACK_CMD_MODIFY_GROUP_ALIAS);
        }
    }

    /**
     * Handles SAVE (saved = true, status 1) and RM (saved = false, status 2) replies for keeping a
     * group in the contact list. Codes "0" and JM900011 both count as success when a gid was
     * mapped to the message id.
     */
    private void handleSaveGroup(CmdArray CmdArray, boolean saved) {
        if (("0".equals(CmdArray.getCode()) || "JM900011".equals(CmdArray.getCode()))
                && CmdArray.validateMsgId()) {
            String gid = mMap.remove(CmdArray.getMsgId());
            if (!TextUtils.isEmpty(gid)) {
                // Saved groups get status 1 and removed ones status 2, the same values
                // `handleNewGroup` and `handleJoinedGroup` write.
                ImManager.getInstance().getDb().contactDao().updateStatus(gid, saved ? 1 : 2);

                ImMsgContainer.getInstance().sendCb(CmdArray.getMsgId(), saved ? InstructionConstants.CALLBACK_CMD_SAVE_GROUP_TO_CONTACT : InstructionConstants.CALLBACK_CMD_DELETE_GROUP_FROM_CONTACT, null);
                return;
            }
        }
        ImMsgContainer.getInstance().errorCb(CmdArray.getMsgId(), saved ? InstructionConstants.CALLBACK_CMD_SAVE_GROUP_TO_CONTACT : InstructionConstants.CALLBACK_CMD_DELETE_GROUP_FROM_CONTACT);
    }

    /**
     * Replays a batch of offline items through the normal handlers on the network executor. It
     * then closes this sync step, opens a new one, and asks for the next batch starting at the
     * last timestamp it saw.
     */
    private void handleOfflineMsg(final CmdArray CmdArray) {
        if ("0".equals(CmdArray.getCode())) {
            String gs = CmdArray.getResponseMap().get("glist");
            if (TextUtils.isEmpty(gs)) {
                if (CmdArray.validateMsgId()) {
                    SocketStatusManager.getInstance().setAllDone("chat", CmdArray.getMsgId());
                }
                return;
            }
            // "glist" here holds comma-separated entries, each either a CMD item or a MSG item.
            final String[] msgList = gs.split(",");
            if (msgList.length > 0) {
                // The replay runs on the network executor because the handlers do database work
                // and, in `handleUserInfo`, a blocking image download.
                AppExecutors.getInstance().networkIO().execute(new Runnable() {
                    @Override
                    public void run() {
                        double finalTime = -1.0;
                        for (String info : msgList) {
                            // A CMD entry is colon-separated and goes back through `parse` as an
                            // ordinary command. A MSG entry is "header|body" and goes to
                            // `MsgInstructionHandler`. Entries with any other prefix are skipped.
                            if (info.startsWith("CMD")) {
                                String[] arr = info.split(":");
                                CmdArray cmd = new CmdArray.Build().array(arr).build();
                                if (cmd.isValidate() && cmd.validateTime()) {
                                    // `finalTime` keeps the time of the last valid item in order,
                                    // not the largest. It stays -1.0 when no item has a valid
                                    // time.
                                    finalTime = cmd.getTime();
                                }
                                CmdInstructionHandler.getInstance().parse(cmd);
                            } else if (info.startsWith("MSG")) {
                                // A MSG entry without a "|" has fewer than two parts and is
                                // skipped.
                                String[] parts = info.split("\\|");
                                if (parts.length >= 2) {
                                    MsgArray msg = new MsgArray.Build().header(parts[0]).body(parts[1]).build();
                                    if (msg.isValidate() && msg.validateTime()) {
                                        finalTime = msg.getTime();
                                    }
                                    MsgInstructionHandler.getInstance().parse(msg);
                                }
                            }
                        }
                        // The next sync step is opened under a new key before the current one is
                        // closed, so the "chat" state always has a step open.
                        String key = StringUtils.getUUID();
                        SocketStatusManager.getInstance().setInitAndReceiving("chat", key);
                        if (CmdArray.validateMsgId()) {
                            SocketStatusManager.getInstance().setAllDone("chat", CmdArray.getMsgId());
                        }

                        // Asks the server for the next batch after `finalTime`, with the new key
                        // as the request id, so its reply closes the step opened above.
                        AppProfile.getInstance().send(Instruction.offMsg(finalTime, key));
                    }
                });
            } else {
                if (CmdArray.validateMsgId()) {
                    SocketStatusManager.getInstance().setAllDone("chat", CmdArray.getMsgId());
                }
            }
        } else {
            if (CmdArray.validateMsgId()) {
                SocketStatusManager.getInstance().setAllDone("chat", CmdArray.getMsgId());
            }
        }
    }

    /**
     * ONLINE replies reach this method, which changes no state and sends no callback.
     */
    private void handleOnlineGroupUser(CmdArray CmdArray) {

    }
}
