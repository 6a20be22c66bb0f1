/*
 * Sets up app-wide startup work. An activity resume hook lazily registers one stateless event for
 * notice-text and table-screen messages, then calls notifyBeforeData on each qualifying resume.
 * The observer shows a TabScreenDialog on the main thread when a table-screen message arrives and
 * its conditions hold. start installs that hook and the special-activity rule, then loads device
 * info and drawables on the network IO executor. init_oss_qn_pinyin initializes sound, the two
 * storage savers and pinyin with the city dictionary off the main thread, and startBaidu posts
 * DCloud initialization to the main thread.
 */
package org.cyridor.hello;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import androidx.core.content.res.ResourcesCompat;

import com.github.promeg.pinyinhelper.Pinyin;
import com.github.promeg.tinypinyin.lexicons.android.cncity.CnCityDict;
import com.cyridor.library.oss.OssSaver;
import com.cyridor.library.profile.MtDeviceInfoUtil;
import com.cyridor.library.profile.MtNetUtil;
import com.cyridor.library.yun.channel.EventStateless;
import com.cyridor.library.yun.channel.Observable;
import com.cyridor.library.yun.channel.ObserverStateless;
import com.cyridor.library.yun.channel.QNManager;
import com.cyridor.library.yun.net.oss.Saver;

import org.cyridor.commonlibrary.aty.ActivityCollector;
import org.cyridor.commonlibrary.pool.AppExecutors;
import org.cyridor.hello.chat.dialog.TabScreenDialog;
import org.cyridor.hello.chat.interfaces.OnDialogClickListener;
import org.cyridor.hello.cloudcore.DCApplication;
import org.cyridor.hello.home.HomeActivity;
import org.cyridor.hello.imchat.ImMainActivity;
import org.cyridor.hello.liveV2.UserLivesActivity;
import org.cyridor.hello.util.SystemSoundUtil;
import org.cyridor.hello.util.bluetooth.BluetoothActivity;

public class Starter {

    /**
     * Shared across all resumes; it stays null until the first resume that passes the early-return
     * check, so registration happens at most once.
     */
    private static EventStateless eventStateless;

    private static final ActivityCollector.AtyResumeStopHook hook = new ActivityCollector.AtyResumeStopHook() {

        @Override
        public void onResume(Activity currAty, Activity newAty) {
            // With no current activity and a new activity accepted by MtApplication.checkAty, the
            // hook neither registers nor notifies.
            if (currAty == null && MtApplication.checkAty(newAty)) return;
            if (eventStateless == null) {
                // observerStateless is declared after hook, but it is only read when onResume
                // runs, by which time class initialization has assigned it.
                eventStateless = new EventStateless.Builder().type(EventStateless.TYPE_NOTICE_TEXT).type(EventStateless.TYPE_TABLE_SCREEN)
                        .observer(observerStateless).notifyOnBackground().build();
                Observable.getInstance().register(eventStateless);
            }
            eventStateless.notifyBeforeData();
        }

        @Override
        public void onStop(Activity currAty, Activity newAty) {

        }
    };

    private static final ObserverStateless observerStateless = new ObserverStateless() {
        @Override
        public void newMsg(int type) {
            if (type == EventStateless.TYPE_NOTICE_TEXT) {
                if (QNManager.getInstance().hasNoticeText()) return;
            }
            // The dialog is shown only when table-screen data exists, an account ID is non-empty
            // and ensureActivityState returns true; any failed check drops the message silently.
            if (type == EventStateless.TYPE_TABLE_SCREEN) {
                if (QNManager.getInstance().getTableScreen() == null) return;
                String accountID = MtNetUtil.getInstance().getAccountID();
                if (TextUtils.isEmpty(accountID)) return;
                if (!ActivityCollector.getInstance().ensureActivityState()) return;
                // The event is built with notifyOnBackground, so this may run off the UI thread;
                // the dialog is built on the main thread. The current activity is read inside the
                // posted task because it can change before the task runs.
                AppExecutors.getInstance().mainThread().post(new Runnable() {
                    @Override
                    public void run() {
                        Activity activity = ActivityCollector.getInstance().currentActivity();
                        if (activity == null) return;
                        TabScreenDialog dialog = new TabScreenDialog(activity, new OnDialogClickListener() {
                            @Override
                            public void click(String key, String data) {
                            }
                        });
                        dialog.show();
                    }
                });
            }
        }
    };

    /**
     * Must run before activities resume for the hook to see them, since the hook is only installed
     * here.
     */
    public static void start(final Context context) {
        ActivityCollector.getInstance().setAtyHook(hook);
        ActivityCollector.getInstance().setSpecialAtyListener(new ActivityCollector.SpecialAtyListener() {
            @Override
            public boolean onRule(Activity aty) {
                // Only these five activity classes count as special; every other activity returns
                // false.
                return aty instanceof ImMainActivity || aty instanceof BluetoothActivity || aty instanceof UserLivesActivity || aty instanceof CargoActivity || aty instanceof HomeActivity;
            }

            @Override
            public void onHint(boolean hint) {

            }
        });
        // Device info, the two drawables and the size integer are loaded on a background executor,
        // so MtNetUtil may not hold them yet right after start returns.
        AppExecutors.getInstance().networkIO().execute(new Runnable() {
            @Override
            public void run() {
                MtDeviceInfoUtil.getInstance().init(context);
                MtNetUtil.getInstance().setGetDrawable(ResourcesCompat.getDrawable(context.getResources(), org.cyridor.hello.R.drawable.heart, null));
                MtNetUtil.getInstance().setMsgFansGroupImage(ResourcesCompat.getDrawable(context.getResources(), org.cyridor.hello.R.drawable.ico_msg_fans_group, null));
                MtNetUtil.getInstance().setTop(context.getResources().getInteger(org.cyridor.hello.R.integer.zan_hear_size));
            }
        });
    }

    /**
     * All four initializations run in order on one background task; a throw in an earlier one
     * skips the later ones.
     */
    public static void init_oss_qn_pinyin(final Context context) {
        AppExecutors.getInstance().networkIO().execute(() -> {
            SystemSoundUtil.getInstance().init(context);
            OssSaver.getInstance().init(context);
            Saver.getInstance().init(context);
            Pinyin.init(Pinyin.newConfig().with(CnCityDict.getInstance(context)));
        });
    }

    /**
     * DCloud initialization is posted rather than run inline, so it happens after the caller's
     * current main-thread work.
     */
    public static void startBaidu(final Context context) {
        AppExecutors.getInstance().mainThread().post(() -> {
            DCApplication.initDCloud(context);
        });
    }
}
