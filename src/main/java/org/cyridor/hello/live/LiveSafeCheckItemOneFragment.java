/*
 * Lets the user pick a wait time in seconds and send a safe-check request for the live session and
 * anchor passed to newInstance. Tapping the wait-time label opens a single-choice dialog that
 * updates curSelectIndex and the label. Submit is refused within the repeat window or when either
 * ID is empty. Otherwise the chosen seconds go to sendSafeCheck, which calls the network on the IO
 * executor and toasts the outcome on the main thread.
 */
package org.cyridor.hello.live;

import android.app.AlertDialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.cyridor.library.StringUtils;
import com.cyridor.library.yun.net.http.request.NetWrapper;

import org.cyridor.commonlibrary.json.JsonUtils;
import org.cyridor.commonlibrary.pool.AppExecutors;
import org.cyridor.hello.R;
import org.cyridor.hello.chat.customview.TextDrawable;
import org.cyridor.hello.chat.utils.RepeatUtils;
import org.cyridor.hello.util.ToastUtils;

/**
 * 安全点到 发起页面
 * can use {@link #newInstance} factory method to get fragment.
 */
public class LiveSafeCheckItemOneFragment extends Fragment {

    /**
     * Bundle keys that newInstance writes and onCreate reads back.
     */
    private static final String ARG_PARAM1 = "liveID";
    private static final String ARG_PARAM2 = "anchorID";

    private String liveID;
    private String anchorID;
    private  TextDrawable mTvWaitTime;
    private View mBtnSubmit;
    /**
     * Index into items; the default of 1 selects "30" until the user picks another value.
     */
    private int curSelectIndex = 1;
    /**
     * Wait times in seconds, kept as strings for the dialog. They are parsed with Integer.parseInt
     * on submit, so every entry must stay numeric.
     */
    final String[] items    = new String[] { "15", "30", "45","60" };

    private void showSingleChoiceDialog(){
        AlertDialog.Builder singleChoiceDialog =
                new AlertDialog.Builder(getContext());
        singleChoiceDialog.setTitle("选择等待时长");

        // The dialog opens with the previous choice checked. Picking an entry stores its index,
        // rewrites the label and closes the dialog.
        singleChoiceDialog.setSingleChoiceItems(items, curSelectIndex,
                (dialog, which) -> {
                    curSelectIndex = which;
                    mTvWaitTime.setText(String.format("等待时长  %s秒>",items[which]));
                    dialog.dismiss();
                });
        singleChoiceDialog.show();
    }

    public LiveSafeCheckItemOneFragment() {
        // Required empty public constructor
    }
    public static LiveSafeCheckItemOneFragment newInstance(String param1, String param2) {
        LiveSafeCheckItemOneFragment fragment = new LiveSafeCheckItemOneFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            liveID = getArguments().getString(ARG_PARAM1);
            anchorID = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view =  inflater.inflate(R.layout.fragment_live_safe_check_item_one, container, false);
        mTvWaitTime = view.findViewById(R.id.tv_wait_time);
        mTvWaitTime.setOnClickListener(v -> {
            showSingleChoiceDialog();
        });

        mBtnSubmit = view.findViewById(R.id.btn_submit);
        mBtnSubmit.setOnClickListener(v -> {
            // The repeat check runs before the ID check, with a 60 * 1000 ms window under its own
            // key; when it returns true the send is refused with a toast.
            if (RepeatUtils.check("send_safe_check",60 * 1000)){
                ToastUtils.showShortToast(getContext(),"60秒内不能重复发起点到");
                return;
            }
            if (StringUtils.isEmpty(liveID) || StringUtils.isEmpty(anchorID)){
                ToastUtils.showShortToast(getContext(),"出现异常，请重试");
                return;
            }
            // Example: curSelectIndex 2 selects "45", so holdTime is 45.
            sendSafeCheck(liveID,anchorID,Integer.parseInt(items[curSelectIndex]));
        });
        return view;
    }

    public void sendSafeCheck(final String liveID, final String anchorID,final int holdTime) {
        // The request runs on the network executor and the result is handled on the main thread.
        // Only code "0" counts as success, and any other code shows the failure toast.
        AppExecutors.getInstance().networkIO().execute(() -> {
            JsonUtils.Result result = NetWrapper.sendSafeCheck(liveID,anchorID,holdTime);
            AppExecutors.getInstance().mainThread().post(() -> {
                if ("0".equals(result.code)) {
                    ToastUtils.showShortToast(getContext(),"发送成功");
                } else {
                    ToastUtils.showShortToast(getContext(),"发送失败");
                }
            });
        });
    }

}
