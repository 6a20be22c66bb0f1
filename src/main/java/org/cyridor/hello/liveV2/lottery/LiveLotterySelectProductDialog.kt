/*
 * Shows a bottom sheet that lists lottery prize products page by page. It marks the product whose
 * presentID matches the one passed in. When a product is tapped, it goes to the listener and the
 * sheet closes. onViewCreated wires up the adapter, the list layout and the load-more hook, then
 * calls load(0). Each later page uses the adapter's count as its offset. load runs the request on
 * IO and then either appends the page or, when the very first page is empty, swaps the list for
 * the no-data view.
 */
package org.cyridor.hello.liveV2.lottery

import android.content.Context
import android.graphics.Rect
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.frank.ffmpeg.util.ScreenUtil
import com.cyridor.library.image.ImageLoaderUtils
import com.cyridor.library.yun.net.http.request.NetWrapper

import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import org.cyridor.commonlibrary.aty.BaseBottomSheetDialogFragment
import org.cyridor.hello.R
import org.cyridor.hello.chat.myadapter.BaseRecyclerAdapter
import org.cyridor.hello.chat.myadapter.SmartViewHolder
import org.cyridor.hello.databinding.DialogLiveLotterySelectProductBinding
import org.cyridor.hello.liveV2.model.LotteryProductListResp

class LiveLotterySelectProductDialog constructor(
    private val prizeType: String?,
    val bonusType: String?,
    private val presentID: Int?,
    private val selectListener: ILotterySelectProduct?,
) : BaseBottomSheetDialogFragment() {
    lateinit var binding: DialogLiveLotterySelectProductBinding
    private var mAdapter: BaseRecyclerAdapter<LotteryProductListResp.ProductInfo>? = null
    /**
     * Every argument is null here, so a sheet built this way requests with a null bonusType, marks
     * nothing as chosen unless an item's presentID is also null, and reports taps to no one.
     */
    constructor() : this(null, null, null, null)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // 设置样式为透明主题
        setStyle(STYLE_NORMAL, R.style.AppBottomSheetDialogTransparentTheme)
        // Re-created by the system, the sheet has lost its prize type and listener, so it closes.
        if (savedInstanceState != null) {
            dismiss()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        binding = DialogLiveLotterySelectProductBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun draggable(): Boolean {
        return false
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.ivClose.setOnClickListener {
            dismiss()
        }
        // Pull-to-refresh is turned off, so the list only ever grows through load-more and is
        // never reset within one showing.
        binding.refreshLayout.setEnableRefresh(false)
        mAdapter = object :
            BaseRecyclerAdapter<LotteryProductListResp.ProductInfo>(R.layout.item_lottery_select_product, true) {
            override fun onBindViewHolder(
                holder: SmartViewHolder?,
                model: LotteryProductListResp.ProductInfo?,
                position: Int,
            ) {
                ImageLoaderUtils.loadImageView(
                    activity as Context,
                    model?.prizePicUrl,
                    holder?.findView<ImageView>(R.id.ivProduct)
                )
                holder?.text(R.id.tvProductName, model?.prizeName)
                holder?.text(R.id.tvHappyPoint, model?.prizeAmount.toString() + "乐点")
                holder?.text(R.id.tvRemain, "库存: ${model?.prizeStock}件")
                val tvSelect = holder?.findView<TextView>(R.id.tvSelect)
                // Both sides can be null. With no presentID given, any item whose presentID is
                // null also shows as selected.
                if (presentID == model?.presentID) {
                    tvSelect?.text = "已选择"
                    tvSelect?.setBackgroundResource(R.drawable.shape_5_radius_66ffc600_solid)
                } else {
                    tvSelect?.text = "选择"
                    tvSelect?.setBackgroundResource(R.drawable.shape_5_radius_ffc600_solid)
                }
                tvSelect?.setOnClickListener {
                    // The model, which may be null, goes to the listener before dismiss, so each
                    // opening of the sheet yields at most one pick.
                    selectListener?.onSelectProduct(model)
                    dismiss()
                }
            }

        }
        binding.rv.adapter = mAdapter
        val manager = LinearLayoutManager(context)
        binding.rv.layoutManager = manager
        binding.rv.addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(
                outRect: Rect,
                view: View,
                parent: RecyclerView,
                state: RecyclerView.State,
            ) {
                val space = ScreenUtil.dp2px(activity as Context, 7)
                // Every item gets 5dp above and 5dp below, so two neighbouring rows end up 10dp
                // apart.
                outRect.top = ScreenUtil.dp2px(activity as Context, 5)
                outRect.bottom = outRect.top
            }
        })
        binding.refreshLayout.setOnLoadMoreListener {
            // The offset is how many items are already held. For example, after two pages of 10
            // the next request starts at 20, and a null adapter falls back to 0.
            load(mAdapter?.count ?: 0)
        }
        load(0)
    }

    fun load(offset: Int) {
        // The request runs on Dispatchers.IO without blocking the caller, and the view updates
        // below happen on the main thread while the view exists.
        viewLifecycleOwner.lifecycleScope.launch {
            // The load-more footer is closed before the request is sent, not after the reply, so
            // the spinner never waits on the network.
            binding.refreshLayout.finishLoadMore()
            val resp = withContext(Dispatchers.IO)
            {
                NetWrapper.listPresent(null, "platform", bonusType, offset, 10)
            }
            // Any other error code leaves the list and views as they are, with no message shown.
            if (resp.ERRORCODE == "0") {
                // only an empty (not a missing) list ends loading
                if (resp.getRESULT()?.list?.isEmpty() == true) {
                    binding.refreshLayout.finishLoadMoreWithNoMoreData()
                    // An empty later page only stops further loading and keeps the rows already
                    // shown. The no-data view appears only when nothing was loaded at all.
                    if (mAdapter?.isEmpty() == true) {
                        binding.noData.frameLayout0.visibility = View.VISIBLE
                        binding.refreshLayout.visibility = View.GONE
                    }
                    return@launch
                }
                binding.noData.frameLayout0.visibility = View.GONE
                binding.refreshLayout.visibility = View.VISIBLE
                // A missing RESULT or list gets past the emptiness check above, so null can reach
                // loadMore here.
                mAdapter?.loadMore(resp.getRESULT()?.list)
            }
        }
    }

    /**
     * The product passed back is the bound model of the tapped row and may be null.
     */
    interface ILotterySelectProduct {
        fun onSelectProduct(productInfo: LotteryProductListResp.ProductInfo?)
    }
}
