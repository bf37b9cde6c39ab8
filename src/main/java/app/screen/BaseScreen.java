/*
 * Draws the layers of one game frame from state held in a JumpStage: the board, the lane panels,
 * the horses, effects, dice-free overlays and a stepping highlight, each in its own protected
 * method that a subclass such as GameScreen calls in the order it wants inside one render pass.
 * Every draw method passes the single batch made in the constructor, and none of them assigns to
 * the game's fields. Sizes and coordinates switch on GameConfig.screenWidth, with tables for 480
 * and 720 and a default on a 1080-pixel layout. Only drawFinishHighlight keeps state from one
 * frame to the next: a timer and a cell index from 1 to 6. The time values passed in are
 * milliseconds, since GameScreen.render scales delta by 1000 before calling these methods.
 */
package app.screen;

import app.assets.GameAssets;
import app.assets.GameConfig;
import app.effect.Actor;
import ludo.Pawn2;
import p0.k_2;
import q0.l_2;

public abstract class BaseScreen<T> {
    /**
     * camera and viewport stay null until createViewport runs, because the constructor sets
     * neither; a subclass must call it before resize, as GameScreen does in its constructor.
     */
    public k_2 camera;
    public l_2 batch;
    public m1.b_2 viewport;
    /**
     * Shared game object from which every draw method reads its lists, sprites and current state.
     */
    public JumpStage game;

    /**
     * Used only by drawFinishHighlight: frameTimer adds up the milliseconds passed in, and
     * frameIndex picks one of six cells, 1 to 6.
     */
    private int frameTimer, frameIndex;

    public BaseScreen(JumpStage game) {
        this.batch = new l_2();
        // Starting at 1 makes cell 1 the first one drawn; there is no case 0, so an index outside
        // 1 to 6 would draw nothing.
        this.frameIndex = 1;
        this.frameTimer = 0;
        this.game = game;
    }

    // Steps a translucent highlight along the lane of the current color, one cell every 250 ms
    protected void drawFinishHighlight(float delta) {

        // Paired with the 1,1,1,1 call after the switch, so the 0.4 last argument applies only to
        // the highlight and later draw methods get 1 back.
        this.batch.t(1, 1, 1, 0.4f);

        // The timer grows on every call, whatever the width or color, so the cycle keeps moving
        // even when no color branch matches.
        this.frameTimer += delta;

        // 480 and 720 have their own coordinate tables, and every other width falls to default,
        // whose values match the 1080 sizes used in drawBackground and createViewport.
        switch (GameConfig.screenWidth) {
            case 480:
                // RED and GREEN keep the second argument fixed at 214 and move the third, while
                // BLUE and YELLOW fix the third and move the second, with the last two arguments
                // swapped (52,27 against 27,52). A color name outside these four draws nothing.
                if (this.game.currentLane.getColorName().equals("RED")) {
                    switch (this.frameIndex) {
                        case 1:
                            // Worked at 480: RED's third argument is 480, 450, 420, 390, 361, 331
                            // for frames 1 to 6, falling about 30 per step.
                            batch.p(GameAssets.rectBlackRegion, 214, 580 - 100, 52, 27);
                            break;
                        case 2:
                            batch.p(GameAssets.rectBlackRegion, 214, 550 - 100, 52, 27);
                            break;
                        case 3:
                            batch.p(GameAssets.rectBlackRegion, 214, 520 - 100, 52, 27);
                            break;
                        case 4:
                            batch.p(GameAssets.rectBlackRegion, 214, 490 - 100, 52, 27);
                            break;
                        case 5:
                            batch.p(GameAssets.rectBlackRegion, 214, 461 - 100, 52, 27);
                            break;
                        case 6:
                            batch.p(GameAssets.rectBlackRegion, 214, 431 - 100, 52, 27);
                            break;
                    }
                } else if (this.game.currentLane.getColorName().equals("GREEN")) {
                    // GREEN's third argument climbs 93, 123, 153, 183, 213, 242, the reverse
                    // direction of RED.
                    switch (this.frameIndex) {
                        case 1:
                            batch.p(GameAssets.rectBlackRegion, 214, 193 - 100, 52, 27);
                            break;
                        case 2:
                            batch.p(GameAssets.rectBlackRegion, 214, 223 - 100, 52, 27);
                            break;
                        case 3:
                            batch.p(GameAssets.rectBlackRegion, 214, 253 - 100, 52, 27);
                            break;
                        case 4:
                            batch.p(GameAssets.rectBlackRegion, 214, 283 - 100, 52, 27);
                            break;
                        case 5:
                            batch.p(GameAssets.rectBlackRegion, 214, 313 - 100, 52, 27);
                            break;
                        case 6:
                            batch.p(GameAssets.rectBlackRegion, 214, 342 - 100, 52, 27);
                            break;
                    }
                } else if (this.game.currentLane.getColorName().equals("BLUE")) {
                    switch (this.frameIndex) {
                        case 1:
                            // BLUE's second argument falls from 420 to 271 and YELLOW's rises from
                            // 33 to 182, so the two run in opposite directions.
                            batch.p(GameAssets.rectBlackRegion, 420, 374 - 100, 27, 52);
                            break;
                        case 2:
                            batch.p(GameAssets.rectBlackRegion, 390, 374 - 100, 27, 52);
                            break;
                        case 3:
                            batch.p(GameAssets.rectBlackRegion, 360, 374 - 100, 27, 52);
                            break;
                        case 4:
                            batch.p(GameAssets.rectBlackRegion, 330, 374 - 100, 27, 52);
                            break;
                        case 5:
                            batch.p(GameAssets.rectBlackRegion, 301, 374 - 100, 27, 52);
                            break;
                        case 6:
                            batch.p(GameAssets.rectBlackRegion, 271, 374 - 100, 27, 52);
                            break;
                    }
                } else if (this.game.currentLane.getColorName().equals("YELLOW")) {
                    switch (this.frameIndex) {
                        case 1:
                            batch.p(GameAssets.rectBlackRegion, 33, 374 - 100, 27, 52);
                            break;
                        case 2:
                            batch.p(GameAssets.rectBlackRegion, 63, 374 - 100, 27, 52);
                            break;
                        case 3:
                            batch.p(GameAssets.rectBlackRegion, 93, 374 - 100, 27, 52);
                            break;
                        case 4:
                            batch.p(GameAssets.rectBlackRegion, 123, 374 - 100, 27, 52);
                            break;
                        case 5:
                            batch.p(GameAssets.rectBlackRegion, 152, 374 - 100, 27, 52);
                            break;
                        case 6:
                            batch.p(GameAssets.rectBlackRegion, 182, 374 - 100, 27, 52);
                            break;
                    }
                }
                break;
            case 720:
                if (this.game.currentLane.getColorName().equals("RED")) {
                    switch (this.frameIndex) {
                        case 1:
                            // At 720 the step is 44 or 45: RED goes 720, 675, 631, 586, 542, 497,
                            // and GREEN rises from 139 to 362.
                            batch.p(GameAssets.rectBlackRegion, 320, 720, 80, 41);
                            break;
                        case 2:
                            batch.p(GameAssets.rectBlackRegion, 320, 720 - 45, 80, 41);
                            break;
                        case 3:
                            batch.p(GameAssets.rectBlackRegion, 320, 720 - 89, 80, 41);
                            break;
                        case 4:
                            batch.p(GameAssets.rectBlackRegion, 320, 720 - 134, 80, 41);
                            break;
                        case 5:
                            batch.p(GameAssets.rectBlackRegion, 320, 720 - 178, 80, 41);
                            break;
                        case 6:
                            batch.p(GameAssets.rectBlackRegion, 320, 720 - 223, 80, 41);
                            break;
                    }
                } else if (this.game.currentLane.getColorName().equals("GREEN")) {
                    switch (this.frameIndex) {
                        case 1:
                            batch.p(GameAssets.rectBlackRegion, 320, 139, 80, 41);
                            break;
                        case 2:
                            batch.p(GameAssets.rectBlackRegion, 320, 184, 80, 41);
                            break;
                        case 3:
                            batch.p(GameAssets.rectBlackRegion, 320, 228, 80, 41);
                            break;
                        case 4:
                            batch.p(GameAssets.rectBlackRegion, 320, 273, 80, 41);
                            break;
                        case 5:
                            batch.p(GameAssets.rectBlackRegion, 320, 318, 80, 41);
                            break;
                        case 6:
                            batch.p(GameAssets.rectBlackRegion, 320, 362, 80, 41);
                            break;
                    }
                } else if (this.game.currentLane.getColorName().equals("BLUE")) {
                    switch (this.frameIndex) {
                        case 1:
                            // Each listed value has 40 taken off, giving 629, 585, 540, 496, 451,
                            // 406 for frames 1 to 6.
                            batch.p(GameAssets.rectBlackRegion, 669 - 40, 410, 41, 80);
                            break;
                        case 2:
                            batch.p(GameAssets.rectBlackRegion, 625 - 40, 410, 41, 80);
                            break;
                        case 3:
                            batch.p(GameAssets.rectBlackRegion, 580 - 40, 410, 41, 80);
                            break;
                        case 4:
                            batch.p(GameAssets.rectBlackRegion, 536 - 40, 410, 41, 80);
                            break;
                        case 5:
                            batch.p(GameAssets.rectBlackRegion, 491 - 40, 410, 41, 80);
                            break;
                        case 6:
                            batch.p(GameAssets.rectBlackRegion, 446 - 40, 410, 41, 80);
                            break;
                    }
                } else if (this.game.currentLane.getColorName().equals("YELLOW")) {
                    switch (this.frameIndex) {
                        case 1:
                            batch.p(GameAssets.rectBlackRegion, 50, 410, 41, 80);
                            break;
                        case 2:
                            batch.p(GameAssets.rectBlackRegion, 94, 410, 41, 80);
                            break;
                        case 3:
                            batch.p(GameAssets.rectBlackRegion, 139, 410, 41, 80);
                            break;
                        case 4:
                            batch.p(GameAssets.rectBlackRegion, 183, 410, 41, 80);
                            break;
                        case 5:
                            batch.p(GameAssets.rectBlackRegion, 228, 410, 41, 80);
                            break;
                        case 6:
                            batch.p(GameAssets.rectBlackRegion, 272, 410, 41, 80);
                            break;
                    }
                }
                break;

            default:
                if (this.game.currentLane.getColorName().equals("RED")) {
                    switch (this.frameIndex) {
                        case 1:
                            // The default table steps 67 per frame: 1080, 1013, 946, 879, and the
                            // literal 812 and 745 in cases 5 and 6 continue the same run.
                            batch.p(GameAssets.rectBlackRegion, 481, 1080, 119, 61);
                            break;
                        case 2:
                            batch.p(GameAssets.rectBlackRegion, 481, 1080 - 67, 119, 61);
                            break;
                        case 3:
                            batch.p(GameAssets.rectBlackRegion, 481, 1080 - 134, 119, 61);
                            break;
                        case 4:
                            batch.p(GameAssets.rectBlackRegion, 481, 1080 - 201, 119, 61);
                            break;
                        case 5:
                            batch.p(GameAssets.rectBlackRegion, 481, 812, 119, 61);
                            break;
                        case 6:
                            batch.p(GameAssets.rectBlackRegion, 481, 745, 119, 61);
                            break;
                    }
                } else if (this.game.currentLane.getColorName().equals("GREEN")) {
                    switch (this.frameIndex) {
                        case 1:
                            batch.p(GameAssets.rectBlackRegion, 481, 209, 119, 61);
                            break;
                        case 2:
                            batch.p(GameAssets.rectBlackRegion, 481, 276, 119, 61);
                            break;
                        case 3:
                            batch.p(GameAssets.rectBlackRegion, 481, 343, 119, 61);
                            break;
                        case 4:
                            batch.p(GameAssets.rectBlackRegion, 481, 410, 119, 61);
                            break;
                        case 5:
                            batch.p(GameAssets.rectBlackRegion, 481, 477, 119, 61);
                            break;
                        case 6:
                            batch.p(GameAssets.rectBlackRegion, 481, 544, 119, 61);
                            break;
                    }
                } else if (this.game.currentLane.getColorName().equals("BLUE")) {
                    switch (this.frameIndex) {
                        case 1:
                            // 1008 - 63 and 941 - 63 give 945 and 878, and 650 - 35 gives the 615
                            // written literally in later cases, so BLUE's six values are 945, 878,
                            // 812, 745, 678, 611.
                            batch.p(GameAssets.rectBlackRegion, 1008 - 63, 650 - 35, 61, 119);
                            break;
                        case 2:
                            batch.p(GameAssets.rectBlackRegion, 941 - 63, 650 - 35, 61, 119);
                            break;
                        case 3:
                            batch.p(GameAssets.rectBlackRegion, 812, 650 - 35, 61, 119);
                            break;
                        case 4:
                            batch.p(GameAssets.rectBlackRegion, 745, 650 - 35, 61, 119);
                            break;
                        case 5:
                            batch.p(GameAssets.rectBlackRegion, 678, 615, 61, 119);
                            break;
                        case 6:
                            batch.p(GameAssets.rectBlackRegion, 611, 615, 61, 119);
                            break;
                    }
                } else if (this.game.currentLane.getColorName().equals("YELLOW")) {
                    switch (this.frameIndex) {
                        case 1:
                            batch.p(GameAssets.rectBlackRegion, 75, 615, 61, 119);
                            break;
                        case 2:
                            batch.p(GameAssets.rectBlackRegion, 142, 615, 61, 119);
                            break;
                        case 3:
                            batch.p(GameAssets.rectBlackRegion, 209, 615, 61, 119);
                            break;
                        case 4:
                            batch.p(GameAssets.rectBlackRegion, 276, 615, 61, 119);
                            break;
                        case 5:
                            batch.p(GameAssets.rectBlackRegion, 343, 615, 61, 119);
                            break;
                        case 6:
                            batch.p(GameAssets.rectBlackRegion, 409, 615, 61, 119);
                            break;
                    }
                }
                break;
        }

        this.batch.t(1, 1, 1, 1);

        // Checked after drawing, so the current cell is still drawn on the frame that reaches the
        // threshold. Worked: with 100 ms per call the timer reads 100, 200, 300; on the third call
        // the index moves on and the timer resets to 0, dropping the extra 50 ms.
        if (this.frameTimer >= 250) {
            this.frameIndex++;
            this.frameTimer = 0;

            // After cell 6 the index wraps to 1, so the highlight repeats every six steps, about
            // 1.5 s at 250 ms each.
            if (this.frameIndex == 7)
                this.frameIndex = 1;
        }
    }

    protected void drawBackground() {

        // batch.y() is called once before the board. The last two arguments keep a 1.25 ratio at
        // each width: 480 and 600, 720 and 900, 1080 and 1350.
        this.batch.y();

        switch (GameConfig.screenWidth) {
            case 480:
                batch.p(GameAssets.boardRegion, 0, 0, 480, 600);

                break;
            case 720:

                batch.p(GameAssets.boardRegion, 0, 0, 720, 900);

                break;
            default:
                batch.p(GameAssets.boardRegion, 0, 0, 1080, 1350);
                break;
        }
    }

    protected void drawEffects(float delta) {
        // The same 1.34 aspect threshold gates drawEffects, drawTopLayer and drawMarkers, so at
        // 1.34 or below no clouds, moon or stars are drawn. GameScreen.render also skips all three
        // in GAME_OVER.
        if (GameConfig.aspectRatio > 1.34) {
            for (int x = 0; x < this.game.clouds.size(); x++)
                this.game.clouds.get(x).render(this.batch, delta);
        }
    }

    protected void drawSprites(float delta) {
        // Fireworks are drawn only from render's GAME_OVER branch, before the game-over layer and
        // the panels.
        for (int x = 0; x < this.game.fireworks.size(); x++)
            this.game.fireworks.get(x).render(this.batch, delta);
    }

    protected void drawOverlays() {
        if (this.game.candidates.size() > 0) {
            for (int i = 0; i < this.game.candidates.size(); i++)
                this.game.candidates.get(i).draw(this.batch);
        }
    }

    protected void drawLabels() {
        if (this.game.dust.size() > 0) {
            for (int i = 0; i < this.game.dust.size(); i++) {
                this.game.dust.get(i).draw(this.batch);
            }
        }
    }

    protected void drawBackHorses(float delta) {
        // Wherever render uses both, reserve horses come before the main horses list, so the main
        // horses are drawn over them.
        for (int i = 0; i < this.game.reserveHorses.size(); i++) {
            this.game.reserveHorses.get(i).draw(this.batch, delta);
        }
    }

    protected void drawFrontHorses(float delta) {
        for (int i = 0; i < this.game.horses.size(); i++) {
            this.game.horses.get(i).draw(this.batch, delta);
        }
    }

    /**
     * Keeps list order for stacking. The selected horse is drawn at its own position, followed by
     * the effect if it holds anything. If the selected horse is not in horses, neither it nor the
     * effect is drawn.
     */
    protected void drawSelectedHorse(float delta) {
        // Both are read fresh from game on each call, so a change of selection takes effect on the
        // next frame.
        Pawn2 sprite = this.game.selectedHorse;
        Actor particleEffect = this.game.jumpEffect;

        for (int i = 0; i < this.game.horses.size(); i++) {
            // Matches by reference rather than equals, so only the exact selected object takes
            // this branch. Its effect is drawn right after it, so horses later in the list are
            // drawn over the effect.
            if (this.game.horses.get(i) == sprite) {
                sprite.draw(this.batch, delta);
                // A count above 0 is required here, but drawReaperFlight draws any non-null effect
                // whatever its count.
                if (particleEffect != null && particleEffect.getCount() > 0)
                    particleEffect.draw(batch, delta);
            } else {
                this.game.horses.get(i).draw(this.batch, delta);
            }
        }
    }

    // The kicked horse is drawn just before the first horse that follows it with a higher marker index
    protected void drawReaperFlight(float delta) {
        Pawn2 sprite = this.game.kickedHorse;
        Actor particleEffect = this.game.jumpEffect;

        boolean spriteDrawn = false;

        // -100 means the kicked horse has not yet been reached in the list.
        int previousMarkerIndex = -100;

        // With no horses, nothing is drawn, not even the kicked horse or its effect.
        if (this.game.horses.size() > 0) {

            for (int i = 0; i < this.game.horses.size(); i++) {
                Pawn2 other = this.game.horses.get(i);

                if (other == sprite) {
                    // On this same pass the kicked horse fails the strict > test, because its
                    // index equals previousMarkerIndex, so it takes the else branch and is drawn
                    // there like any other horse before its wrapped draw later.
                    previousMarkerIndex = sprite.markerIndex;
                }

                // Worked: markerIndex values 3, K=5, 4, 7 in list order. Horse 3 is drawn plain, K
                // sets the mark to 5, horse 4 is not above 5, and at horse 7 the kicked horse is
                // drawn between bird.begin and bird.end, then the effect, then horse 7.
                if (other.markerIndex > previousMarkerIndex && previousMarkerIndex != -100 && !spriteDrawn) {

                    // begin and end wrap only the kicked horse's draw; the effect and the
                    // following horse are drawn after end.
                    this.game.bird.begin(this.batch);
                    sprite.draw(this.batch, delta);
                    this.game.bird.end(this.batch);

                    if (particleEffect != null)
                        particleEffect.draw(batch, delta);

                    other.draw(this.batch, delta);

                    spriteDrawn = true;
                } else {
                    other.draw(this.batch, delta);
                }
            }

            // If no later horse has a higher marker index, or the kicked horse is not in the
            // list, it is drawn last, on top of all others.
            if (!spriteDrawn) {

                // The same wrapped draw as in the loop, used when the loop never triggered it.
                this.game.bird.begin(this.batch);
                sprite.draw(this.batch, delta);
                this.game.bird.end(this.batch);

                if (particleEffect != null)
                    particleEffect.draw(batch, delta);
            }
        }
    }

    protected void drawTopLayer(float delta) {
        if (GameConfig.aspectRatio > 1.34) {
            this.game.moon.render(this.batch, delta);
        }
    }

    protected void drawMarkers() {
        if (GameConfig.aspectRatio > 1.34) {
            for (int i = 0; i < this.game.stars.size(); i++) {
                this.game.stars.get(i).draw(this.batch);
            }
        }
    }

    protected void drawPanels() {

        // Each lane is skipped when null, and the fixed order red, blue, other, green decides
        // which one is drawn last.
        if (this.game.redLane != null) {
            this.game.redLane.draw(batch);
        }

        if (this.game.blueLane != null) {
            this.game.blueLane.draw(batch);
        }

        if (this.game.otherLane != null) {
            this.game.otherLane.draw(batch);
        }

        if (this.game.greenLane != null) {
            this.game.greenLane.draw(batch);
        }
    }

    public void resize(int width, int height) {
        // The viewport call comes first, and camera.f is read after it. Both fields must already
        // be set by createViewport.
        this.viewport.n(width, height, true);
        this.batch.C(this.camera.f);
    }

    protected void createViewport() {
        // A new camera is made on every call, replacing any earlier one together with the viewport
        // built around it.
        this.camera = new k_2();

        switch (GameConfig.screenWidth) {
            case 480:
                // Each viewport gets the width twice, with the other two values at 4/3 and about
                // 16/9 of it: 640/480, 960/720 and 1440/1080 are 1.333, while 854/480, 1280/720
                // and 1920/1080 are about 1.78.
                this.viewport = new m1.a_2(
                        480,
                        640,
                        480,
                        854,
                        this.camera);
                break;
            case 720:
                this.viewport = new m1.a_2(
                        720,
                        960,
                        720,
                        1280,
                        this.camera);
                break;
            default:
                this.viewport = new m1.a_2(
                        1080,
                        1440,
                        1080,
                        1920,
                        this.camera);
                break;
        }
    }

    protected void drawGameOver() {
        this.game.stageCamera.draw(batch);
    }

    /**
     * Requires currentLane to be non-null; drawFinishHighlight has the same need.
     */
    protected void drawBoard() {
        this.game.currentLane.drawPawn(batch);
    }
}
