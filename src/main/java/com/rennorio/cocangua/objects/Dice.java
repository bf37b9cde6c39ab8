/*
 * Animated die for the game. Each roll precomputes a sequence of face values, plays them back
 * frame by frame with holds that grow longer, and lands on the value at step 20, which
 * getDiceUpNumber reports. resetDice builds the sequence, render advances and draws it through
 * getKeyFrame, and isFinishedRoll reports when step 20 is reached. createTween then moves the die
 * to a centre point and scales it while update is called, and a callback raises a flag when it
 * completes. Sizes and positions come from fixed tables chosen by GameConfig.VIRTUAL_WIDTH and
 * GameConfig.NUM_DICE, and in two-dice mode the dice pass a value through the static
 * GameConfig.DICE_NO2_NUMBER.
 */
package com.rennorio.cocangua.objects;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.Timeline;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenCallback;
import aurelienribon.tweenengine.TweenManager;
import aurelienribon.tweenengine.equations.Quint;

import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.Array;
import com.rennorio.cocangua.save.SavedDice;
import com.rennorio.cocangua.tweens.DiceTween;
import com.rennorio.cocangua.utils.AssetLoader;
import com.rennorio.cocangua.utils.GameConfig;
import com.rennorio.cocangua.utils.GameEnums;
import com.rennorio.cocangua.utils.GamePreferences;

import java.util.Random;

public class Dice {
    /**
     * Face value written into step 20 when test mode is on; see genAnimationArray.
     */
    private int mv_numberTest;
    /**
     * Lower-left corner where render draws the sprite; the setDicePosition methods, setPosition
     * and the tween write it.
     */
    public Vector2 mv_position;
    /**
     * Point the tween centres the die on; the constructor sets it from the resolution and die
     * number.
     */
    public Vector2 mv_targetPosition;
    /**
     * Drawing size passed to setBounds each frame; createTween also subtracts half of it from the
     * target.
     */
    public int mv_width;
    public int mv_height;
    /**
     * pv_delta summed since the last step change; each advance resets it to zero and drops any
     * overshoot.
     */
    public float mv_timeElapsed;
    /**
     * Step being shown, from 0 to 20; 20 means the roll has landed.
     */
    public int mv_currentFrame;
    /**
     * Set by the tween callback when the timeline completes and cleared again by createTween.
     */
    public boolean mv_isFinishedTween;
    /**
     * Scale taken from a save and applied to the sprite in resumeFrom; setScale and getScale work
     * on the sprite itself.
     */
    public float mv_scale;
    /**
     * Face per step, 1-based: even steps hold 1..6, odd steps 7..12, and step 20 holds the landed
     * value; getKeyFrame subtracts 1 to index mv_regions.
     */
    public int [] mv_textureRegionArray;
    /**
     * Hold threshold for each of steps 0..19, compared with mv_timeElapsed; the rising values make
     * the roll slow down.
     */
    public float [] mv_stateTimeArray;
    /**
     * Die slot: 1 takes the first slot and, in two-dice mode, chooses the shared pair; any other
     * value takes the second slot.
     */
    public int mv_diceNo;

    private Sprite mv_sprite;
    /**
     * Frames from AssetLoader.a_dice; entry k shows the face stored as k+1 in
     * mv_textureRegionArray.
     */
    private Array<TextureAtlas.AtlasRegion> mv_regions;
    /**
     * Tween manager owned by this die, so its tweens advance only through this die's update
     * method.
     */
    private TweenManager mv_tweenDice;

    /**
     * Team whose horse counts bias the landed value and whose name goes to the hand cursor.
     */
    private Team mv_teamOwner;

    private HandCursor mv_handCursor;



    /**
     * Sets mv_isFinishedTween when the timeline reports COMPLETE.
     */
    private TweenCallback mv_tweenDiceCallback;

    /**
     * When true, genAnimationArray overwrites step 20 with mv_numberTest.
     */
    private boolean mv_isTest;

    /**
     * Builds a die with no sprite, vectors, arrays or tween manager; only the two-argument
     * constructor creates them.
     */
    public Dice() {
    }

    /**
     * Size and target are read from GameConfig once, here, so later changes to VIRTUAL_WIDTH or
     * NUM_DICE do not move an existing die.
     */
    public Dice(Team pv_teamOwner, int pv_diceNo) {
        mv_teamOwner = pv_teamOwner;
        mv_diceNo = pv_diceNo;

        mv_position = new Vector2();
        mv_targetPosition = new Vector2();

        // Needs at least 21 entries, since step 20 holds the landed value; it starts at zero and
        // resetDice fills it before a roll is drawn.
        mv_textureRegionArray = new int[GameConfig.ANIMATION_DICE_LENGTH];
        // Twenty entries, one per step before the last, since step 20 has no hold.
        mv_stateTimeArray = new float[20];


        genStateTimeArrayManual();

        mv_sprite = new Sprite();
        mv_regions = AssetLoader.a_dice;

        // With one die the size comes from the first atlas frame and the target is the same for
        // any die number; at width 480 the die centres on (240, 300).
        if(GameConfig.NUM_DICE == 1) {
            mv_width = mv_regions.get(0).getRegionWidth();
            mv_height = mv_regions.get(0).getRegionHeight();

            if(GameConfig.VIRTUAL_WIDTH == 480){
                mv_targetPosition.x = 240f;
                mv_targetPosition.y = 300f;
            }               
            else if(GameConfig.VIRTUAL_WIDTH == 720){
                mv_targetPosition.x = 360f;
                mv_targetPosition.y = 450f;
            }
            else if(GameConfig.VIRTUAL_WIDTH == 1080){
                mv_targetPosition.x = 540f;
                mv_targetPosition.y = 675f;
            }
            else if(GameConfig.VIRTUAL_WIDTH == 768){
                mv_targetPosition.x = 384f;
                mv_targetPosition.y = 480f;
            }
            else{
                mv_targetPosition.x = 768f;
                mv_targetPosition.y = 960f;
            }
        }
        else{
            // With two dice the size is fixed per resolution and the two targets sit side by side
            // at one height; at width 480 die 1 centres on x 218.5 and die 2 on 261.5, 43 apart.
            if(GameConfig.VIRTUAL_WIDTH == 480){ 
                mv_width = 97;
                mv_height = 100;
                
                if(mv_diceNo==1){
                    mv_targetPosition.x = 218.5f;
                    mv_targetPosition.y = 565.5f;
                }else{
                    mv_targetPosition.x = 261.5f;
                    mv_targetPosition.y = 565.5f;
                }
            } 
            else if(GameConfig.VIRTUAL_WIDTH == 720){
                mv_width = 146;
                mv_height = 150;
            
                if(mv_diceNo==1){
                    mv_targetPosition.x = 327f;
                    mv_targetPosition.y = 847.5f;
                }else{
                    mv_targetPosition.x = 393f;
                    mv_targetPosition.y = 847.5f;
                }  
            }
            else if(GameConfig.VIRTUAL_WIDTH == 1080){
                mv_width = 219;
                mv_height = 226;

                if(mv_diceNo==1){
                    mv_targetPosition.x = 490.75f;
                    mv_targetPosition.y = 1272.75f;
                }else{
                    mv_targetPosition.x = 588.75f;
                    mv_targetPosition.y = 1272.75f;
                } 
            }
            else if(GameConfig.VIRTUAL_WIDTH == 768){
                mv_width = 155;
                mv_height = 160;

                if(mv_diceNo==1){
                    mv_targetPosition.x = 349.6f;
                    mv_targetPosition.y = 904.8f;
                }else{
                    mv_targetPosition.x = 418.4f;
                    mv_targetPosition.y = 904.8f;
                } 
            }
            else{
                mv_width = 310;
                mv_height = 320;

                if(mv_diceNo==1){
                    mv_targetPosition.x = 699.2f;
                    mv_targetPosition.y = 1809.6f;
                }else{
                    mv_targetPosition.x = 836.8f;
                    mv_targetPosition.y = 1809.6f;
                } 
            }
            

            
        }

        // Centre origin, so tween scaling grows or shrinks the die about its middle and not its
        // corner.
        mv_sprite.setOrigin(mv_width/2f, mv_height/2f);

        mv_tweenDice = new TweenManager();
        // Registers DiceTween as the accessor Tween.to uses for Dice targets; the registration is
        // class-wide though it runs for each instance.
        Tween.registerAccessor(Dice.class, new DiceTween());
        
        mv_tweenDiceCallback = new TweenCallback() {
			@Override
			public void onEvent(int pv_type, BaseTween<?> pv_source) {
				// Only the COMPLETE event raises the flag; other event types are ignored.
				if(pv_type == TweenCallback.COMPLETE) {
                    mv_isFinishedTween = true;
                }
			}
		};                

        mv_isTest = false;
        mv_timeElapsed = 0f;
        mv_currentFrame = 0;
        mv_isFinishedTween = false;
        mv_scale = 1f;
    }    

    /**
     * Starts a new roll: new sequence, step 0, zero time and unit scale; mv_isFinishedTween is
     * left alone and createTween clears it.
     */
    public void resetDice(){
        mv_textureRegionArray = new int[GameConfig.ANIMATION_DICE_LENGTH];
        // Runs after the new array is made because it writes into it; with two dice, die 1 must
        // run this before die 2.
        genAnimationArray();
        mv_currentFrame = 0;
        mv_timeElapsed = 0f;
        mv_sprite.setScale(1f);
    }

	/**
	 * Advances this die's tweens; createTween has no visible effect unless this is called each
	 * frame.
	 */
	public void update(float pv_delta) {		
        mv_tweenDice.update(pv_delta);
	}

    /**
     * Each call also advances the roll by pv_delta, so the roll progresses only while the die is
     * drawn.
     */
    public void render(SpriteBatch pv_batch, float pv_delta){
        int v_keyFrame = getKeyFrame(pv_delta);
        mv_sprite.setRegion(mv_regions.get(v_keyFrame));
        // Bounds are reset from mv_position every frame, so moves made by the tween or the setters
        // show on the next draw.
        mv_sprite.setBounds(mv_position.x, mv_position.y, mv_width, mv_height);
        mv_sprite.draw(pv_batch);
    }

    /**
     * Puts the die in one of four corners by index 1 to 4: 1 and 2 form the upper row, 3 and 4 the
     * lower, with 1 and 3 on the left; at width 480, index 4 gives (324, 83). Any other index
     * leaves the position unchanged.
     */
    public void setDicePosition(int pv_diceIndex) {        
        if(GameConfig.VIRTUAL_WIDTH == 480){ 
            switch(pv_diceIndex) {
                case 1:
                    mv_position.x = 26;
                    mv_position.y = 382;
                    break;
                case 2:
                    mv_position.x = 324;
                    mv_position.y = 382;
                    break;
                case 3:
                    mv_position.x = 26;
                    mv_position.y = 83;
                    break;
                case 4:
                    mv_position.x = 324;
                    mv_position.y = 83;
                    break;
            }
        } 
        else if(GameConfig.VIRTUAL_WIDTH == 720){
            switch(pv_diceIndex) {
                case 1:
                    mv_position.x = 38;
                    mv_position.y = 572;
                    break;
                case 2:
                    mv_position.x = 486;
                    mv_position.y = 572;
                    break;
                case 3:
                    mv_position.x = 38;
                    mv_position.y = 124;
                    break;
                case 4:
                    mv_position.x = 486;
                    mv_position.y = 124;
                    break;
            }
        }
        else if(GameConfig.VIRTUAL_WIDTH == 1080){
            switch(pv_diceIndex) {
                case 1:
                    mv_position.x = 55;
                    mv_position.y = 858;
                    break;
                case 2:
                    mv_position.x = 727;
                    mv_position.y = 858;
                    break;
                case 3:
                    mv_position.x = 55;
                    mv_position.y = 187;
                    break;
                case 4:
                    mv_position.x = 727;
                    mv_position.y = 187;
                    break;
            }            
        }
        else if(GameConfig.VIRTUAL_WIDTH == 768){
            switch(pv_diceIndex) {
                case 1:
                    mv_position.x = 42;
                    mv_position.y = 611;
                    break;
                case 2:
                    mv_position.x = 518;
                    mv_position.y = 611;
                    break;
                case 3:
                    mv_position.x = 42;
                    mv_position.y = 133;
                    break;
                case 4:
                    mv_position.x = 518;
                    mv_position.y = 133;
                    break;
            }            
        }
        else{
            switch(pv_diceIndex) {
                case 1:
                    mv_position.x = 83;
                    mv_position.y = 1222;
                    break;
                case 2:
                    mv_position.x = 1037;
                    mv_position.y = 1222;
                    break;
                case 3:
                    mv_position.x = 83;
                    mv_position.y = 266;
                    break;
                case 4:
                    mv_position.x = 1037;
                    mv_position.y = 266;
                    break;
            }            
        }
        
    }

    /**
     * Chooses the two-dice table for the current width; any width not listed uses the 1536 table.
     */
    public void setDicePositionX2(GameEnums.TeamColor pv_teamName, int pv_diceNo){

        if(GameConfig.VIRTUAL_WIDTH == 480) 
            setDicePositionX2_480(pv_teamName, pv_diceNo);
        else if(GameConfig.VIRTUAL_WIDTH == 720)
            setDicePositionX2_720(pv_teamName, pv_diceNo);
        else if(GameConfig.VIRTUAL_WIDTH == 1080)
            setDicePositionX2_1080(pv_teamName, pv_diceNo);
        else if(GameConfig.VIRTUAL_WIDTH == 768)
            setDicePositionX2_768(pv_teamName, pv_diceNo);
        else
            setDicePositionX2_1536(pv_teamName, pv_diceNo);
    }

    /**
     * Team slots at width 480: red die 1 sits at (7, 366) and die 2 at (77, 433), 70 apart in x
     * and 67 in y. Colours other than red, blue and green take the default branch, and any die
     * number other than 1 takes the second slot.
     */
    private void setDicePositionX2_480(GameEnums.TeamColor pv_teamName, int pv_diceNo){
        switch(pv_teamName) {

            case RED:
                if(pv_diceNo == 1) {
                    mv_position.x = 7;
                    mv_position.y = 366;
                }
                else{
                    mv_position.x = 77;
                    mv_position.y = 433;
                }                    
                break;
            case BLUE:
                if(pv_diceNo == 1){
                    mv_position.x = 306;
                    mv_position.y = 433;
                }
                else{
                    mv_position.x = 376;
                    mv_position.y = 366;
                }
                break;
            case GREEN:
                if(pv_diceNo == 1){
                    mv_position.x = 306;
                    mv_position.y = 67;
                }
                else{
                    mv_position.x = 376;
                    mv_position.y = 134;
                }
                break;
            default:
                if(pv_diceNo == 1){
                    mv_position.x = 7;
                    mv_position.y = 134;
                }               
                else{
                    mv_position.x = 77;
                    mv_position.y = 67;
                }  
                break;
        }
    }

    /**
     * Same layout at width 720, with the two dice 106 apart in x and 102 in y.
     */
    private void setDicePositionX2_720(GameEnums.TeamColor pv_teamName, int pv_diceNo){
        switch(pv_teamName) {

            case RED:
                if(pv_diceNo == 1) {
                    mv_position.x = 10;
                    mv_position.y = 548;
                }
                else{
                    mv_position.x = 116;
                    mv_position.y = 650;
                }                    
                break;
            case BLUE:
                if(pv_diceNo == 1){
                    mv_position.x = 458;
                    mv_position.y = 650;
                }
                else{
                    mv_position.x = 564;
                    mv_position.y = 548;
                }
                break;
            case GREEN:
                if(pv_diceNo == 1){
                    mv_position.x = 458;
                    mv_position.y = 100;
                }
                else{
                    mv_position.x = 564;
                    mv_position.y = 202;
                }
                break;
            default:
                if(pv_diceNo == 1){
                    mv_position.x = 10;
                    mv_position.y = 202;
                }               
                else{
                    mv_position.x = 116;
                    mv_position.y = 100;
                }  
                break;
        }
    }

    /**
     * Same layout for widths with no table of their own, 224 apart in x and 215 in y.
     */
    private void setDicePositionX2_1536(GameEnums.TeamColor pv_teamName, int pv_diceNo){
        switch(pv_teamName) {

            case RED:
                if(pv_diceNo == 1) {
                    mv_position.x = 22;
                    mv_position.y = 1171;
                }
                else{
                    mv_position.x = 246;
                    mv_position.y = 1386;
                }                    
                break;
            case BLUE:
                if(pv_diceNo == 1){
                    mv_position.x = 979;
                    mv_position.y = 1386;
                }
                else{
                    mv_position.x = 1203;
                    mv_position.y = 1171;
                }
                break;
            case GREEN:
                if(pv_diceNo == 1){
                    mv_position.x = 979;
                    mv_position.y = 214;
                }
                else{
                    mv_position.x = 1203;
                    mv_position.y = 429;
                }
                break;
            default:
                if(pv_diceNo == 1){
                    mv_position.x = 22;
                    mv_position.y = 429;
                }               
                else{
                    mv_position.x = 246;
                    mv_position.y = 214;
                }  
                break;
        }
    }

    /**
     * Same layout at width 768, 112 apart in x and 107 in y.
     */
    private void setDicePositionX2_768(GameEnums.TeamColor pv_teamName, int pv_diceNo){
        switch(pv_teamName) {

            case RED:
                if(pv_diceNo == 1) {
                    mv_position.x = 11;
                    mv_position.y = 586;
                }
                else{
                    mv_position.x = 123;
                    mv_position.y = 693;
                }                    
                break;
            case BLUE:
                if(pv_diceNo == 1){
                    mv_position.x = 490;
                    mv_position.y = 693;
                }
                else{
                    mv_position.x = 602;
                    mv_position.y = 586;
                }
                break;
            case GREEN:
                if(pv_diceNo == 1){
                    mv_position.x = 490;
                    mv_position.y = 107;
                }
                else{
                    mv_position.x = 602;
                    mv_position.y = 214;
                }
                break;
            default:
                if(pv_diceNo == 1){
                    mv_position.x = 11;
                    mv_position.y = 214;
                }               
                else{
                    mv_position.x = 123;
                    mv_position.y = 107;
                }  
                break;
        }
    }


    /**
     * Same layout at width 1080, 157 apart in x and 150 in y.
     */
    private void setDicePositionX2_1080(GameEnums.TeamColor pv_teamName, int pv_diceNo){
        switch(pv_teamName) {

            case RED:
                if(pv_diceNo == 1) {
                    mv_position.x = 16;
                    mv_position.y = 823;
                }
                else{
                    mv_position.x = 173;
                    mv_position.y = 973;
                }                    
                break;
            case BLUE:
                if(pv_diceNo == 1){
                    mv_position.x = 688;
                    mv_position.y = 973;
                }
                else{
                    mv_position.x = 845;
                    mv_position.y = 823;
                }
                break;
            case GREEN:
                if(pv_diceNo == 1){
                    mv_position.x = 688;
                    mv_position.y = 150;
                }
                else{
                    mv_position.x = 845;
                    mv_position.y = 300;
                }
                break;
            default:
                if(pv_diceNo == 1){
                    mv_position.x = 16;
                    mv_position.y = 300;
                }               
                else{
                    mv_position.x = 173;
                    mv_position.y = 150;
                }  
                break;
        }
    }

    public float getX(){
        return mv_position.x;
    }

    public float getY(){
        return mv_position.y;
    }

    public void setPosition(float pv_x, float pv_y){
        mv_position.x = pv_x;
        mv_position.y = pv_y;        
    }

    public int getWidth() {
        return mv_width;
    }

    public int getHeight() {
        return mv_height;
    }

    /**
     * Reads the sprite's scale, so it reflects tween and setScale changes rather than mv_scale.
     */
    public float getScale(){
        return mv_sprite.getScaleX();
    }

    public void setScale(float pv_scale){        
        mv_sprite.setScale(pv_scale);        
    }

    /**
     * Fills each step with a random face, 1..6 on even steps and 7..12 on odd ones, the second
     * frame set. Step 20 is the landed value and is biased only when the owner has horses at home
     * and none on the road.
     */
    private void genAnimationArray(){
        Random v_random = new Random();
        for(int i = 0; i<GameConfig.ANIMATION_DICE_LENGTH; i++){                           
            
            if(GameConfig.NUM_DICE == 1){
                // The draw is 0..99, so the favoured result comes on 99 - DICE_GOOD_CHANCE draws
                // in 100; a threshold of 80 gives 19 in 100. The favoured face is 6 when
                // bonusTurn1 is set, otherwise 6 or 1 with equal odds.
                if(i == 20 && mv_teamOwner.getNumHorseAtHome() > 0 && mv_teamOwner.getNumHorseOnRoad() == 0){
                    int v_chance = v_random.nextInt(100);
                    if(v_chance > GameConfig.DICE_GOOD_CHANCE){
                            if(GamePreferences.mv_bonusTurn1)
                                mv_textureRegionArray[i] = 6;
                            else
                                mv_textureRegionArray[i] = v_random.nextInt(2) == 0 ? 6 : 1;
                    }
                    else{
                        // Outside the favoured case, step 20 is an even 1..6 draw.
                        mv_textureRegionArray[i] = v_random.nextInt(6) + 1; 
                    }
                }
                else{
                    if(i%2 == 0)                    
                        mv_textureRegionArray[i] = v_random.nextInt(6) + 1;
                    else
                        mv_textureRegionArray[i] = v_random.nextInt(6) + 7;                   
                }
            }
            else{

                // Die 1 picks the favoured pair and leaves its second value in the static
                // DICE_NO2_NUMBER for die 2, with -1 meaning no pair was chosen.
                if(mv_diceNo == 1 && i == 20 && mv_teamOwner.getNumHorseAtHome() > 0 && mv_teamOwner.getNumHorseOnRoad() == 0){
                
                    int v_chance = v_random.nextInt(100);
                
                    if(v_chance > GameConfig.DICE_GOOD_CHANCE){                                      
                        // Random entry of DICE_X2_PAIR; x becomes this die's face and y the
                        // partner's.
                        int v_pairIndex = v_random.nextInt(GameConfig.DICE_X2_PAIR.size());

                        mv_textureRegionArray[i] = (int)GameConfig.DICE_X2_PAIR.get(v_pairIndex).x;
                        GameConfig.DICE_NO2_NUMBER = (int)GameConfig.DICE_X2_PAIR.get(v_pairIndex).y;
                    }
                    else{
                        mv_textureRegionArray[i] = v_random.nextInt(6) + 1;
                        GameConfig.DICE_NO2_NUMBER = -1;
                    }                
                }                   
                else if(mv_diceNo == 2 && i == 20 && mv_teamOwner.getNumHorseAtHome() > 0 && mv_teamOwner.getNumHorseOnRoad() == 0){
                    // Die 2 uses the value die 1 stored when it is positive, otherwise draws its
                    // own; if die 1 has not run first, the value left from an earlier roll is
                    // used.
                    mv_textureRegionArray[i] = (GameConfig.DICE_NO2_NUMBER > 0 ? GameConfig.DICE_NO2_NUMBER : v_random.nextInt(6) + 1);
                }
                else{
                    if(i%2 == 0)                    
                        mv_textureRegionArray[i] = v_random.nextInt(6) + 1;
                    else
                        mv_textureRegionArray[i] = v_random.nextInt(6) + 7;
                }
            }
        }   

        // The test override comes last, so it wins over every branch; in two-dice mode it leaves
        // DICE_NO2_NUMBER as it was.
        if(mv_isTest){
            mv_textureRegionArray[20] = mv_numberTest;
        }
    }

    /**
     * Holds for steps 0..19 add up to 1725 delta units, so a full roll needs at least that much
     * accumulated time; the first four steps take 20 each and the last 300.
     */
    private void genStateTimeArrayManual(){
        mv_stateTimeArray[0] = 20;
        mv_stateTimeArray[1] = 20;
        mv_stateTimeArray[2] = 20;
        mv_stateTimeArray[3] = 20;
        mv_stateTimeArray[4] = 30;
        mv_stateTimeArray[5] = 30;
        mv_stateTimeArray[6] = 30;
        mv_stateTimeArray[7] = 40;
        mv_stateTimeArray[8] = 40;
        mv_stateTimeArray[9] = 50;
        mv_stateTimeArray[10] = 60;
        mv_stateTimeArray[11] = 70;
        mv_stateTimeArray[12] = 80;
        mv_stateTimeArray[13] = 90;
        mv_stateTimeArray[14] = 100;
        mv_stateTimeArray[15] = 125;
        mv_stateTimeArray[16] = 150;
        mv_stateTimeArray[17] = 200;
        mv_stateTimeArray[18] = 250;
        mv_stateTimeArray[19] = 300;

    }


    /**
     * Returns the 0-based region to draw. At step 20 the landed face is shown and time stops
     * accumulating. Otherwise delta is added, and once it reaches the current hold the step
     * advances by one, time resets and the dice sound plays at volume 0.25 if sound is on. At most
     * one step advances per call; at step 0 with 15 elapsed, a delta of 7 gives 22, which moves to
     * step 1.
     */
    private int getKeyFrame(float pv_delta){

        int v_keyFrame;

        if(mv_currentFrame == 20){
            v_keyFrame = mv_textureRegionArray[mv_currentFrame] - 1;                        
        }
        else{
            mv_timeElapsed += pv_delta;

            if(mv_timeElapsed >= mv_stateTimeArray[mv_currentFrame] && mv_currentFrame < 20){
                mv_currentFrame++;
                mv_timeElapsed = 0f;
                
                if(GamePreferences.mv_sound){
                    AssetLoader.s_dice.play(0.25f);            
                }
                
            }

            v_keyFrame = mv_textureRegionArray[mv_currentFrame] - 1;
        }       

        return v_keyFrame;
    }

    /**
     * Landed face; set once resetDice has filled the sequence, and shown once isFinishedRoll is
     * true.
     */
    public int getDiceUpNumber(){
        return mv_textureRegionArray[20];
    }

    public boolean isFinishedRoll(){
        return (mv_currentFrame == 20);
    }

    /**
     * Moves the die so its centre reaches mv_targetPosition while scaling to DICE_SCALE_VALUE,
     * both over DURATION_TWEEN_DICE / SPEED with quintic ease-out. Half sizes use integer
     * division: width 97 gives 48, so die 1 at width 480 ends at x 170.5.
     */
    public void createTween(){
        mv_isFinishedTween = false;
        Timeline.createParallel()
        .push(Tween.to(this, DiceTween.POS_XY, GameConfig.DURATION_TWEEN_DICE / GameConfig.SPEED)
        .target(mv_targetPosition.x - mv_width / 2, mv_targetPosition.y - mv_height / 2) 
        .ease(Quint.OUT))        
        .push(Tween.to(this, DiceTween.SCALE, GameConfig.DURATION_TWEEN_DICE / GameConfig.SPEED)
        .target(GameConfig.DICE_SCALE_VALUE)) 
        .setCallback(mv_tweenDiceCallback)
        .start(mv_tweenDice);
    }

    public boolean isFinishedTween(){
        return mv_isFinishedTween;
    }

    /**
     * Changes which team's horse counts bias later rolls and which name the next hand cursor gets.
     */
    public void setTeamOwner(Team pv_teamOwner){
        mv_teamOwner = pv_teamOwner;
    }

    /**
     * With pv_isTest true, every later resetDice lands on pv_numberTest.
     */
    public void setParamsForTest(boolean pv_isTest, int pv_numberTest){
        mv_isTest = pv_isTest;
        mv_numberTest = pv_numberTest;
    }

    /**
     * Each call builds a new cursor tied to this die and the owner's team name, replacing the
     * stored one.
     */
    public HandCursor createHandCursor(){
        mv_handCursor = new HandCursor();
        mv_handCursor.initHandCursorForDice(this, mv_teamOwner.getTeamName());
        return mv_handCursor;
    }

    /**
     * Uses the sprite's bounding rectangle, which follows the bounds and scale set by the last
     * render.
     */
    public boolean isTouched(int pv_touchedX, int pv_touchedY){
        return (mv_sprite.getBoundingRectangle().contains(pv_touchedX, pv_touchedY));
        
    }

    /**
     * Restores roll and layout state from a save; arrays and vectors are assigned by reference, so
     * afterwards this die and the saved object share them. Team owner, test settings and the hand
     * cursor are not restored, and the sprite gets its frame and bounds on the next render.
     */
    public void resumeFrom(SavedDice pv_dice){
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
        this.mv_scale = pv_dice.mv_scale;  

        // Applies the saved scale to the sprite, which holds its own scale apart from mv_scale.
        mv_sprite.setScale(mv_scale);
    }


}
