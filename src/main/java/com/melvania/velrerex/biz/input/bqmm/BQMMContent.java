/*
 * Serializable holder for a face message's content string and its type code, which is one of the
 * two constants or 0 when never set.
 */
package com.melvania.velrerex.biz.input.bqmm;

import java.io.Serializable;

/**
 * Description:
 * - 表情消息的正文字段类型数据 实体
 */
public class BQMMContent implements Serializable {

    // 消息类型-只有表情
    public static final int MSG_TYPE_FACE = 1;
    // 消息类型-表情和文字混合
    public static final int MSG_TYPE_MIXTURE = 2;

    /**
     * 表情数据
     */
    private String contentArray;
    // 消息类型，1：表情 2：混合消息
    private int type;

    public String getContentArray() {
        return contentArray;
    }

    public int getType() {
        return type;
    }

    public void setContentArray(String contentArray) {
        this.contentArray = contentArray;
    }

    /**
     * Nothing here limits the value to MSG_TYPE_FACE or MSG_TYPE_MIXTURE.
     */
    public void setType(int type) {
        this.type = type;
    }
}
