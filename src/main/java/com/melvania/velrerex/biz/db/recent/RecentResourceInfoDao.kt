/*
 * Looks up a RecentResourceInfo by string id, and inserts or deletes any number of them at once.
 */
package com.melvania.velrerex.biz.db.recent

import app.db.recent.RecentResourceInfo

interface RecentResourceInfoDao {

    fun find(id: String): RecentResourceInfo?

    fun insert(vararg infos: RecentResourceInfo)

    fun delete(vararg infos: RecentResourceInfo)
}
