// Stand-in for the dp and screen-size helper of the FFmpeg module (com.frank.ffmpeg, not served).
package com.frank.ffmpeg.util

import android.content.Context
import android.content.res.Resources

object ScreenUtil {

    private fun metrics(context: Context?) =
        (context?.resources ?: Resources.getSystem()).displayMetrics

    @JvmStatic
    fun dp2px(context: Context?, dp: Int): Int = (dp * metrics(context).density + 0.5f).toInt()

    @JvmStatic
    fun getScreenWidth(context: Context?): Int = metrics(context).widthPixels

    @JvmStatic
    fun getScreenHeight(context: Context?): Int = metrics(context).heightPixels
}
