/*
 * Lets a newly registered driver set a login password, then opens the home screen. The phone and
 * driver id arrive as Intent extras. The button checks the entry and passes it to
 * LoginViewModel.setPsw. The observer of passwordLoginLiveData then moves the loading dialog
 * through its LOADING, ERROR and success states. HomeActivity is started, and this screen
 * finished, only once the success dialog is dismissed.
 */
package com.obvono.www.activity;

import android.arch.lifecycle.ViewModelProviders;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.text.TextUtils;

import com.obvono.www.R;
import com.obvono.www.base.BaseActivity;
import com.obvono.www.customview.LoadingDialog;
import com.obvono.www.databinding.ActivitySettingPwdBinding;
import com.obvono.www.request.LoginViewModel;
import com.obvono.www.util.AndroidTool;
import com.obvono.www.util.StatusBarUtil;
import com.obvono.www.webtool.Status;

/**
 * 注册后设置登录密码, then the home screen.
 */
public class SettingPwdActivity extends BaseActivity {

    private ActivitySettingPwdBinding binding;
    private LoginViewModel viewModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_setting_pwd);
        StatusBarUtil.StatusBarDarkMode(this);
        setTopBarLeftBackBtn();
        setTopBarTitle("设置密码");
        setStatusView(R.color.top_bar);
        String phone = getIntent().getStringExtra("phone");
        String driverId = getIntent().getStringExtra("driverId");
        viewModel = ViewModelProviders.of(this).get(LoginViewModel.class);
        // Observed with this activity as lifecycle owner, so results are delivered only while the
        // screen is active. A null resource is ignored.
        viewModel.passwordLoginLiveData.observe(this, resource -> {
            if (resource == null) {
                return;
            }
            if (resource.status == Status.LOADING) {
                showLoadingDialog("提交中...");
            } else if (resource.status == Status.ERROR) {
                setDialogFailed("设置失败");
                showToast(resource.msg);
            } else {
                setDialogSuccess("设置成功", new LoadingDialog.OnAnimEndListener() {
                    @Override
                    public void onAnimEnd(LoadingDialog dialog) {
                    }

                    @Override
                    public void onDismiss(LoadingDialog dialog) {
                        // Navigation waits for onDismiss so the success animation is seen first.
                        // finish() keeps this screen out of the back stack behind the home screen.
                        startActivity(new Intent(SettingPwdActivity.this, HomeActivity.class));
                        finish();
                    }
                });
            }
        });
        binding.settingPwdBtn.setOnClickListener(v -> {
            // Only emptiness is checked. An entry that trims to nothing is refused with a toast,
            // and no request is sent.
            String password = binding.pwdEdt.getText().toString().trim();
            if (TextUtils.isEmpty(password)) {
                showToast("请输入密码");
                return;
            }
            // Arguments in LoginSource.updatePsw's order: driver id, phone, IMEI, password.
            viewModel.setPsw(driverId, phone.trim(), AndroidTool.getIMEI_NEW(this), password);
        });
    }
}
