/*
 * Starts a report on the presenter's view when a result arrives: params[0] is the report target,
 * and params[1] is read as the reason only when code is 1, with an empty reason for any other
 * code.
 */
package app.trtc.presenter

import app.call.error.ResultCallback
import app.call.error.RtcCalling

class ReportEventListener(val presenter: ReportPresenter) : ResultCallback<RtcCalling> {
    override fun onResult(target: RtcCalling, code: Int, vararg params: Any?) {
        val reportTarget = params[0] as String
        val reason = if (code == 1) params[1] as String else ""
        presenter.reportView?.startReport(reportTarget, reason)
    }
}
