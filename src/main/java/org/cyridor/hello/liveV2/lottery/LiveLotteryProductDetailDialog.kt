/*
 * Shows a bottom sheet with a lottery prize's details, fetched by the record ID carried in the
 * given LotteryInfo. onCreate sets a transparent theme and closes the sheet when it is restored
 * from saved state. onViewCreated wires the close button and starts loadProduct, which queries the
 * server on the IO dispatcher and then fills type, name, description, claim text and picture on
 * the main side of the view lifecycle scope. The product ID from that reply decides whether a
 * button into the shop detail page is offered.
 */
package org.cyridor.hello.liveV2.lottery

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.cyridor.library.image.ImageLoaderUtils
import com.cyridor.library.yun.net.http.request.NetWrapper
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.cyridor.commonlibrary.aty.BaseBottomSheetDialogFragment
import org.cyridor.hello.R
import org.cyridor.hello.databinding.DialogLiveLotteryProductDetailBinding
import org.cyridor.hello.finclip.UniappIniter
import org.cyridor.hello.liveV2.model.LotteryInfo

class LiveLotteryProductDetailDialog(
    val lotteryInfo: LotteryInfo?,
) : BaseBottomSheetDialogFragment() {

    lateinit var binding: DialogLiveLotteryProductDetailBinding

    /**
     * Filled only from a successful reply, so it stays null until the request returns and is read
     * again when the view button is clicked.
     */
    var productID: Int? = null

    /**
     * The no-argument form leaves lotteryInfo null.
     */
    constructor() : this(null)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.AppBottomSheetDialogTransparentTheme)
        // Re-created by the system, the sheet has lost its prize, so it closes.
        if (savedInstanceState != null) {
            dismiss()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DialogLiveLotteryProductDetailBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.ivClose.setOnClickListener { dismiss() }
        loadProduct()
    }

    private fun loadProduct() {
        // The request runs in the view's lifecycle scope and fills the views when it returns.
        viewLifecycleOwner.lifecycleScope.launch {
            // A null lotteryInfo or record ID sends 0 as the record ID.
            val resp = withContext(Dispatchers.IO) { NetWrapper.bonusDetail(lotteryInfo?.bonusRecordID ?: 0) }
            // Only the "0" code fills the views; any other code leaves the layout's defaults in
            // place.
            if (resp.ERRORCODE == "0") {
                val snapshot = resp.RESULT?.snapshot
                // Any prize type but "virtual", a null snapshot included, gets the physical-prize
                // label.
                binding.tvType.text = if(snapshot?.prizeType == "virtual"){
                    "虚拟奖品"
                }else{
                    "实体奖品"
                }
                binding.tvName.text = snapshot?.prizeName
                binding.tvDesc.text = snapshot?.prizeDesc
                binding.tvStyle.text = snapshot?.prizeClaimDesc

                ImageLoaderUtils.loadImageView(activity, snapshot?.prizePicUrl, binding.ivProduct)

                productID = snapshot?.productID
                // The "view" button and tips only apply to prizes linked to a shop product
                if((productID ?: 0) <= 0){
                    binding.btnView.visibility = View.GONE
                    binding.tvTips.visibility = View.GONE
                }else{
                    binding.btnView.visibility = View.VISIBLE
                    binding.tvTips.visibility = View.VISIBLE
                    binding.btnView.setOnClickListener {
                        UniappIniter.startShopDetailPage(activity, null, productID?.toString())
                    }
                }
            }
        }
    }

    /**
     * Answers false to the base sheet's draggable query.
     */
    override fun draggable(): Boolean {
        return false
    }
}
