package com.unicom.tianmaxing.utils;

import com.mr.library_login.utlis.Y;

/**
 * The app's request helpers under the name some screens use: the same static members as Y, and
 * its MyCommonCall, inherited.
 */
public class TmxCommonUtils extends Y {
}
