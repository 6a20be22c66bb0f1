/*
 * Base activity that turns the AndroidX result and permission launchers into per-call callbacks,
 * forwards lifecycle events to registered presenters and to the shared ActivityCollector, and
 * hosts fragments. Each startActivityForResult or requestPermission call stores a tagged consumer
 * in consumerList and then fires one of three launchers registered at construction. When a result
 * comes back, the consumer with the matching tag is found, removed, and its success or fail
 * callback runs. Activity launches get a unique tag carried in the KEY extra, so the started
 * activity has to echo it back. The fragment helpers tag each fragment by its simple class name
 * and reuse an existing back stack entry instead of adding a duplicate.
 */
package org.cyridor.commonlibrary.aty;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ImageView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.core.util.Consumer;
import androidx.core.util.Supplier;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Objects;
import java.util.Optional;
import java.util.Set;
import java.util.concurrent.atomic.AtomicInteger;

import org.cyridor.commonlibrary.JMCLLog;

public class BaseCompatActivity extends AppCompatActivity {

    /**
     * Extra carrying the callback tag. The started activity must return it in its result Intent,
     * for example via genResultIntent, or the result is logged and dropped; a canceled result
     * without an Intent goes to the fail callback of the latest launch.
     */
    public static final String KEY = "aty_result";
    /**
     * Shared tag for every single-permission request, because the RequestPermission callback
     * reports only a boolean and carries no permission name to match on.
     */
    private static final String SINGLE_PERM_TAG = "single_perm";

    protected ImageView iv_back;

    // Activity的跳转回调、权限请求回调
    private final Set<BaseConsumer<?>> consumerList = new HashSet<>();
    /**
     * Incremented on every launch so each tag is unique within this instance; for example, the
     * third launch gets the local class name followed by #3.
     */
    private final AtomicInteger launchCount = new AtomicInteger(0);
    // Tag of the most recent launch, used when a result arrives without an Intent.
    private String lastLaunchTag;
    /**
     * Registered as a field initializer so registration happens before the activity is started,
     * which the result API requires.
     */
    private final ActivityResultLauncher<Intent> launcher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
        if (result == null) {
            JMCLLog.e("StartActivityForResult, The callback is null.");
            return;
        }

        // A result with no Intent carries no tag, so the consumer of the latest launch is used
        // instead; only RESULT_CANCELED triggers its fail callback with null, and any other code
        // leaves it pending.
        if (result.getData() == null) {
            JMCLLog.e("StartActivityForResult, The callback has a null intent.");
            BaseConsumer<?> canceled = consumerList.stream().filter(c -> c instanceof ActivityResultConsumer && c.tag.equals(lastLaunchTag)).findFirst().orElse(null);
            if (canceled != null && result.getResultCode() == Activity.RESULT_CANCELED) {
                consumerList.remove(canceled);
                ((ActivityResultConsumer) canceled).failConsumer.accept(null);
            }
            return;
        }

        int resultCode = result.getResultCode();
        // A missing extra becomes an empty string, so the check below covers both null and empty.
        String tag = Optional.ofNullable(result.getData().getStringExtra(KEY)).orElse("");
        if (TextUtils.isEmpty(tag)) {
            JMCLLog.e("StartActivityForResult, The result intent doesn't contains a valid tag.");
            return;
        }

        // The matched consumer is removed whatever the result code, so each launch fires at most
        // one callback; a code other than RESULT_OK or RESULT_CANCELED removes it without calling
        // either callback, and remove(null) changes nothing when no consumer matched.
        BaseConsumer consumer = consumerList.stream().filter(c -> tag.equals(c.tag)).findFirst().orElse(null);
        consumerList.remove(consumer);
        if (consumer instanceof ActivityResultConsumer) {
            ActivityResultConsumer myConsumer = (ActivityResultConsumer) consumer;
            JMCLLog.e("StartActivityForResult, consumer tag=" + consumer.tag + " remainCount=" + consumerList.size());
            if (resultCode == Activity.RESULT_OK) {
                myConsumer.succConsumer.accept(result.getData());
            } else if (resultCode == Activity.RESULT_CANCELED) {
                myConsumer.failConsumer.accept(result.getData());
            }
        } else {
            JMCLLog.e("StartActivityForResult, consumer can't found, tag=" + tag);
        }
    });
    /**
     * Single and multiple requests use separate launchers because their contracts take a String
     * and a String[].
     */
    private final ActivityResultLauncher<String> permissionLauncher = registerForActivityResult(new ActivityResultContracts.RequestPermission(), granted -> matchPermConsumerAndExecute(SINGLE_PERM_TAG, granted));
    /**
     * The granted map's keys are turned back into a tag with Arrays.toString, which has to equal
     * the tag built in requestPermission, for example "[android.permission.CAMERA,
     * android.permission.RECORD_AUDIO]". The result counts as granted only when no value is false.
     */
    private final ActivityResultLauncher<String[]> multiPermissionLauncher = registerForActivityResult(new ActivityResultContracts.RequestMultiplePermissions(), result ->
            matchPermConsumerAndExecute(Arrays.toString(result.keySet().toArray()), result.values().stream().noneMatch(aBoolean -> !aBoolean))
    );

    /**
     * Activity的启动回调
     *
     * @param intentSupplier 返回需要启动的Intent
     * @param succConsumer   正常结束的回调
     */
    protected final void startActivityForResult(Supplier<Intent> intentSupplier, Consumer<Intent> succConsumer) {
        // A null fail callback makes BaseConsumer keep its default, which only logs.
        startActivityForResult(intentSupplier, succConsumer, null);
    }

    /**
     * Activity的启动回调
     *
     * @param intentSupplier 返回需要启动的Intent
     * @param succConsumer   正常结束的回调
     * @param failConsumer   异常结束的回调
     */
    protected final void startActivityForResult(Supplier<Intent> intentSupplier, Consumer<Intent> succConsumer, Consumer<Intent> failConsumer) {
        // A null supplier, or one that returns null, launches nothing and registers no consumer.
        Optional.ofNullable(intentSupplier).map(Supplier::get).ifPresent(intent -> {
            String tag = this.getLocalClassName() + "#" + launchCount.incrementAndGet();
            intent.putExtra(KEY, tag);
            consumerList.add(new ActivityResultConsumer(tag, succConsumer, failConsumer));
            lastLaunchTag = tag;

            // The consumer is stored before launching, so it is already in the set whenever the
            // result arrives.
            launcher.launch(intent);
        });
    }

    /**
     * 生成返回给前一个Activity的结果Intent，如果传入的Intent中带有回调标记，则一并带上
     *
     * @param intent 启动当前Activity时传入的Intent
     */
    protected final Intent genResultIntent(Intent intent) {
        Intent resultIntent = new Intent();
        // Only the KEY extra is copied; without an incoming tag the returned Intent carries no
        // tag, and the launcher in the calling BaseCompatActivity logs and drops that result.
        Optional.ofNullable(intent).map(inIntent -> inIntent.getStringExtra(KEY)).ifPresent(tag -> resultIntent.putExtra(KEY, tag));

        return resultIntent;
    }

    /**
     * 查找正确的权限请求结果，并执行回调
     *
     * @param tag     权限请求的标记
     * @param granted 权限是否全部被授予
     */
    private void matchPermConsumerAndExecute(String tag, boolean granted) {
        // As on the activity-result path, the consumer is removed before dispatch; both callbacks
        // receive null because Consumer<Void> carries no value.
        BaseConsumer consumer = consumerList.stream().filter(c -> tag.equals(c.tag)).findFirst().orElse(null);
        consumerList.remove(consumer);
        if (consumer instanceof PermissionConsumer) {
            PermissionConsumer myConsumer = (PermissionConsumer) consumer;
            JMCLLog.i("Request(Multiple)Permissions, perm result : tag=" + consumer.tag + " remainCount=" + consumerList.size());
            if (granted) {
                myConsumer.succConsumer.accept(null);
            } else {
                myConsumer.failConsumer.accept(null);
            }
        } else {
            JMCLLog.e("Request(Multiple)Permissions, consumer can't found, tag=" + tag);
        }
    }

    /**
     * 申请单个权限
     *
     * @param permission 待申请的权限
     * @param succ       申请成功的回调
     * @see #requestPermission(String[], Consumer, Consumer)
     */
    protected final void requestPermission(String permission, Consumer<Void> succ) {
        // Wrapped in a one-element array so it takes the single-permission launcher and the shared
        // tag.
        requestPermission(new String[]{permission}, succ, null);
    }

    /**
     * 申请单个权限
     *
     * @param permission 待申请的权限
     * @param succ       申请成功的回调
     * @param fail       申请失败的回调
     * @see #requestPermission(String[], Consumer, Consumer)
     */
    protected final void requestPermission(String permission, Consumer<Void> succ, Consumer<Void> fail) {
        requestPermission(new String[]{permission}, succ, fail);
    }

    /**
     * 申请多个权限
     *
     * @param permissions 待申请的权限，为空时不做任何处理
     * @param succ        申请成功的回调
     * @see #requestPermission(String[], Consumer, Consumer)
     */
    protected final void requestPermission(String[] permissions, Consumer<Void> succ) {
        requestPermission(permissions, succ, null);
    }

    /**
     * 申请多个权限, 如果全部申请成功，那么回调succ；如果部分/全部申请失败，那么回调fail；
     * 如果权限已全部授予，那么直接回调succ
     *
     * @param permissions 待申请的权限，为空时不做任何处理
     * @param succ        申请成功的回调
     * @param fail        申请失败的回调
     */
    protected final void requestPermission(String[] permissions, Consumer<Void> succ, Consumer<Void> fail) {
        // A null or empty array does nothing, so neither callback ever runs.
        if (permissions != null && permissions.length > 0) {
            // If every permission is already granted, no request is launched and succ runs at once
            // on the calling thread.
            boolean anyPermMissing = Arrays.stream(permissions).map(perm -> ContextCompat.checkSelfPermission(this, perm) == PackageManager.PERMISSION_GRANTED).anyMatch(aBoolean -> !aBoolean);
            if (anyPermMissing) {
                // The tag has to match what the launcher callback rebuilds: the shared single tag
                // for one permission, or the bracketed, comma-separated list for several.
                consumerList.add(new PermissionConsumer(permissions.length == 1 ? SINGLE_PERM_TAG : Arrays.toString(permissions), succ, fail));
                if (permissions.length == 1) {
                    permissionLauncher.launch(permissions[0]);
                } else {
                    multiPermissionLauncher.launch(permissions);
                }
            } else {
                if (succ != null) {
                    succ.accept(null);
                }
            }
        }
    }

    /********************************分割线****************************************/
    private static class BaseConsumer<T> {
        /**
         * Pairs a tag with its callbacks; the constructor keeps the logging defaults for null
         * callbacks, so the dispatch code never checks for null.
         */
        String tag;
        Consumer<T> succConsumer = (e) -> JMCLLog.v("default succ consumer");
        Consumer<T> failConsumer = (e) -> JMCLLog.v("default fail consumer");

        protected BaseConsumer(String tag, Consumer<T> succConsumer, Consumer<T> failConsumer) {
            this.tag = tag;
            if (succConsumer != null) {
                this.succConsumer = succConsumer;
            }
            if (failConsumer != null) {
                this.failConsumer = failConsumer;
            }
        }

        /**
         * Equality and hash use only the tag plus the exact class, so a PermissionConsumer and an
         * ActivityResultConsumer with the same tag stay distinct in the HashSet.
         */
        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;
            BaseConsumer that = (BaseConsumer) o;
            return Objects.equals(tag, that.tag);
        }

        @Override
        public int hashCode() {
            return Objects.hashCode(tag);
        }
    }

    private static class PermissionConsumer extends BaseConsumer<Void> {
        PermissionConsumer(String tag, Consumer<Void> succConsumer, Consumer<Void> failConsumer) {
            super(tag, succConsumer, failConsumer);
        }
    }

    private static class ActivityResultConsumer extends BaseConsumer<Intent> {
        ActivityResultConsumer(String tag, Consumer<Intent> succConsumer, Consumer<Intent> failConsumer) {
            super(tag, succConsumer, failConsumer);
        }
    }

    /********************************分割线****************************************/
    @SuppressWarnings("ALL")
    private ArrayList<BasePresenter> presenterList = new ArrayList<>();

    /**
     * Adds a presenter at most once; the lifecycle callbacks below walk the list in insertion
     * order.
     */
    public void initBasePresenter(BasePresenter basePresenter) {
        if (!presenterList.contains(basePresenter)) {
            presenterList.add(basePresenter);
        }
    }

    protected void releaseBasePresenter(BasePresenter basePresenter) {
        if (!presenterList.isEmpty()) {
            presenterList.remove(basePresenter);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AtyHelper.setScale(this);
        // Registration here pairs with removeActivity in onDestroy.
        ActivityCollector.getInstance().addActivity(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
        presenterList.forEach(BasePresenter::start);
    }

    @Override
    protected void onResume() {
        super.onResume();
        presenterList.forEach(BasePresenter::resume);

        ActivityCollector.getInstance().onResume(this);
        ActivityCollector.getInstance().setCurrIsShowing(true);
    }

    @Override
    protected void onPause() {
        // Marked as not showing before super.onPause, mirroring onResume, where it is set after
        // super.
        ActivityCollector.getInstance().setCurrIsShowing(false);
        super.onPause();
        presenterList.forEach(BasePresenter::pause);
    }

    @Override
    protected void onStop() {
        super.onStop();
        ActivityCollector.getInstance().onStop(this);
        presenterList.forEach(BasePresenter::stop);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ActivityCollector.getInstance().removeActivity(this);
    }

    /**
     * Default container for addFragment(Fragment); subclasses override this to host fragments
     * elsewhere.
     */
    protected int getFragmentContentId() {
        return android.R.id.content;
    }

    /**
     * At most one fragment per class is kept under its simple name. If one exists, the back stack
     * is popped down to that entry (flag 0 keeps the entry itself) and newFragment is not added.
     */
    public void addFragment(Fragment newFragment) {
        if (newFragment != null) {
            FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
            String tag = newFragment.getClass().getSimpleName();
            Fragment fragment = getSupportFragmentManager().findFragmentByTag(tag);
            if (fragment == null) {
                fragmentTransaction.replace(getFragmentContentId(), newFragment, tag)
                        .addToBackStack(tag).commitAllowingStateLoss();
            } else {
                getSupportFragmentManager().popBackStackImmediate(tag, 0);
            }
        }
    }

    /**
     * Same as the one-argument form, but with an explicit container id.
     */
    public void addFragment(Fragment newFragment, int contentId) {
        if (newFragment != null) {
            FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
            String tag = newFragment.getClass().getSimpleName();
            Fragment fragment = getSupportFragmentManager().findFragmentByTag(tag);
            if (fragment == null) {
                fragmentTransaction.replace(contentId, newFragment, tag)
                        .addToBackStack(tag).commitAllowingStateLoss();
            } else {
                getSupportFragmentManager().popBackStackImmediate(tag, 0);
            }
        }
    }

    protected void removeFragment() {
        getSupportFragmentManager().popBackStack();
    }

    @Override
    public void onBackPressed() {
        // Back first unwinds the fragment back stack one entry at a time and finishes the activity
        // only once the stack is empty.
        if (getSupportFragmentManager().getBackStackEntryCount() > 0) {
            removeFragment();
        } else {
            super.onBackPressed();
        }
    }
}
