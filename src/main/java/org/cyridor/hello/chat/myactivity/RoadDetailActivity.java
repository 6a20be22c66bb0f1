/*
 * Shows one road's traffic reports on a Baidu map and in three tabbed lists. onCreate reads the
 * parcelable "model" extra, sets up the map, the marker cluster manager and a single-fix location
 * client, then builds three fragments in a ViewPager and starts a request on the network executor.
 * The request callback converts each result's coordinates, sorts it by congestion value into one
 * of three lists, then posts to the main thread to fill the cluster manager and hand each list to
 * its fragment. The fragments move the camera through one shared listener that acts only after
 * onMapLoaded sets mapLoadedFlag. The scale button slides the bottom sheet down and back.
 */
package org.cyridor.hello.chat.myactivity;

import android.animation.ObjectAnimator;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.androidkun.xtablayout.XTabLayout;
import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.model.LatLng;
import com.cyridor.library.log.JMLog;
import com.cyridor.library.profile.MtNetUtil;
import com.cyridor.library.yun.net.http.request.NetWrapper;

import java.util.ArrayList;
import java.util.List;

import org.cyridor.commonlibrary.aty.BaseCompatActivity;
import org.cyridor.commonlibrary.json.GsonUtils;
import org.cyridor.commonlibrary.json.JsonUtils;
import org.cyridor.commonlibrary.pool.AppExecutors;
import org.cyridor.hello.MtApplication;
import org.cyridor.hello.R;
import org.cyridor.hello.chat.interfaces.MapViewGpsInterfase;
import org.cyridor.hello.chat.interfaces.NetWorkInterface;
import org.cyridor.hello.chat.model.TrafficJamMediaModel;
import org.cyridor.hello.chat.myfragment.BaseFragmentStatePagerAdapter;
import org.cyridor.hello.chat.myfragment.RoadCrowdFragment;
import org.cyridor.hello.chat.myfragment.RoundSituationFragment;
import org.cyridor.hello.chat.myfragment.UnblockedFragment;
import org.cyridor.hello.chat.utils.clusterutil.clustering.Cluster;
import org.cyridor.hello.chat.utils.clusterutil.clustering.ClusterItem;
import org.cyridor.hello.chat.utils.clusterutil.clustering.ClusterManager;
import org.cyridor.hello.util.StateData;
import org.cyridor.hello.util.ToastUtils;
import org.cyridor.hello.util.Utils;
import org.cyridor.hello.view.dialog.LoadingDialog;

/**
 * Registers itself as the map's load callback in initMapSdk and as the click listener for the back
 * and scale buttons.
 */
public class RoadDetailActivity extends BaseCompatActivity implements View.OnClickListener, BaiduMap.OnMapLoadedCallback {

    private ViewPager viewPager;
    private XTabLayout xTablayout;
    private List<String> mTitleList;
    private List<Fragment> fragmentList;
    private RoadCrowdFragment roadCrowdFragment;
    private RoundSituationFragment roundSituationFragment;
    private UnblockedFragment unblockedFragment;
    /**
     * Created anew in initData, filled on the network thread by the request callback, and read on
     * the main thread only after a post that follows the whole loop.
     */
    private List<TrafficJamMediaModel> roadCrowdList;
    private List<TrafficJamMediaModel> roundSituationList;
    private List<TrafficJamMediaModel> unblockedList;
    /**
     * Built when the activity is constructed, so it already exists when initMapSdk registers it
     * with the location client.
     */
    public MyLocationListener myListener = new MyLocationListener();//定位监听器
    public LocationClient mLocationClient;//client
    /**
     * Starts as the intent's model, whose road name titles the screen; the request callback then
     * reassigns it to each parsed item, so after loading it holds the last result, or the intent's
     * model if the list was empty.
     */
    TrafficJamMediaModel model;
    private View mBottomSheet;
    /**
     * Created on the first scale click and reused afterwards; only its target value changes per
     * click.
     */
    ObjectAnimator objectAnimatorY;

    private MapView mMapView;
    private BaiduMap mBaiduMap;           // 百度地图
    private final boolean isFirstLoc = true;
    /**
     * Set only by onMapLoaded; until then camera moves requested by the fragments are dropped.
     */
    private boolean mapLoadedFlag = false;
    /**
     * Last device fix from MyLocationListener.
     */
    private LatLng latLng;                // 点

    private ClusterManager<MyItem> mClusterManager;
    /**
     * False while the sheet is at translation 0 (expanded); each scale click flips it after
     * starting the animation.
     */
    private boolean bottomSheetCloseFlag;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_road_detail);
        // 必须调用一次
        LocationClient.setAgreePrivacy(true);
        // With no extras the activity stops here, leaving the map, the location client and the
        // tabs uninitialised; the null checks in onResume, onPause and onDestroy cover this case.
        if (getIntent().getExtras() == null) {
            return;
        }
        model = getIntent().getExtras().getParcelable("model");
        // initMapSdk must run before initLocation, because initLocation only configures and starts
        // mLocationClient if initMapSdk managed to create it.
        initMapSdk();
        initLocation();
        xTablayout = findViewById(R.id.xtb_road_detail);
        viewPager = findViewById(R.id.vp_road_detail);
        fragmentList = new ArrayList<>();
        mTitleList = new ArrayList<>();
        findViewById(R.id.iv_back).setOnClickListener(this);
        findViewById(R.id.iv_scale).setOnClickListener(this);
        mBottomSheet = findViewById(R.id.bottom_sheet);
        // initData needs the tab layout, pager and both lists assigned above.
        initData();

    }

    private void initMapSdk() {
        //定位初始化
        //获取地图控件引用
        mMapView = findViewById(R.id.mapView);
        //不显示缩放控件
        mMapView.showZoomControls(false);
        mMapView.showScaleControl(true);
        mBaiduMap = mMapView.getMap();
        //添加地图完成的监听
        mBaiduMap.setOnMapLoadedCallback(this);
        //开启定位图层
        mBaiduMap.setMyLocationEnabled(true);

        // The cluster manager draws the report markers; it is filled later by the request
        // callback.
        mClusterManager = new ClusterManager<>(this, mBaiduMap);
        // Both click listeners do nothing beyond returning false.
        mClusterManager.setOnClusterClickListener(new ClusterManager.OnClusterClickListener<MyItem>() {
            @Override
            public boolean onClusterClick(Cluster<MyItem> cluster) {
                return false;
            }
        });
        mClusterManager.setOnClusterItemClickListener(new ClusterManager.OnClusterItemClickListener<MyItem>() {
            @Override
            public boolean onClusterItemClick(MyItem myItem) {
                return false;
            }
        });
        // The cluster manager receives the map's status changes and marker clicks.
        mBaiduMap.setOnMapStatusChangeListener(mClusterManager);
        mBaiduMap.setOnMarkerClickListener(mClusterManager);

        try {
            // Built on the application instance; if construction throws, mLocationClient stays
            // null and initLocation skips all location setup.
            mLocationClient = new LocationClient(MtApplication.getInstance());
            mLocationClient.registerLocationListener(myListener);//注册定位监听
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    private void initData() {
        roadCrowdList = new ArrayList<>();
        roundSituationList = new ArrayList<>();
        unblockedList = new ArrayList<>();
        // Title order must match the fragment order added below, since the adapter pairs them by
        // index.
        mTitleList.clear();
        mTitleList.add("拥堵");
        mTitleList.add("缓行");
        mTitleList.add("畅通");
        // One listener is shared by all three fragments; it zooms to 20 on the given point, but
        // only once the map has loaded.
        MapViewGpsInterfase listener = new MapViewGpsInterfase() {
            @Override
            public void onLocation(LatLng latLng) {
                if (mapLoadedFlag) {
                    mBaiduMap.animateMapStatus(MapStatusUpdateFactory.newLatLngZoom(latLng, 20f));
                }
            }
        };
        roadCrowdFragment = new RoadCrowdFragment();
        roundSituationFragment = new RoundSituationFragment();
        unblockedFragment = new UnblockedFragment();
        roadCrowdFragment.setMapViewGpsListener(listener);
        roundSituationFragment.setMapViewGpsListener(listener);
        unblockedFragment.setMapViewGpsListener(listener);
        xTablayout.setTabMode(XTabLayout.MODE_FIXED);
        fragmentList.add(roadCrowdFragment);
        fragmentList.add(roundSituationFragment);
        fragmentList.add(unblockedFragment);
        // A limit of 3 with three pages keeps every fragment alive while paging, and all three
        // receive loadData after the request.
        viewPager.setOffscreenPageLimit(fragmentList.size());//设置缓存数量
        viewPager.setAdapter(new BaseFragmentStatePagerAdapter(getSupportFragmentManager(), fragmentList, mTitleList));
        xTablayout.addOnTabSelectedListener(new XTabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(XTabLayout.Tab tab) {
            }

            @Override
            public void onTabUnselected(XTabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(XTabLayout.Tab tab) {

            }
        });
        // Tab labels come from the adapter built with mTitleList.
        xTablayout.setupWithViewPager(viewPager);

        ((TextView) findViewById(R.id.tv_title)).setText(model.getRoadName());
        // The dialog is closed on the main thread in both the failure branch and the success post
        // of the callback.
        LoadingDialog.getInstance().initLoadingDialogAndShow(this, "请稍候...");
        // The request uses the intent's model, type 4 and a limit of 30; the callback runs on the
        // network thread.
        getTrafficJamMedia(model, 4, 30, new NetWorkInterface() {
            @Override
            public void onResult(final JsonUtils.Result result) {
                // onResult runs on the network executor thread, so the toast is posted to the main
                // thread; any code other than "0" skips parsing, and the loading dialog is closed
                // there as well.
                if (!"0".equals(result.code)) {
                    AppExecutors.getInstance().mainThread().post(new Runnable() {
                        @Override
                        public void run() {
                            LoadingDialog.getInstance().close();
                            ToastUtils.showShortToast(RoadDetailActivity.this, result.msg);
                        }
                    });
                    return;
                }
                // result.msg carries the JSON array on success; an empty array adds no markers,
                // moves no camera and gives each fragment an empty list.
                List<TrafficJamMediaModel> items = GsonUtils.jsonToList(result.msg, TrafficJamMediaModel.class);
                final List<MyItem> clusterItems = new ArrayList<>();
                for (int i = 0; i < items.size(); i++) {
                    model = items.get(i);
                    // The converted coordinates are written back into the model, so the fragments
                    // and markers both see converted values.
                    LatLng latLng = Utils.conversionCoordinates(model.getSlat(), model.getSlng());
                    model.setSlat(latLng.latitude);
                    model.setSlng(latLng.longitude);
                    // The loop index becomes the marker's rank; item 0 shows "1".
                    clusterItems.add(new MyItem(latLng, model, i));
                    // Only the first result recenters the camera, at zoom 20; unlike the fragment
                    // listener this move is not gated on mapLoadedFlag.
                    if (i == 0) {
                        final LatLng firstLatLng = latLng;
                        AppExecutors.getInstance().mainThread().post(new Runnable() {
                            @Override
                            public void run() {
                                mBaiduMap.animateMapStatus(MapStatusUpdateFactory.newLatLngZoom(firstLatLng, 20f));
                            }
                        });
                    }
                    // 交通状况: 2、3拥堵, 1缓行, 其余畅通
                    if (model.getCongestion() == 2 || model.getCongestion() == 3) {
                        // For example, values 2 and 3 land in this list, 1 in the next, and 0 or
                        // any other value in the last.
                        roadCrowdList.add(model);
                    } else if (model.getCongestion() == 1) {
                        roundSituationList.add(model);
                    } else {
                        unblockedList.add(model);
                    }
                }
                // The cluster update, dialog close and fragment loads happen on the main thread,
                // after all three lists have been filled.
                AppExecutors.getInstance().mainThread().post(new Runnable() {
                    @Override
                    public void run() {
                        // Clearing first makes the new items replace any existing markers instead
                        // of adding to them.
                        mClusterManager.clearItems();
                        mClusterManager.addItems(clusterItems);
                        mClusterManager.cluster();
                        LoadingDialog.getInstance().close();
                        roadCrowdFragment.loadData(roadCrowdList);
                        roundSituationFragment.loadData(roundSituationList);
                        unblockedFragment.loadData(unblockedList);
                    }
                });
            }
        });
    }


    /**
     * Runs only if initMapSdk created the client; with a scan span of 0 the client reports a
     * single fix to MyLocationListener.
     */
    private void initLocation() {
        if (mLocationClient != null) {
            LocationClientOption option = new LocationClientOption();
            //可选，设置定位模式，默认高精度
            //LocationMode.Hight_Accuracy：高精度；
            //LocationMode. Battery_Saving：低功耗；
            //LocationMode. Device_Sensors：仅使用设备；
            option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
            //可选，设置返回经纬度坐标类型，默认gcj02
            //gcj02：国测局坐标；
            //bd09ll：百度经纬度坐标；
            //bd09：百度墨卡托坐标；
            //海外地区定位，无需设置坐标类型，统一返回wgs84类型坐标
            option.setCoorType("bd09ll");
            //可选，设置发起定位请求的间隔，int类型，单位ms
            //如果设置为0，则代表单次定位，即仅定位一次，默认为0
            //如果设置非0，需设置1000ms以上才有效
            option.setScanSpan(0);
            //可选，设置是否需要地址信息
            option.setIsNeedAddress(true);
            //可选，设置是否使用gps，默认false
            //使用高精度和仅用设备两种定位模式的，参数必须设置为true
            option.setOpenGps(true);
            //可选，设置是否当GPS有效时按照1S/1次频率输出GPS结果，默认false
            option.setLocationNotify(false);
            //可选，设置是否需要位置语义化结果
            option.setIsNeedLocationDescribe(true);
            //可选，设置是否需要POI结果
            option.setIsNeedLocationPoiList(true);
            //可选，定位SDK内部是一个service，并放到了独立进程。
            //设置是否在stop的时候杀死这个进程
            option.setIgnoreKillProcess(false);
            option.SetIgnoreCacheException(false);
            //可选，设置是否允许模拟GPS结果
            option.setEnableSimulateGps(false);
            // Options are applied before start so the first request already uses them.
            mLocationClient.setLocOption(option);
            mLocationClient.start();
        }
    }

    /**
     * 获取交通信息
     *
     * @param model
     * @param mType
     * @param limit
     * @param netWorkInterface
     */
    private void getTrafficJamMedia(final TrafficJamMediaModel model, final int mType, final int limit, final NetWorkInterface netWorkInterface) {
        // Current time in whole seconds, e.g. 12345678 ms gives 12345.
        final long startId = System.currentTimeMillis() / 1000;

        // The request and the callback both run on the network executor, so callers must post any
        // UI work to the main thread, as initData does.
        AppExecutors.getInstance().networkIO().execute(new Runnable() {
            @Override
            public void run() {
                // Reads the final parameter, which shadows the field, so the callback's later
                // reassignment of the field does not change this request.
                JsonUtils.Result result = NetWrapper.getTrafficJamMediaByRoad(MtNetUtil.getInstance().getAccountID(), model.getRoadName(), startId, model.getSlat(), model.getSlng(), mType, limit);
                netWorkInterface.onResult(result);
            }
        });
    }


    @Override
    public void onMapLoaded() {
        // Unblocks camera moves from the shared fragment listener.
        mapLoadedFlag = true;
        /**
         * 设置自定义地图样式是否启用 参数:true启用false禁用
         */
        MapView.setMapCustomEnable(false);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mMapView != null) {
            // The MapView is given the activity's resume and pause events, guarded because
            // onCreate may return before mMapView is set.
            mMapView.onResume();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (mMapView != null) {
            mMapView.onPause();
        }
    }

    @Override
    protected void onDestroy() {
        if (mLocationClient != null) {
            // Stopping the client first halts the fixes whose listener writes to mBaiduMap before
            // the map view is destroyed.
            mLocationClient.stop();
        }
        if (mMapView != null) {
            mMapView.onDestroy();
        }
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back: {
                finish();
                break;
            }
            case R.id.iv_scale: {
                // 展开/收起底部面板
                int yuan = (int) (mBottomSheet.getHeight() * 0.8);
                if (objectAnimatorY == null) {
                    objectAnimatorY = new ObjectAnimator();
                    objectAnimatorY.setTarget(mBottomSheet);
                    objectAnimatorY.setPropertyName("translationY");
                    objectAnimatorY.setInterpolator(new DecelerateInterpolator());
                    objectAnimatorY.setDuration(500);
                }
                // With a single value the animator runs from the sheet's current translation, so
                // collapsing goes to yuan and expanding returns to 0.
                objectAnimatorY.setFloatValues(bottomSheetCloseFlag ? 0: yuan);
                objectAnimatorY.start();
                bottomSheetCloseFlag = !bottomSheetCloseFlag;
                break;
            }
        }
    }

    /**
     * Each fix records latLng, updates the location layer, stores the position in StateData and
     * zooms the camera to 16; it does not check mapLoadedFlag, so whichever of this and the
     * first-result zoom 20 runs later sets the final view.
     */
    public class MyLocationListener extends BDAbstractLocationListener {
        @Override
        public void onReceiveLocation(BDLocation bdLocation) {
            JMLog.d("获取定位结果");
            latLng = new LatLng(bdLocation.getLatitude(), bdLocation.getLongitude());
            MyLocationData locationData = new MyLocationData.Builder()
                    .latitude(bdLocation.getLatitude())
                    .longitude(bdLocation.getLongitude()).build();
            //设置定位数据, 只有显示定位图层的时候才起作用
            mBaiduMap.setMyLocationData(locationData);
            StateData.setLocation(bdLocation.getLatitude(), bdLocation.getLongitude());
            // 让地图位移
            mBaiduMap.animateMapStatus(MapStatusUpdateFactory.newLatLngZoom(latLng, 16f));
        }
    }

    /**
     * A cluster entry holding the converted position, its report and its zero-based index in the
     * result list.
     */
    public class MyItem implements ClusterItem {
        private final LatLng mPosition;
        private final TrafficJamMediaModel model;
        private final int curIndex;

        private MyItem(LatLng latLng, TrafficJamMediaModel model, int curIndex) {
            mPosition = latLng;
            this.model = model;
            this.curIndex = curIndex;
        }

        @Override
        public LatLng getPosition() {
            return mPosition;
        }

        @Override
        public BitmapDescriptor getBitmapDescriptor() {
            // A new marker view is inflated for each call and converted to a bitmap, showing the
            // one-based rank, e.g. index 4 shows "5".
            View marker = LayoutInflater.from(RoadDetailActivity.this).inflate(R.layout.item_road_rank_point, null, false);
            TextView jammedLevel = marker.findViewById(R.id.tv_rank);
            jammedLevel.setText(String.format("%s", curIndex + 1));
            return BitmapDescriptorFactory.fromView(marker);
        }

        @Override
        public BitmapDescriptor getBitmapDescriptor(Bitmap bitmap) {
            // The bitmap overload always returns null.
            return null;
        }
    }
}
