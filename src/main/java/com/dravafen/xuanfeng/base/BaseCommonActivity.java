package com.dravafen.xuanfeng.base;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.AppCompatActivity;

import com.dravafen.xuanfeng.R;

/**
 * Activity that hosts a stack of fragments in one container. The first fragment comes from
 * getFirstFragment and is put on the back stack like every later one.
 */
public abstract class BaseCommonActivity extends AppCompatActivity {

    protected abstract BaseFragment getFirstFragment();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_base_common);
        if (!parseIntent(savedInstanceState)) {
            finish();
            return;
        }
        initViews();
        if (savedInstanceState == null) {
            BaseFragment fragment = getFirstFragment();
            if (fragment != null) {
                addFragment(fragment);
            }
        }
    }

    /** Reads the intent; by default hands its extras to readArguments. false finishes. */
    protected boolean parseIntent(Bundle savedInstanceState) {
        Bundle extras = getIntent().getExtras();
        return extras == null || readArguments(extras);
    }

    protected boolean readArguments(Bundle extras) {
        return true;
    }

    protected void initViews() {
    }

    /** Adds the fragment on top, tagged with its simple class name. */
    public void addFragment(BaseFragment fragment) {
        String tag = fragment.getClass().getSimpleName();
        getSupportFragmentManager().beginTransaction()
                .add(R.id.fl_container, fragment, tag)
                .addToBackStack(tag)
                .commitAllowingStateLoss();
    }

    /**
     * Pops the top fragment; the last one finishes the activity. A page added on top never pauses
     * the one below, so the page that is on top again gets its onResume here.
     */
    public void popFragment() {
        FragmentManager fm = getSupportFragmentManager();
        int count = fm.getBackStackEntryCount();
        if (count > 1) {
            fm.popBackStack();
            Fragment below = fm.findFragmentByTag(fm.getBackStackEntryAt(count - 2).getName());
            if (below != null && below.isResumed()) {
                below.onResume();
            }
        } else {
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        popFragment();
    }
}
