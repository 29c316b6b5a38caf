package com.netease.nrtc.parser;

import java.io.IOException;
import java.io.InputStream;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * ClassName: ConfigParser <br>
 * Function: 配置解析抽象类
 *
 */
public abstract class ConfigParser {

    private final ValueFilter valueFilter;

    public ConfigParser(ValueFilter valueFilter) {
        this.valueFilter = valueFilter;
    }

    /**
     * @param key key
     * @param obj value
     * @return 有效则返回value，无效则返回NULL
     */
    public Object verifyValue(String key, Object obj) {
        // With no filter every value is accepted, so a null value is the only thing dropped.
        return valueFilter != null ? valueFilter.verify(key, obj) : obj;
    }

    /**
     * 用本Parser来解析已有配置的KV集合，他本质上是个Filter
     *
     * @return 回调过滤、解析后的K-V
     */
    public Map<String, Object> filterMap(Map<String, Object> input) {
        if (input == null) {
            return Collections.emptyMap();
        }
        Iterator<String> iterator = input.keySet().iterator();
        Map<String, Object> res = new HashMap<>();
        while (iterator.hasNext()) {
            String key = iterator.next();
            Object result = verifyValue(key, input.get(key));
            if (result != null) {
                res.put(key, result);
            }
        }
        return res;
    }

    /**
     * 从配置文件解析配置
     *
     * @param path 文件路径
     * @return key value 对
     * @throws IOException 文件路径有误或文件读写异常
     */
    public abstract Map<String, Object> parseFile(String path) throws IOException;

    /**
     * 从配置流解析配置
     *
     * @param inStream 流文件
     * @return key value 对
     * @throws IOException 文件路径有误或文件读写异常
     */
    public abstract Map<String, Object> parse(InputStream inStream) throws IOException;

    /**
     * value校验工具
     */
    public interface ValueFilter {
        /**
         * Returns the value to keep, possibly converted, or null to discard the key.
         */
        Object verify(String key, Object value);
    }
}
