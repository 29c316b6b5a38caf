/*
 * Holds host addresses in two concurrent maps that are filled once in the static block and keyed
 * by role: https, image, upload, gift, room_msg and news. Each builder method takes an entry from
 * apiHosts and appends fixed paths and the caller's values to it.
 */
package app.config;

import app.util.text.StringBuildHelper;

import java.util.concurrent.ConcurrentHashMap;

/**
 * 服务器URL配置类
 * 统一管理应用中使用的各种服务器地址
 */
public class ServerUrls {
    /** 线上环境API地址 */
    public static final ConcurrentHashMap<String, String> apiHosts = new ConcurrentHashMap<>();
    /** 测试环境API地址 */
    public static final ConcurrentHashMap<String, String> testHosts = new ConcurrentHashMap<>();

    static {
        // 线上环境配置
        apiHosts.put("https", "https://api2.mainsite.example");
        // testHosts only has the https, image and upload keys, so a lookup there for gift,
        // room_msg or news returns null.
        testHosts.put("https", "http://api-t.appserver.example");

        apiHosts.put("image", "http://images.cdn.appserver.example");
        testHosts.put("image", "http://api-t.appserver.example");

        apiHosts.put("upload", "http://upload.appserver.example");
        testHosts.put("upload", "http://upload-t.appserver.example");

        apiHosts.put("gift", "http://images.cdn.appserver.example");
        // 房间消息相关API地址
        apiHosts.put("room_msg", "http://api.appserver.example");
        // 新闻相关地址
        apiHosts.put("news", "http://news.appserver.example/?");
    }

    /**
     * The endpoint is appended directly after the https host, so any separator between them must
     * come from the endpoint.
     */
    public static String buildHttpsUrl(String endpoint) {
        return getHttpsHost() + endpoint;
    }

    public static String getApiUrl(String endpoint) {
        return StringBuildHelper.concatStrings(apiHosts.get("room_msg"), endpoint);
    }

    /**
     * 获取HTTPS主机地址
     * @return HTTPS主机地址
     */
    public static String getHttpsHost() {
        return ServerUrls.apiHosts.get("https");
    }

    /**
     * 获取礼物图片URL
     * @param giftId 礼物ID
     * @return 礼物图片URL
     */
    public static String getGiftUrl(int giftId) {
        // Ids of 50000 and above use the imgift folder and lower ids use the gift folder: 50001
        // gives the gift host plus /images/imgift/webp/50001.webp, and 120 gives the gift host
        // plus /images/gift/webp/120.webp.
        return apiHosts.get("gift") +
                (giftId >= 50000 ? "/images/imgift/webp/" : "/images/gift/webp/") +
                giftId + ".webp";
    }

    // 根据名称获取礼物URL
    public static String getGiftUrlByName(String name) {
        return apiHosts.get("gift") + "/images/imgift/webp/" + name + ".webp";
    }
    // 根据等级获取荣誉图片URL
    public static String getHonorImageUrl(String name, int level) {
        return buildHonorImageUrl(name, String.valueOf(level));
    }
    // 构建荣誉图片URL
    public static String buildHonorImageUrl(String honorName, String level) {
        // The parts are passed in this order: the image host, /images/honor/, the honor name, /,
        // then the level and .jpg. For name star at level 3 the pieces are star, /, 3 and .jpg.
        StringBuilder builder = new StringBuilder();
        StringBuildHelper.appendFourStrings(builder,
                apiHosts.get("image"),
                "/images/honor/",
                honorName,
                "/");
        return StringBuildHelper.appendTwoStringsReturn(builder, level, ".jpg");
    }
    // 获取上传地址
    public static String getUploadUrl() {
        return StringBuildHelper.appendTwoStringsReturn(new StringBuilder(),
                apiHosts.get("upload"),
                "/image/index");
    }
}
