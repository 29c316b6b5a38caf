package app.core.main.feature.dating

import app.dating.text.ChatDisplayInfo
import app.dating.text.DatingTextProvider
import com.melvania.velrerex.biz.dating.bean.BelmeZoUIResponse
import com.melvania.velrerex.biz.dating.bean.GuideDataResponse

/**
 * The start of a video dating answered from the incoming screen.
 */
object VideoDatingInit {

    /**
     * The match-init UI config zipped with the step tips: the display info of the session, read
     * from both responses.
     */
    class Result(uiResponse: BelmeZoUIResponse?, guideResponse: GuideDataResponse?) :
        ChatDisplayInfo by DatingTextProvider(uiResponse, guideResponse)
}
