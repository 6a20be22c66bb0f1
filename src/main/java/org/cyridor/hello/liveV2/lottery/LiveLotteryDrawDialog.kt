/*
 * Runs the live-room lottery draw sheet: entrants spin in a LoopView, then the winner is shown
 * with a tip sound and a countdown that closes the sheet. onViewCreated loads the entrants and
 * sets openTime. onResume starts autoScrollRunnable and the optional background music, and the
 * fast runnable hands over to slowdownRunnable at the reveal. Both runnables share deltaY and
 * openTime and run on handler, which onPause empties while also stopping the audio.
 */
package org.cyridor.hello.liveV2.lottery

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.cyridor.library.StringUtils
import com.cyridor.library.image.ImageLoaderUtils
import com.cyridor.library.voice.Player
import com.cyridor.library.yun.PersistenceProfile
import com.cyridor.library.yun.channel.OnlineUser
import com.cyridor.library.yun.net.socket.data.chat.LotteryV2

import org.cyridor.commonlibrary.aty.BaseBottomSheetDialogFragment
import org.cyridor.hello.R
import org.cyridor.hello.chat.sweepstake.LoopView
import org.cyridor.hello.databinding.DialogLiveLotteryDrawBinding
import org.cyridor.hello.util.VoiceManager

class LiveLotteryDrawDialog(val lottery: LotteryV2) : BaseBottomSheetDialogFragment() {

    lateinit var binding: DialogLiveLotteryDrawBinding

    /**
     * Scroll added to loopView.totalScrollY on each tick; both runnables share it, the fast phase
     * resets it to 40 and the slowdown counts it down to 0.
     */
    private var deltaY = 40
    /**
     * Remaining spin time in ms. It stays -1 until onViewCreated sets 3000, and onResume only
     * starts the spin while it is positive.
     */
    private var openTime = -1

    /**
     * No-argument form used when the system re-creates the fragment; it carries an empty
     * LotteryV2.
     */
    constructor() : this(LotteryV2())

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.AppBottomSheetDialogTransparentTheme)
        // Re-created by the system, the draw has lost its lottery, so it closes.
        if (savedInstanceState != null) {
            dismiss()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DialogLiveLotteryDrawBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.aboveDes.text = lottery.title
        binding.sweepstakeClose.setOnClickListener { dismiss() }
        val users = ArrayList<OnlineUser>()
        for ((index,user) in lottery.userList.withIndex()) {
            Log.d(">>>>",index.toString()+" , "+user.nickName+" "+user.headPic)
            users.add(user)
        }
        Log.d(">>>>","size:" + lottery.userList.size)
        binding.loopView.setItems(users)
        binding.loopView.setInitPosition(0)

        openTime = 3000
    }

    /**
     * Fast phase, one 40-step scroll every 50 ms. With openTime at 3000, 2950 … 1050 it re-posts
     * itself (40 ticks); at 1000 it takes the reveal branch instead.
     */
    private val autoScrollRunnable = object : Runnable {
        private val GAP = 50
        override fun run() {
            deltaY = 40
            binding.loopView.totalScrollY = binding.loopView.totalScrollY + deltaY
            binding.loopView.invalidate()
            if (openTime > 1000)
                handler.postDelayed(this, GAP.toLong())
            else if (openTime > 0) {
                handler.postDelayed(slowdownRunnable, GAP.toLong())
                binding.loopView.visibility = View.INVISIBLE
                binding.luckGay.visibility = View.VISIBLE
                binding.luckGayName.text = lottery.winnerName
                binding.belowDes.text = "恭喜 ${lottery.winnerName} 抽中 ${lottery.title}"
                ImageLoaderUtils.loadWithError(
                    activity,
                    lottery.winnerUrl,
                    binding.luckGayIcon
                )
                VoiceManager.getInstance().stopPlay()
                // The current account is the winner when its ID equals winnerID; the winner and
                // the onlookers hear different tips.
                if (PersistenceProfile.getInstance().getAccountID(activity) == lottery.winnerID) {
                    VoiceManager.getInstance().playTip(109)
                } else {
                    VoiceManager.getInstance().playTip(110)
                }
                // Five-step countdown; its onFinish callback closes the dialog.
                startCountDown(5, object : ICountDown {
                    override fun onStart(remain: Long) {
                        binding.tvCountDown.visibility = View.VISIBLE
                        binding.tvCountDown.text = remain.toString()
                    }

                    override fun onCountDown(remain: Long) {
                        binding.tvCountDown.text = remain.toString()
                    }

                    override fun onFinish() {
                        dismiss()
                    }
                })
            }
            // This also runs on the reveal tick, leaving openTime at 950.
            openTime -= GAP
        }
    }


    /**
     * deltaY falls by 1 on each 50 ms tick, so from 40 the wheel moves 39, 38 … 1 (39 ticks). At 0
     * the LoopView is left to settle with smoothScroll.
     */
    private val slowdownRunnable = object : Runnable {
        override fun run() {
            deltaY--
            if (deltaY > 0) {
                binding.loopView.totalScrollY = binding.loopView.totalScrollY + deltaY
                binding.loopView.invalidate()
                handler.postDelayed(this, 50L)
            } else {
                binding.loopView.smoothScroll(LoopView.ACTION.DAGGLE)
            }
        }
    }


    override fun onResume() {
        super.onResume()
        // openTime keeps its value across onPause, so a resume in the middle of a spin carries on.
        // After the reveal it is still positive, so the first tick goes straight back to the
        // reveal branch.
        if (openTime > 0) {
            handler.post(autoScrollRunnable)
            if (!StringUtils.isEmpty(lottery.bgm)) {
                VoiceManager.getInstance().playVoice(lottery.bgm, object : Player.OnPlayingListener {
                    override fun onError() {}

                    override fun onSystemError(errorMsg: String) {}

                    override fun onStart() {}

                    override fun onComplete() {

                    }

                    override fun onPrepare() {

                    }
                })
            }
        }
    }

    override fun onPause() {
        super.onPause()
        VoiceManager.getInstance().stopPlay()
        // Passing null drops every queued callback, so neither runnable keeps ticking while the
        // sheet is paused.
        handler.removeCallbacksAndMessages(null)
    }

}
