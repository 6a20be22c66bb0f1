/*
 * Shows a full-screen popup for one home ad image. Tapping the image follows the ad's
 * `routeConfig` through `HomeUtil.QuickAccessClick` and closes the popup; the close button only
 * closes it. The model is passed through the constructor, not through arguments. On re-creation
 * the no-argument constructor supplies an empty `ImageNotification`, and `onCreate` dismisses the
 * popup.
 */
package org.cyridor.hello.home

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.fragment.app.DialogFragment
import com.cyridor.library.image.ImageLoaderUtils
import org.cyridor.commonlibrary.aty.BaseDialogFragment
import org.cyridor.hello.databinding.DialogHomeAdvBinding
import org.cyridor.hello.home.model.HomeAdvResp

class HomeAdvDialog(val model: HomeAdvResp.ImageNotification) : BaseDialogFragment() {
    lateinit var binding: DialogHomeAdvBinding

    /**
     * FragmentManager re-creates fragments through a no-argument constructor. This one supplies an
     * empty model so that re-creation can succeed.
     */
    constructor() : this(HomeAdvResp.ImageNotification())

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Re-created by the system, the popup has lost its image and route, so it closes; the
        // home page shows its pop-ups again when it loads.
        if (savedInstanceState != null) {
            dismiss()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DialogHomeAdvBinding.inflate(inflater, container, false)
        dialog?.requestWindowFeature(Window.FEATURE_NO_TITLE)
        // A transparent window lets only the layout's image and close button show, with no dialog
        // frame color behind them.
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        setStyle(DialogFragment.STYLE_NO_FRAME, android.R.style.Theme)

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        ImageLoaderUtils.loadImageView(activity, model.image, binding.imageView0)
        binding.btnClose.setOnClickListener {
            dismiss()
        }
        binding.imageView0.setOnClickListener {
            // The route runs before dismiss, while activity is still attached, because it receives
            // activity as its context.
            HomeUtil.QuickAccessClick(activity, model.routeConfig).onClick(it)
            dismiss()
        }

    }
}
