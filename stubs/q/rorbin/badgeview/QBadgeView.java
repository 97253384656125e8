// Stand-in for q.rorbin.badgeview.QBadgeView (BadgeView library): a round count badge drawn over
// the top-end corner of a target view. It lives in the overlay of the target's parent, so the
// target and its parent keep their own layout (a TabLayout tab stays a tab).
package q.rorbin.badgeview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;
import android.view.ViewGroup;

public class QBadgeView extends View {
    private final Paint background = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint text = new Paint(Paint.ANTI_ALIAS_FLAG);
    private View target;
    private int number;
    private float offsetX;
    private float offsetY;

    private final OnLayoutChangeListener follow = new OnLayoutChangeListener() {
        @Override
        public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop,
                                   int oldRight, int oldBottom) {
            layout(left, top, right, bottom);
        }
    };

    public QBadgeView(Context context) {
        super(context);
        background.setColor(0xFFE84E40);
        text.setColor(Color.WHITE);
        text.setTextAlign(Paint.Align.CENTER);
        text.setTextSize(11 * getResources().getDisplayMetrics().scaledDensity);
    }

    /** Offsets of the badge from the target's top-end corner, in dp or in pixels. */
    public QBadgeView setGravityOffset(float offsetX, float offsetY, boolean isDpValue) {
        float scale = isDpValue ? getResources().getDisplayMetrics().density : 1;
        this.offsetX = offsetX * scale;
        this.offsetY = offsetY * scale;
        invalidate();
        return this;
    }

    public QBadgeView bindTarget(View targetView) {
        if (target == targetView) {
            return this;
        }
        unbind();
        target = targetView;
        ((ViewGroup) target.getParent()).getOverlay().add(this);
        target.addOnLayoutChangeListener(follow);
        layout(target.getLeft(), target.getTop(), target.getRight(), target.getBottom());
        return this;
    }

    public QBadgeView setBadgeBackgroundColor(int color) {
        background.setColor(color);
        invalidate();
        return this;
    }

    /** Shows the count (above 99 as "99+"); 0 or less hides the badge. */
    public QBadgeView setBadgeNumber(int badgeNumber) {
        number = badgeNumber;
        // A negative count also hides the badge here, unlike the BadgeView library, which draws a
        // plain dot for it.
        setVisibility(number > 0 ? VISIBLE : GONE);
        invalidate();
        return this;
    }

    /** Takes the badge off its target. */
    public void hide(boolean animate) {
        // The animate flag is ignored here, whereas the library can animate the badge away when it
        // is true.
        number = 0;
        setVisibility(GONE);
        unbind();
    }

    private void unbind() {
        if (target != null) {
            target.removeOnLayoutChangeListener(follow);
            if (target.getParent() instanceof ViewGroup) {
                ((ViewGroup) target.getParent()).getOverlay().remove(this);
            }
            target = null;
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (number <= 0) {
            return;
        }
        String label = number > 99 ? "99+" : String.valueOf(number);
        float radius = text.getTextSize() * 0.8f;
        float halfWidth = Math.max(radius, text.measureText(label) / 2 + radius / 2);
        float cx = getWidth() - offsetX - halfWidth;
        float cy = offsetY + radius;
        canvas.drawRoundRect(cx - halfWidth, cy - radius, cx + halfWidth, cy + radius, radius, radius, background);
        canvas.drawText(label, cx, cy - (text.descent() + text.ascent()) / 2, text);
    }
}
