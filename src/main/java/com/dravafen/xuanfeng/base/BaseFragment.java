package com.dravafen.xuanfeng.base;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Fragment that inflates getLayoutId, binds it with ButterKnife and then runs the set-up hooks
 * in order: initView, initViews, onInitViews, onViewCreated(View), initData, loadData.
 * lazyLoad runs once, the first time the fragment is resumed and visible.
 */
public abstract class BaseFragment extends Fragment {
    protected FragmentActivity activity;
    private Unbinder unbinder;
    private boolean lazyLoaded;

    protected abstract int getLayoutId();

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        activity = getActivity();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initArguments(getArguments());
        initParams(getArguments());
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(getLayoutId(), container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        // Fragments are stacked in one container: the top one must hide and catch what is below.
        view.setClickable(true);
        if (view.getBackground() == null) {
            view.setBackgroundResource(com.dravafen.xuanfeng.R.color.page_bg);
        }
        initView(view);
        initViews(view);
        onInitViews(view);
        onViewCreated(view);
        initData();
        loadData();
    }

    @Override
    public void onResume() {
        super.onResume();
        tryLazyLoad();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        tryLazyLoad();
    }

    private void tryLazyLoad() {
        if (!lazyLoaded && isResumed() && getUserVisibleHint()) {
            lazyLoaded = true;
            lazyLoad();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }

    protected void initArguments(Bundle arguments) {
    }

    protected void initParams(Bundle arguments) {
    }

    protected void initView(View view) {
    }

    protected void initViews(View rootView) {
    }

    protected void onInitViews(View root) {
    }

    protected void onViewCreated(View view) {
    }

    protected void initData() {
    }

    protected void loadData() {
    }

    protected void lazyLoad() {
    }

    public FragmentActivity getBaseActivity() {
        return activity;
    }

    /** Adds the fragment on top in the host activity, tagged with its simple class name. */
    public void addFragment(BaseFragment fragment) {
        ((BaseCommonActivity) activity).addFragment(fragment);
    }

    public void startFragment(BaseFragment fragment) {
        addFragment(fragment);
    }

    /** Pops the top fragment of the host; the last one finishes it. */
    public void popFragment() {
        ((BaseCommonActivity) activity).popFragment();
    }
}
