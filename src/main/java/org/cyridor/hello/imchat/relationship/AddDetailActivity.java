package org.cyridor.hello.imchat.relationship;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.Nullable;

import com.cyridor.library.StringUtils;
import com.cyridor.library.image.ImageLoaderUtils;
import com.cyridor.library.yun.AppProfile;
import com.cyridor.library.yun.net.socket.Instruction;
import com.cyridor.library.yun.net.socket.status.CmdInstructionHandler;

import java.util.Map;

import org.cyridor.hello.LightBarActivity;
import org.cyridor.hello.R;
import org.cyridor.hello.databinding.ActivityAddDetailBinding;
import org.cyridor.hello.imchat.ImContract;
import org.cyridor.hello.imchat.immanager.ImMsgContainer;

/**
 * The friend request page: the user writes a note to the person and sends the request over the
 * chat socket; the ADD answer (code 8) closes the page.
 */
public class AddDetailActivity extends LightBarActivity implements ImContract.View {
    private static final int CALLBACK_ADD_FRIEND = 8;

    private ActivityAddDetailBinding binding;
    private final Handler mHandler = new Handler();
    private String who;
    private int joinType;

    public static void start(Context context, String who, String headIcon, String uname, int joinType, String optionalGid) {
        if (context == null || StringUtils.isEmpty(who)) {
            return;
        }
        Intent intent = new Intent(context, AddDetailActivity.class);
        intent.putExtra("who", who);
        intent.putExtra("headIcon", headIcon);
        intent.putExtra("uname", uname);
        intent.putExtra("joinType", joinType);
        intent.putExtra("gid", optionalGid);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityAddDetailBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        Intent intent = getIntent();
        who = intent.getStringExtra("who");
        joinType = intent.getIntExtra("joinType", 0);
        if (StringUtils.isEmpty(who)) {
            finish();
            return;
        }
        binding.activityAddDetailCenter.setText(R.string.add_detail_title);
        binding.activityAddDetailRight.setText(R.string.add_detail_send);
        binding.activityAddDetailUserName.setText(intent.getStringExtra("uname"));
        ImageLoaderUtils.loadImageView(this, intent.getStringExtra("headIcon"), binding.activityAddDetailUserIcon);
        binding.activityAddDetailLoad.setVisibility(View.GONE);
        binding.activityAddDetailBack.setOnClickListener(v -> finish());
        binding.activityAddDetailRight.setOnClickListener(v -> send());
    }

    private void send() {
        String uuid = StringUtils.getUUID();
        binding.activityAddDetailLoad.setVisibility(View.VISIBLE);
        ImMsgContainer.getInstance().addRegister(this, new String[]{uuid});
        CmdInstructionHandler.getInstance().pendingMsg(uuid, who);
        AppProfile.getInstance().send(Instruction.addUser(who, Instruction.COMMAND_PARAMETER_TYPE_VALUE_APPLY,
                binding.activityAddDetailEdit.getText().toString(), uuid) + "&joinType=" + joinType);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ImMsgContainer.getInstance().removeRegister(this);
        mHandler.removeCallbacksAndMessages(null);
    }

    @Override
    public void newMsg(String id, int type, Map<String, String> extra) {
        if (type == CALLBACK_ADD_FRIEND) {
            mHandler.post(() -> {
                Toast.makeText(this, R.string.add_detail_sent, Toast.LENGTH_SHORT).show();
                finish();
            });
        }
    }

    @Override
    public void error(String id, int type) {
        if (type == CALLBACK_ADD_FRIEND) {
            mHandler.post(() -> {
                binding.activityAddDetailLoad.setVisibility(View.GONE);
                Toast.makeText(this, R.string.add_detail_failed, Toast.LENGTH_SHORT).show();
            });
        }
    }
}
