/*
 * Shows a full-screen dialog that asks for a password for a given amount. getInstance stores the
 * amount in the arguments. initView inflates the layout, shows the amount with a ￥ prefix and
 * listens to the grid password field. When input finishes, the keyboard is toggled off, the
 * password is posted on the default EventBus as a PwdEvent and the dialog closes. onStart makes
 * the window background transparent and stretches the window over the whole screen.
 */
package com.obvono.www.activity

import android.annotation.SuppressLint
import android.app.Activity
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import com.jungly.gridpasswordview.GridPasswordView
import com.obvono.www.R
import com.obvono.www.base.BaseDialogFragment
import com.obvono.www.entity.PwdEvent
import kotlinx.android.synthetic.main.dialog_input_gas_password_layout.view.*
import org.greenrobot.eventbus.EventBus

class CommonPasswordFragment : BaseDialogFragment() {
    override fun hasPadding(): Boolean {
        return false
    }


    private lateinit var contentView: View


    //弹框item点击事件接口
    interface onItemClickListener {
        fun onItemClick(pwd: String)
    }


    companion object {
        /**
         * Passing the amount through arguments rather than a field keeps it when the system
         * recreates the fragment.
         */
        fun getInstance(money: String): CommonPasswordFragment {
            val dialog = CommonPasswordFragment()
            val bundle = Bundle()
            bundle.putString("money", money)
            dialog.arguments = bundle
            return dialog
        }
    }

    @SuppressLint("InflateParams", "SetTextI18n")
    override fun initView(): View {
        setGravity(Gravity.CENTER)
        contentView = LayoutInflater.from(context).inflate(R.layout.dialog_input_gas_password_layout, null)
        //拿到密码输入框进行操作
        val passwordGridView = contentView.findViewById<GridPasswordView>(R.id.withdraw_pswView)
        passwordGridView.setOnPasswordChangedListener(object : GridPasswordView.OnPasswordChangedListener {
            // The password view calls this once it reports the input as finished.
            override fun onInputFinish(psw: String?) {
                context?.let {
                    val imm = it.getSystemService(Activity.INPUT_METHOD_SERVICE) as InputMethodManager
                    // toggleSoftInput flips the keyboard state, and HIDE_NOT_ALWAYS is passed as
                    // the hide flag.
                    imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS)
                }
                if (psw != null) {
                    // Anything subscribed to PwdEvent receives the entered password. It is posted
                    // before dismiss, so it is sent even though the dialog then closes.
                    EventBus.getDefault().post(PwdEvent(psw))

                }
                // This runs even when psw is null, so the dialog then closes without posting
                // anything.
                dismiss() //关闭弹框
            }

            override fun onTextChanged(psw: String?) {
            }

        })
        val args = arguments
        if (null != args) {
            // The !! throws if arguments exist without "money". getInstance always sets it, e.g.
            // "50" is shown as "￥50".
            val money = args.getString("money")!!
            contentView.money_edit.text = "￥$money"

        }

        return contentView

    }

    override fun onStart() {
        super.onStart()
        val window = dialog.window
        if (window != null) {
            //去掉dialog的默认背景
            window.setBackgroundDrawableResource(android.R.color.transparent)
            val params = window.attributes
            // With MATCH_PARENT in both directions and the transparent background set above, the
            // dialog layout covers the whole screen.
            params.width = WindowManager.LayoutParams.MATCH_PARENT
            params.height = WindowManager.LayoutParams.MATCH_PARENT
            window.attributes = params
        }
    }

    var listener: onItemClickListener? = null

    fun setOnItemClickListener(itemClickListener: onItemClickListener) {
        this.listener = itemClickListener
    }
}
