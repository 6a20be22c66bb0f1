/*
 * Bottom dialog that lists a video's comments page by page and lets the user post a new one. The
 * constructor builds the window, adapter and listeners, then loads page one at once.
 * Pull-to-refresh and load-more go through refresh and loadMore, which share the pageIndex field
 * and both call getComments. Network calls run on the networkIO executor, responses are parsed
 * there, and UI changes are posted to the main thread. A successful post clears the input, reloads
 * the first page and reports the video time and text to the caller's SendCommentInterface.
 */
package org.cyridor.hello.chat.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cyridor.library.StringUtils;
import com.cyridor.library.image.ImageLoaderUtils;
import com.cyridor.library.yun.net.http.request.NetWrapper;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import org.cyridor.commonlibrary.json.GsonUtils;
import org.cyridor.commonlibrary.json.JsonUtils;
import org.cyridor.commonlibrary.pool.AppExecutors;
import org.cyridor.hello.R;
import org.cyridor.hello.chat.interfaces.NetWorkInterface;
import org.cyridor.hello.chat.interfaces.SendCommentInterface;
import org.cyridor.hello.chat.model.CommentInfo;
import org.cyridor.hello.chat.msgadapter.ParameterUtil;
import org.cyridor.hello.chat.myadapter.BaseRecyclerAdapter;
import org.cyridor.hello.chat.myadapter.SmartViewHolder;
import org.cyridor.hello.util.ToastUtils;
import org.cyridor.hello.view.customview.CircleImageView;

public class CommentBottomDialog extends Dialog {
    /**
     * Passed as the first argument to both the comment fetch and the comment post.
     */
    private final Long mid;
    /**
     * Sent with each posted comment and handed back through sendCommentInterface; the constructor
     * keeps it positive.
     */
    private final int videoTime;
    private final Activity mContext;
    /**
     * Rows requested per page; a response with at least this many rows means more pages may exist.
     */
    private final int pageSize = 10;
    EditText et_comment;
    TextView tv_fabiao;
    TextView tv_comment_title;
    ConstraintLayout comment_conLayout;
    RecyclerView recycle_comment;
    private BaseRecyclerAdapter<CommentInfo.RowsBean> mAdapter;
    ImageView iv_close;
    private RefreshLayout mRefreshLayout;
    /**
     * 1-based page number shared by refresh, loadMore and getComments; getComments reads it when
     * its background task runs, not when the task is queued.
     */
    private int pageIndex = 1;
    private SendCommentInterface sendCommentInterface;

    public CommentBottomDialog(Activity context, Long mid, Integer videoTime, SendCommentInterface sendCommentInterface) {
        super(context, R.style.common_my_dialog_style);
        this.mContext = context;
        setCancelable(true);
        this.mid = mid;
        // Non-positive times become 2: passing 0 or -5 stores 2, while 30 stays 30.
        this.videoTime = videoTime <= 0 ? 2 : videoTime;
        this.sendCommentInterface = sendCommentInterface;
        setCanceledOnTouchOutside(true);
        // The window is anchored to the bottom of the screen; its width is set to the full screen
        // width only after the content view is set, then applied with setAttributes.
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.x = 0;
        final int cMakeWidth = ParameterUtil.screenWidth(context);
        params.y = -1000;
        params.gravity = Gravity.BOTTOM;
        onWindowAttributesChanged(params);
        setContentView(R.layout.dialog_comment);
        params.width = cMakeWidth;
        getWindow().setAttributes(params);
        getWindow().setWindowAnimations(R.style.BottomToTopAnim);
        et_comment = findViewById(R.id.et_comment);
        tv_fabiao = findViewById(R.id.tv_fabiao);
        tv_comment_title = findViewById(R.id.tv_comment_title);
        comment_conLayout = findViewById(R.id.comment_constraintLayout);
        recycle_comment = findViewById(R.id.recyclerView);
        // Each row shows the nickname, the comment text and a relative time built from the
        // creation time in milliseconds.
        mAdapter = new BaseRecyclerAdapter<CommentInfo.RowsBean>(R.layout.item_comment) {

            @Override
            public SmartViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                return super.onCreateViewHolder(parent, viewType);
            }

            @Override
            protected void onBindViewHolder(SmartViewHolder holder, CommentInfo.RowsBean model, int position) {
                holder.text(R.id.tv_remind_title, model.getNickname());
                holder.text(R.id.tv_content, model.getComment());
                holder.text(R.id.tv_time, StringUtils.formatSomeAgoWithMills(CommentBottomDialog.this.getContext(), model.getCreatedTime()));
                // The avatar is loaded only when its URL string is non-empty.
                if (!TextUtils.isEmpty(model.getAvatar())) {
                    ImageLoaderUtils.loadWithError(context, model.getAvatar(), (CircleImageView) holder.findViewById(R.id.iv_headimg));
                }

            }

            @Override
            public int getItemViewType(int position) {
                return super.getItemViewType(position);
            }
        };
        // This must come before setAdapter, because RecyclerView refuses to change stable-id mode
        // once the adapter has observers.
        mAdapter.setHasStableIds(true);
        recycle_comment.setAdapter(mAdapter);

        mRefreshLayout = findViewById(R.id.refreshLayout);


        // Both listeners pass the field mRefreshLayout rather than their callback argument, so
        // finishing calls go to this dialog's layout.
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                refresh(mRefreshLayout);
            }
        });
        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                loadMore(mRefreshLayout);
            }
        });
        recycle_comment.setLayoutManager(new LinearLayoutManager(context));


        iv_close = findViewById(R.id.iv_close);
        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        tv_fabiao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Blank or whitespace-only input is rejected before any network call; the same
                // trimmed text is what gets posted.
                if (et_comment.getText().toString().trim().isEmpty()) {
                    ToastUtils.showShortToast(getContext(), "请先填写评论内容");
                    return;
                }
                addComment(et_comment.getText().toString().trim(), new NetWorkInterface() {
                    @Override
                    public void onResult(JsonUtils.Result result) {
                        // onResult arrives on the network thread, so all UI updates are posted to
                        // the main thread.
                        AppExecutors.getInstance().mainThread().post(new Runnable() {
                            @Override
                            public void run() {
                                if ("0".equals(result.code)) {
                                    // The text is read before the field is cleared so that the
                                    // callback still receives what was posted.
                                    String s = et_comment.getText().toString().trim();
                                    et_comment.setText("");
                                    StringUtils.hideSoftKeyboard(getContext(), et_comment);
                                    // autoRefresh fires the refresh listener, which reloads page 1
                                    // and the count in the title.
                                    mRefreshLayout.autoRefresh();
                                    ToastUtils.showShortToast(getContext(), "评论成功");
                                    sendCommentInterface.result(videoTime, s);
                                } else {

                                    ToastUtils.showShortToast(getContext(), "评论失败");

                                }
                            }
                        });
                    }
                });
            }
        });
        // The first page is fetched as soon as the dialog is constructed, before it is shown.
        refresh(mRefreshLayout);

    }

    /**
     * The page number is advanced before the request and rolled back on a non-"0" code, so after a
     * failed load of page 3 the next attempt asks for page 3 again.
     */
    private void loadMore(RefreshLayout refresh) {
        pageIndex++;
        getComments(new NetWorkInterface() {
            @Override
            public void onResult(JsonUtils.Result result) {
                if (!"0".equals(result.code)) {
                    pageIndex--;
                    refresh.finishLoadMore(false);
                    return;
                }
                // Parsing runs on the network thread; only the layout and adapter updates go to
                // the main thread.
                CommentInfo comments = GsonUtils.gsonToBean(result.msg, CommentInfo.class);
                AppExecutors.getInstance().mainThread().post(new Runnable() {
                    @Override
                    public void run() {
                        // With pageSize 10, a page of 10 rows keeps load-more enabled, while 7
                        // rows marks the list as having no more data.
                        if (comments.getRows().size() >= pageSize) {
                            refresh.finishLoadMore();
                        } else {
                            refresh.finishLoadMoreWithNoMoreData();
                        }
                        // New rows are appended after the ones already shown.
                        mAdapter.loadMore(comments.getRows());
                    }
                });
            }
        });
    }

    private void refresh(RefreshLayout refresh) {
        // Resetting to 1 also drops load-more progress, so the next load-more asks for page 2.
        pageIndex = 1;
        getComments(new NetWorkInterface() {
            @Override
            public void onResult(JsonUtils.Result result) {
                if (!"0".equals(result.code)) {
                    refresh.finishRefresh(false);
                    return;
                }
                CommentInfo comments = GsonUtils.gsonToBean(result.msg, CommentInfo.class);
                AppExecutors.getInstance().mainThread().post(new Runnable() {
                    @Override
                    public void run() {
                        // The title shows the total count from the response, not the number of
                        // rows loaded.
                        tv_comment_title.setText(String.format("%s条评论", comments.getCount()));
                        if (comments.getRows().size() >= pageSize) {
                            refresh.finishRefresh();
                        } else {
                            refresh.finishRefreshWithNoMoreData();
                        }
                        // All rows in the adapter are replaced with the first page.
                        mAdapter.refresh(comments.getRows());
                    }
                });
            }
        });
    }

    /**
     * Queues one fetch on the networkIO executor and passes the raw result to the callback on that
     * thread, so callers must post UI work themselves.
     */
    private void getComments(NetWorkInterface netWorkInterface) {
        AppExecutors.getInstance().networkIO().execute(new Runnable() {
            @Override
            public void run() {
                netWorkInterface.onResult(NetWrapper.getVideoComments(mid, pageSize, pageIndex));

            }
        });
    }

    /**
     * Sends the comment with the current wall-clock time in milliseconds and the video time; the
     * callback also runs on the network thread.
     */
    private void addComment(String comment, NetWorkInterface netWorkInterface) {
        AppExecutors.getInstance().networkIO().execute(new Runnable() {
            @Override
            public void run() {
                netWorkInterface.onResult(NetWrapper.commentVedio(mid, System.currentTimeMillis(), videoTime, comment));
            }
        });
    }
}
