/*
 * Holds only the admins list as Gson sets it; it stays null when the data object has no "admins"
 * key.
 */
package com.melvania.velrerex.bean;

import java.util.List;

/**
 * The "data" of a live room's type 15 message, parsed with Gson: the lines of the day's girl-god
 * notice, under "admins".
 */
public class RoomAdmins {
    private List<String> admins;

    public List<String> getAdmins() {
        return admins;
    }
}
