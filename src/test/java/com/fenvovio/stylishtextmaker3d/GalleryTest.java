/*
 * Exercises the saved-image gallery. Tests write PNGs into Stylish_Name_Maker under external
 * storage, launch the Gallery activity and inspect its grid through ImageGridAdapter. They cover
 * item count and layout, multi-selection entered by long press and left by back, cell recycling
 * with background image loads, the popup menu's share and delete actions, and opening
 * SliderActivity at a tapped position. The gallery and grid fields are set by launch and read by
 * the tap, menu and adapter helpers, so launch must run first in each test.
 */
package com.fenvovio.stylishtextmaker3d;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupMenu;

import jalrifen.ImageGridAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Collections;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class GalleryTest {
    private Gallery gallery;
    private GridView grid;

    /** Writes image i, (4 + i) px wide, into the gallery folder. */
    private File image(int i) throws Exception {
        // Image 0 is 4 px wide and image 1 is 5 px, so decoded widths tell images apart. mkdirs
        // creates the folder on first use.
        File file = new File(Environment.getExternalStorageDirectory(), "Stylish_Name_Maker/" + i + ".png");
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(4 + i, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    /**
     * Files 0 to files-1 are written before the activity starts, so they are present when it is
     * created. launch(0) writes nothing and leaves the folder absent.
     */
    private void launch(int files) throws Exception {
        for (int i = 0; i < files; i++)
            image(i);
        gallery = Robolectric.buildActivity(Gallery.class).setup().get();
        grid = gallery.findViewById(R.id.image_gallery_grid_view);
    }

    private ImageGridAdapter adapter() {
        // Draining the looper first lets the grid bind its cells and apply pending data changes
        // before counts or selections are read.
        shadowOf(getMainLooper()).idle();
        return (ImageGridAdapter) grid.getAdapter();
    }

    private void tap(int position) {
        // Clicks the grid_item view inside the cell rather than going through the grid's item
        // click, so it reaches whatever listener the adapter put on that view.
        grid.getChildAt(position).findViewById(R.id.grid_item).performClick();
    }

    private void menu(int item) {
        // Opens the popup from menu_button and calls its item listener directly with the chosen
        // item, as a user's pick would.
        gallery.findViewById(R.id.menu_button).performClick();
        PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
        shadowOf(popup).getOnMenuItemClickListener().onMenuItemClick(popup.getMenu().findItem(item));
    }

    @Test
    public void gridListsSavedImagesWithBanner() throws Exception {
        launch(3);
        assertEquals(3, adapter().getCount());
        assertEquals(4, grid.getNumColumns());
        assertEquals(1, ((LinearLayout) gallery.findViewById(R.id.banner_layout)).getChildCount());
    }

    @Test
    public void missingFolderGivesEmptyGridAndPager() throws Exception {
        launch(0);
        assertEquals(0, adapter().getCount());
        assertEquals(0, ((ViewPager) Robolectric.buildActivity(SliderActivity.class).setup().get()
                .findViewById(R.id.view_pager)).getAdapter().getCount());
    }

    @Test
    public void longPressStartsSelectionAndBackLeavesIt() throws Exception {
        launch(3);
        CheckBox all = gallery.findViewById(R.id.bar_select_all);
        // A long press on position 1 enters selection mode: the select-all box appears, the title
        // hides and the pressed item is selected.
        grid.getOnItemLongClickListener().onItemLongClick(grid, grid.getChildAt(1), 1, 1);
        assertEquals(View.VISIBLE, all.getVisibility());
        assertEquals(View.GONE, gallery.findViewById(R.id.title).getVisibility());
        assertEquals(1, adapter().getSelectedItems().size());
        // Trace: {1}, tap 2 gives {1,2}, tap 1 gives {2} (size 1), tap 2 gives {} (size 0).
        // Select-all then picks all three, and a second click clears them.
        tap(2);
        tap(1);
        assertEquals(1, adapter().getSelectedItems().size());
        tap(2);
        assertEquals(0, adapter().getSelectedItems().size());
        all.performClick();
        assertEquals(3, adapter().getSelectedItems().size());
        all.performClick();
        assertEquals(0, adapter().getSelectedItems().size());
        tap(0);
        // Back with item 0 selected leaves selection mode and clears the selection, without
        // finishing the activity.
        gallery.onBackPressed();
        assertFalse(gallery.isFinishing());
        assertEquals(View.GONE, all.getVisibility());
        assertEquals(View.VISIBLE, gallery.findViewById(R.id.title).getVisibility());
        assertEquals(0, adapter().getSelectedItems().size());
    }

    @Test
    public void leavingSelectionModeDropsSelectionAndCellListeners() throws Exception {
        launch(3);
        grid.getOnItemLongClickListener().onItemLongClick(grid, grid.getChildAt(0), 0, 0);
        // With selection turned off, a rebound cell must lose both its click listener and its
        // clickability, so it can no longer toggle selection.
        adapter().itemSelectionEnable(false);
        adapter().notifyDataSetChanged();
        View cell = adapter().getView(0, grid.getChildAt(0), grid).findViewById(R.id.grid_item);
        assertFalse(cell.hasOnClickListeners() || cell.isClickable());

        // A second long press re-enables the cells. The bare adapter() call drains the looper so
        // the cells are rebound before tapping cell 0 brings the count to 2.
        grid.getOnItemLongClickListener().onItemLongClick(grid, grid.getChildAt(1), 1, 1);
        adapter();
        tap(0);
        assertEquals(2, adapter().getSelectedItems().size());
    }

    /** Width of the bitmap the cell shows, after up to a second of background loads. */
    private int shownWidth(ImageView cell, int until) throws Exception {
        // Up to 100 rounds of 10 ms sleep, each followed by a looper drain so that decode results
        // posted to the main thread are applied. The loop exits early once the cell holds a
        // BitmapDrawable of width until; otherwise it reports whatever is shown after the last
        // round.
        for (int i = 0; i < 100 && !(cell.getDrawable() instanceof BitmapDrawable && cell.getDrawable().getIntrinsicWidth() == until); i++) {
            Thread.sleep(10);
            shadowOf(getMainLooper()).idle();
        }
        return ((BitmapDrawable) cell.getDrawable()).getBitmap().getWidth();
    }

    @Test
    public void recycledCellShowsOnlyItsNewImage() throws Exception {
        launch(0);
        // A separate adapter over images 0 and 1 (widths 4 and 5) is used, apart from the
        // gallery's own grid.
        ImageGridAdapter adapter = new ImageGridAdapter(gallery, new File[]{image(0), image(1)});
        assertEquals(5, shownWidth((ImageView) adapter.getView(1, null, grid).findViewById(R.id.grid_item), 5));
        // The cell is bound to image 0 and at once rebound to position 1. It must never show 4 px
        // during the wait, only 5, so a load for its earlier position must not land in the reused
        // cell.
        View cell = adapter.getView(0, null, grid);
        adapter.getView(1, cell, grid);
        assertEquals(5, shownWidth((ImageView) cell.findViewById(R.id.grid_item), 4));
    }

    @Test
    public void menuSharesAndDeletesSelectedFiles() throws Exception {
        launch(3);
        // With nothing selected, delete and share only show a toast.
        menu(R.id.bar_delete);
        assertEquals("Select To Delete", ShadowToast.getTextOfLatestToast());
        menu(R.id.bar_share);
        assertEquals("Select To Share", ShadowToast.getTextOfLatestToast());

        grid.getOnItemLongClickListener().onItemLongClick(grid, grid.getChildAt(1), 1, 1);
        Uri selected = adapter().getSelectedItems().get(0);
        menu(R.id.bar_share);
        // Share wraps an ACTION_SEND_MULTIPLE intent in a chooser, and its stream list holds only
        // the selected Uri.
        Intent chooser = shadowOf(gallery).getNextStartedActivity();
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND_MULTIPLE, send.getAction());
        assertEquals(Collections.singletonList(selected), send.getParcelableArrayListExtra(Intent.EXTRA_STREAM));

        // The first pass answers the delete dialog with No, so the file must survive. The second
        // pass answers Yes, which removes the file and leaves two grid items.
        for (int button : new int[]{DialogInterface.BUTTON_NEGATIVE, DialogInterface.BUTTON_POSITIVE}) {
            assertTrue(new File(selected.getPath()).exists());
            menu(R.id.bar_delete);
            ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(button).performClick();
            shadowOf(getMainLooper()).idle();
        }
        assertFalse(new File(selected.getPath()).exists());
        assertEquals(2, adapter().getCount());
    }

    @Test
    public void tapOpensSliderAtThatImage() throws Exception {
        launch(3);
        // A tap outside selection mode starts SliderActivity. Building that activity from the same
        // intent shows a pager over all three images, opened at position 2.
        grid.performItemClick(grid.getChildAt(2), 2, 2);
        Intent intent = shadowOf(gallery).getNextStartedActivity();
        assertEquals(SliderActivity.class.getName(), intent.getComponent().getClassName());
        ViewPager pager = Robolectric.buildActivity(SliderActivity.class, intent).setup().get().findViewById(R.id.view_pager);
        assertEquals(3, pager.getAdapter().getCount());
        assertEquals(2, pager.getCurrentItem());
    }
}
