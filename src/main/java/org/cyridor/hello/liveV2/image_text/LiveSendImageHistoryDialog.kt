/*
 * Shows a full-screen bottom sheet that lists sent image-and-text records for a time range, ten
 * per page. The range starts as the current calendar month in epoch seconds, set by initDate. When
 * the date picker reports a new range through onDatePick, that range replaces it, the list is
 * cleared and loading restarts at offset zero. load fetches a page on the IO dispatcher, then on
 * the main thread either appends it or, on an empty page, stops load-more and shows the empty view
 * if no rows exist. Tapping a row's image shows it enlarged in an overlay, and tapping the overlay
 * hides it.
 */
package org.cyridor.hello.liveV2.image_text

import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import com.cyridor.library.image.ImageLoaderUtils
import com.cyridor.library.yun.net.http.request.NetWrapper
import com.cyridor.library.yun.net.socket.data.chat.SendImageInfo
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
import org.cyridor.hello.liveV2.lottery.LiveDatePickDialog
import org.cyridor.hello.util.DateUtil
import org.cyridor.hello.view.customview.CustomItemDecoration

class LiveSendImageHistoryDialog: BaseBottomSheetDialogFragment(),LiveDatePickDialog.IDatePick {
    override fun draggable() = false
    override fun fullScreen() = true
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.AppBottomSheetDialogTransparentTheme);
    }
    lateinit var binding: DialogLiveLotteryHistoryBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DialogLiveLotteryHistoryBinding.inflate(inflater, container, false)
        return binding.root
    }
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.tvTitle.text = "图文历史"
        binding.photoGalleryView.setOnClickListener {
            binding.photoGalleryView.setImageDrawable(null)
            binding.photoGalleryView.visibility = View.GONE
        }
        // initDate must run before load(0) below, because load reads beginMills and toMills;
        // without it the query would cover 0 to 0.
        initDate()
        binding.llDate.setOnClickListener {
            LiveDatePickDialog().also {
                it.setListener(this)
            }.show(childFragmentManager, "date")
        }
        // Calendar.MONTH is zero-based, so January (0) is shown as 1.
        val calendar = Calendar.getInstance()
        binding.tvYear.text = "${calendar.get(Calendar.YEAR)}"
        binding.tvMonth.text = "${calendar.get(Calendar.MONTH) + 1}"
        binding.ivClose.setOnClickListener {
            this@LiveSendImageHistoryDialog.dismiss()
        }
        view.findViewById<TextView>(R.id.tvNoData)?.text = "没有数据"
        binding.refreshLayout.setEnableRefresh(false)
        binding.rv.adapter = adapter
        binding.rv.layoutManager = LinearLayoutManager(context)
        binding.rv.addItemDecoration(CustomItemDecoration(activity, 1))
        binding.refreshLayout.setOnLoadMoreListener {
            // The offset is the number of rows already loaded, so after two pages of 10 the next
            // request starts at 20.
            load(adapter.count)
        }
        load(0)
    }

    private val adapter =
        object :BaseRecyclerAdapter<SendImageInfo>(R.layout.item_live_send_image_history,true){
            override fun onBindViewHolder(holder: SmartViewHolder?, model: SendImageInfo?, position: Int) {
                // Both null and empty text show the placeholder; a missing createTime is formatted
                // as 0 seconds.
                if (TextUtils.isEmpty(model?.text)){
                    holder?.text(R.id.tvText,"暂无文字")
                }else {
                    holder?.text(R.id.tvText,model?.text)
                }
                holder?.text(R.id.tvDate, DateUtil.secondToPattern(model?.createTime?: 0,"MM月dd日 HH:mm:ss"))
                val ivImage = holder?.findView<ImageView>(R.id.ivImage)
                ImageLoaderUtils.loadWithDefault(activity,model?.imageUrl,ivImage,R.drawable.send_image_no_image)
                // The listener captures this row's model, so the overlay loads this row's URL with
                // the same fallback drawable.
                ivImage?.setOnClickListener {
                    binding.photoGalleryView.visibility = View.VISIBLE
                    ImageLoaderUtils.loadWithDefault(activity,model?.imageUrl,binding.photoGalleryView,R.drawable.send_image_no_image)
                }
            }
        }
    /**
     * Both bounds are epoch seconds, not milliseconds, and are sent as the query range.
     */
    private var beginMills: Long = 0
    private var toMills: Long = 0

    private fun initDate() {
        val calendar = Calendar.getInstance();
        //设置本月的第一天
        calendar.set(Calendar.DAY_OF_MONTH, 1)
        calendar.set(Calendar.HOUR_OF_DAY, 0)
        calendar.set(Calendar.MINUTE, 0)
        calendar.set(Calendar.SECOND, 0)
        calendar.set(Calendar.MILLISECOND, 0)
        // Dividing by 1000 turns milliseconds into seconds, e.g. 1,700,000,000,000 ms becomes
        // 1,700,000,000.
        beginMills = calendar.timeInMillis / 1000
        //本月的最后一天
        calendar[Calendar.DAY_OF_MONTH] = calendar.getActualMaximum(Calendar.DAY_OF_MONTH)
        calendar.set(Calendar.HOUR_OF_DAY, 23)
        calendar.set(Calendar.MINUTE, 59)
        calendar.set(Calendar.SECOND, 59)
        toMills = calendar.timeInMillis / 1000
        Log.d(">>>>", "beginMills: $beginMills, toMills: $toMills")
    }
    private fun load(offset: Int) {
        lifecycleScope.launch {
            val resp = withContext(Dispatchers.IO) {
                NetWrapper.getSendImageList(null, beginMills, toMills, offset, 10)
            }
            // The spinner is stopped before the error code is checked, so it also stops on
            // failure; a failed response leaves the list as it was.
            binding.refreshLayout.finishLoadMore()
            if (resp.ERRORCODE == "0") {
                // A null RESULT or list is not treated as empty here, because null compared with
                // true is false.
                if (resp.RESULT?.list?.isEmpty() == true) {
                    binding.refreshLayout.finishLoadMoreWithNoMoreData()
                    if (adapter.isEmpty) {
                        binding.noData.frameLayout0.visibility = View.VISIBLE
                        binding.refreshLayout.visibility = View.GONE
                    }
                    return@launch
                }
                // A non-empty page hides the empty view again, which matters after switching away
                // from a range that had no data.
                binding.noData.frameLayout0.visibility = View.GONE
                binding.refreshLayout.visibility = View.VISIBLE
                adapter.loadMore(resp.RESULT?.list)
            }
        }
    }

    override fun onDatePick(from: Calendar?, to: Calendar?) {
        binding.tvYear.text = "${from?.get(Calendar.YEAR)}"
        binding.tvMonth.text = "${(from?.get(Calendar.MONTH) ?: 0) + 1}"
        // The rows are cleared and load-more is enabled again, so a no-more-data state from the
        // old range does not block the new one.
        adapter.clear()
        binding.refreshLayout.setNoMoreData(false)
        // A null calendar gives a bound of 0, and its year label shows "null".
        beginMills = from?.timeInMillis?.div(1000) ?: 0
        toMills = to?.timeInMillis?.div(1000) ?: 0
        load(0)
    }
}
