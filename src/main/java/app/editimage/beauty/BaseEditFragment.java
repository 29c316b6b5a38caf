/*
 * Base for edit fragments that, once the host activity is created, stores it cast to
 * EditImageActivity unless a caller has already filled the field.
 */
package app.editimage.beauty;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.xinlan.imageeditlibrary.editimage.EditImageActivity;

public abstract class BaseEditFragment extends Fragment {
    public EditImageActivity activity;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Resolve the host activity unless one was already set
        if (activity == null) {
            activity = (EditImageActivity) getActivity();
        }
    }
}
