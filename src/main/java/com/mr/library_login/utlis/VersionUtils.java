package com.mr.library_login.utlis;

/**
 * Compares dot-separated numeric versions.
 */
public class VersionUtils {

    /**
     * Returns 1 when version1 is newer than version2, -1 when it is older and 0 when both are the
     * same; a missing part counts as 0. E.g. compareVersion("1.10", "1.2") is 1 and
     * compareVersion("2.0", "2.0.0") is 0.
     */
    public static int compareVersion(String version1, String version2) {
        String[] parts1 = version1.split("\\.");
        String[] parts2 = version2.split("\\.");
        int length = Math.max(parts1.length, parts2.length);
        for (int i = 0; i < length; i++) {
            int part1 = i < parts1.length ? Integer.parseInt(parts1[i].trim()) : 0;
            int part2 = i < parts2.length ? Integer.parseInt(parts2[i].trim()) : 0;
            if (part1 != part2) {
                return part1 > part2 ? 1 : -1;
            }
        }
        return 0;
    }
}
