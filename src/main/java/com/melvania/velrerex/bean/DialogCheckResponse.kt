/*
 * Extends HttpBaseResponse with a mutable DialogCheck payload that starts as null.
 */
package com.melvania.velrerex.bean

import com.melvania.velrerex.common.net.HttpBaseResponse

class DialogCheckResponse : HttpBaseResponse() {
    var data: DialogCheck? = null
}
