/*
 * Value holder pairing an id and optional user id with tag text.
 */
package app.db.bubble

data class VideoBtnBubble(
    val id: Int,
    val userId: String?,
    val tagInfo: String?
                     )
