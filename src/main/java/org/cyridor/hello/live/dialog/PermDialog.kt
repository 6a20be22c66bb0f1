/*
 * Shows a non-cancellable, transparent-backed dialog with the given reason in a scrollable text
 * and one confirm button. Pressing confirm runs the caller's consumer with null, then closes the
 * dialog. initView looks up the two views that initData and initEvent then use through safe calls.
 */
package org.cyridor.hello.live.dialog

import android.content.Context
import android.text.method.ScrollingMovementMethod
import android.widget.TextView
import org.cyridor.hello.R
import org.cyridor.hello.chat.dialog.BaseDialog
import java.util.function.Consumer

class PermDialog(
    val mContext: Context,
    val onClickListener: Consumer<Any?>,
    val reason: String
) : BaseDialog(mContext) {
    var tvDesc: TextView? = null
    var btConfirm: TextView? = null


    init {
        window?.setBackgroundDrawableResource(R.color.transparent)
        setCancelable(false)
    }


    override fun onContentChanged() {
        super.onContentChanged()
        dismiss()
    }


    override fun initView() {
        tvDesc = findViewById(R.id.perm_policy_desc)
        btConfirm = findViewById(R.id.perm_policy_confirm)
        // Lets a long reason scroll inside the text view instead of being cut off.
        tvDesc?.movementMethod = ScrollingMovementMethod.getInstance()
    }

    override fun initData() {
        tvDesc?.text = reason
    }

    override fun initEvent() {
        btConfirm?.setOnClickListener {
            // The consumer gets no value; being called at all means the user confirmed.
            onClickListener.accept(null)
            dismiss()
        }
    }

    override fun getLayoutRes(): Int {
        return R.layout.policy_activity_dia_new
    }
}
