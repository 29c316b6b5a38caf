/*
 * Shows a report-success panel from an optional ReportInfo, filling the message, content, hotline
 * and service-time text views of view_report_success. When hotline or service time is missing, it
 * hides those two rows instead.
 */
package com.melvania.velrerex.rn.ui

import android.content.Context
import android.view.View
import android.widget.TextView
import com.melvania.velrerex.R
import com.melvania.velrerex.bean.http.ReportSuccessResponse
import com.melvania.velrerex.biz.dratatec.views.BaseView

class ReportSuccessView(context: Context, val reportinfo: ReportSuccessResponse.ReportData.ReportInfo?) :
    BaseView(context) {

    init {
        val tvMsg = findViewById<TextView>(R.id.tv_msg)
        val tvContent = findViewById<TextView>(R.id.tv_content)
        val tvHotline = findViewById<TextView>(R.id.tv_hotline)
        val tvServiceTime = findViewById<TextView>(R.id.tv_service_time)
        // Both hotline and service_time must be non-null for any field to be filled; otherwise msg
        // and content keep whatever text the layout gives them.
        if (reportinfo?.hotline != null && reportinfo.service_time != null) {
            reportinfo.msg?.let { msg ->
                tvMsg?.setText(msg)
            }
            reportinfo.content?.let { content ->
                tvContent?.setText(content)
            }
            reportinfo.hotline?.let { hotline ->
                tvHotline?.setText("投诉热线：$hotline")
            }
            reportinfo.service_time?.let { serviceTime ->
                tvServiceTime?.setText("服务时间：${serviceTime}")
            }
        } else {
            // A null reportinfo also lands here, so both rows are hidden.
            tvHotline?.visibility = View.GONE
            tvServiceTime?.visibility = View.GONE
        }
    }

    override fun getLayout(): Int {
        return R.layout.view_report_success
    }

    // Views are filled in init, after reportinfo has been assigned
    override fun initViews() {
    }
}
