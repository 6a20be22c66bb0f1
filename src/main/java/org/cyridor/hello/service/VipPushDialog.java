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

/**
 * Benefits screen for members. Only the back item is wired up, and it just closes the screen.
 */
public class VipPushDialog extends BaseActivity implements View.OnClickListener {
    private TextView tv1;
    private TextView tv2;
    private TextView tv3;
    private TextView tv4;
    private TextView tv5;
    private TextView tv6;
    private TextView tv7;
    private TextView tv8;
    private TextView tv9;
    private TextView tv10;
    private TextView tv11;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The fullscreen flag is set before super.onCreate and setContentView, so the first layout
        // already has no status bar.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_vip_push);
        // Opening this screen always stops ChatService2. Nothing here starts it again when the
        // screen closes.
        stopService(new Intent(this, ChatService2.class));

        tv1 = findViewById(R.id.tv_king);
        // Only a vip value of exactly 1 shows the expiry date. Any other value shows the
        // non-member text.
        if (1 == MtUserInfo.getInstance().getVip())
            tv1.setText(RichTextUtils.formatVipMessage("尊享会员", "会员至 " + MtUserInfo.getInstance().getVipDate(), true));
        else
            tv1.setText(RichTextUtils.formatVipMessage("尊享会员", "暂未成为会员", false));

        tv2 = findViewById(R.id.tv_crown);
        tv2.setText(RichTextUtils.formatMessage("会员专属身份标识", "会员金色昵称，专属身份标识"));

        tv3 = findViewById(R.id.tv_first_send);
        tv3.setText(RichTextUtils.formatMessage("查看对方位置", "可看到发言者的当前位置"));

        tv4 = findViewById(R.id.tv_locat);
        tv4.setText(RichTextUtils.formatMessage("语音优先送达", "你发出的语音将优先送达并播放"));

        tv5 = findViewById(R.id.tv_show);
        tv5.setText(RichTextUtils.formatMessage("会员发音不被打断", "你发出的语音不会被打断播放"));

        tv6 = findViewById(R.id.tv6);
        tv6.setText(RichTextUtils.formatMessage("上线专属语音公告", "你进入频道时会播放专属语音公告"));

        tv7 = findViewById(R.id.tv_qiandao);
        tv7.setText(RichTextUtils.formatMessage("自动补签服务", "登陆时自动补上昨日签到"));

        tv8 = findViewById(R.id.tv_lubi);
        tv8.setText(RichTextUtils.formatMessage("免费路币", "会员每日登录时自动获取路币奖励"));

        tv9 = findViewById(R.id.tv9);
        tv9.setText(RichTextUtils.formatMessage("未接收语音数量提醒", "其他频道未接收语音数量提醒"));

        tv10 = findViewById(R.id.tv_sendtime);
        tv10.setText(RichTextUtils.formatMessage("发言时间延长", "会员每次发言时间延长至15秒"));

        tv11 = findViewById(R.id.tv_maphead);
        tv11.setText(RichTextUtils.formatMessage("地图头像最高层级", "地图上自己的头像显示在最上面"));

        findViewById(R.id.item_back).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.item_back)
            finish();
    }
}
