/*
 * Extends the shared HTTP base response with a nullable DomainData payload.
 */
package com.melvania.velrerex.bean

import com.melvania.velrerex.common.net.HttpBaseResponse

class DomainCheckResponse: HttpBaseResponse() {
    /**
     * data : {"effect":0}
     */

    var data: DomainData? = null

}
