/*
 * Corner menu button drawn at the bottom-right of the view. mProgress goes from 0 (closed) to 1
 * (open), driven by a ValueAnimator that changeExpandStatus starts from the current progress.
 * Button positions, their visibility and the menu icon's rotation all come from mProgress in
 * onDraw. Touches are tested against the menu icon and, only while fully open and not animating,
 * against the three buttons, and the result goes to OnMenuClickListener on ACTION_UP.
 */
package com.bralevex.edu.module.base.view.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AnticipateInterpolator;
import android.view.animation.OvershootInterpolator;

import com.bralevex.edu.R;

/**
 * Corner menu button: changeExpandStatus fans three buttons (dynamic, like, xiaofu) out to the
 * left of, up-left of and above the menu button, turning the menu icon by 45 degrees, or draws
 * them back in. Taps on the menu button and on the open buttons go to the OnMenuClickListener.
 */
public class SectorMenu extends View {

    /**
     * Angles in screen coordinates, where y grows downward: PI points left, 1.25 PI points up-left
     * and 1.5 PI points straight up.
     */
    private static final double[] ANGLES = {Math.PI, Math.PI * 1.25, Math.PI * 1.5};
    /**
     * Hit code for the menu icon; it lies outside the button indices 0 to 2 and the miss value -1.
     */
    private static final int MENU = 3;

    private final Bitmap mMenu;
    private final Bitmap[] mButtons;
    private final int mRadius;
    private float mProgress;
    private boolean mExpanded;
    private boolean mAnimating;
    private ValueAnimator mAnimator;
    private OnMenuClickListener mMenuClickedListener;

    public SectorMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
        mMenu = BitmapFactory.decodeResource(getResources(), R.drawable.spread_open);
        mButtons = new Bitmap[]{
                BitmapFactory.decodeResource(getResources(), R.drawable.menu_mine),
                BitmapFactory.decodeResource(getResources(), R.drawable.menu_custom),
                BitmapFactory.decodeResource(getResources(), R.drawable.menu_xiaofu)};
        // Distance from the menu centre to each button centre when fully open: half the menu width
        // plus half a button width plus 50 dp, which leaves a 50 dp gap between their edges along
        // the ray.
        mRadius = (mMenu.getWidth() + mButtons[0].getWidth()) / 2
                + Math.round(50 * getResources().getDisplayMetrics().density);
    }

    public void setMenuClickedListener(OnMenuClickListener listener) {
        mMenuClickedListener = listener;
    }

    public void changeExpandStatus() {
        // Cancelling fires onAnimationEnd, which clears mAnimating; it is set again further down
        // before the new animation starts.
        if (mAnimator != null) {
            mAnimator.cancel();
        }
        mExpanded = !mExpanded;
        // Starting from the current mProgress means a toggle in the middle of an animation
        // reverses smoothly, without jumping.
        ValueAnimator animator = ValueAnimator.ofFloat(mProgress, mExpanded ? 1f : 0f).setDuration(225);
        // Both interpolators go past their range, so mProgress briefly exceeds 1 and the buttons
        // swing beyond mRadius before settling.
        animator.setInterpolator(mExpanded ? new OvershootInterpolator() : new AnticipateInterpolator());
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                mProgress = (float) animation.getAnimatedValue();
                invalidate();
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                mAnimating = false;
            }
        });
        mAnimating = true;
        mAnimator = animator;
        animator.start();
    }

    /**
     * Closes the menu if it is open and not moving.
     */
    public void collaspe() {
        // While an animation runs it does nothing, so a closing in progress is not toggled back
        // open.
        if (mExpanded && !mAnimating) {
            changeExpandStatus();
        }
    }

    private float centerX() {
        return getWidth() - mMenu.getWidth() / 2f;
    }

    private float centerY() {
        return getHeight() - mMenu.getHeight() / 2f;
    }

    private float buttonX(int i) {
        // Scales the full-open offset by mProgress; at 0 every button sits on the menu centre.
        return centerX() + (float) Math.cos(ANGLES[i]) * mRadius * mProgress;
    }

    private float buttonY(int i) {
        return centerY() + (float) Math.sin(ANGLES[i]) * mRadius * mProgress;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // A square just large enough for a fully open button's far edge measured from the menu
        // centre; the view ignores the measure specs it is given.
        int size = mRadius + (mMenu.getWidth() + mButtons[0].getWidth()) / 2;
        setMeasuredDimension(size, size);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Buttons are skipped while almost closed so they do not show around the menu icon.
        if (mProgress > 0.05f) {
            for (int i = 0; i < mButtons.length; i++) {
                Bitmap b = mButtons[i];
                canvas.drawBitmap(b, buttonX(i) - b.getWidth() / 2f, buttonY(i) - b.getHeight() / 2f, null);
            }
        }
        canvas.save();
        // Turns the icon up to 45 degrees counter-clockwise around its own centre; save and
        // restore keep the rotation off later drawing.
        canvas.rotate(-45 * mProgress, centerX(), centerY());
        canvas.drawBitmap(mMenu, centerX() - mMenu.getWidth() / 2f, centerY() - mMenu.getHeight() / 2f, null);
        canvas.restore();
    }

    // Index of the button under (x, y): 0-2 for an open button, MENU for the menu button, else -1.
    private int hit(float x, float y) {
        // The menu icon is checked first, so it wins wherever a button overlaps it.
        if (Math.abs(x - centerX()) < mMenu.getWidth() / 2f && Math.abs(y - centerY()) < mMenu.getHeight() / 2f) {
            return MENU;
        }
        // Buttons only respond when fully open and at rest, because their drawn positions move
        // during the animation.
        for (int i = 0; mExpanded && !mAnimating && i < mButtons.length; i++) {
            if (Math.abs(x - buttonX(i)) < mButtons[i].getWidth() / 2f
                    && Math.abs(y - buttonY(i)) < mButtons[i].getHeight() / 2f) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int index = hit(event.getX(), event.getY());
        // A miss returns false, so touches outside the icon and buttons fall through to views
        // below.
        if (index == -1) {
            return false;
        }
        // DOWN and MOVE only return true to keep receiving the gesture; the listener fires on UP
        // only.
        if (event.getAction() == MotionEvent.ACTION_UP && mMenuClickedListener != null) {
            switch (index) {
                case MENU:
                    mMenuClickedListener.onMenuClicked();
                    break;
                case 0:
                    mMenuClickedListener.onDynamicClicked();
                    break;
                case 1:
                    mMenuClickedListener.onLikeClicked();
                    break;
                // Index 2, the last button.
                default:
                    mMenuClickedListener.onXiaofuClicked();
                    break;
            }
        }
        return true;
    }

    public interface OnMenuClickListener {
        void onMenuClicked();

        void onDynamicClicked();

        void onLikeClicked();

        void onXiaofuClicked();
    }
}
