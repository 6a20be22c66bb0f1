/*
 * Shows a full-screen bottom sheet that hosts a PostMessageFragment and uses an activity-scoped
 * PostViewModel as a signal channel. The post button publishes 1 into it. When 2 arrives, the
 * dialog resets the value to 0 and dismisses.
 */
package org.cyridor.hello.postmessage

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import org.cyridor.commonlibrary.aty.BaseBottomSheetDialogFragment
import org.cyridor.hello.R
import org.cyridor.hello.databinding.DialogPostMessageBinding

class PostMessageDialog : BaseBottomSheetDialogFragment() {

    var binding: DialogPostMessageBinding? = null
    // key: 1: 发送按钮，2：页面销毁，0：其他
    var postViewModel: PostViewModel? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DialogPostMessageBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding?.ivClose?.setOnClickListener {
            dismiss()
        }
        // The child fragment receives the same arguments Bundle that was given to this dialog.
        val f = PostMessageFragment().apply {
            arguments = this@PostMessageDialog.arguments
        }
        // commitAllowingStateLoss lets the replace go through even after state was saved, but then
        // the change can be lost on restore.
        childFragmentManager.beginTransaction().replace(R.id.frameLayout0, f)
            .commitAllowingStateLoss()

        binding?.ivClose?.setOnClickListener {
            dismiss()
        }

        // Scoping to the hosting activity means every component of that activity shares this
        // instance and its latest value.
        postViewModel = ViewModelProvider(activity as ViewModelStoreOwner).get(
            PostViewModel::class.java
        )
        postViewModel?.data?.observe(this, Observer<Int?>{
            if (it != null && it == 2) {
                // LiveData redelivers its latest value to new observers, so resetting to 0 keeps a
                // stale 2 from instantly closing the next dialog opened in this activity.
                postViewModel?.post(0)
                dismiss()
            }
        })

        binding?.btnPost?.setOnClickListener {
            // This only signals; no message is sent from here.
            postViewModel?.post(1)
        }
    }

    override fun fullScreen(): Boolean {
        return true
    }
}
