/*
 * Robolectric tests that drive the whole editor through DrawActivity. Stickers are added with
 * onTextAdded and onImageAdded, then tapped, and the step buttons, seek bars and colour pickers
 * are used as a user would. Each test checks both the sticker's resulting values and which step
 * fragment sits in fragment_container. The click helper idles the main looper after every tap so
 * that fragment changes have landed before the step is read.
 */
package com.fenvovio.stylishtextmaker3d;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.app.Fragment;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.SeekBar;

import com.syrifen.stickerview.StickerTextView;
import com.syrifen.stickerview.util.Sticker;

import jalrifen.ColorPickerFragment;
import jalrifen.FontSelectorFragment;
import jalrifen.TextShadowFragment;
import jalrifen.TransformationFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class EditorStickerTest {
    /**
     * Ids from the sticker library's selection_wrraper layout, looked up inside a given sticker
     * because every sticker has its own pair.
     */
    private static final int REMOVE = com.syrifen.stickerview.R.id.button_remove;
    private static final int FRONT = com.syrifen.stickerview.R.id.button_front;
    private DrawActivity activity;
    private RelativeLayout canvas;

    @Before
    public void setUp() {
        // setup() takes the activity through create, start and resume and makes it visible, so its
        // views can be laid out before a test touches them.
        activity = Robolectric.buildActivity(DrawActivity.class).setup().get();
        canvas = activity.findViewById(R.id.drawing_space);
    }

    private StickerTextView text(String text) {
        activity.onTextAdded(text);
        // Relies on onTextAdded putting the new sticker last among the canvas's children.
        return (StickerTextView) canvas.getChildAt(canvas.getChildCount() - 1);
    }

    private Sticker image() {
        activity.onImageAdded(Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888));
        return (Sticker) canvas.getChildAt(canvas.getChildCount() - 1);
    }

    private Fragment click(View v) {
        v.performClick();
        // Fragment transactions are committed asynchronously on the main looper; without this idle
        // the lookup below would still see the previous step.
        shadowOf(getMainLooper()).idle();
        return activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
    }

    private Fragment click(int id) {
        return click(activity.findViewById(id));
    }

    private void drag(int barId, int progress) {
        SeekBar bar = activity.findViewById(barId);
        // Calls the bar's listener directly with fromUser true, because setProgress would report
        // false and the steps ignore such changes.
        shadowOf(bar).getOnSeekBarChangeListener().onProgressChanged(bar, progress, true);
    }

    private void touchTopLeft(int id) {
        View v = activity.findViewById(id);
        assertTrue(v.getWidth() > 0);
        // A single ACTION_DOWN at the view's top-left corner; the width check above makes sure the
        // view was laid out, and the tests expect the picker to give Color.RED there.
        v.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
    }

    private int progress(int barId) {
        return ((SeekBar) activity.findViewById(barId)).getProgress();
    }

    @Test
    public void tapSelectsSwapsRefreshesAndEmptyCanvasDeselects() {
        Sticker text = text("Hi");
        Sticker img1 = image();
        Sticker img2 = image();
        img2.setXRotate(30);
        img2.setZRotate(-45);
        img2.getLayoutParams().width = 150;

        assertTrue(click(text) instanceof FontSelectorFragment);
        assertEquals(View.VISIBLE, text.findViewById(REMOVE).getVisibility());
        assertEquals(View.VISIBLE, text.findViewById(FRONT).getVisibility());

        Fragment step = click(img1);
        assertTrue(step instanceof TransformationFragment);
        assertEquals(View.GONE, text.findViewById(REMOVE).getVisibility());
        assertEquals(View.VISIBLE, img1.findViewById(REMOVE).getVisibility());
        // The step was opened for an image sticker, so next is hidden.
        assertEquals(View.GONE, activity.findViewById(R.id.transformation_next).getVisibility());

        // Selecting another image while the transformation step is shown keeps the same fragment
        // and only restores its bars.
        assertSame(step, click(img2));
        // 30 + 180 = 210 and -45 + 180 = 135, and the size bar shows the 150 px layout width.
        assertEquals(210, progress(R.id.x_rotation_bar));
        assertEquals(135, progress(R.id.z_rotation_bar));
        assertEquals(150, progress(R.id.size_bar));
        assertEquals(View.GONE, img1.findViewById(FRONT).getVisibility());

        // A tap on the empty canvas removes the step and hides the selected sticker's controls.
        assertNull(click(canvas));
        assertEquals(View.GONE, img2.findViewById(REMOVE).getVisibility());
    }

    @Test
    public void removeTakesStickerOffAndFrontBringsItToTop() {
        Sticker first = text("A");
        Sticker second = text("B");
        click(first);
        click(first.findViewById(FRONT));
        // With two stickers, bringToFront moves first from index 0 to index 1, the top.
        assertSame(first, canvas.getChildAt(1));

        // Removing the selected sticker also closes its step.
        assertNull(click(first.findViewById(REMOVE)));
        assertEquals(1, canvas.getChildCount());
        assertNull(first.getParent());
        assertTrue(click(second) instanceof FontSelectorFragment);
    }

    @Test
    public void fontStepChangesFontStyleTextTextureAndGoesNext() {
        StickerTextView text = text("Old");
        click(text);
        View entry = ((ViewGroup) activity.findViewById(R.id.font_list)).getChildAt(1);
        click(entry);
        // The sticker receives the very Typeface stored in the entry's tag.
        assertSame(entry.getTag(), text.getView().getTypeface());
        click(R.id.style_bold);
        assertEquals(Typeface.BOLD, text.getView().getTypeface().getStyle());
        click(R.id.style_normal);
        assertEquals(Typeface.NORMAL, text.getView().getTypeface().getStyle());

        click(R.id.font_edit);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The dialog's content view is the vertical layout that AddTextDialog builds: child 0 is
        // the field and child 1 is the Done button.
        ViewGroup form = (ViewGroup) ((ViewGroup) dialog.findViewById(android.R.id.content)).getChildAt(0);
        EditText field = (EditText) form.getChildAt(0);
        assertEquals("Old", field.getText().toString());
        field.setText("New");
        // Pressing Done in the oldText form goes to onTextEdited, which changes this sticker's
        // text.
        form.getChildAt(1).performClick();
        assertEquals("New", text.getText());

        click(R.id.texture_image_1);
        assertTrue(text.getView().getPaint().getShader() instanceof BitmapShader);
        assertTrue(click(R.id.font_next) instanceof ColorPickerFragment);
    }

    @Test
    public void colourStepSetsTextColourAndNavigates() {
        StickerTextView text = text("Hi");
        click(text);
        click(R.id.font_next);
        // The colour step's picker sets the text colour directly on the sticker's TextView.
        touchTopLeft(R.id.color_picker_view);
        assertEquals(Color.RED, text.getView().getCurrentTextColor());
        // Back returns to the font step; next from there reaches the colour step again, and its
        // move_next leads to the transformation step.
        assertTrue(click(R.id.back_color_picker) instanceof FontSelectorFragment);
        click(R.id.font_next);
        assertTrue(click(R.id.move_next) instanceof TransformationFragment);
    }

    @Test
    @Config(qualifiers = "xxhdpi")
    public void transformationStepTurnsSizesMovesCentresAndGoesNext() {
        StickerTextView text = text("Hi");
        click(text);
        click(R.id.font_next);
        click(R.id.move_next);
        // Subtracting 180 from 270, 100 and 0 gives 90, -80 and -180 degrees.
        drag(R.id.x_rotation_bar, 270);
        drag(R.id.y_rotation_bar, 100);
        drag(R.id.z_rotation_bar, 0);
        assertEquals(90f, text.getRotationX(), 0);
        assertEquals(-80f, text.getRotationY(), 0);
        assertEquals(-180f, text.getRotation(), 0);
        drag(R.id.size_bar, 40);
        // For a text sticker the size bar sets the text size in px, so 40 reads back as 40f.
        assertEquals(40f, text.getView().getTextSize(), 0);

        float x = text.getX(), y = text.getY();
        click(R.id.sticker_move_right);
        click(R.id.sticker_move_down);
        // One move right and one move down each shift the sticker by 2 px; two moves left and two
        // up then leave it 2 px above and to the left of where it started.
        assertEquals(x + 2, text.getX(), 0);
        assertEquals(y + 2, text.getY(), 0);
        click(R.id.sticker_move_left);
        click(R.id.sticker_move_left);
        click(R.id.sticker_move_up);
        click(R.id.sticker_move_up);
        assertEquals(x - 2, text.getX(), 0);
        assertEquals(y - 2, text.getY(), 0);

        click(R.id.sticker_center_horizontal);
        click(R.id.sticker_center_vertical);
        int[] rules = ((RelativeLayout.LayoutParams) text.getLayoutParams()).getRules();
        // getRules is indexed by rule verb, and a non-zero entry means that rule is set; here both
        // centring rules are.
        assertTrue(rules[RelativeLayout.CENTER_HORIZONTAL] != 0 && rules[RelativeLayout.CENTER_VERTICAL] != 0);
        assertTrue(click(R.id.transformation_next) instanceof TextShadowFragment);

        Sticker img = image();
        click(img);
        // For an image sticker the same bar sets the layout width and height together.
        drag(R.id.size_bar, 120);
        assertEquals(120, img.getLayoutParams().width);
        assertEquals(120, img.getLayoutParams().height);
    }

    @Test
    public void shadowStepStartsFromStickerAndSetsOffsetRadiusColour() {
        StickerTextView text = text("Hi");
        text.setShadowDx(5);
        text.setShadowDy(-7);
        text.setShadowRadius(3);
        text.setShadowColor(Color.BLUE);
        click(text);
        click(R.id.font_next);
        click(R.id.move_next);
        click(R.id.transformation_next);
        // 5 + 100 = 105 and -7 + 100 = 93; the radius bar has no offset.
        assertEquals(105, progress(R.id.shadow_dx_bar));
        assertEquals(93, progress(R.id.shadow_dy_bar));
        assertEquals(3, progress(R.id.shadow_radius_bar));
        assertEquals(Color.BLUE, ((ColorDrawable) activity.findViewById(R.id.shadow_color_preview).getBackground()).getColor());

        drag(R.id.shadow_dx_bar, 130);
        // 130 - 100 = 30, and dy keeps -7 because the dx bar sends UNCHANGED for the other offset.
        assertEquals(30f, text.getView().getShadowDx(), 0);
        assertEquals(-7f, text.getView().getShadowDy(), 0);
        drag(R.id.shadow_dy_bar, 80);
        assertEquals(30f, text.getView().getShadowDx(), 0);
        // 80 - 100 = -20, and the dx bar's earlier 30 is kept.
        assertEquals(-20f, text.getView().getShadowDy(), 0);
        drag(R.id.shadow_radius_bar, 10);
        assertEquals(10f, text.getView().getShadowRadius(), 0);
        touchTopLeft(R.id.shadow_color_picker);
        assertEquals(Color.RED, text.getView().getShadowColor());

        Sticker other = text("Other");
        other.setShadowDx(-50);
        Fragment step = activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        // Tapping another text sticker keeps the shadow step and restores its bars from that
        // sticker's values: -50 + 100 = 50.
        assertSame(step, click(other));
        assertEquals(50, progress(R.id.shadow_dx_bar));
    }
}
