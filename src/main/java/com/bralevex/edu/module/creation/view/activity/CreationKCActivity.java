package com.bralevex.edu.module.creation.view.activity;

/**
 * An empty class with no fields or methods.
 */
public class CreationKCActivity {
}
