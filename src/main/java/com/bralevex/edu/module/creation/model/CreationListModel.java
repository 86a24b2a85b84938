/*
 * Empty placeholder model with no fields or behaviour.
 */
package com.bralevex.edu.module.creation.model;

public class CreationListModel {}
