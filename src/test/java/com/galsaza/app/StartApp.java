package com.galsaza.app;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.startup.InitializationProvider;
import androidx.test.core.app.ApplicationProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * The app's start, with Robolectric as its host (README: {@code mvn test -Dtest=StartApp}): creates the Application
 * of the manifest, launches its launcher activity, follows each activity the app starts on its own, writes a PNG of
 * each screen to target/screens/ and prints each screen's class and visible texts.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        for (Activity screen : walk(8)) {
            System.out.println("[screen] " + screen.getClass().getName() + " " + texts(screen.getWindow().getDecorView()));
        }
    }

    /** Launches the launcher activity and follows the activities the app starts on its own, at most {@code max}. */
    static List<Activity> walk(int max) throws Exception {
        Application app = ApplicationProvider.getApplicationContext();
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // as the host does before the first activity: the manifest's androidx.startup provider (ProcessLifecycleOwner)
        Robolectric.setupContentProvider(InitializationProvider.class);
        List<Activity> screens = new ArrayList<>();
        while (intent != null && screens.size() < max) {
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            Activity activity = Robolectric.buildActivity(type, intent).setup().get();
            Intent next = null;
            for (int i = 0; i < 40 && next == null; i++) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250));
                next = shadowOf(app).getNextStartedActivity();
            }
            screens.add(activity);
            screenshot(activity, screens.size());
            intent = next != null && next.getComponent() != null ? next : null;
        }
        return screens;
    }

    /** The texts of the shown TextViews (and Buttons) under {@code view}. */
    public static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        if (view instanceof TextView && view.isShown() && ((TextView) view).getText().length() > 0) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                out.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return out;
    }

    static void screenshot(Activity activity, int index) throws Exception {
        View root = activity.getWindow().getDecorView().getRootView();
        if (root.getWidth() == 0 || root.getHeight() == 0) return;
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, png);
        File dir = new File("target/screens");
        dir.mkdirs();
        Files.write(new File(dir, String.format("%02d-%s.png", index, activity.getClass().getSimpleName())).toPath(),
                png.toByteArray());
    }
}
