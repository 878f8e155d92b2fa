/*
 * Collects a vehicle's plate region, plate number, plate type and the last six characters of its
 * frame code and engine number, then opens LegalQueryListActivity with them. The fields start from
 * values that an earlier valid query saved in SharedData, and each new valid query writes them
 * back. The plate types are fetched through OilViewModel while sourceList is still empty; the
 * result is cached in datas and sourceList, and the type picker copies the chosen bean into
 * currentPlateName and currentPlateNumber. The camera row asks for permissions, takes or picks a
 * cropped photo, compresses it with Luban and sends it to OcrViewModel, whose result fills the
 * form.
 */
package com.obvono.www.activity;

import android.Manifest;
import android.arch.lifecycle.ViewModelProviders;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.tbruyelle.rxpermissions2.Permission;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.obvono.www.R;
import com.obvono.www.base.BaseActivity;
import com.obvono.www.customview.ShowSketchFragment;
import com.obvono.www.databinding.ActivityLegalQueryBinding;
import com.obvono.www.entity.CarNoBean;
import com.obvono.www.entity.LegalQueryBean;
import com.obvono.www.request.OcrViewModel;
import com.obvono.www.request.OilViewModel;
import com.obvono.www.request.ResourceThird;
import com.obvono.www.util.ImageTool;
import com.obvono.www.util.SelectPictureManager;
import com.obvono.www.util.SharedData;
import com.obvono.www.util.StatusBarUtil;
import com.obvono.www.webtool.Resource;
import com.obvono.www.webtool.Status;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

/**
 * Handles every clickable row itself through onClick, keyed on the view id.
 */
public class LegalQueryActivity extends BaseActivity implements View.OnClickListener {

    private OilViewModel viewModel;
    private OcrViewModel ocrModel;
    private RxPermissions rxPermissions;
    private String currentPlateName;
    private String currentPlateNumber;
    private SelectPictureManager selectPictureManager;
    /**
     * Absolute path of the last compressed photo, set in the compression callback just before the
     * OCR upload.
     */
    private String imgPath;
    /**
     * Replaced as a whole by each successful type fetch and kept index-aligned with sourceList, so
     * a picker index can be looked up here directly.
     */
    private List<LegalQueryBean> datas = new ArrayList<>();
    private OptionsPickerView<String> carTypeOptions;
    /**
     * Display names in the same order as datas; while it is empty, a click on the type row starts
     * a fetch instead of opening the picker.
     */
    private List<String> sourceList = new ArrayList<>();
    /**
     * The 33 one-character region prefixes filled in by initCarInfo and shown by the region
     * picker.
     */
    private List<String> singleNameList = new ArrayList<>();
    /**
     * Index last returned by the plate-type picker, cancel included. Confirm reads it into
     * currentPlateName and currentPlateNumber; the query sends currentPlateNumber.
     */
    private int chosePosition;
    /**
     * Index last returned by the region picker; confirm reads it into singleNameList.
     */
    private int carPosition;
    private OptionsPickerView<String> singleNameOptions;
    private ActivityLegalQueryBinding binding;


    /**
     * Holds the permission subscription so that onNext can end it after the single combined
     * result.
     */
    Disposable dispose;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding has to exist before initViews and initModel run, because both reach the
        // views through it.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_legal_query);
        setStatusView(R.color.top_bar);
        StatusBarUtil.StatusBarDarkMode(this);
        setTopBarLeftBackBtn();
        setTopBarTitle("违章查询");
        initViews();
        initModel();
        initCarInfo();
        // Created last but first used in getPermission, which only a click can reach, so it is
        // always set before use.
        rxPermissions = new RxPermissions(this);
    }

    /**
     * Appends to the list created with the field, so each entry appears once only because onCreate
     * is the only caller.
     */
    private void initCarInfo() {
        singleNameList.add("京");
        singleNameList.add("津");
        singleNameList.add("沪");
        singleNameList.add("渝");
        singleNameList.add("蒙");
        singleNameList.add("新");
        singleNameList.add("藏");
        singleNameList.add("宁");
        singleNameList.add("桂");
        singleNameList.add("港");
        singleNameList.add("澳");
        singleNameList.add("黑");
        singleNameList.add("吉");
        singleNameList.add("辽");
        singleNameList.add("晋");
        singleNameList.add("冀");
        singleNameList.add("青");
        singleNameList.add("鲁");
        singleNameList.add("豫");
        singleNameList.add("苏");
        singleNameList.add("皖");
        singleNameList.add("浙");
        singleNameList.add("闽");
        singleNameList.add("赣");
        singleNameList.add("湘");
        singleNameList.add("鄂");
        singleNameList.add("粤");
        singleNameList.add("琼");
        singleNameList.add("甘");
        singleNameList.add("陕");
        singleNameList.add("贵");
        singleNameList.add("云");
        singleNameList.add("川");
    }

    private void initViews() {
        // Falls back to a placeholder when no region was saved by an earlier query; the other
        // three fields take the saved text as it is.
        if (TextUtils.isEmpty(SharedData.getInstance().getString("carNumber_A"))) {

            binding.carSignNameEdt.setText("请选择");
        } else {
            binding.carSignNameEdt.setText(SharedData.getInstance().getString("carNumber_A"));
        }

        binding.carNumEdt.setText(SharedData.getInstance().getString("carNumber_B"));
        binding.carVinEdt.setText(SharedData.getInstance().getString("carCode_"));
        binding.carEngineNumEdt.setText(SharedData.getInstance().getString("carEngine_"));
        binding.myCarTypeRe.setOnClickListener(this);
        binding.carSignLl.setOnClickListener(this);
        binding.queryBt.setOnClickListener(this);
        binding.cameraLl.setOnClickListener(this);
        binding.carVinImgv.setOnClickListener(this);
        binding.carEngineNumImgv.setOnClickListener(this);
    }

    private void initModel() {
        viewModel = ViewModelProviders.of(this).get(OilViewModel.class);
        ocrModel = ViewModelProviders.of(this).get(OcrViewModel.class);
        // LOADING shows the progress dialog, while SUCCESS and ERROR remove it. A success also
        // opens the type picker straight away, so the first tap on the type row both fetches the
        // list and shows it.
        viewModel.queryLegalCarTypeLd.observe(this, new android.arch.lifecycle.Observer<Resource<List<LegalQueryBean>>>() {
            @Override
            public void onChanged(@Nullable Resource<List<LegalQueryBean>> resource) {
                if (resource != null) {
                    if (resource.status == Status.SUCCESS) {
                        removeProgressDlg();
                        datas = resource.data;
                        // Cleared first so that a repeated fetch replaces the names instead of
                        // appending to them. Filling it in the order of resource.data keeps
                        // sourceList[i] equal to datas[i].getPlateName().
                        sourceList.clear();
                        for (LegalQueryBean legalQueryBean : resource.data) {
                            sourceList.add(legalQueryBean.getPlateName());
                        }
                        initCustomOptionPicker();
                    } else if (resource.status == Status.ERROR) {
                        removeProgressDlg();
                        showToast(resource.msg);
                    } else if (resource.status == Status.LOADING) {
                        showProgressDlg();
                    }
                }
            }
        });
        // A success counts as a recognised document only when a brand was read. The plate, frame
        // code and engine number are then cut up and written into the four form fields, replacing
        // what the user typed.
        ocrModel.uploadCarNoLiveData.observe(this, new android.arch.lifecycle.Observer<ResourceThird<CarNoBean>>() {
            @Override
            public void onChanged(@Nullable ResourceThird<CarNoBean> resourceThird) {
                if (resourceThird != null) {
                    if (resourceThird.status == Status.SUCCESS) {
                        // Without a brand the fields are left untouched and only the failure toast
                        // appears.
                        if (resourceThird.data.getWords_result().getBrand() != null) {
                            // Each value starts empty, so a missing word leaves "" and the
                            // substring calls below stay in range.
                            String plateNo = "";
                            String vehicleCode = "";
                            String engineNo = "";
                            if (resourceThird.data.getWords_result().getPlateNo().getWords() != null) {
                                plateNo = resourceThird.data.getWords_result().getPlateNo().getWords();//车号码
                            }
                            if (resourceThird.data.getWords_result().getVehicleCode().getWords() != null) {
                                vehicleCode = resourceThird.data.getWords_result().getVehicleCode().getWords();//车架号
                            }

                            if (resourceThird.data.getWords_result().getEngineNo().getWords() != null) {
                                engineNo = resourceThird.data.getWords_result().getEngineNo().getWords();//发动机号

                            }
                            //分别进行截取
                            String resultSign = plateNo.length() > 0 ? plateNo.substring(0, 1) : "";
                            // Everything after the first character becomes the number field. For a
                            // plate of "B12345", resultSign is "B" and resultCar is "12345"; an
                            // empty plate gives "" for both.
                            String resultCar = plateNo.length() > 0 ? plateNo.substring(1, plateNo.length()) : "";
                            // Keeps only the last six characters. A 17-character code gives its
                            // final six, and anything of six or fewer is kept whole.
                            String resultVin = vehicleCode.substring(Math.max(0, vehicleCode.length() - 6), vehicleCode.length());
                            // Same six-character rule as the frame code: an 8-character engine
                            // number starts at index 2, so its last six remain.
                            String resultEngine = engineNo.substring(Math.max(0, engineNo.length() - 6), engineNo.length());
                            showToast("识别成功");
                            //车牌标签
                            binding.carSignNameEdt.setText(resultSign);
                            //车号码
                            binding.carNumEdt.setText(resultCar);
                            //车架号获取后六位
                            binding.carVinEdt.setText(resultVin);

                            //发动机号
                            binding.carEngineNumEdt.setText(resultEngine);


                        } else {
                            // Both the no-brand case and an ERROR status show the same message.
                            showToast("未识别到相关信息");
                        }
                    } else if (resourceThird.status == Status.ERROR) {
                        showToast("未识别到相关信息");
                    } else if (resourceThird.status == Status.LOADING) {
                        // Recognition progress is shown as a toast rather than the progress dialog
                        // that the type fetch uses.
                        showToast("识别中");
                    }
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.car_sign_ll:
                // Builds a new region picker on every click.
                initCarPicker();

                break;
            case R.id.my_car_type_re:
                // An empty list means no fetch has succeeded yet; the LiveData observer opens the
                // picker once the list arrives.
                if (sourceList.size() == 0) {
                    viewModel.queryCarTypeList("plateType");
                } else {
                    // Reuses the cached names but builds a new picker each time.
                    initCustomOptionPicker();

                }

                break;
            case R.id.query_bt:
                // Nothing is saved and no query starts unless every field passes valid().
                if (valid()) {
                    Intent intent = new Intent(this, LegalQueryListActivity.class);

                    // The confirmed type, as the label shows it. The plate number, not the display
                    // name, is sent as the type.
                    intent.putExtra("carType", currentPlateNumber);

                    // Region and number are trimmed separately and joined, so "B" and " 12345 "
                    // become "B12345".
                    intent.putExtra("carNumber", binding.carSignNameEdt.getText().toString().trim() + binding.carNumEdt.getText().toString().trim());

                    intent.putExtra("carCode", binding.carVinEdt.getText().toString().trim());

                    intent.putExtra("carEngine", binding.carEngineNumEdt.getText().toString().trim());

                    // The saved text is untrimmed, so the reopened screen shows the fields as they
                    // were typed; it is saved only after validation passes.
                    SharedData.getInstance().set("carNumber_A", binding.carSignNameEdt.getText().toString());

                    SharedData.getInstance().set("carNumber_B", binding.carNumEdt.getText().toString());

                    SharedData.getInstance().set("carCode_", binding.carVinEdt.getText().toString());

                    SharedData.getInstance().set("carEngine_", binding.carEngineNumEdt.getText().toString());

                    // Started only after all four values are saved.
                    startActivity(intent);
                }
                break;
            case R.id.camera_ll:
                getPermission();
                break;

            case R.id.car_vin_imgv://车架
                // Shows ShowSketchFragment with the picture resource for the frame code field; the
                // engine row below does the same with its own resource.
                ShowSketchFragment.newInstance(R.mipmap.vin_bg).show(getSupportFragmentManager());

                break;
            case R.id.car_engine_num_imgv://发动机
                ShowSketchFragment.newInstance(R.mipmap.engine_bg).show(getSupportFragmentManager());

                break;
        }
    }


    /**
     * Checks the fields in screen order, starting with the type label. The first empty field shows
     * its own toast and returns false, so each tap gives at most one message.
     */
    private boolean valid() {

        if (!TextUtils.isEmpty(binding.carTypeTv.getText().toString()) && !binding.carTypeTv.getText().equals("请选择")) {
            if (!TextUtils.isEmpty(binding.carSignNameEdt.getText().toString()) && !binding.carSignNameEdt.getText().equals("请选择")) {
                if (!TextUtils.isEmpty(binding.carNumEdt.getText().toString())) {
                    if (!TextUtils.isEmpty(binding.carVinEdt.getText().toString())) {
                        if (!TextUtils.isEmpty(binding.carEngineNumEdt.getText().toString())) {
                            return true;
                        } else {
                            showToast("请输入发动机号后6位");
                            return false;
                        }
                    } else {
                        showToast("请输入车身架号后6位");
                        return false;
                    }
                } else {
                    showToast("请输入车牌号码");
                    return false;
                }
            } else {
                showToast("请输入车牌简称");
                return false;
            }
        } else {
            showToast("请输入车辆类型");
            return false;
        }
    }

    /**
     * 调取照相机
     */
    final void showTakePhoto() {
        // The manager and its listener are built on the first call and reused after that. Crop is
        // turned on once, at creation.
        if (selectPictureManager == null) {
            selectPictureManager = new SelectPictureManager(this);
            selectPictureManager.setPictureSelectListener(new SelectPictureManager.PictureSelectListener() {
                @Override
                public void onPictureSelect(String photoPath) {
                    // Each selected photo goes through Luban before the upload: files under the
                    // 300 KB threshold are kept as they are, others are compressed into
                    // ImageTool.getPath().
                    Luban.with(LegalQueryActivity.this)
                            .load(photoPath)                                   // 传人要压缩的图片
                            .ignoreBy(300)                                  // 忽略不压缩图片的大小
                            .setTargetDir(ImageTool.getPath())                        // 设置压缩后文件存储位置
                            .setCompressListener(new OnCompressListener() { //设置回调
                                @Override
                                public void onStart() {
                                }

                                // Stores the compressed file's path and uploads it through
                                // OcrViewModel, whose observer in initModel fills in the form.
                                @Override
                                public void onSuccess(File file) {
                                    // 压缩成功后调用，返回压缩后的图片文件
                                    imgPath = file.getAbsolutePath();
                                    Map<Object, Object> params = new HashMap<>();
                                    params.put("file", new File(imgPath));
                                    //上传进行识别

                                    ocrModel.upLoadCarNo(imgPath);

                                }

                                @Override
                                public void onError(Throwable e) {
                                    // A compression failure and a selection failure show the same
                                    // toast.
                                    showToast("照片选择失败");
                                }
                            }).launch();    //启动压缩
                }

                @Override
                public void throwError(Exception e) {
                    showToast("照片选择失败");
                }
            });
            selectPictureManager.setNeedCrop(true); /* 需要裁剪 */
        }
        // Shown on every call, whether the manager was just built or reused.
        selectPictureManager.showSelectPicturePopupWindow();
    }

    /**
     * 获取照相机权限
     */
    private void getPermission() {
        // requestEachCombined emits one Permission for both requests, and it is granted only when
        // the camera and storage are both allowed.
        rxPermissions.requestEachCombined(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE).subscribe(new Observer<Permission>() {
            @Override
            public void onSubscribe(Disposable d) {
                dispose = d;
            }

            @Override
            public void onNext(Permission permission) {
                if (permission.granted) {
                    showTakePhoto();
                } else {
                    //不允许
                    showAlertDlg("使用拍照功能，请开启拍照和读取手机储存权限", R.string.set, (v) -> {
                        removeAlertDlg();
                        // Opens this app's details page in system settings so that the user can
                        // grant the permissions there.
                        Intent intent = new Intent();
                        // 打开权限设置界面
                        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                        Uri uri = Uri.fromParts("package", getPackageName(), null);
                        intent.setData(uri);
                        startActivity(intent);
                    }, R.string.refuse, (v) -> {
                        removeAlertDlg();
                    }, true);
                }
                // The stream has delivered its single combined result, so the subscription stored
                // in onSubscribe is ended here, whether or not access was granted.
                dispose.dispose();
            }

            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onComplete() {
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A recreated screen has no manager until the photo popup opens again.
        if (selectPictureManager != null) {
            // Passes on the camera, gallery and crop results that the manager started, so it can
            // continue to the listener.
            selectPictureManager.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * 自定义--车辆类型
     */
    private void initCustomOptionPicker() {

        // Builds a new single-level picker over sourceList on each call. Confirm maps the chosen
        // index back into datas, which works because the two lists share an order.
        carTypeOptions = new OptionsPickerBuilder(this, (options1, option2, options3, v) -> {
            //返回的分别是三个级别的选中位置
            chosePosition = options1;
        }).setLayoutRes(R.layout.navigation_layout, v -> {
            final TextView cancelTv = v.findViewById(R.id.cancel_tv);
            final TextView confirmTv = v.findViewById(R.id.confirm_tv);
            cancelTv.setOnClickListener(v13 -> {
                // returnData() runs the select callback, so chosePosition changes here too. Only
                // confirm writes the label and the current plate fields, which the query reads.
                carTypeOptions.returnData();
                carTypeOptions.dismiss();
            });
            confirmTv.setOnClickListener(v12 -> {
                carTypeOptions.returnData();
                // The index is valid only while datas is the list that sourceList was built from.
                currentPlateName = datas.get(chosePosition).getPlateName();
                currentPlateNumber = datas.get(chosePosition).getPlateNumber();
                // This label is what valid() checks for the type; currentPlateNumber is what the
                // query sends.
                binding.carTypeTv.setText(currentPlateName);
                carTypeOptions.dismiss();
            });
        })
                .setContentTextSize(15)
                .isDialog(false)
                .setLineSpacingMultiplier(2.5f)
                .build();
        // Shows only the display names; the plate numbers stay in datas.
        carTypeOptions.setPicker(sourceList);//一级选择器
        carTypeOptions.show();
    }

    /**
     * 自定义--简称
     */
    private void initCarPicker() {
        // Uses the same custom layout as the type picker. Confirm writes the chosen prefix into
        // the region field, and cancel leaves it unchanged.
        singleNameOptions = new OptionsPickerBuilder(this, (options1, option2, options3, v) -> {
            //返回的分别是三个级别的选中位置
            carPosition = options1;
        }).setLayoutRes(R.layout.navigation_layout, v -> {
            final TextView cancelTv = v.findViewById(R.id.cancel_tv);
            final TextView confirmTv = v.findViewById(R.id.confirm_tv);
            cancelTv.setOnClickListener(v1 -> {
                singleNameOptions.returnData();
                singleNameOptions.dismiss();
            });
            confirmTv.setOnClickListener(v14 -> {
                singleNameOptions.returnData();

                // carPosition was just set by returnData(), so the prefix shown matches the one
                // selected.
                binding.carSignNameEdt.setText(singleNameList.get(carPosition));
                singleNameOptions.dismiss();
            });
        })
                .setContentTextSize(15)
                .isDialog(false)
                .setLineSpacingMultiplier(2.5f)
                .build();
        singleNameOptions.setPicker(singleNameList);//一级选择器
        singleNameOptions.show();
    }
}
