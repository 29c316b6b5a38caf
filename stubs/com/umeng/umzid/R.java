// Stand-in for the Umeng ZID library's resource class (com.umeng.umzid.R): its ids are the app's merged resource ids.
package com.umeng.umzid;

public final class R {
    public static final class string {
        public static int app_name = com.melvania.velrerex.R.string.app_name;
    }
}
