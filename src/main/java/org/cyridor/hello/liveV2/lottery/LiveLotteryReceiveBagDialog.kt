/*
 * Shows a bottom sheet for one lucky bag, identified by the bonus ID it is built with. The bag is
 * grabbed either when a three-second countdown ends or at once when the bag image is tapped.
 * onViewCreated wires the close button and the tap, starts the bag animation and starts the first
 * countdown. grab then stops both, fetches the result on the IO dispatcher and switches the view
 * to a success panel, a failure panel or a toast. Each countdown goes through startCountDown with
 * ICountDown callbacks that write the remaining seconds into tvCountDown.
 */
package org.cyridor.hello.liveV2.lottery

import android.graphics.drawable.AnimationDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import com.cyridor.library.image.ImageLoaderUtils
import com.cyridor.library.yun.net.http.request.NetWrapper
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.cyridor.commonlibrary.aty.BaseBottomSheetDialogFragment
import org.cyridor.hello.R
import org.cyridor.hello.databinding.DialogLiveLotteryReceiveBagBinding
import org.cyridor.hello.util.ToastUtils
import org.cyridor.hello.util.VoiceManager
import org.cyridor.hello.util.bluetooth.BlueToothControl

/**
 * 抢福袋弹窗
 * 进来后倒计时3秒钟自动抢福袋（也可点击福袋抢），结果出来后再倒计时5秒关闭
 */
class LiveLotteryReceiveBagDialog(private val bonusID: Long) : BaseBottomSheetDialogFragment(),ILotteryFangkong {
    lateinit var binding: DialogLiveLotteryReceiveBagBinding
    private var anim:AnimationDrawable?=null
    /**
     * Fragments the system re-creates come back through this no-argument constructor, which sets
     * bonusID to 0, so onCreate dismisses them.
     */
    constructor() : this(0)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.AppBottomSheetDialogTransparentTheme)
        // Re-created by the system, the sheet has lost its bag, so it closes.
        if (savedInstanceState != null) {
            dismiss()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DialogLiveLotteryReceiveBagBinding.inflate(inflater, container, false)
        return binding.root

    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.ivClose.setOnClickListener {
            dismiss()
        }
        binding.gifBag.setOnClickListener {
            // 再次抢福袋，不倒计时了
            grab()
        }
        // The OK icon reflects the Bluetooth connection only as it stands when the view is
        // created. It is not updated afterwards.
        if (BlueToothControl.getInstance().isConnected) binding.ivOK.visibility = View.VISIBLE else binding.ivOK.visibility = View.GONE

        // The bag view and this fragment, as lifecycle owner, go to the fangkong delegate.
        registerFangkong(binding.gifBag,this)
        startCountDown(3, object : ICountDown{
            override fun onStart(remainSeconds: Long) {
                binding.tvCountDown.visibility=View.VISIBLE
                binding.tvCountDown.text=remainSeconds.toString()
            }

            override fun onCountDown(remainSeconds: Long) {
                binding.tvCountDown.text=remainSeconds.toString()
            }

            // This stops the animation and clears the countdown before grabbing. grab repeats both
            // steps, so a tap-triggered grab behaves the same way.
            override fun onFinish() {
                anim?.stop()
                removeCountDown()
                binding.tvCountDown.visibility=View.GONE
                grab()
            }

        })
        try {
            // The safe cast leaves anim null if the background is not an AnimationDrawable. The
            // later anim?.stop() calls then do nothing.
            anim = binding.gifBag.background as? AnimationDrawable
            anim?.start()
        }catch (ex:Exception){
            ex.printStackTrace()
        }
        binding.gifBag.visibility=View.VISIBLE
        // The sheet starts with only the bag showing. Both result panels stay hidden until grab
        // fills one.
        binding.clSuccess.visibility=View.GONE
        binding.grabFailed.llGrabFailed.visibility=View.GONE
    }

    /**
     * The coroutine runs in the fragment's lifecycleScope, and the UI updates after withContext
     * run back on the main thread. The first step removes any pending countdown, so tapping the
     * bag cancels the automatic grab instead of letting it fire a second request.
     */
    private fun grab() { lifecycleScope.launch {
        removeCountDown()
        anim?.stop()
        val resp = withContext(Dispatchers.IO){
            NetWrapper.grabBonus(bonusID.toInt())
        }
        // "0" means the request succeeded, and isLucky then picks the success or failure panel.
        // The code treats "JM220011" like an unlucky result. Any other code only shows the server
        // message as a toast and leaves the bag visible.
        if (resp.ERRORCODE == "0") {
            if (resp.RESULT?.isLucky == true) {
                // 幸运者
                VoiceManager.getInstance().playTip(109)
                binding.gifBag.visibility= View.GONE
                binding.clSuccess.visibility=View.VISIBLE
                // For a "ledian" item a local drawable is shown. Otherwise the lucky head picture
                // URL is loaded.
                if(resp.RESULT?.bonusItemType =="ledian") {
                    binding.imageView0.setImageResource(R.drawable.bag_win_ledian)
                }else{
                    ImageLoaderUtils.loadImageView(activity, resp.RESULT?.luckyHeadPic, binding.imageView0)
                }
                binding.tvName.text= resp.RESULT?.name
            } else {
                binding.grabFailed.llGrabFailed.visibility=View.VISIBLE
                VoiceManager.getInstance().playTip(110)
                binding.gifBag.visibility=View.GONE
                binding.grabFailed.tvFailedText.text = "很遗憾，本次您未抢到福袋"
            }
        } else if (resp.ERRORCODE == "JM220011") {
            binding.grabFailed.llGrabFailed.visibility=View.VISIBLE
            VoiceManager.getInstance().playTip(110)
            binding.gifBag.visibility=View.GONE
            binding.grabFailed.tvFailedText.text = "很遗憾，本次您未抢到福袋"
        } else {
            ToastUtils.showShortToast(activity, resp.MESSAGE)
        }
        // 再倒计时5秒钟显示0才退出吧
        startCountDown(5, object : ICountDown{
            override fun onStart(remainSeconds: Long) {
                binding.tvCountDown.visibility=View.VISIBLE
                binding.tvCountDown.text=remainSeconds.toString()
            }

            override fun onCountDown(remainSeconds: Long) {
                binding.tvCountDown.text=remainSeconds.toString()
            }

            // The closing countdown runs after every branch above, toast case included, so the
            // sheet always closes itself.
            override fun onFinish() {
                dismiss()
            }

        })
    }
    }

    /**
     * Registration is forwarded to this delegate.
     */
    private val fangkong = LotteryFangkongImpl()
    override fun registerFangkong(view: View, owner: LifecycleOwner) {
        fangkong.registerFangkong(view,owner)
    }
}
