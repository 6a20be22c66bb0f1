/*
 * Shows a full-screen bottom sheet with five tabs over a ViewPager2. Each page is a
 * RoadConditionListFragment whose arguments carry a muse code and the room's liveID.
 * TabLayoutMediator names each tab from labels by position, and the adapter maps the same position
 * to its muse code. A sheet restored by the system closes, because the no-argument constructor
 * leaves liveID empty.
 */
package org.cyridor.hello.liveV2

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.google.android.material.tabs.TabLayoutMediator
import org.cyridor.commonlibrary.aty.BaseBottomSheetDialogFragment
import org.cyridor.hello.databinding.DialogRoadConditionListBinding

class RoadConditionListDialog(val liveID:String) : BaseBottomSheetDialogFragment() {
    private var binding: DialogRoadConditionListBinding? = null
    /**
     * Order must match the position-to-muse mapping in createFragment and the fixed count of 5 in
     * getItemCount.
     */
    private val labels = listOf("路况分享", "路上见闻", "举报违章", "路面损坏", "施工修路")
    private var adapter: RoadConditionAdapter? = null

    constructor() : this("")

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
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
        binding = DialogRoadConditionListBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding?.ivClose?.setOnClickListener {
            dismiss()
        }

        initTab()
    }

    private fun initTab() {
        // The adapter is only set when the sheet is attached to an activity. attach below requires
        // vp2 to already have an adapter, so it depends on this.
        activity?.let {
            adapter = RoadConditionAdapter(it)
            binding?.vp2?.adapter = adapter
        }
        TabLayoutMediator(binding?.tabLayout!!, binding?.vp2!!) { tab, i ->
            tab.text = labels[i]
        }.attach()
    }
    inner class RoadConditionAdapter(fragmentActivity: FragmentActivity) :
        FragmentStateAdapter(this@RoadConditionListDialog) {
        override fun createFragment(position: Int): Fragment {
            val fragment = RoadConditionListFragment()
            val bundle = Bundle()
            // Worked example: position 2, the third label, gets muse 7. Any position outside 0 to
            // 4 gets 0.
            val muse = when (position) {
                0 -> 11
                1 -> 12
                2 -> 7
                3 -> 13
                4 -> 14
                else -> 0
            }
            bundle.putInt("muse", muse)
            bundle.putString("liveID",liveID)
            fragment.arguments = bundle
            return fragment
        }

        override fun getItemCount(): Int {
            // Fixed at the size of labels, so every tab has a title.
            return 5
        }

    }

    override fun fullScreen(): Boolean {
        // Reports true to the base class so the sheet is shown full screen.
        return true
    }

}
