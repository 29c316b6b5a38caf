/*
 * JsonModel for a locally saved prop setting: storage key, default value and owning tab.
 */
package com.melvania.velrerex.bean

import app.json.JsonModel

class PropSaveLocalData : JsonModel {
    var key: String? = null //存储key
    var default_value: String? = null //默认value
    var tabId: Int? = null //属于哪个tab
    /**
     * Unlike the other fields, this one is non-null and starts true.
     */
    var isShowTipsIcon = true //是否显示tip图标
}
