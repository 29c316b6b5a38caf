/*
 * Groups five non-null dialog configuration objects into one immutable value.
 */
package com.melvania.velrerex.bean

data class DialogAttr(
    val checkTaskLogin: GetSignedCfg,
    val checkFaceScoreBad: DailyGuideLayer,
    val checkVersion: Update,
    val checkRecommend: AlertData,
    val configDialog: DialogConfig
)
