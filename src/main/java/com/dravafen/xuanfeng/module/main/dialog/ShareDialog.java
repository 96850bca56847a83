/*
 * Bottom dialog that shares one ShareInfoBean passed through the arguments. It first works out the
 * link, title and description with fallbacks. It then offers copying the link to the clipboard or
 * sending a plain-text share through the system chooser; both dismiss afterwards, and cancel just
 * dismisses.
 */
package com.dravafen.xuanfeng.module.main.dialog;

import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.dravafen.xuanfeng.R;
import com.dravafen.xuanfeng.entity.ShareInfoBean;
import com.dravafen.xuanfeng.widget.SafeDialogFragment;

/**
 * 分享弹窗：复制分享链接，或交给系统分享。没有分享链接时用邀请页的名称和地址。
 */
public class ShareDialog extends SafeDialogFragment {
    private static final String EXTRA_SHARE = "extra_share";

    public static ShareDialog newInstance(ShareInfoBean shareInfo) {
        Bundle args = new Bundle();
        args.putSerializable(EXTRA_SHARE, shareInfo);
        ShareDialog fragment = new ShareDialog();
        fragment.setArguments(args);
        return fragment;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        ShareInfoBean info = (ShareInfoBean) getArguments().getSerializable(EXTRA_SHARE);
        // TextUtils.isEmpty treats null and "" alike, so either one falls back: share_url "" with
        // url "U" shares U. The title falls back to name the same way.
        String link = TextUtils.isEmpty(info.getShareUrl()) ? info.getUrl() : info.getShareUrl();
        String title = TextUtils.isEmpty(info.getShareTitle()) ? info.getName() : info.getShareTitle();
        // Only a null description is replaced; an empty one is kept as it is.
        String desc = info.getShareDesc() == null ? "" : info.getShareDesc();
        Dialog dialog = new Dialog(getActivity(), R.style.Dialog);
        View view = getActivity().getLayoutInflater().inflate(R.layout.dialog_share, null);
        dialog.getWindow().getAttributes().windowAnimations = R.style.dialogAnim;
        dialog.setContentView(view);
        ((TextView) view.findViewById(R.id.tv_share_title)).setText(title);
        ((TextView) view.findViewById(R.id.tv_share_desc)).setText(desc);
        view.findViewById(R.id.tv_share_copy).setOnClickListener(v -> {
            ClipboardManager cm = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
            // The title is only the clip's label; the link alone is copied.
            cm.setPrimaryClip(ClipData.newPlainText(title, link));
            Toast.makeText(getActivity(), R.string.share_copied, Toast.LENGTH_SHORT).show();
            dismiss();
        });
        view.findViewById(R.id.tv_share_send).setOnClickListener(v -> {
            // EXTRA_TEXT puts the title, description and link on separate lines. With title "T",
            // an empty description and link "L", the middle line is blank.
            Intent send = new Intent(Intent.ACTION_SEND).setType("text/plain")
                    .putExtra(Intent.EXTRA_SUBJECT, title)
                    .putExtra(Intent.EXTRA_TEXT, title + "\n" + desc + "\n" + link);
            startActivity(Intent.createChooser(send, getString(R.string.share_send)));
            dismiss();
        });
        view.findViewById(R.id.tv_cancel).setOnClickListener(v -> dismiss());
        return dialog;
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            // The dialog is pinned to the bottom edge at full width, with its height set by the
            // content.
            dialog.getWindow().setGravity(Gravity.BOTTOM);
            dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }
}
