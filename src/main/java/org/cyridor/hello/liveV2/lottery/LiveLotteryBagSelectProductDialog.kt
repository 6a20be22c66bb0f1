/*
 * Shows a bottom sheet where the user picks products and quantities for a lottery bag of the given
 * bonusType, then hands the choices back through the listener. Pages of ten products come from
 * NetWrapper.listPresent and are appended to the adapter. The products list holds the chosen
 * items, each with its num. totalNum and totalPrice are kept in step with that list: onViewCreated
 * seeds them, and add and subtract change them. Fetched rows are swapped for the chosen instances,
 * so quantity taps change the same objects the listener later receives.
 */
package org.cyridor.hello.liveV2.lottery

import android.graphics.Rect
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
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

class LiveLotteryBagSelectProductDialog(
    private val bonusType: String,
    private var products: MutableList<LotteryProductListResp.ProductInfo>?,
    private val selectListener: ILotteryBagSelectProduct?
) :
    BaseBottomSheetDialogFragment() {
    lateinit var binding: DialogLiveLotterySelectProductBinding
    private var mAdapter: BaseRecyclerAdapter<LotteryProductListResp.ProductInfo>? = null
    /**
     * Sum of num over chosen items; for example, items with num 2 and num 1 give 3.
     */
    private var totalNum: Int = 0
    /**
     * Sum of num times prizeAmount, with a null amount counted as 0; for example, 2 × 50 plus 1 ×
     * 30 gives 130.
     */
    private var totalPrice: Int = 0

    /**
     * The no-argument constructor lets the framework re-create the fragment, but onCreate then
     * dismisses it because it has no bag type, products or listener.
     */
    constructor() : this("", null, null)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.AppBottomSheetDialogTransparentTheme)
        // Re-created by the system, the sheet has lost its bag type, products and listener, so it
        // closes.
        if (savedInstanceState != null) {
            dismiss()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DialogLiveLotterySelectProductBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // An empty list replaces null so that add has somewhere to store new picks.
        if (products == null) products = ArrayList()

        // Only items with a positive num add to the starting totals.
        products?.forEach {
            if (it.num > 0) {
                totalNum += it.num
                totalPrice += it.num * (it.prizeAmount ?: 0)
            }
        }

        initNum()

        binding.ivClose.setOnClickListener { dismiss() }

        binding.linearLayout0.visibility = View.VISIBLE
        binding.btnGo.visibility = View.VISIBLE
        binding.btnGo.setOnClickListener {
            // The listener gets the same mutable list the sheet edited, plus both totals, before
            // the sheet closes.
            selectListener?.onSelectProducts(products, totalPrice, totalNum)
            dismiss()
        }

        // Pull-to-refresh is off, so rows only grow by loading more pages.
        binding.refreshLayout.setEnableRefresh(false)
        mAdapter = object : BaseRecyclerAdapter<LotteryProductListResp.ProductInfo>(
            R.layout.item_lottery_select_product, true
        ) {
            override fun onBindViewHolder(
                holder: SmartViewHolder?,
                model: LotteryProductListResp.ProductInfo?,
                position: Int
            ) {
                ImageLoaderUtils.loadImageView(
                    activity,
                    model?.prizePicUrl,
                    holder?.findView(R.id.ivProduct)
                )
                holder?.text(R.id.tvProductName, model?.prizeName)
                holder?.text(R.id.tvHappyPoint, "${model?.prizeAmount}" + "乐点")
                holder?.text(R.id.tvRemain, "库存: ${model?.prizeStock}" + "件")
                holder?.gone(R.id.tvSelect)

                holder?.visible(R.id.llAddSubtract)
                holder?.text(R.id.tvNumber, "${model?.num ?: 0}")

                val tvSubtract = holder?.findView<TextView>(R.id.tvSubtract)

                val tvAdd = holder?.findView<TextView>(R.id.tvAdd)

                tvSubtract?.setOnClickListener {
                    subtract(model)
                }
                tvAdd?.setOnClickListener {
                    add(model)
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
                state: RecyclerView.State
            ) {
                val padding = ScreenUtil.dp2px(activity, 5)
                outRect.bottom = padding
                outRect.top = padding
            }
        })
        binding.refreshLayout.setOnLoadMoreListener {
            // The next offset is the number of rows already shown; after two pages of ten, it
            // requests from offset 20.
            load(mAdapter?.count ?: 0)
        }
        load(0)
    }

    private fun initNum() {
        binding.tvNum.text = "$totalNum"
        binding.tvPrice.text = "$totalPrice"
    }

    fun load(offset: Int) {
        viewLifecycleOwner.lifecycleScope.launch {
            binding.refreshLayout.finishLoadMore()
            var resp = withContext(Dispatchers.IO) {
                NetWrapper.listPresent(
                    null,
                    "platform",
                    bonusType,
                    offset,
                    10
                )
            }
            // A response with any other error code leaves the list and the empty view as they
            // were.
            if (resp.ERRORCODE == "0") {
                // An empty page ends paging. The no-data view replaces the list only if nothing
                // was ever loaded.
                val dataEmpty = resp.getRESULT()?.list?.isEmpty() == true
                if (dataEmpty) {
                    binding.refreshLayout.finishLoadMoreWithNoMoreData()
                    if (mAdapter?.isEmpty() == true) {
                        binding.noData.frameLayout0.visibility = View.VISIBLE
                        binding.refreshLayout.visibility = View.GONE
                    }
                    return@launch
                }
                binding.noData.frameLayout0.visibility = View.GONE
                binding.refreshLayout.visibility = View.VISIBLE

                val allList = resp.getRESULT()?.list?.toMutableList()

                //替换为已经选择过的
                allList?.forEachIndexed { index, info ->
                    products?.forEach{
                        if(it.presentID == info.presentID){
                            allList[index] = it
                        }
                    }
                }

                mAdapter?.loadMore(allList)
            }
        }
    }

    /**
     * Decreases the matching chosen item and removes it from the list when it reaches 0. A tap on
     * a row that is not in products changes nothing but still redraws the list.
     */
    private fun subtract(product: LotteryProductListResp.ProductInfo?) {
        if (product == null) return
        val findProduct = products?.find { it.presentID == product.presentID }
        if (findProduct != null) {
            if (findProduct.num > 0) {
                findProduct.num = findProduct.num - 1
                if (findProduct.num <= 0) {
                    products?.remove(findProduct)
                }
                totalNum -= 1
                // The price drops by one unit of the item's prizeAmount, mirroring add.
                totalPrice -= findProduct.prizeAmount ?: 0
            }
        }
        // Every row is redrawn because rows and products share the same objects.
        mAdapter?.notifyDataSetChanged()
        initNum()
    }

    private fun add(product: LotteryProductListResp.ProductInfo?) {
        if (product == null) return
        val findProduct = products?.find { it.presentID == product.presentID }
        if (findProduct != null) {
            // Each item's quantity is capped at 99; further taps are ignored.
            if (findProduct.num < 99) {
                findProduct.num = findProduct.num + 1
                totalNum += 1
                totalPrice += findProduct.prizeAmount ?: 0
            }
        } else {
            // On a first pick, the row's own object gets num 1 and joins products, so later taps
            // find it by presentID.
            product.num = 1
            products?.add(product)
            totalNum += 1
            totalPrice += product.prizeAmount ?: 0
        }

        mAdapter?.notifyDataSetChanged()
        initNum()
    }

    /**
     * Receives the chosen products and their totals when the user confirms with the go button.
     */
    interface ILotteryBagSelectProduct {
        fun onSelectProducts(products: MutableList<LotteryProductListResp.ProductInfo>?, totalPrice: Int?, totalNum: Int?)
    }
}
