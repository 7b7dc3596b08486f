/*
 * Bullet span that draws spaces plus a bullet character at the start of the line where the span
 * begins, and reserves indent plus 10 pixels of leading margin on every line.
 */
package com.ixretec.ixretec.util;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.Layout;
import android.text.Spanned;
import android.text.style.BulletSpan;

public class IndentedBulletSpan extends BulletSpan {
    private final int indent;
    private final boolean reversed;
    private final int extraIndent;

    public IndentedBulletSpan(int indent) {
        super();
        this.indent = indent;
        this.reversed = false;
        this.extraIndent = 0;
    }

    @Override
    public void drawLeadingMargin(final Canvas canvas, final Paint paint, final int x, final int dir, final int top,
            final int baseline, final int bottom, final CharSequence text, final int start, final int end, final boolean first, final Layout layout) {
        // Draw the bullet only on the first line of the span.
        if (((Spanned) text).getSpanStart(this) == start) {
            final String bulletCharacter = "    \u2022";
            // Drawn at x whatever dir is, using the caller's paint on the line's baseline.
            canvas.drawText(bulletCharacter, x, baseline, paint);
        }
    }

    @Override
    public int getLeadingMargin(final boolean first) {
        // Same width for first and later lines; e.g. indent 20 gives a margin of 30.
        return (indent + 10);
    }
}
