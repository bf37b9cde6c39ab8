/*
 * Models one colored side of the board game: its four horses, how many are at home or finished,
 * and its six-slot finish track. It also draws the side's corner icon and background at fixed
 * coordinates for each supported virtual width. The color given to the constructor fixes the dice
 * index, the last road index before the finish track and the horse textures, and resumeFrom
 * rebuilds the same state from a SavedTeam. getHorsesCanMove and getHorsesCanMoveX2 ask each horse
 * in turn whether one die or a pair of dice lets it move, reading the controller's shared road
 * array and this team's finish slots. These checks also write movement flags on each Horse and
 * append any opponent horse that would be kicked to the controller's kick list.
 */
package com.rennorio.cocangua.objects;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.Array;
import com.rennorio.cocangua.game.GameController;
import com.rennorio.cocangua.save.SavedTeam;
import com.rennorio.cocangua.utils.AssetLoader;
import com.rennorio.cocangua.utils.GameConfig;
import com.rennorio.cocangua.utils.GameEnums;
import com.rennorio.cocangua.utils.GamePreferences;

import java.util.ArrayList;
import java.util.Random;

/**
 * Road cells are indexed 0 to 55, and walking past 55 wraps to 0. A horse on the finish track uses
 * board indices maxIndexOnRoad+1 to maxIndexOnRoad+6. For BLUE, YELLOW and GREEN these share
 * numbers with road cells, so the move checks rely on Horse.isAtFinish() rather than the index
 * alone to tell the two apart.
 */
public class Team {
    /**
     * Set from the color in the constructor: RED 1, BLUE 2, YELLOW 3, GREEN 4; it stays 0 if the
     * color matches none of these cases.
     */
    public int mv_diceIndex;
    public GameEnums.TeamColor mv_teamName;

    /**
     * Random value from 1 to 4 chosen for each new team and copied back by resumeFrom; nothing in
     * this class reads it.
     */
    public int mv_AI;
    // Number of horses at home
    public int mv_numHorseAtHome;
    // Number of horses reach track finish
    public int mv_numHorseAtFinish;

    /**
     * Slot k stands for board index maxIndexOnRoad+1+k, so slot 0 is the first finish cell and
     * slot 5 the last. An occupied slot holds the team name string written by
     * setHorseTrackAtFinish.
     */
    public String[] mv_horseTrackAtFinish; // Empty string means the position is free
    public boolean mv_isPlayer;
    // Last road index before the team's finish track
    public int mv_maxIndexOnRoad;
    /**
     * Equals maxIndexOnRoad+1, with 56 wrapping to 0: RED 0, BLUE 42, YELLOW 14, GREEN 28. The
     * move checks in this class do not read it.
     */
    public int mv_minIndexOnRoad;

    /**
     * Horses numbered 1 to 4; getHorse maps a number to these fields, and both move checks visit
     * them in that order.
     */
    public Horse mv_horse_1;
    public Horse mv_horse_2;
    public Horse mv_horse_3;
    public Horse mv_horse_4;

    /**
     * Passed to every Horse and queried for the road array and the kick list. It is null after the
     * no-argument constructor, so the move checks need one of the other constructors.
     */
    private GameController mv_gameController;

    /**
     * Leaves the controller, the horses and the finish slots null and all counts at 0.
     */
    public Team() {
    }

    /**
     * Sets only the controller; the rest of the state is expected from resumeFrom, which builds
     * the horses with this controller.
     */
    public Team( GameController pv_gameController ) {
        mv_gameController = pv_gameController;
    }

    /**
     * Builds a fresh team: all four horses at home, none finished, all six finish slots empty, and
     * the board bounds and textures chosen by color.
     */
    public Team( GameEnums.TeamColor pv_teamColor, boolean pv_isPlayer, GameController pv_gameController ) {
        switch ( pv_teamColor ) {
            case RED:
                mv_diceIndex = 1;
                break;
            case BLUE:
                mv_diceIndex = 2;
                break;
            case YELLOW:
                mv_diceIndex = 3;
                break;
            case GREEN:
                mv_diceIndex = 4;
                break;
            default:
                break;
        }

        mv_isPlayer = pv_isPlayer;
        mv_teamName = pv_teamColor;
        mv_AI = new Random().nextInt(4) + 1; // Generate from 0 to 3 then increase 1 ==> 1-4
        mv_gameController = pv_gameController;
        mv_numHorseAtHome = 4;
        mv_numHorseAtFinish = 0;
        // Six slots, one per finish cell. Each starts as the empty string so the equals("") tests
        // elsewhere never meet null.
        mv_horseTrackAtFinish = new String[6];
        for ( int i = 0; i < mv_horseTrackAtFinish.length; i++ ) {
            mv_horseTrackAtFinish[i] = "";
        }

        Array<TextureAtlas.AtlasRegion> v_regionArray;
        // maxIndexOnRoad is the last road cell before this color's finish track, whose cells are
        // the next six indices: RED 55 then 56-61, BLUE 41 then 42-47, YELLOW 13 then 14-19, GREEN
        // 27 then 28-33.
        switch ( mv_teamName ) {
            case RED:
                mv_maxIndexOnRoad = 55;
                mv_minIndexOnRoad = 0;
                v_regionArray = AssetLoader.a_horse_red;
                break;
            case BLUE:
                mv_maxIndexOnRoad = 41;
                mv_minIndexOnRoad = 42;
                v_regionArray = AssetLoader.a_horse_blue;
                break;
            case YELLOW:
                mv_maxIndexOnRoad = 13;
                mv_minIndexOnRoad = 14;
                v_regionArray = AssetLoader.a_horse_yellow;
                break;
            // GREEN and any other color take this branch.
            default:
                mv_maxIndexOnRoad = 27;
                mv_minIndexOnRoad = 28;
                v_regionArray = AssetLoader.a_horse_green;
                break;
        }
        // Must come after the controller assignment, because initHorses hands mv_gameController to
        // each new Horse.
        initHorses( v_regionArray );
    }

    /**
     * Replaces all four horse fields with new Horse objects numbered 1 to 4, each linked back to
     * this team and sharing the same texture regions.
     */
    private void initHorses( Array<TextureAtlas.AtlasRegion> pv_regionArray ) {
        mv_horse_1 = new Horse( this, 1, pv_regionArray, mv_gameController );
        mv_horse_2 = new Horse( this, 2, pv_regionArray, mv_gameController );
        mv_horse_3 = new Horse( this, 3, pv_regionArray, mv_gameController );
        mv_horse_4 = new Horse( this, 4, pv_regionArray, mv_gameController );
    }

    /**
     * Draws the player icon when mv_isPlayer is set and the computer icon otherwise, at a fixed
     * corner position for this color. RED and BLUE use the larger y and YELLOW and GREEN the
     * smaller; RED and YELLOW use the smaller x.
     */
    public void renderTeamIcon( SpriteBatch pv_batch ) {
        switch ( mv_teamName ) {
            case RED:
                if ( GameConfig.VIRTUAL_WIDTH == 480 ) {
                    pv_batch.draw( mv_isPlayer ? AssetLoader.t_icon_player : AssetLoader.t_icon_computer, 9, 498 );
                } else if ( GameConfig.VIRTUAL_WIDTH == 720 ) {
                    pv_batch.draw( mv_isPlayer ? AssetLoader.t_icon_player : AssetLoader.t_icon_computer, 14, 747 );
                } else if ( GameConfig.VIRTUAL_WIDTH == 1080 ) {
                    pv_batch.draw( mv_isPlayer ? AssetLoader.t_icon_player : AssetLoader.t_icon_computer, 20, 1120 );
                } else if ( GameConfig.VIRTUAL_WIDTH == 768 ) {
                    pv_batch.draw( mv_isPlayer ? AssetLoader.t_icon_player : AssetLoader.t_icon_computer, 14, 800 );
                } else {
                    // Any VIRTUAL_WIDTH other than 480, 720, 1080 or 768 uses this last coordinate
                    // pair.
                    pv_batch.draw( mv_isPlayer ? AssetLoader.t_icon_player : AssetLoader.t_icon_computer, 29, 1597 );
                }
                break;
            case BLUE:
                if ( GameConfig.VIRTUAL_WIDTH == 480 ) {
                    pv_batch.draw( mv_isPlayer ? AssetLoader.t_icon_player : AssetLoader.t_icon_computer, 452, 498 );
                } else if ( GameConfig.VIRTUAL_WIDTH == 720 ) {
                    pv_batch.draw( mv_isPlayer ? AssetLoader.t_icon_player : AssetLoader.t_icon_computer, 678, 747 );
                } else if ( GameConfig.VIRTUAL_WIDTH == 1080 ) {
                    pv_batch.draw( mv_isPlayer ? AssetLoader.t_icon_player : AssetLoader.t_icon_computer, 1019, 1120 );
                } else if ( GameConfig.VIRTUAL_WIDTH == 768 ) {
                    pv_batch.draw( mv_isPlayer ? AssetLoader.t_icon_player : AssetLoader.t_icon_computer, 726, 800 );
                } else {
                    pv_batch.draw( mv_isPlayer ? AssetLoader.t_icon_player : AssetLoader.t_icon_computer, 1450, 1597 );
                }
                break;
            case YELLOW:
                if ( GameConfig.VIRTUAL_WIDTH == 480 ) {
                    pv_batch.draw( mv_isPlayer ? AssetLoader.t_icon_player : AssetLoader.t_icon_computer, 9, 69 );
                } else if ( GameConfig.VIRTUAL_WIDTH == 720 ) {
                    pv_batch.draw( mv_isPlayer ? AssetLoader.t_icon_player : AssetLoader.t_icon_computer, 14, 104 );
                } else if ( GameConfig.VIRTUAL_WIDTH == 1080 ) {
                    pv_batch.draw( mv_isPlayer ? AssetLoader.t_icon_player : AssetLoader.t_icon_computer, 20, 155 );
                } else if ( GameConfig.VIRTUAL_WIDTH == 768 ) {
                    pv_batch.draw( mv_isPlayer ? AssetLoader.t_icon_player : AssetLoader.t_icon_computer, 14, 110 );
                } else {
                    pv_batch.draw( mv_isPlayer ? AssetLoader.t_icon_player : AssetLoader.t_icon_computer, 29, 221 );
                }
                break;
            default:
                if ( GameConfig.VIRTUAL_WIDTH == 480 ) {
                    pv_batch.draw( mv_isPlayer ? AssetLoader.t_icon_player : AssetLoader.t_icon_computer, 452, 69 );
                } else if ( GameConfig.VIRTUAL_WIDTH == 720 ) {
                    pv_batch.draw( mv_isPlayer ? AssetLoader.t_icon_player : AssetLoader.t_icon_computer, 678, 104 );
                } else if ( GameConfig.VIRTUAL_WIDTH == 1080 ) {
                    pv_batch.draw( mv_isPlayer ? AssetLoader.t_icon_player : AssetLoader.t_icon_computer, 1019, 155 );
                } else if ( GameConfig.VIRTUAL_WIDTH == 768 ) {
                    pv_batch.draw( mv_isPlayer ? AssetLoader.t_icon_player : AssetLoader.t_icon_computer, 726, 110 );
                } else {
                    pv_batch.draw( mv_isPlayer ? AssetLoader.t_icon_player : AssetLoader.t_icon_computer, 1450, 221 );
                }
                break;
        }

    }

    /**
     * Draws this color's background at its corner. With one die it draws the team background
     * texture at its natural size. Otherwise it draws the colored rectangle, stretched to a square
     * of 173, 260 or 389 for widths 480, 720 and 1080, and at natural size for 768 and every other
     * width.
     */
    public void renderTeamBg( SpriteBatch pv_batch ) {
        switch ( mv_teamName ) {
            case RED:
                if ( GameConfig.VIRTUAL_WIDTH == 480 ) {
                    if ( GameConfig.NUM_DICE == 1 ) {
                        pv_batch.draw( AssetLoader.t_bg_team_red, 15, 374 );
                    } else {
                        pv_batch.draw( AssetLoader.t_rect_red, 4, 363, 173, 173 );
                    }
                } else if ( GameConfig.VIRTUAL_WIDTH == 720 ) {
                    if ( GameConfig.NUM_DICE == 1 ) {
                        pv_batch.draw( AssetLoader.t_bg_team_red, 21, 560 );
                    } else {
                        pv_batch.draw( AssetLoader.t_rect_red, 6, 544, 260, 260 );
                    }
                } else if ( GameConfig.VIRTUAL_WIDTH == 1080 ) {
                    if ( GameConfig.NUM_DICE == 1 ) {
                        pv_batch.draw( AssetLoader.t_bg_team_red, 34, 839 );
                    } else {
                        pv_batch.draw( AssetLoader.t_rect_red, 10, 817, 389, 389 );
                    }
                } else if ( GameConfig.VIRTUAL_WIDTH == 768 ) {
                    if ( GameConfig.NUM_DICE == 1 ) {
                        pv_batch.draw( AssetLoader.t_bg_team_red, 21, 596 );
                    } else {
                        pv_batch.draw( AssetLoader.t_rect_red, 6, 580 );
                    }
                } else {
                    if ( GameConfig.NUM_DICE == 1 ) {
                        pv_batch.draw( AssetLoader.t_bg_team_red, 45, 1193 );
                    } else {
                        pv_batch.draw( AssetLoader.t_rect_red, 13, 1161 );
                    }
                }
                break;
            case BLUE:
                if ( GameConfig.VIRTUAL_WIDTH == 480 ) {
                    if ( GameConfig.NUM_DICE == 1 ) {
                        pv_batch.draw( AssetLoader.t_bg_team_blue, 313, 374 );
                    } else {
                        pv_batch.draw( AssetLoader.t_rect_blue, 303, 363, 173, 173 );
                    }
                } else if ( GameConfig.VIRTUAL_WIDTH == 720 ) {
                    if ( GameConfig.NUM_DICE == 1 ) {
                        pv_batch.draw( AssetLoader.t_bg_team_blue, 469, 559 );
                    } else {
                        pv_batch.draw( AssetLoader.t_rect_blue, 454, 544, 260, 260 );
                    }
                } else if ( GameConfig.VIRTUAL_WIDTH == 1080 ) {
                    if ( GameConfig.NUM_DICE == 1 ) {
                        pv_batch.draw( AssetLoader.t_bg_team_blue, 705, 838 );
                    } else {
                        pv_batch.draw( AssetLoader.t_rect_blue, 682, 817, 389, 389 );
                    }
                } else if ( GameConfig.VIRTUAL_WIDTH == 768 ) {
                    if ( GameConfig.NUM_DICE == 1 ) {
                        pv_batch.draw( AssetLoader.t_bg_team_blue, 500, 595 );
                    } else {
                        pv_batch.draw( AssetLoader.t_rect_blue, 485, 580 );
                    }
                } else {
                    if ( GameConfig.NUM_DICE == 1 ) {
                        pv_batch.draw( AssetLoader.t_bg_team_blue, 1001, 1193 );
                    } else {
                        pv_batch.draw( AssetLoader.t_rect_blue, 969, 1161 );
                    }
                }
                break;
            case YELLOW:
                if ( GameConfig.VIRTUAL_WIDTH == 480 ) {
                    if ( GameConfig.NUM_DICE == 1 ) {
                        pv_batch.draw( AssetLoader.t_bg_team_yellow, 15, 75 );
                    } else {
                        pv_batch.draw( AssetLoader.t_rect_yellow, 4, 64, 173, 173 );
                    }
                } else if ( GameConfig.VIRTUAL_WIDTH == 720 ) {
                    if ( GameConfig.NUM_DICE == 1 ) {
                        pv_batch.draw( AssetLoader.t_bg_team_yellow, 21, 111 );
                    } else {
                        pv_batch.draw( AssetLoader.t_rect_yellow, 6, 96, 260, 260 );
                    }
                } else if ( GameConfig.VIRTUAL_WIDTH == 1080 ) {
                    if ( GameConfig.NUM_DICE == 1 ) {
                        pv_batch.draw( AssetLoader.t_bg_team_yellow, 32, 166 );
                    } else {
                        pv_batch.draw( AssetLoader.t_rect_yellow, 10, 144, 389, 389 );
                    }
                } else if ( GameConfig.VIRTUAL_WIDTH == 768 ) {
                    if ( GameConfig.NUM_DICE == 1 ) {
                        pv_batch.draw( AssetLoader.t_bg_team_yellow, 21, 117 );
                    } else {
                        pv_batch.draw( AssetLoader.t_rect_yellow, 6, 102 );
                    }
                } else {
                    if ( GameConfig.NUM_DICE == 1 ) {
                        pv_batch.draw( AssetLoader.t_bg_team_yellow, 45, 237 );
                    } else {
                        pv_batch.draw( AssetLoader.t_rect_yellow, 13, 205 );
                    }
                }
                break;
            default:
                if ( GameConfig.VIRTUAL_WIDTH == 480 ) {
                    if ( GameConfig.NUM_DICE == 1 ) {
                        pv_batch.draw( AssetLoader.t_bg_team_green, 313, 75 );
                    } else {
                        pv_batch.draw( AssetLoader.t_rect_green, 303, 64, 173, 173 );
                    }
                } else if ( GameConfig.VIRTUAL_WIDTH == 720 ) {
                    if ( GameConfig.NUM_DICE == 1 ) {
                        pv_batch.draw( AssetLoader.t_bg_team_green, 469, 111 );
                    } else {
                        pv_batch.draw( AssetLoader.t_rect_green, 454, 96, 260, 260 );
                    }
                } else if ( GameConfig.VIRTUAL_WIDTH == 1080 ) {
                    if ( GameConfig.NUM_DICE == 1 ) {
                        pv_batch.draw( AssetLoader.t_bg_team_green, 705, 166 );
                    } else {
                        pv_batch.draw( AssetLoader.t_rect_green, 682, 144, 389, 389 );
                    }
                } else if ( GameConfig.VIRTUAL_WIDTH == 768 ) {
                    if ( GameConfig.NUM_DICE == 1 ) {
                        pv_batch.draw( AssetLoader.t_bg_team_green, 500, 117 );
                    } else {
                        pv_batch.draw( AssetLoader.t_rect_green, 484, 102 );
                    }
                } else {
                    if ( GameConfig.NUM_DICE == 1 ) {
                        pv_batch.draw( AssetLoader.t_bg_team_green, 1001, 237 );
                    } else {
                        // Resets the batch tint to opaque white before drawing; the tint stays set
                        // for later draws in the same batch.
                        pv_batch.setColor( 1, 1, 1, 1 );
                        pv_batch.draw( AssetLoader.t_rect_green, 969, 205 );
                    }
                }
                break;
        }
    }

    /**
     * Returns the horse for numbers 1 to 4 and null for any other number, so callers that pass a
     * computed index must keep it in that range.
     */
    public Horse getHorse( int pv_horseIndex ) {
        Horse v_horse = null;
        switch ( pv_horseIndex ) {
            case 1:
                v_horse = mv_horse_1;
                break;
            case 2:
                v_horse = mv_horse_2;
                break;
            case 3:
                v_horse = mv_horse_3;
                break;
            case 4:
                v_horse = mv_horse_4;
                break;
            default:
                break;
        }
        return v_horse;
    }

    public boolean isPlayer() {
        return mv_isPlayer;
    }

    public void setPlayer( boolean pv_isPlayer ) {
        mv_isPlayer = pv_isPlayer;
    }

    /**
     * Marks one finish slot as taken by subtracting the named color's first finish index from the
     * board index, then storing the name. Example: BLUE with index 44 gives 44-42 = slot 2. A name
     * that is none of the four leaves the slot at 0. An index outside the color's six finish cells
     * falls outside 0-5 and throws ArrayIndexOutOfBoundsException. The array written is always
     * this team's own.
     */
    public void setHorseTrackAtFinish( String pv_teamName, int pv_index ) {
        int v_indexAtFinish = 0;

        if ( pv_teamName.equals( "RED" ) ) {
            v_indexAtFinish = pv_index - 56; // RED :[56-61] ==> [0-5]
        } else if ( pv_teamName.equals( "BLUE" ) ) {
            v_indexAtFinish = pv_index - 42; // BLUE :[42-47] ==> [0-5]
        } else if ( pv_teamName.equals( "YELLOW" ) ) {
            v_indexAtFinish = pv_index - 14; // YELLOW:[14-19] ==> [0-5]
        } else if ( pv_teamName.equals( "GREEN" ) ) {
            v_indexAtFinish = pv_index - 28; // GREEN :[28-33] ==> [0-5]
        }

        mv_horseTrackAtFinish[v_indexAtFinish] = pv_teamName;
    }

    /**
     * Frees a finish slot using the same offset rule as setHorseTrackAtFinish; for example, YELLOW
     * with index 17 clears slot 3. The same unknown-name and out-of-range behavior applies.
     */
    public void clearHorseTrackAtFinish( String pv_teamName, int pv_index ) {
        int v_indexAtFinish = 0;

        if ( pv_teamName.equals( "RED" ) ) {
            v_indexAtFinish = pv_index - 56; // RED :[56-61] ==> [0-5]
        } else if ( pv_teamName.equals( "BLUE" ) ) {
            v_indexAtFinish = pv_index - 42; // BLUE :[42-47] ==> [0-5]
        } else if ( pv_teamName.equals( "YELLOW" ) ) {
            v_indexAtFinish = pv_index - 14; // YELLOW:[14-19] ==> [0-5]
        } else if ( pv_teamName.equals( "GREEN" ) ) {
            v_indexAtFinish = pv_index - 28; // GREEN :[28-33] ==> [0-5]
        }

        mv_horseTrackAtFinish[v_indexAtFinish] = "";
    }

    // Return the highest free position (1-6) on the finish track, or 1 if none is free
    public int getMaxAvailableIndexAtFinish() {
        // Scans from position 6 down and returns the first free one. Example: slots 4 and 5 taken
        // and slot 3 free gives 4.
        for ( int i = 6; i >= 1; i-- ) {
            if ( mv_horseTrackAtFinish[i - 1].equals( "" ) ) {
                return i;
            }
        }

        // Reached only when every slot is taken. The result then matches the one for a lone free
        // slot 0, so callers cannot tell the two cases apart by this value.
        return 1;
    }

    // Get which horses can be moved on the track
    public ArrayList<Horse> getHorsesCanMove( int pv_diceValue ) {
        // Collects, in horse order 1 to 4, each horse whose single-die check returns 1 or 2; an
        // empty list means this die value gives no legal move.
        ArrayList<Horse> v_horseArray = new ArrayList<>();

        for ( int i = 0; i < 4; i++ ) {
            Horse v_horse = getHorse( i + 1 );

            // Each check resets, and may set, the horse's kick flag and may append a target to the
            // controller's kick list. This method does not clear that list, so each call can
            // append targets again.
            if ( checkAvailableOnBoard( v_horse, this.mv_teamName, pv_diceValue ) > 0) {
                v_horseArray.add(v_horse);
            }
        }

        return v_horseArray;
    }


    // Get which horses can be moved on the track with two dice
    public ArrayList<Horse> getHorsesCanMoveX2( int pv_dice1Value, int pv_dice2Value ) {
        // Same walk as getHorsesCanMove, but for a pair of dice. For horses that have left home,
        // accepting checks also set mv_canMoveNormal and mv_canMoveSpecial.
        ArrayList<Horse> v_horseArray = new ArrayList<Horse>();

        for ( int i = 0; i < 4; i++ ) {
            Horse v_horse = getHorse( i + 1 );
            if ( checkAvailableOnBoardX2( v_horse, this.mv_teamName, pv_dice1Value, pv_dice2Value ) > 0 ) {
                v_horseArray.add( v_horse );
            }
        }
        return v_horseArray;
    }


    /**
     * Returns 0 when the horse cannot move pv_step cells, 1 for a plain move, and 2 when it would
     * land on an opponent; in that case the opponent is also appended to the controller's kick
     * list. Home horses test their start cell, a horse on its last road cell tests the first
     * finish slots, road horses walk cell by cell, and finish-track horses test their slots.
     */
    private int checkAvailableOnBoard( Horse pv_horse, GameEnums.TeamColor pv_teamName, int pv_step ) {
        // Cleared first so a flag left by an earlier roll never survives a rejected or plain move.
        pv_horse.setCanKickHorse( false );


        int v_check = 1;// 0: can not move, 1 can move normally, 2, kick a opponent horse
        int v_tempIndex = pv_horse.getCurrentIndexOnBoard();
        // Each cell holds either the empty string or a team name followed by one extra character,
        // which is dropped before names are compared.
        String[] v_teamTrackOnRoad = mv_gameController.getHorsesTrackOnRoad();

        // A horse on the road cannot pass its last road index in one move
        if ( v_tempIndex < this.mv_maxIndexOnRoad && v_tempIndex + pv_step > this.mv_maxIndexOnRoad ) {
            // Example: RED at 52 with step 5 reaches 57, past 55, so the result is 0; step 3 lands
            // exactly on 55. Indices at or above maxIndexOnRoad skip this test. That covers
            // finish-track horses and, for BLUE, YELLOW and GREEN, road cells between that index
            // and 55.
            return 0;
        } else {

            // A home horse can only enter on its start cell. The bonusTurn1 preference narrows the
            // entering values from 1 or 6 to 6 alone.
            if ( pv_horse.isAtHome() ) {
                if ( GamePreferences.mv_bonusTurn1 == true ) {
                    if ( pv_step == 6 ) {
                        int v_indexAtStart = pv_horse.getIndexAtStart();
                        // The start cell decides the result: empty gives 1, a horse of this team
                        // blocks the move, and an opponent is kicked.
                        String v_track = v_teamTrackOnRoad[v_indexAtStart];

                        if ( v_track.equals( "" ) ) {
                            return 1;
                        } else {
                            String v_team = v_track.substring( 0, v_track.length() - 1 );
                            if ( v_team.equals( pv_teamName.toString() ) ) {
                                return 0;
                            }

                            if ( !v_team.equals( pv_teamName.toString() ) && !v_teamTrackOnRoad[pv_horse.getIndexAtStart()].equals( "" ) ) {
                                // The opponent on the start cell is looked up by road index and
                                // queued in the controller's list; this method only queues it and
                                // flags the horse.
                                mv_gameController.getHorsesToBeKickedArray().add( mv_gameController.getHorseByIndexOnRoad( pv_horse.getIndexAtStart() ) );
                                pv_horse.setCanKickHorse( true );
                                return 2;
                            } else {
                                return 0;
                            }
                        }
                    } else {
                        return 0;
                    }
                }
                else
                {
                    // Without the bonusTurn1 preference, a 1 or a 6 lets the horse enter, under
                    // the same start-cell rules as above.
                    if ( pv_step == 1 || pv_step == 6 ) {
                        int v_indexAtStart = pv_horse.getIndexAtStart();
                        String v_track = v_teamTrackOnRoad[v_indexAtStart];

                        if ( v_track.equals( "" ) ) {
                            return 1;
                        } else {
                            String v_team = v_track.substring( 0, v_track.length() - 1 );
                            if ( v_team.equals( pv_teamName.toString() ) ) {
                                return 0;
                            }

                            if ( !v_team.equals( pv_teamName.toString() ) && !v_teamTrackOnRoad[pv_horse.getIndexAtStart()].equals( "" ) ) {
                                mv_gameController.getHorsesToBeKickedArray().add( mv_gameController.getHorseByIndexOnRoad( pv_horse.getIndexAtStart() ) );
                                pv_horse.setCanKickHorse( true );
                                return 2;
                            } else {
                                return 0;
                            }
                        }
                    } else {
                        return 0;
                    }
                }

            }


            // Handle special case at the Max Index On Road
            String v_track;
            // A horse on its last road cell can only go into the finish track, and its path covers
            // slots 0 to pv_step-1, which must all be free. Example: step 3 needs slots 0, 1 and 2
            // empty. A step above 6 would read past the six slots.
            if ( this.mv_teamName == GameEnums.TeamColor.RED && v_tempIndex == 55
                    || this.mv_teamName == GameEnums.TeamColor.GREEN && v_tempIndex == 27
                    || this.mv_teamName == GameEnums.TeamColor.YELLOW && v_tempIndex == 13
                    || this.mv_teamName == GameEnums.TeamColor.BLUE && v_tempIndex == 41 ) {
                for ( int i = 1; i <= pv_step; i++ ) {
                    if ( !mv_horseTrackAtFinish[i - 1].equals( "" ) ) {
                        return 0;
                    }
                }
                return 1;
            }

            // Road horse: walks pv_step cells one at a time, so any occupied cell before the last
            // one blocks the move and horses cannot jump over others.
            if ( pv_horse.isAtFinish() == false ) {

                for ( int i = 1; i <= pv_step; i++ ) {
                    v_tempIndex++;

                    // Road cells run from 0 to 55, so stepping past 55 continues at 0.
                    if ( v_tempIndex == 56 ) {
                        v_tempIndex = 0;
                    }

                    v_track = v_teamTrackOnRoad[v_tempIndex];
                    String v_team = "";

                    if ( v_track.equals( "" ) ) {
                        v_team = "";
                    } else {
                        v_team = v_track.substring( 0, v_track.length() - 1 );
                    }

                    // A horse of any team on an intermediate cell blocks the move.
                    if ( i < pv_step && !v_team.equals( "" ) ) {
                        v_check = 0;
                        break;
                    } else if ( i == pv_step && v_team.equals( pv_teamName.toString() ) ) {
                        // Ending on a cell held by this team is not allowed.
                        v_check = 0;
                        break;
                    } else if ( i == pv_step && ( !v_team.equals( pv_teamName.toString() ) && !v_team.equals( "" ) ) ) {
                        // Ending on an opponent queues it for kicking and returns 2 at once.
                        mv_gameController.getHorsesToBeKickedArray()
                                .add( mv_gameController.getHorseByIndexOnRoad( v_tempIndex ) );
                        pv_horse.setCanKickHorse( true );
                        return 2;
                    }
                }
            }
            else {// If this is at Finish position
                // 61 = 55 + 6, 33 = 27 + 6 , 19 =13+6, 47 = 41 + 6
                if ( this.mv_teamName == GameEnums.TeamColor.RED && v_tempIndex == 61
                        || this.mv_teamName == GameEnums.TeamColor.GREEN && v_tempIndex == 33
                        || this.mv_teamName == GameEnums.TeamColor.YELLOW && v_tempIndex == 19
                        || this.mv_teamName == GameEnums.TeamColor.BLUE && v_tempIndex == 47 ) {
                    v_check = 0;//Cannot move over the last position
                }
                else if ( pv_step > pv_horse.getIndexAtFinish() )// Only check for case that step is greater the current position
                {
                    if(GamePreferences.mv_oneMoveAtFinish == false) // Every position up to the target must be free
                    {
                        // With getIndexAtFinish() as p, slots p to pv_step-1 must be empty.
                        // Example: p 2 and step 5 checks slots 2, 3 and 4; the check reaches slot
                        // pv_step-1 whatever p is.
                        int v_finishPoisition =  pv_horse.getIndexAtFinish();// the current position at Finish
                        for ( int i = v_finishPoisition; i < pv_step; i++ ) {
                            if ( this.mv_horseTrackAtFinish[i].equals( "" ) == false ) {
                                v_check = 0;
                                break;
                            }
                        }
                    }
                    else
                    {

                        // With oneMoveAtFinish set, the horse may only advance one cell: slot p
                        // must be free and the die must show exactly p+1. Example: p 3 needs slot
                        // 3 empty and a roll of 4.
                        if(this.mv_horseTrackAtFinish[pv_horse.getIndexAtFinish()].equals( "" ) )
                        {
                            if(pv_step == pv_horse.getIndexAtFinish() + 1)
                                v_check = 1;
                            else
                                v_check = 0;
                        }
                        else
                        {
                            v_check = 0;
                        }
                    }


                }
                else {
                    // A die value at or below getIndexAtFinish() cannot move a finish-track horse.
                    v_check = 0;
                }

            }
        }

        // Still 1 when the road walk ended on an empty cell or a finish move passed its slot
        // checks.
        return v_check;
    }

    /**
     * Pair version of checkAvailableOnBoard, with the same 0, 1 and 2 results. For equal dice it
     * may allow a move by the full total (normal) or by one die alone (special), and it records
     * the choice in mv_canMoveNormal and mv_canMoveSpecial. Normal is preferred when both pass.
     * Unequal dice only ever allow the total.
     */
    private int checkAvailableOnBoardX2( Horse pv_horse, GameEnums.TeamColor pv_teamName, int pv_dice1Value, int pv_dice2Value ) {
        pv_horse.setCanKickHorse( false );


        int v_check = 1;// 0: can not move, 1 can move normally, 2, kick a opponent horse
        int v_tempIndex = pv_horse.getCurrentIndexOnBoard();
        int v_totalDiceNumber = pv_dice1Value + pv_dice2Value;
        // Packs the two values, in order, for the DICE_X2_PAIR lookup that decides whether a home
        // horse may leave.
        Vector2 v_dicePair = new Vector2( pv_dice1Value, pv_dice2Value );

        String[] v_teamTrackOnRoad = mv_gameController.getHorsesTrackOnRoad();

        // A horse at home can only leave with one of the allowed dice pairs
        if ( pv_horse.isAtHome() && GameConfig.DICE_X2_PAIR.contains( v_dicePair ) == false ) {
            return 0;
        } else {
            // Same start-cell rules as the single-die check; this path sets neither the normal nor
            // the special flag.
            if ( pv_horse.isAtHome() && GameConfig.DICE_X2_PAIR.contains( v_dicePair ) == true ) {
                int v_indexAtStart = pv_horse.getIndexAtStart();
                String v_track = v_teamTrackOnRoad[v_indexAtStart];

                if ( v_track.equals( "" ) ) {
                    return 1;
                } else {
                    String v_team = v_track.substring( 0, v_track.length() - 1 );
                    if ( v_team.equals( pv_teamName.toString() ) ) {
                        return 0;
                    }

                    if ( !v_team.equals( pv_teamName.toString() ) && !v_teamTrackOnRoad[pv_horse.getIndexAtStart()].equals( "" ) ) {
                        mv_gameController.getHorsesToBeKickedArray().add( mv_gameController.getHorseByIndexOnRoad( pv_horse.getIndexAtStart() ) );
                        pv_horse.setCanKickHorse( true );
                        return 2;
                    } else {
                        return 0;
                    }
                }
            }


            // Handle special case at the Max Index On Road: Just check
            String v_track;
            // On its last road cell, the pair can only push the horse into the finish track, and
            // the slot checks here choose between moving by the total and moving by one die.
            if ( this.mv_teamName == GameEnums.TeamColor.RED && v_tempIndex == 55
                    || this.mv_teamName == GameEnums.TeamColor.GREEN && v_tempIndex == 27
                    || this.mv_teamName == GameEnums.TeamColor.YELLOW && v_tempIndex == 13
                    || this.mv_teamName == GameEnums.TeamColor.BLUE && v_tempIndex == 41 ) {
                // The special case (moving by one die of a pair) is only handled right before the finish track
                boolean v_canMoveNormal = true, v_canMoveSpecial = false;

                if ( pv_dice1Value != pv_dice2Value ) //Different case: cannot move as special case
                {
                    // Unequal dice must be used together, so a total above 6 overshoots the six
                    // slots.
                    if ( v_totalDiceNumber > 6 ) {
                        return 0;
                    }

                    // Example: 2 and 3 make 5, which needs slots 0 to 4 empty.
                    for ( int i = 1; i <= v_totalDiceNumber; i++ ) {
                        if ( !mv_horseTrackAtFinish[i - 1].equals( "" ) ) {
                            return 0;
                        }
                    }
                } else { // Same case --> check special case
                    // Equal dice: slots 0 to d-1 must be free for any move at all, and if they
                    // are, the one-die move is always possible.
                    for ( int i = 1; i <= pv_dice1Value; i++ ) {
                        //check special case for one piece
                        if ( !mv_horseTrackAtFinish[i - 1].equals( "" ) ) {
                            return 0;
                        }

                        if ( i == pv_dice1Value && mv_horseTrackAtFinish[i - 1].equals( "" ) ) {
                            v_canMoveSpecial = true;
                        }
                    }
                    //check normal case
                    if ( v_totalDiceNumber > 6 ) {
                        // Example: 4 and 4 make 8, beyond the track, so only the one-die move can
                        // remain.
                        v_canMoveNormal = false;
                    } else {
                        // Example: 2 and 2 with slots 0 and 1 free already allows the special
                        // move; the normal move to a total of 4 also needs slots 2 and 3.
                        for ( int i = pv_dice1Value + 1; i <= v_totalDiceNumber; i++ ) {
                            if ( !mv_horseTrackAtFinish[i - 1].equals( "" ) ) {
                                v_canMoveNormal = false;
                                break;
                            }
                        }
                    }
                }

                // Normal wins over special when both are possible, and the flags on the horse
                // record which one was chosen.
                if ( v_canMoveNormal == true ) {
                    pv_horse.mv_canMoveNormal = true;
                    pv_horse.mv_canMoveSpecial = false;
                    return 1;
                } else if ( v_canMoveSpecial == true ) {
                    pv_horse.mv_canMoveNormal = false;
                    pv_horse.mv_canMoveSpecial = true;
                    return 1;
                } else {
                    return 0;
                }
            } else // the current position is not in the Max Position on Board
            {
                // Road horse that is not on its last road cell.
                if ( pv_horse.isAtFinish() == false ) {
                    if ( pv_dice1Value == pv_dice2Value ) { // Same dice number
                        // Check to choose if can move special or normal

                        boolean v_canMoveNormal = true, v_canMoveSpecial = false;

                        // First die: walks d cells, checking finish slots once the walk passes
                        // maxIndexOnRoad and road cells before that.
                        for ( int i = 1; i <= pv_dice1Value; i++ ) {
                            v_tempIndex++;
                            // True once a horse that started below maxIndexOnRoad has stepped into
                            // one of its six finish cells.
                            if ( pv_horse.getCurrentIndexOnBoard() < this.mv_maxIndexOnRoad && v_tempIndex > this.mv_maxIndexOnRoad
                                    && v_tempIndex <= this.mv_maxIndexOnRoad + 6 )
                            {
                                if ( GamePreferences.mv_respectUpPosition == true ) { // stop checking once the finish track is reached
                                    // With respectUpPosition, a pair may not carry the horse into
                                    // the finish track. Leaving here keeps special false, and the
                                    // second loop then sees an index past maxIndexOnRoad and
                                    // clears normal, so the result is 0.
                                    break;
                                } else {
                                    // Finish slot = index - maxIndexOnRoad - 1. Example: RED at 53
                                    // with a double 3 reaches 56 on step 3, which is slot 0 and
                                    // must be empty.
                                    if ( !mv_horseTrackAtFinish[v_tempIndex - this.mv_maxIndexOnRoad - 1].equals( "" ) ) {
                                        return 0;
                                    }
                                    if ( i == pv_dice1Value
                                            && mv_horseTrackAtFinish[v_tempIndex - this.mv_maxIndexOnRoad - 1].equals( "" ) ) {
                                        v_canMoveSpecial = true;
                                    }
                                }

                            } else {
                                // Wraps past the last road cell back to 0, as in the single-die
                                // walk.
                                if ( v_tempIndex == 56 ) {
                                    v_tempIndex = 0;
                                }

                                v_track = v_teamTrackOnRoad[v_tempIndex];
                                String v_team = "";

                                if ( v_track.equals( "" ) ) {
                                    v_team = "";
                                } else {
                                    v_team = v_track.substring( 0, v_track.length() - 1 );
                                }

                                // Cells before the first die's end must be empty, and ending on a
                                // horse of this team rules out both options.
                                if ( i < pv_dice1Value && !v_team.equals( "" ) ) {
                                    return 0;
                                } else if ( i == pv_dice1Value && v_team.equals( pv_teamName.toString() ) ) {
                                    return 0;
                                } else if ( i == pv_dice1Value && v_team.equals( "" ) ) {//If not occupied by any other piece
                                    // An empty landing cell makes the one-die move available; the
                                    // loop ends here because i equals d.
                                    v_canMoveSpecial = true;
                                } else if ( i == pv_dice1Value && ( !v_team.equals( pv_teamName.toString() ) && !v_team.equals( "" ) ) ) {
                                    // Landing on an opponent with the first die returns 2 at once
                                    // with only the special move flagged, so the move by the full
                                    // total is never evaluated.
                                    mv_gameController.getHorsesToBeKickedArray()
                                            .add( mv_gameController.getHorseByIndexOnRoad( v_tempIndex ) );
                                    pv_horse.mv_canMoveSpecial = true;
                                    pv_horse.mv_canMoveNormal = false;
                                    pv_horse.setCanKickHorse( true );
                                    return 2;
                                }
                            }
                        }

                        //continue check: SECOND DICE now
                        for ( int i = pv_dice1Value + 1; i <= v_totalDiceNumber; i++ ) {
                            // Second die: keeps stepping from where the first loop left
                            // v_tempIndex, covering steps d+1 to 2d.
                            v_tempIndex++;
                            if(GamePreferences.mv_respectUpPosition) // the combined move may not enter the finish track
                            {
                                // Under respectUpPosition, any step past maxIndexOnRoad rules out
                                // the full-total move.
                                if ( pv_horse.getCurrentIndexOnBoard() < this.mv_maxIndexOnRoad && v_tempIndex > this.mv_maxIndexOnRoad)
                                {
                                    v_canMoveNormal = false;
                                    break;
                                }
                            }
                            else
                            {
                                // Otherwise only overshooting the sixth finish cell rules it out.
                                if ( pv_horse.getCurrentIndexOnBoard() < this.mv_maxIndexOnRoad && v_tempIndex > this.mv_maxIndexOnRoad
                                        && v_tempIndex > this.mv_maxIndexOnRoad + 6 )
                                {
                                    v_canMoveNormal = false;
                                    break;
                                }
                            }

                            if ( pv_horse.getCurrentIndexOnBoard() < this.mv_maxIndexOnRoad && v_tempIndex > this.mv_maxIndexOnRoad
                                    && v_tempIndex <= this.mv_maxIndexOnRoad + 6 )
                            {
                                {
                                    // Inside the finish track, every cell up to the total must be
                                    // free.
                                    if ( !mv_horseTrackAtFinish[v_tempIndex - this.mv_maxIndexOnRoad - 1].equals( "" ) ) {
                                        v_canMoveNormal = false;
                                        break;
                                    }
                                    if ( i == v_totalDiceNumber
                                            && mv_horseTrackAtFinish[v_tempIndex - this.mv_maxIndexOnRoad - 1].equals( "" ) ) {
                                        v_canMoveNormal = true;
                                    }
                                }

                            } else {
                                if ( v_tempIndex == 56 ) {
                                    v_tempIndex = 0;
                                }

                                v_track = v_teamTrackOnRoad[v_tempIndex];
                                String v_team = "";

                                if ( v_track.equals( "" ) ) {
                                    v_team = "";
                                } else {
                                    v_team = v_track.substring( 0, v_track.length() - 1 );
                                }

                                // The blocking rules of the first die apply to the total: an
                                // occupied cell before the end clears normal, and so does ending
                                // on a horse of this team.
                                if ( i < v_totalDiceNumber && !v_team.equals( "" ) ) {
                                    v_canMoveNormal = false;
                                    break;
                                } else if ( i == v_totalDiceNumber && v_team.equals( pv_teamName.toString() ) ) {
                                    v_canMoveNormal = false;
                                    break;
                                }

                                else if ( i == v_totalDiceNumber && ( !v_team.equals( pv_teamName.toString() ) && !v_team.equals( "" ) ) ) {
                                    // An opponent at the total is kicked by the normal move, and
                                    // this return takes precedence over any special move found by
                                    // the first die.
                                    mv_gameController.getHorsesToBeKickedArray().add( mv_gameController.getHorseByIndexOnRoad( v_tempIndex ) );
                                    pv_horse.mv_canMoveNormal = true;
                                    pv_horse.mv_canMoveSpecial = false;
                                    pv_horse.setCanKickHorse( true );
                                    return 2;
                                }
                            }
                        }

                        // Example: a double 2 on an empty road gives special at step 2 and normal
                        // at step 4, and normal is chosen.
                        if ( v_canMoveNormal == true ) {

                            pv_horse.mv_canMoveNormal = true;
                            pv_horse.mv_canMoveSpecial = false;
                            return 1;
                        } else if ( v_canMoveSpecial == true ) {
                            pv_horse.mv_canMoveNormal = false;
                            pv_horse.mv_canMoveSpecial = true;
                            return 1;
                        } else {
                            return 0;
                        }
                    } else //First and Second dice of X2 are different
                    {
                        // Unequal dice walk the whole total under the same crossing, blocking and
                        // kicking rules as the second leg of a double.
                        for ( int i = 1; i <= v_totalDiceNumber; i++ ) {
                            v_tempIndex++;
                            if(GamePreferences.mv_respectUpPosition)
                            {
                                // Under respectUpPosition, any step into the finish track rejects
                                // the pair.
                                if ( pv_horse.getCurrentIndexOnBoard() < this.mv_maxIndexOnRoad && v_tempIndex > this.mv_maxIndexOnRoad)
                                {

                                    return 0;
                                }
                            }
                            else
                            {
                                // Without it, only overshooting the sixth finish cell rejects the
                                // pair.
                                if ( pv_horse.getCurrentIndexOnBoard() < this.mv_maxIndexOnRoad && v_tempIndex > this.mv_maxIndexOnRoad
                                        && v_tempIndex > this.mv_maxIndexOnRoad + 6 )
                                {
                                    {
                                        return 0;
                                    }
                                }

                            }

                            if ( pv_horse.getCurrentIndexOnBoard() < this.mv_maxIndexOnRoad && v_tempIndex > this.mv_maxIndexOnRoad
                                    && v_tempIndex <= this.mv_maxIndexOnRoad + 6 )
                            {
                                {
                                    // Inside the finish track each cell must be free, and reaching
                                    // the total there accepts a normal move. Example: GREEN at 25
                                    // with 2 and 4 makes 6 steps: 26 and 27 on the road, then 28
                                    // to 31 as slots 0 to 3.
                                    if ( !mv_horseTrackAtFinish[v_tempIndex - this.mv_maxIndexOnRoad - 1].equals( "" ) ) {
                                        return 0;
                                    }
                                    if ( i == v_totalDiceNumber
                                            && mv_horseTrackAtFinish[v_tempIndex - this.mv_maxIndexOnRoad - 1].equals( "" ) ) {
                                        pv_horse.mv_canMoveNormal = true;
                                        pv_horse.mv_canMoveSpecial = false;
                                        return 1;
                                    }
                                }

                            } else {
                                if ( v_tempIndex == 56 ) {
                                    v_tempIndex = 0;
                                }

                                v_track = v_teamTrackOnRoad[v_tempIndex];
                                String v_team = "";

                                if ( v_track.equals( "" ) ) {
                                    v_team = "";
                                } else {
                                    v_team = v_track.substring( 0, v_track.length() - 1 );
                                }

                                // An occupied intermediate cell rejects the move; the last cell
                                // accepts it if empty, rejects it if held by this team, and kicks
                                // if held by an opponent.
                                if ( i < v_totalDiceNumber && !v_team.equals( "" ) ) {
                                    return 0;
                                } else if ( i == v_totalDiceNumber && v_team.equals( pv_teamName.toString() ) ) {
                                    return 0;
                                } else if ( i == v_totalDiceNumber && ( !v_team.equals( pv_teamName.toString() ) && !v_team.equals( "" ) ) ) {
                                    mv_gameController.getHorsesToBeKickedArray()
                                            .add( mv_gameController.getHorseByIndexOnRoad( v_tempIndex ) );
                                    pv_horse.mv_canMoveNormal = true;
                                    pv_horse.mv_canMoveSpecial = false;
                                    pv_horse.setCanKickHorse( true );

                                    return 2;
                                }
                            }

                        }
                        // Reached only when the walk ended on an empty road cell; v_check is still
                        // 1.
                        pv_horse.mv_canMoveNormal = true;
                        pv_horse.mv_canMoveSpecial = false;
                    }
                }
                else// The current position is at Finish
                {
                    // 61 = 55 + 6, 33 = 27 + 6 , 19 =13+6, 47 = 41 + 6
                    if ( this.mv_teamName == GameEnums.TeamColor.RED && v_tempIndex == 61
                            || this.mv_teamName == GameEnums.TeamColor.GREEN && v_tempIndex == 33
                            || this.mv_teamName == GameEnums.TeamColor.YELLOW && v_tempIndex == 19
                            || this.mv_teamName == GameEnums.TeamColor.BLUE && v_tempIndex == 47 ) {
                        v_check = 0;//Cannot move over the last position
                    }
                    else// Normal case: not at the last position of Finish
                    {

                        boolean v_canMoveNormal = true, v_canMoveSpecial = false;
                        // Unequal dice at the finish use the total like a single die: it must
                        // exceed getIndexAtFinish() and be at most 6, and then the same
                        // oneMoveAtFinish rules as the single-die check apply.
                        if ( pv_dice1Value != pv_dice2Value ) { // Different dice
                            // The total must be beyond the current position and within the finish track
                            if(v_totalDiceNumber > pv_horse.getIndexAtFinish() && v_totalDiceNumber <= 6)
                            {
                                    if ( GamePreferences.mv_oneMoveAtFinish == false ) // Every position up to the target must be free
                                    {
                                        // Example: p 1 with 2 and 3 checks slots 1 to 4.
                                        int v_finishPoisition =  pv_horse.getIndexAtFinish();// the current position at Finish
                                        for ( int i = v_finishPoisition; i < v_totalDiceNumber; i++ ) {
                                            if ( this.mv_horseTrackAtFinish[i].equals( "" ) == false ) {
                                                return 0;
                                            }
                                        }
                                    }
                                    else {
                                        // One-cell mode: slot p must be free and the total must be
                                        // exactly p+1; for example, p 2 needs a total of 3.
                                        if ( this.mv_horseTrackAtFinish[pv_horse.getIndexAtFinish()].equals( "" ) == false ) {
                                            return 0;
                                        }
                                        if ( v_totalDiceNumber == pv_horse.getIndexAtFinish() + 1 ) {
                                            v_canMoveNormal = true;
                                        } else {
                                            return 0;
                                        }
                                    }

                                }
                                else
                                {
                                    return 0;
                                }
                        }
                        else{ //Same case: Need to check special case first

                            // Equal dice at the finish: the one-die move is allowed whenever slot
                            // getIndexAtFinish() is free, whatever the die shows.
                            if(this.mv_horseTrackAtFinish[pv_horse.getIndexAtFinish()].equals( "" ) == true )
                            {
                                v_canMoveSpecial = true;
                            }
                            else
                            {
                                v_canMoveSpecial = false;
                            }

                            // The total move needs a total above p+1, so a total of exactly p+1
                            // leaves only the special option; the total must also be at most 6 to
                            // stay on the track.
                            if(v_totalDiceNumber > pv_horse.getIndexAtFinish() + 1 && v_totalDiceNumber <= 6) {
                                if ( GamePreferences.mv_oneMoveAtFinish == false ) {
                                    int v_finishPoisition = pv_horse.getIndexAtFinish();// the current position at Finish
                                    for ( int i = v_finishPoisition; i < v_totalDiceNumber; i++ ) {
                                        if ( this.mv_horseTrackAtFinish[i].equals( "" ) == false ) {
                                            v_canMoveNormal = false;
                                            break;
                                        }
                                    }
                                }
                                else {
                                    if ( this.mv_horseTrackAtFinish[pv_horse.getIndexAtFinish()].equals( "" ) == false ) {
                                        return 0;//cannot move normal
                                    }
                                    if ( v_totalDiceNumber == pv_horse.getIndexAtFinish() + 1 ) {
                                        v_canMoveNormal = true;
                                    } else {
                                        v_canMoveNormal = false;
                                    }
                                }

                            }
                            else
                            {
                                v_canMoveNormal = false;
                            }
                        }

                        // Normal is preferred over special, as in the other branches.
                        if ( v_canMoveNormal == true ) {
                            pv_horse.mv_canMoveNormal = true;
                            pv_horse.mv_canMoveSpecial = false;
                            v_check = 1;
                        } else if ( v_canMoveSpecial == true ) {
                            pv_horse.mv_canMoveNormal = false;
                            pv_horse.mv_canMoveSpecial = true;
                            v_check = 1;
                        } else {
                            v_check = 0;
                        }
                    }
                }
            }
        }

        // Holds 1 or 0 from the finish-track branch above, or 1 after an unequal-dice road walk
        // that ended on an empty cell.
        return v_check;
    }


    public int getNumHorseAtHome() {
        return this.mv_numHorseAtHome;
    }

    public int getNumHorseAtFinish() {
        return this.mv_numHorseAtFinish;
    }

    public int getNumHorseOnRoad() {
        // Derived from the other two counts. Example: 2 at home and 1 finished leaves 1 on the
        // road.
        return 4 - mv_numHorseAtFinish - mv_numHorseAtHome;
    }

    public String getTeamName() {
        return this.mv_teamName.toString();
    }

    public int getMaxIndexOnRoad() {
        return this.mv_maxIndexOnRoad;
    }

    public int getMinIndexOnRoad() {
        return this.mv_minIndexOnRoad;
    }

    /**
     * Clamped at 0, so an extra call leaves the count unchanged.
     */
    public void decreaseHorseAtHome() {
        if ( this.mv_numHorseAtHome > 0 ) {
            this.mv_numHorseAtHome--;
        } else {
            this.mv_numHorseAtHome = 0;
        }
    }

    /**
     * Clamped at 4, the team size.
     */
    public void increaseHorseAtHome() {
        if ( this.mv_numHorseAtHome < 4 ) {
            this.mv_numHorseAtHome++;
        } else {
            this.mv_numHorseAtHome = 4;
        }
    }

    /**
     * Clamped at 4; checkAllFinished also needs this count to reach 4.
     */
    public void increaseHorseAtFinish() {
        if ( this.mv_numHorseAtFinish < 4 ) {
            this.mv_numHorseAtFinish++;
        } else {
            this.mv_numHorseAtFinish = 4;
        }
    }

    /**
     * Returns the live array, so writes by the caller change this team's finish slots.
     */
    public String[] getTeamTrackOnFinish() {
        return this.mv_horseTrackAtFinish;
    }

    // A team wins when all 4 horses fill the top four finish positions
    public boolean checkAllFinished() {
        // Needs all four horses counted as finished and slots 2 to 5, the last four finish cells,
        // all occupied; four finished horses sitting lower on the track do not count.
        return this.mv_numHorseAtFinish == 4
                && !this.mv_horseTrackAtFinish[5].equals( "" ) && !this.mv_horseTrackAtFinish[4].equals( "" )
                && !this.mv_horseTrackAtFinish[3].equals( "" ) && !this.mv_horseTrackAtFinish[2].equals( "" );
    }


    /**
     * Restores the team fields from a saved copy, then creates four new horses with this color's
     * textures; this method restores no per-horse state. The controller is not part of the save,
     * so the team should come from Team(GameController); otherwise the new horses receive null.
     */
    public void resumeFrom( SavedTeam pv_team ) {
        this.mv_teamName = pv_team.mv_teamName;
        this.mv_diceIndex = pv_team.mv_diceIndex;

        this.mv_maxIndexOnRoad = pv_team.mv_maxIndexOnRoad;
        this.mv_minIndexOnRoad = pv_team.mv_minIndexOnRoad;

        this.mv_isPlayer = pv_team.mv_isPlayer;

        this.mv_numHorseAtFinish = pv_team.mv_numHorseAtFinish;
        this.mv_numHorseAtHome = pv_team.mv_numHorseAtHome;
        // Assigns the saved array itself, so later slot changes also show in pv_team.
        this.mv_horseTrackAtFinish = pv_team.mv_horseTrackAtFinish;
        this.mv_AI = pv_team.mv_AI;


        Array<TextureAtlas.AtlasRegion> v_regionArray;
        switch ( this.mv_teamName ) {
            case RED:
                v_regionArray = AssetLoader.a_horse_red;
                break;
            case BLUE:
                v_regionArray = AssetLoader.a_horse_blue;
                break;
            case YELLOW:
                v_regionArray = AssetLoader.a_horse_yellow;
                break;
            default:
                v_regionArray = AssetLoader.a_horse_green;
                break;
        }


        initHorses( v_regionArray );
    }
}
