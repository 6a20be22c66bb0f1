/*
 * Shows a bottom sheet that lists the current account's prize records, ten per page, with paging
 * by scrolling. onViewCreated sets the title and builds an adapter that fills each row: date, type
 * label and icon, name, live title and a detail button. It adds row spacing, hooks load-more to
 * load with the row count as offset, then loads the first page. load fetches on the IO dispatcher,
 * then back on the main thread appends the rows or ends paging, showing the empty view when
 * nothing was ever loaded.
 */
package org.cyridor.hello.liveV2.lottery

import android.graphics.Rect
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.cyridor.library.yun.PersistenceProfile
import com.cyridor.library.yun.net.http.request.NetWrapper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.cyridor.commonlibrary.aty.BaseBottomSheetDialogFragment
import org.cyridor.hello.R
import org.cyridor.hello.chat.myadapter.BaseRecyclerAdapter
import org.cyridor.hello.chat.myadapter.SmartViewHolder
import org.cyridor.hello.databinding.DialogLiveLotteryUserHistoryBinding
import org.cyridor.hello.liveV2.model.LotteryInfo
import org.cyridor.hello.util.DateUtil
import org.cyridor.hello.util.ViewHelper

//我的中奖记录
class LiveLotteryUserHistoryDialog(val title: String, private val bonusType: String?) :
        BaseBottomSheetDialogFragment() {

    /**
     * Assigned in onCreateView, so reading it earlier throws.
     */
    lateinit var binding: DialogLiveLotteryUserHistoryBinding

    /**
     * Built in onViewCreated; its row count is the offset of the next page, so rows must only be
     * added through loadMore.
     */
    private var mAdapter: BaseRecyclerAdapter<LotteryInfo>? = null

    /**
     * No-argument form for system re-creation; its empty title and null type are never shown
     * because onCreate then dismisses.
     */
    constructor() : this("", null)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(DialogFragment.STYLE_NORMAL, R.style.AppBottomSheetDialogTransparentTheme)
        // Re-created by the system, the history has lost its title and type, so it closes.
        if (savedInstanceState != null) {
            dismiss()
        }
    }

    override fun draggable(): Boolean {
        return false
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = DialogLiveLotteryUserHistoryBinding.inflate(inflater, container, false);
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.tvTitle.text = title
        binding.ivClose.setOnClickListener { dismiss() }
        // The safe call leaves the label alone if the inflated layout has no tvNoData id.
        view.findViewById<TextView>(R.id.tvNoData)?.text = "没有数据"

        // Only load-more paging stays active; pull-to-refresh is off.
        binding.refreshLayout.setEnableRefresh(false)
        mAdapter = object : BaseRecyclerAdapter<LotteryInfo>(R.layout.item_live_lottery_user_history, true) {
            override fun onBindViewHolder(holder: SmartViewHolder?, model: LotteryInfo?, position: Int) {
                // A missing createdTime is passed as 0 seconds.
                holder?.text(R.id.tvDate, DateUtil.secondToTimeString2(model?.createdTime
                        ?: 0))

                val tvType = holder?.findView<TextView>(R.id.tvType)

                // Only these four bonusType values set a label and icon; any other value or null
                // leaves tvType as the holder last had it.
                when (model?.bonusType) {
                    "bag" -> {
                        tvType?.text = "福袋"
                        // The second argument puts the icon above the text.
                        tvType?.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_bag_22, 0, 0)
                    }
                    "redPocket" -> {
                        tvType?.text = "红包"
                        tvType?.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_red_packet_22, 0, 0)
                    }
                    "draw" -> {
                        tvType?.text = "抽奖"
                        tvType?.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_draw_22, 0, 0)
                    }
                    "turntable" -> {
                        tvType?.text = "大转盘"
                        tvType?.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_turnplate_22, 0, 0)
                    }
                }

                holder?.text(R.id.tvName, model?.name)
                // A null liveTitle prints as the text "null" through the string template.
                holder?.text(R.id.tvLiveName, "陪伴间: ${model?.liveTitle}")

                val button0 = holder?.findView<Button>(R.id.button0)
                // Only "inKind" and "virtual" prizes get the detail button; every other prizeType
                // hides it.
                button0?.visibility = if (model?.prizeType == "inKind" || model?.prizeType == "virtual")
                    View.VISIBLE else View.GONE
                // Set on each bind, so a reused holder opens the record it currently shows, in a
                // child dialog of this sheet.
                button0?.setOnClickListener {
                    LiveLotteryProductDetailDialog(model).show(childFragmentManager, "lottery-product-detail")
                }
            }
        }
        binding.rv.adapter = mAdapter

        val manager = LinearLayoutManager(context)
        binding.rv.layoutManager = manager
        binding.rv.addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
                // 3dp above and 3dp below each row, so neighbouring rows sit 6dp apart.
                outRect.top = ViewHelper.dp2px(activity, 3)
                outRect.bottom = outRect.top
            }
        })

        binding.refreshLayout.setOnLoadMoreListener {
            // The offset is the number of rows already shown; after two full pages it is 20.
            load(mAdapter?.count ?: 0)
        }

        load(0)
    }

    /**
     * Requests one page starting at offset and merges the result into the list and the empty view.
     */
    fun load(offset: Int) {
        // The view lifecycle scope cancels this work when the view is destroyed, so binding is not
        // touched afterwards.
        viewLifecycleOwner.lifecycleScope.launch {
            val accountID = PersistenceProfile.getInstance().getAccountID(activity)
            val resp = withContext(Dispatchers.IO) {
                // Only the account id, the true flag, offset and page size 10 are passed; the
                // other filters are null.
                NetWrapper.listBonus(null,
                        null,
                        accountID,
                        null,
                        null,
                        null,
                        null,
                        true,
                        offset,
                        10)
            }
            // Ends the load-more spinner for every response, failed ones included.
            binding.refreshLayout.finishLoadMore()
            // Any code other than "0" changes nothing else, and the list stays as it was.
            if (resp.ERRORCODE == "0") {
                // Only a present but empty list ends paging; a null RESULT or list takes the else
                // branch.
                if (resp.RESULT?.list?.isEmpty() == true) {
                    binding.refreshLayout.finishLoadMoreWithNoMoreData()

                    // The empty view replaces the list only when no row was ever loaded, as with
                    // an empty first page; an empty later page keeps the rows.
                    if (mAdapter?.isEmpty == true) {
                        binding.noData.frameLayout0.visibility = View.VISIBLE
                        binding.refreshLayout.visibility = View.GONE
                    }
                } else {
                    // A page with data always shows the list again and hides the empty view.
                    binding.noData.frameLayout0.visibility = View.GONE
                    binding.refreshLayout.visibility = View.VISIBLE

                    mAdapter?.loadMore(resp.RESULT?.list)
                }
            }
        }
    }
}
