/*
 * Shows a user's posts in a vertical RecyclerView whose items are bound by an anonymous
 * BaseRecyclerAdapter. Each item gets a media area sized to its file count, the description, the
 * author's avatar and nickname, and a formatted date. Tapping an item opens the post's detail page
 * in the in-app web view through ImMainActivity. The adapter is created and attached in
 * onViewCreated, after onCreateView has set the binding.
 */
package org.cyridor.hello.community.user

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import com.cyridor.library.image.ImageLoaderUtils
import org.cyridor.commonlibrary.aty.BaseSupportFragment
import org.cyridor.hello.R
import org.cyridor.hello.chat.myadapter.BaseRecyclerAdapter
import org.cyridor.hello.chat.myadapter.SmartViewHolder
import org.cyridor.hello.community.model.PostListResp
import org.cyridor.hello.databinding.FragmentCommonListBinding
import org.cyridor.hello.home.HomeUtil
import org.cyridor.hello.imchat.ImMainActivity
import org.cyridor.hello.view.customview.CircleImageView

class UserCommunityListFragment : BaseSupportFragment() {

    /**
     * Assigned in onCreateView, so reading it before that call throws.
     */
    lateinit var binding: FragmentCommonListBinding

    private var mAdapter: BaseRecyclerAdapter<PostListResp.Post>? = null


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentCommonListBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.rv.layoutManager = LinearLayoutManager(activity)
        mAdapter = object : BaseRecyclerAdapter<PostListResp.Post>(
            R.layout.item_user_community,
            true
        ) {
            override fun onBindViewHolder(
                holder: SmartViewHolder?,
                model: PostListResp.Post?,
                position: Int
            ) {
                val singleCover = holder?.findView<ImageView>(R.id.ivCover)
                val play = holder?.findView<ImageView>(R.id.ivPlay)
                val title = holder?.findView<TextView>(R.id.tvTitle)
                val linearLayout = holder?.findView<View>(R.id.llMedia)
                val cover1 = holder?.findView<ImageView>(R.id.ivImage0)
                val cover2 = holder?.findView<ImageView>(R.id.ivImage1)
                val more = holder?.findViewById<View>(R.id.tvMore)
                // Views are recycled between items, so the play icon and its listener are cleared
                // first. Otherwise a non-video item could show the icon left over from an earlier
                // video post.
                play?.visibility = View.GONE
                play?.setOnClickListener(null)
                // A null model, a null file list and an empty file list all take the else branch,
                // which hides the media row and allows the title up to 5 lines instead of 2.
                if (model?.file?.isNotEmpty() == true) {
                    linearLayout?.visibility = View.VISIBLE
                    title?.maxLines = 2
                    // Exactly one file shows one large cover. Any larger count shows the first two
                    // files as small covers.
                    if (model.file?.size == 1) {
                        singleCover?.visibility = View.VISIBLE
                        cover1?.visibility = View.GONE
                        cover2?.visibility = View.GONE
                        more?.visibility = View.GONE
                        // The same resize suffix is added to every cover URL, so each image is
                        // requested in a resized form.
                        ImageLoaderUtils.loadImageView(
                            activity,
                            model.file[0].picUrl + "?x-oss-process=image/resize,m_fill,h_260||h_300,w_600||w_600,ar_auto",
                            singleCover
                        )
                        val videoUrl = model.file[0].videoUrl
                        // The play icon appears only when the single file has a non-empty
                        // videoUrl, and tapping it only writes a debug log.
                        if (!videoUrl.isNullOrEmpty()) {
                            play?.visibility = View.VISIBLE
                            play?.setOnClickListener{
                                Log.d(">>>>","video")
                            }
                        }
                    } else {
                        // This branch reads file[0] and file[1], because the list here is
                        // non-empty and its size is not 1.
                        singleCover?.visibility = View.GONE
                        cover1?.visibility = View.VISIBLE
                        ImageLoaderUtils.loadImageView(
                            activity,
                            model.file[0].picUrl + "?x-oss-process=image/resize,m_fill,h_260||h_300,w_600||w_600,ar_auto",
                            cover1
                        )
                        cover2?.visibility = View.VISIBLE
                        ImageLoaderUtils.loadImageView(
                            activity,
                            model.file[1].picUrl + "?x-oss-process=image/resize,m_fill,h_260||h_300,w_600||w_600,ar_auto",
                            cover2
                        )
                        // tvMore is looked up through findViewById, so it may be null. For
                        // example, three files show the "more" label, while exactly two hide it.
                        if (more != null) {
                            more.visibility = if (model.file?.size!! > 2) View.VISIBLE else View.GONE
                        }
                    }
                } else {
                    linearLayout?.visibility = View.GONE
                    title?.maxLines = 5
                }

                // The description is set after maxLines, so it is clipped at 2 lines when media is
                // shown and at 5 when it is not.
                holder?.text(R.id.tvTitle, model?.description)
                val civAvatar = holder?.findView<CircleImageView>(R.id.civAvatar)
                ImageLoaderUtils.loadWithError(activity, model?.headPic, civAvatar)
                holder?.text(R.id.tvNickname, model?.nickName)
                holder?.text(R.id.tvDate, HomeUtil.convertDateTime(model?.createdTime))
                // The detail route carries the post's _id as the id query parameter.
                holder?.setItemClick {
                    ImMainActivity.startToWeb(
                        activity,
                        "/squareInfoDetails?id=${model?._id}"
                    )
                }
            }
        }
        binding.rv.adapter = mAdapter


    }
}
