package com.mr.library_login.utlis;

/**
 * Input checks of the log-in screens.
 */
public class LoginUtils {

    /**
     * A mainland mobile number: 11 digits starting with 13 to 19, e.g. "13812345678".
     */
    public static boolean isChinaPhoneLegal(String phone) {
        return phone.matches("^1[3-9]\\d{9}$");
    }
}
