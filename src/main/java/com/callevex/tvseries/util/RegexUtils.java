/*
 * Returns the first capturing group of regex's first match in input, or "" when nothing matches;
 * regex needs at least one group.
 */
package com.callevex.tvseries.util;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class RegexUtils { /*正则表达式*/

    public static String findGroup(String input, String regex) {
        Matcher matcher = Pattern.compile(regex).matcher(input);
        if (matcher.find()) {
            return matcher.group(1);
        }
        return "";
    }

}
