/*
 * getInstance stores the amount in the arguments. initView shows it with a yuan sign above a grid
 * password view, anchored at the bottom of the screen. When the grid reports input finished, the
 * password goes to the host only if it is a GasStationInfoActivity. The sheet is dismissed in
 * every case, so another host just sees it close.
 */
package com.obvono.www.customview;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.jungly.gridpasswordview.GridPasswordView;
import com.obvono.www.R;
import com.obvono.www.activity.GasStationInfoActivity;
import com.obvono.www.base.BaseDialogFragment;

/**
 * Pay password sheet of the station screen: the sixth digit hands the password to
 * GasStationInfoActivity.withdraw and closes the sheet.
 */
public class GasPayPasswordFragment extends BaseDialogFragment {

    /**
     * The factory puts the amount into the arguments, which are kept when the fragment is
     * re-created.
     */
    public static GasPayPasswordFragment getInstance(String money) {
        GasPayPasswordFragment dialog = new GasPayPasswordFragment();
        Bundle bundle = new Bundle();
        bundle.putString("money", money);
        dialog.setArguments(bundle);
        return dialog;
    }

    @Override
    protected boolean hasPadding() {
        return false;
    }

    @Override
    protected View initView() {
        setGravity(Gravity.BOTTOM);
        View contentView = LayoutInflater.from(getContext()).inflate(R.layout.dialog_input_gas_password_layout, null);
        TextView money = contentView.findViewById(R.id.money_edit);
        if (getArguments() != null) {
            // The amount is shown exactly as passed, for example "25.00" becomes ￥25.00.
            money.setText("￥" + getArguments().getString("money"));
        }
        GridPasswordView passwordView = contentView.findViewById(R.id.withdraw_pswView);
        passwordView.setOnPasswordChangedListener(new GridPasswordView.OnPasswordChangedListener() {
            @Override
            public void onTextChanged(String psw) {
            }

            @Override
            public void onInputFinish(String psw) {
                if (getActivity() instanceof GasStationInfoActivity) {
                    ((GasStationInfoActivity) getActivity()).withdraw(psw);
                }
                // Dismissed after withdraw returns, so the call runs while the sheet is still
                // attached.
                dismiss();
            }
        });
        return contentView;
    }
}
