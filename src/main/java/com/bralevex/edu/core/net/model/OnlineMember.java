package com.bralevex.edu.core.net.model;

/**
 * An empty model that adds no fields of its own.
 */
public class OnlineMember {
}
