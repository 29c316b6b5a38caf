/*
 * Mutable model for one camera prop tab, implementing JsonModel: a title and tab id, icon, tips
 * and source URLs with an MD5, a config URL with its MD5, an optional cancel entry and a list of
 * CustomPropDTO entries. Each field starts as null or zero until it is set.
 */
package com.melvania.velrerex.bean

import app.json.JsonModel

class CameraPropDTO : JsonModel {
    var title: String? = null

    var tabid: Int = 0

    var icon_url: String? = null

    var selected_icon_url: String? = null

    var tips_url: String? = null

    var source_url: String? = null

    var source_md5: String? = null

    var cfg_url: String? = null

    var cfg_md5: String? = null

    var cancel: CustomPropDTO? = null

    var list: ArrayList<CustomPropDTO>? = null


    /**
     * equals is not overridden here, unlike CustomPropDTO; cancel and list print through
     * CustomPropDTO.toString.
     */
    override fun toString(): String {
        return "CameraPropDTO(title=$title, tabid=$tabid, icon_url=$icon_url, " +
            "selected_icon_url=$selected_icon_url, tips_url=$tips_url, source_url=$source_url, " +
            "source_md5=$source_md5, cfg_url=$cfg_url, cfg_md5=$cfg_md5, cancel=$cancel, list=$list)"
    }

}
