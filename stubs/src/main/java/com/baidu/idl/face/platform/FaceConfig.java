// Stands in for the face SDK's settings (com.baidu.idl.face.platform.FaceConfig), which no registry
// serves. Only the setters the app calls; the liveness screen stand-in reads the actions to ask
// for and the size of the face picture it hands back.
package com.baidu.idl.face.platform;

import java.util.ArrayList;
import java.util.List;

/**
 * Only the liveness actions, their random order and the crop size are ever read back in this stub;
 * every other setter only stores its value and changes nothing.
 */
public class FaceConfig {

    private List<LivenessTypeEnum> livenessTypeList = new ArrayList<>();
    private boolean livenessRandom;
    private float brightnessValue = 40f;
    private float blurnessValue = 0.7f;
    private int minFaceSize = 200;
    private float occlusionValue = 0.5f;
    private int headPitchValue = 10;
    private int headYawValue = 10;
    private int headRollValue = 10;
    private int cropFaceValue = 400;
    private boolean checkFaceQuality = true;
    private float notFaceValue = 0.6f;
    private int faceDecodeNumberOfThreads = 2;

    public void setLivenessTypeList(List<LivenessTypeEnum> livenessTypeList) {
        this.livenessTypeList = new ArrayList<>(livenessTypeList);
    }

    public void setLivenessRandom(boolean livenessRandom) {
        this.livenessRandom = livenessRandom;
    }

    public void setBrightnessValue(float brightnessValue) {
        this.brightnessValue = brightnessValue;
    }

    public void setBlurnessValue(float blurnessValue) {
        this.blurnessValue = blurnessValue;
    }

    public void setMinFaceSize(int minFaceSize) {
        this.minFaceSize = minFaceSize;
    }

    public void setOcclusionValue(float occlusionValue) {
        this.occlusionValue = occlusionValue;
    }

    public void setHeadPitchValue(int headPitchValue) {
        this.headPitchValue = headPitchValue;
    }

    public void setHeadYawValue(int headYawValue) {
        this.headYawValue = headYawValue;
    }

    public void setHeadRollValue(int headRollValue) {
        this.headRollValue = headRollValue;
    }

    public void setCropFaceValue(int cropFaceValue) {
        this.cropFaceValue = cropFaceValue;
    }

    public void setCheckFaceQuality(boolean checkFaceQuality) {
        this.checkFaceQuality = checkFaceQuality;
    }

    public void setNotFaceValue(float notFaceValue) {
        this.notFaceValue = notFaceValue;
    }

    public void setFaceDecodeNumberOfThreads(int faceDecodeNumberOfThreads) {
        this.faceDecodeNumberOfThreads = faceDecodeNumberOfThreads;
    }

    public List<LivenessTypeEnum> getLivenessTypeList() {
        return livenessTypeList;
    }

    public boolean isLivenessRandom() {
        return livenessRandom;
    }

    public int getCropFaceValue() {
        return cropFaceValue;
    }
}
