/*
 * Shows a bottom sheet with the claim details of one live-room bonus, either a "bag" or a
 * "redPocket", plus a paged list of its claim records. newInstance packs the caller's values into
 * the arguments bundle, and onViewCreated reads them back into fields. onViewCreated then fills
 * the header labels for the bonus type and builds the list adapter and spacing. It calls
 * loadList(0) for the first page. Each load-more gesture calls loadList again, passing the number
 * of rows already held, and the new page is appended to the adapter.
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

import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import com.cyridor.library.yun.net.http.request.NetWrapper

import org.cyridor.commonlibrary.aty.BaseBottomSheetDialogFragment
import org.cyridor.hello.R
import org.cyridor.hello.chat.myadapter.BaseRecyclerAdapter
import org.cyridor.hello.chat.myadapter.SmartViewHolder
import org.cyridor.hello.databinding.DialogLiveLotteryDetailBinding
import org.cyridor.hello.liveV2.model.LotteryInfo
import org.cyridor.hello.util.DateUtil

class LiveLotteryDetailDialog: BaseBottomSheetDialogFragment() {
    private var mAdapter: BaseRecyclerAdapter<LotteryInfo>?=null
    lateinit var binding: DialogLiveLotteryDetailBinding

    var bonusType: String? = null
    var bonusID: Int? =null
    private var drawNum: Int=0
    private var presentTotal: Int=0
    private var totalSelfAmount: Int =0
    private var totalAllowanceAmount: Int=0 //平台津贴

    companion object{
        /**
         * Null counts become 0 because Bundle.putInt takes a non-null Int, while bonusType may
         * stay null. Keeping the values in arguments rather than fields lets them survive the
         * fragment being recreated.
         */
        fun newInstance(bonusID: Int?,bonusType: String?,drawNum: Int? =0,presentTotal: Int? =0,totalSelfAmount: Int? =0,totalAllowanceAmount: Int? =0):LiveLotteryDetailDialog
        {
            val dialog = LiveLotteryDetailDialog()
            val bundle = Bundle()
            bundle.putInt("bonusID",bonusID ?:0)
            bundle.putString("bonusType",bonusType)
            bundle.putInt("drawNum",drawNum?:0)
            bundle.putInt("presentTotal",presentTotal?:0)
            bundle.putInt("totalSelfAmount",totalSelfAmount?:0)
            bundle.putInt("totalAllowanceAmount",totalAllowanceAmount?:0)
            dialog.arguments = bundle
            return dialog
        }
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle must run here, before the dialog is built, for the transparent bottom-sheet
        // theme to take effect.
        setStyle(STYLE_NORMAL, R.style.AppBottomSheetDialogTransparentTheme)
    }
    override fun onCreateView(inflater: LayoutInflater,container: ViewGroup?,savedInstanceState: Bundle?): View {
        binding = DialogLiveLotteryDetailBinding.inflate(inflater,container,false)
        return binding.root
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // getInt returns 0 for a missing key, so bonusID is null only when arguments itself is
        // null.
        bonusID = arguments?.getInt("bonusID")
        bonusType = arguments?.getString("bonusType")
        drawNum = arguments?.getInt("drawNum")?:0
        presentTotal = arguments?.getInt("presentTotal")?:0
        totalSelfAmount = arguments?.getInt("totalSelfAmount")?:0
        totalAllowanceAmount = arguments?.getInt("totalAllowanceAmount")?:0
        binding.ivClose.setOnClickListener {
            dismiss()
        }

        // equals on a nullable String is false for null. Any other type, or none, matches neither
        // branch, and the labels keep their layout text.
        if(bonusType.equals("bag")){
            binding.tvTitle.text = "福袋领取详情"
            binding.tvLabel0.text = "奖品名称"
            binding.tvLabel9.text = "已领奖品 / 奖品总数"
            // The count and the total go into two views. For example, drawNum 3 and presentTotal
            // 10 show "3" and "/10".
            binding.tvLabel3.text = drawNum.toString()
            binding.tvLabel4.text = "/$presentTotal"
            binding.tvLabel7.text = "平台津贴（乐点）:"
            binding.tvLabel8.text = "$totalAllowanceAmount"
            binding.tvLabel5.text = "自行支付（乐点）:"
            binding.tvLabel6.text = "$totalSelfAmount"
            binding.linearLayout1.visibility = View.VISIBLE
        }else if(bonusType.equals("redPocket")){
            binding.tvTitle.text = "红包领取详情"
            binding.tvLabel0.text = "红包金额(乐点)"
            binding.tvLabel9.text = "已领红包 / 红包总数"
            binding.tvLabel5.text = "红包总金额:"
            binding.tvLabel6.text = "$totalSelfAmount"
            binding.tvLabel3.text = drawNum.toString()
            binding.tvLabel4.text = "/$presentTotal"
            // The allowance labels tvLabel7 and tvLabel8 are set only for "bag". The "redPocket"
            // branch hides linearLayout1 instead.
            binding.linearLayout1.visibility = View.GONE
        }
        val tvNoData = view.findViewById<TextView>(R.id.tvNoData)
        // findViewById may return null, and the safe call skips the text when the view is absent.
        tvNoData?.text = "没有数据"
        //是否可以刷新
        binding.refreshLayout.setEnableRefresh(false)
        mAdapter = object : BaseRecyclerAdapter<LotteryInfo>(R.layout.item_live_lottery_preview,true){
            override fun onBindViewHolder(holder: SmartViewHolder?, model: LotteryInfo?, position: Int){
                // A null createdTime is passed as 0 instead of skipping the row's date.
                holder?.text(R.id.tvDate, DateUtil.secondToPattern(model?.createdTime?:0,"HH:mm:ss"))
                holder?.text(R.id.tvName, model?.name)
                holder?.text(R.id.tvUser, model?.nickName)
                holder?.gone(R.id.ivArrow)
            }

        }
        binding.rv.adapter = mAdapter
        binding.rv.layoutManager = LinearLayoutManager(context)
        binding.rv.addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
                // Each row gets 8dp above and 8dp below it, so two neighbouring rows sit 16dp
                // apart.
                val itemspace = ScreenUtil.dp2px(this@LiveLotteryDetailDialog.activity, 8)
                outRect.top = itemspace
                outRect.bottom = itemspace
            }
        })

        binding.refreshLayout.setOnLoadMoreListener {
            // The adapter's count is used as the offset. After two full pages of 10 rows, the next
            // request starts at 20.
            loadList(mAdapter?.count ?: 0)
        }
        loadList(0)
    }

    private fun loadList(offset: Int) {
        // The coroutine runs in the view's lifecycle scope, so it is cancelled when the view is
        // destroyed and never touches binding afterwards. The network call itself runs on the IO
        // dispatcher.
        viewLifecycleOwner.lifecycleScope.launch {
            val resp = withContext(Dispatchers.IO) {
                NetWrapper.listBonus(null, bonusID, null, null, bonusType, null, null, null, offset, 10)
            }
            // The load-more footer is stopped before the error code is checked, so it stops
            // spinning even when the request fails.
            binding.refreshLayout.finishLoadMore()
            if (resp.ERRORCODE == "0") {
                if (resp.RESULT?.list?.isEmpty() == true) {
                    binding.refreshLayout.finishLoadMoreWithNoMoreData()

                    // The empty-state frame replaces the list only if no earlier page added rows.
                    // An empty later page just marks the list as having no more data.
                    if (mAdapter?.isEmpty == true) {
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
}
