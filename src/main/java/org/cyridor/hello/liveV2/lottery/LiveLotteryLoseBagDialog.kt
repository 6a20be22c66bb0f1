/*
 * Inflates a fixed layout into a dialog fragment and returns its root as the dialog's view; past
 * inflation it adds nothing to the base class, since onViewCreated only calls through.
 */
package org.cyridor.hello.liveV2.lottery

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import org.cyridor.commonlibrary.aty.BaseDialogFragment
import org.cyridor.hello.databinding.DialogLotteryBagLoseBinding

class LiveLotteryLoseBagDialog(

) : BaseDialogFragment() {

    lateinit var binding: DialogLotteryBagLoseBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The binding is assigned here, so reading it before onCreateView runs throws; false
        // leaves attaching the root to the fragment machinery.
        binding = DialogLotteryBagLoseBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
    }

}
