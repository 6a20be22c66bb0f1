/*
 * Base activity that ties each screen's lifecycle to ActivityCollector and to a list of
 * presenters, and adds navigation and fragment helpers. onCreate calls AtyHelper.setScale and
 * registers with the collector. The start, resume, pause and stop callbacks are passed on to every
 * registered presenter, and onDestroy deregisters. The readyGo family builds explicit intents,
 * optionally with extras and a request code, and the ThenKill variants finish this activity after
 * starting the next. Fragments added through addFragment share one back stack, which the back
 * button unwinds before leaving the activity.
 */
package org.cyridor.commonlibrary.aty;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTransaction;

import java.util.ArrayList;
import java.util.Optional;

import org.cyridor.commonlibrary.R;

public class BaseActivity extends FragmentActivity implements IBaseView {

    protected Context mContext;

    /**
     * Animations for enter, exit, pop enter and pop exit in every addFragment transaction. They
     * are set in onCreate, so they are zero before it runs.
     */
    public int enterAnimRes;

    public int exitAnimRes;


    /**
     * 生成一个 result Intent，带上传入 Intent 中的 aty_result 参数
     */
    protected final Intent genResultIntent(Intent intent) {
        // Always returns an Intent, but copies only a non-null string extra named aty_result. A
        // null input or a missing extra gives an empty Intent.
        Intent result = new Intent();

        Optional.ofNullable(intent).map(itt -> itt.getStringExtra("aty_result")).ifPresent(resultString -> {
            result.putExtra("aty_result", resultString);
        });

        return result;
    }

    /**
     * Presenters registered by subclasses; each lifecycle callback below drives them in
     * registration order.
     */
    private ArrayList<BasePresenter> presenterList = new ArrayList<>();

    protected void initBasePresenter(BasePresenter presenter) {
        // A presenter already present (by equals) is not added again, so no callback reaches it
        // twice.
        if (!presenterList.contains(presenter))
            presenterList.add(presenter);
    }

    protected void releaseBasePresenter(BasePresenter presenter) {
        if (!presenterList.isEmpty()) {
            presenterList.remove(presenter);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = getApplicationContext();
        enterAnimRes = R.anim.slide_right_in;
        exitAnimRes = R.anim.slide_left_out;
        //屏幕适配缩放
        AtyHelper.setScale(this);
        // Registration happens at creation, so the collector's list is in creation order, not
        // resume order.
        ActivityCollector.getInstance().addActivity(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
        if (!presenterList.isEmpty()) {
            for (BasePresenter basePresenter : presenterList) {
                basePresenter.start();
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (!presenterList.isEmpty()) {
            for (BasePresenter basePresenter : presenterList) {
                basePresenter.resume();
            }
        }
        // Presenters resume before the collector records this activity as resumed and marks it
        // showing.
        ActivityCollector.getInstance().onResume(this);
        ActivityCollector.getInstance().setCurrIsShowing(true);
    }

    @Override
    protected void onPause() {
        // Cleared before super and before the presenters pause, so tips that run from now on are
        // skipped.
        ActivityCollector.getInstance().setCurrIsShowing(false);
        super.onPause();
        if (!presenterList.isEmpty()) {
            for (BasePresenter basePresenter : presenterList) {
                basePresenter.pause();
            }
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        ActivityCollector.getInstance().onStop(this);
        if (!presenterList.isEmpty()) {
            for (BasePresenter basePresenter : presenterList) {
                basePresenter.stop();
            }
        }
    }

    protected void startActivity(Class<? extends BaseActivity> target) {
        startActivity(new Intent(this, target));
    }

    protected void startActivityWithIntent(Intent intent) {
        startActivity(intent);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Through removeActivity this also lowers the collector's hint count when the listener
        // matches this activity.
        ActivityCollector.getInstance().removeActivity(this);
    }

    @Override
    public void toast(int resId) {

    }

    @Override
    public void toast(CharSequence charSequence) {

    }

    @Override
    public void readyGo(Class<? extends BaseActivity> target) {
        startActivity(target);
    }

    @Override
    public void readyGoThenKill(Class<? extends BaseActivity> target) {
        readyGo(target);
        finish();
    }

    @Override
    public void readyGo(Class<? extends BaseActivity> target, Bundle bundle) {
        Intent intent = new Intent(mContext, target);

        if (bundle != null) {

            intent.putExtras(bundle);
        }

        startActivityWithIntent(intent);
    }

    @Override
    public void readyGo(Class<? extends BaseActivity> target, int requestCode) {
        Intent intent = new Intent(mContext, target);
        startActivityForResult(intent, requestCode);
    }

    @Override
    public void readyGo(Class<? extends BaseActivity> target, Bundle bundle, int requestCode) {
        Intent intent = new Intent(mContext, target);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivityForResult(intent, requestCode);
    }


    @Override
    public void readyGoThenKill(Class<? extends BaseActivity> target, Bundle bundle) {
        readyGo(target, bundle);
        finish();
    }


    public void addFragment(Fragment fragment) {
        if (fragment != null) {
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            //加入Fragment的动画
            transaction.setCustomAnimations(enterAnimRes, exitAnimRes, enterAnimRes, exitAnimRes);
            //Fragment的标签，根据Tag可以找到对应的Fragment
            String fragmentTag = fragment.getClass().getSimpleName();
            //查找
            Fragment fragmentByTag = getSupportFragmentManager().findFragmentByTag(fragmentTag);
            //如果没有找到，则进行添加
            if (fragmentByTag == null) {
                // When no fragment carries this tag, the new one replaces the container content
                // and its back-stack entry gets the same tag. Allowing state loss avoids an
                // exception if this runs after state is saved. Otherwise the stack is popped back
                // to that entry; flag 0 keeps the entry itself, so the existing fragment shows
                // again and the passed instance is dropped.
                transaction.replace(getFragmentContentId(), fragment, fragmentTag)
                        .addToBackStack(fragmentTag)
                        .commitAllowingStateLoss();
            } else {
                //如果找到FragmentTag所对应的Fragment，则弹出FragmentTag之后所有Fragment
                getSupportFragmentManager().popBackStackImmediate(fragmentTag, 0);
            }
        }
    }

    protected void removeFragment() {
        getSupportFragmentManager().popBackStack();
    }

    @Override
    public void onBackPressed() {
        // Back first pops one fragment entry; only with an empty back stack does the activity
        // handle back itself.
        if (getSupportFragmentManager().getBackStackEntryCount() > 0) {
            removeFragment();
        } else super.onBackPressed();
    }


    protected int getFragmentContentId() {
        // Fragments fill the window's root content view unless a subclass overrides this.
        return android.R.id.content;
    }
}
