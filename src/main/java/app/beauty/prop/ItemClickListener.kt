/*
 * Forwards a tap on a bound row to the adapter's listener, passing the row's view, data and bound
 * position, but only while the adapter's lightTheme flag is true.
 */
package app.beauty.prop

import android.view.View
import app.common.resourceIds.click.ViewClickListener
import com.melvania.velrerex.bean.CustomPropDTO

class ItemClickListener(
    private val adapter: PropAdapter,
    private val holder: PropAdapter.ItemViewHolder,
    private val item: CustomPropDTO,
    private val position: Int,
) : ViewClickListener() {
    override fun onViewClick(v: View?) {
        when {
            adapter.lightTheme ->adapter.listener?.onItemClick(holder.itemView,item,position)
        }
    }

}
