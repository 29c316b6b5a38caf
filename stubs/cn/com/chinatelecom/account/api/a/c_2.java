// Stand-in for China Telecom's account SDK text codec (cn.com.chinatelecom.account.api.a): turns the cached Base64 text
// back into bytes; text that is not Base64 gives an empty array.
package cn.com.chinatelecom.account.api.a;

import android.util.Base64;

public class c_2 {
    public static byte[] a(String text) {
        if (text == null) return new byte[0];
        try {
            return Base64.decode(text, Base64.NO_WRAP);
        } catch (IllegalArgumentException e) {
            return new byte[0];
        }
    }
}
