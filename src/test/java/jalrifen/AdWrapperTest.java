/*
 * Robolectric tests of how AdWrapper places ad views, run against ad views whose every load fails
 * later on the main looper. One test checks that the placement argument becomes a gravity in a
 * LinearLayout and a rule in a RelativeLayout. The others use nativeAdWithFallback and check the
 * banner fallback: a tall screen swaps in the banner only after the failure runs, and a short
 * screen adds it at once.
 */
package jalrifen;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.BaseAdView;
import com.google.android.gms.ads.NativeExpressAdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.lang.reflect.Field;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AdWrapperTest {
    /**
     * JUnit makes a new instance for each test, so each test gets a fresh, started Activity.
     */
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    private LinearLayout nativeAdWithFallback() {
        LinearLayout parent = new LinearLayout(activity);
        new AdWrapper(parent).init(activity, AdWrapper.BANNER_NATIVE_AD, "native", -1)
                .setBannerIfNativeNotLoaded("banner").loadAd();
        assertTrue(parent.getChildAt(0) instanceof NativeExpressAdView);
        return parent;
    }

    @Test
    public void bannerTakesGravityOrRule() {
        LinearLayout linear = new LinearLayout(activity);
        RelativeLayout relative = new RelativeLayout(activity);
        new AdWrapper(linear).init(activity, AdWrapper.BANNER_AD, "id", Gravity.BOTTOM).loadAd();
        new AdWrapper(relative).init(activity, AdWrapper.BANNER_AD, "id", RelativeLayout.ALIGN_PARENT_TOP).loadAd();
        assertEquals(Gravity.BOTTOM, ((LinearLayout.LayoutParams) linear.getChildAt(0).getLayoutParams()).gravity);
        assertEquals(RelativeLayout.TRUE, ((RelativeLayout.LayoutParams) relative.getChildAt(0).getLayoutParams())
                .getRule(RelativeLayout.ALIGN_PARENT_TOP));
        assertTrue(linear.getChildAt(0) instanceof AdView);
    }

    @Test
    @Config(qualifiers = "w400dp-h800dp")
    public void failedNativeAdIsReplacedByBanner() {
        assertTrue(activity.getResources().getDisplayMetrics().heightPixels >= 750);
        LinearLayout parent = nativeAdWithFallback();
        assertEquals(1, parent.getChildCount());
        // The failure is posted rather than delivered inside loadAd, so the banner appears only
        // once the looper runs it.
        shadowOf(getMainLooper()).idle();
        assertEquals(View.GONE, parent.getChildAt(0).getVisibility());
        assertTrue(parent.getChildAt(1) instanceof AdView);
    }

    @Test
    public void shortScreenLoadsBannerWithoutNativeRequest() throws Exception {
        // Without the size qualifier the screen must be under 750 pixels tall, the reverse of the
        // tall test's precondition.
        assertTrue(activity.getResources().getDisplayMetrics().heightPixels < 750);
        LinearLayout parent = nativeAdWithFallback();
        assertTrue(parent.getChildAt(1) instanceof AdView);
        // Reads the private listener field: null shows that the native view was given no listener.
        Field listener = BaseAdView.class.getDeclaredField("adListener");
        listener.setAccessible(true);
        assertNull(listener.get(parent.getChildAt(0)));
    }
}
