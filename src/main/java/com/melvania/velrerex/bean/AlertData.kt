/*
 * Wraps one optional Alert, so equality compares that nested alert by value.
 */
package com.melvania.velrerex.bean

data class AlertData(val alert: Alert?)
