/*
 * A class with no fields, so decoding into it keeps no data.
 */
package com.bralevex.edu.net.model;

public class OnlineMember {
}
