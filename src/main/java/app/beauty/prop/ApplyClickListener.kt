/*
 * Commits the current tab's prop choices when the apply control is clicked. For tab type 1, it
 * copies `default_value` from matching `beautyProp` entries into the `propDto` tab list and
 * reports that list with the cancel item. Other tabs report the cancel item with a null list. It
 * then clears the adapter selection, hides the seek bar, prunes `selectedList` and calls
 * `saveSelection`.
 */
package app.beauty.prop

import android.view.View
import app.common.resourceIds.click.ViewClickListener

internal class ApplyClickListener(private val editor: BasePropFragment) : ViewClickListener() {

    override fun onViewClick(view: View) {
        // Only tab type 1 passes a tab list to `onPropListChanged`.
        if (editor.getTabType() == 1) {
            val from = editor.getTabList(editor.propDto)
            if (from != null) {
                for (item in from) {
                    // The `beautyProp` list is fetched again for each item, and a null list skips
                    // that item through `continue`.
                    val cachedList = editor.getTabList(editor.beautyProp) ?: continue
                    for (cached in cachedList) {
                        // Items match by `==` (equals). When several cached entries match, the
                        // last one's value wins.
                        if (cached == item) {
                            item.default_value = cached.default_value
                        }
                    }
                }
                val itemCancel = editor.resolveCancelItem(editor.propDto)
                if (itemCancel != null) {
                    val listener = editor.propCallback
                    listener?.onPropListChanged(editor.getTabType(), itemCancel, from)
                }
            }
        } else {
            val itemCancel = editor.resolveCancelItem(editor.propDto)
            if (itemCancel != null) {
                val listener = editor.propCallback
                listener?.onPropListChanged(editor.getTabType(), itemCancel, null)
            }
        }

        val adapter = editor.propAdapter
        val positionToDeselect = editor.selectedPosition
        // The bounds check keeps `notifyItemChanged` on an existing row.
        if (adapter != null && adapter.getItems().size > 0 && positionToDeselect >= 0 && positionToDeselect < adapter.getItems().size) {
            adapter.setSelectedPosition(-1)
            adapter.notifyItemChanged(positionToDeselect)
        }
        // Reset even when there is no adapter, so the next tap starts from no selection.
        editor.selectedPosition = -1

        val seekBar = editor.seekBar
        seekBar?.setVisibility(View.INVISIBLE)

        val beautyManager = BeautyPropManager.getInstance()
        val tabType = editor.getTabType()
        val selectedList = editor.selectedList
        if (selectedList.isNotEmpty()) {
            // Tab type 4 changes how `findCameraPropFor` looks up the prop.
            val isMeirong = tabType == 4
            val it = selectedList.iterator()
            while (it.hasNext()) {
                val temp = it.next()
                val propDTO = beautyManager.findCameraPropFor(temp, isMeirong)
                val tabid: Int? = propDTO?.tabid
                if (tabid != null && tabid == tabType) {
                    // Removing through the iterator keeps the loop valid. Entries whose prop
                    // belongs to another tab, or has no tabid, stay.
                    it.remove()
                }
            }
        }

        // Saves the selection after pruning, so removed entries are not saved.
        editor.saveSelection()
    }

}
