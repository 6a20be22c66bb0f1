/*
 * Shows a received red packet in a bottom sheet and lets the user grab it by tapping, by pressing
 * the OK key on a connected Bluetooth device, or automatically after a 3-second countdown. Each
 * path ends in grab(). It sends the grab request off the main thread. It then swaps the packet
 * layout for a success or miss layout, or shows a toast with the server message. A 5-second
 * countdown then closes the sheet. The key listener is added when the view is created and removed
 * in onDestroy.
 */
package org.cyridor.hello.liveV2.lottery

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.cyridor.library.image.ImageLoaderUtils
import com.cyridor.library.yun.net.http.request.NetWrapper
import com.cyridor.library.yun.net.socket.data.chat.RedPocketBagInfo
import java.util.function.Consumer
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.cyridor.commonlibrary.aty.BaseBottomSheetDialogFragment
import org.cyridor.commonlibrary.pool.AppExecutors
import org.cyridor.hello.R
import org.cyridor.hello.databinding.DialogLiveLotteryReceiveRedPacketBinding
import org.cyridor.hello.util.ToastUtils
import org.cyridor.hello.util.VoiceManager
import org.cyridor.hello.util.bluetooth.BlueToothControl
import org.cyridor.hello.util.bluetooth.JMDeviceFunc

class LiveLotteryReceiveRedPocketDialog(val redPocketBagInfo: RedPocketBagInfo?) : BaseBottomSheetDialogFragment() {


    /**
     * Assigned in onCreateView. It is read by the click handlers, the key listener and the grab
     * coroutine, so none of them may run before the view exists.
     */
    lateinit var binding: DialogLiveLotteryReceiveRedPacketBinding

    /**
     * Holds the running grab request so that a second trigger, such as the auto countdown
     * finishing just after a tap, does not send another request.
     */
    private var grabJob: Job? = null

    /**
     * Lets the system re-create the fragment without arguments. The packet is then null, and
     * onCreate dismisses the sheet.
     */
    constructor() : this(null)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.AppBottomSheetDialogTransparentTheme)
        // Re-created by the system, the sheet has lost its red packet, so it closes.
        if (savedInstanceState != null) {
            dismiss()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DialogLiveLotteryReceiveRedPacketBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.ivClose.setOnClickListener {
            dismiss()
        }

        binding.ivRedPacket.setOnClickListener {
            // Once the success layout is visible, further taps or OK presses do nothing.
            if(binding.flRpSuccess.visibility == View.VISIBLE){
                return@setOnClickListener
            }
            grab()
        }

        // The OK icon appears only while a device is connected, because only then can the OK key
        // trigger a grab.
        if(BlueToothControl.getInstance().isConnected()){
            binding.ivOK.visibility = View.VISIBLE
        }else{
            binding.ivOK.visibility = View.GONE

        }

        BlueToothControl.getInstance().addKeyListener(peripheralListener)


        // This auto-grab countdown is stopped inside grab(). A manual grab therefore cancels it
        // before it fires.
        startCountDown(3, object : ICountDown {
            override fun onStart(remainSeconds: Long) {
                binding.tvCountDown.visibility = View.VISIBLE
                binding.tvCountDown.text = "$remainSeconds"
            }

            override fun onCountDown(remainSeconds: Long) {
                binding.tvCountDown.text = "${remainSeconds}"
            }

            override fun onFinish() {
                removeCountDown()
                binding.tvCountDown.visibility = View.GONE
                grab()
            }
        })

        binding.tvTitle.text = redPocketBagInfo?.title.toString()
        binding.llRedPacket.visibility = View.VISIBLE
        ImageLoaderUtils.loadImageView(
            activity,
            redPocketBagInfo?.createdManUrl,
            binding.civAvatar
        )
        binding.tvNickname.text = redPocketBagInfo?.createdManNickname
        // Only the type string "luck" selects the lucky artwork and label. Any other value, or a
        // null packet, uses the plain ones.
        if (redPocketBagInfo?.redPocketType == "luck") {
            binding.ivRedPacket.setImageResource(R.drawable.grab_lucky_red_packet)
            binding.tvReceiveRedPacket.setText("收到拼手气红包来自")
        } else {
            binding.ivRedPacket.setImageResource(R.drawable.grab_red_packet)
            binding.tvReceiveRedPacket.setText("收到红包来自")
        }

        // Both result layouts stay hidden until a grab response arrives.
        binding.flRpSuccess.visibility = View.GONE
        binding.grabFailed.llGrabFailed.visibility = View.GONE
    }

    // The OK key of a connected device acts as a tap on the red packet
    private val peripheralListener = Consumer<String> {
        if (JMDeviceFunc.isOKKeyCode(it)) {
            // Posting to the main thread keeps the click, and all the view changes it causes, on
            // the UI thread.
            AppExecutors.getInstance().mainThread().post {
                binding.ivRedPacket.performClick()
            }
        }
    }


    /**
     * The grab request runs in a coroutine in the dialog's lifecycle scope, so the views below are
     * only touched once the response is in.
     */
    private fun grab() {
        // Returns early while a request is in flight. A finished job does not block a new grab.
        if (grabJob?.isActive == true) return
        grabJob = lifecycleScope.launch {
        removeCountDown()

        val resp = withContext(Dispatchers.IO) {
            // A packet with no bonusID sends 0 as the id.
            NetWrapper.grabBonus(redPocketBagInfo?.bonusID?.toInt() ?: 0)
        }
        // If the fragment has been detached while the request ran, the response is dropped without
        // touching the views.
        if (activity == null) return@launch
        if (resp.ERRORCODE == "0") {
            // On code "0", isLucky decides between the success layout with the amount and the miss
            // layout.
            if (resp.RESULT?.isLucky == true) {
                VoiceManager.getInstance().playTip(109)
                binding.llRedPacket.visibility = View.GONE
                binding.flRpSuccess.visibility = View.VISIBLE
                binding.tvHappyPoint.text = resp.RESULT?.amount.toString()

            } else {
                VoiceManager.getInstance().playTip(110)
                binding.llRedPacket.visibility = View.GONE
                binding.grabFailed.llGrabFailed.visibility = View.VISIBLE
                binding.grabFailed.tvFailedText.text = "很遗憾，本次您未抢到红包"
            }
            binding.ivOK.visibility = View.GONE
            // Shows the countdown view again so that it can display the closing countdown started
            // below.
            binding.tvCountDown.visibility = View.VISIBLE
        } else if (resp.ERRORCODE == "JM220011") {
            VoiceManager.getInstance().playTip(110)
            binding.llRedPacket.visibility = View.GONE
            binding.grabFailed.llGrabFailed.visibility = View.VISIBLE
            binding.grabFailed.tvFailedText.text = "很遗憾，本次您未抢到红包"
            binding.ivOK.visibility = View.GONE
            binding.tvCountDown.visibility = View.VISIBLE
        } else {
            ToastUtils.showShortToast(activity, resp.MESSAGE)
        }

        // Runs after every response, including the toast case, so the sheet closes 5 seconds later
        // whatever the outcome.
        startCountDown(5, object : ICountDown {
            override fun onStart(remainSeconds: Long) {
                binding.tvCountDown.visibility = View.VISIBLE
                binding.tvCountDown.text = "$remainSeconds"
            }

            override fun onCountDown(remainSeconds: Long) {
                binding.tvCountDown.text = "${remainSeconds}"
            }

            override fun onFinish() {
                dismiss()
            }
        })
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Unregisters from the BlueToothControl instance so that the key listener and its binding
        // are not kept or called after the dialog is gone.
        BlueToothControl.getInstance().removeKeyListener(peripheralListener)
    }
}
