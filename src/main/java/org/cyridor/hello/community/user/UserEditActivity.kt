/*
 * A profile edit screen where tapping the birthday field opens a DatePickerFragment. The chosen
 * date is written back into that field as year-month-day text.
 */
package org.cyridor.hello.community.user

import android.os.Bundle
import java.util.Calendar
import org.cyridor.commonlibrary.aty.BaseCompatActivity
import org.cyridor.hello.databinding.ActivityUserEditBinding
import org.cyridor.hello.view.DatePickerFragment

class UserEditActivity : BaseCompatActivity() {

    private lateinit var binding: ActivityUserEditBinding
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityUserEditBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initEvent()
    }

    private fun initEvent() {
        binding.tvBirthday.setOnClickListener {
            DatePickerFragment(null) {
                val year = it.get(Calendar.YEAR)
                // Calendar.MONTH counts from 0, so 1 is added. March 5 therefore becomes month 3,
                // day 5, written with no zero padding as "-3-5".
                val month = it.get(Calendar.MONTH) + 1
                val day = it.get(Calendar.DAY_OF_MONTH)
                binding.tvBirthday.text = "$year-$month-$day"
            }.show(supportFragmentManager, "")
        }
    }
}
