// Stands in for the face SDK's liveness actions (com.baidu.idl.face.platform.LivenessTypeEnum),
// which no registry serves. Only the actions the app asks for.
package com.baidu.idl.face.platform;

public enum LivenessTypeEnum {
    Eye,
    HeadLeftOrRight
}
