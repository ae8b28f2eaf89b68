/*
 * Declares string helpers for joining, null and blank checks, comparison, case and width
 * conversion, slicing, and counting Chinese or English characters; StringUtils implements them.
 */
package com.unicom.cordova.lib.base.common.string;

/**
 * 描述：String相关操作接口
 *
 */
public interface StringInterface {

    String buffer(String... arg);

    /**
     * In StringUtils this is true only for non-null text that is not blank after trimming, so "  "
     * gives false; isSpace is its exact negation.
     */
    boolean isValid(String str);

    String builder(String... arg);

    /**
     * StringUtils drops the sign, then divides in steps of 1024 to one decimal: 1536 gives
     * "1.5KB", 500 gives "500B".
     */
    String generateFileSize(long size);


    /************************* 字符串判空 *********************************/

    boolean isEmpty(CharSequence cs);

    boolean isSpace(String str);


    /************************* 字符串对比 *********************************/

    // 判断字符相同
    boolean equals(CharSequence cs1, CharSequence cs2);

    // 忽略大小写比较
    boolean equalsIgnoreCase(String str1, String str2);

    int length(CharSequence cs);


    /************************* 字符串转换 *********************************/

    String upperFirstLetter(String str);

    String lowerFirstLetter(String str);

    String reverse(String str);

    String toDBC(String str);

    String toSBC(String str);

    String trim(String str);


    /************************* 字符串分割 *********************************/

    // 截取
    String substring(String str, String startstr, String endstr, String defaultstr);

    /**
     * StringUtils returns "" when startstr is not found, and the rest of the string when endstr is
     * missing.
     */
    String substring(String str, String startstr, String endstr);

    String concat(String... str);

    String insert(String str, String instr, int index);


    /************************* 字符串判断 *********************************/

    // 获取中文的个数
    int getChineseCharCount(String str);

    // 获取英文的个数
    int getEnglishCount(String str);

    // 判断是否包含中文
    boolean checkChinese(String str);

    boolean isEnglishString(String str);

    // 判断是否全部为英文字母
    boolean isEnglish(String str);

    String null2Length0(String s);
}
