/*
 * Shows the user's parcels in a paged RecyclerView inside a pull-to-refresh layout, and shows an
 * image instead of the list when nothing is loaded. initData shows a loading view and calls
 * refreshData, which clears the list and requests page 1. Pulling up calls loadMore for the
 * current page number. Both requests append their results to parcels, advance page only on a
 * non-empty result, and then switch between the list and the empty image. The firstLoad flag makes
 * whichever callback arrives first hide the initial loading view, once.
 */
package com.dravafen.xuanfeng.module.coupon.fragment;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dravafen.xuanfeng.R;
import com.dravafen.xuanfeng.api.PayApi;
import com.dravafen.xuanfeng.base.BaseLoadingFragment;
import com.dravafen.xuanfeng.net.callback.ApiCallback;
import com.dravafen.xuanfeng.net.error.ApiError;
import com.dravafen.xuanfeng.net.model.BaseResponse;
import com.dravafen.xuanfeng.entity.ParcelBean;
import com.dravafen.xuanfeng.entity.ParcelListBean;
import com.dravafen.xuanfeng.entity.PayBean;
import com.dravafen.xuanfeng.utils.ToastUtil;
import com.dravafen.xuanfeng.module.coupon.adapter.ParcelListAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Paged parcel list with 20 items per request. page holds the next page to load.
 */
public class ParcelListFragment extends BaseLoadingFragment {
	@BindView(R.id.iv_null)
	ImageView mIvNull;
	@BindView(R.id.rv_coupon)
	RecyclerView mRvCoupon;
	@BindView(R.id.refresh_layout)
	SmartRefreshLayout mRereshLayout;
	private PayBean payBean;
	private ParcelListAdapter adapter;
	/**
	 * This backs the adapter and is cleared by refreshData. The copy action reads items from it by
	 * row position.
	 */
	private List<ParcelBean> parcels = new ArrayList<>();
	private static final String OLD_TYPE_KEY = "OLD_type";
	private int page = 1;
	/**
	 * This is true until the first request callback, success or error, hides the loading view
	 * shown by initData.
	 */
	private boolean firstLoad = true;

	private void initAdapter() {
		adapter = new ParcelListAdapter(parcels);
		// The adapter's own load-more is turned off; paging comes from the refresh layout's
		// load-more listener instead.
		adapter.setEnableLoadMore(false);
		mRvCoupon.setLayoutManager(new LinearLayoutManager(getActivity()));
		mRvCoupon.setAdapter(adapter);
		//列表点击监听
		adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
			@Override
			public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
				// The copy icon puts the parcel code at this position on the system clipboard as
				// plain text and confirms with a toast.
				if (view.getId() == R.id.iv_copy) {
					//获取系统剪贴板
					ClipboardManager clipboard = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
					//创建一个剪贴数据集，包含一个普通文本数据条目（需要复制的数据）
					ClipData clipData = ClipData.newPlainText("copy from demo", parcels.get(position).getCode());
					//把数据集设置（复制）到剪贴板
					clipboard.setPrimaryClip(clipData);
					ToastUtil.show("复制成功");
				} else if (view.getId() == R.id.tv_des) {
					// This toggles the row's click flag and redraws only that row; the adapter
					// decides how the flag is displayed.
					ParcelListFragment.this.adapter.getItem(position).setClick(!ParcelListFragment.this.adapter.getItem(position).isClick());
					ParcelListFragment.this.adapter.notifyItemChanged(position);

				}
			}
		});
	}

	private void initRefreshListener() {
		mRereshLayout.setOnRefreshListener(new OnRefreshListener() {
			@Override
			public void onRefresh(@NonNull RefreshLayout refreshLayout) {
				refreshData();
			}
		});

		mRereshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
			@Override
			public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
				loadMore();
			}
		});
	}

	public static ParcelListFragment newInstance() {
		Bundle args = new Bundle();

		ParcelListFragment fragment = new ParcelListFragment();
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	protected int getLayoutId() {
		return R.layout.fragment_coupon_list;
	}

	private void updateEmptyView() {
		// When the list is empty, the whole refresh layout, list included, is hidden behind the
		// iv_null image.
		if (parcels.size() == 0) {
			mIvNull.setVisibility(View.VISIBLE);
			mRereshLayout.setVisibility(View.GONE);
		} else {
			mIvNull.setVisibility(View.GONE);
			mRereshLayout.setVisibility(View.VISIBLE);
		}
	}


	private void loadMore() {
		PayApi.getParcelList(page, 20, new ApiCallback<BaseResponse<ParcelListBean>>() {
			@Override
			public void onError(ApiError e) {
				super.onError(e);
				if (firstLoad) {
					hideLoading();
					firstLoad = false;
				}
				// Ends the load-more animation after a 2000 ms delay.
				mRereshLayout.finishLoadMore(2000);
			}

			@Override
			public void onSuccess(BaseResponse<ParcelListBean> parcelBeanBaseResponse) {
				if (firstLoad) {
					hideLoading();
					firstLoad = false;
				}
				// On success the load-more animation ends at once, unlike the delayed end on
				// error.
				mRereshLayout.finishLoadMore(0);
				ParcelListBean parcelListBean = parcelBeanBaseResponse.data;
				// An empty page leaves page unchanged. For example, if page 3 comes back empty,
				// the next load-more asks for page 3 again.
				if (parcelListBean.getData() == null || parcelListBean.getData().size() == 0) {
					updateEmptyView();
					return;
				}
				// For example, after page 2 loads, page becomes 3.
				page = page + 1;
				parcels.addAll(parcelListBean.getData());
				adapter.notifyDataSetChanged();
				updateEmptyView();
			}
		}, this);
	}

	public void refreshData() {
		// The list is cleared and handed to the adapter before the request, so old rows disappear
		// at once even if the request then fails.
		page = 1;
		parcels.clear();
		adapter.setNewData(parcels);
		// A successful first page moves page from 1 to 2, so the next loadMore requests page 2.
		// A null data field in the response would throw here.
		PayApi.getParcelList(page, 20, new ApiCallback<BaseResponse<ParcelListBean>>() {
			@Override
			public void onError(ApiError e) {
				super.onError(e);
				if (firstLoad) {
					hideLoading();
					firstLoad = false;
				}
				mRereshLayout.finishRefresh(2000);
			}

			@Override
			public void onSuccess(BaseResponse<ParcelListBean> parcelBeanBaseResponse) {
				if (firstLoad) {
					hideLoading();
					firstLoad = false;
				}
				mRereshLayout.finishRefresh(0);
				ParcelListBean parcelListBean = parcelBeanBaseResponse.data;
				if (parcelListBean.getData() == null || parcelListBean.getData().size() == 0) {
					updateEmptyView();
					return;
				}
				page = page + 1;
				parcels.addAll(parcelListBean.getData());
				adapter.notifyDataSetChanged();

				updateEmptyView();
			}
		}, this);
	}


	@Override
	protected void initView(View view) {
		super.initView(view);
		// initAdapter must run before any refreshData call, because refreshData uses the adapter.
		initAdapter();
		initRefreshListener();
	}


	@Override
	protected void initData() {
		// The loading view shown here is hidden by the first request callback through firstLoad.
		showDefaultLoading(true);
		refreshData();
	}
}
