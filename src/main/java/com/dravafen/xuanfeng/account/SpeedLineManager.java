/*
 * Holds the chosen speed line and speed type, caching each in memory and saving it to preferences
 * through SPUtils, and fetches or reports lines through LineApi. The current line is saved as Gson
 * JSON and read back on first access. The speed type lives in a separate "speed" preference file,
 * while the line and package lists use the default one. loadLineList caches the game and video
 * line lists in CacheDoubleUtils and sets boolean preferences under the same keys, which hasFlag
 * checks by key presence.
 */
package com.dravafen.xuanfeng.account;

import android.text.TextUtils;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.CacheDoubleUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.google.gson.Gson;
import com.dravafen.xuanfeng.net.callback.ApiCallback;
import com.dravafen.xuanfeng.net.error.ApiError;
import com.dravafen.xuanfeng.net.model.BaseResponse;
import com.dravafen.xuanfeng.api.LineApi;
import com.dravafen.xuanfeng.entity.LineList;
import com.dravafen.xuanfeng.entity.SpeedLineNew;

import java.util.ArrayList;

public class SpeedLineManager {

    private static final String PREF_SPEED = "speed";
    private static final String KEY_CUR_LINE_INFO = "sp_cur_line_info";
    private static final String KEY_SPEED_TYPE = "sp_speed_type";
    private static final String KEY_ALLOWED_PACKAGES = "sp_speed_allowed_packages";
    private static final String KEY_DISALLOWED_PACKAGES = "sp_speed_disallowed_packages";

    private static SpeedLineManager instance;

    /**
     * Boxed so null can mean not yet read, letting getSpeedType load from preferences only once.
     */
    private Integer speedType;
    private SpeedLineNew currentLine;
    private long timestamp;

    private SpeedLineManager() {
    }

    public static SpeedLineManager getInstance() {
        if (instance == null) {
            synchronized (SpeedLineManager.class) {
                instance = new SpeedLineManager();
            }
        }
        return instance;
    }

    public void reportCurrentLine() {
        // Goes through getCurrentLine so a line saved in an earlier session is loaded before
        // reporting; with no saved line nothing is sent.
        SpeedLineNew line = SpeedLineManager.getInstance().getCurrentLine();
        if (ObjectUtils.isEmpty(line)) {
            return;
        }

        // Both callbacks are empty, so the report's outcome is ignored; this manager is passed as
        // LineApi's last argument.
        LineApi.reportLine(line.getSn(), line.getSrvCode(), new ApiCallback<BaseResponse<Void>>() {
            @Override
            public void onError(ApiError apiError) {

            }

            @Override
            public void onSuccess(BaseResponse<Void> data) {

            }
        }, SpeedLineManager.this);
    }

    public void loadLineList() {
        LineApi.getLineList(new ApiCallback<BaseResponse<LineList>>() {
            @Override
            public void onError(ApiError apiError) {
                // The flags are set even on error, so hasFlag returns true for both keys although
                // no lists were cached.
                SPUtils.getInstance().put("game_line", true);
                SPUtils.getInstance().put("video_line", true);
                LogUtils.d(apiError.toString());
            }

            @Override
            public void onSuccess(BaseResponse<LineList> data) {
                // Lists are copied into new ArrayLists and cached under the same names the flags
                // use.
                CacheDoubleUtils.getInstance().put("game_line", new ArrayList<>(data.data.getYouxi()));
                CacheDoubleUtils.getInstance().put("video_line", new ArrayList<>(data.data.getYingyin()));
                enableFlag("game_line");
                enableFlag("video_line");
            }
        }, this);
    }

    public int getSpeedType() {
        if (speedType == null) {
            // Defaults to 1 when nothing was stored; the field then holds the value so later calls
            // skip preferences.
            speedType = SPUtils.getInstance(PREF_SPEED).getInt(KEY_SPEED_TYPE, 1);
        }
        return speedType;
    }

    public void setSpeedType(int type) {
        // Updates both the field and the preference so later reads, in this session or the next,
        // agree.
        speedType = type;
        SPUtils.getInstance(PREF_SPEED).put(KEY_SPEED_TYPE, type);
    }

    public SpeedLineNew getCurrentLine() {
        if (currentLine == null) {
            Gson gson = new Gson();
            String lineString = SPUtils.getInstance().getString(KEY_CUR_LINE_INFO);
            // A missing or empty string returns null without caching anything, so each call
            // retries the read until a line is saved.
            if (TextUtils.isEmpty(lineString)) return null;
            currentLine = gson.fromJson(lineString, SpeedLineNew.class);
        }
        return currentLine;
    }

    public boolean setCurrentLine(SpeedLineNew line) {
        if (line == null) {
            currentLine = null;
            // Clearing stores an empty string instead of removing the key; getCurrentLine reads
            // that as no line. The result is false when clearing and true when a line was stored.
            SPUtils.getInstance().put(KEY_CUR_LINE_INFO, "");
            return false;
        }
        currentLine = line;
        Gson gson = new Gson();
        String lineString = gson.toJson(line);
        SPUtils.getInstance().put(KEY_CUR_LINE_INFO, lineString);
        return true;
    }

    public String getAllowedPackages() {
        return SPUtils.getInstance().getString(KEY_ALLOWED_PACKAGES);
    }

    public void setAllowedPackages(String packages) {
        SPUtils.getInstance().put(KEY_ALLOWED_PACKAGES, packages);
    }

    public String getDisallowedPackages() {
        return SPUtils.getInstance().getString(KEY_DISALLOWED_PACKAGES);
    }

    public void setDisallowedPackages(String packages) {
        SPUtils.getInstance().put(KEY_DISALLOWED_PACKAGES, packages);
    }

    public boolean hasFlag(String key) {
        // Checks only that the key exists, not its stored value, so a flag stored as false still
        // counts as present.
        return SPUtils.getInstance().contains(key);
    }

    public void enableFlag(String key) {
        SPUtils.getInstance().put(key, true);
    }

    public void reset() {

    }
}
