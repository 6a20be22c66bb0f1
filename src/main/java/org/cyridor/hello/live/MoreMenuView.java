/*
 * Holds the string keys for live-room menu actions, plus empty hooks that a subclass overrides to
 * react to a menu tap or to the sheet closing.
 */
package org.cyridor.hello.live;

import android.app.Activity;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.bottomsheet.BottomSheetDialog;

public class MoreMenuView {
    /**
     * Each key's value is the constant's name with its MENU_TYPE_ or MENU_ prefix removed, for
     * example MENU_FANS_GROUP_SETTING gives "FANS_GROUP_SETTING". Compare keys with equals rather
     * than ==.
     */
    public static final String MENU_TYPE_CLOSE_LIVE = "CLOSE_LIVE";   //关闭直播
    public static final String MENU_FANS_GROUP_SETTING = "FANS_GROUP_SETTING";   //粉丝群设置
    public static final String MENU_TYPE_CONNECT_MIC = "CONNECT_MIC";   //连麦
    public static final String MENU_TYPE_AUDIO_COMMENT = "AUDIO_COMMENT";   //语音留言
    public static final String MENU_TYPE_ENVELOPE = "ENVELOPE";   //红包
    public static final String MENU_TYPE_COIN_LOTTERY = "COIN_LOTTERY";    //币抽奖
    public static final String MENU_TYPE_ROAD_CONDITION = "ROAD_CONDITION";     //路况提示
    public static final String MENU_TYPE_SAFETY_ROLL_CALL = "SAFETY_ROLL_CALL";     //安全点名
    public static final String MENU_TYPE_LOTTERY_SETTING = "LOTTERY_SETTING";     //抽奖设置
    public static final String MENU_TYPE_VOTE = "VOTE";     //投票类型
    public static final String MENU_TYPE_SEVERE_WEATHER = "SEVERE_WEATHER";     //发布恶劣天气
    public static final String MENU_TYPE_SEND_IMAGE = "SEND_IMAGE";   //发送图片

    private ConstraintLayout mainLayout = null;
    private BottomSheetDialog bottomSheetDialog;

    public void show(final Activity activity) {

    }

    /**
     * Expects bottomSheetDialog to be set, since the field is used without a null check. After the
     * call the field is null, so calling this twice in a row reaches a null reference.
     */
    public void dismiss() {
        bottomSheetDialog.cancel();
        bottomSheetDialog = null;
    }

    /**
     * Does nothing unless overridden; the argument is a menu type string such as the keys above.
     */
    protected void onClickMenu(String type) {

    }

    /**
     * 对话框关闭事件
     */
    protected void onDismiss() {

    }

}
