package com.bralevex.edu.net.model;

/**
 * Home response data model
 */
public class HomeResult {
}
