package jalrifen;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.SeekBar;

import com.fenvovio.stylishtextmaker3d.R;

/**
 * Editor step for a sticker's X, Y and Z rotation, size and position. It starts from the values
 * DrawActivity puts in its arguments. For a text sticker, back opens the colour step and next the
 * shadow step.
 */
public class TransformationFragment extends EditorFragment implements View.OnClickListener, SeekBar.OnSeekBarChangeListener {
    /**
     * Rotation bars run over 0..360 and stand for -180..180 degrees, so 0 degrees sits in the
     * middle.
     */
    private static final int ROTATION_OFFSET = 180;
    /**
     * Size bar maximum in px, raised when a sticker is already larger.
     */
    private static final int MAX_SIZE = 500;
    EditorItemListener editorItemListener;
    View rootView;
    SeekBar xBar, yBar, zBar, sizeBar;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        // The root is a RelativeLayout so the banner can sit at its bottom.
        rootView = inflater.inflate(R.layout.transformation_layout, container, false);
        initLayout();
        initListener();
        return rootView;
    }

    private void initLayout() {
        xBar = rootView.findViewById(R.id.x_rotation_bar);
        yBar = rootView.findViewById(R.id.y_rotation_bar);
        zBar = rootView.findViewById(R.id.z_rotation_bar);
        sizeBar = rootView.findViewById(R.id.size_bar);
        Bundle args = getArguments() != null ? getArguments() : new Bundle();
        restore3dParameters(args.getInt("X ROTATION"), args.getInt("Y ROTATION"), args.getInt("Z ROTATION"), args.getInt("SIZE VALUE"));
        // Back and next only lead somewhere for a text sticker ("I_T_S").
        if (!args.getBoolean("I_T_S")) {
            rootView.findViewById(R.id.transformation_back).setVisibility(View.GONE);
            rootView.findViewById(R.id.transformation_next).setVisibility(View.GONE);
        }
    }

    private void initListener() {
        AdWrapper adWrapper = new AdWrapper((RelativeLayout) rootView).init(
                getContext(),
                AdWrapper.BANNER_AD,
                getResources().getString(R.string.banner_id),
                RelativeLayout.ALIGN_PARENT_BOTTOM
        );
        adWrapper.loadAd();
        xBar.setOnSeekBarChangeListener(this);
        yBar.setOnSeekBarChangeListener(this);
        zBar.setOnSeekBarChangeListener(this);
        sizeBar.setOnSeekBarChangeListener(this);
        int[] ids = {R.id.sticker_move_up, R.id.sticker_move_down, R.id.sticker_move_left, R.id.sticker_move_right,
                R.id.sticker_center_horizontal, R.id.sticker_center_vertical,
                R.id.transformation_back, R.id.transformation_next, R.id.transformation_close};
        for (int id : ids)
            rootView.findViewById(id).setOnClickListener(this);
    }

    /**
     * Shows another sticker's values. The bars report only user changes, so nothing is sent back.
     * Before the view exists this does nothing: the arguments already hold the same values.
     */
    @Override
    public void restore3dParameters(int xRotate, int yRotate, int zRotate, float size) {
        if (xBar == null)
            return;
        xBar.setProgress(xRotate + ROTATION_OFFSET);
        yBar.setProgress(yRotate + ROTATION_OFFSET);
        zBar.setProgress(zRotate + ROTATION_OFFSET);
        sizeBar.setMax(Math.max(MAX_SIZE, (int) size));
        sizeBar.setProgress((int) size);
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
            case R.id.x_rotation_bar:
                editorItemListener.onXRotate(progress - ROTATION_OFFSET);
                break;
            case R.id.y_rotation_bar:
                editorItemListener.onYRotate(progress - ROTATION_OFFSET);
                break;
            case R.id.z_rotation_bar:
                editorItemListener.onZRotate(progress - ROTATION_OFFSET);
                break;
            case R.id.size_bar:
                // Text size in px for a text sticker, width and height for an image sticker.
                editorItemListener.onItemSizeChanged(progress);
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
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.sticker_move_up:
                editorItemListener.onStickerMoveUp();
                break;
            case R.id.sticker_move_down:
                editorItemListener.onStickerMoveDown();
                break;
            case R.id.sticker_move_left:
                editorItemListener.onStickerMoveLeft();
                break;
            case R.id.sticker_move_right:
                editorItemListener.onStickerMoveRight();
                break;
            case R.id.sticker_center_horizontal:
                editorItemListener.onStickerCenterHorizontal();
                break;
            case R.id.sticker_center_vertical:
                editorItemListener.onStickerCenterVertical();
                break;
            case R.id.transformation_back:
                editorItemListener.changeFragment(new ColorPickerFragment());
                break;
            case R.id.transformation_next:
                editorItemListener.changeFragment(new TextShadowFragment());
                break;
            case R.id.transformation_close:
                editorItemListener.onFragmentClosed(this);
                break;
        }
    }
}
