package jalrifen;

import android.support.v4.app.Fragment;

/**
 * Base of the editor steps that DrawActivity puts in fragment_container. A step that shows a
 * sticker's values overrides the restore calls; the others ignore them.
 */
public abstract class EditorFragment extends Fragment {

    public abstract void setEditorItemListener(EditorItemListener editorItemListener);

    public void restore3dParameters(int xRotate, int yRotate, int zRotate, float size) {
    }

    public void restoreTextShadowParameters(int dx, int dy, int radius, int color) {
    }
}
