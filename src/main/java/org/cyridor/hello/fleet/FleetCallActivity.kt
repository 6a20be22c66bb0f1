/*
 * Activity that inflates its view binding in onCreate and shows its root as the content view,
 * while its resume, pause and destroy hooks only forward to the base class.
 */
package org.cyridor.hello.fleet

import android.os.Bundle
import org.cyridor.commonlibrary.aty.BaseCompatActivity
import org.cyridor.hello.databinding.ActivityFleetCallBinding

class FleetCallActivity : BaseCompatActivity() {
    lateinit var binding: ActivityFleetCallBinding
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The binding is lateinit, so nothing may read it before this assignment in onCreate.
        binding = ActivityFleetCallBinding.inflate(layoutInflater)
        setContentView(binding.root)
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onPause() {
        super.onPause()
    }

    override fun onDestroy() {
        super.onDestroy()
    }
}
