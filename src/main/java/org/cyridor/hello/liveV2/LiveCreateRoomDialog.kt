/*
 * Shows a bottom sheet with two ways to open a live room, both starting LiveOpenReadyActivity. The
 * normal option starts it with no extras. The paid option adds isCharge true and maxNum set to the
 * viewer cap. onViewCreated reads the cap from persisted global settings before the paid listener
 * can fire and before the tip text is built.
 */
package org.cyridor.hello.liveV2

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import com.cyridor.library.yun.PersistenceProfile
import org.cyridor.commonlibrary.aty.BaseBottomSheetDialogFragment
import org.cyridor.hello.R
import org.cyridor.hello.databinding.DialogAnchorSelectorBinding
import org.cyridor.hello.live.LiveOpenReadyActivity

class LiveCreateRoomDialog : BaseBottomSheetDialogFragment() {

    private lateinit var binding: DialogAnchorSelectorBinding
    /**
     * Viewer cap for paid rooms; stays 0 until onViewCreated fills it.
     */
    private var maxViewerLimit = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Applies the bottom sheet theme; setStyle only takes effect when called before the dialog
        // is created, hence onCreate.
        setStyle(DialogFragment.STYLE_NORMAL, R.style.AppBottomSheetDialogTheme)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        binding = DialogAnchorSelectorBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.ivClose.setOnClickListener {
            dismiss()
        }

        binding.flNormal.setOnClickListener {
            // The sheet is not dismissed here, so it is still there when the user comes back.
            activity!!.startActivity(Intent(activity, LiveOpenReadyActivity::class.java))
        }

        val globalSetting = PersistenceProfile.getInstance().globalSettingResp
        // Any null link in the chain falls back to 20; with no cached settings, both maxNum and
        // the tip read 20.
        maxViewerLimit = globalSetting?.RESULT?.live?.maxViewerLimit ?: 20

        binding.llRechargeable.setOnClickListener {
            val intent = Intent(activity, LiveOpenReadyActivity::class.java)
            intent.putExtra("isCharge", true)
            intent.putExtra("maxNum", maxViewerLimit)
            activity!!.startActivity(intent)
        }

        // The tip shows the same cap that the paid option sends as maxNum.
        binding.tvTips.text = "房间内最多支持${maxViewerLimit}位卡友付费使用"

    }
}
