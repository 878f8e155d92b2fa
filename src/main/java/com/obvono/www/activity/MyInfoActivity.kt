/*
 * Shows the signed-in user's profile, read from the JSON stored under "_user" in SharedData,
 * decoded to UserInfoBean, with a circle-cropped avatar loaded by Glide. initView builds the
 * shared confirm button that the logout handler later passes to the warning dialog. Confirming
 * calls MyApplication's confirmLogout, while cancel only dismisses the dialog.
 */
package com.obvono.www.activity

import android.graphics.Color
import android.os.Bundle
import android.support.v4.content.ContextCompat
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.obvono.www.MyApplication
import com.obvono.www.R
import com.obvono.www.base.BaseActivity
import com.obvono.www.entity.UserInfoBean
import com.obvono.www.util.GsonUtil
import com.obvono.www.util.SharedData
import me.leefeng.promptlibrary.PromptButton
import me.leefeng.promptlibrary.PromptButtonListener

class MyInfoActivity : BaseActivity() , View.OnClickListener {
    /**
     * Created in initView and read in onClick, so initView must run before the logout button can
     * be tapped.
     */
    private lateinit var confirm: PromptButton
    /**
     * A single circle-crop option set, reused for the avatar request.
     */
    private val requestOptions = RequestOptions.circleCropTransform()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_my_info)
        setTopBarTitle("个人信息")
        setTopBarLeftBackBtn()
        setStatusView(R.color.top_bar)
        setTopBarLeftBackBtn()
        initView()
        initData()
    }

    private fun initView() {
        // Built once and reused by every logout dialog; its listener calls confirmLogout on the
        // application instance.
        confirm = PromptButton("确定", PromptButtonListener { MyApplication.getInstance().confirmLogout() })
        confirm.textColor = ContextCompat.getColor(this, R.color.top_bar)
        confirm.focusBacColor=Color.parseColor("#FAFAD2")
        confirm.delyClick = true
        val btn = findViewById<Button>(R.id.login_out)
        btn.setOnClickListener(this)
    }

    private fun initData() {
        // Decodes the stored "_user" JSON with the shared Gson; each field is shown as stored,
        // using the bean's own names such as dirverName.
        val user = GsonUtil.getGson().fromJson(SharedData.getInstance().getString("_user"), UserInfoBean::class.java)
        Glide.with(this)
                .load(user.headPortrait)
                .apply(requestOptions)
                .into(findViewById<ImageView>(R.id.head_iv))

        val nameTV = findViewById<TextView>(R.id.name_tv)
        nameTV.text = user.dirverName

        val phoneTV = findViewById<TextView>(R.id.phone_tv)
        phoneTV.text = user.phone

        val idTV = findViewById<TextView>(R.id.id_tv)
        idTV.text = user.identityCard

        val plateTV = findViewById<TextView>(R.id.plate_tv)
        plateTV.text = user.plateNumber
    }

    /**
     * Only login_out is handled: cancel is rebuilt on each click and just dismisses promptDialog,
     * while the reused confirm triggers the logout.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.login_out->{
                val cancel = PromptButton("取消", PromptButtonListener { promptDialog.dismiss() })
                promptDialog.showWarnAlert("你确定要退出登录？",cancel,confirm)
            }
        }
    }
}
