// Stand-in for the NetEase NRTC media engine (com.netease.nrtc): StatFieldFactory.
package com.netease.nrtc.monitor.statistics.anno;

import java.lang.annotation.Annotation;

/** Makes the StatField for a StatisticDefine* annotation; null for any other annotation. */
public class StatFieldFactory {

    public static StatField create(Annotation annotation) {
        if (annotation instanceof StatisticDefineInt) {
            StatisticDefineInt a = (StatisticDefineInt) annotation;
            return new StatField(a.a(), StatField.TYPE_INT, a.b());
        }
        if (annotation instanceof StatisticDefineLong) {
            StatisticDefineLong a = (StatisticDefineLong) annotation;
            return new StatField(a.a(), StatField.TYPE_LONG, a.b());
        }
        if (annotation instanceof StatisticDefineFloat) {
            StatisticDefineFloat a = (StatisticDefineFloat) annotation;
            return new StatField(a.a(), StatField.TYPE_FLOAT, a.b());
        }
        if (annotation instanceof StatisticDefineString) {
            StatisticDefineString a = (StatisticDefineString) annotation;
            return new StatField(a.a(), StatField.TYPE_STRING, a.b());
        }
        if (annotation instanceof StatisticDefineBoolean) {
            StatisticDefineBoolean a = (StatisticDefineBoolean) annotation;
            return new StatField(a.a(), StatField.TYPE_BOOLEAN, a.b());
        }
        return null;
    }
}
