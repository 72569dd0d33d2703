package com.galmero.omok;

import android.graphics.Matrix;
import android.view.animation.Animation;
import android.view.animation.Transformation;

/**
 * Turns a view about its vertical axis, in 3D, from fromDegrees to toDegrees, about the pivot
 * (centerX, centerY).
 */
public class FlipFlipAnimation extends Animation {
    // How far in front of the view the eye stands, in pixels: 8 inches at 72 dots an inch.
    private static final float EYE_DISTANCE = 576f;

    private final float mFromDegrees;
    private final float mToDegrees;
    private final float mCenterX;
    private final float mCenterY;

    public FlipFlipAnimation(float fromDegrees, float toDegrees, float centerX, float centerY) {
        mFromDegrees = fromDegrees;
        mToDegrees = toDegrees;
        mCenterX = centerX;
        mCenterY = centerY;
    }

    @Override
    protected void applyTransformation(float interpolatedTime, Transformation t) {
        double radians = Math.toRadians(mFromDegrees + (mToDegrees - mFromDegrees) * interpolatedTime);
        float cos = (float) Math.cos(radians);
        float sin = (float) Math.sin(radians);

        // A point x from the axis turns to x*cos across and x*sin in depth, and the depth is
        // seen in perspective, so the far edge looks smaller.
        Matrix matrix = t.getMatrix();
        matrix.setValues(new float[] { cos, 0, 0, 0, 1, 0, sin / EYE_DISTANCE, 0, 1 });

        // Moves the pivot to the origin for the turn, and back after it.
        matrix.preTranslate(-mCenterX, -mCenterY);
        matrix.postTranslate(mCenterX, mCenterY);
    }
}
