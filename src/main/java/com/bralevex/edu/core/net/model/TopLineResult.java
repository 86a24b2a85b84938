/*
 * Holds a list of headline entries, each with an id, tag and title.
 */
package com.bralevex.edu.core.net.model;

import java.util.List;

public class TopLineResult {


    public class TopLine {

        public int id;
        public String tag;
        public String title;

    }

    public List<TopLine> content;
}
