/*
 * Listener contract with two callbacks, each handed a Bundle by the caller.
 */
package com.lanvedex.client.kernel.listener;

import android.os.Bundle;

public interface FragmentCallBack {
	public void callbackFun1(Bundle b);
	
	public void callbackFun2(Bundle b);
}
