/*
 * Shows a wallet screen with a balance and a list of trades. onCreate builds the layout and
 * attaches a WalletAdapter over tradeList, then gets OilViewModel and requests the wallet info and
 * the first page of trades. Two LiveData observers handle the results: the info observer drives
 * the progress dialog and fills the balance text, and the trade observer passes each successful
 * list to the adapter. Both observers treat an invalid token as a logout and any other error as a
 * toast.
 */
package com.obvono.www.activity

import android.arch.lifecycle.Observer
import android.arch.lifecycle.ViewModelProviders
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager

import com.obvono.www.MyApplication
import com.obvono.www.R
import com.obvono.www.adapter.WalletAdapter
import com.obvono.www.base.BaseActivity
import com.obvono.www.customview.LoadingDialog
import com.obvono.www.entity.WalletInfoBean
import com.obvono.www.entity.WalletTradeBean
import com.obvono.www.request.OilViewModel
import com.obvono.www.webtool.Resource
import com.obvono.www.webtool.Status

import kotlinx.android.synthetic.main.activity_wallet.*

class WalletActivity : BaseActivity() {

    private lateinit var viewModel: OilViewModel
    // Starts at 1 and is only read for the first request; nothing in this class advances it.
    private var pageNumber = 1
    // This instance goes to WalletAdapter at construction, but later results reach the adapter
    // through setData, not through this list.
    private val tradeList = ArrayList<WalletTradeBean>()


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_wallet)
        setTopBarTitle("我的钱包")
        setTopBarLeftBackBtn()
        setStatusView(R.color.top_bar)
        setTopBarLeftBackBtn()
        initView()
        initViewModel()
    }

    private fun initView(){
        // Must run before initViewModel; otherwise the trade observer's null-adapter check would
        // drop the loaded data.
        recycleView.layoutManager = LinearLayoutManager(this)
        recycleView.adapter = WalletAdapter(tradeList,this)
    }

    private fun initViewModel(){
        viewModel = ViewModelProviders.of(this).get(OilViewModel::class.java)
        // Both requests start before the observers are registered; LiveData hands its latest value
        // to an observer once it becomes active.
        viewModel.getWalletInfo()
        viewModel.getWalletTradeList(pageNumber)

        viewModel.walletInfoLiveData.observe(this, object : Observer<Resource<WalletInfoBean>> {
            override fun onChanged(response: Resource<WalletInfoBean>?) {
                // A null response makes the status null, which matches no branch and is ignored.
                when (response?.status) {
                    Status.LOADING ->{
                        showProgressDlg()
                    }
                    Status.SUCCESS ->{
                        removeProgressDlg()
                        val data = response.data
                        // On success with null data, the dialog is still removed and the balance
                        // keeps its old text.
                        if (data != null){
                            balance_tv.text = data.cashMoney
                        }
                    }

                    Status.ERROR ->{
                        if (response.isTokenInvalid()) {
                            // Logout waits for this dialog to be dismissed, so the expiry message
                            // is shown first.
                            setDialogFailed("账号过期，请重新登录",object :LoadingDialog.OnAnimEndListener{
                                override fun onDismiss(dialog: LoadingDialog?) {
                                    MyApplication.getInstance().confirmLogout()
                                }

                                override fun onAnimEnd(dialog: LoadingDialog?) {

                                }

                            })
                        }else{
                            removeProgressDlg()
                            showToast(response.msg)
                        }
                    }
                }
            }

        })

        viewModel.walletTradeListLiveData.observe(this, object : Observer<Resource<List<WalletTradeBean>>> {
            override fun onChanged(response: Resource<List<WalletTradeBean>>?) {
                // There is no LOADING branch, so only the info request shows or hides the progress
                // dialog.
                when (response?.status) {

                    Status.SUCCESS ->{
                        val data = response.data
                        if (data != null){
                            val walletAdapter = recycleView.adapter
                            if (walletAdapter != null){
                                (walletAdapter as WalletAdapter).setData(data)
                            }
                        }
                    }

                    Status.ERROR ->{
                        if (response.isTokenInvalid()) {
                            // Unlike the info observer, this logs out at once without showing a
                            // dialog.
                            MyApplication.getInstance().confirmLogout()
                        }else{
                            showToast(response.msg)
                        }
                    }
                }
            }

        })
    }


}
