/*
 * Serializable media item record; ChatHelper carries lists of these in Intent extras.
 */
package app.chat.model;

import java.io.Serializable;

public class Photo implements Serializable {
    public String path;
    public int mediaType;
    public long dateAdded;
    public boolean selected = false;
    public String displayName;
}
