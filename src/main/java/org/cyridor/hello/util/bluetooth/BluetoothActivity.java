/*
 * Drives the screens for finding, connecting to and configuring a Bluetooth key controller. Each
 * screen sits in a ViewStub; showMember inflates it on first use, runs its init Consumer from
 * actionMap once, then hides every other screen it has cached. BlueToothControl status callbacks
 * come in through blListener and are posted to the main thread, where they switch screens based on
 * curr. Startup runs permission check, then GPS check, then turning Bluetooth on, then a scan that
 * stops itself after SCAN_TIME. On the key-setting screens, tapping a key label opens
 * ActionSelectorDialog, which stores the chosen action on the selected button and saves the
 * config.
 */
package org.cyridor.hello.util.bluetooth;

import android.Manifest;
import android.app.Activity;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Rect;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewStub;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.cyridor.library.permission.PermissionUtils;
import com.cyridor.library.yun.util.MtAppUtil;
import com.tbruyelle.rxpermissions3.RxPermissions;

import io.reactivex.rxjava3.disposables.CompositeDisposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Objects;
import java.util.Optional;
import java.util.function.Consumer;

import org.cyridor.commonlibrary.pool.AppExecutors;
import org.cyridor.hello.LightBarActivity;
import org.cyridor.hello.R;
import org.cyridor.hello.chat.dialog.BaseDialog;
import org.cyridor.hello.chat.myadapter.BaseRecyclerAdapter;
import org.cyridor.hello.chat.myadapter.SmartViewHolder;
import org.cyridor.hello.chatV2.UserChatActivity;
import org.cyridor.hello.live.dialog.PermissionDialogFragment;
import org.cyridor.hello.liveV2.UserLivesActivity;
import org.cyridor.hello.util.ClipboardUtils;
import org.cyridor.hello.util.ToastUtils;
import org.cyridor.hello.util.ViewHelper;
import org.cyridor.hello.view.dialog.LoadingDialog;

import pl.droidsonroids.gif.GifDrawable;
import pl.droidsonroids.gif.GifImageView;

public class BluetoothActivity extends LightBarActivity {

    /**
     * Static, so it outlives this instance. start(Context) clears it, start(Context, Class) sets
     * it, and onBackPressed uses it once and then clears it.
     */
    private static Class<?> previousAtyClz; // 返回时要打开的来源Activity

    /**
     * 10,000 ms. startScan posts stopScan on mHandler after this delay.
     */
    private static final int SCAN_TIME = 10 * 1000;
    /**
     * requirePermission checks index 0 and index 1 separately, so both entries must stay in this
     * array.
     */
    private static final String[] PERMISSIONS =
            {Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION};
    /**
     * Created with the constructing thread's looper, which is the main thread for an Activity. It
     * carries the scan auto-stop and the 2000 ms key-animation stop.
     */
    private final Handler mHandler = new Handler();
    /**
     * Null until the DEVICE_LIST screen is first inflated, which is why onScan checks it before
     * use.
     */
    private SwipeRefreshLayout mRefresher;

    /**
     * Created by initDeviceList. It stays null until the list screen is first shown, so newDevice
     * calls showMember before touching it.
     */
    private BaseRecyclerAdapter<BluetoothDevice> adapter;

    @Nullable
    private GifDrawable gifDrawable; // load动画资源

    /**
     * handleKeyDown stops this and resets the view's background before starting another key's
     * animation, so at most one key animates at a time.
     */
    private AnimationDrawable currAnim;     // 记录当前正在播放的按键动画
    @Nullable
    private TextView currAnimView;    // 当前动画对应的view

    @Nullable
    private TextView selectedTv;    // 当前选择要用来显示configurable功能描述的控件, 用于动态显示
    /**
     * Set by clickListener from the tapped view's tag. ActionSelectorDialog writes the chosen
     * action into it.
     */
    private JMDeviceFunc.ButtonEnum selectedButtonEnum;    // 当前选择要使用的控件功能按键

    /**
     * Last known Bluetooth on/off state. It starts as true and is overwritten by scanOrShowMember
     * with the result of turnOnBluetooth. bluetoothTurn only reacts when a report differs from it.
     */
    private boolean previousState = true;
    private BlueToothControl mBluetoothControl;
    @Nullable
    private TextView aKey;            // v1初始化时动态绑定
    @Nullable
    private TextView bKey;            // v1初始化时动态绑定
    @Nullable
    private TextView xKey;            // v1初始化时动态绑定
    @Nullable
    private TextView yKey;            // v1初始化时动态绑定

    /**
     * Recreated each time an ActionSelectorDialog builds its video list, so it always belongs to
     * the dialog opened most recently.
     */
    private BaseRecyclerAdapter<JMDeviceFunc.ActionEnum> adapterVideo;  // 视频通道操作功能adapter
    private BaseRecyclerAdapter<JMDeviceFunc.ActionEnum> adapterInteraction;  // 语音通道操作功能adapter

    @Nullable
    private GifImageView mLoading;
    /**
     * Starts as LOADING and is updated only at the end of showMember. Status callbacks, key
     * handlers and clickListener all branch on it.
     */
    private MemberView curr = MemberView.LOADING;

    /**
     * 此Activity存在多种状态, 分别对应下列不同状态下的view
     * 此枚举用于标记和缓存所有view免得重复绑定和初始化, 在每个状态下显示需要的view其余的gone
     */
    private enum MemberView {
        /**
         * 发现设备时的loading中view
         */
        LOADING(R.id.layout_bl_setting_loading),

        /**
         * 尚未绑定任何Device的view
         */
        NO_DEVICE(R.id.layout_bl_setting_no_device),

        /**
         * 扫描到周边1个或多个设备的view
         */
        DEVICE_LIST(R.id.layout_bl_setting_device_list),

        /**
         * 连接上设备的view
         */
        CONNECTED(R.id.layout_bl_setting_connected),

        /**
         * v1 设备的按键功能选择view(陪伴/语聊模式)
         */
        ACTION_SELECTOR_V1(R.id.layout_bl_setting_action_selector_v1),

        /**
         * v2 设备的按键功能选择view
         */
        ACTION_SELECTOR_V2(R.id.layout_bl_setting_action_selector_v2),
        /**
         * The semicolon ends the constant list so that the field and constructor can follow.
         */
        ;
        /**
         * Id of the ViewStub in the activity layout. showMember looks this id up as a ViewStub,
         * and a ViewStub removes itself when inflated, which limits inflation and the init
         * Consumer to the first showing.
         */
        final int resId;

        MemberView(int resId) {
            this.resId = resId;
        }
    }

    private final CompositeDisposable disposable = new CompositeDisposable();

    /**
     * Registered in onCreate and removed in onDestroy. Every callback posts its work to the main
     * thread before reading curr or touching views.
     */
    private final BlueToothControl.OnStatusListener blListener = new BlueToothControl.OnStatusListener() {
        /**
         * 蓝牙开关状态变化
         * @param isON true : 开启状态, false : 关闭状态
         */
        @Override
        public void bluetoothTurn(boolean isON) {
            // Repeated reports of the same state are ignored. For example, with previousState
            // true, an off report stores false and shows NO_DEVICE, and a second off report does
            // nothing.
            if (isON != previousState) {
                previousState = isON;
                AppExecutors.getInstance().mainThread().post(() -> {
                    if (isON) {
                        // Rescans only while the loading screen is up, so turning Bluetooth back
                        // on does not disturb a list or a connected screen.
                        if (curr == MemberView.LOADING) {
                            startScan();
                        }
                    } else {
                        showMember(MemberView.NO_DEVICE);
                    }
                });
            }
        }

        /**
         * 扫描状态变化时
         * @param hasStart true : 开启状态, false : 关闭状态
         */
        @Override
        public void onScan(boolean hasStart) {
            AppExecutors.getInstance().mainThread().post(() -> {
                // On the list screen, scan progress is shown by the pull-to-refresh spinner rather
                // than by switching screens.
                if (curr == MemberView.DEVICE_LIST) {
                    if (mRefresher != null) {
                        mRefresher.setRefreshing(hasStart);
                    }
                } else {
                    // Outside the list, a scan start moves NO_DEVICE to LOADING, and a scan end
                    // that is still on LOADING (no device was reported) falls back to NO_DEVICE.
                    // Other screens are left as they are.
                    if (hasStart) {
                        if (curr == MemberView.NO_DEVICE) {
                            showMember(MemberView.LOADING);
                        }
                    } else {
                        if (curr == MemberView.LOADING) {
                            showMember(MemberView.NO_DEVICE);
                        }
                    }
                }
            });
        }

        /**
         * 扫描到周边新设备
         * @param device 扫描到的设备集合
         */
        @Override
        public void newDevice(HashSet<BluetoothDevice> device) {
            AppExecutors.getInstance().mainThread().post(() -> {
                // The set holds every device found so far. Showing the list first makes sure the
                // adapter exists, and clearing it before loading makes the rows match the latest
                // set.
                showMember(MemberView.DEVICE_LIST);
                if (adapter != null) {
                    adapter.clear();
                    adapter.loadMore(device);
                }
            });
        }

        /**
         * 设备连接成功
         * @param device 连接成功的设备
         */
        @Override
        public void bluetoothConnect(BluetoothDevice device) {
            AppExecutors.getInstance().mainThread().post(() -> {
                // A repeated connect report must not pull the user off a key-setting screen.
                if (curr != MemberView.ACTION_SELECTOR_V2 && curr != MemberView.ACTION_SELECTOR_V1) {
                    showMember(MemberView.CONNECTED);
                }
            });
        }

        /**
         * 设备断开连接
         * @param device 断开连接的设备
         */
        @Override
        public void bluetoothDisconnect(BluetoothDevice device) {
            // Any disconnect returns to NO_DEVICE, whatever screen is showing.
            AppExecutors.getInstance().mainThread().post(() -> showMember(MemberView.NO_DEVICE));
        }
    };

    /**
     * Binds mLoading so that startLoading and stopLoading have a target. Both do nothing before
     * this screen is inflated.
     */
    private final Consumer<View> initLoading = v -> {
        mLoading = v.findViewById(R.id.tv_device_setting_loading);
        TextView tip = v.findViewById(R.id.tv_device_setting_tip);
        TextView subTip = v.findViewById(R.id.tv_device_setting_sub_tip);
    };

    private final Consumer<View> initNoDevice = v -> {
        // Retry shows the loading screen straight away rather than waiting for onScan to report
        // the scan start.
        v.findViewById(R.id.tv_device_setting_retry).setOnClickListener(view -> {
            showMember(MemberView.LOADING);
            startScan();
        });
        v.findViewById(R.id.tv_device_setting_purchase).setOnClickListener(view -> {
        });
    };

    private final Consumer<View> initDeviceList = v -> {
        // 初始化设备RecyclerView
        RecyclerView rv = v.findViewById(R.id.rv_device_setting_device_list);
        // 初始化设备列表刷新器
        mRefresher = v.findViewById(R.id.rv_device_setting_device_list_refresh);
        // Pull-to-refresh empties the list and rescans. onScan then turns the spinner on and off.
        mRefresher.setOnRefreshListener(() -> {
            adapter.clear();
            startScan();
        });
        // The spinner starts off, and onScan sets it once a scan actually starts.
        mRefresher.setRefreshing(false);
        rv.setLayoutManager(new LinearLayoutManager(this));
        // Each row shows an icon picked by name prefix, the name or an unknown-name text, and the
        // MAC address, which copies itself to the clipboard when tapped. It also shows a connect
        // button whose behaviour depends on whether the device is authorised.
        adapter = new BaseRecyclerAdapter<BluetoothDevice>(R.layout.layout_bluetooth_item_device, true) {
            @Override
            protected void onBindViewHolder(SmartViewHolder holder, BluetoothDevice model, int position) {
                // TextUtils.isEmpty covers both null and "". Otherwise the name is trimmed, so "
                // JM-C1 " becomes "JM-C1" and gets bluetooth_icon, while any other non-empty name
                // gets the controller icon.
                String name = TextUtils.isEmpty(model.getName()) ? null : model.getName().trim();
                holder.image(R.id.bl_item_img, name == null ?
                        R.drawable.icon_bluetooth : (name.startsWith("JM-C1") ? R.drawable.bluetooth_icon : R.drawable.tuozhang_controler_small));
                holder.text(R.id.bl_item_name, name == null ? "未知" : name);
                holder.text(R.id.bl_item_address, model.getAddress());
                TextView tvMac = holder.findViewById(R.id.bl_item_address);
                tvMac.setOnClickListener(view -> {
                    ClipboardUtils.addClipData(BluetoothActivity.this, "madId",
                            Optional.ofNullable(tvMac.getText())
                                    .map(Object::toString).orElse(""));
                    ToastUtils.showShortToast(BluetoothActivity.this, "已复制地址");
                });
                // The bounds check guards adapter.get. A row whose position is outside the adapter
                // keeps whatever the connect view already showed.
                if (position >= 0 && position < adapter.getCount()) {
                    BluetoothDevice device = adapter.get(position);
                    // -------------------------- 判断设备连接权限 ----------------------------
                    TextView tvConnect = holder.findViewById(R.id.bl_item_connect);
                    // Only authorised addresses get a working connect button. Any other device
                    // only shows a toast when tapped.
                    if (mBluetoothControl.isAuthorisedAddress(device)) {
                        tvConnect.setText("连接");
                        tvConnect.setOnClickListener(view -> {
                            // The loading dialog is closed by showMember when it switches to any
                            // screen other than DEVICE_LIST, for example CONNECTED after
                            // bluetoothConnect or NO_DEVICE after a disconnect.
                            LoadingDialog.getInstance().initLoadingDialogAndShow(BluetoothActivity.this, "连接中...");
                            // connect runs on the networkIO executor so that it does not block the
                            // main thread.
                            AppExecutors.getInstance().networkIO().execute(() -> {
                                BluetoothLog.w("do connect");
                                mBluetoothControl.connect(BluetoothActivity.this, device);
                            });
                        });
                    } else {
                        tvConnect.setText("未认证");
                        tvConnect.setOnClickListener(view -> Toast.makeText(
                                BluetoothActivity.this, "只支持被认证的设备", Toast.LENGTH_SHORT).show());
                    }
                }
            }
        };
        // Every row gets a 5dp margin on the left, right and bottom, and only the first row gets a
        // top margin. Rows are therefore 5dp apart, with the list padded by 5dp at the top.
        rv.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                int margin = ViewHelper.dp2px(BluetoothActivity.this, 5);
                outRect.left = margin;
                outRect.right = margin;
                outRect.bottom = margin;
                if (parent.getChildPosition(view) == 0) {
                    outRect.top = margin;
                }
            }
        });
        rv.setAdapter(adapter);
        if (!adapter.isEmpty())
            showMember(MemberView.DEVICE_LIST);
    };

    /**
     * Filled once, when the screen is first inflated. getCurrDevice must return a device here,
     * because its name and address are read without a null check. This screen is shown only when
     * isConnected is true or after bluetoothConnect.
     */
    private final Consumer<View> initConnected = v -> {
        v.findViewById(R.id.tv_bl_goto_action_selector).setOnClickListener(view -> {
        });
        BluetoothDevice device = mBluetoothControl.getCurrDevice();
        String name = device.getName();
        String address = device.getAddress();
        ImageView imageView = v.findViewById(R.id.bl_item_img);
        // Same icon rule as the list rows, except that the name is used untrimmed and only null,
        // not an empty name, counts as unknown.
        imageView.setBackgroundResource(name == null ?
                R.drawable.icon_bluetooth :
                (name.startsWith("JM-C1") ? R.drawable.bluetooth_icon : R.drawable.tuozhang_controler_small));
        ((TextView) v.findViewById(R.id.bl_item_name)).setText(name == null ? "未知" : name);
        ((TextView) v.findViewById(R.id.bl_item_address)).setText(address);
        TextView tvMac = v.findViewById(R.id.bl_item_address);
        tvMac.setOnClickListener(view -> {
            ClipboardUtils.addClipData(BluetoothActivity.this, "macId",
                    Optional.ofNullable(tvMac.getText())
                            .map(Object::toString).orElse(""));
            ToastUtils.showShortToast(BluetoothActivity.this, "已复制地址");
        });
    };

    @Nullable
    private TextView tvLeft;
    @Nullable
    private TextView tvRight;
    @Nullable
    private TextView tvThirdText;
    @Nullable
    private LinearLayout confirmLayout;
    /**
     * Its isShowing state, meaning the underline is shown, tells the whole V2 screen whether live
     * mode or chat mode is selected.
     */
    @Nullable
    private UnderlineTextView tvLiveTitle;           // v2初始化时动态绑定
    @Nullable
    private UnderlineTextView tvChatTitle;           // v2初始化时动态绑定
    @Nullable
    private TextView tvTitle;                        // 顶部导航栏

    /**
     * Ids of the four V1 live-mode labels, in A, B, X, Y order. clickListener decides live versus
     * chat by whether the tapped id is in this list.
     */
    private final ArrayList<Integer> leftList = new ArrayList<Integer>() {
        {
            add(R.id.tv_bl_setting_act_a_first);
            add(R.id.tv_bl_setting_act_b_first);
            add(R.id.tv_bl_setting_act_x_first);
            add(R.id.tv_bl_setting_act_y_first);
        }
    };
    /**
     * Ids of the matching four V1 chat-mode labels, in the same A, B, X, Y order.
     */
    private final ArrayList<Integer> rightList = new ArrayList<Integer>() {
        {
            add(R.id.tv_bl_setting_act_a_second);
            add(R.id.tv_bl_setting_act_b_second);
            add(R.id.tv_bl_setting_act_x_second);
            add(R.id.tv_bl_setting_act_y_second);
        }
    };

    /**
     * Shared by the V1 key labels and the V2 buttons. The tapped view's tag must be a key-code
     * String, and the view is kept in selectedTv so the dialog can rewrite its text after a
     * choice.
     */
    private final View.OnClickListener clickListener = view -> {
        selectedTv = (TextView) view;
        boolean isLiveAction;
        // These fields are set before the screen check, so they change even when the method then
        // returns without opening a dialog.
        selectedButtonEnum = JMDeviceFunc.keyCode2ButtonEnum((String) view.getTag());
        String description;
        if (curr == MemberView.ACTION_SELECTOR_V1) {
            // v1 的操作只有 陪伴模式和语聊模式2种
            // 陪伴模式：leftList, 语聊模式：rightList
            isLiveAction = leftList.contains(view.getId());
            // For example, tapping the B label in the right column is not in leftList, so it opens
            // in chat mode with a description of the chat-mode prefix, "-", and that label's
            // content description.
            description = (isLiveAction ? "陪伴模式" : "语聊模式") + "-" + view.getContentDescription();
        } else if (curr == MemberView.ACTION_SELECTOR_V2) {
            isLiveAction = tvLiveTitle.isShowing();
            description = (isLiveAction ? tvLiveTitle.getContentDescription() : tvChatTitle.getContentDescription()) + " " + view.getContentDescription();
        } else {
            return;
        }
        // 打开对应操作
        new ActionSelectorDialog(BluetoothActivity.this)
                .type(isLiveAction)
                .button(selectedButtonEnum)
                .desc(description)
                .show();
    };

    /**
     * Runs once when the V2 screen is first inflated. The asterisk and hash buttons always open
     * the dialog, while the left and right buttons do so only in chat mode (see changeLeftRight).
     */
    private final Consumer<View> initActionSelector_v2 = v -> {
        // 初始化控件
        tvLiveTitle = v.findViewById(R.id.tv_bl_action_title_live);
        tvChatTitle = v.findViewById(R.id.tv_bl_action_title_chat);
        tvLeft = v.findViewById(R.id.tv_bl_action_button_left);
        tvRight = v.findViewById(R.id.tv_bl_action_button_right);
        v.findViewById(R.id.tv_bl_action_button_asterisk).setOnClickListener(clickListener);
        v.findViewById(R.id.tv_bl_action_button_hash).setOnClickListener(clickListener);
        tvThirdText = v.findViewById(R.id.third);
        confirmLayout = v.findViewById(R.id.tv_bl_action_confirm);
        // 初始化控件监听事件
        confirmLayout.setOnClickListener(view -> {
            startActivity(new Intent(BluetoothActivity.this,
                    tvLiveTitle.isShowing() ? UserLivesActivity.class : UserChatActivity.class));
            finish();
        });
        // 初始化控件默认值和数据绑定
        // 数据使用JMDeviceFunc统一管理
        tvLiveTitle.setOnClickListener(view -> {
            tvLiveTitle.showUnderline();
            tvChatTitle.hideUnderline();
            // findViewWithTag searches only this screen for the view whose tag equals the key
            // code. Keys with no matching view are skipped.
            JMDeviceFunc.keyCodeDescMap(true).forEach((k, desc) -> Optional.ofNullable((TextView) v.findViewWithTag(k))
                    .ifPresent(textView -> {
                        if (textView.getId() == R.id.tv_bl_action_button_left) {
                            textView.setText("左侧键\n" + desc);
                        } else if (textView.getId() == R.id.tv_bl_action_button_right) {
                            textView.setText("右侧键\n" + desc);
                        } else {
                            textView.setText(desc);
                        }
                    }));
            setActionConfirm();
            changeLeftRight(false);
        });
        tvChatTitle.setOnClickListener(view -> {
            tvChatTitle.showUnderline();
            tvLiveTitle.hideUnderline();
            // Chat mode builds the left and right labels with getLeftRightText, so their
            // description is coloured. In live mode the same prefix is plain text.
            JMDeviceFunc.keyCodeDescMap(false).forEach((k, desc) -> Optional.ofNullable((TextView) v.findViewWithTag(k))
                    .ifPresent(textView -> {
                        if (textView.getId() == R.id.tv_bl_action_button_left) {
                            textView.setText(getLeftRightText(true, desc));
                        } else if (textView.getId() == R.id.tv_bl_action_button_right) {
                            textView.setText(getLeftRightText(false, desc));
                        } else {
                            textView.setText(desc);
                        }
                    }));
            setActionConfirm();
            changeLeftRight(true);
        });
        // Selecting the live tab by default fills every label and disables the left and right
        // buttons.
        tvLiveTitle.performClick();
        setActionConfirm();
    };

    /**
     * Runs once when the V1 screen is first inflated. It binds the four A/B/X/Y views animated by
     * handleKeyDown and wires all eight mode labels to clickListener.
     */
    private final Consumer<View> initActionSelector_v1 = v -> {
        aKey = v.findViewById(R.id.tv_bl_setting_key_a);
        bKey = v.findViewById(R.id.tv_bl_setting_key_b);
        xKey = v.findViewById(R.id.tv_bl_setting_key_x);
        yKey = v.findViewById(R.id.tv_bl_setting_key_y);
        Map<String, TextView> leftViews = new HashMap<>(4);
        Map<String, TextView> rightViews = new HashMap<>(4);
        // leftViews and rightViews map tag to view for each column. The left column gets the live descriptions
        // (true), and the right column gets the chat ones (false).
        leftList.forEach(id -> {
            TextView textView = v.findViewById(id);
            textView.setOnClickListener(clickListener);
            leftViews.put((String) textView.getTag(), textView);
        });
        rightList.forEach(id -> {
            TextView textView = v.findViewById(id);
            textView.setOnClickListener(clickListener);
            rightViews.put((String) textView.getTag(), textView);
        });
        // Keys that have no label in a column are skipped through the Optional.
        JMDeviceFunc.keyCodeDescMap(true).forEach((k, desc) ->
                Optional.ofNullable(leftViews.get(k)).ifPresent(textView -> textView.setText(desc)));
        JMDeviceFunc.keyCodeDescMap(false).forEach((k, desc) ->
                Optional.ofNullable(rightViews.get(k)).ifPresent(textView -> textView.setText(desc)));
    };

    /**
     * Holds the inflated root of each screen shown at least once. showMember toggles visibility
     * only over these entries.
     */
    private final HashMap<MemberView, View> viewstubMap = new HashMap<>(MemberView.values().length);
    /**
     * Every MemberView needs an entry, because showMember calls requireNonNull on the lookup when
     * it inflates a screen.
     */
    private final HashMap<MemberView, Consumer<View>> actionMap = new HashMap<MemberView, Consumer<View>>(MemberView.values().length) {{
        put(MemberView.LOADING, initLoading);
        put(MemberView.NO_DEVICE, initNoDevice);
        put(MemberView.DEVICE_LIST, initDeviceList);
        put(MemberView.CONNECTED, initConnected);
        put(MemberView.ACTION_SELECTOR_V1, initActionSelector_v1);
        put(MemberView.ACTION_SELECTOR_V2, initActionSelector_v2);
    }};

    /**
     * Clears any source Activity so that back uses default navigation.
     */
    public static void start(Context context) {
        previousAtyClz = null;
        context.startActivity(new Intent(context, BluetoothActivity.class));
    }

    public static void start(Context context, Class<? extends Activity> previousClz) {
        previousAtyClz = previousClz;
        context.startActivity(new Intent(context, BluetoothActivity.class));
    }

    /**
     * Registered in onStart and removed in onStop, so it only acts while the Activity is visible.
     * The OK key moves CONNECTED to the key-setting screen and acts as a confirm tap on the V2
     * screen, both run on the UI thread.
     */
    private final Consumer<String> v2Listener = keyCode -> {
        if (curr == MemberView.CONNECTED && JMDeviceFunc.isOKKeyCode(String.valueOf(keyCode))) {
            runOnUiThread(this::gotoNext);
        } else if (curr == MemberView.ACTION_SELECTOR_V2 && JMDeviceFunc.isOKKeyCode(String.valueOf(keyCode))) {
            runOnUiThread(() -> confirmLayout.performClick());
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_bluetooth_device_setting);

        // The listener is added before the first screen is chosen, so status reports that arrive
        // during startup are handled.
        mBluetoothControl = BlueToothControl.getInstance();
        mBluetoothControl.addOnStatusListener(blListener);
        // The back arrow goes through onBackPressed, so previousAtyClz is respected there as well.
        findViewById(R.id.iv_bl_back).setOnClickListener(view -> onBackPressed());
        tvTitle = findViewById(R.id.tv_bl_title);

        if (mBluetoothControl.isConnected()) {
            // 检查是否已连接上设备
            showMember(MemberView.CONNECTED);
        } else {
            showMember(MemberView.LOADING);
            // Only the not-yet-connected path goes through permissions and scanning; an existing
            // connection skips straight to its screen.
            requirePermission();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        BluetoothLog.i("onStart()");
        BlueToothControl.getInstance().addKeyListener(v2Listener);
    }

    @Override
    protected void onStop() {
        super.onStop();
        BluetoothLog.i("onStop()");
        // Scanning stops whenever the Activity leaves the foreground. The key listener is removed
        // here to match its registration in onStart.
        mBluetoothControl.stopScan();
        BlueToothControl.getInstance().removeKeyListener(v2Listener);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removing the listener pairs with its registration in onCreate, so a destroyed Activity
        // no longer gets status callbacks.
        mBluetoothControl.removeOnStatusListener(blListener);
        stopLoading();
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
        BluetoothLog.i("onDestroy()");
    }

    @Override
    public void onBackPressed() {
        // Opens the stored source Activity instead of plain back navigation. Clearing the static
        // afterwards keeps a later instance from reusing it.
        if (previousAtyClz != null) {
            startActivity(new Intent(BluetoothActivity.this, previousAtyClz));
            finish();
            previousAtyClz = null;
        } else {
            super.onBackPressed();
        }
    }

    private void requirePermission() {
        // With both permissions granted, location services must also be on before scanning.
        // Otherwise an explanation dialog runs first, and its callback makes the actual runtime
        // request.
        if (ContextCompat.checkSelfPermission(this, PERMISSIONS[0]) == PackageManager.PERMISSION_GRANTED &&
                ContextCompat.checkSelfPermission(this, PERMISSIONS[1]) == PackageManager.PERMISSION_GRANTED) {
            if (!MtAppUtil.isGpsEnabled(BluetoothActivity.this)) {
                showMissingPermissionDialog("请打开手机定位后再次尝试");
            } else {
                scanOrShowMember();
            }
        } else {
            new PermissionDialogFragment(() -> {
                RxPermissions rxPermissions = new RxPermissions(BluetoothActivity.this);
                // RxPermissions emits a single true here only when every permission in the array
                // is granted. Any denial leads to the exit-or-settings dialog.
                rxPermissions.request(PERMISSIONS).subscribe(granted -> {
                    if (granted) {
                        scanOrShowMember();
                    } else {
                        showMissingPermissionDialog("需要允许定位权限才可继续");
                    }
                });
            }, "location").show(getSupportFragmentManager(), "location");
        }
    }

    /**
     * Waits 1000 ms, then asks the controller to turn Bluetooth on and stores the result in
     * previousState. If it is already on, scanning starts now. Otherwise the screen stays on
     * LOADING, and a later bluetoothTurn(true) differs from the stored false and starts the scan.
     */
    private void scanOrShowMember() {
        AppExecutors.getInstance().mainThread().postDelayed(() -> {
            if (previousState = mBluetoothControl.turnOnBluetooth(BluetoothActivity.this)) {
                startScan();
            } else {
                showMember(MemberView.LOADING);
            }
        }, 1000);
    }

    /**
     * Not cancelable, so the user must choose: both buttons finish the Activity, and one opens the
     * settings page first.
     */
    private void showMissingPermissionDialog(String msg) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("提示");
        builder.setMessage(msg);
        builder.setNegativeButton("退出", (dialog, which) -> finish());
        builder.setPositiveButton("打开权限", (dialog, which) -> {
            PermissionUtils.gotoSetting(BluetoothActivity.this);
            finish();
        });
        builder.setCancelable(false);
        builder.create().show();
    }

    /**
     * 开始扫描, SCAN_TIME 后自动停止扫描
     */
    private void startScan() {
        // The auto-stop is posted before the scan is queued. checkConnectedDevice and startScan
        // then run in order on the networkIO executor, off the main thread.
        mHandler.postDelayed(mBluetoothControl::stopScan, SCAN_TIME);
        AppExecutors.getInstance().networkIO().execute(() -> {
            BlueToothControl.getInstance().checkConnectedDevice(BluetoothActivity.this);
            mBluetoothControl.startScan();
        });
    }

    /**
     * Does nothing until the LOADING screen has bound mLoading. Each call decodes a new GIF from
     * resources and rewinds it to the first frame. Failures are printed and ignored.
     */
    private void startLoading() {
        if (mLoading == null) {
            return;
        }
        try {
            gifDrawable = new GifDrawable(getResources(), R.drawable.bluetooth_loading);
            gifDrawable.seekTo(0);
            mLoading.setImageDrawable(gifDrawable);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Stops the GIF, recycles it to release its frame memory, and detaches it from the view. It
     * does nothing if no GIF was ever started or the view is unbound.
     */
    private void stopLoading() {
        if (mLoading != null && gifDrawable != null) {
            try {
                gifDrawable.stop();
                gifDrawable.recycle();
                mLoading.setImageDrawable(null);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * The controller decides which key-setting screen fits the connected device.
     */
    private void gotoNext() {
        if (mBluetoothControl.isV1()) {
            showMember(MemberView.ACTION_SELECTOR_V1);
        } else {
            showMember(MemberView.ACTION_SELECTOR_V2);
        }
    }

    /**
     * true makes the left and right buttons tappable, with a stroked background. false removes
     * both the listener and the background. The live tab passes false and the chat tab passes
     * true.
     */
    private void changeLeftRight(boolean isChangeable) {
        if (isChangeable) {
            tvLeft.setOnClickListener(clickListener);
            tvLeft.setBackgroundResource(R.drawable.corner_black_stoke);
            tvRight.setOnClickListener(clickListener);
            tvRight.setBackgroundResource(R.drawable.corner_black_stoke);
        } else {
            tvLeft.setOnClickListener(null);
            tvLeft.setBackground(null);
            tvRight.setOnClickListener(null);
            tvRight.setBackground(null);
        }
    }

    /**
     * The prefix stays plain and only the description is coloured. For example, a 4-character desc
     * gets a span over 0..4 of its own string, which ends up at 4..8 after the 4-character prefix.
     */
    private SpannableStringBuilder getLeftRightText(boolean isLeft, String desc) {
        SpannableStringBuilder builder = new SpannableStringBuilder(isLeft ? "左侧键\n" : "右侧键\n");
        SpannableString spannable = new SpannableString(desc);
        spannable.setSpan(
                new ForegroundColorSpan(getResources().getColor(R.color.peripheral_setting_color)),
                0, desc.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        builder.append(spannable);
        return builder;
    }

    private void setActionConfirm() {
        // The confirm label follows whichever tab is currently underlined.
        tvThirdText.setText(tvLiveTitle.isShowing() ? "进入陪伴模式" : "进入语聊模式");
    }

    /**
     * v1 按键选择界面下播放 A/B/X/Y 按键动画, 已连接界面下按确认键进入按键设置
     *
     * @param keyCode 按键keycode
     * @param event   按键事件
     * @return 是否已处理
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Android key codes are compared as decimal strings with each ButtonEnum keyCode.
        // Returning true consumes the event, while other keys and screens fall through to the
        // default handling.
        String s = String.valueOf(keyCode);
        if (curr == MemberView.ACTION_SELECTOR_V1 && (JMDeviceFunc.ButtonEnum.A.keyCode.equalsIgnoreCase(s) ||
                JMDeviceFunc.ButtonEnum.B.keyCode.equalsIgnoreCase(s) ||
                JMDeviceFunc.ButtonEnum.X.keyCode.equalsIgnoreCase(s) ||
                JMDeviceFunc.ButtonEnum.Y.keyCode.equalsIgnoreCase(s))) {
            // 处理按键
            handleKeyDown(s);
            return true;
        } else if (curr == MemberView.CONNECTED && JMDeviceFunc.isOKKeyCode(String.valueOf(keyCode))) {
            gotoNext();
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    /**
     * Stops any running animation and gives its view a fresh background from blt_anim_button, then
     * starts the animation of the view matching the key. A stop is scheduled after 2000 ms. The
     * backgrounds of the four V1 key views must be AnimationDrawable, or the casts below throw.
     */
    public void handleKeyDown(String keyCode) {
        if (currAnim != null && currAnim.isRunning()) {
            currAnim.stop();
            currAnim = null;
        }
        if (currAnimView != null) {
            currAnimView.setBackground(ResourcesCompat.getDrawable(
                    getResources(), R.drawable.blt_anim_button, null));
            currAnimView = null;
        }
        // Stops whatever animation is current when it runs, 2000 ms after being posted.
        Runnable runnable = () -> {
            if (currAnim != null && currAnim.isRunning()) {
                currAnim.stop();
                currAnim = null;
            }
        };
        if (JMDeviceFunc.ButtonEnum.A.keyCode.equalsIgnoreCase(keyCode)) {
            currAnim = (AnimationDrawable) aKey.getBackground();
            currAnimView = aKey;
        } else if (JMDeviceFunc.ButtonEnum.B.keyCode.equalsIgnoreCase(keyCode)) {
            currAnim = (AnimationDrawable) bKey.getBackground();
            currAnimView = bKey;
        } else if (JMDeviceFunc.ButtonEnum.X.keyCode.equalsIgnoreCase(keyCode)) {
            currAnim = (AnimationDrawable) xKey.getBackground();
            currAnimView = xKey;
        } else if (JMDeviceFunc.ButtonEnum.Y.keyCode.equalsIgnoreCase(keyCode)) {
            currAnim = (AnimationDrawable) yKey.getBackground();
            currAnimView = yKey;
        }
        // currAnim stays null only if the key matched none of A, B, X or Y, and then nothing is
        // scheduled.
        if (currAnim != null) {
            mHandler.postDelayed(runnable, 2000);
            if (!currAnim.isRunning()) {
                currAnim.start();
            }
        }
    }

    /**
     * 将指定view呈现出来，其余的关闭
     * @param target 要展示的view的唯一标识
     */
    private void showMember(MemberView target) {
        // Present only on the first showing, while the stub is still in the layout. The stub is
        // inflated, cached, and then passed to its init Consumer.
        Optional.ofNullable((ViewStub) findViewById(target.resId)).ifPresent(view -> {
            viewstubMap.put(target, view.inflate());
            Objects.requireNonNull(actionMap.get(target)).accept(viewstubMap.get(target));
        });
        // 切换到指定view, 其余关闭
        viewstubMap.forEach((k, v) -> {
            if (target == MemberView.LOADING) {
                startLoading();
            } else {
                stopLoading();
            }
            if (target != MemberView.DEVICE_LIST) {
                LoadingDialog.getInstance().close();
            }
            v.setVisibility(k == target ? View.VISIBLE : View.GONE);
            // Only the V2 key-setting screen gets the key-setting title; every other screen shows
            // the device-binding title.
            tvTitle.setText(target == MemberView.ACTION_SELECTOR_V2 ? "按键设置" : "蓝牙设备绑定");
        });
        // Set last, so the init Consumers and the loop above still see the previous screen in
        // curr.
        curr = target;
    }

    /**
     * clickListener chains type, button and desc before show(), and initView reads all three. It
     * shows two action lists, video and voice interaction, for one button in one mode.
     */
    private class ActionSelectorDialog extends BaseDialog {

        @Nullable
        private String desc;
        private boolean isLive;
        private JMDeviceFunc.ButtonEnum button;

        private final Context mContext;

        /**
         * 初始化视频每个控件按键对应的功能 RecyclerView
         */
        private void initVideoRecyclerView() {
            // ---------------------------- 视频功能列表 -----------------------------
            RecyclerView rv = this.findViewById(R.id.tv_bl_setting_action_selector_recycler_view_video);
            rv.setLayoutManager(new LinearLayoutManager(mContext));
            adapterVideo = new BaseRecyclerAdapter<JMDeviceFunc.ActionEnum>(R.layout.layout_bluetooth_item_action_selector, true) {
                @Override
                protected void onBindViewHolder(SmartViewHolder holder, JMDeviceFunc.ActionEnum model, int position) {
                    holder.text(R.id.tv_bl_setting_act_selector_item, model.desc);
                }
            };
            // Writes the tapped action into the activity's selectedButtonEnum for the current
            // mode. The config is saved only when that setter reports success, but the label text
            // is updated either way.
            adapterVideo.setOnItemClickListener((view, holder, p, id) -> {
                JMDeviceFunc.ActionEnum action = adapterVideo.get(p);
                boolean success = isLive ? selectedButtonEnum.setLiveAction(action) : selectedButtonEnum.setChatAction(action);
                if (selectedTv != null) {
                    selectedTv.setText(action.desc);
                }
                if (success) {
                    mBluetoothControl.saveConfig();
                }
                dismiss();
            });
            rv.setAdapter(adapterVideo);
            // The final true asks getActionList for the video list; the interaction list passes
            // false.
            adapterVideo.refresh(JMDeviceFunc.getActionList(isLive, button, true));
        }

        /**
         * 初始化语音交互功能每个控件按键对应的功能 RecyclerView
         */
        private void initInteractionRecyclerView() {
            // ---------------------------- 语音交互功能列表 -----------------------------
            RecyclerView rv = this.findViewById(R.id.tv_bl_setting_action_selector_recycler_view_interaction);
            rv.setLayoutManager(new LinearLayoutManager(mContext));
            adapterInteraction = new BaseRecyclerAdapter<JMDeviceFunc.ActionEnum>(R.layout.layout_bluetooth_item_action_selector, true) {
                @Override
                protected void onBindViewHolder(SmartViewHolder holder, JMDeviceFunc.ActionEnum model, int position) {
                    holder.text(R.id.tv_bl_setting_act_selector_item, model.desc);
                }
            };
            adapterInteraction.setOnItemClickListener((view, holder, p, id) -> {
                JMDeviceFunc.ActionEnum action = adapterInteraction.get(p);
                boolean success = isLive ? selectedButtonEnum.setLiveAction(action) : selectedButtonEnum.setChatAction(action);
                // In chat mode the LEFT and RIGHT labels are rebuilt with getLeftRightText, so
                // they keep their side prefix and colour. Other labels just get the plain action
                // text.
                if (selectedTv != null) {
                    if (isLive) {
                        selectedTv.setText(action.desc);
                    } else {
                        if (button == JMDeviceFunc.ButtonEnum.LEFT) {
                            selectedTv.setText(getLeftRightText(true, action.desc));
                        } else if (button == JMDeviceFunc.ButtonEnum.RIGHT) {
                            selectedTv.setText(getLeftRightText(false, action.desc));
                        } else {
                            selectedTv.setText(action.desc);
                        }
                    }
                }
                if (success) {
                    mBluetoothControl.saveConfig();
                }
                dismiss();
            });
            rv.setAdapter(adapterInteraction);
            adapterInteraction.refresh(JMDeviceFunc.getActionList(isLive, button, false));
        }

        ActionSelectorDialog type(boolean isLive) {
            this.isLive = isLive;
            return this;
        }

        ActionSelectorDialog button(JMDeviceFunc.ButtonEnum buttonEnum) {
            this.button = buttonEnum;
            return this;
        }

        ActionSelectorDialog desc(String description) {
            this.desc = description;
            return this;
        }

        protected ActionSelectorDialog(@NonNull Context context) {
            // A theme id of 0 is passed on to BaseDialog.
            this(context, 0);
        }

        protected ActionSelectorDialog(@NonNull Context context, int themeResId) {
            super(context, themeResId);
            mContext = context;
        }

        @Override
        protected int getLayoutRes() {
            return R.layout.layout_bluetooth_action_selector_dialog;
        }

        @Override
        protected void initView() {
            // 全屏透明布局
            WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
            layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
            layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;
            getWindow().setBackgroundDrawableResource(R.color.transparent);
            getWindow().setAttributes(layoutParams);
            // 关闭
            this.findViewById(R.id.tv_bl_setting_action_selector_close).setOnClickListener(v -> dismiss());
            TextView tv = this.findViewById(R.id.tv_bl_setting_action_selector_curr);
            // The header is the description built by clickListener followed by a function-settings
            // suffix.
            tv.setText(desc + " 功能设置");
            // 初始化rv
            initVideoRecyclerView();
            initInteractionRecyclerView();
            setOnDismissListener(dialog -> {
            });
        }

        @Override
        protected void initEvent() {

        }

        @Override
        protected void initData() {

        }
    }
}
