/*
 * Contract for objects that return a string form of themselves through writeJson.
 */
package com.lanvedex.client.kernel.gson;

public interface IJsonable {
    public abstract String writeJson();
}
