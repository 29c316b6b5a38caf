/*
 * Callback for one activity result, given the result code and the returned Intent.
 */
package e.download.fragment;

import android.content.Intent;

public interface ActivityResultListener {
    void onResult(int resultCode, Intent callData);
}
