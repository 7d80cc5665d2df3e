/*
 * Holds four integer counters parsed from strings and turns them back into one underscore-joined
 * string. The constructor parses each argument with Integer.parseInt, so a null, blank or
 * non-numeric part throws NumberFormatException and no object is made.
 */
package com.velsarix.musicplayer.mp3player.entity;

public class RateEntity {
    private Integer index;
    private Integer numExitApp;
    private Integer timeUseApp;
    private Integer numSuccess;

    public RateEntity(String index, String numExitApp, String timeUseApp, String numSuccess) {
        this.index = Integer.parseInt(index);
        this.numExitApp = Integer.parseInt(numExitApp);
        this.timeUseApp = Integer.parseInt(timeUseApp);
        this.numSuccess = Integer.parseInt(numSuccess);
    }

    public Integer getIndex() {
        return index;
    }

    public Integer getNumExitApp() {
        return numExitApp;
    }

    public Integer getNumSuccess() {
        return numSuccess;
    }

    public Integer getTimeUseApp() {
        return timeUseApp;
    }

    public void setIndex(Integer index) {
        this.index = index;
    }

    public void setNumExitApp(Integer numExitApp) {
        this.numExitApp = numExitApp;
    }

    public void setNumSuccess(Integer numSuccess) {
        this.numSuccess = numSuccess;
    }

    public void setTimeUseApp(Integer timeUseApp) {
        this.timeUseApp = timeUseApp;
    }

    @Override
    public String toString() {
        // Joins the values in constructor order: for example 2, 3, 10 and 1 give "2_3_10_1".
        // Splitting that on '_' returns the four strings the constructor expects. A null set
        // through a setter prints as "null", which would not parse back.
        return index+"_"+numExitApp +"_"+timeUseApp +"_"+numSuccess;
    }
}
