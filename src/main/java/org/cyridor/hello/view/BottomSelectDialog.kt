/*
 * Shows a bottom sheet that lists the given entries as tappable rows. Each row reports its entry
 * to selectCallback and then closes the sheet. The list comes in through the constructor, and the
 * caller assigns the callback afterwards, so both exist only in memory for this instance. The view
 * is inflated in onCreateView. onViewCreated then builds one row per entry into llItems, with
 * dividers between rows. The close icon dismisses the sheet without calling the callback.
 */
package org.cyridor.hello.view

import android.os.Bundle
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment

import com.frank.ffmpeg.util.ScreenUtil

import org.cyridor.commonlibrary.aty.BaseBottomSheetDialogFragment
import org.cyridor.hello.R
import org.cyridor.hello.databinding.DialogBottomSelectBinding

class BottomSelectDialog(private val selects: List<IBottomSelect>) : BaseBottomSheetDialogFragment() {

    /**
     * When null, taps still close the sheet but report nothing.
     */
    var selectCallback: ISelectCallback? = null

    /**
     * This no-argument form gives an empty list, so no rows are built.
     */
    constructor() : this(emptyList())

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(DialogFragment.STYLE_NORMAL, R.style.AppBottomSheetDialogTransparentTheme)
        // Re-created by the system, the sheet has lost its entries and callback, so it closes.
        if (savedInstanceState != null) {
            dismiss()
        }
    }

    lateinit var binding: DialogBottomSelectBinding
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DialogBottomSelectBinding.inflate(inflater, container, false)

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        binding.ivClose.setOnClickListener {
            dismiss()
        }

        // Clears rows from any earlier pass so they are not added twice.
        binding.llItems.removeAllViews()
        super.onViewCreated(view, savedInstanceState)

        // For three entries, llItems gets five children: row, divider, row, divider, row. With no
        // entries, only the close icon remains.
        for (i in selects.indices) {
            val select = selects[i]

            val tv = TextView(activity)
            // Each row is full width and 60 dp tall, converted to pixels.
            tv.layoutParams = LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ScreenUtil.dp2px(activity, 60)
            )
            tv.text = select.title
            tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 20f)
            tv.setTextColor(ContextCompat.getColor(activity, R.color.gray_333333))
            tv.gravity = Gravity.CENTER
            tv.setOnClickListener {
                // Reports the tapped entry first, then closes the sheet.
                selectCallback?.onSelect(select)
                dismiss()
            }
            binding.llItems.addView(tv)
            // Divider between items, but not after the last one
            if (i != selects.size - 1) {
                val divideLine = View(activity)
                val lp = LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ScreenUtil.dp2px(activity, 1)
                )
                // Dividers are 1 dp tall and inset 40 dp from each side.
                lp.setMargins(
                    ScreenUtil.dp2px(activity, 40),
                    0,
                    ScreenUtil.dp2px(activity, 40),
                    0
                )
                divideLine.layoutParams = lp
                divideLine.setBackgroundColor(ContextCompat.getColor(activity, R.color.gray_eee))
                binding.llItems.addView(divideLine)
            }
        }
    }
}
