/*
 * Carries a risk-check reply extending HttpBaseResponse, whose Data payload holds the risk level,
 * hit info, task and device ids, SDK response text and matched rules. legal turns that level into
 * a pass or fail result.
 */
package com.melvania.velrerex.biz.anim.big;

import androidx.annotation.Keep;

import com.melvania.velrerex.common.net.HttpBaseResponse;

import java.util.List;

/**
 * 风险控制校验认证
 */
@Keep
public class RiskCheckResponse extends HttpBaseResponse
{
    private Data data;

    public Data getData()
    {
        return data;
    }

    /**
     * Returns false when data is null; otherwise only the three listed levels pass, so a riskLevel
     * of 2 or 3 gives false.
     */
    public boolean legal()
    {
        return null != data && (0 == data.riskLevel || 1 == data.riskLevel || 4 == data.riskLevel);
    }

    public void setData(Data data)
    {
        this.data = data;
    }

    /**
     * String concatenation prints "null" for a missing payload, otherwise it prints Data.toString.
     */
    @Override
    public String toString()
    {
        return "RiskCheckResponse{data=" + data + '}';
    }

    @Keep
    public static class Data
    {
        /**
         * 风险等级，0、1、4 视为合法
         */
        public int riskLevel;
        public List<?> hitInfos;
        /**
         * 请求sdk时返回的taskId
         */
        public String taskId;
        public String sdkRespData;
        /**
         * 	设备的唯一标识
         */
        public String deviceId;
        /**
         * 	此次请求触发规则的信息
         */
        public List<String> matchedRules;


        /**
         * Prints string fields in single quotes and lists through their own toString. A null field
         * prints as null.
         */
        @Override
        public String toString()
        {
            final StringBuilder sb = new StringBuilder( "Data{" );
            sb.append( "riskLevel=" ).append( riskLevel );
            sb.append( ", hitInfos=" ).append( hitInfos );
            sb.append( ", taskId='" ).append( taskId ).append( '\'' );
            sb.append( ", sdkRespData='" ).append( sdkRespData ).append( '\'' );
            sb.append( ", deviceId='" ).append( deviceId ).append( '\'' );
            sb.append( ", matchedRules=" ).append( matchedRules );
            sb.append( '}' );
            return sb.toString();
        }
    }
}
