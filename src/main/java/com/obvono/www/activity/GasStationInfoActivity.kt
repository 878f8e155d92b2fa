/*
 * Shows one fuel station passed in the intent and lets the user pick an oil grade, a pump nozzle,
 * a card payment type and a number of litres. It then places a pre-order and a password payment
 * through GasStationViewModel. onCreate builds the views first, then the nozzle grid and the user
 * data, then subscribes to the view model, which loads the station's oil grades into a grid whose
 * taps come back through onItemClick. The litres text watcher, the two card radio buttons and
 * onItemClick all write the shared fields price, vMoney, vDoMoney and vol, and the request calls
 * read them. The field operation links the two steps: a pre-order success opens a confirm sheet,
 * its confirm button switches operation to "1" before the password sheet opens, withdraw sends the
 * paying request, and onActivityResult sets it back to "0".
 */
package com.obvono.www.activity

import android.app.Dialog
import android.arch.lifecycle.Observer
import android.arch.lifecycle.ViewModelProviders
import android.content.Intent
import android.graphics.Paint
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.support.annotation.RequiresApi
import android.support.constraint.ConstraintLayout
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.RecyclerView
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RelativeLayout
import android.widget.TextView

import com.obvono.www.MyApplication
import com.obvono.www.R
import com.obvono.www.adapter.OilTypeAdapter
import com.obvono.www.base.BaseActivity
import com.obvono.www.customview.CommonPopupWindow
import com.obvono.www.customview.GasPayPasswordFragment
import com.obvono.www.customview.filter.view.FilterBean
import com.obvono.www.customview.filter.view.TypeLabelGridLayout
import com.obvono.www.entity.OilStationBean
import com.obvono.www.entity.OilTypeAndPriceBean
import com.obvono.www.entity.UserInfoBean
import com.obvono.www.map.MapUtil
import com.obvono.www.request.GasStationViewModel
import com.obvono.www.util.GsonUtil
import com.obvono.www.util.SharedData
import com.obvono.www.util.StatusBarUtil
import com.obvono.www.webtool.Status

import java.math.BigDecimal
import java.math.RoundingMode
import java.util.ArrayList

import org.apache.commons.lang3.StringUtils

/**
 * Serves as the oil-grade grid's click listener through onItemClick and as the nozzle grid's
 * listener through onTypeClick, so both selections land in this activity's fields.
 */
class GasStationInfoActivity : BaseActivity(), OilTypeAdapter.onItemClickListener,TypeLabelGridLayout.TypeClick {

    private var popupWindow: CommonPopupWindow?=null

    //油枪选择数据
    private var oilGunTitle: ArrayList<FilterBean> = arrayListOf()

    /**
     * Nozzle labels "1" to "8", built in initData and wrapped into oilGunTitle for the grid.
     */
    private var oil_gun: ArrayList<FilterBean.TableMode> = arrayListOf()

    //选择油枪号码
    private var bar: String? = null

    /**
     * Station from the intent extra "bean". Its oilSiteCode, coordinates, name and standardPrice
     * feed the views, the requests and navigation.
     */
    private lateinit var bean: OilStationBean

    /**
     * Created only once a non-empty oil list arrives, so it stays uninitialised when the list is
     * empty or fails to load.
     */
    private lateinit var oilTypeAdapter: OilTypeAdapter

    /**
     * Oil grades with their prices for this station, replaced by the successful query result.
     * position indexes into it.
     */
    private var datas: ArrayList<OilTypeAndPriceBean> = arrayListOf()

    /**
     * Assigned in initViewModel, which onCreate calls last, so the click handlers that call it are
     * only reached after that.
     */
    private lateinit var viewModel: GasStationViewModel

    //操作类型(0预下单，1支付)
    private var operation:String?="0"

    //星卡或者万金油支付
    private var sourceType:Int?=null

    //车牌号
    private var carNo: String = ""

    //加油站编号
    private lateinit var oilSiteCode: String

    /**
     * Litres × market price, sent with each request as a string with 2 decimals.
     */
    private var vMoney: String? = ""

    /**
     * Litres × the chosen card price, which is the amount shown to the user and sent with each
     * request.
     */
    private var vDoMoney: String? = ""

    /**
     * Chosen card's price per litre rounded to 2 places, set by the radio clicks, the watcher and
     * onItemClick.
     */
    private var price: String? = ""

    //预下单订单号
    private var orderNumber: String? = ""

    /**
     * Built as "longitude,latitude" in initViews, which is the reverse of the lat-then-lon order
     * used in the navigation URIs.
     */
    private var location:String=""

    /**
     * Set from the tapped oil grade. Empty means no grade chosen, which the watcher and both pay
     * buttons check first.
     */
    private var oilCode:String?=""

    /**
     * Litres as last accepted by the text watcher, with 2 decimals. The pay buttons treat an empty
     * value as refused input.
     */
    private var vol:String?=""

    //当前选择的油号位置
    private var position:Int=0

    //密码
    private var operationPassword:String=""

    /**
     * Shown when a payment fails with code "1004". It offers to close or to open the password
     * sheet again.
     */
    private var forgetDialog:Dialog?=null

    /**
     * Confirm sheet opened after a successful pre-order.
     */
    private var payDialog:Dialog?=null

    private var cheapDialog:Dialog?=null

    /**
     * Queried in the navigation click handler to choose which map app's route URI to open.
     */
    private lateinit var mapUtil:MapUtil

    /**
     * Parsed from the stored "_user" JSON in initData. Only its plate number is read here.
     */
    private lateinit var user: UserInfoBean

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The layout must be set before initViews, whose findViewById calls would otherwise return
        // nothing.
        setContentView(R.layout.activity_gas_station_info)
        StatusBarUtil.StatusBarLightMode(this)
        setTopBarLeftBackBtn()
        setTopBarTitle("加油详情")
        setStatusView(R.color.top_bar)
        // The screen requires an OilStationBean under the extra "bean". When it is missing, the !!
        // throws and onCreate fails.
        bean = (intent.getSerializableExtra("bean") as OilStationBean?)!!
        // initViews must run before initData, because initViews reads bean and initData reads the
        // nozzle layout; initViewModel comes last so that the first query result finds the views
        // already wired.
        initViews()
        initData()
        initViewModel()

    }

    private fun initData() {

        // Rebuilt from scratch, so the grid always offers exactly the eight nozzle labels
        // "1".."8".
        oil_gun = arrayListOf()
        for (i in 1..8){
            oil_gun.add(FilterBean.TableMode("$i"))
        }
        // One filter row titled with the nozzle prompt, whose first label "不限" is passed
        // separately from the eight numbered ones.
        oilGunTitle.add(
            FilterBean(
                "油枪选择:",
                FilterBean.TableMode("不限"),
                oil_gun
            )
        )
        // The nozzle grid is wired only on Lollipop and later, as setOilGunData requires. On older
        // systems bar is never set, so both pay buttons stop at the nozzle prompt.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            val oilGunNumLayout: TypeLabelGridLayout = findViewById(R.id.gun_num_layout)
            setOilGunData(oilGunNumLayout)
        }
        // The user is parsed from the JSON stored under "_user". carNo is assigned only when the
        // plate number is not blank, and stays "" otherwise.
        user = GsonUtil.getGson().fromJson(
            SharedData.getInstance().getString("_user"),
            UserInfoBean::class.java
        )
        if (StringUtils.isNotBlank(user.oilPlateNumber))
            carNo=user.oilPlateNumber
        // Copied out of bean so that the request calls and withdraw share the same station code.
        oilSiteCode=bean.oilSiteCode

    }

    private fun initViews(){
        val name:TextView=findViewById(R.id.name)
        name.text=bean.oilSiteName
        val distance:TextView=findViewById(R.id.distance)
        // Distance is shown as the bean gives it, with "km" appended and no rounding.
        distance.text="${bean.distance}km"
        val place:TextView=findViewById(R.id.place)
        place.text=bean.address
        // Kept as one string because the request calls take the location as a single argument.
        location="${bean.longitude},${bean.latitude}"
        //星卡支付方式
        val pay_xk:RelativeLayout=findViewById(R.id.xk_pay_rl)
        // Both payment rows start hidden. The radio click handlers show one of them and hide the
        // other.
        pay_xk.visibility= View.GONE
        //万金油支付方式
        val pay_wan:RelativeLayout=findViewById(R.id.wan_pay_rl)
        pay_wan.visibility= View.GONE

        mapUtil= MapUtil(this)
        //市场油价
        val marketPrice: TextView =findViewById(R.id.oil_market_tv)
        // OR-ing the flag keeps the paint's existing flags and adds the strike-through line to the
        // market price.
        marketPrice.paint.flags= marketPrice.paint.flags or Paint.STRIKE_THRU_TEXT_FLAG
        //最低加油升数
        val least = BigDecimal("1").setScale(2)
        //最高加油升数
        val max = BigDecimal("3000").setScale(0)
        //市场油价
        // The station's standardPrice must parse as a decimal. Otherwise the BigDecimal
        // constructor throws while the screen is being built.
        val stationMarketPrice = BigDecimal(bean.standardPrice).setScale(2, RoundingMode.HALF_UP)

        // The watcher below is the main place where the amounts and vol are computed. The pay
        // buttons re-run it on purpose by setting the same text again.
        val oilLiter: EditText =findViewById(R.id.oil_liter_edt)
        oilLiter.addTextChangedListener(object : TextWatcher{
            override fun afterTextChanged(s: Editable?) {

                // Empty or non-numeric input clears the balance and scan totals and leaves the
                // shared amount fields as they were.
                if (s.toString().toBigDecimalOrNull() == null){
                    findViewById<TextView>(R.id.balance_money_tv).text=""
                    findViewById<TextView>(R.id.scan_money_tv).text=""
                }else {
                    // The checks run in a fixed order: oil chosen, payment method chosen,
                    // non-zero, then in range. Each failure shows a toast on every keystroke until
                    // it is resolved.
                    if (TextUtils.isEmpty(oilCode)){
                        showToast("请选择油号")
                    }else{
                        val rbXk:RadioButton=findViewById(R.id.xk_rb)
                        val rbWan:RadioButton=findViewById(R.id.wan_rb)
                        if (!rbXk.isChecked&&!rbWan.isChecked){
                            showToast("请选择加油方式")
                        }else{
                            // BigDecimal.equals also compares scale, so only an input such as "0"
                            // gets this message. "0.0" goes on to the range check and gets the
                            // range message instead.
                            if (BigDecimal(s.toString()).equals(BigDecimal.ZERO)){
                                showToast("输入金额不能为0")
                            }else{
                                // The input is rounded half up before the range test. For example,
                                // 0.995 becomes 1.00 and is accepted, while 0.994 becomes 0.99 and
                                // is refused.
                                val money=BigDecimal(s.toString()).setScale(2, RoundingMode.HALF_UP)
                                // The bounds are inclusive: 1.00 ≤ litres ≤ 3000.
                                if (least.compareTo(money)<=0&& money.compareTo(max) <= 0){
                                    // vMoney is litres × the chosen oil's market price (the
                                    // station's when the oil has none), and vDoMoney is litres ×
                                    // the chosen card price. For example, 20 L at a market price
                                    // of 7.50 and a card price of 6.80 gives vMoney 150.00 and
                                    // vDoMoney 136.00. The product is rounded half up to 2 places.
                                    val market = if (StringUtils.isNotBlank(datas[position].standardPrice)) BigDecimal(datas[position].standardPrice).setScale(2, RoundingMode.HALF_UP) else stationMarketPrice
                                    vMoney = money.multiply(market).setScale(2, RoundingMode.HALF_UP).toString()
                                    // The star-card radio takes priority, and the other branch
                                    // uses wjyPrice. The row showing oil_money_tv gets an "约"
                                    // prefix, while the balance and scan rows do not.
                                    if (rbXk.isChecked){
                                        val ka = BigDecimal(datas[position].xkPrice).setScale(2, RoundingMode.HALF_UP)
                                        price = ka.toString()
                                        vDoMoney = money.multiply(ka).setScale(2, RoundingMode.HALF_UP).toString()
                                        findViewById<TextView>(R.id.oil_money_tv).text = "约￥$vDoMoney"
                                        findViewById<TextView>(R.id.balance_money_tv).text = "￥$vDoMoney"
                                        findViewById<TextView>(R.id.scan_money_tv).text = "￥$vDoMoney"
                                    }else{
                                        val wanka = BigDecimal(datas[position].wjyPrice).setScale(2, RoundingMode.HALF_UP)
                                        price = wanka.toString()
                                        vDoMoney = money.multiply(wanka).setScale(2, RoundingMode.HALF_UP).toString()
                                        findViewById<TextView>(R.id.oil_money_tv).text = "约￥$vDoMoney"
                                        findViewById<TextView>(R.id.balance_money_tv).text = "￥$vDoMoney"
                                        findViewById<TextView>(R.id.scan_money_tv).text = "￥$vDoMoney"
                                    }
                                    // vol is only refreshed on this path. It stays unchanged while
                                    // no oil or payment method is chosen, and also when the input
                                    // is out of range; the pay buttons empty it before running
                                    // this watcher again.
                                    vol=money.toString()
                                }else{
                                    showToast("升数范围为1L-3000L")
                                }
                            }
                        }



                    }

                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

        })
        //当前点击的星卡
        val xk_rb:RadioButton=findViewById(R.id.xk_rb)
        // Star-card choice. It does nothing when the current oil has no star-card price, so
        // sourceType stays as it was.
        xk_rb.setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View) {
                if (StringUtils.isNotBlank(datas[position].xkPrice)){
                    // sourceType 4 means star card, and the wan card below uses 3. showpayDialog
                    // treats any value other than 4 as the wan card.
                    sourceType=4
                    price=BigDecimal(datas[position].xkPrice).setScale(2, RoundingMode.HALF_UP).toString()
                    val rbXk:RadioButton=findViewById(R.id.xk_rb)
                    // The two radios are checked and unchecked by hand so that exactly one stays
                    // checked.
                    rbXk.isChecked=true
                    val rbWan:RadioButton=findViewById(R.id.wan_rb)
                    rbWan.isChecked=false
                    val oilLiter:EditText=findViewById(R.id.oil_liter_edt)
                    // Only vDoMoney and the three totals are refreshed here. vMoney and vol stay
                    // as the watcher last left them until the pay buttons re-run it.
                    if (oilLiter.text.toString().toBigDecimalOrNull() != null){
                        val money=BigDecimal(oilLiter.text.toString()).setScale(2, RoundingMode.HALF_UP)
                        val xka = BigDecimal(price).setScale(2, RoundingMode.HALF_UP)
                        vDoMoney=money.multiply(xka).setScale(2, RoundingMode.HALF_UP).toString()
                        val oil:TextView=findViewById(R.id.oil_money_tv)
                        oil.text=vDoMoney
                        val balance:TextView=findViewById(R.id.balance_money_tv)
                        balance.text=vDoMoney
                        val scan:TextView=findViewById(R.id.scan_money_tv)
                        scan.text=vDoMoney
                    }

                    // Shows the payment row that belongs to the chosen card and hides the other
                    // one.
                    pay_xk.visibility= View.VISIBLE
                    pay_wan.visibility= View.GONE
                }

            }

        })
        val wan_rb:RadioButton=findViewById(R.id.wan_rb)
        // Wan-card choice, which mirrors the star-card handler with wjyPrice and sourceType 3.
        wan_rb.setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View) {
                // Ignored when the current oil has no wan-card price.
                if (StringUtils.isNotBlank(datas[position].wjyPrice)){
                    sourceType=3
                    price=BigDecimal(datas[position].wjyPrice).setScale(2, RoundingMode.HALF_UP).toString()
                    val rbXk:RadioButton=findViewById(R.id.xk_rb)
                    rbXk.isChecked=false
                    val rbWan:RadioButton=findViewById(R.id.wan_rb)
                    rbWan.isChecked=true
                    val oilLiter:EditText=findViewById(R.id.oil_liter_edt)
                    if (oilLiter.text.toString().toBigDecimalOrNull() != null){
                        val money=BigDecimal(oilLiter.text.toString()).setScale(2, RoundingMode.HALF_UP)
                        val wan=BigDecimal(price).setScale(2, RoundingMode.HALF_UP)
                        vDoMoney=money.multiply(wan).setScale(2, RoundingMode.HALF_UP).toString()
                        val oil:TextView=findViewById(R.id.oil_money_tv)
                        oil.text=vDoMoney
                        val balance:TextView=findViewById(R.id.balance_money_tv)
                        balance.text=vDoMoney
                        val scan:TextView=findViewById(R.id.scan_money_tv)
                        scan.text=vDoMoney
                    }
                    pay_xk.visibility= View.GONE
                    pay_wan.visibility= View.VISIBLE
                }

            }

        })
        //预下单支付
        val payBt:Button=findViewById(R.id.pay_bt)
        // Pre-order button. Each missing selection stops it with its own prompt, in the order oil,
        // card, nozzle, litres.
        payBt.setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View) {
                if (StringUtils.isEmpty(oilCode)){
                    showToast("请选择油号")
                    return
                }
                if (sourceType == null){
                    showToast("请选择加油方式")
                    return
                }
                if (StringUtils.isEmpty(bar)){
                    showToast("请选择油枪")
                    return
                }
                val edt:EditText=findViewById(R.id.oil_liter_edt)
                if (StringUtils.isEmpty(edt.text.toString())){
                    showToast("请输入加油升数")
                    return
                }
                // These checks guard the inputs for the pre-order (operation "0", empty order
                // number and password). The text watcher runs again on the litres shown, so
                // amounts and litres match the input; vol stays empty when it refuses the input.
                vol=""
                edt.setText(edt.text)
                if (StringUtils.isEmpty(vol)) return
                // vMoney and vDoMoney were set in the same watcher pass that filled vol, and
                // sourceType and bar were checked above, so the !! holds on this path.
                viewModel.prepayAndpay(carNo,oilSiteCode,"","0",vMoney!!,vDoMoney!!,sourceType!!.toString(),location,oilCode.toString(),price.toString(),vol!!,bar!!,"")
            }

        })
        //扫一扫支付
        val scanBt:Button=findViewById(R.id.scan_bt)
        // Scan button, which runs the same checks and re-runs the watcher like the pre-order
        // button.
        scanBt.setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View) {
                if (StringUtils.isEmpty(oilCode)){
                    showToast("请选择油号")
                    return
                }
                if (sourceType == null){
                    showToast("请选择加油方式")
                    return
                }
                if (StringUtils.isEmpty(bar)){
                    showToast("请选择油枪")
                    return
                }
                val edt:EditText=findViewById(R.id.oil_liter_edt)
                if (StringUtils.isEmpty(edt.text.toString())){
                    showToast("请输入加油升数")
                    return
                }
                vol=""
                edt.setText(edt.text)
                if (StringUtils.isEmpty(vol)) return
                // The arguments match the pre-order call, but the result arrives on
                // wjyPayLiveData, whose observer only clears progress or shows errors. No confirm
                // sheet opens from this button.
                viewModel.wjyPrepayAndpay(carNo,oilSiteCode,"","0",vMoney!!,vDoMoney!!,sourceType!!.toString(),location,oilCode.toString(),price.toString(),vol!!,bar!!,"")
            }


        })

        val mapStation:ConstraintLayout=findViewById(R.id.navigation)
        // Opens turn-by-turn routing to the station in an installed map app.
        mapStation.setOnClickListener(object : View.OnClickListener{

            override fun onClick(v: View?) {
                // Both coordinates must be non-blank before any URI is built, otherwise only a
                // toast appears.
                if (StringUtils.isNotBlank(bean.latitude)&& StringUtils.isNotBlank(bean.longitude)){
                    // 调起高德地图
                    if (mapUtil.haveGD()&&mapUtil.haveBD()){
                        val gdMap = Uri.parse("amapuri://route/plan/?dlat=${bean.latitude}&dlon=${bean.longitude}&dname=${bean.oilSiteName}" +  "&dev=0&t=0")
                        startActivity( Intent(Intent.ACTION_VIEW, gdMap))
                    }else if (mapUtil.haveGD()&&!mapUtil.haveBD()){
                        val gdMap = Uri.parse("amapuri://route/plan/?dlat=${bean.latitude}&dlon=${bean.longitude}&dname=${bean.oilSiteName}" +  "&dev=0&t=0")
                        startActivity( Intent(Intent.ACTION_VIEW, gdMap))
                    }else if(!mapUtil.haveGD()&&mapUtil.haveBD()){
                        // The baidumap direction URI takes the destination as "latlng:lat,lon"
                        // plus a name and driving mode.
                        val bdMap = Uri.parse("baidumap://map/direction?" +
                                "destination=latlng:"+ bean.latitude + "," + bean.longitude +
                                "|name:"+bean.oilSiteName+        //终点名称
                                "&mode=driving")
                        startActivity(Intent(Intent.ACTION_VIEW, bdMap))
                    }else{
                        showToast("请先安装导航地图")
                    }

                }else{
                    showToast("定位数据有误，请确认手机定位服务是否打开")
                }

            }
        })
    }


    /**
     * Called by the oil-grade adapter with the tapped index. A null index changes nothing.
     */
    override fun onItemClick(position: Int?) {
        if (position!=null){
            // Stored before anything else, because the radio handlers and the watcher later read
            // datas[position].
            this.position=position
            // Four cases decide which price rows show. Both prices show both rows and the divider,
            // one price shows only that row, and neither price hides all three.
            if (StringUtils.isNotBlank(datas[position].xkPrice)&&
                    StringUtils.isNotBlank(datas[position].wjyPrice)){
                findViewById<TextView>(R.id.us_price).text= BigDecimal(datas[position].xkPrice).setScale(2, RoundingMode.HALF_UP).toString()
                findViewById<TextView>(R.id.wan_price).text= BigDecimal(datas[position].wjyPrice).setScale(2, RoundingMode.HALF_UP).toString()
                findViewById<LinearLayout>(R.id.xk_ll).visibility=View.VISIBLE
                findViewById<LinearLayout>(R.id.wan_ll).visibility=View.VISIBLE
                findViewById<View>(R.id.line).visibility=View.VISIBLE
            }else if (StringUtils.isEmpty(datas[position].xkPrice)&&StringUtils.isNotBlank(datas[position].wjyPrice)){
                findViewById<TextView>(R.id.wan_price).text= BigDecimal(datas[position].wjyPrice).setScale(2, RoundingMode.HALF_UP).toString()
                findViewById<LinearLayout>(R.id.xk_ll).visibility=View.GONE
                findViewById<LinearLayout>(R.id.wan_ll).visibility=View.VISIBLE
                findViewById<View>(R.id.line).visibility=View.GONE
            }else if (StringUtils.isNotBlank(datas[position].xkPrice)&&StringUtils.isEmpty(datas[position].wjyPrice)){
                findViewById<TextView>(R.id.us_price).text= BigDecimal(datas[position].xkPrice).setScale(2, RoundingMode.HALF_UP).toString()
                findViewById<LinearLayout>(R.id.xk_ll).visibility=View.VISIBLE
                findViewById<LinearLayout>(R.id.wan_ll).visibility=View.GONE
                findViewById<View>(R.id.line).visibility=View.GONE
            }else{
                findViewById<LinearLayout>(R.id.xk_ll).visibility=View.GONE
                findViewById<LinearLayout>(R.id.wan_ll).visibility=View.GONE
                findViewById<View>(R.id.line).visibility=View.GONE
            }

            // A card this oil has no price for can no longer stay chosen.
            if (StringUtils.isBlank(datas[position].xkPrice)) findViewById<RadioButton>(R.id.xk_rb).isChecked=false
            if (StringUtils.isBlank(datas[position].wjyPrice)) findViewById<RadioButton>(R.id.wan_rb).isChecked=false
            val oilLiter:EditText=findViewById(R.id.oil_liter_edt)
            // Re-prices the chosen card for the new oil when the litres are numeric. For example,
            // with 20 litres and the star card still checked at a new xkPrice of 7.00, all three
            // totals read 140.00.
            if (oilLiter.text.toString().toBigDecimalOrNull() != null){
                val money = BigDecimal(oilLiter.text.toString()).setScale(2, RoundingMode.HALF_UP)
                val rbXk:RadioButton=findViewById(R.id.xk_rb)
                if (rbXk.isChecked){
                    val xk=BigDecimal(datas[position].xkPrice).setScale(2, RoundingMode.HALF_UP)
                    findViewById<TextView>(R.id.oil_money_tv).text= xk.multiply(money).setScale(2, RoundingMode.HALF_UP).toString()
                    findViewById<TextView>(R.id.balance_money_tv).text= xk.multiply(money).setScale(2, RoundingMode.HALF_UP).toString()
                    findViewById<TextView>(R.id.scan_money_tv).text= xk.multiply(money).setScale(2, RoundingMode.HALF_UP).toString()
                    price=BigDecimal(datas[position].xkPrice).setScale(2, RoundingMode.HALF_UP).toString()
                    vDoMoney=money.multiply(xk).setScale(2, RoundingMode.HALF_UP).toString()
                }else{
                    val rbWan:RadioButton=findViewById(R.id.wan_rb)
                    if (rbWan.isChecked){
                        val wan=BigDecimal(datas[position].wjyPrice).setScale(2, RoundingMode.HALF_UP)
                        findViewById<TextView>(R.id.oil_money_tv).text=wan.multiply(money).setScale(2, RoundingMode.HALF_UP).toString()
                        findViewById<TextView>(R.id.balance_money_tv).text=wan.multiply(money).setScale(2, RoundingMode.HALF_UP).toString()
                        findViewById<TextView>(R.id.scan_money_tv).text=wan.multiply(money).setScale(2, RoundingMode.HALF_UP).toString()
                        price=BigDecimal(datas[position].wjyPrice).setScale(2, RoundingMode.HALF_UP).toString()
                        vDoMoney=money.multiply(wan).setScale(2, RoundingMode.HALF_UP).toString()
                    }
                }
            }

            // When the new oil has no standardPrice, the market text and vMoney keep their
            // previous values.
            if (StringUtils.isNotBlank(datas[position].standardPrice)){
                val oilMarketPrice=BigDecimal(datas[position].standardPrice).setScale(2, RoundingMode.HALF_UP)
                val market:TextView=findViewById(R.id.oil_market_tv)
                market.text="$oilMarketPrice/L"
                val oilLiter:EditText=findViewById(R.id.oil_liter_edt)
                if (oilLiter.text.toString().toBigDecimalOrNull() != null){
                    val money = BigDecimal(oilLiter.text.toString()).setScale(2, RoundingMode.HALF_UP)
                    // Here vMoney switches to the selected oil's standardPrice, as the text
                    // watcher also uses it.
                    vMoney=oilMarketPrice.multiply(money).setScale(2, RoundingMode.HALF_UP).toString()
                }
            }
            findViewById<TextView>(R.id.oil_num_tv).text=datas[position].oilName
            // oilCode is set last. It is the value that the watcher and the pay buttons test to
            // know that a grade has been chosen.
            oilCode=datas[position].oilCode
        }

    }

    private fun initViewModel() {
        // Scoped to this activity, so the LiveData fields below live as long as the activity's
        // ViewModelStore.
        viewModel = ViewModelProviders.of(this).get(GasStationViewModel::class.java)
        // The query is issued before the observers are attached. LiveData hands the latest value
        // to an observer when it becomes active, so an early result still arrives.
        viewModel.queryOilTypeAndPrice(bean.oilSiteCode)
        viewModel.oilTypeAndPriceLiveData.observe(this, Observer {resource->
            resource?.let {
                when(resource.status){
                    Status.SUCCESS -> {
                        removeProgressDlg()
                        resource.data?.let {
                            if (it.isNotEmpty()){
                                // The result replaces datas and gets a fresh adapter on a 4-column
                                // vertical grid. An empty result leaves the grid without an
                                // adapter.
                                datas= it as ArrayList<OilTypeAndPriceBean>
                                oilTypeAdapter = OilTypeAdapter(this, datas,this)
                                findViewById<RecyclerView>(R.id.recycleView).layoutManager = GridLayoutManager(this, 4, GridLayoutManager.VERTICAL,false)
                                findViewById<RecyclerView>(R.id.recycleView).adapter = oilTypeAdapter
                            }
                        }
                    }
                    Status.ERROR ->{
                        showToast(resource.msg)
                        removeProgressDlg()
                    }
                    Status.LOADING->{
                        showProgressDlg()
                    }

                }
            }
        })
        // Handles both the pre-order and the password payment, because both go through
        // prepayAndpay.
        viewModel.prePayAndpayLiveData.observe(this, Observer {
            it?.let {
                when(it.status){
                    Status.SUCCESS -> {
                        removeProgressDlg()
                        // operation decides how a success from the shared prepayAndpay call is
                        // read: "0" means the pre-order came back, so its orderNumber is kept and
                        // the confirm sheet opens; "1" means payment finished, so the result
                        // screen opens.
                        if (operation.equals("0")){
                            //预下单返回
                            orderNumber=it.data!!.orderNumber
                            showpayDialog()
                        }else if (operation.equals("1")){
                            //支付返回
                            val intent = Intent(this@GasStationInfoActivity, GasPayResultActivity::class.java)
                            intent.putExtra("bean", it.data)
                            intent.putExtra("type",1)
                            startActivityForResult(intent,GasOrderListFragment.GO_PAY)
                        }


                    }
                    Status.ERROR ->{
                        // An invalid token logs the user out whichever step failed.
                        if (it.isTokenInvalid()){
                            showToast("账号过期，请重新登录")
                            MyApplication.getInstance().confirmLogout()
                            removeProgressDlg()
                        }else{
                            // During the pre-order every error is only shown as a toast. During
                            // payment the code "1004" opens the forgot-password sheet instead of
                            // the message.
                            if (operation.equals("0")){
                                showToast(it.msg)
                            }else{
                                if (it.code.equals("1004")){
                                    showForgetPassword()
                                }else{
                                    showToast(it.msg)
                                }
                            }
                            removeProgressDlg()
                        }

                    }
                    Status.LOADING->{
                        showProgressDlg()

                    }

                }
            }
        })
        // This observer only drives the progress dialog, logout on an invalid token and the error
        // message. It shows no success result.
        viewModel.wjyPayLiveData.observe(this, Observer {
            it?.let {
                when(it.status){
                    Status.SUCCESS -> {
                        removeProgressDlg()

                    }
                    Status.ERROR ->{
                        if (it.isTokenInvalid()){
                            showToast("账号过期，请重新登录")
                            MyApplication.getInstance().confirmLogout()
                            removeProgressDlg()
                        }else{
                            showToast(it.msg)
                            removeProgressDlg()
                        }

                    }
                    Status.LOADING->{
                        showProgressDlg()

                    }

                }
            }
        })


    }

    @RequiresApi(Build.VERSION_CODES.LOLLIPOP)
    private fun setOilGunData(layout:TypeLabelGridLayout) {
        // Four labels per row, and only one nozzle can be selected at a time.
        layout.setColumnCount(4)
        layout.setMulEnable(false)
        layout.setLabelBg(R.drawable.flow_popup)
        layout.setGridData(oilGunTitle )
        layout.setOnClick(this)

    }

    override fun onTypeClick(num: String?) {
        // bar holds the tapped label's text. The label passed to the grid as "不限" would also land
        // here if tapped. A null label makes the !! throw.
        bar=num!!
    }

    //显示忘记密码的dialog
    fun showForgetPassword() {
        // Built anew on each call, so the field only holds the most recent sheet.
        forgetDialog = Dialog(this, R.style.ActionSheetDialogStyle)
        //填充对话框的布局
        val inflate = LayoutInflater.from(this).inflate(R.layout.gas_forget_password_pop, null)
        //初始化控件
        //忘记密码
        val forget_pwd:TextView=inflate.findViewById(R.id.forget_pwd_tv)
        //重新支付
        val re_Pay:TextView=inflate.findViewById(R.id.re_pay_tv)
        //将布局设置给Dialog
        forgetDialog?.setCanceledOnTouchOutside(true)
        forgetDialog?.setContentView(inflate)
        //忘记密码
        forget_pwd.setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View) {
                // This option only closes the sheet. No other action is attached to it here.
                forgetDialog?.dismiss()
            }
        })
        //重新支付
        re_Pay.setOnClickListener(object :View.OnClickListener{
            override fun onClick(v: View) {
                // operation is still "1" here, so a retried password goes through the payment
                // branch again.
                if (forgetDialog!!.isShowing){
                    //执行调取输入密码
                    // The password sheet gets the card-price total here, as the confirm sheet
                    // passes its displayed amount.
                    GasPayPasswordFragment.getInstance(vDoMoney.toString().trim()).show(supportFragmentManager)
                    forgetDialog?.dismiss()
                }

            }
        })

        //获取Dialog所在的窗体
        val dialogWindow = forgetDialog?.window
        // The window may be null, in which case the sheet keeps the dialog style's default layout.
        if (dialogWindow != null) {
            //设置Dialog居中显示
            dialogWindow.setGravity(Gravity.CENTER)
            //获得窗体的属性
            val lp = dialogWindow.attributes
            lp.width = ViewGroup.LayoutParams.MATCH_PARENT
            lp.height = ViewGroup.LayoutParams.WRAP_CONTENT
            lp.y = 0
            //将属性设置给窗体
            dialogWindow.attributes = lp
            dialogWindow.setWindowAnimations(R.style.mypopwindow_anim_style)//添加动画
        }
        forgetDialog?.show()//显示对话框
    }


    /**
     * Confirm sheet shown after a pre-order succeeds. It repeats the station name, the chosen
     * card's unit price and vDoMoney before the password step.
     */
    fun showpayDialog() {
        payDialog = Dialog(this, R.style.ActionSheetDialogStyle)
        //填充对话框的布局
        val inflate = LayoutInflater.from(this).inflate(R.layout.gas_pay_pop, null)
        //初始化控件
        val close:RelativeLayout=inflate.findViewById(R.id.close)
        val confirm:Button=inflate.findViewById(R.id.confirm_btn)
        //支付金额
        val totalPriceTv:TextView=inflate.findViewById(R.id.total_price)
        val nameTv:TextView=inflate.findViewById(R.id.name_tv)
        val usPricePop:TextView=inflate.findViewById(R.id.us_price_pop)
        val payType:TextView=inflate.findViewById(R.id.pay_type_tv)
        //显示名称
        val name:TextView=findViewById(R.id.name)
        nameTv.text = name.text.toString()
        // Any sourceType other than 4 is labelled as the wan card. The unit price is read back
        // from the price views that onItemClick filled.
        if (sourceType==4){
            usPricePop.text = "星卡油价￥${findViewById<TextView>(R.id.us_price).text}"
            payType.text="星卡余额"
        }else{
            usPricePop.text = "万金油价￥${findViewById<TextView>(R.id.wan_price).text}"
            payType.text="万金油余额"
        }

        // Shows vDoMoney as it was when the pre-order was sent, because the text is copied once
        // when the sheet opens.
        totalPriceTv.text = vDoMoney

        //将布局设置给Dialog
        payDialog?.setCanceledOnTouchOutside(true)
        payDialog?.setContentView(inflate)
        //关闭
        close.setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View?) {
                payDialog?.dismiss()
            }
        })
        //支付
        confirm.setOnClickListener(object:View.OnClickListener{
            override fun onClick(v: View) {

                // operation must switch to "1" before the password sheet opens, so that the next
                // prepayAndpay success opens the result screen rather than this sheet again.
                operation="1"
                payDialog?.dismiss()
                //弹出密码输入界面
                GasPayPasswordFragment.getInstance(totalPriceTv.text.toString().trim()).show(supportFragmentManager)
            }

        })
        //获取Dialog所在的窗体
        val dialogWindow = payDialog?.window
        if (dialogWindow != null) {
            //设置Dialog从窗体底部弹出
            dialogWindow.setGravity(Gravity.BOTTOM)
            //获得窗体的属性
            val lp = dialogWindow.attributes
            lp.width = ViewGroup.LayoutParams.MATCH_PARENT
            lp.height = ViewGroup.LayoutParams.WRAP_CONTENT
            lp.y = 0//设置Dialog距离底部的距离
            //将属性设置给窗体
            dialogWindow.attributes = lp
            dialogWindow.setWindowAnimations(R.style.mypopwindow_anim_style)//添加动画
        }
        payDialog?.show()//显示对话框
    }

    /**
     * Sends the paying request: it uses operation "1", the orderNumber kept from the pre-order
     * success and the given password, and reuses the same amounts, litres, nozzle and card as the
     * pre-order. It needs sourceType, vol and bar to be set, or the !! throws.
     */
    fun withdraw(pwd:String){
        viewModel.prepayAndpay(carNo,oilSiteCode,orderNumber.toString(),"1",vMoney!!,vDoMoney!!,sourceType!!.toString(),location,oilCode.toString(),price.toString(),vol!!,bar!!,pwd)
    }

    /**
     * Every returning result resets the flow, so a later failure's "1004" handling and the confirm
     * sheet start from the pre-order step again.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // This runs for any returning result, including the payment result screen started with
        // GO_PAY, so the next pay button press starts again with a pre-order.
        operation="0"
    }

}
