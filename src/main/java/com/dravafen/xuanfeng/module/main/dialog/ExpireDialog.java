/*
 * Expiry notice built from an ExpireBean passed through the arguments. The bean's image fills the
 * dialog. A tap on the image hands the bean's jump and button fields to
 * AppNavigator.handleLinkClick and then dismisses. Back and outside touches never close the
 * dialog.
 */
package com.dravafen.xuanfeng.module.main.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.dravafen.xuanfeng.R;
import com.dravafen.xuanfeng.entity.ExpireBean;
import com.dravafen.xuanfeng.navigation.AppNavigator;
import com.dravafen.xuanfeng.widget.SafeDialogFragment;

/**
 * 到期提醒弹窗：整张图片，点击图片按 ExpireBean 的跳转信息打开页面
 */
public class ExpireDialog extends SafeDialogFragment implements DialogInterface.OnKeyListener {
    private static final String EXTRA_EXPIRE = "extra_expire";

    public static ExpireDialog newInstance(ExpireBean expireBean) {
        Bundle args = new Bundle();
        args.putSerializable(EXTRA_EXPIRE, expireBean);
        ExpireDialog fragment = new ExpireDialog();
        fragment.setArguments(args);
        return fragment;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The bean is read back from the arguments, so it is still there when the fragment is
        // recreated.
        ExpireBean bean = (ExpireBean) getArguments().getSerializable(EXTRA_EXPIRE);
        Dialog dialog = new Dialog(getActivity(), R.style.Dialog);
        View view = getActivity().getLayoutInflater().inflate(R.layout.dialog_exprie, null);
        dialog.getWindow().getAttributes().windowAnimations = R.style.dialogAnim;
        dialog.setContentView(view);
        dialog.setOnKeyListener(this);
        dialog.setCanceledOnTouchOutside(false);
        ImageView ivBg = view.findViewById(R.id.iv_bg);
        Glide.with(getActivity()).load(bean.getImg()).into(ivBg);
        // "1" hides the close button, leaving the image as the only way out.
        view.findViewById(R.id.iv_dialog_close).setVisibility("1".equals(bean.getIsClosed()) ? View.GONE : View.VISIBLE);
        view.findViewById(R.id.iv_dialog_close).setOnClickListener(v -> dismiss());
        ivBg.setOnClickListener(v -> {
            // The empty string and "ad_click" are the same for every expiry dialog; every other
            // value comes from the bean.
            AppNavigator.handleLinkClick(getActivity(), bean.getIsActive(), bean.getJumpTitle(), bean.getJumpUrl(),
                    "", "ad_click", bean.getBtnShow(), bean.getBtnName(), bean.getBtnUrl());
            dismiss();
        });
        return dialog;
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            DisplayMetrics dm = new DisplayMetrics();
            getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
            // The dialog is 80% of the screen width, 864 px on a 1080 px wide screen, with its
            // height set by the content.
            dialog.getWindow().setLayout((int) (dm.widthPixels * 0.8), ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        // Returning true consumes the back key; any other key is left to the dialog.
        return keyCode == KeyEvent.KEYCODE_BACK;
    }
}
