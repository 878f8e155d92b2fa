/*
 * Shows the service authorization screen under a titled top bar: refusing closes the screen and
 * the agreement link opens the agreement page in WebActivity.
 */
package com.obvono.www.activity

import android.content.Intent
import android.os.Bundle
import com.obvono.www.R
import com.obvono.www.base.BaseActivity
import kotlinx.android.synthetic.main.activity_service_agree_ment.*

/*
* 服务授权页面*/

class BankAgreeMentActivity : BaseActivity() {


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The layout must be set before initView, because the synthetic view fields such as
        // refuse_tv are looked up in it.
        setContentView(R.layout.activity_service_agree_ment)
        setTopBarTitle("服务授权")
        setTopBarLeftBackBtn()
        setStatusView(R.color.top_bar)
        setTopBarLeftBackBtn()
        initViewModel()
        initView()
    }

    private fun initViewModel() {
    }

    private fun initView() {
        refuse_tv.setOnClickListener {
            finish()
        }
        agree_tv.setOnClickListener {
        }
        sign_agreement_tv.setOnClickListener {
            // The extras go under the keys "url" and "webTittle" exactly as spelled, so the
            // receiving screen must read them under those names.
            val intent = Intent(this, WebActivity::class.java)
            intent.putExtra("url", "http://www.oilshop.example:9528/#/xk&Mybank")
            intent.putExtra("webTittle", "网商服务协议")
            startActivity(intent)
        }
    }
}
