/*
 * Extends the shared HTTP base response with a nullable DomainSwitchData payload.
 */
package com.melvania.velrerex.bean

import com.melvania.velrerex.common.net.HttpBaseResponse

class DomainSwitchResponse: HttpBaseResponse() {

    var data: DomainSwitchData? = null

}
