/*
 * Shows a bottom popup describing an SOS sender, filled synchronously from the message that
 * QNManager holds for the account. showPopupWindow inflates the layout, binds the views, shows the
 * window and sets hasShow, then calls getInfo. getInfo reads the cached BaseInfo, treats its
 * msgObj as SosInfo, fills the fields and wires the close, dial, web and chat handlers. If no
 * cached user exists, none of those handlers are set, including close. setLocation updates the
 * location line while the window is open.
 */
package org.cyridor.hello.chat.popupwindw;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cyridor.library.StringUtils;
import com.cyridor.library.image.ImageLoaderUtils;
import com.cyridor.library.yun.channel.QNManager;
import com.cyridor.library.yun.net.socket.data.chat.BaseInfo;
import com.cyridor.library.yun.net.socket.data.chat.SosInfo;

import org.cyridor.hello.MtApplication;
import org.cyridor.hello.R;
import org.cyridor.hello.imchat.ImMainActivity;
import org.cyridor.hello.util.ToastUtils;
import org.cyridor.hello.view.customview.CircleImageView;

public class UserSosPop {
    private PopupWindow mPopWindow;
    private TextView tvPopNickname;
    private TextView tvPopLevel;
    private TextView tvPopDesc;
    private ImageView ivPopVerify;
    private TextView tvPopLocation;
    private TextView tvPopSexAndCity;
    private CircleImageView ivPopHeadpic;
    private boolean hasShow = false;
    private TextView tvPopPhoneAction;

    private TextView tvOnlineChat;
    private TextView tvGotoWeb;
    private ImageView ivSosClose;

    private long clickTime;

    /**
     * Text passed while the window is not shown is dropped, not stored for later.
     */
    public void setLocation(String location) {
        if (hasShow && mPopWindow != null) {
            if (tvPopLocation != null)
                tvPopLocation.setText(location);
        }
    }

    /**
     * Empty hook run from the dismiss listener, both on close and on hidePopupWindow.
     */
    protected void popDismiss() {
    }

    public void showPopupWindow(final Activity activity, final RelativeLayout layout, final String accountID) {
        // No window is created for an empty id.
        if (StringUtils.isEmpty(accountID)) return;
        View view = LayoutInflater.from(activity).inflate(R.layout.popwindow_sos, null);
        // Focusable, full width, height wrapping the content.
        mPopWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        mPopWindow.setContentView(view);
        mPopWindow.setAnimationStyle(R.style.contextMenuAnimButtom);
        tvPopNickname = view.findViewById(R.id.popup_sos_nickname);
        tvPopLevel = view.findViewById(R.id.popup_sos_level);
        ivPopVerify = view.findViewById(R.id.popup_sos_verify);
        tvPopDesc = view.findViewById(R.id.popup_sos_desc);
        tvPopLocation = view.findViewById(R.id.popup_sos_location);
        tvPopSexAndCity = view.findViewById(R.id.popup_sos_phone);
        tvPopPhoneAction = view.findViewById(R.id.popup_sos_phone_action);
        tvGotoWeb = view.findViewById(R.id.popup_sos_goto_web);
        tvOnlineChat = view.findViewById(R.id.popup_sos_online_chat);
        ivSosClose = view.findViewById(R.id.sos_close);
        ivPopHeadpic = view.findViewById(R.id.pop_sos_head);
        mPopWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                popDismiss();
            }
        });

        // The window is shown before getInfo fills it; since the lookup is synchronous, filling
        // happens in the same call.
        mPopWindow.showAtLocation(layout, Gravity.BOTTOM, 0, 0);
        hasShow = true;
        getInfo(activity, accountID);
    }

    private void getInfo(final Activity activity, final String accountID) {
        // The cached entry's msgObj is cast to SosInfo at every use.
        final BaseInfo user = QNManager.getInstance().getSosUser(accountID);
        if (user != null) {
            tvPopNickname.setText(((SosInfo) user.msgObj).nickName);
            // Appending "" turns the level into a String, so setText shows it as text rather than
            // reading a numeric value as a resource id.
            tvPopLevel.setText(((SosInfo) user.msgObj).userLv + "");
            // Any isReal greater than zero selects the verified icon; zero or below selects the
            // unverified one.
            ivPopVerify.setImageDrawable(((SosInfo) user.msgObj).isReal > 0 ?
                    activity.getResources().getDrawable(R.drawable.verified) : activity.getResources().getDrawable(R.drawable.unverified));
            tvPopDesc.setText(((SosInfo) user.msgObj).content != null ? ((SosInfo) user.msgObj).content : "");
            ImageLoaderUtils.loadImageView(MtApplication.getInstance(), ((SosInfo) user.msgObj).headPic, ivPopHeadpic);
            // Closing hides the popup and then asks QNManager to invalidate the message for this
            // account.
            ivSosClose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    hidePopupWindow(activity);
                    QNManager.getInstance().invalidateMsg(accountID);
                }
            });

            // Without a phone number the dial action is hidden and the phone label keeps its
            // layout text.
            if (StringUtils.isEmpty(((SosInfo) user.msgObj).phone)) {
                tvPopPhoneAction.setVisibility(View.GONE);
            } else {
                tvPopSexAndCity.setText("联系电话:  " + ((SosInfo) user.msgObj).phone);
                tvPopPhoneAction.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // ACTION_DIAL opens the dialer with the number filled in; it does not
                        // place the call.
                        Intent dial = new Intent(Intent.ACTION_DIAL);
                        dial.setData(Uri.parse("tel:" + ((SosInfo) user.msgObj).phone));
                        activity.startActivity(dial);
                    }
                });
            }
            tvGotoWeb.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The popup is hidden before the web page for the SOS URL is opened.
                    hidePopupWindow(activity);
                    ImMainActivity.startToWeb(activity, ((SosInfo) user.msgObj).socUrl);
                }
            });
            tvOnlineChat.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ToastUtils.showShortToast(activity, "此功能暂未开放");
                }
            });
        }
    }

    /**
     * Resets hasShow and the window reference, so setLocation and repeated hides do nothing until
     * the next show.
     */
    public void hidePopupWindow(Context context) {
        if (hasShow && mPopWindow != null) {
            mPopWindow.dismiss();
            hasShow = false;
            mPopWindow = null;
        }
    }
}
