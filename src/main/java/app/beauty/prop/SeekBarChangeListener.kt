/*
 * Turns user drags of the discrete seek bar into a new intensity on the current item and reports
 * it through `onPropClicked`. Starting a drag also calls `BasePropFragment.onItemSelect`.
 */
package app.beauty.prop

import com.faceunity.nama.seekbar.DiscreteSeekBar

internal class SeekBarChangeListener(private val editor: BasePropFragment) : DiscreteSeekBar.OnProgressChangeListener {

    override fun onProgressChanged(seekBar: DiscreteSeekBar, value: Int, fromUser: Boolean) {
        // Programmatic progress changes are ignored, so only user drags write values.
        if (!fromUser) {
            return
        }

        // progress above the bar's minimum, in hundredths
        val ratio = (value - seekBar.min) * 1.0 / 100

        try {
            val currentItem = editor.currentItem
            val defaultIntensity = currentItem?.onRatioStringToDouble()
            val currentValue = editor.currentItem?.onValueStringToDouble()
            if (defaultIntensity == null || currentValue == null) {
                return
            }

            // For example, value 80 with min 0 gives ratio 0.8. With a ratio string of 2.0, that
            // gives a target of 1.6.
            val targetValue = ratio * defaultIntensity
            // ignore changes too small to matter
            if (Math.abs(targetValue - currentValue) < 0.001f) {
                return
            }


            // The value is stored as a string, the same form the `onValueStringToDouble` parse
            // reads back.
            editor.currentItem?.default_value = targetValue.toString()
            val listener = editor.propCallback
            listener?.onPropClicked(editor, editor.getTabType(), editor.currentItem)
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    override fun onStopTrackingTouch(discreteSeekBar: DiscreteSeekBar) {}


    override fun onStartTrackingTouch(discreteSeekBar: DiscreteSeekBar) {
        BasePropFragment.onItemSelect(editor)
    }
}
