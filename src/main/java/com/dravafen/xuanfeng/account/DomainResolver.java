package com.dravafen.xuanfeng.account;

import com.blankj.utilcode.util.SPUtils;
import com.dravafen.xuanfeng.callback.ResultCallback;
import com.dravafen.xuanfeng.util.CipherUtil;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Resolves the API base URL at runtime: downloads an encrypted value, decrypts it, then checks it
 * against the init endpoint.
 */
public class DomainResolver {

    private static final String BASE_URL_KEY = "base_url";

    /** Stored setting: where the domain file is fetched; runs and tests point it at the replacement. */
    public static final String DOMAIN_FILE_URL_KEY = "domain_file_url";

    private static DomainResolver instance;

    private String baseUrl;

    public static DomainResolver getInstance() {
        if (instance == null) {
            synchronized (DomainResolver.class) {
                if (instance == null) {
                    instance = new DomainResolver();
                }
            }
        }
        return instance;
    }

    // Checks the resolved base URL and stores it; falls back to the built-in one if it is not reachable
    private void requestSystemInit(final ResultCallback callback) {
        Request request = new Request.Builder()
                .url(DomainResolver.getInstance().baseUrl + "api/system/init")
                .get()
                .build();
        new OkHttpClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                baseUrl = CipherUtil.decrypt("U3plUVMuelN7TQ0FU2AjRztcZRBuSwZbUn9eXmBmL1xrAE8XVDFlE1QHeURuBVxGLUYOWF56B3ZFSUdmXAlXekQWI0Y2HRgULggCUnFG",
                        "CIPHER_KEY_PLACEHOLDER");
                callback.onResult(0, "域名解析OK");
            }

            @Override
            public void onResponse(Call call, Response response) {
                response.close();
                if (response.code() == 200) {
                    SPUtils.getInstance().put(BASE_URL_KEY, baseUrl);
                    callback.onResult(0, "成功");
                } else {
                    baseUrl = CipherUtil.decrypt("U3plUVMuelN7TQ0FU2AjRztcZRBuSwZbUn9eXmBmL1xrAE8XVDFlE1QHeURuBVxGLUYOWF56B3ZFSUdmXAlXekQWI0Y2HRgULggCUnFG",
                            "CIPHER_KEY_PLACEHOLDER");
                    callback.onResult(0, "域名解析OK");
                }
            }
        });
    }

    // Downloads the encrypted base URL and decrypts it
    public void resolveDomain(final ResultCallback callback) {
        Request request = new Request.Builder()
                .url(SPUtils.getInstance().getString(DOMAIN_FILE_URL_KEY, "https://cdn.example/config/domain.txt"))
                .get()
                .build();
        new OkHttpClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                baseUrl = CipherUtil.decrypt("U3plUVMuelN7TQ0FU2AjRztcZRBuSwZbUn9eXmBmL1xrAE8XVDFlE1QHeURuBVxGLUYOWF56B3ZFSUdmXAlXekQWI0Y2HRgULggCUnFG",
                        "CIPHER_KEY_PLACEHOLDER");
                callback.onResult(0, "域名解析OK");
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body is trimmed before decrypting, because a trailing newline in the file
                // would otherwise be part of the ciphertext. A body that does not decrypt (no
                // domain file) falls back as an unreachable file does.
                baseUrl = CipherUtil.decrypt(response.body().string().trim(), "CIPHER_KEY_PLACEHOLDER");
                if (baseUrl == null) {
                    onFailure(call, new IOException("domain file unreadable"));
                    return;
                }
                requestSystemInit(callback);
            }
        });
    }

    /**
     * Falls back to the stored preference, or an empty string, when resolution has not finished
     * yet.
     */
    public String getBaseUrl() {
        if (baseUrl == null) {
            baseUrl = SPUtils.getInstance().getString(BASE_URL_KEY, "");
        }
        return baseUrl;
    }
}
