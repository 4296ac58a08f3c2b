/*
 * Drives the drawing screen through Robolectric and checks what each toolbar action leaves on the
 * drawing_space canvas view. Added text and grid-picked stickers become child views of the canvas,
 * and picked backgrounds become its background drawable. Photos arrive through an ACTION_PICK
 * result. Every test builds a fresh activity with start(), and click() drains the main looper so a
 * dialog opened by a click is showing before the test reads it. Dialog contents are found by child
 * index under android.R.id.content, so the tests depend on the order in which those dialogs lay
 * out their views.
 */
package com.fenvovio.stylishtextmaker3d;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.support.v7.app.AlertDialog;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.syrifen.stickerview.StickerImageView;
import com.syrifen.stickerview.StickerTextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class EditorTest {

    /**
     * setup() runs create, start and resume, so the layout is attached before any view lookup.
     */
    private DrawActivity start() {
        return Robolectric.buildActivity(DrawActivity.class).setup().get();
    }

    /**
     * Returns the most recent dialog Robolectric recorded. If this click opens none, that can be a
     * dialog from an earlier click, so callers that only need the click and the drained looper
     * ignore the result.
     */
    private Dialog click(DrawActivity activity, int id) {
        activity.findViewById(id).performClick();
        shadowOf(getMainLooper()).idle();
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void addTextPutsBlackTextStickerAndIgnoresBlankText() {
        DrawActivity activity = start();
        Dialog dialog = click(activity, R.id.addText);
        // The dialog's own layout is the first child of the content frame. Child 0 is used as the
        // text field and child 1 as the confirm button.
        ViewGroup layout = (ViewGroup) ((ViewGroup) dialog.findViewById(android.R.id.content)).getChildAt(0);
        EditText editText = (EditText) layout.getChildAt(0);
        ViewGroup canvas = activity.findViewById(R.id.drawing_space);

        // Two spaces count as blank: the canvas stays empty and the dialog stays open.
        editText.setText("  ");
        layout.getChildAt(1).performClick();
        assertEquals(0, canvas.getChildCount());
        assertTrue(dialog.isShowing());

        // The same dialog accepts a second try. With real text it closes, and canvas child 0 is a
        // black text sticker.
        editText.setText("Hello");
        layout.getChildAt(1).performClick();
        assertFalse(dialog.isShowing());
        StickerTextView sticker = (StickerTextView) canvas.getChildAt(0);
        assertEquals("Hello", sticker.getText());
        assertEquals(Color.BLACK, sticker.getView().getCurrentTextColor());
    }

    @Test
    public void backgroundGridSetsTappedImageAsBackground() {
        DrawActivity activity = start();
        Dialog dialog = click(activity, R.id.addBackground);
        ((GridView) ((ViewGroup) dialog.findViewById(android.R.id.content)).getChildAt(0)).performItemClick(null, 1, 0);
        BitmapDrawable background = (BitmapDrawable) activity.findViewById(R.id.drawing_space).getBackground();
        assertEquals(R.drawable.bg_2, shadowOf(background.getBitmap()).getCreatedFromResId());
        assertFalse(dialog.isShowing());
    }

    @Test
    public void stickerGridAddsTappedImageSticker() {
        DrawActivity activity = start();
        Dialog dialog = click(activity, R.id.addSticker);
        ((GridView) ((ViewGroup) dialog.findViewById(android.R.id.content)).getChildAt(0)).performItemClick(null, 2, 0);
        StickerImageView sticker = (StickerImageView) ((ViewGroup) activity.findViewById(R.id.drawing_space)).getChildAt(0);
        ImageView image = (ImageView) ((ViewGroup) sticker.getChildAt(0)).getChildAt(0);
        assertEquals(R.drawable.sticker_3, shadowOf(((BitmapDrawable) image.getDrawable()).getBitmap()).getCreatedFromResId());
        assertFalse(dialog.isShowing());
    }

    /**
     * Clicks a source button and answers the resulting ACTION_PICK request by writing a PNG of the
     * given width and 20 px high. It then returns RESULT_OK with no data intent and reads the
     * bitmap back from either the canvas background or the new sticker. Varying only the width
     * lets the caller tell which picked file arrived.
     */
    private Bitmap pickPhoto(DrawActivity activity, int button, int width) throws Exception {
        click(activity, button);
        ShadowActivity.IntentForResult pick = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        // The PNG must exist at the "output" extra's path before the result is delivered, because
        // the result carries no data intent and the picture is expected to be read from that file.
        try (FileOutputStream out = new FileOutputStream(((Uri) pick.intent.getParcelableExtra("output")).getPath())) {
            Bitmap.createBitmap(width, 20, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK, null);
        ViewGroup canvas = activity.findViewById(R.id.drawing_space);
        if (button == R.id.set_as_background)
            return ((BitmapDrawable) canvas.getBackground()).getBitmap();
        // For a sticker the image sits three levels down: canvas child 0, its first child, then
        // that child's first child.
        ImageView image = (ImageView) ((ViewGroup) ((ViewGroup) canvas.getChildAt(0)).getChildAt(0)).getChildAt(0);
        return ((BitmapDrawable) image.getDrawable()).getBitmap();
    }

    @Test
    public void pickedPhotoBecomesBackgroundOrSticker() throws Exception {
        DrawActivity activity = start();
        // addImage is clicked before the two source buttons. The returned widths of 30 and 40 px
        // show that each pick reached the requested target.
        click(activity, R.id.addImage);
        assertEquals(30, pickPhoto(activity, R.id.set_as_background, 30).getWidth());
        assertEquals(40, pickPhoto(activity, R.id.set_as_sticker, 40).getWidth());

        // Pointing external storage at a folder that does not exist makes the next sticker pick
        // fail, and the activity must report this with the permission toast.
        ShadowEnvironment.setExternalStorageDirectory(new File(Environment.getExternalStorageDirectory(), "missing").toPath());
        click(activity, R.id.set_as_sticker);
        assertEquals("Unable To fetch file make sure read and write permissions are given", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void backAsksExitNoStaysYesLeaves() {
        DrawActivity activity = start();
        // The first back press only shows the confirmation. No dismisses it and leaves the
        // activity running.
        activity.onBackPressed();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Unsaved Work Will  Lost", ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(getMainLooper()).idle();
        assertFalse(dialog.isShowing());
        assertFalse(activity.isFinishing());

        // A second back press answered with Yes finishes the activity.
        activity.onBackPressed();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(getMainLooper()).idle();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void storagePermissionAskedOnlyWhenNeitherGranted() {
        // With no storage permission granted, startup requests read and write together, in that
        // order.
        String[] asked = shadowOf(start()).getLastRequestedPermission().requestedPermissions;
        assertArrayEquals(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, asked);

        // Granting read alone is enough to stop the request on the next launch, which is what
        // "neither granted" in the test name means.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        assertNull(shadowOf(start()).getLastRequestedPermission());
    }
}
