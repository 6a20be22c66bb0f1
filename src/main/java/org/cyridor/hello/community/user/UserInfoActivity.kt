/*
 * Shows a user profile screen with back and edit buttons, a two-tab pager of post lists, and two
 * info panels that swap places when tapped. onCreate inflates the view binding, wires the click
 * listeners, sets the pager adapter, then builds the tabs. The tabs and the adapter both assume
 * exactly two pages, and position 0 and position 1 must match in both.
 */
package org.cyridor.hello.community.user

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.google.android.material.tabs.TabLayoutMediator
import org.cyridor.commonlibrary.aty.BaseCompatActivity
import org.cyridor.hello.community.CommunityListFragment
import org.cyridor.hello.databinding.ActivityUserInfoBinding

class UserInfoActivity : BaseCompatActivity() {

    private lateinit var binding: ActivityUserInfoBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityUserInfoBinding.inflate(layoutInflater)
        setContentView(binding.root)

        binding.ivBack.setOnClickListener {
            finish()
        }

        binding.ivEdit.setOnClickListener {
            startActivity(Intent(this,UserEditActivity::class.java))
        }

        // The adapter must be in place before initTab, because attaching TabLayoutMediator to a
        // ViewPager2 that has no adapter throws.
        binding.viewpager.adapter = PagerAdapter(this)

        //设置tab
        initTab()

        // Tapping tvInfo0 hides llInfo0 and shows llInfo1, and tapping ivInfo1 reverses this, so
        // only one of the two panels is visible after either tap.
        binding.tvInfo0.setOnClickListener {
            binding.llInfo0.visibility = View.GONE
            binding.llInfo1.visibility = View.VISIBLE
        }

        binding.ivInfo1.setOnClickListener{
            binding.llInfo0.visibility = View.VISIBLE
            binding.llInfo1.visibility = View.GONE
        }
    }


    private fun initTab(){
        TabLayoutMediator(binding.tabLayout, binding.viewpager) { tab, position ->
            run {
                // Only positions 0 and 1 get a title; any other position would keep an empty tab,
                // but getItemCount limits the pager to these two.
                when (position) {
                    0 -> {
                        tab.text = "帖子"
                    }
                    1 -> {
                        tab.text = "收藏"
                    }
                }
            }
        }.attach()
    }


    inner class PagerAdapter(fragmentActivity: FragmentActivity) :
        FragmentStateAdapter(fragmentActivity) {

        override fun getItemCount(): Int {
            return 2
        }

        override fun createFragment(position: Int): Fragment {
            val fragment = CommunityListFragment()
            val bundle = Bundle()

            // Both positions pass the same "name" value, so the two tabs get CommunityListFragment
            // instances with identical arguments.
            when (position) {
                0 -> {
                    bundle.putString("name", "all")
                }
                1 -> {
                    bundle.putString("name", "all")
                }
            }

            fragment.arguments = bundle
            return fragment
        }
    }


}
