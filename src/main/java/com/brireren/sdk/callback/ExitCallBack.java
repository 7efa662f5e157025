/*
 * Told when the player exits the game.
 */
package com.brireren.sdk.callback;

public interface ExitCallBack {

    void onExit();
}
