/*
 * Runs the team-colour picking step. Each player counted by GameConfig.NUM_PLAYER claims one of
 * four board corners in turn, and then the game moves on to Select3Screen. show builds the camera,
 * the items and the background with its ad. render then polls taps, advances animations and
 * redraws every frame in world units centred on the origin, with coordinates chosen by
 * GameConfig.VIRTUAL_WIDTH. A tap on a free corner or colour button moves the highlight and writes
 * the colour into the current player's GameConfig slot, while OK arms mv_timer and blocks taps
 * until handleSelect2 commits the choice. Corners held by no player show a computer icon, and the
 * back key returns to Select1Screen.
 */
package com.rennorio.cocangua.screens;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.utils.Align;
import com.rennorio.cocangua.MyGame;
import com.rennorio.cocangua.objects.HighlightPosition;
import com.rennorio.cocangua.utils.AssetLoader;
import com.rennorio.cocangua.utils.GameConfig;
import com.rennorio.cocangua.utils.GameEnums.TeamColor;
import com.rennorio.cocangua.utils.MyAd;
import com.rennorio.framework.objects.TextureButton;
import com.rennorio.framework.objects.TweenSprite;
import com.rennorio.framework.utils.Timer;
import com.rennorio.framework.utils.ViewportHelper;
import com.rennorio.framework.viewport.Camera;
import com.rennorio.framework.viewport.VirtualViewport;
import com.rennorio.framework.viewport.VirtualViewportCreator;

import java.util.ArrayList;

/**
 * Registers itself as the input processor, but every InputProcessor callback except keyUp just
 * returns false; taps are polled in render through handleTouch instead.
 */
public class Select2Screen extends AbstractScreen  implements InputProcessor{
	/**
	 * Reused for every tap, so unprojecting writes into one vector instead of allocating a new
	 * one.
	 */
	private Vector3 mv_touchPos = new Vector3();
	/**
	 * Created with the screen and released in dispose; its projection matrix is set in resize.
	 */
	private SpriteBatch mv_batch = new SpriteBatch();
	
	/**
	 * Virtual height of the current viewport; its negative half is the bottom edge where the ad
	 * banner sits.
	 */
	private float mv_virtual_height;
	private Camera mv_camera;
	private VirtualViewportCreator mv_multipleVirtualViewportBuilder;
	
	/**
	 * Background tiling origin and the vertical step between the twelve tiles, set in
	 * setupBackgroundAndAd.
	 */
	private int mv_bgX, mv_bgY, mv_bgYOffset;
	private MyAd mv_ad;
	
	/**
	 * Armed only by a tap on OK; when it reports finished, render commits the choice through
	 * handleSelect2.
	 */
	private Timer mv_timer;
	private TextureButton btn_ok;
	private TweenSprite mv_light2;
	
	
	private TextureButton btn_r, btn_g, btn_b, btn_y;
	private String mv_selectLabel;
	/**
	 * Tap areas over the four board corners, tested before the colour buttons.
	 */
	private Rectangle mv_rectRed, mv_rectGreen, mv_rectBlue, mv_rectYellow;
	private HighlightPosition mv_highlight;
	/**
	 * Number of players whose colour has been committed, which is also the zero-based index of the
	 * player choosing now.
	 */
	private int mv_selectCount;
	/**
	 * True from an OK tap until handleSelect2 runs, so taps in that window are ignored.
	 */
	private boolean mv_isDelay;
	/**
	 * Holds all four colour buttons in a fixed order, including those of colours already taken, so
	 * pressDownAllColorButtons updates every one.
	 */
	private ArrayList<TextureButton> mv_colorButtons;
	private TeamColor mv_currentColor;
	/**
	 * Colours not yet committed; its first element becomes the next player's default and its size
	 * picks the button layout.
	 */
	private ArrayList<TeamColor> mv_allColors;
	
	public Select2Screen(MyGame pv_game){
		super(pv_game);
		Gdx.input.setInputProcessor(this);
		// The back key is caught so that it reaches keyUp, which sends the user to Select1Screen.
		Gdx.input.setCatchBackKey(true);
		mv_timer = new Timer();
		mv_selectCount= 0;
		mv_currentColor = TeamColor.RED;
		// Player 1 starts on the highlighted red, not on a colour left from an earlier setup
		GameConfig.P1_COLOR = mv_currentColor;
		// The order RED, BLUE, YELLOW, GREEN decides which free colour becomes the next default,
		// and the left-to-right button order once fewer than four remain.
		mv_allColors = new ArrayList<TeamColor>();
		mv_allColors.add(TeamColor.RED);
		mv_allColors.add(TeamColor.BLUE);
		mv_allColors.add(TeamColor.YELLOW);
		mv_allColors.add(TeamColor.GREEN);
		mv_game.getGoogleServices().showAd(true);
	}
	
	@Override
	public void render(float pv_deltaTime) {
		mv_timer.update(pv_deltaTime);
		// An OK tap arms the timer with 0.1; once it reports finished, the current choice is
		// committed and the timer is reset for the next OK.
		if(mv_timer.isFinish()){
			handleSelect2();
			mv_timer.reset();
		}
		// Taps are handled before drawing, so a new choice shows in the same frame.
		handleTouch();
		// Both animations are advanced in milliseconds, hence the factor of 1000.
		mv_light2.update(pv_deltaTime*1000);
		mv_highlight.update(pv_deltaTime*1000);
		Gdx.gl.glClearColor(0, 0, 0, 1);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
		
		mv_batch.begin();
		// The opaque background tiles are drawn without blending, and blending is switched back on
		// before the board.
		mv_batch.disableBlending();
		
		// BG + ads
		drawBackgroundAndAd();
		
		// Everything after this point is layered in draw order: board, highlight, icons, label,
		// colour buttons, OK, and the light sprite on top.
		mv_batch.enableBlending();
		
		// board
		drawBoard();

		// highlight
		mv_highlight.render(mv_batch);
		
		// icon player 
		drawTeamIcons();
		
		// labels
		drawLabels();

		// colors
		drawBtnColors();
		
		// button select
		btn_ok.render(mv_batch, pv_deltaTime*1000);
		mv_light2.render(mv_batch);
		mv_batch.end();
	}
	
	private void drawBackgroundAndAd(){
		// Twelve tiles are stacked upward from mv_bgY; at width 480 they start at -427 in steps of
		// 72, so the last one starts at -427 + 11*72 = 365.
		for(int i=0; i<12;++i){
			mv_batch.draw(AssetLoader.t_bg, mv_bgX, mv_bgY + mv_bgYOffset*i);
		}
		// The ad is drawn after the tiles so it sits over them.
		mv_ad.drawAd(mv_batch);
		
	}
	
	private void drawBoard(){
		// Centres the board on x = 0 and raises it by a small offset chosen per virtual width; any
		// width other than the four listed uses 36.
		if (GameConfig.VIRTUAL_WIDTH == 480) {
			mv_batch.draw(AssetLoader.t_board, -AssetLoader.t_board.getRegionWidth()/2, 2);
		}else if(GameConfig.VIRTUAL_WIDTH == 720){
			mv_batch.draw(AssetLoader.t_board, -AssetLoader.t_board.getRegionWidth()/2, 3);
		}else if(GameConfig.VIRTUAL_WIDTH == 1080){
			mv_batch.draw(AssetLoader.t_board, -AssetLoader.t_board.getRegionWidth()/2, 5);
		}
		else if(GameConfig.VIRTUAL_WIDTH == 768){
			mv_batch.draw(AssetLoader.t_board, -AssetLoader.t_board.getRegionWidth()/2, 18);
		}
		else{
			mv_batch.draw(AssetLoader.t_board, -AssetLoader.t_board.getRegionWidth()/2, 36);
		}
	}
	
	private void drawTeamIcons(){
		// This list is rebuilt every frame: each colour held by a player is struck off, and
		// whatever is left is drawn as a computer.
		ArrayList<TeamColor> v_remainColors = new ArrayList<TeamColor>();
		v_remainColors.add(TeamColor.RED);
		v_remainColors.add(TeamColor.BLUE);
		v_remainColors.add(TeamColor.YELLOW);
		// P1_COLOR is always set by the constructor, while the P2 to P4 slots are skipped as long
		// as they are null.
		v_remainColors.add(TeamColor.GREEN);
		
		// player 1
		drawIconPlayer(GameConfig.P1_COLOR, v_remainColors);
		
		// player 2
		if(GameConfig.P2_COLOR != null) drawIconPlayer(GameConfig.P2_COLOR, v_remainColors);
		
		// player 3
		if(GameConfig.P3_COLOR != null) drawIconPlayer(GameConfig.P3_COLOR, v_remainColors);
		
		// player 4
		if(GameConfig.P4_COLOR != null) drawIconPlayer(GameConfig.P4_COLOR, v_remainColors);
		
		// all remain computers
		for(int i=0;i< v_remainColors.size();i++){
			// For example, when players hold RED and YELLOW, BLUE and GREEN are left here and get
			// the computer icon in their corners.
			drawIconComputer(v_remainColors.get(i));
		}
	}
	
	private void drawIconPlayer(TeamColor pv_color, ArrayList<TeamColor> pv_remainColors){
		// Judging by the signs of the coordinates, RED sits top-left, BLUE top-right, GREEN
		// bottom-right and YELLOW bottom-left; drawIconComputer and getHighlightPosition use the
		// same corners.
		switch(pv_color){
		case RED:
			if (GameConfig.VIRTUAL_WIDTH == 480) {
				mv_batch.draw(AssetLoader.t_icon_player, -109, 246);
			}else if(GameConfig.VIRTUAL_WIDTH == 720){
				mv_batch.draw(AssetLoader.t_icon_player, -164, 370);
			}else if(GameConfig.VIRTUAL_WIDTH == 1080){
				mv_batch.draw(AssetLoader.t_icon_player, -246, 555);
			}
			else if(GameConfig.VIRTUAL_WIDTH == 768){
				mv_batch.draw(AssetLoader.t_icon_player, -133, 305);
			}
			else{
				mv_batch.draw(AssetLoader.t_icon_player, -267, 610);
			}
			// Removing by value takes out the first match; if two players held the same colour,
			// the second removal finds nothing and changes nothing.
			pv_remainColors.remove(TeamColor.RED);
			break;
		case BLUE:
			if (GameConfig.VIRTUAL_WIDTH == 480) {
				mv_batch.draw(AssetLoader.t_icon_player, 91, 246);
			}else if(GameConfig.VIRTUAL_WIDTH == 720){
				mv_batch.draw(AssetLoader.t_icon_player, 136, 370);
			}else if(GameConfig.VIRTUAL_WIDTH == 1080){
				mv_batch.draw(AssetLoader.t_icon_player, 205, 555);
			}
			else if(GameConfig.VIRTUAL_WIDTH == 768){
				mv_batch.draw(AssetLoader.t_icon_player, 107, 305);
			}
			else{
				mv_batch.draw(AssetLoader.t_icon_player, 212, 610);
			}
			pv_remainColors.remove(TeamColor.BLUE);
			break;
		case GREEN:
			if (GameConfig.VIRTUAL_WIDTH == 480) {
				mv_batch.draw(AssetLoader.t_icon_player, 91, 46);
			}else if(GameConfig.VIRTUAL_WIDTH == 720){
				mv_batch.draw(AssetLoader.t_icon_player, 136, 70);
			}else if(GameConfig.VIRTUAL_WIDTH == 1080){
				mv_batch.draw(AssetLoader.t_icon_player, 205, 104);
			}
			else if(GameConfig.VIRTUAL_WIDTH == 768){
				mv_batch.draw(AssetLoader.t_icon_player, 107, 66);
			}
			else{
				mv_batch.draw(AssetLoader.t_icon_player, 212, 132);
			}
			pv_remainColors.remove(TeamColor.GREEN);
			break;
		case YELLOW:
			if (GameConfig.VIRTUAL_WIDTH == 480) {
				mv_batch.draw(AssetLoader.t_icon_player, -109, 46);
			}else if(GameConfig.VIRTUAL_WIDTH == 720){
				mv_batch.draw(AssetLoader.t_icon_player, -164, 70);
			}else if(GameConfig.VIRTUAL_WIDTH == 1080){
				mv_batch.draw(AssetLoader.t_icon_player, -246, 104);
			}
			else if(GameConfig.VIRTUAL_WIDTH == 768){
				mv_batch.draw(AssetLoader.t_icon_player, -133, 66);
			}
			else{
				mv_batch.draw(AssetLoader.t_icon_player, -267, 132);
			}
			pv_remainColors.remove(TeamColor.YELLOW);
			break;
		}
	}
	
	/**
	 * Uses the same corner coordinates as drawIconPlayer with the computer texture, and leaves the
	 * remaining list untouched.
	 */
	private void drawIconComputer(TeamColor pv_color){
		switch(pv_color){
		case RED:
			if (GameConfig.VIRTUAL_WIDTH == 480) {
				mv_batch.draw(AssetLoader.t_icon_computer, -109, 246);
			}else if(GameConfig.VIRTUAL_WIDTH == 720){
				mv_batch.draw(AssetLoader.t_icon_computer, -164, 370);
			}else if(GameConfig.VIRTUAL_WIDTH == 1080){
				mv_batch.draw(AssetLoader.t_icon_computer, -246, 555);
			}
			else if(GameConfig.VIRTUAL_WIDTH == 768){
				mv_batch.draw(AssetLoader.t_icon_computer, -133, 305);
			}
			else{
				mv_batch.draw(AssetLoader.t_icon_computer, -267, 610);
			}
			break;
		case BLUE:
			if (GameConfig.VIRTUAL_WIDTH == 480) {
				mv_batch.draw(AssetLoader.t_icon_computer, 91, 246);
			}else if(GameConfig.VIRTUAL_WIDTH == 720){
				mv_batch.draw(AssetLoader.t_icon_computer, 136, 370);
			}else if(GameConfig.VIRTUAL_WIDTH == 1080){
				mv_batch.draw(AssetLoader.t_icon_computer, 205, 555);
			}
			else if(GameConfig.VIRTUAL_WIDTH == 768){
				mv_batch.draw(AssetLoader.t_icon_computer, 107, 305);
			}
			else{
				mv_batch.draw(AssetLoader.t_icon_computer, 212, 610);
			}
			break;
		case GREEN:
			if (GameConfig.VIRTUAL_WIDTH == 480) {
				mv_batch.draw(AssetLoader.t_icon_computer, 91, 46);
			}else if(GameConfig.VIRTUAL_WIDTH == 720){
				mv_batch.draw(AssetLoader.t_icon_computer, 136, 70);
			}else if(GameConfig.VIRTUAL_WIDTH == 1080){
				mv_batch.draw(AssetLoader.t_icon_computer, 205, 104);
			}
			else if(GameConfig.VIRTUAL_WIDTH == 768){
				mv_batch.draw(AssetLoader.t_icon_computer, 107, 66);
			}
			else{
				mv_batch.draw(AssetLoader.t_icon_computer, 212, 132);
			}
			break;
		case YELLOW:
			if (GameConfig.VIRTUAL_WIDTH == 480) {
				mv_batch.draw(AssetLoader.t_icon_computer, -109, 46);
			}else if(GameConfig.VIRTUAL_WIDTH == 720){
				mv_batch.draw(AssetLoader.t_icon_computer, -164, 70);
			}else if(GameConfig.VIRTUAL_WIDTH == 1080){
				mv_batch.draw(AssetLoader.t_icon_computer, -246, 104);
			}
			else if(GameConfig.VIRTUAL_WIDTH == 768){
				mv_batch.draw(AssetLoader.t_icon_computer, -133, 66);
			}
			else{
				mv_batch.draw(AssetLoader.t_icon_computer, -267, 132);
			}
			break;
		}
	}
	
	private void drawLabels(){
		// The font colour is set back to white on every frame before drawing.
		AssetLoader.f_label.setColor(Color.WHITE);
		if (GameConfig.VIRTUAL_WIDTH == 480) {
			// The text box spans the full virtual width from its left edge at -VIRTUAL_WIDTH/2,
			// centred and wrapped, so only its y differs per width.
			AssetLoader.f_label.draw(mv_batch, mv_selectLabel, -GameConfig.VIRTUAL_WIDTH/2, -27 , GameConfig.VIRTUAL_WIDTH, Align.center, true);
		}else if(GameConfig.VIRTUAL_WIDTH == 720){
			AssetLoader.f_label.draw(mv_batch, mv_selectLabel, -GameConfig.VIRTUAL_WIDTH/2, -41 , GameConfig.VIRTUAL_WIDTH, Align.center, true);
		}else if(GameConfig.VIRTUAL_WIDTH == 1080){
			AssetLoader.f_label.draw(mv_batch, mv_selectLabel, -GameConfig.VIRTUAL_WIDTH/2, -61 , GameConfig.VIRTUAL_WIDTH, Align.center, true);
		}
		else if(GameConfig.VIRTUAL_WIDTH == 768){
			AssetLoader.f_label.draw(mv_batch, mv_selectLabel, -GameConfig.VIRTUAL_WIDTH/2, -30 , GameConfig.VIRTUAL_WIDTH, Align.center, true);
		}
		else{
			AssetLoader.f_label.draw(mv_batch, mv_selectLabel, -GameConfig.VIRTUAL_WIDTH/2, -60 , GameConfig.VIRTUAL_WIDTH, Align.center, true);
		}
		
	}
	
	private void drawBtnColors(){
		// Buttons are placed again every frame from the number of free colours. At width 480
		// neighbours are 76 apart: one button sits at -28, two at -66 and 10, and three at -104,
		// -28 and 48, all centred on the same point. An empty list matches no case and draws
		// nothing.
		switch(mv_allColors.size()){
		case 1:
			if (GameConfig.VIRTUAL_WIDTH == 480) {
				getBtnColor(mv_allColors.get(0)).setPosition(-28, -140);
			}else if(GameConfig.VIRTUAL_WIDTH == 720){
				getBtnColor(mv_allColors.get(0)).setPosition(-42, -210);
			}else if(GameConfig.VIRTUAL_WIDTH == 1080){
				getBtnColor(mv_allColors.get(0)).setPosition(-63, -315);
			}
			else if(GameConfig.VIRTUAL_WIDTH == 768){
				getBtnColor(mv_allColors.get(0)).setPosition(-42, -189);
			}
			else{
				getBtnColor(mv_allColors.get(0)).setPosition(-84, -378);
			}
			getBtnColor(mv_allColors.get(0)).render(mv_batch, 0);
			break;
		case 2:
			if (GameConfig.VIRTUAL_WIDTH == 480) {
				getBtnColor(mv_allColors.get(0)).setPosition(-66, -140);
				getBtnColor(mv_allColors.get(1)).setPosition(10, -140);
			}else if(GameConfig.VIRTUAL_WIDTH == 720){
				getBtnColor(mv_allColors.get(0)).setPosition(-99, -210);
				getBtnColor(mv_allColors.get(1)).setPosition(15, -210);
			}else if(GameConfig.VIRTUAL_WIDTH == 1080){
				getBtnColor(mv_allColors.get(0)).setPosition(-148, -315);
				getBtnColor(mv_allColors.get(1)).setPosition(23, -315);
			}
			else if(GameConfig.VIRTUAL_WIDTH == 768){
				getBtnColor(mv_allColors.get(0)).setPosition(-98, -189);
				getBtnColor(mv_allColors.get(1)).setPosition(14, -189);
			}
			else{
				getBtnColor(mv_allColors.get(0)).setPosition(-196, -378);
				getBtnColor(mv_allColors.get(1)).setPosition(28, -378);
			}
			
			getBtnColor(mv_allColors.get(0)).render(mv_batch, 0);
			getBtnColor(mv_allColors.get(1)).render(mv_batch, 0);
			break;
		case 3:
			if (GameConfig.VIRTUAL_WIDTH == 480) {
				getBtnColor(mv_allColors.get(0)).setPosition(-104, -140);
				getBtnColor(mv_allColors.get(1)).setPosition(-28, -140);
				getBtnColor(mv_allColors.get(2)).setPosition(48, -140);
			}else if(GameConfig.VIRTUAL_WIDTH == 720){
				getBtnColor(mv_allColors.get(0)).setPosition(-156, -210);
				getBtnColor(mv_allColors.get(1)).setPosition(-42, -210);
				getBtnColor(mv_allColors.get(2)).setPosition(72, -210);
			}else if(GameConfig.VIRTUAL_WIDTH == 1080){
				getBtnColor(mv_allColors.get(0)).setPosition(-234, -315);
				getBtnColor(mv_allColors.get(1)).setPosition(-63, -315);
				getBtnColor(mv_allColors.get(2)).setPosition(108, -315);
			}
			else if(GameConfig.VIRTUAL_WIDTH == 768){
				getBtnColor(mv_allColors.get(0)).setPosition(-154, -189);
				getBtnColor(mv_allColors.get(1)).setPosition(-42, -189);
				getBtnColor(mv_allColors.get(2)).setPosition(70, -189);
			}
			else{
				getBtnColor(mv_allColors.get(0)).setPosition(-308, -378);
				getBtnColor(mv_allColors.get(1)).setPosition(-84, -378);
				getBtnColor(mv_allColors.get(2)).setPosition(140, -378);
			}
			
			getBtnColor(mv_allColors.get(0)).render(mv_batch, 0);
			getBtnColor(mv_allColors.get(1)).render(mv_batch, 0);
			getBtnColor(mv_allColors.get(2)).render(mv_batch, 0);
			break;
		// With all four colours free, the fixed order red, green, blue, yellow is used instead of
		// the list order.
		case 4:
			if (GameConfig.VIRTUAL_WIDTH == 480) {
				btn_r.setPosition(-142, -140);
				btn_g.setPosition(-66, -140);
				btn_b.setPosition(10, -140);
				btn_y.setPosition(86, -140);
			}else if(GameConfig.VIRTUAL_WIDTH == 720){
				btn_r.setPosition(-213, -210);
				btn_g.setPosition(-99, -210);
				btn_b.setPosition(15, -210);
				btn_y.setPosition(129, -210);
			}else if(GameConfig.VIRTUAL_WIDTH == 1080){
				btn_r.setPosition(-319, -315);
				btn_g.setPosition(-148, -315);
				btn_b.setPosition(23, -315);
				btn_y.setPosition(194, -315);
			}
			else if(GameConfig.VIRTUAL_WIDTH == 768){
				btn_r.setPosition(-210, -189);
				btn_g.setPosition(-98, -189);
				btn_b.setPosition(14, -189);
				btn_y.setPosition(126, -189);
			}
			else{
				btn_r.setPosition(-420, -378);
				btn_g.setPosition(-196, -378);
				btn_b.setPosition(28, -378);
				btn_y.setPosition(252, -378);
			}
			btn_r.render(mv_batch, 0);
			btn_g.render(mv_batch, 0);
			btn_b.render(mv_batch, 0);
			btn_y.render(mv_batch, 0);
			break;
		}
	}
	
	/**
	 * Any colour other than RED, BLUE or YELLOW falls through to the green button.
	 */
	private TextureButton getBtnColor(TeamColor pv_colorName){
		switch(pv_colorName){
		case RED:
			return btn_r;
		case BLUE:
			return btn_b;
		case YELLOW:
			return btn_y;
		default:
			return btn_g;
		}
	}
	
	private void handleSelect2(){
		// Reaching NUM_PLAYER leaves for Select3Screen. Otherwise the committed colour is dropped
		// and the first free one is preset for the next player. Example: with two players, player
		// 1 takes BLUE, so the list becomes RED, YELLOW, GREEN and RED is preset as P2_COLOR. The
		// next OK makes the count 2 and moves on.
		mv_selectCount++;
		if(mv_selectCount == GameConfig.NUM_PLAYER){
			mv_game.setScreen(new Select3Screen(mv_game));
		}else{
			// Once removed, the colour's button is no longer drawn or tested, and its corner tap
			// area stops responding.
			mv_allColors.remove(mv_currentColor);
			mv_currentColor = mv_allColors.get(0);
			// Writing the preset straight into the next slot makes drawTeamIcons show that corner
			// as a player at once, before the new player taps anything.
			switch(mv_selectCount){
			case 1:
				mv_selectLabel = "Chọn màu đội của người 2";
				GameConfig.P2_COLOR = mv_currentColor;
				break;
			case 2:
				mv_selectLabel = "Chọn màu đội của người 3";
				GameConfig.P3_COLOR = mv_currentColor;
				break;
			case 3:
				mv_selectLabel = "Chọn màu đội của người 4";
				GameConfig.P4_COLOR = mv_currentColor;
				break;
			}
			Vector2 v_highlightPos = getHighlightPosition(mv_currentColor);
			mv_highlight.setPosition(v_highlightPos.x, v_highlightPos.y);
			// Only the preset colour's button stays unpressed; all others are pressed.
			pressDownAllColorButtons(getBtnColor(mv_allColors.get(0)));
			// Taps are accepted again for the next player.
			mv_isDelay = false;
		}
	}
	
	@Override
	public void resize(int width, int height) {
		// The viewport is recomputed from Gdx.graphics and not from the width and height
		// arguments; mv_ad and mv_camera are used, so show must already have run.
		VirtualViewport v_virtualViewport = mv_multipleVirtualViewportBuilder.getVirtualViewportForPortrait(Gdx.graphics.getWidth(), Gdx.graphics.getHeight());
		mv_virtual_height = v_virtualViewport.getVirtualHeight();
		// The cast is applied before the division, so a virtual height of 853.3 gives (int)-853.3
		// = -853, and integer division turns that into -426.
		mv_ad.updateY((int)-mv_virtual_height/2);
		mv_camera.setVirtualViewport(v_virtualViewport);
		mv_camera.updateViewport();
		// The camera is placed at the origin, which makes (0,0) the screen centre for every
		// hard-coded position in this class.
		mv_camera.position.set(0, 0, 0);
		mv_camera.update();
		mv_batch.setProjectionMatrix(mv_camera.combined);
	}

	@Override
	public void show() {
		// The camera step has to come first, because setupBackgroundAndAd reads mv_virtual_height
		// to set the ad's y.
		setupCameraWithVirtualViewport();
		initItems();
		setupBackgroundAndAd();
	}

	@Override
	public void hide() {
		
	}

	@Override
	public void pause() {
		
	}

	@Override
	public void resume() {
		
	}

	@Override
	public void dispose() {
		// Only the batch is released here; the textures and sounds come from AssetLoader.
		mv_batch.dispose();
	}

	@Override
	public boolean keyDown(int keycode) {
		return false;
	}

	@Override
	public boolean keyUp(int keycode) {
		// Both the platform back key and the B key leave for Select1Screen; the event is still
		// reported as unhandled.
		if(keycode == Keys.BACK || keycode == Keys.B){
			mv_game.setScreen(new Select1Screen(mv_game));
		}
		return false;
	}

	@Override
	public boolean keyTyped(char character) {
		return false;
	}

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
	
	/**
	 * Returns a new vector on each call holding the corner's highlight origin for the current
	 * virtual width; a colour that matches no case leaves it at (0,0).
	 */
	private Vector2 getHighlightPosition(TeamColor pv_teamColor){
		Vector2 v_pos = new Vector2();
		if (GameConfig.VIRTUAL_WIDTH == 480) {
			switch(pv_teamColor){
			case RED:
				v_pos.x = -157f;
				v_pos.y = 206f;
				break;
			case BLUE:
				v_pos.x = 43f;
				v_pos.y = 206f;
				break;
			case GREEN:
				v_pos.x = 43f;
				v_pos.y = 6f;
				break;
			case YELLOW:
				v_pos.x = -157f;
				v_pos.y = 6f;
				break;
			}
		}else if(GameConfig.VIRTUAL_WIDTH == 720){
			switch(pv_teamColor){
			case RED:
				v_pos.x = -236f;
				v_pos.y = 309f;
				break;
			case BLUE:
				v_pos.x = 64f;
				v_pos.y = 309f;
				break;
			case GREEN:
				v_pos.x = 64f;
				v_pos.y = 9f;
				break;
			case YELLOW:
				v_pos.x = -236f;
				v_pos.y = 9f;
				break;
			}
		}else if(GameConfig.VIRTUAL_WIDTH == 1080){
			switch(pv_teamColor){
			case RED:
				v_pos.x = -353f;
				v_pos.y = 464f;
				break;
			case BLUE:
				v_pos.x = 97f;
				v_pos.y = 464f;
				break;
			case GREEN:
				v_pos.x = 97f;
				v_pos.y = 13f;
				break;
			case YELLOW:
				v_pos.x = -353f;
				v_pos.y = 13f;
				break;
			}
		}
		else if(GameConfig.VIRTUAL_WIDTH == 768){
			switch(pv_teamColor){
			case RED:
				v_pos.x = -188f;
				v_pos.y = 261f;
				break;
			case BLUE:
				v_pos.x = 51f;
				v_pos.y = 261f;
				break;
			case GREEN:
				v_pos.x = 51f;
				v_pos.y = 21f;
				break;
			case YELLOW:
				v_pos.x = -188f;
				v_pos.y = 21f;
				break;
			}
		}
		else{
			switch(pv_teamColor){
			case RED:
				v_pos.x = -376f;
				v_pos.y = 523f;
				break;
			case BLUE:
				v_pos.x = 103f;
				v_pos.y = 523f;
				break;
			case GREEN:
				v_pos.x = 103f;
				v_pos.y = 44f;
				break;
			case YELLOW:
				v_pos.x = -376f;
				v_pos.y = 44f;
				break;
			}
		}
		return v_pos;
		
	}
	
	private void initItems(){
		// A single player gets a second-person prompt; otherwise the prompt names player 1.
		if(GameConfig.NUM_PLAYER == 1){
			mv_selectLabel = "Chọn màu đội của bạn";
		}else{
			mv_selectLabel = "Chọn màu đội của người 1";
		}
		mv_light2 = new TweenSprite(AssetLoader.t_light);
		// The colour buttons start at (0,0) because drawBtnColors sets their positions every
		// frame.
		btn_r = new TextureButton(0, 0, AssetLoader.a_btn_r, false);
		btn_g = new TextureButton(0, 0, AssetLoader.a_btn_g, false);
		btn_b = new TextureButton(0, 0, AssetLoader.a_btn_b, false);
		btn_y = new TextureButton(0, 0, AssetLoader.a_btn_y, false);
		mv_highlight = new HighlightPosition();
		// The highlight size, the OK button, the light sprite's path and the corner tap areas are
		// all chosen per width; at width 480 the light flies horizontally between 75 and -75, each
		// reduced by half its width.
		if (GameConfig.VIRTUAL_WIDTH == 480) {
			mv_highlight.init(115, 115, AssetLoader.rect_black);
			btn_ok = new TextureButton(-285, AssetLoader.a_btn_ok, true);
			mv_light2.setPosition(75 - mv_light2.getWidth()/2, -273 - mv_light2.getHeight()/2);
			mv_light2.initFlyX_Effect(75 - mv_light2.getWidth()/2, -75- mv_light2.getWidth()/2);
			mv_rectRed = new Rectangle(-150, 206, 116, 116);
			mv_rectBlue = new Rectangle(43, 206, 116, 116);
			mv_rectYellow = new Rectangle(-150, 5, 116, 116);
			mv_rectGreen = new Rectangle(43, 5, 116, 116);
		}else if(GameConfig.VIRTUAL_WIDTH == 720){
			mv_highlight.init(174, 174, AssetLoader.rect_black);
			btn_ok = new TextureButton(-428, AssetLoader.a_btn_ok, true);
			mv_light2.setPosition(113 - mv_light2.getWidth()/2, -409 - mv_light2.getHeight()/2);
			mv_light2.initFlyX_Effect(113 - mv_light2.getWidth()/2, -113- mv_light2.getWidth()/2);
			mv_rectRed = new Rectangle(-225, 309, 174, 174);
			mv_rectBlue = new Rectangle(65, 309, 174, 174);
			mv_rectYellow = new Rectangle(-225, 8, 174, 174);
			mv_rectGreen = new Rectangle(65, 8, 174, 174);
		}else if(GameConfig.VIRTUAL_WIDTH == 1080){
			mv_highlight.init(260, 260, AssetLoader.rect_black);
			btn_ok = new TextureButton(-641, AssetLoader.a_btn_ok, true);
			mv_light2.setPosition(169 - mv_light2.getWidth()/2, -613 - mv_light2.getHeight()/2);
			mv_light2.initFlyX_Effect(169 - mv_light2.getWidth()/2, -169- mv_light2.getWidth()/2);
			mv_rectRed = new Rectangle(-338, 464, 261, 261);
			mv_rectBlue = new Rectangle(97, 464, 261, 261);
			mv_rectYellow = new Rectangle(-338, 11, 261, 261);
			mv_rectGreen = new Rectangle(97, 11, 261, 261);
		}
		else if(GameConfig.VIRTUAL_WIDTH == 768){
			mv_highlight.init(139, 139, AssetLoader.rect_black);
			btn_ok = new TextureButton(-355, AssetLoader.a_btn_ok, true);
			mv_light2.setPosition(90 - mv_light2.getWidth()/2, -340 - mv_light2.getHeight()/2);
			mv_light2.initFlyX_Effect(90 - mv_light2.getWidth()/2, -90- mv_light2.getWidth()/2);
			mv_rectRed = new Rectangle(-189, 261, 139, 139);
			mv_rectBlue = new Rectangle(51, 261, 139, 139);
			mv_rectYellow = new Rectangle(-189, 21, 139, 139);
			mv_rectGreen = new Rectangle(51, 21, 139, 139);
		}
		else{
			mv_highlight.init(275, 275, AssetLoader.rect_black);
			btn_ok = new TextureButton(-710, AssetLoader.a_btn_ok, true);
			mv_light2.setPosition(180 - mv_light2.getWidth()/2, -680 - mv_light2.getHeight()/2);
			mv_light2.initFlyX_Effect(180 - mv_light2.getWidth()/2, -180- mv_light2.getWidth()/2);
			mv_rectRed = new Rectangle(-378, 522, 278, 278);
			mv_rectBlue = new Rectangle(102, 522, 278, 278);
			mv_rectYellow = new Rectangle(-378, 42, 278, 278);
			mv_rectGreen = new Rectangle(102, 42, 278, 278);
		}
		// A yoyo flight lasting 7500 in the units render passes to update, which are seconds times
		// 1000.
		mv_light2.createTween(TweenSprite.FLY_X_YOYO, 7500);
		
		// Pressed marks every button that is not the current choice, so red starts unpressed to
		// match the RED default set in the constructor.
		btn_r.setPressed(false);
		btn_g.setPressed(true);
		btn_b.setPressed(true);
		btn_y.setPressed(true);
		mv_colorButtons = new ArrayList<TextureButton>();
		mv_colorButtons.add(btn_r);
		mv_colorButtons.add(btn_g);
		mv_colorButtons.add(btn_b);
		mv_colorButtons.add(btn_y);
		
		// At this point the first entry of mv_allColors is RED, so the highlight starts on the red
		// corner.
		Vector2 v_highlightPos = getHighlightPosition(mv_allColors.get(0));
		mv_highlight.setPosition(v_highlightPos.x, v_highlightPos.y);
	}
	
	private void setupCameraWithVirtualViewport(){
		// A portrait viewport; its virtual height is kept for placing the ad at the bottom edge.
		mv_multipleVirtualViewportBuilder = ViewportHelper.getViewport(ViewportHelper.PORTRAIT);
		VirtualViewport v_virtualViewport = mv_multipleVirtualViewportBuilder.getVirtualViewportForPortrait(Gdx.graphics.getWidth(), Gdx.graphics.getHeight());
		mv_virtual_height = v_virtualViewport.getVirtualHeight();
		mv_camera = new Camera(v_virtualViewport);
	}
	
	private boolean handleTouch(){
		// Only a fresh touch counts, and none is taken while mv_isDelay waits for the OK delay to
		// end.
		if(!mv_isDelay && Gdx.input.justTouched()){
			mv_touchPos.set(Gdx.input.getX(), Gdx.input.getY(), 0);
			// Unprojecting turns window pixels into world units around the centred camera, the
			// space that every rectangle and button uses.
			mv_camera.unproject(mv_touchPos);
			// The board corners of the colors still free are tested first and take any tap inside
			// them. Color buttons, OK and the ad are checked only when the tap misses them.
			if(mv_allColors.contains(TeamColor.RED) && mv_rectRed.contains(mv_touchPos.x, mv_touchPos.y)){
				AssetLoader.s_btn_click.play(GameConfig.VOLUME);
				btn_r.setPressed(true);
				// pressDownAllColorButtons runs after setPressed(true) and finally leaves btn_r
				// unpressed and the other buttons pressed.
				pressDownAllColorButtons(btn_r);
				setTeamColor(TeamColor.RED);
			}else if(mv_allColors.contains(TeamColor.GREEN) && mv_rectGreen.contains(mv_touchPos.x, mv_touchPos.y)){
				AssetLoader.s_btn_click.play(GameConfig.VOLUME);
				btn_g.setPressed(true);
				pressDownAllColorButtons(btn_g);
				setTeamColor(TeamColor.GREEN);
			}else if(mv_allColors.contains(TeamColor.BLUE) && mv_rectBlue.contains(mv_touchPos.x, mv_touchPos.y)){
				AssetLoader.s_btn_click.play(GameConfig.VOLUME);
				btn_b.setPressed(true);
				pressDownAllColorButtons(btn_b);
				setTeamColor(TeamColor.BLUE);
			}else if(mv_allColors.contains(TeamColor.YELLOW) && mv_rectYellow.contains(mv_touchPos.x, mv_touchPos.y)){
				AssetLoader.s_btn_click.play(GameConfig.VOLUME);
				btn_y.setPressed(true);
				pressDownAllColorButtons(btn_y);
				setTeamColor(TeamColor.YELLOW);
			}else{
				// check remaining color buttons
				TeamColor v_color;
				TextureButton v_btnColor;
				// Only the buttons of free colours are tested; a tap on the chosen, unpressed
				// button plays the click but changes nothing.
				for(int i=0;i<mv_allColors.size();i++){
					v_color = mv_allColors.get(i);
					v_btnColor = getBtnColor(v_color);
					if(v_btnColor.isClicked((int)mv_touchPos.x, (int)mv_touchPos.y))
					{
						AssetLoader.s_btn_click.play(GameConfig.VOLUME);
						if(v_btnColor.isPressed()){
							pressDownAllColorButtons(v_btnColor);
							setTeamColor(v_color);
						}
						// Returning here keeps a single tap from also reaching OK or the ad.
						return false;
					}
				}
				// check button ok
				if(btn_ok.isTouchDown((int)mv_touchPos.x, (int)mv_touchPos.y)){
					AssetLoader.s_btn_click.play(GameConfig.VOLUME);
					// Instead of committing at once, a 0.1 timer is armed and taps are blocked
					// until render sees it finish and calls handleSelect2.
					mv_timer.init(0.1f);
					mv_isDelay = true;
					return false;
				}
				
				// check ads
				mv_ad.isTouch((int)mv_touchPos.x, (int)mv_touchPos.y);
			}

		}
		// Always returns false, and render ignores the result.
		return false;
	}
	
	private void setTeamColor(TeamColor pv_color)
	{
		mv_currentColor = pv_color;
		// The slot written depends on how many players have already committed; with a count of 4
		// or more, no slot changes but the highlight still moves.
		switch(mv_selectCount){
		case 0:
			GameConfig.P1_COLOR = pv_color;
			break;
		case 1:
			GameConfig.P2_COLOR = pv_color;
			break;
		case 2:
			GameConfig.P3_COLOR = pv_color;
			break;
		case 3:
			GameConfig.P4_COLOR = pv_color;
			break;
		}
		Vector2 v_highlightPos = getHighlightPosition(pv_color);
		mv_highlight.setPosition(v_highlightPos.x, v_highlightPos.y);
	}
	
	private void setupBackgroundAndAd(){
		int v_adWidth, v_adHeight;
		// Sets the tile start, tile step and ad size per width; the ad's left edge uses mv_bgX, so
		// at width 480 the 600-wide banner runs from -300 to 300.
		if (GameConfig.VIRTUAL_WIDTH == 480) {
			mv_bgYOffset = 72;mv_bgX = -300; mv_bgY = -427;
			v_adWidth = 600;v_adHeight = 76;
		}else if(GameConfig.VIRTUAL_WIDTH == 720){
			mv_bgYOffset = 108;mv_bgX = -450; mv_bgY = -640;
			v_adWidth = 900;v_adHeight = 114;
		}else if(GameConfig.VIRTUAL_WIDTH == 1080){
			mv_bgYOffset = 162;mv_bgX = -675; mv_bgY = -960;
			v_adWidth = 1350;v_adHeight = 171;
		}
		else if(GameConfig.VIRTUAL_WIDTH == 768){
			mv_bgYOffset = 114;mv_bgX = -384; mv_bgY = -512;
			v_adWidth = 768;v_adHeight = 98;
		}
		else{
			mv_bgYOffset = 230;mv_bgX = -768; mv_bgY = -1024;
			v_adWidth = 1536;v_adHeight = 195;
		}
		// The banner's y is the bottom edge -mv_virtual_height/2, so this depends on the camera
		// setup having stored the height first.
		mv_ad = new MyAd(AssetLoader.a_ad_banner, mv_bgX, (int)-mv_virtual_height/2, v_adWidth, v_adHeight);
	}
	
	/**
	 * Sets all four buttons to pressed, including those of taken colours, and only then unpresses
	 * pv_exceptButton, so exactly one button ends up unpressed.
	 */
	private void pressDownAllColorButtons(TextureButton pv_exceptButton){
		for(int i=0;i<mv_colorButtons.size();++i){
			if(mv_colorButtons.get(i) != pv_exceptButton){
				mv_colorButtons.get(i).setPressed(true);
			}
		}
		pv_exceptButton.setPressed(false);
	}
}
