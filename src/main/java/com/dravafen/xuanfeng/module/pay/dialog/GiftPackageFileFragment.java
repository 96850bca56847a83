/*
 * Shows a promotional image dialog described by a GIftPackageShowBean that travels in the
 * arguments. onCreate and onCreateDialog both read the bean. onCreateDialog inflates
 * dialog_exprie, binds the two image views with ButterKnife, loads the image and wires the clicks.
 * onStart then centres the window at 80% of the screen width. Tapping the image passes the bean's
 * jump and button fields to AppNavigator.handleLinkClick and closes the dialog. The close icon
 * only closes it, and the bean can hide that icon.
 */
package com.dravafen.xuanfeng.module.pay.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dravafen.xuanfeng.R;
import com.dravafen.xuanfeng.entity.GIftPackageShowBean;
import com.dravafen.xuanfeng.navigation.AppNavigator;
import com.dravafen.xuanfeng.widget.SafeDialogFragment;

import image.loader.core.ImageLoader;

public class GiftPackageFileFragment extends SafeDialogFragment implements DialogInterface.OnKeyListener {
    @BindView(R.id.iv_bg)
    ImageView mIvBg;
    @BindView(R.id.iv_dialog_close)
    ImageView mIvDialogClose;

    private GIftPackageShowBean showBean;

    private void onCloseClick(View view) {
        dismiss();
    }

    /**
     * showBean is non-null here because this listener is only attached after the null check in
     * onCreateDialog. The empty string and "ad_click" are fixed arguments.
     */
    private void onBgClick(View view) {
        AppNavigator.handleLinkClick(
                getActivity(),
                showBean.getIsActive(),
                showBean.getJumpTitle(),
                showBean.getJumpUrl(),
                "",
                "ad_click",
                showBean.getBtnShow(),
                showBean.getBtnName(),
                showBean.getBtnUrl()
        );
        dismiss();
    }

    /**
     * The bean is stored as a Serializable under "showBean", the key both onCreate and
     * onCreateDialog read it from.
     */
    public static GiftPackageFileFragment newInstance(GIftPackageShowBean showBean) {
        Bundle args = new Bundle();
        args.putSerializable("showBean", showBean);
        GiftPackageFileFragment fragment = new GiftPackageFileFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // If there are no arguments, the fragment asks to be dismissed right away.
        Bundle arguments = getArguments();
        if (arguments != null) {
            showBean = (GIftPackageShowBean) arguments.getSerializable("showBean");
        } else {
            dismiss();
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = new Dialog(getActivity(), R.style.Dialog);
        LayoutInflater inflater = getActivity().getLayoutInflater();
        // The bean is read from the arguments again, so this value does not depend on onCreate
        // having stored it.
        showBean = (GIftPackageShowBean) getArguments().getSerializable("showBean");
        View view = inflater.inflate(R.layout.dialog_exprie, null);
        dialog.getWindow().getAttributes().windowAnimations = R.style.dialogAnim;
        dialog.setContentView(view);
        dialog.setOnKeyListener(this);
        dialog.setCanceledOnTouchOutside(false);
        ButterKnife.bind(this, view);

        // With no bean, the dialog is returned with the inflated layout but with no image and no
        // click listeners.
        if (showBean == null) {
            return dialog;
        }
        ImageLoader.with(getActivity()).load(showBean.getImg()).into(mIvBg);
        // An isClosed value of exactly "1" hides the close icon. Any other value, null included,
        // shows it.
        mIvDialogClose.setVisibility("1".equals(showBean.getIsClosed()) ? View.GONE : View.VISIBLE);
        mIvDialogClose.setOnClickListener(v -> onCloseClick(v));
        mIvBg.setOnClickListener(v -> onBgClick(v));
        return dialog;
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            // The width comes from the current display. For example, a 1080-pixel-wide screen
            // gives 1080 * 0.8 = 864 pixels, truncated by the int cast. The height wraps the
            // content.
            DisplayMetrics dm = new DisplayMetrics();
            getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
            WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
            params.gravity = Gravity.CENTER;
            dialog.getWindow().setAttributes(params);
            dialog.getWindow().setLayout((int) (dm.widthPixels * 0.8), ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        // Consuming the back key, together with setCanceledOnTouchOutside(false), means only the
        // image or the close icon ends the dialog.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true;
        }
        return false;
    }
}
