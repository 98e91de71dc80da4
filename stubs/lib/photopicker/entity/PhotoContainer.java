// Stand-in for photopicker (photopicker.entity), not served by any registry: the picked photos, in picking order, as
// passed to and returned by the picker and the pager under "SELECTED_PHOTOS_2".
package photopicker.entity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class PhotoContainer implements Serializable {
    private final ArrayList<Photo> photos = new ArrayList<>();

    public List<Photo> getPhotos() {
        return photos;
    }
}
