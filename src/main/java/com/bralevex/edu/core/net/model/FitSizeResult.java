/*
 * Carries a single recommend string returned for a size query.
 */
package com.bralevex.edu.core.net.model;

public class FitSizeResult {
    public String recommend;
}
