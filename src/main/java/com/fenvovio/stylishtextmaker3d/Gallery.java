/*
 * Shows the images in the "Stylish_Name_Maker" folder of external storage as a grid. A tap opens
 * SliderActivity at that grid position. A long press starts selection mode, which shows a
 * select-all checkbox in place of the title and lets the popup menu share or delete the chosen
 * files. isLongClick marks selection mode: back leaves it instead of closing the screen, and
 * onResume skips reloading while it lasts so the selection survives. Each reload builds a new
 * ImageGridAdapter from a fresh directory listing, which also drops any selection.
 */
package com.fenvovio.stylishtextmaker3d;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.AppCompatCheckBox;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.Toast;

import jalrifen.AdWrapper;
import jalrifen.ImageGridAdapter;

import java.io.File;
import java.util.ArrayList;

public class Gallery extends AppCompatActivity implements AdapterView.OnItemLongClickListener, AdapterView.OnItemClickListener, View.OnClickListener, PopupMenu.OnMenuItemClickListener {
    GridView gridView;
    ImageGridAdapter adapter;
    /**
     * True while selection mode is on. onItemLongClick sets it, and back or a finished delete
     * clears it.
     */
    boolean isLongClick = false;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.gallery_layout);
        gridView = findViewById(R.id.image_gallery_grid_view);
        // File.listFiles returns null when the folder is missing or unreadable, and that value is
        // passed to the adapter as it is.
        File file = new File(Environment.getExternalStorageDirectory() + File.separator + "Stylish_Name_Maker");
        File[] list = file.listFiles();
        adapter = new ImageGridAdapter(this, list);
        gridView.setAdapter(adapter);
        gridView.setOnItemLongClickListener(this);
        gridView.setOnItemClickListener(this);
        findViewById(R.id.bar_select_all).setOnClickListener(this);
        findViewById(R.id.menu_button).setOnClickListener(this);
        new AdWrapper((LinearLayout) findViewById(R.id.banner_layout))
                .init(this, AdWrapper.BANNER_AD, getResources().getString(R.string.banner_id), Gravity.BOTTOM)
                .loadAd();
    }

    /**
     * A new adapter rather than a refreshed one, so deleted files disappear and all selection
     * state is reset.
     */
    private void refreshAdapter() {
        File file = new File(Environment.getExternalStorageDirectory() + File.separator + "Stylish_Name_Maker");
        File[] list = file.listFiles();
        adapter = new ImageGridAdapter(this, list);
        gridView.setAdapter(adapter);
    }


    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        adapter.itemSelectionEnable(true, position);
        findViewById(R.id.bar_select_all).setVisibility(View.VISIBLE);
        findViewById(R.id.title).setVisibility(View.GONE);
        isLongClick = true;
        return true;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The grid position is passed as "position", so the slider can start at the image that was
        // tapped.
        Intent intent = new Intent(this, SliderActivity.class);
        intent.putExtra("position", position);
        startActivity(intent);
    }

    @Override
    public void onClick(final View v) {
        switch (v.getId()) {
            case R.id.bar_select_all:
                // The checkbox has already toggled when onClick runs, so its new state decides
                // between selecting and clearing every item.
                if (((AppCompatCheckBox) findViewById(R.id.bar_select_all)).isChecked()) {
                    adapter.selectAll();
                } else {
                    adapter.deSelectAll();
                }
                break;
            case R.id.menu_button:
                PopupMenu popupMenu = new PopupMenu(getApplicationContext(), v);
                popupMenu.getMenuInflater().inflate(R.menu.activity_main_drawer, popupMenu.getMenu());
                popupMenu.show();
                // The listener is attached after show, which still works because menu clicks can
                // only happen later.
                popupMenu.setOnMenuItemClickListener(this);

                break;
        }
    }

    @Override
    public void onBackPressed() {
        // In selection mode, back restores the title bar, clears the checkbox and reloads the
        // grid, and the screen stays open.
        if (isLongClick) {
            isLongClick = false;
            ((AppCompatCheckBox) findViewById(R.id.bar_select_all)).setChecked(false);
            findViewById(R.id.bar_select_all).setVisibility(View.GONE);
            findViewById(R.id.title).setVisibility(View.VISIBLE);
            refreshAdapter();
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onResume() {
        // While selecting, the grid is not rebuilt, so returning from the share chooser keeps the
        // chosen items. Otherwise the folder is listed again to pick up images saved since the
        // last visit.
        if (isLongClick) {
            super.onResume();
            return;
        }
        File file = new File(Environment.getExternalStorageDirectory() + File.separator + "Stylish_Name_Maker");
        File[] list = file.listFiles();
        adapter = new ImageGridAdapter(this, list);
        gridView.setAdapter(adapter);
        super.onResume();

    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        // The selection is read once before the switch, and it is final so the delete dialog's
        // listener can use it after this method returns.
        final ArrayList<Uri> selectedFiles = adapter.getSelectedItems();
        switch (item.getItemId()) {
            case R.id.bar_delete:
                // Returns true once the confirmation dialog is shown, and false with a hint when
                // nothing is selected. The deletion itself only happens on "Yes".
                if (selectedFiles.size() > 0) {
                    AlertDialog.Builder dialog = new AlertDialog.Builder(this);
                    dialog.setTitle("Delete Select Files ?");
                    dialog.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Each URI is mapped to a file path. The grid is rebuilt afterwards to
                            // show what remains, out of selection mode.
                            boolean deleted = true;
                            for (int i = 0; i < selectedFiles.size(); i++) {
                                if (!new File(selectedFiles.get(i).getPath()).delete())
                                    deleted = false;
                            }
                            isLongClick = false;
                            ((AppCompatCheckBox) findViewById(R.id.bar_select_all)).setChecked(false);
                            findViewById(R.id.bar_select_all).setVisibility(View.GONE);
                            findViewById(R.id.title).setVisibility(View.VISIBLE);
                            refreshAdapter();
                            dialog.cancel();
                            Toast.makeText(getApplicationContext(), deleted ? "Files Deleted" : "Some Files Not Deleted", Toast.LENGTH_LONG).show();
                        }
                    });
                    dialog.setNegativeButton("No", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.cancel();
                        }
                    });
                    dialog.show();
                } else {
                    Toast.makeText(getApplicationContext(), "Select To Delete", Toast.LENGTH_LONG).show();

                    return false;
                }
                return true;
            case R.id.bar_share:
                if (selectedFiles.size() > 0) {
                    // All selected URIs are sent in one ACTION_SEND_MULTIPLE intent under
                    // EXTRA_STREAM. The chooser lets the user pick the target app each time.
                    Intent intent = new Intent(Intent.ACTION_SEND_MULTIPLE);
                    intent.setType("image/*");
                    intent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, selectedFiles);
                    startActivity(Intent.createChooser(intent, "Where Would you like to share?"));
                    return true;
                }
                Toast.makeText(getApplicationContext(), "Select To Share", Toast.LENGTH_LONG).show();

                return false;
        }
        // Menu items other than delete and share are reported as not handled.
        return false;
    }
}
