package ludo;

import java.util.ArrayList;
import accessors.BirdAccessor;
import app.assets.GameAssets;
import app.assets.GameConfig;
import effects.Fx;

/**
 * A bird that fades in at an anchor beside a pawn and then moves vertically with its label until
 * it passes the screen height.
 */
public class Bird {

    /** Current applied tint.*/
    private p0.b_2 tint;

    private q0.m_2.a_2 frame;

    /** Positions. */
    private d1.l_2 position, labelPosition, anchor;

    /** Sprite. */
    private q0.k_2 sprite;

    private q0.k_2 labelSprite;

    /** Drives the tween animations. */
    private i0.h_2 timer;

    /** State. */
    private boolean hit, offScreen, inverted;

    private float frameWidth, frameHeight;

    private float labelWidth, labelHeight;

    /** Movement velocity. */
    private float velocity;

    /** Base duration of the intro tweens. */
    private final int durationMs;

    private i0.f_2 eventListener;

    public Bird() {
        position = new d1.l_2();
        //Place the text label slightly out of sight
        labelPosition = new d1.l_2(-1000f, -1000f);
        anchor = new d1.l_2();
        sprite = new q0.k_2();
        labelSprite = new q0.k_2();
        timer = new i0.h_2();

        durationMs = 2000;

        // Every frame is drawn at the size of the first reaper frame.
        frameWidth = GameAssets.reaperRegions.get(0).c();
        frameHeight = GameAssets.reaperRegions.get(0).b();

        labelWidth = GameAssets.reaperArmRegion.c();
        labelHeight = GameAssets.reaperArmRegion.b();

        // Add support for tweening bird sprites.
        i0.d_2.F(4);
        i0.d_2.E(Bird.class, new BirdAccessor());

        //Create a common event listener
        eventListener = new i0.f_2() {
            @Override
            public void a(int type, i0.a_2<?> source) {
                // 8: the animation has completed
                if (type == 8) {
                    // Set only when the whole intro sequence has finished. animateIn clears it
                    // again.
                    hit = true;
                }
            }
        };
    }

    /** Start playing the bird voice effects.*/
    private void playEffects() {
        // Collect the voice effects
        final ArrayList<o0.d_2> effects = new ArrayList<o0.d_2>();
        effects.add(GameAssets.byeByeVoice);
        effects.add(GameAssets.seeYaVoice);
        effects.add(GameAssets.regretVoice);
        Fx.play(effects);
    }

    /** Move this sprite to its anchor and fade it in. */
    public void animateIn() {
        // isHit stays false until the new intro completes.
        hit = false;

        // Moves to the anchor, then fades the tint to opaque, in sequence. Each tween lasts
        // durationMs / speedFactor, so a factor of 2 gives 1000 per tween.
        i0.c_2 sequence = i0.c_2.B();
        ((i0.c_2) sequence.D(i0.d_2.L(this, 1, durationMs / GameConfig.speedFactor).I(anchor.j, anchor.k))
                .D(i0.d_2.L(this, 2, durationMs / GameConfig.speedFactor).J(1f, 1f, 1f, 1f))
                .s(eventListener)).u(timer);
    }

    /**
     * Places and hides this sprite next to the pawn.
     * @param pawn the pawn to place the sprite for
     */
    public void placeFor(final Pawn2 pawn) {
        //Walk left/right
        inverted = false;
        // Alpha 0 keeps the bird invisible until animateIn fades it in.
        tint = new p0.b_2(1f, 1f, 1f, 0f);
        //Get the first/default frame
        frame = GameAssets.reaperRegions.get(0);

        // At a width of 720 this gives 720 * 150 / 480 = 225.
        int verticalShift = 150; // offset at a screen width of 480
        anchor.k = pawn.getY();
        // Offset from the pawn, scaled to the screen width
        position.k = Math.round(anchor.k + GameConfig.screenWidth * verticalShift / 480f);

        final int step = pawn.getStep();
        // These steps place the bird 4/480 of the width to the right of the pawn and mirror it.
        // The other listed steps place it 28/480 to the left. A step outside every range keeps the
        // x values from the previous placement.
        if ((step == 12) || (step == 13) || (step == 14) || (step == 20) || (step == 27) ||
                (28 <= step && step <= 33) || (49 <= step && step <= 54)) {
            // The anchor keeps this unrounded x as the tween target. Only position is snapped
            // below.
            anchor.j = position.j = pawn.getX() + GameConfig.screenWidth * 4 / 480f;
            inverted = true;
        } else if ((step == 40) || (step == 41) || (step == 42) || (step == 48) || (step == 55) ||
                (0 <= step && step <= 5) || (21 <= step && step <= 26)) {
            anchor.j = position.j = Math.round(pawn.getX() - GameConfig.screenWidth * 28 / 480f);
        } else if ((6 <= step && step <= 11) || (43 <= step && step <= 47)){
            anchor.j = position.j = Math.round(pawn.getX() - GameConfig.screenWidth * 28 / 480f);
        } else if ((15 <= step && step <= 19) || (34 <= step && step <= 39)) {
            anchor.j = position.j = pawn.getX() + GameConfig.screenWidth * 4 / 480f;
            inverted = true;
        }
        // Snap to whole pixels.
        position.j = Math.round(position.j);
        position.k = Math.round(position.k);
    }

    /** Try to place the text label on top of the bird. */
    public void positionLabel() {

        if (GameConfig.soundVolume > 0) {
            GameAssets.launchSound.play();
            // Also play some fire and forget voice fx
            playEffects();
        }

        offScreen = false;
        frame = GameAssets.reaperRegions.get(1);

        // Only widths of exactly 480 and 720 get their own offsets. Any other width uses the last
        // set, which is about 2.25 times the 480 values.
        if (GameConfig.screenWidth == 480) {

            if (inverted == false) {
                // A mirrored sprite needs a larger x offset to keep the label on the bird.
                labelPosition.j = position.j + 4f;
            } else {
                labelPosition.j = position.j + 31f;
            }
            labelPosition.k = position.k + 21f;

        } else if (GameConfig.screenWidth == 720) {

            if (inverted == false) {
                labelPosition.j = position.j + 6f;
            } else {
                labelPosition.j = position.j + 47f;
            }
            labelPosition.k = position.k + 32f;

        } else {

            if (inverted == false) {
                labelPosition.j = position.j + 9f;
            } else {
                labelPosition.j = position.j + 70f;
            }
            labelPosition.k = position.k + 47f;
        }
    }

    /**
     * Render the reaper label text
     * @param batch the batch used for drawing
     */
    public void renderLabel(final q0.l_2 batch) {
        labelSprite.n(GameAssets.reaperArmRegion);
        // The label takes the arm region's size and mirrors with the bird.
        labelSprite.C(labelPosition.j, labelPosition.k, labelWidth, labelHeight);
        labelSprite.a(inverted, false);
        labelSprite.p(batch);
    }

    /**
     * Render the bird
     * @param batch the batch used for drawing
     */
    public void renderBird(final q0.l_2 batch) {
        sprite.n(frame);
        sprite.C(position.j, position.k, frameWidth, frameHeight);
        sprite.a(inverted, false);
        sprite.E(tint);
        sprite.p(batch);
    }

    /**
     * Set X/Y position.
     * @param x X position
     * @param y Y position
     */
    public void setPosition(final float x, final float y) {
        position.j = x;
        position.k = y;
    }

    /**
     * Moves this sprite and its label vertically.
     * <p>The shift depends on the velocity (@see #setVelocity).</p>
     * @param delta the time between the last and current frame
     */
    public void update(final float delta) {

        // With velocity 100, delta 0.016 and speedFactor 2 the shift is 3.2. The label gets the
        // same shift so it stays aligned.
        float verticalShift = velocity * delta * GameConfig.speedFactor;

        position.k += verticalShift;
        labelPosition.k += verticalShift;

        // This never clears the flag. Only positionLabel resets it.
        if (position.k > GameConfig.screenHeight) {
            offScreen = true;
        }
    }

    /** @return current tint.*/
    public p0.b_2 getTint() {
        return tint;
    }

    /** @return current x layer position.*/
    public float getX() {
        return position.j;
    }

    /** @return current y layer position.*/
    public float getY() {
        return position.k;
    }

    /** @return hit state.*/
    public boolean isHit() {
        return hit;
    }

    /** @return flag whether this sprite render direction is left/right.*/
    public boolean isInverted() {
        return inverted;
    }

    /** @return a flag indicating whether this sprite has moved
     * past the screen height.*/
    public boolean isOffScreen() {
        return offScreen;
    }

    /**
     * Sets the tint of the bird.
     * @param tint the tint to apply on this bird
     */
    public void setTint(final p0.b_2 tint) {
        // The reference is stored, so later changes by the caller appear when drawing.
        this.tint = tint;
    }

    /**
     * Sets a constant movement speed.
     * @param velocity the velocity to apply on this sprite
     */
    public void setVelocity(final float velocity) {
        this.velocity = velocity;
    }

    /**
     * Update timer.
     * @param delta the time between the last and current frame
     */
    public void updateTimer(final float delta) {
        // Without this call the intro tweens never advance and hit is never set.
        timer.b(delta);
    }

}
