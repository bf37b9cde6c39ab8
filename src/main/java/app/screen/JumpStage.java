/*
 * Abstract base for a board-game stage that holds the pawn lists, four player lanes, dice, HUD
 * candidates and sky decorations, with the payload type left to subclasses. The constructor builds
 * fixed layouts of five clouds and twelve stars chosen by GameConfig.height. Board cells map to
 * pawns through text codes in cellLabels, which the lookup, kick and code-name helpers decode.
 * Subclasses drive each frame through updateClouds, updateAll, sortHorses and renderWorld, and
 * must call initFireworks themselves before the fireworks list is read.
 */
package app.screen;

import util.MathUtils;

import util.Matrix;

import ui.Table;

import ludo.Shadow;
import ludo.Spectator;
import ludo.Hud;
import ludo.Pawn;
import ludo.Pawn2;
import ludo.Placard;
import ludo.Bird;
import ludo.Player;
import ludo.SimpleStrategy;
import ludo.Horse;
import ludo.BirdSprite;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

import com.badlogic.gdx.Gdx;

import app.Context;
import audio.SoundEffect;
import core.Fx;
import core.GameLog;
import core.InputState;
import app.assets.GameAssets;
import app.assets.GameConfig;
import graphics.Renderer;
import model.HorseMood;
import model.PlayerColor;
import scene.Camera;
import view.Viewport2;

public abstract class JumpStage<T> {

    public Placard moon;
    public Bird bird;
    public ArrayList<Hud> candidates;
    public ArrayList<Pawn> dust;
    public ArrayList<Pawn2> horses;
    public ArrayList<Pawn2> reserveHorses;
    public ArrayList<Pawn2> activeHorses;
    public ArrayList<Pawn2> idleHorses;

    /**
     * Each entry must be assigned, as an empty string for a free cell, before getHorseByCode or
     * getCodeName reads it, because both call equals on the entry and the constructor leaves all
     * 56 slots null.
     */
    public String[] cellLabels;
    /**
     * Starts as a placeholder pawn so sortHorses can refresh its marker before any real selection
     * is made.
     */
    public Pawn2 selectedHorse;
    public Pawn2 kickedHorse;
    public Shadow jumpEffect;
    public InputState input;
    public Matrix matrix;
    public Renderer renderer;
    public Viewport2 viewport;
    public Camera stageCamera;

    public Player blueLane;
    public Player greenLane;
    public Player redLane;
    public Player otherLane;
    public Player currentLane;

    public ArrayList<SimpleStrategy> clouds;
    public ArrayList<BirdSprite> stars;
    public ArrayList<Spectator> fireworks;

    public Horse dice;
    public Horse dice1;
    public Horse dice2;

    public Table menuBar;
    public boolean finished;
    public boolean paused;
    public Context context;
    public T payload;

    protected final int gameOverDelay = 15000;
    protected final int minFireworkSoundDuration = 100;
    protected final int maxFireworkSoundDuration = 400;
    protected final float reaperFlySpeed = 0.2f;

    /**
     * Builds five looping cloud sprites that drift in one shared direction: +1 when
     * MathUtils.isFlipped() is true, otherwise -1. Each cloud gets its own random speed and motion
     * step, so the clouds drift apart over time.
     */
    private void initClouds() {
        clouds = new ArrayList<SimpleStrategy>();
        float flipValue = MathUtils.isFlipped() ? 1f : -1f;

        for (int i = 0; i < 5; i++) {
            SimpleStrategy cloud = new SimpleStrategy();
            cloud.setRegions(GameAssets.cloudRegions, false, false);
            cloud.setFrameTimes(new int[] { 0, 1 }, new float[] { 10000, 3000 }, 10000, true);
            // Speed is 0.6 plus a random term scaled by 0.4; the motion step on the next line is
            // 0.002 plus a random term scaled by 0.002.
            cloud.setSpeed((0.6f) + (MathUtils.nextFloat() * 0.4f));
            cloud.setMotion(0.002f + (MathUtils.nextFloat() * 0.002f), flipValue, 0, GameConfig.height);
            clouds.add(cloud);
        }
        // Clouds 0 to 3 form two columns in two rows, and cloud 4 sits between them. At height
        // 480, cloud 4 is at x = scale(240) + 120, halfway between the +0 and +240 columns, and at
        // y offset 590, halfway between 620 and 560. The final branch covers every height other
        // than 480 and 720.
        if (GameConfig.height == 480) {
            clouds.get(0).setPosition(MathUtils.scale(240), MathUtils.scale(50) + 620);
            clouds.get(1).setPosition(MathUtils.scale(240) + 240, MathUtils.scale(50) + 620);
            clouds.get(2).setPosition(MathUtils.scale(240), MathUtils.scale(50) + 560);
            clouds.get(3).setPosition(MathUtils.scale(240) + 240, MathUtils.scale(50) + 560);
            clouds.get(4).setPosition(MathUtils.scale(240) + 120, MathUtils.scale(50) + 590);
        } else if (GameConfig.height == 720) {
            clouds.get(0).setPosition(MathUtils.scale(360), MathUtils.scale(75) + 930);
            clouds.get(1).setPosition(MathUtils.scale(360) + 360, MathUtils.scale(75) + 930);
            clouds.get(2).setPosition(MathUtils.scale(360), MathUtils.scale(75) + 840);
            clouds.get(3).setPosition(MathUtils.scale(360) + 360, MathUtils.scale(75) + 840);
            clouds.get(4).setPosition(MathUtils.scale(360) + 180, MathUtils.scale(75) + 885);
        } else {
            clouds.get(0).setPosition(MathUtils.scale(540), MathUtils.scale(113) + 1395);
            clouds.get(1).setPosition(MathUtils.scale(540) + 540, MathUtils.scale(113) + 1395);
            clouds.get(2).setPosition(MathUtils.scale(540), MathUtils.scale(113) + 1260);
            clouds.get(3).setPosition(MathUtils.scale(540) + 540, MathUtils.scale(113) + 1260);
            clouds.get(4).setPosition(MathUtils.scale(540) + 270, MathUtils.scale(113) + 1328);
        }
    }

    /**
     * Lays twelve stars in a grid of four columns and three rows. The column comes from i mod 4,
     * spelled out as explicit index cases, and the row from i / 4. For example, at height 480,
     * star 6 takes the third column, x = scale(100) + 250, and the middle row, y = scale(50) +
     * 642.
     */
    private void initStars() {
        stars = new ArrayList<BirdSprite>();
        for (int i = 0; i < 12; i++) {
            BirdSprite s;
            int xPos;
            int yPos;
            if (GameConfig.height == 480) {
                if (i == 0 || i == 4 || i == 8) {
                    xPos = MathUtils.scale(100) + 10;
                } else if (i == 1 || i == 5 || i == 9) {
                    xPos = MathUtils.scale(100) + 130;
                } else if (i == 2 || i == 6 || i == 10) {
                    xPos = MathUtils.scale(100) + 250;
                } else {
                    xPos = MathUtils.scale(100) + 370;
                }
                // Stars 0 to 3 get the largest y offset, and each later group of four steps down
                // by the same offset: 75 at height 480.
                if (i < 4) {
                    yPos = MathUtils.scale(50) + 717;
                } else if (i < 8) {
                    yPos = MathUtils.scale(50) + 642;
                } else {
                    yPos = MathUtils.scale(50) + 567;
                }
            } else if (GameConfig.height == 720) {
                if (i == 0 || i == 4 || i == 8) {
                    xPos = MathUtils.scale(150) + 15;
                } else if (i == 1 || i == 5 || i == 9) {
                    xPos = MathUtils.scale(150) + 195;
                } else if (i == 2 || i == 6 || i == 10) {
                    xPos = MathUtils.scale(150) + 375;
                } else {
                    xPos = MathUtils.scale(150) + 555;
                }
                if (i < 4) {
                    yPos = MathUtils.scale(75) + 1075;
                } else if (i < 8) {
                    yPos = MathUtils.scale(75) + 963;
                } else {
                    yPos = MathUtils.scale(75) + 850;
                }
            } else {
                if (i == 0 || i == 4 || i == 8) {
                    xPos = MathUtils.scale(226) + 22;
                } else if (i == 1 || i == 5 || i == 9) {
                    xPos = MathUtils.scale(226) + 292;
                } else if (i == 2 || i == 6 || i == 10) {
                    xPos = MathUtils.scale(226) + 562;
                } else {
                    xPos = MathUtils.scale(226) + 832;
                }
                if (i < 4) {
                    yPos = MathUtils.scale(114) + 1613;
                } else if (i < 8) {
                    yPos = MathUtils.scale(114) + 1444;
                } else {
                    yPos = MathUtils.scale(114) + 1276;
                }
            }
            s = new BirdSprite(GameAssets.starRegion, xPos, yPos);
            stars.add(s);
        }
    }

    public JumpStage(Context context) {
        this.moon = new Placard();
        this.bird = new Bird();
        this.candidates = new ArrayList<Hud>();
        this.dust = new ArrayList<Pawn>();
        this.horses = new ArrayList<>();
        this.reserveHorses = new ArrayList<>();
        this.activeHorses = new ArrayList<>();
        this.idleHorses = new ArrayList<>();
        this.cellLabels = new String[56];
        this.selectedHorse = new Pawn2();
        this.kickedHorse = new Pawn2();
        this.jumpEffect = new Shadow();
        // The lanes, renderer, viewport and fireworks are not set here and must be assigned before
        // lookups, rendering or updating the fireworks.
        this.input = new InputState();
        this.matrix = new Matrix();
        this.context = context;
        // Both layouts depend only on GameConfig.height, so they must run after it is known and
        // before anything reads clouds or stars.
        initClouds();
        initStars();
    }

    /**
     * Empty hook that subclasses may override; nothing shown here calls it.
     */
    protected void onHide() {

    }

    /**
     * Restores each active horse to NORMAL mood and full alpha before emptying activeHorses. The
     * list is cleared only after the loop, because the loop iterates over it. The horses,
     * reserveHorses and idleHorses lists are left as they are.
     */
    protected void resetHorses() {
        candidates.clear();
        dust.clear();
        for (int i = 0; i < activeHorses.size(); i++) {
            activeHorses.get(i).setState(HorseMood.NORMAL);
            activeHorses.get(i).getTint().alpha = 1.0f;
        }
        activeHorses.clear();
    }

    /**
     * BLUE, RED and GREEN go to their own lanes; any other colour falls through to otherLane.
     */
    protected Pawn2 getHorseAt(PlayerColor c, int n) {
        switch (c) {
            case BLUE:
                return blueLane.getPawn(n);
            case RED:
                return redLane.getPawn(n);
            case GREEN:
                return greenLane.getPawn(n);
            default:
                return otherLane.getPawn(n);
        }
    }

    /**
     * Returns null only for an empty code. For example, the code "RED3" splits into team "RED" and
     * id "3", which gives redLane.getPawn(3). An unrecognised team name resolves to otherLane
     * through getLaneByName.
     */
    public Pawn2 getHorseByCode(int gridX) {
        String code = cellLabels[gridX];
        if (code.equals("")) {
            return null;
        }
        // A code is a lane name followed by a single-digit pawn index
        String team = code.substring(0, code.length() - 1);
        String id = code.substring(code.length() - 1);
        return getLaneByName(team).getPawn(Integer.parseInt(id));
    }

    /**
     * The comparison is exact and case-sensitive, so "blue", an empty string or any other text
     * returns otherLane.
     */
    public Player getLaneByName(String name) {
        if (name.equals("BLUE")) {
            return blueLane;
        } else if (name.equals("RED")) {
            return redLane;
        } else if (name.equals("GREEN")) {
            return greenLane;
        }
        return otherLane;
    }

    /**
     * Returns the lane part of a cell code, such as "GREEN" for "GREEN0", or an empty string for a
     * free cell, without touching any lane.
     */
    public String getCodeName(int gridX) {
        String code = cellLabels[gridX];
        if (code.equals("")) {
            return "";
        }
        return code.substring(0, code.length() - 1);
    }

    /**
     * The shadow is placed on the horse before its dust regions and timing are set.
     */
    protected void configureJumpEffect(Pawn2 horse) {
        jumpEffect.placeShadow(horse);
        jumpEffect.setRegions(GameAssets.dustRegions, false, false);
        jumpEffect.setTiming(15, 33.0f, 0f, false);
    }

    /**
     * Creates eight spectators, one for each lane index from 0 to 7. Indices 0, 2, 5 and 7 use the
     * first firework frames and the other four use the second, so each set is used four times.
     * init() is called only after the regions and timing are set.
     */
    protected void initFireworks() {
        fireworks = new ArrayList<Spectator>();
        for (int i = 0; i < 8; i++) {
            Spectator s = new Spectator();
            s.setLane(i);
            s.randomizePosition();
            if (i == 0 || i == 2 || i == 5 || i == 7) {
                s.setRegions(GameAssets.firework1Regions, false, false);
            } else {
                s.setRegions(GameAssets.firework2Regions, false, false);
            }
            s.setTiming(17, 75.0f, 0.0f, true);
            s.init();
            fireworks.add(s);
        }
    }

    protected void kickHorse(int gridX) {
        // cellLabels[gridX] must hold a non-empty code here, since the result is used without a
        // null check.
        this.kickedHorse = getHorseByCode(gridX);
        this.kickedHorse.setState(HorseMood.STARE);
        // The separator line marks the start of a kick in the log; the entry that follows gives
        // the pawn's colour name, seat and current step.
        GameLog.log("---");
        GameLog.log("KICKED HORSE - "
                + kickedHorse.getPlayer().getColorName() + kickedHorse.getSeat()
                + ": " + kickedHorse.getStep()
        );

    }

    /**
     * Plays both voices through Fx.play only when the volume is above zero; at zero, nothing is
     * built or played.
     */
    protected void playAnnouncements() {
        if (GameConfig.volume > 0) {
            ArrayList<SoundEffect> sounds = new ArrayList<SoundEffect>();
            sounds.add(GameAssets.perfectVoice);
            sounds.add(GameAssets.brilliantVoice);
            Fx.play(sounds);
        }
    }

    /**
     * Sorts horses in ascending markerIndex order. Collections.sort is stable, so horses with
     * equal markers keep their previous relative order.
     */
    public void sortHorses() {
        // Only the selected and the kicked horse get fresh markers before sorting; every other horse
        // sorts by the markerIndex it already had.
        selectedHorse.updateMarker();
        // kickedHorse can be null here, because kickHorse assigns the result of getHorseByCode
        // directly.
        if (kickedHorse != null) {
            kickedHorse.updateMarker();
        }
        Collections.sort(horses, new Comparator<Pawn2>() {
            @Override
            public int compare(Pawn2 x, Pawn2 y) {
                return x.markerIndex - y.markerIndex;
            }
        });
    }

    /**
     * Renders with an offset taken from the raw pointer position, which is in screen coordinates,
     * and clips to the current viewport bounds.
     */
    protected void renderWorld() {
        // The matrix is reset each frame, so the pointer offset does not pile up.
        matrix.idt();
        matrix.translate(Gdx.input.getX(), Gdx.input.getY(), 0f);
        renderer.render(matrix, viewport.getX(), viewport.getY(), viewport.getWidth(), viewport.getHeight());
    }

    /**
     * Clouds advance only through this method; updateAll does not touch them, so a subclass must
     * call both methods each frame.
     */
    protected void updateClouds(float delta) {
        for (int i = 0; i < clouds.size(); i++) {
            clouds.get(i).update(delta);
        }
    }

    /**
     * Advances HUD candidate actions, dust opacity and the idle animation of each active horse,
     * all by the same delta. Reserve and idle horses are not updated here.
     */
    protected void updateAll(float delta) {
        for (int i = 0; i < candidates.size(); i++) {
            candidates.get(i).updateActions(delta);
        }
        for (int i = 0; i < dust.size(); i++) {
            dust.get(i).setOpacity(delta);
        }
        for (int i = 0; i < activeHorses.size(); i++) {
            activeHorses.get(i).updateIdle(delta);
        }

    }

    /**
     * Each of these three helpers plays one fixed voice at GameConfig.volume without the
     * zero-volume check used by playAnnouncements: crowd plays oopsVoice, fall plays yesSirVoice
     * and stare plays victoryVoice.
     */
    protected void playCrowdSound() {
        GameAssets.oopsVoice.play(GameConfig.volume);
    }

    protected void playFallSound() {
        GameAssets.yesSirVoice.play(GameConfig.volume);
    }

    protected void playStareSound() {
        GameAssets.victoryVoice.play(GameConfig.volume);
    }

    /**
     * Places kickedHorse 12 units to the right of bird, at the same height.
     */
    protected void positionKickedHorse() {
        kickedHorse.setPosition(bird.getX() + 12, bird.getY());
    }

}
