/*
 * Pairs an optional list of type names with optional DialogCheckAttr attributes.
 */
package com.melvania.velrerex.bean

data class DialogCheck(val type: List<String>?, val attr: DialogCheckAttr?)
