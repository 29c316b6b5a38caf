// Stand-in for the React Native host (com.facebook.react): an activity that asks for permissions on the host's behalf.
package com.facebook.react.modules.core;

public interface PermissionAwareActivity {
    void requestPermissions(String[] permissions, int requestCode, PermissionListener listener);
}
