/*
 * Keeps one process-wide manager that opens the Room database for the current account. getInstance
 * creates it under a class lock, and the constructor builds ImDatabase with a version 1 to 2
 * migration. clear closes the database and drops the singleton, so the next getInstance opens the
 * file for whichever account is current then.
 */
package org.cyridor.hello.imchat.database.database;

import androidx.room.Room;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

import com.cyridor.library.profile.MtNetUtil;

import org.cyridor.hello.MtApplication;

public class ImManager {

    private static volatile ImManager instance = null;
    private ImDatabase db = null;

    private ImManager() {
        String accountId = MtNetUtil.getInstance().getAccountID();
        // Each account gets its own file, for example an account id of abc gives
        // abc_jm_im_chat.db.
        String dbName = accountId + "_jm_im_chat.db";

        db = Room.databaseBuilder(MtApplication.getInstance(), ImDatabase.class, dbName)
                .addMigrations(new Migration(1, 2) {
                    @Override
                    public void migrate(SupportSQLiteDatabase database) {
                        // 为 `message` 表增加四个新字段
                        database.execSQL("ALTER TABLE message ADD COLUMN m_poi_name TEXT");
                        database.execSQL("ALTER TABLE message ADD COLUMN m_address TEXT");
                        // SQLite adds a NOT NULL column only with a non-null default, so existing
                        // rows get 0.
                        database.execSQL("ALTER TABLE message ADD COLUMN m_lon REAL DEFAULT 0 NOT NULL");
                        database.execSQL("ALTER TABLE message ADD COLUMN m_lat REAL DEFAULT 0 NOT NULL");
                    }
                })
                .build();
    }

    public static ImManager getInstance() {
        if (instance == null) {
            synchronized (ImManager.class) {
                if (instance == null) {
                    instance = new ImManager();
                }
            }
        }
        return instance;
    }

    /**
     * Afterwards, getDb on an instance a caller still holds returns null.
     */
    public void clear() {
        if (instance != null) {
            synchronized (ImManager.class) {
                if (instance != null) {
                    if (db != null){
                        db.close();
                        db = null;
                    }
                    instance = null;
                }
            }
        }
    }

    public ImDatabase getDb() {
        return db;
    }
}
