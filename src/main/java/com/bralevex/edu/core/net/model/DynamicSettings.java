/*
 * Carries the open flag and channel id and name for a dynamic setting.
 */
package com.bralevex.edu.core.net.model;

public class DynamicSettings {
    public int open;
    public String channel_id;
    public String channel_name;
}
