/*
 * Lists voice chat history and plays a message when its bubble is tapped. onCreate sets up the
 * list, toolbar and pull-to-refresh, then creates HistoryP with this activity as its view and
 * requests history. Results come back through insertHistory, insertNew and showMsg. voiceList is
 * shared by reference with HistoryAdapter, so rows update when this class changes the list and
 * notifies the adapter. Playback goes through VoiceManager, and PlaybackCallback drives the
 * adapter's speaker animation. onStop halts both playback and the animation.
 */
package org.cyridor.hello.chat.history;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.cyridor.library.log.JMLog;
import com.cyridor.library.voice.Player;
import com.cyridor.library.yun.channel.bean.VoiceInfo;
import com.cyridor.library.yun.net.socket.data.chat.BaseInfo;
import com.cyridor.library.yun.net.socket.data.chat.GroupVoiceInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.cyridor.commonlibrary.aty.ActivityCollector;
import org.cyridor.commonlibrary.aty.BaseActivity;
import org.cyridor.commonlibrary.pool.AppExecutors;
import org.cyridor.hello.R;
import org.cyridor.hello.chat.customview.AutoSizeTextView;
import org.cyridor.hello.util.ViewHelper;
import org.cyridor.hello.util.VoiceManager;
import org.cyridor.hello.view.customview.CustomLinearManager;

public class HistoryActivity extends BaseActivity implements IHistoryContract.View, HistoryAdapter.ItemClickListener {

    /**
     * The same list instance the adapter reads. It is final so the adapter's reference never goes
     * stale.
     */
    private final List<BaseInfo<GroupVoiceInfo>> voiceList = new ArrayList<>();
    private HistoryP historyP;
    private HistoryAdapter historyAdapter;
    private SwipeRefreshLayout pullToRefresh;
    /**
     * Created during construction, so posted runnables run on that thread's looper; refresh and
     * notify work is routed through it.
     */
    private final Handler mHandler = new Handler();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_history);
        RecyclerView mRecyclerView = findViewById(R.id.activity_history_recycle);
        CustomLinearManager customLinearManager = new CustomLinearManager(HistoryActivity.this);
        customLinearManager.setOrientation(RecyclerView.VERTICAL);
        mRecyclerView.setLayoutManager(customLinearManager);
        historyAdapter = new HistoryAdapter(this, voiceList, this);
        mRecyclerView.setAdapter(historyAdapter);
        //navigation bar
        View history_actionbar = findViewById(R.id.history_actionbar);
        history_actionbar.setBackgroundColor(Color.WHITE);
        AutoSizeTextView title = findViewById(R.id.actionbar_title);
        title.setTextColor(Color.BLACK);
        title.setText("历史消息");
        View actionbar_right = findViewById(R.id.bt_actionbar_right);
        View iv_switch_channel = findViewById(R.id.iv_switch_channel);
        ImageView bt_actionbar_left = findViewById(R.id.bt_actionbar_left);
        int p = ViewHelper.dp2px(this, 10);
        bt_actionbar_left.setPadding(p, p, p, p);
        bt_actionbar_left.setImageResource(R.drawable.channel_left_back);
        bt_actionbar_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        actionbar_right.setVisibility(View.GONE);
        iv_switch_channel.setVisibility(View.GONE);

        pullToRefresh = findViewById(R.id.pullToRefresh);
        pullToRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Without a presenter the spinner is stopped at once, so it does not stay on.
                if (historyP != null) {
                    historyP.getChatHistory();
                } else {
                    pullToRefresh.setRefreshing(false);
                    JMLog.i("something err");
                }
            }
        });
        //data
        if (historyP == null) {
            historyP = new HistoryP(HistoryActivity.this);
        }
        initBasePresenter(historyP);
        historyP.getChatHistory();
    }


    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    /**
     * Leaving the screen stops any voice, resets the animated icon and hides the refresh spinner.
     */
    @Override
    protected void onStop() {
        super.onStop();
        VoiceManager.getInstance().stopPlay();
        historyAdapter.stopLoopImageLevel();
        pullToRefresh.setRefreshing(false);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        releaseBasePresenter(historyP);
    }

    /**
     * Any current playback is stopped before the new path starts, each time with a fresh callback.
     */
    @Override
    public void onClick(String path) {
        VoiceManager.getInstance().stopPlay();
        VoiceManager.getInstance().playVoice(path, new HistoryActivity.PlaybackCallback());
    }

    @Override
    public void insertHistory(List<BaseInfo<GroupVoiceInfo>> list) {
        voiceList.addAll(list);
        Collections.sort(voiceList, new Comparator<BaseInfo<GroupVoiceInfo>>() {
            @Override
            public int compare(BaseInfo<GroupVoiceInfo> obj1, BaseInfo<GroupVoiceInfo> obj2) {
                if (obj1.msgTime == obj2.msgTime) {
                    return 0;
                } else {
                    return obj1.msgTime > obj2.msgTime ? 1 : -1;
                }
            }
        });
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (historyAdapter != null) {
                    historyAdapter.notifyDataSetChanged();
                }
                if (pullToRefresh != null) {
                    pullToRefresh.setRefreshing(false);
                }
            }
        });

    }

    @Override
    public void insertNew(VoiceInfo voiceInfo) {
        BaseInfo<GroupVoiceInfo> baseInfo = new BaseInfo<>();
        baseInfo.fromUser = voiceInfo.ID;
        baseInfo.msgID = voiceInfo.msgID;
        baseInfo.msgTime = voiceInfo.receiveTimeStamp;

        GroupVoiceInfo groupVoiceInfo = new GroupVoiceInfo();
        List<GroupVoiceInfo.VoiceUrl> voiceUrlList = new ArrayList<>();
        // VoiceUrl is an inner class, so it must be created through an existing GroupVoiceInfo
        // instance.
        GroupVoiceInfo.VoiceUrl voiceUrl = groupVoiceInfo.new VoiceUrl();
        voiceUrl.idx = 0;
        voiceUrl.url = voiceInfo.voice;
        voiceUrlList.add(voiceUrl);
        groupVoiceInfo.vu = voiceUrlList;
        groupVoiceInfo.sn = voiceInfo.sn;
        groupVoiceInfo.sh = voiceInfo.sh;
        baseInfo.msgObj = groupVoiceInfo;

        voiceList.add(baseInfo);
        historyAdapter.notifyDataSetChanged();
    }

    @Override
    public void showMsg(String msg) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (pullToRefresh != null) {
                    pullToRefresh.setRefreshing(false);
                }
            }
        });
        ActivityCollector.getInstance().showCurrTip(msg);
    }

    /**
     * Keeps the adapter's icon animation and VoiceManager's playing flag in step with player
     * events.
     */
    private class PlaybackCallback implements Player.OnPlayingListener {
        @Override
        public void onPrepare() {
            // The animation starts only once the player is preparing; the adapter must already
            // hold the tapped view.
            historyAdapter.loopImageLevel();
        }

        @Override
        public void onStart() {

        }

        @Override
        public void onComplete() {
            VoiceManager.getInstance().setPlaying(false);
            historyAdapter.stopLoopImageLevel();
        }

        @Override
        public void onError() {
            historyAdapter.stopLoopImageLevel();
            VoiceManager.getInstance().setPlaying(false);
        }

        @Override
        public void onSystemError(final String url) {
            historyAdapter.stopLoopImageLevel();
            VoiceManager.getInstance().setPlaying(false);
            AppExecutors.getInstance().networkIO().execute(new Runnable() {
                @Override
                public void run() {
                    VoiceManager.getInstance().localPlay(url, new PlaybackCallback());
                }
            });
        }
    }
}
