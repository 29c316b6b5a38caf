/*
 * Shows an array of tags in a RecyclerView with one text cell each, inflating cells through the
 * card view's inflater; tag style 2 picks the blue layout, and any other value picks the default
 * one.
 */
package app.dating.card

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.melvania.velrerex.R
import com.melvania.velrerex.base.ui.view.ManBelmeZoCardView
import com.melvania.velrerex.base.ui.view.ManBelmeZoCardView.ItemViewHolder
import com.noober.background.view.BLTextView

class TagAdapter(
    private val tagStyle: Int,
    private val cardView: ManBelmeZoCardView,
    private val tags: Array<Any>
) : RecyclerView.Adapter<ItemViewHolder>() {

    override fun getItemCount(): Int {
        return tags.size
    }

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        // Each tag is shown through toString, so any object type works; holder.textView is filled
        // in by onCreateViewHolder.
        holder.textView?.text = tags[position].toString()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        val itemView = if (tagStyle == 2) {
            cardView.layoutInflater?.inflate(R.layout.blue_item_man_video_card_tag, parent, false)
        } else {
            cardView.layoutInflater?.inflate(R.layout.item_man_video_card_tag, parent, false)
        }
        // If the card view has no inflater, the safe call above gives null, and itemView!! then
        // throws here.
        return ItemViewHolder(itemView!!).also { it.textView = itemView.findViewById<BLTextView>(R.id.bl_tag) }
    }
}
