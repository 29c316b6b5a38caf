package app.dratatec.ui.start;

import androidx.lifecycle.Observer;

import com.melvania.velrerex.biz.dating.bean.BelmeZoData;
import com.melvania.velrerex.biz.dratatec.activity.base.BaseTrtcBelmeZoActivity;
import com.melvania.velrerex.biz.dratatec.activity.start.StartTrtcBelmeZoActivity;

/**
 * Forwards each emitted dating data object to the activity's session.
 */
public final class VideoDataObserver implements Observer {
    public final StartTrtcBelmeZoActivity activity;

    @Override
    public final void onChanged(Object o) {
        BaseTrtcBelmeZoActivity datingActivity = this.activity;
        BelmeZoData data = (BelmeZoData) o;
        // The emitted value is cast without a check; a value of another type throws
        // ClassCastException. With no session shown (yet) there is nobody to hand it to.
        if (datingActivity.session != null) {
            datingActivity.session.bindDatingData(data);
        }
    }

    public VideoDataObserver(StartTrtcBelmeZoActivity startTrtcBelmeZoActivity) {
        this.activity = startTrtcBelmeZoActivity;
    }
}
