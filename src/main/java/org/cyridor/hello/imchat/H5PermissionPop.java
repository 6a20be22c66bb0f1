/*
 * Shows a bottom popup asking the signed-in user to grant a requesting app a set of scopes, and
 * turns comma-separated scope keys into display text through the static scopeKV table.
 * showPopupWindow inflates the layout, fills in the requester and the current user, and wires the
 * two buttons. Confirm hides the popup and runs the authorization request on the network executor;
 * cancel hides it and calls authDeny. The hasShow flag and mPopWindow track one popup at a time,
 * so hidePopupWindow dismisses it once and a later show builds a fresh one.
 */
package org.cyridor.hello.imchat;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cyridor.library.image.ImageLoaderUtils;
import com.cyridor.library.yun.MtUserInfo;
import com.cyridor.library.yun.net.http.request.NetWrapper;

import java.util.HashMap;
import java.util.Map;

import org.cyridor.commonlibrary.json.JsonUtils;
import org.cyridor.commonlibrary.pool.AppExecutors;
import org.cyridor.hello.R;

public class H5PermissionPop {

    // Scope key -> display name, category and category id
    private final static Map<String, ScopeInfo> scopeKV = new HashMap<>();
    static {
        scopeKV.put("userInfo", new ScopeInfo("基本资料","个人资料",1));
        scopeKV.put("weibo", new ScopeInfo("用户微博操作:按键,频道,记事本,发送微博","个人资料",1));
        scopeKV.put("reward", new ScopeInfo("捐赠信息","个人资料",1));
        scopeKV.put("bindmirrtalk", new ScopeInfo("用户设备操作(绑定与解绑)","个人资料",1));
        scopeKV.put("realTimeInfo", new ScopeInfo("实时信息","位置",2));
        scopeKV.put("collectInfo", new ScopeInfo("GPS及GSENSOR的历史信息","位置",2));
        scopeKV.put("loc", new ScopeInfo("位置轨迹","位置",2));
        scopeKV.put("drivingInfo", new ScopeInfo("驾驶里程及时长信息","驾驶",3));
        scopeKV.put("msg", new ScopeInfo("消息类","消息",4));
        scopeKV.put("evidence", new ScopeInfo("备证","备证",5));
    }

    /**
     * Joins the display names of the known keys with "、". An empty input, or one with no known
     * keys, returns "" rather than null.
     */
    public static String parseScope(String scope) {
        if (TextUtils.isEmpty(scope)) return "";
        String[] ss = scope.split(",");
        if (scope.length() >= 1) {
            StringBuilder builder = new StringBuilder();
            for (String s : ss) {
                // Comma-separated keys missing from scopeKV are skipped. Keys are trimmed, so
                // "userInfo, loc" gives "基本资料、位置轨迹".
                ScopeInfo info = scopeKV.get(s.trim());
                String name = info == null ? null : info.getName();
                if (!TextUtils.isEmpty(name)) {
                    builder.append(name).append("、");
                }
            }

            if (builder.length() > 0) {
                // Each name is followed by the one-character separator, so dropping the last
                // character removes only the trailing "、".
                builder.deleteCharAt(builder.length() - 1);
                return builder.toString();
            }
        }

        return "";
    }


    /**
     * Works like parseScope but lists categories, each once. For example, "userInfo,weibo,loc"
     * gives "个人资料、位置".
     */
    public static String parseScopeType(String scope) {
        if (TextUtils.isEmpty(scope)) return "";
        String[] ss = scope.split(",");
        if (scope.length() >= 1) {
            StringBuilder builder = new StringBuilder();
            for (String s : ss) {
                ScopeInfo info = scopeKV.get(s.trim());
                String type = info == null ? null : info.getType();
                if (!TextUtils.isEmpty(type)) {
                    // The duplicate check searches the whole builder text for the category string,
                    // so it matches substrings, not whole entries.
                    if (builder.indexOf(type) == -1) {
                        builder.append(type).append("、");
                    }
                }
            }

            if (builder.length() > 0) {
                builder.deleteCharAt(builder.length() - 1);
                return builder.toString();
            }
        }
        return "";
    }

    /**
     * Set to null after dismissal; each call to showPopupWindow creates a new window.
     */
    private PopupWindow mPopWindow;

    private ImageView ivRequesterIcon;
    private TextView tvRequesterName;
    private TextView tvRequestContent;
    private TextView tvRequestContentDetail;
    private ImageView ivReceiverIcon;
    private TextView tvReceiverNameAndDesc;
    private TextView btConfirm;
    private TextView btCancel;
    /**
     * Replaced on every show and read later by reportPermission's background task.
     */
    private AuthCallback authCb;


    /**
     * Set to true after showAtLocation and back to false in hidePopupWindow, so a second hide call
     * does nothing.
     */
    private boolean hasShow = false;



    public H5PermissionPop() {

    }

    /**
     * requesterInfo must not be null, because its appLogo and appName entries are read directly.
     * permissionContent appears both inside the formatted request line and as the detail text.
     */
    public void showPopupWindow(final Context context,
                                final RelativeLayout parent,
                                final String toAppKey,
                                final String scope,
                                final String permissionContent,
                                Map<String, String> requesterInfo,
                                final AuthCallback authCb) {
        this.authCb = authCb;

        View view = LayoutInflater.from(context).inflate(R.layout.item_h5_permission, null);
        // The last argument makes the window focusable so it takes input while it is shown.
        mPopWindow = new PopupWindow(view,
                RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT, true);
        mPopWindow.setContentView(view);
        mPopWindow.setAnimationStyle(R.style.contextMenuAnimButtom);

        ivRequesterIcon = view.findViewById(R.id.item_h5_permission_requester_icon);
        tvRequesterName = view.findViewById(R.id.item_h5_permission_requester_name);

        tvRequestContent = view.findViewById(R.id.item_h5_permission_request_content);
        tvRequestContentDetail = view.findViewById(R.id.item_h5_permission_receiver_description);

        ivReceiverIcon = view.findViewById(R.id.item_h5_permission_receiver_icon);
        tvReceiverNameAndDesc = view.findViewById(R.id.item_h5_permission_receiver_name_and_description);

        btConfirm = view.findViewById(R.id.item_h5_permission_confirm);
        btCancel = view.findViewById(R.id.item_h5_permission_cancel);


        String appLogo = requesterInfo.get("appLogo");
        String appName = requesterInfo.get("appName");
        String website = requesterInfo.get("website");

        // The requester logo loads only when a URL is present, but the receiver icon below always
        // loads from the current user's profile.
        if (!TextUtils.isEmpty(appLogo)) ImageLoaderUtils.loadImageView(context, appLogo, ivRequesterIcon);

        // appName is inserted into the string resource's format placeholder.
        tvRequesterName.setText(context.getResources().getString(R.string.h5_permission_requester, appName));

        tvRequestContent.setText(context.getResources().getString(R.string.h5_permission_info, permissionContent));
        tvRequestContentDetail.setText(permissionContent);

        ImageLoaderUtils.loadImageView(context, MtUserInfo.getInstance().getImageUrl(), ivReceiverIcon);
        tvReceiverNameAndDesc.setText(MtUserInfo.getInstance().getName());

        btConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The popup closes before the request starts, so the outcome arrives later through
                // authCb rather than in this view.
                hidePopupWindow();
                reportPermission(toAppKey, scope);
            }
        });

        btCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hidePopupWindow();
                if (authCb != null) authCb.authDeny();
            }
        });


        mPopWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
            }
        });

        // Outside touches do not close the popup, which leaves the two buttons as the way to
        // answer it.
        mPopWindow.setOutsideTouchable(false);
        mPopWindow.showAtLocation(parent, Gravity.BOTTOM, 0, 0);
        hasShow = true;
    }

    /**
     * Runs NetWrapper.toAuth off the calling thread. authAccept is called from inside that
     * executor task, so a caller that touches views must switch threads itself.
     */
    private void reportPermission(final String toAppKey, final String scope) {
        AppExecutors.getInstance().networkIO().execute(new Runnable() {
            @Override
            public void run() {
                JsonUtils.Result result = NetWrapper.toAuth(toAppKey, scope);
                // Only result code "0" produces a callback, which carries the server's msg. Any
                // other code ends the task without calling authCb.
                if ("0".equals(result.code)) {
                    if (authCb != null) authCb.authAccept(result.msg);
                }
            }
        });

    }

    public void hidePopupWindow() {
        if (hasShow && mPopWindow != null) {
            mPopWindow.dismiss();
            hasShow = false;
            mPopWindow = null;
        }
    }


    /**
     * The result of the dialog: authAccept after the server confirms the grant, and authDeny when
     * the user cancels.
     */
    public interface AuthCallback {
        void authAccept(String msg);
        void authDeny();
    }

    /**
     * One entry of scopeKV: the scope's display name, its category label and that category's
     * numeric id.
     */
    protected static class ScopeInfo {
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
