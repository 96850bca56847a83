/*
 * Connects MineFragment's fields and click handler to the views of its inflated layout, and undoes
 * the wiring on unbind. The constructor looks up each view by id, stores it in the fragment field
 * of matching type, and for clickable ids attaches a listener that forwards to onViewClicked. The
 * views that carry listeners are also kept in this object's fields, because unbind must detach
 * those listeners after the fragment's own fields are set to null. target marks whether the
 * binding is still live.
 */
package com.dravafen.xuanfeng.module.main.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dravafen.xuanfeng.R;
import com.dravafen.xuanfeng.module.main.widget.AdView;
import com.youth.banner.Banner;

public class MineFragment_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind; a null value means the bindings are already cleared.
     */
    private MineFragment target;

    /**
     * Only views that get a click listener are kept here, so unbind can remove it; all other views
     * are reachable only through the fragment's fields.
     */
    private View ivHeadView;
    private View xufeiView;
    private View permissionView;
    private View settingView;
    private View newsView;
    private View appStoreView;
    private View inviteView;
    private View orderView;
    private View helpView;
    private View aboutView;

    /**
     * Must run on the UI thread with source being the fragment's inflated root view. Any id
     * missing from that layout throws, and the description string appears in the exception
     * message.
     */
    @UiThread
    public MineFragment_ViewBinding(MineFragment target, View source) {
        this.target = target;

        // Reused for each clickable view, each of which is then saved to its own field before the
        // next lookup.
        View view;
        view = Utils.findRequiredView(source, R.id.iv_head, "field 'mIvHead' and method 'onViewClicked'");
        target.mIvHead = Utils.castView(view, R.id.iv_head, "field 'mIvHead'", ImageView.class);
        ivHeadView = view;
        // The debouncing listener drops a second click that arrives before the first one has been
        // handled, so a fast double tap opens only one page.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Every clickable view forwards to the same onViewClicked, which tells them apart
                // by view id.
                target.onViewClicked(v);
            }
        });
        // These views have no click binding, so they are only looked up and cast to the field's
        // type.
        target.mTvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'mTvUserName'", TextView.class);
        target.mTvVipTime = Utils.findRequiredViewAsType(source, R.id.tv_vip_time, "field 'mTvVipTime'", TextView.class);
        target.mBanner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'mBanner'", Banner.class);
        target.mTlHeadAd = Utils.findRequiredViewAsType(source, R.id.tl_head_ad, "field 'mTlHeadAd'", LinearLayout.class);
        target.mTvAdTitle = Utils.findRequiredViewAsType(source, R.id.tv_ad_title, "field 'mTvAdTitle'", TextView.class);
        // tv_xufei is both a field and a click target, so it is cast into mTvXufei and also kept
        // in xufeiView for unbind.
        view = Utils.findRequiredView(source, R.id.tv_xufei, "field 'mTvXufei' and method 'onViewClicked'");
        target.mTvXufei = Utils.castView(view, R.id.tv_xufei, "field 'mTvXufei'", TextView.class);
        xufeiView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The ad slots are looked up here for their single fields and again below for the two
        // lists, so each AdView is reachable both ways.
        target.mAdHead1 = Utils.findRequiredViewAsType(source, R.id.ad_head_1, "field 'mAdHead1'", AdView.class);
        target.mAdHead2 = Utils.findRequiredViewAsType(source, R.id.ad_head_2, "field 'mAdHead2'", AdView.class);
        target.mAdFoot1 = Utils.findRequiredViewAsType(source, R.id.ad_foot_1, "field 'mAdFoot1'", AdView.class);
        target.mAdFoot2 = Utils.findRequiredViewAsType(source, R.id.ad_foot_2, "field 'mAdFoot2'", AdView.class);
        target.mLlAdBottom1 = Utils.findRequiredViewAsType(source, R.id.ll_ad_bottom1, "field 'mLlAdBottom1'", LinearLayout.class);
        target.mAdFoot3 = Utils.findRequiredViewAsType(source, R.id.ad_foot_3, "field 'mAdFoot3'", AdView.class);
        target.mAdFoot4 = Utils.findRequiredViewAsType(source, R.id.ad_foot_4, "field 'mAdFoot4'", AdView.class);
        target.mLlAdBottom2 = Utils.findRequiredViewAsType(source, R.id.ll_ad_bottom2, "field 'mLlAdBottom2'", LinearLayout.class);
        // ll_permission and the ids after it have click bindings only; the fragment has no field
        // for them, so the view is kept only in this object.
        view = Utils.findRequiredView(source, R.id.ll_permission, "method 'onViewClicked'");
        permissionView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_setting, "method 'onViewClicked'");
        settingView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_news, "method 'onViewClicked'");
        newsView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_to_app_store, "method 'onViewClicked'");
        appStoreView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_invite, "method 'onViewClicked'");
        inviteView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_order, "method 'onViewClicked'");
        orderView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_help, "method 'onViewClicked'");
        helpView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_about, "method 'onViewClicked'");
        aboutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // mHeadAdViews keeps the order ad_head_1, ad_head_2, which is the index the fragment uses.
        target.mHeadAdViews = Utils.listOf(
                Utils.findRequiredViewAsType(source, R.id.ad_head_1, "field 'mHeadAdViews'", AdView.class), 
                Utils.findRequiredViewAsType(source, R.id.ad_head_2, "field 'mHeadAdViews'", AdView.class));
        // Index 0 to 3 of mFootAdViews are ad_foot_1 to ad_foot_4; initBanner fills them by this
        // index.
        target.mFootAdViews = Utils.listOf(
                Utils.findRequiredViewAsType(source, R.id.ad_foot_1, "field 'mFootAdViews'", AdView.class), 
                Utils.findRequiredViewAsType(source, R.id.ad_foot_2, "field 'mFootAdViews'", AdView.class), 
                Utils.findRequiredViewAsType(source, R.id.ad_foot_3, "field 'mFootAdViews'", AdView.class), 
                Utils.findRequiredViewAsType(source, R.id.ad_foot_4, "field 'mFootAdViews'", AdView.class));
    }

    /**
     * Can be called once: it clears target first, then the fragment fields, then the click
     * listeners.
     */
    @Override
    @CallSuper
    public void unbind() {
        MineFragment target = this.target;
        // Guards against a second call, since every field below would already be null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Setting these to null lets the fragment drop its references to the old view tree after
        // the view is destroyed.
        target.mIvHead = null;
        target.mTvUserName = null;
        target.mTvVipTime = null;
        target.mBanner = null;
        target.mTlHeadAd = null;
        target.mTvAdTitle = null;
        target.mTvXufei = null;
        target.mAdHead1 = null;
        target.mAdHead2 = null;
        target.mAdFoot1 = null;
        target.mAdFoot2 = null;
        target.mLlAdBottom1 = null;
        target.mAdFoot3 = null;
        target.mAdFoot4 = null;
        target.mLlAdBottom2 = null;
        target.mHeadAdViews = null;
        target.mFootAdViews = null;

        // Removing the listeners ends the references from the views back to this fragment through
        // the forwarding listeners.
        ivHeadView.setOnClickListener(null);
        ivHeadView = null;
        xufeiView.setOnClickListener(null);
        xufeiView = null;
        permissionView.setOnClickListener(null);
        permissionView = null;
        settingView.setOnClickListener(null);
        settingView = null;
        newsView.setOnClickListener(null);
        newsView = null;
        appStoreView.setOnClickListener(null);
        appStoreView = null;
        inviteView.setOnClickListener(null);
        inviteView = null;
        orderView.setOnClickListener(null);
        orderView = null;
        helpView.setOnClickListener(null);
        helpView = null;
        aboutView.setOnClickListener(null);
        aboutView = null;
    }
}
