/*
 * Holds a single int total_dianzan count.
 */
package com.bralevex.edu.net.model;

public class TotalDianzan {

    public int total_dianzan;
}
