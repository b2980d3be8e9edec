/*
 * Draws each key as an inset background with a centred label, sized from the Keyboard's own
 * dimensions. Touches build a path of the keys passed in turn, keeping at most one key pressed at
 * a time. On lift the path is turned into letters: three or more go to the service as a swipe, and
 * fewer send the code of the key under the finger. The service field must be set by the owner
 * before touches arrive.
 */
package mikey.mykeyboard.myphotokeyboard;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.inputmethodservice.Keyboard;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;

/**
 * Draws the keys of a Keyboard (see res/xml/qwerty.xml) over whatever lies behind it and reports
 * them to the service: a tap gives the key's code, a finger dragged across three or more letter
 * keys gives their letters as a swipe.
 */
public class PhotoKeyboardView extends View {
    /**
     * State sets for the key drawable, chosen per key by its pressed flag.
     */
    private static final int[] PRESSED = {android.R.attr.state_pressed};
    private static final int[] NORMAL = {};

    SimpleGreenIME service;
    private Keyboard keyboard;
    private final Drawable keyBackground;
    private final Paint labelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int keyAlpha = 255;
    // The keys the finger has passed since it went down, without repeats in a row.
    private final ArrayList<Keyboard.Key> path = new ArrayList<Keyboard.Key>();

    public PhotoKeyboardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        keyBackground = context.getResources().getDrawable(R.drawable.key_bg);
        labelPaint.setTextAlign(Paint.Align.CENTER);
    }

    /**
     * Shows the keys with the given label colour and font, the key backgrounds at keyAlpha (0..255).
     */
    void setKeyboard(Keyboard keyboard, int textColor, Typeface typeface, int keyAlpha) {
        this.keyboard = keyboard;
        this.keyAlpha = keyAlpha;
        labelPaint.setColor(textColor);
        labelPaint.setTypeface(typeface);
        requestLayout();
        invalidate();
    }

    Keyboard getKeyboard() {
        return keyboard;
    }

    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (keyboard == null) {
            // With no keyboard the view takes zero height.
            setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), 0);
        } else {
            setMeasuredDimension(keyboard.getMinWidth(), keyboard.getHeight());
        }
    }

    protected void onDraw(Canvas canvas) {
        if (keyboard == null) {
            return;
        }
        for (Keyboard.Key key : keyboard.getKeys()) {
            keyBackground.setState(key.pressed ? PRESSED : NORMAL);
            // The 2 px inset on each side leaves a 4 px gap between neighbouring keys.
            keyBackground.setBounds(key.x + 2, key.y + 2, key.x + key.width - 2, key.y + key.height - 2);
            keyBackground.setAlpha(keyAlpha);
            keyBackground.draw(canvas);
            String label = key.label.toString();
            // For a key 120 px tall, a one-character label is drawn at 48 px and a longer label
            // such as "space" at 30 px.
            labelPaint.setTextSize(key.height * (label.length() > 1 ? 0.25f : 0.4f));
            // ascent() is negative, so this centres the text's glyph box vertically in the key.
            float baseline = key.y + (key.height - labelPaint.ascent() - labelPaint.descent()) / 2;
            canvas.drawText(label, key.x + key.width / 2f, baseline, labelPaint);
        }
    }

    public boolean onTouchEvent(MotionEvent event) {
        if (keyboard == null) {
            return false;
        }
        // May be null when the finger is in a gap or outside the keys; a null key leaves the path
        // as it is.
        Keyboard.Key key = keyAt((int) event.getX(), (int) event.getY());
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                path.clear();
                addToPath(key);
                break;
            case MotionEvent.ACTION_MOVE:
                addToPath(key);
                break;
            case MotionEvent.ACTION_UP:
                addToPath(key);
                // Unpresses the last key before the path is read and cleared.
                release();
                String letters = letters();
                // A drag over q, w, e, r gives "qwer" and is sent as a swipe. A drag from a to s
                // gives only two letters, so it sends the code of s, the key under the lift point.
                if (letters.length() >= 3) {
                    service.onSwipe(letters);
                } else if (key != null) {
                    service.onKey(key.codes[0]);
                }
                path.clear();
                break;
            case MotionEvent.ACTION_CANCEL:
                release();
                path.clear();
                break;
        }
        invalidate();
        return true;
    }

    private void addToPath(Keyboard.Key key) {
        // Only a change of key adds to the path, so a return to an earlier key still counts: a, s,
        // a gives "asa".
        if (key != null && (path.isEmpty() || path.get(path.size() - 1) != key)) {
            release();
            key.pressed = true;
            path.add(key);
        }
    }

    private void release() {
        if (!path.isEmpty()) {
            path.get(path.size() - 1).pressed = false;
        }
    }

    private String letters() {
        StringBuilder letters = new StringBuilder();
        for (Keyboard.Key key : path) {
            // Keys whose codes are not letters, such as space or shift, are left out of the swipe
            // word.
            if (Character.isLetter(key.codes[0])) {
                letters.append((char) key.codes[0]);
            }
        }
        return letters.toString();
    }

    private Keyboard.Key keyAt(int x, int y) {
        // Returns the first key whose rectangle holds the point, in the Keyboard's key order.
        for (Keyboard.Key key : keyboard.getKeys()) {
            if (x >= key.x && x < key.x + key.width && y >= key.y && y < key.y + key.height) {
                return key;
            }
        }
        return null;
    }
}
