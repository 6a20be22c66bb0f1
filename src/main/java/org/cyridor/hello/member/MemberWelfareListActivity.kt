/*
 * Shows welfare lists for several member levels, one swipeable page per level. The intent must
 * carry "titles" and "levels" as two string lists of equal length; otherwise the activity closes
 * at once. Index i of both lists belongs to page i: the title labels its tab and the level is
 * passed to that page's MemberWelfareFrag. Each page loads its level's items and draws an action
 * button for each item, whose look and click depend on used and useAction. A successful claim
 * marks the item used in place and redraws the list.
 */
package org.cyridor.hello.member

import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.cyridor.library.image.ImageLoaderUtils
import com.cyridor.library.yun.net.http.request.NetWrapper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.cyridor.commonlibrary.aty.BaseCompatActivity
import org.cyridor.hello.CommonListFragment
import org.cyridor.hello.R
import org.cyridor.hello.chat.myadapter.SmartViewHolder
import org.cyridor.hello.databinding.ActivityMemberWelfareListBinding
import org.cyridor.hello.home.HomeUtil
import org.cyridor.hello.member.model.WelfareListResp
import org.cyridor.hello.view.customview.CircleImageView

class MemberWelfareListActivity : BaseCompatActivity() {

    lateinit var binding: ActivityMemberWelfareListBinding

    /**
     * Parallel to levels. Tab labels are read from it by page position.
     */
    private var titles: ArrayList<String>? = null
    private var levels: ArrayList<String>? = null


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding= ActivityMemberWelfareListBinding.inflate(layoutInflater)
        val rootView= binding.root
        setContentView(rootView)

        titles = intent.getStringArrayListExtra("titles")
        levels = intent.getStringArrayListExtra("levels")

        if (titles == null) {
            finish()
            return
        }

        if (levels == null) {
            finish()
            return
        }

        // The mediator reads titles at every page position up to levels.size. With 3 levels and 2
        // titles, page 2 would index past the end, so unequal sizes close the activity.
        if (titles?.size != levels?.size) {
            finish()
            return
        }

        initTab()

        binding.ivBack.setOnClickListener {
            finish()
        }
    }

    private fun initTab() {

        binding.llTab.visibility = View.VISIBLE

        myAdapter = MyAdapter(this@MemberWelfareListActivity)
        binding.vp2.adapter = myAdapter

        titles?.forEach {
            binding.tabLayout.addTab(binding.tabLayout.newTab().setText(it + "福利"))
        }

        // attach() needs vp2's adapter, so it must run after the adapter is set above. It then
        // makes one tab per page and labels it from titles at the same position.
        TabLayoutMediator(
            binding.tabLayout,
            binding.vp2
        ) { tab: TabLayout.Tab, position: Int ->
            tab.text = titles?.get(position) + "福利"
        }.attach()
    }

    /**
     * Lists the welfare items for one member level. memberLv, or on a re-created page the level
     * kept in its arguments, is passed unchanged to the welfare list request.
     */
    class MemberWelfareFrag(val memberLv: String?) :
        CommonListFragment<WelfareListResp.Result>() {
        // A page re-created by the fragment manager reads its level back from its arguments.
        constructor() : this(null)

        /**
         * start is not used, so every call returns the whole list. A null RESULT yields an empty
         * list.
         */
        override fun req(start: Int): MutableList<WelfareListResp.Result> {

            // The constructor value wins. An instance re-created through the no-arg constructor
            // has a null memberLv and falls back to the level that createFragment stored in its
            // arguments.
            return NetWrapper.getWelfareList(memberLv ?: arguments?.getString("memberLv")).RESULT ?: ArrayList()
        }

        override fun renderItem(
            model: WelfareListResp.Result?,
            holder: SmartViewHolder?,
            position: Int
        ) {

            ImageLoaderUtils.loadImageView(
                activity,
                model?.icon,
                holder?.findView(R.id.civ) as CircleImageView?
            )
            holder?.text(R.id.tvName, model?.name)
            holder?.text(R.id.tvDesc, model?.describe)
            val rightBtn = holder?.findView(R.id.tvUsage) as TextView?

            if (model?.used == true) {
                // A used item gets the muted style, and its label depends on whether its action
                // was a claim.
                rightBtn?.setBackgroundResource(R.drawable.shape_6_radius_ffe7cc_solid_ebab7d_stroke)

                rightBtn?.setTextColor(Color.parseColor("#AC8E7B"))

                if (model.useAction == "claim") {

                    rightBtn?.text = "已领取"
                } else {

                    rightBtn?.text = "已使用"
                }
            } else {
                rightBtn?.setBackgroundResource(R.drawable.shape_6_radius_fbf5f0_solid_ac8e7b_stroke)
                rightBtn?.setTextColor(Color.parseColor("#5E2D11"))

                // An unused claim item is claimed by a tap through get.
                if (model?.useAction == "claim") {

                    rightBtn?.text = "点击领取"

                    rightBtn?.setOnClickListener {
                        get(model)
                    }
                } else {

                    // Any other action opens the item's redirect through
                    // HomeUtil.QuickAccessClick.
                    rightBtn?.text = "前往使用"

                    val area = model?.redirect
                    rightBtn?.setOnClickListener(
                        HomeUtil.QuickAccessClick(activity, area)
                    )
                }
            }
        }

        override fun itemLayout(): Int {

            return R.layout.item_welfare
        }

        /**
         * One job is shared by every item on this page. While any claim is in flight, taps on all
         * items of the page are ignored.
         */
        private var claimJob: Job? = null

        // Claims the welfare item and marks it as used when the server accepts it. A tap while a
        // claim is in flight sends nothing, so an item is claimed once.
        fun get(model: WelfareListResp.Result?) {
            if (claimJob?.isActive == true) return
            // Tied to the fragment's view lifecycle, so the claim is cancelled if the view is
            // destroyed first. get must be called while the view exists.
            claimJob = viewLifecycleOwner.lifecycleScope.launch {
                val resp = withContext(Dispatchers.IO) {
                    NetWrapper.claimVip(model?.id)
                }
                // Only ERRORCODE "0" marks the item used. Any other code leaves it claimable.
                if (resp.ERRORCODE == "0") {
                    model?.used = true
                    // Rebinds the rows so this item now shows its claimed label.
                    mAdapter?.notifyDataSetChanged()

                }
            }
        }
    }

    private var myAdapter: MyAdapter? = null

    /**
     * Has one page per level. Page i is built with levels[i].
     */
    inner class MyAdapter(fragmentActivity: FragmentActivity) : FragmentStateAdapter(fragmentActivity) {

        override fun createFragment(position: Int): Fragment {

            val frag = MemberWelfareFrag(levels?.get(position))
            // Storing the level in arguments lets a page re-created by the fragment manager
            // recover it.
            frag.arguments = Bundle().apply { putString("memberLv", frag.memberLv) }
            return frag
        }

        override fun getItemCount(): Int {

            // Reports 0 pages if levels is null.
            return levels?.size?:0
        }
    }


}
