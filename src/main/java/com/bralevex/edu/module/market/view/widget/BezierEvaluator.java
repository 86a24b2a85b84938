package com.bralevex.edu.module.market.view.widget;

import android.animation.TypeEvaluator;
import android.graphics.Point;

/**
 * Moves a point along a quadratic Bezier curve from the start to the end value, bent towards one
 * control point (the add-to-cart flight).
 */
public class BezierEvaluator implements TypeEvaluator<Point> {

    private final Point mControl;

    public BezierEvaluator(Point control) {
        mControl = control;
    }

    @Override
    public Point evaluate(float t, Point start, Point end) {
        float u = 1 - t;
        int x = (int) (u * u * start.x + 2 * t * u * mControl.x + t * t * end.x);
        int y = (int) (u * u * start.y + 2 * t * u * mControl.y + t * t * end.y);
        return new Point(x, y);
    }
}
