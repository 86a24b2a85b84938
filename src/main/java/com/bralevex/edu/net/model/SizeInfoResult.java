/*
 * Holds the size list and a recommend helper with input options.
 */
package com.bralevex.edu.net.model;

import java.util.List;

public class SizeInfoResult {

    /**
     * size : [{"name":"XS"},{"name":"S"},{"name":"M"},{"name":"L"}]
     */

    public List<clothesSize> size;
    public RecommendHelperOptions recommend;      // 推荐选择项

    /**
     * Each entry holds only a name, such as "M" in the sample.
     */
    public class clothesSize {

        public String name;
    }

    public class RecommendHelperOptions {
        /**
         *  options[]             选择项
         *  options[].id          选择项参数ID
         *  options[].type        选择项的选择输入类型
         *  options[].field       选择项名称（英文标记）
         *  options[].name        选择项名称
         *  options[].trueValue   选择项的输入值
         *  options[].prevalue    选择项的值
         *  options[].unit        选择项的单位
         *  options[].name_value  选择项对应的值名称和值信息
         */

        public String recommend;

        /**
         * Each HelperOptions describes one input: its type, field key, unit and values, with
         * name_value as name-value pairs.
         */
        public List<HelperOptions> options;

        public class HelperOptions {
            public String id;
            public String type;
            public String field;
            public String name;
            /**
             * trueValue and prevalue are strings, so numeric inputs need parsing.
             */
            public String trueValue;
            public String prevalue;
            public String unit;
            public List<Item> name_value;

            public class Item {
                public String name;
                public String value;
            }
        }
    }


}
