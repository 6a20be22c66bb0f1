/*
 * Shows a Baidu map either to display a given position or to let the user pick one, then returns
 * the pick to the caller. The map_type extra selects the mode. In show mode the WGS84 lon/lat
 * extras are converted to BD09, the map is fixed there and the address is looked up. In choose
 * mode a one-shot location fix centres the map, and every finished pan or zoom reverse-geocodes
 * the new centre. Each geocode result writes currLocation, poiName and the address text. The
 * confirm button reads those fields and returns the address, the POI name and the centre converted
 * back to WGS84.
 */
package org.cyridor.hello.postmessage;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.SwitchCompat;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.map.UiSettings;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.baidu.mapapi.utils.CoordinateConverter;
import com.cyridor.library.gps.GpsUtils;

import org.cyridor.commonlibrary.aty.BaseActivity;
import org.cyridor.hello.R;
import org.cyridor.hello.chat.customview.AutoSizeTextView;
import org.cyridor.hello.imchat.ImMainActivity;

public class ChooseMapActivity extends BaseActivity {
    /**
     * Values for the map_type extra. Only "show" selects show mode. Any other value, including a
     * missing extra (null), falls to choose mode.
     */
    public static final String TYPE_CHOOSE_LOC = "choose";
    public static final String TYPE_SHOW_LOC = "show";

    /**
     * Set only by the reverse-geocode callback. It stays null until a geocode returns a location,
     * and while null the result carries no lon/lat.
     */
    private LatLng currLocation;
    RelativeLayout rel_no_location;
    TextView bt_actionbar_right_text;
    TextView bt_actionbar_left_text;
    ImageView bt_actionbar_right;
    ImageView bt_actionbar_left;
    ImageView iv_switch_channel;
    AutoSizeTextView actionbar_title;
    SwitchCompat swNoLocation;
    // 定位相关

    private LocationClient mLocationClient;
    private MapView mMapView;
    private BaiduMap mBaiduMap;
    private TextView show_text;
    ImageView iv_loction_point;
    /**
     * Null until the first accepted location fix, and never cleared afterwards.
     */
    MyLocationData locData;

    public BDLocationListener myListener = new MyLocationListener();
    /**
     * The name from the latest geocode result. It may be null, and the result intent then carries
     * a null poiName.
     */
    private String poiName;
    /**
     * Overwritten in onCreate by the map_type extra, which may be null.
     */
    String mapType = TYPE_CHOOSE_LOC;

    ImageView ivLocationReturn;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Set before initChooseLocation constructs the LocationClient, because the location SDK
        // needs the privacy consent first.
        LocationClient.setAgreePrivacy(true);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choose_map);
        mContext = this;
        mapType = getIntent().getStringExtra(InputKey.map_type.name());
        // 获取地图控件引用
        mMapView = findViewById(R.id.map_chat);

        mBaiduMap = mMapView.getMap();
        // Zoom 18 applies in choose mode. Show mode sets it again together with its target.
        MapStatus mapStatus = new MapStatus.Builder().zoom(18).build();
        mBaiduMap.setMapStatus(MapStatusUpdateFactory.newMapStatus(mapStatus));
        // listener is a field initialiser, so it already exists when onCreate runs.
        mBaiduMap.setOnMapStatusChangeListener(listener);
        show_text = findViewById(R.id.show_text);
        // initView must run before initShowLocation, which hides rel_no_location and the confirm
        // text that initView looks up.
        initView();
        //展示位置
        if (TYPE_SHOW_LOC.equals(mapType)) {
            initShowLocation();
        } else {
            //选择位置 ： 默认
            initChooseLocation();
        }

        swNoLocation = findViewById(R.id.swNoLocation);
        // Only turning the switch on acts. It returns RESULT_OK with an empty location and no
        // poiName, lon or lat.
        swNoLocation.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                Intent resultIntent = genResultIntent(getIntent());
                resultIntent.putExtra(OutputKey.location.name(), "");
                setResult(Activity.RESULT_OK, resultIntent);
                finish();
            }
        });

        ivLocationReturn = findViewById(R.id.ivLocationReturn);
        ivLocationReturn.setOnClickListener(v -> {
            // locData is set only by the first successful location fix. Until that fix arrives, this
            // button does nothing.
            if (locData == null) {
                return;
            }
            mBaiduMap.setMyLocationData(locData);
            LatLng ll = new LatLng(locData.latitude, locData.longitude);
            MapStatus.Builder builder = new MapStatus.Builder();
            builder.target(ll);
            mBaiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()));
        });
    }

    private void initChooseLocation() {
        // If creating or starting the client throws, the trace is printed and the screen stays up
        // without a fix, so locData stays null.
        try {
            // 定位初始化
            mLocationClient = new LocationClient(this);
            // 设置定位模式，位置回调监听，并开启定位
            // 通过LocationClientOption设置LocationClient相关参数
            mLocationClient.registerLocationListener(myListener);
            LocationClientOption option = new LocationClientOption();
            option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy); // 设置定位模式
            option.setCoorType("BD09ll");                   // 返回的定位结果是百度经纬度，默认值gcj02
            option.setScanSpan(0);                         // 只定位一次
            option.setIsNeedAddress(true);                // 返回的定位结果包含地址信息
            option.setOpenGps(true);                     // 打开GPS
            option.setLocationNotify(true);
            option.setIsNeedLocationDescribe(true);          // 返回的定位结果包含位置描述
            option.setIsNeedLocationPoiList(true);
            option.setIgnoreKillProcess(false);                //设置退出时是否销毁进程 true：立即销毁进程，false：一分钟后销毁进程
            option.setOpenGps(true);
            option.SetIgnoreCacheException(false);
            option.setEnableSimulateGps(false);
            mLocationClient.setLocOption(option);            // 设置定位参数
            mLocationClient.start();                         // 开启定位
            // Asks for a fix right after start. With scan span 0 the client does not keep polling.
            mLocationClient.requestLocation();
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    private void initShowLocation() {
        // Show mode hides the no-location row and the confirm text, leaving only cancel and Back.
        rel_no_location.setVisibility(View.GONE);
        bt_actionbar_right_text.setVisibility(View.GONE);
        Bundle extras = getIntent().getExtras();
        double lon = extras.getDouble(InputKey.lon.name(), 0);
        double lat = extras.getDouble(InputKey.lat.name(), 0);
        int zoom = extras.getInt(InputKey.zoom.name(), 0);

        iv_loction_point.setImageResource(R.drawable.post_other_location);
        // A coordinate of exactly 0 counts as missing. For example, lat 0 with lon 120 shows the
        // toast instead of the map.
        if (lon != 0 && lat != 0) {
            LatLng mLatLng = conversionCoordinates(lat, lon);

            MapStatusUpdate mapStatusUpdate = MapStatusUpdateFactory.newMapStatus(
                    new MapStatus.Builder()
                            .target(mLatLng)
                            .zoom(18)
                            .build()
            );
            mBaiduMap.setMapStatus(mapStatusUpdate);
            getAddress(mLatLng);
            UiSettings settings = mBaiduMap.getUiSettings();
            // With all gestures off the user cannot move the map away from the shown position.
            settings.setAllGesturesEnabled(false);
        } else {
            Toast.makeText(this, "无法获取当前位置", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Treats the input as GPS (WGS84) and returns BD09 coordinates. This matches the BD09ll type
     * the location client reports.
     */
    private LatLng conversionCoordinates(double lat, double lon) {
        //这里传入的是wgs84的坐标
        CoordinateConverter converter = new CoordinateConverter();
        converter.from(CoordinateConverter.CoordType.GPS);
        LatLng sourceLatLng = new LatLng(lat, lon);
        converter.coord(sourceLatLng);
        return converter.convert();
    }

    private void initView() {
        actionbar_title = findViewById(R.id.actionbar_title);
        actionbar_title.setText("位置");
        actionbar_title.setTextColor(Color.rgb(255, 255, 255));

        iv_switch_channel = findViewById(R.id.iv_switch_channel);
        iv_switch_channel.setVisibility(View.GONE);

        bt_actionbar_right = findViewById(R.id.bt_actionbar_right);
        bt_actionbar_right.setVisibility(View.GONE);
        bt_actionbar_left = findViewById(R.id.bt_actionbar_left);
        bt_actionbar_left.setVisibility(View.GONE);

        bt_actionbar_right_text = findViewById(R.id.bt_actionbar_right_text);
        bt_actionbar_right_text.setVisibility(View.VISIBLE);

        bt_actionbar_right_text.setText("确定");
        bt_actionbar_right_text.setTextColor(Color.rgb(255, 255, 255));
        bt_actionbar_right_text.setOnClickListener(v -> {
            setResultAndFinish();
        });

        bt_actionbar_left_text = findViewById(R.id.bt_actionbar_left_text);
        bt_actionbar_left_text.setVisibility(View.VISIBLE);
        bt_actionbar_left_text.setText("取消");
        bt_actionbar_left_text.setTextColor(Color.rgb(255, 255, 255));
        bt_actionbar_left_text.setOnClickListener(v -> {
            // When the caller passed "WebActivity" as map_type, cancel opens ImMainActivity
            // instead of just closing this screen.
            if ("WebActivity".equals(mapType)) {
                ImMainActivity.start(this);
            } else {
                finish();
            }
        });

        iv_loction_point = findViewById(R.id.loction_point);
        rel_no_location = findViewById(R.id.no_location);

        // The empty click listener makes the row clickable, so taps on it are consumed there
        // rather than reaching views beneath.
        rel_no_location.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });

    }

    /**
     * Builds the result from what the last geocode left behind. The address is the trimmed text
     * shown, poiName may be null, and lon/lat are added only once currLocation exists.
     */
    private void setResultAndFinish() {
        Intent resultIntent = genResultIntent(getIntent());
        resultIntent.putExtra(OutputKey.location.name(), show_text.getText().toString().trim());
        resultIntent.putExtra(OutputKey.poiName.name(), poiName);
        if (currLocation != null) {
            //wgs84
            double[] wgs = GpsUtils.bd09_To_Wgs84(currLocation.longitude, currLocation.latitude);
            if (wgs.length >= 2) {
                resultIntent.putExtra(OutputKey.lon.name(), wgs[0]);
                resultIntent.putExtra(OutputKey.lat.name(), wgs[1]);
            }
        }
        setResult(Activity.RESULT_OK, resultIntent);
        finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // This handler acts only on Back. Every key event still reaches super.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Back follows the same WebActivity branch as the cancel button.
            if ("WebActivity".equals(mapType)) {
                ImMainActivity.start(this);
            } else {
                finish();
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Runs asynchronously with a fresh GeoCoder per call, and each coder destroys itself in its
     * own callback. When pans come quickly, several lookups can be in flight and the last callback
     * to arrive sets the fields.
     */
    public void getAddress(LatLng mLatLng) {
        ReverseGeoCodeOption option = new ReverseGeoCodeOption();
        option.location(mLatLng);
        final GeoCoder geoCoder = GeoCoder.newInstance();
        geoCoder.setOnGetGeoCodeResultListener(new OnGetGeoCoderResultListener() {
            @Override
            public void onGetGeoCodeResult(GeoCodeResult result) {
            }

            @Override
            public void onGetReverseGeoCodeResult(ReverseGeoCodeResult result) {
                // A result without a location keeps the previous currLocation.
                if (result.getLocation() != null) {
                    currLocation = result.getLocation();
                }
                // Cleared first so a name from an earlier lookup is not reused. The first region
                // name wins, then the first POI name, and null if both lists are missing or empty.
                poiName = null;
                if (result.getPoiRegionsInfoList() != null) {
                    poiName = result.getPoiRegionsInfoList().stream().findFirst().map(t -> t.regionName).orElse(null);
                }
                if (poiName == null) {
                    if (result.getPoiList() != null) {
                        poiName = result.getPoiList().stream().findFirst().map(t -> t.name).orElse(null);
                    }
                }
                show_text.setText(result.getAddress());
                geoCoder.destroy();
            }
        });
        geoCoder.reverseGeoCode(option);
    }

    /**
     * 定位SDK监听函数
     */
    public class MyLocationListener implements BDLocationListener {

        @Override
        public void onReceiveLocation(BDLocation bdLocation) {
            // Only the first successful fix is used. Later callbacks are ignored, so the return
            // button always re-centres on that first fix.
            if (locData != null) {
                return;
            }
            // Only GPS, network and offline fixes are accepted. Any other type returns without
            // setting locData.
            int locType = bdLocation.getLocType();
            if (locType != BDLocation.TypeGpsLocation && locType != BDLocation.TypeNetWorkLocation
                    && locType != BDLocation.TypeOffLineLocation) {
                return;
            }
            locData = new MyLocationData.Builder()
                    .direction(100)
                    .latitude(bdLocation.getLatitude())
                    .longitude(bdLocation.getLongitude())
                    .build();
            mBaiduMap.setMyLocationData(locData);
            LatLng ll = new LatLng(bdLocation.getLatitude(), bdLocation.getLongitude());
            // Stores the fix's BD09 latitude and longitude on the object from
            // SeleteTypeInfo.getInstance().
            SeleteTypeInfo.getInstance().setLa(bdLocation.getLatitude());
            SeleteTypeInfo.getInstance().setLo(bdLocation.getLongitude());
            getAddress(ll);
            MapStatus.Builder builder = new MapStatus.Builder();
            builder.target(ll);//地图移动到定位点
            mBaiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()));
        }
    }

    BaiduMap.OnMapStatusChangeListener listener = new BaiduMap.OnMapStatusChangeListener() {
        @Override
        public void onMapStatusChange(MapStatus mapStatus) {
        }

        @Override
        public void onMapStatusChangeStart(MapStatus mapStatus) {
        }

        @Override
        public void onMapStatusChangeStart(MapStatus mapStatus, int i) {
        }

        @Override
        public void onMapStatusChangeFinish(MapStatus mapStatus) {
            // Each finished move looks up the new map centre, so the confirm result follows
            // wherever the user left the map.
            getAddress(mapStatus.target);
        }
    };

    @Override
    protected void onPause() {
        super.onPause();
        // The MapView must receive the activity's pause and resume.
        mMapView.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mMapView.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        MapView.setMapCustomEnable(false);
        // mLocationClient is non-null only in choose mode, and only if its setup did not throw.
        if (mLocationClient != null) {
            mLocationClient.stop();
            mLocationClient = null;
        }
        mBaiduMap.setMyLocationEnabled(false);
        mBaiduMap.setOnMapTouchListener(null);
        mBaiduMap.setOnMarkerClickListener(null);
        mMapView.onDestroy();
    }

    /**
     * Extra keys are the constants' name() strings. Renaming a constant changes the key, and
     * callers must change with it.
     */
    public enum InputKey {
        map_type,
        lon,
        lat,
        zoom,
        ;
    }

    /**
     * Result keys are also name() strings. lon/lat are WGS84 doubles, location is a String and
     * poiName is a possibly null String.
     */
    public enum OutputKey {
        location,
        poiName,
        lon,
        lat,
        ;
    }
}
