/*
 * Shows a bottom-sheet prize wheel for one live room: it fetches the prize list and images, builds
 * the wheel, then asks the server for the draw result and spins to it. onViewCreated wires the
 * listeners and calls load. load fills the colors, texts and bitmaps off the main thread,
 * configures the wheel and then calls grab. grab stores grabResp and position, which the rotate
 * listener reads later, so grab must follow load's setting of prizes. When the spin ends, or the
 * draw fails, autoDismiss counts down and closes the sheet.
 */
package org.cyridor.hello.liveV2.lottery

import android.animation.ValueAnimator
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.Toast
import com.bumptech.glide.Glide
import com.cyridor.library.yun.net.http.request.NetWrapper
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.cyridor.commonlibrary.aty.BaseBottomSheetDialogFragment
import org.cyridor.hello.R
import org.cyridor.hello.databinding.DialogLiveLotteryTurnplateBinding
import org.cyridor.hello.liveV2.model.LotteryDetail
import org.cyridor.hello.liveV2.model.TurnplateDetail
import org.cyridor.hello.util.ToastUtils
import org.cyridor.hello.util.VoiceManager
import org.cyridor.hello.view.lottery.RotateListener
import org.cyridor.hello.view.lottery.WheelSurfView

/**
 * liveID picks the room for both the list request and the draw request.
 */
class LiveLotteryTurnplateDialog(val liveID:String) : BaseBottomSheetDialogFragment() {

    lateinit var binding: DialogLiveLotteryTurnplateBinding
    var prizes: List<LotteryDetail>? = null
    /**
     * Sectors take these colors by index modulo seven, so the eighth prize (index 7) gets the
     * first color again.
     */
    private val defaultColors = arrayOf(
        Color.parseColor("#fef9f7"),
        Color.parseColor("#fbc6a9"),
        Color.parseColor("#ffdecc"),
        Color.parseColor("#fbc6a9"),
        Color.parseColor("#ffdecc"),
        Color.parseColor("#fbc6a9"),
        Color.parseColor("#ffdecc")
    )
    var grabResp: TurnplateDetail?=null
    /**
     * Stays -1 until grab maps the drawn prize to a sector; rotateBefore falls back to sector 1
     * while it is negative.
     */
    var position =-1
    var id:Long? =null


    /**
     * Fragments need a no-argument constructor so the system can re-create them; this path gives
     * an empty liveID.
     */
    constructor() : this("")

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL,R.style.AppBottomSheetDialogTransparentTheme)
        // Re-created by the system, the wheel has lost its room, so it closes.
        if (savedInstanceState != null) {
            dismiss()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DialogLiveLotteryTurnplateBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.tvClose.setOnClickListener {
            dismiss()
        }
        binding.wheel.rotateListener = object :RotateListener{
            override fun rotateBefore(goImg: ImageView?) {
                // Spins to the sector grab chose, or to sector 1 if no result has arrived yet.
                binding.wheel.startRotate(if(position<0) 1 else position)
            }

            override fun rotating(valueAnimator: ValueAnimator?) {

            }

            override fun rotateEnd(position: Int, des: String) {
                // The spin can end after the fragment has detached; the toasts below need the
                // activity as their context.
                if(activity==null) return
                // isLucky picks the sound tip and the message; des is the label of the sector the
                // wheel stopped on.
                if(grabResp?.RESULT?.isLucky==true){
                    VoiceManager.getInstance().playTip(109)
                    Toast.makeText(activity, "恭喜您赢得了 $des", Toast.LENGTH_SHORT).show()
                }else {
                    VoiceManager.getInstance().playTip(110)
                    Toast.makeText(activity, "很遗憾，您未能中奖", Toast.LENGTH_SHORT).show()
                }
                autoDismiss()
            }

        }
        load()

    }

    /**
     * Stops any tip sound still playing once the dialog is gone.
     */
    override fun onDestroy() {
        super.onDestroy()
        VoiceManager.getInstance().stopPlay()
        Log.d(">>>>","on destroy")
    }

    /**
     * Loads the prize list and every prize image off the main thread, then configures the wheel
     * from those results.
     */
    private fun load() { lifecycleScope.launch {
        var errorMsg: String? = null
        val colors = arrayListOf<Int>()
        val texts = arrayListOf<String>()
        var bitmaps: List<Bitmap> = arrayListOf()
        // The request and Glide's blocking get() both wait on I/O, so they run on the IO
        // dispatcher.
        withContext(Dispatchers.IO) {
            val resp = NetWrapper.turnplateList(liveID)
            // On an error code the message is kept and the lists stay empty; the main-thread code
            // checks errorMsg first.
            if (resp.ERRORCODE != "0") {
                errorMsg = resp.MESSAGE
                return@withContext
            }
            Log.d(">>>>", "list:" + (resp.RESULT?.list?.size))

            prizes = resp.RESULT?.list

            prizes?.let {
                val prizeBitmaps = ArrayList<Bitmap>(it.size)
                it.forEachIndexed { index, detail ->
                    colors.add(index, defaultColors[index % 7])
                    texts.add(index, detail.title ?: "没有名字")
                    // submit().get() blocks until the image loads. If it throws, the default icon
                    // is decoded instead, so every prize still gets exactly one bitmap.
                    val bitmap = try {
                        Glide.with(activity).asBitmap()
                            .load(detail.prizePicUrl).error(R.drawable.default_icon)
                            .submit()
                            .get()
                    } catch (e: Exception) {
                       BitmapFactory.decodeResource(
                           resources,
                           R.drawable.default_icon
                       )
                    }
                    prizeBitmaps.add(index, bitmap)
                }
                bitmaps = WheelSurfView.rotateBitmaps(prizeBitmaps)
            }
        }
        if (errorMsg != null) {
            ToastUtils.showShortToast(activity, errorMsg!!)
            dismiss()
            return@launch
        }
        // Colors is empty here only when the list was null or had no entries.
        if (colors.isEmpty()) {
            ToastUtils.showShortToast(activity, "没有礼物，转个毛线")
            dismiss()
            return@launch
        }
        Log.d(">>>>", "size: ${colors.size} ${texts.size} ${bitmaps.size}")
        val colorArray = colors.toTypedArray()
        val textArray = texts.toTypedArray()
        val config = WheelSurfView.Builder().setmColors(colorArray)
            .setmDeses(textArray)
            .setmIcons(bitmaps)
            .setmType(1)
            .setmTypeNum(colorArray.size)
            .setmHuanImgRes(R.drawable.bg_turnplate)
            .setmVarTime(225)
            .setmTextColor(R.color.black)
            .disableStart(true)
            .build()
        binding.wheel.setConfig(config)
        // Runs only after the wheel has its sectors, because grab's position math reads prizes.
        grab()
    }
    }


    fun grab() { lifecycleScope.launch {

        withContext(Dispatchers.IO) {
            grabResp = NetWrapper.turnplateGrab(liveID)
        }

        if (grabResp?.ERRORCODE == "0") {
            // A missing bonusItemID becomes -1, which matches no prize.
            id = grabResp?.RESULT?.bonusItemID?: -1
            // When prizes is null this gives 0, and the formula below then yields 0-1+2 = 1.
            position = prizes?.indexOfFirst { it.bonusItemID == id } ?: 0
            Log.d(">>>>","position1: $position")
            // turn the prize index into the wheel's sector number; 1 when the prize isn't in the list
            if(position>=0) position = (prizes?.size?:0)-(position+1)+2
            else position =1
            Log.d(">>>>","bonusItemID: $id position: $position ")
            prizes?.forEachIndexed { index, lotteryDetail ->
                Log.d(">>>>","$index ${lotteryDetail.bonusItemID} ${lotteryDetail.title}")
            }
            VoiceManager.getInstance().playTip(111)
            binding.wheel.startRotate(position)
        } else {
            // On a failed draw the wheel never spins; the server message shows and the sheet
            // closes after the countdown.
            ToastUtils.showShortToast(activity, grabResp?.MESSAGE)
            autoDismiss()
        }

    }
    }

    /**
     * Shows a five-second countdown in tvCountDown, updates it each tick and dismisses the sheet
     * when it finishes.
     */
    private fun autoDismiss(){
        startCountDown(5,object : ICountDown {
            override fun onStart(remainSeconds: Long) {
                binding.tvCountDown.visibility = View.VISIBLE
                binding.tvCountDown.text = remainSeconds.toString()
            }

            override fun onCountDown(remainSeconds: Long) {
                binding.tvCountDown.text = remainSeconds.toString()
            }

            override fun onFinish() {
                dismiss()
            }

        })
    }

}
