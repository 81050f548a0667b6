package com.example.wwwholesale.utils;

import java.util.regex.Pattern;

/**
 * Checks for the profile form's name.
 */
public class ValidateUtils {

    public static final Pattern chinesePattern = Pattern.compile("^[\\u4e00-\\u9fa5]+$");

    /**
     * Length with each character outside ASCII counted as two bytes, e.g. "张三" is 4.
     */
    public static int getByteLength(String text) {
        int length = 0;
        for (int i = 0; i < text.length(); i++) {
            length += text.charAt(i) < 0x80 ? 1 : 2;
        }
        return length;
    }
}
