/*
 * Keeps one process-wide TagInfo slot and compares tags by owner and time.
 */
package com.melvania.velrerex.biz.p2p

import app.json.JsonModel

object VideoBtnBubbleHelper {

    var tagInfo: TagInfo? = null

    class TagInfo : JsonModel {
        var owner: String? = null
        var time: String? = null

        override fun toString(): String {
            return "TagInfo(owner=$owner, time=$time)"
        }

        /**
         * Returns false whenever this tag's owner or time is null, even if the other tag's are
         * null too.
         */
        fun isSame(userTagInfo: TagInfo): Boolean {
            return owner != null && time != null && owner == userTagInfo.owner && time == userTagInfo.time
        }

    }

}
