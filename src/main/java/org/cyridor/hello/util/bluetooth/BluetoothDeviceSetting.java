/*
 * A dialog that finds, connects and configures a Bluetooth key controller by switching among five
 * panels: loading, no device, device list, connected and action selector. Each panel is inflated
 * lazily from a ViewStub. After opening it waits 300 ms, shows the loading panel, then after
 * another second checks whether Bluetooth is on and either asks the shared control for an existing
 * link or starts a timed scan. A status listener turns scan, discovery, bond and connection events
 * into panel changes posted to the main thread, while the curr field records the visible panel and
 * gates most of those reactions. Once connected, key presses animate the matching key, and
 * choosing an action for a key saves the whole mapping locally and through NetWrapper.
 */
package org.cyridor.hello.util.bluetooth;

import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.cyridor.library.log.JMLog;
import com.cyridor.library.yun.PersistenceProfile;
import com.cyridor.library.yun.net.http.request.NetWrapper;

import java.util.Map;

import org.cyridor.commonlibrary.json.GsonUtils;
import org.cyridor.commonlibrary.pool.AppExecutors;
import org.cyridor.hello.R;
import org.cyridor.hello.chat.dialog.BaseDialog;
import org.cyridor.hello.chat.myadapter.BaseRecyclerAdapter;
import org.cyridor.hello.chat.myadapter.SmartViewHolder;
import org.cyridor.hello.view.customview.ProgressImageView;

/**
 * Uses the AbsBlueToothControl singleton for its whole lifetime; the constructor clears that
 * control's device list, so each opening of the dialog starts from an empty list.
 */
public class BluetoothDeviceSetting extends BaseDialog {
	/** 一次搜索时间 */
	private static final int SCAN_TIME = 10000;
	private final Context mContext;
	private final Handler mHandler;
	private final AbsBlueToothControl mBluetoothControl;
	/**
	 * Last known adapter state. bluetoothTurn compares against it so that only real on/off
	 * transitions trigger work; showBlOffline sets it to false so that a later turn-on re-runs the
	 * device check.
	 */
	private boolean mBlOnline = true;
	/** 蓝牙设备状态变化监听 */
	private final AbsBlueToothControl.OnStatusListener blListener = new AbsBlueToothControl.OnStatusListener() {
		@Override
		public void onScan(boolean scanning) {
			AppExecutors.getInstance().mainThread().post(() -> {
				// While the loading panel is still showing, scanning=false means a scan finished
				// with no device reported, because newDevice would already have switched to the
				// list panel. The sub tip is then made clickable so the user can retry.
				if (isInLoadingMember() && tvLoadingSubTip != null && !scanning) {
					//还在loading成员 && 没有找到目标设备
					stopLoad("未找到可用设备", "点击再次扫描", "#FFFF0000");
					tvLoadingSubTip.setOnClickListener(subTextClickListener);
				} else if (isInDeviceListMember() && mRefresher != null && mRefresher.isRefreshing() != scanning) {
					//还在设备列表成员
					mRefresher.setRefreshing(scanning);
				}
			});
		}

		@Override
		public void newDevice(AbsBlueToothControl.Device device) {
			AppExecutors.getInstance().mainThread().post(() -> {
				// The first discovered device moves the dialog from loading to the list.
				// initDeviceList returns early once inflated, so repeated events only append to
				// the adapter.
				if (!isInDeviceListMember()) {
					stopLoad(null);
					initDeviceList();
					showMember(MemberView.DEVICE_LIST);
				}
				if (adapter != null)
					adapter.loadMore(device);
			});
		}

		@Override
		public void deviceStatusChanged(AbsBlueToothControl.Device device) {
			AppExecutors.getInstance().mainThread().post(() -> {
				// Unlike newDevice, a status change rebuilds the whole adapter from the control's
				// current list, so every row's canConnect and isPaired flags are redrawn.
				if (!isInDeviceListMember()) {
					stopLoad(null);
					initDeviceList();
					showMember(MemberView.DEVICE_LIST);
				}
				if (adapter != null)
					adapter.refresh(mBluetoothControl.getDeviceList());
			});
		}

		@Override
		public void bluetoothTurn(boolean turnOn) {
			// Example: while loading with mBlOnline true, bluetoothTurn(false) shows the offline
			// message; a later bluetoothTurn(true) flips the flag back and reruns checkBlDevice.
			// Repeated events with the same value do nothing.
			if (!isInLoadingMember())
				//loading 状态才有意义
				return;
			if (turnOn && !mBlOnline) {
				mBlOnline = true;
				AppExecutors.getInstance().mainThread().post(BluetoothDeviceSetting.this::checkBlDevice);
			}
			if (!turnOn && mBlOnline) {
				mBlOnline = false;
				AppExecutors.getInstance().mainThread().post(BluetoothDeviceSetting.this::showBlOffline);
			}
		}

		@Override
		public void bondStateChange(BluetoothDevice device) {
			// Only a finished bond leads to a connect attempt; the bonding and unbonded states are
			// ignored here.
			if (device.getBondState() == BluetoothDevice.BOND_BONDED) {
				//配对完成
				mBluetoothControl.connect(mContext, device);
			}
		}

		@Override
		public void bluetoothTurning(boolean turningOn) {

		}

		@Override
		public void bluetoothConnect(boolean connected, boolean isChecked) {
			// Loading always stops first. connected with isChecked false shows the list panel and
			// a long toast. connected with isChecked true shows the connected panel unless it is
			// already visible. A failure shows the list panel and a short toast, but returns
			// silently when the list is already showing.
			AppExecutors.getInstance().mainThread().post(() -> {
				stopLoad(null);
				if (connected) {
					if (!isChecked) {
						//没被官方授权
						if (!isInDeviceListMember()) {
							initDeviceList();
							showMember(MemberView.DEVICE_LIST);
						}
						Toast.makeText(mContext, "你的方控未得到官方授权", Toast.LENGTH_LONG).show();
					} else {
						//已被官方授权 且已连接
						if (isInConnectedMember())
							return;
						stopLoad(null);
						initConnected();
						showMember(MemberView.CONNECTED);
					}
				} else {
					if (isInDeviceListMember())
						return;
					initDeviceList();
					showMember(MemberView.DEVICE_LIST);
					Toast.makeText(mContext, "连接失败", Toast.LENGTH_SHORT).show();
				}
			});
		}
	};

	public BluetoothDeviceSetting(Context context) {
		super(context);
		mContext = context;
		// The no-argument Handler is bound to the Looper of the constructing thread; the scan
		// timeout and the key animation stop both run through it.
		mHandler = new Handler();
		mBluetoothControl = AbsBlueToothControl.getInstance();
		mBluetoothControl.clearDeviceList();
		// Receives the result of checkLinkState1. A connected result mirrors the connected branch
		// of bluetoothConnect but without the already-connected guard; a not-connected result
		// starts a scan directly.
		checkListener = (connected, isChecked) -> {
			if (connected)
				AppExecutors.getInstance().mainThread().post(() -> {
					stopLoad(null);
					if (!isChecked) {
						//没被官方授权
						if (!isInDeviceListMember()) {
							initDeviceList();
							showMember(MemberView.DEVICE_LIST);
						}
						Toast.makeText(mContext, "你的方控未得到官方授权", Toast.LENGTH_LONG).show();
					} else {
						//已被官方授权 且已连接
						initConnected();
						showMember(MemberView.CONNECTED);
					}
				});
			else
				//未连接
				startScan();
		};
	}

	@Override
	protected void onStart() {
		super.onStart();
		JMLog.i("bl dialog on start");
	}

	@Override
	protected void onStop() {
		super.onStop();
		JMLog.i("bl dialog on stop");
		// Scanning and the control's connection are shut down whenever the dialog stops, and any
		// running key animation is stopped. dismiss() then fires the dismiss listener that
		// unregisters blListener.
		mBluetoothControl.stopScan(mContext);
		mBluetoothControl.close(mContext);
		if (currAnim != null && currAnim.isRunning()) {
			currAnim.stop();
			currAnim = null;
		}
		dismiss();
	}

	@Override
	protected void initView() {
		// The window wraps its content with a transparent background, so the layout's outer
		// container supplies the visible frame and its tap-to-close area.
		WindowManager.LayoutParams params = getWindow().getAttributes();
		params.width = ViewGroup.LayoutParams.WRAP_CONTENT;
		params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
		getWindow().setBackgroundDrawableResource(R.color.transparent);
		getWindow().setAttributes(params);
		//添加蓝牙状态监听
		mBluetoothControl.addOnStatusListener(blListener);
		// Unregistering on dismiss keeps the singleton control from calling back into a dialog
		// that is no longer shown.
		setOnDismissListener(dialog -> {
			mBluetoothControl.removeOnStatusListener(blListener);
		});

		//点击dialog外部关闭
		findViewById(R.id.layout_bl_setting_outer).setOnClickListener(v -> dismiss());
		//点击dialog内部不关闭
		findViewById(R.id.layout_bl_setting_inner).setOnClickListener(v -> {
		});

		// The title view and the loading stub must exist before the first showMember; showMember
		// silently skips stubs that are still null.
		initTitle();
		initLoading();
		showMember(MemberView.LOADING);

		//300ms 后开启蓝牙检测
		AppExecutors.getInstance().mainThread().postDelayed(() -> {
			startLoad("检测蓝牙...", null);
			AppExecutors.getInstance().mainThread().postDelayed(() -> {
				if (mBluetoothControl.isBtOn(mContext, true))
					checkBlDevice();
				else
					showBlOffline();
			}, 1000);
		}, 300);
	}

	@Override
	protected int getLayoutRes() {
		return R.layout.layout_bluetooth_device_setting;
	}

	/** 蓝牙不在线 */
	private void showBlOffline() {
		// The offline message is shown only while loading, so it never replaces a list or a
		// connected panel that is already on screen.
		if (isInLoadingMember()) {
			//loading 状态才有意义
			mBlOnline = false;
			stopLoad("蓝牙未开启\n请先打开手机蓝牙");
		}
	}

	/** 检测设备是否连接 */
	private void checkBlDevice() {
		startLoad("正在查找可用方控...", null);
		// The link check runs on the networkIO executor. A false return starts a scan from that
		// thread; checkListener is handed over for the connected and not-connected results.
		AppExecutors.getInstance().networkIO().execute(() -> {
			if (!mBluetoothControl.checkLinkState1(mContext, checkListener)) {
				//未连接
				startScan();
			}
		});
	}

	//--------------- title view 操作 -----------------
	//title
	private TextView tvTitle;

	private void initTitle() {
		tvTitle = findViewById(R.id.tv_bl_setting_title);
		findViewById(R.id.tv_bl_setting_close).setOnClickListener(v -> dismiss());
	}

	/**
	 * tvTitle stays null until initTitle has run, hence the guard.
	 */
	private void changeTitle(String title) {
		if (tvTitle != null)
			tvTitle.setText(title);
	}

	//--------------- loading view 操作 -----------------
	//加载过程中
	private ViewStub loadingStub;
	private ProgressImageView mLoading;
	private TextView tvLoadingTip;
	private TextView tvLoadingSubTip;
	/**
	 * The flag is set by the OnInflateListener during inflate(), and initLoading checks it first.
	 * Calling inflate() a second time would throw, because an inflated ViewStub no longer has a
	 * parent. The other panels use the same pattern.
	 */
	private boolean mLoadingInflated = false;

	/**
	 * Retry handler for the "no device" state. It detaches itself so the tip cannot start
	 * overlapping scans; onScan reattaches it when the next scan ends empty.
	 */
	private final View.OnClickListener subTextClickListener = view -> {
		startScan();
		startLoad("正在查找可用方控...", null);
		tvLoadingSubTip.setOnClickListener(null);
	};

	private void initLoading() {
		if (mLoadingInflated)
			return;
		loadingStub = findViewById(R.id.layout_bl_setting_loading);
		loadingStub.setOnInflateListener((stub, inflated) -> mLoadingInflated = true);
		loadingStub.inflate();
		mLoading = findViewById(R.id.tv_device_setting_loading);
		tvLoadingTip = findViewById(R.id.tv_device_setting_tip);
		tvLoadingSubTip = findViewById(R.id.tv_device_setting_sub_tip);
	}

	/**
	 * 开始loading展示
	 *
	 * @param tip    loading 展示文字
	 * @param subTip 子文字
	 */
	private void startLoad(String tip, String subTip) {
		// Each view is null-checked, so this is a no-op before initLoading. Resetting the sub tip
		// to black undoes the colour set by the three-argument stopLoad.
		if (mLoading != null)
			mLoading.startLoad();
		if (tvLoadingTip != null)
			tvLoadingTip.setText(tip);
		if (tvLoadingSubTip != null) {
			tvLoadingSubTip.setText(subTip);
			tvLoadingSubTip.setTextColor(Color.BLACK);
		}
	}

	/**
	 * Stops the spinner and replaces the main tip; null clears the text. The sub tip keeps its
	 * text and colour.
	 */
	private void stopLoad(String afterTip) {
		if (mLoading != null)
			mLoading.stopLoad();
		if (tvLoadingTip != null)
			tvLoadingTip.setText(afterTip);
	}

	private void stopLoad(String tip, String subTip, String subTipColor) {
		if (mLoading != null)
			mLoading.stopLoad();
		if (tvLoadingTip != null)
			tvLoadingTip.setText(tip);
		if (tvLoadingSubTip != null) {
			tvLoadingSubTip.setText(subTip);
			// Color.parseColor accepts #RRGGBB or #AARRGGBB and throws IllegalArgumentException on
			// anything else; "#FFFF0000" is opaque red.
			tvLoadingSubTip.setTextColor(Color.parseColor(subTipColor));
		}
	}


	//--------------- nodevices view 操作 -----------------
	//无可连接设备
	private ViewStub noDeviceStub;
	private boolean mNoDeviceInflated = false;

	private void initNoDevices() {
		if (mNoDeviceInflated)
			return;
		noDeviceStub = findViewById(R.id.layout_bl_setting_no_device);
		noDeviceStub.setOnInflateListener((stub, inflated) -> mNoDeviceInflated = true);
		noDeviceStub.inflate();
		//已添加设备
		findViewById(R.id.tv_device_setting_device_adding).setOnClickListener(v -> {
			showMember(MemberView.LOADING);
			startLoad("连接中...",
					"1 请确保手机蓝牙已打开\n" +
							"2 请确保方控电量充足\n" +
							"3 请确保是官方渠道购买的蓝牙方控");
			AppExecutors.getInstance().mainThread().postDelayed(() -> {
				stopLoad(null);
				initConnected();
				showMember(MemberView.CONNECTED);
			}, 3000);
		});
		//购买设备
		findViewById(R.id.tv_device_setting_device_purchase).setOnClickListener(v -> {

		});
	}

	//--------------- device list view 操作 -----------------
	//显示可连接的蓝牙设备列表
	private ViewStub deviceListStub;
	private boolean mDeviceListInflated = false;
	private SwipeRefreshLayout mRefresher;
	/** 蓝牙设备的自定义adapter */
	private BaseRecyclerAdapter<AbsBlueToothControl.Device> adapter;

	private void initDeviceList() {
		if (mDeviceListInflated)
			return;
		deviceListStub = findViewById(R.id.layout_bl_setting_device_list);
		deviceListStub.setOnInflateListener((stub, inflated) -> mDeviceListInflated = true);
		deviceListStub.inflate();
		//蓝牙列表
		RecyclerView rvList = findViewById(R.id.rv_device_setting_device_list);
		//下拉重新搜索
		mRefresher = findViewById(R.id.rv_device_setting_device_list_refresh);
		// A pull starts a new scan; the spinner is cleared again by onScan(false) when the scan
		// ends.
		mRefresher.setOnRefreshListener(() -> startScan());
		mRefresher.setRefreshing(false);
		rvList.setLayoutManager(new LinearLayoutManager(mContext));
		adapter = new BaseRecyclerAdapter<AbsBlueToothControl.Device>(R.layout.layout_bluetooth_item_device) {
			@Override
			protected void onBindViewHolder(SmartViewHolder holder, AbsBlueToothControl.Device model, int position) {
				// Both branches set the background and all three text colours because ViewHolders
				// are recycled; setting only one branch would leave a reused row with the previous
				// device's styling.
				if (model.canConnect) {
					holder.findViewById(R.id.layout_bl_list_item).
							setBackgroundResource(R.drawable.bg_blue_stroke_round);
					holder.textColorId(R.id.bl_item_name, R.color.black);
					holder.textColorId(R.id.bl_item_type, R.color.black);
					holder.textColorId(R.id.bl_item_address, R.color.black);
				} else {
					holder.findViewById(R.id.layout_bl_list_item).
							setBackgroundResource(R.drawable.bg_gray_stroke_round);
					holder.textColorId(R.id.bl_item_name, R.color.jm_dark_gray);
					holder.textColorId(R.id.bl_item_type, R.color.jm_dark_gray);
					holder.textColorId(R.id.bl_item_address, R.color.jm_dark_gray);
				}
				// An empty name shows the placeholder, and other names are trimmed. For example, "
				// Pad " with canConnect true renders as the label, "Pad", then the reachable
				// suffix.
				holder.text(R.id.bl_item_name, "名称 : " +
						(TextUtils.isEmpty(model.blDevice.getName()) ? "未知" : model.blDevice.getName().trim()) +
						(model.canConnect ? "  可连接" : "  不在范围"));
				holder.text(R.id.bl_item_type, "类型 : " + getDeviceType(model.blDevice.getType()) +
						(model.isPaired ? " 以前连接过" : " 新设备"));
				holder.text(R.id.bl_item_address, "地址 : " + model.blDevice.getAddress());
			}
		};
		rvList.setAdapter(adapter);
		adapter.setOnItemClickListener((parent, view, position, id) -> {
			// The bounds check guards against click positions that no longer match the adapter,
			// for example after a refresh replaced the list.
			if (position >= 0 && position < adapter.getCount()) {
				AbsBlueToothControl.Device device = adapter.get(position);
				if (!device.canConnect) {
					Toast.makeText(mContext, "该设备不在范围内", Toast.LENGTH_SHORT).show();
					return;
				}
				// Scanning stops before connecting. The panel switch is posted to the main thread
				// while connect runs on networkIO; the outcome comes back through
				// bluetoothConnect.
				mBluetoothControl.stopScan(mContext);
				AppExecutors.getInstance().mainThread().post(() -> {
					//切换至 loading member
					showMember(MemberView.LOADING);
					startLoad("正在连接" + (TextUtils.isEmpty(device.blDevice.getName()) ? "" : device.blDevice.getName().trim()),
							"1 请确保手机蓝牙已打开\n" +
									"2 请确保方控电量充足\n" +
									"3 请确保是官方渠道购买的蓝牙方控");
				});
				AppExecutors.getInstance().networkIO().execute(() -> {
					//开始连接
					mBluetoothControl.connect(mContext, device.blDevice);
				});
			}
		});
		//购买设备
		findViewById(R.id.tv_device_setting_device_list_purchase).setOnClickListener(v -> {

		});
		if (!adapter.isEmpty()) {
			//显示蓝牙设备列表
			stopLoad(null);
			showMember(MemberView.DEVICE_LIST);
		}
	}

	/** 开始搜索 10s 超时 */
	private void startScan() {
		// The stop is scheduled SCAN_TIME (10 s) after this call and is queued before the scan
		// starts.
		mHandler.postDelayed(() -> mBluetoothControl.stopScan(mContext), SCAN_TIME);
		mBluetoothControl.startScan(mContext);
	}

	/** 回调 是否已连接且被官方授权 */
	private final AbsBlueToothControl.CheckListener checkListener;
	//--------------- bluetooth connected view 操作 -----------------
	//展示已连接的蓝牙设备
	private ViewStub connectedStub;
	private boolean mConnectedInflated = false;
	private TextView aKey;
	private TextView bKey;
	private TextView xKey;
	private TextView yKey;
	private TextView a1;
	private TextView b1;
	private TextView x1;
	private TextView y1;
	private TextView a2;
	private TextView b2;
	private TextView x2;
	private TextView y2;

	//关于当前连接的方控信息
	private void initConnected() {
		// Row one shows each button's live-channel action and row two its chat-channel action. All
		// eight views share clickListener, which tells them apart by view id.
		if (mConnectedInflated)
			return;
		connectedStub = findViewById(R.id.layout_bl_setting_connected);
		connectedStub.setOnInflateListener((stub, inflated) -> mConnectedInflated = true);
		connectedStub.inflate();
		//4个按键
		aKey = findViewById(R.id.tv_bl_setting_key_a);
		bKey = findViewById(R.id.tv_bl_setting_key_b);
		xKey = findViewById(R.id.tv_bl_setting_key_x);
		yKey = findViewById(R.id.tv_bl_setting_key_y);
		//4个配置
		a1 = findViewById(R.id.tv_bl_setting_act_a_first);
		b1 = findViewById(R.id.tv_bl_setting_act_b_first);
		x1 = findViewById(R.id.tv_bl_setting_act_x_first);
		y1 = findViewById(R.id.tv_bl_setting_act_y_first);

		a2 = findViewById(R.id.tv_bl_setting_act_a_second);
		b2 = findViewById(R.id.tv_bl_setting_act_b_second);
		x2 = findViewById(R.id.tv_bl_setting_act_x_second);
		y2 = findViewById(R.id.tv_bl_setting_act_y_second);

		a1.setText(JMDeviceFunc.ButtonEnum.BTN_A.getLiveActionDesc());
		b1.setText(JMDeviceFunc.ButtonEnum.BTN_B.getLiveActionDesc());
		x1.setText(JMDeviceFunc.ButtonEnum.BTN_X.getLiveActionDesc());
		y1.setText(JMDeviceFunc.ButtonEnum.BTN_Y.getLiveActionDesc());

		a2.setText(JMDeviceFunc.ButtonEnum.BTN_A.getChatActionDesc());
		b2.setText(JMDeviceFunc.ButtonEnum.BTN_B.getChatActionDesc());
		x2.setText(JMDeviceFunc.ButtonEnum.BTN_X.getChatActionDesc());
		y2.setText(JMDeviceFunc.ButtonEnum.BTN_Y.getChatActionDesc());

		a1.setOnClickListener(clickListener);
		b1.setOnClickListener(clickListener);
		x1.setOnClickListener(clickListener);
		y1.setOnClickListener(clickListener);

		a2.setOnClickListener(clickListener);
		b2.setOnClickListener(clickListener);
		x2.setOnClickListener(clickListener);
		y2.setOnClickListener(clickListener);
	}

	/**
	 * Every key goes to handleKeyDown and is reported as handled; super is not called, so the
	 * dialog's default key handling is bypassed.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		handleKeyDown(keyCode);
		return true;
	}

	//----------- handle key ------------
	private AnimationDrawable currAnim;
	private TextView currAnimView;

	public void handleKeyDown(int keyCode) {
		// Key presses matter only on the connected panel.
		if (!isInConnectedMember())
			return;
		//停止上一个动画
		if (currAnim != null && currAnim.isRunning()) {
			currAnim.stop();
			currAnim = null;
		}
		// Giving the previous key a fresh blt_anim_button drawable resets it to its first frame,
		// so the next press animates from the start.
		if (currAnimView != null) {
			currAnimView.setBackground(ResourcesCompat.getDrawable(mContext.getResources(),
					R.drawable.blt_anim_button, null));
			currAnimView = null;
		}
		Runnable stopRunnable = () -> {
			//动画停止
			if (currAnim != null && currAnim.isRunning()) {
				currAnim.stop();
				currAnim = null;
			}
		};

		// Each key view's background must be an AnimationDrawable for these casts to succeed; key
		// codes that match no button leave the key views untouched.
		if (keyCode == JMDeviceFunc.ButtonEnum.BTN_A.getKeyCode()) {
			currAnim = (AnimationDrawable) aKey.getBackground();
			currAnimView = aKey;
		} else if (keyCode == JMDeviceFunc.ButtonEnum.BTN_B.getKeyCode()) {
			currAnim = (AnimationDrawable) bKey.getBackground();
			currAnimView = bKey;
		} else if (keyCode == JMDeviceFunc.ButtonEnum.BTN_X.getKeyCode()) {
			currAnim = (AnimationDrawable) xKey.getBackground();
			currAnimView = xKey;
		} else if (keyCode == JMDeviceFunc.ButtonEnum.BTN_Y.getKeyCode()) {
			currAnim = (AnimationDrawable) yKey.getBackground();
			currAnimView = yKey;
		}
		// The animation plays for 2000 ms before stopRunnable, posted through mHandler, stops it.
		if (currAnim != null) {
			//2秒 后停动画
			mHandler.postDelayed(stopRunnable, 2000);
			//启动动画
			if (!currAnim.isRunning())
				currAnim.start();
		}
	}

	//--------------- device action config select view 操作 -----------------
	//展示方控可选功能列表
	private ViewStub actionSelectorStub;
	private TextView actionSelectorTitle;
	private BaseRecyclerAdapter<JMDeviceFunc.ActionEnum> selectorAdapter;
	private boolean mActionSelectorInflated = false;
	/** true 配置语聊频道的按键功能，false 配置陪伴频道的按键功能 */
	private boolean isCurrConfigChat = true;
	/** 当前正在被配置的按钮 */
	private JMDeviceFunc.ButtonEnum currConfigBtn;
	/** 当前正在被配置的view */
	private TextView currConfigTv;

	/**
	 * First-row views configure the live channel (isCurrConfigChat false) and second-row views the
	 * chat channel (true). currChatMode copies the flag only to build the title.
	 */
	private final View.OnClickListener clickListener = view -> {
		boolean currChatMode;
		int id = view.getId();
		if (id == R.id.tv_bl_setting_act_a_first) {
			currConfigTv = a1;
			currConfigBtn = JMDeviceFunc.ButtonEnum.BTN_A;
			isCurrConfigChat = currChatMode = false;
		} else if (id == R.id.tv_bl_setting_act_b_first) {
			currConfigTv = b1;
			currConfigBtn = JMDeviceFunc.ButtonEnum.BTN_B;
			isCurrConfigChat = currChatMode = false;
		} else if (id == R.id.tv_bl_setting_act_x_first) {
			currConfigTv = x1;
			currConfigBtn = JMDeviceFunc.ButtonEnum.BTN_X;
			isCurrConfigChat = currChatMode = false;
		} else if (id == R.id.tv_bl_setting_act_y_first) {
			currConfigTv = y1;
			currConfigBtn = JMDeviceFunc.ButtonEnum.BTN_Y;
			isCurrConfigChat = currChatMode = false;
		} else {
			isCurrConfigChat = currChatMode = true;
			if (id == R.id.tv_bl_setting_act_a_second) {
				currConfigTv = a2;
				currConfigBtn = JMDeviceFunc.ButtonEnum.BTN_A;
			} else if (id == R.id.tv_bl_setting_act_b_second) {
				currConfigTv = b2;
				currConfigBtn = JMDeviceFunc.ButtonEnum.BTN_B;
			} else if (id == R.id.tv_bl_setting_act_x_second) {
				currConfigTv = x2;
				currConfigBtn = JMDeviceFunc.ButtonEnum.BTN_X;
			} else if (id == R.id.tv_bl_setting_act_y_second) {
				currConfigTv = y2;
				currConfigBtn = JMDeviceFunc.ButtonEnum.BTN_Y;
			}
		}

		if (currConfigTv != null) {
			initActionSelector();
			changeSelectorTitle("设置" + (currChatMode ? "语聊频道" : "陪伴频道") + currConfigBtn.getName() + "键的功能");
			// isCurrConfigChat must be set before this call, because showMember(ACTION_SELECTOR)
			// reloads the selector list with JMDeviceFunc.getList(isCurrConfigChat).
			showMember(MemberView.ACTION_SELECTOR);
		}
	};

	private void initActionSelector() {
		if (mActionSelectorInflated)
			return;
		actionSelectorStub = findViewById(R.id.layout_bl_setting_device_action_selector);
		actionSelectorStub.setOnInflateListener((stub, inflated) -> mActionSelectorInflated = true);
		actionSelectorStub.inflate();
		actionSelectorTitle = findViewById(R.id.tv_bl_setting_act_list_selector_title);
		findViewById(R.id.tv_bl_setting_act_list_selector_back).setOnClickListener(view -> {
			showMember(MemberView.CONNECTED);
		});
		RecyclerView rv = findViewById(R.id.rv_bl_setting_act_list_selector);
		rv.setLayoutManager(new LinearLayoutManager(mContext));
		selectorAdapter = new BaseRecyclerAdapter<JMDeviceFunc.ActionEnum>(R.layout.layout_bluetooth_item_action_selector) {
			@Override
			protected void onBindViewHolder(SmartViewHolder holder, JMDeviceFunc.ActionEnum model, int position) {
				holder.text(R.id.tv_bl_setting_act_selector_item, model.getDesc());
			}
		};
		// Returns to the connected panel, applies the action to the chosen channel and always
		// updates the label. Only when the setter returns true is the full config map from
		// getConfig saved off the main thread: as JSON in PersistenceProfile under the control's
		// currAddress, and through NetWrapper.
		selectorAdapter.setOnItemClickListener((parent, view, position, id) -> {
			JMDeviceFunc.ActionEnum ae = selectorAdapter.get(position);
			showMember(MemberView.CONNECTED);
			boolean result;
			if (isCurrConfigChat)
				result = currConfigBtn.setChatAction(ae);
			else
				result = currConfigBtn.setLiveAction(ae);
			if (currConfigTv != null)
				currConfigTv.setText(ae.getDesc());
			if (result)
				//保存
				AppExecutors.getInstance().networkIO().execute(() -> {
					Map<String, String> current = JMDeviceFunc.getConfig();
					PersistenceProfile.getInstance().saveBltSetting(mBluetoothControl.currAddress, GsonUtils.gsonString(current));
					NetWrapper.saveFkSetting(mBluetoothControl.currAddress, current);
				});
		});
		rv.setAdapter(selectorAdapter);
	}

	private void changeSelectorTitle(String title) {
		// Empty titles are ignored. actionSelectorTitle exists here because clickListener calls
		// initActionSelector before this method.
		if (!TextUtils.isEmpty(title))
			actionSelectorTitle.setText(title);
	}

	//--------------- current member manage --------------
	// 当前展示的是哪个 member
	private MemberView curr = MemberView.LOADING;

	private boolean isInLoadingMember() {
		return curr == MemberView.LOADING;
	}

	private boolean isInNoDeviceMember() {
		return curr == MemberView.NO_DEVICE;
	}

	private boolean isInDeviceListMember() {
		return curr == MemberView.DEVICE_LIST;
	}

	private boolean isInConnectedMember() {
		return curr == MemberView.CONNECTED;
	}

	private boolean isInActionSelector() {
		return curr == MemberView.ACTION_SELECTOR;
	}

	/** 切换为目标成员 View */
	private void showMember(MemberView target) {
		// Each case hides the other four stubs and shows the target. setVisibility on an inflated
		// ViewStub is forwarded to its inflated layout, and stubs still null because their panel
		// was never built are skipped. curr changes only here.
		switch (target) {
			//搜索
			case LOADING:
				changeTitle("方控查找");
				if (connectedStub != null)
					connectedStub.setVisibility(View.GONE);
				if (noDeviceStub != null)
					noDeviceStub.setVisibility(View.GONE);
				if (deviceListStub != null)
					deviceListStub.setVisibility(View.GONE);
				if (actionSelectorStub != null)
					actionSelectorStub.setVisibility(View.GONE);
				if (loadingStub != null)
					loadingStub.setVisibility(View.VISIBLE);
				curr = MemberView.LOADING;
				break;
			//无设备
			case NO_DEVICE:
				changeTitle("添加新的方控");
				if (connectedStub != null)
					connectedStub.setVisibility(View.GONE);
				if (deviceListStub != null)
					deviceListStub.setVisibility(View.GONE);
				if (loadingStub != null)
					loadingStub.setVisibility(View.GONE);
				if (actionSelectorStub != null)
					actionSelectorStub.setVisibility(View.GONE);
				if (noDeviceStub != null)
					noDeviceStub.setVisibility(View.VISIBLE);
				curr = MemberView.NO_DEVICE;
				break;
			//设备列表
			case DEVICE_LIST:
				changeTitle("方控列表");
				if (connectedStub != null)
					connectedStub.setVisibility(View.GONE);
				if (loadingStub != null)
					loadingStub.setVisibility(View.GONE);
				if (noDeviceStub != null)
					noDeviceStub.setVisibility(View.GONE);
				if (actionSelectorStub != null)
					actionSelectorStub.setVisibility(View.GONE);
				if (deviceListStub != null)
					deviceListStub.setVisibility(View.VISIBLE);
				curr = MemberView.DEVICE_LIST;
				break;
			//已连接设备
			case CONNECTED:
				changeTitle("方控设置");
				if (noDeviceStub != null)
					noDeviceStub.setVisibility(View.GONE);
				if (loadingStub != null)
					loadingStub.setVisibility(View.GONE);
				if (deviceListStub != null)
					deviceListStub.setVisibility(View.GONE);
				if (actionSelectorStub != null)
					actionSelectorStub.setVisibility(View.GONE);
				if (connectedStub != null)
					connectedStub.setVisibility(View.VISIBLE);
				curr = MemberView.CONNECTED;
				break;
			//按键设置选择菜单
			case ACTION_SELECTOR:
				changeTitle("方控设置");
				if (noDeviceStub != null)
					noDeviceStub.setVisibility(View.GONE);
				if (loadingStub != null)
					loadingStub.setVisibility(View.GONE);
				if (deviceListStub != null)
					deviceListStub.setVisibility(View.GONE);
				if (connectedStub != null)
					connectedStub.setVisibility(View.GONE);
				if (actionSelectorStub != null) {
					actionSelectorStub.setVisibility(View.VISIBLE);
					if (selectorAdapter != null)
						selectorAdapter.refresh(JMDeviceFunc.getList(isCurrConfigChat));
				}
				curr = MemberView.ACTION_SELECTOR;
				break;
		}
	}

	/**
	 * Panels of the dialog; exactly one is visible at a time, and its value is held in curr.
	 */
	private enum MemberView {
		/** 加载中 */
		LOADING,
		/** 没有设备 */
		NO_DEVICE,
		/** 可连接设备列表 */
		DEVICE_LIST,
		/** 已连接 且被官方授权的设备 */
		CONNECTED,
		/** 设备按键可选的功能 */
		ACTION_SELECTOR
	}

	/**
	 * Maps BluetoothDevice type constants to display labels; DEVICE_TYPE_UNKNOWN and any unlisted
	 * value share the same label.
	 */
	private String getDeviceType(int type) {
		switch (type) {
			case BluetoothDevice.DEVICE_TYPE_CLASSIC:
				//常规
				return "普通";
			case BluetoothDevice.DEVICE_TYPE_LE:
				//低功耗
				return "低功耗";
			case BluetoothDevice.DEVICE_TYPE_DUAL:
				//普通+低功耗
				return "普通或低功耗";
			case BluetoothDevice.DEVICE_TYPE_UNKNOWN:
			default:
				return "未知";
		}
	}

	@Override
	protected void initData() {

	}

	@Override
	protected void initEvent() {

	}
}
