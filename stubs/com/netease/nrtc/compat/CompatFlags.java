// Stand-in for the NetEase NRTC media engine (com.netease.nrtc): CompatFlags.
package com.netease.nrtc.compat;

import com.netease.nrtc.compat2.CompatConverter;
import com.netease.nrtc.compat2.CompatConverter.CompatField;
import com.netease.nrtc.compat2.CompatConverter.ValueType;
import com.netease.nrtc.parser.ConfigParser;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.HashMap;
import java.util.Map;

/**
 * The device compatibility keys. Each key field carries its value type in a CompatField
 * annotation; verify converts and checks a value by it.
 */
public class CompatFlags {

    /** A compat key (also the name its value is stored and found under). */
    public static class CompatKey {
        public final String name;
        public final String key;
        public final boolean disabled;

        public CompatKey(String name) {
            this(name, false);
        }

        public CompatKey(String name, boolean disabled) {
            this.name = name;
            this.key = name;
            this.disabled = disabled;
        }

        @Override
        public String toString() {
            return name;
        }
    }

    @CompatField(sourceType = ValueType.BOOL, targetType = ValueType.BOOL)
    public static final CompatKey baseFlag = new CompatKey("base_flag");
    @CompatField(sourceType = ValueType.BOOL, targetType = ValueType.BOOL)
    public static final CompatKey FailureResponseHandler = new CompatKey("vendor_flag");
    @CompatField(sourceType = ValueType.BOOL, targetType = ValueType.BOOL)
    public static final CompatKey voiceShowTimer = new CompatKey("voice_show_timer");
    @CompatField(sourceType = ValueType.BOOL, targetType = ValueType.BOOL)
    public static final CompatKey modelFlag = new CompatKey("model_flag");
    @CompatField(sourceType = ValueType.INT, targetType = ValueType.INT)
    public static final CompatKey huaweiLevel = new CompatKey("huawei_level");
    @CompatField(sourceType = ValueType.BOOL, targetType = ValueType.BOOL)
    public static final CompatKey deviceQuirk = new CompatKey("device_quirk");
    @CompatField(sourceType = ValueType.STRING, targetType = ValueType.STRING)
    public static final CompatKey resolutionLimit = new CompatKey("resolution_limit");
    @CompatField(sourceType = ValueType.BOOL, targetType = ValueType.BOOL)
    public static final CompatKey modelQuirk = new CompatKey("model_quirk");
    @CompatField(sourceType = ValueType.BOOL, targetType = ValueType.BOOL)
    public static final CompatKey disabledFeature = new CompatKey("disabled_feature");
    @CompatField(sourceType = ValueType.STRING, targetType = ValueType.MA)
    public static final CompatKey mimeTypes = new CompatKey("mime_types");
    @CompatField(sourceType = ValueType.INT, targetType = ValueType.INT)
    public static final CompatKey deviceLimit = new CompatKey("device_limit");
    @CompatField(sourceType = ValueType.INT, targetType = ValueType.INT)
    public static final CompatKey modelOverride = new CompatKey("model_override");
    @CompatField(sourceType = ValueType.JSON, targetType = ValueType.JSON)
    public static final CompatKey nestedOptions = new CompatKey("device_options");
    @CompatField(sourceType = ValueType.FLOAT, targetType = ValueType.FLOAT)
    public static final CompatKey defaultScale = new CompatKey("default_scale");
    @CompatField(sourceType = ValueType.FLOAT, targetType = ValueType.FLOAT)
    public static final CompatKey defaultAlpha = new CompatKey("default_alpha");
    @CompatField(sourceType = ValueType.INT, targetType = ValueType.INT)
    public static final CompatKey defaultCount = new CompatKey("default_count");
    @CompatField(sourceType = ValueType.INT, targetType = ValueType.INT)
    public static final CompatKey defaultLevel = new CompatKey("default_level");
    @CompatField(sourceType = ValueType.STRING, targetType = ValueType.STRING)
    public static final CompatKey audioMode = new CompatKey("audio_mode");
    @CompatField(sourceType = ValueType.BOOL, targetType = ValueType.BOOL)
    public static final CompatKey DISABLE_CAMERA2 = new CompatKey("disable_camera2");

    /** Config sections applied by scene: L for scene 0 (calls), K for scene 1 (live). */
    public static final CompatKey L = new CompatKey("scene_call");
    public static final CompatKey K = new CompatKey("scene_live");

    /** The filter the config parsers use: keeps the verified values of known keys. */
    public static final ConfigParser.ValueFilter ar = new ConfigParser.ValueFilter() {
        @Override
        public Object verify(String key, Object value) {
            return CompatFlags.verify(key, value);
        }
    };

    private static Map<String, CompatField> fieldTypes;

    private static synchronized Map<String, CompatField> fieldTypes() {
        if (fieldTypes == null) {
            Map<String, CompatField> map = new HashMap<>();
            for (Field f : CompatFlags.class.getDeclaredFields()) {
                CompatField type = f.getAnnotation(CompatField.class);
                if (type != null && Modifier.isStatic(f.getModifiers()) && f.getType() == CompatKey.class) {
                    try {
                        map.put(((CompatKey) f.get(null)).key, type);
                    } catch (IllegalAccessException ignored) {
                    }
                }
            }
            fieldTypes = map;
        }
        return fieldTypes;
    }

    /**
     * The value converted to its key's type, or null when the key is unknown or the value does
     * not fit. A value already of the target type (an exclude array, a map) is kept as it is.
     */
    public static Object verify(String key, Object value) {
        if (key == null || value == null) {
            return null;
        }
        CompatField type = fieldTypes().get(key);
        if (type == null) {
            return null;
        }
        if (type.targetType().type.isInstance(value)) {
            return value;
        }
        return CompatConverter.convert(value, type);
    }
}
