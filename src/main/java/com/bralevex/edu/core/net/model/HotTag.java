package com.bralevex.edu.core.net.model;

/**
 * Holds a keyword with its id and an integer is_hot flag.
 */
public class HotTag {
    public int id;
    public String keyword;
    public int is_hot;
}
