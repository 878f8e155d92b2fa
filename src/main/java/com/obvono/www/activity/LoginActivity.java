/*
 * Runs the login screen, where a phone number plus either an SMS code or a password is sent
 * through LoginViewModel along with the device identifier from AndroidTool. Clicks start requests,
 * and three LiveData observers react to each LOADING, SUCCESS or ERROR resource by showing
 * dialogs. On success they write the user record to SharedData and open the next screen. The
 * fields loginType, accountSource and isHaveImeiPermission are shared between the click handler,
 * the text watchers and these observers. Views are bound and the observers registered in onCreate,
 * and the Rx subscriptions gathered in one composite are disposed in onDestroy.
 */
package com.obvono.www.activity;

import android.Manifest;
import android.arch.lifecycle.ViewModelProviders;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tbruyelle.rxpermissions2.RxPermissions;
import com.obvono.www.R;
import com.obvono.www.base.BaseActivity;
import com.obvono.www.customview.CommonDialog;
import com.obvono.www.customview.LoadingDialog;
import com.obvono.www.request.LoginViewModel;
import com.obvono.www.util.AndroidTool;
import com.obvono.www.util.AppUtils;
import com.obvono.www.util.GsonUtil;
import com.obvono.www.util.PhoneUtil;
import com.obvono.www.util.SharedData;
import com.obvono.www.util.StatusBarUtil;
import com.obvono.www.webtool.Status;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.Locale;
import java.util.concurrent.TimeUnit;

import org.apache.commons.lang3.StringUtils;

/**
 * 登陆界面
 */

public class LoginActivity extends BaseActivity implements View.OnClickListener, CommonDialog.ViewClick {
    /**
     * Used as the log tag when a tab is selected.
     */
    public static final String TAG = LoginActivity.class.getSimpleName();
    private TabLayout mTabLayout;

    private LoginViewModel viewModel;

    private CommonDialog commonDialog;

    private RxPermissions rxPermissions;

    /**
     * Set to true only inside the READ_PHONE_STATE callback in getPermission. No code in this
     * class sets it back to false. The login and get-code handlers go ahead only while it is true.
     */
    private Boolean isHaveImeiPermission = false;

    /**
     * Tracks whether the password field is masked. It starts true to match the password
     * transformation the field is expected to use, and each tap on show_or_hide_re flips it.
     */
    private boolean isHide = true;

    private RelativeLayout codeInputRe;
    private RelativeLayout passwordInputRe;
    private ImageView mClosePhone;
    private EditText securityCodeEdit;
    private EditText passwordInputEdit;
    private ImageView showOrHideIv;
    private TextView mLoginType;
    private TextView mServiceAgreement;
    private TextView mPrivacyPolicy;
    private Button loginBtn;
    TextView getCodeTv;

    /**
     * Holds the permission subscriptions and each get-code countdown, so all of them can be
     * disposed together in onDestroy.
     */
    private CompositeDisposable disposable = new CompositeDisposable();
    private Disposable perDisposable;
    EditText phoneNumEdit;
    private TextView phone;
    /**
     * Sent with every login request and saved under "_user_type" on success. The default matches
     * tab position 0, so it is correct before any tab is touched.
     */
    private String accountSource = "wechatOilPersonal";
    /**
     * 0 selects code login and 1 selects password login in the login button handler. The
     * login-type toggle switches it, and the get-code handler sets 0. Each new screen starts at 0,
     * matching the code input its layout shows.
     */
    private int loginType;


    /**
     * One entry, so setTabs builds a single tab and the non-zero branch of the tab listener has no
     * tab to reach it.
     */
    private final int[] TAB_TITLES = new int[]{R.string.login_person};

    /**
     * Views are bound before the view model is set up because the LiveData observers write to
     * getCodeTv and read phoneNumEdit. RxPermissions is created here so it exists before any click
     * can ask for a permission.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        isCanGoBack = false;
        StatusBarUtil.StatusBarDarkMode(this);
        rxPermissions = new RxPermissions(this);
        initViews();
        initViewModel();
    }

    /**
     * Prefills the phone field with the number saved under "_local_phone" by a successful login.
     * The cursor is then moved to the end. Setting the text also fires the phone TextWatcher,
     * which shows the clear icon.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (StringUtils.isNotEmpty(SharedData.getInstance().getString("_local_phone"))) {
            phoneNumEdit.setText(SharedData.getInstance().getString("_local_phone"));
            phoneNumEdit.setSelection(phoneNumEdit.getText().length());
        }
    }

    /**
     * Registers one observer for each of the three request types. All of them are bound to this
     * activity's lifecycle, so they stop receiving once it is destroyed.
     */
    private void initViewModel() {
        viewModel = ViewModelProviders.of(this).get(LoginViewModel.class);
        //接收登录数据
        setCodeLoginObserve();
        //接收登录数据
        viewModel.passwordLoginLiveData.observe(this, resource -> {
            // A SUCCESS with null data does nothing, which leaves whatever dialog the LOADING
            // state opened still in place.
            if (resource != null) {
                if (resource.status == Status.SUCCESS) {
                    if (resource.data != null) {
                        // Stores the whole user object as JSON, plus separate keys for the id,
                        // token, phone and vehicle that other screens can read without parsing it.
                        // The optional name, avatar and plate fields further down are only written
                        // when they are non-empty, so older saved values are kept otherwise.
                        SharedData.getInstance().set("_user", GsonUtil.getGson().toJson(resource.data));
                        SharedData.getInstance().set("driver_id", resource.data.getDirverId());
                        SharedData.getInstance().set("driver_token", resource.data.getToken());
                        SharedData.getInstance().set("user_phone", resource.data.getPhone());
                        SharedData.getInstance().set("user_vehicleName", resource.data.getVehicleName());
                        SharedData.getInstance().set("_user_type", accountSource);
                        // The trimmed number typed here is the value onResume puts back into the
                        // field next time.
                        SharedData.getInstance().set("_local_phone", phoneNumEdit.getText().toString().trim());
                        if (!TextUtils.isEmpty(resource.data.getDirverName())) {
                            SharedData.getInstance().set("_driver_name", resource.data.getDirverName());
                        }
                        if (!TextUtils.isEmpty(resource.data.getHeadPortrait())) {
                            // The regex "\\\\" matches one backslash, so a server path like
                            // img\a\b.png is stored as img/a/b.png.
                            SharedData.getInstance().set("avatar", resource.data.getHeadPortrait().replaceAll("\\\\", "/"));
                        }
                        if (!TextUtils.isEmpty(resource.data.getPlateNumber())) {
                            SharedData.getInstance().set("plate_number", resource.data.getPlateNumber());
                        }
                        // Navigation waits for the success dialog to be dismissed. Finishing
                        // afterwards takes the login screen off the back stack.
                        setDialogSuccess("登录成功", new LoadingDialog.OnAnimEndListener() {
                            @Override
                            public void onAnimEnd(LoadingDialog loadingDialog) {

                            }

                            @Override
                            public void onDismiss(LoadingDialog loadingDialog) {
                                startActivity(new Intent(LoginActivity.this, HomeActivity.class));
                                finish();
                            }
                        });
                    }
                } else if (resource.status == Status.ERROR) {
                    // Marks the loading dialog as failed and shows the server's message as a
                    // toast.
                    setDialogFailed("登录失败");
                    showToast(resource.msg);
                } else if (resource.status == Status.LOADING) {
                    showLoadingDialog("登录中...");
                }
            }
        });

        // Handles the SMS code request. On success it starts a countdown that disables the
        // get-code text until the code can be requested again.
        viewModel.codeLiveData.observe(this, resource -> {
            if (resource != null) {
                if (resource.status == Status.SUCCESS) {
                    setDialogSuccess("验证码已发送");
                    // interval emits 0,1,2,… each second starting at once, take(61) stops after
                    // tick 60, and map turns tick t into 60−t. The label therefore reads 60s, 59s
                    // … 0s over about a minute, and then onComplete runs. Ticking happens on the
                    // io scheduler, and the view updates run on the main thread.
                    Observable.interval(0, 1, TimeUnit.SECONDS)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .take(61)
                            .map(tick -> 60 - tick)
                            .doOnSubscribe(subscription -> {
                                // This runs before the first tick. The text is made unclickable so
                                // a second countdown cannot be started while this one runs.
                                getCodeTv.setClickable(false);
                                getCodeTv.setTextColor(ContextCompat.getColor(this, R.color.text_hint_gray));
                                AppUtils.hideSoftKeyboard(this);
                            }).subscribe(new Observer<Long>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                            // Adding the subscription to the composite lets onDestroy cancel a
                            // running countdown. Without it, the countdown would keep writing to
                            // the views of a destroyed activity.
                            disposable.add(d);
                        }

                        @Override
                        public void onNext(Long secondsLeft) {
                            // With secondsLeft = 42 the label reads "(42s)重新获取", formatted in the
                            // device locale.
                            getCodeTv.setText(String.format(Locale.getDefault(), "(%ds)重新获取", secondsLeft));
                            getCodeTv.setTextColor(ContextCompat.getColor(LoginActivity.this, R.color.text_hint_gray));
                        }

                        @Override
                        public void onError(Throwable e) {

                        }

                        @Override
                        public void onComplete() {
                            // Restores the clickable state, blue colour and original label once
                            // the 61st value has been shown.
                            getCodeTv.setClickable(true);
                            getCodeTv.setTextColor(ContextCompat.getColor(LoginActivity.this, R.color.tab_blue));
                            getCodeTv.setText("获取验证码");
                        }
                    });
                } else if (resource.status == Status.ERROR) {
                    setDialogFailed("发送失败");
                    showToast(resource.msg);
                } else if (resource.status == Status.LOADING) {
                    showLoadingDialog("发送中...");
                }

            }
        });
    }

    /**
     * Like the password observer, except that the response's operation field decides whether this
     * was a login ("0") or a new registration.
     */
    private void setCodeLoginObserve() {
        viewModel.codeLoginLiveData.observe(this, resource -> {
            if (resource != null) {
                if (resource.status == Status.SUCCESS) {
                    if (resource.data != null) {
                        // Takes down the progress dialog before the success dialog is shown.
                        removeProgressDlg();
                        SharedData.getInstance().set("_user", GsonUtil.getGson().toJson(resource.data));
                        SharedData.getInstance().set("driver_id", resource.data.getDirverId());
                        SharedData.getInstance().set("driver_token", resource.data.getToken());
                        SharedData.getInstance().set("user_phone", resource.data.getPhone());
                        // Unlike the password path, the driver name here is written even when it
                        // is empty.
                        SharedData.getInstance().set("_driver_name", resource.data.getDirverName());
                        SharedData.getInstance().set("user_vehicleName", resource.data.getVehicleName());
                        SharedData.getInstance().set("_user_type", accountSource);
                        SharedData.getInstance().set("_local_phone", phoneNumEdit.getText().toString().trim());
                        if (!TextUtils.isEmpty(resource.data.getHeadPortrait())) {
                            SharedData.getInstance().set("avatar", resource.data.getHeadPortrait().replaceAll("\\\\", "/"));
                        }
                        if (!TextUtils.isEmpty(resource.data.getPlateNumber())) {
                            SharedData.getInstance().set("plate_number", resource.data.getPlateNumber());
                        }
                        // "0" leads to the home screen. Any other value is treated as a new
                        // registration, and the user is sent to SettingPwdActivity to set a
                        // password.
                        if (resource.data.getOperation().equals("0")) {
                            setDialogSuccess("登录成功", new LoadingDialog.OnAnimEndListener() {
                                @Override
                                public void onAnimEnd(LoadingDialog loadingDialog) {

                                }

                                @Override
                                public void onDismiss(LoadingDialog loadingDialog) {
                                    startActivity(new Intent(LoginActivity.this, HomeActivity.class));
                                    finish();
                                }
                            });
                        } else {
                            setDialogSuccess("注册成功", new LoadingDialog.OnAnimEndListener() {
                                @Override
                                public void onAnimEnd(LoadingDialog loadingDialog) {

                                }

                                @Override
                                public void onDismiss(LoadingDialog loadingDialog) {
                                    // SettingPwdActivity gets the untrimmed phone text and the new
                                    // driver id, because the user has no password yet.
                                    startActivity(new Intent(LoginActivity.this, SettingPwdActivity.class)
                                            .putExtra("phone", phoneNumEdit.getText().toString())
                                            .putExtra("driverId", resource.data.getDirverId())
                                    );
                                    finish();
                                }
                            });
                        }
                    }
                } else if (resource.status == Status.ERROR) {
                    setDialogFailed("登录失败");
                    showToast(resource.msg);
                } else if (resource.status == Status.LOADING) {
                    showLoadingDialog("登录中...");
                }
            }
        });

    }

    /**
     * Binds every view and routes all of its clicks through onClick. It then adds text watchers
     * that only change the login button's background as a hint; the click handler still checks the
     * input itself.
     */
    private void initViews() {
        mTabLayout = findViewById(R.id.tabs);
        phone = findViewById(R.id.phone);
        codeInputRe = findViewById(R.id.code_input_re);
        passwordInputRe = findViewById(R.id.password_input_re);
        phoneNumEdit = findViewById(R.id.phone_num_edit);
        mClosePhone = findViewById(R.id.close_phone);
        securityCodeEdit = findViewById(R.id.security_code_edit);
        passwordInputEdit = findViewById(R.id.password_input_edit);
        showOrHideIv = findViewById(R.id.show_or_hide_iv);
        mLoginType = findViewById(R.id.login_type_tv);
        mServiceAgreement = findViewById(R.id.service_agreement);
        mPrivacyPolicy = findViewById(R.id.privacy_policy);
        RelativeLayout showOrHideRe = findViewById(R.id.show_or_hide_re);
        RelativeLayout phoneInputRe = findViewById(R.id.phone_input_re);
        loginBtn = findViewById(R.id.login_btn);
        getCodeTv = findViewById(R.id.get_code_tv);
        mServiceAgreement.setOnClickListener(this);
        mLoginType.setOnClickListener(this);
        mPrivacyPolicy.setOnClickListener(this);
        loginBtn.setOnClickListener(this);
        getCodeTv.setOnClickListener(this);
        phoneInputRe.setOnClickListener(this);
        codeInputRe.setOnClickListener(this);
        passwordInputRe.setOnClickListener(this);
        mClosePhone.setOnClickListener(this);
        phone.setOnClickListener(this);
        showOrHideRe.setOnClickListener(this);
        // Keeps the clear icon and the button colour in step with the phone field.
        phoneNumEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // An empty phone field hides the clear icon and greys the button, whatever the
                // other fields hold.
                if (s.toString().equals("")) {
                    mClosePhone.setVisibility(View.GONE);
                    loginBtn.setBackgroundResource(R.drawable.rect_gray25);
                } else {
                    // Both inputs are checked whatever the mode is. Switching mode clears both, so
                    // only the visible input can be non-empty here.
                    if (securityCodeEdit.getText().toString().equals("") && passwordInputEdit.getText().toString().equals("")) {
                        loginBtn.setBackgroundResource(R.drawable.rect_gray25);
                    } else {
                        loginBtn.setBackgroundResource(R.drawable.rect_blue25);
                    }
                    mClosePhone.setVisibility(View.VISIBLE);
                }
            }
        });

        securityCodeEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The button colour is only changed while a phone number is present; with the
                // phone field empty, the phone watcher has already greyed it. getText().toString()
                // never returns null, so in practice only the empty check matters.
                if (phoneNumEdit.getText().toString() != null && !phoneNumEdit.getText().toString().equals("")) {
                    if (s.toString().equals("")) {
                        loginBtn.setBackgroundResource(R.drawable.rect_gray25);
                    } else {
                        loginBtn.setBackgroundResource(R.drawable.rect_blue25);
                    }
                }
            }
        });

        passwordInputEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Same rule as the code watcher, applied to the password field.
                if (phoneNumEdit.getText().toString() != null && !phoneNumEdit.getText().toString().equals("")) {
                    if (s.toString().equals("")) {
                        loginBtn.setBackgroundResource(R.drawable.rect_gray25);
                    } else {
                        loginBtn.setBackgroundResource(R.drawable.rect_blue25);
                    }
                }
            }
        });

        // Tabs are added before the listener is attached, so adding the first tab does not run
        // onTabSelected, and accountSource keeps its default.
        setTabs(mTabLayout, getLayoutInflater(), TAB_TITLES);
        mTabLayout.addOnTabSelectedListener(new TabLayout.BaseOnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                int position = tab.getPosition();
                Log.e(TAG, position + "");
                // Position 0 selects the personal account source. Any other position selects the
                // company source.
                if (position == 0) {
                    accountSource = "wechatOilPersonal";
                } else {
                    accountSource = "wechatOilCompany";
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }


    @Override
    public void onClick(View v) {
        // Dispatches by view id. Each case either toggles the UI state, starts a request after
        // permission and validation checks, or opens another screen.
        switch (v.getId()) {
            case R.id.code_input_re:
                showSoftInputFromWindow(securityCodeEdit);
                break;
            case R.id.show_or_hide_re:
                // Swaps between plain and masked display. The selection is moved to the end
                // afterwards because swapping the transformation method can move the cursor.
                if (isHide) {
                    isHide = false;
                    showOrHideIv.setImageResource(R.mipmap.show_password);
                    passwordInputEdit.setTransformationMethod(HideReturnsTransformationMethod
                            .getInstance());
                    passwordInputEdit.setSelection(passwordInputEdit.getText().toString().length());
                } else {
                    isHide = true;
                    showOrHideIv.setImageResource(R.mipmap.hide_password_icon);
                    passwordInputEdit.setTransformationMethod(PasswordTransformationMethod
                            .getInstance());
                    passwordInputEdit.setSelection(passwordInputEdit.getText().toString().length());
                }
                break;
            case R.id.login_btn:
                // getPermission sets isHaveImeiPermission from inside its RxPermissions callback,
                // and the check below reads the flag as it stands when that call returns.
                getPermission();
                if (isHaveImeiPermission) {
                    // The device identifier is saved before validation, so it is stored even when
                    // the input is rejected.
                    SharedData.getInstance().set("_imei", AndroidTool.getIMEI_NEW(this));
                    // loginType picks which credential is validated and which view-model call is
                    // made. Validation stops at the first failing check, and each failing check
                    // shows its own toast.
                    if (loginType == 0) {
                        if (validPhoneNum() && validSecurityCode()) {
                            viewModel.serviceCodeLogin(phoneNumEdit.getText().toString().trim(),
                                    AndroidTool.getIMEI_NEW(this),
                                    securityCodeEdit.getText().toString().trim(),
                                    accountSource);
                        }
                    } else if (loginType == 1) {
                        if (validPhoneNum() && validPassword()) {
                            viewModel.passwordLogin(phoneNumEdit.getText().toString().trim(),
                                    AndroidTool.getIMEI_NEW(this),
                                    passwordInputEdit.getText().toString().trim(),
                                    accountSource);
                        }
                    }
                }
                break;
            case R.id.phone:
                call();
                break;
            case R.id.close_phone:
                phoneNumEdit.setText("");
                break;
            case R.id.login_type_tv:
                // The label names the mode the user can switch to, not the current one: "账号密码登录"
                // is shown while code login is active. Each tap swaps the visible input, moves
                // focus and sets loginType to match.
                if (mLoginType.getText().equals("账号密码登录")) {
                    mLoginType.setText("验证码登录");
                    codeInputRe.setVisibility(View.GONE);
                    passwordInputRe.setVisibility(View.VISIBLE);
                    passwordInputEdit.setFocusable(true);
                    passwordInputEdit.requestFocus();
                    loginType = 1;

                } else if (mLoginType.getText().equals("验证码登录")) {
                    mLoginType.setText("账号密码登录");
                    codeInputRe.setVisibility(View.VISIBLE);
                    passwordInputRe.setVisibility(View.GONE);
                    securityCodeEdit.setFocusable(true);
                    securityCodeEdit.requestFocus();
                    loginType = 0;
                }
                // Both inputs are cleared on every switch, which keeps the phone watcher's "either
                // field non-empty" check tied to the visible field.
                securityCodeEdit.setText("");
                passwordInputEdit.setText("");

                break;
            case R.id.service_agreement:
                Intent serviceAgreement = new Intent(this, WebActivity.class);
                serviceAgreement.putExtra("url", "http://portal.company.example:903/driverreg.html");
                serviceAgreement.putExtra("webTittle", "服务协议");
                startActivity(serviceAgreement);
                break;
            case R.id.privacy_policy:
                Intent privatePolicy = new Intent(this, WebActivity.class);
                privatePolicy.putExtra("url", "https://www.company.example/driver/#/PrivacyProtocol");
                privatePolicy.putExtra("webTittle", "隐私政策");
                startActivity(privatePolicy);
                break;
            case R.id.get_code_tv:
                getPermission();
                if (isHaveImeiPermission && validPhoneNum()) {
                    // Requesting a code sets the login-button handler back to code login. The
                    // visible input and the mode label are not changed.
                    loginType = 0;
                    viewModel.getSecurityCode(phoneNumEdit.getText().toString().trim(), AndroidTool.getIMEI_NEW(this), "LSM_APP_LOGIN");
                }
                break;
            case R.id.password_input_re:
                showSoftInputFromWindow(passwordInputEdit);
                break;
            case R.id.phone_input_re:
                showSoftInputFromWindow(phoneNumEdit);
                break;
            default:
                break;
        }
    }

    private void call() {
        // Asks for CALL_PHONE. If it is denied, an alert offers to open this app's system settings
        // page. If it is granted, the call-confirmation dialog is built, with this activity as its
        // ViewClick callback.
        perDisposable = rxPermissions
                .requestEachCombined(Manifest.permission.CALL_PHONE)
                .subscribe(permission -> {
                    if (!permission.granted) {
                        showAlertDlg("请开启拨打电话权限", R.string.set, v1 -> {
                            removeAlertDlg();
                            Intent intent = new Intent();
                            intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                            Uri uri = Uri.fromParts("package", getPackageName(), null);
                            intent.setData(uri);
                            startActivity(intent);
                        }, R.string.refuse, v1 -> {
                            removeAlertDlg();
                        }, true);

                    } else {
                        // CommonDialog inflates phone_pop and hands the view back through
                        // viewClick, where its buttons are wired up.
                        commonDialog = new CommonDialog(this, R.layout.phone_pop, true, this);

                    }


                });
    }

    @Override
    public void viewClick(View view) {
        // Called back by CommonDialog with the inflated phone_pop view. It fills in the prompt and
        // wires the cancel and confirm buttons, and both buttons dismiss the dialog.
        RelativeLayout cancel = view.findViewById(R.id.cancel);
        RelativeLayout confirm = view.findViewById(R.id.confirm);
        TextView content = view.findViewById(R.id.content);
        // The number dialled is whatever the phone TextView shows, not the number typed into the
        // login field.
        content.setText("呼叫 " + phone.getText().toString());
        cancel.setOnClickListener(v -> {
            commonDialog.dismiss();
        });
        confirm.setOnClickListener(v -> {
            PhoneUtil.call(this, phone.getText().toString());
            commonDialog.dismiss();
        });
    }

    /**
     * Checks the trimmed number, first for being non-empty and then with AndroidTool.isMobileNO.
     * It shows a different toast for each failure.
     */
    private boolean validPhoneNum() {
        if (TextUtils.isEmpty(phoneNumEdit.getText().toString().trim())) {
            showToast("请输入手机号码");
            return false;
        } else if (!AndroidTool.isMobileNO(phoneNumEdit.getText().toString().trim())) {
            showToast("请输入有效的手机号码");
            return false;
        } else {
            return true;
        }
    }

    private boolean validSecurityCode() {
        if (TextUtils.isEmpty(securityCodeEdit.getText().toString().trim())) {
            showToast("请输入验证码");
            return false;
        } else {
            return true;
        }
    }

    private boolean validPassword() {
        if (TextUtils.isEmpty(passwordInputEdit.getText().toString().trim())) {
            showToast("请输入密码");
            return false;
        } else {
            return true;
        }
    }


    @Override
    public void showAlertDlg(String msg, int okTitle, View.OnClickListener okListener, int cancelTitle, View.OnClickListener cancelListener, boolean cancelable) {
        super.showAlertDlg(msg, okTitle, okListener, cancelTitle, cancelListener, cancelable);
    }


    public void getPermission() {
        // The subscription goes into the composite so its callback cannot run after onDestroy. A
        // grant sets the flag that the login and get-code handlers check.
        disposable.add(rxPermissions
                .request(Manifest.permission.READ_PHONE_STATE)
                .subscribe(granted -> {
                    if (granted) {
                        isHaveImeiPermission = true;
                    } else {
                        // On denial the flag is left unchanged, and the user is offered a shortcut
                        // to this app's details page in system settings, built from a package:
                        // URI.
                        showAlertDlg("请读取手机IMEI权限", R.string.set, v1 -> {
                            removeAlertDlg();
                            Intent intent = new Intent();
                            intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                            Uri uri = Uri.fromParts("package", getPackageName(), null);
                            intent.setData(uri);
                            startActivity(intent);
                        }, R.string.refuse, v1 -> {
                            removeAlertDlg();
                        }, true);
                    }
                }));
    }


    private void setTabs(TabLayout tabLayout, LayoutInflater inflater, int[] tabTitles) {
        // Builds one custom-view tab for each title resource id, in array order, and adds it to
        // the layout.
        for (int i = 0; i < tabTitles.length; i++) {
            TabLayout.Tab tab = tabLayout.newTab();
            View view = inflater.inflate(R.layout.waybilltab_item_layout, null);
            tab.setCustomView(view);
            TextView textView = view.findViewById(R.id.tv_tab);
            textView.setText(tabTitles[i]);
            tabLayout.addTab(tab);
        }
    }

    /**
     * Disposing the composite stops pending permission callbacks and the get-code countdown once the
     * activity is gone. RxJava disposes anything added to it afterwards immediately.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        disposable.dispose();
    }
}
