/*
 * Keeps a process-wide list of live activities in creation order, treats the last entry as the
 * current one, and offers lookups and ways to finish one, some or all of them. BaseActivity feeds
 * it: it adds itself in onCreate, reports onResume and onStop, flips the showing flag around
 * resume and pause, and removes itself in onDestroy. A separate reference tracks the last resumed
 * activity for ensureActivityState and the resume/stop hook. An optional listener receives a
 * count-based hint flag as matching activities come and go. Both tip methods post to the main
 * thread and show nothing unless an activity is showing.
 */
package org.cyridor.commonlibrary.aty;

import android.app.Activity;
import android.view.Gravity;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import org.cyridor.commonlibrary.JMCLLog;
import org.cyridor.commonlibrary.pool.AppExecutors;

/**
 * 用一个栈 维护Activity实例
 */

public final class ActivityCollector {

    private List<Activity> activities;

    /**
     * Set by BaseActivity: true after onResume and false at the start of onPause. Both tip methods
     * check it inside their posted block, so the value at run time decides.
     */
    private boolean currIsShowing = false;

    private AtyResumeStopHook hook;

    /**
     * Last activity passed to onResume. onStop clears it only when the stopped activity is this
     * same one, so an older activity's stop does not wipe a newer resume.
     */
    private Activity activity;
    private boolean isDelayed = false;
    /**
     * Count of live activities for which the listener's onRule returned true; it rises in
     * addActivity and falls in removeActivity.
     */
    private AtomicInteger hintCount;
    private SpecialAtyListener specialAtyListener;
    /**
     * volatile so the double-checked locking in getInstance sees a fully built instance.
     */
    private volatile static ActivityCollector instance;

    private ActivityCollector() {
        hintCount = new AtomicInteger(0);
        if (activities == null) {
            activities = new ArrayList<>();
        }
    }


    public static ActivityCollector getInstance() {
        if (instance == null) {
            synchronized (ActivityCollector.class) {
                if (instance == null) {
                    instance = new ActivityCollector();
                }
            }
        }
        return instance;
    }

    public void setAtyHook(AtyResumeStopHook hook) {
        this.hook = hook;
    }

    /**
     * 存入Activity实例
     */
    public void addActivity(Activity activity) {
        activities.add(activity);
        if (specialAtyListener != null) {
            boolean isNotify = specialAtyListener.onRule(activity);
            if (isNotify) {
                // The hint is true while any matching activity remains. Adding two gives counts 1
                // and 2 (true, true); removing them gives 1 and then 0 (true, false).
                specialAtyListener.onHint(hintCount.incrementAndGet() != 0);
            }
        }
    }

    /**
     * 删掉指定的实例
     */
    public void removeActivity(Activity activity) {
        activities.remove(activity);
        if (specialAtyListener != null) {
            boolean isNotify = specialAtyListener.onRule(activity);
            if (isNotify) {
                specialAtyListener.onHint(hintCount.decrementAndGet() != 0);
            }
        }
    }

    //获取activity栈中最晚使用的activity对象
    public Activity currentActivity() {
        //判空处理，避免入栈为空
        if (!activities.isEmpty())
            return activities.get(activities.size() - 1);
        return null;
    }

    //获取activity栈中前一个使用的activity对象
    public Activity previousActivity() {
        //判空处理，避免入栈为空
        if (!activities.isEmpty() && activities.size() >= 2)
            return activities.get(activities.size() - 2);
        return null;
    }

    /**
     * 关闭当前正在使用的Activity实例
     */
    public void finishCurrentActivity() {
        //判空处理，避免入栈为空
        if (!activities.isEmpty()) {
            finishActivity(activities.get(activities.size() - 1));//过去当前最晚使用的Activity实例
        }
    }

    /**
     * 关闭指定的Activity
     */
    public void finishActivity(Activity activity) {
        if (activity != null) {
            // Removing here leaves hintCount alone. For a BaseActivity the counter changes later,
            // when its onDestroy calls removeActivity, which still runs the listener even though
            // the entry is already gone.
            if (!activities.isEmpty())
                activities.remove(activity);//首先在“Activity栈”中移除指定的Activity引用
            activity.finish();//然后结束移除了引用的Activity实例（调用Activity#finish方法）
        }
    }

    /**
     * 删除指定Class的Activity
     */
    public void finishActivity(Class<?> cls) {
        if (activities.isEmpty())
            return;
        //集合复制，避免在遍历过程中对集合进行操作
        ArrayList<Activity> temp = new ArrayList<>(activities);

        //遍历所有已经入栈的Activity实例，判断存储实例的class与移除目标是不是一样的，一样的话就移除
        for (Activity act : temp) {
            // Exact class match, so instances of subclasses of cls are not finished.
            if (act.getClass().equals(cls)) {
                finishActivity(act);
            }
        }
    }


    /**
     * 查找指定类型的Activity实例是否存在
     * 集合复制，避免在遍历过程中对集合进行操作
     */
    public Activity findActivity(Class<?> cls) {
        if (!activities.isEmpty()) {
            ArrayList<Activity> temp = new ArrayList<>(activities);
            //遍历所有已经入栈的Activity实例，判断存储实例的class与查找目标是不是一样的，一样的话就返回实例
            for (Activity act : temp) {
                // Returns the earliest-added instance of exactly cls, or null when none is listed.
                if (act.getClass().equals(cls)) {
                    return act;
                }
            }
        }
        return null;
    }

    /**
     * Finishes every listed activity on the main thread. Entries are not removed here; a
     * BaseActivity drops out only when its onDestroy calls removeActivity.
     */
    public void removeAll() {
        //保证在主线程操作
        AppExecutors.getInstance().mainThread().post(new Runnable() {
            @Override
            public void run() {
                //复制集合，避免产生 java.util.ConcurrentModificationException
                ArrayList<Activity> temp = new ArrayList<>(activities);

                //遍历所有已经入栈的Activity实例，并移除所有实例
                for (Activity act : temp) {
                    if (!act.isFinishing())
                        act.finish();
                }
            }
        });
    }


    /**
     * A null context falls back to the current activity; if the list is empty too, the call
     * returns at once. Every other activity is finished, then the action runs with the context,
     * and the context itself is finished last. After 3000 ms the tip goes through showCurrTip, so
     * it appears only if some activity is showing by then.
     */
    public void removeAllAndGoto(Activity context, final String tip, AdditionALAction action) {
        List<Activity> temp = new ArrayList<>(activities);
        if (context == null) {
            context = currentActivity();
        }

        if (context == null) {
            JMCLLog.i("could't find a context do this");
            return;
        }

        for (Activity act : temp) {
            if (context.equals(act)) {
                continue;
            }
            if (!act.isFinishing())
                act.finish();
        }
        if (action != null) {
            action.execute(context);
        }
        context.finish();

        if (tip != null) {
            AppExecutors.getInstance().mainThread().postDelayed(new Runnable() {
                @Override
                public void run() {
                    showCurrTip(tip);
                }
            }, 3000);
        }
    }


    public void showCurrTip(final String tip) {
        AppExecutors.getInstance().mainThread().post(new Runnable() {
            @Override
            public void run() {
                // Current here means the last entry in the list, not the last resumed activity.
                if (currIsShowing) {
                    if (currentActivity() != null) {
                        ChatChangeModeTopTextView.showMessageView(currentActivity(), tip);
                    }
                }
            }
        });
    }


    public void showNormalCurrTip(final String tip) {
        AppExecutors.getInstance().mainThread().post(new Runnable() {
            @Override
            public void run() {
                if (currIsShowing) {
                    Activity currActy = currentActivity();
                    if (currActy != null) {
                        Toast toast = Toast.makeText(currActy.getApplicationContext(),
                                tip, Toast.LENGTH_LONG);
                        // Long toast pinned to the top centre, offset 30 pixels down.
                        toast.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL, 0, 30);
                        toast.show();
                    }
                }
            }
        });
    }

    public boolean isCurrIsShowing() {
        return currIsShowing;
    }

    public void setCurrIsShowing(boolean currIsShowing) {
        this.currIsShowing = currIsShowing;
    }

    public interface AtyResumeStopHook {
        void onResume(Activity old, Activity aty);

        void onStop(Activity old, Activity aty);
    }


    /**
     * 确认Activity生命周期状态
     */
    public boolean ensureActivityState() {
        //如果弹窗参照对象为空
        if (activity == null) {
            // True only when the last resumed activity exists and is neither finishing nor
            // destroyed; the list's last entry is not consulted.
            return false;
        }
        //如果参照对象(回溯当前Activity实例引用)正在结束
        else if (activity.isFinishing()) {
            return false;
        } else if (activity.isDestroyed()) {//否则如果参照对象不为空但已被销毁
            return false;
        }
        return true;
    }

    public void onResume(Activity aty) {
        // The hook receives the previously resumed activity as old before the new one replaces it.
        if (hook != null)
            hook.onResume(activity, aty);
        this.activity = aty;
    }

    public void onStop(Activity aty) {
        if (activity != null && activity.equals(aty)) {
            activity = null;
        }
        // Runs after the clearing above, so when the stopped activity was the last resumed one the
        // hook gets null as old.
        if (hook != null)
            hook.onStop(activity, aty);
    }

    @FunctionalInterface
    public interface AdditionALAction {
        /**
         * 在删完Activity后继续执行action
         */
        void execute(Activity context);
    }

    public interface ShowUpdateDialog {
        void show();
    }

    /**
     * onRule picks which activities count toward the hint. onHint is called only for those and
     * receives whether the count is nonzero after the change.
     */
    public interface SpecialAtyListener {
        boolean onRule(Activity activity);

        /**
         * @param isHint true 能 弹 气泡
         */
        void onHint(boolean isHint);
    }

    public void setSpecialAtyListener(SpecialAtyListener specialAtyListener) {
        this.specialAtyListener = specialAtyListener;
    }
}
