/*
 * Hosts two tabs, video lines and game lines, each a LineListFragment created with its own
 * category code, below a title bar whose right image opens a help dialog. A PagerFragmentAdapter
 * built on the child fragment manager feeds the ViewPager, and the TabLayout takes its tabs from
 * that pager.
 */
package com.dravafen.xuanfeng.module.speed.fragment.line;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.BindView;

import com.dravafen.xuanfeng.R;
import com.dravafen.xuanfeng.base.TitleBarFragment;
import com.dravafen.xuanfeng.navigation.AppNavigator;
import com.dravafen.xuanfeng.utils.PagerFragmentAdapter;

import java.util.Arrays;

public class LineRootFragment extends TitleBarFragment {
    @BindView(R.id.tab_bar)
    TabLayout mTabBar;
    @BindView(R.id.viewpager)
    ViewPager mViewpager;

    /**
     * Titles and fragments pair by index, so both arrays must keep the same length and order.
     */
    private String[] titles = new String[]{"影音专线", "游戏专线"};
    /**
     * The page fragments are built once, when this fragment is constructed; the codes video_line
     * and game_line become each list's cache key and flag name.
     */
    private Fragment[] fragments = new Fragment[]{
            LineListFragment.newInstance("video_line"),
            LineListFragment.newInstance("game_line"),
    };

    public static LineRootFragment newInstance() {

        Bundle args = new Bundle();

        LineRootFragment fragment = new LineRootFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.fragment_line_root;
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        setBackTitleText("线路节点")
                .setRightImage(R.drawable.icon_select_line_file, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        AppNavigator.showHelpDialog(getActivity(), "");
                    }
                });
        // The pages are nested in this fragment, so its child manager holds them.
        PagerFragmentAdapter adapter = new PagerFragmentAdapter(getChildFragmentManager(), Arrays.asList(fragments), Arrays.asList(titles));
        mViewpager.setAdapter(adapter);
        // Runs after setAdapter so the tabs are created from the adapter's page titles.
        mTabBar.setupWithViewPager(mViewpager);
    }
}
