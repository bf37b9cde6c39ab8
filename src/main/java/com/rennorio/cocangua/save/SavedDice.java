/*
 * Subclass of Dice that copies another die's animation timing, tween flag, frames, positions,
 * size, number and scale into itself, so the die can be held in SavedGame.
 */
package com.rennorio.cocangua.save;

import com.rennorio.cocangua.objects.Dice;

public class SavedDice extends Dice{

    /**
     * Fields are assigned directly, so any object-typed fields stay shared with the source die.
     * Scale is read through getScale() rather than from the field.
     */
    public void copyFrom(Dice pv_dice) {
        this.mv_timeElapsed = pv_dice.mv_timeElapsed;
        this.mv_currentFrame = pv_dice.mv_currentFrame;
        this.mv_isFinishedTween = pv_dice.mv_isFinishedTween;
        this.mv_textureRegionArray = pv_dice.mv_textureRegionArray;
        this.mv_stateTimeArray = pv_dice.mv_stateTimeArray;
        this.mv_position = pv_dice.mv_position;
        this.mv_targetPosition = pv_dice.mv_targetPosition;
        this.mv_height = pv_dice.mv_height;
        this.mv_width = pv_dice.mv_width;
        this.mv_diceNo = pv_dice.mv_diceNo;
        this.mv_scale = pv_dice.getScale();
    }
}
