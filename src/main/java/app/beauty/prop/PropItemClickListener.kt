package app.beauty.prop

import android.view.View
import com.melvania.velrerex.bean.CustomPropDTO

internal class PropItemClickListener(private val editor: BasePropFragment) : PropAdapter.OnPropClickListener {

    override fun onItemClick(view: View, item: CustomPropDTO, position: Int) {
        editor.setCurrentItem(item)
        editor.setSelectedPosition(position)

        val defaultRatio = item.onRatioStringToDouble()
        val defaultValue = item.onValueStringToDouble()

        val propListByTab = editor.getTabList(editor.getBeautyProp())
        if (propListByTab != null) {
            // The last equal item in the tab's beautyProp list becomes the pending item.
            for (inner in propListByTab) {
                if (inner == item) {
                    editor.setPendingItem(inner)
                }
            }
        }

        // Tab type 4 skips the seek bar and goes straight to selection.
        if (editor.getTabType() != 4) {
            val styleStr = editor.getPendingItem()?.is_style_101()
            // With no style string the click ends here, leaving the adapter and callback
            // untouched.
            if (styleStr == null || styleStr.isEmpty()) {
                return
            }

            try {
                // Style "0" gives 0.0, and any other non-empty style gives 0.5.
                var value = if (styleStr.equals("0")) 0.0 else 0.5
                editor.setSeekBarValue(defaultValue, value, defaultRatio)
                editor.getSeekBar()?.setVisibility(View.VISIBLE)
            } catch (e: NumberFormatException) {
                e.printStackTrace()
            }

        }

        editor.getPropAdapter()?.selectItem(position)
        val listener = editor.getPropCallback()
        listener?.onPropSelected(editor, editor.getTabType(), editor.getCurrentItem())
        BasePropFragment.onItemSelect(editor)
    }
}
