// Stand-in for the FaceUnity beauty SDK (com.faceunity): the SDK's log levels.
package com.faceunity.core.utils;

public final class FULogger {
    private FULogger() { }

    public enum LogLevel { ERROR }
}
