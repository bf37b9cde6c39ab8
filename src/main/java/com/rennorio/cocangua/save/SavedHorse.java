/*
 * Subclass of Horse that copies a horse's position, size, animation frames, alpha, movement
 * permissions, board and layer indices, tween flags, speed and home, road, finish, kicked and dead
 * status into itself for saving. Most fields are assigned directly; the state and color are
 * reduced to simpler values.
 */
package com.rennorio.cocangua.save;

import com.rennorio.cocangua.objects.Horse;

public class SavedHorse extends Horse {
    /**
     * Text of the source horse's state, since the snapshot keeps the state as a string rather than
     * the enum.
     */
    public String mv_stateStr;

    public void copyFrom(Horse pv_horse){
        this.mv_position = pv_horse.mv_position;
        // The source horse's state must be non-null, because toString() is called on it.
        this.mv_stateStr = pv_horse.mv_state.toString();

        this.mv_height = pv_horse.mv_height;
        this.mv_width = pv_horse.mv_width;

        this.mv_elapsedTime = pv_horse.mv_elapsedTime;
        this.mv_currentFrame = pv_horse.mv_currentFrame;

        this.mv_stateNormalArray = pv_horse.mv_stateNormalArray;
        this.mv_stateStareArray = pv_horse.mv_stateStareArray;

        // Only the alpha channel of the color is kept; the other channels are not part of the
        // snapshot.
        this.mv_alpha = pv_horse.mv_color.a;

        this.mv_priorIndex = pv_horse.mv_priorIndex;
        this.mv_canMoveNormal = pv_horse.mv_canMoveNormal;
        this.mv_canMoveSpecial = pv_horse.mv_canMoveSpecial;

        this.mv_horseIndex = pv_horse.mv_horseIndex;
        this.mv_indexOnBoard = pv_horse.mv_indexOnBoard;
        this.mv_layerIndex = pv_horse.mv_layerIndex;

        this.mv_isFinishedMoveTween = pv_horse.mv_isFinishedMoveTween;
        this.mv_isFinishedAppearTween = pv_horse.mv_isFinishedAppearTween;
        this.mv_isOnRoad = pv_horse.mv_isOnRoad;
        this.mv_isAtHome = pv_horse.mv_isAtHome;
        this.mv_isAtFinish = pv_horse.mv_isAtFinish;
        this.mv_isKicked = pv_horse.mv_isKicked;
        this.mv_speedY = pv_horse.mv_speedY;
        this.mv_isDead = pv_horse.mv_isDead;
        this.mv_canKickHorse = pv_horse.mv_canKickHorse;
    }
}
