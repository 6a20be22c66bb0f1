/*
 * Shows one vote in a full-screen bottom sheet: it loads the first question for the id in its
 * arguments, shows its content and display time, and lists its options in a RecyclerView. An
 * option with no status is an editable row that addVoteOption saves as "pending"; a pending row
 * can be started with startVoteOption, which marks it "voting" and switches it to the results
 * layout. Once the question loads, handler message 102 starts a loop that every 3 seconds fetches
 * option results and swaps in the returned options by id. The adapter's data list is the shared
 * state that the polling loop, the save and start coroutines, and the row text watchers all read
 * or write.
 */
package org.cyridor.hello.liveV2.vote

import android.graphics.Rect
import android.os.Bundle
import android.os.Message
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.frank.ffmpeg.util.ScreenUtil
import com.cyridor.library.yun.net.http.request.NetWrapper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.cyridor.commonlibrary.aty.BaseBottomSheetDialogFragment
import org.cyridor.hello.R
import org.cyridor.hello.databinding.DialogLiveVoteDetailBinding
import org.cyridor.hello.databinding.ItemLiveVoteCreateOptionBinding
import org.cyridor.hello.databinding.ItemLiveVoteOptionDetailBinding
import org.cyridor.hello.liveV2.model.Option
import org.cyridor.hello.liveV2.model.Question
import org.cyridor.hello.util.ToastUtils

class LiveVoteDetailDialog : BaseBottomSheetDialogFragment() {

    /**
     * Vote id read from the arguments; when it is null, every request sends 0 instead.
     */
    var id: Int? = null

    lateinit var binding: DialogLiveVoteDetailBinding

    override fun fullScreen(): Boolean = true

    override fun draggable(): Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle only takes effect before the dialog is built, so it is called here rather than
        // in onViewCreated.
        setStyle(STYLE_NORMAL, R.style.AppBottomSheetDialogTransparentTheme)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToParent is false because the fragment attaches the returned root itself.
        binding = DialogLiveVoteDetailBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // getInt gives 0 when the key is missing, and id stays null only when there are no
        // arguments at all.
        id = arguments?.getInt(ARG_ID)
        Log.d(">>>>", "id: $id")

        binding.ivClose.setOnClickListener { dismiss() }

        mAdapter = Adapter(activity)
        binding.rv.adapter = mAdapter
        binding.rv.layoutManager = LinearLayoutManager(context)
        binding.rv.addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(
                outRect: Rect,
                view: View,
                parent: RecyclerView,
                state: RecyclerView.State
            ) {
                // Each row gets 3dp above and below, so two adjacent rows end up 6dp apart.
                val h = ScreenUtil.dp2px(activity, 3)
                outRect.top = h
                outRect.bottom = h
            }
        })

        // Appends an empty, unsaved option, which renders as an editable row, and scrolls toward
        // the end of the list.
        binding.tvAdd.setOnClickListener {
            mAdapter.newOption()
            binding.rv.smoothScrollToPosition(mAdapter.itemCount)
        }

        getData()
    }

    /**
     * Kept after loading so saveOption can send the question id along with the vote id.
     */
    var question: Question? = null
    lateinit var mAdapter: Adapter

    /**
     * Requests page 0 with size 50 on the IO dispatcher and updates views back on the main thread.
     * Only the first question is used. If the code is not "0" or there is no question, nothing is
     * shown and polling never starts.
     */
    private fun getData() {
        viewLifecycleOwner.lifecycleScope.launch {
            val resp = withContext(Dispatchers.IO) {
                NetWrapper.voteDetail(id ?: 0, 0, 50)
            }
            if ("0" == resp.ERRORCODE) {
                resp.RESULT?.questionDetail?.questionList?.getOrNull(0)?.let {
                    question = it
                    binding.tvContent.text = it.content
                    // Display time is shown with a seconds suffix.
                    binding.tvDisplayTime.text = "${it.displayTime} 秒"
                    it.options?.let { options ->
                        mAdapter.addAll(options)
                    }
                    // Polling starts only after the options are in the adapter, so the first tick
                    // can already request their results.
                    handler.sendEmptyMessage(102)
                }
            }

        }
    }

    /**
     * Message 102 is the only case handled here; the base class handler delivers it.
     */
    override fun handleHandlerMessage(msg: Message) {
        super.handleHandlerMessage(msg)
        when (msg.what) {
            // Polls the option results every 3 seconds
            102 -> {
                // The next tick is queued only at the end of this coroutine, so result requests
                // never overlap.
                viewLifecycleOwner.lifecycleScope.launch {
                    val list = mAdapter.data
                    // With no options there is nothing to ask for, so the request is skipped but
                    // polling keeps going.
                    if (list.isEmpty()) {
                        handler.sendEmptyMessageDelayed(102, 3000)
                        return@launch
                    }
                    val resp = withContext(Dispatchers.IO) {
                        NetWrapper.voteOptionResult(list)
                    }
                    if ("0" == resp.ERRORCODE) {
                        // Each local option is compared with every returned option by id. For
                        // example, with local ids [5, 7] and a result holding id 7, data[1] is
                        // replaced and only row 1 is rebound.
                        mAdapter.data.forEachIndexed { index, option ->
                            resp.RESULT?.optionList?.forEach { newOption ->
                                if (option.id == newOption.id) {
                                    val optionId = newOption.id
                                    // These counts come from the old option and are only written
                                    // to the log.
                                    val agreeCount = option.agreeList?.recordList?.size ?: 0
                                    val disagreeCount = option.disagreeList?.recordList?.size ?: 0
                                    val unvotedCount = option.unvotedList?.recordList?.size ?: 0
                                    Log.d(
                                        ">>>>",
                                        "option replace id $optionId index: $index, count ${agreeCount}${disagreeCount} $unvotedCount"
                                    )
                                    mAdapter.data[index] = newOption
                                    mAdapter.notifyItemChanged(index)
                                }
                            }
                        }
                    }
                    // The next tick is queued even when the response code is not "0", so polling
                    // continues after errors.
                    handler.sendEmptyMessageDelayed(102, 3000)
                }

            }
        }
    }

    /**
     * Inner class so it can reach the dialog's id, question and viewLifecycleOwner. Status picks
     * one of two row layouts.
     */
    inner class Adapter(private val activity: AppCompatActivity) :
        RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        var data: MutableList<Option> = mutableListOf()
        val TYPE_PENDING = 1
        val TYPE_STARTED = 2

        /**
         * The insert starts at the old size. For example, with 2 items and 3 added, the size
         * becomes 5 and the range is (2, 3).
         */
        fun addAll(options: List<Option>) {
            data.addAll(options)
            notifyItemRangeInserted(data.size - options.size, options.size)
        }

        fun newOption() {
            // A fresh Option has no status, so getItemViewType gives TYPE_PENDING and bind shows
            // it as editable with a save button.
            val newOption = Option()
            data.add(newOption)
            notifyItemInserted(data.size - 1)
        }

        private var saveJob: Job? = null
        private var startJob: Job? = null

        /**
         * The content comes from data, which the row's text watcher keeps updated. On success the
         * row gets status "pending" and the server id, and rebinding makes the text read-only and
         * shows the start button. position is the one captured when the row was bound.
         */
        fun saveOption(position: Int) {
            // A tap while a save is in flight sends nothing, so an option is added once.
            if (saveJob?.isActive == true) return
            saveJob = viewLifecycleOwner.lifecycleScope.launch {
                val content = data[position].content
                if (content.isNullOrEmpty()) {
                    ToastUtils.showShortToast(activity, "内容不能为空")
                    return@launch
                }
                val resp = withContext(Dispatchers.IO) {
                    NetWrapper.addVoteOption(id ?: 0, question?.id ?: 0, data[position].content)
                }
                if ("0" == resp.ERRORCODE) {
                    data[position].status = "pending"
                    data[position].id = resp.RESULT?.id ?: 0
                    notifyItemChanged(position)
                }
            }
        }

        /**
         * Refuses unless the option is "pending" and no other option is "voting". On success the
         * status becomes "voting", so getItemViewType switches the row to the results layout; on
         * failure the server MESSAGE is shown.
         */
        fun startOption(position: Int) {
            // A tap while a start is in flight sends nothing, so no two options start voting.
            if (startJob?.isActive == true) return
            startJob = viewLifecycleOwner.lifecycleScope.launch {
                if (data[position].status != "pending") {
                    ToastUtils.showShortToast(activity, "状态错误")
                    notifyItemChanged(position)
                    return@launch
                }
                if (data.any { "voting" == it.status }) {
                    ToastUtils.showShortToast(activity, "存在未结束的投票")
                    return@launch
                }
                val resp = withContext(Dispatchers.IO) {
                    NetWrapper.startVoteOption(data[position].id)
                }
                if ("0" == resp.ERRORCODE) {
                    data[position].status = "voting"
                    notifyItemChanged(position)
                } else {
                    ToastUtils.showShortToast(activity, resp.MESSAGE)
                }
            }
        }

        /**
         * For example, null, "" and "pending" give TYPE_PENDING, while "voting" or any other
         * non-empty status gives TYPE_STARTED.
         */
        override fun getItemViewType(position: Int): Int {
            val status = data[position].status
            if ("pending" != status && status != null && status.isNotEmpty())
                return TYPE_STARTED
            return TYPE_PENDING
        }

        override fun onCreateViewHolder(
            parent: ViewGroup,
            viewType: Int
        ): RecyclerView.ViewHolder {
            if (viewType == TYPE_PENDING) {
                val binding = ItemLiveVoteCreateOptionBinding.inflate(
                    LayoutInflater.from(activity),
                    parent, false
                )
                return PendingViewHolder(binding)
            }
            return StartedViewHolder(
                ItemLiveVoteOptionDetailBinding.inflate(
                    LayoutInflater.from(activity),
                    parent, false
                )
            )
        }

        override fun getItemCount(): Int {
            return data.size
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val option = data[position]
            when (holder.itemViewType) {
                // The safe casts hold because onCreateViewHolder builds the holder type that
                // matches each view type.
                TYPE_PENDING -> (holder as? PendingViewHolder)?.bind(option, position)
                else -> (holder as? StartedViewHolder)?.bind(option, position)
            }
        }

        inner class PendingViewHolder(private val itemBinding: ItemLiveVoteCreateOptionBinding) :
            RecyclerView.ViewHolder(itemBinding.root) {
            // The watcher of the option last bound here; a reused row drops it before it is bound again.
            private var watcher: TextWatcher? = null

            fun bind(option: Option, position: Int) {
                // Removing the old watcher first stops a recycled row from writing new text into
                // the option it showed before.
                itemBinding.etText.removeTextChangedListener(watcher)
                itemBinding.tvLabel.text = "选项${position + 1}"

                // A saved (pending) option shows read-only text and a start button; an unsaved one
                // shows an edit field and a save button.
                if (!option.status.isNullOrEmpty()) {
                    itemBinding.tvVote.text = "发起投票"
                    itemBinding.tvVote.setOnClickListener {
                        startOption(position)
                    }
                    itemBinding.tvText.text = option.content
                    itemBinding.etText.visibility = View.GONE
                    itemBinding.tvText.visibility = View.VISIBLE
                } else {
                    itemBinding.tvVote.text = "保存"
                    itemBinding.tvVote.setOnClickListener {
                        saveOption(position)
                    }
                    itemBinding.etText.setText(option.content)

                    itemBinding.etText.visibility = View.VISIBLE
                    itemBinding.tvText.visibility = View.GONE
                }

                itemBinding.tvVote.visibility = View.VISIBLE
                watcher = object : TextWatcher {
                    override fun afterTextChanged(s: Editable?) {

                    }

                    override fun beforeTextChanged(
                        s: CharSequence?,
                        start: Int,
                        count: Int,
                        after: Int
                    ) {

                    }

                    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                        // Only edits made while the field has focus are stored, so the setText
                        // call in bind does not write back into the option.
                        if (itemBinding.etText.isFocused) {
                            option.content = s?.toString()
                        }
                    }

                }
                itemBinding.etText.addTextChangedListener(watcher)
            }

        }

    }

    /**
     * Nested rather than inner, so it uses only the option and position it is given.
     */
    class StartedViewHolder(private val itemBinding: ItemLiveVoteOptionDetailBinding) :
        RecyclerView.ViewHolder(itemBinding.root) {
        fun bind(option: Option, position: Int) {
            Log.d(">>>>", "bind: width: ${itemBinding.flProgress.width}")
            val agreeCount = option.agreeList?.count ?: 0
            val totalCount = option.totalCount
            itemBinding.tvLabel.text = "选项${position + 1}"
            itemBinding.tvContent.text = option.content
            itemBinding.tvAgree.text = "同意 ${agreeCount}人"
            itemBinding.tvParticipant.text = "参与 ${option.totalCount}人"
            itemBinding.tvAgreePeople.text =
                option.agreeList?.recordList?.map { it.nickname }?.toList()?.joinToString("、")
            itemBinding.tvUncommitted.text =
                option.unvotedList?.recordList?.map { it.nickname }?.toList()?.joinToString("、")

            if ("voting" == option.status) {
                itemBinding.tvVoteStatus.text = "投票中..."
                itemBinding.tvVoteStatus.visibility = View.VISIBLE
            } else {
                itemBinding.tvVoteStatus.visibility = View.GONE
            }

            // flProgress has no width until layout, so the agree bar is sized in a posted
            // runnable. For example, 3 agreeing out of 12 with a 400px track gives 0.25 × 400 =
            // 100px.
            itemBinding.flProgress.post {
                val lp = itemBinding.flAgree.layoutParams
                lp.width = if (agreeCount > 0 && totalCount > 0) {
                    val percent = agreeCount * 1.0 / totalCount
                    (percent * itemBinding.flProgress.width).toInt()
                } else {
                    0
                }
                itemBinding.flAgree.layoutParams = lp
            }
        }

    }

    companion object {
        private const val ARG_ID = "id"

        @JvmStatic
        fun newInstance(id: Int?) = LiveVoteDetailDialog().apply {
            arguments = Bundle().apply {
                putInt(ARG_ID, id ?: 0)
            }
        }
    }
}
