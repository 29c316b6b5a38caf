/*
 * Models a report reply whose data, ReportData, wraps one ReportInfo of four strings; fields are
 * public with no accessors, and each level overrides toString to print its contents.
 */
package com.melvania.velrerex.bean.http;

import com.melvania.velrerex.common.net.HttpBaseResponse;

import app.util.text.StringBuildHelper;

public class ReportSuccessResponse extends HttpBaseResponse
{
    public ReportData data;

    @Override
    public String toString()
    {
        // Delegates to ReportData.toString through StringBuilder.append, so a null data prints as
        // null instead of throwing.
        return StringBuildHelper.newBuilderWithString("ReportSuccessResponse{data=").append(data).append('}').toString();
    }

    public static class ReportData
    {
        public ReportInfo report_info;

        @Override
        public String toString()
        {
            return StringBuildHelper.newBuilderWithString("ReportData{report_info=").append(report_info).append('}').toString();
        }

        public static class ReportInfo
        {
            public String    msg;
            public String    hotline;
            public String    service_time;
            public String    content;

            @Override
            public String toString()
            {
                StringBuilder builder = StringBuildHelper.newBuilderWithString("ReportInfo{msg='");
                // Each call gets the current field, the closing quote and the label of the next
                // field, so the labels must stay in msg, hotline, service_time, content order.
                StringBuildHelper.appendStringCharString(builder, msg, '\'', ", hotline='");
                StringBuildHelper.appendStringCharString(builder, hotline, '\'', ", service_time='");
                StringBuildHelper.appendStringCharString(builder, service_time, '\'', ", content='");
                return StringBuildHelper.appendTwoCharsReturn(builder
                        , content, '\'', '}');
            }
        }
    }
}
