package jalrifen;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;

import com.fenvovio.stylishtextmaker3d.R;

/**
 * The editor's dialogs: text entry, and the background and sticker image grids. Each passes its
 * result to an EditorItemListener and then dismisses itself.
 */
public class Dialogs {
    private static final int[] BACKGROUNDS = {R.drawable.bg_1, R.drawable.bg_2, R.drawable.bg_3};
    private static final int[] STICKERS = {R.drawable.sticker_1, R.drawable.sticker_2, R.drawable.sticker_3};

    /**
     * A text field and a button. A new text goes to onTextAdded, an edited one (the oldText
     * constructor) to onTextEdited. An empty or blank text is ignored and the dialog stays open.
     */
    public static class AddTextDialog extends Dialog implements View.OnClickListener {
        private final EditText editText;
        private final boolean editing;
        private EditorItemListener listener;

        public AddTextDialog(Context context) {
            this(context, null, false);
        }

        public AddTextDialog(Context context, String oldText) {
            this(context, oldText, true);
        }

        private AddTextDialog(Context context, String oldText, boolean editing) {
            super(context);
            this.editing = editing;
            LinearLayout layout = new LinearLayout(context);
            layout.setOrientation(LinearLayout.VERTICAL);
            editText = new EditText(context);
            if (oldText != null)
                editText.setText(oldText);
            Button button = new Button(context);
            button.setText(editing ? "Done" : "Add");
            button.setOnClickListener(this);
            layout.addView(editText, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            layout.addView(button, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            setContentView(layout);
        }

        public void setAddTextListener(EditorItemListener listener) {
            this.listener = listener;
        }

        @Override
        public void onClick(View v) {
            String text = editText.getText().toString();
            if (text.trim().isEmpty())
                return;
            if (listener != null) {
                if (editing)
                    listener.onTextEdited(text);
                else
                    listener.onTextAdded(text);
            }
            dismiss();
        }
    }

    /**
     * A four-column grid of drawable images. A tap decodes the image and hands it to onPicked,
     * then dismisses.
     */
    abstract static class ImageGridDialog extends Dialog {
        EditorItemListener listener;

        ImageGridDialog(Context context, final int[] imageIds) {
            super(context);
            GridView gridView = new GridView(context);
            gridView.setNumColumns(4);
            gridView.setStretchMode(GridView.STRETCH_COLUMN_WIDTH);
            gridView.setAdapter(new ImageGridAdapter(context, imageIds));
            gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    if (listener != null)
                        onPicked(BitmapFactory.decodeResource(getContext().getResources(), imageIds[position]));
                    dismiss();
                }
            });
            setContentView(gridView);
            // The adapter sizes cells from the screen width, so the dialog takes the full width.
            getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }

        abstract void onPicked(Bitmap bitmap);
    }

    /**
     * Background images; the tapped one goes to onBackgroundChanged.
     */
    public static class BackgroundSelectorDialog extends ImageGridDialog {
        public BackgroundSelectorDialog(Context context) {
            super(context, BACKGROUNDS);
        }

        public void setOnBackgroundAddedListener(EditorItemListener listener) {
            this.listener = listener;
        }

        @Override
        void onPicked(Bitmap bitmap) {
            listener.onBackgroundChanged(bitmap);
        }
    }

    /**
     * Sticker images; the tapped one goes to onImageAdded.
     */
    public static class ImageDialog extends ImageGridDialog {
        public ImageDialog(Context context) {
            super(context, STICKERS);
        }

        public void setOnImageAddedListener(EditorItemListener listener) {
            this.listener = listener;
        }

        @Override
        void onPicked(Bitmap bitmap) {
            listener.onImageAdded(bitmap);
        }
    }
}
