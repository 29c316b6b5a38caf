package app.res.ids2.call.price

/**
 * Call pricing times the server last sent.
 */
object Timing {
    /**
     * The free time of the incoming call being checked, in milliseconds (the price check's
     * free seconds times 1000); 0 until a check has answered.
     */
    @JvmField
    var freeMillis: Int = 0
}
