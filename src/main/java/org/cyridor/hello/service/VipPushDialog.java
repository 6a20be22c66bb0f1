/*
 * Full-screen page listing membership benefits: onCreate fills each text row with a title and a
 * description from RichTextUtils, and the back item closes the page. The first row reflects the
 * current user's membership state from MtUserInfo. Creating the page also stops ChatService2.
 */
package org.cyridor.hello.service;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.cyridor.library.text.RichTextUtils;
import com.cyridor.library.yun.MtUserInfo;

import org.cyridor.commonlibrary.aty.BaseActivity;
import org.cyridor.hello.R;

public class VipPushDialog extends BaseActivity implements View.OnClickListener {
    private TextView tvMembership;
    private TextView tvBadge;
    private TextView tvSeeLocation;
    private TextView tvVoiceFirst;
    private TextView tvNoInterrupt;
    private TextView tvEntryNotice;
    private TextView tvAutoCheckIn;
    private TextView tvFreeCoins;
    private TextView tvUnreadCount;
    private TextView tvLongerTalk;
    private TextView tvMapAvatarTop;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The window flags are set before super.onCreate and setContentView, so the layout is
        // inflated into a window that already has no status bar.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_vip_push);
        // Every creation of this page stops ChatService2; no code in this class starts it again.
        stopService(new Intent(this, ChatService2.class));

        tvMembership = findViewById(R.id.tv_king);
        // A getVip() value of 1 is the only member case: the row then shows the expiry from
        // getVipDate() and passes true to formatVipMessage. Any other value, including 0, shows
        // the non-member text and passes false.
        if (1 == MtUserInfo.getInstance().getVip())
            tvMembership.setText(RichTextUtils.formatVipMessage("尊享会员", "会员至 " + MtUserInfo.getInstance().getVipDate(), true));
        else
            tvMembership.setText(RichTextUtils.formatVipMessage("尊享会员", "暂未成为会员", false));

        // The remaining rows are fixed benefit text, each a short title paired with a one-line
        // description, and do not depend on the user.
        tvBadge = findViewById(R.id.tv_crown);
        tvBadge.setText(RichTextUtils.formatMessage("会员专属身份标识", "会员金色昵称，专属身份标识"));

        tvSeeLocation = findViewById(R.id.tv_first_send);
        tvSeeLocation.setText(RichTextUtils.formatMessage("查看对方位置", "可看到发言者的当前位置"));

        tvVoiceFirst = findViewById(R.id.tv_locat);
        tvVoiceFirst.setText(RichTextUtils.formatMessage("语音优先送达", "你发出的语音将优先送达并播放"));

        tvNoInterrupt = findViewById(R.id.tv_show);
        tvNoInterrupt.setText(RichTextUtils.formatMessage("会员发音不被打断", "你发出的语音不会被打断播放"));

        tvEntryNotice = findViewById(R.id.tv6);
        tvEntryNotice.setText(RichTextUtils.formatMessage("上线专属语音公告", "你进入频道时会播放专属语音公告"));

        tvAutoCheckIn = findViewById(R.id.tv_qiandao);
        tvAutoCheckIn.setText(RichTextUtils.formatMessage("自动补签服务", "登陆时自动补上昨日签到"));

        tvFreeCoins = findViewById(R.id.tv_lubi);
        tvFreeCoins.setText(RichTextUtils.formatMessage("免费路币", "会员每日登录时自动获取路币奖励"));

        tvUnreadCount = findViewById(R.id.tv9);
        tvUnreadCount.setText(RichTextUtils.formatMessage("未接收语音数量提醒", "其他频道未接收语音数量提醒"));

        tvLongerTalk = findViewById(R.id.tv_sendtime);
        tvLongerTalk.setText(RichTextUtils.formatMessage("发言时间延长", "会员每次发言时间延长至15秒"));

        tvMapAvatarTop = findViewById(R.id.tv_maphead);
        tvMapAvatarTop.setText(RichTextUtils.formatMessage("地图头像最高层级", "地图上自己的头像显示在最上面"));

        // item_back is the only view given this listener, so onClick only has to match that one
        // id.
        findViewById(R.id.item_back).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.item_back)
            finish();
    }
}
