/*
 * Read-only holder with getters only; teamNum stays 0 and teamName null unless filled.
 */
package com.melvania.velrerex.bean;

/**
 * One side of a PK event, as parsed from the event's extend data: the team's name and its current
 * score; the name may be null when the server leaves it out.
 */
public class EventPkTeam {
    private String teamName;
    private int teamNum;

    public String getTeamName() {
        return teamName;
    }

    public int getTeamNum() {
        return teamNum;
    }
}
