package com.ralvadex.dm.lib.start;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;

import standin.backend.StandInServer;

/**
 * The program's start in its host, Robolectric: the backend stand-in on the port the app's
 * server URL names, then the manifest's launcher activity with the real App. Prints the screen
 * that shows and its visible texts, and saves a screenshot to target/start.png.
 * The README's start command will run it (not part of the test suite); it waits until App builds.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp") // a phone of today's common size, not Robolectric's small default
public class StartApp {

    @Test
    public void start() throws Exception {
        StandInServer server = new StandInServer(8480, Paths.get("stubs/server/example-data.json")).start();
        try {
            Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                    .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
            Activity top = Robolectric.buildActivity(Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup().get();
            // Android would start what the shown activity asks for; here each started intent is built in turn.
            for (int round = 0; round < 10; round++) {
                for (int i = 0; i < 30; i++) {
                    ShadowLooper.idleMainLooper();
                    Thread.sleep(100);
                }
                Intent next = Shadows.shadowOf(top).getNextStartedActivity();
                if (next == null || next.getComponent() == null) {
                    break;
                }
                top = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
            }
            View root = top.getWindow().getDecorView();
            System.out.println("Screen: " + top.getClass().getName() + fragments(top));
            List<String> texts = new ArrayList<>();
            collectTexts(root, texts);
            for (String t : texts) {
                System.out.println("  " + t);
            }
            Bitmap bitmap = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1), Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bitmap));
            File out = new File("target/start.png");
            try (FileOutputStream stream = new FileOutputStream(out)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
            }
            System.out.println("Screenshot: " + out.getAbsolutePath());
        } finally {
            server.stop();
        }
    }

    private static String fragments(Activity activity) {
        if (!(activity instanceof FragmentActivity)) {
            return "";
        }
        StringBuilder names = new StringBuilder();
        for (Fragment f : ((FragmentActivity) activity).getSupportFragmentManager().getFragments()) {
            if (f.isVisible()) {
                names.append(names.length() == 0 ? " / " : ", ").append(f.getClass().getSimpleName());
            }
        }
        return names.toString();
    }

    private static void collectTexts(View view, List<String> texts) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collectTexts(group.getChildAt(i), texts);
            }
        }
    }
}
