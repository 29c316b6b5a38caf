/*
 * Payload pairing a nullable string list, type, with a nullable DialogAttr.
 */
package com.melvania.velrerex.bean

data class NewDialogData(
    val type: List<String>?, val attr: DialogAttr?
)
