package jalrifen;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.SeekBar;

import com.fenvovio.stylishtextmaker3d.R;
import com.flask.colorpicker.ColorPickerView;
import com.flask.colorpicker.OnColorChangedListener;

/**
 * Editor step for a text sticker's shadow: x and y offset, radius and colour. It starts from the
 * values DrawActivity puts in its arguments. Back opens the transformation step.
 */
public class TextShadowFragment extends EditorFragment implements View.OnClickListener, SeekBar.OnSeekBarChangeListener, OnColorChangedListener {
    /**
     * Offset bars run over 0..200 and stand for -100..100 px.
     */
    private static final int OFFSET = 100;
    /**
     * Tells the listener to leave that offset as it is.
     */
    private static final int UNCHANGED = -101;
    EditorItemListener editorItemListener;
    View rootView;
    SeekBar dxBar, dyBar, radiusBar;
    View colorPreview;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        // The root is a RelativeLayout so the banner can sit at its bottom.
        rootView = inflater.inflate(R.layout.text_shadow_layout, container, false);
        initLayout();
        initListener();
        return rootView;
    }

    private void initLayout() {
        dxBar = rootView.findViewById(R.id.shadow_dx_bar);
        dyBar = rootView.findViewById(R.id.shadow_dy_bar);
        radiusBar = rootView.findViewById(R.id.shadow_radius_bar);
        colorPreview = rootView.findViewById(R.id.shadow_color_preview);
        Bundle args = getArguments() != null ? getArguments() : new Bundle();
        restoreTextShadowParameters(args.getInt(Constants.SHADOW_DX), args.getInt(Constants.SHADOW_DY),
                args.getInt(Constants.SHADOW_RADIUS), args.getInt(Constants.TEXT_COLOR));
    }

    private void initListener() {
        AdWrapper adWrapper = new AdWrapper((RelativeLayout) rootView).init(
                getContext(),
                AdWrapper.BANNER_AD,
                getResources().getString(R.string.banner_id),
                RelativeLayout.ALIGN_PARENT_BOTTOM
        );
        adWrapper.loadAd();
        dxBar.setOnSeekBarChangeListener(this);
        dyBar.setOnSeekBarChangeListener(this);
        radiusBar.setOnSeekBarChangeListener(this);
        ((ColorPickerView) rootView.findViewById(R.id.shadow_color_picker)).addOnColorChangedListener(this);
        rootView.findViewById(R.id.shadow_back).setOnClickListener(this);
        rootView.findViewById(R.id.shadow_close).setOnClickListener(this);
    }

    /**
     * Shows another sticker's shadow. The bars report only user changes, so nothing is sent back.
     * Before the view exists this does nothing. The colour shows in the preview strip.
     */
    @Override
    public void restoreTextShadowParameters(int dx, int dy, int radius, int color) {
        if (dxBar == null)
            return;
        dxBar.setProgress(dx + OFFSET);
        dyBar.setProgress(dy + OFFSET);
        radiusBar.setProgress(radius);
        colorPreview.setBackgroundColor(color);
    }

    @Override
    public void setEditorItemListener(EditorItemListener editorItemListener) {
        this.editorItemListener = editorItemListener;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        if (!fromUser)
            return;
        switch (seekBar.getId()) {
            case R.id.shadow_dx_bar:
                editorItemListener.onTextShadowAngleChanged(progress - OFFSET, UNCHANGED);
                break;
            case R.id.shadow_dy_bar:
                editorItemListener.onTextShadowAngleChanged(UNCHANGED, progress - OFFSET);
                break;
            case R.id.shadow_radius_bar:
                editorItemListener.onTextShadowRadiusChanged(progress);
                break;
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onColorChanged(int color) {
        colorPreview.setBackgroundColor(color);
        editorItemListener.onTextShadowColorChanged(color);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.shadow_back:
                editorItemListener.changeFragment(new TransformationFragment());
                break;
            case R.id.shadow_close:
                editorItemListener.onFragmentClosed(this);
                break;
        }
    }
}
