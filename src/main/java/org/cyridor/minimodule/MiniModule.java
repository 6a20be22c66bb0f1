/*
 * Exposes JavaScript-callable methods to a uni-app page. Most of them read fields from the passed
 * JSON options and start a host-app activity, usually by explicit class name, copying those fields
 * into Intent extras. Several methods report a result object whose string code is "0" or "-1" to
 * the JS callback, either inline or through the private callback helper. The success code is sent
 * before the activity is launched, so it only means a launch was attempted. The SDK instance
 * supplies the Context for every launch: some methods check it for null and report "-1", while
 * others use it directly.
 */
package org.cyridor.minimodule;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.fastjson.JSONObject;

import io.dcloud.feature.uniapp.annotation.UniJSMethod;
import io.dcloud.feature.uniapp.bridge.UniJSCallback;
import io.dcloud.feature.uniapp.common.UniModule;

import org.cyridor.cargo.WechatShare;
import org.cyridor.commonlibrary.json.GsonUtils;

public class MiniModule extends UniModule {

    /**
     * Holds the same string as AUTHORIZATION_APP_ID, so every launched activity reads the
     * mini-program id under one extra key, "app_id".
     */
    private static final String APP_ID = "app_id";
    private static final String CLOSE_MINI = "close_mini";

    private static final String ADD_NEW = "add_new";

    /**
     * Key for the String array extra that carries Identity.types.
     */
    private static final String TYPES = "types";

    private static final String AUTHORIZATION_APP_ID = "app_id";
    private static final String AUTHORIZATION_APP_KEY = "app_key";
    private static final String AUTHORIZATION_SCOPE = "scope";

    @UniJSMethod(uiThread = true)
    public void toMember(JSONObject options, UniJSCallback callback){

        // A missing scope yields null, which is forwarded unchanged. This method never invokes the
        // callback.
        String scope = options.getString(AUTHORIZATION_SCOPE);
        Intent intent = new Intent();
        intent.setClassName(mUniSDKInstance.getContext(), "org.cyridor.hello.member.MemberHomeActivity");
        intent.putExtra(AUTHORIZATION_SCOPE, scope);
        mUniSDKInstance.getContext().startActivity(intent);
    }

    @UniJSMethod(uiThread = true)
    public void toDriver(JSONObject param, UniJSCallback callback) {
        // Without an SDK instance there is no Context to launch from, so the caller only gets code
        // "-1".
        if(mUniSDKInstance!=null){
            if( callback!=null ){
                JSONObject data = new JSONObject();
                data.put("code", "0");
                callback.invoke(data);//成功会调用 callback.invoke(...), data为 Map<String, Object>
            }

            String appID = null;
            boolean closeMini = false;
            // Both reads share one try. If "closeMini" is absent, getBoolean returns null and
            // unboxing it throws. The exception is caught after appID is already set, so for
            // {"appID":"a1"} the extras are "a1" and false.
            try {
                appID = param.getString("appID");
                closeMini = param.getBoolean("closeMini");
            } catch (Exception e) {
                e.printStackTrace();
            }
            Intent intent = new Intent();
            intent.setClassName(mUniSDKInstance.getContext(), "org.cyridor.hello.liveV2.UserLivesActivity");
            intent.putExtra(APP_ID, appID);
            intent.putExtra(CLOSE_MINI,closeMini);
            mUniSDKInstance.getContext().startActivity(intent);
        }else{
            if (callback!=null){
                JSONObject data = new JSONObject();
                data.put("code", "-1");
                callback.invoke(data);
            }
        }
    }

    @UniJSMethod(uiThread = true)
    public void toAuth(JSONObject options, UniJSCallback callback){
        Log.d(">>>>","to auth111");
        if(mUniSDKInstance!=null){
            // A null options object is rejected before any lookup, so the callback reports "-1"
            // and no activity starts.
            if (options==null){
                if (callback!=null){
                    JSONObject data = new JSONObject();
                    data.put("code", "-1");
                    callback.invoke(data);
                }
                return;
            }
            String appID = null;
            String toAppKey = null;
            String scope = null;
            try{
                appID = options.getString("appID");
                toAppKey = options.getString("toAppKey");
                scope = options.getString("scope");
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Only toAppKey and scope are required; appID may stay null. For example,
            // {"toAppKey":"k"} with no scope returns "-1" and stops here.
            if ( TextUtils.isEmpty(toAppKey ) || TextUtils.isEmpty(scope)){
                if (callback!=null){
                    JSONObject data = new JSONObject();
                    data.put("code", "-1");
                    callback.invoke(data);
                }
                return;
            }

            // Success is reported only after validation, but before the activity is started.
            if( callback!=null ){
                JSONObject data = new JSONObject();
                data.put("code", "0");
                callback.invoke(data);//成功会调用 callback.invoke(...), data为 Map<String, Object>
            }

            Intent intent = new Intent();
            intent.setClassName(mUniSDKInstance.getContext(), "org.cyridor.hello.finclip.AuthorizationAty");
            intent.putExtra(AUTHORIZATION_APP_ID, appID);
            intent.putExtra(AUTHORIZATION_APP_KEY, toAppKey);
            intent.putExtra(AUTHORIZATION_SCOPE, scope);
            Log.d(">>>>","to auth222");
            mUniSDKInstance.getContext().startActivity(intent);
        }
    }


    /**
     *  身份注册
     */
    @UniJSMethod(uiThread = true)
    public void registerIdentity(JSONObject options, UniJSCallback callback) {
        if(mUniSDKInstance!=null){
            if( callback!=null ){
                // Success is sent before the options are parsed into an Identity.
                callback(true,callback);
            }

            // Gson maps the JSON keys appID, closeMini, types and addNew onto the same-named
            // fields. Any absent key leaves that field at its default of null or false.
            Identity identity = GsonUtils.gsonToBean(options.toJSONString(), Identity.class);
            Intent intent = new Intent();
            intent.setClassName(mUniSDKInstance.getContext(), "org.cyridor.hello.IdentificationActivity");
            intent.putExtra(APP_ID, identity.appID);
            intent.putExtra(CLOSE_MINI, identity.closeMini);
            intent.putExtra(ADD_NEW,identity.addNew);
            intent.putExtra(TYPES, identity.types);
            mUniSDKInstance.getContext().startActivity(intent);
        }else{
            if (callback!=null){
                callback(false,callback);
            }
        }
    }

    @UniJSMethod(uiThread = true)
    public void openCamera(JSONObject options, UniJSCallback  callback){
        if( mUniSDKInstance != null){
            if( callback!=null ){
                callback(true,callback);
            }
            Context context = mUniSDKInstance.getContext();
            String appid = options.getString("appID");
            // getIntValue returns 0 when "facing" is absent, so the camera activity then receives
            // 0.
            int type = options.getIntValue("facing");
            Intent intent = new Intent();
            intent.setClassName(context, "org.cyridor.hello.camerax.FrontCameraAty");
            intent.putExtra("appID", appid);
            intent.putExtra("facing", type);
            context.startActivity(intent);
        }else if( callback!=null ){
            callback(false,callback);
        }
    }



    /*百度地图路线规划*/
    @UniJSMethod(uiThread = true)
    public void baiduNavi(JSONObject options, UniJSCallback  callback){
        if( mUniSDKInstance != null){
            if( callback!=null ){
                callback(true,callback);
            }
            Context context = mUniSDKInstance.getContext();
            // Each coordinate comes back as a boxed Double and is unboxed into a primitive, so all
            // four keys must be present before the Intent is built.
            double startLat = options.getDouble("start_lat");
            double startLon = options.getDouble("start_lon");
            double endLat = options.getDouble("end_lat");
            double endLon = options.getDouble("end_lon");
            Intent intent = new Intent();
            intent.setClassName(context, "org.cyridor.hello.chat.map.RoutePlanAty");
            intent.putExtra("start_lat", startLat);
            intent.putExtra("start_lon", startLon);
            intent.putExtra("end_lat", endLat);
            intent.putExtra("end_lon", endLon);
            context.startActivity(intent);
        }else{
            if( callback!=null ){
                callback(false,callback);
            }
        }
    }

    @UniJSMethod(uiThread = true)
    public void wxPay(JSONObject options, UniJSCallback callback){
        // Nothing is reported back to the JS caller here. The five strings are handed to
        // WechatShare.wxPay in this order.
        String appid = options.getString("appid");
        String mchId = options.getString("mch_id");
        String prepayId = options.getString("prepay_id");
        String nonceStr = options.getString("nonce_str");
        String partnerKey = options.getString("partnerKey");
        WechatShare.wxPay(mUniSDKInstance.getContext(),appid,mchId,prepayId,nonceStr,partnerKey);
    }

    @UniJSMethod(uiThread = true)
    public void close(JSONObject options, UniJSCallback callback){
        Log.d(">>>>","close");
        Context context = mUniSDKInstance.getContext();
        // The hosting screen is finished only when the SDK context is an Activity. Otherwise the
        // call does nothing.
        if (context instanceof Activity){
            ((Activity)context).finish();
        }
    }

    @UniJSMethod(uiThread = true)
    public void bindWechat(JSONObject options, UniJSCallback callback){
        Log.d(">>>>","bindWechat");
        Context context = mUniSDKInstance.getContext();
        // This implicit Intent is resolved by its action string rather than by class name, so it
        // depends on an activity that declares this action.
        Intent intent = new Intent("org.cyridor.hello.BindWechat");
        context.startActivity(intent);
    }

    @UniJSMethod(uiThread = true)
    public void chat(JSONObject options, UniJSCallback callback){
        Context context = mUniSDKInstance.getContext();
        Intent intent = new Intent();
        intent.setClassName(mUniSDKInstance.getContext(),"org.cyridor.hello.chatV2.UserChatActivity");
        // With null options the chat screen still opens, just without a channelId extra.
        if(options!=null){
            intent.putExtra("channelId", options.getString("channelId"));
        }
        context.startActivity(intent);
    }


    @UniJSMethod(uiThread = true)
    public void addToContacts(JSONObject options, UniJSCallback callback){
        Log.d(">>>>","addToContacts");
        String accountID = options.getString("accountID");
        Context context = mUniSDKInstance.getContext();
        Intent intent = new Intent();
        intent.setClassName(context, "org.cyridor.hello.imchat.relationship.FriendDetailActivity");
        // The accountID option is sent under the key that the friend-detail screen reads as a user
        // or group id.
        intent.putExtra("user_or_group_id",accountID );
        intent.putExtra("join_type",8);
        context.startActivity(intent);
    }

    @UniJSMethod(uiThread = true)
    public void contact(JSONObject options, UniJSCallback callback){
        Log.d(">>>>","contact");
        String userOrGroupId = options.getString("userOrGroupId");
        String chatName = options.getString("chatName");
        // getBooleanValue returns false when "isGroup" is absent, so the chat is then treated as
        // one-to-one.
        boolean isGroup = options.getBooleanValue("isGroup");
        Intent intent = new Intent();
        intent.setClassName(mUniSDKInstance.getContext(), "org.cyridor.hello.imchat.chatdetail.activity.ImChatActivity");
        intent.putExtra("user_or_group_id",userOrGroupId );
        intent.putExtra("chat_name",chatName );
        intent.putExtra("is_group",isGroup );
        // The name display flag is always off when the chat is opened from here.
        intent.putExtra("is_show_name",false );

        mUniSDKInstance.getContext().startActivity(intent);
    }


    @UniJSMethod(uiThread = true)
    public void conversation(JSONObject options, UniJSCallback callback){
        String channelId = options.getString("channelId");
        Log.d(">>>>","conversation:"+channelId);
        // Kept as a boxed Boolean, this value selects Intent's Serializable putExtra overload. A
        // missing startCamera is therefore stored as a null extra rather than being unboxed.
        Boolean startCamera = options.getBoolean("startCamera");
        Log.d(">>>>","2222");
        Intent intent = new Intent();
        intent.setClassName(mUniSDKInstance.getContext(), "org.cyridor.hello.chatV2.ConversationAty");
        intent.putExtra("channelId", channelId);
        intent.putExtra("startCamera", startCamera);
        Log.d(">>>>","1111");
        mUniSDKInstance.getContext().startActivity(intent);
    }

    /**
     * 拨打电话
     * @param param 包含 phoneNum
     */
    @UniJSMethod(uiThread = true)
    public void contactPhoneNum(JSONObject param, UniJSCallback callback) {

        if (mUniSDKInstance != null) {
            // The number is read and the dialer opened only when a callback is supplied. With no
            // callback the call has no effect.
            if (callback != null) {
                String phoneNum = param.getString("phoneNum");
                // An empty or missing phoneNum reports "-1" and opens nothing.
                if (TextUtils.isEmpty(phoneNum)){
                    callback(false,callback);
                }else{
                    callback(true,callback);
                    Context context = mUniSDKInstance.getContext();
                    // ACTION_DIAL opens the dialer with the number pre-filled, for example
                    // "tel:12345", without placing the call itself.
                    Intent intent = new Intent(Intent.ACTION_DIAL);
                    Uri data = Uri.parse("tel:" + phoneNum);
                    intent.setData(data);
                    context.startActivity(intent);
                }
            }
        }
    }

    /**
     * Turns a boolean into the module's result shape, true becoming {"code":"0"} and false
     * {"code":"-1"}. Every caller checks that the callback is non-null before calling here.
     */
    private void callback(boolean state ,UniJSCallback  callback){
        JSONObject jsonObject = new JSONObject();
        String code = "-1";
        if (state){
            code = "0";
        }
        jsonObject.put("code", code);
        callback.invoke(jsonObject);
    }

    /**
     * Gson fills this class by reflection, so the package-private fields are populated even though
     * only appID is public.
     */
    public static class Identity{
        public String appID;//指定的小程序appID
        boolean closeMini;

        /**
         * Forwarded whole as a String array extra. It is null when the options contain no "types"
         * key.
         */
        String[] types;
        boolean addNew;
    }


}
