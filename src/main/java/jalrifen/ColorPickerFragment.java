/*
 * Shows a color picker whose changes go straight to the listener as the text color, and loads a
 * banner pinned to the bottom. Back and next buttons ask the listener to swap in the font selector
 * or the transformation fragment. setEditorItemListener must be called before the user can pick a
 * color or press a button, because the listener is used without a null check.
 */
package jalrifen;

import android.graphics.Point;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.fenvovio.stylishtextmaker3d.R;
import com.flask.colorpicker.ColorPickerView;
import com.flask.colorpicker.OnColorChangedListener;

public class ColorPickerFragment extends EditorFragment implements OnColorChangedListener, View.OnClickListener {
    EditorItemListener editorItemListener;
    View rootView;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.color_layout, container, false);
        initLayout();
        initListener();
        return rootView;
    }

    private void initListener() {
        // The root of color_layout must be a RelativeLayout for this cast to work;
        // ALIGN_PARENT_BOTTOM is then added as a rule.
        AdWrapper adWrapper = new AdWrapper((RelativeLayout) rootView).init(
                getContext(),
                AdWrapper.BANNER_AD,
                getResources().getString(R.string.banner_id),
                RelativeLayout.ALIGN_PARENT_BOTTOM
        );
        adWrapper.loadAd();
        rootView.findViewById(R.id.back_color_picker).setOnClickListener(this);
        rootView.findViewById(R.id.move_next).setOnClickListener(this);
    }

    private void initLayout() {
        RelativeLayout frame = rootView.findViewById(R.id.color_picker_view_parent);
        ColorPickerView cpv = rootView.findViewById(R.id.color_picker_view);
        cpv.addOnColorChangedListener(this);
        ViewGroup.LayoutParams params = frame.getLayoutParams();
        Point point = new Point();
        getActivity().getWindowManager().getDefaultDisplay().getSize(point); // Absolute screen dimensions
        // The picker's frame gets a fifth of the screen height; for example, a screen 1920 px tall
        // gives 384 px.
        params.height = point.y / 5;
        frame.setLayoutParams(params);
    }

    @Override
    public void onColorChanged(int i) {
        // Each change is forwarded at once, so the text updates while the user drags.
        editorItemListener.onTextColorChanged(i);
    }

    @Override
    public void setEditorItemListener(EditorItemListener editorItemListener) {
        this.editorItemListener = editorItemListener;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_color_picker:
                // A new fragment instance is built each time, so no state from the earlier font
                // screen is carried back.
                FontSelectorFragment fontSelectorFragment = new FontSelectorFragment();
                editorItemListener.changeFragment(fontSelectorFragment);
                break;

            case R.id.move_next:
                TransformationFragment transformationFragment = new TransformationFragment();
                editorItemListener.changeFragment(transformationFragment);
                break;
        }
    }
}
