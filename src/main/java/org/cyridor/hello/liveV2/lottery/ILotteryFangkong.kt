package org.cyridor.hello.liveV2.lottery

import android.view.View

import androidx.lifecycle.LifecycleOwner

interface ILotteryFangkong {

    /**
     * Both arguments may be null, so implementations must handle either missing.
     */
    fun registerFangkong(view: View?, owner: LifecycleOwner?)
}
