/*
 * Shows a two-column staggered grid of community posts for one category, taken from the "type" and
 * "name" arguments, and pages posts in through loadData 16 at a time. Pull-to-refresh, becoming
 * the visible menu page, and a PostRefreshViewModel value equal to this fragment's name all go
 * through refresh, which empties the adapter and reloads from offset 0. Load-more asks for the
 * next page at the adapter's current count. Each bound item can show a cover, a play icon and,
 * when ads are enabled, a square ad slot every advInterval positions, using settings read in
 * onViewCreated.
 */
package org.cyridor.hello.community

import android.graphics.Rect
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager

import com.frank.ffmpeg.util.ScreenUtil
import com.cyridor.library.image.ImageLoaderUtils
import com.cyridor.library.yun.PersistenceProfile
import com.cyridor.library.yun.net.http.request.NetWrapper

import java.lang.reflect.Method

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

import org.cyridor.commonlibrary.aty.BaseSupportFragment
import org.cyridor.hello.R
import org.cyridor.hello.chat.myadapter.BaseRecyclerAdapter
import org.cyridor.hello.chat.myadapter.SmartViewHolder
import org.cyridor.hello.community.model.PostListResp
import org.cyridor.hello.community.model.PostRefreshViewModel
import org.cyridor.hello.databinding.FragmentCommunityListBinding
import org.cyridor.hello.home.HomeUtil
import org.cyridor.hello.imchat.MainActivityWeb
import org.cyridor.hello.util.ToastUtils
import org.cyridor.hello.util.adv.AdvUtil
import org.cyridor.hello.view.customview.CircleImageView

class CommunityListFragment : BaseSupportFragment() {
    /**
     * Set in onCreateView and null before it, so every use goes through safe calls and does
     * nothing until the view exists.
     */
    var binding: FragmentCommunityListBinding? = null
    private var mAdapter: BaseRecyclerAdapter<PostListResp.Post>? = null

    var type: String? = null
    var name: String? = null

    /**
     * Overwritten in onViewCreated from the cached global settings: showAdv from the global ad
     * flag and advInterval from the waterfall rule, or 10 when that rule is absent.
     */
    private var showAdv = false
    private var advInterval = 9
    private var advUtil: AdvUtil? = null

    /**
     * Holds the latest load so the next loadData call can cancel it before registering its own
     * job.
     */
    private var loadJob: Job? = null

    /**
     * start is the offset of the first post to fetch; pages hold 16 posts. The request runs on IO
     * and the result is applied on the main thread; a new load cancels the one still running.
     */
    fun loadData(start: Int) = lifecycleScope.launch {

        // The request runs on the IO dispatcher, and await resumes on lifecycleScope's main
        // dispatcher, so the view updates below run on the UI thread.
        val postList = async(Dispatchers.IO) {
            NetWrapper.getPostList(type, start, 16)
        }
        val resp = postList.await()

        // Both the refresh and the load-more indicators are stopped on every response, whichever
        // one started the request.
        binding?.refreshLayout?.finishRefresh()
        binding?.refreshLayout?.finishLoadMore()

        // ERRORCODE "0" means success; an empty page switches the footer to its no-more-data state
        // instead of appending anything.
        if ("0" == resp.ERRORCODE) {
            if (resp.RESULT?.list?.isEmpty() == true) {
                binding?.refreshLayout?.finishLoadMoreWithNoMoreData()
                binding?.refreshLayout?.setEnableFooterFollowWhenNoMoreData(true)
            } else {
                Log.d(">>>>", "load data")
                mAdapter?.addItems(resp.RESULT?.list)
                // When called from load-more, start equals the adapter's previous count, so 32
                // existing posts and a 16-post page notify positions 32 to 47.
                mAdapter?.notifyItemRangeInserted(start, resp.RESULT?.list?.size ?: 0)
            }
        } else {
            // Any other code shows the server message as a short toast.
            ToastUtils.showShortToast(activity, resp?.MESSAGE)
        }
    }.also { loadJob?.cancel(); loadJob = it }

    private var postRefreshViewModel: PostRefreshViewModel? = null

    /**
     * True while this fragment is the visible menu page, so a view created afterwards still
     * refreshes at the end of onViewCreated.
     */
    var needRefresh = false
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentCommunityListBinding.inflate(inflater, container, false)
        return binding?.root
    }


    /**
     * Empties the adapter before fetching offset 0, so the first page's insert range starts at
     * position 0.
     */
    fun refresh() {
        mAdapter?.clear()
        binding?.refreshLayout?.setEnableAutoLoadMore(true)
        loadData(0)
    }

    private var mCheckForGapMethod: Method? = null
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // "type" is passed to the post list request; "name" is compared with the values
        // PostRefreshViewModel emits.
        type = arguments?.getString("type")

        name = arguments?.getString("name")

        val cacheResp = PersistenceProfile.getInstance().globalSettingResp

        showAdv = cacheResp?.RESULT?.adv?.global ?: false
        advInterval = cacheResp?.RESULT?.adv?.rule?.waterfall ?: 10

        advUtil = AdvUtil()

        binding?.rv?.layoutManager = StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL)
        mAdapter = object :
            BaseRecyclerAdapter<PostListResp.Post>(R.layout.item_home_community, true) {

            override fun onBindViewHolder(holder: SmartViewHolder?, model: PostListResp.Post?, position: Int) {
                val ivCover = (holder?.findView(R.id.ivCover) as ImageView?)
                val ivPlay = (holder?.findView(R.id.ivPlay) as ImageView?)
                val tvTitle = (holder?.findView(R.id.tvTitle) as TextView?)

                // Holders are recycled, so the cover, the play icon, its click listener and the
                // title line limit are reset on each bind. They are set again only when the post's
                // first file has a picture URL.
                ivCover?.visibility = View.GONE
                ivPlay?.visibility = View.GONE
                ivPlay?.setOnClickListener(null)
                tvTitle?.maxLines = 5
                model?.file?.firstOrNull()?.let {
                    it.picUrl?.let { _ ->
                        ivCover?.visibility = View.VISIBLE

                        Log.d(">>>>", "url:" + it.picUrl + "?x-oss-process=image/resize,m_fill,h_260||h_300,w_600||w_600")

                        ImageLoaderUtils.loadImageView(
                            activity,
                            it.picUrl + "?x-oss-process=image/resize,m_fill,h_260||h_300,w_600||w_600,ar_auto",
                            ivCover
                        )
                        // With a cover shown, the title is limited to 2 lines; without one it
                        // keeps 5.
                        tvTitle?.maxLines = 2
                        // The play icon appears only when the first file has a video URL that is
                        // neither null nor empty.
                        if (it.videoUrl != null) {
                            if (it.videoUrl != "") {
                                ivPlay?.visibility = View.VISIBLE
                                ivPlay?.setOnClickListener {
                                    Log.d(">>>>", "video")
                                }
                            }
                        }
                    }

                }

                holder?.text(R.id.tvTitle, model?.description.toString())

                val civAvatar = holder?.findView(R.id.civAvatar) as CircleImageView?

                ImageLoaderUtils.loadWithError(activity, model?.headPic, civAvatar)

                holder?.text(R.id.tvNickname, model?.nickName)
                holder?.text(R.id.tvDate, HomeUtil.convertDateTime(model?.createdTime))

                holder?.text(R.id.tvLike, model?.praiseNum.toString())
                holder?.text(R.id.tvView, model?.hotNum.toString())


                holder?.setItemClick {
                    Log.d(">>>>", "go community")
                    // Opens the post detail page in MainActivityWeb, with the post id in the query
                    // string.
                    MainActivityWeb.start(activity, "/squareInfoDetails?id=" + model?._id)
                }

                val flAdv = holder?.findView(R.id.flAdv) as FrameLayout?

                if (showAdv && advInterval > 0 && (position + 1) % advInterval == 0) {
                    flAdv?.visibility = View.VISIBLE

                    flAdv?.let { frameLayout ->
                        frameLayout.post {
                            Log.d(">>>>", "width: ${frameLayout.width} $showAdv $advInterval")
                            val layoutParams = frameLayout.layoutParams
                            layoutParams.height = frameLayout.width
                            frameLayout.layoutParams = layoutParams

                            advUtil?.addAdvToFrameLayout(activity, frameLayout)
                        }
                    }
                } else {
                    // Hidden otherwise, so a recycled holder does not keep a previous ad slot
                    // visible.
                    flAdv?.visibility = View.GONE
                }
            }
        }

        binding?.rv?.adapter = mAdapter

        binding?.rv?.itemAnimator = null

        binding?.refreshLayout?.setEnableRefresh(true)
        binding?.refreshLayout?.setOnRefreshListener {
            refresh()
        }

        // checkForGaps is a non-public StaggeredGridLayoutManager method, reached by reflection
        // and made accessible; getDeclaredMethod throws NoSuchMethodException when the method is
        // absent.
        mCheckForGapMethod = StaggeredGridLayoutManager::class.java.getDeclaredMethod("checkForGaps")

        if (mCheckForGapMethod != null) {
            mCheckForGapMethod!!.isAccessible = true
        }

        binding?.rv?.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // Invokes checkForGaps on the grid's layout manager on every scroll event.
                val result = mCheckForGapMethod?.invoke(binding?.rv?.layoutManager) as Boolean
            }
        })

        binding?.rv?.addItemDecoration(object : RecyclerView.ItemDecoration() {
            // Every item gets 7dp on the left and right and 5dp on the top and bottom, so
            // neighbouring columns end up 14dp apart and rows 10dp apart.
            override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {

                val layoutParams = view.layoutParams as StaggeredGridLayoutManager.LayoutParams

                val widthPx = ScreenUtil.dp2px(activity, 7)
                val heightPx = ScreenUtil.dp2px(activity, 5)

                val leftOrRightWidth = widthPx
                val topOrBottomWidth = heightPx
                outRect.left = leftOrRightWidth
                outRect.right = leftOrRightWidth
                outRect.top = topOrBottomWidth
                outRect.bottom = topOrBottomWidth


            }
        })

        binding?.refreshLayout?.setOnLoadMoreListener {
            // The next page starts at the number of posts already loaded, or at 0 when there is no
            // adapter.
            loadData(mAdapter?.count ?: 0)
        }

        // Scoped to the activity, so every list fragment in that activity observes the same
        // PostRefreshViewModel.
        postRefreshViewModel = ViewModelProvider(activity).get(PostRefreshViewModel::class.java)


        // Tied to the view lifecycle; only the fragment whose name equals the emitted value
        // reloads.
        postRefreshViewModel?.data?.observe(viewLifecycleOwner) {
            Log.d(">>>>", "observe: $it $name")
            if (it == name) {
                refresh()
            }
        }

        // Handles a setMenuVisibility(true) call that arrived before the view existed.
        if (needRefresh) {
            refresh()
        }

    }

    /**
     * When this page is shown and its view exists, it reloads at once; otherwise needRefresh
     * defers the reload to onViewCreated.
     */
    override fun setMenuVisibility(menuVisible: Boolean) {
        super.setMenuVisibility(menuVisible)
        if (menuVisible) {
            needRefresh = true
            Log.d(">>>>", "null: ${binding?.rv == null}")
            if (binding?.rv != null) {
                refresh()
            }
        } else {
            needRefresh = false
        }
    }


}
