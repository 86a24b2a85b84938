/*
 * Draws a fixed-size radial menu: a main button bitmap that turns up to 45 degrees, a filled
 * circle, and three sub-button bitmaps that fan out from the main button's centre as an expand
 * progress value runs from 0 to 1. changeExpandStatus starts one of two 225 ms value animators,
 * and each tick stores the progress, computes each sub-button's arc offset once through
 * AngleCalculator, and redraws. The expanded and animating flags change only in the animators'
 * start and end callbacks, and sub-buttons are hit-tested only once expanded is true, by which
 * time their offsets exist. Taps are reported to an OnMenuClickListener on finger-up; the view
 * never toggles itself. The current skin name picks the main bitmap at construction and the circle
 * colour on every draw.
 */
package com.bralevex.edu.module.base.view.widget;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import androidx.annotation.Nullable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AnticipateInterpolator;
import android.view.animation.Interpolator;
import android.view.animation.OvershootInterpolator;

import com.bralevex.edu.R;
import com.bralevex.edu.core.utils.ScreenSizeUtil;
import com.rance.library.AngleCalculator;

import skin.support.SkinCompatManager;
import skin.support.widget.SkinCompatSupportable;
import skin.support.widget.SkinCompatView;

/**
 * Menu view with expand/collapse animations
 */
public class MarketSectorMenu extends SkinCompatView implements
        ValueAnimator.AnimatorUpdateListener, SkinCompatSupportable {

    /**
     * Measured width, covering the main button plus one sub-button's reach to its left; mHeight is
     * the side of the full square around both sides and is used for vertical centring and the
     * circle radius.
     */
    int mWidth;
    /**
     * Measured height, set in init to mWidth plus 40 dp.
     */
    int mKongjianHeight;
    int mHeight;
    /**
     * mBmp1, mBmp2 and mBmp3 sit at sub-button slots 0, 1 and 2 and are reported as mine, xiaofu
     * and custom clicks; mBmpMenu is the main button.
     */
    Bitmap mBmp1,mBmp2,mBmp3,mBmpMenu;

    /**
     * Top-left of the main button inside the view, and the base that sub-button offsets are added
     * to.
     */
    int mMenuStartX,mMenuStartY;
    int bitmapMargin = ScreenSizeUtil.dip2px(70);  //图片距离menu的距离
    /**
     * Part of the left reach in both width formulas, and subtracted from the circle radius in
     * drawCircle.
     */
    int outSidehuan = ScreenSizeUtil.dip2px(40);
    int viewMargin = ScreenSizeUtil.dip2px(15);  //view 距离外圈的距离
    /**
     * Subtracted from the arc radius in updateButtons, pulling the sub-buttons inward.
     */
    int imagePadding = ScreenSizeUtil.dip2px(20);

    private Matrix[] matrixArray;//矩阵数组
    /**
     * One offset per sub-button, null until the first animation tick fills them in updateButtons;
     * onDraw checks slot 0 for null before reading any of them.
     */
    private ExpandMoveCoordinate[] expandMoveCoordinates;

    /**
     * 0 when collapsed and 1 when expanded; the overshoot and anticipate interpolators briefly
     * carry it past 1, which scales positions, circle radius and rotation beyond their resting
     * values.
     */
    private float expandProgress;//当前产生扩展变化的进程
    private ValueAnimator expandValueAnimator;//产生扩展动画的属性动画
    private ValueAnimator collapseValueAnimator;//产生折叠动画的属性动画

    private Interpolator overshootInterpolator;//弹出动画插值器
    private Interpolator anticipateInterpolator;

    /**
     * Set true in each animator's start callback and false in its end callback; expanded flips
     * only at the end, so during either animation it still holds the state from before.
     */
    private boolean animating = false;
    private boolean expanded = false;

    private AngleCalculator angleCalculator;
    OnMenuClickListener mMenuClickedListener;

    /**
     * Fired on ACTION_UP over the main button or a sub-button; without a listener set through
     * setMenuClickedListener the tap is still consumed.
     */
    public interface OnMenuClickListener{
        void onCustomClicked();
        void onXiaofuClicked();
        void onMenuClicked();
        void onMineClicked();
    }

    /**
     * Collapses only from a settled expanded state; it does nothing while an animation runs or
     * when already collapsed.
     */
    public void collaspe() {
        if (expanded)
            if (!animating)
                changeExpandStatus();
    }

    public MarketSectorMenu(Context context) {
        super(context);
        // Every constructor ends in init, so bitmaps, sizes and animators exist before the first
        // measure or draw.
        init();
    }

    public MarketSectorMenu(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public MarketSectorMenu(Context context, @Nullable AttributeSet attrs,
                            int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }


    private void init() {

        // Skin names other than the four styles fall back to spread_open; this choice is made only
        // here, so later skin changes keep the same main bitmap.
        String skinName = SkinCompatManager.getInstance().getCurSkinName();
        if(skinName.equals("style1")){
            mBmpMenu = BitmapFactory.decodeResource(getResources(),
                    R.drawable.spread_open_style1);
        } else if (skinName.equals("style2")){
            mBmpMenu = BitmapFactory.decodeResource(getResources(),
                    R.drawable.spread_open_style2);
        } else if (skinName.equals("style3")){
            mBmpMenu = BitmapFactory.decodeResource(getResources(),
                    R.drawable.spread_open_style3);
        } else if (skinName.equals("style4")){
            mBmpMenu = BitmapFactory.decodeResource(getResources(),
                    R.drawable.spread_open_style4);
        } else {
            mBmpMenu = BitmapFactory.decodeResource(getResources(),
                    R.drawable.spread_open);
        }
        mBmp1 = BitmapFactory.decodeResource(getResources(),
                R.drawable.menu_mine);
        mBmp2 = BitmapFactory.decodeResource(getResources(),
                R.drawable.menu_xiaofu);
        mBmp3 = BitmapFactory.decodeResource(getResources(),
                R.drawable.menu_custom);

        // With a 60 px main bitmap, 40 px sub-bitmaps and margins of 70, 40 and 15 px, this gives
        // 60+80+140+80 = 360, so mHeight is 360.
        mWidth = mBmpMenu.getWidth()+mBmp1.getWidth()*2+bitmapMargin*2+outSidehuan*2;
        mHeight = mWidth;

        // Reassigned to the one-sided width: 60+40+70+40+15 = 225 in the same example, which
        // leaves viewMargin to the right of the main button.
        mWidth = mBmpMenu.getWidth()+mBmp1.getWidth()+bitmapMargin+outSidehuan+viewMargin;
        mKongjianHeight = mWidth + ScreenSizeUtil.dip2px(40);

        // Example: 40+70+40 = 150, so the main button spans x 150 to 210, and with mMenuStartY =
        // 180-30 = 150 it is centred vertically in the 360 square.
        mMenuStartX = mBmp1.getWidth() + bitmapMargin + outSidehuan;
        mMenuStartY = mHeight/2 - mBmpMenu.getHeight()/2;

        // Three slots, matching the three sub-bitmaps and the loop bound in updateButtons.
        matrixArray = new Matrix[3];
        expandMoveCoordinates = new ExpandMoveCoordinate[3];
        for (int i = 0; i < matrixArray.length; i++) {
            matrixArray[i] = new Matrix();
        }
        // 三个子按钮分布在 220° 到 320° 之间
        angleCalculator = new AngleCalculator(180 + 40, 90 + 230, 3);

        initAnimators();

    }

    private void initAnimators() {
        overshootInterpolator = new OvershootInterpolator();
        anticipateInterpolator = new AnticipateInterpolator();

        // Runs progress from 0 to 1 in 225 ms; the overshoot interpolator pushes it a little above
        // 1 before it settles.
        expandValueAnimator = ValueAnimator.ofFloat(0f, 1f).setDuration(225);
        expandValueAnimator.setInterpolator(overshootInterpolator);
        expandValueAnimator.addUpdateListener(this);
        // expanded turns true only when this animation ends, and only then do the sub-button hit
        // tests start to match.
        expandValueAnimator.addListener(new SimpleAnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {//弹出动画开始
                animating = true;
            }

            @Override
            public void onAnimationEnd(Animator animator) {//弹出动画结束
                animating = false;
                expanded = true;
            }
        });

        // Runs from 1 to 0; the anticipate interpolator first lifts progress above 1, then drops
        // it to 0.
        collapseValueAnimator = ValueAnimator.ofFloat(1f, 0f).setDuration(225);
        collapseValueAnimator.setInterpolator(anticipateInterpolator);
        collapseValueAnimator.addUpdateListener(this);
        collapseValueAnimator.addListener(new SimpleAnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {//折叠动画开始
                animating = true;
            }

            @Override
            public void onAnimationEnd(Animator animator) {
                animating = false;
                expanded = false;
            }
        });
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Ignores the parent's measure specs and always asks for the fixed size worked out in
        // init.
        setMeasuredDimension(mWidth, mKongjianHeight);
    }

    /**
     * Returns the square side, not the measured height; drawCircle derives its radius from it.
     */
    public int getViewHeight(){
        return mHeight;
    }

    public int getViewWidth(){
        return mWidth;
    }


    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();
        boolean result = false;
        //通过判断不同的事件,处理对应的操作
        if (event.getAction() == MotionEvent.ACTION_DOWN) { // 按下按钮控件
            // DOWN and MOVE only claim the event when it lands on a button, so the later UP is
            // delivered here; nothing fires until UP. The main button is tested first, so it wins
            // wherever boxes overlap.
            if (isMenuTouchDown(x, y)) {
                result = true;
            } else if (isLikeTouchDown(x,y)) {
                result = true;
            } else if (isDynamicTouchDown(x,y)) {
                result = true;
            } else if (isXiaofuTouchDown(x,y)) {
                result = true;
            }else {
                result = super.onTouchEvent(event);
            }
        } else if (event.getAction() == MotionEvent.ACTION_MOVE) {
            //触摸点为当前点击的子控件则处于选中态
            if (isMenuTouchDown(x, y)) {
                result = true;
            } else if (isLikeTouchDown(x,y)) {
                result = true;
            } else if (isDynamicTouchDown(x,y)) {
                result = true;
            } else if (isXiaofuTouchDown(x,y)) {
                result = true;
            }else {
                result = super.onTouchEvent(event);
            }
        } else if (event.getAction() == MotionEvent.ACTION_UP) {
            // UP dispatches by slot: slot 2 reports custom, slot 0 reports mine, and slot 1
            // reports xiaofu.
            if (isMenuTouchDown(x, y)) {
                if(mMenuClickedListener != null){
                    mMenuClickedListener.onMenuClicked();
                }
                result = true;
            } else if (isLikeTouchDown(x,y)) {
                if(mMenuClickedListener != null){
                    mMenuClickedListener.onCustomClicked();
                }
                result = true;
            } else if (isDynamicTouchDown(x,y)) {
                if(mMenuClickedListener != null){
                    mMenuClickedListener.onMineClicked();
                }
                result = true;
            } else if (isXiaofuTouchDown(x,y)) {
                if(mMenuClickedListener != null){
                    mMenuClickedListener.onXiaofuClicked();
                }
                result = true;
            }else {

                result = super.onTouchEvent(event);
            }
        } else {
            // Other actions, such as cancel, get the default View handling.
            result = super.onTouchEvent(event);
        }
        return result;
    }

    /**
     * Box for slot 2, matching where onDraw places its bitmap at progress 1: the left edge is
     * offset + mMenuStartX + half the bitmap width, and the box reaches one bitmap width right and
     * one height down, with exclusive bounds.
     */
    private boolean isLikeTouchDown(float x,float y){
        // Because expanded is set only after an animation that has filled the offsets, this guard
        // also keeps null offsets from being read.
        if (!expanded) {
            return false;
        }
        final float mLikeStartX = expandMoveCoordinates[2].moveX+mMenuStartX + mBmp3.getWidth()/2;
        final float mLikeEndX = mLikeStartX+mBmp3.getWidth();
        final float StartY = expandMoveCoordinates[2].moveY+mMenuStartY + mBmp3.getHeight()/2;
        final float EndY = StartY+mBmp3.getHeight();
        return y < EndY && y > StartY && x < mLikeEndX
                && x > mLikeStartX;
    }

    /**
     * Same box rule for slot 0; the int cast drops the fraction from the left edge.
     */
    private boolean isDynamicTouchDown(float x,float y){
        if (!expanded) {
            return false;
        }
        final float mDynmicStartX = (int) (expandMoveCoordinates[0].moveX+mMenuStartX + mBmp1.getWidth()/2);
        final float mDynmicEndX = mDynmicStartX+mBmp1.getWidth();
        final float StartY = expandMoveCoordinates[0].moveY+mMenuStartY + mBmp1.getHeight()/2;
        final float EndY = StartY+mBmp1.getHeight();
        return y < EndY && y > StartY && x < mDynmicEndX
                && x > mDynmicStartX;
    }

    /**
     * Same box rule for slot 1.
     */
    private boolean isXiaofuTouchDown(float x,float y){
        if (!expanded) {
            return false;
        }
        final float mXiaofuStartX = expandMoveCoordinates[1].moveX+mMenuStartX + mBmp2.getWidth()/2;
        final float mXiaofuEndX = mXiaofuStartX+mBmp2.getWidth();
        final float StartY = expandMoveCoordinates[1].moveY+mMenuStartY + mBmp1.getHeight()/2;
        final float EndY = StartY+mBmp2.getHeight();
        return y < EndY && y > StartY && x < mXiaofuEndX
                && x > mXiaofuStartX;
    }

    /**
     * Main button box, tested whether or not the menu is expanded, from the unrotated bitmap
     * bounds.
     */
    private boolean isMenuTouchDown(float x,float y){
        final int mMenuEndX = mMenuStartX+mBmpMenu.getWidth();
        final int mMenuEndY = mMenuStartY+mBmpMenu.getHeight();
        return y < mMenuEndY && y > mMenuStartY && x < mMenuEndX
                && x > mMenuStartX;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // A new Paint on each draw; its colour follows the current skin, and unknown names use
        // main_color.
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        String skinName = SkinCompatManager.getInstance().getCurSkinName();
        if(skinName.equals("style1")){
            paint.setColor(getResources().getColor(R.color.main_color_style1));
        }else if(skinName.equals("style2")){
            paint.setColor(getResources().getColor(R.color.main_color_style2));
        } else if(skinName.equals("style3")){
            paint.setColor(getResources().getColor(R.color.main_color_style3));
        }else if(skinName.equals("style4")){
            paint.setColor(getResources().getColor(R.color.main_color_style4));
        } else {
            paint.setColor(getResources().getColor(R.color.main_color));
        }
        // The circle is drawn first so the sub-buttons and the main button land on top of it.
        drawCircle(canvas, paint);
        final int i = mBmpMenu.getWidth()+mBmp1.getWidth()+ScreenSizeUtil.dip2px(40);
        // Centre of the main button, where every sub-button starts at progress 0.
        final int startX =  mMenuStartX + mBmpMenu.getWidth()/2 ;
        final int startY =  mMenuStartY + mBmpMenu.getHeight()/2 ;

        // Offsets stay null until the first animation tick, so sub-buttons are skipped before any
        // expand.
        if(expandMoveCoordinates[0] != null){
            // Each top-left moves linearly from the main centre to offset + mMenuStartX/Y + half
            // of mBmp1's size. Example: start 180, end 250 and progress 0.4 give 208.
            final float pointX0 = getPoint(startX,expandMoveCoordinates[0].moveX + mMenuStartX + mBmp1.getWidth()/2);
            final float pointX1 = getPoint(startX,expandMoveCoordinates[1].moveX + mMenuStartX + mBmp1.getWidth()/2);
            final float pointX2 = getPoint(startX,expandMoveCoordinates[2].moveX + mMenuStartX + mBmp1.getWidth()/2);
            final float pointY0 = getPoint(startY,expandMoveCoordinates[0].moveY + mMenuStartY + mBmp1.getHeight()/2);
            final float pointY1 = getPoint(startY,expandMoveCoordinates[1].moveY + mMenuStartY + mBmp1.getHeight()/2);
            final float pointY2 = getPoint(startY,expandMoveCoordinates[2].moveY + mMenuStartY + mBmp1.getHeight()/2);
            paint.setColor(0xffffffff);
            paint.setTextSize(ScreenSizeUtil.dip2px(14));
            paint.measureText("动态");
            // Hidden for the first few percent, while they would still sit stacked on the main
            // button at the start of expand or the end of collapse.
            if(expandProgress > 0.05){
                canvas.drawBitmap(mBmp1, pointX0,pointY0, new Paint());
                canvas.drawBitmap(mBmp2,pointX1,pointY1,new Paint());
                canvas.drawBitmap(mBmp3,pointX2,pointY2,new Paint());
            }
        }

        Matrix matrix = new Matrix();
        matrix.postScale(1f, 1f);
        // The pivot has no effect on placement, because createBitmap moves the transformed result
        // so its bounding box starts at zero.
        matrix.postRotate(-45 * expandProgress, 0, 0);

        Bitmap dstbmp = Bitmap.createBitmap(mBmpMenu, 0, 0,
                mBmpMenu.getWidth(), mBmpMenu.getHeight(), matrix, true);
        // Rotation enlarges the bounding box, and shifting by half the growth keeps the centre in
        // place. Example: a 60 px square at 45 degrees becomes about 85 px, so cha = 12.
        int cha = (dstbmp.getHeight() - mBmpMenu.getHeight()) / 2;
        canvas.drawBitmap(dstbmp, mMenuStartX-cha, mMenuStartY-cha,
                new Paint());
    }

    /**
     * Linear blend from start to end by expandProgress; values above 1 land past end.
     */
    private float getPoint(float start,float end){
        return (end-start)*expandProgress+start;
    }

    private void drawCircle(Canvas canvas, Paint paint) {
        // Example: 360/2 - 40 + 15 = 155 px at full progress; scaling by expandProgress makes the
        // circle grow from the main button's centre.
        int radius = getViewHeight() / 2-outSidehuan+ScreenSizeUtil.dip2px(15);
        canvas.drawCircle(
                mMenuStartX + mBmpMenu.getWidth()/2 ,
                mMenuStartY + mBmpMenu.getHeight()/2,
                expandProgress * radius, paint);
    }

    /**
     * 设置按钮点击事件
     *
     * @param l 点击事件监听
     */
    @Override
    public void setOnClickListener(@Nullable View.OnClickListener l) {
        // Button taps never reach this listener, because onTouchEvent handles them without calling
        // super; only touches elsewhere get the default click handling.
        super.setOnClickListener(l);
    }

    @Override
    public void onAnimationUpdate(ValueAnimator valueAnimator) {
        // Both animators feed this one listener; any other animator leaves progress unchanged,
        // though the redraw still runs.
        if (valueAnimator == expandValueAnimator || valueAnimator == collapseValueAnimator) {
            expandProgress = (float) valueAnimator.getAnimatedValue();
        }
        updateButtons();
        invalidate();
    }

    /**
     * Chooses an animator by expanded, which flips only when an animation ends.
     */
    public void changeExpandStatus() {
        if (!expanded) {
            expandValueAnimator.start();
        } else {
            collapseValueAnimator.start();
        }
    }

    /**
     * Offsets are computed once, on the first tick while expanded is false, from AngleCalculator
     * at the radius below; later ticks reuse the stored values.
     */
    private void updateButtons() {
        int mainButtonRadius = mBmpMenu.getHeight() / 2;
        int subButtonRadius = mBmp1.getHeight() / 2;

        float moveX;
        float moveY;

        for (int i = 0; i < 3; i++) {
            Matrix matrix = matrixArray[i];
            matrix.reset();

            if (expanded) {
                ExpandMoveCoordinate coordinate = expandMoveCoordinates[i];
                moveX = expandProgress * coordinate.moveX;
                moveY = expandProgress * ( -  coordinate.moveY) ;
                matrix.postTranslate(moveX, moveY);

            } else {
                // Example: main radius 30, sub radius 20, margin 70 and padding 20 give an arc
                // radius of 100 px.
                int radius = mainButtonRadius + subButtonRadius + bitmapMargin - imagePadding;
                ExpandMoveCoordinate coordinate = expandMoveCoordinates[i];
                float moveY1;
                if (coordinate == null) {
                     moveX = angleCalculator.getMoveX(radius, i);
                     moveY1 = angleCalculator.getMoveY(radius, i);
                    coordinate = new ExpandMoveCoordinate(moveX, moveY1);
                    expandMoveCoordinates[i] = coordinate;
                } else {
                    moveX = coordinate.moveX;
                    moveY1 = coordinate.moveY;
                }
                moveX = expandProgress * moveX;
                moveY1 = expandProgress * (-moveY1);
                matrix.postTranslate(moveX, moveY1);

            }
        }
    }


    /**
     * No-op adapter, so the animator callbacks above override only start and end.
     */
    private static class SimpleAnimatorListener implements Animator.AnimatorListener {

        @Override
        public void onAnimationStart(Animator animator) {

        }

        @Override
        public void onAnimationEnd(Animator animator) {

        }

        @Override
        public void onAnimationCancel(Animator animator) {

        }

        @Override
        public void onAnimationRepeat(Animator animator) {

        }
    }

    /**
     * A sub-button's resting offset from the main button, as AngleCalculator returns it for that
     * slot.
     */
    private static class ExpandMoveCoordinate {
        float moveX;
        float moveY;

        public ExpandMoveCoordinate(float moveX, float moveY) {
            this.moveX = moveX;
            this.moveY = moveY;
        }
    }

    /**
     * Rotates bm by orientationDegree about its centre into a new ARGB_8888 bitmap whose width and
     * height are swapped.
     */
    Bitmap adjustPhotoRotation(Bitmap bm, final int orientationDegree) {

        Matrix m = new Matrix();
        m.setRotate(orientationDegree, (float) bm.getWidth() / 2,
                (float) bm.getHeight() / 2);
        float targetX, targetY;
        if (orientationDegree == 90) {
            targetX = bm.getHeight();
            targetY = 0;
        } else {
            targetX = bm.getHeight();
            targetY = bm.getWidth();
        }

        final float[] values = new float[9];
        m.getValues(values);

        final float x1 = values[Matrix.MTRANS_X];
        final float y1 = values[Matrix.MTRANS_Y];

        // Replaces the matrix translation with (targetX, targetY); for 90 degrees, (x, y) maps to
        // (h - y, x), which fills the h-by-w output exactly.
        m.postTranslate(targetX - x1, targetY - y1);

        Bitmap bm1 = Bitmap.createBitmap(bm.getHeight(), bm.getWidth(),
                Bitmap.Config.ARGB_8888);

        Paint paint = new Paint();
        Canvas canvas = new Canvas(bm1);
        canvas.drawBitmap(bm, m, paint);

        return bm1;
    }



    /**
     * Holds a single listener; a later call replaces it, and null stops the callbacks while taps
     * are still consumed.
     */
    public void setMenuClickedListener(OnMenuClickListener mMenuClickedListener){
        this.mMenuClickedListener = mMenuClickedListener;
    }

    @Override
    public void applySkin() {
        // Redraws so that onDraw reads the skin name again and picks up the new circle colour.
        super.applySkin();
        invalidate();
    }
}
