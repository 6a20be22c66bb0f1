/*
 * A bottom sheet that lists an anchor's past draws, red packets, lucky bags or balance
 * transactions for a date range, chosen by the type string given to the constructor. When the view
 * is created, the range is set to the current month, the adapter matching the type is attached and
 * the first page is requested. Scrolling past the end requests the next page of ten, using the
 * adapter's row count as the offset. A range picked in the child date dialog clears the rows,
 * re-enables paging and reloads from offset zero. The fields beginSeconds and toSeconds are shared
 * by every request, and the adapter getter maps the type to one of four fixed adapter instances.
 */
package org.cyridor.hello.liveV2.lottery

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.cyridor.library.yun.PersistenceProfile
import com.cyridor.library.yun.net.http.request.NetWrapper

import java.util.Calendar

import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import org.cyridor.commonlibrary.aty.BaseBottomSheetDialogFragment
import org.cyridor.hello.R
import org.cyridor.hello.chat.myadapter.BaseRecyclerAdapter
import org.cyridor.hello.chat.myadapter.SmartViewHolder
import org.cyridor.hello.databinding.DialogLiveLotteryHistoryBinding
import org.cyridor.hello.liveV2.model.AnchorBalanceListResp
import org.cyridor.hello.liveV2.model.LotteryInfo
import org.cyridor.hello.modle.GlobalSettingResp
import org.cyridor.hello.util.DateUtil
import org.cyridor.hello.view.customview.CustomItemDecoration

/**
 * The type picks the title, the loader and the adapter; a null or unrecognised type gets the title
 * "记录", no adapter and no request.
 */
class LiveLotteryAnchorHistoryDialog(val type: String?) : BaseBottomSheetDialogFragment(),
    LiveDatePickDialog.IDatePick {
    /**
     * These are the bounds of the query in epoch seconds, written by initDate and onDatePick and
     * read by every list request.
     */
    private var beginSeconds: Long = 0
    private var toSeconds: Long = 0
    lateinit var binding: DialogLiveLotteryHistoryBinding
    var globalSettingResp: GlobalSettingResp? = null

    override fun draggable(): Boolean {
        return false
    }

    /**
     * The no-argument constructor leaves type null, which matches no case in load, adapter or
     * title.
     */
    constructor() : this(null)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.AppBottomSheetDialogTransparentTheme)
        // Re-created by the system, the history has lost its type, so it closes.
        if (savedInstanceState != null) {
            dismiss()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DialogLiveLotteryHistoryBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // This is read once here, before any rows are bound, because balanceAdapter uses its
        // transType table to label each row.
        globalSettingResp = PersistenceProfile.getInstance().globalSettingResp
        binding.tvTitle.text = title
        initDate()
        binding.llDate.setOnClickListener {
            val liveDatePickDialog = LiveDatePickDialog()
            liveDatePickDialog.setListener(this)
            liveDatePickDialog.show(childFragmentManager, "date")
        }
        val calendar = Calendar.getInstance()
        binding.tvYear.text = calendar.get(Calendar.YEAR).toString()
        // Calendar months are zero-based, so January (MONTH 0) is shown as 1; the header shows the
        // current month until a range is picked.
        binding.tvMonth.text = (calendar.get(Calendar.MONTH) + 1).toString()
        binding.ivClose.setOnClickListener {
            dismiss()
        }
        view.findViewById<TextView>(R.id.tvNoData)?.text = "没有数据"
        binding.refreshLayout.setEnableRefresh(false)
        // For an unrecognised type the adapter is null, so the list gets no adapter.
        binding.rv.adapter = adapter
        binding.rv.layoutManager = LinearLayoutManager(context)
        val itemDecoration =
            CustomItemDecoration(activity, RecyclerView.VERTICAL)
        binding.rv.addItemDecoration(itemDecoration)
        binding.refreshLayout.setOnLoadMoreListener {
            // The next offset is the number of rows already loaded; for example, after two full
            // pages of 10 the request uses offset 20.
            load(adapter?.count ?: 0)
        }
        load(0)
    }

    private fun initDate() {
        val calendar = Calendar.getInstance()
        calendar[Calendar.DAY_OF_MONTH] = 1
        calendar[Calendar.HOUR_OF_DAY] = 0
        calendar[Calendar.MINUTE] = 0
        calendar[Calendar.SECOND] = 0
        calendar[Calendar.MILLISECOND] = 0
        // Times are kept in seconds, not milliseconds. The range starts at 00:00 on the 1st and
        // ends at 23:59:59 on the last day.
        beginSeconds = calendar.timeInMillis / 1000
        // getActualMaximum gives the true month length, so in a non-leap February the range ends
        // on the 28th at 23:59:59; milliseconds stay 0 from the earlier step.
        calendar[Calendar.DAY_OF_MONTH] = calendar.getActualMaximum(Calendar.DAY_OF_MONTH)
        calendar[Calendar.HOUR_OF_DAY] = 23
        calendar[Calendar.MINUTE] = 59
        calendar[Calendar.SECOND] = 59
        toSeconds = calendar.timeInMillis / 1000
        Log.d(">>>>", "beginMills: $beginSeconds, toMills: $toSeconds")
    }

    fun load(offset: Int) {
        // "draw", "bag" and "redPocket" all go through loadDraw, "balance" goes to loadBalance,
        // and any other value sends nothing.
        when (type) {
            "draw", "bag", "redPocket" -> {
                loadDraw(offset)
            }
            "balance" -> loadBalance(offset)
        }
    }

    /**
     * The request runs on IO without holding the calling thread. The view updates after
     * withContext run on the main thread once the IO work is done.
     */
    private fun loadDraw(offset: Int) { viewLifecycleOwner.lifecycleScope.launch {
        val accountID: String? =
            PersistenceProfile.getInstance().getAccountID(activity)
        val resp = withContext(Dispatchers.IO) {
            // Only "draw" uses listBonus; "bag" and "redPocket" use listLotteryBonus; both are
            // asked for pages of 10.
            if (type == "draw") {
                NetWrapper.listBonus(
                    null,
                    null,
                    null,
                    accountID,
                    type,
                    beginSeconds,
                    toSeconds,
                    null,
                    offset,
                    10
                )
            } else {
                NetWrapper.listLotteryBonus(
                    null,
                    accountID,
                    type,
                    beginSeconds,
                    toSeconds,
                    offset,
                    10
                )
            }
        }
        // This runs before the error check, so the load-more indicator stops even when ERRORCODE
        // is not "0"; in that case the rows are left unchanged and nothing is shown to the user.
        binding?.refreshLayout?.finishLoadMore()
        if (resp.ERRORCODE == "0") {
            // An empty page ends paging, and if no rows were loaded before, the no-data view
            // replaces the list. A null list skips this branch and is passed to loadMore as it is.
            if (resp.RESULT?.list?.isEmpty() == true) {
                binding?.refreshLayout?.finishLoadMoreWithNoMoreData()
                if (adapter?.isEmpty == true) {
                    binding?.noData?.frameLayout0?.visibility = View.VISIBLE
                    binding?.refreshLayout?.visibility = View.GONE
                }
                return@launch
            }
            // These lines undo an earlier empty result, for example when a newly picked range does
            // return rows.
            binding?.noData?.frameLayout0?.visibility = View.GONE
            binding?.refreshLayout?.visibility = View.VISIBLE
            adapter?.loadMore(resp.RESULT?.list)
        }
    }
    }

    /**
     * Lottery rows hide both the button and the arrow, and no click is bound.
     */
    private val drawAdapter = object :
        BaseRecyclerAdapter<LotteryInfo>(R.layout.item_live_lottery_history, true) {
        override fun onBindViewHolder(holder: SmartViewHolder?, model: LotteryInfo?, position: Int) {
            holder?.text(R.id.tvDate, DateUtil.secondToTimeString2(model?.createdTime ?: 0))
            holder?.text(R.id.tvName, "奖品名称:${model?.name}")
            holder?.text(R.id.tvLabel0, "中奖用户:")
            holder?.text(R.id.tvUser, model?.nickName)
            (holder?.findView<Button?>(R.id.button0))?.visibility = View.GONE
            holder?.gone(R.id.ivArrow)
        }
    }

    /**
     * Red packet rows keep the arrow visible and open a detail view when tapped.
     */
    private val redPacketAdapter = object :
        BaseRecyclerAdapter<LotteryInfo>(R.layout.item_live_lottery_history, true) {
        override fun onBindViewHolder(holder: SmartViewHolder?, model: LotteryInfo?, position: Int) {
            holder?.text(R.id.tvDate, DateUtil.secondToTimeString2(model?.createdTime ?: 0))
            holder?.text(R.id.tvName, "红包总金额(乐点):${model?.totalSelfAmount}")
            holder?.text(R.id.tvLabel0, "红包领取情况：")
            holder?.text(R.id.tvUser, "${model?.drawNum}/${model?.presentTotal}")
            (holder?.findView<Button?>(R.id.button0))?.visibility = View.GONE
            // The click is bound again on every bind so that it carries this row's bonusID, counts
            // and amount; the detail dialog is shown in this fragment's child manager.
            holder?.setItemClick {
                LiveLotteryDetailDialog.newInstance(
                    model?.bonusID,
                    "redPocket",
                    model?.drawNum,
                    model?.presentTotal,
                    model?.totalSelfAmount
                ).show(childFragmentManager, "")
            }
        }
    }

    private val bagAdapter = object :
        BaseRecyclerAdapter<LotteryInfo>(R.layout.item_live_lottery_history, true) {
        override fun onBindViewHolder(holder: SmartViewHolder?, model: LotteryInfo?, position: Int) {
            holder?.text(R.id.tvDate, DateUtil.secondToTimeString2(model?.createdTime ?: 0))
            holder?.text(R.id.tvName, "福袋名称:${model?.title}")
            holder?.text(R.id.tvLabel0, "领取情况：")
            holder?.text(R.id.tvUser, "${model?.drawNum}/${model?.presentTotal}")
            (holder?.findView<Button?>(R.id.button0))?.visibility = View.GONE
            holder?.gone(R.id.ivArrow)
        }
    }

    /**
     * Each access maps type to the same fixed instance; the cast to BaseRecyclerAdapter<Any> lets
     * load, clear and loadMore work on any of the element types.
     */
    private val adapter: BaseRecyclerAdapter<Any>?
        get() {
            return when (type) {
                "balance" -> {
                    balanceAdapter as BaseRecyclerAdapter<Any>
                }
                "bag" -> {
                    bagAdapter as BaseRecyclerAdapter<Any>
                }
                "draw" -> {
                    drawAdapter as BaseRecyclerAdapter<Any>
                }
                "redPocket" -> {
                    redPacketAdapter as BaseRecyclerAdapter<Any>
                }
                else -> null
            }
        }

    /**
     * Balance rows show the insert time and amount; the label comes from matching the row's
     * transType against the global settings table.
     */
    private val balanceAdapter =
        object : BaseRecyclerAdapter<AnchorBalanceListResp.AnchorBalanceInfo>(R.layout.item_live_lottery_history, true) {
            override fun onBindViewHolder(
                holder: SmartViewHolder?,
                model: AnchorBalanceListResp.AnchorBalanceInfo?,
                position: Int
            ) {
                holder?.text(R.id.tvDate, DateUtil.secondToTimeString2(model?.insertTime ?: 0))
                // This local type shadows the fragment's type property inside this method.
                val type = GlobalSettingResp.BnsInfo.findValue(
                    globalSettingResp?.RESULT?.userAccount?.transType,
                    model?.transType
                )
                holder?.text(R.id.tvName, "类型:$type")
                holder?.text(R.id.tvLabel0, "额度:")
                holder?.text(R.id.tvUser, "${model?.amount}")
                holder?.gone(R.id.ivArrow)
            }
        }

    /**
     * This follows the same finish, empty and no-data flow as loadDraw; note that here the page
     * size 10 comes before the offset in the call.
     */
    private fun loadBalance(offset: Int) { viewLifecycleOwner.lifecycleScope.launch {
        val accountID: String? =
            PersistenceProfile.getInstance().getAccountID(activity)
        val resp = withContext(Dispatchers.IO) {
            NetWrapper.anchorBalanceList(accountID, beginSeconds, toSeconds, 10, offset)
        }
        binding?.refreshLayout?.finishLoadMore()
        if (resp.ERRORCODE == "0") {
            if (resp.RESULT?.list?.isEmpty() == true) {
                binding?.refreshLayout?.finishLoadMoreWithNoMoreData()
                if (adapter?.isEmpty == true) {
                    binding?.noData?.frameLayout0?.visibility = View.VISIBLE
                    binding?.refreshLayout?.visibility = View.GONE
                }
                return@launch
            }
            binding?.noData?.frameLayout0?.visibility = View.GONE
            binding?.refreshLayout?.visibility = View.VISIBLE
            adapter?.loadMore(resp.RESULT?.list)
        }
    }
    }

    /**
     * Both calendars must be non-null, since the !! operators throw otherwise. The header shows
     * only the start's year and month, and the picked times are used as given, without rounding to
     * the start or end of a day.
     */
    override fun onDatePick(from: Calendar?, to: Calendar?) {
        Log.d(
            ">>>>",
            "from: ${from!![Calendar.YEAR]} ${from[Calendar.MONTH]} ${from[Calendar.DAY_OF_MONTH]}" +
                    "to:${to!![Calendar.YEAR]} ${to[Calendar.MONTH]} ${to[Calendar.DAY_OF_MONTH]}"
        )
        binding?.tvYear?.text = from[Calendar.YEAR].toString()
        binding?.tvMonth?.text = (from[Calendar.MONTH] + 1).toString()
        // The rows are cleared and paging is re-enabled before load(0), so the new range replaces
        // the old rows even if an earlier range had reached its end.
        adapter?.clear()
        binding?.refreshLayout?.setNoMoreData(false)
        beginSeconds = from.timeInMillis / 1000
        toSeconds = to.timeInMillis / 1000
        load(0)
    }

    /**
     * Each title goes with one type; any other type, null included, falls back to the generic
     * "记录".
     */
    private val title: String
        get() {
            return when (type) {
                "draw" -> "抽奖记录"
                "redPocket" -> "红包历史"
                "bag" -> "福袋记录"
                "balance" -> "平台津贴使用记录"
                else -> "记录"
            }
        }
}
