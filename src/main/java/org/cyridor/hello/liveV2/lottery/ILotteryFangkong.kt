/*
 * Contract for attaching Fangkong behaviour to a view, scoped by a lifecycle owner.
 */
package org.cyridor.hello.liveV2.lottery

import android.view.View

import androidx.lifecycle.LifecycleOwner

interface ILotteryFangkong {

    fun registerFangkong(view: View, owner: LifecycleOwner)
}
