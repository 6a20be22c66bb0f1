/*
 * Shows, in a bottom sheet, either the users currently muted in a live room or the history of
 * mutes, and pages them from the server into a RecyclerView driven by a load-more refresh layout.
 * The `type` field picks the mode. adjustUI sets the title, the visible groups and the click
 * handlers for that mode, then starts a load. Every load-more calls fillData, which hands this
 * fragment to CommonApi.fetchForbiddenUsers, so the internal paging and filter fields here are the
 * request's state. Any mode, level or month change must reset offset to 0 and clear the adapter
 * before reloading.
 */
package org.cyridor.hello.live

import android.app.DatePickerDialog
import android.content.Context
import android.graphics.Color
import android.graphics.Rect
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.OrientationHelper
import androidx.recyclerview.widget.RecyclerView
import com.cyridor.library.image.ImageLoaderUtils
import com.cyridor.library.yun.channel.ChannelManager
import com.cyridor.library.yun.channel.OnlineUser
import com.cyridor.library.yun.net.http.request.NetWrapper
import java.util.Calendar
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import org.cyridor.commonlibrary.aty.BaseBottomSheetDialogFragment
import org.cyridor.hello.R
import org.cyridor.hello.chat.myadapter.BaseRecyclerAdapter
import org.cyridor.hello.chat.myadapter.SmartViewHolder
import org.cyridor.hello.databinding.DialogForbiddenListBinding
import org.cyridor.hello.databinding.ItemForbiddenUserBinding
import org.cyridor.hello.live.model.ForbiddenUsers
import org.cyridor.hello.live.model.LiveListModel
import org.cyridor.hello.util.TimeUtils
import org.cyridor.hello.util.ToastUtils

/**
 * The `type` field is FORBIDDEN_USERS or FORBIDDEN_HISTORY and changes at runtime when the user
 * switches views; `liveInfo` may be null.
 */
class ForbiddenListFragment(var type: Int, val liveInfo: LiveListModel.LiveInfo?) : BaseBottomSheetDialogFragment() {

    lateinit var binding: DialogForbiddenListBinding

    /**
     * No-argument constructor, used when the fragment is re-created; it defaults to the current
     * mute list with no live, which onCreate answers by dismissing.
     */
    constructor() : this(FORBIDDEN_USERS, null)

    /**
     * Number of items already loaded, used as the start of the next page.
     */
    internal var offset: Int = 0

    // 日期数据
    // 获取当前年月
    internal var currYear: Int = Calendar.getInstance().get(Calendar.YEAR)
    /**
     * Calendar.MONTH counts from 0, so January gives 0 + 1 = 1 and the value here runs 1 to 12.
     */
    internal var currMonth: Int = Calendar.getInstance().get(Calendar.MONTH) + 1
    /**
     * Level 0 means all levels; 1 to 5 select one level, matching the buttons that setLevel
     * colours.
     */
    internal var currLevel: Int = 0

    // 限制大小
    internal var limit = 100

    /**
     * Cache of channel users by account ID; entries are added while binding and never removed
     * while the fragment lives.
     */
    private val userMap = mutableMapOf<String, OnlineUser>()

    private val forbiddenAdapter: BaseRecyclerAdapter<ForbiddenUsers.ForbiddenDetail> =
        object : BaseRecyclerAdapter<ForbiddenUsers.ForbiddenDetail>(R.layout.item_forbidden_user) {
            override fun onBindViewHolder(holder: SmartViewHolder, model: ForbiddenUsers.ForbiddenDetail, position: Int) {
                val item = ItemForbiddenUserBinding.bind(holder.itemView)
                // The room's channel knows the viewer; one who has left keeps the name seen before.
                val user = userMap[model.accountID]
                    ?: ChannelManager.getInstance().getUser(model.accountID)?.also { userMap[model.accountID] = it }
                ImageLoaderUtils.loadImageView(activity, user?.headPic, item.forbiddenItemAvatar)
                // With no known user, the raw account ID is shown in place of a nickname.
                item.forbiddenItemNickname.text = user?.nickName ?: model.accountID
                item.forbiddenItemLevel.text = "${model.level}级"
                // A level missing from levelMap gives null, which leaves the text empty.
                item.forbiddenItemLevelTime.text = UserForbiddenFragment.levelMap[model.level]
                item.forbiddenItemSinceTime.text = TimeUtils.formatTimestampToDateTime(model.createTime)
                // Only a mute in force can be undone; the history keeps its records.
                item.forbiddenItemCancel.visibility = if (type == FORBIDDEN_USERS) View.VISIBLE else View.GONE
                item.forbiddenItemCancel.setOnClickListener {
                    lifecycleScope.launch {
                        // Sends the record's `id`, not the account ID, and runs the call off the
                        // main thread.
                        val result = withContext(Dispatchers.IO) { NetWrapper.unforbiddenUser(model.id) }
                        // A code of "0" means success, and the row is dropped locally with no
                        // reload; any other code shows the server's message. The literal goes
                        // first, so a null code just compares false.
                        if ("0" == result.code) delete(model) else ToastUtils.showShortToast(activity, result.msg)
                    }
                }
            }
        }


    override fun fullScreen(): Boolean {
        return true
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The style must be set here, before the dialog is created, for the transparent
        // bottom-sheet theme to apply.
        setStyle(STYLE_NORMAL, R.style.AppBottomSheetDialogTransparentTheme)
        // Re-created by the system, the list has lost its live, so it closes.
        if (savedInstanceState != null) {
            dismiss()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return DialogForbiddenListBinding.inflate(inflater, container, false).also {
            // The binding is lateinit and is only usable after this point; reading it earlier
            // throws.
            binding = it
        }.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        with(forbiddenAdapter) {
            setOpenAnimationEnable(false)
        }
        with(binding) {
            val manager = LinearLayoutManager(context)
            manager.orientation = OrientationHelper.VERTICAL
            // With no item animator, rows added by loadMore or removed by delete appear or vanish
            // at once.
            rvEvents.itemAnimator = null
            rvEvents.layoutManager = manager
            // For example, 5 dp at density 3.0 gives a 15 px gap below each row.
            val space = dpToPx(5, activity)
            rvEvents.addItemDecoration(object : RecyclerView.ItemDecoration() {
                override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
                    outRect.bottom = space
                }
            })
            rvEvents.adapter = forbiddenAdapter
            refresh.setOnLoadMoreListener {
                // fillData blocks until the server answers; a null result leaves offset and the
                // list unchanged.
                fillData()?.let {
                    // Counts the items loaded so far, so the next page starts after them. For
                    // example, a first page of 100 items gives an offset of 100.
                    offset += it.list.size
                    forbiddenAdapter.loadMore(it.list)
                    // A page shorter than the limit, for example 37 of 100, is taken as the last
                    // page.
                    if (it.list.size < limit) {
                        refresh.setNoMoreData(true)
                    }
                }
                // Runs even when the fetch returned null, so the loading indicator always stops.
                it.finishLoadMore()
            }
        }
        adjustUI()
    }

    /**
     * Re-installs all click handlers for the current mode on every call. In mute mode the close
     * button dismisses the sheet, while in history mode it returns to the mute list.
     */
    private fun adjustUI() {
        with(binding) {
            if (type == ForbiddenListFragment.FORBIDDEN_USERS) {
                tvTitle.text = "禁言名单"
                ivClose.setOnClickListener {
                    dismiss()
                }
                currForbiddenGroup.visibility = View.VISIBLE
                forbiddenHistoryGroup.visibility = View.GONE
                forbiddenHistory.setOnClickListener {
                    // Switching modes resets paging and clears the rows so the other list starts
                    // from its first page.
                    type = ForbiddenListFragment.FORBIDDEN_HISTORY
                    offset = 0
                    forbiddenAdapter.clear()
                    adjustUI()
                }
            } else {
                tvTitle.text = "历史记录"
                ivClose.setOnClickListener {
                    type = ForbiddenListFragment.FORBIDDEN_USERS
                    offset = 0
                    forbiddenAdapter.clear()
                    adjustUI()
                }
                currForbiddenGroup.visibility = View.GONE
                forbiddenHistoryGroup.visibility = View.VISIBLE
                // all 级别
                levelAll.setOnClickListener {
                    setLevel(0)
                }
                // 1级
                level1.setOnClickListener {
                    setLevel(1)
                }
                // 2级
                level2.setOnClickListener {
                    setLevel(2)
                }
                // 3级
                level3.setOnClickListener {
                    setLevel(3)
                }
                // 4级
                level4.setOnClickListener {
                    setLevel(4)
                }
                // 5级
                level5.setOnClickListener {
                    setLevel(5)
                }

                levelTimePicker.text = "${currYear}年${currMonth}月"
                levelTimePicker.setOnClickListener {
                    showYearMonthPicker { year, month ->
                        currYear = year
                        currMonth = month
                        levelTimePicker.text = "${year}年${month}月"
                        offset = 0
                        forbiddenAdapter.clear()
                        refresh.setNoMoreData(false)
                        // A new month restarts paging from offset 0 with the no-more flag lifted.
                        refresh.autoLoadMore()
                    }
                }

                // 更新等级
                setLevel(0)
            }
            refresh.setNoMoreData(false)
            // Loads the first page for the mode just set up.
            refresh.autoLoadMore()
        }
    }

    /**
     * Turns the previous level's button black and the new one orange; values outside 0 to 5 match
     * no branch and change no colour.
     */
    private fun setLevel(toLevel: Int) {
        when (currLevel) {
            0 -> {
                binding.levelAll.setTextColor(Color.BLACK)
            }

            1 -> {
                binding.level1.setTextColor(Color.BLACK)
            }

            2 -> {
                binding.level2.setTextColor(Color.BLACK)
            }

            3 -> {
                binding.level3.setTextColor(Color.BLACK)
            }

            4 -> {
                binding.level4.setTextColor(Color.BLACK)
            }

            5 -> {
                binding.level5.setTextColor(Color.BLACK)
            }
        }
        when (toLevel) {
            0 -> {
                binding.levelAll.setTextColor(Color.parseColor("#FFFF8000"))
            }

            1 -> {
                binding.level1.setTextColor(Color.parseColor("#FFFF8000"))
            }

            2 -> {
                binding.level2.setTextColor(Color.parseColor("#FFFF8000"))
            }

            3 -> {
                binding.level3.setTextColor(Color.parseColor("#FFFF8000"))
            }

            4 -> {
                binding.level4.setTextColor(Color.parseColor("#FFFF8000"))
            }

            5 -> {
                binding.level5.setTextColor(Color.parseColor("#FFFF8000"))
            }
        }
        val lastLevel = currLevel
        currLevel = toLevel
        if (toLevel != lastLevel) {
            // If the layout is already in a loading state, the new level is stored but no reload
            // starts here.
            if(!binding.refresh.state.isOpening){
                offset = 0
                forbiddenAdapter.clear()
                binding.refresh.setNoMoreData(false)
                binding.refresh.autoLoadMore()
            }
        }
    }

    /**
     * The dialog opens on today's year and month, with day 1. The chosen day is ignored and the
     * month is made 1-based, so picking March passes 2 + 1 = 3.
     */
    fun showYearMonthPicker(onDateSelected: (year: Int, month: Int) -> Unit) {
        val calendar = Calendar.getInstance()
        val year = calendar.get(Calendar.YEAR)
        val month = calendar.get(Calendar.MONTH)

        val datePickerDialog = DatePickerDialog(
            this.activity,
            { _, selectedYear, selectedMonth, _ ->
                onDateSelected(selectedYear, selectedMonth + 1)
            },
            year,
            month,
            1
        )
        datePickerDialog.show()
    }

    /**
     * runBlocking holds the calling thread, here the main thread from the load-more listener,
     * until the IO work returns.
     */
    private fun fillData(): ForbiddenUsers? = runBlocking {
        withContext(Dispatchers.IO) {
            CommonApi.fetchForbiddenUsers(this@ForbiddenListFragment)
        }
    }

    fun dpToPx(dp: Int, context: Context): Int {
        // Truncates toward zero, so 5 dp at density 2.625 is 13.125, which becomes 13 px.
        return (dp * context.resources.displayMetrics.density).toInt()
    }

    companion object {
        /**
         * Values stored in `type`: history is 1 and the current mute list is 0.
         */
        const val FORBIDDEN_HISTORY = 0x00000001
        const val FORBIDDEN_USERS = 0x00000000
    }
}
