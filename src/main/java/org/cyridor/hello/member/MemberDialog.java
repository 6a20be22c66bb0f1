/*
 * Shows a frameless, transparent-backed dialog that prompts the user to open a membership, with
 * the message chosen by the type passed to the constructor. When the view is created, the type
 * indexes the static message map. The open button starts MemberHomeActivity, tagging the launch
 * with FROM_LIVE or FROM_CHAT when the host is UserLivesActivity or UserChatActivity, then
 * finishes the host and dismisses. The close icon only dismisses.
 */
package org.cyridor.hello.member;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.HashMap;
import java.util.Map;

import org.cyridor.commonlibrary.aty.BaseDialogFragment;
import org.cyridor.hello.R;
import org.cyridor.hello.chatV2.UserChatActivity;
import org.cyridor.hello.liveV2.UserLivesActivity;

public class MemberDialog extends BaseDialogFragment {

    /**
     * Type codes passed to the constructor and used as keys into data; the map holds messages only
     * for voice, lottery and face, so TYPE_LISTEN and the default 0 look up null.
     */
    public static final int TYPE_VOICE = 1;
    public static final int TYPE_LOTTERY = 2;
    public static final int TYPE_FACE = 3;
    public static final int TYPE_LISTEN = 4;
    private int type = 0;

    private static final Map<Integer, String> data = new HashMap<Integer, String>() {
        {
            put(TYPE_VOICE, "会员可发送60秒语音！\n" +
                    "开通会员即可享受10项尊享权益！");
            put(TYPE_LOTTERY, "会员5分钟抽奖一次！等待时间更短！\n" +
                    "开通会员即可享受10项尊享权益！");
            put(TYPE_FACE, "此功能为会员专属表情！\n" +
                    "开通会员即可享受10项尊享权益！");
        }
    };

    public MemberDialog() {
    }

    /**
     * The type lives only in this field and not in fragment arguments, which is why a re-created
     * instance closes itself in onCreate.
     */
    public MemberDialog(int type) {
        this.type = type;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Re-created by the system, the dialog has lost its type and so its message, so it closes.
        if (savedInstanceState != null) {
            dismiss();
        }
    }

    private Button btnOpen;
    private ImageView ivClose;
    private TextView tvContent;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.dialog_member_adv_v3, container);
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setStyle(STYLE_NO_FRAME, android.R.style.Theme);
        btnOpen = root.findViewById(R.id.btnOpen);
        // The host is finished after the member centre starts. MemberHomeActivity reads the from
        // extra in onBackPressed to reopen chat or live; any other host sends no extra and is
        // treated as FROM_HOME.
        btnOpen.setOnClickListener(v -> {
            Context context = getContext();
            if (context instanceof Activity) {
                Activity activity = (Activity) context;
                Intent intent = new Intent(context, MemberHomeActivity.class);
                if (context instanceof UserLivesActivity) {
                    intent.putExtra("from", MemberHomeActivity.FROM_LIVE);
                } else if (context instanceof UserChatActivity) {
                    intent.putExtra("from", MemberHomeActivity.FROM_CHAT);
                }
                activity.startActivity(intent);
                activity.finish();
            }
            dismiss();
        });

        ivClose = root.findViewById(R.id.ivClose);
        ivClose.setOnClickListener(v -> dismiss());

        tvContent = root.findViewById(R.id.tvContent);
        // With a type that has no map entry, this sets null text.
        tvContent.setText(data.get(type));

        return root;
    }
}
