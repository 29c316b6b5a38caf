/*
 * Immutable value holding an alert image together with its URI type and parameter.
 */
package com.melvania.velrerex.bean

data class Alert(val img: String?, val uri_type: String?, val uri_param: String?)
