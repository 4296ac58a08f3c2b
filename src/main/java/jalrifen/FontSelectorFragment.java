/*
 * Builds the font step for the selected text sticker and turns each tap in it into one call on the
 * EditorItemListener. onCreateView inflates the layout, adds one entry per asset font, and then
 * wires the style, texture, edit, next and close buttons and the banner ad. Every control, font
 * entries included, shares the single onClick, which tells them apart by view id and, for font
 * entries, by the Typeface held in the tag. setEditorItemListener must be called before the first
 * tap, because every branch calls the listener.
 */
package jalrifen;

import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fenvovio.stylishtextmaker3d.R;

/**
 * Editor step for a text sticker's font, style and texture, and for editing its text. Next opens
 * the colour step.
 */
public class FontSelectorFragment extends EditorFragment implements View.OnClickListener {
    /**
     * Font files in assets, listed in the order they are shown.
     */
    private static final String[] FONTS = {"f1.ttf", "f2.otf", "f3.ttf"};
    /**
     * Receives every change made in this step.
     */
    EditorItemListener editorItemListener;
    View rootView;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        // The root is a RelativeLayout so the banner can sit at its bottom.
        rootView = inflater.inflate(R.layout.font_selector_layout, container, false);
        initFontList();
        initListener();
        return rootView;
    }

    private void initFontList() {
        // One entry per font, drawn in that font. The entry's tag holds its typeface.
        LinearLayout fontList = rootView.findViewById(R.id.font_list);
        // 12 dp of padding on each side of every entry; at density 3 this is 36 px.
        int padding = UtiliteFunctions.convertDpToPixel(12, getContext());
        for (int i = 0; i < FONTS.length; i++) {
            TextView entry = new TextView(getContext());
            // The same Typeface object goes into the tag, so the sticker later gets this instance.
            Typeface typeface = Typeface.createFromAsset(getContext().getAssets(), FONTS[i]);
            // Labels count from 1, so FONTS[0] shows as Font 1.
            entry.setText("Font " + (i + 1));
            entry.setTypeface(typeface);
            entry.setTag(typeface);
            entry.setPadding(padding, padding, padding, padding);
            entry.setOnClickListener(this);
            fontList.addView(entry);
        }
    }

    private void initListener() {
        // The cast requires font_selector_layout to have a RelativeLayout root, and the banner is
        // aligned to its bottom.
        AdWrapper adWrapper = new AdWrapper((RelativeLayout) rootView).init(
                getContext(),
                AdWrapper.BANNER_AD,
                getResources().getString(R.string.banner_id),
                RelativeLayout.ALIGN_PARENT_BOTTOM
        );
        adWrapper.loadAd();
        // Every id here must exist in the layout, or findViewById returns null and the loop cannot
        // set a listener; font entries are wired separately in initFontList.
        int[] ids = {R.id.style_normal, R.id.style_bold, R.id.style_italic, R.id.style_bold_italic,
                R.id.texture_image_1, R.id.texture_image_2, R.id.texture_image_3,
                R.id.font_edit, R.id.font_next, R.id.font_close};
        for (int id : ids)
            rootView.findViewById(id).setOnClickListener(this);
    }

    @Override
    public void setEditorItemListener(EditorItemListener editorItemListener) {
        this.editorItemListener = editorItemListener;
    }

    @Override
    public void onClick(View v) {
        // Font entries are created without an id, so they match no case and fall through to
        // default.
        switch (v.getId()) {
            case R.id.style_normal:
                editorItemListener.onTextStyleChanged(Typeface.NORMAL);
                break;
            case R.id.style_bold:
                editorItemListener.onTextStyleChanged(Typeface.BOLD);
                break;
            case R.id.style_italic:
                editorItemListener.onTextStyleChanged(Typeface.ITALIC);
                break;
            case R.id.style_bold_italic:
                editorItemListener.onTextStyleChanged(Typeface.BOLD_ITALIC);
                break;
            // Each texture tap decodes its drawable again, so the listener gets a new Bitmap every
            // time.
            case R.id.texture_image_1:
                editorItemListener.onTextureAdded(BitmapFactory.decodeResource(getResources(), R.drawable.texture_1));
                break;
            case R.id.texture_image_2:
                editorItemListener.onTextureAdded(BitmapFactory.decodeResource(getResources(), R.drawable.texture_2));
                break;
            case R.id.texture_image_3:
                editorItemListener.onTextureAdded(BitmapFactory.decodeResource(getResources(), R.drawable.texture_3));
                break;
            case R.id.font_edit:
                editorItemListener.onEditButtonClicked();
                break;
            case R.id.font_next:
                // A new ColorPickerFragment is made on each tap, and the listener decides how it
                // replaces this step.
                editorItemListener.changeFragment(new ColorPickerFragment());
                break;
            case R.id.font_close:
                editorItemListener.onFragmentClosed(this);
                break;
            default:
                // A font entry: its tag is the typeface built in initFontList.
                if (v.getTag() instanceof Typeface)
                    editorItemListener.onTextFontChanged((Typeface) v.getTag());
        }
    }
}
