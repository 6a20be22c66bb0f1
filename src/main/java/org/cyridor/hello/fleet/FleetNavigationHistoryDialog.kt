/*
 * Bottom sheet that lists the navigation targets received in one channel and lets the user act on
 * one of them. onViewCreated builds the row adapter, the vertical layout and the item spacing,
 * then calls load. load fetches the rows for channelId off the main thread and either appends them
 * to the adapter or shows the empty view. The navigation button in each row hands that row's
 * NavigationInfo to the callback given at construction.
 */
package org.cyridor.hello.fleet

import android.graphics.Rect
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.cyridor.library.yun.net.http.request.NetWrapper
import com.cyridor.library.yun.net.socket.data.chat.send.NavigationInfo
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.cyridor.commonlibrary.aty.BaseBottomSheetDialogFragment
import org.cyridor.hello.R
import org.cyridor.hello.chat.myadapter.BaseRecyclerAdapter
import org.cyridor.hello.chat.myadapter.SmartViewHolder
import org.cyridor.hello.databinding.DialogFleetNavigationHistoryBinding
import org.cyridor.hello.util.DateUtil
import org.cyridor.hello.util.ViewHelper
import org.cyridor.hello.view.RoundAppTextView

class FleetNavigationHistoryDialog(
    val channelId: String,
    private val callback: Callback?
) : BaseBottomSheetDialogFragment() {

    lateinit var binding: DialogFleetNavigationHistoryBinding

    /**
     * The no-argument constructor is what the framework uses to re-create a fragment, so the
     * channel is empty and the callback is null, which makes navigation taps do nothing.
     */
    constructor() : this("", null)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle has to run before the dialog is built, so it belongs in onCreate and not in
        // onViewCreated.
        setStyle(STYLE_NORMAL,R.style.AppBottomSheetDialogTransparentTheme)
        // Re-created by the system, the sheet has lost its channel and callback, so it closes.
        if (savedInstanceState != null) {
            dismiss()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DialogFleetNavigationHistoryBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.ivClose.setOnClickListener {
            dismiss()
        }
        view.findViewById<TextView>(R.id.tvNoData)?.text="没有数据"

        // A new adapter is built each time the view is created, and mAdapter must be set before
        // load runs because load writes rows into it.
        mAdapter = object : BaseRecyclerAdapter<NavigationInfo>(
            R.layout.item_fleet_navigation_history,
            true
        ) {
            override fun onBindViewHolder(
                holder: SmartViewHolder?,
                model: NavigationInfo?,
                position: Int
            ) {
                // If model is null, the nickname is interpolated as the literal text "null".
                holder?.text(R.id.tvName, "${model?.nickname}发送了位置")
                holder?.text(R.id.tvArea, model?.area)
                // A missing createdTime is formatted as 0 seconds.
                holder?.text(R.id.tvDate, DateUtil.secondToTimeString2(model?.createdTime ?: 0L))
                // The listener is set again on every bind, so a recycled row reports the model it
                // currently shows.
                holder?.findView<RoundAppTextView>(R.id.tvNavi)?.setOnClickListener {
                    callback?.navigation(model)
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
                // Each item gets 3 dp above and 3 dp below, so two neighbouring items sit 6 dp
                // apart.
                outRect.top = ViewHelper.dp2px(activity, 3)
                outRect.bottom = outRect.top

            }
        })
        // load is called last so that the adapter and layout manager are already attached to the
        // list.
        load()
    }

    private var mAdapter: BaseRecyclerAdapter<NavigationInfo>? = null

    fun load() {
        // Runs the request on IO and updates the views on the main thread. Any ERRORCODE other than "0"
        // leaves the views as they were.
        lifecycleScope.launch {

            val resp =
                withContext(Dispatchers.IO) {
                    NetWrapper.listMyReceivedNavigationTarget(channelId)
                }
            if (resp.ERRORCODE == "0") {
                // The empty view appears only while the adapter holds no rows, so an empty reply
                // never hides rows that were shown earlier. If RESULT or rows is null, the
                // comparison is false, so the else branch runs and passes null to loadMore.
                if (resp.RESULT?.rows?.isEmpty() == true) {
                    if (mAdapter != null && mAdapter?.isEmpty == true) {
                        binding.noData.frameLayout0.visibility = View.VISIBLE
                        binding.refreshLayout.visibility = View.GONE
                    }
                } else {
                    binding.noData.frameLayout0.visibility = View.GONE
                    binding.refreshLayout.visibility = View.VISIBLE
                    mAdapter?.loadMore(resp.RESULT?.rows)
                }
            }
        }


    }

    /**
     * This returns false for every instance, so the base class always receives false here.
     */
    override fun draggable(): Boolean {
        return false
    }

    /**
     * The host implements this interface. The value it receives can be null when the bound model
     * was null.
     */
    interface Callback {
        fun navigation(info: NavigationInfo?)
    }


}
