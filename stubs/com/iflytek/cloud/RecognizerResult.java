// Stand-in for iFlytek MSC's recognition result (com.iflytek.cloud.RecognizerResult): the result text (JSON).
package com.iflytek.cloud;

public class RecognizerResult {
    private final String resultString;

    public RecognizerResult(String resultString) {
        this.resultString = resultString;
    }

    public String getResultString() {
        return resultString;
    }
}
