/*
 * Click handler whose click does nothing; its constructor ignores the view it is given.
 */
package app.mission.incoming;

import android.view.View;

import com.melvania.velrerex.biz.mission.MissionIncomingView;

public class EmptyClickListener implements View.OnClickListener {

    public EmptyClickListener(MissionIncomingView view) {
    }


    @Override
    public void onClick(View v) {

    }
}
