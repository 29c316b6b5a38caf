/*
 * Holds two EventPkTeam references, a blue one and a red one, each set and read on its own through
 * plain accessors; both stay null until set.
 */
package com.melvania.velrerex.bean;

public class EventExtend {
    private EventPkTeam teamBlue;
    private EventPkTeam teamRed;

    public EventPkTeam getTeamBlue() {
        return teamBlue;
    }

    public EventPkTeam getTeamRed() {
        return teamRed;
    }

    public void setTeamBlue(EventPkTeam teamBlue) {
        this.teamBlue = teamBlue;
    }

    public void setTeamRed(EventPkTeam teamRed) {
        this.teamRed = teamRed;
    }
}
