/*
 * Shows the end-of-match victory screen: a tiled background with a banner ad, a rotating halo, the
 * winning team's four lineup sprites, captions naming the winner, two moving light sprites, and
 * continue and back buttons, optionally covered by a dimmed full-screen house ad. show builds the
 * camera first, then the sprites and buttons, then the background and ads, because the banner
 * placement needs the virtual height computed in the camera step. Every frame, render polls
 * touches through handleTouch, which arms one of two timers; once a timer reports finished, render
 * swaps in a LoadingScreen that leads to a new game or to the menu. Layout coordinates are chosen
 * by GameConfig.VIRTUAL_WIDTH, with branches for 480, 720, 1080 and 768 and a final branch for any
 * other width, all relative to a camera centred at the origin.
 */
package com.rennorio.cocangua.screens;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.utils.Align;
import com.rennorio.cocangua.MyGame;
import com.rennorio.cocangua.utils.AssetLoader;
import com.rennorio.cocangua.utils.GameConfig;
import com.rennorio.cocangua.utils.MyAd;
import com.rennorio.framework.objects.TextureButton;
import com.rennorio.framework.objects.TweenSprite;
import com.rennorio.framework.utils.Timer;
import com.rennorio.framework.utils.ViewportHelper;
import com.rennorio.framework.viewport.Camera;
import com.rennorio.framework.viewport.VirtualViewport;
import com.rennorio.framework.viewport.VirtualViewportCreator;

import java.util.Random;

/**
 * Registers itself as the input processor, but handles touches by polling in render; of the
 * InputProcessor callbacks only keyUp acts.
 */
public class GameOverScreen extends AbstractScreen implements InputProcessor {
	
	private Camera mv_camera;
	private VirtualViewportCreator mv_multipleVirtualViewportBuilder;
	/**
	 * Virtual height of the current viewport, kept so the banner can be pinned to the bottom edge
	 * at minus half this height, both in setupBackgroundAndAds and in resize.
	 */
	private float mv_virtual_height;
	/**
	 * Reused for every unprojected touch so handleTouch does not allocate a vector per tap.
	 */
	private Vector3 mv_touchPos = new Vector3();
	private SpriteBatch mv_batch = new SpriteBatch();
	
	private MyAd mv_bannerAd, mv_fullAd;
	/**
	 * Background tiling: mv_bgX and mv_bgY are the bottom-left of the first tile, and mv_bgYOffset
	 * is the vertical step between the 12 stacked tiles.
	 */
	private int mv_bgYOffset, mv_bgX, mv_bgY;
	/**
	 * True while the full-screen house ad covers the screen; it can only be set in
	 * setupBackgroundAndAds and is cleared by a tap on its close button or on the ad.
	 */
	private boolean mv_showFullAd;
	
	private Sprite mv_trophy, mv_firework, mv_halo, mv_frame_lineup;
	// horses of the winning team shown in the lineup frame
	private Sprite mv_horse1, mv_horse2, mv_horse3, mv_horse4;
	private TextureButton btn_continue, btn_back, btn_close;
	private TweenSprite mv_light2, mv_light4;
	
	/**
	 * Armed on demand: handleTouch calls init on one of them and render switches screen once it
	 * reports finished, so render relies on neither reporting finished before init is called.
	 */
	private Timer mv_timerPlay;
	private Timer mv_timerBack;
	
	
	public GameOverScreen(MyGame game) {
		
		super(game);
		
		// Routes key events to keyUp so the back key can leave this screen; catching the back key
		// stops it from being passed on to the platform.
		Gdx.input.setInputProcessor(this);
		Gdx.input.setCatchBackKey(true);
		mv_timerPlay = new Timer();
		mv_timerBack = new Timer();
		// Asks the game's Google services wrapper to show its ad as soon as the screen is built.
		mv_game.getGoogleServices().showAd(true);
	}

	@Override
	public void render(float delta) {
		
		// Both timers advance every frame, before either is checked.
		mv_timerPlay.update(delta);
		mv_timerBack.update(delta);
		// When a timer has finished, the frame only switches screens and draws nothing; the play
		// timer wins if both have finished, because of the else-if order.
		if (mv_timerPlay.isFinish()) {
			mv_game.setScreen(new LoadingScreen(mv_game, LoadingScreen.TYPE_GAME_FROM_GAMEOVER));
		} else if (mv_timerBack.isFinish()) {
			mv_game.setScreen(new LoadingScreen(mv_game, LoadingScreen.TYPE_MENU_FROM_GAMEOVER));
		} else {
			// Touches are handled before drawing, so a tap that hides the overlay takes effect in
			// the same frame.
			handleTouch();
			// The frame delta arrives in seconds; the tweens and buttons are given milliseconds,
			// hence the factor of 1000.
			mv_light2.update(delta*1000);
			mv_light4.update(delta*1000);
			// Spins the halo about the origin set in initItems at 2 degrees per second, since
			// Sprite.rotate takes degrees.
			mv_halo.rotate(delta*2);
	
			Gdx.gl.glClearColor(0, 0, 0, 1);
			Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
			
			mv_batch.begin();
			// The background tiles and banner are drawn without blending, which is cheaper for
			// opaque images; blending is switched back on for the sprites that need transparency.
			mv_batch.disableBlending();
			drawBackgroundAndBannerAd();
			
			mv_batch.enableBlending();
			mv_firework.draw(mv_batch);
			mv_halo.draw(mv_batch);
			mv_frame_lineup.draw(mv_batch);
			drawLabels();
			
			drawLineup();
			mv_trophy.draw(mv_batch);
			
			btn_continue.render(mv_batch, delta*1000);
			btn_back.render(mv_batch, delta*1000);
			
			mv_light2.render(mv_batch);
			mv_light4.render(mv_batch);
			// The overlay is drawn last so its dimming rectangle, ad and close button sit above
			// every other element.
			drawFullAd();
			mv_batch.end();
		}
	}
	
	/**
	 * Draws two centred captions, one naming the winner and one below it. An x of minus half the
	 * width, a target width of the whole virtual width and Align.center centre the text on the
	 * origin; for width 480 the text box spans -240 to 240. Only the y positions differ between
	 * the width branches.
	 */
	private void drawLabels() {
		if (GameConfig.VIRTUAL_WIDTH == 480) {			
			// In a single-player game the player won, the first caption addresses the player's
			// team instead of naming a colour; otherwise TEAM_WINNER picks the colour, YELLOW is
			// shown as ORANGE TEAM, and any unmatched value falls through to GREEN TEAM.
			if (GameConfig.IS_PLAYER_WINNER && GameConfig.NUM_PLAYER == 1) {
				AssetLoader.f_label.draw(mv_batch, "ĐỘI CỦA BẠN", -GameConfig.VIRTUAL_WIDTH/2, 253, GameConfig.VIRTUAL_WIDTH, Align.center, true);
			} else if (GameConfig.TEAM_WINNER.equals("BLUE")) {
				AssetLoader.f_label.draw(mv_batch, "BLUE TEAM", -GameConfig.VIRTUAL_WIDTH/2, 253, GameConfig.VIRTUAL_WIDTH, Align.center, true);
			} else if (GameConfig.TEAM_WINNER.equals("RED")) {
				AssetLoader.f_label.draw(mv_batch, "RED TEAM", -GameConfig.VIRTUAL_WIDTH/2, 253, GameConfig.VIRTUAL_WIDTH, Align.center, true);
			} else if (GameConfig.TEAM_WINNER.equals("YELLOW")) {
				AssetLoader.f_label.draw(mv_batch, "ORANGE TEAM", -GameConfig.VIRTUAL_WIDTH/2, 253, GameConfig.VIRTUAL_WIDTH, Align.center, true);
			} else {
				AssetLoader.f_label.draw(mv_batch, "GREEN TEAM", -GameConfig.VIRTUAL_WIDTH/2, 253, GameConfig.VIRTUAL_WIDTH, Align.center, true);
			}
			AssetLoader.f_label.draw(mv_batch, "ĐÃ GIÀNH CHỨC VÔ ĐỊCH", -GameConfig.VIRTUAL_WIDTH/2, 215, GameConfig.VIRTUAL_WIDTH, Align.center, true);			
		} else if (GameConfig.VIRTUAL_WIDTH == 720) {			
			if (GameConfig.IS_PLAYER_WINNER && GameConfig.NUM_PLAYER == 1) {
				AssetLoader.f_label.draw(mv_batch, "ĐỘI CỦA BẠN", -GameConfig.VIRTUAL_WIDTH/2, 379, GameConfig.VIRTUAL_WIDTH, Align.center, true);
			} else if (GameConfig.TEAM_WINNER.equals("BLUE")) {
				AssetLoader.f_label.draw(mv_batch, "BLUE TEAM", -GameConfig.VIRTUAL_WIDTH/2, 379, GameConfig.VIRTUAL_WIDTH, Align.center, true);
			} else if (GameConfig.TEAM_WINNER.equals("RED")) {
				AssetLoader.f_label.draw(mv_batch, "RED TEAM", -GameConfig.VIRTUAL_WIDTH/2, 379, GameConfig.VIRTUAL_WIDTH, Align.center, true);
			} else if (GameConfig.TEAM_WINNER.equals("YELLOW")) {
				AssetLoader.f_label.draw(mv_batch, "ORANGE TEAM", -GameConfig.VIRTUAL_WIDTH/2, 379, GameConfig.VIRTUAL_WIDTH, Align.center, true);
			} else {
				AssetLoader.f_label.draw(mv_batch, "GREEN TEAM", -GameConfig.VIRTUAL_WIDTH/2, 379, GameConfig.VIRTUAL_WIDTH, Align.center, true);
			}
			AssetLoader.f_label.draw(mv_batch, "ĐÃ GIÀNH CHỨC VÔ ĐỊCH", -GameConfig.VIRTUAL_WIDTH/2, 323, GameConfig.VIRTUAL_WIDTH, Align.center, true);			
		} else if (GameConfig.VIRTUAL_WIDTH == 1080) {			
			if (GameConfig.IS_PLAYER_WINNER && GameConfig.NUM_PLAYER == 1) {
				AssetLoader.f_label.draw(mv_batch, "ĐỘI CỦA BẠN", -GameConfig.VIRTUAL_WIDTH/2, 569, GameConfig.VIRTUAL_WIDTH, Align.center, true);
			} else if (GameConfig.TEAM_WINNER.equals("BLUE")) {
				AssetLoader.f_label.draw(mv_batch, "BLUE TEAM", -GameConfig.VIRTUAL_WIDTH/2, 569, GameConfig.VIRTUAL_WIDTH, Align.center, true);
			} else if (GameConfig.TEAM_WINNER.equals("RED")) {
				AssetLoader.f_label.draw(mv_batch, "RED TEAM", -GameConfig.VIRTUAL_WIDTH/2, 569, GameConfig.VIRTUAL_WIDTH, Align.center, true);
			} else if (GameConfig.TEAM_WINNER.equals("YELLOW")) {
				AssetLoader.f_label.draw(mv_batch, "ORANGE TEAM", -GameConfig.VIRTUAL_WIDTH/2, 569, GameConfig.VIRTUAL_WIDTH, Align.center, true);
			} else {
				AssetLoader.f_label.draw(mv_batch, "GREEN TEAM", -GameConfig.VIRTUAL_WIDTH/2, 569, GameConfig.VIRTUAL_WIDTH, Align.center, true);
			}
			AssetLoader.f_label.draw(mv_batch, "ĐÃ GIÀNH CHỨC VÔ ĐỊCH", -GameConfig.VIRTUAL_WIDTH/2, 484, GameConfig.VIRTUAL_WIDTH, Align.center, true);			
		} else if (GameConfig.VIRTUAL_WIDTH == 768) {			
			if (GameConfig.IS_PLAYER_WINNER && GameConfig.NUM_PLAYER == 1) {
				AssetLoader.f_label.draw(mv_batch, "ĐỘI CỦA BẠN", -GameConfig.VIRTUAL_WIDTH/2, 327, GameConfig.VIRTUAL_WIDTH, Align.center, true);
			} else if (GameConfig.TEAM_WINNER.equals("BLUE")) {
				AssetLoader.f_label.draw(mv_batch, "BLUE TEAM", -GameConfig.VIRTUAL_WIDTH/2, 327, GameConfig.VIRTUAL_WIDTH, Align.center, true);
			} else if (GameConfig.TEAM_WINNER.equals("RED")) {
				AssetLoader.f_label.draw(mv_batch, "RED TEAM", -GameConfig.VIRTUAL_WIDTH/2, 327, GameConfig.VIRTUAL_WIDTH, Align.center, true);
			} else if (GameConfig.TEAM_WINNER.equals("YELLOW")) {
				AssetLoader.f_label.draw(mv_batch, "ORANGE TEAM", -GameConfig.VIRTUAL_WIDTH/2, 327, GameConfig.VIRTUAL_WIDTH, Align.center, true);
			} else {
				AssetLoader.f_label.draw(mv_batch, "GREEN TEAM", -GameConfig.VIRTUAL_WIDTH/2, 327, GameConfig.VIRTUAL_WIDTH, Align.center, true);
			}
			AssetLoader.f_label.draw(mv_batch, "ĐÃ GIÀNH CHỨC VÔ ĐỊCH", -GameConfig.VIRTUAL_WIDTH/2, 277, GameConfig.VIRTUAL_WIDTH, Align.center, true);			
		} else {			
			if (GameConfig.IS_PLAYER_WINNER && GameConfig.NUM_PLAYER == 1) {
				AssetLoader.f_label.draw(mv_batch, "ĐỘI CỦA BẠN", -GameConfig.VIRTUAL_WIDTH/2, 654, GameConfig.VIRTUAL_WIDTH, Align.center, true);
			} else if (GameConfig.TEAM_WINNER.equals("BLUE")) {
				AssetLoader.f_label.draw(mv_batch, "BLUE TEAM", -GameConfig.VIRTUAL_WIDTH/2, 654, GameConfig.VIRTUAL_WIDTH, Align.center, true);
			} else if (GameConfig.TEAM_WINNER.equals("RED")) {
				AssetLoader.f_label.draw(mv_batch, "RED TEAM", -GameConfig.VIRTUAL_WIDTH/2, 654, GameConfig.VIRTUAL_WIDTH, Align.center, true);
			} else if (GameConfig.TEAM_WINNER.equals("YELLOW")) {
				AssetLoader.f_label.draw(mv_batch, "ORANGE TEAM", -GameConfig.VIRTUAL_WIDTH/2, 654, GameConfig.VIRTUAL_WIDTH, Align.center, true);
			} else {
				AssetLoader.f_label.draw(mv_batch, "GREEN TEAM", -GameConfig.VIRTUAL_WIDTH/2, 654, GameConfig.VIRTUAL_WIDTH, Align.center, true);
			}
			AssetLoader.f_label.draw(mv_batch, "ĐÃ GIÀNH CHỨC VÔ ĐỊCH", -GameConfig.VIRTUAL_WIDTH/2, 554, GameConfig.VIRTUAL_WIDTH, Align.center, true);			
		}
	}
	
	/**
	 * Stacks 12 copies of the background texture upward from (mv_bgX, mv_bgY); for width 480 they
	 * start at y -427 and step by 72, so the last tile starts at -427 + 11 * 72 = 365.
	 */
	private void drawBackgroundAndBannerAd() {
		for (int i=0; i<12; i++) {
			mv_batch.draw(AssetLoader.t_bg, mv_bgX, mv_bgY + mv_bgYOffset*i);
		}
		// The banner is drawn inside the unblended pass, right after the tiles.
		mv_bannerAd.drawAd(mv_batch);
	}
	
	/**
	 * Draws the house ad over a black rectangle the size of the virtual screen, tinted to 0.8
	 * alpha so the screen behind shows through faintly.
	 */
	private void drawFullAd() {
		if (mv_showFullAd) {
			mv_batch.setColor(1, 1, 1, 0.8f);
		
			if (GameConfig.VIRTUAL_WIDTH == 480) {
				// For width 480 the rectangle starts at (-300, -427) with size 600 by 854, so it
				// is centred on the origin and covers -300 to 300 across and -427 to 427 up.
				mv_batch.draw(AssetLoader.rect_black, -300, -427, 600, 854);
				// The batch colour is reset to opaque before the ad is drawn, so only the black
				// rectangle is dimmed; every branch needs this reset, or every later draw on the
				// batch would keep the 0.8 alpha.
				mv_batch.setColor(1, 1, 1, 1);
			} else if (GameConfig.VIRTUAL_WIDTH == 720) {
				mv_batch.draw(AssetLoader.rect_black, -450f, -640, 900, 1280);
				mv_batch.setColor(1, 1, 1, 1);
			} else if (GameConfig.VIRTUAL_WIDTH == 1080) {
				mv_batch.draw(AssetLoader.rect_black, -675f, -960, 1350, 1920);
				mv_batch.setColor(1, 1, 1, 1);
			} else if (GameConfig.VIRTUAL_WIDTH == 768) {
				mv_batch.draw(AssetLoader.rect_black, -384f, -512, 768, 1024);
				mv_batch.setColor(1, 1, 1, 1);
			} else {
				mv_batch.draw(AssetLoader.rect_black, -768f, -1024, 1536, 2048);
				mv_batch.setColor(1, 1, 1, 1);
			}
			mv_fullAd.drawAd(mv_batch);
			// The close button is given 0 as its delta, unlike the other two buttons, which get
			// the frame time in milliseconds.
			btn_close.render(mv_batch, 0);
		}
	}

	/**
	 * The four lineup sprites share one team texture; their regions, flips and positions come from
	 * initItems.
	 */
	private void drawLineup() {
		mv_horse1.draw(mv_batch);
		mv_horse2.draw(mv_batch);
		mv_horse3.draw(mv_batch);
		mv_horse4.draw(mv_batch);
	}
	
	/**
	 * Ignores the width and height arguments and rereads the window size from Gdx.graphics. It
	 * dereferences the viewport builder, camera and banner created in show, so show must run
	 * first. Without pushing the new combined matrix into the batch, the batch would keep drawing
	 * with the old projection.
	 */
	@Override
	public void resize(int width, int height) {
		VirtualViewport v_virtualViewport = mv_multipleVirtualViewportBuilder.getVirtualViewportForPortrait(Gdx.graphics.getWidth(), Gdx.graphics.getHeight());
		mv_virtual_height = v_virtualViewport.getVirtualHeight();
		// The cast binds to the negated height before the division, so an integer divide follows:
		// a virtual height of 854.5 gives (int) -854.5 = -854, then -427.
		mv_bannerAd.updateY((int)-mv_virtual_height/2);
		mv_camera.setVirtualViewport(v_virtualViewport);
		mv_camera.updateViewport();
		// Keeping the camera at (0, 0) is what makes every hard-coded position in this class
		// centre-relative.
		mv_camera.position.set(0, 0, 0);
		mv_camera.update();
		mv_batch.setProjectionMatrix(mv_camera.combined);
	}

	@Override
	public void show() {
		// Order matters: setupBackgroundAndAds reads the mv_virtual_height set by the first call,
		// and render and resize need the sprites, buttons and ads built by the later two.
		setupCameraWithVirtualViewport();
		initItems();
		setupBackgroundAndAds();
		
	}
	
	/**
	 * Builds the portrait virtual viewport for the current window and a camera over it; resize
	 * repeats the same lookup when the window changes.
	 */
	private void setupCameraWithVirtualViewport() {
		mv_multipleVirtualViewportBuilder = ViewportHelper.getViewport(ViewportHelper.PORTRAIT);
		VirtualViewport v_virtualViewport = mv_multipleVirtualViewportBuilder.getVirtualViewportForPortrait(Gdx.graphics.getWidth(), Gdx.graphics.getHeight());
		mv_virtual_height = v_virtualViewport.getVirtualHeight();
		mv_camera = new Camera(v_virtualViewport);
	}
	
	
	/**
	 * Creates the sprites and sizes each to its texture region, picks the lineup texture from
	 * TEAM_WINNER, then places everything and builds the buttons and light tweens for the current
	 * virtual width.
	 */
	private void initItems() {
		mv_firework = new Sprite();
		mv_firework.setRegion(AssetLoader.t_firework);
		mv_firework.setSize(mv_firework.getRegionWidth(), mv_firework.getRegionHeight());
		
		mv_trophy = new Sprite();
		mv_trophy.setRegion(AssetLoader.t_trophy);
		mv_trophy.setSize(mv_trophy.getRegionWidth(), mv_trophy.getRegionHeight());
		
		mv_frame_lineup = new Sprite();
		mv_frame_lineup.setRegion(AssetLoader.t_frame_lineup);
		mv_frame_lineup.setSize(mv_frame_lineup.getRegionWidth(), mv_frame_lineup.getRegionHeight());
		
		mv_horse1 = new Sprite();
		mv_horse2 = new Sprite();
		mv_horse3 = new Sprite();
		mv_horse4 = new Sprite();
		
		mv_halo = new Sprite();
		mv_halo.setRegion(AssetLoader.t_halo);
		mv_halo.setSize(mv_halo.getRegionWidth(), mv_halo.getRegionHeight());
		// An origin at the region centre plus a position of minus half the size puts the halo's
		// centre on the screen origin, so rotating it spins it in place.
		mv_halo.setOrigin(mv_halo.getRegionWidth()/2, mv_halo.getRegionHeight()/2);
		mv_halo.setPosition(-mv_halo.getRegionWidth()/2, -mv_halo.getRegionHeight()/2);
		
		mv_light2 = new TweenSprite(AssetLoader.t_light);
		mv_light4 = new TweenSprite(AssetLoader.t_light);
		
		
		// All four lineup sprites take the winning team's texture; only the values BLUE, RED,
		// YELLOW and GREEN assign a region here.
		if (GameConfig.TEAM_WINNER.equals("BLUE")) {
			mv_horse1.setRegion(AssetLoader.t_lineup_blue);
			mv_horse2.setRegion(AssetLoader.t_lineup_blue);
			mv_horse3.setRegion(AssetLoader.t_lineup_blue);
			mv_horse4.setRegion(AssetLoader.t_lineup_blue);
		} else if (GameConfig.TEAM_WINNER.equals("RED")) {
			mv_horse1.setRegion(AssetLoader.t_lineup_red);
			mv_horse2.setRegion(AssetLoader.t_lineup_red);
			mv_horse3.setRegion(AssetLoader.t_lineup_red);
			mv_horse4.setRegion(AssetLoader.t_lineup_red);
		} else if (GameConfig.TEAM_WINNER.equals("YELLOW")) {
			mv_horse1.setRegion(AssetLoader.t_lineup_yellow);
			mv_horse2.setRegion(AssetLoader.t_lineup_yellow);
			mv_horse3.setRegion(AssetLoader.t_lineup_yellow);
			mv_horse4.setRegion(AssetLoader.t_lineup_yellow);
		} else if (GameConfig.TEAM_WINNER.equals("GREEN")) {
			mv_horse1.setRegion(AssetLoader.t_lineup_green);
			mv_horse2.setRegion(AssetLoader.t_lineup_green);
			mv_horse3.setRegion(AssetLoader.t_lineup_green);
			mv_horse4.setRegion(AssetLoader.t_lineup_green);
		}
		// The right-hand pair, placed at positive x, is mirrored horizontally so it faces the
		// opposite way from the left-hand pair.
		mv_horse3.flip(true, false);
		mv_horse4.flip(true, false);
		// Sizes are set only after the regions are assigned, because a new Sprite has no region to
		// measure.
		mv_horse1.setSize(mv_horse1.getRegionWidth(), mv_horse1.getRegionHeight());
		mv_horse2.setSize(mv_horse2.getRegionWidth(), mv_horse2.getRegionHeight());
		mv_horse3.setSize(mv_horse3.getRegionWidth(), mv_horse3.getRegionHeight());
		mv_horse4.setSize(mv_horse4.getRegionWidth(), mv_horse4.getRegionHeight());
		
		
		// Per-width layout in virtual units. The 480, 720 and 1080 branches use hand-placed x
		// values, while 768 and the final branch centre the frame and trophy by subtracting half
		// their region width.
		if (GameConfig.VIRTUAL_WIDTH == 480) {
			mv_firework.setPosition(-255, 10);
			mv_frame_lineup.setPosition(-222, -125);
			mv_horse1.setPosition(-177, -27);
			mv_horse2.setPosition(-99, -27);
			mv_horse3.setPosition(20, -27);
			mv_horse4.setPosition(98, -27);
			mv_trophy.setPosition(-60, -142);
			
			btn_continue = new TextureButton(4, -266, AssetLoader.a_btn_continue, true);
			btn_back = new TextureButton(-230, -266, AssetLoader.a_btn_back, true);
			
			// Each light starts at a point less half its size, and its fly effect is given two x
			// values; for width 480, light2 gets -52 and -178, each less half the light's width.
			mv_light2.setPosition(-52-mv_light2.getWidth()/2, -256-mv_light2.getHeight()/2);
			mv_light2.initFlyX_Effect(-52-mv_light2.getWidth()/2, -178-mv_light2.getWidth()/2);
			mv_light4.setPosition(180-mv_light4.getWidth()/2, -256-mv_light4.getHeight()/2);
			mv_light4.initFlyX_Effect(180-mv_light4.getWidth()/2, 55-mv_light4.getWidth()/2);
		} else if (GameConfig.VIRTUAL_WIDTH == 720) {
			mv_firework.setPosition(-382,15);
			mv_frame_lineup.setPosition(-333,-189);
			mv_horse1.setPosition(-266,-41);
			mv_horse2.setPosition(-149,-41);
			mv_horse3.setPosition(30,-41);
			mv_horse4.setPosition(147,-41);
			mv_trophy.setPosition(-90,-213);	
			
			btn_continue = new TextureButton(5,-399, AssetLoader.a_btn_continue, true);
			btn_back = new TextureButton(-346,-399, AssetLoader.a_btn_back, true);
			
			mv_light2.setPosition(-81-mv_light2.getWidth()/2,-384-mv_light2.getHeight()/2);
			mv_light2.initFlyX_Effect(-81-mv_light2.getWidth()/2,-259-mv_light2.getWidth()/2);
			mv_light4.setPosition(273-mv_light4.getWidth()/2,-384-mv_light4.getHeight()/2);
			mv_light4.initFlyX_Effect(273-mv_light4.getWidth()/2,84-mv_light4.getWidth()/2);
		} else if (GameConfig.VIRTUAL_WIDTH == 1080) {
			mv_firework.setPosition(-574, 23);
			mv_frame_lineup.setPosition(-500, -283);
			mv_horse1.setPosition(-398, -61);
			mv_horse2.setPosition(-223, -61);
			mv_horse3.setPosition(45, -61);
			mv_horse4.setPosition(220, -61);
			mv_trophy.setPosition(-135, -320);
			
			btn_continue = new TextureButton(9, -597, AssetLoader.a_btn_continue, true);
			btn_back = new TextureButton(-519, -597, AssetLoader.a_btn_back, true);
			
			mv_light2.setPosition(-122-mv_light2.getWidth()/2, -576-mv_light2.getHeight()/2);
			mv_light2.initFlyX_Effect(-122-mv_light2.getWidth()/2, -388-mv_light2.getWidth()/2);
			mv_light4.setPosition(409-mv_light4.getWidth()/2, -576-mv_light4.getHeight()/2);
			mv_light4.initFlyX_Effect(409-mv_light4.getWidth()/2, 127-mv_light4.getWidth()/2);
		} else if (GameConfig.VIRTUAL_WIDTH == 768) {
			mv_firework.setPosition(-371, -53);
			mv_frame_lineup.setPosition(-mv_frame_lineup.getRegionWidth()/2, -198);
			mv_horse1.setPosition(-257,-64);
			mv_horse2.setPosition(-147,-64);
			mv_horse3.setPosition(38,-64);
			mv_horse4.setPosition(148,-64);
			mv_trophy.setPosition(-mv_trophy.getRegionWidth()/2, -236);

			btn_continue = new TextureButton(15,-368, AssetLoader.a_btn_continue, true);
			btn_back = new TextureButton(-328,-368, AssetLoader.a_btn_back, true);
			
			mv_light2.setPosition(-254-mv_light2.getWidth()/2, -353-mv_light2.getHeight()/2);
			mv_light2.initFlyX_Effect(-254-mv_light2.getWidth()/2, -86-mv_light2.getWidth()/2);
			mv_light4.setPosition(86-mv_light4.getWidth()/2, -352-mv_light4.getHeight()/2);
			mv_light4.initFlyX_Effect(86-mv_light4.getWidth()/2, 254-mv_light4.getWidth()/2);
		} else {
			mv_firework.setPosition(-742,-106);
			mv_frame_lineup.setPosition(-mv_frame_lineup.getRegionWidth()/2,-396);
			mv_horse1.setPosition(-514,-128);
			mv_horse2.setPosition(-294,-128);
			mv_horse3.setPosition(76,-128);
			mv_horse4.setPosition(296,-128);
			mv_trophy.setPosition(-mv_trophy.getRegionWidth()/2, -472);

			btn_continue = new TextureButton(30,-736, AssetLoader.a_btn_continue, true);
			btn_back = new TextureButton(-656,-735, AssetLoader.a_btn_back, true);
			
			mv_light2.setPosition(-508-mv_light2.getWidth()/2, -705-mv_light2.getHeight()/2);
			mv_light2.initFlyX_Effect(-508-mv_light2.getWidth()/2, -172-mv_light2.getWidth()/2);
			mv_light4.setPosition(172-mv_light4.getWidth()/2, -704-mv_light4.getHeight()/2);
			mv_light4.initFlyX_Effect(172-mv_light4.getWidth()/2, 508-mv_light4.getWidth()/2);
		}
		
		// Both lights get the same yoyo tween with the value 7500, and render then advances it in
		// milliseconds.
		mv_light2.createTween(TweenSprite.FLY_X_YOYO, 7500);
		mv_light4.createTween(TweenSprite.FLY_X_YOYO, 7500);
	}
	
	/**
	 * Polls for a new tap rather than using the InputProcessor callbacks. The screen position is
	 * unprojected into the centred virtual coordinates the layout uses, then tested against the
	 * overlay first, then continue, then back, then the banner. It always returns false, and
	 * render ignores the result.
	 */
	private boolean handleTouch() {
		if (Gdx.input.justTouched()) {
			mv_touchPos.set(Gdx.input.getX(), Gdx.input.getY(), 0);
			mv_camera.unproject(mv_touchPos);
			// While the overlay shows, it takes every tap: a tap on the close button or on the ad
			// hides it, any other tap does nothing, and the buttons underneath cannot be pressed.
			if (mv_showFullAd) {
				if (btn_close.isTouchDown((int)mv_touchPos.x, (int)mv_touchPos.y)) {
					mv_showFullAd = false;
				} else if (mv_fullAd.isTouch((int)mv_touchPos.x, (int)mv_touchPos.y)) {
					mv_showFullAd = false;
				}
			} else if (btn_continue.isTouchDown((int)mv_touchPos.x, (int)mv_touchPos.y)) {
				AssetLoader.s_btn_click.play(GameConfig.VOLUME);
				// An interstitial is requested only when no house ad was created for this screen.
				// The play timer is then armed inside the Runnable, so the screen changes only
				// once that callback runs; with a house ad present, the timer is armed at once.
				if (mv_fullAd == null) {
					mv_game.getGoogleServices().showInterstitial(new Runnable () {
						@Override
						public void run() {
							mv_timerPlay.init(0.1f);
							GameConfig.RESUME_GAME = false;
						}
					});
				} else {
					mv_timerPlay.init(0.1f);
					GameConfig.RESUME_GAME = false;
				}
			} else if (btn_back.isTouchDown((int)mv_touchPos.x, (int)mv_touchPos.y)) {
				AssetLoader.s_btn_click.play(GameConfig.VOLUME);
				// Same rule as for continue: without a house ad, the back timer waits for the
				// interstitial callback.
				if (mv_fullAd == null) {
					mv_game.getGoogleServices().showInterstitial(new Runnable () {
						@Override
						public void run() {
							mv_timerBack.init(0.1f);
						}
					});
				} else {
					mv_timerBack.init(0.1f);
				}
			} else {
				// Any other tap is offered to the banner ad, and its result is ignored.
				mv_bannerAd.isTouch((int)mv_touchPos.x, (int)mv_touchPos.y);
			}
		}
		return false;
	}
	
	/**
	 * Sets the background tiling and banner size for the current width, then builds the banner
	 * pinned to the bottom edge. On a coin flip with internet access, it also builds the
	 * full-screen house ad with its close button.
	 */
	private void setupBackgroundAndAds() {
		int v_bannerAdWidth, v_bannerAdHeight;
		if (GameConfig.VIRTUAL_WIDTH == 480) {
			mv_bgYOffset = 72; mv_bgX = -300; mv_bgY = -427;
			v_bannerAdWidth = 600; v_bannerAdHeight = 76;
		} else if (GameConfig.VIRTUAL_WIDTH == 720) {
			mv_bgYOffset = 108; mv_bgX = -450; mv_bgY = -640;
			v_bannerAdWidth = 900; v_bannerAdHeight = 114;
		} else if (GameConfig.VIRTUAL_WIDTH == 1080) {
			mv_bgYOffset = 162; mv_bgX = -675; mv_bgY = -960;
			v_bannerAdWidth = 1350; v_bannerAdHeight = 171;
		} else if (GameConfig.VIRTUAL_WIDTH == 768) {
			mv_bgYOffset = 114; mv_bgX = -384; mv_bgY = -512;
			v_bannerAdWidth = 768; v_bannerAdHeight = 98;
		} else {
			mv_bgYOffset = 230; mv_bgX = -768; mv_bgY = -1024;
			v_bannerAdWidth = 1536; v_bannerAdHeight = 195;
		}
		
		// The banner's x is the left edge of the background and its y is the bottom edge from the
		// virtual height; for width 480 and a height of 854 that is (-300, -427), with size 600 by
		// 76.
		mv_bannerAd = new MyAd(AssetLoader.a_ad_banner, mv_bgX, (int)-mv_virtual_height/2, v_bannerAdWidth, v_bannerAdHeight);

		
		// nextInt(100) returns 0 to 99, and values 0 to 49 pass, giving an even chance; the
		// internet check runs only when the roll passes. When this test fails, mv_fullAd stays
		// null, which handleTouch treats as the cue to request an interstitial instead.
		if (new Random().nextInt(100) < 50 && mv_game.getDeviceMonitor().isInternetEnabled()) {
			if (GameConfig.VIRTUAL_WIDTH == 480) {
				btn_close = new TextureButton(170, 248, AssetLoader.t_close.getRegionWidth(), AssetLoader.t_close.getRegionHeight(), AssetLoader.t_close, AssetLoader.t_close, false);
				mv_fullAd = new MyAd(AssetLoader.a_ad_full, -200, -319, 400, 597);
			} else if (GameConfig.VIRTUAL_WIDTH == 720) {
				btn_close = new TextureButton(255, 372, AssetLoader.t_close.getRegionWidth(), AssetLoader.t_close.getRegionHeight(), AssetLoader.t_close, AssetLoader.t_close, false);
				mv_fullAd = new MyAd(AssetLoader.a_ad_full, -300, -479, 600, 896);
			} else if (GameConfig.VIRTUAL_WIDTH == 1080) {
				btn_close = new TextureButton(383, 558, AssetLoader.t_close.getRegionWidth(), AssetLoader.t_close.getRegionHeight(), AssetLoader.t_close, AssetLoader.t_close, false);
				mv_fullAd = new MyAd(AssetLoader.a_ad_full, -450, -718, 900, 1343);
			} else if (GameConfig.VIRTUAL_WIDTH == 768) {
				// The 768 branch reuses the 720 placement for the close button and the ad.
				btn_close = new TextureButton(255, 372, AssetLoader.t_close.getRegionWidth(), AssetLoader.t_close.getRegionHeight(), AssetLoader.t_close, AssetLoader.t_close, false);
				mv_fullAd = new MyAd(AssetLoader.a_ad_full, -300, -479, 600, 896);
			} else {
				btn_close = new TextureButton(510, 744, AssetLoader.t_close.getRegionWidth(), AssetLoader.t_close.getRegionHeight(), AssetLoader.t_close, AssetLoader.t_close, false);
				mv_fullAd = new MyAd(AssetLoader.a_ad_full, -600, -958, 1200, 1792);
			}
			// only show the full ad when the advertised app is not installed yet
			if (!mv_game.getDeviceMonitor().isPackageInstalled(mv_fullAd.getPackageName())) {
				mv_showFullAd = true;
			}
		}
	}

	/**
	 * The hide, pause and resume hooks are empty; timers and tweens advance only inside render.
	 */
	@Override
	public void hide() {
		
	}

	@Override
	public void pause() {
		
	}

	@Override
	public void resume() {
		
	}

	/**
	 * Only the batch created by this screen is released; the textures and sounds it draws come
	 * from AssetLoader and are not disposed here.
	 */
	@Override
	public void dispose() {
		mv_batch.dispose();
	}

	@Override
	public boolean keyDown(int keycode) {
		return false;
	}

	@Override
	public boolean keyUp(int keycode) {
		if (keycode == Keys.BACK || keycode == Keys.B) {
			// The back key goes to the menu through the loading screen, as the back button
			// does, but skips both the timers and any interstitial.
			mv_game.setScreen(new LoadingScreen(mv_game, LoadingScreen.TYPE_MENU_FROM_GAMEOVER));
		}
		return false;
	}

	@Override
	public boolean keyTyped(char character) {
		return false;
	}

	/**
	 * Touches are polled in render through handleTouch, so the touch and mouse callbacks do
	 * nothing and return false.
	 */
	@Override
	public boolean touchDown(int screenX, int screenY, int pointer, int button) {
		return false;
	}

	@Override
	public boolean touchUp(int screenX, int screenY, int pointer, int button) {
		return false;
	}

	@Override
	public boolean touchDragged(int screenX, int screenY, int pointer) {
		return false;
	}

	@Override
	public boolean mouseMoved(int screenX, int screenY) {
		return false;
	}

	@Override
	public boolean scrolled(float amountX, float amountY) {
		return false;
	}

}
