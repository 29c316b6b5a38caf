package lib.core.app.biz.sweetcircle;

import com.melvania.velrerex.biz.sweetcircle.view.MultiImageView;

/**
 * The item click listener of a moment's picture grid, as MultiImageView's picture clicks take it.
 */
public interface ItemClickAdapter extends MultiImageView.OnItemClickListener {
}
