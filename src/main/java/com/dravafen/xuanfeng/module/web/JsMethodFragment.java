package com.dravafen.xuanfeng.module.web;

import android.content.Context;
import android.os.Bundle;

/**
 * WebJsMethodActivty's page: a web page with the JumpApi bridge, whose title and address come from
 * the host's intent (WebNewShareFragment.EXTRA_TITLE, EXTRA_WEB_URL).
 */
public class JsMethodFragment extends WebNewShareFragment {

    public static JsMethodFragment newInstance() {
        return new JsMethodFragment();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        Bundle extras = activity.getIntent().getExtras();
        if (getArguments() == null) setArguments(extras != null ? extras : new Bundle());
    }
}
