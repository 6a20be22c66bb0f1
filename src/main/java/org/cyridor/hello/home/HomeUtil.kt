/*
 * Turns timestamp strings into relative Chinese time labels and builds the home screen's
 * quick-access grid. createQuickAccess lays out at most ten entries in rows of five. Each cell
 * comes from createTextView, which sets a bundled icon or loads a remote one through Glide, then
 * attaches a QuickAccessClick. That listener dispatches on the entry's routeType and routePath to
 * native activities, mini apps, web pages or a coupon dialog, and does nothing in teenager mode.
 * The companion's user field is shared state that the listener reads to decide whether a referrer
 * is already bound.
 */
package org.cyridor.hello.home

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.text.TextUtils
import android.util.Log
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.frank.ffmpeg.util.ScreenUtil
import com.cyridor.library.yun.channel.bean.CommunityUserInfo
import java.text.ParseException
import java.text.SimpleDateFormat
import org.cyridor.hello.R
import org.cyridor.hello.chat.webview.WebViewActivity
import org.cyridor.hello.finclip.UniappIniter
import org.cyridor.hello.home.model.HomeQuickAccessListResp
import org.cyridor.hello.imchat.MainActivityWeb
import org.cyridor.hello.member.MemberHomeActivity
import org.cyridor.hello.member.MemberInputCouponDialog
import org.cyridor.hello.util.ToastUtils
import org.cyridor.hello.util.bluetooth.BlueToothControl
import org.cyridor.hello.util.bluetooth.BluetoothActivity
import org.cyridor.hello.util.bluetooth.KataiHomeActivity
import org.cyridor.hello.util.teenager.TeenagerModeUtils

class HomeUtil {
    companion object {
        /**
         * QuickAccessClick reads this; a null user or an empty spreadAccountID counts as no
         * referrer bound.
         */
        var user: CommunityUserInfo? = null

        /**
         * Returns the elapsed time rounded down to whole minutes, hours, days, 30-day months or
         * 360-day years. Example: a time 7,500 seconds ago gives diff 7500, which falls in
         * 3600..86399, so 7500/3600 = 2 and the result is "2小时前".
         */
        fun convertDateTime(date: String?): String {
            var result = "00-00"
            //SimpleDateFormat格式只能解析Z中的3个字母的格式，所以遇到Z就变成UTC
            val newDate = date?.replace("Z", " UTC")

            // The formatter is built on each call. A string that does not match the pattern, for
            // example one without the millisecond part, throws ParseException and yields "00-00".
            val df = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS Z")
            try {
                // A null date returns the default before any parsing.
                val oldDate = df.parse(newDate ?: return result)
                val curDate = System.currentTimeMillis()
                // If parse gives null, the difference is zero. A future timestamp gives a negative
                // diff. Both cases fall into the first branch and return "刚刚".
                val diff = (curDate - (oldDate?.time ?: curDate)) / 1000
                if (diff < 60) {
                    result = "刚刚"
                    return result
                }
                // Example: diff 125 gives 125/60 = 2, so the result is "2分钟前".
                if (diff in 60..1799) {
                    val time = diff / 60
                    result = "${time}分钟前"
                    return result
                }
                // Anything from 30 to 59 minutes becomes one fixed label instead of a minute
                // count.
                if (diff in 1800..3599) {
                    result = "半小时前"
                    return result
                }
                if (diff in 3600..86399) {
                    val time = diff / 3600
                    result = "${time}小时前"
                    return result
                }
                if (diff in 86400..2591999) {
                    val time = diff / 86400
                    result = "${time}天前"
                    return result
                }
                // A month counts as 30 days (2592000 s) and a year as 12 such months (31104000 s),
                // so 365 days already reads as "1年前".
                if (diff in 2592000..31103999) {
                    val time = diff / 2592000
                    result = "${time}个月前"
                    return result
                }
                // The ranges are contiguous, so one branch always returns once parsing succeeds.
                // "00-00" comes back only for a null timestamp or after a ParseException.
                if (diff >= 31104000) {
                    val time = diff / 31104000
                    result = "${time}年前"
                    return result
                }
            } catch (e: ParseException) {
            }
            return result
        }

        /**
         * Every fallback entry has a bundled icon, so createTextView never goes to Glide for
         * these. The "mini" entries pair an app id with a page path for UniappIniter.
         */
        fun defaultQuickAccess(): List<HomeQuickAccessListResp.QuickAccessArea> {
            return listOf(
                    HomeQuickAccessListResp.QuickAccessArea("会员", null, R.drawable.home_quick_access_member, "app", "", "member"),
                    HomeQuickAccessListResp.QuickAccessArea("驼掌调解", null, R.drawable.home_quick_access_mediate, "mini", "__UNI__APP_ID_1", "pages"),
                    HomeQuickAccessListResp.QuickAccessArea("驼掌备证", null, R.drawable.home_quick_access_insurance, "mini", "__UNI__APP_ID_2", "pages"),
                    HomeQuickAccessListResp.QuickAccessArea("我的轨迹", null, R.drawable.home_quick_access_track, "mini", "__UNI__APP_ID_2", "pages/evidence/my/trajectory"),
                    HomeQuickAccessListResp.QuickAccessArea("找专家", null, R.drawable.home_quick_access_specialist, "mini", "__UNI__APP_ID_1", "pages/home/professor")
            )
        }

        /**
         * Rows are appended to layout without clearing it first, so a second call adds a second
         * grid below the first.
         */
        fun createQuickAccess(context: Context, layout: LinearLayout, list: List<HomeQuickAccessListResp.QuickAccessArea>) {
            //最多10个 每行5个
            val quickAccessList = if (list.size > 10) list.subList(0, 10) else list
            // Integer division gives the last row's index. For 7 entries, (7-1)/5 = 1, so there
            // are two rows and the second holds 2 entries and 3 blank cells. An empty list gives
            // -1/5 = 0, which is one row of five blank cells.
            val lineDivision = (quickAccessList.size - 1) / 5
            for (i in 0..lineDivision) {
                val line = LinearLayout(context)
                val lineParams = LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ScreenUtil.dp2px(context, 50 + 12)
                )
                line.layoutParams = lineParams
                line.orientation = LinearLayout.HORIZONTAL
                layout.addView(line)
                for (y in 0..4) {
                    val index = i * 5 + y
                    // Blank cells fill the row so that every cell keeps the same weight, and a
                    // short last row lines up with the full rows above.
                    if (index >= quickAccessList.size) {
                        line.addView(createTextView(context, null))
                    } else {
                        line.addView(createTextView(context, quickAccessList[index]))
                    }
                }
            }
        }

        private fun createTextView(context: Context, quickAccess: HomeQuickAccessListResp.QuickAccessArea?): TextView {
            //宽度占满父布局 均分
            val params = LinearLayout.LayoutParams(
                    0, ViewGroup.LayoutParams.WRAP_CONTENT
            )
            params.weight = 1F

            val textView = TextView(context)
            textView.layoutParams = params
            textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12F)
            textView.setTextColor(Color.parseColor("#ff333333"))
            textView.setBackgroundResource(R.drawable.selector_quick_access_press)
            // Blank cells return here with the press background only: no gravity, text or click
            // listener.
            if (quickAccess == null) {
                return textView
            }
            textView.gravity = Gravity.CENTER
            textView.text = quickAccess.title
            // An iconRes of 0 means there is no bundled drawable, so the icon URL is loaded into a
            // 100x100 target instead.
            if(quickAccess.iconRes != 0) {
                textView.setCompoundDrawablesWithIntrinsicBounds(0, quickAccess.iconRes, 0, 0)
            } else {
                Glide
                        .with(context)
                        .load(quickAccess.icon)
                        .apply(RequestOptions().fitCenter())
                        .into(object : CustomTarget<Drawable>(100, 100) {
                            override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
                                textView.setCompoundDrawablesWithIntrinsicBounds(null, resource, null, null)
                            }
                            // The placeholder replaces the drawable when Glide clears the request,
                            // so the cell stops holding a resource that Glide may reuse.
                            override fun onLoadCleared(placeholder: Drawable?) {
                                textView.setCompoundDrawablesWithIntrinsicBounds(null, placeholder, null, null)
                            }
                        })
            }
            textView.setOnClickListener(QuickAccessClick(context, quickAccess))
            return textView
        }
    }

    class QuickAccessClick(private val context: Context, private val quickAccess: HomeQuickAccessListResp.QuickAccessArea?): View.OnClickListener{
        override fun onClick(v: View?) {
            // Teenager mode blocks every route, including the dialog and toast.
            if (TeenagerModeUtils.inTeenagerMode(context)) {
                return
            }
            val route = quickAccess?.routePath
            val miniAppId = quickAccess?.miniAppId
            Log.d(">>>>", "route: $route $miniAppId ${quickAccess?.routeType}")
            // Within "app", only the paths member, agentUser and handheldDevice act. Other paths
            // and unknown routeTypes make the tap do nothing.
            if (quickAccess?.routeType == "app") {
                if (quickAccess?.routePath == "member") {
                   context.startActivity(Intent(context, MemberHomeActivity::class.java))
                } else if(quickAccess?.routePath == "agentUser") {
                   val user = HomeUtil.user
                   // With no referrer bound, the coupon dialog opens only when the context is a
                   // FragmentActivity. Otherwise nothing happens.
                   if (TextUtils.isEmpty(user?.spreadAccountID)) {
                       val dialog = MemberInputCouponDialog()
                       if (context is FragmentActivity) {
                           val fm = context.supportFragmentManager
                           dialog.show(fm, "shop")
                       }
                   } else {
                       ToastUtils.showShortToast(context, "您已经绑定了推荐人")
                   }
               } else if (quickAccess?.routePath == "handheldDevice") {
                    // A connected Bluetooth device leads to BluetoothActivity. Without one, the
                    // tap opens KataiHomeActivity.
                    if (BlueToothControl.getInstance().isConnected()) {
                        context.startActivity(Intent(context, BluetoothActivity::class.java))
                    } else {
                        context.startActivity(Intent(context, KataiHomeActivity::class.java))
                    }
               }
           } else if (quickAccess?.routeType == "mini") {
                UniappIniter.startUniappToPage(context, quickAccess?.routePath, quickAccess?.miniAppId, false)
            } else if (quickAccess?.routeType == "webview") {
                // The route path is prefixed with "/" before being handed over.
                MainActivityWeb.start(context, "/${quickAccess?.routePath}")
            } else if (quickAccess?.routeType == "wgt") {
                // Takes miniAppId first and routePath second, which is the reverse of the
                // startUniappToPage argument order above.
                UniappIniter.openRemoteWgt(context, quickAccess?.miniAppId, quickAccess?.routePath)
            } else if (quickAccess?.routeType == "web") {
               // This branch uses the entry's url field instead of routePath, and passes the title
               // along.
               val intent = Intent(context, WebViewActivity::class.java)
               intent.putExtra("url", quickAccess?.url)
               intent.putExtra("title", quickAccess?.title)
                context.startActivity(intent)
           }
        }
    }
}
