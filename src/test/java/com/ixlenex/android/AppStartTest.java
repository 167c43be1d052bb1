package com.ixlenex.android;

import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.ixlenex.android.activities.login.AuthenticationActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

/**
 * Starts the app as a person would: its Application and launcher activity under Robolectric,
 * against the replacement API server. Prints what the first screen shows and saves it as
 * target/screen.png (README: "Start the app").
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStartTest {

    /** The app reads its API root when it starts: the server is up before the first app of this class. */
    @BeforeClass
    public static void startServer() {
        AppHost.server();
    }

    @Test
    public void launcherShowsTheTutorialOnAFreshInstall() throws Exception {
        AuthenticationActivity activity = AppHost.launch(AuthenticationActivity.class);
        View root = activity.getWindow().getDecorView();
        List<String> texts = AppHost.texts(root);
        System.out.println("Screen of " + activity.getClass().getSimpleName() + ": " + texts);
        saveScreenshot(root, new File("target/screen.png"));
        assertTrue(texts.toString(), texts.contains(activity.getString(R.string.get_started)));
    }

    private static void saveScreenshot(View root, File file) throws Exception {
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        Bitmap bitmap = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
