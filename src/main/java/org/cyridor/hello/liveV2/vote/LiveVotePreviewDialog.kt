/*
 * Shows a full-screen, non-draggable bottom sheet that lists a live session's votes page by page,
 * with the total count and links to history, creation and detail dialogs. onViewCreated wires the
 * click handlers, builds the adapter and list, then requests the first page. Each load-more
 * request passes the adapter's item count as the offset. loadList fetches on the IO dispatcher,
 * then updates the views in the view lifecycle scope and appends results to the shared mAdapter.
 */
package org.cyridor.hello.liveV2.vote

import android.graphics.Rect
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.fragment.app.DialogFragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.frank.ffmpeg.util.ScreenUtil
import com.cyridor.library.yun.net.http.request.NetWrapper

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import org.cyridor.commonlibrary.aty.BaseBottomSheetDialogFragment
import org.cyridor.hello.R
import org.cyridor.hello.chat.myadapter.BaseRecyclerAdapter
import org.cyridor.hello.chat.myadapter.SmartViewHolder
import org.cyridor.hello.databinding.DialogLiveVotePreviewBinding
import org.cyridor.hello.liveV2.model.VoteListResp
import org.cyridor.hello.liveV2.model.VoteModel
import org.cyridor.hello.util.DateUtil

class LiveVotePreviewDialog(val liveID: String, val channelID: String?):BaseBottomSheetDialogFragment() {

    lateinit var binding: DialogLiveVotePreviewBinding

    override fun draggable(): Boolean {
        return false
    }
    override fun fullScreen(): Boolean {
        return true
    }

    /**
     * The system uses this no-argument form when it re-creates the sheet, leaving liveID empty and
     * channelID null; onCreate then dismisses it.
     */
    constructor() : this("", null)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(
            DialogFragment.STYLE_NORMAL,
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
        binding = DialogLiveVotePreviewBinding.inflate(inflater,container,false)
        return binding.root
    }
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.ivClose.setOnClickListener {
            dismiss()
        }

        view.findViewById<TextView>(R.id.tvNoData)?.text = "没有数据"
        binding.tvHistory.setOnClickListener {
            // The history dialog is a child of this sheet, so it lives only as long as the sheet
            // does.
            LiveVoteAnchorHistoryDialog.newInstance(liveID,channelID).show(childFragmentManager,"")
        }
        binding.btnGo.setOnClickListener {
            // The create dialog goes on the activity's fragment manager, so it outlives the
            // dismiss that follows; a child dialog would be torn down with this sheet. A null
            // channel is sent as an empty string.
            LiveVoteCreateDialog.newInstance(liveID,channelID ?: "").show(activity.supportFragmentManager,"")
            dismiss()
        }
        binding.refreshLayout.setEnableRefresh(false)
        mAdapter = object: BaseRecyclerAdapter<VoteModel>(R.layout.item_live_vote_preview,true){
            override fun onBindViewHolder(holder: SmartViewHolder?, model: VoteModel?, position: Int) {
                // A missing creation time falls back to zero seconds.
                holder?.text(R.id.tvDate, DateUtil.secondToPattern(model?.createdTime ?: 0L,"HH:mm:ss"))
                holder?.text(R.id.tvName,model?.title)
                holder?.text(R.id.tvParticipantCount,model?.participantCount.toString())

                holder?.setItemClick {
                   LiveVoteDetailDialog.newInstance(model?.id).show(childFragmentManager,"")
                }
            }
        }

        binding.rv.setAdapter(mAdapter)
        binding.rv.setLayoutManager(LinearLayoutManager(context))
        binding.rv.addItemDecoration(object: RecyclerView.ItemDecoration(){
            override fun getItemOffsets(
                outRect: Rect,
                view: View,
                parent: RecyclerView,
                state: RecyclerView.State
            ) {
                // Each item gets 8dp above and below, so neighbouring items sit 16dp apart.
                outRect.top = ScreenUtil.dp2px(activity,8)
                outRect.bottom = outRect.top
            }
        })
        binding.refreshLayout.setOnLoadMoreListener {
            // The offset is the number of rows already loaded; after two full pages it is 20.
            loadList(mAdapter?.count ?: 0)
        }
        loadList(offset = 0)
    }
    /**
     * Null until onViewCreated builds it; loadList appends each page here.
     */
    private var mAdapter: BaseRecyclerAdapter<VoteModel>? = null
    private fun loadList(offset: Int){
        viewLifecycleOwner.lifecycleScope.launch{
            val resp: VoteListResp = withContext(Dispatchers.IO){
                // Requests at most 10 votes starting at offset.
                NetWrapper.listVotes(liveID,channelID,null,null,offset,10)
            }
            // The load-more spinner stops before the error code is checked, so a failed response
            // also ends it; any code other than "0" leaves the list unchanged.
            binding.refreshLayout.finishLoadMore()
            if(resp.ERRORCODE == "0"){
                binding.tvTimes.text = "${resp.RESULT?.total ?: 0}次"
                if(resp.RESULT?.list?.isEmpty() == true) {
                    binding.refreshLayout.finishLoadMoreWithNoMoreData()
                    // The no-data panel appears only if nothing was loaded before, so an empty
                    // final page after earlier pages keeps the list on screen.
                    if(mAdapter?.isEmpty == true){
                        binding.noData.frameLayout0.visibility = View.VISIBLE
                        binding.refreshLayout.visibility = View.GONE
                    }
                    return@launch
                }
                // A non-empty page hides the no-data panel again and shows the list before
                // appending.
                binding.noData.frameLayout0.visibility = View.GONE
                binding.refreshLayout.visibility = View.VISIBLE
                mAdapter?.loadMore(resp.RESULT?.list)
            }
        }
    }
}
