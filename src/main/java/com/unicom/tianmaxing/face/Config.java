/*
 * Holds static, mutable face SDK settings: license ID, license file name and group ID.
 */
package com.unicom.tianmaxing.face;

public class Config {
    public static String licenseID = "TmxFaceCollect-face-android";
    public static String licenseFileName = "idl-license.face-android";
    public static String groupID = "替换为你的人脸组groupID";
}
