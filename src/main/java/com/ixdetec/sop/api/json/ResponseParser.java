/*
 * Turns a raw response body into a RawResponse: the JSON is parsed once to lift error_code and
 * message when they are present and non-null, and the full body is kept so typed parsers can read
 * it again later.
 */
package com.ixdetec.sop.api.json;

import com.ixdetec.sop.api.models.RawResponse;

import org.json.JSONException;
import org.json.JSONObject;

public class ResponseParser {

    public static RawResponse parse(String data) throws JSONException {
        // "" gives null; a null argument throws NullPointerException, and text that is not a JSON
        // object throws JSONException to the caller.
        if (data.isEmpty())
            return null;

        RawResponse response = new RawResponse();

        JSONObject json = new JSONObject(data);
        if (!json.isNull("error_code"))
            response.setErrorCode(json.getInt("error_code"));
        if (!json.isNull("message"))
            response.setMessage(json.getString("message"));

        response.setRawBody(data);

        return response;
    }

}
