/*
 * Shows a navigation location received from a sender: avatar, nickname, area and address. It
 * offers to view the route or start navigation. `newInstance` stores the `NavigationInfo` in
 * arguments and sets `callback` directly on the instance. `onViewCreated` reads the info back and
 * fills the views. Each action passes that same info to the matching `Callback` method and then
 * dismisses. The close icon only dismisses.
 */
package org.cyridor.hello.fleet

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import com.cyridor.library.image.ImageLoaderUtils
import com.cyridor.library.yun.net.socket.data.chat.send.NavigationInfo
import org.cyridor.commonlibrary.aty.BaseBottomSheetDialogFragment
import org.cyridor.hello.R
import org.cyridor.hello.databinding.DialogFleetReceivePositionBinding

class FleetReceivePositionDialog : BaseBottomSheetDialogFragment() {
    lateinit var binding: DialogFleetReceivePositionBinding

    var callback: Callback? = null

    /**
     * Read from arguments in onViewCreated. If nothing was passed, it stays null, the text views
     * get null, and both callbacks receive null.
     */
    private var navigationInfo :NavigationInfo? = null

    companion object{
        @JvmStatic
        fun newInstance(info: NavigationInfo?, callback: Callback?): FleetReceivePositionDialog {
            val args = Bundle()
            // This key must match the one read back in onViewCreated.
            args.putParcelable("navigation", info)
            val fragment = FleetReceivePositionDialog()
            fragment.arguments = args
            fragment.callback = callback
            return fragment
        }
    }

    /**
     * Implemented by the caller. Both methods receive the info read from arguments, which may be
     * null.
     */
    interface Callback {
        fun navigation(info: NavigationInfo?)
        fun viewRoute(info: NavigationInfo?)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Called in onCreate because setStyle only takes effect before the dialog is created.
        setStyle(DialogFragment.STYLE_NORMAL, R.style.AppBottomSheetDialogTransparentTheme);

    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DialogFleetReceivePositionBinding.inflate(inflater, container, false)
        // A color value of 0 is fully transparent ARGB, so the root view draws no background of
        // its own.
        binding.root.setBackgroundColor(0);
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        Log.d(">>>>","${callback==null} 000")
        navigationInfo = arguments?.getParcelable<NavigationInfo>("navigation")
        binding.ivClose.setOnClickListener {
            dismiss()
        }
        ImageLoaderUtils.loadImageView(activity, navigationInfo?.senderAvatarUrl, binding.civAvatar)
        binding.tvNickname.text = navigationInfo?.nickname
        binding.tvAddress1.text = navigationInfo?.area
        binding.tvAddress2.text = navigationInfo?.address
        binding.tvView.setOnClickListener {
            Log.d(">>>>","1111 ${callback==null}")
            callback?.viewRoute(navigationInfo)
            dismiss()
        }
        binding.tvNavi.setOnClickListener {
            callback?.navigation(navigationInfo)
            dismiss()
        }
    }

    override fun draggable(): Boolean {
        return false
    }
}
