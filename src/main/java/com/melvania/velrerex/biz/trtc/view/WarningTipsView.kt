package com.melvania.velrerex.biz.trtc.view

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.TextView
import com.melvania.velrerex.R

class WarningTipsView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {


    private val contentView by lazy { findViewById<TextView>(R.id.warning_tips_content)!! }
    /**
     * Holds at most one tip per type; a new tip of the same type replaces the old one.
     */
    private val pendingTips = HashMap<String, WarningTip>()
    internal var currentType: String? = null

    private val handler = Handler(Looper.getMainLooper())
    /**
     * Order of this array sets the rotation order.
     */
    private val tipTypes = arrayOf("energy", "porn")

    class WarningTip(val type: String, val content: String)

    private val rotateTask = Runnable { showNext() }

    init {
        LayoutInflater.from(context).inflate(R.layout.view_warning_tips, this, true)

    }

    private fun showNext() {
        val nextType = this.getNextType()
        if (nextType != null) {
            this.showTip(nextType)
        } else {
            // Clearing this lets a later addEnergyTip show immediately.
            this.currentType = null
        }
    }

    // Walks the tip types from the current one, wrapping around, and returns the first pending type
    private fun getNextType(): String? {
        val typeCount = this.tipTypes.size

        val currentType = this.currentType
        // With no current tip the start is the last index, so the loop checks index 0 first (e.g.
        // (1 + 1) % 2 = 0). Otherwise it starts after the current type and wraps back to it, so
        // with only one pending tip the same type comes back.
        val nextIndex = if (currentType == null) typeCount - 1 else this.tipTypes.indexOf(currentType)

        repeat(typeCount) {
            val nextType = this.tipTypes[(nextIndex + 1 + it) % typeCount]
            if (this.pendingTips.containsKey(nextType)) {
                return nextType
            }
        }

        return null
    }

    fun addEnergyTip(content: String) {
        this.pendingTips["energy"] = WarningTip("energy", content)
        // Showing again only when energy isn't already on screen; its stored content is still
        // replaced.
        if (this.currentType != "energy") {
            showTip("energy")
        }
    }


    /**
     * Drops the pending tip of this type; when it is the one on screen, the next pending tip is
     * shown at once instead of waiting for the rotation.
     */
    fun removeTipsBy(type: String) {
        this.pendingTips.remove(type)
        if (this.currentType == type) {
            this.rotateTask.run()
        }
    }

    fun addPornWarning(content: String) {
        this.pendingTips["porn"] = WarningTip("porn", content)
        if (this.currentType != "porn") {
            showTip("porn")
        }
    }

    fun removePornTip() {
        removeTipsBy("porn")
    }

    fun hasTips(): Boolean {
        return this.pendingTips.isNotEmpty()
    }


    fun showTip(type: String) {
        val nextTip = this.pendingTips[type]
        if (nextTip != null) {

            this.contentView.text = nextTip.content
            this.currentType = nextTip.type
        }

        // Rotation is scheduled only with two or more pending tips, every 10 seconds; the old task
        // is removed first so just one is queued.
        if (this.pendingTips.size > 1) {
            this.handler.removeCallbacks(this.rotateTask)
            this.handler.postDelayed(this.rotateTask, 10 * 1000L)
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Drops queued rotations so showNext never runs after detach.
        this.handler.removeCallbacksAndMessages(null)
    }
}
