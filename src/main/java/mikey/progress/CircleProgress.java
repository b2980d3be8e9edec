/*
 * A view that draws a faint full ring, then an arc over it proportional to the progress, then the
 * percentage as text in the centre. setProgress stores the value and requests a redraw. The arc
 * and ring share one paint, whose colour is switched between the two draws.
 */
package mikey.progress;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * A download's progress (0..100) drawn as an arc over a faint ring, with the percentage inside.
 */
public class CircleProgress extends View {
    private final Paint ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF bounds = new RectF();
    private int progress;

    public CircleProgress(Context context, AttributeSet attrs) {
        super(context, attrs);
        ringPaint.setStyle(Paint.Style.STROKE);
        // The stroke width also serves as the inset in onDraw.
        ringPaint.setStrokeWidth(12);
        textPaint.setColor(Color.WHITE);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(40);
    }

    public void setProgress(int progress) {
        this.progress = progress;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Insetting by the stroke width keeps the thick stroke inside the view instead of clipped
        // at its edges.
        float inset = ringPaint.getStrokeWidth();
        bounds.set(inset, inset, getWidth() - inset, getHeight() - inset);
        // The colour is set on every draw, because the arc below leaves the shared paint in the
        // button colour.
        ringPaint.setColor(0x55FFFFFF);
        canvas.drawOval(bounds, ringPaint);
        ringPaint.setColor(getResources().getColor(mikey.mykeyboard.myphotokeyboard.R.color.button_normal));
        // The sweep starts at -90°, the top, and runs clockwise; the float divisor avoids integer
        // truncation. For example, 25 sweeps 90° and 100 sweeps the full 360°. Values outside
        // 0..100 are not clamped.
        canvas.drawArc(bounds, -90, progress * 360 / 100f, false, ringPaint);
        // The text baseline is moved down a third of the text size to roughly centre the digits.
        // For example, size 40 puts it about 13.3 px below the middle.
        canvas.drawText(progress + "%", getWidth() / 2f, getHeight() / 2f + textPaint.getTextSize() / 3, textPaint);
    }
}
