/*
 * Holds one channel's id, its name and an int open flag.
 */
package com.bralevex.edu.net.model;

public class DynamicSettings {

    public String channel_id;
    public String channel_name;
    public int open;
}
