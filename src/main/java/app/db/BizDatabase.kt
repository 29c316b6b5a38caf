/*
 * Opens one Room database, "database-name-biz", on first use of this object and hands out its two
 * DAOs, each fetched once and then cached.
 */
package app.db

import androidx.room.Room
import com.commonLib.ContextApplication
import com.melvania.velrerex.biz.db.AppDatabase
import com.melvania.velrerex.biz.db.bubble.VideoBtnBubbleDao
import com.melvania.velrerex.biz.db.recent.RecentResourceInfoDao

object BizDatabase {

    private val database: AppDatabase =
        Room.databaseBuilder(ContextApplication.appContext, AppDatabase :: class.java, "database-name-biz").build()

    private val bubbleInstance: VideoBtnBubbleDao get() = database.videoBtnBubbleDao()
    private val infoInstance: RecentResourceInfoDao get() = database.recentResourceInfoDao()

    /**
     * The getter asks the database on every read; lazy keeps the first DAO returned for reuse.
     */
    val bubbleDaoLazy by lazy { bubbleInstance }

    val recentDaoLazy by lazy { infoInstance }
}
