package com.rance.library;

/**
 * Stand-in for SectorMenu's AngleCalculator: spreads count buttons evenly from the start to the
 * end angle (degrees, counter-clockwise from the x axis, y pointing up) and gives each button's
 * offset at a radius.
 */
public class AngleCalculator {

    private final double mStartRadians;
    private final double mStepRadians;

    public AngleCalculator(float startAngle, float endAngle, int count) {
        mStartRadians = Math.toRadians(startAngle);
        mStepRadians = count > 1 ? Math.toRadians(endAngle - startAngle) / (count - 1) : 0;
    }

    public int getMoveX(int radius, int index) {
        return (int) Math.round(Math.cos(mStartRadians + mStepRadians * index) * radius);
    }

    public int getMoveY(int radius, int index) {
        return (int) Math.round(Math.sin(mStartRadians + mStepRadians * index) * radius);
    }
}
