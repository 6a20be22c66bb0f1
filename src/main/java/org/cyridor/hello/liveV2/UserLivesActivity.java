/*
 * Shows one live session picked from the "hot" live list inside a single-page ViewPager2 that
 * cannot be swiped. onCreate reads the startCamera flag from the intent, keeps it updated from the
 * shared LiveParamsViewModel, and then calls getLiveList. getLiveList loads the list off the main
 * thread, drops the current account's entry, picks one session and, when that session has a
 * service fee, fetches a bill. It then posts back to the main thread to install UserLiveAdapter,
 * which copies the session, the bill and the current startCamera value into the arguments of the
 * fragment it creates. A restored instance finishes at once instead of rebuilding, and destruction
 * clears keep-screen-on and releases the media service's RTMP stream if a service exists.
 */
package org.cyridor.hello.liveV2;

import android.content.Intent;
import android.os.Bundle;
import android.os.PersistableBundle;
import android.util.Log;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProviders;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import com.jaeger.library.StatusBarUtil;
import com.cyridor.library.log.JMLog;
import com.cyridor.library.profile.MtNetUtil;
import com.cyridor.library.yun.channel.ChannelManager;
import com.cyridor.library.yun.net.http.request.NetWrapper;

import java.util.List;
import java.util.Optional;

import org.cyridor.commonlibrary.aty.BaseCompatActivity;
import org.cyridor.commonlibrary.json.GsonUtils;
import org.cyridor.commonlibrary.json.JsonUtils;
import org.cyridor.commonlibrary.pool.AppExecutors;
import org.cyridor.hello.R;
import org.cyridor.hello.chat.utils.FloatingWindow;
import org.cyridor.hello.live.model.LiveListModel;
import org.cyridor.hello.liveV2.model.LiveBillListResp;
import org.cyridor.hello.liveV2.model.LiveParamsViewModel;
import org.cyridor.hello.media.MediaService;
import org.cyridor.hello.media.MediaServiceManager;
import org.cyridor.hello.util.SystemSettingUIUtils;
import org.cyridor.hello.util.ToastUtils;
import org.cyridor.hello.view.dialog.LoadingDialog;

public class UserLivesActivity extends BaseCompatActivity {
    private ViewPager2 viewpager2;

    /**
     * Starts from the intent extra and is overwritten whenever LiveParamsViewModel.startCamera
     * emits; the adapter reads it only when it creates the fragment, so later changes do not reach
     * an existing fragment's arguments.
     */
    private boolean startCamera;

    private LiveParamsViewModel liveParamsViewModel;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {

        // 保持屏幕常亮
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_lives);
        StatusBarUtil.setTranslucentForImageView(this,0,null);
        startCamera = getIntent().getBooleanExtra("startCamera",false);

        liveParamsViewModel =
                ViewModelProviders.of(this).get(LiveParamsViewModel.class);

        liveParamsViewModel.startCamera.observe(this,(startCam)-> {
            Log.d(">>>>", "observe1:"+startCam);
            startCamera = startCam;
        });

        viewpager2 = findViewById(R.id.viewpager2);
        // Swiping is off because the adapter only ever exposes one page.
        viewpager2.setUserInputEnabled(false);
        getLiveList();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 is the one getLiveList passes to showBatteryOptimizationDialog; the
        // result is only logged here.
        if (requestCode ==1) {
            JMLog.e("battery = "+SystemSettingUIUtils.isIgnoringBatteryOptimizations(this));
        }
    }

    @Override
    public void onBackPressed() {
        ChannelManager.getInstance().removeByGt("rt");
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        Log.d(">>>>","activity destroy");
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        Optional.ofNullable(MediaServiceManager.getInstance().getService()).ifPresent(MediaService::releaseRtmp);
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState, @NonNull PersistableBundle outPersistentState) {
        super.onSaveInstanceState(outState, outPersistentState);
        Log.d(">>>>","onSaveInstanceState");
        outState.putString("restart","1");
    }

    @Override
    protected void onRestoreInstanceState(@NonNull Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        Log.d(">>>>","onRestoreInstanceState:"+savedInstanceState.getString("restart"));
        // 退出页面，不恢复
        finish();
    }

    /**
     * Shows the loading dialog on the calling thread, then does all network work on the networkIO
     * executor and posts every UI change back to the main thread.
     */
    public void getLiveList() {
        LoadingDialog.getInstance().initLoadingDialogAndShow(this,"正在加载直播列表……");
        AppExecutors.getInstance().networkIO().execute(()-> {
            JsonUtils.Result result = NetWrapper.getLiveList("hot","",null,0,20);
            // Any code other than "0" closes the loading dialog, shows a toast and finishes the
            // activity without parsing the body.
            if (!"0".equals(result.code)) {
                AppExecutors.getInstance().mainThread().post(()-> {
                    LoadingDialog.getInstance().close();
                    ToastUtils.showShortToast(this,"加载直播列表失败");
                    finish();
                });
                return;
            }

            LiveListModel liveListModel = GsonUtils.gsonToBean(result.msg,LiveListModel.class);
            // 删除自己的信息
            if (liveListModel.getList() != null) {
                // Only the first entry whose account ID matches the current account is removed;
                // the break right after remove matters, because continuing a for-each over a list
                // after removing from it can throw ConcurrentModificationException.
                for (LiveListModel.LiveInfo item: liveListModel.getList()) {
                    if (item.getAccountID().equals(MtNetUtil.getInstance().getAccountID())) {
                        liveListModel.getList().remove(item);
                        break;
                    }
                }
            }

            LiveListModel.LiveInfo liveInfo = getLiveInfo(liveListModel.getList());

            // getLiveInfo returns null only for a null or empty list, e.g. when the user's own
            // entry was the only one.
            if (liveInfo == null) {
                AppExecutors.getInstance().mainThread().post(()-> {
                    ToastUtils.showShortToast(this,"当前没有在线的陪伴员");
                    finish();
                });
                return;
            }

            LiveBillListResp.RESULT.Bill bill = null;
            // The bill request is made only for a session with a non-null serviceFee, and only the
            // first bill of a successful, non-empty response is used; otherwise bill stays null
            // and the fragment gets a null "bill".
            if (liveInfo.serviceFee != null) {
                LiveBillListResp result1 = NetWrapper.getLiveBillList(0,false);
                if ("0".equals(result1.ERRORCODE) && result1.RESULT !=null && result1.RESULT.list != null && result1.RESULT.list.size() > 0) {
                    bill = result1.RESULT.list.get(0);
                }
            }

            // Lambdas can only capture effectively final locals, so the reassigned bill is copied
            // here.
            LiveBillListResp.RESULT.Bill finalBill = bill;
            AppExecutors.getInstance().mainThread().post(()->{

                // The activity may have been finished while the network calls ran, for example by
                // a back press; returning here avoids touching its views.
                if (isFinishing()) {
                    return;
                }
                LoadingDialog.getInstance().close();
                if (liveListModel.getList() == null || liveListModel.getList().size() == 0) {
                    ToastUtils.showShortToast(this,"当前没有在线的陪伴员");
                    finish();
                    return;
                }
                // The bill is set after construction but before setAdapter, so it is already in
                // place when createFragment runs.
                UserLiveAdapter adapter = new UserLiveAdapter(this, liveInfo);
                adapter.bill = finalBill;
                viewpager2.setAdapter(adapter);

                // The request code 1 brings the result back to onActivityResult.
                if (!SystemSettingUIUtils.isIgnoringBatteryOptimizations(this)) {
                    SystemSettingUIUtils.showBatteryOptimizationDialog(this, 1);
                }

                if (!FloatingWindow.checkFloatingWindowPermission(this)) {
                    SystemSettingUIUtils.showFloatingWindowTipDialog(this,100);
                }
            });

        });
    }

    /**
     * Prefers a free session: returns the first entry with a null serviceFee, otherwise the first
     * entry. For [paid, free, paid] it returns the second; for [paid, paid] it returns the first.
     */
    private LiveListModel.LiveInfo getLiveInfo(List<LiveListModel.LiveInfo> liveList) {

        if (liveList == null || liveList.isEmpty()) {
            return null;
        }

        for (LiveListModel.LiveInfo info: liveList) {
            if (info.serviceFee ==null) {
                return info;
            }
        }
        return liveList.get(0);
    }

    /**
     * Inner class so createFragment can read the activity's current startCamera value.
     */
    class UserLiveAdapter extends FragmentStateAdapter {

        LiveListModel.LiveInfo liveInfo;

        public LiveBillListResp.RESULT.Bill bill;
        public UserLiveAdapter(@NonNull FragmentActivity fragmentActivity,LiveListModel.LiveInfo liveInfo) {
            super(fragmentActivity);
            this.liveInfo = liveInfo;
        }

        @NonNull
        @Override
        public Fragment createFragment(int position) {
            UserLiveFragment fg = new UserLiveFragment();
            Bundle bundle = new Bundle();
            bundle.putParcelable("live",liveInfo);
            bundle.putParcelable("bill",bill);
            bundle.putBoolean("startCamera",startCamera);
            fg.setArguments(bundle);
            return fg;
        }

        @Override
        public int getItemCount() {
            // Always one page, holding the single chosen session.
            return 1;
        }

    }
}
