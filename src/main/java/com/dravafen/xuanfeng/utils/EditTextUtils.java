package com.dravafen.xuanfeng.utils;

import android.widget.EditText;

/** Reads an EditText's text, trimmed. */
public class EditTextUtils {
    public static String getText(EditText editText) {
        return editText.getText().toString().trim();
    }

    public static boolean isEmpty(EditText editText) {
        return getText(editText).isEmpty();
    }
}
