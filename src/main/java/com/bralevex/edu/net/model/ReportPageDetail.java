/*
 * Holds channel and tag lists plus image and video send limits.
 */
package com.bralevex.edu.net.model;

import java.io.Serializable;
import java.util.List;

public class ReportPageDetail {

    public List<Tag1> channel;

    public List<Tag1> recommed_tag;

    public int img_send_limit;              // 图片张数
    public int video_send_limit;            // 视频数

    /**
     * Static nested, so Tag1 holds no outer reference.
     */
    public static class Tag1 implements Serializable {
        public int id;
        public String name;
    }
}
