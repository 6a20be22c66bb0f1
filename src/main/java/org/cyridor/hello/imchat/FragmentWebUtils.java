/*
 * Turns a media-picker result into a JSON string passed to cb, doing all file and upload work on
 * the networkIO executor. If the first selected item is a video, that item is compressed with
 * FFmpeg and its thumbnail rescaled, both are uploaded with OssSaver, and their URLs are reported.
 * Otherwise each image or audio item is uploaded one by one. A successful result carries errorCode
 * 0, errorMessage and a data list of maps with mediaData, imageData, mediaType and dataType; an
 * FFmpeg failure or an empty selection reports errorCode -1 instead.
 */
package org.cyridor.hello.imchat;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.frank.ffmpeg.FFmpegCmd;
import com.frank.ffmpeg.listener.OnHandleListener;
import com.frank.ffmpeg.util.FFmpegUtil;
import com.cyridor.library.file.FileUtils;
import com.cyridor.library.image_selector.ImageSelectorParam;
import com.cyridor.library.oss.OssSaver;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Consumer;

import org.cyridor.commonlibrary.json.GsonUtils;
import org.cyridor.commonlibrary.pool.AppExecutors;
import org.cyridor.hello.imchat.chatdetail.util.ImageUtils;

public class FragmentWebUtils {
    public static void handle(Context context, ImageSelectorParam selectorParam, Intent result, Consumer<String> cb) {

        Log.d(">>>>", "CHOOSE_MEDIA_CODE111");
        // The selection is read from the Intent on the calling thread, before any background work
        // starts.
        ArrayList<LocalMedia> selectList = (ArrayList<LocalMedia>) PictureSelector.obtainSelectorList(result);
        Log.d(">>>>", "CHOOSE_MEDIA_CODE " + selectList.size());
        // With no selectorParam, a null upload directory is passed to every OssSaver call.
        String uploadToOssPath = selectorParam == null ? null : selectorParam.uploadToOssPath;
        AppExecutors.getInstance().networkIO().execute(() -> {
            if (selectList.size() > 0) {
                Map<String, Object> outputMap = new HashMap<>();
                outputMap.put("errorCode", 0);
                outputMap.put("errorMessage", "success");
                List<Map<String, String>> outputList = new ArrayList<>();
                // Only the first item's mime type picks the branch; in the video branch, only that
                // first item is processed and reported.
                if (PictureMimeType.isHasVideo(selectList.get(0).getMimeType())) {
                    //视频
                    HashMap<String, String> videoMap = new HashMap<>();
                    String sourcePath = selectList.get(0).getRealPath();

                    String appCacheDir = FileUtils.getAppCacheDir(context, "temp");
                    // Output names come from the current time in seconds and are joined to the
                    // cache dir by plain concatenation, so the path relies on appCacheDir ending
                    // with a separator.
                    String compressPath = appCacheDir
                            + System.currentTimeMillis()/1000 + ".mp4";

                    List<String> cmdList = new ArrayList<>();
                    //视频压缩
                    cmdList.add(FFmpegUtil.compressVideo(sourcePath, 480, -2, compressPath));


                    String sourceImage = selectList.get(0).getVideoThumbnailPath();


                    String imagePath = appCacheDir
                            + System.currentTimeMillis()/1000 + "_image" + ".jpg";
                    // The thumbnail's current resolution is read and passed to scaleImg2 together
                    // with the source and target paths.
                    String resolution = ImageUtils.getInstance().getResolution(sourceImage);
                    //修改封面大小
                    cmdList.add(FFmpegUtil.scaleImg2(sourceImage, resolution, imagePath));


                    // Both commands run in one FFmpegCmd call; onEnd receives a result code and a
                    // message once they finish.
                    FFmpegCmd.execute(cmdList, new OnHandleListener() {

                        @Override
                        public void onBegin() {

                        }

                        @Override
                        public void onEnd(int i, String resultMsg) {
                            Log.d(">>>>", "compressed path:" + compressPath + ", resultMsg:" + resultMsg);
                            // A non-zero code or a missing output file counts as failure: any
                            // partial file is removed and -1 is reported on the main thread.
                            if (i != 0 || !new File(compressPath).exists()) {
                                FileUtils.deleteFile(compressPath);
                                AppExecutors.getInstance().mainThread().post(() -> {
                                    cb.accept("{'errorCode': -1}");
                                });
                                return;
                            }
                            //返回信息
                            String videoUrl = OssSaver.getInstance().syncVideoWithDir(compressPath, uploadToOssPath);
                            String videoCoverUrl = OssSaver.getInstance().syncImageNew(imagePath, uploadToOssPath);
                            Log.d(">>>>", "video url:" + videoUrl);
                            Log.d(">>>>", "image url:" + videoCoverUrl);
                            videoMap.put("mediaData", videoUrl);
                            videoMap.put("imageData", videoCoverUrl);
                            videoMap.put("mediaType", "video");
                            videoMap.put("dataType", "url");
                            outputList.add(videoMap);
                            outputMap.put("data", outputList);
                            String output = GsonUtils.gsonString(outputMap);
                            Log.d(">>>>", "json:" + output);
                            // The callback is posted to the main thread, as in the non-video branch.
                            AppExecutors.getInstance().mainThread().post(() -> {
                                cb.accept(output);
                                // The compressed video is removed only after cb has received the
                                // JSON.
                                FileUtils.deleteFile(compressPath);
                            });
                        }

                        @Override
                        public void onMsg(String s) {

                        }

                        @Override
                        public void onProgress(int i, int i1) {

                        }
                    });

                } else {
                    // Each selected item adds one map to outputList; it is filled according to its
                    // own mime type.
                    selectList.forEach(media -> {
                        HashMap<String, String> m = new HashMap<>();
                        String mediaType;
                        if (PictureMimeType.isHasVideo(media.getMimeType())) {
                            // A video item reaching this branch gets an empty mediaType and no
                            // mediaData.
                            mediaType = "";
                        } else if (PictureMimeType.isHasAudio(media.getMimeType())) {
                            mediaType = "audio";
                            String sourcePath = media.getRealPath();
                            // Audio goes through the same uploader as video and fills only
                            // mediaData.
                            String audioUrl = OssSaver.getInstance().syncVideoWithDir(sourcePath, uploadToOssPath);
                            m.put("mediaData", audioUrl);
                        } else {
                            mediaType = "image";
                            String sourcePath;
                            // Images use the picker's compressed file when one exists, otherwise
                            // the original path; the same URL fills both mediaData and imageData.
                            if (media.isCompressed()) {
                                sourcePath = media.getCompressPath();
                            } else {
                                sourcePath = media.getRealPath();
                            }
                            String imageUrl = OssSaver.getInstance().syncImageNew(sourcePath, uploadToOssPath);
                            m.put("mediaData", imageUrl);
                            m.put("imageData", imageUrl);
                        }
                        m.put("mediaType", mediaType);
                        m.put("dataType", "url");
                        outputList.add(m);
                    });
                    // The JSON is built only after every upload has returned and is delivered on
                    // the main thread.
                    outputMap.put("data", outputList);
                    String output = GsonUtils.gsonString(outputMap);
                    Log.d(">>>>", "json11:" + output);
                    AppExecutors.getInstance().mainThread().post(() -> {
                        cb.accept(output);
                    });
                }

            } else {

                // An empty selection skips all uploads and reports -1 from the executor thread.
                cb.accept("{'errorCode': -1}");
            }
        });
    }
}
