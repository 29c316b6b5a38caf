/*
 * Keeps the report button view and a controller for it; ReportEventListener reaches the view
 * through reportView.
 */
package app.trtc.presenter

import app.call.error.RtcCalling
import com.melvania.velrerex.biz.trtc.view.ReportButtonView

class ReportPresenter(view: ReportButtonView?) {
    var reportView: ReportButtonView? = null
    var controller = RtcCalling.RtcCallingFactory.getInstance(view!!.context)

    init{
        reportView = view
    }

}
