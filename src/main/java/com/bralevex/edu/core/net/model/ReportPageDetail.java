/*
 * Holds the channel and tag choices for a post along with its video and image send limits.
 */
package com.bralevex.edu.core.net.model;

import java.io.Serializable;
import java.util.List;

public class ReportPageDetail {
    public List<Tag1> channel;
    public List<Tag1> recommed_tag;
    public int video_send_limit;
    public int img_send_limit;

    /**
     * A static nested type, so it can be built without an outer instance; channel and recommed_tag
     * share it.
     */
    public static class Tag1 implements Serializable {
        public int id;
        public String name;
    }
}
