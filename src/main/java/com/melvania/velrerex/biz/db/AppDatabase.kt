package com.melvania.velrerex.biz.db

import b.u.j_2
import com.melvania.velrerex.biz.db.bubble.VideoBtnBubbleDao
import com.melvania.velrerex.biz.db.recent.RecentResourceInfoDao

/**
 * Exposes one DAO per stored table; the platform base supplies the implementation.
 */
abstract class AppDatabase : j_2() {

    abstract fun videoBtnBubbleDao(): VideoBtnBubbleDao

    abstract fun recentResourceInfoDao(): RecentResourceInfoDao
}
