/*
 * Subclass of Team that copies a team's name, dice index, road index range, player flag, home and
 * finish counts, finish track and AI into itself for saving.
 */
package com.rennorio.cocangua.save;

import com.rennorio.cocangua.objects.Team;

public class SavedTeam extends Team {
    public void copyFrom(Team pv_team){
        this.mv_teamName = pv_team.mv_teamName;

        this.mv_diceIndex = pv_team.mv_diceIndex;
        this.mv_maxIndexOnRoad = pv_team.mv_maxIndexOnRoad;
        this.mv_minIndexOnRoad = pv_team.mv_minIndexOnRoad;

        this.mv_isPlayer = pv_team.mv_isPlayer;
        this.mv_numHorseAtFinish = pv_team.mv_numHorseAtFinish;
        this.mv_numHorseAtHome = pv_team.mv_numHorseAtHome;
        this.mv_horseTrackAtFinish = pv_team.mv_horseTrackAtFinish;

        this.mv_AI = pv_team.mv_AI;
    }
}
