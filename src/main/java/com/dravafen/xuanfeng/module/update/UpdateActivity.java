/*
 * Presents a version update from a VersionBean passed as the "extra_version" extra. The update
 * button either starts a download or, once a file is held in downloaded, installs it straight
 * away. The download runs on an OkHttp background thread. Every UI change goes through the
 * main-thread handler to the progress bar or to onDownloadEnd. Closing is blocked for forced
 * updates; otherwise closing resumes startup.
 */
package com.dravafen.xuanfeng.module.update;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.content.FileProvider;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dravafen.xuanfeng.R;
import com.dravafen.xuanfeng.account.AppConfig;
import com.dravafen.xuanfeng.base.BaseAppActivity;
import com.dravafen.xuanfeng.entity.VersionBean;
import com.dravafen.xuanfeng.module.start.HomeInitResult;
import com.libracore.lib.widget.NumberProgressBar;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import butterknife.BindView;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * The update screen: the new version's text and size, and a download of its file with progress
 * that is then handed to the package installer. A forced update can't be closed.
 */
public class UpdateActivity extends BaseAppActivity {

    @BindView(R.id.progress_bar)
    NumberProgressBar mNumberProgressBar;
    @BindView(R.id.btn_update)
    TextView mBtnUpdate;
    @BindView(R.id.tv_target_size)
    TextView mTextTargetSize;
    @BindView(R.id.tv_update_info)
    TextView mTextUpdateInfo;
    @BindView(R.id.iv_bg)
    ImageView mIvBg;
    @BindView(R.id.iv_img)
    ImageView mIvImg;
    @BindView(R.id.iv_dialog_close)
    ImageView mIvDialogClose;

    /**
     * Bound to the main looper so that OkHttp callbacks, which run on background threads, can
     * update views.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private VersionBean version;
    /**
     * Null until a download succeeds. A failed attempt resets it to null, so the next tap
     * downloads again.
     */
    private File downloaded;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_update;
    }

    @Override
    protected void initListeners() {
        super.initListeners();
        version = (VersionBean) getIntent().getSerializableExtra("extra_version");
        mTextUpdateInfo.setText(getString(R.string.update_info, version.getVersionName(), version.getDesc()));
        mTextTargetSize.setText(getString(R.string.update_size, version.getSize()));
        // A forced update hides the close icon, and onBackPressed ignores back as well.
        mIvDialogClose.setVisibility(isForce() ? View.GONE : View.VISIBLE);
        mIvDialogClose.setOnClickListener(v -> onBackPressed());
        mBtnUpdate.setOnClickListener(v -> {
            if (downloaded != null) install(downloaded);
            else download();
        });
    }

    private boolean isForce() {
        // Only the exact string "1" counts as forced; null or any other value leaves the update
        // optional.
        return "1".equals(version.getForce());
    }

    @Override
    public void onBackPressed() {
        if (isForce()) return;
        super.onBackPressed();
        // Startup goes on after an optional update is closed.
        AppConfig.getInstance().setInitResult(HomeInitResult.HOME_PAGE_SWITCH);
        AppConfig.getInstance().requestInit();
    }

    private void download() {
        // Disabled so a second tap can't start a parallel download; onDownloadEnd re-enables it.
        mBtnUpdate.setEnabled(false);
        mNumberProgressBar.setVisibility(View.VISIBLE);
        // The file goes to the external cache when one is available, otherwise to the internal
        // cache. Each attempt overwrites the same update.apk.
        final File file = new File(getExternalCacheDir() != null ? getExternalCacheDir() : getCacheDir(), "update.apk");
        new OkHttpClient().newCall(new Request.Builder().url(version.getDownloadUrl()).build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                handler.post(() -> onDownloadEnd(null));
            }

            @Override
            public void onResponse(Call call, Response response) {
                try (InputStream in = response.body().byteStream(); OutputStream out = new FileOutputStream(file)) {
                    long total = response.body().contentLength(), done = 0;
                    byte[] buf = new byte[8192];
                    for (int n; (n = in.read(buf)) != -1; ) {
                        out.write(buf, 0, n);
                        done += n;
                        // The product is computed in long, so it can't overflow an int. For
                        // example, 1,250,000 of 5,000,000 bytes gives 25. An unknown length
                        // (contentLength of -1) keeps the bar at 0.
                        final int progress = total > 0 ? (int) (done * 100 / total) : 0;
                        handler.post(() -> mNumberProgressBar.setProgress(progress));
                    }
                    // A non-2xx response still reaches this point after its body is written, and
                    // it is reported as a failure.
                    handler.post(() -> onDownloadEnd(response.isSuccessful() ? file : null));
                } catch (IOException e) {
                    handler.post(() -> onDownloadEnd(null));
                }
            }
        });
    }

    private void onDownloadEnd(File file) {
        downloaded = file;
        mBtnUpdate.setEnabled(true);
        if (file != null) {
            mNumberProgressBar.setProgress(100);
            mBtnUpdate.setText(R.string.update_done);
            // A successful download opens the installer at once. The file stays in downloaded, so
            // a later tap reinstalls it without downloading again.
            install(file);
        } else {
            mBtnUpdate.setText(R.string.update_retry);
        }
    }

    private void install(File file) {
        Uri uri = Build.VERSION.SDK_INT >= Build.VERSION_CODES.N
                ? FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", file) : Uri.fromFile(file);
        startActivity(new Intent(Intent.ACTION_VIEW).setDataAndType(uri, "application/vnd.android.package-archive")
                .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION));
    }

    /** The downloaded file, or null until a download has finished. */
    public File getDownloaded() {
        return downloaded;
    }
}
