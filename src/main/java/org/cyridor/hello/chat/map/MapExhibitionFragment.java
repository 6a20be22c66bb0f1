/*
 * Runs a map screen on the Baidu map SDK that draws markers for online users, SOS alerts, nearby
 * shops, road events and severe-weather alerts, and can plan a driving route between two points. A
 * presenter drives the user and SOS markers through the ExhibitionContract.View methods. A
 * self-rescheduling task on a private worker thread polls the server for road events, shops and
 * weather inside the visible area. The location listener keeps the map centred on the device. All
 * marker kinds except weather share markerMap, keyed by account, event or shop id. The flags
 * mChanggeTag, isZoomMove and temporarilyLocUser decide when code may move or zoom the map.
 * onCreateView must run before onResume, because onResume posts to the worker handler that
 * onCreateView creates.
 */
package org.cyridor.hello.chat.map;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.HandlerThread;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.SDKInitializer;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BaiduMapOptions;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.InfoWindow;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.route.BikingRouteResult;
import com.baidu.mapapi.search.route.DrivingRoutePlanOption;
import com.baidu.mapapi.search.route.DrivingRouteResult;
import com.baidu.mapapi.search.route.IndoorRouteResult;
import com.baidu.mapapi.search.route.IntegralRouteResult;
import com.baidu.mapapi.search.route.MassTransitRouteResult;
import com.baidu.mapapi.search.route.OnGetRoutePlanResultListener;
import com.baidu.mapapi.search.route.PlanNode;
import com.baidu.mapapi.search.route.RoutePlanSearch;
import com.baidu.mapapi.search.route.TransitRouteResult;
import com.baidu.mapapi.search.route.WalkingRouteResult;
import com.baidu.mapapi.utils.CoordinateConverter;
import com.cyridor.library.StringUtils;
import com.cyridor.library.gps.GpsUtils;
import com.cyridor.library.image.ImageLoaderUtils;
import com.cyridor.library.log.JMLog;
import com.cyridor.library.yun.PersistenceProfile;
import com.cyridor.library.yun.channel.ChannelManager;
import com.cyridor.library.yun.channel.OnlineUser;
import com.cyridor.library.yun.channel.QNManager;
import com.cyridor.library.yun.gps.TracingGpsInfo;
import com.cyridor.library.yun.gps.TracingRoute;
import com.cyridor.library.yun.net.data.ListRoadEventBroadcast;
import com.cyridor.library.yun.net.data.ListRoadEventBroadcastBody;
import com.cyridor.library.yun.net.data.RoadEventBroadcast;
import com.cyridor.library.yun.net.http.request.NetWrapper;
import com.cyridor.library.yun.net.socket.data.chat.BaseInfo;
import com.cyridor.library.yun.net.socket.data.chat.PokeInfo;
import com.cyridor.library.yun.net.socket.data.chat.SosInfo;

import java.io.IOException;
import java.io.InputStream;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

import org.cyridor.commonlibrary.aty.BaseSupportFragment;
import org.cyridor.commonlibrary.json.GsonUtils;
import org.cyridor.commonlibrary.json.JsonUtils;
import org.cyridor.commonlibrary.pool.AppExecutors;
import org.cyridor.hello.MtApplication;
import org.cyridor.hello.R;
import org.cyridor.hello.chat.map.overlayutil.DrivingRouteOverlay;
import org.cyridor.hello.chat.model.NewShopInfoList;
import org.cyridor.hello.chat.msgadapter.ParameterUtil;
import org.cyridor.hello.chat.popupwindw.ShopInfoDialogFragment;
import org.cyridor.hello.live.EventBroadcastDetailFragment;
import org.cyridor.hello.liveV2.model.SevereWeatherListResp;
import org.cyridor.hello.modle.GlobalSettingResp;
import org.cyridor.hello.util.BarUtils;
import org.cyridor.hello.util.StateData;
import org.cyridor.hello.util.ToastUtils;
import org.cyridor.hello.util.Utils;
import org.cyridor.hello.util.ViewHelper;
import org.cyridor.hello.util.VoiceManager;
import org.cyridor.hello.view.customview.ImageTextLayoutForMap;
import org.cyridor.hello.view.customview.ImageTextView;
import org.cyridor.hello.view.customview.SosLayoutForMap;

public class MapExhibitionFragment extends BaseSupportFragment
        implements View.OnClickListener, ExhibitionContract.View {
    /**
     * Bundle key under which a weather marker carries its alert title. The marker click listener
     * reads it back to build the alert dialog.
     */
    private static final String SEVERE_WEATHER_TITLE = "severe_weather_title";
    /**
     * Bundle key for the weather alert's description, read together with SEVERE_WEATHER_TITLE. The
     * dialog appears only when both values are non-empty.
     */
    private static final String SEVERE_WEATHER_MSG = "severe_weather_msg";
    /**
     * Minimum gap in milliseconds between two rounds of server requests in detectSelfRunnable. The
     * runnable ticks every 2 s, so a 10 000 ms gap means a round runs on roughly one tick in five.
     */
    private static final long EVENT_REQUEST_GAP = 10000L;
    private MapView mMapView;
    private BaiduMap mBaiduMap;
    public boolean showSevereWeather;
    private ViewGroup rootView;
    private final int IMAGE_VIEW_WIDTH = 32;
    /**
     * Used as a bundle key, not a type value. Under this key each marker stores "" for users,
     * "event", "SHOP" or "SOS", and the click listener switches on that value.
     */
    private static final String ACCOUNT_ID_TYPE = "SOS";
    private static final String KF_CHANNEL = "kf_channel";

    /**
     * Bundle key holding the id a marker is filed under in markerMap: the account id for users and
     * SOS, or the event or shop id as a string.
     */
    private static final String ACCOUNT_ID = "account_id";
    /**
     * Bundle key whose value depends on the marker kind. User markers store the OnlineUser
     * parcelable so they can be redrawn. Shop markers store the shop id for the shopMap lookup.
     */
    private static final String USER_INFO = "user_info";

    public static final String BLACK_MODE = "black";
    public static final String WHITE_MODE = "wihte";
    /**
     * Every user, SOS, event and shop marker currently drawn, keyed by the id in its ACCOUNT_ID
     * extra. Weather markers live in weatherMarks instead. The map is written from the worker
     * thread, executor threads and the main thread, hence the synchronized wrapper.
     */
    private final Map<String, Marker> markerMap = Collections.synchronizedMap(new HashMap<>());

    /**
     * The marker a user click removed and replaced with a red one. changMarker reads its extra
     * bundle to redraw that user in white, then clears this field.
     */
    private Marker selectedMarker;

    /**
     * Created or reused by initLocationClient on every resume and stopped on pause. onDestroyView
     * drops it.
     */
    public LocationClient mLocationClient;
    /**
     * Registered with the location client in onResume and unregistered in onPause.
     */
    public MyLocationListener myListener = new MyLocationListener();
    /**
     * Supplies zoom levels for add, update and remove by id. replace swaps in a fresh instance, so
     * any state it keeps starts over after a full redraw.
     */
    private MapUtils mapUtils = new MapUtils();
    /**
     * Last address string from the location callback. It stays empty until the first fix arrives.
     */
    private String addrStr = "";

    private ExhibitionContract.Presenter presenter;

    /**
     * Bound to the looper of the thread that constructs the fragment. It runs the poke hold timer,
     * and onPause clears its queue.
     */
    private final Handler handler = new Handler();
    /**
     * Shops are requested again only after the top-left query corner moves this many degrees in
     * latitude or longitude.
     */
    private final double GET_SHOP_XY_DIFF = 0.02;
    /**
     * Below this map zoom, the detect tick skips the shop and weather requests and only loads road
     * events.
     */
    private final double GET_SHOP_ZOOM_LEVEL = 11;
    /**
     * Top-left corner of the last shop query; 0 means none yet. replace and the shop dialog reset
     * lastShopLat to force a new query.
     */
    private double lastShopLat = 0;
    private double lastShopLng = 0;
    /**
     * Restarted on every map touch. When it finishes after 60 s it sets mChanggeTag again, which
     * lets code move and zoom the map once more.
     */
    CountDownTimer countDownTimer;
    /**
     * Zoom level last set by code. The touch listener compares it with the rounded live zoom to
     * tell whether the user zoomed by hand.
     */
    private int currentZoom;
    private LatLng lastCenter;
    /**
     * Latest device position from the location listener, already in BD09ll because the client is
     * set to that type. It is null until the first fix, and shop queries return early while it is
     * null.
     */
    private LatLng latLng;
    /**
     * True while code may recenter and auto-zoom the map. A touch clears it for 60 s. restoreMove
     * and poke set it again.
     */
    boolean mChanggeTag = true;
    /**
     * Gates every automatic zoom. It is cleared when the user changes zoom and by getInt for long
     * zoom strings. Nothing in this file sets it back to true, so once cleared it stays cleared
     * for the life of the fragment.
     */
    private boolean isZoomMove = true;
    /**
     * Mirrors whether the traffic layer is on. roadCondition toggles it.
     */
    private boolean isRoadCondition = false;
    /**
     * Worker thread named "detectSelf". It carries detectSelfRunnable and restoreRunnable, so the
     * blocking network calls stay off the main thread.
     */
    private HandlerThread handlerThread;
    /**
     * Handler on the worker looper. onCreateView creates it lazily; onDestroyView clears it and
     * sets it to null, so callers outside the view's lifetime must check it for null.
     */
    private Handler workHandler;
    /**
     * Reused screen point for projection lookups. The detect tick overwrites it twice per round,
     * first for the top-left corner and then for the bottom-right one.
     */
    private final Point mPoint = new Point();
    /**
     * Polling loop on the worker thread. Each run reposts itself 2 s later, then, at most once per
     * EVENT_REQUEST_GAP, loads the next page of road events, the shops inside the padded screen
     * rectangle and, for the anchor instance, severe weather.
     */
    private final Runnable detectSelfRunnable = new Runnable() {
        @Override
        public void run() {
            // While the map is missing or moveTo is following a user, the loop only keeps itself
            // alive. restoreMove clears temporarilyLocUser to resume the requests.
            if (null == mBaiduMap || temporarilyLocUser.get()) {
                workHandler.postDelayed(this, 2000);
                return;
            }
            // The repost comes before the request work, so the early returns below end only this
            // round and not the loop.
            workHandler.postDelayed(this, 2000);

            // The shop and weather requests also sit inside this gate, so they run at most once
            // per 10 s as well. replace and roundPlanRoadLine set lastTimestamp to 0, which makes
            // the next tick request at once.
            if (System.currentTimeMillis() - lastTimestamp >= EVENT_REQUEST_GAP) {
                lastTimestamp = System.currentTimeMillis();
                ListRoadEventBroadcastBody body = new ListRoadEventBroadcastBody();
                // Pages by how many events are already shown. With 10 events in eventList, the
                // request asks for up to 10 more starting at offset 10. Events that addEvent skips
                // are not counted here.
                body.offset = eventList.size();
                body.limit = 10;
                JsonUtils.Result result = NetWrapper.listRoadEventBroadcast(body);
                // The server reports success with code "0". Any other code only logs, and the
                // round continues to the shop request.
                if ("0".equals(result.code)) {
                    ListRoadEventBroadcast broadcast = GsonUtils.gsonToBean(result.msg, ListRoadEventBroadcast.class);
                    if (broadcast.count > 0) {
                        addEvent(broadcast.list);
                    }
                } else {
                    JMLog.i("no event data");
                }
                // Returning here also skips the weather load, because it sits further down in the
                // same block.
                if (mBaiduMap.getMapStatus().zoom < GET_SHOP_ZOOM_LEVEL) {
                    return;
                }
                if (mBaiduMap.getProjection() == null) {
                    return;
                }
                // The corner lies 50 px beyond the top-left of the screen, so the query rectangle
                // reaches a little past every visible edge.
                mPoint.x = -50;
                mPoint.y = -50;
                LatLng leftTop = Optional.ofNullable(mBaiduMap.getProjection())
                        .map(projection -> projection.fromScreenLocation(mPoint))
                        .orElse(null);
                if (leftTop == null) {
                    return;
                }
                // Screen size, not map view size, fixes the bottom-right corner, again padded by
                // 50 px.
                mPoint.x = ParameterUtil.screenWidth(activity) + 50;
                mPoint.y = ParameterUtil.screenHeight(activity) + 50;
                LatLng rightBottom = Optional.ofNullable(mBaiduMap.getProjection())
                        .map(projection -> projection.fromScreenLocation(mPoint))
                        .orElse(null);
                if (rightBottom == null) {
                    return;
                }

                // Shops are requested once the top-left corner's latitude differs from lastShopLat, or
                // its longitude from lastShopLng, by at least GET_SHOP_XY_DIFF (0.02 degrees). Resetting
                // lastShopLat to 0.0 makes the next tick request again, as long as the corner latitude
                // does not lie within 0.02 of zero.
                if (Math.abs(lastShopLat - leftTop.latitude) < GET_SHOP_XY_DIFF &&
                        Math.abs(lastShopLng - leftTop.longitude) < GET_SHOP_XY_DIFF) {
                    return;
                }

                // The corner is saved before the location check and before the request. A round
                // that returns early or fails still blocks new shop queries until the view moves
                // 0.02 degrees.
                lastShopLat = leftTop.latitude;
                lastShopLng = leftTop.longitude;

                // Local copy, because the location listener may replace latLng from another thread
                // during the round.
                LatLng location = latLng;

                if (location == null) {
                    return;
                }

                // Sends the device position together with the two corners. The reply is parsed
                // into NewShopInfoList on this worker thread.
                JsonUtils.Result shopListResult = NetWrapper.getShopList(location, leftTop, rightBottom);
                if ("0".equals(shopListResult.code)) {
                    NewShopInfoList newShopInfoList = GsonUtils.gsonToBean(shopListResult.msg, NewShopInfoList.class);
                    if (newShopInfoList.list.isEmpty()) {
                        return;
                    }
                    for (NewShopInfoList.ShopInfo shopInfo : newShopInfoList.list) {
                        // Shops that already have a marker are skipped. shopMap keeps the first
                        // info seen for each id, and the shop click reads it from there.
                        if (markerMap.containsKey(shopInfo.id)) {
                            continue;
                        }
                        shopMap.putIfAbsent(shopInfo.id, shopInfo);
                        addShop(shopInfo, false);
                    }
                }
                // Only a fragment built by newAnchorInstance carries isAnchor, so only that one
                // loads weather for the same rectangle.
                Bundle extra = getArguments();
                if (extra != null) {
                    if (extra.getBoolean("isAnchor", false)) {
                        loadSevereWeather(leftTop, rightBottom);
                    }
                }
            }
        }
    };

    /**
     * Time of the last request round, in epoch milliseconds. 0 forces the next tick to request.
     */
    private long lastTimestamp;

    /**
     * Plain instance without arguments: it never loads severe weather and leaves showSevereWeather
     * false.
     */
    public static MapExhibitionFragment newInstance() {
        return new MapExhibitionFragment();
    }

    /**
     * Anchor instance. isAnchor in the arguments enables the weather request, and
     * showSevereWeather makes showOrHideServerWeather draw the result.
     */
    public static MapExhibitionFragment newAnchorInstance() {
        MapExhibitionFragment fragment = new MapExhibitionFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean("isAnchor", true);
        fragment.setArguments(bundle);
        fragment.showSevereWeather = true;
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The context is cast to Activity, so the fragment must be attached to an Activity.
        ViewHelper.setScale(((Activity) context));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Privacy consent is granted here, before initLocationClient creates the LocationClient in
        // onResume.
        LocationClient.setAgreePrivacy(true);
        BarUtils.setNavBarLightMode(activity, true);
        // The thread and handler are only created when missing. onDestroyView nulls both, so a
        // recreated view gets a fresh worker.
        if (handlerThread == null) {
            handlerThread = new HandlerThread("detectSelf");
            handlerThread.start();
        }
        if (workHandler == null) {
            workHandler = new Handler(handlerThread.getLooper());
        }
        View view = inflater.inflate(R.layout.fragment_map, container, false);
        FrameLayout map = view.findViewById(R.id.map_chat);
        // The MapView is built in code and fills the layout's map_chat frame.
        mMapView = new MapView(getActivity(), new BaiduMapOptions());
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        map.addView(mMapView, params);
        mBaiduMap = mMapView.getMap();
        mBaiduMap.getUiSettings().setRotateGesturesEnabled(false);
        // Starts at the position StateData last stored, at zoom 14. The location listener keeps
        // StateData current, so a reopened screen begins where the device last was.
        LatLng ll = new LatLng(StateData.getLatitude(), StateData.getLongitude());
        MapStatusUpdate update = MapStatusUpdateFactory.newMapStatus(new MapStatus.Builder().target(ll).zoom(14f).build());
        mBaiduMap.setMapStatus(update);
        mBaiduMap.setOnMapLoadedCallback(new BaiduMap.OnMapLoadedCallback() {
            @Override
            public void onMapLoaded() {
                MapView.setMapCustomEnable(false);
            }
        });
        mMapView.showScaleControl(false);
        mMapView.showZoomControls(false);
        mBaiduMap.setMyLocationEnabled(true);

        // Every touch hands control to the user. mChanggeTag is cleared, isZoomMove is cleared
        // when the rounded zoom differs from currentZoom, and a fresh 60 s timer is started.
        // Example: code set zoom 16, the user pinches to 17.4, getInt returns 17 and isZoomMove
        // becomes false.
        mBaiduMap.setOnMapTouchListener(new BaiduMap.OnMapTouchListener() {
            @Override
            public void onTouch(MotionEvent motionEvent) {
                MapStatus mapStatus = mBaiduMap.getMapStatus();
                if (mapStatus == null) return;
                double currentZoomBaidu = mapStatus.zoom;
                mChanggeTag = false;
                if (currentZoom != getInt(currentZoomBaidu)) {
                    isZoomMove = false;
                }

                // Cancelling the old timer means the 60 s always count from the latest touch.
                if (countDownTimer != null) {
                    countDownTimer.cancel();
                }
                countDownTimer = new CountDownTimer(60000, 1000) {
                    @Override
                    public void onTick(long timeRemaining) {
                    }

                    @Override
                    public void onFinish() {
                        mChanggeTag = true;
                    }
                };
                countDownTimer.start();
            }
        });

        // One listener serves every marker kind. It decides what to show from the marker's extra
        // bundle.
        mBaiduMap.setOnMarkerClickListener(onMarkerClickListener);
        // The presenter is created only once per fragment and handed to the base class.
        // onDestroyView releases it and sets it to null.
        if (presenter == null) presenter = new ExhibitionP(this);
        initBasePresenter(presenter);
        return view;
    }

    /**
     * Rounds half up through BigDecimal: 16.5 gives 17 and 15.49 gives 15. As a side effect it
     * clears isZoomMove when the value's decimal text is longer than four characters. "16.0" and
     * "10.5" pass, but "10.25" or a float zoom widened to 16.299999237060547 clear it.
     */
    public int getInt(double x) {
        if (String.valueOf(x).length() > 4) {
            isZoomMove = false;
        }
        BigDecimal bd = new BigDecimal(x);
        bd = bd.setScale(0, RoundingMode.HALF_UP);
        // After setScale(0) the decimal string is a plain integer, so parseInt can read it.
        return Integer.parseInt(bd.toString());
    }

    /**
     * Does nothing until a UserInfoListener is set. Markers with an ACCOUNT_ID are dispatched by
     * their stored type; weather markers carry no ACCOUNT_ID and only reach the dialog check. It
     * returns false for every marker.
     */
    BaiduMap.OnMarkerClickListener onMarkerClickListener = new BaiduMap.OnMarkerClickListener() {
        @Override
        public boolean onMarkerClick(Marker marker) {
            if (userInfoListener != null) {
                // The extra bundle is null for overlays that never received one, such as route
                // overlays.
                Bundle extraInfo = marker.getExtraInfo();
                if (extraInfo != null) {
                    String accountId = extraInfo.getString(ACCOUNT_ID);
                    if (!StringUtils.isEmpty(accountId)) {
                        String type = extraInfo.getString(ACCOUNT_ID_TYPE);
                        // Switching on a String throws on null. Every marker that stores
                        // ACCOUNT_ID also stores a type ("", "event", "SHOP" or "SOS"), so this
                        // holds for the markers drawn in this file.
                        switch (type) {
                            case "SHOP":
                                // For shops, USER_INFO holds the shop id for the shopMap lookup.
                                // The route start point comes from TracingRoute and is converted
                                // by Utils.conversionCoordinates before it reaches the dialog.
                                String id = extraInfo.getString(USER_INFO);
                                TracingGpsInfo info = TracingRoute.requestPicLocation();
                                showShopInfo(shopMap.get(id), Utils.conversionCoordinates(info.getLat(), info.getLon()));
                                break;
                            case "event":
                                // Finds the event whose id matches the marker. If the detail
                                // fragment reports cancel as true, removeEvent drops both the list
                                // entry and the marker.
                                eventList.stream()
                                        .filter(event -> accountId.equals(String.valueOf(event.id)))
                                        .findFirst()
                                        .ifPresent(event -> {
                                            new EventBroadcastDetailFragment(event, cancel -> {
                                                if (cancel) {
                                                    removeEvent(event);
                                                }
                                            })
                                                    .show(getChildFragmentManager(), "event_detail");
                                        });
                                break;
                            // User markers store "" as their type and land here. The marker is
                            // redrawn with the red "selected" background, and the removed marker
                            // is kept in selectedMarker so changMarker() can redraw it white. SOS markers
                            // carry no USER_INFO, so they are left on the map as they are.
                            default:
                                if (!"SOS".equals(type)) {
                                    remove(accountId);
                                    selectedMarker = marker;
                                    add((OnlineUser) extraInfo.getParcelable(USER_INFO), true, false);
                                }
                                // SOS markers open the SOS details; every other user marker opens
                                // the user details.
                                if ("SOS".equals(extraInfo.getString(ACCOUNT_ID_TYPE))) {
                                    userInfoListener.showSosInfo(accountId);
                                } else {
                                    userInfoListener.showUserInfo(accountId);
                                }
                                break;
                        }
                    }
                    String title = extraInfo.getString(SEVERE_WEATHER_TITLE);
                    String message = extraInfo.getString(SEVERE_WEATHER_MSG);
                    // Both strings must be non-empty, so a weather alert without a description
                    // opens no dialog.
                    if (!StringUtils.isEmpty(title) && !StringUtils.isEmpty(message)) {
                        AlertDialog weatherDialog = new AlertDialog.Builder(getContext())
                                .setTitle(title)
                                .setMessage(message)
                                .setPositiveButton("确定", (dialog, which) -> {
                                })
                                .setCancelable(true)
                                .create();
                        weatherDialog.show();
                    }
                }
            }
            return false;
        }
    };

    /**
     * Undoes a user click: the red marker is removed and the user stored in the old marker's
     * bundle is added again without selection. add draws on an executor, so the white marker
     * appears later, and remove may also change the zoom.
     */
    public void changMarker() {
        if (selectedMarker != null) {
            Bundle bundle = selectedMarker.getExtraInfo();
            if (bundle != null) {
                String accountId = bundle.getString(ACCOUNT_ID);
                if (!StringUtils.isEmpty(accountId)) {
                    remove(accountId);
                    add((OnlineUser) bundle.getParcelable(USER_INFO), false, false);
                }
            }
            selectedMarker = null;
        }
    }

    /**
     * Implemented by the host to open SOS or user details when a marker is clicked.
     */
    public interface UserInfoListener {
        void showSosInfo(String accountId);

        void showUserInfo(String accountId);
    }

    private UserInfoListener userInfoListener;

    public void setUserInfoListener(UserInfoListener userInfoListener) {
        this.userInfoListener = userInfoListener;
    }

    /**
     * Measures display width: each character in the CJK ideograph range U+4E00–U+9FA5 counts 1,
     * any other counts 0.5, and the sum is rounded up. "张三abc" gives 2 + 1.5 = 3.5, returned as 4.
     * A null value throws, which the callers catch.
     */
    public static double getLength(String value) {
        double valueLength = 0;
        String chinese = "[\u4e00-\u9fa5]";
        for (int i = 0; i < value.length(); i++) {
            String character = value.substring(i, i + 1);
            if (character.matches(chinese)) {
                valueLength += 1;
            } else {
                valueLength += 0.5;
            }
        }
        return Math.ceil(valueLength);
    }

    @Override
    public void add(final OnlineUser user, final boolean selected, boolean moveto) {
        if (user == null) {
            JMLog.e("user add, unknown user info");
            return;
        }
        JMLog.d("user add " + user.accountID);
        // Only positive latitude and longitude count as known, so positions with a negative
        // coordinate are never drawn.
        if (user.lat <= 0 || user.lon <= 0) {
            JMLog.e("user add, unknown location");
            return;
        }
        // A second add for a drawn user updates its position and may move to it, rather than
        // drawing a duplicate.
        if (markerMap.containsKey(user.accountID)) {
            JMLog.d("user add, already added, need update");
            update(user);
            if (moveto) moveTo(user.accountID);
            return;
        }
        // Names up to 7 width units are kept. Longer ones are cut to 12 GBK bytes plus an
        // ellipsis, which is six Chinese characters. A null name throws inside getLength, the
        // exception is swallowed, and this default stays.
        String nickName = "未知人物";
        try {
            if (getLength(user.nickName) <= 7) {
                nickName = user.nickName;
            } else {
                nickName = truncateToGbkLength(user.nickName, 12) + "\u2026";
            }
        } catch (Exception e) {

        }
        // activity comes from the base fragment. Without it no view can be built, so the user is
        // silently skipped.
        if (null == activity) return;
        final ImageTextLayoutForMap iv = new ImageTextLayoutForMap(activity);
        iv.setBackground(ContextCompat.getDrawable(activity, R.drawable.location_white));
        if (selected) {
            iv.setBackground(ContextCompat.getDrawable(activity, R.drawable.location_red));
        }
        String finalNikeName = nickName;
        // The image is fetched synchronously, so the work moves to the network executor.
        // Everything below, including addOverlay, runs on that executor thread.
        AppExecutors.getInstance().networkIO().execute(new Runnable() {
            @Override
            public void run() {
                Bitmap bitmap = null;
                if (!StringUtils.isEmpty(user.headPic)) {
                    FragmentActivity fragmentActivity = getActivity();
                    if (fragmentActivity == null) {
                        JMLog.e("user add, not a chance to load");
                        return;
                    }
                    // The query string asks the image host for a fixed 60×60 resize.
                    bitmap = ImageLoaderUtils.syncDownload(fragmentActivity,
                            user.headPic + "?x-oss-process=image/resize,m_fixed,h_60,w_60");
                }
                if (bitmap != null) {
                    iv.setImageRes(bitmap);
                } else {
                    iv.setImageRes(R.drawable.default_user_icon);
                }
                BitmapDescriptor bitmapDescriptor = BitmapDescriptorFactory.fromView(iv);
                SDKInitializer.getCoordType();
                // Automatic zoom needs mChanggeTag and isZoomMove both set. The level is chosen by
                // mapUtils from this id and the converted position.
                if (user.lat != 0.0 && user.lon != 0.0) {
                    if (mChanggeTag) {
                        int zoomLevel = mapUtils.getZoom(user.accountID,
                                conversionCoordinates(user.lat, user.lon).latitude,
                                conversionCoordinates(user.lat, user.lon).longitude);
                        if (isZoomMove) {
                            mBaiduMap.setMapStatus(MapStatusUpdateFactory
                                    .newMapStatus(new MapStatus.Builder().zoom(zoomLevel).build()));
                            currentZoom = zoomLevel;
                        }
                    }
                }
                MarkerOptions option = new MarkerOptions()
                        .position(conversionCoordinates(user.lat, user.lon))
                        .icon(bitmapDescriptor)
                        .title(finalNikeName)
                        .zIndex(9).draggable(true);

                // Checked again because another add for the same id may have finished while this
                // one was downloading.
                if (markerMap.containsKey(user.accountID)) {
                    JMLog.e("user already added, no further action");
                    return;
                }
                Marker marker = (Marker) mBaiduMap.addOverlay(option);
                Bundle extra = new Bundle();
                extra.putString(ACCOUNT_ID, user.accountID);
                // Users store an empty type, which sends their clicks to the switch's default
                // branch. The parcelable user lets changMarker and the click redraw the marker.
                extra.putString(ACCOUNT_ID_TYPE, "");
                extra.putParcelable(USER_INFO, user);
                marker.setExtraInfo(extra);
                markerMap.put(user.accountID, marker);
                // The move happens only after the marker is in markerMap, because moveTo looks it
                // up there.
                if (moveto) moveTo(user.accountID);
                JMLog.d("user added");
            }
        });
    }

    /**
     * Colour codes from the global settings, filled on first need by addEvent. Events look their
     * tint up here.
     */
    private final List<GlobalSettingResp.ColorCode> colors = new ArrayList<>();
    /**
     * Type codes from the global settings, used to find an event's marker title.
     */
    private final List<GlobalSettingResp.TypeCode> types = new ArrayList<>();

    /**
     * Adds markers for a page of road events, tinted by colour code and titled by type code. The
     * drawing runs on the network executor. Only events that get a marker join eventList, which is
     * the list the detect tick's offset counts.
     */
    public void addEvent(List<RoadEventBroadcast> list) {
        if (list == null || list.isEmpty()) {
            return;
        }
        // The Optional chains tolerate a null at any level of the stored settings. In that case
        // the lists stay empty, and the next call tries again.
        if (colors.isEmpty() || types.isEmpty()) {
            GlobalSettingResp resp = PersistenceProfile.getInstance().getGlobalSettingResp();
            Optional.ofNullable(resp).map(v -> v.RESULT)
                    .map(v -> v.live).map(v -> v.roadEventBroadcast).map(v -> v.types)
                    .ifPresent(types::addAll);
            Optional.ofNullable(resp).map(v -> v.RESULT)
                    .map(v -> v.live).map(v -> v.roadEventBroadcast).map(v -> v.colors)
                    .ifPresent(colors::addAll);
        }
        AppExecutors.getInstance().networkIO().execute(() -> {
            list.forEach(event -> {
                // Events already on the map are skipped, so overlapping pages do not draw
                // duplicates.
                if (markerMap.containsKey(String.valueOf(event.id))) {
                    return;
                }
                // An unknown or missing colour code falls back to white.
                String color = colors.stream()
                        .filter(c -> event.colorCode != null && event.colorCode.equals(c.code))
                        .findFirst()
                        .map(c -> c.value)
                        .orElse("#FFFFFF");
                // An unknown or missing type code gives an empty marker title.
                String title = types.stream()
                        .filter(t -> event.typeCode != null && event.typeCode.equals(t.code))
                        .findFirst()
                        .map(t -> t.name)
                        .orElse("");
                ImageView iv = new ImageView(activity);
                // mutate() gives this marker its own drawable, so tinting it does not recolour the
                // shared icon used by other events.
                Optional<Drawable> drawableOptional = Optional.ofNullable(AppCompatResources.getDrawable(activity, R.drawable.ic_event_icon))
                        .map(Drawable::mutate)
                        .map(dr -> {
                            dr.setTint(Color.parseColor(color));
                            return dr;
                        });
                iv.setImageDrawable(drawableOptional.orElse(null));
                BitmapDescriptor eventDescriptor = BitmapDescriptorFactory.fromView(iv);
                // Events with a zero latitude or longitude get no marker and are not added to
                // eventList.
                if (event.lat != 0 && event.lng != 0) {
                    LatLng eventPosition = conversionCoordinates(event.lat, event.lng);
                    MarkerOptions option = new MarkerOptions()
                            .position(eventPosition)
                            .icon(eventDescriptor)
                            .title(title)
                            .zIndex(9)
                            .draggable(true);
                    Marker marker = (Marker) mBaiduMap.addOverlay(option);
                    Bundle extra = new Bundle();
                    extra.putString(ACCOUNT_ID, String.valueOf(event.id));
                    extra.putString(ACCOUNT_ID_TYPE, "event");
                    marker.setExtraInfo(extra);
                    markerMap.put(String.valueOf(event.id), marker);
                    // The descriptor is released once the overlay has been added.
                    eventDescriptor.recycle();
                    eventList.add(event);
                    JMLog.e("ccc add : " + event.id);
                }
            });
        });
    }

    /**
     * Events currently drawn. It is written on executor threads and read by the click listener and
     * by the detect tick's offset.
     */
    private final List<RoadEventBroadcast> eventList = new CopyOnWriteArrayList<>();

    /**
     * Drops the event from the list and its marker from the map. Removing it lowers the list size,
     * so the next page request starts one earlier.
     */
    private void removeEvent(RoadEventBroadcast event) {
        if (event == null) {
            return;
        }
        JMLog.e("ccc remove : " + event.id);
        eventList.remove(event);
        Marker marker = markerMap.remove(String.valueOf(event.id));
        if (marker != null) {
            marker.remove();
        }
    }

    /**
     * Draws a shop marker with the shop icon and a shortened name. It follows the same thread
     * split as add: the view is built here and filled on the network executor. Unlike add, it does
     * no auto-follow move.
     */
    public void addShop(final NewShopInfoList.ShopInfo shopInfo, final boolean selected) {
        if (shopInfo == null) {
            JMLog.e("unknown shop info");
            return;
        }
        // Fallback name, kept when tspName is null and getLength throws.
        String nickName = "未知";
        try {
            if (getLength(shopInfo.tspName) <= 7) {
                nickName = shopInfo.tspName;
            } else {
                nickName = truncateToGbkLength(shopInfo.tspName, 12) + "\u2026";
            }
        } catch (Exception e) {
        }
        Context context = getContext();
        // Stops when the fragment has no context or is being removed, since the image view needs a
        // context.
        if (context == null || isRemoving()) {
            return;
        }
        ImageTextView iv = new ImageTextView(context);
        String finalNikeName = nickName;
        AppExecutors.getInstance().networkIO().execute(() -> {
            Bitmap bitmap = null;
            if (!StringUtils.isEmpty(shopInfo.iconUrl)) {
                FragmentActivity fragmentActivity = getActivity();
                if (fragmentActivity == null) {
                    JMLog.i("not a chance to load");
                    return;
                }
                // Shop icons are requested at a fixed 33×42 size.
                bitmap = ImageLoaderUtils.syncDownload(fragmentActivity,
                        shopInfo.iconUrl + "?x-oss-process=image/resize,m_fixed,h_42,w_33");
            }
            if (bitmap != null) {
                iv.setImageRes(bitmap);
            } else {
                iv.setImageRes(R.drawable.default_img_failed);
            }
            BitmapDescriptor bitmapDescriptor = BitmapDescriptorFactory.fromView(iv);
            SDKInitializer.getCoordType();
            // The zero check only gates the automatic zoom. A shop at zero coordinates still gets
            // a marker.
            if (shopInfo.location.lat != 0.0 && shopInfo.location.lon != 0.0) {
                if (mChanggeTag) {
                    int zoomLevel = mapUtils.getZoom(String.valueOf(shopInfo.id),
                            conversionCoordinates(shopInfo.location.lat, shopInfo.location.lon).latitude,
                            conversionCoordinates(shopInfo.location.lat, shopInfo.location.lon).longitude);
                    if (isZoomMove) {
                        mBaiduMap.setMapStatus(MapStatusUpdateFactory
                                .newMapStatus(new MapStatus.Builder().zoom(zoomLevel).build()));
                        currentZoom = zoomLevel;
                    }
                }
            }
            MarkerOptions option = new MarkerOptions()
                    .position(conversionCoordinates(shopInfo.location.lat, shopInfo.location.lon))
                    .icon(bitmapDescriptor)
                    .title(finalNikeName)
                    .zIndex(9).draggable(true);

            // Another addShop for the same id may have added its marker during the download.
            if (markerMap.containsKey(String.valueOf(shopInfo.id))) {
                return;
            }
            Marker marker = (Marker) mBaiduMap.addOverlay(option);
            Bundle extra = new Bundle();
            extra.putString(ACCOUNT_ID, String.valueOf(shopInfo.id));
            extra.putString(ACCOUNT_ID_TYPE, "SHOP");
            // The shop id is stored again under USER_INFO, which the click reads to look the shop
            // up in shopMap.
            extra.putString(USER_INFO, shopInfo.id);
            marker.setExtraInfo(extra);
            markerMap.put(String.valueOf(shopInfo.id), marker);
            bitmapDescriptor.recycle();
        });
    }

    /**
     * Shop details by id, filled by the detect tick and read when a shop marker is clicked.
     */
    private final Map<String, NewShopInfoList.ShopInfo> shopMap = Collections.synchronizedMap(new HashMap<>());

    // Drops trailing characters until the GBK byte length fits maxLen
    public static String truncateToGbkLength(String value, int maxLen) throws Exception {
        // Drops one character per call until the GBK bytes fit, so the recursion depth equals the
        // number of characters removed. "一二三四五六七八" is 16 bytes; dropping two characters leaves
        // six, which is 12 bytes, and returns. The getBytes call throws if GBK is unsupported, and
        // the callers catch that.
        byte[] gbkValueBytes = value.getBytes("GBK");
        int gbkValueLen = gbkValueBytes.length;
        if (gbkValueLen > maxLen) {
            value = value.substring(0, value.length() - 1);
            return truncateToGbkLength(value, maxLen);
        } else
            return value;
    }

    /**
     * Converts a GPS (WGS-84) point to the map's coordinates. Server positions for users, events,
     * shops, SOS alerts and weather all go through here. The device fix does not, since it already
     * arrives in BD09ll.
     */
    private LatLng conversionCoordinates(double lat, double lon) {
        CoordinateConverter converter = new CoordinateConverter()
                .from(CoordinateConverter.CoordType.GPS)
                .coord(new LatLng(lat, lon));
        return converter.convert();
    }

    @Override
    public void remove(String uniqueKey) {
        JMLog.d("user remove " + uniqueKey);
        if (markerMap.containsKey(uniqueKey)) {
            int zoomLevel = mapUtils.getZoomForRemove(uniqueKey);
            if (mChanggeTag && isZoomMove) {
                mBaiduMap.setMapStatus(MapStatusUpdateFactory.newMapStatus(new MapStatus.Builder().zoom(zoomLevel).build()));
                currentZoom = zoomLevel;
            }
            Marker marker = markerMap.get(uniqueKey);
            markerMap.remove(uniqueKey);
            marker.remove();
        }
    }

    @Override
    public void update(OnlineUser user) {
        if (user == null) {
            return;
        }
        JMLog.d("user update " + user.accountID);
        if (markerMap.containsKey(user.accountID)) {
            if (user.lat != 0.0 && user.lon != 0.0) {
                if (mChanggeTag) {
                    int zoomLevel = mapUtils.getZoom(user.accountID,
                            conversionCoordinates(user.lat, user.lon).latitude,
                            conversionCoordinates(user.lat, user.lon).longitude);
                    if (isZoomMove) {
                        mBaiduMap.setMapStatus(MapStatusUpdateFactory.newMapStatus(new MapStatus.Builder().zoom(zoomLevel).build()));
                        currentZoom = zoomLevel;
                    }
                }
            }
            Marker marker = markerMap.get(user.accountID);
            marker.setPosition(conversionCoordinates(user.lat, user.lon));
            JMLog.d("user updated");
        } else {
            JMLog.e("user update, can't found, then add it " + user.accountID);
            add(user, false, false);
        }
    }

    @Override
    public void replace(Map<String, OnlineUser> userMap, Map<String, BaseInfo<SosInfo>> sosMap) {
        JMLog.d("user replace " + userMap.size());
        if (mChanggeTag && isZoomMove) {
            mBaiduMap.setMapStatus(MapStatusUpdateFactory.newMapStatus(new MapStatus.Builder().zoom(16).build()));
            currentZoom = 16;
        }
        if (null != mapUtils) {
            mapUtils = null;
        }
        // A fresh MapUtils means zoom choices start from scratch for the new user set.
        mapUtils = new MapUtils();

        // clear() removes every overlay, including shop, event and weather markers and any route.
        // lastShopLat is reset so the next detect tick loads shops again; the road events are paged again
        // from the first at the next tick.
        mBaiduMap.clear();
        markerMap.clear();
        lastShopLat = 0.0;
        eventList.clear();
        lastTimestamp = 0;
        if (userMap == null || userMap.isEmpty()) {
            return;
        }
        for (OnlineUser user : userMap.values()) {
            // A user with an active SOS is drawn as an SOS marker instead of a user marker.
            if (sosMap.containsKey(user.accountID)) {
                newSos(sosMap.get(user.accountID));
            } else {
                add(user, false, false);
            }
        }
    }

    @Override
    public void replaceSos(List<BaseInfo<SosInfo>> sosList) {

    }

    @Override
    public void poke(OnlineUser user, PokeInfo pokeInfo) {
        View v = getLayoutInflater().inflate(R.layout.poke_layout_for_map, null);
        PokeBg pokeBg = v.findViewById(R.id.poke_layout);
        ((TextView) v.findViewById(R.id.nickname)).setText(user.nickName);
        TracingGpsInfo gpsInfo = TracingRoute.requestPicLocation();
        String distance = null;
        // The distance is shown only when both positions are positive. Otherwise the description
        // has no distance prefix.
        if (user.lat > 0 && user.lon > 0 && gpsInfo.getLat() > 0 && gpsInfo.getLon() > 0) {
            distance = GpsUtils.calcDistanceForHuman(user.lat, user.lon, gpsInfo.getLat(), gpsInfo.getLon());
        }
        String desc = "戳了你一下";
        if (!TextUtils.isEmpty(distance)) {
            desc = "在" + distance + "外  " + desc;
        }
        ((TextView) v.findViewById(R.id.poke_desc)).setText(desc);
        ImageView icon = v.findViewById(R.id.icon);
        ImageLoaderUtils.loadImageView(activity, user.headPic, icon, drawable -> {
            hidePoke();
            if (drawable != null) {
                icon.setImageDrawable(drawable);
            }
            // The descriptor is taken only after the icon is set, so the bubble shows the loaded
            // avatar.
            pokeBitmapDescriptor = BitmapDescriptorFactory.fromView(pokeBg);
            restoreMove();
            mChanggeTag = true;
            showPoke.set(true);
            handler.postDelayed(() -> {
                showPoke.set(false);
            }, (pokeInfo.holdTime <= 0 ? 5 : pokeInfo.holdTime) * 1000);
        });
    }

    /**
     * Called on each location fix while showPoke is set. While a bubble is shown it moves to the
     * new point. Otherwise isPokeShowing is flipped and, when a descriptor exists, the info window
     * is created 30 px up and shown with a sound.
     */
    private void showPoke(LatLng latLng) {
        if (isPokeShowing.get()) {
            InfoWindow infoWindow = pokeInfoWindow;
            if (infoWindow != null) {
                infoWindow.setPosition(latLng);
                BaiduMap baiduMap = mBaiduMap;
                if (baiduMap != null) {
                    baiduMap.showInfoWindow(infoWindow);
                }
            }
        }

        if (isPokeShowing.compareAndSet(false, true) && pokeBitmapDescriptor != null) {
            pokeInfoWindow = new InfoWindow(pokeBitmapDescriptor, latLng, -30, null);
            BaiduMap baiduMap = mBaiduMap;
            if (baiduMap != null) {
                baiduMap.showInfoWindow(pokeInfoWindow);
                VoiceManager.getInstance().playTip(24);
            }
        }
    }

    /**
     * Runs only when isPokeShowing flips from true to false. It hides the window and recycles the
     * descriptor, so poke() must build a new one after calling this.
     */
    private void hidePoke() {
        if (isPokeShowing.compareAndSet(true, false)) {
            if (pokeInfoWindow != null) {
                BaiduMap baiduMap = mBaiduMap;
                if (baiduMap != null) {
                    baiduMap.hideInfoWindow(pokeInfoWindow);
                }
                pokeInfoWindow = null;
            }
            if (pokeBitmapDescriptor != null) {
                pokeBitmapDescriptor.recycle();
                pokeBitmapDescriptor = null;
            }
        }
    }

    /**
     * Set while a poke should be on screen. The location listener reads it to choose between
     * showing and hiding.
     */
    private final AtomicBoolean showPoke = new AtomicBoolean(false);
    /**
     * Whether the poke info window is currently on screen. It guards creation and release.
     */
    private final AtomicBoolean isPokeShowing = new AtomicBoolean(false);
    private BitmapDescriptor pokeBitmapDescriptor;
    private InfoWindow pokeInfoWindow;

    @Override
    public void newSos(final BaseInfo<SosInfo> sos) {
        if (sos == null || sos.fromUser.equals(sos.toUser)) {
            JMLog.i("ignore msg");
            return;
        }
        if (markerMap.containsKey(sos.msgObj.accountID)) {
            Bundle bundle = markerMap.get(sos.msgObj.accountID).getExtraInfo();
            if (bundle == null || "SOS".equals(bundle.getString(ACCOUNT_ID_TYPE))) {
                return;
            }
            remove(sos.msgObj.accountID);
        }
        SosLayoutForMap sosImageView = new SosLayoutForMap(activity);
        TracingGpsInfo gpsInfo = TracingRoute.requestPicLocation();
        // The distance runs from the device's traced position to the SOS position.
        sosImageView.setText(sos.msgObj.nickName,
                GpsUtils.calcDistanceForHuman(gpsInfo.getLat(), gpsInfo.getLon(), sos.msgObj.lat, sos.msgObj.lng));
        String nickName = sos.msgObj.nickName;
        AppExecutors.getInstance().networkIO().execute(() -> {
            Bitmap bitmap = null;
            if (!StringUtils.isEmpty(sos.msgObj.headPic)) {
                FragmentActivity fragmentActivity = getActivity();
                if (fragmentActivity == null) {
                    JMLog.i("not a chance to load");
                    return;
                }
                // SOS avatars use the same 60×60 resize as user markers.
                bitmap = ImageLoaderUtils.syncDownload(fragmentActivity, sos.msgObj.headPic + "?x-oss-process=image/resize,m_fixed,h_60,w_60");
            }
            if (bitmap != null) {
                sosImageView.setImageRes(bitmap);
            } else {
                sosImageView.setImageRes(R.drawable.default_user_icon);
            }
            BitmapDescriptor bitmapDescriptor = BitmapDescriptorFactory.fromView(sosImageView);
            SDKInitializer.getCoordType();
            MarkerOptions option = new MarkerOptions()
                    .position(conversionCoordinates(sos.msgObj.lat, sos.msgObj.lng))
                    .icon(bitmapDescriptor)
                    .title(nickName)
                    .zIndex(9).draggable(true);
            if (markerMap.containsKey(sos.msgObj.accountID)) {
                Bundle bundle = markerMap.get(sos.msgObj.accountID).getExtraInfo();
                if (bundle == null || "SOS".equals(bundle.getString(ACCOUNT_ID_TYPE))) {
                    return;
                }
                remove(sos.msgObj.accountID);
            }
            Marker marker = (Marker) mBaiduMap.addOverlay(option);
            Bundle extra = new Bundle();
            extra.putString(ACCOUNT_ID, sos.msgObj.accountID);
            extra.putString(ACCOUNT_ID_TYPE, "SOS");
            marker.setExtraInfo(extra);
            markerMap.put(sos.msgObj.accountID, marker);
            // moveTo sets temporarilyLocUser, which pauses the detect loop and the location
            // recentring until restoreMove.
            moveTo(sos.msgObj.accountID);
            // A holdTime of 0 or more schedules restoreRunnable after that many seconds. holdTime
            // is overwritten with the absolute deadline in epoch seconds: 30 s at 1 000 000 gives
            // a delay of 30 000 ms and a deadline of 1 000 030. A negative holdTime restores at
            // once.
            if (sos.msgObj.holdTime >= 0) {
                // Dropping the pending restore first means the latest SOS alone sets when
                // following ends.
                workHandler.removeCallbacks(restoreRunnable);
                long delay = sos.msgObj.holdTime * 1000L;
                sos.msgObj.holdTime = (System.currentTimeMillis() / 1000) + sos.msgObj.holdTime;
                restoreDetectTime = sos.msgObj.holdTime;
                workHandler.postDelayed(restoreRunnable, delay);
            } else {
                workHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        restoreMove();
                    }
                });
            }
        });
    }

    @Override
    public void removeSos(List<BaseInfo<SosInfo>> removeSosList, List<OnlineUser> addUserList) {
        if (!removeSosList.isEmpty()) {
            for (BaseInfo<SosInfo> sos : removeSosList) {
                if (markerMap.containsKey(sos.msgObj.accountID)) {
                    int zoomLevel = mapUtils.getZoomForRemove(sos.msgObj.accountID);
                    if (mChanggeTag && isZoomMove) {
                        mBaiduMap.setMapStatus(MapStatusUpdateFactory.newMapStatus(new MapStatus.Builder().zoom(zoomLevel).build()));
                        currentZoom = zoomLevel;
                    }
                    Marker marker = markerMap.remove(sos.msgObj.accountID);
                    if (marker != null) {
                        marker.remove();
                    }
                }
            }
        }
        if (!addUserList.isEmpty()) {
            for (OnlineUser u : addUserList) add(u, false, false);
        }
    }

    /**
     * Centres the map on a drawn marker and sets zoom 16 unless the rounded zoom is already 16. It
     * also sets temporarilyLocUser, which holds off the detect loop and the device recentring
     * until restoreMove. Unknown ids only show a toast.
     */
    public void moveTo(String accountId) {
        if (StringUtils.isEmpty(accountId) || !markerMap.containsKey(accountId)) {
            ToastUtils.showShortToast(activity, "暂未发现该用户的位置");
            return;
        }
        Optional.ofNullable(markerMap.get(accountId))
                .map(Marker::getPosition)
                .ifPresent(latLng -> {
                    if (null == mBaiduMap) {
                        return;
                    }
                    temporarilyLocUser.set(true);
                    mBaiduMap.animateMapStatus(
                            MapStatusUpdateFactory.newMapStatus(new MapStatus.Builder().target(latLng).build()));
                    Optional.ofNullable(mBaiduMap.getMapStatus())
                            .map(mapStatus -> (double) mapStatus.zoom)
                            .ifPresent(zoom -> {
                                // getInt runs here too, so a fractional zoom also clears
                                // isZoomMove.
                                if (getInt(zoom) != 16) {
                                    mBaiduMap.setMapStatus(
                                            MapStatusUpdateFactory.newMapStatus(new MapStatus.Builder().zoom(16f).build()));
                                }
                            });
                });
    }

    /**
     * Deadline in epoch seconds after which restoreRunnable may restore. newSos sets it before
     * each post; the initial millisecond value is never compared, because the runnable is only
     * posted from newSos.
     */
    private long restoreDetectTime = System.currentTimeMillis();
    /**
     * Runs on the worker handler. When the SOS deadline has passed it refreshes messages and
     * restores following. Before the deadline it does nothing and is not reposted.
     */
    private final Runnable restoreRunnable = new Runnable() {
        @Override
        public void run() {
            if (System.currentTimeMillis() / 1000 >= restoreDetectTime) {
                handler.removeCallbacks(this);
                QNManager.getInstance().invalidateMsg();
                restoreMove();
            }
        }
    };

    /**
     * Ends the follow started by moveTo and lets code move the map again. The detect loop resumes
     * requesting at its next tick.
     */
    public void restoreMove() {
        temporarilyLocUser.set(false);
        mChanggeTag = true;
    }

    /**
     * Set by moveTo while the map follows a user or SOS. The detect loop and the listener's
     * recentring both pause while it is set.
     */
    private final AtomicBoolean temporarilyLocUser = new AtomicBoolean(false);

    /**
     * Called for each fix. It stores the address and position, updates the location dot and
     * StateData, and only recentres the map when mChanggeTag is set and no user is being followed.
     * In that case it also shows or hides the poke bubble at the new point.
     */
    public class MyLocationListener extends BDAbstractLocationListener {
        @Override
        public void onReceiveLocation(BDLocation location) {
            addrStr = location.getAddrStr();
            latLng = new LatLng(location.getLatitude(), location.getLongitude());
            // The location dot always uses direction 100 rather than the fix's bearing.
            MyLocationData locData = new MyLocationData.Builder().direction(100).
                    latitude(location.getLatitude())//周期性更新定位数据
                    .longitude(location.getLongitude()).build();
            mBaiduMap.setMyLocationData(locData);
            StateData.setLocation(location.getLatitude(), location.getLongitude());
            if (mChanggeTag) {
                if (!temporarilyLocUser.get()) {
                    LatLng ll = new LatLng(location.getLatitude(), location.getLongitude());
                    MapStatus.Builder builder = new MapStatus.Builder();
                    builder.target(ll);
                    mBaiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()));
                    if (showPoke.get()) {
                        // The bubble is only placed at positive coordinates.
                        if (ll.latitude > 0 && ll.longitude > 0) {
                            showPoke(ll);
                        }
                    } else {
                        hidePoke();
                    }
                }
            }
            // GPS fixes get only a debug log.
            if (location.getLocType() == BDLocation.TypeGpsLocation) {
                JMLog.d("onReceiveLocation: ");
            }
        }
    }

    /**
     * Configures and starts the location client on each resume, reusing the client if it still
     * exists. Any exception is printed and leaves location off until the next resume.
     */
    private void initLocationClient() {
        try {
            if (mLocationClient == null) mLocationClient = new LocationClient(MtApplication.getInstance());
            LocationClientOption option = new LocationClientOption();
            /**
             * 设置定位模式，高精度、低功耗、仅设备三种
             */
            option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
            // BD09ll matches the map's coordinate system, so the listener uses fixes as they
            // arrive, without conversion.
            option.setCoorType("BD09ll");
            //设置返回经纬度坐标类型
            /**
             * 设置发起定位请求的间隔时间
             */
            option.setScanSpan(1100);
            option.setIsNeedAddress(true);
            /**
             * 设置是否使用GPS
             */
            option.setOpenGps(true);
            option.setLocationNotify(true);
            /**
             * 设置是否包含位置语义化信息
             */
            option.setIsNeedLocationDescribe(true);
            /**
             *设置是否包含POI信息
             */
            option.setIsNeedLocationPoiList(true);
            /**
             * 设置是否在stop的时候杀死这个进程
             */
            option.setIgnoreKillProcess(false);
            /**
             * 设置是否收集CRASH信息
             */
            option.SetIgnoreCacheException(false);
            option.setEnableSimulateGps(false);
            mLocationClient.setLocOption(option);
            mLocationClient.start();
            mLocationClient.requestLocation();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void onResume() {
        mMapView.onResume();
        super.onResume();
        initLocationClient();
        if (null != mLocationClient) {
            mLocationClient.registerLocationListener(myListener);
        }
        Log.d(">>>>", "map resume");
        workHandler.postDelayed(detectSelfRunnable, 2000);
        QNManager.getInstance().invalidateMsg();
    }

    @Override
    public void onPause() {
        mMapView.onPause();
        super.onPause();
        handler.removeCallbacksAndMessages(null);
        workHandler.removeCallbacksAndMessages(null);
        if (null != mLocationClient) {
            mLocationClient.unRegisterLocationListener(myListener);
            mLocationClient.stop();
        }
    }

    @Override
    public void onDestroyView() {
        mMapView.onDestroy();
        if (workHandler != null) {
            workHandler.removeCallbacksAndMessages(null);
            workHandler = null;
        }
        if (handlerThread != null) {
            handlerThread.quit();
            handlerThread = null;
        }
        if (null != mLocationClient) {
            mLocationClient.stop();
            mLocationClient = null;
        }
        mBaiduMap.setMyLocationEnabled(false);
        mBaiduMap.setOnMapTouchListener(null);
        mBaiduMap.setOnMarkerClickListener(null);
        MapView.setMapCustomEnable(false);
        mMapView = null;
        super.onDestroyView();

        releaseBasePresenter(presenter);
        if (presenter != null) presenter = null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Returns to following the device: the follow flags are cleared, and the detect loop and any
     * SOS restore are cancelled before the loop is reposted, so only one copy runs. It returns
     * early when the worker handler is gone.
     */
    public void locSelf() {
        restoreMove();
        if (null == workHandler) return;
        workHandler.removeCallbacks(detectSelfRunnable);
        workHandler.removeCallbacks(restoreRunnable);
        workHandler.postDelayed(detectSelfRunnable, 2000);
    }

    /**
     * Toggles the traffic layer and returns true when the layer is now off. When it was off, it is
     * switched on and the method returns false.
     */
    public boolean roadCondition() {
        if (isRoadCondition) {
            mBaiduMap.setTrafficEnabled(false);
            isRoadCondition = false;
        } else {
            mBaiduMap.setTrafficEnabled(true);
            isRoadCondition = true;
        }
        return !isRoadCondition;
    }

    /**
     * Zooms in one level from the live zoom and returns the new value. The local variable shadows
     * the currentZoom field, so the field is left as it was.
     */
    public float increaseScale() {
        BaiduMap baiduMap = mMapView.getMap();
        float currentZoom = baiduMap.getMapStatus().zoom;
        currentZoom += 1.0f;
        baiduMap.setMapStatus(MapStatusUpdateFactory.newMapStatus(new MapStatus.Builder().zoom(currentZoom).build()));
        return currentZoom;
    }


    /**
     * Zooms out one level, mirroring increaseScale. The currentZoom field is again left unchanged.
     */
    public float reduceScale() {
        BaiduMap baiduMap = mMapView.getMap();
        float currentZoom = baiduMap.getMapStatus().zoom;
        currentZoom -= 1.0f;
        baiduMap.setMapStatus(MapStatusUpdateFactory.newMapStatus(new MapStatus.Builder().zoom(currentZoom).build()));
        return currentZoom;
    }

    public String getAddrStr() {
        return addrStr;
    }

    public void showShortCut(final float scale) {
    }

    public void hideShortCut(final float scale) {
    }

    private final boolean isMoveUp = false;

    /**
     * Opens the shop dialog on the main thread. A null or (0, 0) start point falls back to the
     * device position. The dialog's route callback plans a driving route; its close callback
     * reloads shops and removes the route.
     */
    private void showShopInfo(NewShopInfoList.ShopInfo mapShopInfo, LatLng latLng) {
        AppExecutors.getInstance().mainThread().post(() -> {
            LatLng finalStartLocation = latLng == null || (latLng.latitude == 0.0 && latLng.longitude == 0.0)
                    ? this.latLng : latLng;
            new ShopInfoDialogFragment(mapShopInfo, finalStartLocation,
                    (start, end) -> {
                        Log.d(">>>>", start + " " + end);
                        roundPlanRoadLine(start, end);
                    },
                    view -> {
                        // Planning a route cleared every marker, so closing the dialog resets
                        // lastShopLat to reload shops and removes the route.
                        lastShopLat = 0.0;
                        ChannelManager.getInstance().positiveNotifyCurr();
                        if (null != overlay) {
                            overlay.removeFromMap();
                        }
                    }
            ).show(getChildFragmentManager(), "shop_info");
        });
    }

    public void setRootView(ViewGroup rootView) {
        this.rootView = rootView;
    }

    /**
     * Builds the query rectangle from the padded screen corners, so the top-left corner gives
     * maxLat and minLng and the bottom-right gives minLat and maxLng. The network call runs on the
     * executor, and drawing is posted back to the main thread.
     */
    private void loadSevereWeather(LatLng leftTop, LatLng rightBottom) {
        AppExecutors.getInstance().networkIO().execute(() -> {
            SevereWeatherListResp.Rectangle area = new SevereWeatherListResp.Rectangle();

            area.minLat = rightBottom.latitude;
            area.maxLat = leftTop.latitude;
            area.minLng = leftTop.longitude;
            area.maxLng = rightBottom.longitude;
            weathers = NetWrapper.getSevereWeatherList(null, area, "", null).RESULT;
            AppExecutors.getInstance().mainThread().post(this::showOrHideServerWeather);
        });
    }

    /**
     * Weather alerts from the latest request. It stays null until a response arrives, and the draw
     * step returns early while it is null.
     */
    List<SevereWeatherListResp.Weather> weathers;

    /**
     * Always removes the previous weather markers, then draws new ones only when showSevereWeather
     * is set. Calling it after clearing that flag therefore hides the alerts.
     */
    public void showOrHideServerWeather() {
        if (null == weathers) return;
        for (Marker m : weatherMarks) {
            m.remove();
        }
        weatherMarks.clear();
        if (showSevereWeather) {
            //显示
            for (SevereWeatherListResp.Weather weather : weathers) {
                try {
                    // Each alert type maps to an asset image. A missing asset throws IOException,
                    // and that alert is skipped with a log line.
                    String imagePath = "weather/" + weather.alarmType + ".png.png";
                    InputStream is = getContext().getAssets().open(imagePath);
                    BitmapDescriptor pic = BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeStream(is));
                    is.close();
                    MarkerOptions option = new MarkerOptions()
                            .position(conversionCoordinates(weather.latitude, weather.longitude))
                            .icon(pic)
                            .title("")
                            .zIndex(9).draggable(false);
                    Marker marker = (Marker) mBaiduMap.addOverlay(option);
                    Bundle extra = new Bundle();
                    extra.putString(SEVERE_WEATHER_TITLE, weather.title);
                    extra.putString(SEVERE_WEATHER_MSG, weather.description);
                    // Weather markers carry only the title and message keys, so the click listener
                    // goes straight to the dialog.
                    marker.setExtraInfo(extra);
                    weatherMarks.add(marker);
                } catch (IOException e) {
                    Log.d(">>>>", "image not found " + weather.alarmType);
                }
            }
        }
    }

    /**
     * Weather markers kept apart from markerMap. Only showOrHideServerWeather removes them.
     */
    private List<Marker> weatherMarks = new ArrayList<>();

    public void viewRoute(LatLng start, LatLng end) {
        Log.d(">>>>", start + " " + end);
        // Start and end are converted with Utils.conversionCoordinates before planning.
        LatLng startLocation = Utils.conversionCoordinates(start.latitude, start.longitude);
        LatLng endLocation = Utils.conversionCoordinates(end.latitude, end.longitude);
        roundPlanRoadLine(startLocation, endLocation);
    }

    private RoutePlanSearch mSearch;

    /**
     * Clears the map and all marker and event state, then starts an asynchronous driving search
     * whose result arrives in listener. Each call creates a new RoutePlanSearch.
     */
    public void roundPlanRoadLine(LatLng startLocation, LatLng endLocation) {
        if (null != overlay) {
            overlay.removeFromMap();
        }
        // The whole map and markerMap are cleared before the route is drawn. Users and shops come
        // back through later adds and detect ticks; the road events are paged again from the first
        // at the next tick.
        mBaiduMap.clear();
        markerMap.clear();
        eventList.clear();
        lastTimestamp = 0;
        mSearch = RoutePlanSearch.newInstance();
        mSearch.setOnGetRoutePlanResultListener(listener);
        PlanNode start = PlanNode.withLocation(startLocation);
        PlanNode end = PlanNode.withLocation(endLocation);
        mSearch.drivingSearch(new DrivingRoutePlanOption().from(start).to(end));
    }

    /**
     * The route drawn last. Later plans and closing the shop dialog remove it from the map.
     */
    DrivingRouteOverlay overlay;
    /**
     * Of all the result callbacks, only driving results are handled.
     */
    OnGetRoutePlanResultListener listener = new OnGetRoutePlanResultListener() {
        @Override
        public void onGetWalkingRouteResult(WalkingRouteResult walkingRouteResult) {

        }

        @Override
        public void onGetTransitRouteResult(TransitRouteResult transitRouteResult) {

        }

        @Override
        public void onGetMassTransitRouteResult(MassTransitRouteResult massTransitRouteResult) {

        }

        @Override
        public void onGetDrivingRouteResult(DrivingRouteResult result) {
            // Without a result or route lines, nothing is drawn and the search object is left as
            // it is.
            if (null == result) return;
            if (null == result.getRouteLines()) return;
            // Only the first route line is drawn, and the camera is fitted to it. The search is
            // destroyed only after a route was drawn.
            overlay = new DrivingRouteOverlay(mBaiduMap);
            if (!result.getRouteLines().isEmpty()) {
                overlay.setData(result.getRouteLines().get(0));
                overlay.addToMap();
                overlay.zoomToSpan();
                mSearch.destroy();
            }
        }

        @Override
        public void onGetIndoorRouteResult(IndoorRouteResult indoorRouteResult) {

        }

        @Override
        public void onGetBikingRouteResult(BikingRouteResult bikingRouteResult) {

        }

        @Override
        public void onGetIntegralRouteResult(IntegralRouteResult integralRouteResult) {

        }
    };
}
