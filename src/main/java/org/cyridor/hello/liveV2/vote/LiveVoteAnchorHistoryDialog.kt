/*
 * Shows, in a bottom sheet, the vote records of one live session and channel within a date range,
 * fetched ten at a time. newInstance stores the ids as fragment arguments, and onViewCreated reads
 * them back. onViewCreated also sets the range to the current month through initDate and starts
 * the first load(0). Load-more requests pass the adapter's item count as the offset. onDatePick
 * replaces the range, empties the adapter and loads again from zero. The range bounds and the
 * adapter contents are the state shared across these calls, so the adapter must be cleared before
 * a new range is loaded, or offsets would count rows from the old range.
 */
package org.cyridor.hello.liveV2.vote

import android.content.Context
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.cyridor.library.yun.PersistenceProfile
import com.cyridor.library.yun.net.http.request.NetWrapper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.cyridor.commonlibrary.aty.BaseBottomSheetDialogFragment
import org.cyridor.hello.R
import org.cyridor.hello.chat.myadapter.BaseRecyclerAdapter
import org.cyridor.hello.chat.myadapter.SmartViewHolder
import org.cyridor.hello.databinding.DialogLiveVoteHistoryBinding
import org.cyridor.hello.liveV2.lottery.LiveDatePickDialog
import org.cyridor.hello.liveV2.model.VoteModel
import org.cyridor.hello.modle.GlobalSettingResp
import org.cyridor.hello.util.DateUtil
import org.cyridor.hello.view.customview.CustomItemDecoration
import java.util.Calendar

class LiveVoteAnchorHistoryDialog : BaseBottomSheetDialogFragment(), LiveDatePickDialog.IDatePick{

   var liveId: String? = null
       var channelId: String? = null
       var globalSettingResp : GlobalSettingResp? = null
       /**
        * Bounds of the queried range. initDate and onDatePick write them, and every load call
        * reads them.
        */
       var beginMills:Long = 0
       var toMills : Long = 0

    lateinit var binding:DialogLiveVoteHistoryBinding
    /**
     * Each row shows the creation date (0 when createdTime is null), the title and the participant
     * count. Tapping a row opens LiveVoteDetailDialog for that vote's id in the child fragment
     * manager.
     */
    private var voteAdapter: BaseRecyclerAdapter<VoteModel>? = object : BaseRecyclerAdapter<VoteModel>(R.layout.item_live_vote_history,true){
        override fun onBindViewHolder(holder: SmartViewHolder?, model: VoteModel?, position: Int) {
            holder?.text(R.id.tvDate, DateUtil.secondToTimeString2(model?.createdTime?:0))
            holder?.text(R.id.tvName,"标题:"+model?.title)
            holder?.text(R.id.tvLabel0,"参与人数：")
            holder?.text(R.id.tvUser,model?.participantCount.toString())
            holder?.setItemClick {
                LiveVoteDetailDialog.newInstance(model?.id).show(childFragmentManager, "")
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {

        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.AppBottomSheetDialogTransparentTheme)

    }
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = DialogLiveVoteHistoryBinding.inflate(inflater,container,false)
        return binding.root
    }

    override fun  draggable(): Boolean {
        return false
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The two-argument Bundle.getString returns the default when a null was stored, so ids
        // that newInstance was given as null arrive here as "".
        liveId = arguments?.getString("liveId","")
        channelId = arguments?.getString("channelId","")
        globalSettingResp = PersistenceProfile.getInstance().globalSettingResp

        initDate()

        binding.llDate.setOnClickListener {
            LiveDatePickDialog().apply {
                setListener(this@LiveVoteAnchorHistoryDialog)
            }.show(childFragmentManager,"date")
        }
        val instance = Calendar.getInstance()

        binding.tvYear.text = instance.get(Calendar.YEAR).toString()
        // Calendar.MONTH is zero-based, so March reads 2 and is shown as 3.
        binding.tvMonth.text = (instance.get(Calendar.MONTH) + 1 ).toString()
        binding.ivClose.setOnClickListener {
            dismiss()
        }
        view.findViewById<TextView>(R.id.tvNoData)?.text = "没有数据"
        binding.refreshLayout.setEnableRefresh(false)
        // Goes through the adapter getter, so the list and the load logic use the same voteAdapter
        // instance.
        binding.rv.adapter = adapter
        val manager =
            LinearLayoutManager(context)
        binding.rv.layoutManager = manager
        val decoration = CustomItemDecoration(activity as Context?,1);
        binding.rv.addItemDecoration(decoration)

        binding.refreshLayout.setOnLoadMoreListener {
            // The offset is the number of rows already shown; after two full pages of 10 this
            // requests load(20).
            load(adapter?.count ?: 0)
        }
        load(0)
    }

    private fun initDate() {
        val instance = Calendar.getInstance()
        instance.set(Calendar.DATE, 1)
        instance.set(Calendar.HOUR_OF_DAY, 0)
        instance.set(Calendar.MINUTE, 0)
        instance.set(Calendar.SECOND, 0)
        // The range bounds are kept in seconds, not milliseconds. The range starts at 00:00 on the
        // 1st and ends at 23:59:59 on the last day.
        beginMills = instance.timeInMillis / 1000

        // getActualMaximum follows the real month length, so in February of a non-leap year the
        // range ends on the 28th at 23:59:59. MILLISECOND is never reset, but the division by 1000
        // drops it.
        instance.set(Calendar.DATE, instance.getActualMaximum(Calendar.DATE))
        instance.set(Calendar.HOUR_OF_DAY, 23)
        instance.set(Calendar.MINUTE, 59)
        instance.set(Calendar.SECOND, 59)
        toMills = instance.timeInMillis / 1000

        Log.d(">>>>", "beginMills: ${beginMills}, toMills: ${toMills}")
    }

    private fun load(offset:Int){
        // Runs in the view's lifecycle scope, so it is cancelled when the view is destroyed. The
        // request runs on the IO dispatcher, and the binding is updated after resuming on the main
        // thread.
        viewLifecycleOwner.lifecycleScope.launch {
            PersistenceProfile.getInstance().getAccountID(activity as Context?)
            val resp = withContext(Dispatchers.IO) {
                NetWrapper.listVotes(liveId,channelId,beginMills,toMills,offset,10)
            }
            // Called before the result is checked, so the load-more footer stops on both success
            // and error responses.
            binding.refreshLayout.finishLoadMore()
            // Only "0" counts as success; any other code leaves the list and the empty state as
            // they were.
            if (resp.ERRORCODE == "0") {
                if (resp.RESULT?.list?.isEmpty()==true){
                    binding.refreshLayout.finishLoadMoreWithNoMoreData()
                    // The empty view is shown only when no rows exist at all. An empty later page
                    // just marks the end and keeps the rows already loaded.
                    if (adapter?.isEmpty == true){
                        binding.noData.frameLayout0.visibility = View.VISIBLE
                        binding.refreshLayout.visibility = View.GONE
                    }
                    // Leaves the coroutine so an empty page is never passed to loadMore.
                    return@launch
                }
                binding.noData.frameLayout0.visibility = View.GONE
                binding.refreshLayout.visibility = View.VISIBLE
                adapter?.loadMore(resp.RESULT?.list)
            }
        }
    }

    /**
     * Called by LiveDatePickDialog. Both calendars are asserted non-null, so a null from either
     * one throws here.
     */
    override fun onDatePick(from: Calendar?, to: Calendar?) {
        val fromYear = from!!.get(Calendar.YEAR)
        val fromMonth = from!!.get(Calendar.MONTH)
        val fromDay = from!!.get(Calendar.DAY_OF_MONTH)

        Log.d(">>>>", "from: " + fromYear.toString() + " " + fromMonth.toString() + " " + fromDay.toString() +"to:"+to!!.get(Calendar.YEAR).toString() + " " + to!!.get(Calendar.MONTH).toString() + " " + to!!.get(Calendar.DAY_OF_MONTH).toString())

        binding.tvYear.text = from.get(Calendar.YEAR).toString()
        binding.tvMonth.text = (from.get(Calendar.MONTH) + 1 ).toString()
        adapter?.clear()//先清空再刷新
        // Clears a no-more-data state left by the previous range, so paging works again for the
        // new one.
        binding.refreshLayout.setNoMoreData(false)
        beginMills = from.timeInMillis/1000
        // The end is taken exactly as the picker set it, without the 23:59:59 adjustment that
        // initDate applies.
        toMills = to.timeInMillis/1000
        load(0)
    }

    private val adapter: BaseRecyclerAdapter<VoteModel>?
        get() = voteAdapter

    companion object{
        @JvmStatic
        fun newInstance(liveId:String?,channelId:String?):LiveVoteAnchorHistoryDialog{
            val bundle = Bundle()
            bundle.putString("liveId", liveId)
            bundle.putString("channelId", channelId)
            val dialog = LiveVoteAnchorHistoryDialog()
            dialog.arguments = bundle
            return dialog
        }
    }
}
