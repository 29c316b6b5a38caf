/*
 * Pairs the UI response with the guide response of a dating screen. It builds the
 * DatingTextProvider from both once, when it is made, so every reader gets the same info object.
 */
package app.common.core.biz.dating.model;

import com.melvania.velrerex.biz.dating.bean.BelmeZoUIResponse;
import com.melvania.velrerex.biz.dating.bean.GuideDataResponse;

import app.dating.text.DatingTextProvider;

/**
 * The UI config of a dating screen zipped with its step tips; info is what the screen shows.
 */
public final class UiData {

    public final BelmeZoUIResponse uiResponse;
    public final GuideDataResponse guideResponse;
    /** Texts and images of the session, read from both responses. */
    public final DatingTextProvider info;

    public UiData(BelmeZoUIResponse uiResponse, GuideDataResponse guideResponse) {
        this.uiResponse = uiResponse;
        this.guideResponse = guideResponse;
        this.info = new DatingTextProvider(uiResponse, guideResponse);
    }
}
