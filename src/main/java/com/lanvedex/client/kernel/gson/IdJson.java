/*
 * Extends IJsonable so implementers also expose an integer identifier through getId.
 */
package com.lanvedex.client.kernel.gson;

public interface IdJson extends IJsonable{

	public abstract int getId();

}
