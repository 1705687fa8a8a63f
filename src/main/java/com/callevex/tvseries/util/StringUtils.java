/*
 * String helpers: random alphanumeric strings and whitespace removal.
 */
package com.callevex.tvseries.util;

import android.text.TextUtils;

import java.util.Random;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class StringUtils {

    public static String randomString(int length) {
        String chars = "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789";
        Random random = new Random();
        StringBuffer sb = new StringBuffer();
        if (length > 0) {
            int i = 0;
            do {
                i++;
                // 62 is the length of chars, so every index is valid; a length of 0 or less gives
                // "".
                int number = random.nextInt(62);
                sb.append(chars.charAt(number));
            } while (i < length);
        }
        return sb.toString();
    }


    //去掉字符串中空格、回车、换行符、制表符
    public static String removeWhitespace(String str) {
        if (TextUtils.isEmpty(str)) {
            return "";
        }
        // \s* matches every whitespace run, so all whitespace anywhere is removed: " a b\tc\n"
        // becomes "abc"; null or empty input gives "".
        Pattern p = Pattern.compile("\\s*|\t|\r|\n");
        Matcher m = p.matcher(str);
        String dest = m.replaceAll("");
        dest.trim();
        return dest;
    }
}
