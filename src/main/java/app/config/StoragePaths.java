/*
 * Computes four directory strings from the external storage root once, when the class is first
 * used: a base folder, a video folder inside it, and trimmed and transcoded folders inside the
 * video folder.
 */
package app.config;

import android.os.Environment;

import app.util.text.StringBuildHelper;

import java.io.File;

/**
 * 应用存储路径常量类
 * 统一管理应用中使用的各种存储路径
 */
public class StoragePaths {
    /** 应用基础目录 */
    public static final String baseDir;
    /** 视频目录 */
    public static final String videoDir;
    /** 转码视频目录 */
    public static final String transcodedDir;
    /** 截取视频目录 */
    public static final String trimmedDir;

    static {
        baseDir = StringBuildHelper.appendThreeStringsReturn(new StringBuilder().append(
                Environment.getExternalStorageDirectory().getPath()),
                File.separator,
                "love_club",
                File.separator);

        // videoDir must be assigned before the two folders built from it. Those two have no
        // trailing separator, unlike baseDir and videoDir.
        videoDir = StringBuildHelper.concatThreeStrings(baseDir, "video", File.separator);
        trimmedDir = StringBuildHelper.concatStrings(videoDir, "trimmed_mp4");
        transcodedDir = StringBuildHelper.concatStrings(videoDir, "transcoded_mp4");
    }
}
