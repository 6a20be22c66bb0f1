/*
 * Turns the OK key of a connected Bluetooth device into a click on a given view for as long as a
 * lifecycle owner lives. registerFangkong first builds the key consumer and then observes the
 * owner. ON_CREATE adds the consumer to BlueToothControl and ON_DESTROY removes it, so the
 * listener's lifetime follows the owner's.
 */
package org.cyridor.hello.liveV2.lottery

import android.util.Log
import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import java.util.function.Consumer
import org.cyridor.commonlibrary.pool.AppExecutors
import org.cyridor.hello.util.bluetooth.BlueToothControl
import org.cyridor.hello.util.bluetooth.JMDeviceFunc

class LotteryFangkongImpl : ILotteryFangkong, LifecycleEventObserver {

    override fun registerFangkong(view: View, owner: LifecycleOwner) {
        // The OK key of the connected device clicks the view on the main thread
        consumer = object : Consumer<String> {
            override fun accept(t: String) {
                if(JMDeviceFunc.isOKKeyCode(t)){
                    // Posting keeps the click on the main thread, whatever thread delivers the
                    // key.
                    AppExecutors.getInstance().mainThread().post {
                        view.performClick()
                    }
                }
            }

        }
        // addObserver replays events up to the owner's current state, so an owner that is already
        // created receives ON_CREATE right away and the listener is added here; that is why the
        // consumer has to be set first.
        owner.lifecycle.addObserver(this)
    }
    /**
     * This is null until registerFangkong runs, and both lifecycle branches skip it while it is
     * null; ON_DESTROY removes the same instance that ON_CREATE added.
     */
    var consumer : Consumer<String>?=null
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        when (event) {
            Lifecycle.Event.ON_CREATE -> {
                Log.d(">>>>","ON_CREATE")
                consumer?.let {
                    BlueToothControl.getInstance().addKeyListener(it)
                }

            }
            Lifecycle.Event.ON_DESTROY -> {
                Log.d(">>>>","ON_DESTROY")
                consumer?.let {
                    BlueToothControl.getInstance().removeKeyListener(it)
                }
            }
            else ->{

            }
        }
    }
}
