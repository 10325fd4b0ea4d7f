/*
 * Walks the view tree once to gather the images, then waits until each gathered image has a
 * drawable. It walks again to print the texts and image states, and finally draws the decor view
 * into an ARGB bitmap saved as PNG. The first walk's text output is thrown away; only its image
 * list is used.
 */
package com.elrodex.pralgomathic.youtubelivenow;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * The app's start (no test: `mvn test` leaves it out). Launches the launcher's activity under
 * Robolectric against the stub playlist host, waits for the load and the thumbnails, prints what
 * the screen shows and saves it as target/main-screen.png. The screen is a tablet's
 * (robolectric.properties), wide enough for a whole row.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    @Test
    public void start() throws Exception {
        Activity activity = AppRun.launch().get();
        View screen = activity.findViewById(android.R.id.content);
        List<ImageView> images = new ArrayList<>();
        collect(screen, images, new StringBuilder());
        // The list is filled before waiting, so an image added later is not awaited. With no
        // images, allMatch is true at once.
        AppRun.idleUntil(() -> images.stream().allMatch(image -> image.getDrawable() != null));

        StringBuilder shown = new StringBuilder();
        collect(screen, new ArrayList<>(), shown);
        System.out.println("== " + activity.getClass().getSimpleName() + " shows:\n" + shown);

        View window = activity.getWindow().getDecorView();
        // Sized from the laid-out decor view; a zero width or height makes createBitmap throw.
        Bitmap bitmap = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
        window.draw(new Canvas(bitmap));
        // A relative path, resolved against the working directory, whose target folder must
        // already exist.
        try (FileOutputStream out = new FileOutputStream("target/main-screen.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("== saved target/main-screen.png");
    }

    /** Lists the visible texts and images under a view, in drawing order. */
    private static void collect(View view, List<ImageView> images, StringBuilder shown) {
        // Invisible or gone views are skipped together with their whole subtrees.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // An empty TextView matches no branch and is skipped, and an ImageView with NO_ID is
        // neither printed nor awaited.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            shown.append("  ").append(((TextView) view).getText()).append('\n');
        } else if (view instanceof ImageView && view.getId() != View.NO_ID) {
            images.add((ImageView) view);
            shown.append("  [").append(((ImageView) view).getDrawable() == null ? "no image" : "thumbnail").append("]\n");
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), images, shown);
            }
        }
    }
}
