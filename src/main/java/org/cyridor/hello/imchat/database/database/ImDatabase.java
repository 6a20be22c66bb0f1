package org.cyridor.hello.imchat.database.database;

import androidx.room.Database;
import androidx.room.RoomDatabase;

import org.cyridor.hello.imchat.database.dao.ChatsDao;
import org.cyridor.hello.imchat.database.dao.ContactDao;
import org.cyridor.hello.imchat.database.dao.GroupDao;
import org.cyridor.hello.imchat.database.dao.MessageDao;
import org.cyridor.hello.imchat.database.dao.VerifyFriendDao;
import org.cyridor.hello.imchat.database.entity.ChatsEntity;
import org.cyridor.hello.imchat.database.entity.ContactEntity;
import org.cyridor.hello.imchat.database.entity.GroupEntity;
import org.cyridor.hello.imchat.database.entity.MessageEntity;
import org.cyridor.hello.imchat.database.entity.VerifyFriendEntity;

/**
 * The IM database of one account; Room loads ImDatabase_Impl for it.
 */
@Database(entities = {ChatsEntity.class, ContactEntity.class, GroupEntity.class, MessageEntity.class,
        VerifyFriendEntity.class}, version = 2, exportSchema = false)
public abstract class ImDatabase extends RoomDatabase {
    public abstract ChatsDao chatsDao();

    public abstract ContactDao contactDao();

    public abstract GroupDao groupDao();

    public abstract MessageDao messageDao();

    public abstract VerifyFriendDao verifyFriendDao();
}
