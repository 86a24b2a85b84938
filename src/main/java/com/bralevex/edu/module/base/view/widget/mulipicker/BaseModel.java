/*
 * Holds a code and a name, with an optional English name that getName uses outside Chinese locales
 * when it is non-empty.
 */
package com.bralevex.edu.module.base.view.widget.mulipicker;

import com.bralevex.edu.core.utils.LocalUtils;
import com.bralevex.edu.core.utils.StringUtil;

public class BaseModel {
    public String code;
    public String name;
    public String EN_name;

    public String getName(){
        return StringUtil.isEmpty(EN_name) || LocalUtils.isChinese() ? name : EN_name;
    }
}
