/*
 * Shows the parts of an identity document that hold data (ID card, driver licence, vehicle
 * licence) and lets the user submit or dismiss them. onCreateView inflates the page, and
 * onViewCreated inflates one stub per present part and fills its fields. It then shows zero, one
 * or two divider lines from how many parts were shown. Submit shows a loading dialog and sends the
 * account ID with the parts over the network off the main thread. Results go back only through cb:
 * true with the parsed result on success, false with null on cancel or back.
 */
package org.cyridor.hello

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import com.cyridor.library.profile.MtNetUtil
import com.cyridor.library.yun.net.http.request.NetWrapper
import org.cyridor.commonlibrary.aty.BaseSupportFragment
import org.cyridor.commonlibrary.json.GsonUtils
import org.cyridor.hello.databinding.FragmentIdentificationDetailBinding
import org.cyridor.hello.databinding.LayoutDriverLicenseStubBinding
import org.cyridor.hello.databinding.LayoutIdCardStubBinding
import org.cyridor.hello.databinding.LayoutVehicleLicenseStubBinding
import org.cyridor.hello.view.dialog.LoadingDialog

/**
 * The screen that adds this page passes the document to show and cb, which it uses to learn how
 * the page ended.
 */
class IdentificationDetailFragment constructor(
    val identityDocument: IdentityDocument,
    val cb: (Boolean, result: IdentificationActivity.Result?) -> Unit
) :
    BaseSupportFragment() {

    /**
     * Used when the system re-creates the page; it gives an empty document and a cb that does
     * nothing, and onCreate then removes the page.
     */
    constructor() : this(IdentityDocument(), { _, _ -> })

    private lateinit var binding: FragmentIdentificationDetailBinding

    /**
     * Stay null until the matching stub is inflated; each stub can only be inflated once, so later
     * passes reuse the stored binding.
     */
    private var idCardBinding: LayoutIdCardStubBinding? = null

    private var driverBinding: LayoutDriverLicenseStubBinding? = null

    private var vehicleBinding: LayoutVehicleLicenseStubBinding? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Re-created by the system, the page has lost its documents and the screen's callback, so
        // it is removed; the screen starts its steps again.
        if (savedInstanceState != null) {
            parentFragmentManager.beginTransaction().remove(this).commit()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflate the layout for this fragment
        binding = FragmentIdentificationDetailBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Counts how many of the three sections were shown, so the divider lines can be chosen
        // below.
        var count = 0

        // A section is shown only when its part has a non-null data object; a part with null data
        // leaves its stub uninflated and takes no space.
        if (identityDocument.idCard?.data != null) {
            if (idCardBinding == null) {
                idCardBinding = LayoutIdCardStubBinding.bind(binding.idCard.inflate())
            }
            idCardBinding!!.idCardNameValue.text = identityDocument.idCard?.data?.name
            idCardBinding!!.idCardSexValue.text = identityDocument.idCard?.data?.sex
            idCardBinding!!.idCardNationalityValue.text = identityDocument.idCard?.data?.nationality
            idCardBinding!!.idCardBirthdayValue.text = identityDocument.idCard?.data?.birthday
            idCardBinding!!.idCardAddressValue.text = identityDocument.idCard?.data?.idCardAddress
            idCardBinding!!.idCardNumberValue.text = identityDocument.idCard?.data?.idCardNumber
            idCardBinding!!.idCardIssuingOrgValue.text =
                identityDocument.idCard?.data?.idCardIssuingOrg
            // Joins start and end with a dash; with Kotlin's nullable plus, a null end gives text
            // such as "2015.01.01-null".
            idCardBinding!!.idCardTimeDurationValue.text =
                identityDocument.idCard?.data?.idCardTimeFrom + "-" + identityDocument.idCard?.data?.idCardTimeTo

            count++
        }
        // Same pattern as the ID card: inflate once, fill every field, count the section.
        if (identityDocument.driverLicense?.data != null) {
            if (driverBinding == null) {
                driverBinding = LayoutDriverLicenseStubBinding.bind(binding.driverLicense.inflate())
            }
            driverBinding!!.driverLicenseValue.text =
                identityDocument.driverLicense?.data?.drivingLicense
            driverBinding!!.driverNameValue.text = identityDocument.driverLicense?.data?.driverName
            driverBinding!!.driverSexValue.text = identityDocument.driverLicense?.data?.driverSex
            driverBinding!!.driverNationalValue.text =
                identityDocument.driverLicense?.data?.drivingNational
            driverBinding!!.driverBirthdayValue.text =
                identityDocument.driverLicense?.data?.driverBirthday
            driverBinding!!.driverAddressValue.text =
                identityDocument.driverLicense?.data?.drivingAddress
            driverBinding!!.driverDateOfFirstIssueValue.text =
                identityDocument.driverLicense?.data?.drivingDateOfFirstIssue
            driverBinding!!.driverIssuingOrgValue.text =
                identityDocument.driverLicense?.data?.drivingIssueBy
            driverBinding!!.driverTypeValue.text = identityDocument.driverLicense?.data?.drivingType
            driverBinding!!.driverTimeDurationValue.text =
                identityDocument.driverLicense?.data?.drivingTimeFrom + "-" + identityDocument.driverLicense?.data?.drivingTimeTo
            driverBinding!!.driverRecordNumberValue.text =
                identityDocument.driverLicense?.data?.drivingRecordNum

            count++
        }
        // The last of the three sections; its fields map one to one onto the vehicle licence data.
        if (identityDocument.vehicleLicense?.data != null) {
            if (vehicleBinding == null) {
                vehicleBinding =
                    LayoutVehicleLicenseStubBinding.bind(binding.vehicleLicense.inflate())
            }
            vehicleBinding!!.vehiclePlateNumberValue.text =
                identityDocument.vehicleLicense?.data?.plateNumber
            vehicleBinding!!.vehicleTypeValue.text =
                identityDocument.vehicleLicense?.data?.vehicleType
            vehicleBinding!!.vehicleOwnerValue.text = identityDocument.vehicleLicense?.data?.owner
            vehicleBinding!!.vehicleOwnerAddressValue.text =
                identityDocument.vehicleLicense?.data?.ownerAddress
            vehicleBinding!!.vehicleUseCharacterValue.text =
                identityDocument.vehicleLicense?.data?.useCharacter
            vehicleBinding!!.vehicleModelValue.text = identityDocument.vehicleLicense?.data?.carModel
            vehicleBinding!!.vehicleVinValue.text = identityDocument.vehicleLicense?.data?.vin
            vehicleBinding!!.vehicleEngineNumberValue.text =
                identityDocument.vehicleLicense?.data?.engineNo
            vehicleBinding!!.vehicleRegTimeValue.text =
                identityDocument.vehicleLicense?.data?.carRegTime
            vehicleBinding!!.vehicleIssueByValue.text =
                identityDocument.vehicleLicense?.data?.v_issueBy

            count++
        }
        // Dividers sit between shown sections: for example, an ID card and a vehicle licence give
        // a count of 2, so only divideLine1 shows, and three sections show both.
        when (count) {
            0, 1 -> {
                binding.divideLine1.visibility = View.GONE
                binding.divideLine2.visibility = View.GONE
            }
            2 -> {
                binding.divideLine1.visibility = View.VISIBLE
                binding.divideLine2.visibility = View.GONE
            }
            3 -> {
                binding.divideLine1.visibility = View.VISIBLE
                binding.divideLine2.visibility = View.VISIBLE
            }
        }
        binding.activityIdentificationSubmit.setOnClickListener {
            // Runs on the main thread so the dialog and views can be touched, and moves only the
            // request and JSON parsing to IO.
            CoroutineScope(Dispatchers.Main).launch {
                LoadingDialog.getInstance()
                    .initLoadingDialogAndShow(this@IdentificationDetailFragment.activity as Context?, "正在提交认证信息...")
                val ret = withContext(Dispatchers.IO) {
                    // Parts with no data are sent as null, so the request carries only what the
                    // page showed.
                    val identityConfirm = IdentityConfirm()
                    identityConfirm.accountID = MtNetUtil.getInstance().accountID
                    identityConfirm.idCard = identityDocument.idCard?.data
                    identityConfirm.driverLicense = identityDocument.driverLicense?.data
                    identityConfirm.vehicleLicense = identityDocument.vehicleLicense?.data
                    NetWrapper.confirmIdentityDocument(identityConfirm)
                }
                // Any code other than "0" is a failure. The server message is shown and cb is not
                // called, so the page stays open for another try; a page already left shows nothing.
                if ("0" != ret.code) {
                    LoadingDialog.getInstance().close()
                    // The error dialog is shown only while the page is attached and its state is
                    // not saved; showing it otherwise would throw from the fragment manager.
                    if (isAdded && !isStateSaved) IdentificationDialog(ret.message).show(
                        childFragmentManager,
                        "identification"
                    )
                } else {
                    // On success the result comes from ret.msg, a JSON text that is turned into a
                    // Result before cb receives it.
                    val result = withContext(Dispatchers.IO) {
                        GsonUtils.gsonToBean(ret.msg, IdentificationActivity.Result::class.java)
                    }
                    // The loading dialog is closed before cb runs, so the screen that handles cb
                    // does not find it still open.
                    LoadingDialog.getInstance().close()
                    cb(true, result)
                }
            }
        }
        // Cancel and back both report false with no result; the page does not remove itself, so cb
        // decides what happens next.
        binding.activityIdentificationCancel.setOnClickListener {
            cb(false, null)
        }
        binding.activityIdentificationBack.setOnClickListener {
            cb(false, null)
        }
    }

}
