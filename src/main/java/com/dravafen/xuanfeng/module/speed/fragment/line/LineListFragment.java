/*
 * Shows one category of speed lines, read from a two-level cache keyed by the category code given
 * at creation, and lets the user pick one. loadData asks SpeedLineManager whether that code's flag
 * exists. Without the flag, a loading view shows and a 500 ms Handler poll repeats until the flag
 * appears, then runs loadData again. With the flag, the cached list fills the adapter and the
 * manager's current line is marked selected, or an empty view replaces the list. A tap goes
 * through selectLine, which may first confirm, stop the running proxy and re-enter after 400 ms.
 */
package com.dravafen.xuanfeng.module.speed.fragment.line;

import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.CacheDoubleUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dravafen.xuanfeng.R;
import com.dravafen.xuanfeng.account.SpeedLineManager;
import com.dravafen.xuanfeng.account.UserSession;
import com.dravafen.xuanfeng.base.BaseLoadingFragment;
import com.dravafen.xuanfeng.entity.SpeedLineNew;
import com.dravafen.xuanfeng.navigation.AppNavigator;
import com.dravafen.xuanfeng.util.ConnectionStatus;
import com.dravafen.xuanfeng.module.speed.adapter.LineListAdapter;
import com.proxy.turtle.ProxyManager;

import java.util.ArrayList;
import java.util.List;

public class LineListFragment extends BaseLoadingFragment {

    private LineListAdapter adapter;
    @BindView(R.id.list_line)
    RecyclerView mListLine;
    @BindView(R.id.ll_empty)
    LinearLayout mLlEmpty;

    private String lineCode;

    /**
     * The code is stored under the "code" argument key, which initView reads back; it then serves
     * as both the cache key and the flag name passed to SpeedLineManager.
     */
    public static LineListFragment newInstance(String code) {

        Bundle args = new Bundle();
        args.putString("code", code);

        LineListFragment fragment = new LineListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_line_list;
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        // Without arguments lineCode stays null and is still passed on to hasFlag and the cache.
        if (getArguments() != null) {
            lineCode = getArguments().getString("code");
        }
        adapter = new LineListAdapter();
        mListLine.setLayoutManager(new LinearLayoutManager(getContext()));
        mListLine.setAdapter(adapter);
        adapter.setOnItemClickListener((BaseQuickAdapter adapter, View itemView, int position) -> onItemClick(adapter, itemView, position));
    }

    @Override
    protected void loadData() {
        super.loadData();
        if (SpeedLineManager.getInstance().hasFlag(lineCode)) {
            // The cast expects the cached object to be an ArrayList of SpeedLineNew; when nothing
            // is cached the result is null and the empty view below is shown.
            List<SpeedLineNew> lines = (ArrayList<SpeedLineNew>) CacheDoubleUtils.getInstance().getSerializable(lineCode);
            if (lines != null) {
                if (lines.isEmpty()) {
                    mLlEmpty.setVisibility(View.VISIBLE);
                    mListLine.setVisibility(View.GONE);
                } else {
                    adapter.setNewData(lines);
                    // Runs after setNewData so the selection flag lands on the items the adapter
                    // now holds; no further notify call follows it here.
                    highlightCurrentLine();
                }
            } else {
                mLlEmpty.setVisibility(View.VISIBLE);
                mListLine.setVisibility(View.GONE);
            }
        } else {
            showDefaultLoading(false);
            scheduleLineCheck();
        }
    }

    private void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The field is named explicitly because the listener's adapter parameter shadows it; both
        // refer to the adapter set in initView.
        SpeedLineNew line = this.adapter.getItem(position);
        selectLine(line);
    }

    private void selectLine(SpeedLineNew line) {
        // Cases are tried in order: while connected, the user must confirm because switching drops
        // the connection; when not connected and without an active VIP, settings open instead;
        // otherwise the line is marked and committed.
        if (ConnectionStatus.isConnected()) {
            AppNavigator.showOkCancelWarningDialog(
                    activity,
                    "切换节点会导致当前连接断开，是否切换？",
                    () -> stopProxyThenSelect(line));
        } else if (!UserSession.getInstance().isVipActive()) {
            openSettings();
        } else {
            // Every item whose sn equals the chosen line's sn is marked and all others are
            // cleared, so each item's getSn must be non-null for equals to be called.
            for (SpeedLineNew sln : adapter.getData()) {
                if (sln.getSn().equals(line.getSn())) {
                    sln.setSelect(true);
                } else {
                    sln.setSelect(false);
                }
            }
            adapter.notifyDataSetChanged();
            // The redrawn selection stays on screen for 400 ms before setCurrentLine stores the
            // line and the page is popped.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    SpeedLineManager.getInstance().setCurrentLine(line);
                    popFragment();
                }
            }, 400);
        }
    }

    private void stopProxyThenSelect(SpeedLineNew line) {
        try{
            // Any exception from stopping the proxy is only logged, so the switch still goes
            // ahead.
            ProxyManager.getInstance().stopProxy();
        }catch (Exception e){
            LogUtils.d(e.toString());
        }
        // After 400 ms selectLine runs again; if ConnectionStatus still reports connected by then,
        // the confirm dialog appears once more.
        new Handler().postDelayed(()->selectLineDelayed(line), 400);
    }

    private void selectLineDelayed(SpeedLineNew line) {
        selectLine(line);
    }

    private void openSettings() {
        AppNavigator.showSettings(getActivity());
    }

    /**
     * Each call posts a single check 500 ms later through a new Handler on the calling thread's
     * looper, so polling continues only while checkLineAvailable keeps rescheduling.
     */
    private void scheduleLineCheck() {
        new Handler().postDelayed(()->checkLineAvailable(), 500);
    }

    /**
     * Reschedules every 500 ms until the flag exists, then loads the list; it stops once the
     * page's view is gone (a new view polls again from loadData).
     */
    private void checkLineAvailable() {
        if (getView() == null) return;
        if (SpeedLineManager.getInstance().hasFlag(lineCode)) {
            // Ends the loading view that loadData showed before polling began, then reads the
            // cache again now that the flag exists.
            hideLoading();
            loadData();
        } else {
            scheduleLineCheck();
        }
    }

    private void highlightCurrentLine() {
        // With no current line nothing is marked; otherwise only the first item whose sn matches
        // is marked and the loop stops there.
        if (SpeedLineManager.getInstance().getCurrentLine() == null) {
            return;
        }
        for (SpeedLineNew sln : adapter.getData()) {
            if (SpeedLineManager.getInstance().getCurrentLine().getSn().equals(sln.getSn())) {
                LogUtils.d("选中的线路：" + sln.getSn() + "    " + SpeedLineManager.getInstance().getCurrentLine().getSn());
                sln.setSelect(true);
                return;
            }
        }
    }
}
