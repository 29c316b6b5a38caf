/*
 * Request whose method code is MULTIPART, so ConnectionManager sends it through
 * MultipartConnection; its params are built from a Map.
 */
package com.sdk.engine.net.request;

import com.sdk.engine.net.param.NameValue;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public final class FormRequest extends Request {

    public FormRequest(final String url) {
        super(url);
    }

    @Override
    public final int getMethod() {
        return RequestMethod.MULTIPART;
    }

    /**
     * Replaces params wholesale with one NameValue per entry, in the map's iteration order; a
     * non-String key throws ClassCastException, and a null map throws NullPointerException.
     */
    public final void setParams(final Map map) {
        List<NameValue> temp = new ArrayList<>();
        for (Object o : map.entrySet()) {
            Map.Entry entry = (Map.Entry) o;
            NameValue nameValue = new NameValue();
            nameValue.setName((String) entry.getKey());
            nameValue.setValue(entry.getValue());
            temp.add(nameValue);
        }
        params = temp;
    }
}
