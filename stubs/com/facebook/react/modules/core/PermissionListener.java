// Stand-in for the React Native host (com.facebook.react): receives the outcome of a permission request; true when done listening.
package com.facebook.react.modules.core;

public interface PermissionListener {
    boolean onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults);
}
