/*
 * Displays a title and a body text taken from the fragment arguments, with a close button that
 * dismisses the dialog.
 */
package org.cyridor.hello.view.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import org.cyridor.hello.databinding.DialogCommonTextBinding

/**
 * Shows a title and a text (e.g. a question's answer), closed by its close button.
 */
class CommonTextDialog : DialogFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = DialogCommonTextBinding.inflate(inflater, container, false)
        // Both texts come from the arguments, which the fragment manager restores after the dialog
        // is re-created, so the texts survive. Without arguments, both views are given null and
        // stay empty.
        binding.tvTitle.text = arguments?.getString(ARG_TITLE)
        binding.tvContent.text = arguments?.getString(ARG_CONTENT)
        binding.ivClose.setOnClickListener { dismiss() }
        return binding.root
    }

    companion object {
        private const val ARG_TITLE = "title"
        private const val ARG_CONTENT = "content"

        @JvmStatic
        fun newInstance(title: String, content: String) = CommonTextDialog().apply {
            arguments = Bundle().apply {
                putString(ARG_TITLE, title)
                putString(ARG_CONTENT, content)
            }
        }
    }
}
