/*
 * Builds storage paths for beauty, makeup, filter and prop resources and checks whether they
 * exist. getBaseDir picks external app storage or internal filesDir, adds socialapp_prop and the
 * type's subdirectory, and can add config. findExistingPath, getPathForName and getBundlePath
 * append file names to that base. Filter shares the beauty directory and bundle. The methods that
 * take a Context return an empty string when it is null.
 */
package app.beauty.prop

import android.content.Context
import android.os.Environment
import app.coroutine.context.CommonParams
import app.util.text.StringBuildHelper
import java.io.File

object PropHelper {
    // resource types
    const val TYPE_BEAUTY = 1
    const val TYPE_MAKEUP = 2
    const val TYPE_FILTER = 3
    const val TYPE_PROP = 4

    /**
     * Each name constant starts with a separator, so these names join onto a path by plain
     * concatenation.
     */
    val rootDir = File.separator + "socialapp_prop"
    private val beautyDir = File.separator + "beauty"
    private val makeupDir = File.separator + "makeup"
    private val propDir = File.separator + "prop"
    private val configDir = File.separator + "config"
    //美妆用的是这个文件
    val lightMakeupJsonName: String = File.separator + "hy_xx_lightmakeup.json"
    val sdkBundleName: String = File.separator + "sdk_bundle.zip"
    val makeupZipName: String = File.separator + "makeup.zip"
    val faceBeautyBundle = "hy_xx_face_beautification_v741.bundle"
    val lightMakeupBundle = "hy_xx_light_makeup.bundle"
    @JvmField val aiFaceBundle = "hy_xx_ai_face_processor_v741.bundle"
    @JvmField val aiHumanBundle = "hy_xx_ai_human_processor_v741.bundle"

    /**
     * Returns a file URL for the type's main file, or an empty string if it is missing;
     * TYPE_MAKEUP with hasConfig checks <base>/makeup/config/hy_xx_lightmakeup.json.
     */
    fun findExistingPath(context: Context, type: Int, hasConfig: Boolean): String {
        var filePath = getBaseDir(context, type, hasConfig)
        filePath += when (type) {
            TYPE_BEAUTY -> sdkBundleName
            TYPE_FILTER -> sdkBundleName
            TYPE_MAKEUP -> if (hasConfig) lightMakeupJsonName else makeupZipName
            else -> rootDir
        }
        return if (fileExists(filePath)) {
            CommonParams.toFileUrl(filePath)
        } else "";

    }

    fun getBaseDir(context: Context?, type: Int, hasConfig: Boolean): String {
        if (context == null) return ""
        var result: String
        // External app storage is chosen when it is mounted or not removable; otherwise internal
        // filesDir is used.
        result = if (Environment.MEDIA_MOUNTED == Environment.getExternalStorageState()
            || !Environment.isExternalStorageRemovable()
        ) {
            context.getExternalFilesDir(null)!!.path + rootDir
        } else {
            context.filesDir.path + rootDir
        }
        // For example, TYPE_PROP gives <app dir>/socialapp_prop/prop, while unknown types add
        // socialapp_prop a second time.
        result += when (type) {
            TYPE_BEAUTY -> beautyDir
            TYPE_FILTER -> beautyDir
            TYPE_MAKEUP -> makeupDir
            TYPE_PROP -> propDir
            else -> rootDir
        }
        // config goes after the type directory, as in .../makeup/config.
        return if (hasConfig) result + configDir else result
    }

    /**
     * Always resolves inside the beauty directory, whatever the name.
     */
    fun getPathForName(context: Context?, name: String?): String {
        if (context == null) return ""
        return StringBuildHelper.newBuilderWithString(getBaseDir(context, TYPE_BEAUTY, false))
            .append(File.separator)
            .append(name)
            .toString()
    }

    fun getBundlePath(context: Context?, type: Int, key: String?): String {
        if (context == null) return ""
        when (type) {
            TYPE_MAKEUP -> return StringBuildHelper.newBuilderWithString(getBaseDir(context, TYPE_MAKEUP, false))
                .append(File.separator)
                .append(lightMakeupBundle)
                .toString()
            TYPE_FILTER, TYPE_BEAUTY -> return StringBuildHelper.newBuilderWithString(getBaseDir(context, TYPE_BEAUTY, false))
                .append(File.separator)
                .append(faceBeautyBundle)
                .toString()
            // Prop bundles are named after the key, so key abc gives <prop dir>/abc.bundle;
            // makeup, filter and beauty use fixed bundle names.
            TYPE_PROP -> return StringBuildHelper.newBuilderWithString(getBaseDir(context, TYPE_PROP, false))
                .append(File.separator)
                .append(key)
                .append(".bundle")
                .toString()
            else -> {
            }
        }
        return ""
    }

    /**
     * Only checks presence, so a directory counts too; PropAdapter uses it for both directories
     * and bundle files.
     */
    fun fileExists(path: String): Boolean {
        return File(path).exists()
    }

    /**
     * Progress and error both carry an index, so each event can be matched to its item; onCancel
     * carries none.
     */
    interface DownloadCallback {
        fun onProgress(
            index: Int,
            desc: String?,
            progress: Int
        )

        fun onError(
            index: Int,
            message: String?
        )

        fun onCancel()
    }
}
