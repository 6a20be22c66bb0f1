/*
 * Runs the compose screen for a new post, or a re-post of an existing video: text input, picked
 * images or video, a row of post-type chips and a location label. Setup in onViewCreated must read
 * the arguments first, because initView and initPostList depend on those fields; only after that
 * are the chip views built. When the activity-scoped PostViewModel emits 1, post() uploads the
 * media to OSS on a background thread and collects a FileBean per file in fileBeanList. It then
 * calls doPost, which sends the posting request and reports the outcome back on the UI thread.
 * When postingOwner is null, a location client also runs and writes coordinates into the
 * SeleteTypeInfo singleton.
 */
package org.cyridor.hello.postmessage;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.model.LatLng;
import com.frank.ffmpeg.FFmpegCmd;
import com.frank.ffmpeg.listener.OnHandleListener;
import com.frank.ffmpeg.util.FFmpegUtil;
import com.google.android.flexbox.FlexboxLayout;
import com.cyridor.library.StringUtils;
import com.cyridor.library.file.FileUtils;
import com.cyridor.library.image.ImageLoaderUtils;
import com.cyridor.library.image_selector.ImageSelectorParam;
import com.cyridor.library.oss.OssSaver;
import com.cyridor.library.yun.net.http.request.NetWrapper;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.utils.PictureFileUtils;

import java.util.ArrayList;
import java.util.List;

import org.cyridor.commonlibrary.aty.BaseSupportFragment;
import org.cyridor.commonlibrary.json.GsonUtils;
import org.cyridor.commonlibrary.json.JsonUtils;
import org.cyridor.commonlibrary.pool.AppExecutors;
import org.cyridor.hello.MtApplication;
import org.cyridor.hello.R;
import org.cyridor.hello.imchat.chatdetail.util.ImageUtils;
import org.cyridor.hello.postmessage.adapter.ImageSelectedAdapter;
import org.cyridor.hello.postmessage.bean.FileBean;
import org.cyridor.hello.postmessage.bean.ImageSelectedBean;
import org.cyridor.hello.postmessage.bean.PostingTypeBean;
import org.cyridor.hello.util.BarUtils;
import org.cyridor.hello.util.ToastUtils;
import org.cyridor.hello.view.dialog.LoadingDialog;
import org.json.JSONArray;
import org.json.JSONObject;

public class PostMessageFragment extends BaseSupportFragment implements View.OnTouchListener{
    /**
     * Request codes for startActivityForResult; onActivityResult switches on them together with
     * PostMessageActivity.REQUEST_CODE_CHOOSE_POSTMESSAGE.
     */
    public static final int CHOOSE_MAP_CODE = 121;
    public static final int CHOOSE_TYPE_CODE = 122;

    public ImageSelectorParam imageSelectorParam;
    EditText et_input;
    RelativeLayout rel_map;
    TextView map_text;
    ImageView map_image;
    /**
     * Backs the image grid and is what post() uploads from. Entries whose media is null act as the
     * add slot and are skipped during upload.
     */
    List<ImageSelectedBean> imageSelectedBeanList = new ArrayList<>();
    List<PostingTypeBean> postingTypeBeanList = new ArrayList<>();
    RecyclerView rv_image_selected;
    FlexboxLayout flexboxLayout;
    /**
     * Raw string arguments filled by initReceiveData. Many are stored but only some are read here:
     * initText, initLeague, messageType, messageList and redirect.
     */
    String initText;
    String initLeague;
    String initLeagueName;
    String messageType;
    String imageOrVideo;
    String maxImage;
    String redirect;
    String messageList;
    String canCutPicture;
    String canCompress;
    String canChangeType;
    String imageHeight;
    String imageWidth;
    /**
     * Upload results appended from background threads and passed whole to doPost. failPost clears
     * it, so a retry after a failure does not resend earlier entries.
     */
    List<FileBean> fileBeanList=new ArrayList<>();
    /**
     * Switches between the two modes. A non-null value means a re-post of the video in
     * videoUrl/coverUrl with a fixed address; null means a new post with media picking and live
     * location.
     */
    String postingOwner;
    String coverUrl;
    String videoUrl;
    String address;
    double lng;
    double lat;
    /**
     * Obtained from the activity, not the fragment, so it is shared with the host. The host sends
     * 1 to trigger post(), and doPost sends 2 back after success.
     */
    PostViewModel postViewModel;
    MyAdapter myAdapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_post_message,container,false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        BarUtils.setNavBarLightMode(activity, true);
        // Privacy consent is set before any LocationClient is built further down.
        LocationClient.setAgreePrivacy(true);
        postViewModel=ViewModelProviders.of(activity).get(PostViewModel.class);
        postViewModel.getData().observe(getViewLifecycleOwner(),i->{
            if (i==1){
                post();
            }
        });
        // Order matters here: initView reads initText, postingOwner and the media URLs, and
        // initPostList reads messageList and messageType, so the arguments must be loaded first.
        // initPostList fills postingTypeBeanList before the adapter and initFlex use it.
        initReceiveData();
        initView(view);
        initPostList();
        flexboxLayout = view.findViewById(R.id.flexboxLayout);
        myAdapter=new MyAdapter();
        myAdapter.setData(postingTypeBeanList);
        initFlex();
        // Live location is tracked only for a new post; in re-post mode the coordinates come from
        // the arguments instead (see initView).
        if (null==postingOwner) {
            try {
           /*
           声明LocationClient类
            */
                mLocationClient = new LocationClient(MtApplication.getInstance());
            /*
            注册监听函数
             */
                mLocationClient.registerLocationListener(myListener);
                mLocationClient.start();
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Runs even when the try block failed; initLocation then does nothing because
            // mLocationClient stays null.
            initLocation();
        }
    }

    @Override
    public void onDestroyView() {
        // The listener is unregistered and the client stopped and nulled, so no location callbacks
        // arrive after the view is gone.
        if (mLocationClient != null) {
            mLocationClient.unRegisterLocationListener(myListener);
            mLocationClient.stop();
            mLocationClient = null;
        }
        super.onDestroyView();
    }

    /**
     * Rebuilds every chip from scratch rather than recycling views. Each getView call inflates a
     * fresh view because convertView is null. A chip click calls this again so that only the chip
     * at selectedIndex shows the selected background.
     */
    void initFlex(){
        flexboxLayout.removeAllViews();
        for (int i=0;i<myAdapter.getCount();i++){
            View view = myAdapter.getView(i, null, null);
            flexboxLayout.addView(view);
        }
    }


    /**
     * Applies the accuracy, coordinate-type and interval options, then starts the client and asks
     * for a fix. Results arrive in MyLocationListener.
     */
    private void initLocation() {
        if (mLocationClient != null) {
            LocationClientOption option = new LocationClientOption();
        /*
        设置定位模式：高精度
         */
            option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
        /*
        设置返回经纬度坐标类型：百度经纬度坐标
         */
            option.setCoorType("BD09ll");
        /*
        设置发起定位请求的间隔，单位ms
         */
            option.setScanSpan(1001);
            mLocationClient.setLocOption(option);
            mLocationClient.start();
            mLocationClient.requestLocation();
        }
    }

    /**
     * Without arguments only the picker defaults are set and every other field stays null. A
     * config JSON string that is empty or parses to null also falls back to defaultParam, so
     * imageSelectorParam is never null afterwards.
     */
    private void initReceiveData() {
        Bundle arguments = getArguments();
        if (arguments == null) {
            imageSelectorParam = defaultParam();
        } else {
            String config = arguments.getString("config");
            if (TextUtils.isEmpty(config)){
                imageSelectorParam=defaultParam();
            }else {
                imageSelectorParam = GsonUtils.gsonToBean(config, ImageSelectorParam.class);
            }
            if (imageSelectorParam == null) {
                imageSelectorParam = defaultParam();
            }
            // Bundle.getString returns null for an absent key, so a missing postingOwner selects
            // new-post mode.
            postingOwner=arguments.getString("postingOwner");
            coverUrl=arguments.getString("coverUrl");
            videoUrl=arguments.getString("videoUrl");
            address=arguments.getString("address");
            // Coordinates default to 0.0 when absent; they are only used in re-post mode.
            lng=arguments.getDouble("lng",0.0);
            lat=arguments.getDouble("lat",0.0);
            try {
                initText=arguments.getString("initText");
            }catch (NullPointerException e){
                initText="";
            }
            try {
                initLeague=arguments.getString("initLeague");
            }catch (NullPointerException e){
                initLeague="0";
            }
            try {
                initLeagueName=arguments.getString("initLeagueName");
            }catch (NullPointerException e){
                initLeagueName="";
            }
            try {
                messageType=arguments.getString("messageType");
            }catch (NullPointerException e){
                messageType="";
            }
            try {
                canChangeType=arguments.getString("canChangeType");
            }catch (NullPointerException e){
                canChangeType="0";
            }
            try {
                imageOrVideo=arguments.getString("imageOrVideo");
            }catch (NullPointerException e){
                imageOrVideo="";
            }
            try {
                maxImage=arguments.getString("maxImage");
            }catch (NullPointerException e){
                maxImage="9";
            }
            try {
                canCutPicture=arguments.getString("canCutPicture");
            }catch (NullPointerException e){
                canCutPicture="0";
            }
            try {
                imageHeight=arguments.getString("imageHeight");
            }catch (NullPointerException e){
                imageHeight="0";
            }
            try {
                imageWidth=arguments.getString("imageWidth");
            }catch (NullPointerException e){
                imageWidth="0";
            }
            try {
                canCompress=arguments.getString("canCompress");
            }catch (NullPointerException e){
                canCompress="0";
            }
            try {
                redirect=arguments.getString("redirect");
                Log.d(">>>>","redirect:"+redirect);
            }catch (NullPointerException e){
                redirect="";
            }
            try {
                messageList=arguments.getString("messageList");
            }catch (NullPointerException e){
                messageList="";
            }
        }
    }

    /**
     * Picker defaults: at most one video or nine images, with camera entry and editing enabled.
     */
    private ImageSelectorParam defaultParam() {
        ImageSelectorParam imageSelectorParam = new ImageSelectorParam();
        imageSelectorParam.videoMaxNum = 1;
        imageSelectorParam.imageMaxNum = 9;
        imageSelectorParam.isDisplayCamera = true;
        imageSelectorParam.enableEdit = true;
        return imageSelectorParam;
    }

    private void initView(View mView) {
        et_input = mView.findViewById(R.id.input);
        map_text = mView.findViewById(R.id.map_text);
        map_image = mView.findViewById(R.id.map_image);
        et_input.setText(initText);
        if (!StringUtils.isEmpty(initText)) {
            // Puts the cursor after the prefilled text; skipped when initText is null or empty.
            et_input.setSelection(initText.length());
        }
        InputFilter[] filters = new InputFilter[1];
        // Caps the post text at 1000 characters.
        filters[0] = new InputFilter.LengthFilter(1000);
        et_input.setFilters(filters);
        et_input.setOnTouchListener(this);
        rv_image_selected = mView.findViewById(R.id.image_selected_recyclerview);
        // Selected media are shown three per row.
        GridLayoutManager manager = new GridLayoutManager(activity, 3);
        //设置布局管理器
        rv_image_selected.setLayoutManager(manager);
        rel_map = mView.findViewById(R.id.map_rel);
        // In re-post mode the address label is fixed and the map row gets no click handler. The
        // passed coordinates are pushed into SeleteTypeInfo in place of the live location.
        if (postingOwner!=null){
            map_text.setText(address);
            SeleteTypeInfo.getInstance().setLo(lng);
            SeleteTypeInfo.getInstance().setLa(lat);
        }else {
            // Opens the map chooser in "choose" mode; its result comes back under CHOOSE_MAP_CODE
            // and updates the label and icon.
            rel_map.setOnClickListener(v -> {
                Intent intent = new Intent();
                intent.setClass(activity, ChooseMapActivity.class);
                intent.putExtra(ChooseMapActivity.InputKey.map_type.name(), "choose");
                startActivityForResult(intent, CHOOSE_MAP_CODE);
            });
        }
        Log.d(">>>>","url:"+videoUrl+", "+coverUrl);
        // The initial grid holds only the add slot. Its empty path and null media keep it out of
        // uploads, and it carries the re-post video and cover URLs for the adapter.
        ImageSelectedBean addSlot = new ImageSelectedBean();
        addSlot.setImagePath("");
        addSlot.videoUrl = videoUrl;
        addSlot.coverUrl = coverUrl;
        imageSelectedBeanList.add(addSlot);
        ImageSelectedAdapter imageSelectedAdapter = new ImageSelectedAdapter(imageSelectedBeanList, activity, this, imageSelectorParam);
        rv_image_selected.setAdapter(imageSelectedAdapter);
    }

    /**
     * Guards against a second post while one is in flight. Only doPost's success path and failPost
     * reset it, both on the UI thread.
     */
    boolean isPosting = false;

    /**
     * Validates the input, then takes one of two upload paths. Both end in doPost, or in failPost
     * on error.
     */
    public void post() {
        if (isPosting) {
            return;
        }
        final String trim = et_input.getText().toString().trim();
        if (trim.equals("")) {
            Toast.makeText(activity, "请填写您的心情后再发布吧", Toast.LENGTH_SHORT).show();
            return;
        }
        // selectedIndex stays -1 until the user taps a chip, even when initPostList marked a bean
        // as selected, so a type must be tapped before posting.
        if (myAdapter.selectedIndex<0){
            ToastUtils.showShortToast(activity,"请选择一个帖子类型");
            return;
        }
        LoadingDialog.getInstance().initLoadingDialogAndShow(activity, "正在发布中……");
        // Set only after both checks pass, so a rejected attempt can be retried. It is cleared
        // when the post succeeds or fails.
        isPosting = true;
        // Extracts #topic# tags into a JSON-like array string; see checkText.
        String topic = checkText(trim);
        Log.d("myTag", "onClick: " + topic);
        if (postingOwner!=null){
            // Re-post path: the cover bitmap is downloaded and uploaded again, and paired with the
            // already-hosted videoUrl as a single "vdo" entry.
            ImageLoaderUtils.download(activity,coverUrl, new ImageLoaderUtils.OnCompleted() {
                @Override
                public void onComplete(Bitmap bitmap) {
                    FileBean fileBean = new FileBean();
                    String s = OssSaver.getInstance().syncBitmap(bitmap);
                    Log.d(">>>>","imgUrl:"+s);
                    fileBean.setPicUrl(s);
                    fileBean.setVideoUrl(videoUrl);
                    fileBean.setStyle("vdo");
                    fileBeanList.add(fileBean);
                    // doPost makes a blocking network call, so it is moved onto the network
                    // executor.
                    AppExecutors.getInstance().networkIO().execute(() -> doPost(fileBeanList, trim, topic));
                }

                @Override
                public void onError() {
                    failPost("发帖失败");
                }
            });

        }else {
            AppExecutors.getInstance().networkIO().execute(new Runnable() {
                @Override
                public void run() {
                    // Uploads run on the network executor because OssSaver's sync methods block
                    // until each upload finishes.
                    String uploadToOssPath = imageSelectorParam == null ? null : imageSelectorParam.uploadToOssPath;
                    for (ImageSelectedBean imageSelectedBean : imageSelectedBeanList) {
                        // Skips the add slot and any other entry without picked media.
                        if (imageSelectedBean.media == null) {
                            continue;
                        }
                        FileBean fileBean = new FileBean();
                        // A video is compressed and its thumbnail scaled with FFmpeg before
                        // upload. Temp names are built from the current second plus different
                        // suffixes, so the two outputs cannot collide.
                        if (PictureMimeType.isHasVideo(imageSelectedBean.media.getMimeType())) {
                            String videoPath = imageSelectedBean.media.getRealPath();
                            String appCacheDir = FileUtils.getAppCacheDir(activity, "temp");
                            String compressedVideoFilePath=appCacheDir + System.currentTimeMillis() / 1000 + "_video.mp4";
                            List<String> cmdList = new ArrayList<>();
                            String compressedCmd=FFmpegUtil.compressVideo(videoPath, 480, -2, compressedVideoFilePath);
                            cmdList.add(compressedCmd);
                            String videoThumbnail = imageSelectedBean.media.getVideoThumbnailPath();
                            String compressThumbnailFilePath=appCacheDir + System.currentTimeMillis() / 1000 + "_image.jpg";
                            String resolution = ImageUtils.getInstance().getResolution(videoThumbnail);
                            String compressThumbnailCmd = FFmpegUtil.scaleImg2(videoThumbnail, resolution, compressThumbnailFilePath);
                            cmdList.add(compressThumbnailCmd);
                            // Both commands run as one batch; onEnd fires once after the batch and
                            // finishes the post from there.
                            FFmpegCmd.execute(cmdList, new OnHandleListener() {
                                @Override
                                public void onBegin() {

                                }

                                @Override
                                public void onProgress(int progress, int progressTime) {

                                }

                                @Override
                                public void onMsg(String msg) {

                                }

                                @Override
                                public void onEnd(int resultCode, String resultMsg) {
                                    Log.d(">>>>","compressed video path:"+compressedVideoFilePath+", thumbnail "+compressThumbnailFilePath+" resultMsg:"+resultMsg);
                                    //压缩完成
                                    String videoUrl = OssSaver.getInstance().syncVideoWithDir(compressedVideoFilePath,uploadToOssPath);
                                    String imageUrl = OssSaver.getInstance().syncImageNew(compressThumbnailFilePath, uploadToOssPath);
                                    // Both are uploaded (or failed), so the temp files go now.
                                    FileUtils.deleteFile(compressedVideoFilePath);
                                    FileUtils.deleteFile(compressThumbnailFilePath);
                                    // A missing video URL aborts the post. A missing thumbnail URL
                                    // does not, and is stored as is.
                                    if (TextUtils.isEmpty(videoUrl)){
                                        failPost("视频上传失败");
                                        return;
                                    }
                                    Log.d(">>>>","video url:"+videoUrl);
                                    Log.d(">>>>","image url:"+imageUrl);
                                    fileBean.setPicUrl(imageUrl);
                                    fileBean.setVideoUrl(videoUrl);
                                    fileBean.setStyle("vdo");
                                    fileBeanList.add(fileBean);
                                    doPost(fileBeanList, trim, topic);
                                }
                            });
                            // Ends run() after handing off the first video: later items are not
                            // processed, and the post is completed from onEnd instead of after the
                            // loop.
                            return;
                        }
                        boolean isCompressed = imageSelectedBean.media.isCompressed();
                        // Uses the picker's compressed file when it made one, otherwise the
                        // original path.
                        String path = (isCompressed ? imageSelectedBean.media.getCompressPath() : imageSelectedBean.media.getRealPath());
                        // 上传到OSS，返回网络url地址
                        String urlAddress = OssSaver.getInstance().syncImageNew(path, uploadToOssPath);
                        Log.d(">>>>", "image url:" + urlAddress);
                        fileBean.setPicUrl(urlAddress);
                        fileBean.setVideoUrl("");
                        fileBean.setStyle("pic");
                        fileBeanList.add(fileBean);
                    }
                    Log.d("createPosting", "run: " + fileBeanList.toString());
                    // Reached only when no video was found; every image has been uploaded by now.
                    doPost(fileBeanList, trim, topic);
                }
            });
        }
    }

    /**
     * Normalises full-width ＃ to #, splits on #, and keeps every odd-indexed piece as a quoted
     * topic, skipping empty pieces. Example: "a#foo#b#bar#" splits into ["a","foo","b","bar"]
     * (split drops the trailing empty string). i=2 takes "foo" and i=4 takes "bar", giving
     * ["#foo#", "#bar#"] with each topic in quotes.
     */
    private String checkText(String trim) {
        String desc = trim;
        String format = desc.replaceAll("＃", "#");
        String[] split = format.split("#");
        // Fewer than three pieces means no complete #...# pair with text after it. For example
        // "a#foo#" splits to ["a","foo"] and returns "[]".
        if (split.length < 3) {
            return "[]";
        }
        List<String> list = new ArrayList<>();
        // i runs from 1 to length inclusive, so split[i - 1] at even i visits indices 1, 3, 5 and
        // never goes past the array.
        for (int i = 1; i <= split.length; i++) {
            if (i % 2 == 0) {
                if (split[i - 1].equals("")) {
                    continue;
                }
                list.add("\"#" + split[i - 1] + "#\"");
            }
        }
        return list.toString();
    }

    /**
     * Sends the post synchronously on the calling thread and then switches to the UI thread for
     * the outcome, so callers must not be on the main thread.
     */
    private void doPost(List<FileBean> list,String trim,String topic){
        try {
            // The post type key and style come from the tapped chip. The location sent is the
            // label text, so "不显示位置" is sent verbatim when no location was chosen.
            String response = NetWrapper.createPosting("", trim, myAdapter.data.get(myAdapter.selectedIndex).getKey(), myAdapter.data.get(myAdapter.selectedIndex).getStyle(), topic, list.toString(), map_text.getText().toString().trim(), initLeague, postingOwner);
            Log.d(">>>>","createPosting run: " + response);
            JsonUtils.Result res = JsonUtils.getResult(response);
            // A response code of "0" counts as success; any other code fails the post with the
            // server's message.
            if (!"0".equals(res.code)) {
                failPost(res.message);
                return;
            }
            Log.d(">>>>","post success");
        } catch (Exception e) {
            e.printStackTrace();
            failPost("发帖失败");
            return;
        }
        // UI work must run on the main thread; this closes the dialog, resets the guard and tells
        // the host via the ViewModel that the post is done.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                LoadingDialog.getInstance().close();
                Toast.makeText(activity, "发帖成功", Toast.LENGTH_SHORT).show();
                isPosting = false;
                postViewModel.post(2);
            }
        });
    }

    /**
     * Shared failure exit for both upload paths and the request. Runs on the UI thread so it can
     * be called from any worker or callback.
     */
    private void failPost(String msg) {
        activity.runOnUiThread(() -> {
            LoadingDialog.getInstance().close();
            ToastUtils.showShortToast(activity, msg);
            // Clearing here lets the next attempt rebuild the list from scratch instead of
            // appending to half-finished uploads.
            fileBeanList.clear();
            isPosting = false;
        });
    }

    /**
     * Parses messageList, a JSON array of {key, value, style, status}, into chips. Any parse
     * error, including a null or malformed string, is caught, leaving the list empty or holding
     * only the items read before the error.
     */
    private void initPostList() {
        try {
            Log.d(">>>>","messageList: "+messageList);
            JSONArray jsonArray=new JSONArray(messageList);
            for (int i=0;i<jsonArray.length();i++){
                PostingTypeBean postingTypeBean=new PostingTypeBean();
                JSONObject jsonObject = jsonArray.getJSONObject(i);
                Log.d(">>>>","key:"+jsonObject.optString("key"));
                Log.d(">>>>","value:"+jsonObject.optString("value"));
                Log.d(">>>>","style:"+jsonObject.optString("style"));
                Log.d(">>>>","status:"+jsonObject.optString("status"));
                postingTypeBean.setKey(jsonObject.optString("key"));
                postingTypeBean.setValue(jsonObject.optString("value"));
                postingTypeBean.setStyle(jsonObject.optInt("style"));
                postingTypeBean.setStatus(jsonObject.optInt("status"));
                // With a messageType argument, the matching key is marked and stored in
                // SeleteTypeInfo; otherwise the first array item is. Selection is decided before
                // the status filter below.
                if (this.messageType!=null&&!this.messageType.equals("")){
                    if (this.messageType.equals(jsonObject.optString("key"))){
                        postingTypeBean.setSelete(true);
                        SeleteTypeInfo.getInstance().setType(jsonObject.optString("key"));
                        SeleteTypeInfo.getInstance().setTypeStyle(jsonObject.optInt("style",0));
                        SeleteTypeInfo.getInstance().setValue(jsonObject.optString("value"));
                    }else {
                        postingTypeBean.setSelete(false);
                    }
                }else {
                    if (i==0){
                        postingTypeBean.setSelete(true);
                        SeleteTypeInfo.getInstance().setType(jsonObject.optString("key"));
                        SeleteTypeInfo.getInstance().setTypeStyle(jsonObject.optInt("style",0));
                        SeleteTypeInfo.getInstance().setValue(jsonObject.optString("value"));
                    }else {
                        postingTypeBean.setSelete(false);
                    }
                }
                // Only items with status 1 become chips.
                if (jsonObject.optInt("status")==1){
                    postingTypeBeanList.add(postingTypeBean);
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * For whatever key event reaches it, this returns code 1 and the redirect argument to the
     * caller with RESULT_OK and closes the activity before delegating.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        Intent intent=new Intent();
        intent.putExtra("code",1);
        intent.putExtra("redirect",redirect);
        activity.setResult(Activity.RESULT_OK,intent);
        activity.finish();
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case CHOOSE_MAP_CODE:
                if (resultCode == Activity.RESULT_OK) {
                    // An empty location from the chooser switches the label and icon to the
                    // not-shown state; the label text is later sent by doPost.
                    String location = data.getStringExtra(ChooseMapActivity.OutputKey.location.name());
                    if (!TextUtils.isEmpty(location)) {
                        map_text.setText(location);
                        map_image.setImageResource(R.drawable.post_location_ischoose);
                    } else {
                        map_text.setText("不显示位置");
                        map_image.setImageResource(R.drawable.post_location_notchoose);
                    }
                }
                break;
            case PostMessageActivity.REQUEST_CODE_CHOOSE_POSTMESSAGE:
                if (resultCode == Activity.RESULT_OK) {
                    // A new pick replaces the whole previous selection, including the old add
                    // slot.
                    List<LocalMedia> selectList = PictureSelector.obtainSelectorList(data);
                    List<ImageSelectedBean> list = new ArrayList<>();
                    for (LocalMedia media : selectList) {
                        ImageSelectedBean imageSelectedBean = new ImageSelectedBean();
                        imageSelectedBean.setImagePath(media.getRealPath());
                        imageSelectedBean.media = media;
                        Log.i(">>>>", "文件名: " + media.getFileName());
                        Log.i(">>>>", "是否压缩:" + media.isCompressed());
                        Log.i(">>>>", "压缩:" + media.getCompressPath());
                        Log.i(">>>>", "初始路径:" + media.getPath());
                        Log.i(">>>>", "绝对路径:" + media.getRealPath());
                        Log.i(">>>>", "是否裁剪:" + media.isCut());
                        Log.i(">>>>", "裁剪路径:" + media.getCutPath());
                        Log.i(">>>>", "是否开启原图:" + media.isOriginal());
                        Log.i(">>>>", "原图路径:" + media.getOriginalPath());
                        Log.i(">>>>", "沙盒路径:" + media.getSandboxPath());
                        Log.i(">>>>", "水印路径:" + media.getWatermarkPath());
                        Log.i(">>>>", "视频缩略图:" + media.getVideoThumbnailPath());
                        Log.i(">>>>", "原始宽高: " + media.getWidth() + "x" + media.getHeight());
                        Log.i(">>>>", "裁剪宽高: " + media.getCropImageWidth() + "x" + media.getCropImageHeight());
                        Log.i(">>>>", "文件大小: " + PictureFileUtils.formatAccurateUnitFileSize(media.getSize()));
                        Log.i(">>>>", "文件时长: " + media.getDuration());

                        list.add(imageSelectedBean);
                    }
                    // list and imageSelectedBeanList are now the same object, so the add slot
                    // appended below lands in both.
                    imageSelectedBeanList = list;
                    // The add slot is appended unless the first pick is a video, so a video post
                    // cannot gain more items. The size check runs first so an empty pick never
                    // calls get(0), and then yields just the add slot.
                    if (imageSelectedBeanList.size()<=0||!PictureMimeType.isHasVideo(imageSelectedBeanList.get(0).media.getMimeType())){
                        ImageSelectedBean imageSelectedBean = new ImageSelectedBean();
                        imageSelectedBean.setImagePath("");
                        list.add(imageSelectedBean);
                    }
                    ImageSelectedAdapter imageSelectedAdapter = new ImageSelectedAdapter(list, activity, this, imageSelectorParam);
                    rv_image_selected.setAdapter(imageSelectedAdapter);
                }
                break;
        }
    }

    /**
     * While the text can scroll, the parent is told not to intercept touches so drags scroll the
     * EditText rather than its container, and interception is allowed again on finger-up.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (v.getId() == R.id.input) {
            //如果form表单项内容可以滚动
            if (canVerticalScroll(et_input)) {
                //将该触摸事件交给editview的parent以及parent的parent处理
                v.getParent().requestDisallowInterceptTouchEvent(true);
                //并判断是否为抬起事件
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    v.getParent().requestDisallowInterceptTouchEvent(false);
                }
            }
        }

        // Returning false leaves the event to the EditText's own handling.
        return false;
    }

    /**
     * scrollHeight is the text layout height minus the visible content height. Example: layout
     * 600, view 400 with 20+20 padding gives 600 - 360 = 240, and scrollY 0 gives 0 < 239, so
     * true. For text shorter than the view, 200 - 360 = -160 and scrollY 0 gives false.
     */
    private boolean canVerticalScroll(EditText editText) {
        //滚动的距离
        int scrollY = editText.getScrollY();
        //可滚动的高度
        int scrollHeight = editText.getLayout().getHeight() - (editText.getHeight() - editText.getCompoundPaddingTop() - editText.getCompoundPaddingBottom());
        if (scrollHeight == 0) {
            return false;
        } else {
            return ((scrollY > 0) || (scrollY < scrollHeight - 1));
        }
    }

    /*
    实现定位回调监听
     */
    private LocationClient mLocationClient;
    /**
     * Registered in onViewCreated and unregistered in onDestroyView; kept as a field so both calls
     * use the same instance.
     */
    public BDLocationListener myListener = new MyLocationListener();

    public class MyLocationListener implements BDLocationListener {

        @Override
        public void onReceiveLocation(BDLocation location) {
            // Each fix overwrites the singleton's coordinates, which other code reads; nothing
            // here reads them back.
            LatLng ll=new LatLng(location.getLatitude(),location.getLongitude());
            SeleteTypeInfo.getInstance().setLa(location.getLatitude());
            SeleteTypeInfo.getInstance().setLo(location.getLongitude());
        }
    }

    /**
     * Supplies chip views to initFlex rather than to an AdapterView, and keeps the tapped position
     * that doPost reads.
     */
    class MyAdapter extends BaseAdapter{
        private List<PostingTypeBean> data;
        /**
         * -1 means no chip tapped; post() refuses to send until it is 0 or more.
         */
        private int selectedIndex=-1;
        public void setData(List<PostingTypeBean> data) {
            this.data = data;
        }

        @Override
        public int getCount() {
            if (null == data) {
                return 0;
            }
            return data.size();
        }

        @Override
        public PostingTypeBean getItem(int i) {
            return data.get(i);
        }

        @Override
        public long getItemId(int i) {
            // Ids are unused here, so every item reports 0.
            return 0;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            // initFlex always passes null for the view and parent, so this branch inflates a new
            // chip each time, without a parent.
            if (view==null){
                LayoutInflater inflater = LayoutInflater.from(activity);
                view = inflater.inflate(R.layout.item_post_type, viewGroup, false);
            }
            TextView name=view.findViewById(R.id.tvName);
            name.setText(data.get(i).getValue());
            if (selectedIndex==i){
                name.setBackgroundResource(R.drawable.shape_15_radius_ffcc00_solid);
            }else {
                name.setBackgroundResource(R.drawable.shape_15_radius_ffefae_stroke);
            }
            view.setOnClickListener(v -> {
                // The lambda captures this chip's position, so a tap records it and redraws all
                // chips to move the highlight.
                selectedIndex=i;
                initFlex();
            });
            return view;
        }
    }
}
