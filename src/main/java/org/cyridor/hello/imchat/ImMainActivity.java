package org.cyridor.hello.imchat;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.cyridor.library.file.FileUtils;
import com.cyridor.library.permission.PermissionListener;
import com.cyridor.library.permission.PermissionUtils;
import com.cyridor.library.profile.MtNetUtil;
import com.cyridor.library.yun.AppProfile;
import com.cyridor.library.yun.net.http.request.NetWrapper;
import com.tbruyelle.rxpermissions3.RxPermissions;

import io.reactivex.rxjava3.disposables.Disposable;

import java.util.Optional;

import org.cyridor.commonlibrary.json.JsonUtils;
import org.cyridor.commonlibrary.pool.AppExecutors;
import org.cyridor.hello.LightBarActivity;
import org.cyridor.hello.MtApplication;
import org.cyridor.hello.R;
import org.cyridor.hello.ReportBridge;
import org.cyridor.hello.chat.PreviewActivity;
import org.cyridor.hello.chat.customview.NotificationFragment;
import org.cyridor.hello.chatV2.UserChatActivity;
import org.cyridor.hello.databinding.ActivityImMainBinding;
import org.cyridor.hello.finclip.UniappIniter;
import org.cyridor.hello.home.HomeFragment;
import org.cyridor.hello.imchat.chatdetail.activity.ImChatActivity;
import org.cyridor.hello.imchat.database.database.ImManager;
import org.cyridor.hello.imchat.database.entity.ContactEntity;
import org.cyridor.hello.imchat.notification.UnreadMsgs;
import org.cyridor.hello.imchat.relationship.VerifyMsgActivity;
import org.cyridor.hello.live.dialog.PermissionDialogFragment;
import org.cyridor.hello.liveV2.UserLivesActivity;
import org.cyridor.hello.util.BaiduSpeecherUtil;
import org.cyridor.hello.util.NotificationHelper;
import org.cyridor.hello.util.ToastUtils;
import org.cyridor.hello.util.adv.AdvUtil;
import org.cyridor.hello.util.bluetooth.BluetoothService;
import org.cyridor.hello.util.teenager.TeenagerModeUtils;

public class ImMainActivity extends LightBarActivity {
    private static final String[] PERMISSIONS = new String[]{
            Manifest.permission.ACCESS_COARSE_LOCATION
    };

    private static final String[] PERMISSIONS_BLUETOOTH = new String[]{
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION,
    };

    private static final String VERIFY_MSG="verifyMsg";

    private Handler mHandler=new Handler();

    private ImMainFragmentMsg imMainFragmentIM;
    private HomeFragment homeFragment;
    private ImMainFragmentWeb imMainFragmentWeb;

    private static int currItem;
    private static String webPath="/socIndex";
    private static String imAction;
    private static String chatAction;
    private static String liveAction;
    private static String liveExtra;

    private boolean mockClick=false;
    private Disposable disposable;
    private ActivityImMainBinding binding;
    public static void startToHome(Context ctx){
        start(ctx,ITEM_HOME);
    }

    public static void startToLive(Context context,String action,String data){
        liveAction=action;
        liveExtra=data;
        start(context,ITEM_HOME);
    }

    public static void startToChat(Context context,String action){
        chatAction=action;
        start(context,ITEM_HOME);
    }

    public static void startToIm(Context ctx){
        int item=TeenagerModeUtils.inTeenagerMode(ctx)?ITEM_HOME:ITEM_IM;
        start(ctx,item);
    }

    public static void startToIm(Context ctx,String action){
        imAction=action;
        int item=TeenagerModeUtils.inTeenagerMode(ctx)?ITEM_HOME:ITEM_IM;
        start(ctx,item);
    }

    public static void startToVerifyMsg(Context ctx){
        imAction=VERIFY_MSG;
        int item=TeenagerModeUtils.inTeenagerMode(ctx)?ITEM_HOME:ITEM_IM;
        start(ctx,item);
    }

    public static void start(Context ctx){
        ctx=Optional.ofNullable(ctx).orElseGet(MtApplication::getInstance);
        Intent intent=new Intent(ctx,ImMainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        if(!(ctx instanceof Activity)){
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        ctx.startActivity(intent);
    }

    public static void startToWeb(Context ctx,String path){
        webPath=path;
        start(ctx,ITEM_WEB);
    }

    private static void start(Context ctx,int item){
        ctx=Optional.ofNullable(ctx).orElseGet(MtApplication::getInstance);
        currItem=item;
        Intent intent=new Intent(ctx,ImMainActivity.class);
        if(!(ctx instanceof Activity)){
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        ctx.startActivity(intent);
    }

    private static final int ITEM_HOME=0;
    private static final int ITEM_IM=1;
    private static final int ITEM_WEB=2;
    private PopupWindow klikliOptionsPop;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding=ActivityImMainBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        AdvUtil.start();
        ReportBridge.ustart(getApplicationContext());
        initView();
        initViewPager();
        if(PermissionUtils.hasPermission(this,PERMISSIONS)){
            showNotificationDialog();
            AppExecutors.getInstance().networkIO().execute(()-> FileUtils.init(ImMainActivity.this));
            AppProfile.getInstance().startGps(MtApplication.getInstance());
        }else {
            new PermissionDialogFragment(() -> {
                PermissionUtils.requestPermission(this, new PermissionListener() {
                    @Override
                    public void permissionGranted(@NonNull String[] permissions) {
                        showNotificationDialog();
                        AppExecutors.getInstance().networkIO().execute(()-> FileUtils.init(ImMainActivity.this));
                        AppProfile.getInstance().startGps(MtApplication.getInstance());
                    }

                    @Override
                    public void permissionDenied(@NonNull String[] permissions) {

                    }
                }, new String[]{Manifest.permission.ACCESS_COARSE_LOCATION}, true
                , new PermissionUtils.TipInfo("提示:", "需要允许 位置权限 用来获取当地天气状况", "暂时不用", "打开权限"));
            },"gps","storage").show(getSupportFragmentManager(), "");
        }

        try {
            Intent intent = new Intent(this, BluetoothService.class);
            startService(intent);
        }catch (IllegalStateException ex){
        }

        //初始化 百度语音合成
        BaiduSpeecherUtil.getInstance().initialTts();
        if(!TeenagerModeUtils.inTeenagerMode(ImMainActivity.this)) {
            long ts=MtApplication.get("teenager_timestamp",0L);
            if(System.currentTimeMillis()-ts>=(24*3600*1000)){
                TeenagerModeUtils.showTeenagerModeDia(this);
                MtApplication.set("teenager_timestamp",System.currentTimeMillis());
            }
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if(mHandler==null){
            mHandler=new Handler();
        }
        if (recheck && !PermissionUtils.hasPermission(this,Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            showMissingPermissionDialog();
        }else{
            recheck=false;
        }
        performAction();
        UnreadMsgs.getInstance().setUnreadChangedListener(count->{
            if(mHandler!=null){
                mHandler.post(()->{
                    if (count > 0) {
                        binding.imDot.setVisibility(View.VISIBLE);
                        binding.imDot.setText(count + "");
                    } else {
                        binding.imDot.setText("");
                        binding.imDot.setVisibility(View.GONE);
                    }
                });
            }
        });

        Log.d(">>>>", "immainactivity resume");
    }

    private void performAction(){
        switch (currItem){
            case ITEM_HOME:
                mockClick=true;
                binding.itemHome.callOnClick();
                break;
            case ITEM_IM:
                mockClick=true;
                binding.itemIm.callOnClick();
                break;
            case ITEM_WEB:
                mockClick=true;
                binding.itemWeb.callOnClick();
                break;
        }
    }
    @Override
    protected void onPause() {
        super.onPause();
        UnreadMsgs.getInstance().setUnreadChangedListener(null);
        if(mHandler!=null){
            mHandler.removeCallbacksAndMessages(null);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        if(disposable!=null&&!disposable.isDisposed()){
            disposable.dispose();
        }
    }

    @Override
    public void onBackPressed() {
        if(imMainFragmentWeb!=null&&binding.viewPager.getCurrentItem()==2){
            Log.d(">>>>","imMainFragmentWeb.handleBackPressed()");
            imMainFragmentWeb.handleBackPressed();
        }else {
            Intent home = new Intent(Intent.ACTION_MAIN);
            home.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            home.addCategory(Intent.CATEGORY_HOME);
            startActivity(home);
        }
    }

    private boolean recheck;
    private void requirePermission(){
        disposable = new RxPermissions(this)
                .request(PERMISSIONS)
                .subscribe(granted -> {
                    if (!granted) {
                        showMissingPermissionDialog();
                    } else {
                        showNotificationDialog();
                        AppExecutors.getInstance().networkIO().execute(()-> FileUtils.init(ImMainActivity.this));
                        AppProfile.getInstance().startGps(MtApplication.getInstance());
                    }
                });
    }

    private void showNotificationDialog(){
        //检查通知权限
      mHandler.postDelayed(()->{
          if(NotificationHelper.isNotificationEnabled(ImMainActivity.this)){
          }else{
              long notificationShown=MtApplication.get("notificationTime",0L);
              if(System.currentTimeMillis()-notificationShown>(3*24*3600*1000)){
                  new NotificationFragment().show(getSupportFragmentManager(), "");
              }
          }
      },1000L);
    }

    private void showMissingPermissionDialog() {

    }

    private void showKlikliPop() {
        if (klikliOptionsPop==null) {
            @SuppressLint("InflateParams") View v=LayoutInflater.from(this).inflate(R.layout.layout_klikli_dropdown_items,null,false);
            v.findViewById(R.id.road_condition_report).setOnClickListener((v1)->{jumpToPreviewAty();});
            v.findViewById(R.id.road_news).setOnClickListener((v1)->jumpToPreviewAty());
            v.findViewById(R.id.report_infringe).setOnClickListener((v1)->jumpToPreviewAty());
            v.findViewById(R.id.road_damage).setOnClickListener((v1)->jumpToPreviewAty());
            v.findViewById(R.id.road_repair).setOnClickListener((v1)->jumpToPreviewAty());
            v.findViewById(R.id.fast_compensation).setOnClickListener((v1)-> Toast.makeText(this,"toast",Toast.LENGTH_SHORT).show());
            v.findViewById(R.id.transport_backup).setOnClickListener((v1)->gotoApplet());
            klikliOptionsPop=new PopupWindow(v,ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT,true);
            klikliOptionsPop.setTouchable(true);
            klikliOptionsPop.setOutsideTouchable(true);
            klikliOptionsPop.setBackgroundDrawable(new BitmapDrawable(getResources(), (Bitmap) null));
            klikliOptionsPop.setOnDismissListener(()->{

            });
            klikliOptionsPop.showAtLocation(binding.rootLayout, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        }else if(klikliOptionsPop.isShowing()){
            klikliOptionsPop.dismiss();
        } else {
            klikliOptionsPop.showAtLocation(binding.rootLayout, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        }
    }

    private void jumpToPreviewAty(){
        PreviewActivity.start(this);
    }


    private static final String SELECTED_COLOR ="#3C83FF";

    private void changeTextColorAndDrawable(int mode){
        if(mode==ITEM_HOME){
            binding.itemHome.setTextColor(Color.parseColor(SELECTED_COLOR));
            binding.itemIm.setTextColor(Color.BLACK);
            binding.itemWeb.setTextColor(Color.BLACK);

            binding.itemHome.setDrawableTop(R.drawable.home_selected);
            binding.itemIm.setDrawableTop(R.drawable.im_unselected);
            binding.itemWeb.setDrawableTop(R.drawable.web_unselected);
        }else if(mode==ITEM_IM){
            binding.itemHome.setTextColor(Color.BLACK);
            binding.itemIm.setTextColor(Color.parseColor(SELECTED_COLOR));
            binding.itemWeb.setTextColor(Color.BLACK);

            binding.itemHome.setDrawableTop(R.drawable.home_unselected);
            binding.itemIm.setDrawableTop(R.drawable.im_selected);
            binding.itemWeb.setDrawableTop(R.drawable.web_unselected);
        }else if(mode==ITEM_WEB){
            binding.itemHome.setTextColor(Color.BLACK);
            binding.itemIm.setTextColor(Color.BLACK);
            binding.itemWeb.setTextColor(Color.parseColor(SELECTED_COLOR));

            binding.itemHome.setDrawableTop(R.drawable.home_unselected);
            binding.itemIm.setDrawableTop(R.drawable.im_unselected);
            binding.itemWeb.setDrawableTop(R.drawable.web_selected);
        }
    }

    private void initView() {
        binding.itemHome.setOnClickListener((view)->{
            currItem=0;
            changeTextColorAndDrawable(0);
            binding.viewPager.setCurrentItem(0);
            toggleBottom(true);

            if(!TextUtils.isEmpty(liveAction)&&!TextUtils.isEmpty(liveExtra)){
                AppExecutors.getInstance().networkIO().execute(()->{
                    JsonUtils.Result result= NetWrapper.getLiving(MtNetUtil.getInstance().getAccountID());
                    AppExecutors.getInstance().mainThread().post(()->{
                        if("0".equals(result.code)) {
                            ToastUtils.showShortToast(this,"您有未关闭的直播间");
                        }else{
                            startActivity(new Intent(ImMainActivity.this, UserLivesActivity.class));
                        }
                    });
                    liveAction=null;
                    liveExtra=null;
                });
            }else if(!TextUtils.isEmpty(chatAction)){
                ImMainActivity.this.startActivity(new Intent(ImMainActivity.this,UserChatActivity.class));
                chatAction=null;
            }else{
                mockClick=false;
            }

        });
        binding.itemIm.setOnClickListener((view)->{
            // 青少年模式下无IM功能
            if(TeenagerModeUtils.inTeenagerMode(this)){
                return;
            }
            currItem=1;
            changeTextColorAndDrawable(1);
            binding.viewPager.setCurrentItem(1);
            toggleBottom(true);

            if(!TextUtils.isEmpty(imAction)){
                if(VERIFY_MSG.equals(imAction)){
                    imAction=null;
                    VerifyMsgActivity.start(this);
                    return;
                }else {
                    AppExecutors.getInstance().networkIO().execute(()->{
                        ContactEntity contact=ImManager.getInstance().getDb().contactDao().loadContact(imAction);
                        imAction=null;
                        if(contact!=null){
                            AppExecutors.getInstance().mainThread().post(()->{
                                ImChatActivity.start(ImMainActivity.this,contact.contactID,contact.uname,contact.utype==21,contact.isShowName);
                            });
                        }
                    });
                }
            }
            mockClick=false;
        });
        binding.itemWeb.setOnClickListener((view)->{
            currItem=2;
            changeTextColorAndDrawable(2);
            binding.viewPager.setCurrentItem(2);
            if(imMainFragmentWeb!=null){
                if(!TextUtils.isEmpty(webPath)){
                    if (!imMainFragmentWeb.redirectTo(webPath)){
                        ImMainFragmentWeb.setAction(webPath);
                    }
                }else if(!mockClick){
                    webPath="/socIndex";
                    if (!imMainFragmentWeb.redirectTo("/socIndex")){
                        ImMainFragmentWeb.setAction(webPath);
                    }
                }
            }else if(!TextUtils.isEmpty(webPath)){
                // The pager has not created the web fragment yet: it redirects once its page loads.
                ImMainFragmentWeb.setAction(webPath);
            }
            webPath=null;
            mockClick=false;
        });
    }

    private void gotoApplet(){
        UniappIniter.startUniappToPage(ImMainActivity.this,"pages/evidence/index");
    }

    private void initViewPager() {
        binding.viewPager.setOffscreenPageLimit(3);
        binding.viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int i) {
                switch(i){
                    case 0:
                        return new HomeFragment();
                    case 1:
                        return ImMainFragmentMsg.newInstance();
                    case 2:
                        if(imMainFragmentWeb==null){
                            return ImMainFragmentWeb.newInstance();
                        }else{
                            return imMainFragmentWeb;
                        }
                    default:
                        return null;
                }
            }


            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                switch(position){
                    case 0:
                        homeFragment=(HomeFragment) super.instantiateItem(container,position);
                        return homeFragment;
                    case 1:
                        imMainFragmentIM=(ImMainFragmentMsg) super.instantiateItem(container,position);
                        return imMainFragmentIM;
                    case 2:
                        if(imMainFragmentWeb!=null){
                            imMainFragmentWeb.setImMainCb(imMainCallback);
                            return super.instantiateItem(container, position);
                        }
                        imMainFragmentWeb=(ImMainFragmentWeb)super.instantiateItem(container,position);
                        imMainFragmentWeb.setImMainCb(imMainCallback);
                        return imMainFragmentWeb;
                    default:
                        return super.instantiateItem(container, position);
                }
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                super.destroyItem(container, position, object);
            }

            @Override
            public int getCount() {
                return 3;
            }
        });

        binding.viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

        binding.viewPager.setNoScroll(true);
        //总未读消息数目默认隐藏
        binding.imDot.setVisibility(View.GONE);
    }


    private final ImMainFragmentWeb.ImMainCallback imMainCallback=new ImMainFragmentWeb.ImMainCallback() {
        @Override
        public void show() {
            showBottom();
        }

        @Override
        public void hide() {
            hideBottom();
        }
    };

    private void hideBottom(){
        if(mHandler!=null){
            mHandler.post(()->{
                if(binding.viewPager.getCurrentItem()==2) {
                    toggleBottom(false);
                }
            });
        }
    }

    private void showBottom(){
        if(mHandler!=null){
            mHandler.post(()->{
                if(binding.viewPager.getCurrentItem()==2) {
                    toggleBottom(true);
                }
            });
        }
    }

    private void toggleBottom(boolean thirdItemMode){
        boolean isKliklli=MtNetUtil.getInstance().isKliklli();
        boolean show_bottom=(thirdItemMode&&isKliklli);
        boolean hide_bottom=(!thirdItemMode&&!isKliklli);
        binding.bottomWrapper.setVisibility(isKliklli?(show_bottom?View.VISIBLE:View.GONE):(hide_bottom?View.GONE:View.VISIBLE));
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.d(">>>>","request code:"+requestCode+", resultCode:"+resultCode);
    }
}
