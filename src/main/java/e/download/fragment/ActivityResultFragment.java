/*
 * Routes activity results to listeners registered by request code and keeps itself across
 * configuration changes. Each listener is removed as its result arrives, so it fires at most once.
 */
package e.download.fragment;

import android.app.Fragment;
import android.content.Intent;
import android.os.Bundle;
import android.util.SparseArray;

public class ActivityResultFragment extends Fragment {
    public SparseArray<ActivityResultListener> callbacks = new SparseArray<>();

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        ActivityResultListener listener = callbacks.get(requestCode);
        // Removed before the callback runs, so a listener that registers again under the same code
        // from inside onResult keeps that new entry. An unknown code gives null, and the result is
        // dropped.
        callbacks.remove(requestCode);
        if (listener != null)
            listener.onResult(resultCode, data);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRetainInstance(true);
    }
}
