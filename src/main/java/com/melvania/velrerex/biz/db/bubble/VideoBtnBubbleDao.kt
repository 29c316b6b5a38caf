/*
 * Looks up a VideoBtnBubble by string id, and inserts or deletes any number of them.
 */
package com.melvania.velrerex.biz.db.bubble

import app.db.bubble.VideoBtnBubble

interface VideoBtnBubbleDao {
    fun find(id: String): VideoBtnBubble?

    fun insert(vararg bubble: VideoBtnBubble)

    fun delete(vararg infos: VideoBtnBubble)
}
