/*
 * Cleans the app's main storage directory in one pass of run. It first deletes top-level entries
 * except hidden files and the "svd" folder, then prunes the videos inside "svd" by age, count and
 * total size. The limits come from the nested Builder, which is the only way to construct an
 * instance, and they stay fixed for its lifetime. Paths added through inUse and removed through
 * useOver or clearAll form a shared set. The first pass consults that set so files in use can be
 * spared while run executes.
 */
package org.cyridor.hello.camera2;

import android.text.TextUtils;

import com.cyridor.library.file.FileUtils;
import com.cyridor.library.log.JMLog;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.CopyOnWriteArraySet;

import org.cyridor.hello.MtApplication;

public final class PreviewCacheCleanRunnable implements Runnable {
    private final long maxTime;
    private final int maxNumber;
    private final long maxSize;
    /**
     * A copy-on-write set, so inUse, useOver and clearAll can change it from other threads while
     * run checks membership.
     */
    private final CopyOnWriteArraySet<String> except;
    private final List<String> retainedFiles;

    PreviewCacheCleanRunnable(PreviewCacheCleanRunnable.Builder builder) {
        this.maxTime = builder.maxTime;
        this.maxNumber = builder.clearNumber;
        this.maxSize = builder.clearSize;
        this.except = new CopyOnWriteArraySet<>();
        this.retainedFiles = new ArrayList<>();
    }

    @Override
    public void run() {
        File file = new File(FileUtils.getMainDirectory(MtApplication.getInstance()));
        if (!file.isDirectory()) {
            JMLog.e("unexpected main dir : " + file.getPath());
        } else {
            File[] files = file.listFiles();
            if (files != null && files.length > 0) {
                FileUtils.Checker checker = null;
                // The checker is built only when at least one path is registered; with an empty
                // set the plain delete overload is used.
                if (!this.except.isEmpty()) {
                    checker = new FileUtils.Checker() {
                        @Override
                        public boolean needRetain(File target) {
                            return PreviewCacheCleanRunnable.this.except.contains(target.getAbsolutePath());
                        }
                    };
                }

                File[] entries = files;
                int count = files.length;

                // delete everything in the main directory except hidden files and the "svd" folder
                for(int index = 0; index < count; ++index) {
                    File entry = entries[index];
                    // && binds tighter than ||, so hidden files are skipped but a hidden directory
                    // is still deleted unless it is named "svd". An entry that vanished after
                    // listing fails exists and is left alone.
                    if (entry.exists() && entry.isFile() && !entry.isHidden() || entry.exists() && entry.isDirectory() && !"svd".equals(entry.getName())) {
                        if (checker == null) {
                            FileUtils.delete(entry);
                        } else {
                            FileUtils.delete(entry, checker);
                        }
                    }
                }

                // The in-use set is not consulted below: every deletion under "svd" uses the plain
                // overload.
                File[] videos = new File(FileUtils.getMainDirectory(MtApplication.getInstance()) + File.separator + "svd").listFiles();
                if (videos == null || videos.length <= 0) {
                    return;
                }

                List<File> fileList = new ArrayList<>();
                int counter = videos.length;

                for(int i = 0; i < counter; ++i) {
                    File video = videos[i];
                    String name = video.getName();
                    // Only regular files with non-empty names ending in "mp4" and modified less
                    // than maxTime ago are kept as candidates, and anything else is deleted,
                    // subdirectories included. With the default of three days, a file last changed
                    // 80 hours ago is deleted here.
                    if (!TextUtils.isEmpty(name) && video.isFile() && name.endsWith("mp4") && System.currentTimeMillis() - video.lastModified() < this.maxTime) {
                        fileList.add(video);
                    } else {
                        FileUtils.delete(video);
                    }
                }

                if (fileList.isEmpty()) {
                    return;
                }

                // newest first; keep videos until the size (in KB) or count limit is passed
                Collections.sort(fileList, FILE_COMPARATOR);
                int size = 0;
                counter = 0;
                Iterator<File> iterator = fileList.iterator();

                while(iterator.hasNext()) {
                    // The limits are tested against the totals of files already kept, before the
                    // current file is counted, so the file that pushes a total past its limit is
                    // itself kept. With maxNumber 500, counter reaches 501 after the 501st newest
                    // file, and the 502nd and every older file are deleted.
                    if (size > this.maxSize || counter > this.maxNumber) {
                        FileUtils.delete(iterator.next());
                        continue;
                    }

                    File video = iterator.next();
                    // Each file adds its length in whole kilobytes, rounded down, which is the
                    // unit maxSize is compared in.
                    size = (int)((long)size + video.length() / 1024L);
                    ++counter;
                }

                fileList.clear();
            }
        }
    }

    public void inUse(String path) {
        if (TextUtils.isEmpty(path)) {
            return;
        }

        this.except.add(path);
    }

    public void useOver(String path) {
        if (TextUtils.isEmpty(path)) {
            return;
        }

        this.except.remove(path);
    }

    public void clearAll() {
        this.except.clear();
    }

    private static final Comparator<File> FILE_COMPARATOR = new Comparator<File>() {
        @Override
        public int compare(File first, File second) {
            // Comparing second before first sorts by descending modification time, so the newest
            // video comes first and the oldest ones are the ones pruned.
            return Long.compare(second.lastModified(), first.lastModified());
        }
    };

    public static class Builder {
        /**
         * 259200000 ms is 3 × 86400000, that is three days, the same value forTime(3) produces.
         */
        private long maxTime = 259200000L;
        private int clearNumber = 500;
        /**
         * Compared against kilobyte totals, so 2097152 KB is 2 GiB.
         */
        private long clearSize = 2097152L;

        public Builder() {
        }

        public PreviewCacheCleanRunnable.Builder forTime(long day) {
            // Converts whole days to milliseconds: forTime(7) gives 7 × 86400000 = 604800000.
            this.maxTime = day * 1000L * 60L * 60L * 24L;
            return this;
        }

        public PreviewCacheCleanRunnable.Builder forNum(int num) {
            this.clearNumber = num;
            return this;
        }

        public PreviewCacheCleanRunnable.Builder forSize(long size) {
            this.clearSize = size;
            return this;
        }

        public PreviewCacheCleanRunnable build() {
            return new PreviewCacheCleanRunnable(this);
        }
    }
}
