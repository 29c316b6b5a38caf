/*
 * Prop tab page for tab type 1, inflating the beauty prop layout; PropDialogFragment.showTab
 * creates it for tab 1.
 */
package app.beauty.prop;

import com.melvania.velrerex.R;

public class BeautyPropFragment extends BasePropFragment {
    @Override
    public int getTabType() {
        return 1;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.fragment_prop_beauty;
    }
}
