/*
 * Abstract RoomDatabase subclass that hands out the bubble and recent-resource DAOs; a concrete
 * subclass must supply both.
 */
package com.melvania.velrerex.biz.db

import androidx.room.RoomDatabase
import com.melvania.velrerex.biz.db.bubble.VideoBtnBubbleDao
import com.melvania.velrerex.biz.db.recent.RecentResourceInfoDao

abstract class AppDatabase : RoomDatabase() {

    abstract fun videoBtnBubbleDao(): VideoBtnBubbleDao

    abstract fun recentResourceInfoDao(): RecentResourceInfoDao
}
