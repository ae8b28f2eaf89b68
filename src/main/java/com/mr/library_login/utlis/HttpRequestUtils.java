package com.mr.library_login.utlis;

/**
 * Input checks of the register form; the rules are those of LoginUtils and Y.
 */
public class HttpRequestUtils {

    public static boolean isChinaPhoneLegal(String phone) {
        return LoginUtils.isChinaPhoneLegal(phone);
    }

    public static boolean isPassword(String password) {
        return Y.isPassword(password);
    }
}
