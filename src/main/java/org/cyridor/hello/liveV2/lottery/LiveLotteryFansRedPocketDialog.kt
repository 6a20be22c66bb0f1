/*
 * Shows a bottom-sheet form for sending a red packet in a live room and posts it through
 * NetWrapper.addBonus. onViewCreated builds a LotteryReq holding one LotteryDetail, wires the type
 * tabs, the two number fields and the pay button, then loads the spendable balance. Every edit to
 * the amount or count field runs initPrice, which writes count and amount into the shared request
 * objects, so the request is already filled when the pay button checks the fields and sends it.
 * initLotteryReq must run before any listener or performClick touches lotteryDetail, because both
 * objects are lateinit.
 */
package org.cyridor.hello.liveV2.lottery

import android.content.Context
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

import androidx.fragment.app.DialogFragment
import androidx.lifecycle.lifecycleScope

import com.cyridor.library.yun.PersistenceProfile
import com.cyridor.library.yun.net.http.request.NetWrapper

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import org.cyridor.commonlibrary.aty.BaseBottomSheetDialogFragment
import org.cyridor.commonlibrary.json.GsonUtils
import org.cyridor.hello.R
import org.cyridor.hello.chat.policy.AgreementActivity
import org.cyridor.hello.databinding.DialogLiveLotteryFansBinding
import org.cyridor.hello.live.model.UserBalanceModel
import org.cyridor.hello.liveV2.model.LotteryDetail
import org.cyridor.hello.liveV2.model.LotteryReq
import org.cyridor.hello.util.ToastUtils

/**
 * 粉丝红包
 */
class LiveLotteryFansRedPocketDialog constructor(
    val liveID: String,
    val channelID: String?,
    private val isAnchor: Boolean
) : BaseBottomSheetDialogFragment(), TextWatcher {

    lateinit var binding: DialogLiveLotteryFansBinding
    /**
     * lotteryReq.list holds lotteryDetail itself, so every later change to lotteryDetail is part
     * of the request that is sent.
     */
    private lateinit var lotteryReq: LotteryReq
    private lateinit var lotteryDetail: LotteryDetail

    /**
     * No-argument form used when the system recreates the fragment; it carries empty ids, and
     * onCreate then dismisses such a sheet.
     */
    constructor() : this("", null, false)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        //底部弹窗透明背景色
        setStyle(DialogFragment.STYLE_NORMAL, R.style.AppBottomSheetDialogTransparentTheme)
        // Re-created by the system, the sheet has lost its room, so it closes.
        if (savedInstanceState != null) {
            dismiss()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DialogLiveLotteryFansBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Must run first: the tab clicks and text watchers below write into lotteryReq and
        // lotteryDetail, which stay uninitialised until this call.
        initLotteryReq()

        binding.ivClose.setOnClickListener {
            this@LiveLotteryFansRedPocketDialog.dismiss()
        }

        Log.d(">>>>", "isAnchor: ${isAnchor}")
        binding.tvTitle.text = if(isAnchor) "宠粉红包" else "发红包"

        val globalSettingResp = PersistenceProfile.getInstance().globalSettingResp
        // Falls back to a fixed title when the global settings, or any step of the chain, is null.
        // Only the hint is set here; the title sent on pay is the typed text alone.
        val defaultTitle =  globalSettingResp?.RESULT?.bonus?.redPocket?.defaultTitle ?: "一路平安"
        binding.etTitle.setHint(defaultTitle)

        binding.tvLucy.setOnClickListener {
            binding.tvLucy.setBackgroundResource(R.drawable.shape_13_radius_ffc600_solid)
            binding.tvLucy.setTextColor(Color.WHITE)
            binding.tvNormal.setTextColor(Color.parseColor("#666666"))
            binding.tvNormal.setBackgroundResource(0)
            // In luck mode the typed amount is the total, so initPrice uses it as it is.
            lotteryDetail.type = "luck"
            binding.tvPrice.text = "红包总金额"
            initPrice()
        }

        binding.tvNormal.setOnClickListener {
            binding.tvNormal.setBackgroundResource(R.drawable.shape_13_radius_ffc600_solid)
            binding.tvNormal.setTextColor(Color.WHITE)
            binding.tvLucy.setTextColor(Color.parseColor("#666666"))
            binding.tvLucy.setBackgroundResource(0)
            // In normal mode the typed amount is per packet, so initPrice multiplies it by the
            // count.
            lotteryDetail.type = "normal"
            binding.tvPrice.text = "单个红包金额"

            initPrice()
        }

        // Selects luck as the default type and runs initPrice once, so the request holds a type
        // and an amount before any edit.
        binding.tvLucy.performClick()

        // This watcher is added before the dialog itself, so on each amount edit it shows the raw
        // text first, and the dialog's afterTextChanged then replaces it with the computed amount.
        binding.etPrice.addTextChangedListener(object: TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
               binding.tvCoin.text = s
            }

        })
        binding.llPay.setOnClickListener {
            if(!binding.cbAgreement.isChecked) {
                ToastUtils.showShortToast((activity as Context)
                    ,"请先阅读并同意《星途出行红包规则》")
                return@setOnClickListener
            }

            // Empty or non-numeric input becomes -1 and is rejected; accepted amounts run from 0
            // to 1000 inclusive.
            val price = binding.etPrice.text.toString().toIntOrNull() ?: -1

            if (price < 0 || price > 1000) {
                ToastUtils.showShortToast((activity as Context)
                    ,"请输入正确的金额")
                return@setOnClickListener
            }

            // Same rule for the count: accepted values run from 0 to 100 inclusive.
            val count = binding.etRedPacket.text.toString().toIntOrNull() ?: -1
            if (count < 0 || count > 100) {
                ToastUtils.showShortToast((activity as Context)
                    ,"请输入正确的数量")
                return@setOnClickListener
            }

            // Count and amount were already written by initPrice on each edit, so only the item
            // type and the title are set here before sending.
            lotteryDetail.bonusItemType = "ledian"
            lotteryReq.title = binding.etTitle.text.toString()

            sendRedPacket()
        }

        binding.etPrice.addTextChangedListener(this)
        binding.etRedPacket.addTextChangedListener(this)

        initAgreement()
        getUserBalance()
    }

    private fun initPrice() {
        // Empty or unparsable fields count as 0 here, unlike the pay check. Example: amount 10 and
        // count 5 give 10 in luck mode and 50 in normal mode.
        val price = binding.etPrice.text?.toString()?.toIntOrNull() ?: 0
        val count = binding.etRedPacket.text?.toString()?.toIntOrNull() ?: 0

        lotteryReq.maxParticipant = count
        lotteryDetail.num = count
        lotteryDetail.amount = if (lotteryDetail.type.equals("luck")) price else price * count

        binding.tvCoin.text = lotteryDetail.amount.toString()
    }

    private fun initLotteryReq() {
        lotteryReq = LotteryReq()
        lotteryReq.liveID = this.liveID
        lotteryReq.bonusType = "redPocket"
        lotteryDetail = LotteryDetail()
        lotteryReq.list = listOf(lotteryDetail)
    }

    private var sendJob: Job? = null

    private fun sendRedPacket() {
        // A tap while the request is in flight sends nothing, so a red packet is paid once.
        if (sendJob?.isActive == true) return
        // Runs on the view's lifecycle scope, so the coroutine is cancelled if the view is
        // destroyed; the network call itself runs on the IO dispatcher.
        sendJob = viewLifecycleOwner.lifecycleScope.launch {
            val resp = withContext(Dispatchers.IO) {
                NetWrapper
                    .addBonus(lotteryReq, channelID, isAnchor)
            }

            // Only ERRORCODE "0" counts as success and closes the sheet; any other code keeps it
            // open and shows the server's MESSAGE.
            if(resp.ERRORCODE == "0") {
                ToastUtils.showShortToast((activity as Context)
                    ,"发送成功")
                this@LiveLotteryFansRedPocketDialog.dismiss()
            }else {
                ToastUtils.showShortToast((activity as Context)
                    ,resp.MESSAGE)
            }
        }

    }

    private fun initAgreement() {
        // Indices 6 to 16 cover the bracketed rules title, which follows six characters and is ten
        // characters long, so all three spans style and link just that part.
        val spannableString = SpannableString("已阅读并同意《星途出行红包规则》")
        val themeColor = Color.parseColor("#FFCC00")
        spannableString.setSpan(
            ForegroundColorSpan(themeColor),
            6, 16,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        // The link opens AgreementActivity with a key that differs for anchor and viewer, so each
        // sees its own rules text.
        spannableString.setSpan(object: ClickableSpan() {
            override fun onClick(view: View) {

                val key: String = if(isAnchor)
                    "AGREEMENT_FANS_RED_PACKET"
                else
                    "AGREEMENT_FANS_RED_PACKET_FOR_USER"
                Log.d(">>>>","onclick")
                val intent = Intent()
                intent.setClass(context!!, AgreementActivity::class.java)
                intent.putExtra("key", key)
                intent.putExtra("title", "星途出行红包规则")
                startActivity(intent)
            }
        }, 6, 16, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

        spannableString.setSpan(
            object: UnderlineSpan() {
                // Overrides the drawing without calling super, so this span only sets the text
                // colour to the theme colour.
                override fun updateDrawState(ds: TextPaint) {
                    ds.color = themeColor
                }
            },
            6, 16, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        binding.tvAgreement.text = spannableString
        // LinkMovementMethod is what passes taps to the ClickableSpan; without it the title would
        // not respond.
        binding.tvAgreement.movementMethod = LinkMovementMethod.getInstance()
    }

    private fun getUserBalance() {
        viewLifecycleOwner.lifecycleScope.launch {
            val resp = withContext(Dispatchers.IO) {
                NetWrapper.getUserBalance()
            }
            // resp.msg carries the balance as JSON. The shown figure is balance minus frozen; for
            // example, 500 with 120 frozen shows 380. On any other code the field keeps its layout
            // text.
            if("0" == resp.code) {
                val bean = GsonUtils.gsonToBean(resp.msg, UserBalanceModel::class.java)
                binding.tvBalance.text = (bean.balance - bean.frozen).toString()
            }
        }
    }

    /**红包金额和个数变化监听*/
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

    }

    /**
     * Registered on both the amount and the count field, so editing either one recomputes the
     * request and the shown total.
     */
    override fun afterTextChanged(s: Editable?) {
       initPrice()
    }

}
