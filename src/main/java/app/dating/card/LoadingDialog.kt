/*
 * Builds a square dialog centered on the screen from a fixed layout, with its size taken from the
 * screen width of the given activity's display.
 */
package app.dating.card

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.util.DisplayMetrics
import android.view.Gravity
import android.view.LayoutInflater
import android.view.WindowManager
import com.melvania.velrerex.R

class LoadingDialog(context: Activity) :
    Dialog(context, R.style.loading_dialog) {
    init {
        setContentView(LayoutInflater.from(context).inflate(R.layout.loading_dialog_view, null))
        (context.getSystemService(Context.WINDOW_SERVICE) as WindowManager).defaultDisplay.apply {
            val screenWidth = DisplayMetrics().run {
                this@apply.getMetrics(this)
                widthPixels
            }
            window!!.apply {
                attributes.apply {
                    // The side is 32% of the screen width in pixels: on a screen 1080 pixels wide,
                    // (1080 * 0.32f).toInt() = 345, which is used for both height and width.
                    height = (screenWidth * 0.32f).toInt()
                    width = height
                    gravity = Gravity.CENTER
                }
                // Assigning the attributes back makes the window apply the changed size and
                // gravity.
                window!!.attributes = attributes
            }
        }
    }
}
