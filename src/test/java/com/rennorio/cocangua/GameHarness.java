package com.rennorio.cocangua;

import static org.mockito.ArgumentMatchers.any;
import static org.mockito.ArgumentMatchers.anyString;
import static org.mockito.Mockito.doAnswer;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.when;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Files;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Graphics;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.Net;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.backends.headless.HeadlessFileHandle;
import com.badlogic.gdx.backends.headless.HeadlessFiles;
import com.badlogic.gdx.backends.headless.HeadlessPreferences;
import com.badlogic.gdx.backends.headless.mock.audio.MockAudio;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.utils.GdxNativesLoader;
import com.rennorio.cocangua.desktop.DesktopDeviceMonitor;
import com.rennorio.cocangua.desktop.DesktopGoogleServices;
import com.rennorio.cocangua.game.GameController;
import com.rennorio.cocangua.objects.Horse;
import com.rennorio.cocangua.screens.GameScreen;
import com.rennorio.cocangua.screens.MenuScreen;
import com.rennorio.cocangua.utils.AssetLoader;
import com.rennorio.cocangua.utils.GameConfig;
import com.rennorio.cocangua.utils.GameEnums.TeamColor;
import com.rennorio.cocangua.utils.GamePreferences;
import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;
import java.nio.IntBuffer;
import java.util.ArrayList;
import java.util.List;

/**
 * Runs MyGame frame by frame on the test thread: libGDX's headless files, preferences and audio,
 * a 480x800 screen, a GL that accepts every call, and an input whose touches and keys the test
 * feeds.
 */
public final class GameHarness {
    public static final int WIDTH = 480;
    public static final int HEIGHT = 800;

    public final List<String> openedUris = new ArrayList<>();
    public boolean exited;
    public float delta = 0.05f;
    public InputProcessor processor;
    public MyGame game;

    private final List<Runnable> posted = new ArrayList<>();
    private boolean touched;
    private int touchX, touchY;
    private final File prefsFile;
    private Preferences prefs;

    static {
        GdxNativesLoader.load();
    }

    public GameHarness() {
        try {
            prefsFile = new File(java.nio.file.Files.createTempDirectory("cocangua").toFile(), GameConfig.PREFERENCES);
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
        resetStatics();
        install();
    }

    /** Points the Gdx globals at this harness; a new run on the same preferences file. */
    public void install() {
        prefs = null;
        Gdx.files = new HeadlessFiles();
        Gdx.audio = new MockAudio();

        Application app = mock(Application.class);
        when(app.getType()).thenReturn(Application.ApplicationType.HeadlessDesktop);
        when(app.getPreferences(anyString())).thenAnswer(i -> {
            if (prefs == null) {
                prefs = new HeadlessPreferences(new HeadlessFileHandle(prefsFile, Files.FileType.Absolute));
            }
            return prefs;
        });
        doAnswer(i -> exited = true).when(app).exit();
        doAnswer(i -> posted.add(i.getArgument(0))).when(app).postRunnable(any());
        Gdx.app = app;

        Graphics graphics = mock(Graphics.class);
        when(graphics.getWidth()).thenReturn(WIDTH);
        when(graphics.getHeight()).thenReturn(HEIGHT);
        when(graphics.getBackBufferWidth()).thenReturn(WIDTH);
        when(graphics.getBackBufferHeight()).thenReturn(HEIGHT);
        when(graphics.getDeltaTime()).thenAnswer(i -> delta);
        Gdx.graphics = graphics;

        Input input = mock(Input.class);
        when(input.justTouched()).thenAnswer(i -> touched);
        when(input.isTouched()).thenAnswer(i -> touched);
        when(input.getX()).thenAnswer(i -> touchX);
        when(input.getY()).thenAnswer(i -> touchY);
        doAnswer(i -> processor = i.getArgument(0)).when(input).setInputProcessor(any());
        Gdx.input = input;

        Net net = mock(Net.class);
        when(net.openURI(anyString())).thenAnswer(i -> openedUris.add(i.getArgument(0)));
        Gdx.net = net;

        Gdx.gl = Gdx.gl20 = mock(GL20.class, i -> {
            switch (i.getMethod().getName()) {
                case "glCreateShader":
                case "glCreateProgram":
                case "glGenBuffer":
                case "glGenTexture":
                    return 1;
                case "glGetShaderiv":
                case "glGetProgramiv":
                    int pname = i.getArgument(1);
                    if (pname == GL20.GL_COMPILE_STATUS || pname == GL20.GL_LINK_STATUS) {
                        ((IntBuffer) i.getArgument(2)).put(0, 1);
                    }
                    return null;
                case "glGetShaderInfoLog":
                case "glGetProgramInfoLog":
                    return "";
                default:
                    return i.getMethod().getReturnType() == boolean.class ? false : null;
            }
        });
    }

    /** Creates MyGame with the desktop stand-ins and runs frames until the menu shows. */
    public MyGame start() {
        game = new MyGame(new DesktopGoogleServices(), new DesktopDeviceMonitor());
        game.create();
        game.resize(WIDTH, HEIGHT);
        framesUntil(MenuScreen.class);
        return game;
    }

    public Screen screen() {
        return game.getScreen();
    }

    public void frames(int count) {
        for (int i = 0; i < count; i++) {
            render();
        }
    }

    /**
     * Renders until that screen shows. The AssetManager decodes the packs on its own thread, so a
     * loading screen takes as long as that thread: the wait is on the clock, 20 s at most.
     */
    public <T extends Screen> T framesUntil(Class<T> screenClass) {
        long end = System.currentTimeMillis() + 20_000;
        while (!screenClass.isInstance(game.getScreen())) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("not reached: " + screenClass.getSimpleName() + ", screen " + game.getScreen());
            }
            render();
        }
        return screenClass.cast(game.getScreen());
    }

    /** One frame, after what the last one posted, as libGDX's backends run them. */
    private void render() {
        List<Runnable> runnables = new ArrayList<>(posted);
        posted.clear();
        runnables.forEach(Runnable::run);
        game.render();
    }

    /** The static state a fresh process starts with. */
    public static void resetStatics() {
        GameConfig.RESUME_GAME = false;
        GameConfig.CAN_RESUME = true;
        GameConfig.VOLUME = 1;
        GameConfig.SPEED = 1;
        GameConfig.DEBUG_MODE = false;
        GameConfig.NUM_PLAYER = 1;
        GameConfig.NUM_COMPUTER = 3;
        GameConfig.NUM_DICE = 2;
        GameConfig.P1_COLOR = TeamColor.RED;
        GameConfig.P2_COLOR = null;
        GameConfig.P3_COLOR = null;
        GameConfig.P4_COLOR = null;
        GameConfig.VIRTUAL_WIDTH = 480;
        GameConfig.VIRTUAL_HEIGHT = 800;
    }

    /** One frame with a new touch at window pixel (x, y), y down from the top. */
    public void tap(int x, int y) {
        touchX = x;
        touchY = y;
        touched = true;
        render();
        touched = false;
    }

    /** A tap at a point of the centred screens' world (origin at the window centre, y up). */
    public void tapCentred(float worldX, float worldY) {
        tap(Math.round(WIDTH / 2f + worldX), Math.round(HEIGHT / 2f - worldY));
    }

    /** A tap at a point of the match's world (origin bottom-left, y up). */
    public void tapBoard(float worldX, float worldY) {
        tap(Math.round(worldX), Math.round(HEIGHT - worldY));
    }

    /** Back key, as the phone's Back button reaches the current screen. */
    public void back() {
        processor.keyUp(Input.Keys.BACK);
        render();
    }

    public Preferences prefs() {
        return GamePreferences.mv_prefs;
    }

    /**
     * A match controller built from the current GameConfig, outside any screen: the game pack and
     * sounds are loaded as LoadingScreen loads them. Starts the game first if needed.
     */
    public GameController controller() {
        if (game == null) {
            start();
        }
        AssetManager manager = game.getManager();
        String pack = "packs/android/480/game_480.pack";
        manager.load(pack, TextureAtlas.class);
        AssetLoader.loadSoundsForGame(manager);
        manager.finishLoading();
        AssetLoader.createAssetsForGame(manager, pack);
        return new GameController(game);
    }

    /** A new match of four computer teams, every horse at home, with no rule option set. */
    public GameController computerMatch(int numDice) {
        GameConfig.NUM_DICE = numDice;
        GameConfig.NUM_PLAYER = 0;
        GameConfig.NUM_COMPUTER = 4;
        GameConfig.RESUME_GAME = false;
        GameConfig.DEBUG_MODE = false;
        rules(false, false, false, false);
        return controller();
    }

    /** The controller of the match on screen. */
    public GameController controllerOf(Screen screen) {
        try {
            Field field = GameScreen.class.getDeclaredField("mv_gameController");
            field.setAccessible(true);
            return (GameController) field.get(screen);
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException(e);
        }
    }

    /** Puts a horse on a road square, through the program's own test hook. */
    public static Horse road(GameController c, TeamColor color, int horse, int index) {
        Horse h = c.getHorse(color, horse);
        h.initOnRoadForTest(index, c.getHorsesTrackOnRoad(), c.getHorsesOnRoadArray(), c.getHorsesAtHomeArray());
        return h;
    }

    /** Puts a horse on a finish index; the hook leaves it counted at home, so that count is lowered. */
    public static Horse finish(GameController c, TeamColor color, int horse, int index) {
        Horse h = c.getHorse(color, horse);
        h.initAtFinishForTest(index, c.getHorsesOnRoadArray(), c.getHorsesAtHomeArray());
        h.getTeam().decreaseHorseAtHome();
        return h;
    }

    /** The four rule options of setup 3. */
    public static void rules(boolean bonusTurn1, boolean bonusTurn2, boolean respectUp, boolean oneMoveAtFinish) {
        GamePreferences.mv_bonusTurn1 = bonusTurn1;
        GamePreferences.mv_bonusTurn2 = bonusTurn2;
        GamePreferences.mv_respectUpPosition = respectUp;
        GamePreferences.mv_oneMoveAtFinish = oneMoveAtFinish;
    }
}
