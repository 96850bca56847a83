/*
 * Keeps one ProgressDialog per fragment, created on first show and reused after that. Each show
 * resets the message and the cancelable flag. hideLoading dismisses only a dialog that is showing,
 * and onDestroyView hides it before the view goes away.
 */
package com.dravafen.xuanfeng.base;

import android.app.ProgressDialog;

import com.dravafen.xuanfeng.R;

/**
 * BaseFragment with a loading dialog.
 */
public abstract class BaseLoadingFragment extends BaseFragment {
    private ProgressDialog loadingDialog;

    public void showLoading(boolean cancelable) {
        showLoading(getString(R.string.loading), cancelable);
    }

    public void showDefaultLoading(boolean cancelable) {
        showLoading(cancelable);
    }

    public void showLoading(String message, boolean cancelable) {
        // No dialog is shown while detached or finishing, since a dialog needs a live activity
        // window.
        if (activity == null || activity.isFinishing()) {
            return;
        }
        if (loadingDialog == null) {
            loadingDialog = new ProgressDialog(activity);
        }
        loadingDialog.setMessage(message);
        loadingDialog.setCancelable(cancelable);
        // Touches outside never cancel, even when cancelable lets back do so.
        loadingDialog.setCanceledOnTouchOutside(false);
        loadingDialog.show();
    }

    public void hideLoading() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    @Override
    public void onDestroyView() {
        hideLoading();
        super.onDestroyView();
    }
}
