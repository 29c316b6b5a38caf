// Stand-in for AndPermission's resource class (com.yanzhenjie.permission.R): its string ids are the app's
// merged resource ids of the same names, looked up by name (0 while the app's resources lack them).
package com.yanzhenjie.permission;

public final class R {
    public static final class string {
        public static int permission_name_activity_recognition = id("permission_name_activity_recognition");
        public static int permission_name_calendar = id("permission_name_calendar");
        public static int permission_name_call_log = id("permission_name_call_log");
        public static int permission_name_camera = id("permission_name_camera");
        public static int permission_name_contacts = id("permission_name_contacts");
        public static int permission_name_location = id("permission_name_location");
        public static int permission_name_microphone = id("permission_name_microphone");
        public static int permission_name_phone = id("permission_name_phone");
        public static int permission_name_sensors = id("permission_name_sensors");
        public static int permission_name_sms = id("permission_name_sms");
        public static int permission_name_storage = id("permission_name_storage");

        private static int id(String name) {
            try {
                return com.melvania.velrerex.R.string.class.getField(name).getInt(null);
            } catch (ReflectiveOperationException e) {
                return 0;
            }
        }
    }
}
