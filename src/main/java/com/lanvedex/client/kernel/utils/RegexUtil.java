package com.lanvedex.client.kernel.utils;

import java.util.regex.Pattern;

/**
 * Input checks; callers throw RegexException with their own message when one fails.
 */
public class RegexUtil {

    /** Mainland mobile number: 11 digits, 1 then 3-9. */
    private static final Pattern PHONE = Pattern.compile("1[3-9]\\d{9}");

    public static boolean isPhone(String phone) {
        return phone != null && PHONE.matcher(phone).matches();
    }

    /** True when the text holds more than blanks. */
    public static boolean checkNotNull(String str) {
        return StringUtils.isNotBlank(str);
    }
}
