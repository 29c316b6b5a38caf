/*
 * Holds three nullable attribute objects, and any one of them may be absent.
 */
package com.melvania.velrerex.bean

data class DialogCheckAttr(
    val finishUserinfo: FinishUserInfo?,
    val checkUserverify: DialogConfig?,
    val videoVerify: VideoVerify?
)
