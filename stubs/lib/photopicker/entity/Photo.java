// Stand-in for photopicker (photopicker.entity), not served by any registry: one picked image, by file path.
package photopicker.entity;

import java.io.Serializable;

public class Photo implements Serializable {
    private final String path;

    public Photo(String path) {
        this.path = path;
    }

    public String getPath() {
        return path;
    }
}
