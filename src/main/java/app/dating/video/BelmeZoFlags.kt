/*
 * Resets the dating screen after a failed request, and acts only where the fragment's activity has
 * the matching type; any other activity is left untouched.
 */
package app.dating.video

import androidx.fragment.app.Fragment
import com.melvania.velrerex.base.ui.activity.BaseActivity
import com.melvania.velrerex.biz.dating.BelmeZoActivity

/**
 * Called when a settlement or hang-up request failed: the screen's one-request guard
 * (matchCancelling) is lifted so the user can try again, and the progress dialog shown for the
 * request is closed.
 */
fun clearBelmeZoFlags(fragment: Fragment) {
    val activity = fragment.activity
    // The two type checks are independent, so an activity may get one reset, both or neither.
    if (activity is BaseActivity) {
        activity.dismissProgerssDialog()
    }
    if (activity is BelmeZoActivity) {
        activity.matchCancelling = false
    }
}
