/*
 * Lets the user pick an amount to transfer in from six preset buttons, each of which fills the
 * amount field with a fixed value. Every tap goes through onClick. It first clears all presets
 * with changeStatus, then checks the tapped one and writes its amount, so only one preset is left
 * checked. The cursor then moves to the end of the text.
 */
package com.obvono.www.activity

import android.os.Bundle
import android.view.View
import com.obvono.www.R
import com.obvono.www.base.BaseActivity
import kotlinx.android.synthetic.main.activity_charge.*

/*
* 转入*/

class ChargeActivity : BaseActivity(), View.OnClickListener {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_charge)
        setTopBarTitle("转入")
        setTopBarLeftBackBtn()
        setStatusView(R.color.top_bar)
        setTopBarLeftBackBtn()
        // initView runs after setContentView so the synthetic button and field references resolve
        // against the inflated layout.
        initView()
    }

    private fun initView() {
        // All six buttons share this activity as their listener, and onClick tells them apart by
        // view id.
        rb_1.setOnClickListener(this)
        rb_2.setOnClickListener(this)
        rb_3.setOnClickListener(this)
        rb_4.setOnClickListener(this)
        rb_5.setOnClickListener(this)
        rb_6.setOnClickListener(this)
        money_edt.setOnClickListener {
        }
    }

    override fun onClick(v: View?) {
        // A null view or any other id matches no branch, but the cursor move below still runs.
        when (v?.id) {
            R.id.rb_1 -> {
                // Clearing first and then checking the chosen button keeps exactly one preset
                // checked, e.g. tapping rb_4 after rb_1 leaves only rb_4 checked and the field
                // reads "1000".
                changeStatus()
                rb_1.isChecked = true
                money_edt.setText("100")
            }
            R.id.rb_2 -> {
                changeStatus()
                rb_2.isChecked = true
                money_edt.setText("200")
            }
            R.id.rb_3 -> {
                changeStatus()
                rb_3.isChecked = true
                money_edt.setText("500")
            }
            R.id.rb_4 -> {
                changeStatus()
                rb_4.isChecked = true
                money_edt.setText("1000")
            }
            R.id.rb_5 -> {
                changeStatus()
                rb_5.isChecked = true
                money_edt.setText("2000")
            }
            R.id.rb_6 -> {
                changeStatus()
                rb_6.isChecked = true
                money_edt.setText("5000")
            }
        }
        // This puts the cursor after the last character, e.g. at position 4 for "1000", so further
        // typing appends to the amount.
        money_edt.setSelection(money_edt.text.length)
    }

    fun changeStatus() {
        rb_1.isChecked = false
        rb_2.isChecked = false
        rb_3.isChecked = false
        rb_4.isChecked = false
        rb_5.isChecked = false
        rb_6.isChecked = false
    }
}
