package jalrifen;

import android.content.Context;

public class UtiliteFunctions {

    /**
     * Density-independent pixels to whole pixels, rounded down.
     */
    public static int convertDpToPixel(float dp, Context context) {
        return (int) (dp * context.getResources().getDisplayMetrics().density);
    }
}
