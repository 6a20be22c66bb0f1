/*
 * Exposes native actions to uni-app mini-programs. Each @UniJSMethod runs on the UI thread, reads
 * fields from the options JSON and starts an app screen through an Intent built on
 * mUniSDKInstance's context, passing those fields as extras. Where a callback is used, it only
 * reports whether the screen is being opened (code "0") or refused (code "-1"). The outcome of an
 * opened screen reaches the mini-program later as an event sent to the IUniMP for the passed app
 * id, as AuthorizationAty does. The extra key constants must match the ones AuthorizationAty
 * reads.
 */
package org.cyridor.hello.finclip;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.fastjson.JSONObject;
import com.cyridor.library.StringUtils;

import io.dcloud.feature.uniapp.annotation.UniJSMethod;
import io.dcloud.feature.uniapp.bridge.UniJSCallback;
import io.dcloud.feature.uniapp.common.UniModule;

import org.cyridor.cargo.WechatShare;
import org.cyridor.commonlibrary.json.GsonUtils;
import org.cyridor.hello.MtApplication;

public class UniAppModule extends UniModule {

private static final String AUTHORIZATION_APP_ID = "app_id";
private static final String AUTHORIZATION_APP_KEY = "app_key";
private static final String AUTHORIZATION_SCOPE = "scope";


@UniJSMethod(uiThread = true)
public void toMember(JSONObject options, UniJSCallback callback) {
// Forwards only scope to the member screen and never invokes the callback.
String scope = options.getString("scope");
Intent intentMember = new Intent();
intentMember.setClassName(mUniSDKInstance.getContext(), "org.cyridor.hello.member.MemberHomeActivity");
intentMember.putExtra("scope", scope);
mUniSDKInstance.getContext().startActivity(intentMember);
}

@UniJSMethod(uiThread = true)
public void toDriver(JSONObject options, UniJSCallback callback) {
if (mUniSDKInstance != null) {
if (callback != null) {
// Success is reported before options are read, so the callback's "0" only confirms that an SDK
// instance exists.
JSONObject json = new JSONObject();
json.put("code", "0");
callback.invoke(json);
}

String appID = null;
boolean closeMini = false;
// If reading a field throws, any value read before the failure is kept and the rest stay null or
// false.
try {
appID = options.getString("appID");
closeMini = options.getBoolean("closeMini");
} catch (Exception e) {
e.printStackTrace();
}
Intent intentDriver = new Intent();
intentDriver.setClassName(mUniSDKInstance.getContext(), "org.cyridor.hello.liveV2.UserLivesActivity");
intentDriver.putExtra("app_id", appID);
intentDriver.putExtra("close_mini", closeMini);
mUniSDKInstance.getContext().startActivity(intentDriver);
} else {
if (callback != null) {
JSONObject json = new JSONObject();
json.put("code", "-1");
callback.invoke(json);
}
}
}

@UniJSMethod(uiThread = true)
public void toAuth(JSONObject options, UniJSCallback callback) {
Log.d(">>>>", "to auth111");
if (mUniSDKInstance != null) {
// A null options object is rejected with "-1" before any field is read.
if (options == null) {
if (callback != null) {
JSONObject json = new JSONObject();
json.put("code", "-1");
callback.invoke(json);
}
return;
}

String appId = null;
String toAppKey = null;
String scope = null;

try {
appId = options.getString("appID");
toAppKey = options.getString("toAppKey");
scope = options.getString("scope");
} catch (Exception e) {
e.printStackTrace();
}

// Only toAppKey and scope are required here. appId is not checked, and AuthorizationAty itself
// closes when appId is empty.
if (TextUtils.isEmpty(toAppKey) || TextUtils.isEmpty(scope)) {
if (callback != null) {
JSONObject json = new JSONObject();
json.put("code", "-1");
callback.invoke(json);
}
return;
}

// Code "0" means the consent screen is opening, not that access was granted. The decision arrives
// later as an authSuccess or authFail event.
if (callback != null) {
JSONObject json = new JSONObject();
json.put("code", "0");
callback.invoke(json);
}

Intent intent = new Intent();
intent.setClassName(mUniSDKInstance.getContext(), "org.cyridor.hello.finclip.AuthorizationAty");
intent.putExtra(AUTHORIZATION_APP_ID, appId);
intent.putExtra(AUTHORIZATION_APP_KEY, toAppKey);
intent.putExtra(AUTHORIZATION_SCOPE, scope);

Log.d(">>>>", "to auth222");

mUniSDKInstance.getContext().startActivity(intent);
}
}

@UniJSMethod(uiThread = true)
public void registerIdentity(JSONObject options, UniJSCallback callback) {
if (mUniSDKInstance != null) {
if (callback != null) {
JSONObject json = new JSONObject();
json.put("code", "0");
callback.invoke(json);
}

// Gson maps options onto Identity by field name, so the JSON keys must be appID, closeMini, addNew
// and types.
Identity identity = GsonUtils.gsonToBean(options.toJSONString(), Identity.class);
Intent intentLive = new Intent();
intentLive.setClassName(mUniSDKInstance.getContext(), "org.cyridor.hello.IdentificationActivity");
intentLive.putExtra("app_id", identity.appID);
intentLive.putExtra("close_mini", identity.closeMini);
intentLive.putExtra("add_new", identity.addNew);
intentLive.putExtra("types", identity.types);
mUniSDKInstance.getContext().startActivity(intentLive);
} else {
if (callback != null) {
JSONObject json = new JSONObject();
json.put("code", "-1");
callback.invoke(json);
}
}
}

@UniJSMethod(uiThread = true)
public void openCamera(JSONObject options, UniJSCallback callback) {
// The screen is opened only inside this branch, so a call made without a callback starts no
// activity.
if (callback != null) {
JSONObject json = new JSONObject();
json.put("code", "0");
callback.invoke(json);

Context context = mUniSDKInstance.getContext();
String appID = options.getString("app_id");
int facing = options.getInteger("facing");
Intent intent = new Intent();
intent.setClassName(context, "org.cyridor.hello.camerax.FrontCameraAty");
intent.putExtra("app_id", appID);
intent.putExtra("facing", facing);
context.startActivity(intent);
} else {
if (callback != null) {
JSONObject json = new JSONObject();
json.put("code", "-1");
callback.invoke(json);
}
}
}

@UniJSMethod(uiThread = true)
public void wxPay(JSONObject options, UniJSCallback callback) {
// Passes five fields from options straight to WechatShare.wxPay and invokes no callback.
WechatShare.wxPay(mUniSDKInstance.getContext(), options.getString("appid"), options.getString("mch_id"), options.getString("prepay_id"), options.getString("nonce_str"), options.getString("partnerKey"));
}

@UniJSMethod(uiThread = true)
public void close(JSONObject options, UniJSCallback callback) {
Log.d(">>>>", "close");
Context context = mUniSDKInstance.getContext();
// Finishes the hosting screen only when the SDK context is an Activity; otherwise the call does
// nothing.
if (context instanceof Activity) {
Activity activity = (Activity) context;
activity.finish();
}
}

@UniJSMethod(uiThread = true)
public void gotoUniapp(JSONObject options, UniJSCallback callback) {
Log.d(">>>>", "gotoUniapp");
Context context = mUniSDKInstance.getContext();
if (context instanceof Activity) {
Activity activity = (Activity) context;
String appId = options.getString("appId");
String path = options.getString("path");

String backAppId = options.getString("backAppId");
String backPath = options.getString("backPath");
// Builds the query string the target page receives for returning: "?backAppId=" plus backAppId,
// then "&backPath=" plus backPath passed through StringUtils.urlEncode, all appended to path.
String backParams = "?backAppId=" + backAppId + "&backPath=" + StringUtils.urlEncode(backPath);
Log.d(">>>>", "backParams:" + backParams);

String routePath = null;
// With an empty path, routePath stays null and the back parameters are not passed on.
if (!TextUtils.isEmpty(path)) {
routePath = path + backParams;
}

Log.d(">>>>", "routePath:" + routePath);
// The current activity finishes before the new mini-program starts, so the start uses the
// application instance rather than the finishing activity as context.
activity.finish();
UniappIniter.startUniappToPage(MtApplication.getInstance(), routePath, appId, false);
}
}

@UniJSMethod(uiThread = true)
public void bindWechat(JSONObject options, UniJSCallback callback) {
Log.d(">>>>", "bindWechat");
Context context = mUniSDKInstance.getContext();
// Starts a screen by action string rather than by class name, so which activity opens depends on
// the intent filters declared in the manifest.
context.startActivity(new Intent("org.cyridor.hello.BindWechat"));
}

@UniJSMethod(uiThread = true)
public void chat(JSONObject options, UniJSCallback callback) {
Context context = mUniSDKInstance.getContext();

Intent intentLive = new Intent();
intentLive.setClassName(mUniSDKInstance.getContext(), "org.cyridor.hello.chatV2.UserChatActivity");
// channelId is added only when options is non-null; the chat screen opens either way.
if (options != null) intentLive.putExtra("channelId", options.getString("channelId"));
context.startActivity(intentLive);
}

@UniJSMethod(uiThread = true)
public void addToContacts(JSONObject options, UniJSCallback callback) {
String accountID = options.getString("accountID");

Context context = mUniSDKInstance.getContext();
Intent intent = new Intent();
intent.setClassName(context, "org.cyridor.hello.imchat.relationship.FriendDetailActivity");
intent.putExtra("user_or_group_id", accountID);
intent.putExtra("join_type", 8);
context.startActivity(intent);
}

@UniJSMethod(uiThread = true)
public void contact(JSONObject options, UniJSCallback callback) {
String userOrGroupId = options.getString("userOrGroupId");
String chatName = options.getString("chatName");
boolean isGroup = options.getBoolean("isGroup");

Intent intent = new Intent();
intent.setClassName(mUniSDKInstance.getContext(), "org.cyridor.hello.imchat.chatdetail.activity.ImChatActivity");
intent.putExtra("user_or_group_id", userOrGroupId);
intent.putExtra("chat_name", chatName);
intent.putExtra("is_group", isGroup);
mUniSDKInstance.getContext().startActivity(intent);
}

/**
 * Target type for Gson in registerIdentity. The package-private fields are still filled because
 * Gson sets fields by reflection.
 */
public static class Identity{
public String appID;
boolean closeMini;
boolean addNew;
String[] types;
}
}
