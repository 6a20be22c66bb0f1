/*
 * Runs the app's home screen: it inflates the layout, wires the entry buttons (each ignored in
 * teenager mode), and on view creation loads community post types, quick-access pages, location
 * with weather, and notice dialogs. Each resume refreshes the user card, mileage, global settings
 * and an update check whose route depends on the device brand. A single Bluetooth listener is
 * registered in onStart and removed in onStop, and drives the connection badge. The upgradeDialog
 * field is shared by every update route and by the IDownloader callbacks, which update the dialog
 * that showUpdateInfo builds before its button can start a download.
 */
package org.cyridor.hello.home

import android.bluetooth.BluetoothDevice
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResult
import androidx.core.content.FileProvider
import androidx.core.view.ViewCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.baidu.location.LocationClient
import com.baidu.location.LocationClientOption
import com.google.android.material.appbar.AppBarLayout
import com.jaeger.library.StatusBarUtil
import com.xiaomi.market.sdk.UpdateResponse
import com.cyridor.library.image.ImageLoaderUtils
import com.cyridor.library.log.JMLog
import com.cyridor.library.yun.PersistenceProfile
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import org.cyridor.commonlibrary.aty.BaseSupportFragment
import org.cyridor.commonlibrary.json.GsonUtils
import org.cyridor.commonlibrary.net.CommonClient
import org.cyridor.commonlibrary.net.RequestParams
import com.cyridor.library.yun.net.http.request.NetWrapper
import org.cyridor.downloader.DownloaderEntity
import org.cyridor.downloader.DownloaderManager
import org.cyridor.downloader.DownloaderWrapper
import org.cyridor.downloader.IDownloader
import org.cyridor.downloader.UpgradeDialog
import org.cyridor.hello.R
import org.cyridor.hello.chat.DrawerHelper
import org.cyridor.hello.chat.myfragment.BaseFragmentStatePagerAdapter
import org.cyridor.hello.chatV2.UserChatActivity
import org.cyridor.hello.community.CommunityListFragment
import org.cyridor.hello.community.model.PostRefreshViewModel
import org.cyridor.hello.databinding.FragmentHomeBinding
import org.cyridor.hello.databinding.ItemAccessBinding
import org.cyridor.hello.finclip.UniappIniter
import org.cyridor.hello.home.model.HomeQuickAccessListResp
import org.cyridor.hello.home.loadWeather as weather
import org.cyridor.hello.imchat.MainActivityWeb
import org.cyridor.hello.liveV2.UserLivesActivity
import org.cyridor.hello.liveV2.util.LiveDialogManager
import org.cyridor.hello.member.MemberUtil
import org.cyridor.hello.postmessage.PostMessageActivity
import org.cyridor.hello.postmessage.bean.PostingTypeBean
import org.cyridor.hello.update.UpdateResp
import org.cyridor.hello.util.BarUtils
import org.cyridor.hello.util.ToastUtils
import org.cyridor.hello.util.bluetooth.BlueToothControl
import org.cyridor.hello.util.bluetooth.BluetoothActivity
import org.cyridor.hello.util.storeupdate.Honor
import org.cyridor.hello.util.storeupdate.Huawei
import org.cyridor.hello.util.storeupdate.OppoAppUpdater
import org.cyridor.hello.util.storeupdate.VivoAppUpdater
import org.cyridor.hello.util.storeupdate.XiaomiAppUpdater
import org.cyridor.hello.util.teenager.TeenagerModeUtils
import org.cyridor.update.FilesU
import org.cyridor.update.JMUpdateConfiguration
import org.cyridor.update.VersionU
import java.io.File

class HomeFragment : BaseSupportFragment(), IDownloader {
    /**
     * Assigned in onCreateView; every view access below goes through it, so nothing may touch it
     * before the view is inflated.
     */
    lateinit var binding: FragmentHomeBinding
    // A dialog is built only for a newer release: from then on the drawer offers the upgrade too.
    var upgradeDialog: UpgradeDialog? = null
        set(value) {
            field = value
            // The setter runs on every assignment, including null, and looks the view up through
            // the host activity; if no tvUpgrade view exists there, the ?. skips it.
            activity.findViewById<View>(R.id.tvUpgrade)?.visibility = View.VISIBLE
        }

    // 抽屉帮助类
    private var drawerHelper: DrawerHelper? = null
    /**
     * Created only when the homepage data carries at least one image notification.
     */
    private var dialogManager: LiveDialogManager? = null
    /**
     * Holds the post types from loadCommunityTypes; it is serialized to JSON and handed to the
     * posting screen.
     */
    private var postTypeList: List<PostingTypeBean>? = null
    /**
     * Replaced with a fresh list on each successful post-type load, so old pages are not kept.
     */
    private var fragmentList: MutableList<Fragment>? = null
    private var mTitleList: MutableList<String>? = null
    /**
     * Taken from the activity's ViewModelProvider, so fragments of the same activity observe the
     * same post-type refresh.
     */
    private var postRefreshViewModel: PostRefreshViewModel? = null
    /**
     * Shows one page of quick-access entries; the no-argument constructor gives an empty page when
     * the system recreates the fragment without the list.
     */
    class ItemFragment(val list: List<HomeQuickAccessListResp.QuickAccessArea>) :
        BaseSupportFragment() {
        constructor() : this(emptyList())

        private lateinit var itemBinding: ItemAccessBinding
        override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?,
        ): View? {
            super.onCreateView(inflater, container, savedInstanceState)
            itemBinding = ItemAccessBinding.inflate(inflater, container, false)
            return itemBinding.root
        }

        override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
            super.onViewCreated(view, savedInstanceState)
            // Entries are built into the root only after the view exists, since HomeUtil needs the
            // inflated container.
            HomeUtil.createQuickAccess(activity, itemBinding.root, list)
        }
    }

    /**
     * One pager page per chunk of entries; a new ItemFragment is created for each position with
     * that chunk's list.
     */
    inner class AccessorAdapter(
        fragment: Fragment,
        val list: List<List<HomeQuickAccessListResp.QuickAccessArea>>,
    ) : FragmentStateAdapter(fragment) {
        override fun getItemCount(): Int {
            return list.size
        }

        override fun createFragment(position: Int): Fragment {
            return ItemFragment(list[position])
        }
    }

    /**
     * Reuses an existing helper across view recreation; the drawer's upgrade action is pointed at
     * getUpgradeInfo so it runs the same brand-based check as onResume.
     */
    private fun initDrawer() {
        if (drawerHelper == null) {
            drawerHelper = DrawerHelper(activity)
        }
        drawerHelper?.initDrawer(null)
        drawerHelper?.setUpgradeImpl {
            getUpgradeInfo()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        binding = FragmentHomeBinding.inflate(inflater, container, false)
        // Makes the status bar translucent over the header image, then asks for dark status-bar
        // icons and a light navigation bar so icons stay readable on the light page.
        StatusBarUtil.setTranslucentForImageViewInFragment(activity, 0, null)
        ViewCompat.getWindowInsetsController(activity.window.decorView)?.isAppearanceLightStatusBars =
            true

        BarUtils.setNavBarLightMode(activity, true)


        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.ivAccompany2.setOnClickListener {
            // Every entry button checks teenager mode first and does nothing while it is on.
            if (!TeenagerModeUtils.inTeenagerMode(activity)) {
                gotoAccompany()
            }
        }

        binding.ivChat2.setOnClickListener {
            if (!TeenagerModeUtils.inTeenagerMode(activity)) {
                startActivity(Intent(activity, UserChatActivity::class.java))
            }
        }
        binding.ivDriver.setOnClickListener {
            if (!TeenagerModeUtils.inTeenagerMode(activity)) {
                // Opens a remote mini-app page through UniappIniter with a fixed app id and page
                // path.
                UniappIniter.openRemoteWgt(activity, "__UNI__PLACEHOLDER", "pages/home/index")
            }
        }
        binding.tvCheck.setOnClickListener {
            if (!TeenagerModeUtils.inTeenagerMode(activity)) {
                MainActivityWeb.start(activity, "/qiandaoindex")
            }
        }

        binding.ivPost.setOnClickListener {
            if (!TeenagerModeUtils.inTeenagerMode(activity)) {
                val intent = Intent(activity, PostMessageActivity::class.java)
                val bundle = Bundle()
                // Post types travel as a JSON string under the "messageList" key; the screen's
                // answer comes back through onResult.
                bundle.putString("messageList", GsonUtils.gsonString(postTypeList))
                intent.putExtras(bundle)
                resultLauncher.launch(intent)
            }
        }

        // 打开抽屉
        binding.clUserInfo.setOnClickListener {
            drawerHelper?.openDrawer()
        }
        // The toolbar stays hidden until the app bar has scrolled far enough for the listener
        // below to fade it in.
        binding.toolbar.visibility = View.GONE
        binding.appBarLayout.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { appBarLayout, verticalOffset ->
            val offset = Math.abs(verticalOffset)
            // Above 560 px of collapse the alpha rises linearly to 1 at 720: offset 640 gives 1 −
            // (720 − 640)/160 = 0.5, and offset 600 gives 0.25; at or below 560 the toolbar is
            // hidden and transparent.
            if (offset > 560) {
                val alpha: Float = 1.0f - (720 - offset) * 1.0f / 160
                binding.toolbar.alpha = alpha
                binding.toolbar.visibility = View.VISIBLE
            } else {
                binding.toolbar.visibility = View.GONE
                binding.toolbar.alpha = 0.0f
            }
        })
        // 初始化滑动抽屉
        initDrawer()
        // 社区
        loadCommunityTypes()
        // 快捷入口
        loadQuickAccess()
        // 经纬度
        getLocation()
        // 公告弹出
        loadPageData()
        // Fetched after the initial loads; onResult uses it only when a post result arrives later.
        postRefreshViewModel = ViewModelProvider(activity)[PostRefreshViewModel::class.java]

    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so profile, mileage, update offers and global settings are
        // refetched whenever the screen returns to the front.
        initUserInfo()
        // 主动更新
        getUpgradeInfo()
        getGlobalSetting()

        // Syncs the badge with the current connection, because a change could have happened while
        // the listener was detached.
        if (BlueToothControl.getInstance().isConnected()) {
            blListener.bluetoothConnect(null)
        } else {
            blListener.bluetoothDisconnect(null)
        }
    }

    override fun onStart() {
        super.onStart()
        // 方向盘的连接状态
        BlueToothControl.getInstance().addOnStatusListener(blListener)
        if (BlueToothControl.getInstance().isConnected()) {
            blListener.bluetoothConnect(null)
        } else {
            blListener.bluetoothDisconnect(null)
        }
    }

    override fun onStop() {
        super.onStop()
        // 方向盘的连接状态.
        BlueToothControl.getInstance().removeOnStatusListener(blListener)
    }

    private fun gotoAccompany() {
        // Blocks the calling thread until the IO lookup returns; a code of "0" is answered with a
        // toast about an unclosed live room, any other code opens the live screen.
        runBlocking {
            val result = withContext(Dispatchers.IO) {
                loadGotoAccompanyLivingResult()
            }
            if ("0" == result.code) {
                ToastUtils.showShortToast(activity, "您有未关闭的直播间")
            } else {
                startActivity(Intent(activity, UserLivesActivity::class.java))
            }
        }
    }

    private fun initUserInfo() {
        // Runs in the view's lifecycle scope, so it is cancelled with the view; loadDistance
        // starts its own coroutine and is not awaited.
        viewLifecycleOwner.lifecycleScope.launch {
            loadDistance()
            val accountId = PersistenceProfile.getInstance().getAccountID(activity)
            val user = withContext(Dispatchers.IO) {
                loadUserCommunityInfo(accountId)
            }
            // Stored in HomeUtil so other home code can read the last loaded user.
            HomeUtil.user = user
            // 头像
            ImageLoaderUtils.loadWithError(
                activity,
                user?.headPic,
                binding.civAvatar,
            )
            // 昵称
            binding.tvNickname.text = user?.nickName
            // 点赞
            binding.tvFavorite.text = "获赞:${user?.zanCount}"
            binding.tvFollow.text = "关注:${user?.followedCount}"
            binding.tvFans.text = "粉丝:${user?.fansCount}"
            binding.ivSoldier.visibility = if (user?.isVeteran == 1) View.VISIBLE else View.GONE
            // 会员
            val isVIP = user?.vipInfo?.memberLv.let { it != null && it != "none" }
            run {
                if (isVIP) {
                    // A VIP with no end date is passed 0; the non-VIP branch always passes 0.
                    val endDate = user?.vipInfo?.endDate ?: 0L
                    MemberUtil.setVip(true, endDate)
                    binding.ivVip.visibility = View.VISIBLE
                    binding.ivVipBG.visibility = View.VISIBLE
                } else {
                    val endDate = 0L
                    MemberUtil.setVip(false, endDate)
                    binding.ivVip.visibility = View.GONE
                    // The VIP background becomes INVISIBLE rather than GONE, so its space in the
                    // layout is kept.
                    binding.ivVipBG.visibility = View.INVISIBLE
                }
            }
        }
    }

    /**
     * Scan and new-device events are ignored; turning Bluetooth off is treated like a disconnect,
     * so the badge only ever shows connected or disconnected.
     */
    private val blListener = object : BlueToothControl.OnStatusListener {
        override fun newDevice(device: HashSet<BluetoothDevice?>?) {

        }

        override fun onScan(scanning: Boolean) {

        }

        override fun bluetoothTurn(turnOn: Boolean) {
            if (!turnOn) {
                bluetoothDisconnect(null)
            }
        }

        override fun bluetoothConnect(device: BluetoothDevice?) {
            fangkongConnected(true)
        }

        override fun bluetoothDisconnect(device: BluetoothDevice?) {
            fangkongConnected(false)
        }
    }

    /**
     * On ERRORCODE "0" the pager is rebuilt with a single CommunityListFragment whose "name"
     * argument is "all"; any other code leaves the pager and postTypeList unchanged.
     */
    private fun loadCommunityTypes() {
        runBlocking {
            val postTypeListResp = withContext(Dispatchers.IO) {
                loadPostTypeList()
            }
            if ("0" == postTypeListResp.ERRORCODE) {
                mTitleList?.clear()
                fragmentList = ArrayList()
                postTypeList = postTypeListResp.RESULT
                val fragment = CommunityListFragment()
                val params = Bundle()
                params.putString("name", "all")
                fragment.arguments = params
                fragmentList?.add(fragment)
                binding.viewpager.adapter =
                    BaseFragmentStatePagerAdapter(childFragmentManager, fragmentList, mTitleList)
            }
        }
    }

    private fun loadQuickAccess() {
        runBlocking {
            val resp = withContext(Dispatchers.IO) {
                loadHomeQuickAccess()
            }
            // A null response or list falls back to HomeUtil's default entries; only an empty list
            // hides the section.
            val quickAccess = resp?.RESULT?.list ?: HomeUtil.defaultQuickAccess()
            if (quickAccess.isEmpty()) {
                binding.llQuickAccess.visibility = View.GONE
            } else {
                binding.llQuickAccess.visibility = View.VISIBLE
                // Ten entries per page: 23 entries give pages of 10, 10 and 3, and the indicator
                // is attached only when there is more than one page.
                val pages = quickAccess.chunked(10)
                binding.llQuickAccess.adapter =
                    AccessorAdapter(this@HomeFragment, pages)
                if (pages.size > 1) {
                    binding.indicator.setViewPager(binding.llQuickAccess)
                } else {
                    binding.indicator.visibility = View.GONE
                }
            }
        }
    }

    private fun loadPageData() {
        runBlocking {
            val adsResp = withContext(Dispatchers.IO) {
                loadHomepageData()
            }

            // Every notification is shown through the one dialog manager, with false passed to
            // showDialog.
            val notifications = adsResp.RESULT?.imageNotifications
            if (notifications?.isNotEmpty() == true) {
                dialogManager = LiveDialogManager(activity)
                notifications.forEach { notification ->
                    dialogManager?.showDialog(notification, false)
                }
            }
        }
    }

    private fun loadWeather(lat: Double, lng: Double) {
        runBlocking {
            // Calls the imported loadWeather under its alias, since this method's own name would
            // otherwise shadow it.
            weather(lat, lng)
        }
    }

    private fun loadDistance() {
        viewLifecycleOwner.lifecycleScope.launch {
            val resp = withContext(Dispatchers.IO) {
                loadUserActiveInfo()
            }
            if ("0" == resp.ERRORCODE) {
                // Mileage is divided by 1000 and shown with one decimal: 12345 gives "12.3"; a
                // missing value becomes 1.0 and shows "0.0".
                val distance = (resp.RESULT?.totalDrivingMileage ?: 1.0) / 1000
                binding.tvDistance.text = "总里程: %.1fKM".format(distance)
                // Only an explicit true marks today as signed in; false or a missing result shows
                // the sign-in prompt.
                binding.tvCheck.text = if (resp.RESULT?.todaySignIn == true) "今日已签" else "每日签到"
            }
        }
    }

    //获取 经纬度
    private fun getLocation() {
        // Privacy consent is set before the client is constructed, and the option requests address
        // data so the callback can read the city.
        LocationClient.setAgreePrivacy(true)
        val mLocationClient = LocationClient(activity)
        val option = LocationClientOption()
        option.setIsNeedAddress(true) // 打开地址的获取
        mLocationClient.locOption = option
        // Any exception while reading the city or loading weather is logged; the finally block
        // stops the client after the first delivered location, so only one fix is processed per
        // call.
        mLocationClient.registerLocationListener { location ->
            try {
                Log.d(">>>>", "get location: $location")
                val city: String = location.city
                binding.tvLocation.text = city
                loadWeather(location.getLatitude(), location.getLongitude())
            } catch (e: Exception) {
                e.printStackTrace()
                Log.d(">>>>", "get location exception")
            } finally {
                mLocationClient.stop()
            }
        }
        mLocationClient.start()
    }

    private fun getGlobalSetting() {
        runBlocking {
            globalSetting()
        }
    }

    /**
     * 方控连接状态
     */
    private fun fangkongConnected(connect: Boolean) {
        // Posted to the UI thread so the status listener can call this from any thread.
        activity.runOnUiThread {
            if (connect) {
                binding.tvFangkong.text = "已连接"
                binding.tvFangkong.setCompoundDrawablesWithIntrinsicBounds(
                    0,
                    R.drawable.fangkong_connected,
                    0,
                    0
                )
            } else {
                binding.tvFangkong.text = "断开连接"
                binding.tvFangkong.setCompoundDrawablesWithIntrinsicBounds(
                    0,
                    R.drawable.fangkong_disconnected,
                    0,
                    0
                )
            }
            // The click listener is set again on every status update; it always opens the
            // Bluetooth screen unless teenager mode is on.
            binding.tvFangkong.setOnClickListener {
                if (!TeenagerModeUtils.inTeenagerMode(activity)) {
                    startActivity(
                        Intent(activity, BluetoothActivity::class.java),
                    )
                }
            }
        }
    }

    override fun onResult(result: ActivityResult?) {
        super.onResult(result)
        val data = result?.data
        data?.extras?.let {
            // Refreshes the "all" post list only for action 888 with code 0; a missing "code" key
            // also reads as 0.
            if (it.getInt("action", 0) == 888 && it.getInt("code") == 0) {
                postRefreshViewModel?.setPostType("all")
            }
        }
    }

    private fun getUpgradeInfo() {
        // Runs on the IO dispatcher in GlobalScope, outside the fragment's lifecycle; the
        // lowercased brand picks the route, so "Redmi" becomes "redmi" and takes the same branch
        // as "xiaomi".
        kotlinx.coroutines.GlobalScope.launch(Dispatchers.IO) {
            val brand = Build.BRAND.lowercase()
            JMLog.e("brand = $brand")
            when (brand) {
                "vivo" -> {
                    /**
                     * vivo商店
                     */
                    val vivoAppUpdater = VivoAppUpdater(activity)
                    // The check is made only when the store app is available; otherwise nothing is
                    // offered on this brand.
                    if (vivoAppUpdater.isAppStoreAvailable) {
                        vivoAppUpdater.checkLatestVersion(
                            VivoVersionCheckCallback(vivoAppUpdater)
                        )
                    }
                }

                "redmi", "xiaomi" -> {
                    /**
                     * 小米商店
                     */
                    XiaomiAppUpdater.checkUpdate(activity) { hasNewVersion, info ->
                        if (hasNewVersion) {
                            // The dialog is built on the main dispatcher, since the store
                            // callback's thread is not fixed here.
                            kotlinx.coroutines.GlobalScope.launch(Dispatchers.Main) {
                                showUpgradeDialog(info)
                            }
                        }
                    }
                }

                "huawei" -> {
                    Huawei.checkUpdate(activity)
                }

                "oneplus", "oppo", "realme" -> {
                    /**
                     * oppo商店
                     */
                    val oppoAppUpdater = OppoAppUpdater(activity)
                    oppoAppUpdater.checkUpdate(OppoUpdateCheckCallback(oppoAppUpdater))
                }

                "honor" -> {
                    val honor = Honor()
                    honor.checkBySdk(activity)
                }

                else -> {
                    /**
                     * 自定义更新
                     */
                    val params = RequestParams()
                    params.put("accountID", JMUpdateConfiguration.getInstance().accountID)
                    params.put("imei", JMUpdateConfiguration.getInstance().imei)
                    params.put("channel", JMUpdateConfiguration.getInstance().channelKey)
                    params.put("version", VersionU.getVersionName(activity))
                    params.put("pkg", activity.packageName)
                    params.put("platform", "android_mobile")
                    params.put("appName", JMUpdateConfiguration.getInstance().apkName)
                    try {
                        val updateResp = CommonClient.getRequestWithParam(
                            "https://app-server.example/update/getUpdateList",
                            params, 1, UpdateResp::class.java
                        )
                        // The response is handled on the main dispatcher; any exception from the
                        // request is logged as "no update needed".
                        kotlinx.coroutines.GlobalScope.launch(Dispatchers.Main) {
                            showUpdateInfo(updateResp)
                        }
                    } catch (e: Exception) {
                        Log.d(">>>>", "不需要更新")
                    }
                }
            }
        }


    }

    //下载
    fun downloadAPK(url: String) {
        // Without a cache directory the download is refused with a toast.
        val cacheDir = FilesU.getAppCacheDir(activity, "appcache")
        if (cacheDir == null) {
            ToastUtils.showShortToast(activity, "没有存储空间")
            return
        }
        // The file name is everything after the last slash: "…/files/app-2.apk" gives "app-2.apk";
        // with no slash, lastIndexOf returns −1 and the whole string is used.
        val fileName = url.substring(url.lastIndexOf("/") + 1)
        val info = DownloaderEntity.FileInfo(
            url,
            fileName,
            cacheDir,
            "cargo-"
        )
        // This fragment is registered as the download listener, so progress arrives in the
        // IDownloader callbacks below.
        DownloaderManager.getInstance().addTask(activity, info, this, 0)
    }

    fun installApk(path: String) {
        val file = File(path)
        // The file is exposed as a content URI under the configured provider authority, with read
        // permission granted to the installer.
        val apkUri = FileProvider.getUriForFile(
            activity,
            JMUpdateConfiguration.getInstance().providerAuthorities,
            file
        )
        val intent = Intent(Intent.ACTION_VIEW)
        intent.setDataAndType(apkUri, "application/vnd.android.package-archive")
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        val queryIntentActivities =
            activity.packageManager.queryIntentActivities(intent, 0)
        // The intent is started only when at least one activity can handle it; otherwise nothing
        // happens.
        if (queryIntentActivities.size > 0) {
            startActivity(intent)
        }
    }

    override fun onDownloadStart(wrapper: DownloaderWrapper?) {
        upgradeDialog!!.showProgressVisible(View.VISIBLE)
    }

    override fun downloadProgressUpdate(progress: Float) {
        // Progress is a fraction: 0.425 becomes 42 after the multiply and truncation.
        upgradeDialog!!.setProgress((progress * 100).toInt())
    }

    override fun onDownloadComplete(wrapper: DownloaderWrapper?) {
        upgradeDialog!!.setButtonText("下载已完成，直接安装?")
    }

    override fun onDownloadFail(wrapper: DownloaderWrapper?) {
        ToastUtils.showShortToast(activity, "下载失败了")
        upgradeDialog!!.setButtonText("下载失败, 再试试?")
    }

    /**
     * Global settings are persisted only when ERRORCODE is "0"; the account field is logged either
     * way.
     */
    private suspend fun globalSetting() {
        val result = withContext(Dispatchers.IO) {
            NetWrapper.getGlobalSettingNew()
        }
        val globalSettingNew = result?.RESULT
        Log.d(">>>>", "userAccount:" + globalSettingNew?.userAccount)
        if ("0" == result?.ERRORCODE) {
            PersistenceProfile.getInstance().setGlobalSettingResp(result)
        }
    }

    /**
     * Once a dialog exists, this method never builds or shows another, whether or not the existing
     * one is visible.
     */
    private fun showUpgradeDialog(response: UpdateResponse) {
        // 已有弹窗时不再新建，正在显示则直接返回
        if (upgradeDialog != null) {
            if (upgradeDialog?.dialog?.isShowing == true) return
        } else {
            upgradeDialog = UpgradeDialog.Builder()
                .buttonText("去升级")
                .version(response.versionName)
                .content(response.updateLog ?: "")
                .canCancel(false)
                .onButtonClick(View.OnClickListener {
                    XiaomiAppUpdater.jumpToMarket(activity)
                })
                .build()
            upgradeDialog?.show(activity, "update")
        }
    }

    private inner class OppoUpdateCheckCallback(private val updater: OppoAppUpdater) : OppoAppUpdater.UpdateCheckCallback {
        override fun onSuccess(versionName: String, versionCode: Int, updateInfo: String?) {
            // Only a store version code above 765 leads to a dialog; the dialog logic matches
            // showUpgradeDialog, but its button opens the store through this updater.
            if (versionCode > 765L) {
                GlobalScope.launch(Dispatchers.Main) {
                    if (upgradeDialog != null) {
                        if (upgradeDialog?.dialog?.isShowing == true) return@launch
                    } else {
                        upgradeDialog = UpgradeDialog.Builder()
                            .buttonText("去升级")
                            .version(versionName)
                            .content(updateInfo ?: "")
                            .canCancel(false)
                            .onButtonClick(View.OnClickListener {
                                updater.launchOppoStoreForUpdate(activity)
                            })
                            .build()
                        upgradeDialog?.show(activity, "update")
                    }
                }
            }
        }

        override fun onError(e: Exception?) {
            JMLog.e("err = ${e?.message}")
        }
    }

    private inner class VivoVersionCheckCallback(private val updater: VivoAppUpdater) : VivoAppUpdater.VersionCheckCallback {
        override fun onSuccess(versionName: String, versionCode: Long) {
            // Same rule as the other store callback, with empty content text; errors from this
            // check are ignored.
            if (versionCode > 765L) {
                GlobalScope.launch(Dispatchers.Main) {
                    if (upgradeDialog != null) {
                        if (upgradeDialog?.dialog?.isShowing == true) return@launch
                    } else {
                        upgradeDialog = UpgradeDialog.Builder()
                            .buttonText("去升级")
                            .version(versionName)
                            .content("")
                            .canCancel(false)
                            .onButtonClick(View.OnClickListener {
                                updater.launchAppStoreForUpdate()
                            })
                            .build()
                        upgradeDialog?.show(activity, "update")
                    }
                }
            }
        }

        override fun onError(e: Exception?) {

        }
    }

    /**
     * Only the first entry of the result is used; unlike the store routes, an existing dialog that
     * is not showing is shown again with refreshed button text.
     */
    private fun showUpdateInfo(updateResp: UpdateResp) {
        val result = updateResp.RESULT
        if (result != null && result.isNotEmpty()) {
            val appInfo = result[0]
            // apkName is the value handed to downloadAPK as the download URL and to
            // DownloaderManager as the task key.
            Log.d(">>>>", "download url:" + appInfo.apkName)

            // 若弹窗存在且显示，则直接返回；不存在则新建
            if (upgradeDialog != null) {
                if (upgradeDialog?.dialog?.isShowing == true) return
            } else {
                // Cancelling is allowed only when the entry does not force installation.
                upgradeDialog = UpgradeDialog.Builder()
                    .version(appInfo.versionName)
                    .content(appInfo.updateInfo)
                    .canCancel(!appInfo.forceInstall)
                    .onButtonClick(View.OnClickListener {
                        // 如果应用已经下载完成，点击升级安装apk
                        if (DownloaderManager.getInstance().isComplete(activity, appInfo.apkName)) {
                            val path = DownloaderManager.getInstance().apkFilePath(activity, appInfo.apkName)
                            installApk(path)
                        } else {
                            if (DownloaderManager.getInstance().isStop(appInfo.apkName)) {
                                upgradeDialog?.setButtonText("暂停")
                                downloadAPK(appInfo.apkName)
                            } else {
                                upgradeDialog?.setButtonText("继续")
                                DownloaderManager.getInstance().pause(appInfo.apkName)
                            }
                        }
                    })
                    .build()
            }
            // The button text reflects whether the file is already fully downloaded before the
            // dialog is shown.
            val isComplete = DownloaderManager.getInstance().isComplete(activity, appInfo.apkName)
            upgradeDialog?.setButtonText(if (isComplete) "下载已完成，直接安装?" else "立即升级")
            upgradeDialog?.show(activity, "update")
        } else {
            Log.d(">>>>", "无需更新")
        }
    }
}
