/*
 * Checked exception whose message is given directly or looked up as a string resource through the
 * application instance's context.
 */
package com.lanvedex.client.kernel.exception;

import com.lanvedex.client.kernel.QuickApplication;

public class RegexException extends Exception {
	private static final long serialVersionUID = -3916949283237745775L;

    public RegexException(String message) {
		super(message);
	}
	
	public RegexException(int stringid){
		this(QuickApplication.getInstance().getApplicationContext().getResources().getString(stringid));
	}

}
