/*
 * Keeps a process-wide cache, keyed by user id, of partial contact records and group nickname
 * records for the chat screen, filled on demand from the ImManager database. Each loader checks
 * the maps first and queries only ids that are missing, so repeated calls avoid database reads.
 * The change methods refresh only ids that are already cached. Every database lookup runs on the
 * calling thread, and the concurrent maps let reads and puts happen from several threads.
 */
package org.cyridor.hello.imchat.chatdetail.activity;

import android.text.TextUtils;

import com.cyridor.library.profile.MtNetUtil;

import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import org.cyridor.hello.imchat.database.database.ImManager;
import org.cyridor.hello.imchat.database.entity.MessageEntity;
import org.cyridor.hello.imchat.database.entity.PartialField;

public class ImChatShowingUserContainer {
    /**
     * volatile lets the double-checked locking in getInstance publish a fully built instance.
     */
    private static volatile ImChatShowingUserContainer instance;
    /**
     * Entries are keyed by the contactID of the loaded record, not by the id that was requested.
     */
    private ConcurrentHashMap<String, PartialField.User> mUser;
    private ConcurrentHashMap<String, PartialField.Alias> mAlias;

    public static ImChatShowingUserContainer getInstance() {
        if (instance == null) {
            synchronized (ImChatShowingUserContainer.class) {
                if (instance == null) {
                    instance = new ImChatShowingUserContainer();
                }
            }
        }
        return instance;
    }

    private ImChatShowingUserContainer() {
        if(mUser == null) {
            mUser = new ConcurrentHashMap<>();
        }
        if (mAlias == null) {
            mAlias = new ConcurrentHashMap<>();
        }
    };

    /**
     * Returns the live map rather than a copy, so callers see later additions.
     */
    public ConcurrentHashMap<String, PartialField.User> allUser() { return mUser;};

    public ConcurrentHashMap<String, PartialField.Alias> allAlias() { return mAlias ;};

    /**
     * This swaps in a fresh instance with empty maps and does nothing if none was ever created.
     * Callers must call getInstance again afterwards instead of keeping an earlier reference,
     * because the old object's maps are no longer shared with the current instance.
     */
    public static void clear() {
        if (instance != null) {

            synchronized (ImChatShowingUserContainer.class) {
                if (instance != null) {
                    // The old maps are emptied so that anyone still holding the old instance sees
                    // no stale entries.
                    instance.mUser.clear();
                    instance.mAlias.clear();
                    instance.mUser = new ConcurrentHashMap<>();
                    instance.mAlias = new ConcurrentHashMap<>();
                }
                instance = new ImChatShowingUserContainer() ;
            }

        }
    }

    //fill current showing group name & uid
    void fillAlias(final String talk) {
        // Aliases are only looked up for users already cached, so an empty user map loads nothing.
        if (mUser.isEmpty()) {
            return ;
        }

        // For example, cached users {a, b, c} with an alias for b only leads to a query for a and
        // c.
        Set<String> allCurr = new HashSet<>();
        for (String uid : mUser.keySet()) {
            if (!mAlias.containsKey(uid)) {
                allCurr.add(uid);
            }
        }
        if (allCurr.isEmpty()) {
            return ;
        }
        List<PartialField.Alias> items = ImManager.getInstance().getDb().groupDao().loadPartialGroupNick(talk, allCurr);
        if (items == null || items.isEmpty()) {
            return ;
        }
        for (PartialField.Alias alias : items) {
            mAlias.put(alias.uid, alias) ;
        }

    }

    //load changed group name & uid, false if load err
    boolean changeAliasItem(final String talk, final String fromuid) {
        if (TextUtils.isEmpty(fromuid)) {
            return false;
        }
        // Only refreshes an alias that is already cached, and returns false for an unknown id.
        if (!mAlias.containsKey(fromuid)) {
            return false;
        }
        PartialField.Alias alias = ImManager.getInstance().getDb().groupDao().loadPartialGroupNick(talk, fromuid);
        if ( alias == null || alias.uid == null) {
            return false;
        }
        mAlias.put(alias.uid, alias);
        return true;
    }

    //load uid, account id
    void loadSingle(final String currChatId) {
        // Loads the chat partner and the logged-in account separately, and skips each one if it is
        // already cached.
        if (!mUser.containsKey(currChatId)) {
            PartialField.User currUid = ImManager.getInstance().getDb().contactDao().loadFieldUser(currChatId);
            if (currUid != null) {
                mUser.put(currUid.contactID, currUid) ;
            }
        }

        // With no account id, the user's own record is never loaded.
        final String accountID = MtNetUtil.getInstance().getAccountID();
        if (TextUtils.isEmpty(accountID)) {
            return ;
        }
        if (!mUser.containsKey(accountID)) {
            PartialField.User myUid = ImManager.getInstance().getDb().contactDao().loadFieldUser(accountID);
            if (myUid != null) {
                mUser.put(myUid.contactID, myUid) ;
            }
        }
    }

    //fill all messages senders, sender account id, group nick name(if not self), **including myselftalk**
    void addNewUsers(final String talk, final List<MessageEntity> finalList, boolean isShowName) {
        // Collects senders not yet cached, and the set merges duplicate senders into one query id.
        Set<String> news = new HashSet<>();

        for (MessageEntity message : finalList) {
            if (TextUtils.isEmpty(message.sender)) {
                continue;
            }
            if (mUser.containsKey(message.sender)) {
                continue;
            }
            news.add(message.sender);
        }

        final String accountID = MtNetUtil.getInstance().getAccountID();
        // The user's own account is added so its record is present even if no message came from
        // it.
        if (!TextUtils.isEmpty(accountID) && !mUser.containsKey(accountID)) {
            news.add(accountID);
        }

        if (news.isEmpty()) {
            return;
        }

        // All missing ids are fetched in one batched query.
        List<PartialField.User> users = ImManager.getInstance().getDb().contactDao().loadFieldUsers(news);
        if (!(users == null || users.isEmpty())) {

            for (PartialField.User user : users) {
                mUser.put(user.contactID, user);
            }

        }

        if (!isShowName) {
            return ;
        }

        // Aliases are queried only for the newly found ids, so cached users without an alias are
        // left to fillAlias.
        List<PartialField.Alias> items = ImManager.getInstance().getDb().groupDao().loadPartialGroupNick(talk, news);
        if (items == null || items.isEmpty()) {
            return;
        }

        for (PartialField.Alias alias : items) {
            mAlias.put(alias.uid, alias) ;
        }
    }

    //fill new message sender, sender account id, group nick name(if neccessary)
    public void addNewUsers(final String talk, final MessageEntity sender, boolean isShowName) {
        if (sender.sender == null) {
            return;
        }



        if (!mUser.containsKey(sender.sender)) { //don't check blank cause we only want to store users
            PartialField.User user = ImManager.getInstance().getDb().contactDao().loadPartialByKey(sender.sender);
            if (user != null) {
                mUser.put(user.contactID, user);
            }
        }

        if (!isShowName) {
            return;
        }

        // The alias lookup runs even when the user lookup above returned nothing.
        if (mAlias.containsKey(sender.sender)) {
            return ;
        }

        PartialField.Alias alias = ImManager.getInstance().getDb().groupDao().loadPartialGroupNick(talk, sender.sender);
        if (alias != null) {
            mAlias.put(alias.uid, alias);
        }
    }

    //reload current showing uid, account ID by uid
    void changeUserItem(String currChatId) {
        if (TextUtils.isEmpty(currChatId))  {
            return ;
        }

        // Refreshes only users already in the cache, and never adds new ones.
        if (!mUser.containsKey(currChatId))  {
            return ;
        }

        PartialField.User user = ImManager.getInstance().getDb().contactDao().loadFieldUser(currChatId);
        if (user == null) {
            return ;
        }

        mUser.put(user.contactID, user);
    }
}
