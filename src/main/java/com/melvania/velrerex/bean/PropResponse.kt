/*
 * Extends the shared HTTP base response with a nullable PropDTO payload.
 */
package com.melvania.velrerex.bean

import com.melvania.velrerex.common.net.HttpBaseResponse

class PropResponse : HttpBaseResponse() {
    var data: PropDTO? = null
}
