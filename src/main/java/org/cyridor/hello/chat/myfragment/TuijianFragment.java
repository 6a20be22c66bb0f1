/*
 * Shows a vertically paged feed of videos, plays one shared video player inside whichever page is
 * selected, and overlays scrolling comments timed to the current playback second. Feed pages are
 * fetched on a network thread, parsed there, then applied on the main thread, either replacing the
 * list on refresh or appending to it, with startId as the paging cursor. Selecting a page makes
 * startPlay move the single player, its control view and the comment overlay into that page's
 * holder, clear the per-second comment map and fetch that video's comments. The controller's
 * progress callback copies the comments for each new second into a queue, which a task scheduled
 * every 100 ms drains into the overlay one at a time. currentLoadingMediaFlag keeps feed fetches
 * from overlapping, and barrageRequestId drops comment responses that belong to an earlier video.
 */
package org.cyridor.hello.chat.myfragment;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.dueeeke.videocontroller.TikTokController;
import com.dueeeke.videocontroller.component.CompleteView;
import com.dueeeke.videocontroller.component.ErrorView;
import com.dueeeke.videocontroller.component.GestureView;
import com.dueeeke.videocontroller.component.MainTipVodControlView;
import com.dueeeke.videoplayer.player.VideoView;
import com.cyridor.library.log.JMLog;
import com.cyridor.library.profile.MtNetUtil;
import com.cyridor.library.yun.net.http.request.NetWrapper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;

import master.flame.danmaku.controller.DrawHandler;
import master.flame.danmaku.danmaku.model.BaseDanmaku;
import master.flame.danmaku.danmaku.model.DanmakuTimer;
import master.flame.danmaku.danmaku.model.IDanmakus;
import master.flame.danmaku.danmaku.model.android.DanmakuContext;
import master.flame.danmaku.danmaku.model.android.Danmakus;
import master.flame.danmaku.danmaku.parser.BaseDanmakuParser;
import master.flame.danmaku.ui.widget.DanmakuView;

import org.cyridor.commonlibrary.aty.BaseSupportFragment;
import org.cyridor.commonlibrary.json.GsonUtils;
import org.cyridor.commonlibrary.json.JsonUtils;
import org.cyridor.commonlibrary.pool.AppExecutors;
import org.cyridor.hello.R;
import org.cyridor.hello.chat.adapter.Tiktok3Adapter;
import org.cyridor.hello.chat.adapter.Utils;
import org.cyridor.hello.chat.cache.PreloadManager;
import org.cyridor.hello.chat.cache.ProxyVideoCacheManager;
import org.cyridor.hello.chat.dialog.CommentBottomDialog;
import org.cyridor.hello.chat.interfaces.SendCommentInterface;
import org.cyridor.hello.chat.model.CommentInfo;
import org.cyridor.hello.chat.model.MainVideoInfo;
import org.cyridor.hello.imchat.ImContract;
import org.cyridor.hello.util.ToastUtils;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The ImContract.View callbacks are empty; pulling the SwipeRefreshLayout triggers a full reload
 * through onRefresh.
 */
public class TuijianFragment extends BaseSupportFragment implements ImContract.View, SwipeRefreshLayout.OnRefreshListener {

    private ViewPager2 viewpager2;
    private RecyclerView mViewPagerImpl;
    /**
     * The same list instance is handed to every adapter built here, so each change to it is
     * followed either by a notify call or by a new adapter; it is changed only inside posts to the
     * main thread.
     */
    private final List<MainVideoInfo.MainVideoDetail> mVideoList = new ArrayList<>();
    private Tiktok3Adapter mTiktok3Adapter;
    /**
     * Index of the page that is playing. It is 0 both at start and after a reset, and
     * onPageSelected ignores a selection equal to it, so item 0 has to be started explicitly from
     * checkMediaResult.
     */
    private int mCurPos;
    private boolean mIsReverseScroll;
    private VideoView mVideoView;
    /**
     * Cursor sent to the feed request: current Unix seconds on refresh, and afterwards the mtime
     * of the last video that started.
     */
    private long startId;
    private SwipeRefreshLayout swipeRefreshLayout;
    /**
     * Whole seconds of playback, e.g. 12345 ms gives 12; it is also the time stamped on a new
     * comment sent from the dialog.
     */
    private int videoCurPosition = 0;
    //弹幕
    private DanmakuView danMakuView;
    private DanmakuContext danmakuContext;
    /**
     * A concurrent queue, because it is filled on the main thread by the progress callback and
     * drained on the scheduler thread.
     */
    private final Queue<String> commentsQueue = new ConcurrentLinkedQueue<>();
    /**
     * Comment texts keyed by video second, for the playing video only; startPlay clears it.
     */
    private final Map<Integer, List<String>> barrageMap = new HashMap<>();
    /**
     * Incremented by every startPlay; a comment response is applied only if its captured id still
     * equals this value.
     */
    private int barrageRequestId = 0;
    private CommentBottomDialog commentBottomDialog;
    /**
     * Any message resumes the comment overlay; setUserVisibleHint posts message 1 with a 300 ms
     * delay and removes it again when hidden.
     */
    private Handler mHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            danMakuView.resume();
            return true;
        }
    });
    private boolean currentLoadingMediaFlag = false;
    /**
     * Yields an empty collection, so the overlay starts with no comments and every item is added
     * at runtime through addDanmaku.
     */
    private final BaseDanmakuParser parser = new BaseDanmakuParser() {
        @Override
        protected IDanmakus parse() {
            return new Danmakus();
        }
    };
    /**
     * Set only when the overlay reports prepared and cleared in onDestroy; the drain task adds
     * nothing while it is false.
     */
    private boolean showDanmaku;
    private boolean userVisible = true;
    Future<?> addDanMaKuFuture;
    BaseDanmaku baseDanmaku;
    MainTipVodControlView vodControlView;
    /**
     * Supplied by the host; while it is null or reports not visible, every play-state change
     * pauses the video.
     */
    private VisibleState visibleState;
    private PreloadManager mPreloadManager;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
       View root = inflater.inflate(R.layout.fragment_tuijian, container, false);
       viewpager2 = root.findViewById(R.id.viewpager2);
       swipeRefreshLayout = root.findViewById(R.id.srl_main);
       swipeRefreshLayout.setOnRefreshListener(this);

        // Built in code rather than taken from the layout, so startPlay can move this one view
        // into the container of each selected page.
        danMakuView = new DanmakuView(getContext());
        danMakuView.enableDanmakuDrawingCache(true);
        danMakuView.setCallback(new DrawHandler.Callback() {
            @Override
            public void updateTimer(DanmakuTimer timer) {

            }

            @Override
            public void drawingFinished() {
            }

            @Override
            public void danmakuShown(BaseDanmaku danmaku) {
            }

            // Prepared is reported after prepare() below; only then does the drain task start
            // feeding comments.
            @Override
            public void prepared() {
                showDanmaku = true;
                danMakuView.start();
            }
        });

        danmakuContext = DanmakuContext.create();
        // Right-to-left scrolling comments are limited to 5 lines, and overlap prevention is
        // enabled for scrolling and fixed-top items.
        HashMap<Integer, Integer> maxlinesPair = new HashMap<>(1);
        HashMap<Integer, Boolean> overlappingEnablePair = new HashMap<>(2);
        overlappingEnablePair.put(BaseDanmaku.TYPE_SCROLL_RL, true);
        overlappingEnablePair.put(BaseDanmaku.TYPE_FIX_TOP, true);
        maxlinesPair.put(BaseDanmaku.TYPE_SCROLL_RL, 5);//设置与屏幕对应滚动
        danmakuContext.setScrollSpeedFactor(1.2f)
                .setDuplicateMergingEnabled(false)
                .setMaximumVisibleSizeInScreen(0)
                .setMaximumLines(maxlinesPair)
                .preventOverlapping(overlappingEnablePair);
        danMakuView.prepare(parser, danmakuContext);
        // The pager and adapter must exist before getNewMedia, because its result handler notifies
        // or replaces mTiktok3Adapter and posts to viewpager2.
        initViewPager();
        initVideoView();
        mPreloadManager = PreloadManager.getInstance(this.getContext());
        getNewMedia(true);
        createAddDanMaKuTask();
        return root;
    }

    /**
     * 拉取新数据
     */
    public void getNewMedia(final boolean refreshFlag){
        // Returns silently while a fetch is running, so a refresh requested during a load-more is
        // dropped; the running fetch still clears the refresh spinner when it finishes.
        if(currentLoadingMediaFlag)return;
        currentLoadingMediaFlag = true;
        if(refreshFlag){
            startId = System.currentTimeMillis()/1000;
        }
        AppExecutors.getInstance().networkIO().execute(new Runnable() {
            @Override
            public void run() {
                // Blocking request on the network executor; the arguments are passed as-is, with
                // startId as the cursor.
                String mediaResult = NetWrapper.getMediaIndex(MtNetUtil.getInstance().getAccountID(),"10",Long.toString(startId),"4");
                checkMediaResult(refreshFlag,mediaResult);
            }
        });
    }

    /**
     * Replaces the adapter instead of notifying, and resets mCurPos to 0 so that checkMediaResult
     * then starts item 0 and onPageSelected does not skip it.
     */
    private void reSetViewPager(){
        mCurPos = 0;
         mTiktok3Adapter = new Tiktok3Adapter(mVideoList,getActivity()) {
            @Override
            public void onBindViewHolder(Tiktok3Adapter.ViewHolder holder, final int position) {
                super.onBindViewHolder(holder, position);
                onReplyClick(holder);
            }
        };
        viewpager2.setAdapter(mTiktok3Adapter);
        // The new adapter changes nothing about the pager's inner RecyclerView, but the reference
        // is read again so that the child scans use the current one.
        mViewPagerImpl = (RecyclerView) viewpager2.getChildAt(0);

    }

    /**
     * The listener is set again on every bind, so a recycled holder always carries a listener for
     * its own reply count view.
     */
    private void onReplyClick(final Tiktok3Adapter.ViewHolder holder){
        holder.setReplyOnClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog gets the id of the video at mCurPos, the one playing, and the current
                // playback second.
                commentBottomDialog = new CommentBottomDialog(getActivity(), mVideoList.get(mCurPos).getMid(), videoCurPosition, new SendCommentInterface() {
                    @Override
                    public void result(int mTime, String comment) {
                        //实时回显某一秒的弹幕
                        if (barrageMap.containsKey(mTime)) {
                            // Storing the new comment under its second makes it appear once
                            // playback reaches that second again, for example on the next loop.
                            barrageMap.get(mTime).add(comment);
                        } else {
                            List<String> list = new ArrayList<>();
                            list.add(comment);
                            barrageMap.put(mTime, list);
                        }
                        //更新评论数
                        holder.tv_reply.setText(String.format("%s", Integer.parseInt(holder.tv_reply.getText().toString()) + 1));
                    }
                });
                commentBottomDialog.show();
            }
        });
    }

    private void initViewPager() {
        mCurPos = 0;
        // Up to 4 pages on each side stay bound, so holders of nearby pages are attached children
        // that startPlay and videoLike can find.
        viewpager2.setOffscreenPageLimit(4);
         mTiktok3Adapter = new Tiktok3Adapter(mVideoList,getActivity()) {
            @Override
            public void onBindViewHolder(Tiktok3Adapter.ViewHolder holder, final int position) {
                super.onBindViewHolder(holder, position);
                onReplyClick(holder);
            }
        };
        viewpager2.setAdapter(mTiktok3Adapter);
        viewpager2.setOverScrollMode(RecyclerView.OVER_SCROLL_NEVER);
        viewpager2.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                super.onPageScrolled(position, positionOffset, positionOffsetPixels);
                // True while the pager moves toward a lower index; the preload manager uses it to
                // pick a direction.
                mIsReverseScroll = position < mCurPos;
            }

            @Override
            public void onPageSelected(final int position) {
                super.onPageSelected(position);
                if (position == mCurPos) return;
                // Posted so the newly selected page is laid out and attached before startPlay
                // scans the children for its holder.
                viewpager2.post(new Runnable() {
                    @Override
                    public void run() {
                        startPlay(position);
                    }
                });
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                super.onPageScrollStateChanged(state);
                // State 0 is idle: preloading resumes once scrolling stops and pauses during
                // dragging or settling.
                if (state == 0) {
                    mPreloadManager.resumePreload(mCurPos, mIsReverseScroll);
                } else {
                    mPreloadManager.pausePreload(mCurPos, mIsReverseScroll);
                }
            }
        });
        // Child 0 of a ViewPager2 is its internal RecyclerView, whose children are the page views.
        mViewPagerImpl = (RecyclerView) viewpager2.getChildAt(0);

    }

    private void initVideoView() {
        TikTokController controller = new TikTokController(getContext()){
            @Override
            protected void setProgress(int duration,int position){
                JMLog.d("播放进度:"+position);
                // Comments are queued only when the whole second changes: 3999 ms and then 4000 ms
                // moves from second 3 to 4 and queues the texts stored under 4, once.
                int curr_sec = position/1000;
                if(videoCurPosition!=curr_sec){
                    videoCurPosition = curr_sec;
                    JMLog.d("video current position:"+videoCurPosition);
                    if (barrageMap.containsKey(videoCurPosition)) {
                        commentsQueue.addAll(barrageMap.get(videoCurPosition));
                    }
                }
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                // A double tap likes the current page and then falls through to the controller's
                // own handling.
                videoLike(mCurPos);
                return super.onDoubleTap(e);
            }
        }; //竖屏
        controller.setEnableOrientation(false);
        controller.addControlComponent(new CompleteView(getContext()));
        controller.addControlComponent(new ErrorView(getContext()));
        // Kept in a field because startPlay moves this control view into each selected page's seek
        // bar container.
        controller.addControlComponent(vodControlView = new MainTipVodControlView(getContext()));
        controller.addControlComponent(new GestureView(getContext()));
        mVideoView = new VideoView<>(getContext());
        mVideoView.setLooping(true);
        mVideoView.setScreenScaleType(0);
        mVideoView.setVideoController(controller);
        mVideoView.addOnStateChangeListener(new VideoView.OnStateChangeListener() {
            @Override
            public void onPlayerStateChanged(int playerState) {

            }

            @Override
            public void onPlayStateChanged(int playState) {
                // Keeps playback paused while the host reports this fragment as hidden, even if
                // playback is started again.
                if(visibleState == null || !visibleState.isVisible()){
                    mVideoView.pause();
                }
            }
        });

    }


    private void videoLike(int position){
        // Scans only attached page views; when the page is not attached nothing is liked.
        int size =  mViewPagerImpl.getChildCount();
        for(int i=0;i<size;++i){
            Tiktok3Adapter.ViewHolder holder =  (Tiktok3Adapter.ViewHolder)mViewPagerImpl.getChildAt(i).getTag();
            if(holder.mPosition != position){
                continue;
            }
            // Likes only when likeFlag is 0, so repeated double taps do not call like() again.
            if(holder.likeFlag==0){
                holder.like();
            }
            break;
        }

    }

    private void startPlay(int position) {
        // Looks for the attached holder whose mPosition matches; when none is found the method
        // does nothing and mCurPos stays unchanged.
        int size =  mViewPagerImpl.getChildCount();
        for(int i=0;i<size;++i){
            Tiktok3Adapter.ViewHolder holder = (Tiktok3Adapter.ViewHolder) mViewPagerImpl.getChildAt(i).getTag();
            if(holder.mPosition != position){
                continue;
            }
            // Cleared before the new video so that comments from the previous one are not queued
            // by the progress callback.
            barrageMap.clear();
            videoCurPosition = 0;
            final MainVideoInfo.MainVideoDetail videoItem = mVideoList.get(position);
            // Each shared view is detached from its old page first, because a View can have only
            // one parent and addView would throw otherwise.
            Utils.removeViewFormParent(vodControlView);
            mVideoView.release();
            Utils.removeViewFormParent(mVideoView);
            // The preload manager maps the video's own URL to the URL actually played.
            String playUrl = mPreloadManager.getPlayUrl(videoItem.getMurl()) ;
            mVideoView.setUrl(playUrl);
            // Index 0 puts the player beneath the other children of the page's video frame.
            holder.frameVedioView.addView(mVideoView, 0);
            holder.fl_seekbar.addView(vodControlView);
            mVideoView.start();
            if(danMakuView!=null){
                danMakuView.clearDanmakusOnScreen();
                Utils.removeViewFormParent(danMakuView);
                holder.danmakuview.addView(danMakuView);
            }
            // Captured per start; a response arriving after another video has started is ignored
            // below.
            final int requestId = ++barrageRequestId;
            AppExecutors.getInstance().networkIO().execute(new Runnable() {
                @Override
                public void run() {
                    final JsonUtils.Result barrageResult = NetWrapper.getMediaBarrage(videoItem.getMid());
                    // Applied on the main thread, and only if no other video has started since.
                    AppExecutors.getInstance().mainThread().post(new Runnable() {
                        @Override
                        public void run() {
                            if (requestId == barrageRequestId) {
                                checkBarrageResult(barrageResult);
                            }
                        }
                    });
                }
            });
            // The next load-more continues from this video's mtime.
            startId = videoItem.getMtime();
            mCurPos = position;
            //加载更多
            if(position==mVideoList.size()-1){
                getNewMedia(false);
            }
            break;
        }

    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        //控制弹幕显示和隐藏
        if (isVisibleToUser && showDanmaku && danMakuView != null && danMakuView.isPrepared() && danMakuView.isPaused()) {
            mHandler.sendEmptyMessageDelayed(1,300);
        } else if (!isVisibleToUser && showDanmaku && danMakuView != null && danMakuView.isPrepared() && !danMakuView.isPaused()) {
            mHandler.removeMessages(1);
            danMakuView.pause();
        }
        // The video is paused whenever the fragment is hidden, whatever the overlay state.
        if(!isVisibleToUser){
            pauseMedia();
        }
        userVisible = isVisibleToUser;
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onResume() {
        super.onResume();
        //重新设置
        if (danMakuView != null && danMakuView.isPrepared() && danMakuView.isPaused()) {
            danMakuView.resume();
        }
    }

    /**
     * Runs on the network thread. Success needs ERRORCODE "0" and a RESULT field; the list is
     * parsed here and only the list and adapter changes are posted to the main thread.
     */
    private void checkMediaResult(final boolean refreshFlag, String mediaResult) {
        try {
            JSONObject paserObj = new JSONObject(mediaResult);
            if(paserObj.has("ERRORCODE") && paserObj.getString("ERRORCODE").equals("0")) {
                if(paserObj.has("RESULT")){
                    final List<MainVideoInfo.MainVideoDetail> mainVideoInfo = GsonUtils.jsonToList(paserObj.getString("RESULT"), MainVideoInfo.MainVideoDetail.class);
                    AppExecutors.getInstance().mainThread().post(new Runnable() {
                        @Override
                        public void run() {
                            swipeRefreshLayout.setRefreshing(false);
                            // Read before the add, so a list of 10 that receives 10 more reports
                            // an insert of 10 items at index 10.
                            int currSize = mVideoList.size();
                            if(refreshFlag){
                                mVideoList.clear();
                                mVideoList.addAll(mainVideoInfo);
                                reSetViewPager();
                            }else{
                                mVideoList.addAll(mainVideoInfo);
                                mTiktok3Adapter.notifyItemRangeInserted(currSize,mVideoList.size() - currSize);
                            }
                            // After a refresh mCurPos is 0, so the first item starts. An append
                            // while the user is still on item 0 also restarts it; an empty append
                            // does not, or item 0, the last one, would ask for more again and again.
                            if(mCurPos==0 && (refreshFlag || !mainVideoInfo.isEmpty())){
                                viewpager2.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        startPlay(0);
                                    }
                                });
                            }
                            currentLoadingMediaFlag = false;
                        }
                    });
                    // The posted block clears the loading flag itself; every other path, a server
                    // message, a JSON error or a missing RESULT, falls through to finishLoading.
                    return;
                }
            }
            else if(paserObj.has("msg")){
                ToastUtils.showShortToast(this.getContext(),paserObj.getString("msg"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        finishLoading();
    }

    /**
     * Clears the spinner and the loading flag on the main thread, so getNewMedia accepts requests
     * again.
     */
    private void finishLoading() {
        AppExecutors.getInstance().mainThread().post(new Runnable() {
            @Override
            public void run() {
                swipeRefreshLayout.setRefreshing(false);
                currentLoadingMediaFlag = false;
            }
        });
    }

    private void checkBarrageResult(JsonUtils.Result resJson) {
        // Any code other than "0" leaves the map as it is; on success msg holds the comment list
        // as JSON.
        if (!"0".equals(resJson.code)) return;
        List<CommentInfo.RowsBean> list = GsonUtils.jsonToList(resJson.msg, CommentInfo.RowsBean.class);
        // Groups comments by their video second; two comments at second 5 give one list of two
        // texts under key 5.
        for (int i = 1; i <= list.size(); i++) {
            CommentInfo.RowsBean item = list.get(i - 1);
            if (barrageMap.containsKey(item.getCVideoTime())) {
                barrageMap.get(item.getCVideoTime()).add(item.getComment());
            } else {
                List<String> tempList = new ArrayList<>();
                tempList.add(item.getComment());
                barrageMap.put(item.getCVideoTime(), tempList);
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // The overlay is paused only if it was prepared, and the video only if it is playing;
        // onResume resumes only the overlay.
        if (danMakuView != null && danMakuView.isPrepared()) {
            danMakuView.pause();
        }
        if(mVideoView!=null && mVideoView.isPlaying()){
            mVideoView.pause();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onDestroy() {
        // Clearing the flag first stops the drain task from adding comments, and removing message
        // 1 stops a delayed resume, before the overlay is released.
        showDanmaku = false;
        if (mHandler != null) {
            mHandler.removeMessages(1);
            mHandler = null;
        }
        if (danMakuView != null) {
            // dont forget release!
            danMakuView.release();
            danMakuView = null;
        }
        if(mVideoView!=null){
            mVideoView.clearOnStateChangeListeners();
            mVideoView.release();
            mVideoView = null;
        }
        // cancel(true) stops the repeating drain task; createAddDanMaKuTask would then build a new
        // one.
        if(addDanMaKuFuture!=null){
            addDanMaKuFuture.cancel(true);
            addDanMaKuFuture = null;
        }
        // Preload tasks are removed and the video cache cleared after the player is released.
        mPreloadManager.removeAllPreloadTask();
        ProxyVideoCacheManager.clearAllCache(getContext());
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void error(String msg, int msgType) {

    }

    @Override
    public void newMsg(String from, int msgType, Map<String, String> values) {
    }


    private void addDanmaku(String text,  boolean islive) {
        // Builds a right-to-left scrolling item timed at the overlay's current time, so it enters
        // at once; islive only adds a green border.
        baseDanmaku = danmakuContext.mDanmakuFactory.createDanmaku(BaseDanmaku.TYPE_SCROLL_RL);
        baseDanmaku.text = text;
        baseDanmaku.padding = 5;
        baseDanmaku.isLive = false;
        baseDanmaku.setTime(danMakuView.getCurrentTime() );
        baseDanmaku.priority = 1;
        // 16 sp converted to pixels for the current display.
        baseDanmaku.textSize = sp2px(16);
        baseDanmaku.textColor = Color.WHITE;
        baseDanmaku.setTime(danMakuView.getCurrentTime());
        if (islive) {
            baseDanmaku.borderColor = Color.GREEN;
        }
        danMakuView.addDanmaku(baseDanmaku);
    }

    /**
     * Creates the task only when none exists or the previous one was cancelled, so repeated calls
     * do not stack drain tasks.
     */
    private void createAddDanMaKuTask(){
        if(addDanMaKuFuture == null||addDanMaKuFuture.isCancelled()){
            addDanMaKuFuture = AppExecutors.getInstance().scheduler().scheduleAtFixedRate(new Runnable() {
                public void run () {
                    //添加弹幕
                    if (showDanmaku && commentsQueue.size() > 0) {
                        // One comment per 100 ms tick, so 5 comments queued for the same second
                        // take about half a second to enter.
                        addDanmaku(commentsQueue.poll(),false);
                    }
                }
            },0 ,100, TimeUnit.MILLISECONDS) ;
            JMLog.d("创建了新的弹幕发送线程:"+addDanMaKuFuture.toString());
        }

    }


    /**
     * 根据手机分辨率从SP转成PX
     */

    public int sp2px(float spValue) {
        // Rounds to the nearest pixel: with scaledDensity 3.0, 16 sp gives 48.5, cast to 48.
        final float fontScale = getResources().getDisplayMetrics().scaledDensity;
        return (int) (spValue * fontScale + 0.5f);
    }

    @Override
    public void onRefresh() {
        getNewMedia(true);
    }

    /**
     * Shows the refresh spinner only; loading starts through onRefresh or getNewMedia.
     */
    public void inRefresh() {
        swipeRefreshLayout.setRefreshing(true);
    }

    /**
     * Safe to call before the player exists or after onDestroy, because it checks for null.
     */
    public void pauseMedia(){
        if(mVideoView!=null)mVideoView.pause();
    }

    public void setVisibleState(VisibleState visibleState) {
        this.visibleState = visibleState;
    }

    /**
     * Implemented by the host to report whether this fragment is currently shown; consulted on
     * every play-state change.
     */
    public interface VisibleState{
        boolean isVisible();
    }

}
