/*
 * Shows a full-screen bottom sheet that pages through the images sent in one live room and lets
 * the user enlarge any of them. Pages of 10 are fetched on the IO dispatcher and appended to a
 * list adapter. The number of rows already loaded is the offset for the next page. Tapping a
 * thumbnail loads the same URL into an overlay, and tapping the overlay hides it again. Buttons
 * open the history dialog or the send dialog, and the send button closes this sheet.
 */
package org.cyridor.hello.liveV2.image_text

import android.graphics.Rect
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.LayoutRes
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.frank.ffmpeg.util.ScreenUtil
import com.cyridor.library.image.ImageLoaderUtils
import com.cyridor.library.yun.net.http.request.NetWrapper
import com.cyridor.library.yun.net.socket.data.chat.SendImageInfo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.cyridor.commonlibrary.aty.BaseBottomSheetDialogFragment
import org.cyridor.hello.R
import org.cyridor.hello.chat.myadapter.BaseRecyclerAdapter
import org.cyridor.hello.chat.myadapter.SmartViewHolder
import org.cyridor.hello.databinding.DialogLiveSendImagePreviewBinding
import org.cyridor.hello.util.DateUtil

/**
 * The liveID is used both for the list request and for the send dialog opened by the go button.
 */
class LiveSendImagePreviewDialog(val liveID: String):BaseBottomSheetDialogFragment() {
    lateinit var binding:DialogLiveSendImagePreviewBinding
    private var mAdapter: BaseRecyclerAdapter<SendImageInfo>? = null

    /**
     * Needed because the platform re-creates fragments through a no-argument constructor; the
     * empty ID is never used for loading, because onCreate dismisses a re-created sheet.
     */
    constructor() : this("")

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(DialogFragment.STYLE_NORMAL,
            R.style.AppBottomSheetDialogTransparentTheme
        )
        // Re-created by the system, the sheet has lost its room, so it closes.
        if (savedInstanceState != null) {
            dismiss()
        }
    }
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DialogLiveSendImagePreviewBinding.inflate(inflater,container,false)
        return binding.root
    }
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.ivClose.setOnClickListener {
            this.dismiss()
        }
        view.findViewById<TextView>(R.id.tvNoData)?.text = "没有数据"
        binding.tvHistory.setOnClickListener {
            // Shown on the child manager, so the history dialog is tied to this sheet's lifetime.
            LiveSendImageHistoryDialog().show(this.childFragmentManager,"")
        }
        binding.btnGo.setOnClickListener {
            // Shown on the activity's manager rather than the child manager, so the new dialog
            // survives the dismiss on the next line.
            LiveSendImageDialog(liveID).show(activity!!.supportFragmentManager,"")
            dismiss()
        }
        binding.photoGalleryView.setOnClickListener {
            // Clearing the drawable as well as hiding the overlay stops the old image from
            // flashing the next time it opens.
            binding.photoGalleryView.setImageDrawable(null)
            binding.photoGalleryView.visibility = View.GONE
        }

        // Only load-more pulls data; pull-to-refresh stays off.
        binding.refreshLayout.setEnableRefresh(false)
        @LayoutRes val res = R.layout.item_live_send_image_preview

        mAdapter = object : BaseRecyclerAdapter<SendImageInfo>(res, true) {
            override fun onBindViewHolder(holder: SmartViewHolder?, model: SendImageInfo?, position: Int) {
                if(TextUtils.isEmpty(model?.text)){
                    holder?.text(R.id.tvText,"暂无文字")
                }else{
                    holder?.text(R.id.tvText,model?.text)
                }
                // A null createTime is formatted as 0 seconds instead of failing.
                holder?.text(R.id.tvDate, DateUtil.secondToPattern(model?.createTime?:0L,"HH:mm:ss"))
                val view =holder?.findView<ImageView>(R.id.ivImage)
                ImageLoaderUtils.loadWithDefault(activity!!,model?.imageUrl,view,R.drawable.send_image_no_image)
                view?.setOnClickListener {
                    binding.photoGalleryView.visibility = View.VISIBLE
                    ImageLoaderUtils.loadWithDefault(activity!!,model?.imageUrl,binding.photoGalleryView,R.drawable.send_image_no_image)
                }
            }
        }
        binding.rv.adapter = mAdapter
        val manager = LinearLayoutManager(context)
        binding.rv.layoutManager = manager
        binding.rv.addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(outRect: Rect,
                                        view: View,
                                        parent: RecyclerView,
                                        state: RecyclerView.State) {
                // Both top and bottom get 8dp, so adjacent rows end up 16dp apart.
                outRect.top = ScreenUtil.dp2px(activity!!,8)
                outRect.bottom = outRect.top
            }
        })
        binding.refreshLayout.setOnLoadMoreListener {
            // For example, with 10 rows loaded the next request asks for offset 10 and 10 more
            // rows.
            loadList(mAdapter?.count?:0)
        }
        loadList(0)
    }

    private fun loadList(offset:Int){
        // Bound to the view lifecycle, so the request is cancelled if the view is destroyed first.
        viewLifecycleOwner.lifecycleScope.launch {
            val resp = withContext(Dispatchers.IO){
                NetWrapper.getSendImageList(liveID,null,null,offset,10)
            }
            // Called before checking the error code, so the load-more spinner stops even when the
            // request fails.
            binding.refreshLayout.finishLoadMore()
            if(resp.ERRORCODE == "0"){
                binding.tvTimes.text = "${resp.RESULT?.count?:0}次"
                // Only a non-null empty list counts as the end; a null list falls to the else
                // branch and passes null to loadMore.
                val noMore = (resp.RESULT?.list?.isEmpty() == true)
                if (noMore) {
                    binding.refreshLayout.finishLoadMoreWithNoMoreData()
                    // The empty-state view replaces the list only when nothing has loaded at all;
                    // rows already shown stay visible.
                    if (mAdapter != null && mAdapter!!.isEmpty) {
                        binding.noData.frameLayout0.visibility = View.VISIBLE
                        binding.refreshLayout.visibility = View.GONE
                    }
                } else {
                    binding.noData.frameLayout0.visibility = View.GONE
                    binding.refreshLayout.visibility = View.VISIBLE
                    mAdapter?.loadMore(resp.RESULT?.list)
                }
            }
        }
    }
    override fun draggable(): Boolean {
        return false
    }

    override fun fullScreen(): Boolean {
        return true
    }
}
