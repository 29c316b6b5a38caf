/*
 * Extends the shared HTTP base response with a nullable NewDialogData payload.
 */
package com.melvania.velrerex.bean

import com.melvania.velrerex.common.net.HttpBaseResponse

class NewDialogResponse : HttpBaseResponse() {
    var data: NewDialogData? = null
}
