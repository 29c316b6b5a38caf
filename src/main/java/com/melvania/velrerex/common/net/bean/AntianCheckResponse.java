/*
 * Response bean holding an integer code and a message, built either empty or with both values
 * given.
 */
package com.melvania.velrerex.common.net.bean;

import com.melvania.velrerex.common.net.HttpBaseResponse;

public class AntianCheckResponse extends HttpBaseResponse{

    public int code;
    public String message;


    public AntianCheckResponse(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public AntianCheckResponse() { }

}
