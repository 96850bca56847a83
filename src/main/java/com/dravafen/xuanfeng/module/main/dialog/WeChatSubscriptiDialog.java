/*
 * Builds a non-cancelable promotional dialog from a serialized WechatSubscriptiBean passed in the
 * arguments. onCreateDialog inflates the layout, binds the bean's title, content, image and
 * button, and decides whether a close link appears. onStart then sizes the window to 90% of the
 * screen width. onKey swallows the back key and outside touches are ignored, so the dialog closes
 * only through the close link or the confirm button.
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
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.dravafen.xuanfeng.R;
import com.dravafen.xuanfeng.entity.WechatSubscriptiBean;
import com.dravafen.xuanfeng.navigation.AppNavigator;
import com.dravafen.xuanfeng.widget.SafeDialogFragment;

/**
 * 微信关注公众号弹窗：标题、图片、内容和按钮都来自 WechatSubscriptiBean
 */
public class WeChatSubscriptiDialog extends SafeDialogFragment implements DialogInterface.OnKeyListener {
    /**
     * Argument key under which newInstance stores the bean and onCreateDialog reads it back.
     */
    private static final String EXTRA_BEAN = "extra_wechat_subscripti";

    public static WeChatSubscriptiDialog newInstance(WechatSubscriptiBean bean) {
        Bundle args = new Bundle();
        args.putSerializable(EXTRA_BEAN, bean);
        WeChatSubscriptiDialog fragment = new WeChatSubscriptiDialog();
        fragment.setArguments(args);
        return fragment;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        WechatSubscriptiBean bean = (WechatSubscriptiBean) getArguments().getSerializable(EXTRA_BEAN);
        Dialog dialog = new Dialog(getActivity(), R.style.Dialog);
        View view = getActivity().getLayoutInflater().inflate(R.layout.dialog_wechat_subscripti, null);
        // The enter and exit animation style is set on the window attributes before the content is
        // attached.
        dialog.getWindow().getAttributes().windowAnimations = R.style.dialogAnim;
        dialog.setContentView(view);
        dialog.setOnKeyListener(this);
        dialog.setCanceledOnTouchOutside(false);
        // As in ActivityDialog, only "1" keeps the close button hidden.
        if (!"1".equals(bean.getIsClosed())) {
            TextView close = view.findViewById(R.id.tv_close);
            close.setVisibility(View.VISIBLE);
            // A null or empty close text leaves the layout's own label in place.
            if (bean.getIsClosedText() != null && !bean.getIsClosedText().isEmpty()) {
                close.setText(bean.getIsClosedText());
            }
            close.setOnClickListener(v -> dismiss());
        }
        ((TextView) view.findViewById(R.id.tv_activity_title)).setText(bean.getTitle());
        ((TextView) view.findViewById(R.id.tv_activity_content)).setText(bean.getContent());
        Glide.with(getActivity()).load(bean.getImgUrl()).into((ImageView) view.findViewById(R.id.iv_img));
        TextView confirm = view.findViewById(R.id.sb_confirm);
        confirm.setText(bean.getBtn());
        confirm.setOnClickListener(v -> {
            dismiss();
            // The dialog is dismissed first, then the bean's jump target is opened through
            // AppNavigator with an empty string and the source tag "button".
            AppNavigator.openLinkWithEvent(getActivity(), bean.getIsActive(), bean.getJumpTitle(), bean.getJumpUrl(), "", "button");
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
            // The width is applied once the dialog exists. On a 1080 px wide display the window
            // becomes (int)(1080 × 0.9) = 972 px wide, and its height wraps the content.
            dialog.getWindow().setLayout((int) (dm.widthPixels * 0.9), ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        // Returning true for KEYCODE_BACK consumes both the press and the release, so back never
        // cancels the dialog; other keys pass through.
        return keyCode == KeyEvent.KEYCODE_BACK;
    }
}
