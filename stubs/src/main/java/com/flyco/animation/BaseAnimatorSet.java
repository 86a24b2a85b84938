package com.flyco.animation;

import android.animation.AnimatorSet;
import android.view.View;

/** Stand-in for FlycoAnimation's BaseAnimatorSet: an animator set built for a view, then played on it. */
public abstract class BaseAnimatorSet {

    protected AnimatorSet animatorSet = new AnimatorSet();

    public abstract void setAnimation(View view);

    public void playOn(View view) {
        setAnimation(view);
        animatorSet.setDuration(500).start();
    }
}
