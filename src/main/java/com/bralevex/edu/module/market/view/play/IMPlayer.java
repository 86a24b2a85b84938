/*
 * Player contract in which setSource and play report problems as MPlayerException, and setDisplay
 * attaches an IMDisplay.
 */
package com.bralevex.edu.module.market.view.play;

public interface IMPlayer {

    void setSource(String path) throws MPlayerException;

    void play() throws MPlayerException;

    void pause();

    void onResume();

    void onPause();

    void onDestroy();

    void setDisplay(IMDisplay display);
}
