/*
 * Shows one live-service bill in a bottom sheet, lets the user pay it, and reports the outcome
 * through a Boolean callback. newInstance puts the channel ID into the arguments and sets the
 * callback field. onViewCreated reads the ID back and picks a path: with no ID it loads the first
 * entry of the bill list, and with an ID it ends that live session and takes the first bill
 * returned. Either path stores liveBill and fills the views through initBill, or reports false and
 * dismisses when no bill comes back. The balance loads separately, and the confirm button pays
 * liveBill and then saves the auto-deduction checkbox state to the client config.
 */
package org.cyridor.hello.liveV2

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.util.Consumer
import com.cyridor.library.image.ImageLoaderUtils
import com.cyridor.library.yun.net.http.request.NetWrapper
import kotlinx.coroutines.Dispatchers
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import org.cyridor.commonlibrary.aty.BaseBottomSheetDialogFragment
import org.cyridor.commonlibrary.json.GsonUtils
import org.cyridor.commonlibrary.net.BaseResp
import org.cyridor.hello.R
import org.cyridor.hello.databinding.DialogLiveConsumeNotifyBinding
import org.cyridor.hello.live.RechargeCoinView
import org.cyridor.hello.live.model.UserBalanceModel
import org.cyridor.hello.liveV2.model.LiveBillListResp
import org.cyridor.hello.member.MemberResultDialog
import org.cyridor.hello.modle.GlobalSettingResp
import org.cyridor.hello.util.DateUtil
import org.cyridor.hello.util.ToastUtils

class LiveConsumeNotifyDialog : BaseBottomSheetDialogFragment() {

    companion object {

        /**
         * The channel ID travels in the arguments Bundle, but the callback is set straight on the
         * instance field.
         */
        @JvmStatic
        fun newInstance(
            channelID: String?,
            callback: Consumer<Boolean>?
        ): LiveConsumeNotifyDialog {
            val args = Bundle()
            args.putString("channelID", channelID)
            val fragment = LiveConsumeNotifyDialog()
            fragment.arguments = args
            fragment.onDismissCallback = callback
            return fragment
        }

        var key: String = "cyridor_auto_deduction"
    }

    override fun cancelable(): Boolean {
        return false
    }

    override fun draggable(): Boolean {
        return false
    }

    private lateinit var binding: DialogLiveConsumeNotifyBinding
    /**
     * Receives true only after a successful payment, and false when the close button is tapped or
     * no bill is found.
     */
    var onDismissCallback: Consumer<Boolean>? = null
    /**
     * Stays null until a fetch returns a bill; readers use safe calls, so paying with no bill
     * sends id 0.
     */
    var liveBill: LiveBillListResp.RESULT.Bill? = null

    var channelID: String? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DialogLiveConsumeNotifyBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        channelID = arguments?.getString("channelID")
        binding.ivClose.setOnClickListener {
            onDismissCallback?.accept(false)
            dismiss()
        }
        Log.d(">>>>", "channel id: $channelID")
        // The tips view is shown only on the path that lists existing bills, when no channel was
        // given.
        binding.tvTips.visibility = if (channelID == null) View.VISIBLE else View.GONE
        binding.btnConfirm.setOnClickListener {
            payBill()
        }
        if (channelID == null) {
            getBill()
        } else {
            endLiveAndGetBill()
        }

        binding.tvAutoDeduction.setOnClickListener {
            binding.tvAutoDeduction.compoundDrawables
            // The checked state is read from the left compound drawable rather than from a stored
            // flag. payBill reads it the same way. Any drawable other than the checked one, the
            // layout's first one included, counts as unchecked.
            if (binding.tvAutoDeduction.compoundDrawables[0].constantState
                !=
                AppCompatResources.getDrawable(activity, R.drawable.live_consume_checked)!!.constantState
            ) {

                binding.tvAutoDeduction.setCompoundDrawablesWithIntrinsicBounds(
                    R.drawable.live_consume_checked, 0, 0, 0
                )
            } else {
                binding.tvAutoDeduction.setCompoundDrawablesWithIntrinsicBounds(
                    R.drawable.live_consume_unchecked, 0, 0, 0
                )
            }
        }
        // The balance request runs alongside the bill request, and neither waits for the other.
        getUserBalance()
    }

    private fun initBill() {
        binding.tvRoomName.text = liveBill?.liveTitle
        // A per-minute fee is scaled to a per-hour figure, so an amount of 2 with timeUnit
        // "minute" shows 120; any other unit is shown unchanged.
        var amount = liveBill?.serviceFee?.amount ?: 0
        if (liveBill?.serviceFee?.timeUnit == "minute") {
            amount *= 60
        }
        binding.tvFeeSpecification.text = "乐点消耗：" + amount + "乐点/小时"
        ImageLoaderUtils.loadImageView(activity, liveBill?.liveAnchorHeadPic, binding.civAvatar)
        // Splits serviceTime seconds into parts, so 3725 gives hour 1, minute 2, second 5; zero
        // hours or minutes are left out, but seconds always appear, so 45 shows only seconds.
        val liveSecond = liveBill?.serviceTime ?: 0
        val hour = liveSecond / 3600
        val minute = (liveSecond - hour * 3600) / 60
        val second = liveSecond - hour * 3600 - minute * 60
        var hourStr = ""
        var minuteStr = ""
        if (hour > 0) {
            hourStr = "${hour}小时"
        }
        if (minute > 0) {
            minuteStr = "${minute}分钟"
        }
        binding.tvDuration.text = "${hourStr}${minuteStr}${second}秒"

        binding.tvPointConsume.text = "${liveBill?.payAmount}"
        binding.tvId.text = "${liveBill?.id}"
        // createTime is passed to DateUtil as seconds, and a missing value becomes 0.
        binding.tvJoinTime.text = "${DateUtil.secondToTimeString2((liveBill?.createTime ?: 0).toLong())}"
        // Copies the bill id as plain text to the system clipboard.
        binding.tvCopy.setOnClickListener {
            val manager =
                activity?.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            val mClipData = ClipData.newPlainText("账单编号", "${liveBill?.id}")
            manager.setPrimaryClip(mClipData)
            ToastUtils.showShortToast(context, "复制账单编号到剪切板成功")
        }
        this.binding.tvQuestion.setOnClickListener {
            showQR()
        }
    }

    private fun getUserBalance() {
        lifecycleScope.launch {
            // Any exception ends the coroutine quietly, leaving the remaining-points text as the
            // layout set it.
            val resp = try {
                withContext(Dispatchers.IO) {
                    NetWrapper.getUserBalance()
                }
            } catch (e: Exception) {
                return@launch
            }
            if ("0" == resp.code) {
                val model = GsonUtils.gsonToBean(resp.msg, UserBalanceModel::class.java)
                // Shows the spendable amount, so a balance of 500 with 120 frozen shows 380; this
                // happens only when the response code is "0".
                binding.tvPointRemain.text = "${model.balance - model.frozen}"
            }

        }
    }

    private fun getBill() {
        lifecycleScope.launch {
            val resp = withContext(Dispatchers.IO) {
                NetWrapper.getLiveBillList(0, false)
            }
            // Only the first entry is used; a null or empty list reports false and closes the
            // dialog.
            if (resp.RESULT.list != null && resp.RESULT.list.size > 0) {
                liveBill = resp.RESULT.list[0]
                initBill()
            } else {
                this@LiveConsumeNotifyDialog.onDismissCallback?.accept(false)
                dismiss()
            }
        }
    }

    private fun endLiveAndGetBill() {
        lifecycleScope.launch {
            val resp = withContext(Dispatchers.IO) {
                NetWrapper.endLiveAndGetBill(channelID, false)
            }
            // A null RESULT counts as size 0 and takes the dismiss branch.
            if (resp.RESULT?.size ?: 0 > 0) {
                liveBill = resp.RESULT[0]
                initBill()
            } else {
                this@LiveConsumeNotifyDialog.onDismissCallback?.accept(false)
                dismiss()
            }

        }
    }


    /**
     * runBlocking holds the calling thread until both the payment and the config save finish. The
     * checkbox drawable is read before the network call, so the saved choice matches the state at
     * the moment of the tap.
     */
    private fun payBill(): BaseResp = runBlocking {
        val constantStateDrawable = binding.tvAutoDeduction.compoundDrawables[0].constantState
        val constantStateDrawableCheck = AppCompatResources.getDrawable(
            activity,
            R.drawable.live_consume_checked
        )!!.constantState
        val resp = withContext(Dispatchers.IO) {
            NetWrapper.payLiveService(liveBill?.id ?: 0)
        }
        // Code "0" reports true and dismisses, and code "JM160021" opens the recharge view while
        // the dialog stays open. Any other code shows the server's message, and the config save
        // below runs in every case.
        if ("0" == resp.ERRORCODE) {
            ToastUtils.showShortToast(activity, "支付成功")
            this@LiveConsumeNotifyDialog.onDismissCallback?.accept(true)
            dismiss()
        } else if ("JM160021" == resp.ERRORCODE) {
            ToastUtils.showShortToast(context, "余额不足")
            RechargeCoinView().show(context)
        } else {
            ToastUtils.showShortToast(activity, resp.MESSAGE)
        }
        // Save the auto-deduction choice after the payment attempt
        withContext(Dispatchers.IO) {
            val result = GlobalSettingResp.Result()
            result.live = GlobalSettingResp.Live()
            // True only when the left drawable shares its constant state with the checked
            // drawable.
            result.live.autoPayServiceFee = constantStateDrawable == constantStateDrawableCheck
            NetWrapper.setClientConfig(result)
        }
    }


    private fun showQR() {
        // Blocks until the customer-service config returns; on code "0" a MemberResultDialog is
        // shown through the activity's fragment manager, otherwise nothing happens.
        runBlocking {
            val resp = withContext(Dispatchers.IO) {
                NetWrapper.getVipCustomerServiceConfig()
            }
            if ("0" == resp.ERRORCODE) {
                activity?.let { MemberResultDialog(resp).show(it.supportFragmentManager, "") }
            }
        }

    }

    /**
     * Only logs; no state is reloaded on resume.
     */
    override fun onResume() {
        super.onResume()
        Log.d(">>>>", "resume")
    }


}
