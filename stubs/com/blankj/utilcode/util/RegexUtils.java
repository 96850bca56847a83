// Stands in for AndroidUtilCode's RegexUtils: e-mail and mainland mobile-number checks.
package com.blankj.utilcode.util;

import java.util.regex.Pattern;

public final class RegexUtils {
    public static boolean isEmail(CharSequence s) {
        return s != null && Pattern.matches("^\\w+([-+.]\\w+)*@\\w+([-.]\\w+)*\\.\\w+([-.]\\w+)*$", s);
    }

    public static boolean isMobileExact(CharSequence s) {
        return s != null && Pattern.matches("^1[3-9]\\d{9}$", s);
    }
}
