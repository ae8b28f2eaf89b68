package com.mr.library_login.bean;

/**
 * One published app version as the version-control service returns it, e.g.
 * {"versionName":"1.2","updatedInstructions":"修复问题|优化体验"}.
 */
public class Version_Bean {

    private String versionName;
    /**
     * What changed in this version; items are separated by "|".
     */
    private String updatedInstructions;

    public String getVersionName() {
        return versionName;
    }

    public void setVersionName(String versionName) {
        this.versionName = versionName;
    }

    public String getUpdatedInstructions() {
        return updatedInstructions;
    }

    public void setUpdatedInstructions(String updatedInstructions) {
        this.updatedInstructions = updatedInstructions;
    }
}
