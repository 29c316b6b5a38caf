/*
 * Hooks three overridable steps into the fragment lifecycle. initData runs from onViewCreated.
 * initImmersionBar and then initStatusBar run from onActivityCreated, which comes after
 * onViewCreated. Data loading therefore starts before any bar styling.
 */
package common.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

/**
 * Base of the app's fragments: once the view exists it loads the page data, and once the activity
 * is ready it sets up the status bar (subclasses style it with ImmersionBar).
 */
public abstract class BaseFragment extends Fragment {

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Called after super, when the fragment's view exists.
        initData();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The immersion bar is set first, so whatever initStatusBar changes takes effect over it.
        initImmersionBar();
        initStatusBar();
    }

    /** Loads the page's data; the view has been created. */
    public void initData() {
    }

    /** Styles the status and navigation bars; by default they are left as the theme sets them. */
    public void initImmersionBar() {
    }

    /** Styles the status bar of a page with its own title bar; by default nothing changes. */
    public void initStatusBar() {
    }
}
