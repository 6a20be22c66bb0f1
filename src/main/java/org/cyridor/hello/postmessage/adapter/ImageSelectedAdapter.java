/*
 * Backs the grid of attached media on the post screen, showing each ImageSelectedBean in one of
 * three ways: a remote cover (coverUrl set) that is view-only, a bean with an empty image path
 * that shows the add tile, or a picked local file with a delete badge. Tapping an editable cell
 * gathers every bean's LocalMedia and goes through requirePermission, which opens the gallery with
 * that selection once storage access is held. The list is the caller's own, edited in place, and
 * deletion always leaves at least one entry.
 */
package org.cyridor.hello.postmessage.adapter;

import android.Manifest;
import android.content.Context;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.cyridor.library.image.ImageLoaderUtils;
import com.cyridor.library.image_selector.ImageSelectorParam;
import com.cyridor.library.image_selector.ImageSelectorUtil;
import com.cyridor.library.permission.PermissionListener;
import com.cyridor.library.permission.PermissionUtils;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.cyridor.hello.R;
import org.cyridor.hello.live.dialog.PermissionDialogFragment;
import org.cyridor.hello.postmessage.bean.ImageSelectedBean;
import org.cyridor.hello.util.Glide4Engine;
import org.cyridor.hello.util.ToastUtils;

import static org.cyridor.hello.postmessage.PostMessageActivity.REQUEST_CODE_CHOOSE_POSTMESSAGE;

public class ImageSelectedAdapter extends RecyclerView.Adapter<ImageSelectedAdapter.ViewHolder> {

    private List<ImageSelectedBean> imageInfoList;
    private Context context;
    /**
     * Item limit: the add tile is only shown while the list holds fewer than this many entries,
     * placeholder included.
     */
    private int number = 10;

    Fragment fragment;
    ImageSelectorParam param;

    /**
     * Finds the three overlapping views of a cell; onBindViewHolder decides which of them are
     * visible.
     */
    class ViewHolder extends RecyclerView.ViewHolder {

        ImageView iv_image_selected;
        ImageView iv_image_delete;
        RelativeLayout lin_image_add;

        private ViewHolder(View itemView) {
            super(itemView);
            iv_image_selected = itemView.findViewById(R.id.image_selected);
            iv_image_delete = itemView.findViewById(R.id.image_delete);
            lin_image_add = itemView.findViewById(R.id.image_add);
            TextView text_placeholder = itemView.findViewById(R.id.text_placeholder);
            text_placeholder.setText("添加");
        }
    }

    public ImageSelectedAdapter(List<ImageSelectedBean> imageInfoList,
                                Context context,
                                Fragment fragment,
                                ImageSelectorParam param) {
        this.param = param;
        this.imageInfoList = imageInfoList;
        this.context = context;
        this.fragment = fragment;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_imageselected_list, parent, false);
        final ViewHolder viewHolder = new ViewHolder(view);
        // Default tap handler; onBindViewHolder sets its own listener on the same itemView, which
        // replaces this one on every bind.
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //手动添加图片
                ArrayList<LocalMedia> selectMedia = new ArrayList<>();
                imageInfoList.forEach(imageSelectedBean -> {
                    if (null != imageSelectedBean.media) {
                        selectMedia.add(imageSelectedBean.media);
                    }
                });
                requirePermission(selectMedia);
            }
        });

        viewHolder.iv_image_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads the holder's position at tap time, since positions shift after deletions;
                // NO_POSITION means the cell is not currently laid out for an item, so the tap is
                // ignored.
                int position = viewHolder.getAdapterPosition();
                if (position == RecyclerView.NO_POSITION) {
                    return;
                }
                //删除当前的图片
                imageInfoList.remove(position);
                // Deleting the last entry would leave an empty list, so an empty-path bean is put
                // back to keep the add tile on screen.
                if (imageInfoList.size() == 0) {
                    ImageSelectedBean imageSelectedBean = new ImageSelectedBean();
                    imageSelectedBean.setImagePath("");
                    imageInfoList.add(imageSelectedBean);
                }
                // Rebinds every row, which also reruns the size check that decides whether the add
                // tile may show.
                notifyDataSetChanged();
            }
        });

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        ImageSelectedBean imageSelectedBean = imageInfoList.get(position);
        // coverUrl takes priority over the path: such cells show the loaded cover with no delete
        // badge, and the tap handler below ignores them.
        if (null != imageSelectedBean.coverUrl) {
            holder.iv_image_selected.setVisibility(View.VISIBLE);
            holder.iv_image_delete.setVisibility(View.GONE);
            holder.lin_image_add.setVisibility(View.GONE);
            ImageLoaderUtils.loadImageView(context, imageSelectedBean.coverUrl, holder.iv_image_selected);
        } else if (imageSelectedBean.getImagePath().equals("")) {
            holder.iv_image_selected.setVisibility(View.GONE);
            holder.iv_image_delete.setVisibility(View.GONE);
            // Example: nine picked files plus the placeholder give a size of 10, not below 10, so
            // this branch does not show the add tile.
            if (imageInfoList.size() < number) {
                holder.lin_image_add.setVisibility(View.VISIBLE);
            }
        } else {
            holder.iv_image_selected.setVisibility(View.VISIBLE);
            holder.iv_image_delete.setVisibility(View.VISIBLE);
            holder.lin_image_add.setVisibility(View.GONE);
            // Expects media to be set for any bean with a non-empty path; videos show the
            // thumbnail path stored on the LocalMedia, other types load the image path itself.
            if (PictureMimeType.isHasVideo(imageSelectedBean.media.getMimeType())) {
                Glide4Engine glide4Engine = new Glide4Engine();
                glide4Engine.loadGridImage(context, imageSelectedBean.media.getVideoThumbnailPath(), holder.iv_image_selected);
            } else {
                Glide4Engine glide4Engine = new Glide4Engine();
                glide4Engine.loadGridImage(context, imageSelectedBean.getImagePath(), holder.iv_image_selected);
            }

        }

        holder.itemView.setOnClickListener(v -> {
            if (null != imageSelectedBean.coverUrl) {
                return;
            }
            // Collects the media of every bean, skipping those whose media is null, so the gallery
            // opens with the current picks.
            ArrayList<LocalMedia> selectMedia = new ArrayList<>();
            imageInfoList.forEach(bean -> {
                if (null != bean.media) {
                    selectMedia.add(bean.media);
                }
            });
            requirePermission(selectMedia);
        });

    }

    /**
     * Same approach as the activity's version: a frame or null, with release always attempted in
     * finally.
     */
    public Bitmap getVideoThumbnail(String filePath) {
        Bitmap bitmap = null;
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(filePath);
            bitmap = retriever.getFrameAtTime();
        } catch (IllegalArgumentException ex) {
            ex.printStackTrace();
        } catch (RuntimeException ex) {
            ex.printStackTrace();
        } finally {
            try {
                retriever.release();
            } catch (RuntimeException ex) {
                ex.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return bitmap;
    }

    @Override
    public int getItemCount() {
        return imageInfoList.size();
    }

    /**
     * Scales the bitmap so its shorter side equals edgeLength, then crops the centred edgeLength
     * square. Returns null for a null bitmap, a non-positive edge, or a failed scale or crop, and
     * returns the input unchanged when either side is already at most edgeLength.
     */
    public static Bitmap centerSquareScaleBitmap(Bitmap bitmap, int edgeLength) {
        if (bitmap == null || edgeLength <= 0) {
            return null;
        }

        Bitmap result = bitmap;
        int widthOrg = bitmap.getWidth();
        int heightOrg = bitmap.getHeight();

        if (widthOrg > edgeLength && heightOrg > edgeLength) {
            // 压缩到一个最小长度是edgeLength的bitmap
            int longerEdge = (int) (edgeLength * Math.max(widthOrg, heightOrg) / Math.min(widthOrg, heightOrg));
            int scaledWidth = widthOrg > heightOrg ? longerEdge : edgeLength;
            int scaledHeight = widthOrg > heightOrg ? edgeLength : longerEdge;
            Bitmap scaledBitmap;

            try {
                scaledBitmap = Bitmap.createScaledBitmap(bitmap, scaledWidth, scaledHeight, true);
            } catch (Exception e) {
                return null;
            }

            //从图中截取正中间的正方形部分。
            int xTopLeft = (scaledWidth - edgeLength) / 2;
            int yTopLeft = (scaledHeight - edgeLength) / 2;

            try {
                result = Bitmap.createBitmap(scaledBitmap, xTopLeft, yTopLeft, edgeLength, edgeLength);
                scaledBitmap.recycle();
            } catch (Exception e) {
                return null;
            }
        }
        return result;
    }

    //点击添加按钮触发申请权限
    private void requirePermission(ArrayList<LocalMedia> selectMedia) {
        if (PermissionUtils.hasPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            ImageSelectorUtil.openGallery(context, fragment, param, selectMedia, REQUEST_CODE_CHOOSE_POSTMESSAGE);
        } else {
            new PermissionDialogFragment(() -> {
                PermissionUtils.requestPermission((AppCompatActivity) context, new PermissionListener() {
                    @Override
                    public void permissionGranted(String[] permissions) {
                        // Opens the same gallery as the direct branch, with the selection captured
                        // when the cell was tapped.
                        ImageSelectorUtil.openGallery(context, fragment, param, selectMedia, REQUEST_CODE_CHOOSE_POSTMESSAGE);
                    }

                    @Override
                    public void permissionDenied(String[] permissions) {
                        Log.d(">>>>", "3333");
                        // On denial the user gets a short toast and is sent to the app's settings
                        // screen to grant access by hand.
                        ToastUtils.showShortToast(context, "相关权限被拒绝，请去设置里重新授权");
                        PermissionUtils.gotoSetting(context);
                    }
                }, new String[]{
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.CAMERA
                }, true, new PermissionUtils.TipInfo(
                        "提示:",
                        "上传图片需要允许相册和摄像头权限, 才可开始选择和拍摄并上传",
                        "暂时不用",
                        "打开权限")
                );
            }, "camera_avatar_only").show(((AppCompatActivity) context).getSupportFragmentManager(), "micstorage");
        }
    }
}
