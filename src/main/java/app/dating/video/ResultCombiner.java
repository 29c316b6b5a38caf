/*
 * Stateless combining function for two upstream results. The first argument must be a
 * BelmeZoUIResponse and the second a GuideDataResponse, so swapping them throws a
 * ClassCastException. Both are wrapped in a single DatingTextProvider.
 */
package app.dating.video;

import com.melvania.velrerex.biz.dating.BelmeZoActivity;
import com.melvania.velrerex.biz.dating.bean.GuideDataResponse;
import com.melvania.velrerex.biz.dating.bean.BelmeZoUIResponse;

import app.dating.text.DatingTextProvider;

/**
 * Combines the UI response and guide response into a {@link DatingTextProvider}.
 */
public final class ResultCombiner implements io.reactivex.functions.BiFunction {
    /**
     * Keeps no state between calls, so one shared instance can serve every combination.
     */
    public static final ResultCombiner INSTANCE = new ResultCombiner();

    @Override
    public final Object apply(Object uiResponse, Object guideResponse) {
        BelmeZoUIResponse belmeZoUIResponse = (BelmeZoUIResponse) uiResponse;
        GuideDataResponse guideDataResponse = (GuideDataResponse) guideResponse;
        boolean released = BelmeZoActivity.sReleased;
        return new DatingTextProvider(belmeZoUIResponse, guideDataResponse);
    }
}
