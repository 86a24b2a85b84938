/*
 * Lists the chat input options, each pairing a numeric type code with a drawable icon. The codes
 * skip 2, so they do not match ordinal().
 */
package com.bralevex.edu.module.chart.model;

import com.bralevex.edu.R;

public enum CHART_TYPE {
    EMOTION(0, R.drawable.icon_emotion),
    VOICE(1, R.drawable.icon_voice),
    PIC(3, R.drawable.icon_pic),
    CAMERA(4, R.drawable.icon_shot),
    VIDEO(5, R.drawable.icon_video);

    int type;
    int pic;

    CHART_TYPE() {

    }

    CHART_TYPE(int type, int pic) {
        this.type = type;
        this.pic = pic;
    }

    public int getType() {
        return type;
    }

    public int getPic() {
        return pic;
    }

}
