/*
 * An empty model that adds no fields of its own.
 */
package com.bralevex.edu.core.net.model;

public class HomeResult {
}
