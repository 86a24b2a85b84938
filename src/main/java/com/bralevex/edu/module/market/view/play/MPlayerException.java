/*
 * Checked exception carrying only a message, declared by IMPlayer's setSource and play.
 */
package com.bralevex.edu.module.market.view.play;

public class MPlayerException extends Exception {

    public MPlayerException(String message){
        super(message);
    }
}
