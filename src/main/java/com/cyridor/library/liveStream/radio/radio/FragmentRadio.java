/*
 * Shows a radio channel screen: a chat list of voice messages, stat counters, a play/stop button
 * for the shared live streamer, and push-to-talk recording with an on-screen countdown. onCreate
 * wires the views, creates the RadioP presenter and calls join to attach to the radio source. The
 * presenter then reports back through the IContractRadio.View methods, which post their UI changes
 * to the main thread. Playing a voice message pauses the live stream and records this in
 * needResume, so that exactly one later step resumes it. Leaving the screen goes through quit,
 * which switches the streamer back to RTMP and tells the server this user has left the radio
 * channel.
 */
package com.cyridor.library.liveStream.radio.radio;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.cyridor.library.StringUtils;
import com.cyridor.library.liveStream.ILiveStreamer;
import com.cyridor.library.liveStream.StreamerWrapper;
import com.cyridor.library.liveStream.radio.AdapterRadioChat;
import com.cyridor.library.liveStream.radio.stream.FragmentStream;
import com.cyridor.library.log.JMLog;
import com.cyridor.library.text.MyImageSpan;
import com.cyridor.library.voice.Player;
import com.cyridor.library.yun.channel.ChannelManager;
import com.cyridor.library.yun.channel.RadioManager;
import com.cyridor.library.yun.channel.bean.VoiceInfo;
import com.cyridor.library.yun.net.http.request.NetWrapper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

import org.cyridor.commonlibrary.aty.ActivityCollector;
import org.cyridor.commonlibrary.aty.BaseActivity;
import org.cyridor.commonlibrary.json.GsonUtils;
import org.cyridor.commonlibrary.json.JsonUtils;
import org.cyridor.commonlibrary.net.UrlConstant;
import org.cyridor.commonlibrary.pool.AppExecutors;
import org.cyridor.hello.R;
import org.cyridor.hello.chat.customview.AutoSizeTextView;
import org.cyridor.hello.chat.record.RecordView;
import org.cyridor.hello.imchat.ImMainActivity;
import org.cyridor.hello.util.VoiceManager;
import org.cyridor.hello.view.customview.CustomLinearManager;
import org.cyridor.hello.view.customview.ImageTextButton;

/**
 * Acts as its own click, touch, presenter-view and chat-item listener, so every callback below
 * reaches the same fields and handler.
 */
public class FragmentRadio extends BaseActivity implements View.OnClickListener, View.OnTouchListener, IContractRadio.View, AdapterRadioChat.OnItemClickListener {
    private static final String GID = "gID";
    /**
     * Backing list handed to the adapter in onCreate, so changing it and then notifying refreshes
     * the chat list. It is kept sorted by receiveTimeStamp, oldest first, and is changed only on
     * the main thread while holding lock.
     */
    private final List<VoiceInfo> radioChatBeanList = new ArrayList<>();
    private ImageTextButton ivPlayer;
    private AdapterRadioChat radioChatAdapter;
    private TextView uploadTv;
    private TextView likeTv;
    private TextView dayRankTv;
    private TextView monthRankTv;
    private TextView helpSumTv;
    private TextView newRoadInfoTv;
    private TextView dayUploadTv;
    private RecyclerView radioChatRecycle;
    /**
     * Created along with the activity on the main thread, so its posts run on the main looper.
     * onPause drops every post still queued here.
     */
    private final Handler mHandler = new Handler();
    private RelativeLayout rootLayout;

    private AutoSizeTextView actionbar_title;

    /**
     * Set while a join is in progress, so that a second join only shows the loading tip instead of
     * starting another request.
     */
    private final AtomicBoolean sourceChanging = new AtomicBoolean(false);
    private SwipeRefreshLayout pullToRefresh;

    /**
     * Keeps the play button's icon and label in step with the streamer. onResume registers it and
     * onPause clears it, so it fires only while the screen is visible.
     */
    private final ILiveStreamer.StatusListener statusListener = new ILiveStreamer.StatusListener() {

        @Override
        public void onPlaying() {
            ivPlayer.setIcon(R.drawable.radio_play);
            ivPlayer.setButtonText("关闭电台");
        }

        @Override
        public void onPause() {
            ivPlayer.setIcon(R.drawable.radio_pause);
            ivPlayer.setButtonText("打开电台");
        }

        @Override
        public void onRelease() {

        }

        @Override
        public void onError(int errCode) {

        }

        @Override
        public void onCreated(int type) {

        }
    };

    /**
     * Countdown tick in milliseconds; updateRunnable subtracts it from recordTimeLeft on every
     * tick.
     */
    private static final int INTERVAL = 1000;

    /**
     * Picks the join path from RadioManager's play type, compared without regard to case, so
     * "CHANNEL" takes the channel path. For a channel, a blocking join request runs on the network
     * pool; on code "0" with a non-empty channel id, the switch to that channel is posted to the
     * main thread. Code "-1" shows a network tip and any other code shows a load-failure tip. The
     * stream and list types only call their getters and clear the flag, and an unknown type shows
     * a tip.
     */
    private void join() {
        if (sourceChanging.compareAndSet(false, true)) {
            String type = RadioManager.getInstance().getPlayType();
            if (StringUtils.isEmpty(type)) {
                ActivityCollector.getInstance().showCurrTip("未发现其他电台") ;
                return;
            }
            if ("channel".equalsIgnoreCase(type)) {
                AppExecutors.getInstance().networkIO().execute(() -> {
                    // syncRequest blocks until the server answers, which is why this runs on the
                    // network pool and not on the main thread.
                    JsonUtils.Result result = NetWrapper.syncRequest(UrlConstant.TYPE_JOIN_RI_CHANNEL);
                    // Cleared as soon as the reply arrives, so a new join can start while the
                    // result below is still being handled.
                    sourceChanging.set(false);
                    if (mHandler == null) return;
                    if ("0".equals(result.code)) {
                        String cId = RadioManager.getInstance().getChannelId();
                        if (!StringUtils.isEmpty(cId)) {
                            // switchAndGoTo takes this activity, so it is posted back to the main
                            // thread rather than called from the network thread.
                            mHandler.post(() -> {
                                StreamerWrapper.getInstance().switchAndGoTo(FragmentRadio.this, StreamerWrapper.TYPE_RADIO, cId);
                            });
                        }
                    } else if ("-1".equals(result.code)) {
                        ActivityCollector.getInstance().showCurrTip("网络异常，无法切换电台");
                    } else {
                        ActivityCollector.getInstance().showCurrTip("加载电台失败");
                    }
                    sourceChanging.set(false);
                });

            } else if ("stream".equalsIgnoreCase(type)) {
                RadioManager.getInstance().getStreamUrl();
                sourceChanging.set(false);
            } else if ("list".equalsIgnoreCase(type)) {
                RadioManager.getInstance().isLoop();
                sourceChanging.set(false);
            } else {
                ActivityCollector.getInstance().showCurrTip("未发现可播放的电台") ;
                sourceChanging.set(false);
            }

        } else {
            ActivityCollector.getInstance().showCurrTip("正在加载电台...");
        }
    }
    /**
     * Presenter that loads the radio data and drives recording and liking. It reports back through
     * this activity's view methods.
     */
    private RadioP radioP;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps the screen on for as long as this window is showing.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.fragment_radio);

        rootLayout = findViewById(R.id.fragment_radio_root_layout);

        findViewById(R.id.speak_button).setOnTouchListener(this);
        findViewById(R.id.web_bbs).setOnClickListener(this);
        ivPlayer = findViewById(R.id.image_play);
        ivPlayer.setOnClickListener(this);
        uploadTv = findViewById(R.id.radio_upload_num);
        likeTv = findViewById(R.id.radio_been_liked);
        dayRankTv = findViewById(R.id.radio_rank_by_today);
        monthRankTv = findViewById(R.id.radio_rank_by_month);



        helpSumTv = findViewById(R.id.help_sum);
        newRoadInfoTv = findViewById(R.id.new_road_info);
        dayUploadTv = findViewById(R.id.day_upload);

        // The adapter shares radioChatBeanList and not a copy, which is why every list callback
        // below ends with notifyDataSetChanged.
        radioChatAdapter = new AdapterRadioChat(radioChatBeanList, this);
        radioChatRecycle = findViewById(R.id.chat_list);
        radioChatRecycle.setLayoutManager(new CustomLinearManager(this)) ;
        radioChatRecycle.setAdapter(radioChatAdapter);
        radioChatAdapter.setOnClickListener(this);

        findViewById(R.id.radio_title_back).setOnClickListener(this);
        findViewById(R.id.radio_title_more).setOnClickListener(this);
        actionbar_title = findViewById(R.id.radio_title_des);
        pullToRefresh = findViewById(R.id.radio_pullToRefresh);

        // Created only once and then registered as the base presenter. initData starts the loading
        // whose results come back through init, add and the counter methods.
        if (null == radioP) {
            radioP = new RadioP(this);
        }

        initBasePresenter(radioP);

        radioP.initData();

        // Sets the size and colour spans on the label strings. Counter callbacks post to the main
        // looper, so they run after onCreate returns and already find the spans in place.
        initStr();

        join();

        // A refresh asks for chat history only when the current streamer type is radio and a
        // channel id is known. freshOver stops the spinner once the presenter is done. In every
        // other case the spinner is stopped at once, so it never keeps spinning.
        pullToRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                String cId = RadioManager.getInstance().getChannelId();
                if (StreamerWrapper.getInstance().getCurrType() == StreamerWrapper.TYPE_RADIO && !StringUtils.isEmpty(cId)) {
                    RadioManager.getInstance().getChatHistory(cId);
                } else {
                    pullToRefresh.setRefreshing(false);
                }
            }
        });
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reads the real player state first, because the status listener was detached while the
        // screen was paused and may have missed changes.
        if (StreamerWrapper.getInstance().getStreamer().isPlaying()) {
            ivPlayer.setIcon(R.drawable.radio_play);
            ivPlayer.setButtonText("关闭电台");
        } else {
            ivPlayer.setIcon(R.drawable.radio_pause);
            ivPlayer.setButtonText("打开电台");
        }
        // Resumes the radio use, attaches the button listener, and then resumes the streamer
        // itself.
        StreamerWrapper.getInstance().resume("radio");
        StreamerWrapper.getInstance().setOnStatusListener(statusListener);
        StreamerWrapper.getInstance().getStreamer().resume();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Detaches the listener so that streamer callbacks do not change the button while the
        // screen is not visible.
        StreamerWrapper.getInstance().setOnStatusListener(null);
        radioChatAdapter.stopLoopImageLevel();
        VoiceManager.getInstance().stopPlay();
        // If a voice message had paused the live stream, resumes it here and consumes the flag, so
        // a later playback callback will not resume it a second time.
        if (needResume.compareAndSet(true, false)) {
            StreamerWrapper.getInstance().getStreamer().resume();
        }
        dismissRecordView();
        // Cancels every pending post on this handler, including queued list refreshes and the
        // record countdown; the list is then refreshed once here, so the adapter matches it.
        mHandler.removeCallbacksAndMessages(null);
        radioChatAdapter.notifyDataSetChanged();
    }

    @Override
    public void onStop() {
        super.onStop();
        // Stops the radio use of the streamer when the screen is hidden, and ends any recording
        // the presenter still has open.
        StreamerWrapper.getInstance().stop("radio");
        if (null != radioP) {
            radioP.recordOver();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        releaseBasePresenter(radioP);
        // Empties the shared list once the presenter is released.
        radioChatBeanList.clear();
    }

    @Override
    public void onBackPressed() {
        // Passes true so that quit restarts the channel's RTMP stream before the activity
        // finishes.
        quit(true);
        finish();
    }

    private long clickTime = 0L;

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.image_play) {
            // Ignores taps within 350 ms of the last accepted tap. With an accepted tap at 1000,
            // taps at 1200 and 1300 are dropped, and one at 1400 is accepted because 400 > 350.
            // clickTime only changes when a tap is accepted.
            if (System.currentTimeMillis() - clickTime > 350) {
                clickTime = System.currentTimeMillis();
                StreamerWrapper.getInstance().getStreamer().switchPlayingStatus();
                // The user has set the play state by hand, so any pending automatic resume is
                // cancelled.
                StreamerWrapper.getInstance().setNeedResume(false);
            }
        } else if (id == R.id.web_bbs) {
            // Opens the web page and quits with false, so the RTMP stream is not restarted on the
            // way out.
            ImMainActivity.startToWeb(this, "/image_radio");
            quit(false);
            finish();
        } else if (id == R.id.radio_title_more) {
            // Opens the stream screen and then quits this one, restarting the channel's RTMP
            // stream.
            startActivity(new Intent(this, FragmentStream.class));
            quit(true);
            finish();
        } else if (id == R.id.radio_title_back) {
            quit(true);
            finish();
        }
    }

    /**
     * Runs 300 ms after the speak button is pressed and starts a long recording. It passes whether
     * the live stream had been paused and clears the flag, so the presenter now owns that resume.
     */
    private final Runnable longRecordRunnable = new Runnable() {
        @Override
        public void run() {
            if (radioP != null) {
                radioP.startLongRecord(needResume.compareAndSet(true, false));
            }
        }
    };

    /**
     * True while the live stream is paused because a voice message is playing. Each consumer
     * clears it with compareAndSet(true, false), so only the first of onPause, a playback callback
     * or a recording start gets true and resumes the stream.
     */
    private final AtomicBoolean needResume = new AtomicBoolean(false);

    /**
     * On press, schedules the long-record start 300 ms later. On release, cancels it and calls
     * startRecord. A tap shorter than 300 ms therefore only reaches startRecord. A longer hold
     * reaches startLongRecord first, which consumes needResume, so startRecord then receives
     * false. Other actions are not consumed.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (v.getId() == R.id.speak_button) {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                AppExecutors.getInstance().mainThread().postDelayed(longRecordRunnable, 300);
                return true;
            } else if (event.getAction() == MotionEvent.ACTION_UP) {
                AppExecutors.getInstance().mainThread().removeCallbacks(longRecordRunnable);
                if (null != radioP) {
                    radioP.startRecord(needResume.compareAndSet(true, false));
                }
                return true;
            }
        }
        return false;
    }

    private RecordView recordView = null;
    /**
     * Milliseconds left in the current recording. showRecordView overwrites it, and updateRunnable
     * counts it down.
     */
    private int recordTimeLeft = 7 * 1000;
    /**
     * Counts down one INTERVAL per run. With recordTime 3000 the view shows "3s", then "2s" and
     * "1s"; the third tick reaches 0, shows "0s", removes the view and ends the recording three
     * seconds after it was shown.
     */
    private final Runnable updateRunnable = new Runnable() {
        @Override
        public void run() {
            recordTimeLeft -= INTERVAL;
            if (recordTimeLeft > 0) {
                if (null != recordView) recordView.setText(recordTimeLeft / 1000 + "s") ;
                mHandler.postDelayed(this, INTERVAL);
            } else {
                mHandler.removeCallbacks(this);
                recordTimeLeft = 0;
                if (null != recordView) recordView.setText(recordTimeLeft / 1000 + "s") ;
                dismissRecordView();
                if (null != radioP) radioP.recordOver();
            }
        }
    };

    /**
     * Reuses the record overlay if it is already shown, resets the time left, and restarts the
     * countdown. The earlier callbacks are removed first so that two tick chains never run at
     * once.
     */
    @Override
    public void showRecordView(int recordTime) {
        recordTimeLeft = recordTime;
        if (null == recordView) {
            recordView = new RecordView(-1, -1, 12, 0) {
                @Override
                protected void onClickSpeak() {
                    radioP.startRecord(false);
                }
            };
            recordView.addRecordView(this, rootLayout, recordTime, false) ;
        }
        recordView.setText(recordTimeLeft / 1000 + "s") ;
        mHandler.removeCallbacks(updateRunnable);
        mHandler.postDelayed(updateRunnable, INTERVAL);
    }

    /**
     * Stops the countdown and removes the overlay. Because of the null check, calling it again, as
     * onPause and the countdown may both do, has no effect.
     */
    @Override
    public void dismissRecordView() {
        if (recordView != null) {
            mHandler.removeCallbacks(updateRunnable);
            recordView.removeRecordView(this, rootLayout) ;
            recordView = null;
        }
    }

    @Override
    public void earlyFinishRecord() {
        // Ends the recording before the countdown runs out: the overlay is removed first, then the
        // presenter is told to finish.
        dismissRecordView();
        if (null != radioP) radioP.recordOver();
    }

    @Override
    public void showTip(String tip) {
        ActivityCollector.getInstance().showCurrTip(tip);
    }

    /**
     * An empty name is ignored, so the title keeps its previous text.
     */
    @Override
    public void radioName(String name) {
        if (!StringUtils.isEmpty(name)) {
            actionbar_title.setText(name);
        }
    }

    @Override
    public void init(final List<VoiceInfo> voiceInfoList) {
        // The presenter calls from a non-main thread, so the list that the adapter reads is
        // changed on the main thread, and the adapter notified right after. runOnUiThread's post is
        // not on mHandler, so onPause does not drop a change.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Each list mutator holds lock while it changes and re-sorts the shared list.
                synchronized (lock) {
                    radioChatBeanList.clear();
                    radioChatBeanList.addAll(voiceInfoList);
                    // Collections.sort is stable, so items with equal timestamps keep the order in
                    // which they arrived.
                    Collections.sort(radioChatBeanList, comparator);
                }
                // Stops the playing-item animation before the rebuild, since item positions may
                // have shifted.
                radioChatAdapter.stopLoopImageLevel();
                radioChatAdapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    public void add(final List<VoiceInfo> adds) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                synchronized (lock) {
                    radioChatBeanList.addAll(adds);
                    Collections.sort(radioChatBeanList, comparator);
                }
                radioChatAdapter.stopLoopImageLevel();
                radioChatAdapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    public void add(final VoiceInfo voiceInfo) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                synchronized (lock) {
                    radioChatBeanList.add(voiceInfo);
                    Collections.sort(radioChatBeanList, comparator);
                }
                radioChatAdapter.stopLoopImageLevel();
                radioChatAdapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    public void remove(final VoiceInfo voiceInfo) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                synchronized (lock) {
                    // List.remove(Object) drops only the first element that equals the given item.
                    radioChatBeanList.remove(voiceInfo);
                    Collections.sort(radioChatBeanList, comparator);
                }
                radioChatAdapter.stopLoopImageLevel();
                JMLog.i("notify");
                radioChatAdapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    public void removeAll(List<VoiceInfo> removes) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                synchronized (lock) {
                    // Drops every element equal to any item in removes; items not in the list are
                    // ignored.
                    radioChatBeanList.removeAll(removes);
                    Collections.sort(radioChatBeanList, comparator);
                }
                radioChatAdapter.stopLoopImageLevel();
                radioChatAdapter.notifyDataSetChanged();
            }
        });
    }

    private final Object lock = new Object();

    @Override
    public void changeCurr(final VoiceInfo voiceInfo) {
        // Posted on mHandler, unlike the list updates, so a change still pending when onPause runs
        // is dropped. It scrolls only when the adapter finds the item, that is, when the position
        // is >= 0.
        mHandler.post(new Runnable() {
                          @Override
                          public void run() {
                              if (null != voiceInfo) {
                                  int position = radioChatAdapter.getPosition(voiceInfo);
                                  if (position >= 0) radioChatRecycle.scrollToPosition(position);
                              }
                              radioChatAdapter.stopLoopImageLevel();
                              radioChatAdapter.notifyDataSetChanged();
                          }
                      }
        );
    }

    /**
     * Shared by the four stat counters. Each use runs on the main thread and clears the builder
     * before filling it.
     */
    private final SpannableStringBuilder builder = new SpannableStringBuilder();

    /**
     * Each label starts with a newline, so the number sits on the line above its smaller label.
     */
    private final SpannableString uploadStr = new SpannableString("\n我上报的");
    private final SpannableString likeNumStr = new SpannableString("\n被喜欢的");
    private final SpannableString dayRankStr = new SpannableString("\n今日排名");
    private final SpannableString monthRankStr = new SpannableString("\n本月排名");

    /**
     * Orders items oldest first. For stamps 5 and 3 it returns 1, so the item with stamp 3 is
     * placed first.
     */
    private final Comparator<VoiceInfo> comparator = new Comparator<VoiceInfo>() {
        @Override
        public int compare(VoiceInfo o1, VoiceInfo o2) {
            return o1.receiveTimeStamp == o2.receiveTimeStamp ? 0 : o1.receiveTimeStamp > o2.receiveTimeStamp ? 1 : -1;
        }
    };

    private void initStr() {
        // Shrinks each whole label, newline included, to 0.6 of the text size.
        uploadStr.setSpan(new RelativeSizeSpan(0.6f), 0, uploadStr.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        likeNumStr.setSpan(new RelativeSizeSpan(0.6f), 0, likeNumStr.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        dayRankStr.setSpan(new RelativeSizeSpan(0.6f), 0, dayRankStr.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        monthRankStr.setSpan(new RelativeSizeSpan(0.6f), 0, monthRankStr.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        // The three top labels are drawn in white and keep their full size.
        helpSumStr.setSpan(new ForegroundColorSpan(Color.WHITE), 0, helpSumStr.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE) ;
        newRoadStr.setSpan(new ForegroundColorSpan(Color.WHITE), 0, newRoadStr.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE) ;
        dayUploadStr.setSpan(new ForegroundColorSpan(Color.WHITE), 0, dayUploadStr.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE) ;
    }

    @Override
    public void likeNum(final int number) {
        // Negative values are ignored, leaving the previous text. likeNum(12) shows "12" with the
        // smaller label below it.
        if (number >= 0) {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    builder.clear();
                    builder.append(new SpannableString("" + number)).append(likeNumStr);
                    likeTv.setText(builder);
                }
            });
        }
    }

    @Override
    public void upload(final int uploadNum) {
        // Same layout as likeNum: a non-negative count followed by its small label.
        if (uploadNum >= 0) {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    builder.clear();
                    builder.append(new SpannableString("" + uploadNum)).append(uploadStr);
                    uploadTv.setText(builder);
                }
            });
        }
    }

    @Override
    public void dayRank(final int rank) {
        // Same layout as likeNum, for today's rank; negative ranks are skipped.
        if (rank >= 0) {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    builder.clear();
                    builder.append(new SpannableString("" + rank)).append(dayRankStr);
                    dayRankTv.setText(builder);
                }
            });
        }
    }

    @Override
    public void monthRank(final int rank) {
        // Same layout as likeNum, for this month's rank; negative ranks are skipped.
        if (rank >= 0) {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    builder.clear();
                    builder.append(new SpannableString("" + rank)).append(monthRankStr);
                    monthRankTv.setText(builder);
                }
            });
        }
    }

    @Override
    public void freshOver() {
        // Stops the pull-to-refresh spinner. Unlike the counters, it changes the view directly
        // instead of posting.
        pullToRefresh.setRefreshing(false);
    }

    /**
     * Shared by the three top counters. These, unlike the bottom ones, have no check for negative
     * values.
     */
    private final SpannableStringBuilder topBuilder = new SpannableStringBuilder();

    private final SpannableString helpSumStr = new SpannableString("\n帮助人次");
    private final SpannableString newRoadStr = new SpannableString("\n最新路况条数");
    private final SpannableString dayUploadStr = new SpannableString("\n今日上报人数");

    @Override
    public void helpSum(final int num) {
        // helpSum(8) shows the help icon, two spaces and 8, with the white label on the next line.
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                SpannableString s = genImgStr(num, R.drawable.radio_help);
                topBuilder.clear();
                topBuilder.append(s).append(helpSumStr);
                helpSumTv.setText(topBuilder);
            }
        });
    }

    @Override
    public void newRoad(final int num) {
        // Same layout as helpSum, with the road icon.
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                SpannableString s = genImgStr(num, R.drawable.radio_road);
                topBuilder.clear();
                topBuilder.append(s).append(newRoadStr);
                newRoadInfoTv.setText(topBuilder);
            }
        });
    }

    @Override
    public void dayUpload(final int num) {
        // Same layout as helpSum, with the people icon.
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                SpannableString s = genImgStr(num, R.drawable.radio_people);
                topBuilder.clear();
                topBuilder.append(s).append(dayUploadStr);
                dayUploadTv.setText(topBuilder);
            }
        });
    }

    // The "[img]" placeholder is replaced by the drawable, followed by the number
    private SpannableString genImgStr(int num, int id) {
        Drawable d = getResources().getDrawable(id);
        // The icon is given a fixed 40 by 40 pixel box, whatever the text size.
        d.setBounds(0, 0, 40, 40);

        SpannableString str = new SpannableString("[img]  " + num);
        // Indices 0 to 5 cover exactly the five characters of "[img]", so the two spaces and the
        // number stay visible as text.
        str.setSpan(new MyImageSpan(d), 0, 5, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return str;
    }

    @Override
    public void onLike(String accID, String messageID) {
        if (null != radioP) {
            // Forwards the like to the presenter; nothing happens if it has already been released.
            radioP.like(accID, messageID);
        }
    }

    @Override
    public void likeSucc() {

    }

    @Override
    public void likeFail() {

    }

    @Override
    public void onPlay(String url) {
        JMLog.i("play");
        // Playback is refused while a recording is in progress.
        if (VoiceManager.getInstance().isRecording()) {
            ActivityCollector.getInstance().showCurrTip("正在录音中");
            return;
        }
        VoiceManager.getInstance().stopPlay();
        // pause returns true only when it actually paused the stream. Only then is needResume set,
        // so a completion or error resumes just a stream that this method stopped.
        if (StreamerWrapper.getInstance().getStreamer().pause()) {
            needResume.set(true);
        }
        VoiceManager.getInstance().playVoice(url, new PlaybackCallback());
    }

    /**
     * Drives the playing animation in the adapter and, when a message ends or fails, resumes the
     * live stream once through needResume.
     */
    private class PlaybackCallback implements Player.OnPlayingListener {
        @Override
        public void onPrepare() {
            // Starts the list's playing animation once the player is prepared.
            radioChatAdapter.loopImageLevel();
        }

        @Override
        public void onStart() {

        }

        @Override
        public void onComplete() {
            JMLog.i("complete");
            VoiceManager.getInstance().setPlaying(false);
            if (null != radioChatAdapter) radioChatAdapter.stopLoopImageLevel();
            // Resumes the live stream only if this playback had paused it, and clears the flag in
            // the same step.
            if (needResume.compareAndSet(true, false)) {
                StreamerWrapper.getInstance().getStreamer().resume();
            }
        }

        @Override
        public void onError() {
            JMLog.i("error");
            if (null != radioChatAdapter) radioChatAdapter.stopLoopImageLevel();
            VoiceManager.getInstance().setPlaying(false);
            if (needResume.compareAndSet(true, false)) {
                StreamerWrapper.getInstance().getStreamer().resume();
            }
        }

        /**
         * Falls back to local playback on the network pool with a new callback. needResume is left
         * set, so the fallback's completion or error still resumes the stream.
         */
        @Override
        public void onSystemError(final String local) {
            if (null != radioChatAdapter) radioChatAdapter.stopLoopImageLevel();
            VoiceManager.getInstance().setPlaying(false);
            AppExecutors.getInstance().networkIO().execute(new Runnable() {
                @Override
                public void run() {
                    VoiceManager.getInstance().localPlay(local, new PlaybackCallback());
                }
            });
        }
    }

    @Override
    public void onLoad(String url) {
        // Opens the given page and quits without restarting the RTMP stream.
        ImMainActivity.startToWeb(this, url);
        quit(false);
        finish();
    }

    @Override
    public void onShare() {

    }

    /**
     * Switches the streamer back to RTMP and, when playOrigin is true and a URL is known,
     * recreates the stream from the channel's current RTMP URL. It then sends the quit request on
     * the network pool. On code "0" the reply's msg is read as a JSON map, and its gID value is
     * passed to RadioManager. This runs after finish, and it reports through ActivityCollector
     * tips instead of this screen's views.
     */
    private void quit(boolean playOrigin) {
        String url = ChannelManager.getInstance().getCurrRtmpUrl();
        StreamerWrapper.getInstance().switchStreamer(StreamerWrapper.TYPE_RTMP);
        if (!StringUtils.isEmpty(url) && playOrigin) {
            StreamerWrapper.getInstance().getStreamer().create(this, url);
        }
        AppExecutors.getInstance().networkIO().execute(new Runnable() {
            @Override
            public void run() {
                JsonUtils.Result result = NetWrapper.syncRequest(UrlConstant.TYPE_QUIT_RI_CHANNEL);
                if ("0".equals(result.code)) {
                    // msg holds a JSON object; the group id is read from its gID key.
                    Map map = GsonUtils.gsonToMaps(result.msg);
                    if (map.containsKey(GID)) {
                        RadioManager.getInstance().quitRadio((String) map.get(GID));
                        JMLog.i("quit");
                    } else {
                        JMLog.e("e : gid");
                    }
                } else if ("-1".equals(result.code)) {
                    ActivityCollector.getInstance().showCurrTip("网络异常，无法切换电台");
                    JMLog.e("quit radio err ca n");
                } else {
                    ActivityCollector.getInstance().showCurrTip("切换电台失败");
                    JMLog.e("quit radio err");
                }
            }
        });
    }
}
