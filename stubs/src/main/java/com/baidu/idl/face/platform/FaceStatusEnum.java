// Stands in for the face SDK's result states (com.baidu.idl.face.platform.FaceStatusEnum), which no
// registry serves. Only the states the app reads.
package com.baidu.idl.face.platform;

public enum FaceStatusEnum {
    OK,
    Error_DetectTimeout,
    Error_LivenessTimeout,
    Error_Timeout
}
