/*
 * Shows a bottom sheet that previews a live room's draws, bags or red pockets, chosen by
 * bonusType: it relabels the header and columns, fills a paged list of past records and, except
 * for redPocket, loads the account balance. Buttons open the history dialog, an FAQ text, the
 * balance usage history, and either a guide dialog or the setting dialog for the type, after which
 * the sheet closes. The list and balance are loaded in coroutines bound to the view lifecycle. The
 * network calls run on the IO dispatcher and their results are written to the binding on the main
 * thread. The no-argument constructor gives empty values, and an instance restored with saved
 * state is dismissed in onCreate.
 */
package org.cyridor.hello.liveV2.lottery

import android.graphics.Rect
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.frank.ffmpeg.util.ScreenUtil
import com.cyridor.library.yun.PersistenceProfile
import com.cyridor.library.yun.net.http.request.NetWrapper

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import org.cyridor.commonlibrary.aty.BaseBottomSheetDialogFragment
import org.cyridor.hello.R
import org.cyridor.hello.chat.myadapter.BaseRecyclerAdapter
import org.cyridor.hello.chat.myadapter.SmartViewHolder
import org.cyridor.hello.databinding.DialogLiveLotteryPreviewBinding
import org.cyridor.hello.liveV2.LiveUtil
import org.cyridor.hello.liveV2.model.LotteryInfo
import org.cyridor.hello.liveV2.model.LotteryRecordListResp
import org.cyridor.hello.liveV2.model.AnchorBalanceResp
import org.cyridor.hello.util.DateUtil
import org.cyridor.hello.view.dialog.CommonTextDialog

/**
 * 直播：抽奖，红包 预览 记录
 */
class LiveLotteryPreviewDialog(
    val liveID: String,
    private val channelID: String?,
    private val isAnchor: Boolean,
    val bonusType: String?
) : BaseBottomSheetDialogFragment() {

    /**
     * Built in onViewCreated; its row count is the offset for the next page, so rows appended by
     * loadMore drive paging.
     */
    private var mAdapter: BaseRecyclerAdapter<LotteryInfo>? = null
    /**
     * Set in onCreateView; reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var binding: DialogLiveLotteryPreviewBinding

    /**
     * Yields an empty liveID and a null channel and type with isAnchor false, so onViewCreated
     * would set none of the type labels.
     */
    constructor() : this("", null, false, null)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle has to run here, before the dialog is created, for the transparent bottom sheet
        // theme to apply.
        setStyle(STYLE_NORMAL, R.style.AppBottomSheetDialogTransparentTheme)
        // Re-created by the system, the sheet has lost its room and type, so it closes.
        if (savedInstanceState != null) {
            dismiss()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DialogLiveLotteryPreviewBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.ivClose.setOnClickListener {
            dismiss()
        }
        // The smart cast covers the comparisons below; null or an unrecognized string keeps the
        // layout's default texts.
        if (bonusType is String) {
            // 抽奖功能
            if (bonusType == "draw") {
                binding.tvTitle.text = "抽奖"
                binding.tvHistory.text = "抽奖历史"
                binding.btnGo.text = "发起抽奖"
                binding.tvLabel0.text = "奖品名称"
                binding.tvLabel2.text = "中奖用户"
            } else if (bonusType == "bag") {
                binding.tvTitle.text = "福袋"
                binding.tvHistory.text = "福袋历史"
                binding.btnGo.text = "发起福袋"
                binding.tvLabel0.text = "福袋名称"
                binding.tvLabel2.text = "领取情况"
            } else if (bonusType == "redPocket") {
                binding.tvTitle.text = if (isAnchor) "宠粉红包" else "红包"
                binding.tvHistory.text = "红包历史"
                binding.btnGo.text = "发红包"
                binding.tvLabel0.text = "红包总金额"
                binding.tvLabel2.text = "红包领取情况"
            }
        }
        // Found by id with a safe call, so a layout without tvNoData is skipped.
        view.findViewById<TextView>(R.id.tvNoData)?.text = "没有数据"

        // 抽奖历史
        binding.tvHistory.setOnClickListener {
            // Passes bonusType as it is, which may be null.
            LiveLotteryAnchorHistoryDialog(bonusType).show(
                childFragmentManager,
                ""
            )
        }
        // 发起抽奖
        binding.btnGo.setOnClickListener {
            // When LiveUtil.showGuideTips returns true, the guide dialog opens instead, with all
            // four constructor values and bonusType as its tag.
            if (LiveUtil.showGuideTips(activity, bonusType)) {
                LiveLotteryGuideDialog(
                    liveID,
                    channelID,
                    isAnchor,
                    bonusType,
                ).show(activity.supportFragmentManager, bonusType)
            } else {
                // 跳转到发起抽奖
                if (bonusType == "draw") {
                    // The draw setting gets only liveID, while red pocket and bag also get the
                    // channel and the anchor flag.
                    LiveLotteryDrawSettingDialog.newInstance(liveID)
                        .show(activity.supportFragmentManager, "")
                } else if (bonusType == "redPocket") {
                    val liveLotteryFansRedPocketDialog =
                        LiveLotteryFansRedPocketDialog(liveID, channelID, isAnchor)
                    liveLotteryFansRedPocketDialog.show(activity.supportFragmentManager, "")
                } else if (bonusType == "bag") {
                    LiveLotteryBagSettingDialog.newInstance(
                        liveID,
                        channelID,
                        isAnchor
                    ).show(activity.supportFragmentManager, "")
                }
            }
            // Runs after every branch, so the sheet closes even for an unrecognized type, where
            // nothing else opens.
            dismiss()
        }
        // 什么是平台津贴
        binding.ivQuestion.setOnClickListener {
            val content = resources.getString(R.string.lottery_balance_faq)
            val dialog = CommonTextDialog.newInstance("什么是平台津贴?", content)
            dialog.show(childFragmentManager, "")
        }
        // 余额使用历史
        binding.tvUsageHistory.setOnClickListener {
            // 只需要展示balance这一个type就可以
            val liveLotteryAnchorHistoryDialog =
                LiveLotteryAnchorHistoryDialog("balance")
            liveLotteryAnchorHistoryDialog.show(
                childFragmentManager,
                "liveLotteryAnchorHistoryDialog"
            )
        }
        // 列表
        binding.refreshLayout.setEnableRefresh(false)
        // Pull-to-refresh is disabled just above, so the list only grows through load more.
        mAdapter =
            object :
                BaseRecyclerAdapter<LotteryInfo>(R.layout.item_live_lottery_preview, true) {
                override fun onBindViewHolder(
                    holder: SmartViewHolder?,
                    model: LotteryInfo?,
                    position: Int
                ) {
                    // A missing createdTime is formatted as 0, and only the time of day is shown.
                    holder?.text(
                        R.id.tvDate,
                        DateUtil.secondToPattern(model?.createdTime ?: 0, "HH:mm:ss")
                    )
                    // Draw rows show the prize and the winner with no arrow or click. Other rows
                    // show the amount in 乐点 and a drawn/total ratio, so drawNum 3 and presentTotal
                    // 10 gives "3/10".
                    if (bonusType == "draw") {
                        // 抽奖
                        holder?.text(R.id.tvName, model?.name)
                        holder?.text(R.id.tvUser, model?.nickName)
                        holder?.gone(R.id.ivArrow)
                    } else {
                        // 福袋  红包 共用
                        holder?.text(R.id.tvName, "${model?.amount}乐点")
                        holder?.text(R.id.tvUser, "${model?.drawNum}/${model?.presentTotal}")
                        holder?.visible(R.id.ivArrow)
                        // Hands the record's id, counts and the two amount totals to the detail
                        // dialog, which is shown in the child fragment manager of this sheet.
                        holder?.setItemClick {
                            LiveLotteryDetailDialog.newInstance(
                                model?.bonusID,
                                bonusType,
                                model?.drawNum,
                                model?.presentTotal,
                                model?.totalSelfAmount,
                                model?.totalAllowanceAmount
                            ).show(
                                childFragmentManager, ""
                            )
                        }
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
                // Converted from 8 dp on each call and applied to top and bottom, so neighbouring
                // rows end up 16 dp apart.
                val spacing = ScreenUtil.dp2px(activity, 8)
                outRect.top = spacing
                outRect.bottom = spacing
            }
        })
        binding.refreshLayout.setOnLoadMoreListener {
            // The offset is the number of rows already loaded. After two draw pages of 10, the
            // next request starts at 20.
            loadList(mAdapter?.count ?: 0)
        }
        loadList(0)
        // redPocket hides the balance panel and skips loadBalance. bag shows the panel but hides
        // the usage history link.
        if (bonusType == "redPocket") {
            binding.llBalance.visibility = View.GONE
        } else {
            binding.llBalance.visibility = View.VISIBLE
            if (bonusType == "bag") {
                binding.tvUsageHistory.visibility = View.GONE
            }
            loadBalance()
        }
    }

    /**
     * Runs the request on the IO dispatcher in the view's lifecycle scope, without blocking the
     * main thread. The views are updated on the main thread once it returns. start is a row
     * offset: draw pages 10 rows at a time, bag and redPocket 15.
     */
    private fun loadList(start: Int) = viewLifecycleOwner.lifecycleScope.launch {
        // Read on the main thread before the switch; the draw request does not use it.
        val accountID = PersistenceProfile.getInstance().getAccountID(activity)
        // A var because the withContext lambda assigns it.
        var resp: LotteryRecordListResp? = null
        withContext(Dispatchers.IO) {
            resp = if (bonusType == "draw") {
                NetWrapper.listBonus(
                    liveID,
                    null,
                    null,
                    null,
                    bonusType,
                    null,
                    null,
                    null,
                    start,
                    10
                )
            } else {
                NetWrapper.listLotteryBonus(liveID, accountID, bonusType, null, null, start, 15)
            }
        }
        // Called before the error code is checked, so the load-more indicator stops even when the
        // response reports an error.
        binding.refreshLayout.finishLoadMore()
        // Any other code leaves the count, the list and the empty view unchanged.
        if (resp!!.ERRORCODE == "0") {
            // The server's total, shown as "0次" when absent.
            binding.tvTimes.text = "${resp?.RESULT?.count ?: 0}次"
            // An empty page ends paging. The empty view replaces the list only if no rows were
            // loaded before, so an empty later page keeps the earlier rows. A null list is not
            // treated as empty here.
            if (resp?.RESULT?.list?.isEmpty() == true) {
                binding.refreshLayout.finishLoadMoreWithNoMoreData()
                if (mAdapter?.isEmpty == true) {
                    binding.noData.frameLayout0.visibility = View.VISIBLE
                    binding.refreshLayout.visibility = View.GONE
                }
                return@launch
            }
            binding.noData.frameLayout0.visibility = View.GONE
            binding.refreshLayout.visibility = View.VISIBLE
            // Appends the page to the rows already shown rather than replacing them.
            mAdapter?.loadMore(resp?.RESULT?.list)
        }
    }

    /**
     * Like loadList, this updates the balance once the request returns, without blocking the main
     * thread. The flag asks for the bag balance only when bonusType is "bag".
     */
    private fun loadBalance() = viewLifecycleOwner.lifecycleScope.launch {
        // The account id is the first argument of the balance request. The second is the flag
        // described above.
        val accountID = PersistenceProfile.getInstance().getAccountID(activity)
        val resp: AnchorBalanceResp? =
            withContext(Dispatchers.IO) {
                NetWrapper.getAnchorBalance(
                    accountID,
                    bonusType == "bag"
                )
            }
        if (resp!!.ERRORCODE == "0") {
            // Shows the returned balance as is, without formatting.
            binding.tvHappyPoint.text = "${resp.RESULT?.balance}"
        }
    }

    /**
     * This hook and fullScreen are overrides of BaseBottomSheetDialogFragment: this sheet reports
     * itself as not draggable and as full screen.
     */
    override fun draggable(): Boolean {
        return false
    }

    override fun fullScreen(): Boolean {
        return true
    }
}
