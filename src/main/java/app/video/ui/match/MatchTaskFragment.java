/*
 * A ManAnswerFragment variant that starts its call as soon as its view is created and names
 * MainGirlRewardFragment as the next fragment in the flow.
 */
package app.video.ui.match;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.chat.reward.MainGirlRewardFragment;
import app.dating.video.BaseBelmeZoFragment;
import app.dating.video.ManAnswerFragment;

public class MatchTaskFragment extends ManAnswerFragment {
    @Override
    public BaseBelmeZoFragment createNextFragment() {
        return new MainGirlRewardFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // After the parent's setup, the inherited disposable is disposed and the preview layout
        // hidden, and only then does the call start with the fragment's video data and built
        // params.
        disposable.dispose();
        previewLayout.setVisibility(View.GONE);
        startCall(videoData, buildParams(), true);
        return view;
    }
}
