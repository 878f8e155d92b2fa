/*
 * Shows the outcome of a fuel payment. initViews reads a "type" extra from the launching intent
 * and fills the same result views from one of two payloads stored under the "bean" key: a
 * Serializable OilPayResultBean when type is 1, and a Parcelable GasOrder otherwise. Each field is
 * written only when its value is non-blank, so views keep their layout text for missing values.
 * Only the type-1 path announces the paid amount through MyApplication's speech helper, or shows a
 * toast when the device lacks support. onStop stops and shuts down the textToSpeech field when it
 * is set.
 */
package com.obvono.www.activity

import android.os.Bundle
import android.speech.tts.TextToSpeech
import android.widget.TextView
import com.obvono.www.MyApplication
import com.obvono.www.R
import com.obvono.www.base.BaseActivity
import com.obvono.www.entity.GasOrder
import com.obvono.www.entity.OilPayResultBean
import com.obvono.www.util.StatusBarUtil
import java.math.BigDecimal
import java.math.RoundingMode
import org.apache.commons.lang3.StringUtils

/**
 * Only one of bean and gasOrder is filled per launch, chosen by the type extra.
 */
class GasPayResultActivity : BaseActivity() {

    /**
     * Set only on the type-1 path, from a Serializable extra.
     */
    private var bean: OilPayResultBean?=null
    /**
     * Set on every other type value, from a Parcelable extra under the same key.
     */
    private var gasOrder: GasOrder?=null
    /**
     * Checked for null in onStop before stop and shutdown are called.
     */
    private var textToSpeech: TextToSpeech? = null
    /**
     * Overwritten in initViews by the intent extra, which defaults to 0 when absent, so a launch
     * without "type" takes the GasOrder path.
     */
    private var type: Int? = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_gas_pay_result)
        StatusBarUtil.StatusBarLightMode(this)
        setTopBarLeftBackBtn()
        setTopBarTitle("支付结果")
        setStatusView(R.color.top_bar)
        // Runs after setContentView so each findViewById call resolves against the result layout.
        initViews()
    }

    private fun initViews() {
        type = intent.getIntExtra("type",0)
        // Type 1 reads the "bean" extra as a Serializable OilPayResultBean; any other value reads
        // the same key as a Parcelable GasOrder.
        if (type==1){
            bean = intent.getSerializableExtra("bean") as OilPayResultBean?
            if (StringUtils.isNotBlank(bean!!.realamount))
            {
                // One amount fills three views: pay_money gets the bare value, while gas_card_pay
                // and gas_money get it prefixed with ￥. Scale 2 with HALF_UP turns 12.345 into
                // 12.35 and 30 into 30.00.
                var money: TextView = findViewById(R.id.pay_money)
                money.text = BigDecimal(bean!!.realamount).setScale(2,RoundingMode.HALF_UP).toString()
                var gasmoney: TextView = findViewById(R.id.gas_card_pay)
                gasmoney.text = "￥"+BigDecimal(bean!!.realamount).setScale(2,RoundingMode.HALF_UP).toString()
                var textmoney: TextView = findViewById(R.id.gas_money)
                textmoney.text = "￥"+BigDecimal(bean!!.realamount).setScale(2,RoundingMode.HALF_UP).toString()
            }
            if (StringUtils.isNotBlank(bean!!.oilSiteName))
            {
                var name: TextView = findViewById(R.id.gas_name)
                name.text = bean!!.oilSiteName
            }
            // The gun label needs both values, e.g. bar "3" gives "3号枪", then two spaces, then the
            // oil name.
            if (StringUtils.isNotBlank(bean!!.bar)&&StringUtils.isNotBlank(bean!!.oilName))
            {
                var gasgun: TextView = findViewById(R.id.gas_gun)
                gasgun.text = bean!!.bar+"号枪"+"  "+bean!!.oilName
            }
            if (StringUtils.isNotBlank(bean!!.address))
            {
                var gasAddress: TextView = findViewById(R.id.gas_adress)
                gasAddress.text = bean!!.address
            }
            if (StringUtils.isNotBlank(bean!!.orderID))
            {
                var gasnumber: TextView = findViewById(R.id.gas_number)
                gasnumber.text = bean!!.orderID
            }
            if (StringUtils.isNotBlank(bean!!.credateDatetime))
            {
                var gastime: TextView = findViewById(R.id.gas_time)
                gastime.text = bean!!.credateDatetime
            }
            if (StringUtils.isNotBlank(bean!!.vol))
            {
                var liter: TextView = findViewById(R.id.gas_liter)
                liter.text = bean!!.vol
            }
            // The spoken amount is read back from the pay_money view rather than from bean, so it
            // is the value written above, or the layout's own text when realamount was blank.
            if (MyApplication.isSupport){//判断是否支持语音播放
                val money = findViewById<TextView>(R.id.pay_money)
                val decimal = BigDecimal(money.text.toString()).setScale(2, RoundingMode.HALF_UP)
                val statusTv = findViewById<TextView>(R.id.status)
                // The message is the status label's current text followed by the two-decimal
                // amount and 元, e.g. an amount of 30.00 ends the message with "30.00元".
                var msg = statusTv.text.toString()
                MyApplication.startAuto(msg+decimal.toString()+"元")
            }else{
                showToast("该设备不支持语音播报")
            }
        }else{
            // This path fills the same views with the same rules as the type-1 path but makes no
            // speech announcement and shows no toast.
            gasOrder = intent.getParcelableExtra("bean") as GasOrder?
            if (StringUtils.isNotBlank(gasOrder!!.realamount))
            {
                var money: TextView = findViewById(R.id.pay_money)
                money.text = BigDecimal(gasOrder!!.realamount).setScale(2,RoundingMode.HALF_UP).toString()
                var gasmoney: TextView = findViewById(R.id.gas_card_pay)
                gasmoney.text = "￥"+BigDecimal(gasOrder!!.realamount).setScale(2,RoundingMode.HALF_UP).toString()
                var textmoney: TextView = findViewById(R.id.gas_money)
                textmoney.text = "￥"+BigDecimal(gasOrder!!.realamount).setScale(2,RoundingMode.HALF_UP).toString()
            }
            if (StringUtils.isNotBlank(gasOrder!!.oilSiteName))
            {
                var name: TextView = findViewById(R.id.gas_name)
                name.text = gasOrder!!.oilSiteName
            }
            if (StringUtils.isNotBlank(gasOrder!!.bar)&&StringUtils.isNotBlank(gasOrder!!.oilName))
            {
                var gasgun: TextView = findViewById(R.id.gas_gun)
                gasgun.text = gasOrder!!.bar+"号枪"+"  "+gasOrder!!.oilName
            }
            if (StringUtils.isNotBlank(gasOrder!!.address))
            {
                var gasAddress: TextView = findViewById(R.id.gas_adress)
                gasAddress.text = gasOrder!!.address
            }
            if (StringUtils.isNotBlank(gasOrder!!.orderID))
            {
                var gasnumber: TextView = findViewById(R.id.gas_number)
                gasnumber.text = gasOrder!!.orderID
            }
            if (StringUtils.isNotBlank(gasOrder!!.credateDatetime))
            {
                var gastime: TextView = findViewById(R.id.gas_time)
                gastime.text = gasOrder!!.credateDatetime
            }
            if (StringUtils.isNotBlank(gasOrder!!.vol))
            {
                var liter: TextView = findViewById(R.id.gas_liter)
                liter.text = gasOrder!!.vol
            }
        }
    }

    /**
     * stop interrupts any utterance in progress before shutdown releases the engine, so the two
     * calls run in that order.
     */
    override fun onStop() {
        super.onStop()
        if (textToSpeech!=null)
            textToSpeech!!.stop()//不管是否正在朗读TTS都被打断
        if (textToSpeech!=null)
            textToSpeech!!.shutdown()//关闭，释放资源
    }
}
