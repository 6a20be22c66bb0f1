/*
 * Shows a bottom sheet where a host configures a "bag" lottery and submits it to the server as one
 * LotteryReq built through NetWrapper.addBonus. Two tabs switch the prize kind between typed red
 * packets ("ledian") and picked products ("platformPresent"), and each switch re-renders the prize
 * section through initPrize and the price through initPrice. The radio groups write participant
 * and draw type into lotteryReq as soon as they change. The pay button fills in the rest, checks
 * it, and launches add. onViewCreated must read the arguments before initLotteryReq, and it sets
 * the defaults by calling performClick after each listener is attached.
 */
package org.cyridor.hello.liveV2.lottery

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.Editable
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.TextWatcher
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.text.style.UnderlineSpan
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.cyridor.library.image.ImageLoaderUtils
import com.cyridor.library.yun.PersistenceProfile
import com.cyridor.library.yun.net.http.request.NetWrapper

import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import org.cyridor.commonlibrary.aty.BaseBottomSheetDialogFragment
import org.cyridor.hello.R
import org.cyridor.hello.chat.policy.AgreementActivity
import org.cyridor.hello.databinding.DialogLiveLotteryBagSettingBinding
import org.cyridor.hello.live.RechargeCoinView
import org.cyridor.hello.liveV2.model.LotteryDetail
import org.cyridor.hello.liveV2.model.LotteryProductListResp
import org.cyridor.hello.liveV2.model.LotteryReq
import org.cyridor.hello.util.ToastUtils

/**
 * The dialog is its own TextWatcher, so edits in the two red-packet fields recompute the shown
 * total.
 */
class LiveLotteryBagSettingDialog : BaseBottomSheetDialogFragment(), TextWatcher {
    /**
     * Both IDs are assigned in onViewCreated from the arguments, with a missing value becoming an
     * empty string.
     */
    lateinit var liveID: String
    lateinit var channelID: String
    private var isAnchor: Boolean = false
    /**
     * The host's chosen products stay null until the product picker returns a selection, and every
     * "platformPresent" check treats null as empty.
     */
    private var products: MutableList<LotteryProductListResp.ProductInfo>? = null
    /**
     * Holds "ledian" or "platformPresent" once a tab is clicked. initPrize throws for any other
     * value, including null.
     */
    private var bonusItemType: String? = null
    /**
     * The total product price reported by the picker, shown in tvCoin only in product mode.
     */
    private var productsPrice: Int = 0

    companion object {
        /**
         * Packs the arguments into a Bundle so the fragment can be recreated with them. A null
         * channelID is read back later as an empty string.
         */
        @JvmStatic
        fun newInstance(liveID: String, channelID: String?, isAnchor: Boolean): LiveLotteryBagSettingDialog =
            LiveLotteryBagSettingDialog().apply {
                arguments = Bundle().apply {
                    putString("liveID", liveID)
                    putString("channelID", channelID)
                    putBoolean("isAnchor", isAnchor)
                }
            }
    }

    lateinit var binding: DialogLiveLotteryBagSettingBinding
    /**
     * Built in initLotteryReq and then mutated in place by the radio listeners and the pay button
     * until add sends it.
     */
    lateinit var lotteryReq: LotteryReq
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Applies the transparent bottom-sheet theme before the dialog is created.
        setStyle(STYLE_NORMAL, R.style.AppBottomSheetDialogTransparentTheme)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment machinery attaches the returned root view.
        binding = DialogLiveLotteryBagSettingBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        liveID = arguments?.getString("liveID") ?: ""
        channelID = arguments?.getString("channelID") ?: ""
        isAnchor = arguments?.getBoolean("isAnchor") ?: false
        Log.d(">>>>", "liveID: $liveID")
        // Must come after liveID is read, since initLotteryReq copies liveID into the request at
        // that moment.
        initLotteryReq()
        binding.ivClose.setOnClickListener {
            dismiss()
        }

        // Highlights this tab and clears the other, then switches to red-packet mode. The balance
        // row is hidden in this mode.
        binding.tvHappyPoint.setOnClickListener {
            binding.tvHappyPoint.setBackgroundResource(R.drawable.shape_13_radius_ffc600_solid)
            binding.tvHappyPoint.setTextColor(Color.WHITE)

            binding.tvPlatformProvide.setTextColor(Color.parseColor("#666666"))
            binding.tvPlatformProvide.setBackgroundResource(0)

            bonusItemType = "ledian"
            binding.llBalance.visibility = View.GONE
            initPrize()
        }

        binding.tvPlatformProvide.setOnClickListener {
            binding.tvPlatformProvide.setBackgroundResource(R.drawable.shape_13_radius_ffc600_solid)
            binding.tvHappyPoint.setTextColor(Color.parseColor("#666666"))
            binding.tvPlatformProvide.setTextColor(Color.WHITE)
            binding.tvHappyPoint.setBackgroundResource(0)

            bonusItemType = "platformPresent"
            binding.llBalance.visibility = View.VISIBLE
            initPrize()
        }

        // Red packets are the default prize kind. The click sets bonusItemType before any price or
        // prize code reads it.
        binding.tvHappyPoint.performClick()

        // Checks run in a fixed order: agreement, title, duration, countdown, then prize. The
        // first failure shows a toast and returns without sending anything.
        binding.llPay.setOnClickListener {
            if (!binding.cbAgreement.isChecked) {
                ToastUtils.showShortToast(activity, "请先阅读并同意《云帆抽奖规则》")
                return@setOnClickListener
            }

            lotteryReq.title = binding.etTitle.text.toString()
            if (lotteryReq.title?.isEmpty() ?: false) {
                ToastUtils.showShortToast(activity, "请输入福袋名称")
                return@setOnClickListener
            }

            // A blank or non-numeric field becomes 0.
            lotteryReq.maxParticipant = binding.etParticipantNum.text?.toString()?.toIntOrNull() ?: 0

            lotteryReq.displayTime = binding.etDuration.text?.toString()?.toIntOrNull() ?: 0

            // Both bounds are inclusive, so 2 and 30 pass and 1 or 31 are rejected.
            if (lotteryReq.displayTime < 2 || lotteryReq.displayTime > 30) {
                ToastUtils.showShortToast(activity, "显示时长需要在2-30分钟之间")
                return@setOnClickListener
            }

            // Converts the entered minutes by multiplying by 60, so 5 becomes 300.
            lotteryReq.displayTime = lotteryReq.displayTime * 60

            // A countdown is required only for a delayed draw. An empty field parses to 0 and is
            // rejected by the lower bound, while 10 is stored as 600.
            if (lotteryReq.lotteryType != "now") {
                lotteryReq.delayTime = binding.etDelay.text?.toString()?.toIntOrNull() ?: 0

                if (lotteryReq.delayTime < 2) {
                    ToastUtils.showShortToast(activity, "倒计时长需要在2-30分钟之间")
                    return@setOnClickListener
                }

                if (lotteryReq.delayTime > 30) {
                    ToastUtils.showShortToast(activity, "倒计时长需要在2-30分钟之间")
                    return@setOnClickListener
                }

                lotteryReq.delayTime = lotteryReq.delayTime * 60
            } else {
                lotteryReq.delayTime = 0
            }

            // In red-packet mode the request carries exactly one detail. Its amount is the count
            // times the per-packet value.
            if (bonusItemType == "ledian") {
                val detail = LotteryDetail().apply {
                    this.bonusItemType = "ledian"
                    this.num = binding.etRedPacketNum.text?.toString()?.toIntOrNull() ?: 0

                    if (num == 0) {
                        ToastUtils.showShortToast(activity, "请输入红包数量")
                        return@setOnClickListener
                    }

                    type = "normal"
                    // For example, 10 packets of 20 each give an amount of 200. A missing
                    // per-packet value makes the amount 0 and stops the submit.
                    amount = num * (binding.etSingleRedPacket.text?.toString()?.toIntOrNull() ?: 0)

                    if (amount == 0) {
                        ToastUtils.showShortToast(activity, "请输入红包金额")
                        return@setOnClickListener
                    }
                }

                lotteryReq.list = listOf(detail)

                // The participant limit must be strictly greater than the packet count, so with 10
                // packets it must be at least 11. The list is assigned before this check, but
                // nothing is sent when the check fails.
                if (lotteryReq.maxParticipant <= detail.num) {
                    ToastUtils.showShortToast(activity, "参与人数必须大于红包数量")
                    return@setOnClickListener
                }
            } else {
                // Product mode needs at least one selected product. A null selection counts as
                // zero.
                if ((products?.size ?: 0) <= 0) {
                    ToastUtils.showShortToast(activity, "请至少选择一件商品")
                    return@setOnClickListener
                }

                // Each selected product becomes one detail carrying its count and present ID.
                lotteryReq.list = products?.map {
                    LotteryDetail().apply {
                        bonusItemType = "platformPresent"
                        num = it.num
                        presentInfoID = it.presentID
                    }
                }
            }

            add()
        }

        binding.tvHistory.setOnClickListener {
            LiveLotteryAnchorHistoryDialog("bag").show(childFragmentManager, "")
        }

        // Maps the checked radio button to the participant value stored in the request.
        binding.rgPerson.setOnCheckedChangeListener { group, checkedId ->
            if (checkedId == R.id.rbTop) {
                lotteryReq.participant = "top"
            } else if (checkedId == R.id.rbFans) {
                lotteryReq.participant = "fans"
            } else if (checkedId == R.id.rbOlineChannel) {
                lotteryReq.participant = "onlineChannel"
            }
        }
        // Defaults the participant to "top". The listener is attached first, so the click is
        // recorded.
        binding.rbTop.performClick()

        // An immediate draw hides the countdown field, and a delayed draw shows it. The pay button
        // reads lotteryType to decide whether to validate that field.
        binding.rgDrawStyle.setOnCheckedChangeListener { group, checkedId ->
            if (checkedId == R.id.rbJustNow) {
                lotteryReq.lotteryType = "now"
                binding.flDelay.visibility = View.GONE
            } else if (checkedId == R.id.rbDelay) {
                lotteryReq.lotteryType = "delay"
                binding.flDelay.visibility = View.VISIBLE
            }
        }
        // The delayed draw is the default, so the countdown field starts visible.
        binding.rbDelay.performClick()

        // The watchers are attached after the default clicks, so only later user edits trigger
        // afterTextChanged.
        binding.etSingleRedPacket.addTextChangedListener(this)
        binding.etRedPacketNum.addTextChangedListener(this)

        initAgreement()
        loadBalance()
    }

    /**
     * Starts a fresh request tagged as a "bag" bonus for the current live ID.
     */
    private fun initLotteryReq() {
        lotteryReq = LotteryReq().apply {
            liveID = this@LiveLotteryBagSettingDialog.liveID
            bonusType = "bag"
        }
    }

    /**
     * Red-packet mode shows the per-packet value times the count, so 20 and 10 show 200. Product
     * mode shows the price from the last picker result, and an empty field counts as 0.
     */
    private fun initPrice() {
        if (bonusItemType == "ledian") {
            val singleAmount = binding.etSingleRedPacket.text.toString().toIntOrNull() ?: 0
            val packetNum = binding.etRedPacketNum.text.toString().toIntOrNull() ?: 0
            binding.tvCoin.text = (singleAmount * packetNum).toString()
        } else if (bonusItemType == "platformPresent") {
            binding.tvCoin.text = productsPrice.toString()
        }
    }

    /**
     * Rebuilds the prize section for the current mode after refreshing the price.
     */
    private fun initPrize() {
        initPrice()

        // resetHeight is posted so it runs after the visibility changes below have been applied.
        binding.flSingleRedPacket.post {
            resetHeight()
        }

        if (bonusItemType == "ledian") {
            binding.flSingleRedPacket.visibility = View.VISIBLE
            binding.flRedPacketNum.visibility = View.VISIBLE

            binding.llPresent.visibility = View.GONE
            binding.flWinnerNum.visibility = View.GONE
        } else if (bonusItemType == "platformPresent") {
            binding.flSingleRedPacket.visibility = View.GONE
            binding.flRedPacketNum.visibility = View.GONE

            binding.llPresent.visibility = View.VISIBLE
            binding.flWinnerNum.visibility = View.VISIBLE
            // The winner count comes only from the picker's totalNum, so editing is disabled here.
            binding.etWinnerNum.isEnabled = false

            // With no products, only the placeholder shows, and tapping it opens the picker.
            // Otherwise thumbnails show, and tapping them reopens the picker.
            if ((products?.size ?: 0) == 0) {
                binding.llNoProduct.visibility = View.VISIBLE
                binding.llSelectedImages.visibility = View.GONE

                binding.llNoProduct.setOnClickListener {
                    selectProduct()
                }
            } else {
                binding.llSelectedImages.visibility = View.VISIBLE
                binding.imageView0.visibility = View.GONE
                binding.imageView1.visibility = View.GONE
                binding.imageView2.visibility = View.GONE
                binding.imageView3.visibility = View.GONE
                binding.tvMoreProducts.visibility = View.GONE

                // Up to three thumbnails load pictures from the first three products, and the
                // views start hidden so a smaller selection leaves the rest hidden.
                if (products!!.size > 0) {
                    binding.imageView0.visibility = View.VISIBLE
                    ImageLoaderUtils.loadImageView(
                        activity,
                        products!!.get(0).prizePicUrl,
                        binding.imageView0
                    )
                }

                if (products!!.size > 1) {
                    binding.imageView1.visibility = View.VISIBLE
                    ImageLoaderUtils.loadImageView(
                        activity,
                        products!!.get(1).prizePicUrl,
                        binding.imageView1
                    )
                }

                if (products!!.size > 2) {
                    binding.imageView2.visibility = View.VISIBLE
                    ImageLoaderUtils.loadImageView(
                        activity,
                        products!!.get(2).prizePicUrl,
                        binding.imageView2
                    )
                }

                // With four or more products, the fourth slot and the "more" label are shown
                // without loading a picture into that slot.
                if (products!!.size > 3) {
                    binding.imageView3.visibility = View.VISIBLE
                    binding.tvMoreProducts.visibility = View.VISIBLE
                }

                binding.llNoProduct.visibility = View.GONE

                binding.llSelectedImages.setOnClickListener {
                    selectProduct()
                }
            }
        } else {
            throw IllegalArgumentException("unknown type " + bonusItemType)
        }
    }

    /**
     * Opens the picker with the current selection, which may be null. The callback replaces the
     * selection, price and winner count, then re-renders.
     */
    private fun selectProduct() {
        LiveLotteryBagSelectProductDialog(
            "bag",
            products,
            object : LiveLotteryBagSelectProductDialog.ILotteryBagSelectProduct {
                override fun onSelectProducts(
                    products: MutableList<LotteryProductListResp.ProductInfo>?,
                    totalPrice: Int?,
                    totalNum: Int?
                ) {
                    Log.d(">>>>", products?.size.toString())
                    this@LiveLotteryBagSettingDialog.products = products
                    productsPrice = totalPrice ?: 0
                    // A null totalNum shows 0 winners.
                    binding.etWinnerNum.setText((totalNum ?: 0).toString())
                    initPrize()
                }
            }).show(childFragmentManager, "")
    }

    /**
     * Fetches the anchor balance for the logged-in account off the main thread and fills the two
     * balance labels only when ERRORCODE is "0". Any other response leaves them unchanged.
     */
    private fun loadBalance() {
        lifecycleScope.launch {
            val accountID = PersistenceProfile.getInstance().getAccountID(activity)
            val resp = withContext(Dispatchers.IO) {
                NetWrapper.getAnchorBalance(accountID, true)
            }
            if (resp.ERRORCODE == "0") {
                binding.tvBalance.text = resp.RESULT?.balance.toString()
                binding.tvRemain.text = resp.RESULT?.accountInfo?.balance.toString()
            }
        }
    }

    /**
     * Tracks the running submit so add can ignore repeated taps while it is active.
     */
    private var addJob: Job? = null

    private fun add() {
        // A tap while the request is in flight sends nothing, so a bag is paid once.
        if (addJob?.isActive == true) return
        // Runs in lifecycleScope, so the request is cancelled if the fragment's lifecycle is
        // destroyed.
        addJob = lifecycleScope.launch {
            val resp = withContext(Dispatchers.IO) {
                NetWrapper.addBonus(lotteryReq, channelID, isAnchor)
            }
            // Success shows a toast and closes the dialog.
            if (resp.ERRORCODE == "0") {
                ToastUtils.showShortToast(activity, "发起福袋成功")
                dismiss()
            } else if (resp.ERRORCODE == "JM160021") {
                ToastUtils.showShortToast(activity, "余额不足")
                RechargeCoinView().show(activity)
            } else {
                ToastUtils.showShortToast(activity, resp.MESSAGE)
            }
        }
    }

    /**
     * Builds the agreement line with a colored, clickable rule link that opens AgreementActivity
     * with the bag-rules key and title.
     */
    private fun initAgreement() {
        val text = "已阅读并同意《云帆福袋规则》"
        val spannableString = SpannableString(text).apply {

            val color = Color.parseColor("#FFCC00")

            // The color, click and underline spans share the same start and end offsets.
            setSpan(ForegroundColorSpan(color), 6, 16, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

            setSpan(object : ClickableSpan() {
                override fun onClick(widget: View) {
                    startActivity(Intent().apply {
                        setClass(context!!, AgreementActivity::class.java)
                        putExtra("key", "AGREEMENT_LESSING_BAG")
                        putExtra("title", "云帆福袋规则")
                    })
                }
            }, 6, 16, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)//进行点击的监听

            // Overriding updateDrawState without calling super keeps only the color, so no
            // underline is drawn.
            setSpan(object : UnderlineSpan() {//去掉下划线
                override fun updateDrawState(ds: TextPaint) {
                    ds.color = color
                }
            }, 6, 16, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        binding.tvAgreement.text = spannableString
        // LinkMovementMethod is needed for taps on the ClickableSpan to reach onClick.
        binding.tvAgreement.movementMethod = LinkMovementMethod.getInstance()
    }

    override fun draggable() = false
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

    }

    /**
     * Every edit to either red-packet field refreshes the total in tvCoin.
     */
    override fun afterTextChanged(s: Editable?) {
        initPrice()
    }
}
