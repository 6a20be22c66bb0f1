/*
 * Shows a guide sheet for one of four live-room features, chosen by type: draw, bag, redPocket or
 * sendImage. The type sets the title, the number of image pages in the ViewPager2 and their tab
 * titles. After the go button it also picks which setup dialog opens next, passing liveID,
 * channelID and isAnchor on. For any other type the title and tabs stay untouched, and the button
 * only reports the type to LiveUtil.iKnowLotteryTips and dismisses.
 */
package org.cyridor.hello.liveV2.lottery

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter

import com.google.android.material.tabs.TabLayoutMediator

import org.cyridor.commonlibrary.aty.BaseBottomSheetDialogFragment
import org.cyridor.hello.R
import org.cyridor.hello.databinding.DialogLiveLotteryGuideBinding
import org.cyridor.hello.liveV2.LiveUtil
import org.cyridor.hello.liveV2.image_text.LiveSendImagePreviewDialog
import org.cyridor.hello.view.ScrollableImageFragment

class LiveLotteryGuideDialog(
    val liveID: String,
    val channelID: String?,
    private val isAnchor: Boolean,
    val type: String?,
) : BaseBottomSheetDialogFragment() {

    lateinit var binding: DialogLiveLotteryGuideBinding
    /**
     * Set only by initTab, and only when the fragment has an activity.
     */
    private var guideAdapter: GuildAdapter? = null

    /**
     * No-argument form used when the system re-creates the fragment; with a null type nothing is
     * set up.
     */
    constructor() : this("", null, false, null)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.AppBottomSheetDialogTransparentTheme)
        // Re-created by the system, the guide has lost its room and type, so it closes.
        if (savedInstanceState != null) {
            dismiss()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DialogLiveLotteryGuideBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.ivClose.setOnClickListener { dismiss() }
        // Each known type runs initTab after setting its title; the title string is the only
        // per-type difference here.
        if (type == "draw") {
            binding.tvTitle.text = "抽奖引导"
            initTab()
        } else if (type == "bag") {
            binding.tvTitle.text = "福袋引导"
            initTab()
        } else if (type == "redPocket") {
            binding.tvTitle.text = "发红包引导"
            initTab()
        } else if (type == "sendImage") {
            binding.tvTitle.text = "发送图文引导"
            initTab()
        }

        binding.btnGo.setOnClickListener {
            // The type is reported first, then this sheet is dismissed. The next dialog goes on
            // the activity's fragment manager rather than the child one, because children of a
            // dismissed sheet would be removed with it.
            LiveUtil.iKnowLotteryTips(activity, type)
            dismiss()
            if (type == "draw") {
                LiveLotteryDrawSettingDialog.newInstance(liveID)
                    .show(activity.supportFragmentManager, "")
            } else if (type == "sendImage") {
                LiveSendImagePreviewDialog(liveID).show(activity.supportFragmentManager, "send_image")
            } else if (type == "redPocket") {
                LiveLotteryFansRedPocketDialog(liveID, channelID, isAnchor).show(activity.supportFragmentManager, "")
            } else if (type == "bag") {
                LiveLotteryBagSettingDialog.newInstance(liveID, channelID, isAnchor)
                    .show(activity.supportFragmentManager, "")
            }
        }

    }

    private fun initTab() {
        binding.llTab.visibility = View.VISIBLE
        // The adapter is attached only when an activity is present; without one, vp2 gets no
        // pages.
        activity?.let {
            guideAdapter = GuildAdapter(it)
            binding.vp2.adapter = guideAdapter
        }

        // draw and bag each give their two pages distinct labels. Every other type and position
        // falls back to one shared label.
        TabLayoutMediator(binding.tabLayout, binding.vp2) { tab, position ->
            val tabTitle = when (position) {
                0 -> {
                    if (type == "draw") {
                        "平台提供"
                    } else {
                        if (type == "bag") {
                            "乐点福袋"
                        } else {
                            "说明"
                        }
                    }
                }
                1 -> {
                    if (type == "draw") {
                        "自行提供"
                    } else {
                        if (type == "bag") {
                            "平台提供"
                        } else {
                            "说明"
                        }
                    }
                }
                else -> {
                    "说明"
                }
            }
            tab.text = tabTitle
        }.attach()
        // These two types have a single page, as getItemCount shows, so the tab strip is hidden
        // while llTab stays visible.
        if (type == "sendImage" || type == "redPocket") {
            binding.tabLayout.visibility = View.GONE
        }
    }

    override fun fullScreen(): Boolean {
        return true
    }

    /**
     * Pages are hosted by this dialog rather than by the given activity, so they follow the
     * sheet's lifecycle.
     */
    inner class GuildAdapter(fragmentActivity: FragmentActivity) :
        FragmentStateAdapter(this@LiveLotteryGuideDialog) {
        /**
         * Two pages for draw and bag, and one for every other type.
         */
        override fun getItemCount() =
            if (type == "draw" || type == "bag") 2 else 1

        /**
         * Each page is a ScrollableImageFragment that receives a drawable id under the key res.
         * draw and bag get one image per position, while sendImage and redPocket get a single
         * image. Any other type leaves the bundle empty.
         */
        override fun createFragment(position: Int): Fragment {
            val fragment = ScrollableImageFragment()
            val bundle = Bundle()
            if (type == "draw") {
                when (position) {
                    0 -> {
                        bundle.putInt("res", R.drawable.guide_draw_platform)
                    }
                    1 -> {
                        bundle.putInt("res", R.drawable.guide_draw_self)
                    }
                }
            } else if (type == "bag") {
                when (position) {
                    0 -> {
                        bundle.putInt("res", R.drawable.guide_bag_happy_point1)
                    }
                    1 -> {
                        bundle.putInt("res", R.drawable.guide_bag_platform)
                    }
                }
            } else if (type == "sendImage") {
                bundle.putInt("res", R.drawable.guide_send_image)
            } else if (type == "redPocket") {
                bundle.putInt("res", R.drawable.guide_red_pocket)
            }
            fragment.arguments = bundle
            return fragment
        }
    }
}
