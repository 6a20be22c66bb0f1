/*
 * Application that initializes the shared app code and, outside the uniapp process, shows a
 * full-screen incoming fleet call overlay over whichever activity is in front. Lifecycle callbacks
 * keep the resumed activity in act and resume or pause the FleetPresenter with it. Each presenter
 * message is posted to the main thread and dropped when no activity is resumed. The overlay counts
 * down and then accepts on its own, opening ConversationAty with the message's channel id and the
 * camera checkbox; reject only removes it.
 */
package org.cyridor.cargo;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.multidex.MultiDex;

import com.cyridor.library.image.ImageLoaderUtils;

import org.cyridor.commonlibrary.pool.AppExecutors;
import org.cyridor.hello.MtApplication;
import org.cyridor.hello.chatV2.ConversationAty;
import org.cyridor.hello.chatV2.UserChatActivity;
import org.cyridor.hello.finclip.UniappIniter;
import org.cyridor.hello.fleet.FleetPresenter;
import org.cyridor.hello.fleet.model.FleetMsg;
import org.cyridor.hello.liveV2.UserLivesActivity;
import org.cyridor.hello.util.VoiceManager;

public final class CargoApplication extends Application {
    /**
     * Created once in initGlobalEvent; stays null in the uniapp process, which returns before that
     * call.
     */
    private FleetPresenter fleetPresenter;
    /**
     * The activity between its resume and pause callbacks, null otherwise; written and read on the
     * main thread.
     */
    private Activity act;
    /**
     * Root of the overlay currently shown; set back to null by accept or reject so a later message
     * can show a new one.
     */
    private View viewFleetCall;
    private Class<?> previousActivity;

    @Override
    public void onCreate() {
        super.onCreate();
        // Runs in every process, including the uniapp one, before the early return below.
        MtApplication.initApp(this);
        // The uniapp process skips the presenter and lifecycle callbacks entirely, so it never
        // shows the overlay.
        if(UniappIniter.isUniappProcess(this)) {
            Log.d(">>>>","uniapp process");
            return;
        }
        initGlobalEvent();
    }
    private Handler handler;
    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
            Log.d(">>>>","pid:"+android.os.Process.myPid()+", name:"+Thread.currentThread().getName());
            handler.postDelayed(this,5000);
        }
    };

    @Override
    public void onTerminate() {
        super.onTerminate();
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Installed in attachBaseContext so classes from secondary dex files can be loaded before
        // onCreate runs.
        MultiDex.install(this);
        Log.d(">>>>","init global event1");
    }

    private void initGlobalEvent() {
        // The null check makes repeated calls no-ops, so callbacks are registered only once.
        if(fleetPresenter == null) {
            // The message is posted to the main thread before act is read; if no activity is
            // resumed at that moment the message is dropped and no overlay appears.
            fleetPresenter = new FleetPresenter(msg -> AppExecutors.getInstance().mainThread().post(() -> {
                Log.d(">>>>","show popup window");
                if(act ==null){
                    return;
                }
                showPopupWindow(act, msg);
            }));
            registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
                @Override
                public void onActivityCreated(Activity activity, Bundle bundle) {
                    Log.e("Lifecycle", activity.getLocalClassName()
                            + " was Createdactivity==null   " + (activity == null)
                            + "     activity.isFinishing()  " + activity.isFinishing()
                            + "    activity.isDestroyed()  " + activity.isDestroyed());
                }

                @Override
                public void onActivityStarted(Activity activity) {
                    Log.e("Lifecycle", activity.getLocalClassName()
                            + " was Startedactivity==null   " + (activity == null)
                            + "     activity.isFinishing()   " + activity.isFinishing()
                            + "   activity.isDestroyed()  " + activity.isDestroyed());
                }

                @Override
                public void onActivityResumed(Activity activity) {
                    Log.e("Lifecycle", activity.getLocalClassName()
                            + " was " + "oResumedactivity==null   " + (activity == null)
                            + "activity.isFinishing()   " + activity.isFinishing()
                            + "activity.isDestroyed() " + activity.isDestroyed());
                    // Switching from A to B pauses A (act cleared, presenter paused) and then
                    // resumes B (act set, presenter resumed), so the presenter only runs while
                    // some activity is in the foreground.
                    act = activity;
                    fleetPresenter.resume();
                }

                @Override
                public void onActivityPaused(Activity activity) {
                    Log.e("Lifecycle", activity.getLocalClassName()
                            + " was Pauseedactivity==null   " + (activity == null)
                            + "activity.isFinishing()   " + activity.isFinishing()
                            + "activity.isDestroyed()  " + activity.isDestroyed());
                    previousActivity = activity.getClass();
                    act = null;
                    fleetPresenter.pause();
                }

                @Override
                public void onActivityStopped(Activity activity) {
                    Log.e("Lifecycle",activity.getLocalClassName()+" was Stopedactivity==null    "+(activity == null) +"activity.isFinishing()   "+activity.isFinishing()+"activity.isDestroyed() "+activity.isDestroyed());
                }

                @Override
                public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
                    Log.e("Lifecycle",activity.getLocalClassName()+" was SaveInstanceStateactivity==null " +(activity == null)+"activity.isFinishing()   "+activity.isFinishing()+"activity.isDestroyed()  "+ activity.isDestroyed());
                }

                @Override
                public void onActivityDestroyed(Activity activity) {
                    Log.e("Lifecycle",activity.getLocalClassName()+" was Destroyedactivity==null"+(activity == null)+"  activity.isFinishing()  "+activity.isFinishing()+"  activity.isDestroyed()"+activity.isDestroyed());
                }
            });
        }
    }

    /**
     * Returns early while an overlay is still attached, so a second message during a call prompt
     * is ignored rather than stacked.
     */
    public void showPopupWindow(Context context, FleetMsg msg) {
        if(viewFleetCall !=null) {
            if(viewFleetCall.getParent() != null) {
                return;
            }
        }
        // Snapshot of the resumed activity at show time; the accept handler's checks, intent and
        // start use this copy, so a pause during the countdown does not clear it.
        Activity act=this.act;
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        // 设置LayoutParams(全局变量）相关参数
        WindowManager.LayoutParams params = new WindowManager.LayoutParams();
        params.type = WindowManager.LayoutParams.TYPE_APPLICATION_PANEL;
        // The panel does not take focus and covers the whole window, so key input stays with the
        // activity underneath while touches land on the overlay.
        params.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                | WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM;
        params.format = PixelFormat.TRANSLUCENT;// 透明背景
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.MATCH_PARENT;
        params.gravity = Gravity.CENTER;
        viewFleetCall = LayoutInflater.from(context).inflate(R.layout.activity_fleet_call, null);
        View ivAgree = viewFleetCall.findViewById(R.id.llAgree);
        View rejectView = viewFleetCall.findViewById(R.id.tvReject);
        ImageView avatarView=viewFleetCall.findViewById(R.id.civAvatar);
        ImageLoaderUtils.loadImageView(context,msg.getChannelIcon(),avatarView);
        TextView tvName=viewFleetCall.findViewById(R.id.tvNickname);
        tvName.setText(msg.getChannelName());
        TextView tvRemain=viewFleetCall.findViewById(R.id.tvRemain);
        CheckBox box=viewFleetCall.findViewById(R.id.cbStartCamera);
        // 倒计时结束后自动接受
        Handler handler=new Handler(Looper.getMainLooper()){
            @Override
            public void handleMessage(@NonNull Message msg) {
                if(msg.what>0){
                    tvRemain.setText(msg.what+"秒后自动进入");
                    sendEmptyMessageDelayed(--msg.what,1000);
                }else{
                    // Goes through the same accept listener as a user tap, including cancelling
                    // the countdown and starting the conversation.
                    ivAgree.performClick();
                }
            }
        };
        ivAgree.setOnClickListener(v ->{
            // Clears pending countdown messages so a manual accept is not followed by a second,
            // automatic one.
            handler.removeCallbacksAndMessages(null);
            VoiceManager.getInstance().stopTip();
            try{
                // An IllegalStateException or IllegalArgumentException from removal is swallowed so
                // the handler still goes on to navigation.
                windowManager.removeView(viewFleetCall);
            } catch (IllegalStateException | IllegalArgumentException e) {

            }
            // Cleared before the activity checks, so the overlay is gone even when no navigation
            // follows.
            viewFleetCall=null;
            if(act ==null){
                return;
            }
            if(act.isFinishing()){
                return;
            }
            Intent intent=new Intent(act, ConversationAty.class);
            Log.d(">>>>","channelId1:"+msg.getChannelID());
            intent.putExtra("channelId", msg.getChannelID());
            intent.putExtra("startCamera",box.isChecked());
            act.startActivity(intent);
            // After the new conversation starts, a conversation, live or user chat screen that was
            // in front is finished, so it is replaced rather than left underneath.
            if(act instanceof ConversationAty){
                act.finish();
            }
            if(act instanceof UserLivesActivity){
                act.finish();
            }
            if(act instanceof UserChatActivity){
                act.finish();
            }
        });
        // Reject cancels the countdown and the tone and removes the overlay without opening
        // anything.
        rejectView.setOnClickListener(v ->{
            handler.removeCallbacksAndMessages(null);
            VoiceManager.getInstance().stopTip();
            windowManager.removeView(viewFleetCall);
            viewFleetCall=null;
        });
        windowManager.addView(viewFleetCall, params);
        VoiceManager.getInstance().playForeverAnyway(26);
        // The first countdown message arrives one second after the overlay is added and the tone
        // starts.
        handler.sendEmptyMessageDelayed(5,1000);
    }
}
