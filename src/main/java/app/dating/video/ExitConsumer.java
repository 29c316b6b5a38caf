package app.dating.video;

import com.melvania.velrerex.biz.dating.BelmeZoActivity;
import com.melvania.velrerex.biz.dating.bean.BelmeZoData;

/**
 * Consumer that delegates to {@link BelmeZoActivity#exit()}.
 */
public final class ExitConsumer implements io.reactivex.functions.Consumer {

    public final BelmeZoActivity activity;

    /**
     * The payload is cast to BelmeZoData but not used.
     */
    @Override
    public final void accept(Object o) {
        BelmeZoActivity belmeZoActivity = this.activity;
        BelmeZoData belmeZoData = (BelmeZoData) o;
        belmeZoActivity.exit();
    }

    public ExitConsumer(BelmeZoActivity belmeZoActivity) {
        this.activity = belmeZoActivity;
    }
}
