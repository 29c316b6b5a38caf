/*
 * Copies name and styleid from a CustomPropDTO, turning default_value into a two-decimal string
 * via BigDecimal, so "3.456" becomes "3.46" and null becomes "".
 */
package com.melvania.velrerex.bean

import app.json.JsonModel
import java.math.BigDecimal
import java.text.DecimalFormat

data class ReportValue(var dto: CustomPropDTO?) : JsonModel {
    var name: String? = null
    var default_value: String? = null
    var styleid: Int = 0

    init {
        dto?.let {
            this.name = it.name
            val value = it.default_value
            // pattern "0.00": two decimal places
            this.default_value = if (value == null) "" else DecimalFormat(StringBuilder("0.0").apply { repeat(1) { append("0") } }.toString())
                    .format(BigDecimal(value))
            this.styleid = it.styleid
            // Drops the source DTO once its fields are copied, leaving dto null. A non-numeric
            // default_value makes BigDecimal throw before this line is reached.
            this.dto = null
        }
    }
}
