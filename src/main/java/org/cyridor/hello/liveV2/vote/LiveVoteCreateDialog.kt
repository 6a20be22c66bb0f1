/*
 * Presents a bottom-sheet form for creating a single-question vote for a live channel and submits
 * it over the network. The form lives in a RecyclerView whose first row is a header holding the
 * title and display-time choice, followed by one row per option. The nested Adapter owns that form
 * state, which the rows' text watchers and click listeners keep updated as the user edits. On
 * submit, the fragment reads the adapter state, validates it, builds a VoteAddReq and posts it; on
 * success it opens the vote's detail dialog and closes itself.
 */
package org.cyridor.hello.liveV2.vote

import android.graphics.Rect
import android.os.Bundle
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
import org.cyridor.hello.databinding.DialogLiveVoteCreateBinding
import org.cyridor.hello.databinding.ItemLiveVoteCreateOptionBinding
import org.cyridor.hello.databinding.ItemLiveVoteCreateTopBinding
import org.cyridor.hello.liveV2.model.Option
import org.cyridor.hello.liveV2.model.Question
import org.cyridor.hello.liveV2.model.VoteAddReq
import org.cyridor.hello.util.ToastUtils

class LiveVoteCreateDialog : BaseBottomSheetDialogFragment() {
    lateinit var binding: DialogLiveVoteCreateBinding
    lateinit var liveID: String
    lateinit var channelID: String
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The style has to be set here, before the dialog is built, for the transparent
        // bottom-sheet theme to apply.
        setStyle(STYLE_NORMAL, R.style.AppBottomSheetDialogTransparentTheme)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DialogLiveVoteCreateBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Missing arguments fall back to empty strings, so both lateinit fields are always
        // initialized once the view exists.
        liveID = arguments?.getString("liveID") ?: ""
        channelID = arguments?.getString("channelID") ?: ""
        binding.ivClose.setOnClickListener {
            dismiss()
        }
        mAdapter = Adapter(activity)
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
                // Each row gets 3dp above and below, so two neighbouring rows end up 6dp apart.
                outRect.top = ScreenUtil.dp2px(activity, 3)
                outRect.bottom = outRect.top
            }

        })
        binding.tvAdd.setOnClickListener {
            // The new option row is added at the end of the list, so the scroll container is then
            // moved to its bottom to bring that row into view.
            mAdapter?.newOption()
            binding.nsv.fullScroll(View.FOCUS_DOWN)
        }
        binding.btnGo.setOnClickListener {
            val options = mAdapter?.getOptions()
            // Options with blank text have already been filtered out, so a form with only empty
            // rows is rejected here as well.
            if (options.isNullOrEmpty()) {
                ToastUtils.showShortToast(activity, "至少要有一个选项")
                return@setOnClickListener
            }
            val title = mAdapter?.content
            if (title?.isEmpty() == true) {
                ToastUtils.showShortToast(activity, "请输入标题")
                return@setOnClickListener
            }
            val req = VoteAddReq()
            req.liveID = liveID
            req.channelID = channelID
            val question = Question()
            question.content = title
            // Once the header has been bound, displayTime is 15, 30 or 60, because binding always
            // selects one of the three buttons.
            question.displayTime = mAdapter?.displayTime ?: 0
            question.options = options.toMutableList()
            req.questionList = arrayListOf(question)
            addVote(req)
        }
        // Seeds one empty option so the form opens with the header plus a first option row.
        mAdapter?.newOption()
    }

    private var addJob: Job? = null

    private fun addVote(req: VoteAddReq) {
        // The network call runs on the IO dispatcher without blocking the main thread. A tap while
        // it is in flight sends nothing, so a vote is posted once.
        if (addJob?.isActive == true) return
        // The view lifecycle scope cancels the request if the dialog's view is destroyed before
        // the response arrives.
        addJob = viewLifecycleOwner.lifecycleScope.launch {
            val resp = withContext(Dispatchers.IO) {
                NetWrapper.addVote(req)
            }
            // An ERRORCODE of "0" counts as success; on success the detail dialog opens only when
            // the result carries an id, otherwise nothing visible happens.
            if ("0" == resp.ERRORCODE) {
                val id = resp.RESULT?.id
                if (id != null) {
                    Log.d(">>>>", "id: $id")
                    LiveVoteDetailDialog.newInstance(id)
                        .show(
                            activity.supportFragmentManager,
                            ""
                        )
                    dismiss()
                }
            } else {
                ToastUtils.showShortToast(activity, resp.MESSAGE)
            }
        }
    }

    override fun draggable(): Boolean = false

    override fun fullScreen(): Boolean = true

    var mAdapter: Adapter? = null

    /**
     * Holds the form state (option list, title text, display time) that the submit button reads,
     * and maps adapter position 0 to the header and position n to data[n - 1].
     */
    class Adapter(private val activity: AppCompatActivity) :
        RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        var data: MutableList<Option> = arrayListOf()
        var content: String? = ""
        var displayTime: Int = 0
        fun newOption() {
            data.add(Option())
            // Position 0 is the header, so the new option sits at data.size
            notifyItemInserted(data.size)
        }

        /**
         * Keeps only options whose trimmed text is non-empty, for example "A", "  " and null give
         * just the "A" option. The kept objects are returned unchanged, so surrounding spaces are
         * still sent.
         */
        fun getOptions(): List<Option> = data.filter { it.content?.trim()?.isNotEmpty() == true }


        override fun onCreateViewHolder(
            parent: ViewGroup,
            viewType: Int
        ): RecyclerView.ViewHolder = if (viewType == TYPE_HEADER) {
            val view =
                ItemLiveVoteCreateTopBinding.inflate(LayoutInflater.from(activity), parent, false)
            HeaderViewHolder(view)
        } else {
            val view =
                ItemLiveVoteCreateOptionBinding.inflate(LayoutInflater.from(activity), parent, false)
            DataViewHolder(view)
        }

        override fun getItemCount(): Int {
            // The extra 1 is the header row, so an adapter with two options reports three items.
            return data.size + 1
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            when (holder.itemViewType) {
                TYPE_HEADER -> {
                    (holder as? HeaderViewHolder)?.bind(content, displayTime)
                }
                else -> (holder as? DataViewHolder)?.bind(position - 1)
            }
        }

        override fun getItemViewType(position: Int): Int {
            return when (position) {
                0 -> TYPE_HEADER
                else -> TYPE_DATA
            }
        }

        companion object {
            const val TYPE_HEADER = 1
            const val TYPE_DATA = 2
        }

        /**
         * The three duration buttons form a single-choice group: each click stores its value in
         * the adapter and highlights itself while greying the other two.
         */
        inner class HeaderViewHolder(private val itemBinding: ItemLiveVoteCreateTopBinding) :
            RecyclerView.ViewHolder(itemBinding.root) {
            fun bind(content: String?, displayTime: Int?) {
                itemBinding.tv15s.setOnClickListener {
                    this@Adapter.displayTime = 15
                    itemBinding.tv15s.setBackgroundResource(R.drawable.shape_6_radius_ffc600_solid)
                    itemBinding.tv30s.setBackgroundResource(R.drawable.shape_6_radius_eee_solid)
                    itemBinding.tv60s.setBackgroundResource(R.drawable.shape_6_radius_eee_solid)
                }
                itemBinding.tv30s.setOnClickListener {
                    this@Adapter.displayTime = 30
                    itemBinding.tv15s.setBackgroundResource(R.drawable.shape_6_radius_eee_solid)
                    itemBinding.tv30s.setBackgroundResource(R.drawable.shape_6_radius_ffc600_solid)
                    itemBinding.tv60s.setBackgroundResource(R.drawable.shape_6_radius_eee_solid)
                }
                itemBinding.tv60s.setOnClickListener {
                    this@Adapter.displayTime = 60
                    itemBinding.tv15s.setBackgroundResource(R.drawable.shape_6_radius_eee_solid)
                    itemBinding.tv30s.setBackgroundResource(R.drawable.shape_6_radius_eee_solid)
                    itemBinding.tv60s.setBackgroundResource(R.drawable.shape_6_radius_ffc600_solid)
                }
                // Replays the stored choice through performClick so the value and the highlight
                // stay in step. Any value not listed, including the initial 0, selects 15 and
                // writes 15 back.
                when (displayTime) {
                    15 -> itemBinding.tv15s.performClick()
                    30 -> itemBinding.tv30s.performClick()
                    60 -> itemBinding.tv60s.performClick()
                    else -> itemBinding.tv15s.performClick()
                }
                itemBinding.etContent.setText(content)
                itemBinding.etContent.addTextChangedListener(object : TextWatcher {
                    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

                    }

                    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                        // Copies every edit of the title into the adapter, which the submit button
                        // reads as the vote title.
                        this@Adapter.content = s?.toString()
                    }

                    override fun afterTextChanged(s: Editable?) {

                    }
                })
            }
        }

        inner class DataViewHolder(private val itemBinding: ItemLiveVoteCreateOptionBinding) :
            RecyclerView.ViewHolder(itemBinding.root) {
            /**
             * Holds the 1-based number shown in the label, while the bind parameter stays the
             * 0-based data index.
             */
            private var position: Int = 0
            private var watcher: TextWatcher? = null
            fun bind(position: Int) {
                this.position = position + 1
                itemBinding.tvLabel.text = "选项${this.position}"
                // A recycled holder still carries the watcher from its previous row. Removing it
                // before setText keeps the new text from being written into that other row's
                // option.
                watcher?.let { itemBinding.etText.removeTextChangedListener(it) }
                itemBinding.etText.setText(data[position].content)
                itemBinding.tvVote.visibility = View.GONE
                itemBinding.tvText.visibility = View.GONE
                watcher = object : TextWatcher {
                    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

                    }

                    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

                    }

                    override fun afterTextChanged(s: Editable?) {
                        Log.d(">>>>", "${position} : ${s?.toString()}")
                        // position here is the bind parameter captured by the closure, so the edit
                        // goes to the same data index that was bound, not to the 1-based field.
                        this@Adapter.data[position].content = s?.toString()
                    }
                }.also { itemBinding.etText.addTextChangedListener(it) }
            }
        }
    }

    companion object {
        @JvmStatic
        fun newInstance(liveID: String, channelID: String): LiveVoteCreateDialog {
            // The IDs travel in the arguments Bundle, which onViewCreated reads back and which the
            // fragment keeps when it is recreated.
            return LiveVoteCreateDialog().apply {
                val bundle = Bundle()
                bundle.putString("liveID", liveID)
                bundle.putString("channelID", channelID)
                arguments = bundle
            }
        }
    }
}
