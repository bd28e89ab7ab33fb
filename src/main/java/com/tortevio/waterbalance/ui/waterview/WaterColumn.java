package com.tortevio.waterbalance.ui.waterview;

/**
 * One column of the water surface. Heights are y coordinates from the top of the view, and each
 * update moves the height toward targetHeight as a damped spring, so a splash settles.
 */
public class WaterColumn {
    public float targetHeight;
    public float height;
    public float speed;

    public WaterColumn(float targetHeight, float height, float speed) {
        this.targetHeight = targetHeight;
        this.height = height;
        this.speed = speed;
    }

    /**
     * Tension pulls toward the target in proportion to the distance, and dampening takes away a
     * share of the speed on every step.
     */
    public void update(float dampening, float tension) {
        float x = targetHeight - height;
        speed += tension * x - speed * dampening;
        height += speed;
    }
}
