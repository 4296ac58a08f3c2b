// Stand-in for the colour picker library's listener (not served here; see README).
package com.flask.colorpicker;

public interface OnColorChangedListener {
    void onColorChanged(int selectedColor);
}
