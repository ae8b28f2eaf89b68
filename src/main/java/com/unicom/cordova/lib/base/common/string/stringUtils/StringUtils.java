package com.unicom.cordova.lib.base.common.string.stringUtils;

import com.unicom.cordova.lib.base.common.string.StringInterface;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 描述：String 操作
 *
 */
public class StringUtils implements StringInterface {

    /**
     * Binary units: each step is a factor of 1024, so 1536 bytes reports as 1.5KB.
     */
    private static final double KB = 1024.0;

    private static final double MB = KB * 1024;

    private static final double GB = MB * 1024;

    private StringUtils() {

    }

    /**
     * 描述：单例 获取StringUtils实例
     *
     * @return StringUtils实例
     */
    public static StringUtils getInstance() {
        // Holder idiom: Inner is initialized on the first call, and JVM class initialization
        // creates the single instance once without locks.
        return Inner.instance;
    }

    @Override
    public String buffer(String... arg) {
        // Null elements are appended as the text "null", and a null array throws; concat skips
        // both.
        StringBuffer sb = new StringBuffer();
        for (String anArg : arg) {
            sb.append(anArg);
        }
        return sb.toString();
    }

    /**
     * 描述：判断缓冲区内容是否为空
     *
     * @param str 需要验证的缓冲区
     * @return boolean true为不为空false为为空
     */

    @Override
    public boolean isValid(String str) {
        // Whitespace-only text counts as invalid; isSpace returns the opposite result.
        return str != null && str.trim().length() > 0;
    }


    @Override
    public String builder(String... arg) {
        StringBuilder sb = new StringBuilder();
        for (String anArg : arg) {
            sb.append(anArg);
        }
        return sb.toString();
    }

    /**
     * 描述：判断一个字符串是否为null或空值
     *
     * @param cs 指定的字符串
     * @return boolean true或false
     */

    @Override
    public boolean isEmpty(CharSequence cs) {
        return cs == null || cs.length() == 0;
    }


    /**
     * 描述：判断空字符串 包含空字符串 返回true
     *
     * @param str 指定的字符串
     * @return boolean true或false
     */

    @Override
    public boolean isSpace(String str) {
        return (str == null || str.trim().length() == 0);
    }


    /**
     * 描述：比较两个字符串（大小写敏感）
     *
     * @param cs1 指定的字符串
     * @param cs2 指定的需要比较的字符串
     * @return boolean true或false
     */

    @Override
    public boolean equals(CharSequence cs1, CharSequence cs2) {
        // The identity check also covers both arguments being null.
        if (cs1 == cs2) {
            return true;
        }
        if (cs1 == null || cs2 == null) {
            return false;
        }
        int length = cs1.length();
        // Different lengths can never match, so the char loop is skipped.
        if (length != cs2.length())
            return false;
        // Two Strings use String.equals; other CharSequence types are compared char by char.
        if (cs1 instanceof String && cs2 instanceof String) {
            return cs1.equals(cs2);
        } else {
            for (int i = 0; i < length; i++) {
                if (cs1.charAt(i) != cs2.charAt(i))
                    return false;
            }
            return true;
        }
    }


    /**
     * 描述：比较两个字符串（大小写不敏感）
     *
     * @param str1 指定的字符串1
     * @param str2 指定的字符串2
     * @return boolean true或false
     */

    @Override
    public boolean equalsIgnoreCase(String str1, String str2) {
        // Identical references, including two nulls, are equal; otherwise lengths must match
        // before the case-insensitive compare.
        return str1 == str2 || str1 != null && str2 != null && str1.length() == str2.length()
                && str1.regionMatches(true, 0, str2, 0, str2.length());
    }

    /**
     * 描述：返回字符串长度
     *
     * @param cs 指定的字符串
     * @return int 字符串长度
     */

    @Override
    public int length(CharSequence cs) {
        return cs == null ? 0 : cs.length();
    }


    /**
     * 描述：首字母大写
     *
     * @param str 指定的字符串
     * @return String 处理后的字符串
     */

    @Override
    public String upperFirstLetter(String str) {
        if (isEmpty(str) || !Character.isLowerCase(str.charAt(0))) {
            return str;
        }
        return String.valueOf(Character.toUpperCase(str.charAt(0))) + str.substring(1);
    }


    /**
     * 描述：首字母小写
     *
     * @param str 指定的字符串
     * @return String 处理后的字符串
     */

    @Override
    public String lowerFirstLetter(String str) {
        if (isEmpty(str) || !Character.isUpperCase(str.charAt(0))) {
            return str;
        }
        return String.valueOf(Character.toLowerCase(str.charAt(0))) + str.substring(1);
    }


    /**
     * 描述：反转字符
     *
     * @param str 指定的字符串
     * @return String 处理后的字符串
     */

    @Override
    public String reverse(String str) {
        final int strLen = length(str);
        if (strLen <= 1) {
            return str;
        }
        // Only the first half is walked; for length 5, indices 0 and 1 swap with 4 and 3, and
        // index 2 stays.
        int halfLength = strLen >> 1;
        char temp;
        char[] buf = str.toCharArray();
        for (int leftIndex = 0, rightIndex = strLen - 1; leftIndex < halfLength; leftIndex++, rightIndex--) {
            temp = buf[leftIndex];
            buf[leftIndex] = buf[rightIndex];
            buf[rightIndex] = temp;
        }
        return new String(buf);
    }


    /**
     * 描述：全角转半角
     *
     * @param str 指定的字符串
     * @return String 处理后的字符串
     */

    @Override
    public String toDBC(String str) {
        if (isEmpty(str)) {
            return str;
        }
        char[] buf = str.toCharArray();
        int len = buf.length;
        for (int i = 0; i < len; i++) {
            // U+3000 ideographic space becomes an ASCII space.
            if (buf[i] == 12288) {
                buf[i] = ' ';
                continue;
            }
            // U+FF01..U+FF5E full-width forms shift down by 0xFEE0 to U+0021..U+007E, e.g. 65281
            // becomes 33 ('!').
            if (65281 <= buf[i] && buf[i] <= 65374) {
                buf[i] -= 0xfee0;
                continue;
            }
            buf[i] = buf[i];
        }
        return new String(buf);
    }


    /**
     * 描述：半角转全角
     *
     * @param str 指定的字符串
     * @return String 处理后的字符串
     */

    @Override
    public String toSBC(String str) {
        if (isEmpty(str)) {
            return str;
        }
        char[] buf = str.toCharArray();
        int len = buf.length;
        for (int i = 0; i < len; i++) {
            // ASCII space maps to U+3000; printable ASCII 33..126 shifts up by 0xFEE0.
            if (buf[i] == ' ') {
                buf[i] = 12288;
                continue;
            }
            if (33 <= buf[i] && buf[i] <= 126) {
                buf[i] += 0xfee0;
                continue;
            }
            buf[i] = buf[i];
        }
        return new String(buf);
    }


    /**
     * 描述：去掉首尾的空字符
     *
     * @param str 指定的字符串
     * @return String str
     */

    @Override
    public String trim(String str) {
        // Never returns null: a null input becomes "".
        return str == null ? "" : str.trim();
    }

    /**
     * 格式化文件大小为：B、KB、MB或GB
     *
     * @param size B
     * @return 格式化后的文件大小
     */

    @Override
    public String generateFileSize(long size) {
        if (size < 0) {
            // The sign is dropped, so -2048 formats as 2.0KB.
            size = 0 - size;
        }

        String fileSize;
        // Thresholds are exclusive: 1023 gives 1023B and 1024 gives 1.0KB.
        if (size < KB) {
            fileSize = size + "B";
        } else if (size < MB) {
            // %.1f uses the default locale, so the decimal separator may be a comma.
            fileSize = String.format("%.1f", size / KB) + "KB";
        } else if (size < GB) {
            fileSize = String.format("%.1f", size / MB) + "MB";
        } else {
            fileSize = String.format("%.1f", size / GB) + "GB";
        }

        return fileSize;
    }


    /**
     * 描述：返回start,end之间的字符串，不包含start和end。
     *
     * @param str      字符串本身
     * @param start    起始字符串
     * @param end      终止字符串
     * @param defvalue 如果在str中找不到start，那么返回的结果为defvalue
     * @return String str
     */

    @Override
    public String substring(String str, String start, String end, String defvalue) {
        int x = 0, y = 0;
        int startLength = length(start);
        // An empty start matches at 0, so the text up to end is returned.
        if (isEmpty(start)) {
            x = 0;
        } else {
            x = str.indexOf(start);
        }
        if (x > -1) {
            if (isEmpty(end)) {
                y = -1;
            } else {
                // end is searched only after the start marker, e.g. ("a[b]c", "[", "]") gives "b".
                y = str.indexOf(end, startLength + x);
            }
            if (y > -1) {
                return str.substring(x + startLength, y);
            } else {
                // A missing or empty end returns everything after start.
                return str.substring(x + startLength);
            }
        } else {
            // Only an absent start yields defvalue; the three-argument form passes "".
            return defvalue;
        }
    }


    /**
     * 描述：返回start,end之间的字符串，不包含start和end。
     *
     * @param str   字符串本身
     * @param start 起始字符串
     * @param end   终止字符串
     * @return String str
     */

    @Override
    public String substring(String str, String start, String end) {
        return substring(str, start, end, "");
    }


    /**
     * 描述：拼接指定字符串
     *
     * @param str 指定字符串
     * @return String str
     */

    @Override
    public String concat(String... str) {
        StringBuffer sb = new StringBuffer();
        // A null array and null elements are skipped rather than printed as "null".
        if (str != null) {
            for (String aStr : str) {
                if (aStr != null) {
                    sb.append(aStr);
                }
            }
        }
        return sb.toString();
    }

    /**
     * 描述：在指定字符串(Origin)指定索引(index)处插入新字符串(InsStr)
     *
     * @param Origin 指定字符串
     * @param InsStr 新字符串
     * @param index  索引
     * @return String 插入新字符串后的结果字符串
     */

    @Override
    public String insert(String Origin, String InsStr, int index) {
        // index must lie within 0..Origin.length() or substring throws.
        return Origin.substring(0, index) + InsStr + Origin.substring(index, Origin.length());
    }


    /**
     * 描述：获取指定字符串中包含中文的个数
     *
     * @param str 不含null的字符串
     * @return int 中文字符个数
     */

    @Override
    public int getChineseCharCount(String str) {
        int count = 0;
        for (int i = 0; i < str.length(); i++) {
            String temp = String.valueOf(str.charAt(i));
            // getBytes uses the platform default charset; a char counts only when it encodes to
            // exactly three bytes.
            byte[] b = temp.getBytes();
            if (b.length == 3) {
                count = count + 1;
            }
        }
        return count;
    }


    /**
     * 描述：获取指定字符串中包含英文的个数
     *
     * @param str 不含null的字符串
     * @return int 英文字符个数
     */

    @Override
    public int getEnglishCount(String str) {
        int count = 0;
        for (int i = 0; i < str.length(); i++) {
            String temp = String.valueOf(str.charAt(i));
            byte[] b = temp.getBytes();
            // Complement of getChineseCharCount: every char not encoding to three bytes counts,
            // digits and punctuation included.
            if (b.length != 3) {
                count = count + 1;
            }
        }
        return count;
    }


    /**
     * 描述：判断字符串是否包含中文
     *
     * @param str 不含null的字符串
     * @return boolean truefalse
     */

    @Override
    public boolean checkChinese(String str) {
        // Ranges cover CJK ideographs U+4E00..U+9FA5 and compatibility ideographs U+F900..U+FA2D;
        // find() needs only one match.
        Pattern p = Pattern.compile("[\\u4E00-\\u9FA5\\uF900-\\uFA2D]");
        Matcher m = p.matcher(str);
        return m.find();
    }


    /**
     * 描述：判断是否英文字符
     *
     * @param str 字符串
     * @return boolean true或者false
     */

    @Override
    public boolean isEnglishString(String str) {
        boolean rs = true;
        // An empty string returns true; any char outside ASCII a-z and A-Z makes the result false.
        for (int i = str.length(); --i >= 0; ) {
            if ((str.charAt(i) < 'a' || str.charAt(i) > 'z') && (str.charAt(i) < 'A' || str.charAt(i) > 'Z'))
                rs = false;
        }
        return rs;

    }


    /**
     * 描述：判断是否英文正则匹配 （全部为英文字母或为空字符串时为true）
     *
     * @param name 字符串
     * @return boolean true或者false
     */

    @Override
    public boolean isEnglish(String name) {
        // matches() must cover the whole string, and * lets an empty string match.
        return name.matches("^[a-zA-Z]*");
    }


    /**
     * 描述：null转换为长度为0的字符串
     *
     * @param s 字符串
     * @return String s或length0s
     */

    @Override
    public String null2Length0(String s) {
        return s == null ? "" : s;
    }

    private static class Inner {
        private static final StringUtils instance = new StringUtils();
    }


}
