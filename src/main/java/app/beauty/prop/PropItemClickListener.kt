/*
 * Handles a tap on a prop row. It records the item and position, then finds the matching
 * `beautyProp` entry as `pendingItem`. Except on tab type 4, it sets up and shows the seek bar
 * from that entry's `is_style_101`. It then marks the row selected and notifies `propCallback`.
 */
package app.beauty.prop

import android.view.View
import com.melvania.velrerex.bean.CustomPropDTO

internal class PropItemClickListener(private val editor: BasePropFragment) : PropAdapter.OnPropClickListener {

    override fun onItemClick(view: View, item: CustomPropDTO, position: Int) {
        editor.currentItem = item
        editor.selectedPosition = position

        val defaultRatio = item.onRatioStringToDouble()
        val defaultValue = item.onValueStringToDouble()

        val propListByTab = editor.getTabList(editor.beautyProp)
        if (propListByTab != null) {
            for (inner in propListByTab) {
                if (inner == item) {
                    // If nothing matches, `pendingItem` keeps whatever value it had before.
                    editor.pendingItem = inner
                }
            }
        }

        if (editor.getTabType() != 4) {
            val styleStr = editor.pendingItem?.is_style_101
            if (styleStr == null || styleStr.isEmpty()) {
                // This early return also skips row selection, `onPropSelected` and `onItemSelect`.
                return
            }

            try {
                // "0" gives 0.0, and any other non-empty string, such as "1", gives 0.5.
                var value = if (styleStr.equals("0")) 0.0 else 0.5
                editor.setSeekBarValue(defaultValue, value, defaultRatio)
                editor.seekBar?.setVisibility(View.VISIBLE)
            } catch (e: NumberFormatException) {
                e.printStackTrace()
            }

        }

        editor.propAdapter?.selectItem(position)
        val listener = editor.propCallback
        listener?.onPropSelected(editor, editor.getTabType(), editor.currentItem)
        BasePropFragment.onItemSelect(editor)
    }
}
