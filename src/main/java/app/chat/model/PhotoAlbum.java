/*
 * Serializable album record grouping Photo items with an id, name, cover path and count.
 */
package app.chat.model;

import java.io.Serializable;
import java.util.List;

public class PhotoAlbum implements Serializable {
    public String albumId;
    public String name;
    public String coverPath;
    public int count;
    public List<Photo> photos;
}
