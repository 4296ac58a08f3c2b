/*
 * Covers saving the canvas as a PNG in Stylish_Name_Maker under external storage, using native
 * graphics so saved pixels can be read back. setUp runs AsyncTask work inline, grants write
 * permission and builds the drawing activity, so a save finishes inside the click that starts it.
 * The whole-canvas path checks image size, pixel content, the toast and the media-scan broadcast.
 * The crop path checks the tmp.png hand-off to a crop app and the saving of the bitmap that app
 * returns.
 */
package com.fenvovio.stylishtextmaker3d;

import android.Manifest;
import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.support.v4.content.FileProvider;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileInputStream;
import java.util.List;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SaveTest {
    private final File folder = new File(Environment.getExternalStorageDirectory(), "Stylish_Name_Maker");
    private DrawActivity activity;

    @Before
    public void setUp() {
        // Runnable::run executes each task on the calling thread, so the file exists by the time
        // click returns.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        activity = Robolectric.buildActivity(DrawActivity.class).setup().get();
    }

    /**
     * Clicks the ids in order and drains the looper between them, so a button revealed by one
     * click (saveWhole after save) can be clicked next.
     */
    private void click(int... ids) {
        for (int id : ids) {
            activity.findViewById(id).performClick();
            shadowOf(getMainLooper()).idle();
        }
    }

    private Bitmap decode(File file) throws Exception {
        try (FileInputStream in = new FileInputStream(file)) {
            return BitmapFactory.decodeStream(in);
        }
    }

    /**
     * Requires exactly one file in the folder, so each test may read back only one save this way.
     */
    private Bitmap savedPng() throws Exception {
        File[] files = folder.listFiles();
        assertEquals(1, files.length);
        assertTrue(files[0].getName().endsWith(".png"));
        return decode(files[0]);
    }

    @Test
    public void saveWholeWritesCanvasPngToastAndScan() throws Exception {
        View canvas = activity.findViewById(R.id.drawing_space);
        click(R.id.addSticker);
        ((GridView) ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(android.R.id.content)).getChildAt(0)).performItemClick(null, 0, 0);
        shadowOf(getMainLooper()).idle();
        View sticker = ((ViewGroup) canvas).getChildAt(0);
        // Maps the sticker's centre from canvas pixels to the 1024-square output. Example: a 480
        // px canvas with the centre at 120 gives 120*1024/480 = 256; multiplying first keeps
        // integer truncation to one step.
        int x = (sticker.getLeft() + sticker.getWidth() / 2) * 1024 / canvas.getWidth();
        int y = (sticker.getTop() + sticker.getHeight() / 2) * 1024 / canvas.getHeight();

        click(R.id.save, R.id.saveWhole);
        Bitmap png = savedPng();
        assertEquals(1024, png.getWidth());
        assertEquals(1024, png.getHeight());
        // The bottom-right corner must be white, so uncovered canvas is written white. The
        // sticker's centre pixel is compared with pixel (32, 32) of sticker_1.
        assertEquals(Color.WHITE, png.getPixel(1023, 1023));
        assertEquals(BitmapFactory.decodeResource(activity.getResources(), R.drawable.sticker_1).getPixel(32, 32), png.getPixel(x, y));
        assertEquals("Image Saved Successfully", ShadowToast.getTextOfLatestToast());
        List<Intent> broadcasts = shadowOf(activity.getApplication()).getBroadcastIntents();
        // The last broadcast must be a media scan of the single saved file.
        Intent scan = broadcasts.get(broadcasts.size() - 1);
        assertEquals(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, scan.getAction());
        assertEquals(Uri.fromFile(folder.listFiles()[0]), scan.getData());
    }

    @Test
    public void saveCropWithoutCropAppToastsElseSavesCroppedBitmap() throws Exception {
        // With checkActivities on, starting an activity that nothing resolves throws. The crop
        // path must therefore detect the missing handler, show a toast and launch nothing.
        shadowOf(activity.getApplication()).checkActivities(true);
        click(R.id.save, R.id.saveCrop);
        assertEquals("Your device does not support crop", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivityForResult());

        // Registers a crop handler whose filter has the default category and the content scheme,
        // which matches an intent carrying a FileProvider Uri.
        ComponentName cropApp = new ComponentName("com.example.crop", "com.example.crop.Crop");
        IntentFilter filter = new IntentFilter("com.android.camera.action.CROP");
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataScheme("content");
        shadowOf(activity.getPackageManager()).addActivityIfNotPresent(cropApp);
        shadowOf(activity.getPackageManager()).addIntentFilterForActivity(cropApp, filter);
        click(R.id.saveCrop);
        ShadowActivity.IntentForResult crop = shadowOf(activity).getNextStartedActivityForResult();
        // The request uses SAVE_CROP and grants read access. Its data is the provider Uri of
        // tmp.png at the storage root, already written at 1024 px wide.
        assertEquals(ActivityConstants.SAVE_CROP, crop.requestCode);
        assertTrue((crop.intent.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        File tmp = new File(Environment.getExternalStorageDirectory(), "tmp.png");
        assertEquals(FileProvider.getUriForFile(activity, "com.fenvovio.stylishtextmaker3d.provider", tmp), crop.intent.getData());
        assertEquals(1024, decode(tmp).getWidth());

        Bitmap cropped = Bitmap.createBitmap(30, 20, Bitmap.Config.ARGB_8888);
        cropped.eraseColor(Color.GREEN);
        // The crop app's answer is a bitmap in the "data" extra, and the saved PNG must match it
        // pixel for pixel.
        shadowOf(activity).receiveResult(crop.intent, Activity.RESULT_OK, new Intent().putExtra("data", cropped));
        shadowOf(getMainLooper()).idle();
        assertTrue(cropped.sameAs(savedPng()));
        assertEquals("Image Saved Successfully", ShadowToast.getTextOfLatestToast());

        // With storage pointed at a missing folder, writing tmp.png fails, and the toast must name
        // that file.
        ShadowEnvironment.setExternalStorageDirectory(new File(folder, "missing").toPath());
        click(R.id.save, R.id.saveCrop);
        assertTrue(ShadowToast.getTextOfLatestToast().contains("tmp.png"));
    }
}
