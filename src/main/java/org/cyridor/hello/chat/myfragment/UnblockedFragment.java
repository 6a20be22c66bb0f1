/*
 * Shows a list of traffic media items and plays one video at a time inside the row the user taps.
 * A single VideoView is moved between rows. onCreateView builds the player and the adapter.
 * Tapping a row's preview calls startPlay, which attaches the player at index 0 of that row's
 * player container and then switches it to full screen. mCurPos holds the playing row. When the
 * player reports STATE_IDLE, that row is copied into mLastPos, so onResume can replay it after
 * onPause has released the player. Tapping elsewhere in a row sends the item's start coordinates
 * to the map listener.
 */
package org.cyridor.hello.chat.myfragment;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.baidu.mapapi.model.LatLng;
import com.dueeeke.videocontroller.PortraitWhenFullScreenController;
import com.dueeeke.videocontroller.StandardVideoController;
import com.dueeeke.videocontroller.component.CompleteView;
import com.dueeeke.videocontroller.component.ErrorView;
import com.dueeeke.videocontroller.component.GestureView;
import com.dueeeke.videocontroller.component.PrepareView;
import com.dueeeke.videocontroller.component.TitleView;
import com.dueeeke.videocontroller.component.VodControlView;
import com.dueeeke.videoplayer.player.VideoView;
import com.cyridor.library.StringUtils;
import com.cyridor.library.image.ImageLoaderUtils;

import java.util.List;

import org.cyridor.hello.R;
import org.cyridor.hello.chat.adapter.Utils;
import org.cyridor.hello.chat.cache.ProxyVideoCacheManager;
import org.cyridor.hello.chat.interfaces.MapViewGpsInterfase;
import org.cyridor.hello.chat.model.TrafficJamMediaModel;
import org.cyridor.hello.chat.myadapter.BaseRecyclerAdapter;
import org.cyridor.hello.chat.myadapter.SmartViewHolder;

public class UnblockedFragment extends BaseLazyFragment {

    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    private String mParam1;
    private String mParam2;

    protected int mCurPos = -1; //当前正在播放的位置
    /**
     * Starts at -1 because mCurPos starts at -1, and onResume treats -1 as nothing to resume.
     */
    protected int mLastPos = mCurPos; //上次播放的位置，用于页面切回来之后恢复播放

    /**
     * One player instance is shared by every row; as an Android view it can sit in only one parent
     * at a time, so it is always detached before being attached to another row.
     */
    protected VideoView mVideoView;
    protected StandardVideoController mController;
    protected ErrorView mErrorView;
    protected CompleteView mCompleteView;
    protected TitleView mTitleView;

    LinearLayoutManager linearLayoutManager;

    private RecyclerView recyclerView;
    private BaseRecyclerAdapter<TrafficJamMediaModel> mAdapter;

    public UnblockedFragment() {
        // Required empty public constructor
    }

    @Override
    protected void onLazyLoad() {

    }

    /**
     * The two strings go into the arguments bundle so they survive fragment recreation; onCreate
     * reads them back when arguments exist.
     */
    public static UnblockedFragment newInstance(String param1, String param2) {
        UnblockedFragment fragment = new UnblockedFragment();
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
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_road_crowd, container, false);

        // Built before the adapter because the row click handlers and the detach listener use
        // mVideoView and mController.
        initVideoView();

        recyclerView = view.findViewById(R.id.jm_recycleview);
        linearLayoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setHasFixedSize(true);
        recyclerView.setItemAnimator(new DefaultItemAnimator());

        recyclerView.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {
            @Override
            public void onChildViewAttachedToWindow(@NonNull View view) {

            }

            @Override
            public void onChildViewDetachedFromWindow(@NonNull View view) {
                // When a row scrolls out, playback is released only if that row's container holds
                // the shared player and the player is not full screen, so a video opened full
                // screen keeps playing while its row is off the list.
                FrameLayout playerContainer = view.findViewById(R.id.player_container);
                // Index 0 is checked because startPlay inserts the player at index 0 of the
                // container.
                View v = playerContainer.getChildAt(0);
                if (v != null && v == mVideoView && !mVideoView.isFullScreen()) {
                    releaseVideoView();
                }
            }
        });

        mAdapter = new BaseRecyclerAdapter<TrafficJamMediaModel>(R.layout.item_roadcrowd) {
            @Override
            protected void onBindViewHolder(SmartViewHolder holder, final TrafficJamMediaModel model, final int position) {
                // The rank is one-based: the item at position 0 shows "1".
                holder.text(R.id.tv_rank, String.format("%s", position + 1));
                holder.text(R.id.tv_speed, String.format("%skm/h", model.getMeanSpeed()));
                holder.text(R.id.tv_time, StringUtils.formatSomeAgoWithMills(getContext(), model.getMtime()));

                // A muse value of 1 or 7 hides the sender behind the anonymous label; otherwise
                // the nickname is shown, or an empty string when it is null or empty.
                if (model.getMuse() == 1 || model.getMuse() == 7) {
                    holder.text(R.id.tv_from, getResources().getString(R.string.anonymous));
                } else {
                    holder.text(R.id.tv_from, TextUtils.isEmpty(model.getNickName()) ? "" : model.getNickName());
                }

                View prepareView = holder.findViewById(R.id.prepare_view);
                ImageView thumb = prepareView.findViewById(R.id.thumb);
                // A snapshot query string is appended to the video URL so the loader fetches a
                // still JPEG frame for the thumbnail instead of the video itself.
                ImageLoaderUtils.loadImageView(getContext(), model.getMurl() + "?x-oss-process=video/snapshot,t_1000,f_jpg,h_300,m_fast,ar_auto", thumb);

                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The listener is null until setMapViewGpsListener is called, and the
                        // click does nothing in that case.
                        if (mapViewGpsInterfase != null) {
                            mapViewGpsInterfase.onLocation(new LatLng(model.getSlat(), model.getSlng()));
                        }
                    }
                });

                holder.findViewById(R.id.prepare_view).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // startPlay attaches the player to this row first; full screen is entered
                        // afterwards on the same player.
                        startPlay(position);
                        mVideoView.startFullScreen();
                    }
                });
            }
        };

        recyclerView.setAdapter(mAdapter);

        return view;
    }

    /**
     * The controller gets its error, complete, title, playback-control and gesture components once
     * here. Each row's PrepareView is added later, per play, in startPlay.
     */
    protected void initVideoView() {
        mVideoView = new VideoView(getActivity());
        mVideoView.setOnStateChangeListener(new VideoView.SimpleOnStateChangeListener() {
            @Override
            public void onPlayStateChanged(int playState) {
                // On idle the player is taken out of its row so the next startPlay can attach it
                // elsewhere. The row it was in is kept in mLastPos for resuming.
                if (playState == VideoView.STATE_IDLE) {
                    Utils.removeViewFormParent(mVideoView);
                    mLastPos = mCurPos;
                    mCurPos = -1;
                }
            }
        });
        mController = new PortraitWhenFullScreenController(getActivity());
        mErrorView = new ErrorView(getActivity());
        mController.addControlComponent(mErrorView);
        mCompleteView = new CompleteView(getActivity());
        mController.addControlComponent(mCompleteView);
        mTitleView = new TitleView(getActivity());
        mController.addControlComponent(mTitleView);
        mController.addControlComponent(new VodControlView(getActivity()));
        mController.addControlComponent(new GestureView(getActivity()));
        mController.setEnableOrientation(false);
        mVideoView.setVideoController(mController);
    }

    /**
     * 开始播放
     *
     * @param position 列表位置
     */
    protected void startPlay(int position) {
        // Tapping the row that is already playing does nothing. Tapping another row first releases
        // the current one. For example, with row 2 playing, a tap on row 5 releases row 2,
        // attaches to row 5 and sets mCurPos to 5.
        if (mCurPos == position) return;
        if (mCurPos != -1) {
            releaseVideoView();
        }

        TrafficJamMediaModel videoBean = mAdapter.get(position);
        // Playback goes through the cache manager's proxy URL rather than the raw item URL.
        String proxyUrl = ProxyVideoCacheManager.getProxy(getActivity()).getProxyUrl(videoBean.getMurl());
        mVideoView.setUrl(proxyUrl);
        mTitleView.setTitle(videoBean.getRoadName());
        // findViewByPosition returns null for rows that are not laid out. In that case the URL and
        // title are set but the player is not attached, and mCurPos keeps its value.
        View itemView = linearLayoutManager.findViewByPosition(position);
        if (itemView == null) return;
        PrepareView prepareView = itemView.findViewById(R.id.prepare_view);
        mController.addControlComponent(prepareView, true);
        // The player must leave its previous parent before addView, because Android rejects adding
        // a view that already has a parent.
        Utils.removeViewFormParent(mVideoView);
        FrameLayout playerContainer = itemView.findViewById(R.id.player_container);
        playerContainer.addView(mVideoView, 0);
        mVideoView.start();
        mCurPos = position;
    }

    public void loadData(List<TrafficJamMediaModel> models) {
        // Replaces the whole list through the adapter's refresh.
        mAdapter.refresh(models);
    }


    MapViewGpsInterfase mapViewGpsInterfase;

    public void setMapViewGpsListener(MapViewGpsInterfase mapViewGpsInterfase) {
        this.mapViewGpsInterfase = mapViewGpsInterfase;
    }

    /**
     * Stops the player, leaves full screen if needed, forces the activity back to portrait and
     * marks nothing as playing. getActivity must be non-null here.
     */
    private void releaseVideoView() {
        mVideoView.release();
        if (mVideoView.isFullScreen()) {
            mVideoView.stopFullScreen();
        }
        if (getActivity().getRequestedOrientation() !=
                ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
            getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        mCurPos = -1;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pausing always releases the player; the IDLE callback is where the last position gets
        // saved for onResume.
        releaseVideoView();
    }

    @Override
    public void onResume() {
        super.onResume();
        // -1 means no row was playing, so there is nothing to restart.
        if (mLastPos == -1)
            return;
        //恢复上次播放的位置
        startPlay(mLastPos);
    }
}
