/*
 * Watches one directory for .mp4 and .3gp files and keeps the DatabaseManager video table in step
 * with it. startWatching empties the table, loads files already present on a background thread,
 * then watches. A close after writing adds a row, and a delete removes one. Repeated modify events
 * mark recording as active.
 */
package com.cyridor.library.yun.util.db;

import android.content.Context;
import android.os.FileObserver;
import android.util.Log;

import java.io.File;
import java.io.FilenameFilter;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

public class VideoDirObserver extends FileObserver {

	private static final String TAG = "VideoDirListener";
	private static final String FORMAT = ".mp4";
	private static final String FORMAT_3GP = ".3gp";

	private File[] videoFiles;
	private String directory;
	private boolean isDone = false;
	/**
	 * Seconds since the epoch, not milliseconds; isRecording compares it with the current time in
	 * seconds.
	 */
	private long isRecordingTime = 0l;
	private int count = 0;
	private static final long BASE_RECORDER_TIME = 300000L;
	
	/**
	 * observer video files 
	 * @param context
	 * @param path
	 */
	public VideoDirObserver(Context context, String path) {
		super(path);
		directory = path;
	}

	/**
	 * 
	 * @return true table has been inserted with data
	 */
	public boolean isRetrieveOver(){
		return isDone;
	}

	public boolean isRecording(){
		// True if a fifth modify event was counted less than 5 seconds ago.
		return (System.currentTimeMillis() / 1000 - isRecordingTime) < 5;
	}

	@Override
	public void startWatching() {
		isDone = false;
		// Clears rows from any earlier session before rescanning, so existing files are not
		// inserted twice.
		DatabaseManager.getInstance().deleteFromDatabase(null);
		listAllVedio(directory);

		super.startWatching();
	}

	@Override
	public void stopWatching() {
		DatabaseManager.getInstance().deleteFromDatabase(null);
		isDone = false;
		super.stopWatching();
	}

	@Override
	public void onEvent(int event, String path) {
		// Masks off flag bits outside ALL_EVENTS so the plain event constants below match.
		event &= FileObserver.ALL_EVENTS;
		String f = null;
		switch (event) {
		case FileObserver.MODIFY: // 文件被修改
			 if (!isVideo(path)) {
                 return;
             }
			 // Only every fifth modify event refreshes the timestamp.
			 if(++count >= 5){
				 isRecordingTime = System.currentTimeMillis() / 1000;
				 count = 0;
			 }
			break;
		case FileObserver.CLOSE_WRITE: // 被写入的文件被close
			if (!isVideo(path)) {
				return;
			}
			// Event paths are relative to the watched directory, so the directory string needs its
			// trailing separator to form a valid file path.
			f = directory + path;
			Log.d(TAG, "close:" + path);
			File file = new File(f);
			if (file.exists() && file.isFile()) {
				DatabaseManager.getInstance().insertDataBase(f);
			} else {
				Log.i(TAG, "not a file or not exists: " + path);
			}
			break;
		case FileObserver.DELETE: // 文件被delete
			if (!isVideo(path)) {
				return;
			}
			f = directory + path;
			Log.d(TAG, "del:" + path);
			// Removes rows whose stored path is exactly this joined string.
			DatabaseManager.getInstance().deleteFromDatabase(f);
			break;
		default:

		}
	}

	private boolean isVideo(String path) {
		if (path == null) {
			Log.i(TAG, "null path");
			return false;
		}
		if (path.endsWith(FORMAT) || path.endsWith(FORMAT_3GP)) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * Runs on its own thread and inserts a row for each file found at startup.
	 */
	private  class RetrieveMetaInfo implements Runnable {
		@Override
		public void run() {
			for (File f : videoFiles) {
				String path = f.getAbsolutePath();
				DatabaseManager.getInstance().insertDataBase(path);
			}

			videoFiles = null;
			// Set only after every file is inserted; stopWatching and startWatching reset it to
			// false.
			isDone = true;
		}
	}

	private void listAllVedio(String path) {
		File f = new File(path);
		videoFiles = f.listFiles(new FilenameFilter() {
			@Override
			public boolean accept(File dir, String filename) {
				if (filename.endsWith(FORMAT) || filename.endsWith(FORMAT_3GP)) {
					return true;
				}
				return false;
			}
		});

		if (videoFiles != null && videoFiles.length > 0) {
			Log.i(TAG, "already has file: " + videoFiles.length);
			new Thread(new RetrieveMetaInfo()).start();
		}
	}

	/**
	 * Parses a compact UTC form such as yyyyMMdd'T'HHmmss.SSS'Z' into epoch milliseconds.
	 */
	public static long getTimestamp(String s) {
		try {
			DateFormat iso8601Format = new SimpleDateFormat(
					"yyyyMMdd'T'HHmmss.SSS'Z'");
			iso8601Format.setTimeZone(TimeZone.getTimeZone("GMT"));
			Date date = iso8601Format.parse(s);
			return date.getTime();
		} catch (ParseException e) {
			Log.i(TAG, "convert date err: " + s);
			e.printStackTrace();
			// A parse failure yields 0, which callers treat as a real stop time.
			return 0l;
		}
	}

}
