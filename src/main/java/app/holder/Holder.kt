/*
 * Holds one replaceable Item reference that callers can read or set.
 */
package app.holder

class Holder {

    /**
     * Starts null, so readers must handle the empty case.
     */
    var item : Item? = null
}
