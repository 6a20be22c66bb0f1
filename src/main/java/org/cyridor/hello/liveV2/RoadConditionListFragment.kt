/*
 * Shows a paged list of shared videos for one `liveID` and `muse` value, fetched ten at a time
 * from `NetWrapper` and handed to a `BaseRecyclerAdapter`. `onViewCreated` reads the arguments,
 * builds the adapter and list, then calls `load(0)`; each load-more gesture calls `load` again
 * with the adapter's current count as the offset. Every network call runs on `Dispatchers.IO`
 * inside `lifecycleScope`, and the view updates happen after `withContext` returns. Row buttons
 * start playback, open a `PostMessageDialog`, or delete the item on the server and then from the
 * adapter.
 */
package org.cyridor.hello.liveV2

import android.content.Intent
import android.graphics.Rect
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.frank.ffmpeg.util.ScreenUtil
import com.cyridor.library.image.ImageLoaderUtils
import com.cyridor.library.video.IjkPlayerActivity
import com.cyridor.library.yun.channel.UserContainer
import com.cyridor.library.yun.net.http.request.NetWrapper

import kotlinx.coroutines.Dispatchers
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import org.cyridor.commonlibrary.aty.BaseSupportFragment
import org.cyridor.commonlibrary.json.GsonUtils
import org.cyridor.commonlibrary.pool.AppExecutors
import org.cyridor.hello.R
import org.cyridor.hello.chat.myadapter.BaseRecyclerAdapter
import org.cyridor.hello.chat.myadapter.SmartViewHolder
import org.cyridor.hello.databinding.FragmentCommonRecyclerviewBinding
import org.cyridor.hello.liveV2.model.UserSharedMedia
import org.cyridor.hello.postmessage.PostMessageDialog
import org.cyridor.hello.util.DateUtil
import org.cyridor.hello.util.ToastUtils

class RoadConditionListFragment: BaseSupportFragment() {
    /**
     * Stays 0 unless arguments exist; `getInt` yields 0 for a missing key, and `load` maps null to
     * 0.
     */
    private var muse: Int? = 0
    var liveID: String? = null
    private var mAdapter: BaseRecyclerAdapter<UserSharedMedia>? = null
    private var binding: FragmentCommonRecyclerviewBinding? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return FragmentCommonRecyclerviewBinding.inflate(inflater, container, false)
            .also { binding = it }
            .root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        muse = arguments?.getInt("muse")
        liveID = arguments?.getString("liveID")

        view.findViewById<TextView>(R.id.tvNoData)?.text = "没有数据"
        // Pull-to-refresh is off, so the list only grows through load-more paging.
        binding?.refreshLayout?.setEnableRefresh(false)

        mAdapter = object: BaseRecyclerAdapter<UserSharedMedia>(R.layout.item_road_condition, true) {
            override fun onBindViewHolder(
                holder: SmartViewHolder?,
                model: UserSharedMedia?,
                position: Int
            ) {
                val ivCover = holder?.findView<ImageView>(R.id.ivCover)
                // 用 OSS 视频截帧作为封面
                if(model?.url != null) {
                    val ossCoverUrl = "${model.url}?x-oss-process=video/snapshot,t_1000,f_jpg,w_300,h_250,m_fast,ar_auto"
                    Log.d(">>>>", "cover url: $ossCoverUrl")
                    // The cover URL is stored on the model here so that a later tap on `tvPost`
                    // can pass it to `doPost`; if `url` is null, `coverUrl` keeps whatever the
                    // model already held.
                    model.coverUrl = ossCoverUrl
                    ImageLoaderUtils.loadImageView(activity, ossCoverUrl, ivCover)
                }

                // The callback hops to the main thread before touching the row's views.
                UserContainer.getInstance().getUser(model?.accountID) { user ->
                    AppExecutors.getInstance().mainThread().post {
                        holder?.text(R.id.tvName, user.nickName)
                    }
                }

                // A missing `createTime` falls back to 0 instead of skipping the date text.
                val createTime = model?.createTime ?: 0L
                val sharedTime = DateUtil.secondToPattern(createTime, "HH:mm")
                holder?.text(R.id.tvDate, "分享于 $sharedTime")

                val tvLocation = holder?.findView<TextView>(R.id.tvLocation)
                // Rows are reused, so the else branch must set the view back to `VISIBLE` after an
                // earlier row hid it.
                if(TextUtils.isEmpty(model?.address)) {
                    tvLocation?.visibility = View.GONE
                }else {
                    tvLocation?.visibility = View.VISIBLE
                    tvLocation?.text = model?.address
                }

                // Each bind sets new listeners, so a click always acts on the model bound to the
                // row at that moment.
                holder?.findView<TextView>(R.id.tvPlay)?.setOnClickListener {
                    if(model?.url != null) {
                        play(model.url!!)
                    }
                }

                holder?.findView<TextView>(R.id.tvPost)?.setOnClickListener {
                    // Posting needs an owner id; video URL, cover, address and coordinates may
                    // each be null.
                    if(model?.accountID != null) {
                        doPost(model.accountID!!, model.url, model.coverUrl, model.address, model.slng, model.slat)
                    }
                }

                holder?.findView<TextView>(R.id.tvDelete)?.setOnClickListener {
                    // Deletion happens only after the user confirms with the positive button.
                    val alertDialog = AlertDialog.Builder(activity)
                    alertDialog.setTitle( "提示")
                    alertDialog.setMessage("确认要删除吗?")
                    alertDialog.setNegativeButton("取消") { di, i ->
                        di?.dismiss()
                    }
                    alertDialog.setPositiveButton("删除") { di, i ->
                        deleteMedia(model)
                    }
                    alertDialog.create().show()
                }
            }
        }

        binding?.rv?.adapter = mAdapter

        val layoutManager = LinearLayoutManager(context)
        binding?.rv?.layoutManager = layoutManager
        binding?.rv?.addItemDecoration(object: RecyclerView.ItemDecoration() {
            override fun getItemOffsets(
                outRect: Rect,
                view: View,
                parent: RecyclerView,
                state: RecyclerView.State
            ) {
                // Adds a 5 dp gap below every row.
                outRect.bottom = ScreenUtil.dp2px(activity, 5)
            }
        })

        binding?.refreshLayout?.background = null
        binding?.refreshLayout?.setPadding(0,0,0,0)
        binding?.refreshLayout?.setOnLoadMoreListener {
            // The offset is the number of rows already held; for example, after two full pages of
            // 10, the next request asks from offset 20.
            load(mAdapter?.count ?: 0)
        }
        load(0)
    }

    private fun load(offset: Int) {
        lifecycleScope.launch {
            val result = withContext(Dispatchers.IO) { NetWrapper.userSharedMediaList(muse ?: 0, liveID, offset, 10) }
            // Load-more is finished before the result is checked, so the spinner stops even when
            // `ERRORCODE` is not "0"; in that case nothing else changes.
            binding?.refreshLayout?.finishLoadMore()
            if(result.ERRORCODE == "0") {
                // 没有更多数据
                if(result.RESULT?.list?.isEmpty() == true) {
                    binding?.refreshLayout?.finishLoadMoreWithNoMoreData()
                    // 列表为空时显示无数据页
                    if(mAdapter?.isEmpty == true) {
                        binding?.noData?.frameLayout0?.visibility = View.VISIBLE
                        binding?.refreshLayout?.visibility = View.GONE
                    }
                    return@launch
                }

                // A non-empty page always restores the list, in case the no-data view was shown
                // earlier.
                binding?.noData?.frameLayout0?.visibility = View.GONE
                binding?.refreshLayout?.visibility = View.VISIBLE
                mAdapter?.loadMore(result.RESULT?.list)
            }
        }
    }

    private fun deleteMedia(media: UserSharedMedia?) {
        lifecycleScope.launch {
            // A null media or id ends the coroutine without a request.
            val id = media?.id ?: return@launch
            val result = withContext(Dispatchers.IO) { NetWrapper.deleteUserSharedMedia(id) }
            // The row is removed locally only after the server reports "0".
            if("0" == result.ERRORCODE) {
                mAdapter?.delete(media)
                ToastUtils.showShortToast(activity, "删除成功")
            }
        }
    }

    /**
     * Fetches the post type list, serializes it with Gson into the dialog arguments along with the
     * media details, and shows the dialog; null coordinates are sent as 0.0.
     */
    private fun doPost(postingOwnerId: String, videoUrl: String?, coverUrl: String?, address: String?, lng: Double?, lat: Double?) {
        lifecycleScope.launch {
            val res = withContext(Dispatchers.IO) { NetWrapper.getPostTypeList() }
            if("0" == res.ERRORCODE) {
                val list = res.RESULT
                // A null or empty type list shows the same failure toast as a non-"0" error code.
                if(list != null && list.isNotEmpty()) {
                    val args = Bundle()
                    val gson = GsonUtils.gsonString(list)
                    Log.d(">>>>", "gson: $gson")
                    args.putString("messageList", gson)
                    args.putString("postingOwner", postingOwnerId)
                    args.putString("coverUrl", coverUrl)
                    args.putString("videoUrl", videoUrl)
                    args.putString("address", address)
                    args.putDouble("lng", lng ?: 0.0)
                    args.putDouble("lat", lat ?: 0.0)
                    // Using `childFragmentManager` ties the dialog to this fragment.
                    PostMessageDialog().apply { arguments = args }.show(childFragmentManager, "post-message")
                } else {
                    ToastUtils.showShortToast(activity, "获取类型失败")
                }
            } else {
                ToastUtils.showShortToast(activity, "获取类型失败")
            }


        }
    }

    private fun play(url: String) {
        // Opens the player activity with the video URL as the `url` extra.
        val intent = Intent(activity, IjkPlayerActivity::class.java)
        intent.putExtra("url", url)
        startActivity(intent)
    }
}
