/*
 * Writes a bitmap as a PNG on a background thread and shows a progress dialog while it runs.
 * setCrop, called before execute, picks the mode: a normal save writes a timestamped file under
 * Stylish_Name_Maker, shows the result in a toast, asks the media scanner to index the file and
 * calls onSaveComplete; crop mode writes tmp.png at the storage root and passes that file to
 * onImageCropRequested. The bitmap comes either from a view's drawing cache scaled to a given size
 * or is supplied directly. The listener from setSaveCallBack is called in both modes, and the
 * returned string tells onPostExecute which mode ran.
 */
package com.fenvovio.stylishtextmaker3d;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Environment;
import android.view.View;
import android.view.Window;
import android.widget.Toast;

import jalrifen.EditorItemListener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class Save extends AsyncTask<Void, Void, String> {

    private Bitmap bitmapToSave;
    private Context mContext;
    private ProgressDialog progressDialog;
    /**
     * It starts as false, and onPreExecute and doInBackground read it, so setCrop has to be called
     * before execute.
     */
    private boolean isCrop;
    private EditorItemListener editorItemListener;
    private View imageView;
    private File fileToSave;

    public Save(View imageView, int realPictureWidth, int realPictureHeight) {

        this.imageView = imageView;
        this.mContext = imageView.getContext();

        // With the cache enabled, getDrawingCache returns a rendering of the view; the crop branch
        // of onPostExecute turns it off again.
        imageView.setDrawingCacheEnabled(true);
        // With filtering off, scaling is nearest-neighbour: a 540x540 view saved at 1080x1080
        // turns each source pixel into a 2x2 block.
        bitmapToSave = Bitmap.createScaledBitmap(imageView.getDrawingCache(), realPictureWidth,
                realPictureHeight, false);
    }

    public Save(Bitmap bitmapToSave, Context context) {
        this.isCrop = false;
        this.mContext = context;
        this.bitmapToSave = bitmapToSave;
    }

    public void setSaveCallBack(EditorItemListener editorItemListener) {
        this.editorItemListener = editorItemListener;
    }

    @Override
    protected void onPreExecute() {


        progressDialog = new ProgressDialog(mContext);
        progressDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        if (isCrop){
            progressDialog.setMessage("Wait......");
        }else {
            progressDialog.setMessage("Saving......");
        }

        progressDialog.show();
    }

    @Override
    protected String doInBackground(Void... params) {


        if (!isCrop){

            // mkdir creates only the last folder and its result isn't checked, so a failure shows
            // up as the IOException from FileOutputStream below.
            File directory = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "Stylish_Name_Maker");
            if (!directory.exists())
                directory.mkdir();

            // Names come from currentTimeMillis, so saves made in different milliseconds get
            // different files.
            fileToSave = new File(directory, System.currentTimeMillis() + ".png");
            try {
                FileOutputStream fileOutputStream = new FileOutputStream(fileToSave);
                // PNG is lossless, so the quality value of 100 has no effect.
                bitmapToSave.compress(Bitmap.CompressFormat.PNG, 100, fileOutputStream);

                fileOutputStream.flush();
                fileOutputStream.close();

                return "Image Saved Successfully";
            } catch (IOException e) {
                // The exception message becomes the result, which onPostExecute shows in a toast.
                return e.getMessage();
            }
        }else {
            // The path is fixed, so each crop save replaces the last tmp.png, and onPostExecute
            // rebuilds the same path.
            File tmpFile = new File(Environment.getExternalStorageDirectory() + File.separator+"tmp.png");
            if (tmpFile.exists())
                tmpFile.delete();

            try {
                FileOutputStream fileOutputStream = new FileOutputStream(tmpFile);
                bitmapToSave.compress(Bitmap.CompressFormat.PNG, 100, fileOutputStream);

                fileOutputStream.flush();
                fileOutputStream.close();
                // onPostExecute compares against this marker; any other result, including an error
                // message, takes the normal-save branch.
                return "IMAGE_CROP";

            } catch (IOException e) {
                return e.getMessage();
            }

        }
    }

    @Override
    protected void onPostExecute(String result) {
        if (result.equals("IMAGE_CROP")){
            File tmpImageFile =   new File(Environment.getExternalStorageDirectory() + File.separator+"tmp.png");
            editorItemListener.onImageCropRequested(tmpImageFile);
            progressDialog.dismiss();
            imageView.setDrawingCacheEnabled(false);
        }else {
            progressDialog.dismiss();
            Toast.makeText(mContext, result, Toast.LENGTH_LONG).show();
            // The scan broadcast adds the new file to the media store so galleries can list it. A
            // failed crop-mode save has no gallery file to scan.
            if (fileToSave != null)
                mContext.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(fileToSave)));
            // This is called after the toast whether the write succeeded or failed.
            editorItemListener.onSaveComplete();
        }
    }

    /**
     * It only has an effect if called before execute.
     */
    public void setCrop(boolean isCrop) {
        this.isCrop = isCrop;
    }
}
