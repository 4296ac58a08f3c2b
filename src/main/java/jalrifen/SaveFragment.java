/*
 * Shows two save tiles sized the same way as the photo picker's, pins a banner to the bottom, and
 * turns a tap into an onSave call on the listener. onCreateView works out the root height and the
 * tile sizes from the container, so the container must already be laid out and hold
 * container_buttons_holder. setEditorItemListener must be called before a tap.
 */
package jalrifen;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.fenvovio.stylishtextmaker3d.R;

/**
 * Offers two saves, cropped or whole, and passes the choice to the listener. Neither has a
 * transparent background.
 */
public class SaveFragment extends EditorFragment implements View.OnClickListener {
    View rootView;
    EditorItemListener editorItemListener;
    ViewGroup container;


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.save_fragment_layout, container, false);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Fills the container above the button bar, less 30 px; for example, 1600 - (200 + 30) =
        // 1370 px.
        params.height = container.getHeight() - (container.findViewById(R.id.container_buttons_holder).getHeight() + 30);
        params.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;

        rootView.setLayoutParams(params);
        this.container = container;
        initLayout();
        return rootView;
    }

    private void initLayout() {
        View background = rootView.findViewById(R.id.saveCrop);
        View sticker = rootView.findViewById(R.id.saveWhole);
        RelativeLayout.LayoutParams param = (RelativeLayout.LayoutParams) background.getLayoutParams();
        // Each tile gets half the height left after the bar and 25 dp, and half the width less 40
        // px; only the first tile takes the 20 px left margin.
        int height = container.getHeight() - container.findViewById(R.id.container_buttons_holder).getHeight() - UtiliteFunctions.convertDpToPixel(25, getContext());
        height /= 2;
        param.width = container.getWidth() / 2 - 40;
        param.height = height;
        param.setMargins(20, 0, 0, 0);
        background.setLayoutParams(param);


        param = (RelativeLayout.LayoutParams) sticker.getLayoutParams();
        param.width = container.getWidth() / 2 - 40;
        param.height = height;
        sticker.setLayoutParams(param);

        background.setOnClickListener(this);
        sticker.setOnClickListener(this);


        // The root of save_fragment_layout must be a RelativeLayout for the cast and the bottom
        // rule to work.
        AdWrapper adWrapper = new AdWrapper((RelativeLayout) rootView).init(
                getContext(),
                AdWrapper.BANNER_AD,
                getResources().getString(R.string.banner_id),
                RelativeLayout.ALIGN_PARENT_BOTTOM
        );
        adWrapper.loadAd();
    }

    @Override
    public void setEditorItemListener(EditorItemListener item) {
        this.editorItemListener = item;
    }

    @Override
    public void onClick(View v) {

        // Taps on any other view fall through the switch and do nothing.
        switch (v.getId()) {
            case R.id.saveCrop:
                // onSave(transparent, crop): transparent is always false here. crop is true only
                // for the cropped save.
                editorItemListener.onSave(false, true);
                break;


            case R.id.saveWhole:
                editorItemListener.onSave(false, false);
                break;
        }

    }
}
