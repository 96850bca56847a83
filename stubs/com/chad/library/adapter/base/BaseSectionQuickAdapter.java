// Stands in for BaseRecyclerViewAdapterHelper's BaseSectionQuickAdapter: header rows from their own layout, bound by convertHead.
package com.chad.library.adapter.base;

import com.chad.library.adapter.base.entity.SectionEntity;

import java.util.List;

public abstract class BaseSectionQuickAdapter<T extends SectionEntity, K extends BaseViewHolder> extends BaseQuickAdapter<T, K> {
    protected static final int SECTION_HEADER_VIEW = 0x444;
    protected int mSectionHeadResId;

    public BaseSectionQuickAdapter(int layoutResId, int sectionHeadResId, List<T> data) {
        super(layoutResId, data);
        mSectionHeadResId = sectionHeadResId;
    }

    protected abstract void convertHead(K helper, T item);

    @Override
    protected int getDefItemViewType(int position) {
        return getItem(position).isHeader ? SECTION_HEADER_VIEW : 0;
    }

    @Override
    protected int getLayoutId(int viewType) { return viewType == SECTION_HEADER_VIEW ? mSectionHeadResId : mLayoutResId; }

    @Override
    public void onBindViewHolder(K holder, int position) {
        // Headers get no full-row span here, so in grid layouts they fill one cell, unlike in the
        // library.
        if (getItemViewType(position) == SECTION_HEADER_VIEW) convertHead(holder, getItem(position));
        else super.onBindViewHolder(holder, position);
    }
}
