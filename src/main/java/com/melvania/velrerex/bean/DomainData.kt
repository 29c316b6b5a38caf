/*
 * Payload with one integer, effect, which stays zero until set.
 */
package com.melvania.velrerex.bean

class DomainData {
    /**
     * effect : 0
     */
    var effect: Int = 0

}
