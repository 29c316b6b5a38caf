/*
 * Prop tab page that PropDialogFragment.showTab creates for tabs 2 to 4. newInstance stores the
 * tab id in the arguments, and onCreate reads it back so it can be returned as the tab type.
 * initView shows the divider line on every tab except 4, where it is made invisible but still
 * takes its space.
 */
package app.beauty.prop;

import android.os.Bundle;
import android.view.View;

import com.melvania.velrerex.R;

public class OtherPropFragment extends BasePropFragment {
    /**
     * Stays 0 when the fragment has no arguments.
     */
    public int tabId;

    @Override
    public int getTabType() {
        return this.tabId;
    }

    @Override
    public void initView(View view) {
        super.initView(view);
        if (this.tabId == 4) {
            this.lineView.setVisibility(View.INVISIBLE);
        } else {
            this.lineView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public int getLayoutRes() {
        return R.layout.fragment_prop_other;
    }

    public static OtherPropFragment newInstance(int switchTo, PropListener listener) {
        OtherPropFragment fragment = new OtherPropFragment();
        fragment.propCallback = listener;
        Bundle args = new Bundle();
        args.putInt("PROP_FRAGMENT_TAB_ID", switchTo);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if (args != null) {
            this.tabId = args.getInt("PROP_FRAGMENT_TAB_ID");
        }
    }
}
