/*
 * Loads chat images into an ImageView through Glide and, when a remote image has to be fetched,
 * writes a copy of it to local storage. The database record is then pointed at that local file.
 * load picks a local or remote source and applies a size cap. On a successful remote decode it
 * copies the bitmap into an Item and puts it on a shared queue. The first caller that flips
 * isRunning submits a single SaveRunnable to the network executor, and that runnable drains the
 * queue. For each item it saves a JPEG, updates contact, chat or message rows, and sends a
 * callback.
 */
package org.cyridor.hello.imchat.chatdetail.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.cyridor.library.StringUtils;
import com.cyridor.library.file.FileUtils;
import com.cyridor.library.log.JMLog;
import com.cyridor.library.profile.MtNetUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.atomic.AtomicBoolean;

import org.cyridor.commonlibrary.pool.AppExecutors;
import org.cyridor.hello.R;
import org.cyridor.hello.imchat.database.database.ImManager;
import org.cyridor.hello.imchat.database.entity.ChatsEntity;
import org.cyridor.hello.imchat.database.entity.ContactEntity;
import org.cyridor.hello.imchat.database.entity.MessageEntity;
import org.cyridor.hello.imchat.immanager.ImMsgContainer;

public class ImageUtils {

    /**
     * Volatile so the double-checked locking in getInstance never publishes a partly built
     * instance.
     */
    private static volatile ImageUtils instance;
    /**
     * Pending saves, filled from Glide's callback and drained by SaveRunnable; Item.equals decides
     * what counts as a duplicate here.
     */
    private final LinkedBlockingQueue<Item> list = new LinkedBlockingQueue<>();
    /**
     * True from the moment a SaveRunnable is submitted until it finishes draining the queue, so
     * only one runnable is submitted at a time.
     */
    private final AtomicBoolean isRunning = new AtomicBoolean(false);
    private SaveRunnable saveRunnable;
    /**
     * Key of the contact whose thumbnail is being saved right now; load refuses to queue that key
     * again, and it is cleared once the queue is drained.
     */
    private String curr;

    private ImageUtils() {
    }

    public static ImageUtils getInstance() {
        if (instance == null) {
            synchronized (ImageUtils.class) {
                if (instance == null) {
                    instance = new ImageUtils();
                }
            }
        }
        return instance;
    }

    public void load(Builder builder, final Context context, ImageView iv) {
        load(builder, context, iv, 0, 0);
    }

    /**
     * Returns quietly when builder is null, or when remote is empty and onlyLocal is false. With
     * non-positive width or height, no size override is applied.
     */
    public void load(Builder builder, final Context context, ImageView iv, int widthPixels, int heightPixels) {
        if (builder == null) {
            return;
        }
        // Local-only requests go straight to Glide with no listener, so nothing is ever queued for
        // saving.
        if (builder.onlyLocal) {
            Glide.with(context)
                    .load(builder.local)
                    .into(iv);
            return;
        }
        if (TextUtils.isEmpty(builder.remote)) {
            return;
        }
        final Item item = builder.build();
        final String targetPath;
        final boolean needSave;
        // Source choice: video or no local path means remote plus a save; an existing local file
        // means local with no save; a stale local path falls back to remote plus a save.
        if (TextUtils.isEmpty(builder.local) || builder.isVideo) {
            targetPath = builder.remote;
            JMLog.d("ccc load remote: " + targetPath);
            needSave = true;
        } else {
            File file = new File(builder.local);
            if (file.exists() && file.isFile()) {
                targetPath = builder.local;
                JMLog.d("ccc load local: " + targetPath);
                needSave = false;
            } else {
                targetPath = builder.remote;
                JMLog.d("ccc local not exists: " + builder.local + "   load remote: " + targetPath);
                needSave = true;
            }
        }

        RequestOptions options = new RequestOptions()
                .placeholder(R.drawable.default_img_failed)
                .error(R.drawable.default_img_failed);
        // Halves both sides together until neither exceeds the base size. For example, with a base
        // of 200 pixels, 800x600 becomes 400x300, then 200x150.
        if (widthPixels > 0 && heightPixels > 0) {
            int base = (int) context.getResources().getDimension(R.dimen.base_line_size);
            while (widthPixels > base || heightPixels > base) {
                widthPixels /= 2;
                heightPixels /= 2;
            }
            options = options.override(widthPixels, heightPixels)
                    .fitCenter();
        }
        Glide.with(context)
                .asBitmap()
                .load(targetPath)
                .apply(options)
                .listener(new RequestListener<Bitmap>() {
                    @Override
                    public boolean onLoadFailed(GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
                        JMLog.e("cccc local fail: " + targetPath);
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
                        JMLog.d("cccc local succ: " + targetPath);
                        // Queues only remote loads that are not already pending (same dbType and
                        // key) and not the contact currently being written.
                        if (needSave && !list.contains(item) &&
                                !TextUtils.equals(item.dbPrimaryKey, curr)) {
                            // The save thread gets its own copy rather than the bitmap Glide hands
                            // to the ImageView.
                            item.result = resource.copy(resource.getConfig(), false);
                            list.offer(item);
                            // Only the caller that changes the flag from false to true submits
                            // work; later callers just enqueue, and the running task picks their
                            // items up.
                            if (isRunning.compareAndSet(false, true)) {
                                // One runnable is reused across runs; its context is swapped to
                                // the latest caller's before each submission.
                                if (null == saveRunnable) {
                                    saveRunnable = new SaveRunnable(context);
                                } else {
                                    saveRunnable.replaceContext(context);
                                }
                                AppExecutors.getInstance().networkIO().execute(saveRunnable);
                            }
                        }
                        return false;
                    }
                })
                .into(iv);
    }

    /**
     * Writes the bitmap as JPEG at quality 100. Returns filePath on success, or null for a null
     * bitmap, an empty path, a recycled bitmap, or an IO or state error.
     */
    private String saveBitmap(Bitmap bitmap, String filePath) {
        if (null != bitmap && !StringUtils.isEmpty(filePath)) {
            try (FileOutputStream fos = new FileOutputStream(filePath)) {
                if (bitmap.isRecycled()) {
                    return null;
                }
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
                return filePath;
            } catch (IllegalStateException | IOException e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    /**
     * Returns the same fixed string for any path; filePath is not read.
     */
    public String getResolution(String filePath){
        return "300:-2";
    }

    /**
     * Drains the queue on the network executor and persists each bitmap for its database row.
     */
    private class SaveRunnable implements Runnable {

        private Context context;

        SaveRunnable(Context context) {
            this.context = context;
        }

        void replaceContext(Context context) {
            this.context = context;
        }

        @Override
        public void run() {
            // Nothing was queued, so release the flag so the next load can submit again.
            if (list.isEmpty()) {
                isRunning.set(false);
                return;
            }
            Item item;
            while ((item = list.poll()) != null) {
                // Items without a key, and video items, are dropped without being saved.
                if (TextUtils.isEmpty(item.dbPrimaryKey) || item.isVideo) {
                    continue;
                }
                JMLog.d("ccc save " + item.dbPrimaryKey + " local: " + item.local +
                        "  remote: " + item.remote);
                if (item.dbType == TYPE_SINGLE) {
                    // Marks this contact as in progress so a concurrent load does not queue it a
                    // second time.
                    curr = item.dbPrimaryKey;
                    ContactEntity entity = ImManager.getInstance().getDb().contactDao().loadByKey(item.dbPrimaryKey);
                    if (entity == null) {
                        continue;
                    }
                    // The name is made from the contact ID plus epoch seconds, so repeated saves
                    // for one contact give new files.
                    String fileName = entity.contactID + "_" + System.currentTimeMillis() / 1000 + ".jpg";
                    String filePath = FileUtils.thumbnailDir(context) + File.separator + fileName;
                    String finish = saveBitmap(item.result, filePath);
                    // The previous thumbnail path is kept so its file can be deleted after the
                    // rows point at the new one.
                    String temp = entity.thumbnail;
                    // Every database change, the old-file delete and the callback with code 1001
                    // happen only when the JPEG was written.
                    if (!TextUtils.isEmpty(finish)) {
                        entity.thumbnail = finish;
                        ChatsEntity chatsEntity = ImManager.getInstance().getDb().chatsDao().loadChats(entity.contactID);
                        if (chatsEntity != null) {
                            chatsEntity.talkName = entity.uname;
                            chatsEntity.talkThumb = entity.thumbnail;
                            // When chatType equals 11, the contact's head icon is copied as well.
                            if (chatsEntity.chatType == 11) {
                                chatsEntity.talkIcon = entity.headIcon;
                            }
                        }
                        if(chatsEntity!=null){
                            ImManager.getInstance().getDb().chatsDao().insertChats(chatsEntity);
                        }
                        ImManager.getInstance().getDb().contactDao().insertUser(entity);
                        FileUtils.deleteFile(temp);
                        ImMsgContainer.getInstance().sendCb(item.dbPrimaryKey, 1001, null);
                    }
                } else if (item.dbType == TYPE_GROUP) {

                } else if (item.dbType == TYPE_MESSAGE) {
                    // A message needs to exist and have a non-null url before its thumbnail is
                    // saved.
                    MessageEntity entity = ImManager.getInstance().getDb().messageDao().loadMessage(item.dbPrimaryKey);
                    if (entity != null && entity.url != null) {
                        // The name is made from account ID, epoch seconds and a UUID, so saves
                        // within the same second stay distinct.
                        String fileName = MtNetUtil.getInstance().getAccountID() + "_" + System.currentTimeMillis() / 1000 + "_" + StringUtils.getUUID() + ".jpg";
                        String dir = FileUtils.picDir(context);
                        // If picDir yields no directory, this item is skipped without a callback.
                        if (null != dir) {
                            String filePath = dir + File.separator + fileName;
                            String finish = saveBitmap(item.result, filePath);
                            if (!TextUtils.isEmpty(finish)) {
                                // The stored thumb path is updated, then listeners get code 1002
                                // for this key.
                                ImManager.getInstance().getDb().messageDao().updateThumb(item.dbPrimaryKey, finish);
                                ImMsgContainer.getInstance().sendCb(item.dbPrimaryKey, 1002, null);
                            }
                        }
                    }
                }
            }
            // Runs only after poll returns null, when the queue is empty; this clears the
            // in-progress key and lets the next load submit a new run.
            curr = null;
            isRunning.set(false);
        }
    }

    /**
     * A snapshot of a Builder's settings plus the decoded bitmap to save, which is set only when a
     * remote load succeeds.
     */
    public static class Item {
        final String local;
        final String remote;
        final boolean onlyLocal;
        final String dbPrimaryKey;
        final int dbType;
        final boolean isVideo;
        Bitmap result;

        Item(Builder builder) {
            this.local = builder.local;
            this.remote = builder.remote;
            this.onlyLocal = builder.onlyLocal;
            this.dbPrimaryKey = builder.dbPrimaryKey;
            this.dbType = builder.dbType;
            this.isVideo = builder.isVideo;
        }

        /**
         * Equality uses only dbType and dbPrimaryKey, so two requests for the same row count as
         * one pending save whatever their URLs.
         */
        @Override
        public boolean equals(Object obj) {
            if (obj instanceof Item) {
                Item other = (Item) obj;
                return dbType == other.dbType && TextUtils.equals(dbPrimaryKey, other.dbPrimaryKey);
            }
            return false;
        }
    }

    /**
     * These constants select the SaveRunnable branch: contact thumbnail, group, or message
     * thumbnail.
     */
    public static final int TYPE_SINGLE = 1;
    public static final int TYPE_GROUP = 2;
    public static final int TYPE_MESSAGE = 3;

    /**
     * Gathers the request settings; load reads its fields directly, and build copies them into an
     * Item.
     */
    public static class Builder {
        String local;
        String remote;
        boolean onlyLocal;
        String dbPrimaryKey;
        int dbType;
        boolean isVideo;

        public Builder local(String local) {
            this.local = local;
            return this;
        }

        public Builder remote(String remote) {
            this.remote = remote;
            return this;
        }

        public Builder isVideo(boolean video) {
            isVideo = video;
            return this;
        }

        public Builder onlyLocal(boolean local) {
            this.onlyLocal = local;
            return this;
        }

        public Builder dbPrimaryKey(String primaryKey) {
            this.dbPrimaryKey = primaryKey;
            return this;
        }

        public Builder dbType(int dbType) {
            this.dbType = dbType;
            return this;
        }

        /**
         * A new Item is created on every call; the bitmap stays null until a remote load succeeds.
         */
        public Item build() {
            return new Item(this);
        }
    }
}
