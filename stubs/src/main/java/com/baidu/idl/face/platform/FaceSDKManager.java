// Stands in for the face SDK's entry (com.baidu.idl.face.platform.FaceSDKManager), which no
// registry serves. Only the members the app calls: it keeps the settings the liveness screen uses.
package com.baidu.idl.face.platform;

public class FaceSDKManager {

    private static final FaceSDKManager INSTANCE = new FaceSDKManager();

    private FaceConfig faceConfig = new FaceConfig();

    private FaceSDKManager() {
    }

    public static FaceSDKManager getInstance() {
        return INSTANCE;
    }

    public FaceConfig getFaceConfig() {
        return faceConfig;
    }

    public void setFaceConfig(FaceConfig faceConfig) {
        this.faceConfig = faceConfig;
    }
}
