/*
 * A bottom sheet where an anchor sets up a draw with one prize for a live room and submits it.
 * onViewCreated reads the live ID from the arguments, builds one LotteryReq that holds one
 * LotteryDetail, and wires the toggles. It then calls performClick on the default options, so the
 * tap handlers also set the starting state. The prize source decides whether the prize name is
 * typed in or picked through LiveLotterySelectProductDialog, whose callback stores the pick and
 * reruns initPrize. On submit, add() creates the bonus and then grabs it on an IO thread, and
 * either opens LiveLotteryGrabDialog and dismisses or shows the error as a toast.
 */
package org.cyridor.hello.liveV2.lottery

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.text.style.UnderlineSpan
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.lifecycle.lifecycleScope

import com.cyridor.library.image.ImageLoaderUtils
import com.cyridor.library.yun.PersistenceProfile
import com.cyridor.library.yun.net.http.request.NetWrapper

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import org.cyridor.commonlibrary.aty.BaseBottomSheetDialogFragment
import org.cyridor.hello.R
import org.cyridor.hello.chat.policy.AgreementActivity
import org.cyridor.hello.databinding.DialogLiveLotterySettingBinding
import org.cyridor.hello.liveV2.model.LotteryDetail
import org.cyridor.hello.liveV2.model.LotteryGrabResp
import org.cyridor.hello.liveV2.model.LotteryProductListResp
import org.cyridor.hello.liveV2.model.LotteryReq
import org.cyridor.hello.util.ToastUtils

class LiveLotteryDrawSettingDialog : BaseBottomSheetDialogFragment() {
    lateinit var binding: DialogLiveLotterySettingBinding
    lateinit var liveID:String
    /**
     * Built in initLotteryReq, which must run before any handler or performClick below touches
     * this field or lotteryDetail.
     */
    private lateinit var lotteryReq:LotteryReq

    /**
     * This is the same object placed in lotteryReq.list, so changes made through this field reach
     * the request without rebuilding the list.
     */
    private lateinit var lotteryDetail: LotteryDetail

    /**
     * The last product returned by the select dialog, null until one is picked; submit reads its
     * prizeName for platform prizes.
     */
    private var productInfo: LotteryProductListResp.ProductInfo? = null

    /**
     * When this is non-null, initPrize shows the chosen-prize card instead of the empty
     * placeholder; it is also passed to the select dialog as the current choice.
     */
    private var selectProductId:Int? = null
    //禁止手动拖动
    override fun draggable(): Boolean {
        return false
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Set in onCreate so the transparent theme is in place before the dialog is built.
        setStyle(STYLE_NORMAL, R.style.AppBottomSheetDialogTransparentTheme)
    }
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding= DialogLiveLotterySettingBinding.inflate(inflater,container,false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // If the argument is missing, liveID becomes an empty string and the request is still
        // built with it.
        liveID = arguments?.getString("liveID")?:""
        Log.d(">>>>","liveID: $liveID")
        initLotteryReq()

        binding.ivClose.setOnClickListener {
            dismiss()
        }
        binding.tvSelfProvide.setOnClickListener {
            binding.tvSelfProvide.setBackgroundResource(R.drawable.shape_13_radius_ffc600_solid)
            binding.tvSelfProvide.setTextColor(Color.WHITE)
            binding.tvPlatformProvide.setTextColor(Color.parseColor("#666666"))
            binding.tvPlatformProvide.setBackgroundResource(0)

            // bonusItemType picks the branch in initPrize and in the submit handler; only these
            // two handlers set it.
            lotteryDetail.bonusItemType = "userPresent"
            binding.llType.visibility=View.VISIBLE
            binding.llBalance.visibility=View.GONE

            initPrize()
        }
        binding.tvPlatformProvide.setOnClickListener {
            binding.tvPlatformProvide.setBackgroundResource(R.drawable.shape_13_radius_ffc600_solid)
            binding.tvSelfProvide.setTextColor(Color.parseColor("#666666"))
            binding.tvPlatformProvide.setTextColor(Color.WHITE)
            binding.tvSelfProvide.setBackgroundResource(0)

            lotteryDetail.bonusItemType = "platformPresent"
            binding.llType.visibility=View.GONE
            binding.llBalance.visibility=View.VISIBLE
            initPrize()

        }

        // Must come after both listeners are set, because performClick runs the listener attached
        // at that moment; this makes the platform prize the default and shows the balance row.
        binding.tvPlatformProvide.performClick()

        binding.btnGo.setOnClickListener{
            if(!binding.cbAgreement.isChecked){
                ToastUtils.showShortToast(activity,"请先阅读并同意《示例出行抽奖规则》")
                return@setOnClickListener
            }
            // Title and description are read only at submit time, so edits made after a product
            // prefills them are kept.
            lotteryReq.description = binding.etDesc.text.toString()
            lotteryReq.title = binding.etTitle.text.toString()

            lotteryDetail.prizeClaimDesc = binding.etStyle.text.toString()
            //奖品名称录入
            if(lotteryDetail.bonusItemType == "userPresent"){
                lotteryDetail.prizeName = binding.etName.text.toString()
            }else{
                //平台赠送奖品
                lotteryDetail.prizeName = productInfo?.prizeName
                // Platform prizes are sent with no prizeType, whatever the claim toggle shows.
                lotteryDetail.prizeType = null

            }
            // isEmpty covers both null, when no platform product has been picked, and an empty
            // typed name.
            if(TextUtils.isEmpty(lotteryDetail.prizeName)){
                ToastUtils.showShortToast(activity,"请输入奖品名称")
                return@setOnClickListener
            }

            //所有参数准备完毕，提交到后台
            add()
        }
        binding.tvHistory.setOnClickListener{
            LiveLotteryAnchorHistoryDialog("draw").show(childFragmentManager,"")
        }

        //奖品领取方式
        binding.tvVirtualType.setOnClickListener {
            binding.tvVirtualType.setBackgroundResource(R.drawable.shape_13_radius_ffc600_solid)
            binding.tvVirtualType.setTextColor(Color.WHITE)
            binding.tvInkindType.setTextColor(Color.parseColor("#666666"))
            binding.tvInkindType.setBackgroundResource(0)


            //奖品领取方式 虚拟物品领取
            lotteryDetail.prizeType = "virtual"

        }

        binding.tvInkindType.setOnClickListener {
            binding.tvInkindType.setBackgroundResource(R.drawable.shape_13_radius_ffc600_solid)
            binding.tvInkindType.setTextColor(Color.WHITE)
            binding.tvVirtualType.setTextColor(Color.parseColor("#666666"))
            binding.tvVirtualType.setBackgroundResource(0)


            //奖品领取方式 实物领取
            lotteryDetail.prizeType = "inKind"
        }
        // Makes virtual claim the default prizeType; selectProduct later passes this value to the
        // select dialog.
        binding.tvVirtualType.performClick()

        //参与抽奖的人员范围
        binding.rgPerson.setOnCheckedChangeListener { _, checkedId ->
            when(checkedId){
                R.id.rbTop -> lotteryReq.participant = "top"
                R.id.rbFans -> lotteryReq.participant = "fans"
                R.id.rbOlineChannel -> lotteryReq.participant = "onlineChannel"
            }
        }
        // The click checks rbTop and fires the group listener above, so participant starts as
        // "top".
        binding.rbTop.performClick()
        initAgreement()
        loadBalance()

    }

    private fun initLotteryReq() {
        lotteryReq = LotteryReq()
        lotteryReq.liveID = liveID
        lotteryReq.bonusType = "draw"
        // maxParticipant is 1 and the list holds one detail with num 1, so a draw carries exactly
        // one prize.
        lotteryReq.maxParticipant = 1

        //礼物有且只有一个
        lotteryDetail = LotteryDetail()
        lotteryDetail.num = 1
        lotteryReq.list = listOf(lotteryDetail)
    }

    private fun initPrize() {
        //奖品为用户赠送奖品-》手动填写名称
        if(lotteryDetail.bonusItemType == "userPresent"){
            binding.etName.visibility = View.VISIBLE
            binding.flName.visibility = View.GONE
            binding.llNoProduct.visibility = View.GONE
        }else if(lotteryDetail.bonusItemType == "platformPresent"){
            //平台奖品需从列表中选择
            binding.etName.visibility = View.GONE
            // Before a pick, tapping the placeholder opens the selector; after a pick, tapping the
            // card opens it again to change the prize.
            if(selectProductId == null){
                binding.llNoProduct.visibility = View.VISIBLE
                binding.flName.visibility = View.GONE
                binding.llNoProduct.setOnClickListener {
                    selectProduct()
                }
            }else{
                //已选择奖品
                binding.flName.visibility = View.VISIBLE
                binding.llNoProduct.visibility = View.GONE

                binding.flName.setOnClickListener {
                    selectProduct()
                }
            }
        }else{
            // Reached only if bonusItemType holds neither value; both toggle handlers set it
            // before they call this method.
            throw IllegalArgumentException("unknown type ${lotteryDetail.bonusItemType}")
        }
    }

    private fun selectProduct() {
        //弹出奖品选择框
        val itemType = lotteryDetail.prizeType
        // Passes the current prizeType and selectProductId so the dialog opens with the current
        // settings.
        LiveLotterySelectProductDialog(itemType,"draw",selectProductId,object :LiveLotterySelectProductDialog.ILotterySelectProduct{
            override fun onSelectProduct(productInfo: LotteryProductListResp.ProductInfo?){
                // Qualified with this@ because the callback parameter has the same name as the
                // field.
                this@LiveLotteryDrawSettingDialog.productInfo = productInfo
                selectProductId = productInfo?.presentID
                lotteryDetail.presentInfoID = productInfo?.presentID
                binding.tvName.text = productInfo?.prizeName
                binding.tvDesc.text = productInfo?.prizeDesc
                // Prefills the editable description and claim text from the product; submit reads
                // these fields, not productInfo, for them.
                binding.etDesc.setText(productInfo?.prizeDesc)
                binding.etStyle.setText(productInfo?.prizeClaimDesc)
                ImageLoaderUtils.loadImageView(activity,productInfo?.prizePicUrl,binding.imageView)

                // Rerunning initPrize switches from the placeholder to the card now that
                // selectProductId is set, or back if the callback delivered null.
                initPrize()
            }

        }).show(childFragmentManager,"")
    }

    //加载并显示主播余额
    private fun loadBalance(){
        // Runs in the view lifecycle scope, so the request is cancelled when the view is
        // destroyed; the network call runs on IO and the label update on the main thread.
        viewLifecycleOwner.lifecycleScope.launch {
            val accountID = PersistenceProfile.getInstance().getAccountID(activity)
            val balanceResp = withContext(Dispatchers.IO) {
                NetWrapper.getAnchorBalance(accountID,false)
            }
            if(balanceResp.ERRORCODE == "0"){
                // The label changes only on ERRORCODE "0"; otherwise it keeps its layout text.
                binding.tvBalance.text = balanceResp.RESULT?.balance.toString()
            }
        }
    }

    /**
     * Holds the running submit coroutine so add() can tell whether one is still in flight.
     */
    private var addJob: Job? = null

    private fun add(){
        // A tap while the request is in flight sends nothing, so a draw is added once.
        if (addJob?.isActive == true) return
        addJob = viewLifecycleOwner.lifecycleScope.launch {
            var errMsg:String? = null
            var grabResult:LotteryGrabResp.Result? = null
            // The two calls run one after the other: the grab runs only after the add succeeds,
            // and errMsg holds the MESSAGE of whichever call failed.
            withContext(Dispatchers.IO){
                //总共是两个接口1/新增，2/领取

                //新增
                val addBonus = NetWrapper.addBonus(lotteryReq,null,true)
                if(addBonus.ERRORCODE == "0"){
                    //领取
                    val bonusID = addBonus.RESULT?.bonusID?:0
                    val grabBonus = NetWrapper.grabBonus(bonusID)
                    if(grabBonus.ERRORCODE == "0"){
                        grabResult = grabBonus.RESULT
                    }else{
                        errMsg = grabBonus.MESSAGE
                    }
                }else{
                    errMsg = addBonus.MESSAGE
                }
            }

            //领取结果
            grabResult?.let {
                // A non-null grabResult means both calls succeeded; the result dialog is shown on
                // the activity's fragment manager because this dialog dismisses right after.
                LiveLotteryGrabDialog(it,lotteryDetail.prizeName,liveID)
                    .show(activity.supportFragmentManager,"")
                dismiss()

            }?:run {
                ToastUtils.showShortToast(activity,errMsg)
            }
        }
    }

    private fun initAgreement(){
        val text = "已阅读并同意《示例出行抽奖规则》"
        val spannableString = SpannableString(text)
        val color = Color.parseColor("#FFCC00")
        //填充色
        spannableString.setSpan(ForegroundColorSpan(color),6,16,Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

        // Tapping the title opens AgreementActivity, passing the rule key and the title as extras.
        spannableString.setSpan(object :ClickableSpan(){
            override fun onClick(widget: View) {
                Log.d(">>>>","onclick")
                val intent = Intent()
                intent.setClass(
                    this@LiveLotteryDrawSettingDialog.context!!,
                    AgreementActivity::class.java
                )
                intent.putExtra("key", "AGREEMENT_DRAW_LOTTERY")
                intent.putExtra("title", "示例出行抽奖规则")
                startActivity(intent)
            }
        },6,16,Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

        //覆盖链接文字颜色
        spannableString.setSpan(object :UnderlineSpan(){
            override fun updateDrawState(ds: TextPaint) {
                ds.color = color
            }
        },6,16,Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

        binding.tvAgreement.text = spannableString
        // Without LinkMovementMethod the TextView does not pass taps to the ClickableSpan.
        binding.tvAgreement.movementMethod = LinkMovementMethod.getInstance()


    }
    /**
     * Stores liveID in the arguments under the key "liveID", the same key onViewCreated reads
     * back.
     */
    companion object {
        @JvmStatic
        fun newInstance(liveID: String) =
            LiveLotteryDrawSettingDialog().apply {
                arguments = Bundle().apply {
                     putString("liveID", liveID)
                }
            }

    }
}
