/*
 * Value holder pairing an id and optional user id with info text.
 */
package app.db.recent

data class RecentResourceInfo(
    val id: Int,
    val userId: String?,
    val info: String?
                              )
