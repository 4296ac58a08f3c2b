/*
 * A full-screen start screen that shows a banner ad at the top of the main layout, reveals the
 * gallery and start buttons one after another, and opens DrawActivity or Gallery when they are
 * tapped. SplashLoader waits on a worker thread and passes each view back through publishProgress,
 * so the animation and visibility change run on the UI thread.
 */
package com.fenvovio.stylishtextmaker3d;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.RelativeLayout;

import jalrifen.AdWrapper;

public class MainActivity extends Activity implements View.OnClickListener {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // FLAG_FULLSCREEN hides the status bar for this window while the activity is shown.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_main);



        // The cast needs main_layout to be a RelativeLayout, and the ALIGN_PARENT_TOP value passed
        // to init is a RelativeLayout rule.
        AdWrapper adWrapper = new AdWrapper((RelativeLayout) findViewById(R.id.main_layout));
         adWrapper.init(this, AdWrapper.BANNER_AD,
                getResources().getString(R.string.banner_id), RelativeLayout.ALIGN_PARENT_TOP).loadAd();


        initSplash();
        initItems();
    }

    private void initItems() {
        Typeface typeface = Typeface.createFromAsset(this.getAssets(), "f2.otf");


        findViewById(R.id.start).setOnClickListener(this);
        findViewById(R.id.gallery).setOnClickListener(this);
    }


    private void initSplash() {


        // The array order is the reveal order: gallery appears after about 200 ms and start after
        // about 400 ms, because each sleep comes before its publish.
        View[] views = new View[]{findViewById(R.id.gallery), findViewById(R.id.start)};
        new SplashLoader().execute(views);


    }


    @Override
    public void onClick(View v) {
        // Only these two ids are handled, so a click from any other view does nothing.
        switch (v.getId()) {
            case R.id.start:

                Intent intent = new Intent(MainActivity.this, DrawActivity.class);
                startActivity(intent);

                break;
            case R.id.gallery:

                startActivity(new Intent(MainActivity.this, Gallery.class));


                break;

        }
    }

    // Reveals the given views one after another with a slide animation
    private class SplashLoader extends AsyncTask<View, View, Void> {


        @Override
        protected void onProgressUpdate(View... values) {
            Animation slideDown = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slider_out);
            slideDown.setFillAfter(true);
            // Each publishProgress call carries one view, so values[0] is the view to reveal, and
            // setFillAfter keeps the animation's end state once it finishes.
            values[0].startAnimation(slideDown);
            values[0].setVisibility(View.VISIBLE);
        }

        @Override
        protected Void doInBackground(View... params) {

            for (View slider : params) {
                // If the sleep is interrupted, publishProgress is skipped and this task does not
                // reveal that view.
                try {
                    Thread.sleep(200);
                    publishProgress(slider);

                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }

            return null;
        }
    }
}
