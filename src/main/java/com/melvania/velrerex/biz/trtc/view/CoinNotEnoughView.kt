/*
 * Shows a horizontal low-balance notice inflated from view_coin_not_enough, with a charge button
 * and a close button. Their clicks are delegated to ChargeClickListener and CloseClickListener,
 * each given this view. currentActivity exposes the hosting Activity, whether the view sits in a
 * plain Activity or inside a React Native ThemedReactContext.
 */
package com.melvania.velrerex.biz.trtc.view

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.LinearLayoutCompat
import app.call.listener.ChargeClickListener
import app.call.listener.CloseClickListener
import app.filelog.LogService
import com.melvania.velrerex.R
import com.facebook.react.uimanager.ThemedReactContext

class CoinNotEnoughView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = DEFAULT_STATE
) : LinearLayoutCompat(context, attrs, defStyleAttr) {


    private val msgView by lazy { findViewById<TextView>(R.id.coin_not_enough_msg)!! }
    private val toChargeBtn by lazy { findViewById<View>(R.id.coin_not_enough_to_charge)!! }
    private val closeBtn by lazy { findViewById<View>(R.id.coin_not_enough_close)!! }


    /**
     * Computed again on every read from the view's context, so nothing is cached between calls.
     */
    val currentActivity: Activity?
        get() {



            // Falls back to a ThemedReactContext wrapper's current activity; any other context yields null and
            // logs an error.
            return when (val viewContext: Context = context) {
                is Activity -> viewContext
                is ThemedReactContext -> viewContext.getCurrentActivity()
                else -> {LogService.instance.logError("getCurrentActivity is null");null}
            }
        }


    init {
        LayoutInflater.from(context).inflate(R.layout.view_coin_not_enough, this, true)
        orientation = HORIZONTAL
        // Listeners are set after inflate because the lazy lookups use !!, which would throw if
        // the buttons were not in the hierarchy yet.
        this.toChargeBtn?.setOnClickListener(ChargeClickListener(this))
        this.closeBtn?.setOnClickListener( CloseClickListener(this))
    }




    companion object {
        /**
         * Passed as defStyleAttr when none is given; 0 tells Android not to look up a default
         * style attribute.
         */
        const val DEFAULT_STATE = 0
    }
}
