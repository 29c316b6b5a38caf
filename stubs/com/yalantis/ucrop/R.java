// Stand-in for the uCrop library's resource class (com.yalantis.ucrop.R): its ids are the app's merged resource ids.
package com.yalantis.ucrop;

public final class R {
    public static final class id {
        public static int line = com.melvania.velrerex.R.id.line;
        public static int parent = com.melvania.velrerex.R.id.parent;
        public static int tv = com.melvania.velrerex.R.id.tv;
    }
}
