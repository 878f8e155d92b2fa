/*
 * Shows the fuel order list as three pages of GasOrderListFragment, each built with a different
 * status argument. initViews fills the pager, adds one custom tab per title and links the tabs and
 * the pager in both directions, so swiping and tapping stay in step. It then draws vertical
 * dividers between the tabs.
 */
package com.obvono.www.activity

import android.os.Bundle
import android.support.design.widget.TabLayout
import android.support.v4.app.Fragment
import android.support.v4.content.ContextCompat
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.TextView
import com.obvono.www.R
import com.obvono.www.adapter.FragmentAdapter
import com.obvono.www.base.BaseActivity
import com.obvono.www.util.StatusBarUtil
import kotlinx.android.synthetic.main.common_list_layout.*

class GasOrderListActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.common_list_layout)
        setStatusView(R.color.top_bar)
        StatusBarUtil.StatusBarDarkMode(this)
        setTopBarLeftBackBtn()
        setTopBarTitle("加油订单")
        initViews()
    }
     //加载订单类别标签数组
    private val TAB_TITLES = intArrayOf(R.string.order_all, R.string.yzf, R.string.dzf)

    private fun initViews() {
        val fragments = ArrayList<Fragment>()

        // The arguments are "" for the first page, "1" for the second and "0" for the third. Pages
        // and tab titles are matched by position, so this order must follow TAB_TITLES.
        val allFragment = GasOrderListFragment.newInstance("")
        val paidFragment = GasOrderListFragment.newInstance("1")
        val unpaidFragment = GasOrderListFragment.newInstance("0")

        fragments.add(allFragment)
        fragments.add(paidFragment)
        fragments.add(unpaidFragment)
        viewpager.adapter = FragmentAdapter(supportFragmentManager, fragments)
        //TabLayout
        val tabLayout = findViewById<TabLayout>(R.id.tab_layout)
        //调用自定义方法，初始化订单类别标签
        setTabs(tabLayout, layoutInflater, TAB_TITLES)
        // Swiping the pager moves the tab selection, and the next line makes a tapped tab switch
        // the page.
        viewpager.addOnPageChangeListener(TabLayout.TabLayoutOnPageChangeListener(tabLayout))
        tabLayout.addOnTabSelectedListener(TabLayout.ViewPagerOnTabSelectedListener(viewpager))


        // The cast relies on the tab strip being the first child of the TabLayout. Dividers set on
        // it appear only between the tabs.
        val linearLayout = tab_layout.getChildAt(0) as LinearLayout
        linearLayout.showDividers = LinearLayout.SHOW_DIVIDER_MIDDLE
        linearLayout.dividerDrawable = ContextCompat.getDrawable(this, R.drawable.divider_vertical)
    }

    // Tabs are added in array order, so title i labels pager page i.
    private fun setTabs(tabLayout: TabLayout, inflater: LayoutInflater, tabTitles: IntArray) {
        for (i in tabTitles.indices) {
            val tab = tabLayout.newTab()
            // The view is inflated without a parent, and the tab hosts it as its custom view.
            val view = inflater.inflate(R.layout.waybilltab_item_layout, null)
            tab.customView = view
            val textView = view.findViewById<TextView>(R.id.tv_tab)
            textView.setText(tabTitles[i])
            tabLayout.addTab(tab)
        }
    }
}
