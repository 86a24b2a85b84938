/*
 * Holds a single integer count in the field total_dianzan.
 */
package com.bralevex.edu.core.net.model;

public class TotalDianzan {
    public int total_dianzan;
}
