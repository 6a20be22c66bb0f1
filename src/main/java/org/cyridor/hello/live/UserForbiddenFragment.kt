/*
 * Shows a bottom-sheet dialog that either mutes the sender of a chat message or shows the details
 * of an existing mute, chosen by type. In FORBIDDEN mode it fills the form from msgItem and lets
 * the user pick a level from 1 to 5. On commit it sends the request off the main thread with
 * liveInfo's live ID and closes on success. In FORBIDDEN_DETAIL mode it hides the inputs, fills
 * the form from forbiddenDetail and loads the muted user's profile through ChannelManager.
 * setLevel keeps currLevel, the highlighted level button and the explanatory text in step.
 */
package org.cyridor.hello.live

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.cyridor.library.image.ImageLoaderUtils
import com.cyridor.library.yun.channel.ChannelManager
import com.cyridor.library.yun.channel.bean.ChannelMsgItem
import com.cyridor.library.yun.net.http.request.NetWrapper
import kotlinx.coroutines.Dispatchers
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import org.cyridor.commonlibrary.aty.BaseBottomSheetDialogFragment
import org.cyridor.hello.R
import org.cyridor.hello.databinding.DialogUserForbiddenBinding
import org.cyridor.hello.live.model.ForbiddenUsers
import org.cyridor.hello.live.model.LiveListModel
import org.cyridor.hello.util.TimeUtils
import org.cyridor.hello.util.ToastUtils

/**
 * All data comes in through constructor parameters and none of it is written to a Bundle, so it
 * exists only in the instance that was built directly.
 */
class UserForbiddenFragment(val type: Int,
                            val msgItem: ChannelMsgItem?,
                            val liveInfo: LiveListModel.LiveInfo?,
                            val forbiddenDetail: ForbiddenUsers.ForbiddenDetail?) :
    BaseBottomSheetDialogFragment() {

    /**
     * Lets the framework re-create the fragment without arguments; the instance then falls back to
     * mute mode with no message, live or detail.
     */
    constructor() : this(FORBIDDEN, null, null, null)

    companion object{
        const val FORBIDDEN = 0 //禁言
        const val FORBIDDEN_DETAIL = 1 //禁言详情

        // Keys are the levels that setLevel accepts and that are sent to the server; levelContent
        // looks up the duration label here.
        val levelMap = mapOf(
            1 to "10分钟",
            2 to "30分钟",
            3 to "1小时",
            4 to "4小时",
            5 to "10年",
        )
    }
    lateinit var binding: DialogUserForbiddenBinding



    /**
     * setLevel reads this as the previously highlighted level before replacing it with the new
     * one.
     */
    var currLevel = 1


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The style has to be set here, before the dialog is built.
        setStyle(STYLE_NORMAL, R.style.AppBottomSheetDialogTransparentTheme)
        // Re-created by the system, the form has lost its message and live, so it closes.
        if (savedInstanceState != null) {
            dismiss()
        }
    }

    override fun onCreateView(inflater: LayoutInflater
                              , container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // binding is lateinit, so onViewCreated and setLevel may only run after this assignment.
        binding = DialogUserForbiddenBinding.inflate(inflater, container, false)
        return binding.root



    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.close.setOnClickListener {
            dismiss()
        }

        if (type == FORBIDDEN) {
            binding.title.text = "禁言"
            binding.timeLayout.visibility = View.GONE
            binding.anotherNumGroup.visibility = View.VISIBLE
            binding.reasonDetailTv.visibility = View.GONE
            binding.reasonDetailEt.visibility = View.VISIBLE
            binding.commit.visibility = View.VISIBLE

            binding.levelNum1.setOnClickListener {
                setLevel(1)
            }

            binding.levelNum2.setOnClickListener {
                setLevel(2)
            }

            binding.levelNum3.setOnClickListener {
                setLevel(3)
            }

            binding.levelNum4.setOnClickListener {
                setLevel(4)
            }

            binding.levelNum5.setOnClickListener {
                setLevel(5)
            }

            //头像
            ImageLoaderUtils.loadImageView(
                activity, msgItem?.ownerPic,
                binding.avatar
            )
            binding.nickanme.text = msgItem?.ownerName
            // rawMsg is preferred; msg is used only when rawMsg is null.
            val  content = msgItem?.rawMsg ?: msgItem?.msg
            content?.let {
                binding.contentVoice.visibility = View.GONE
                binding.contentText.visibility = View.VISIBLE
                binding.contentText.text = content
            }

            // This runs after the text block, so a message with both text and a voiceUrl ends up
            // showing the voice view.
            msgItem?.voiceUrl?.let {
                binding.contentVoice.visibility = View.VISIBLE
                binding.contentText.visibility = View.GONE
                // The duration is shown as a bare number, and 0 when it is missing.
                val duration = msgItem?.duration ?: 0
                binding.contentVoiceDuration.text = duration.toString()
                binding.contentVoice.setOnClickListener {
                }
            }

            binding.commit.setOnClickListener {
                // The coroutine is tied to the fragment's lifecycle. The reason is read on the
                // main thread before switching to IO.
                lifecycleScope.launch {
                    val reason = binding.reasonDetailEt.text.toString()
                    val result = withContext(Dispatchers.IO) {
                        NetWrapper.forbiddenUser(
                            liveInfo?.liveID,
                            msgItem?.ownerAccountID,
                            currLevel,
                            reason,
                            ForbiddenUsers.Content().apply {
                                msg = msgItem?.rawMsg
                                url = msgItem?.voiceUrl
                                duration = msgItem?.duration
                            }
                        )
                    }

                    // Code "0" dismisses the dialog and toasts a fixed success text. Any other
                    // code toasts the server's message and leaves the form open so the user can
                    // try again.
                    val msg = if ("0" == result.code) {
                        dismiss()
                        "禁言成功"
                    } else {
                        result.msg
                    }

                    ToastUtils.showShortToast(activity, msg)

                }



            }


            // Highlights level 1 at start, matching the default of currLevel.
            setLevel(1)

        } else {
            binding.title.text = "禁言详情"
            binding.timeLayout.visibility = View.VISIBLE
            binding.anotherNumGroup.visibility = View.GONE
            binding.reasonDetailTv.visibility = View.VISIBLE
            binding.reasonDetailEt.visibility = View.GONE
            binding.commit.visibility = View.GONE

            // As in mute mode, the voice block below wins when both msg and url are set.
            forbiddenDetail?.content?.msg?.let {
                binding.contentVoice.visibility = View.GONE
                binding.contentText.visibility = View.VISIBLE
                binding.contentText.text = it

            }
            forbiddenDetail?.content?.url?.let {
                binding.contentVoice.visibility = View.VISIBLE
                binding.contentText.visibility = View.GONE
                val duration = forbiddenDetail?.content?.duration ?: 0
                binding.contentVoiceDuration.text = duration.toString()
            }

            forbiddenDetail?.let {
              binding.timeContent.text = TimeUtils.formatTimestampToDateTime(it.createTime)
            }

            binding.levelDetail.text = levelContent(forbiddenDetail?.level)
            binding.reasonDetailTv.text = forbiddenDetail?.reason ?: ""
            // The calling thread waits while the user is looked up on IO, then the avatar and
            // nickname are filled in.
            runBlocking {
                val user = withContext(Dispatchers.IO) {
                    ChannelManager.getInstance().getUser(forbiddenDetail?.accountID)
                }
                ImageLoaderUtils.loadImageView(
                    activity, user?.headPic,
                    binding.avatar
                )
                binding?.nickanme?.text = user?.nickName

            }

            // A missing level falls back to 1.
            val level = forbiddenDetail?.level ?: 1
            currLevel = level
            setLevel(level)
        }

    }


    /**
     * The duration label is inserted twice. A null level, or one outside 1 to 5, finds no map
     * entry and prints as "null" in both places.
     */
    private fun levelContent(level: Int?): String {
        return "注释：本次禁言 ${levelMap[level]}，${levelMap[level]}内无法发送语音和文字。禁言时限过后自动解封，如操作错误，可手动取消禁言，只针对本陪伴间生效。"
    }

    /**
     * First returns the button for currLevel to black, then colours the button for level. For
     * example, with currLevel 2, setLevel(4) turns levelNum2 black, highlights levelNum4 and sets
     * currLevel to 4.
     */
    private fun setLevel(level: Int) {
        when (currLevel) {
            1-> {
                binding.levelNum1.setTextColor(Color.BLACK)
            }
            2 -> {
                binding.levelNum2.setTextColor(Color.BLACK)
            }
            3 -> {
                binding.levelNum3.setTextColor(Color.BLACK)
            }
            4 -> {
                binding.levelNum4.setTextColor(Color.BLACK)
            }

            5 -> {
                binding.levelNum5.setTextColor(Color.BLACK)
            }
        }


        when (level) {
            1-> {
                binding.levelNum1.setTextColor(Color.parseColor("#FFFF8000"))
            }
            2 -> {
                binding.levelNum2.setTextColor(Color.parseColor("#FFFF8000"))
            }
            3 -> {
                binding.levelNum3.setTextColor(Color.parseColor("#FFFF8000"))
            }
            4 -> {
                binding.levelNum4.setTextColor(Color.parseColor("#FFFF8000"))
            }

            5 -> {
                binding.levelNum5.setTextColor(Color.parseColor("#FFFF8000"))
            }
        }

        // In detail mode levelNum1 is reused as a label: level 3 shows "3级" in the highlight
        // colour.
        if (type == FORBIDDEN_DETAIL) {
            binding.levelNum1.text = "${level}级"
            binding.levelNum1.setTextColor(Color.parseColor("#FFFF8000"))
        }
        // Updates the explanation so it always matches the level just shown.
        binding.levelDetail.text = levelContent(level)
        currLevel = level

    }


    override fun fullScreen(): Boolean {
        return true
    }
}
