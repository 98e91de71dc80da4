// Stand-in for support-v13 ActivityCompat (not served by any registry): the v4 class under the v13 name.
package android.support.v13.app;

public class ActivityCompat extends android.support.v4.app.ActivityCompat {
    protected ActivityCompat() {
    }
}
