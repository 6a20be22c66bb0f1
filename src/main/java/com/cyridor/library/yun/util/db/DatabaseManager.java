/*
 * Keeps a single SQLite database with two tables: one maps recorded video files to their absolute
 * start and stop times in milliseconds, the other queues command records. VideoDirObserver feeds
 * the video table: it adds a row when a video file is closed after writing and removes one when a
 * file is deleted. matchSource then finds which files, and which offsets inside them, cover a
 * requested time window. init must run before any other call, because every method goes through
 * the db handle it opens. Commands are added singly or in one transaction, fetched by their time
 * key and deleted.
 */
package com.cyridor.library.yun.util.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.media.MediaMetadataRetriever;
import android.util.Log;

import com.cyridor.library.StringUtils;
import com.cyridor.library.yun.net.socket.data.command.MsgInfo;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DatabaseManager {

    private static final String TAG = "DatabaseManager";

    private static final String DATABASE_NAME = "VideoInfo.db";
    private static final int DATABASE_VERSION = 2;

    private static final String TABLE_NAME = "videoinfo";
    private static final String PATH = "path";
    private static final String START = "startTime";
    private static final String DURATION = "duration";
    private static final String STOP = "stopTime";

    private static final String COMMAND_TABLE_NAME = "commandinfo";
    public static final String MSG_TIME = "T";
    public static final String ACTION_ID = "AID";
    public static final String MEDIA_TYPE = "MT";
    public static final String ACTION_RULE = "AR";
    public static final String FILE_TYPE = "FT";
    public static final String MEDIA_PATH = "MP";

    /**
     * Opened by init and used by every method; it stays null until init runs.
     */
    private SQLiteDatabase db;

    private CommandTable commandTable;
    /**
     * Volatile so the double-checked lock in getInstance never hands another thread a half-built
     * instance.
     */
    private volatile static DatabaseManager instance = null;
    /**
     * Overwritten on each match inside matchSource; the returned list keeps its own reference to
     * each result, so this field only holds the last one built.
     */
    private MatchResult result;


    /**
     * Private so getInstance is the only way to obtain an instance; creates the command helper
     * that shares this object's db.
     */
    private DatabaseManager() {
        if(commandTable == null){
            commandTable = new CommandTable();
        }
    }

    /**
     * Times and duration are integer columns in milliseconds; id autoincrements, so inserting the
     * same path twice gives two rows.
     */
    static final String CREATE_VIDEO_INFO = "create table " +
            TABLE_NAME + " (id integer primary key autoincrement, " + PATH + " text, " + START
            + " integer, " + DURATION + " integer, " + STOP + " integer)";

    /**
     * MT is the only integer column; queryCommand turns it back into a string.
     */
    static final String CREATE_COMMAND_INFO_TABLE = "create table " + COMMAND_TABLE_NAME + " (id integer primary key autoincrement, " + MSG_TIME + " text, " + ACTION_ID + " text, " +
            MEDIA_TYPE + " integer, " + ACTION_RULE + " text, " + FILE_TYPE + " text, " + MEDIA_PATH + " text)";



    /**
     * Locks only on first use; later calls return the cached instance without synchronizing.
     */
    public static DatabaseManager getInstance() {
        if (instance == null) {
            synchronized (DatabaseManager.class) {
                if (instance == null) {
                    instance = new DatabaseManager();
                }
            }
        }
        return instance;
    }


    /**
     * Opens or creates the database under the fixed name and version and keeps a writable handle.
     */
    public void init(Context context) {

        VideoInfoDatabase database = new VideoInfoDatabase(context,
                DATABASE_NAME, null, DATABASE_VERSION);
        db = database.getWritableDatabase();

    }

    /**
     * After this the delete methods log and return early because db.isOpen() is false.
     */
    public void close(){
        if(db != null){
            db.close();
        }
    }



    /**
     * Reads the file's duration and its date tag, then stores the derived start and stop times.
     * Any RuntimeException is logged and no row is added, including a bad file path, a missing
     * duration tag (Integer.valueOf fails on it) and a failed release.
     */
    public synchronized void insertDataBase(String path) {

        try {
            MediaMetadataRetriever retriever = new MediaMetadataRetriever();

            retriever.setDataSource(path);

        /* duration in MS */
            long duration = Integer.valueOf(retriever
                    .extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION));

        /* timestamp in MS */
            String date = retriever
                    .extractMetadata(MediaMetadataRetriever.METADATA_KEY_DATE);
            // getTimestamp returns 0 when the date tag cannot be parsed, so such a file gets stop
            // 0 and a negative start.
            long stopTime = VideoDirObserver.getTimestamp(date);
            // The date tag is taken as the end of recording; for example, stop 90000 and duration
            // 60000 give start 30000.
            long startTime = stopTime - duration;

            /* release retriever */
            try {
                retriever.release();
            } catch (IOException e) {
                // Rethrown unchecked so the outer catch logs it and the insert is skipped.
                throw new RuntimeException(e);
            }

            ContentValues values = new ContentValues();
            values.put(PATH, path);
            values.put(START, startTime);
            values.put(DURATION, duration);
            values.put(STOP, stopTime);

            Log.i(TAG, "insert db: " + path + " " + stopTime);
            db.insert(TABLE_NAME, null, values);
        } catch (RuntimeException e) {
            e.printStackTrace();
            Log.i(TAG, "path:" + path + " " + e.toString());
        }
    }

    /**
     * A null path clears the whole video table; otherwise only rows whose path equals the given
     * string are removed.
     */
    public synchronized void deleteFromDatabase(String path) {

        if (!db.isOpen()) {
            Log.i(TAG, "database has been closed");
            return;
        }

        if (null != path) {
            Log.i(TAG, "delete dbrow: " + path);
            db.delete(TABLE_NAME, PATH + " = ?", new String[]{path});
        } else {
            Log.i(TAG, "delete all table data");
            db.delete(TABLE_NAME, null, null);
        }

    }

    /**
     * Offsets start and stop are milliseconds from the file's beginning; realStartTime is the
     * absolute time that the start offset maps to. Every field is -1 or null until set.
     */
    public class MatchResult {
        private String path;
        private long start;
        private long stop;
        private long realStartTime;

        public MatchResult() {
            super();
            path = null;
            start = -1;
            stop = -1;
            realStartTime = -1;
        }

        public long getRealStartTime() {
            return realStartTime;
        }

        public void setRealStartTime(long realStartTime) {
            this.realStartTime = realStartTime;
        }

        public String getPath() {
            return path;
        }

        public void setPath(String path) {
            this.path = path;
        }

        public long getStart() {
            return start;
        }

        public void setStart(long start) {
            this.start = start;
        }

        public long getStop() {
            return stop;
        }

        public void setStop(long stop) {
            this.stop = stop;
        }

        @Override
        public String toString() {
            return "MatchResult{" +
                    "path='" + path + '\'' +
                    ", start=" + start +
                    ", stop=" + stop +
                    ", realStartTime=" + realStartTime +
                    '}';
        }
    }

    /**
     * Walks from b to e in steps of s, and at each point asks which files cover it. For each
     * covering file it records the start offset and a stop offset extended by whole steps, then
     * jumps past the covered span. s must be positive; long division by zero throws once a row
     * matches.
     */
    public synchronized List<MatchResult> matchSource(long b, long s, long e) {
        long beginTS = b;
        long endTS = e;
        long step = s;

        List<MatchResult> list = new ArrayList<MatchResult>();

        do {
            Cursor c = db
                    .query(TABLE_NAME,
                            new String[]{PATH, START, DURATION, STOP},
                            "startTime<=? AND stopTime>=?",
                            new String[]{"" + beginTS, "" + beginTS}, null, null, null);

            if (c != null && c.getCount() != -1) {
                if (c.moveToFirst()) {
                    do {
                        String path = c.getString(c.getColumnIndex(PATH));
                        long start = c.getLong(c.getColumnIndex(START));
                        long duration = c.getLong(c.getColumnIndex(DURATION));
                        long end = c.getLong(c.getColumnIndex(STOP));

                        Log.i(TAG, "p=" + path + " b=" + start + " s=" + duration + " e=" + end);

                        result = new MatchResult();

                        // Offset of the current time inside this file.
                        long stop = beginTS - start;

                /*
                 * stop represents the end time (offset from start) of the match
                 * in the media file, cut at the media end or the source end,
                 * whichever comes first
                 */
                        if (end <= endTS) {
                            // Example: start 1000, duration 600, beginTS 1200, step 100: offset
                            // 200, stop 200 + 400/100*100 = 600.
                            stop += ((duration - stop) / step * step);
                        } else {
                            stop += ((endTS - beginTS) / step * step);
                        }

                        result.setPath(path);
                        result.setStart(beginTS - start);
                        result.setStop(stop);
                        result.setRealStartTime(beginTS);
                        list.add(result);

                        // Moves beginTS forward by the matched length (1200 to 1600 in the
                        // example). Later rows from the same cursor are tested against this new
                        // value.
                        beginTS += (stop - (beginTS - start));

                    } while (c.moveToNext());
                }
                c.close();
            }

            // Adds one step after each query whether or not anything matched; in the example, 1600
            // becomes 1700 before the next query.
            beginTS += step;
        } while (beginTS <= endTS);

        return list;
    }


    /**
     * Inner class so it uses the outer db; reached only through the public add, delete and get
     * wrappers.
     */
    private class CommandTable{
        private static final String TAG = "CommandTable";

        /**
         * T is the caller's key and is not unique in the schema, so equal keys produce separate
         * rows.
         */
        private synchronized void insertCommand(String msg_time, MsgInfo.MsgObject msgObject){
            ContentValues values = new ContentValues();
            values.put(MSG_TIME, msg_time);
            values.put(ACTION_ID, msgObject.getActionID());
            values.put(MEDIA_TYPE, msgObject.getMediaType());
            values.put(ACTION_RULE, msgObject.getActionRules());
            values.put(FILE_TYPE, msgObject.getFileType());
            values.put(MEDIA_PATH, msgObject.getMediaDirPath());

            Log.i(TAG, "insert command: " + values.toString());
            db.insert(COMMAND_TABLE_NAME, null, values);
        }

        /**
         * Same rule as the video table: a null key deletes every command.
         */
        private synchronized void deleteCommand(String msg_time){
            if (!db.isOpen()) {
                Log.i(TAG, "database has been closed");
                return;
            }

            if (null != msg_time) {
                Log.i(TAG, "delete command: " + msg_time);
                db.delete(COMMAND_TABLE_NAME, MSG_TIME + " = ?", new String[]{msg_time});
            } else {
                Log.i(TAG, "delete all command");
                db.delete(COMMAND_TABLE_NAME, null, null);
            }
        }

        /**
         * Returns the first row, in cursor order, whose T differs from msg_time, or simply the
         * first row when msg_time is empty. Returns null when no row qualifies or the table is
         * empty.
         */
        private synchronized Map<String, String> queryCommand(String msg_time){
            Map<String, String> map = null;

            boolean queryForAny = StringUtils.isEmpty(msg_time);

            // No WHERE clause: the key filter is applied row by row below, because the match is
            // inequality, not equality.
            Cursor c = db.query(COMMAND_TABLE_NAME, null, null, null, null, null, null);

            if (c != null && c.getCount() != -1) {
                if (c.moveToFirst()) {
                    do {
                        String searchKey = c.getString(c.getColumnIndex(MSG_TIME));

                        if (queryForAny) {
                            //for any, return immediately
                            map = new HashMap<>();

                            map.put(MSG_TIME, searchKey);
                            map.put(ACTION_ID, c.getString(c.getColumnIndex(ACTION_ID)));
                            // Stored as an integer and returned as its decimal string, so every
                            // value in the map is a String.
                            map.put(MEDIA_TYPE, c.getInt(c.getColumnIndex(MEDIA_TYPE)) + "");
                            map.put(ACTION_RULE, c.getString(c.getColumnIndex(ACTION_RULE)));
                            map.put(FILE_TYPE, c.getString(c.getColumnIndex(FILE_TYPE)));
                            map.put(MEDIA_PATH, c.getString(c.getColumnIndex(MEDIA_PATH)));
                            Log.i(TAG, "match any: " + searchKey);
                            break;
                        } else {
                            //not for any, take the first command with another time
                            if (!msg_time.equals(searchKey)) {
                                map = new HashMap<>();

                                map.put(MSG_TIME, searchKey);
                                map.put(ACTION_ID, c.getString(c.getColumnIndex(ACTION_ID)));
                                map.put(MEDIA_TYPE, c.getInt(c.getColumnIndex(MEDIA_TYPE)) + "");
                                map.put(ACTION_RULE, c.getString(c.getColumnIndex(ACTION_RULE)));
                                map.put(FILE_TYPE, c.getString(c.getColumnIndex(FILE_TYPE)));
                                map.put(MEDIA_PATH, c.getString(c.getColumnIndex(MEDIA_PATH)));
                                Log.i(TAG, "match : " + searchKey);
                                break;
                            }
                        }
                        //same time as the given one, skip and continue search

                    } while (c.moveToNext());
                }
                c.close();
            }
            return map;
        }

    }

    public synchronized void addCommand(String msg_time, MsgInfo.MsgObject msgObject){
        commandTable.insertCommand(msg_time, msgObject);
    }

    /**
     * Inserts every command in one transaction and keys each by consecutive millisecond values, so
     * the keys are distinct within a call. For example, a clock of 5000 and three commands give
     * keys "5000", "5001" and "5002".
     */
    public synchronized void addCommandList(List<MsgInfo> msgList){
        try {
            db.beginTransaction();

            final long time = System.currentTimeMillis();

            long i = time;
            for(MsgInfo command : msgList){
                commandTable.insertCommand(i + "", command.getMsgObject());
                i++;
            }
            db.setTransactionSuccessful();
        }catch(SQLException e){
            // Skipping setTransactionSuccessful here means endTransaction rolls back the inserts
            // already made.
            e.printStackTrace();
        }finally {
            //always end the transaction
            db.endTransaction();
        }
    }

    public synchronized void deleteCommand(String msg_time){
        commandTable.deleteCommand(msg_time);
    }

    /**
     * Delegates to queryCommand; see there for how an empty or matching msg_time is handled.
     */
    public synchronized Map<String, String> getCommand(String msg_time){
        return commandTable.queryCommand(msg_time);
    }


}
