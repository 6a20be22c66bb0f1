/*
 * Shows a membership's benefits in a bottom sheet and passes a pay tap to a callback supplied by
 * the caller. newInstance packs the benefit list, description, name and page styling into the
 * fragment arguments and sets the callback directly on the instance. onViewCreated reads the
 * arguments back, wires the pay button and calls initBenefits to lay out the content. Benefits of
 * type 1 fill up to two featured slots, and every other type goes to a grid adapter. Tapping pay
 * dismisses the sheet before the callback is notified.
 */
package org.cyridor.hello.member

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import com.cyridor.library.image.ImageLoaderUtils
import org.cyridor.commonlibrary.aty.BaseBottomSheetDialogFragment
import org.cyridor.hello.R
import org.cyridor.hello.databinding.DialogMemberBenefitsBinding
import org.cyridor.hello.member.model.MemberHomeResParams
import org.cyridor.hello.member.model.MemberTypesResp

class MemberBenefitsDialog : BaseBottomSheetDialogFragment() {
    private var desc: String? = null
    private var name: String? = null
    private lateinit var binding: DialogMemberBenefitsBinding
    /**
     * Page styling and image resources; when it is null, initBenefits leaves the whole content
     * untouched.
     */
    private var pageParams: MemberHomeResParams? = null
    private var benefits: java.util.ArrayList<MemberTypesResp.BenefitsDisplay>? = null
    /**
     * Kept only on this instance and not in the arguments, so a dialog the system recreates has no
     * callback, and pay() then only dismisses.
     */
    private var payImpl: IPay? = null


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Called in onCreate so the transparent bottom-sheet theme is in place before the dialog
        // is built.
        setStyle(
                DialogFragment.STYLE_NORMAL,
                R.style.AppBottomSheetDialogTransparentTheme
        )
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        binding =
                DialogMemberBenefitsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(
            view: View,
            savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        pageParams = arguments?.getParcelable("pageParams")
        desc = arguments?.getString("desc")
        name = arguments?.getString("name")
        binding.tvName.text = name
        benefits = arguments?.getParcelableArrayList("benefits")
        binding.btnPay.setOnClickListener {
            pay()
        }
        // When pageParams is missing, this falls back to resource 0, which clears the button
        // background.
        binding.btnPay.setBackgroundResource(pageParams?.buttonBgRes ?:0)
        initBenefits(benefits, desc)
    }


    private fun initBenefits(total: List<MemberTypesResp.BenefitsDisplay>?, desc: String?) {
        // Everything below, including the close button's listener, runs only when pageParams is
        // present.
        pageParams?.let { pageParams ->
            val profits = ArrayList<MemberTypesResp.BenefitsDisplay>()
            val normalProfit = ArrayList<MemberTypesResp.BenefitsDisplay>()

            // Both featured slots start INVISIBLE, which keeps their layout space, and are shown
            // only when a type-1 benefit fills them.
            binding.clProfit0.visibility = View.INVISIBLE
            binding.clProfit1.visibility = View.INVISIBLE
            if(total==null){
                binding.gridView.visibility = View.GONE
            }else {
                val size = total.size
                // Splits the list by type. For example, types [1, 2, 1, 1] give three featured
                // entries and one normal entry; only the first two featured entries are shown, and
                // the third is displayed nowhere.
                for (i in 0 until size) {
                    if (total[i].type == 1) {
                        profits.add(total[i])
                    } else {
                        normalProfit.add(total[i])
                    }
                }
                if (profits.isNotEmpty()) {
                    binding.clProfit0.visibility = View.VISIBLE
                    ImageLoaderUtils.loadImageView(activity, profits[0].icon, binding.ivProfit0)
                    binding.tvProfit0.text = profits[0].title
                    binding.tvProfitDesc0.text = profits[0].description
                }
                if (profits.size > 1) {
                    binding.clProfit1.visibility = View.VISIBLE
                    ImageLoaderUtils.loadImageView(activity, profits[1].icon, binding.ivProfit1)
                    binding.tvProfit1.text = profits[1].title
                    binding.tvProfitDesc1.text = profits[1].description
                }
                if (normalProfit.isNotEmpty()) {
                    binding.gridView.visibility = View.VISIBLE
                    // The grid gets only the entries that are not type 1, colored with the page's
                    // current-price and original-price colors.
                    val adapter = MemberProfitAdapter(activity, normalProfit, pageParams.currPriceColor, pageParams.originalPriceColor)
                    binding.gridView.adapter = adapter
                } else {
                    binding.gridView.visibility = View.GONE
                    // Clearing the adapter drops any earlier list from the hidden grid.
                    binding.gridView.adapter = null
                }
            }
            binding.tvDesc1.text = desc
            binding.ivMiddle.setImageResource(pageParams.middleImgRes)
            binding.ivBottom.setImageResource(pageParams.bottomImgRes)
            binding.ivClose.setOnClickListener {
                dismiss()
            }
        }
    }

    companion object {
        /**
         * The benefits, desc, name and pageParams travel in the arguments, so they survive
         * recreation; payImpl does not.
         */
        fun newInstance(
                benefits: ArrayList<MemberTypesResp.BenefitsDisplay>?,
                desc: String?,
                name: String?,
                pageParams: MemberHomeResParams,
                payImpl: IPay?,
        ): MemberBenefitsDialog {
            val bundle = Bundle()
            bundle.putParcelableArrayList("benefits", benefits)
            bundle.putString("desc", desc)
            bundle.putString("name", name)
            bundle.putParcelable("pageParams", pageParams)

            val dialog = MemberBenefitsDialog()
            dialog.arguments = bundle
            dialog.payImpl = payImpl
            return dialog
        }
    }

    override fun draggable(): Boolean {
        return false
    }

    /**
     * Dismisses first and then invokes the callback; with no callback set, it only dismisses.
     */
    fun pay() {
        dismiss()
        payImpl?.onPay()
    }


}
