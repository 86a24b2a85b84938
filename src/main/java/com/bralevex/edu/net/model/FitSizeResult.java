/*
 * Holds a single recommend string as its only field.
 */
package com.bralevex.edu.net.model;

public class FitSizeResult {

    public String recommend;
}
