package me.imid.swipebacklayout.lib;

import android.app.Activity;
import android.view.MotionEvent;
import android.widget.FrameLayout;

/**
 * Stand-in for the swipe-back library (stubs/): a frame around the page; while the gesture is
 * enabled, a swipe from the left edge over a third of the width finishes the page.
 */
public class SwipeBackLayout extends FrameLayout {
    private final Activity activity;
    private boolean enableGesture = true;
    private float downX = -1;

    public SwipeBackLayout(Activity activity) {
        super(activity);
        this.activity = activity;
    }

    public void setEnableGesture(boolean enable) {
        enableGesture = enable;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downX = enableGesture && event.getX() < 20 * getResources().getDisplayMetrics().density ? event.getX() : -1;
        }
        return downX >= 0;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (downX >= 0 && event.getActionMasked() == MotionEvent.ACTION_UP && event.getX() - downX > getWidth() / 3f) {
            // Finishes at once with no slide; the library moves the page with the finger and
            // slides it off.
            activity.finish();
        }
        return downX >= 0;
    }
}
