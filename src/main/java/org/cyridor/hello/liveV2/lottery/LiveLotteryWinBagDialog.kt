/*
 * Shows a frameless, transparent dialog that announces a won lucky bag from a grab result.
 * onCreateView sets up the window, and onViewCreated fills in the image and name. Tapping ivOpen
 * closes it. Instances re-created by the system dismiss themselves in onCreate.
 */
package org.cyridor.hello.liveV2.lottery

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import com.cyridor.library.image.ImageLoaderUtils
import org.cyridor.commonlibrary.aty.BaseDialogFragment
import org.cyridor.hello.R
import org.cyridor.hello.databinding.DialogLotteryBagWinBinding
import org.cyridor.hello.liveV2.model.LotteryGrabResp

//中奖福袋
class LiveLotteryWinBagDialog(val model: LotteryGrabResp.Result)
    : BaseDialogFragment() {

    lateinit var binding: DialogLotteryBagWinBinding

    /**
     * No-argument form for system re-creation, with an empty Result that is never shown because
     * onCreate dismisses.
     */
    constructor() : this(LotteryGrabResp.Result())

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Re-created by the system, the dialog has lost its prize, so it closes.
        if (savedInstanceState != null) {
            dismiss()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = DialogLotteryBagWinBinding.inflate(inflater, container, false);
        // By onCreateView the DialogFragment has already built its dialog and window, which these
        // non-null assertions rely on.
        dialog!!.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog!!.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        setStyle(STYLE_NO_FRAME, android.R.style.Theme)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.ivOpen.setOnClickListener { dismiss() }
        // A "ledian" prize shows a fixed drawable; any other type loads luckyHeadPic into the same
        // view.
        if (model.bonusItemType == "ledian") {
            binding.imageView0.setImageResource(R.drawable.bag_win_ledian)
        } else {
            ImageLoaderUtils.loadImageView(activity, model.luckyHeadPic, binding.imageView0)
        }
        binding.tvName.text = model.name
    }

}
