/*
 * Callback that receives the player instance when playback starts, pauses or completes.
 */
package com.bralevex.edu.module.market.view.play;

public interface IMPlayListener {

    void onStart(IMPlayer player);

    void onPause(IMPlayer player);

    void onComplete(IMPlayer player);


}
