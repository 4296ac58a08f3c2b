/*
 * Checks the start screen. It runs fullscreen with an AdView as the third child of main_layout,
 * and a splash step first reveals the gallery button and then the start button. Captured AsyncTask
 * work lets a test choose when the splash advances. The two buttons open the editor and the
 * gallery.
 */
package com.fenvovio.stylishtextmaker3d;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.google.android.gms.ads.AdView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.util.ArrayList;
import java.util.List;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * Receives the Runnables handed to the AsyncTask executor during launch, in queue order.
     */
    private final List<Runnable> splash = new ArrayList<>();
    private Activity activity;

    @Before
    public void launch() {
        // The executor must be swapped before the activity is built, because the splash work is
        // queued during setup() and would otherwise run on its own.
        ShadowPausedAsyncTask.overrideExecutor(splash::add);
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    @Test
    public void splashRevealsGalleryThenStartUnderABanner() {
        View gallery = activity.findViewById(R.id.gallery);
        View start = activity.findViewById(R.id.start);
        ViewGroup main = activity.findViewById(R.id.main_layout);
        assertTrue(main.getChildAt(2) instanceof AdView);
        assertTrue((activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);
        assertEquals(View.INVISIBLE, gallery.getVisibility());
        assertEquals(View.INVISIBLE, start.getVisibility());
        // Running the captured work and then one main-looper task makes the gallery button visible
        // and animated while the start button is still hidden. Draining the rest of the looper
        // reveals the start button.
        splash.get(0).run();
        shadowOf(getMainLooper()).runOneTask();
        assertEquals(View.VISIBLE, gallery.getVisibility());
        assertEquals(View.INVISIBLE, start.getVisibility());
        assertNotNull(gallery.getAnimation());
        shadowOf(getMainLooper()).idle();
        assertEquals(View.VISIBLE, start.getVisibility());
    }

    @Test
    public void startOpensEditorAndGalleryOpensGallery() {
        activity.findViewById(R.id.start).performClick();
        assertEquals(DrawActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        activity.findViewById(R.id.gallery).performClick();
        assertEquals(Gallery.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
