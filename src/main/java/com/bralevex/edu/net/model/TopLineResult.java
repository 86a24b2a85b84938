/*
 * Holds a list of TopLine entries, each with an int id, a title and a tag.
 */
package com.bralevex.edu.net.model;

import java.util.List;

public class TopLineResult {

    public List<TopLine> content;

    public class TopLine {
        public int id;
        public String title;
        public String tag;
    }
}
