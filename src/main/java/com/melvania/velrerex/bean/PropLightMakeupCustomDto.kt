package com.melvania.velrerex.bean

import app.json.JsonModel

/**
 * json数据转对象（道具美颜配置）
 */
class PropLightMakeupCustomDto : JsonModel {
    /**
     * MakeupType
     */
    var makeType: Int? = null

    /**
     *  美妆强度 0 ~ 1
     */
    var value: Double? = null

    /**
     * 口红色值
     * 如果 makeType = 0 时代表唯一美妆
     * 其他 makeType 代表第几个美妆
     */
    var colorStrV: DoubleArray? = null

    /**
     * 美妆 bundle
     */
    var namaBundle: String? = null

    /**
     * 口红和 唯一美妆改变type后，每种美妆的bundle对应的索引值。
     */
    var namaBundleKey: Int? = null

    override fun toString(): String {
        // colorStrV uses contentToString so the array prints its values instead of an identity
        // hash.
        return "PropLightMakeupCustomDto(makeType=$makeType, value=$value, colorStrV=${colorStrV?.contentToString()}, namaBundle=$namaBundle, namaBundleKey=$namaBundleKey)"
    }
}
