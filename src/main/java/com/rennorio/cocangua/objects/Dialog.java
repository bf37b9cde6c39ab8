/*
 * Draws the game's modal dialogs onto a SpriteBatch: team list, settings, statistics, quit
 * confirmation, resume prompt and three help pages, each laid out by hand for the current virtual
 * width. A caller opens a dialog with initDialog, which stores its type in mv_type and positions
 * the shared buttons; render then dispatches on mv_type every frame, and hide sets it back to 0.
 * Widths 480, 720, 1080 and 768 each have their own coordinates, and any other width falls to a
 * final block whose numbers are about twice the 768 ones. Fonts, textures and button images are
 * static AssetLoader fields, so font and batch colours set here carry over into later draws, and
 * most paths reset the colours they use before drawing. Only the team-list view reads the
 * GameController, and only the settings and statistics views read GamePreferences.
 */
package com.rennorio.cocangua.objects;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.utils.Align;
import com.rennorio.cocangua.game.GameController;
import com.rennorio.cocangua.utils.AssetLoader;
import com.rennorio.cocangua.utils.GameConfig;
import com.rennorio.cocangua.utils.GamePreferences;
import com.rennorio.framework.objects.TextureButton;

/**
 * One instance is reused for every dialog type. Opening a new type replaces the old one, because
 * mv_type holds a single value and all dialogs share the same button objects.
 */
public class Dialog {
	/**
	 * Type ids stored in mv_type. They start at 1 because 0 means no dialog is showing (see
	 * isShowing). Each value must stay distinct and positive, and it needs a case in both
	 * initDialog and render before anything is laid out or drawn.
	 */
	public static final int DIALOG_TEAM_LIST = 1;
	public static final int DIALOG_SETTING = 2;
	public static final int DIALOG_TROPHY = 3;
	public static final int DIALOG_QUIT = 4;
	/**
	 * The three help pages use 5 to 7. For 7, render chooses between the one-die and two-dice text
	 * each frame from GameConfig.NUM_DICE.
	 */
	public static final int DIALOG_HELP_AUTO = 5;
	public static final int DIALOG_HELP_HANDCURSOR = 6;
	public static final int DIALOG_HELP_DICE = 7;
	/**
	 * The resume dialog is the only type drawn in coordinates centred on the origin. Every other
	 * type uses bottom-left canvas coordinates.
	 */
	public static final int DIALOG_RESUME = 8;
	
	
	/**
	 * Read only by the team-list renderers. They look up each of the four colour teams by name,
	 * check whether it exists, and check whether it is player-controlled.
	 */
	private GameController mv_gameController;
	/**
	 * Built once in the constructor and shared across dialog types. btn_ok serves every dialog
	 * except resume, so its position is right only for the type last passed to initDialog. btn_new
	 * and btn_resume are used only by the resume dialog, and btn_cancel only by the quit dialog.
	 */
	public TextureButton btn_ok, btn_cancel, btn_new, btn_resume;
	/**
	 * The settings checkboxes. initDialogSetting positions them and sets their pressed state, and
	 * only renderDialogSetting draws them. They stay null if AssetLoader.a_checkbox is null when
	 * the constructor runs.
	 */
	public TextureButton cb_sound, cb_auto_dice, cb_auto_horse, cb_tip, cb_speed2x;
	/**
	 * 0 while hidden, otherwise one of the DIALOG_ constants. render switches on it every frame.
	 */
	public int mv_type;
	
	/**
	 * AssetLoader must already be loaded before this runs. Every button reads its image array from
	 * a static AssetLoader field here.
	 */
	public Dialog(GameController gameController)
	{
		mv_gameController = gameController;
		// Starts hidden. Nothing is drawn until initDialog is called with a positive type.
		mv_type = 0;
		btn_ok = new TextureButton(AssetLoader.a_btn_ok, true);
		// The cancel button is built only when its image array exists; otherwise btn_cancel stays
		// null.
		if(AssetLoader.a_btn_cancel!= null){
			btn_cancel = new TextureButton(AssetLoader.a_btn_cancel, true);
		}
		
		btn_new = new TextureButton(AssetLoader.a_btn_new, true);
		btn_resume = new TextureButton(AssetLoader.a_btn_continue, true);
		if(AssetLoader.a_checkbox!= null){
			// All five checkboxes share one image array and are built with false as the second
			// argument, while the push buttons above pass true.
			cb_sound = new TextureButton(AssetLoader.a_checkbox, false);
			cb_auto_dice = new TextureButton(AssetLoader.a_checkbox, false);
			cb_auto_horse = new TextureButton(AssetLoader.a_checkbox, false);
			cb_tip = new TextureButton(AssetLoader.a_checkbox, false);
			cb_speed2x = new TextureButton(AssetLoader.a_checkbox, false);
		}
	}

	/**
	 * Hiding only clears the type. Button positions and checkbox states stay as they are, and the
	 * next initDialog rewrites them.
	 */
	public void hide() {
		mv_type = 0;
	}
	
	/**
	 * True for any positive mv_type. 0, or any negative value, counts as hidden.
	 */
	public boolean isShowing(){
		return mv_type > 0;
	}
	
	/**
	 * Call this once each time a dialog opens, before render. It stores the type and sets button
	 * positions for the current VIRTUAL_WIDTH, which render never does. For the settings dialog it
	 * also resets each checkbox to the value GamePreferences holds at that moment.
	 */
	public void initDialog(int pv_type)
	{
		// The type is stored before the switch. A positive value with no case therefore still
		// makes isShowing true, but no button is positioned.
		mv_type = pv_type;
		// Cases match by value, so their order does not matter. This step only sets layout; no
		// drawing happens here.
		switch(pv_type){
		case DIALOG_TEAM_LIST:
			initDialogTeamList();
			break;
		case DIALOG_SETTING:
			initDialogSetting();
			break;
		case DIALOG_TROPHY:
			initDialogTrophy();
			break;
		case DIALOG_QUIT:
			initDialogQuit();
			break;
		case DIALOG_RESUME: 
			initDialogResume();
			break;
		case DIALOG_HELP_AUTO:
			initDialogHelpAuto();
			break;
		case DIALOG_HELP_HANDCURSOR:
			initDialogHelpHandCursor();
			break;
		case DIALOG_HELP_DICE:
			initDialogHelpDice();
			break;
		}
	}

	/**
	 * Places the single OK button below the four team rows. At width 480 it goes to (155, 82). Any
	 * width not listed, 1536 included, falls to the last else, (496, 262), which is the 768
	 * position doubled.
	 */
	private void initDialogTeamList() {
		// The layout is picked by an exact match on GameConfig.VIRTUAL_WIDTH: 480, 720, 1080 and
		// 768 each have a block, and every other width takes the last else. The same five-way
		// chain recurs in every init and render method here, so supporting a new width means
		// adding a block to each of them.
		if(GameConfig.VIRTUAL_WIDTH==480)
		{
			btn_ok.setPosition(155, 82);
		}
		else if(GameConfig.VIRTUAL_WIDTH==720)
		{
			btn_ok.setPosition(233, 123);
		}
		else if(GameConfig.VIRTUAL_WIDTH==1080)
		{
			btn_ok.setPosition(349, 185);
		}
		else if(GameConfig.VIRTUAL_WIDTH==768)
		{
			btn_ok.setPosition(248, 131);
		}
		else
		{
			btn_ok.setPosition(496, 262);
		}
	}
	
	/**
	 * Places OK and the five checkboxes in one evenly spaced column, lined up with the labels
	 * drawn by renderDialogSetting. At width 480 the step is 46 (395, 349, 303, 257, 211), and
	 * each label sits 27 above its box (422 against 395). At 720 and 768 the step is 69, and at
	 * 1536 it is 138. If you move a box, move its label by the same amount.
	 */
	private void initDialogSetting() {
		if(GameConfig.VIRTUAL_WIDTH==480)
		{
			btn_ok.setPosition(155, 113);
			cb_sound.setPosition(70, 395);
			cb_auto_dice.setPosition(70, 349);
			cb_auto_horse.setPosition(70, 303);
			cb_tip.setPosition(70, 257);
			cb_speed2x.setPosition(70, 211);
		}
		else if(GameConfig.VIRTUAL_WIDTH==720)
		{
			btn_ok.setPosition(233, 170);
			cb_sound.setPosition(105, 593);
			cb_auto_dice.setPosition(105, 524);
			cb_auto_horse.setPosition(105, 455);
			cb_tip.setPosition(105, 386);
			cb_speed2x.setPosition(105, 317);
		}
		else if(GameConfig.VIRTUAL_WIDTH==1080)
		{
			btn_ok.setPosition(349, 254);
			cb_sound.setPosition(158, 889);
			cb_auto_dice.setPosition(158, 785);
			cb_auto_horse.setPosition(158, 682);
			cb_tip.setPosition(158, 578);
			cb_speed2x.setPosition(158, 475);
		}
		else if(GameConfig.VIRTUAL_WIDTH==768)
		{
			btn_ok.setPosition(253, 203);
			cb_sound.setPosition(125, 626);
			cb_auto_dice.setPosition(125, 557);
			cb_auto_horse.setPosition(125, 488);
			cb_tip.setPosition(125, 419);
			cb_speed2x.setPosition(125, 350);
		}
		else
		{
			btn_ok.setPosition(506, 406);
			cb_sound.setPosition(250, 1252);
			cb_auto_dice.setPosition(250, 1114);
			cb_auto_horse.setPosition(250, 976);
			cb_tip.setPosition(250, 838);
			cb_speed2x.setPosition(250, 700);
		}
		// Each box shows its preference as it is now; the toolbar may have changed it since.
		cb_sound.setPressed(GamePreferences.mv_sound);
		cb_auto_dice.setPressed(GamePreferences.mv_auto_dice);
		cb_auto_horse.setPressed(GamePreferences.mv_auto_horse);
		cb_tip.setPressed(GamePreferences.mv_tip);
		cb_speed2x.setPressed(GamePreferences.mv_speed2x);
	}
	
	/**
	 * Places OK for the statistics panel, a little higher than in the team list at most widths.
	 * The values are fixed per width, not derived from the dialog texture size. At 480 this is
	 * (156, 85), the same point the help pages use.
	 */
	private void initDialogTrophy() {
		
		if(GameConfig.VIRTUAL_WIDTH==480)
		{
			btn_ok.setPosition(156, 85);
		}
		else if(GameConfig.VIRTUAL_WIDTH==720)
		{
			btn_ok.setPosition(234, 128);
		}
		else if(GameConfig.VIRTUAL_WIDTH==1080)
		{
			btn_ok.setPosition(351, 191);
		}
		else if(GameConfig.VIRTUAL_WIDTH==768)
		{
			btn_ok.setPosition(248, 140);
		}
		else
		{
			btn_ok.setPosition(496, 280);
		}
		
	}

	
	/**
	 * Puts cancel on the left and OK on the right of one row. At 480 they sit at x 64 and 247,
	 * both at y 188. The last else doubles the 768 row: x 100 and 398 at y 301 become x 200 and
	 * 796 at y 602.
	 */
	private void initDialogQuit() {
		if(GameConfig.VIRTUAL_WIDTH==480)
		{
			btn_cancel.setPosition(64, 188);
			btn_ok.setPosition(247, 188);
		}
		else if(GameConfig.VIRTUAL_WIDTH==720)
		{
			btn_cancel.setPosition(96, 282);
			btn_ok.setPosition(371, 282);
		}
		else if(GameConfig.VIRTUAL_WIDTH==1080)
		{
			btn_cancel.setPosition(144, 423);
			btn_ok.setPosition(556 , 423);
		}
		else if(GameConfig.VIRTUAL_WIDTH==768)
		{
			btn_cancel.setPosition(100, 301);
			btn_ok.setPosition(398, 301);
		}
		else
		{
			btn_cancel.setPosition(200, 602);
			btn_ok.setPosition(796, 602);
		}
		
	}

	
	/**
	 * Unlike the other layouts, this one works around the origin. Each button's x is minus half
	 * the width of its first image frame, which centres the button on x = 0, and the negative y
	 * values put the buttons below centre. Example at 480: a continue image 200 wide puts
	 * btn_resume's x at -100 and y at -40, and btn_new goes 140 lower, at y -180. This matches
	 * renderDialogResume, which centres the panel on (0, 0).
	 */
	private void initDialogResume() {
		if(GameConfig.VIRTUAL_WIDTH==480)
		{
			// get(0) reads the width of the first frame. Integer division truncates, so an odd
			// width such as 201 gives an x of -100.
			btn_resume.setPosition(-AssetLoader.a_btn_continue.get(0).getRegionWidth()/2, -40);
			btn_new.setPosition(-AssetLoader.a_btn_new.get(0).getRegionWidth()/2, -180);
		}
		else if(GameConfig.VIRTUAL_WIDTH==720)
		{
			btn_resume.setPosition(-AssetLoader.a_btn_continue.get(0).getRegionWidth()/2, -60);
			btn_new.setPosition(-AssetLoader.a_btn_new.get(0).getRegionWidth()/2, -270);
		}
		else if(GameConfig.VIRTUAL_WIDTH==1080)
		{
			btn_resume.setPosition(-AssetLoader.a_btn_continue.get(0).getRegionWidth()/2, -90);
			btn_new.setPosition(-AssetLoader.a_btn_new.get(0).getRegionWidth()/2, -405);
		}
		else if(GameConfig.VIRTUAL_WIDTH==768)
		{
			btn_resume.setPosition(-AssetLoader.a_btn_continue.get(0).getRegionWidth()/2, -46);
			btn_new.setPosition(-AssetLoader.a_btn_new.get(0).getRegionWidth()/2, -211);
		}
		else
		{
			btn_resume.setPosition(-AssetLoader.a_btn_continue.get(0).getRegionWidth()/2, -92);
			btn_new.setPosition(-AssetLoader.a_btn_new.get(0).getRegionWidth()/2, -422);
		}
		
	}
	
	/**
	 * Uses the same OK coordinates as initDialogHelpAuto and initDialogHelpDice, so the button
	 * stays in one place across the three help pages. At 480 that point, (156, 85), is also used
	 * by the trophy dialog.
	 */
	private void initDialogHelpHandCursor() {
		
		if(GameConfig.VIRTUAL_WIDTH==480)
		{
			btn_ok.setPosition(156, 85);
		}
		else if(GameConfig.VIRTUAL_WIDTH==720)
		{
			btn_ok.setPosition(234, 128);
		}
		else if(GameConfig.VIRTUAL_WIDTH==1080)
		{
			btn_ok.setPosition(351, 191);
		}
		else if(GameConfig.VIRTUAL_WIDTH==768)
		{
			btn_ok.setPosition(250, 140);
		}
		else
		{
			btn_ok.setPosition(499, 280);
		}
		
	}
	
	/**
	 * OK placement for the auto-play help page. At 768 it is (250, 140), while the last else uses
	 * (499, 280), slightly less than double.
	 */
	private void initDialogHelpAuto() {
		
		if(GameConfig.VIRTUAL_WIDTH==480)
		{
			btn_ok.setPosition(156, 85);
		}
		else if(GameConfig.VIRTUAL_WIDTH==720)
		{
			btn_ok.setPosition(234, 128);
		}
		else if(GameConfig.VIRTUAL_WIDTH==1080)
		{
			btn_ok.setPosition(351, 191);
		}
		else if(GameConfig.VIRTUAL_WIDTH==768)
		{
			btn_ok.setPosition(250, 140);
		}
		else
		{
			btn_ok.setPosition(499, 280);
		}
		
	}
	
	/**
	 * Branches on GameConfig.NUM_DICE just as render does, so the one-die and two-dice help texts
	 * each have their own block of OK positions. The two blocks hold the same values and must be
	 * edited separately.
	 */
	private void initDialogHelpDice() {
		
		if(GameConfig.NUM_DICE==1)
		{
			if(GameConfig.VIRTUAL_WIDTH==480)
			{
				btn_ok.setPosition(156, 85);
			}
			else if(GameConfig.VIRTUAL_WIDTH==720)
			{
				btn_ok.setPosition(234, 128);
			}
			else if(GameConfig.VIRTUAL_WIDTH==1080)
			{
				btn_ok.setPosition(351, 191);
			}
			else if(GameConfig.VIRTUAL_WIDTH==768)
			{
				btn_ok.setPosition(250, 140);
			}
			else
			{
				btn_ok.setPosition(499, 280);
			}
		}
		else
		{
			if(GameConfig.VIRTUAL_WIDTH==480)
			{
				btn_ok.setPosition(156, 85);
			}
			else if(GameConfig.VIRTUAL_WIDTH==720)
			{
				btn_ok.setPosition(234, 128);
			}
			else if(GameConfig.VIRTUAL_WIDTH==1080)
			{
				btn_ok.setPosition(351, 191);
			}
			else if(GameConfig.VIRTUAL_WIDTH==768)
			{
				btn_ok.setPosition(250, 140);
			}
			else
			{
				btn_ok.setPosition(499, 280);
			}
		}
		
	}

	/**
	 * Called every frame. It draws only the dialog chosen by mv_type, and nothing when that is 0.
	 * It relies on initDialog having already positioned the buttons for this type. The batch must
	 * already be begun, because every path calls draw on it.
	 */
	public void render(SpriteBatch pv_batch, float pv_delta)
	{
		// Any value with no case, 0 included, leaves the switch with nothing drawn.
		switch(mv_type){
		case DIALOG_TEAM_LIST:
			renderDialogTeamList(pv_batch, pv_delta);
			break;
		case DIALOG_SETTING:
			renderDialogSetting(pv_batch, pv_delta);
			break;
		case DIALOG_TROPHY:
			renderDialogTrophy(pv_batch, pv_delta);
			break;
		case DIALOG_QUIT:
			renderDialogQuit(pv_batch, pv_delta);
			break;
		case DIALOG_HELP_AUTO:
			renderDialogHelpAuto(pv_batch, pv_delta);
			break;
		case DIALOG_HELP_HANDCURSOR:
			renderDialogHelpHandCursor(pv_batch, pv_delta);
			break;
		case DIALOG_HELP_DICE:
			// The dice help page has two texts. The single-die rules are used when NUM_DICE is 1,
			// and the two-dice rules for any other count.
			if(GameConfig.NUM_DICE == 1){
				renderDialogHelpDice(pv_batch, pv_delta);
			}
			else
				renderDialogHelpDice2X(pv_batch, pv_delta);
			break;
		case DIALOG_RESUME:
			renderDialogResume(pv_batch, pv_delta);
			break;
		}
	}

	/**
	 * Drawn around the origin. The panel texture is offset by minus half its width and height so
	 * its centre lands on (0, 0); a 440 by 500 texture, for example, is drawn from (-220, -250).
	 * Each text line starts at -VIRTUAL_WIDTH/2, wraps at VIRTUAL_WIDTH and is centre-aligned, so
	 * at 480 it spans -240 to 240 and centres on x = 0. That lines up with the buttons placed by
	 * initDialogResume.
	 */
	private void renderDialogResume(SpriteBatch pv_batch, float pv_delta) {
		// f_dialog is shared with the team list, which can leave it yellow, so it is set back to
		// white before this text is drawn.
		AssetLoader.f_dialog.setColor(Color.WHITE);
		pv_batch.draw(AssetLoader.t_dialog, -AssetLoader.t_dialog.getRegionWidth()/2, -AssetLoader.t_dialog.getRegionHeight()/2);
		if(GameConfig.VIRTUAL_WIDTH==480)
		{
			// At 480 the two prompt lines sit at y 182 and 135, above the buttons that
			// initDialogResume places at -40 and -180. The gap grows with width: 70 at 720 and 106
			// at 1080.
			AssetLoader.f_dialog.draw(pv_batch, "Bạn có 1 ván đang chơi dở.", -GameConfig.VIRTUAL_WIDTH/2, 182, GameConfig.VIRTUAL_WIDTH, Align.center, true);
			AssetLoader.f_dialog.draw(pv_batch, "Bạn có muốn chơi tiếp?", -GameConfig.VIRTUAL_WIDTH/2, 135, GameConfig.VIRTUAL_WIDTH, Align.center, true);
			
		}
		else if(GameConfig.VIRTUAL_WIDTH==720)
		{
			AssetLoader.f_dialog.draw(pv_batch, "Bạn có 1 ván đang chơi dở.", -GameConfig.VIRTUAL_WIDTH/2, 273, GameConfig.VIRTUAL_WIDTH, Align.center, true);
			AssetLoader.f_dialog.draw(pv_batch, "Bạn có muốn chơi tiếp?", -GameConfig.VIRTUAL_WIDTH/2, 203, GameConfig.VIRTUAL_WIDTH, Align.center, true);
			
		}
		else if(GameConfig.VIRTUAL_WIDTH==1080)
		{
			AssetLoader.f_dialog.draw(pv_batch, "Bạn có 1 ván đang chơi dở.", -GameConfig.VIRTUAL_WIDTH/2, 410, GameConfig.VIRTUAL_WIDTH, Align.center, true);
			AssetLoader.f_dialog.draw(pv_batch, "Bạn có muốn chơi tiếp?", -GameConfig.VIRTUAL_WIDTH/2, 304, GameConfig.VIRTUAL_WIDTH, Align.center, true);
			
		}
		else if(GameConfig.VIRTUAL_WIDTH==768)
		{
			AssetLoader.f_dialog.draw(pv_batch, "Bạn có 1 ván đang chơi dở.", -GameConfig.VIRTUAL_WIDTH/2, 208, GameConfig.VIRTUAL_WIDTH, Align.center, true);
			AssetLoader.f_dialog.draw(pv_batch, "Bạn có muốn chơi tiếp?", -GameConfig.VIRTUAL_WIDTH/2, 156, GameConfig.VIRTUAL_WIDTH, Align.center, true);
			
		}
		else
		{
			AssetLoader.f_dialog.draw(pv_batch, "Bạn có 1 ván đang chơi dở.", -GameConfig.VIRTUAL_WIDTH/2, 416, GameConfig.VIRTUAL_WIDTH, Align.center, true);
			AssetLoader.f_dialog.draw(pv_batch, "Bạn có muốn chơi tiếp?", -GameConfig.VIRTUAL_WIDTH/2, 312, GameConfig.VIRTUAL_WIDTH, Align.center, true);
			
		}
		// Drawn after the panel and text so the buttons appear on top. btn_new is drawn before
		// btn_resume.
		btn_new.render(pv_batch, pv_delta);
		btn_resume.render(pv_batch, pv_delta);
		
	}

	/**
	 * Picks one of five hand-laid team-list layouts by width, then draws OK. All five share the
	 * same draw order and fading rules; only the coordinates differ.
	 */
	private void renderDialogTeamList(SpriteBatch pv_batch, float pv_delta) 
	{
		if(GameConfig.VIRTUAL_WIDTH==480)
		{
			renderDialogTeamList_480(pv_batch);
		}
		else if(GameConfig.VIRTUAL_WIDTH==720)
		{
			renderDialogTeamList_720(pv_batch);
		}
		else if(GameConfig.VIRTUAL_WIDTH==1080)
		{
			renderDialogTeamList_1080(pv_batch);
		}
		else if(GameConfig.VIRTUAL_WIDTH==768)
		{
			renderDialogTeamList_768(pv_batch);
		}
		else
		{
			// Any width not matched above, 1536 included, uses the doubled layout.
			renderDialogTeamList_1536(pv_batch);
		}
		// The rows can leave the batch at 0.2 alpha when the last team, green, is absent. Without
		// this reset OK would be drawn faded, and so would the next frame's panel and divider.
		pv_batch.setColor(1, 1, 1, 1);
		btn_ok.render(pv_batch, pv_delta);
	}

	/**
	 * Draws four rows, top to bottom: blue, red, yellow and green. For a team that exists, the
	 * batch is set opaque and a status line is drawn: yellow text with the player icon when
	 * isPlayer() is true, otherwise white text with the computer icon. The team's name colour is
	 * then set on f_aachen. For an absent team, the batch and the name font drop to 0.2 alpha and
	 * no status line is drawn. The horse, name and badge are drawn after the if/else for every
	 * row, so they pick up whichever alpha was chosen.
	 */
	private void renderDialogTeamList_1536(SpriteBatch pv_batch) {
		// The panel and divider use whatever batch colour is current on entry.
		// renderDialogTeamList restores opaque white after the rows each frame.
		pv_batch.draw(AssetLoader.t_dialog, 64, 184);
		pv_batch.draw(AssetLoader.rect_white, 220, 524 ,1088, 3);
		// getTeam is asked by colour name. A null result marks a colour with no team, and that row
		// is drawn faded.
		if(mv_gameController.getTeam("BLUE")!=null){
			// Set opaque here so this row is not faded by the 0.2 alpha left over from an absent
			// team in the row above.
			pv_batch.setColor(1, 1, 1, 1);
			if(mv_gameController.getTeam("BLUE").isPlayer()){
				AssetLoader.f_dialog.setColor(Color.YELLOW);
				// 640 is the wrap width. The 1536 values are written as the
				// 768 layout doubled (300*2, 320*2).
				AssetLoader.f_dialog.draw(pv_batch, "Người chơi", 300*2, 1527, 320*2, Align.left, true);
				// The status icon sits left of the status text (x 518 against 600) and below the
				// text's top line.
				pv_batch.draw(AssetLoader.t_icon_player, 518, 1446);
			}
			else{
				AssetLoader.f_dialog.setColor(Color.WHITE);
				AssetLoader.f_dialog.draw(pv_batch, "Máy điều khiển", 300*2, 1527, 320*2, Align.left, true);
				pv_batch.draw(AssetLoader.t_icon_computer, 518, 1446);
			}
			// Color.valueOf parses the hex into a colour with alpha 1. It runs every frame while
			// the team is present.
			AssetLoader.f_aachen.setColor(Color.valueOf("38a1d6"));
		}
		else{
			pv_batch.setColor(1, 1, 1, 0.2f);
			// Same RGB as the hex above (0x38/255 ≈ 0.2196, and so on), but with alpha 0.2, so an
			// absent team's name is drawn faint.
			AssetLoader.f_aachen.setColor(0.21960784f, 0.6313726f, 0.8392157f, 0.2f);
		}
		// Each colour uses a fixed frame index: 3 for blue, 4 for red, 1 for yellow and 5 for
		// green. The green array must therefore hold at least six frames.
		pv_batch.draw(AssetLoader.a_horse_blue.get(3), 330, 1466);
		// The team name sits above the status line (y 1651 against 1527) and starts at x 518, the
		// icon's x.
		AssetLoader.f_aachen.draw(pv_batch, "Blue Team", 259*2, 1651, 320*2, Align.left, true);
		
		// The badge is drawn after the horse, so it covers the horse where the two overlap.
		pv_batch.draw(AssetLoader.t_team_badge, 282, 1427);
		
		if(mv_gameController.getTeam("RED")!=null){
			pv_batch.setColor(1, 1, 1, 1);
			if(mv_gameController.getTeam("RED").isPlayer()){
				AssetLoader.f_dialog.setColor(Color.YELLOW);
				AssetLoader.f_dialog.draw(pv_batch, "Người chơi", 300*2, 1237, 320*2, Align.left, true);
				pv_batch.draw(AssetLoader.t_icon_player, 518, 1155);
			}
			else{
				AssetLoader.f_dialog.setColor(Color.WHITE);
				AssetLoader.f_dialog.draw(pv_batch, "Máy điều khiển", 300*2, 1237, 320*2, Align.left, true);
				pv_batch.draw(AssetLoader.t_icon_computer, 518, 1155);
			}
			AssetLoader.f_aachen.setColor(Color.valueOf("f44556"));
		}
		else{
			pv_batch.setColor(1, 1, 1, 0.2f);
			AssetLoader.f_aachen.setColor(0.95686275f, 0.27058825f, 0.3372549f, 0.2f);
		}
		pv_batch.draw(AssetLoader.a_horse_red.get(4), 330, 1178);
		AssetLoader.f_aachen.draw(pv_batch, "Red Team", 259*2, 1360, 320*2, Align.left, true);
		
		pv_batch.draw(AssetLoader.t_team_badge, 282, 1139);
		
		
		// The team looked up as YELLOW is labelled Orange Team and tinted with the eb8f18 hex in
		// every layout.
		if(mv_gameController.getTeam("YELLOW")!=null){
			pv_batch.setColor(1, 1, 1, 1);
			if(mv_gameController.getTeam("YELLOW").isPlayer()){
				AssetLoader.f_dialog.setColor(Color.YELLOW);
				AssetLoader.f_dialog.draw(pv_batch, "Người chơi", 300*2, 946, 320*2, Align.left, true);
				pv_batch.draw(AssetLoader.t_icon_player, 518, 864);
			}
			else{
				AssetLoader.f_dialog.setColor(Color.WHITE);
				AssetLoader.f_dialog.draw(pv_batch, "Máy điều khiển", 300*2, 946, 320*2, Align.left, true);
				pv_batch.draw(AssetLoader.t_icon_computer, 518, 864);
			}
			AssetLoader.f_aachen.setColor(Color.valueOf("eb8f18"));
		}
		else{
			pv_batch.setColor(1, 1, 1, 0.2f);
			AssetLoader.f_aachen.setColor(0.91764706f, 0.56078434f, 0.09411765f, 0.2f);
		}
		pv_batch.draw(AssetLoader.a_horse_yellow.get(1), 330, 890);
		AssetLoader.f_aachen.draw(pv_batch, "Orange Team", 259*2, 1072, 320*2, Align.left, true);
		pv_batch.draw(AssetLoader.t_team_badge, 282, 851);
		
		if(mv_gameController.getTeam("GREEN")!=null){
			pv_batch.setColor(1, 1, 1, 1);
			if(mv_gameController.getTeam("GREEN").isPlayer()){
				AssetLoader.f_dialog.setColor(Color.YELLOW);
				AssetLoader.f_dialog.draw(pv_batch, "Người chơi", 300*2, 659, 320*2, Align.left, true);
				pv_batch.draw(AssetLoader.t_icon_player, 518, 579);
			}
			else{
				AssetLoader.f_dialog.setColor(Color.WHITE);
				AssetLoader.f_dialog.draw(pv_batch, "Máy điều khiển", 300*2, 659, 320*2, Align.left, true);
				pv_batch.draw(AssetLoader.t_icon_computer, 518, 579);
			}
			AssetLoader.f_aachen.setColor(Color.valueOf("52d83a"));
		}
		else{
			pv_batch.setColor(1, 1, 1, 0.2f);
			AssetLoader.f_aachen.setColor(0.32156864f, 0.84705883f, 0.22745098f, 0.2f);
		}
		pv_batch.draw(AssetLoader.a_horse_green.get(5), 330, 605);
		AssetLoader.f_aachen.draw(pv_batch, "Green Team", 259*2, 784, 320*2, Align.left, true);
		pv_batch.draw(AssetLoader.t_team_badge, 282, 566);
		
	}

	/**
	 * The 768-wide layout. Rows are about 145 apart (status lines at 763, 618, 472 and 329), and
	 * the draw order and alpha rules are the same as in the 1536 version.
	 */
	private void renderDialogTeamList_768(SpriteBatch pv_batch) {
		pv_batch.draw(AssetLoader.t_dialog, 32, 92);
		// A 2-pixel divider 544 wide at y 262, above the OK button that initDialogTeamList places
		// at y 131 for this width.
		pv_batch.draw(AssetLoader.rect_white, 110, 262 ,544, 2);
		if(mv_gameController.getTeam("BLUE")!=null){
			pv_batch.setColor(1, 1, 1, 1);
			if(mv_gameController.getTeam("BLUE").isPlayer()){
				AssetLoader.f_dialog.setColor(Color.YELLOW);
				AssetLoader.f_dialog.draw(pv_batch, "Người chơi", 300, 763, 320, Align.left, true);
				pv_batch.draw(AssetLoader.t_icon_player, 259, 723);
			}
			else{
				AssetLoader.f_dialog.setColor(Color.WHITE);
				AssetLoader.f_dialog.draw(pv_batch, "Máy điều khiển", 300, 763, 320, Align.left, true);
				pv_batch.draw(AssetLoader.t_icon_computer, 259, 723);
			}
			AssetLoader.f_aachen.setColor(Color.valueOf("38a1d6"));
		}
		else{
			pv_batch.setColor(1, 1, 1, 0.2f);
			AssetLoader.f_aachen.setColor(0.21960784f, 0.6313726f, 0.8392157f, 0.2f);
		}
		pv_batch.draw(AssetLoader.a_horse_blue.get(3), 165, 733);
		AssetLoader.f_aachen.draw(pv_batch, "Blue Team", 259, 826, 320, Align.left, true);
		pv_batch.draw(AssetLoader.t_team_badge, 141, 714);
		
		if(mv_gameController.getTeam("RED")!=null){
			pv_batch.setColor(1, 1, 1, 1);
			if(mv_gameController.getTeam("RED").isPlayer()){
				AssetLoader.f_dialog.setColor(Color.YELLOW);
				AssetLoader.f_dialog.draw(pv_batch, "Người chơi", 300, 618, 320, Align.left, true);
				pv_batch.draw(AssetLoader.t_icon_player, 259, 578);
			}
			else{
				AssetLoader.f_dialog.setColor(Color.WHITE);
				AssetLoader.f_dialog.draw(pv_batch, "Máy điều khiển", 300, 618, 320, Align.left, true);
				pv_batch.draw(AssetLoader.t_icon_computer, 259, 578);
			}
			AssetLoader.f_aachen.setColor(Color.valueOf("f44556"));
		}
		else{
			pv_batch.setColor(1, 1, 1, 0.2f);
			AssetLoader.f_aachen.setColor(0.95686275f, 0.27058825f, 0.3372549f, 0.2f);
		}
		pv_batch.draw(AssetLoader.a_horse_red.get(4), 165, 589);
		AssetLoader.f_aachen.draw(pv_batch, "Red Team", 259, 680, 320, Align.left, true);
		
		pv_batch.draw(AssetLoader.t_team_badge, 141, 570);
		
		
		if(mv_gameController.getTeam("YELLOW")!=null){
			pv_batch.setColor(1, 1, 1, 1);
			if(mv_gameController.getTeam("YELLOW").isPlayer()){
				AssetLoader.f_dialog.setColor(Color.YELLOW);
				AssetLoader.f_dialog.draw(pv_batch, "Người chơi", 300, 472, 320, Align.left, true);
				pv_batch.draw(AssetLoader.t_icon_player, 259, 432);
			}
			else{
				AssetLoader.f_dialog.setColor(Color.WHITE);
				AssetLoader.f_dialog.draw(pv_batch, "Máy điều khiển", 300, 472, 320, Align.left, true);
				pv_batch.draw(AssetLoader.t_icon_computer, 259, 432);
			}
			AssetLoader.f_aachen.setColor(Color.valueOf("eb8f18"));
		}
		else{
			pv_batch.setColor(1, 1, 1, 0.2f);
			AssetLoader.f_aachen.setColor(0.91764706f, 0.56078434f, 0.09411765f, 0.2f);
		}
		pv_batch.draw(AssetLoader.a_horse_yellow.get(1), 165, 445);
		AssetLoader.f_aachen.draw(pv_batch, "Orange Team", 259, 536, 320, Align.left, true);
		
		pv_batch.draw(AssetLoader.t_team_badge, 141, 426);
		
		if(mv_gameController.getTeam("GREEN")!=null){
			pv_batch.setColor(1, 1, 1, 1);
			if(mv_gameController.getTeam("GREEN").isPlayer()){
				AssetLoader.f_dialog.setColor(Color.YELLOW);
				AssetLoader.f_dialog.draw(pv_batch, "Người chơi", 300, 329, 320, Align.left, true);
				pv_batch.draw(AssetLoader.t_icon_player, 259, 290);
			}
			else{
				AssetLoader.f_dialog.setColor(Color.WHITE);
				AssetLoader.f_dialog.draw(pv_batch, "Máy điều khiển", 300, 329, 320, Align.left, true);
				pv_batch.draw(AssetLoader.t_icon_computer, 259, 290);
			}
			AssetLoader.f_aachen.setColor(Color.valueOf("52d83a"));
		}
		else{
			pv_batch.setColor(1, 1, 1, 0.2f);
			AssetLoader.f_aachen.setColor(0.32156864f, 0.84705883f, 0.22745098f, 0.2f);
		}
		pv_batch.draw(AssetLoader.a_horse_green.get(5), 165, 302);
		AssetLoader.f_aachen.draw(pv_batch, "Green Team", 259, 392, 320, Align.left, true);
		
		pv_batch.draw(AssetLoader.t_team_badge, 141, 283);
		
	}
	
	/**
	 * The 1080-wide layout, roughly 1.4 times the 768 coordinates. Status lines are at 1077, 869,
	 * 663 and 460, with a 450 wrap width.
	 */
	private void renderDialogTeamList_1080(SpriteBatch pv_batch) {
		pv_batch.draw(AssetLoader.t_dialog, 45, 128);
		pv_batch.draw(AssetLoader.rect_white, 158, 371 ,765, 2);
		if(mv_gameController.getTeam("BLUE")!=null){
			pv_batch.setColor(1, 1, 1, 1);
			if(mv_gameController.getTeam("BLUE").isPlayer()){
				AssetLoader.f_dialog.setColor(Color.YELLOW);
				AssetLoader.f_dialog.draw(pv_batch, "Người chơi", 425, 1077, 450, Align.left, true);
				pv_batch.draw(AssetLoader.t_icon_player, 362, 1017);
			}
			else{
				AssetLoader.f_dialog.setColor(Color.WHITE);
				AssetLoader.f_dialog.draw(pv_batch, "Máy điều khiển", 425, 1077, 450, Align.left, true);
				pv_batch.draw(AssetLoader.t_icon_computer, 362, 1017);
			}
			AssetLoader.f_aachen.setColor(Color.valueOf("38a1d6"));
		}
		else{
			pv_batch.setColor(1, 1, 1, 0.2f);
			AssetLoader.f_aachen.setColor(0.21960784f, 0.6313726f, 0.8392157f, 0.2f);
		}
		pv_batch.draw(AssetLoader.a_horse_blue.get(3), 233, 1031);
		AssetLoader.f_aachen.draw(pv_batch, "Blue Team", 362, 1160, 450, Align.left, true);
		pv_batch.draw(AssetLoader.t_team_badge, 198, 1004);
		
		if(mv_gameController.getTeam("RED")!=null){
			pv_batch.setColor(1, 1, 1, 1);
			if(mv_gameController.getTeam("RED").isPlayer()){
				AssetLoader.f_dialog.setColor(Color.YELLOW);
				AssetLoader.f_dialog.draw(pv_batch, "Người chơi", 425, 869, 450, Align.left, true);
				pv_batch.draw(AssetLoader.t_icon_player, 362, 813);
			}
			else{
				AssetLoader.f_dialog.setColor(Color.WHITE);
				AssetLoader.f_dialog.draw(pv_batch, "Máy điều khiển", 425, 869, 450, Align.left, true);
				pv_batch.draw(AssetLoader.t_icon_computer, 362, 813);
			}
			AssetLoader.f_aachen.setColor(Color.valueOf("f44556"));
		}
		else{
			pv_batch.setColor(1, 1, 1, 0.2f);
			AssetLoader.f_aachen.setColor(0.95686275f, 0.27058825f, 0.3372549f, 0.2f);
		}
		pv_batch.draw(AssetLoader.a_horse_red.get(4), 233, 828);
		AssetLoader.f_aachen.draw(pv_batch, "Red Team", 362, 954, 450, Align.left, true);
		
		pv_batch.draw(AssetLoader.t_team_badge, 198, 803);
		
		
		if(mv_gameController.getTeam("YELLOW")!=null){
			pv_batch.setColor(1, 1, 1, 1);
			if(mv_gameController.getTeam("YELLOW").isPlayer()){
				AssetLoader.f_dialog.setColor(Color.YELLOW);
				AssetLoader.f_dialog.draw(pv_batch, "Người chơi", 425, 663, 450, Align.left, true);
				pv_batch.draw(AssetLoader.t_icon_player, 362, 608);
			}
			else{
				AssetLoader.f_dialog.setColor(Color.WHITE);
				AssetLoader.f_dialog.draw(pv_batch, "Máy điều khiển", 425, 663, 450, Align.left, true);
				pv_batch.draw(AssetLoader.t_icon_computer, 362, 608);
			}
			AssetLoader.f_aachen.setColor(Color.valueOf("eb8f18"));
		}
		else{
			pv_batch.setColor(1, 1, 1, 0.2f);
			AssetLoader.f_aachen.setColor(0.91764706f, 0.56078434f, 0.09411765f, 0.2f);
		}
		pv_batch.draw(AssetLoader.a_horse_yellow.get(1), 233, 626);
		AssetLoader.f_aachen.draw(pv_batch, "Orange Team", 362, 750, 450, Align.left, true);
		pv_batch.draw(AssetLoader.t_team_badge, 198, 601);
		
		if(mv_gameController.getTeam("GREEN")!=null){
			pv_batch.setColor(1, 1, 1, 1);
			if(mv_gameController.getTeam("GREEN").isPlayer()){
				AssetLoader.f_dialog.setColor(Color.YELLOW);
				AssetLoader.f_dialog.draw(pv_batch, "Người chơi", 425, 460, 450, Align.left, true);
				pv_batch.draw(AssetLoader.t_icon_player, 362, 405);
			}
			else{
				AssetLoader.f_dialog.setColor(Color.WHITE);
				AssetLoader.f_dialog.draw(pv_batch, "Máy điều khiển", 425, 460, 450, Align.left, true);
				pv_batch.draw(AssetLoader.t_icon_computer, 362, 405);
			}
			AssetLoader.f_aachen.setColor(Color.valueOf("52d83a"));
		}
		else{
			pv_batch.setColor(1, 1, 1, 0.2f);
			AssetLoader.f_aachen.setColor(0.32156864f, 0.84705883f, 0.22745098f, 0.2f);
		}
		pv_batch.draw(AssetLoader.a_horse_green.get(5), 233, 425);
		AssetLoader.f_aachen.draw(pv_batch, "Green Team", 362, 549, 450, Align.left, true);
		pv_batch.draw(AssetLoader.t_team_badge, 198, 399);
		
	}

	/**
	 * The 720-wide layout. Rows are about 136 apart (715, 579, 444 and 308), and both status and
	 * name text wrap at 300.
	 */
	private void renderDialogTeamList_720(SpriteBatch pv_batch) {
		pv_batch.draw(AssetLoader.t_dialog, 30, 86);
		pv_batch.draw(AssetLoader.rect_white, 105, 248 ,510, 2);
		if(mv_gameController.getTeam("BLUE")!=null){
			pv_batch.setColor(1, 1, 1, 1);
			if(mv_gameController.getTeam("BLUE").isPlayer()){
				AssetLoader.f_dialog.setColor(Color.YELLOW);
				AssetLoader.f_dialog.draw(pv_batch, "Người chơi", 285, 715, 300, Align.left, true);
				pv_batch.draw(AssetLoader.t_icon_player, 242, 678);
			}
			else{
				AssetLoader.f_dialog.setColor(Color.WHITE);
				AssetLoader.f_dialog.draw(pv_batch, "Máy điều khiển", 285, 715, 300, Align.left, true);
				pv_batch.draw(AssetLoader.t_icon_computer, 242, 678);
			}
			AssetLoader.f_aachen.setColor(Color.valueOf("38a1d6"));
		}
		else{
			pv_batch.setColor(1, 1, 1, 0.2f);
			AssetLoader.f_aachen.setColor(0.21960784f, 0.6313726f, 0.8392157f, 0.2f);
		}
		pv_batch.draw(AssetLoader.a_horse_blue.get(3), 155, 688);
		AssetLoader.f_aachen.draw(pv_batch, "Blue Team", 242, 776, 300, Align.left, true);
		pv_batch.draw(AssetLoader.t_team_badge, 132, 670);
		
		if(mv_gameController.getTeam("RED")!=null){
			pv_batch.setColor(1, 1, 1, 1);
			if(mv_gameController.getTeam("RED").isPlayer()){
				AssetLoader.f_dialog.setColor(Color.YELLOW);
				AssetLoader.f_dialog.draw(pv_batch, "Người chơi", 285, 579, 300, Align.left, true);
				pv_batch.draw(AssetLoader.t_icon_player, 242, 542);
			}
			else{
				AssetLoader.f_dialog.setColor(Color.WHITE);
				AssetLoader.f_dialog.draw(pv_batch, "Máy điều khiển", 285, 579, 300, Align.left, true);
				pv_batch.draw(AssetLoader.t_icon_computer, 242, 542);
			}
			AssetLoader.f_aachen.setColor(Color.valueOf("f44556"));
		}
		else{
			pv_batch.setColor(1, 1, 1, 0.2f);
			AssetLoader.f_aachen.setColor(0.95686275f, 0.27058825f, 0.3372549f, 0.2f);
		}
		pv_batch.draw(AssetLoader.a_horse_red.get(4), 155, 553);
		AssetLoader.f_aachen.draw(pv_batch, "Red Team", 242, 639, 300, Align.left, true);
		pv_batch.draw(AssetLoader.t_team_badge, 132, 535);
		
		
		if(mv_gameController.getTeam("YELLOW")!=null){
			pv_batch.setColor(1, 1, 1, 1);
			if(mv_gameController.getTeam("YELLOW").isPlayer()){
				AssetLoader.f_dialog.setColor(Color.YELLOW);
				AssetLoader.f_dialog.draw(pv_batch, "Người chơi", 285, 444, 300, Align.left, true);
				pv_batch.draw(AssetLoader.t_icon_player, 242, 405);
			}
			else{
				AssetLoader.f_dialog.setColor(Color.WHITE);
				AssetLoader.f_dialog.draw(pv_batch, "Máy điều khiển", 285, 444, 300, Align.left, true);
				pv_batch.draw(AssetLoader.t_icon_computer, 242, 405);
			}
			AssetLoader.f_aachen.setColor(Color.valueOf("eb8f18"));
		}
		else{
			pv_batch.setColor(1, 1, 1, 0.2f);
			AssetLoader.f_aachen.setColor(0.91764706f, 0.56078434f, 0.09411765f, 0.2f);
		}
		pv_batch.draw(AssetLoader.a_horse_yellow.get(1), 155, 419);
		AssetLoader.f_aachen.draw(pv_batch, "Orange Team", 242, 505, 300, Align.left, true);
		pv_batch.draw(AssetLoader.t_team_badge, 132, 401);
		
		if(mv_gameController.getTeam("GREEN")!=null){
			pv_batch.setColor(1, 1, 1, 1);
			if(mv_gameController.getTeam("GREEN").isPlayer()){
				AssetLoader.f_dialog.setColor(Color.YELLOW);
				AssetLoader.f_dialog.draw(pv_batch, "Người chơi", 285, 308, 300, Align.left, true);
				pv_batch.draw(AssetLoader.t_icon_player, 242, 270);
			}
			else{
				AssetLoader.f_dialog.setColor(Color.WHITE);
				AssetLoader.f_dialog.draw(pv_batch, "Máy điều khiển", 285, 308, 300, Align.left, true);
				pv_batch.draw(AssetLoader.t_icon_computer, 242, 270);
			}
			AssetLoader.f_aachen.setColor(Color.valueOf("52d83a"));
		}
		else{
			pv_batch.setColor(1, 1, 1, 0.2f);
			AssetLoader.f_aachen.setColor(0.32156864f, 0.84705883f, 0.22745098f, 0.2f);
		}
		pv_batch.draw(AssetLoader.a_horse_green.get(5), 155, 285);
		AssetLoader.f_aachen.draw(pv_batch, "Green Team", 242, 369, 300, Align.left, true);
		pv_batch.draw(AssetLoader.t_team_badge, 132, 266);
		
	}

	/**
	 * The smallest layout: rows about 90 apart (478, 388, 297 and 207), a 1-pixel divider, and a
	 * 200 wrap width.
	 */
	private void renderDialogTeamList_480(SpriteBatch pv_batch) {
		pv_batch.draw(AssetLoader.t_dialog, 20, 57);
		pv_batch.draw(AssetLoader.rect_white, 70, 165 ,340, 1);
		if(mv_gameController.getTeam("BLUE")!=null){
			pv_batch.setColor(1, 1, 1, 1);
			if(mv_gameController.getTeam("BLUE").isPlayer()){
				AssetLoader.f_dialog.setColor(Color.YELLOW);
				AssetLoader.f_dialog.draw(pv_batch, "Người chơi", 190, 478, 200, Align.left, true);
				pv_batch.draw(AssetLoader.t_icon_player, 163, 452);
			}
			else{
				AssetLoader.f_dialog.setColor(Color.WHITE);
				AssetLoader.f_dialog.draw(pv_batch, "Máy điều khiển", 190, 478, 200, Align.left, true);
				pv_batch.draw(AssetLoader.t_icon_computer, 163, 452);
			}
			AssetLoader.f_aachen.setColor(Color.valueOf("38a1d6"));
		}
		else{
			pv_batch.setColor(1, 1, 1, 0.2f);
			AssetLoader.f_aachen.setColor(0.21960784f, 0.6313726f, 0.8392157f, 0.2f);
		}
		pv_batch.draw(AssetLoader.a_horse_blue.get(3), 102, 458);
		AssetLoader.f_aachen.draw(pv_batch, "Blue Team", 162, 516, 200, Align.left, true);
		pv_batch.draw(AssetLoader.t_team_badge, 88, 446);
		
		if(mv_gameController.getTeam("RED")!=null){
			pv_batch.setColor(1, 1, 1, 1);
			if(mv_gameController.getTeam("RED").isPlayer()){
				AssetLoader.f_dialog.setColor(Color.YELLOW);
				AssetLoader.f_dialog.draw(pv_batch, "Người chơi", 190, 388, 200, Align.left, true);
				pv_batch.draw(AssetLoader.t_icon_player, 163, 361);
			}
			else{
				AssetLoader.f_dialog.setColor(Color.WHITE);
				AssetLoader.f_dialog.draw(pv_batch, "Máy điều khiển", 190, 388, 200, Align.left, true);
				pv_batch.draw(AssetLoader.t_icon_computer, 163, 361);
			}
			AssetLoader.f_aachen.setColor(Color.valueOf("f44556"));
		}
		else{
			pv_batch.setColor(1, 1, 1, 0.2f);
			AssetLoader.f_aachen.setColor(0.95686275f, 0.27058825f, 0.3372549f, 0.2f);
		}
		pv_batch.draw(AssetLoader.a_horse_red.get(4), 102, 368);
		AssetLoader.f_aachen.draw(pv_batch, "Red Team", 162, 425, 200, Align.left, true);
		pv_batch.draw(AssetLoader.t_team_badge, 88, 356);
		
		
		if(mv_gameController.getTeam("YELLOW")!=null){
			pv_batch.setColor(1, 1, 1, 1);
			if(mv_gameController.getTeam("YELLOW").isPlayer()){
				AssetLoader.f_dialog.setColor(Color.YELLOW);
				AssetLoader.f_dialog.draw(pv_batch, "Người chơi", 190, 297, 200, Align.left, true);
				pv_batch.draw(AssetLoader.t_icon_player, 163, 270);
			}
			else{
				AssetLoader.f_dialog.setColor(Color.WHITE);
				AssetLoader.f_dialog.draw(pv_batch, "Máy điều khiển", 190, 297, 200, Align.left, true);
				pv_batch.draw(AssetLoader.t_icon_computer, 163, 270);
			}
			AssetLoader.f_aachen.setColor(Color.valueOf("eb8f18"));
		}
		else{
			pv_batch.setColor(1, 1, 1, 0.2f);
			AssetLoader.f_aachen.setColor(0.91764706f, 0.56078434f, 0.09411765f, 0.2f);
		}
		pv_batch.draw(AssetLoader.a_horse_yellow.get(1), 102, 278);
		AssetLoader.f_aachen.draw(pv_batch, "Orange Team", 162, 335, 200, Align.left, true);
		pv_batch.draw(AssetLoader.t_team_badge, 88, 266);
		
		if(mv_gameController.getTeam("GREEN")!=null){
			pv_batch.setColor(1, 1, 1, 1);
			if(mv_gameController.getTeam("GREEN").isPlayer()){
				AssetLoader.f_dialog.setColor(Color.YELLOW);
				AssetLoader.f_dialog.draw(pv_batch, "Người chơi", 190, 207, 200, Align.left, true);
				pv_batch.draw(AssetLoader.t_icon_player, 163, 181);
			}
			else{
				AssetLoader.f_dialog.setColor(Color.WHITE);
				AssetLoader.f_dialog.draw(pv_batch, "Máy điều khiển", 190, 207, 200, Align.left, true);
				pv_batch.draw(AssetLoader.t_icon_computer, 163, 181);
			}
			AssetLoader.f_aachen.setColor(Color.valueOf("52d83a"));
		}
		else{
			pv_batch.setColor(1, 1, 1, 0.2f);
			AssetLoader.f_aachen.setColor(0.32156864f, 0.84705883f, 0.22745098f, 0.2f);
		}
		pv_batch.draw(AssetLoader.a_horse_green.get(5), 102, 189);
		AssetLoader.f_aachen.draw(pv_batch, "Green Team", 162, 245, 200, Align.left, true);
		pv_batch.draw(AssetLoader.t_team_badge, 88, 177);
		
	}

	/**
	 * Draws the quit prompt in bottom-left coordinates, unlike the resume dialog. The text starts
	 * at x 0, wraps at VIRTUAL_WIDTH and is centre-aligned, so at width 480 it centres on x 240.
	 */
	private void renderDialogQuit(SpriteBatch pv_batch, float pv_delta) {
		// f_aachen is shared with the team list, which leaves it tinted with a team colour and
		// possibly 0.2 alpha, so it is reset to white first.
		AssetLoader.f_aachen.setColor(Color.WHITE);
		if(GameConfig.VIRTUAL_WIDTH==480)
		{
			// Every dialog except resume draws the panel at the same point for a given width: (20,
			// 57) at 480, (30, 86) at 720, (45, 128) at 1080, (32, 92) at 768 and (64, 184)
			// otherwise.
			pv_batch.draw(AssetLoader.t_dialog, 20, 57);
			pv_batch.draw(AssetLoader.rect_white, 64, 296 ,352, 1);
			AssetLoader.f_aachen.draw(pv_batch, "Bạn có muốn thoát khỏi trò chơi?", 0, 402, GameConfig.VIRTUAL_WIDTH, Align.center, true);
			AssetLoader.f_aachen.draw(pv_batch, "(Game sẽ được lưu lại)", 0, 363, GameConfig.VIRTUAL_WIDTH, Align.center, true);
		}
		else if(GameConfig.VIRTUAL_WIDTH==720)
		{
			pv_batch.draw(AssetLoader.t_dialog, 30, 86);
			pv_batch.draw(AssetLoader.rect_white, 96, 444 ,528, 2);
			AssetLoader.f_aachen.draw(pv_batch, "Bạn có muốn thoát khỏi trò chơi?", 0, 603, GameConfig.VIRTUAL_WIDTH, Align.center, true);
			AssetLoader.f_aachen.draw(pv_batch, "(Game sẽ được lưu lại)", 0, 545, GameConfig.VIRTUAL_WIDTH, Align.center, true);
		}
		else if(GameConfig.VIRTUAL_WIDTH==1080)
		{
			pv_batch.draw(AssetLoader.t_dialog, 45, 128);
			pv_batch.draw(AssetLoader.rect_white, 144, 666 ,792, 2);
			AssetLoader.f_aachen.draw(pv_batch, "Bạn có muốn thoát khỏi trò chơi?", 0, 905, GameConfig.VIRTUAL_WIDTH, Align.center, true);
			AssetLoader.f_aachen.draw(pv_batch, "(Game sẽ được lưu lại)", 0, 817, GameConfig.VIRTUAL_WIDTH, Align.center, true);
		}
		else if(GameConfig.VIRTUAL_WIDTH==768)
		{
			pv_batch.draw(AssetLoader.t_dialog, 32, 92);
			pv_batch.draw(AssetLoader.rect_white, 61, 449 ,647, 2);
			AssetLoader.f_aachen.draw(pv_batch, "Bạn có muốn thoát khỏi trò chơi?", 0, 643, GameConfig.VIRTUAL_WIDTH, Align.center, true);
			AssetLoader.f_aachen.draw(pv_batch, "(Game sẽ được lưu lại)", 0, 581, GameConfig.VIRTUAL_WIDTH, Align.center, true);
		}
		else
		{
			pv_batch.draw(AssetLoader.t_dialog, 64, 184);
			pv_batch.draw(AssetLoader.rect_white, 122, 898 ,1294, 4);
			AssetLoader.f_aachen.draw(pv_batch, "Bạn có muốn thoát khỏi trò chơi?", 0, 1286, GameConfig.VIRTUAL_WIDTH, Align.center, true);
			AssetLoader.f_aachen.draw(pv_batch, "(Game sẽ được lưu lại)", 0, 1162, GameConfig.VIRTUAL_WIDTH, Align.center, true);
		}
		// Cancel and OK are drawn after the panel so they appear on top. This needs btn_cancel to
		// have been built in the constructor.
		btn_cancel.render(pv_batch, pv_delta);
		btn_ok.render(pv_batch, pv_delta);
	}

	/**
	 * First help page: a heading, an intro sentence, and two rows that each pair a button image
	 * with its label. The images are frame 0 of the auto-dice and auto-horse arrays, drawn as
	 * plain textures rather than as TextureButtons.
	 */
	private void renderDialogHelpAuto(SpriteBatch pv_batch, float pv_delta) {
		AssetLoader.f_dialog.setColor(Color.WHITE);
		if(GameConfig.VIRTUAL_WIDTH==480)
		{
			pv_batch.draw(AssetLoader.t_dialog, 20, 57);
			pv_batch.draw(AssetLoader.rect_white, 38, 170 ,404, 1);
			// At 480 all three help pages share this heading box, the divider at y 170 and the
			// helper image at (32, 434), so only the body changes between pages.
			AssetLoader.f_dialog.draw(pv_batch, "TRỢ GIÚP", 133, 492, 120, Align.left, true);
			AssetLoader.f_dialog.draw(pv_batch, "Bật các chức năng tự động dưới màn hình giúp bạn chơi nhanh hơn:", 37, 397, 408, Align.left, true);
			AssetLoader.f_dialog.draw(pv_batch, "Tự động tung xúc sắc", 123, 302, 338, Align.left, true);
			AssetLoader.f_dialog.draw(pv_batch, "Tự động chọn ngựa duy nhất", 123, 247, 338, Align.left, true);
			pv_batch.draw(AssetLoader.a_btn_auto_dice.get(0), 36, 272);
			pv_batch.draw(AssetLoader.a_btn_auto_horse.get(0), 36, 215);
			// The helper image is drawn last in the branch, so it covers the panel and any text
			// beneath it.
			pv_batch.draw(AssetLoader.t_helper, 32, 434);
		}
		else if(GameConfig.VIRTUAL_WIDTH==720)
		{
			pv_batch.draw(AssetLoader.t_dialog, 30, 86);
			pv_batch.draw(AssetLoader.rect_white, 57, 255 ,606, 2);
			AssetLoader.f_dialog.draw(pv_batch, "TRỢ GIÚP", 200, 738, 180, Align.left, true);
			AssetLoader.f_dialog.draw(pv_batch, "Bật các chức năng tự động dưới màn hình giúp bạn chơi nhanh hơn:", 56, 596, 612, Align.left, true);
			AssetLoader.f_dialog.draw(pv_batch, "Tự động tung xúc sắc", 185, 453, 507, Align.left, true);
			AssetLoader.f_dialog.draw(pv_batch, "Tự động chọn ngựa duy nhất", 185, 371, 507, Align.left, true);
			pv_batch.draw(AssetLoader.a_btn_auto_dice.get(0), 54, 408);
			pv_batch.draw(AssetLoader.a_btn_auto_horse.get(0), 54, 323);
			pv_batch.draw(AssetLoader.t_helper, 48, 651);
		}
		else if(GameConfig.VIRTUAL_WIDTH==1080)
		{
			pv_batch.draw(AssetLoader.t_dialog, 45, 128);
			pv_batch.draw(AssetLoader.rect_white, 86, 383 ,909, 2);
			AssetLoader.f_dialog.draw(pv_batch, "TRỢ GIÚP", 299, 1107, 270, Align.left, true);
			AssetLoader.f_dialog.draw(pv_batch, "Bật các chức năng tự động dưới màn hình giúp bạn chơi nhanh hơn:", 83, 930, 918, Align.left, true);
			AssetLoader.f_dialog.draw(pv_batch, "Tự động tung xúc sắc", 277, 650, 761, Align.left, true);
			AssetLoader.f_dialog.draw(pv_batch, "Tự động chọn ngựa duy nhất", 277, 526, 761, Align.left, true);
			pv_batch.draw(AssetLoader.a_btn_auto_dice.get(0), 81, 582);
			pv_batch.draw(AssetLoader.a_btn_auto_horse.get(0), 81, 454);
			pv_batch.draw(AssetLoader.t_helper, 72, 977);
		}
		else if(GameConfig.VIRTUAL_WIDTH==768)
		{
			pv_batch.draw(AssetLoader.t_dialog, 32, 92);
			pv_batch.draw(AssetLoader.rect_white, 61, 279 ,647, 2);
			AssetLoader.f_dialog.draw(pv_batch, "TRỢ GIÚP", 215, 785, 300, Align.left, true);
			// At 768 and at the last width the intro sentence uses slightly longer wording than at
			// 480, 720 and 1080.
			AssetLoader.f_dialog.draw(pv_batch, "Bật các chức năng tự động phía dưới màn hình giúp bạn chơi nhanh hơn:", 59, 644, 653, Align.left, true);
			AssetLoader.f_dialog.draw(pv_batch, "Tự động tung xúc sắc", 197, 479, 541, Align.left, true);
			AssetLoader.f_dialog.draw(pv_batch, "Tự động chọn ngựa duy nhất", 197, 391, 541, Align.left, true);
			pv_batch.draw(AssetLoader.a_btn_auto_dice.get(0), 58, 431);
			pv_batch.draw(AssetLoader.a_btn_auto_horse.get(0), 58, 340);
			pv_batch.draw(AssetLoader.t_helper, 55, 695);
		}
		else
		{
			pv_batch.draw(AssetLoader.t_dialog, 64, 184);
			pv_batch.draw(AssetLoader.rect_white, 120, 558 ,1298, 3);
			AssetLoader.f_dialog.draw(pv_batch, "TRỢ GIÚP", 450, 1570, 600, Align.left, true);
			AssetLoader.f_dialog.draw(pv_batch, "Bật các chức năng tự động phía dưới màn hình giúp bạn chơi nhanh hơn:", 118, 1320, 1306, Align.left, true);
			AssetLoader.f_dialog.draw(pv_batch, "Tự động tung xúc sắc", 394, 928, 1082, Align.left, true);
			AssetLoader.f_dialog.draw(pv_batch, "Tự động chọn ngựa duy nhất", 394, 752, 1082, Align.left, true);
			pv_batch.draw(AssetLoader.a_btn_auto_dice.get(0), 116, 832);
			pv_batch.draw(AssetLoader.a_btn_auto_horse.get(0), 116, 650);
			pv_batch.draw(AssetLoader.t_helper, 120, 1390);
		}
		btn_ok.render(pv_batch, pv_delta);
		
	}
	
	/**
	 * Second help page: a heading line and two rows, each pairing a hand-cursor image with its
	 * label. At 480 each image sits 31 below its label (label at 320, image at 289; label at 271,
	 * image at 240).
	 */
	private void renderDialogHelpHandCursor(SpriteBatch pv_batch, float pv_delta) {
		AssetLoader.f_dialog.setColor(Color.WHITE);
		if(GameConfig.VIRTUAL_WIDTH==480)
		{
			pv_batch.draw(AssetLoader.t_dialog, 20, 57);
			pv_batch.draw(AssetLoader.rect_white, 38, 170 ,404, 1);
			AssetLoader.f_dialog.draw(pv_batch, "TRỢ GIÚP", 133, 492, 120, Align.left, true);
			AssetLoader.f_dialog.draw(pv_batch, "Con trỏ có hình bàn tay gợi ý:", 32, 370, 398, Align.left, true);
			AssetLoader.f_dialog.draw(pv_batch, "Nhắc bạn chọn ngựa hoặc xúc sắc", 70, 320, 398, Align.left, true);
			AssetLoader.f_dialog.draw(pv_batch, "Ngựa của bạn có thể đá ngựa khác", 70, 271, 398, Align.left, true);
			pv_batch.draw(AssetLoader.t_hand_cursor, 30, 289);
			pv_batch.draw(AssetLoader.t_hand_cursor_kick, 30, 240);
			pv_batch.draw(AssetLoader.t_helper, 32, 434);
		}
		else if(GameConfig.VIRTUAL_WIDTH==720)
		{
			pv_batch.draw(AssetLoader.t_dialog, 30, 86);
			pv_batch.draw(AssetLoader.rect_white, 57, 255 ,606, 2);
			AssetLoader.f_dialog.draw(pv_batch, "TRỢ GIÚP", 200, 738, 180, Align.left, true);
			AssetLoader.f_dialog.draw(pv_batch, "Con trỏ có hình bàn tay gợi ý:", 52, 555, 597, Align.left, true);
			AssetLoader.f_dialog.draw(pv_batch, "Nhắc bạn chọn ngựa hoặc xúc sắc", 112, 480, 597, Align.left, true);
			AssetLoader.f_dialog.draw(pv_batch, "Ngựa của bạn có thể đá ngựa khác", 112, 407, 597, Align.left, true);
			pv_batch.draw(AssetLoader.t_hand_cursor, 52, 434);
			pv_batch.draw(AssetLoader.t_hand_cursor_kick, 52, 360);
			pv_batch.draw(AssetLoader.t_helper, 48, 651);
		}
		else if(GameConfig.VIRTUAL_WIDTH==1080)
		{
			pv_batch.draw(AssetLoader.t_dialog, 45, 128);
			pv_batch.draw(AssetLoader.rect_white, 86, 383 ,909, 2);
			AssetLoader.f_dialog.draw(pv_batch, "TRỢ GIÚP", 299, 1107, 270, Align.left, true);
			AssetLoader.f_dialog.draw(pv_batch, "Con trỏ có hình bàn tay gợi ý:", 72, 833, 896, Align.left, true);
			AssetLoader.f_dialog.draw(pv_batch, "Nhắc bạn chọn ngựa hoặc xúc sắc", 158, 720, 896, Align.left, true);
			AssetLoader.f_dialog.draw(pv_batch, "Ngựa của bạn có thể đá ngựa khác", 158, 610, 896, Align.left, true);
			pv_batch.draw(AssetLoader.t_hand_cursor, 68, 650);
			pv_batch.draw(AssetLoader.t_hand_cursor_kick, 68, 540);
			pv_batch.draw(AssetLoader.t_helper, 72, 977);
		}
		else if(GameConfig.VIRTUAL_WIDTH==768)
		{
			pv_batch.draw(AssetLoader.t_dialog, 32, 92);
			pv_batch.draw(AssetLoader.rect_white, 55, 279 ,659, 2);
			AssetLoader.f_dialog.draw(pv_batch, "TRỢ GIÚP", 215, 785, 300, Align.left, true);
			AssetLoader.f_dialog.draw(pv_batch, "Con trỏ có hình bàn tay gợi ý:", 51, 624, 637, Align.left, true);
			AssetLoader.f_dialog.draw(pv_batch, "Nhắc bạn chọn ngựa hoặc xúc sắc", 112, 509, 637, Align.left, true);
			AssetLoader.f_dialog.draw(pv_batch, "Ngựa của bạn có thể đá ngựa khác", 112, 405, 637, Align.left, true);
			pv_batch.draw(AssetLoader.t_hand_cursor, 48, 459);
			pv_batch.draw(AssetLoader.t_hand_cursor_kick, 48, 356);
			pv_batch.draw(AssetLoader.t_helper, 55, 695);
		}
		else
		{
			pv_batch.draw(AssetLoader.t_dialog, 64, 184);
			pv_batch.draw(AssetLoader.rect_white, 110, 558 ,1318, 3);
			AssetLoader.f_dialog.draw(pv_batch, "TRỢ GIÚP", 430, 1570, 600, Align.left, true);
			AssetLoader.f_dialog.draw(pv_batch, "Con trỏ có hình bàn tay gợi ý:", 102, 1240, 1274, Align.left, true);
			AssetLoader.f_dialog.draw(pv_batch, "Nhắc bạn chọn ngựa hoặc xúc sắc", 224, 1018, 1274, Align.left, true);
			AssetLoader.f_dialog.draw(pv_batch, "Ngựa của bạn có thể đá ngựa khác", 224, 810, 1274, Align.left, true);
			pv_batch.draw(AssetLoader.t_hand_cursor, 96, 918);
			pv_batch.draw(AssetLoader.t_hand_cursor_kick, 96, 712);
			pv_batch.draw(AssetLoader.t_helper, 110, 1390);
		}
		btn_ok.render(pv_batch, pv_delta);
		
	}
	
	/**
	 * Single-die help, drawn only when NUM_DICE is 1. It has one rule sentence that wraps inside a
	 * box below the heading.
	 */
	private void renderDialogHelpDice(SpriteBatch pv_batch, float pv_delta) {
		AssetLoader.f_dialog.setColor(Color.WHITE);
		if(GameConfig.VIRTUAL_WIDTH==480)
		{
			pv_batch.draw(AssetLoader.t_dialog, 20, 57);
			pv_batch.draw(AssetLoader.rect_white, 38, 170 ,404, 1);
			AssetLoader.f_dialog.draw(pv_batch, "TRỢ GIÚP", 133, 492, 120, Align.left, true);
			// A 390-wide box from x 75 ends at 465 on the 480 canvas. Wrapping is on, so the
			// sentence breaks into several lines inside that box.
			AssetLoader.f_dialog.draw(pv_batch, "Bạn sẽ được thêm lượt và xuất ngựa nếu tung xúc sắc được 1 hoặc 6.", 75, 360, 390, Align.left, true);
			pv_batch.draw(AssetLoader.t_helper, 32, 434);
		}
		else if(GameConfig.VIRTUAL_WIDTH==720)
		{
			pv_batch.draw(AssetLoader.t_dialog, 30, 86);
			pv_batch.draw(AssetLoader.rect_white, 57, 255 ,606, 2);
			AssetLoader.f_dialog.draw(pv_batch, "TRỢ GIÚP", 200, 738, 180, Align.left, true);
			AssetLoader.f_dialog.draw(pv_batch, "Bạn sẽ được thêm lượt và xuất ngựa nếu tung xúc sắc được 1 hoặc 6.", 77, 520, 585, Align.left, true);
			pv_batch.draw(AssetLoader.t_helper, 48, 651);
		}
		else if(GameConfig.VIRTUAL_WIDTH==1080)
		{
			pv_batch.draw(AssetLoader.t_dialog, 45, 128);
			pv_batch.draw(AssetLoader.rect_white, 86, 383 ,909, 2);
			AssetLoader.f_dialog.draw(pv_batch, "TRỢ GIÚP", 299, 1107, 270, Align.left, true);
			AssetLoader.f_dialog.draw(pv_batch, "Bạn sẽ được thêm lượt và xuất ngựa nếu tung xúc sắc được 1 hoặc 6.", 169, 810, 878, Align.left, true);
			pv_batch.draw(AssetLoader.t_helper, 72, 977);
		}
		else if(GameConfig.VIRTUAL_WIDTH==768)
		{
			pv_batch.draw(AssetLoader.t_dialog, 32, 92);
			pv_batch.draw(AssetLoader.rect_white, 70, 275 ,629, 2);
			AssetLoader.f_dialog.draw(pv_batch, "TRỢ GIÚP", 215, 785, 300, Align.left, true);
			AssetLoader.f_dialog.draw(pv_batch, "Bạn sẽ được thêm lượt và xuất ngựa nếu tung xúc sắc được 1 hoặc 6.", 72, 550, 650, Align.left, true);
			pv_batch.draw(AssetLoader.t_helper, 55, 695);
		}
		else
		{
			pv_batch.draw(AssetLoader.t_dialog, 64, 184);
			pv_batch.draw(AssetLoader.rect_white, 140, 550 ,1258, 3);
			AssetLoader.f_dialog.draw(pv_batch, "TRỢ GIÚP", 430, 1570, 600, Align.left, true);
			AssetLoader.f_dialog.draw(pv_batch, "Bạn sẽ được thêm lượt và xuất ngựa nếu tung xúc sắc được 1 hoặc 6.", 144, 1100, 1300, Align.left, true);
			pv_batch.draw(AssetLoader.t_helper, 110, 1390);
		}
		btn_ok.render(pv_batch, pv_delta);
		
	}
	
	/**
	 * Two-dice help, used for any NUM_DICE other than 1. It has two paragraphs with wide wrap
	 * boxes, so each spans several lines. At 480 the first starts at y 420 and the second 110
	 * lower, at 310, which leaves room for the first to wrap.
	 */
	private void renderDialogHelpDice2X(SpriteBatch pv_batch, float pv_delta) {
		AssetLoader.f_dialog.setColor(Color.WHITE);
		if(GameConfig.VIRTUAL_WIDTH==480)
		{
			pv_batch.draw(AssetLoader.t_dialog, 20, 57);
			pv_batch.draw(AssetLoader.rect_white, 38, 170 ,404, 1);
			AssetLoader.f_dialog.draw(pv_batch, "TRỢ GIÚP", 133, 492, 120, Align.left, true);
			AssetLoader.f_dialog.draw(pv_batch, "Bạn sẽ được thêm lượt và xuất ngựa nếu tung được 2 xúc sắc giống nhau hoặc được cặp số 1 và 6.", 40, 420, 422, Align.left, true);
			AssetLoader.f_dialog.draw(pv_batch, "Khi tung được 2 xúc sắc giống nhau, bạn được quyền di chuyển với chỉ 1 xúc sắc và được tiến thêm 1 bước khi lên chuồng.", 40, 310, 422, Align.left, true);
			pv_batch.draw(AssetLoader.t_helper, 32, 434);
		}
		else if(GameConfig.VIRTUAL_WIDTH==720)
		{
			pv_batch.draw(AssetLoader.t_dialog, 30, 86);
			pv_batch.draw(AssetLoader.rect_white, 57, 255 ,606, 2);
			AssetLoader.f_dialog.draw(pv_batch, "TRỢ GIÚP", 200, 738, 180, Align.left, true);
			AssetLoader.f_dialog.draw(pv_batch, "Bạn sẽ được thêm lượt và xuất ngựa nếu tung được 2 xúc sắc giống nhau hoặc được cặp số 1 và 6.", 60, 630, 633, Align.left, true);
			AssetLoader.f_dialog.draw(pv_batch, "Khi tung được 2 xúc sắc giống nhau, bạn được quyền di chuyển với chỉ 1 xúc sắc và được tiến thêm 1 bước khi lên chuồng.", 60, 465, 633, Align.left, true);
			pv_batch.draw(AssetLoader.t_helper, 48, 651);
		}
		else if(GameConfig.VIRTUAL_WIDTH==1080)
		{
			pv_batch.draw(AssetLoader.t_dialog, 45, 128);
			pv_batch.draw(AssetLoader.rect_white, 86, 383 ,909, 2);
			AssetLoader.f_dialog.draw(pv_batch, "TRỢ GIÚP", 299, 1107, 270, Align.left, true);
			AssetLoader.f_dialog.draw(pv_batch, "Bạn sẽ được thêm lượt và xuất ngựa nếu tung được 2 xúc sắc giống nhau hoặc được cặp số 1 và 6.", 82, 945, 950, Align.left, true);
			AssetLoader.f_dialog.draw(pv_batch, "Khi tung được 2 xúc sắc giống nhau, bạn được quyền di chuyển với chỉ 1 xúc sắc và được tiến thêm 1 bước khi lên chuồng.", 82, 698, 950, Align.left, true);
			pv_batch.draw(AssetLoader.t_helper, 72, 977);
		}
		else if(GameConfig.VIRTUAL_WIDTH==768)
		{
			pv_batch.draw(AssetLoader.t_dialog, 32, 92);
			pv_batch.draw(AssetLoader.rect_white, 63, 279 ,643, 2);
			AssetLoader.f_dialog.draw(pv_batch, "TRỢ GIÚP", 215, 785, 300, Align.left, true);
			AssetLoader.f_dialog.draw(pv_batch, "Bạn sẽ được thêm lượt và xuất ngựa nếu tung được 2 xúc sắc giống nhau hoặc được cặp số 1 và 6.", 64, 675, 675, Align.left, true);
			AssetLoader.f_dialog.draw(pv_batch, "Khi tung được 2 xúc sắc giống nhau, bạn được quyền di chuyển với chỉ 1 xúc sắc và được tiến thêm 1 bước khi lên chuồng.", 64, 505, 675, Align.left, true);
			pv_batch.draw(AssetLoader.t_helper, 55, 695);
		}
		else
		{
			pv_batch.draw(AssetLoader.t_dialog, 64, 184);
			pv_batch.draw(AssetLoader.rect_white, 126, 558 ,1286, 3);
			AssetLoader.f_dialog.draw(pv_batch, "TRỢ GIÚP", 450, 1570, 600, Align.left, true);
			AssetLoader.f_dialog.draw(pv_batch, "Bạn sẽ được thêm lượt và xuất ngựa nếu tung được 2 xúc sắc giống nhau hoặc được cặp số 1 và 6.", 128, 1350, 1350, Align.left, true);
			AssetLoader.f_dialog.draw(pv_batch, "Khi tung được 2 xúc sắc giống nhau, bạn được quyền di chuyển với chỉ 1 xúc sắc và được tiến thêm 1 bước khi lên chuồng.", 128, 1010, 1350, Align.left, true);
			pv_batch.draw(AssetLoader.t_helper, 120, 1390);
		}
		btn_ok.render(pv_batch, pv_delta);
		
	}

	/**
	 * Draws the settings panel and labels. The checkboxes' pressed states come from
	 * initDialogSetting and from any input that has changed them since. Each label shares a row
	 * with its box; at 480, for example, the first label is at y 422 over the sound box at 395.
	 */
	private void renderDialogSetting(SpriteBatch pv_batch, float pv_delta) {
		AssetLoader.f_dialog.setColor(Color.WHITE);
		if(GameConfig.VIRTUAL_WIDTH==480)
		{
			pv_batch.draw(AssetLoader.t_dialog, 20, 57);
			// Two white bars: a thick one under the title (6 high at 480, 20 at the last width)
			// and a thin one above the OK button.
			pv_batch.draw(AssetLoader.rect_white, 70, 445 ,340, 6);pv_batch.draw(AssetLoader.rect_white, 70, 198 ,340, 1);
			// At 480 the title is drawn at y 482, above the thick bar at 445.
			AssetLoader.f_dialog.draw(pv_batch, "THIẾT LẬP", 70, 482, 300, Align.left, true);
			AssetLoader.f_dialog.draw(pv_batch, "Bật âm thanh", 116, 422, 320, Align.left, true);
			AssetLoader.f_dialog.draw(pv_batch, "Tự động tung xúc sắc", 116, 376, 320, Align.left, true);
			AssetLoader.f_dialog.draw(pv_batch, "Tự động đi ngựa duy nhất", 116, 330, 320, Align.left, true);
			AssetLoader.f_dialog.draw(pv_batch, "Hiển thị trợ giúp ở game sau", 116, 284, 320, Align.left, true);
			AssetLoader.f_dialog.draw(pv_batch, "Tăng tốc game gấp đôi", 116, 238, 320, Align.left, true);
		}
		else if(GameConfig.VIRTUAL_WIDTH==720)
		{
			pv_batch.draw(AssetLoader.t_dialog, 30, 86);
			pv_batch.draw(AssetLoader.rect_white, 105, 668 ,510, 9);pv_batch.draw(AssetLoader.rect_white, 105, 297 ,510, 2);
			AssetLoader.f_dialog.draw(pv_batch, "THIẾT LẬP", 105, 723, 450, Align.left, true);
			AssetLoader.f_dialog.draw(pv_batch, "Bật âm thanh", 174, 633, 480, Align.left, true);
			AssetLoader.f_dialog.draw(pv_batch, "Tự động tung xúc sắc", 174, 564, 480, Align.left, true);
			AssetLoader.f_dialog.draw(pv_batch, "Tự động đi ngựa duy nhất", 174, 495, 480, Align.left, true);
			AssetLoader.f_dialog.draw(pv_batch, "Hiển thị trợ giúp ở game sau", 174, 426, 480, Align.left, true);
			AssetLoader.f_dialog.draw(pv_batch, "Tăng tốc game gấp đôi", 174, 357, 480, Align.left, true);
		}
		else if(GameConfig.VIRTUAL_WIDTH==1080)
		{
			pv_batch.draw(AssetLoader.t_dialog, 45, 128);
			pv_batch.draw(AssetLoader.rect_white, 158, 1001 ,765, 14);pv_batch.draw(AssetLoader.rect_white, 158, 446 ,765, 2);
			AssetLoader.f_dialog.draw(pv_batch, "THIẾT LẬP", 158, 1085, 675, Align.left, true);
			AssetLoader.f_dialog.draw(pv_batch, "Bật âm thanh", 261, 950, 720, Align.left, true);
			AssetLoader.f_dialog.draw(pv_batch, "Tự động tung xúc sắc", 261, 846, 720, Align.left, true);
			AssetLoader.f_dialog.draw(pv_batch, "Tự động đi ngựa duy nhất", 261, 743, 720, Align.left, true);
			AssetLoader.f_dialog.draw(pv_batch, "Hiển thị trợ giúp ở game sau", 261, 639, 720, Align.left, true);
			AssetLoader.f_dialog.draw(pv_batch, "Tăng tốc game gấp đôi", 261, 536, 720, Align.left, true);
		}
		else if(GameConfig.VIRTUAL_WIDTH==768)
		{
			pv_batch.draw(AssetLoader.t_dialog, 32, 92);
			pv_batch.draw(AssetLoader.rect_white, 125, 701 ,510, 10);pv_batch.draw(AssetLoader.rect_white, 125, 331 ,510, 2);
			AssetLoader.f_dialog.draw(pv_batch, "THIẾT LẬP", 125, 757, 510, Align.left, true);
			AssetLoader.f_dialog.draw(pv_batch, "Bật âm thanh", 194, 667, 510, Align.left, true);
			AssetLoader.f_dialog.draw(pv_batch, "Tự động tung xúc sắc", 194, 598, 510, Align.left, true);
			AssetLoader.f_dialog.draw(pv_batch, "Tự động đi ngựa duy nhất", 194, 529, 510, Align.left, true);
			AssetLoader.f_dialog.draw(pv_batch, "Hiển thị trợ giúp ở game sau", 194, 460, 510, Align.left, true);
			AssetLoader.f_dialog.draw(pv_batch, "Tăng tốc game gấp đôi", 194, 391, 510, Align.left, true);
		}
		else
		{
			pv_batch.draw(AssetLoader.t_dialog, 64, 184);
			pv_batch.draw(AssetLoader.rect_white,250, 1402 ,1020, 20);pv_batch.draw(AssetLoader.rect_white, 250, 662 ,1020, 4);
			AssetLoader.f_dialog.draw(pv_batch, "THIẾT LẬP", 250, 1514, 1020, Align.left, true);
			AssetLoader.f_dialog.draw(pv_batch, "Bật âm thanh", 388, 1334, 1020, Align.left, true);
			AssetLoader.f_dialog.draw(pv_batch, "Tự động tung xúc sắc", 388, 1196, 1020, Align.left, true);
			AssetLoader.f_dialog.draw(pv_batch, "Tự động đi ngựa duy nhất", 388, 1058, 1020, Align.left, true);
			AssetLoader.f_dialog.draw(pv_batch, "Hiển thị trợ giúp ở game sau", 388, 920, 1020, Align.left, true);
			AssetLoader.f_dialog.draw(pv_batch, "Tăng tốc game gấp đôi", 388, 782, 1020, Align.left, true);
		}
		// Controls are drawn last so they sit on top of the panel and labels: OK first, then the
		// five checkboxes in row order.
		btn_ok.render(pv_batch, pv_delta);
		cb_sound.render(pv_batch, pv_delta);
		cb_auto_dice.render(pv_batch, pv_delta);
		cb_auto_horse.render(pv_batch, pv_delta);
		cb_tip.render(pv_batch, pv_delta);
		cb_speed2x.render(pv_batch, pv_delta);
	}

	/**
	 * Statistics view: four translucent stripes behind four label and value rows. The values are
	 * read from GamePreferences every frame, so they show the latest counts.
	 */
	private void renderDialogTrophy(SpriteBatch pv_batch, float pv_delta) {
		AssetLoader.f_dialog.setColor(Color.WHITE);
		if(GameConfig.VIRTUAL_WIDTH==480)
		{
			pv_batch.draw(AssetLoader.t_dialog, 20, 57);
			pv_batch.draw(AssetLoader.rect_white, 38, 170 ,404, 1);
			// The stripes are drawn at 0.2 alpha. The batch is set back to opaque before the text,
			// so the OK button and later draws are not faded.
			pv_batch.setColor(1,1,1,0.2f);
			// At 480 the stripes are 53 apart and 33 high, and each row's text y is the stripe's y
			// plus 26 (421 against 395).
			pv_batch.draw(AssetLoader.rect_white, 70, 395, 340, 33);
			pv_batch.draw(AssetLoader.rect_white, 70, 342, 340, 33);
			pv_batch.draw(AssetLoader.rect_white, 70, 289, 340, 33);
			pv_batch.draw(AssetLoader.rect_white, 70, 236, 340, 33);
			
			
			pv_batch.setColor(1, 1, 1, 1);
			AssetLoader.f_dialog.draw(pv_batch, "THỐNG KÊ", 70, 465, 200, Align.left, true);
			AssetLoader.f_dialog.draw(pv_batch, "Số chức vô địch", 75, 421, 200, Align.left, true);
			AssetLoader.f_dialog.draw(pv_batch, "Số trận thi đấu", 75, 368, 200, Align.left, true);
			AssetLoader.f_dialog.draw(pv_batch, "Số ngựa đá được", 75, 315, 200, Align.left, true);
			AssetLoader.f_dialog.draw(pv_batch, "Số ngựa bị đá", 75, 262, 200, Align.left, true);
			// Concatenating with "" turns the int count into a string. Right alignment in a
			// 140-wide box starting at x 264 puts each number's right edge at 404, so counts with
			// different numbers of digits line up.
			AssetLoader.f_dialog.draw(pv_batch, ""+GamePreferences.mv_num_trophy, 264, 421, 140, Align.right, true);
			AssetLoader.f_dialog.draw(pv_batch, ""+GamePreferences.mv_num_match, 264, 368, 140, Align.right, true);
			AssetLoader.f_dialog.draw(pv_batch, ""+GamePreferences.mv_num_kill_horse, 264, 315, 140, Align.right, true);
			AssetLoader.f_dialog.draw(pv_batch, ""+GamePreferences.mv_num_die_horse, 264, 262, 140, Align.right, true);
		}
		else if(GameConfig.VIRTUAL_WIDTH==720)
		{
			pv_batch.draw(AssetLoader.t_dialog, 30, 86);
			pv_batch.draw(AssetLoader.rect_white, 57, 255 ,606, 2);
			pv_batch.setColor(1,1,1,0.2f);
			pv_batch.draw(AssetLoader.rect_white, 105, 593, 510, 50);
			pv_batch.draw(AssetLoader.rect_white, 105, 513, 510, 50);
			pv_batch.draw(AssetLoader.rect_white, 105, 434, 510, 50);
			pv_batch.draw(AssetLoader.rect_white, 105, 354, 510, 50);
			pv_batch.setColor(1, 1, 1, 1);
			
			AssetLoader.f_dialog.draw(pv_batch, "THỐNG KÊ", 105, 698, 300, Align.left, true);
			AssetLoader.f_dialog.draw(pv_batch, "Số chức vô địch", 113, 632, 300, Align.left, true);
			AssetLoader.f_dialog.draw(pv_batch, "Số trận thi đấu", 113, 552, 300, Align.left, true);
			AssetLoader.f_dialog.draw(pv_batch, "Số ngựa đá được", 113, 473, 300, Align.left, true);
			AssetLoader.f_dialog.draw(pv_batch, "Số ngựa bị đá", 113, 393, 300, Align.left, true);
			AssetLoader.f_dialog.draw(pv_batch, ""+GamePreferences.mv_num_trophy, 396, 632, 210, Align.right, true);
			AssetLoader.f_dialog.draw(pv_batch, ""+GamePreferences.mv_num_match, 396, 552, 210, Align.right, true);
			AssetLoader.f_dialog.draw(pv_batch, ""+GamePreferences.mv_num_kill_horse, 396, 473, 210, Align.right, true);
			AssetLoader.f_dialog.draw(pv_batch, ""+GamePreferences.mv_num_die_horse, 396, 393, 210, Align.right, true);
		}
		else if(GameConfig.VIRTUAL_WIDTH==1080)
		{
			pv_batch.draw(AssetLoader.t_dialog, 45, 128);
			pv_batch.draw(AssetLoader.rect_white, 86, 383 ,909, 2);
			pv_batch.setColor(1,1,1,0.2f);
			pv_batch.draw(AssetLoader.rect_white, 158, 889, 765, 74);
			pv_batch.draw(AssetLoader.rect_white, 158, 770, 765, 74);
			pv_batch.draw(AssetLoader.rect_white, 158, 650, 765, 74);
			pv_batch.draw(AssetLoader.rect_white, 158, 531, 765, 74);
			pv_batch.setColor(1, 1, 1, 1);
			
			AssetLoader.f_dialog.draw(pv_batch, "THỐNG KÊ", 158, 1046, 450, Align.left, true);
			AssetLoader.f_dialog.draw(pv_batch, "Số chức vô địch", 169, 947, 450, Align.left, true);
			AssetLoader.f_dialog.draw(pv_batch, "Số trận thi đấu", 169, 828, 450, Align.left, true);
			AssetLoader.f_dialog.draw(pv_batch, "Số ngựa đá được", 169, 709, 450, Align.left, true);
			AssetLoader.f_dialog.draw(pv_batch, "Số ngựa bị đá", 169, 590, 450, Align.left, true);
			AssetLoader.f_dialog.draw(pv_batch, ""+GamePreferences.mv_num_trophy, 594, 947, 315, Align.right, true);
			AssetLoader.f_dialog.draw(pv_batch, ""+GamePreferences.mv_num_match, 594, 828, 315, Align.right, true);
			AssetLoader.f_dialog.draw(pv_batch, ""+GamePreferences.mv_num_kill_horse, 594, 709, 315, Align.right, true);
			AssetLoader.f_dialog.draw(pv_batch, ""+GamePreferences.mv_num_die_horse, 594, 590, 315, Align.right, true);
		}
		else if(GameConfig.VIRTUAL_WIDTH==768)
		{
			pv_batch.draw(AssetLoader.t_dialog, 32, 92);
			pv_batch.draw(AssetLoader.rect_white, 112, 279 ,544, 2);
			pv_batch.setColor(1,1,1,0.2f);
			pv_batch.draw(AssetLoader.rect_white, 112, 615, 544, 53);
			pv_batch.draw(AssetLoader.rect_white, 112, 535, 544, 53);
			pv_batch.draw(AssetLoader.rect_white, 112, 455, 544, 53);
			pv_batch.draw(AssetLoader.rect_white, 112, 375, 544, 53);
			pv_batch.setColor(1, 1, 1, 1);
			
			AssetLoader.f_dialog.draw(pv_batch, "THỐNG KÊ", 112, 725, 320, Align.left, true);
			AssetLoader.f_dialog.draw(pv_batch, "Số chức vô địch", 120, 656, 320, Align.left, true);
			AssetLoader.f_dialog.draw(pv_batch, "Số trận thi đấu", 120, 576, 320, Align.left, true);
			AssetLoader.f_dialog.draw(pv_batch, "Số ngựa đá được", 120, 496, 320, Align.left, true);
			AssetLoader.f_dialog.draw(pv_batch, "Số ngựa bị đá", 120, 416, 320, Align.left, true);
			AssetLoader.f_dialog.draw(pv_batch, ""+GamePreferences.mv_num_trophy, 422, 656, 224, Align.right, true);
			AssetLoader.f_dialog.draw(pv_batch, ""+GamePreferences.mv_num_match, 422, 576, 224, Align.right, true);
			AssetLoader.f_dialog.draw(pv_batch, ""+GamePreferences.mv_num_kill_horse, 422, 496, 224, Align.right, true);
			AssetLoader.f_dialog.draw(pv_batch, ""+GamePreferences.mv_num_die_horse, 422, 416, 224, Align.right, true);
			
		}
		else
		{
			pv_batch.draw(AssetLoader.t_dialog, 64, 184);
			pv_batch.draw(AssetLoader.rect_white, 224, 558 ,1088, 4);
			pv_batch.setColor(1,1,1,0.2f);
			// The height is written as 2*53 = 106, the 768 stripe height doubled, in line with the
			// other doubled coordinates in this block.
			pv_batch.draw(AssetLoader.rect_white, 224, 1230, 1088, 2*53);
			pv_batch.draw(AssetLoader.rect_white, 224, 1070, 1088, 2*53);
			pv_batch.draw(AssetLoader.rect_white, 224, 910, 1088, 2*53);
			pv_batch.draw(AssetLoader.rect_white, 224, 750, 1088, 2*53);
			pv_batch.setColor(1, 1, 1, 1);
			
			AssetLoader.f_dialog.draw(pv_batch, "THỐNG KÊ", 224, 1450, 640, Align.left, true);
			AssetLoader.f_dialog.draw(pv_batch, "Số chức vô địch", 240, 1312, 640, Align.left, true);
			AssetLoader.f_dialog.draw(pv_batch, "Số trận thi đấu", 240, 1152, 640, Align.left, true);
			AssetLoader.f_dialog.draw(pv_batch, "Số ngựa đá được", 240, 992, 640, Align.left, true);
			AssetLoader.f_dialog.draw(pv_batch, "Số ngựa bị đá", 240, 832, 640, Align.left, true);
			AssetLoader.f_dialog.draw(pv_batch, ""+GamePreferences.mv_num_trophy, 844, 1312, 448, Align.right, true);
			AssetLoader.f_dialog.draw(pv_batch, ""+GamePreferences.mv_num_match, 844, 1152, 448, Align.right, true);
			AssetLoader.f_dialog.draw(pv_batch, ""+GamePreferences.mv_num_kill_horse, 844, 992, 448, Align.right, true);
			AssetLoader.f_dialog.draw(pv_batch, ""+GamePreferences.mv_num_die_horse, 844, 832, 448, Align.right, true);
		}
		// OK is the only control on this view, and its position comes from initDialogTrophy.
		btn_ok.render(pv_batch, pv_delta);
		
	}
	
}
