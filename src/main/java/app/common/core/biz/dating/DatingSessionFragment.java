package app.common.core.biz.dating;

import androidx.fragment.app.Fragment;

/**
 * Base of the fragments that show one step of a video dating session; the screen keeps the one on
 * display as its DatingSession and tells it when the video starts.
 */
public abstract class DatingSessionFragment extends Fragment implements DatingSession {
}
