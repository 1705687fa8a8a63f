package com.callevex.tvseries.util;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.HanyuPinyinVCharType;

/**
 * 汉字转拼音（pinyin4j）
 */
public class PinyinUtils {

    /**
     * Full pinyin of each Chinese character, lower case, no tones or separators ("你好" gives
     * "nihao"); other characters are kept as they are. A character with several readings takes
     * the first.
     */
    public static String getPinyin(String text) {
        // Built on every call. text must not be null, and an empty text gives "".
        HanyuPinyinOutputFormat format = new HanyuPinyinOutputFormat();
        format.setCaseType(HanyuPinyinCaseType.LOWERCASE);
        format.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
        // WITH_V writes ü as v, so "女" gives "nv".
        format.setVCharType(HanyuPinyinVCharType.WITH_V);
        StringBuilder buf = new StringBuilder();
        // Works per char, so a character outside the BMP is two chars, each kept as it is.
        for (char c : text.toCharArray()) {
            String[] pinyins = null;
            try {
                // Null for a character with no pinyin. A format error is swallowed too, and both
                // keep the character.
                pinyins = PinyinHelper.toHanyuPinyinStringArray(c, format);
            } catch (Exception e) {
            }
            if (pinyins != null && pinyins.length > 0) {
                buf.append(pinyins[0]);
            } else {
                buf.append(c);
            }
        }
        return buf.toString();
    }
}
