/*
 * Holds the shared paging logic for the user record screens. initView builds the subclass's
 * adapter over the records list and calls load(1). Refresh loads page 1 again, and load more asks
 * for the page after the last one that returned rows. Each subclass's load must end in deliver,
 * which merges the rows, updates the empty view and stops both spinners.
 */
package com.dravafen.xuanfeng.module.user.fragment;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dravafen.xuanfeng.R;
import com.dravafen.xuanfeng.base.TitleBarFragment;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;


/**
 * A record list paged from the server, 20 a page, with pull to refresh, load more and an empty view.
 */
public abstract class RecordListFragment<T> extends TitleBarFragment {
    protected static final int PAGE_SIZE = 20;

    private TextView mTvEmpty;
    private RecyclerView mRvRecord;
    private SmartRefreshLayout mRefreshLayout;

    protected final List<T> records = new ArrayList<>();
    private BaseQuickAdapter<T, ?> adapter;
    /**
     * The last page that returned rows; an empty or failed page doesn't advance it.
     */
    private int page = 1;

    protected abstract int getTitleRes();

    protected abstract BaseQuickAdapter<T, ?> createAdapter(List<T> data);

    /** Requests one page and hands its rows to {@link #deliver}, or null on an error. */
    protected abstract void load(int page);

    @Override
    protected int getContentLayoutId() {
        return R.layout.fragment_record_list;
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        mTvEmpty = view.findViewById(R.id.tv_empty);
        mRvRecord = view.findViewById(R.id.rv_record);
        mRefreshLayout = view.findViewById(R.id.refresh_layout);
        setBackTitleRes(getTitleRes());
        adapter = createAdapter(records);
        mRvRecord.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRvRecord.setAdapter(adapter);
        mRefreshLayout.setOnRefreshListener(layout -> load(1));
        mRefreshLayout.setOnLoadMoreListener(layout -> load(page + 1));
        load(1);
    }

    protected void deliver(int page, List<T> rows) {
        // Only a non-null first page clears the list, so a failed refresh keeps the old rows on
        // screen.
        if (rows != null && page == 1) records.clear();
        if (rows != null && !rows.isEmpty()) {
            // For example, with page at 2, load more requests 3. If page 3 comes back empty, page
            // stays 2 and the next load more asks for 3 again.
            this.page = page;
            records.addAll(rows);
        }
        adapter.notifyDataSetChanged();
        mTvEmpty.setVisibility(records.isEmpty() ? View.VISIBLE : View.GONE);
        mRefreshLayout.finishRefresh(0);
        mRefreshLayout.finishLoadMore(0);
    }
}
