/*
 * Opens the manifest's launcher activity under Robolectric against the stub server that ServerTest
 * starts, then the activity that launcher started. For each screen it prints the visible texts and
 * saves a PNG of its decor view. Only when the user and password properties are set and that
 * second screen is the login screen does it type the credentials, wait for the login screen to
 * finish, and open the main activity to visit its four tabs.
 */
package com.fennolio.huanbaowu;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

/**
 * The start (README): the replacement server, then the manifest's launcher activity under
 * Robolectric; prints what each screen shows and writes a screenshot of it to target/screenshots.
 * With -Duser and -Dpassword it logs in through the login screen and walks the four main tabs.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
public class AppStart extends ServerTest {

    @Test
    public void start() throws Exception {
        System.out.println("server: " + server.url());
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        Activity launcher = open((Class<? extends Activity>) Class.forName(launch.getComponent().getClassName()), launch);
        // The launcher must have started an activity during setup; if it started none,
        // getNextStartedActivity gives null and this line throws.
        Activity screen = open((Class<? extends Activity>) Class.forName(
                org.robolectric.Shadows.shadowOf(launcher).getNextStartedActivity().getComponent().getClassName()));
        show(screen, "1-first");
        String user = System.getProperty("user"), password = System.getProperty("password");
        // Without credentials, or when the first screen is not the login screen, the test ends
        // here and passes with one screenshot.
        if (user == null || password == null || !screen.getClass().getSimpleName().equals("UserLoginActivity")) {
            return;
        }
        type(screen, R.id.et_phone, user);
        type(screen, R.id.et_pwd, password);
        click(screen, R.id.btn_login);
        Activity login = screen;
        waitFor("login", login::isFinishing);
        Activity main = next(login, Class.forName(login.getPackageName() + ".ui.activity.MainActivity").asSubclass(Activity.class));
        String[] tabs = {"home", "service", "identity", "me"};
        for (String tab : tabs) {
            // Tab ids are looked up by name, e.g. rbtn_home; a missing id gives 0, findViewById
            // finds nothing and the click throws.
            click(main, main.getResources().getIdentifier("rbtn_" + tab, "id", main.getPackageName()));
            Thread.sleep(1500);
            // The condition is already true, so this only drains the main looper once, running
            // what the replies posted during the sleep.
            waitFor("replies", () -> true);
            show(main, "2-main-" + tab);
        }
    }

    private static void show(Activity activity, String name) throws Exception {
        View root = activity.getWindow().getDecorView();
        StringBuilder texts = new StringBuilder();
        collect(root, texts);
        System.out.println("== " + activity.getClass().getSimpleName() + " (" + name + "):" + texts);
        // The @Config qualifiers make the screen 411x891dp at 3x density, so a full-screen decor
        // view yields a 1233x2673 bitmap.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File png = new File("target/screenshots", name + ".png");
        png.getParentFile().mkdirs();
        try (OutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("   screenshot: " + png.getAbsolutePath());
    }

    private static void collect(View view, StringBuilder texts) {
        // Views that are hidden or clipped fully off screen are skipped with all their children,
        // so only what a person could see is printed.
        if (!view.isShown() || !view.getGlobalVisibleRect(new android.graphics.Rect())) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.append(" [").append(((TextView) view).getText()).append(']');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
