/*
 * A fragment that shows one drawable resource in imageView0 once its view is created; the resource
 * is passed as the Int argument "res".
 */
package org.cyridor.hello.view

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import org.cyridor.commonlibrary.aty.BaseSupportFragment
import org.cyridor.hello.databinding.FragmentScrollableImageBinding

class ScrollableImageFragment : BaseSupportFragment() {

    lateinit var binding: FragmentScrollableImageBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentScrollableImageBinding.inflate(inflater, container, false)

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A missing key reads as 0 from the Bundle. res is null only when no arguments were set,
        // and then the image is left unchanged.
        val res = arguments?.getInt("res")
        if (res != null) {
            Log.d(">>>>", "res:${res}")
            binding.imageView0.setImageResource(res)
        }
    }
}
