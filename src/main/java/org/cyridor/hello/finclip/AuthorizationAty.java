/*
 * Shows a full-width consent screen at the bottom of the display that lets the current user grant
 * a mini-program app access to named scopes, then reports the decision back to that mini-program.
 * onCreate reads app_id, app_key and scope from the launching Intent, binds the views and starts
 * prepareData. prepareData fetches the requesting app's name and logo off the main thread and
 * turns the scope list into category labels through parseScopeType. Confirm calls
 * NetWrapper.toAuth in the background, then on the main thread sends authSuccess or authFail to
 * the IUniMP registered for appId and finishes. Cancel sends authFail at once.
 */
package org.cyridor.hello.finclip;

import android.content.Intent;
import android.graphics.Point;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSONObject;
import com.cyridor.library.image.ImageLoaderUtils;
import com.cyridor.library.yun.MtUserInfo;
import com.cyridor.library.yun.net.http.request.NetWrapper;

import io.dcloud.feature.sdk.Interface.IUniMP;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

import org.cyridor.commonlibrary.aty.BaseCompatActivity;
import org.cyridor.commonlibrary.json.GsonUtils;
import org.cyridor.commonlibrary.json.JsonUtils;
import org.cyridor.commonlibrary.pool.AppExecutors;
import org.cyridor.hello.R;

public class AuthorizationAty extends BaseCompatActivity {

private static final String AUTHORIZATION_APP_ID = "app_id";
private static final String AUTHORIZATION_APP_KEY = "app_key";
private static final String AUTHORIZATION_SCOPE = "scope";
/**
 * Maps each scope key a caller may request to its display name, category label and category id.
 * Keys in the same category share its label, so several scopes collapse to one label in
 * parseScopeType.
 */
private static final Map<String, ScopeInfo> scopeKV = new HashMap<>();

static {
scopeKV.put("userInfo", new ScopeInfo("基本资料", "个人资料", 1));
scopeKV.put("weibo", new ScopeInfo("用户微博操作:按键,频道,记事本,发送微博", "个人资料", 1));
scopeKV.put("reward", new ScopeInfo("捐赠信息", "个人资料", 1));
scopeKV.put("bindmirrtalk", new ScopeInfo("用户设备操作(绑定与解绑)", "个人资料", 1));
scopeKV.put("realTimeInfo", new ScopeInfo("实时信息", "位置", 2));
scopeKV.put("collectInfo", new ScopeInfo("GPS及GSENSOR的历史信息", "位置", 2));
scopeKV.put("loc", new ScopeInfo("位置轨迹", "位置", 2));
scopeKV.put("drivingInfo", new ScopeInfo("驾驶里程及时长信息", "驾驶", 3));
scopeKV.put("msg", new ScopeInfo("消息类", "消息", 4));
scopeKV.put("evidence", new ScopeInfo("备证", "备证", 5));
}

private ImageView oauthIcon;
private TextView tvAuthorizationName;
private TextView tvAuthorizationRequestContent;

private String appId;
private String toAppKey;
private String scope;

/**
* 校验
* @return 参数无效返回true, 否则false
*/
private boolean invalidation() {
Intent intent = getIntent();
appId = intent.getStringExtra(AUTHORIZATION_APP_ID);
toAppKey = intent.getStringExtra(AUTHORIZATION_APP_KEY);
scope = intent.getStringExtra(AUTHORIZATION_SCOPE);

// Only app_key and app_id are required; a missing scope makes parseScopeType return an empty
// string. The fields assigned above are read later by the click handlers and by prepareData, so
// this must run before them.
return TextUtils.isEmpty(toAppKey) || TextUtils.isEmpty(appId);
}

@Override
protected void onCreate(Bundle savedInstanceState) {
super.onCreate(savedInstanceState);
setContentView(R.layout.authorization_aty_layout);

// 屏幕底部
getWindow().setGravity(Gravity.BOTTOM);
// 获取屏幕的大小
Display d = getWindow().getWindowManager().getDefaultDisplay();
// 设置dialog的宽度为屏幕的宽度
WindowManager.LayoutParams attributes = getWindow().getAttributes();
Point point = new Point();
// getRealSize includes system decoration areas, so the window spans the full physical display
// width.
d.getRealSize(point);
// 设置宽度
attributes.width = point.x;
getWindow().setAttributes(attributes);

// This runs after the window setup but before any view is bound, so an invalid launch closes
// without a network call and without sending an event to the mini-program.
if (invalidation()) {
finish();
return;
}

oauthIcon = findViewById(R.id.authorization_icon);
ImageView receiverIcon = findViewById(R.id.authorization_receiver_icon);
tvAuthorizationName = findViewById(R.id.authorization_name);
tvAuthorizationRequestContent = findViewById(R.id.authorization_request_content);
TextView nameAndDescription = findViewById(R.id.authorization_receiver_name_and_description);
nameAndDescription.setText(MtUserInfo.getInstance().getName());
ImageLoaderUtils.loadImageView(this, MtUserInfo.getInstance().getImageUrl(), receiverIcon);

findViewById(R.id.authorization_confirm).setOnClickListener(v -> {
// Disabling the button keeps repeated taps from issuing more than one authorization request while
// the first is in flight.
v.setEnabled(false);
AppExecutors.getInstance().networkIO().execute(() -> {
JsonUtils.Result result = NetWrapper.toAuth(toAppKey, scope);
// Result handling moves to the main thread because it shows a Toast and finishes the activity.
// Code "0" means success and any other code is a failure.
AppExecutors.getInstance().mainThread().post(() -> {
if ("0".equals(result.code)) {
Log.d(">>>>", "authSuccess:" + appId);
IUniMP iuniMP = UniappIniter.getIUniMP(appId);
if (iuniMP != null) {
Log.d(">>>>", "authSuccess111");
// result.msg is parsed as a JSON object and forwarded as the event payload. If no mini-program is
// registered under appId, nothing is sent, but the screen still closes.
iuniMP.sendUniMPEvent("authSuccess", JSONObject.parseObject(result.msg));
}
} else {
Log.d(">>>>", "auth failed");
IUniMP iuniMP = UniappIniter.getIUniMP(appId);
Toast.makeText(this, "授权失败", Toast.LENGTH_SHORT).show();
if (iuniMP != null) {
iuniMP.sendUniMPEvent("authFail", new JSONObject());
}
}
finish();
});
});
});

// Cancel sends the same authFail event with an empty payload as a failed request, without any
// network call.
findViewById(R.id.authorization_cancel).setOnClickListener(v -> {
Toast.makeText(this, "授权取消", Toast.LENGTH_SHORT).show();
IUniMP iuniMP = UniappIniter.getIUniMP(appId);
if (iuniMP != null) {
iuniMP.sendUniMPEvent("authFail", new JSONObject());
}
finish();
});

prepareData();
}

/**
 * Fills in the requester name, the requested-category text and the logo. The views change only
 * when the call returns code "0" and the returned appKey equals toAppKey; otherwise they keep
 * their layout contents. The isFinishing/isDestroyed check skips the update when the user has
 * already confirmed or cancelled.
 */
private void prepareData() {
AppExecutors.getInstance().networkIO().execute(() -> {
JsonUtils.Result result = NetWrapper.getAppInfo(toAppKey);
if ("0".equals(result.code)) {
Map<String, String> maps = GsonUtils.gsonToMaps(result.msg);
String appKey = maps.get("appKey");
String appLogo = maps.get("appLogo");
String appName = maps.get("appName");

// 返回的 appKey 与 toAppKey 一致
if (toAppKey.equals(appKey)) {
AppExecutors.getInstance().mainThread().post(() -> {
if (!isFinishing() && !isDestroyed()) {
String scopeParse = parseScopeType(scope);
tvAuthorizationName.setText(getResources().getString(R.string.authorization_requester, appName));
tvAuthorizationRequestContent.setText(getResources().getString(R.string.authorization_info, scopeParse));
// An empty logo URL leaves oauthIcon unchanged.
if (!TextUtils.isEmpty(appLogo)) {
ImageLoaderUtils.loadImageView(this, appLogo, oauthIcon);
}
}
});
}
}
});
}


/**
* 根据scope获取需要授权的类别
*/
public String parseScopeType(String scopes) {
if (TextUtils.isEmpty(scopes)) return "";
// Splits on commas and returns the distinct category labels in first-seen order, joined by '、'.
// For example, "loc,realTimeInfo,msg" adds 位置 for loc, skips realTimeInfo because 位置 is already
// present, then adds 消息, returning "位置、消息".
String[] split = scopes.split(",");
if (scopes.length() >= 1) {
StringBuilder sb = new StringBuilder();
for (String s : split) {
// Keys not found in scopeKV, including empty entries, are skipped.
// Surrounding spaces are trimmed, so "loc, msg" works.
ScopeInfo info = scopeKV.get(s.trim());
String key = info == null ? null : info.getType();
if (!TextUtils.isEmpty(key)) {
if (sb.indexOf(key) == -1) {
sb.append(key).append("、");
}
}
}
// Drops the trailing separator. An input with no known key returns an empty string.
if (sb.length() > 0) sb.deleteCharAt(sb.length() - 1);
return sb.toString();
}
return "";
}


/**
 * Pairs a scope's display name with its category label and category id. For example, loc and
 * collectInfo both carry category 2.
 */
private static class ScopeInfo {
private String name;
private String type;
private int typeId;

public ScopeInfo() {
this.type = type;
}

public ScopeInfo(String name, String type, int typeId) {
this.name = name;
this.type = type;
this.typeId = typeId;
}

public int getTypeId() {
return typeId;
}

public void setTypeId(int typeId) {
this.typeId = typeId;
}

public String getName() {
return name;
}

public void setName(String name) {
this.name = name;
}

public String getType() {
return type;
}

public void setType(String type) {
this.type = type;
}
}

}
