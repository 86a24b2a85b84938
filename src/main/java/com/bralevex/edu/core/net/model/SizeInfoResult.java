/*
 * Holds size names and a recommendation block whose options each describe one input, with its
 * field, unit and name/value choices.
 */
package com.bralevex.edu.core.net.model;

import java.util.List;

/**
 * 服务器返回的尺码信息
 */
public class SizeInfoResult {

    public List<clothesSize> size;
    public RecommendHelperOptions recommend;

    public class RecommendHelperOptions{
        public String recommend;//推荐的type
        public List<HelperOptions> options ;

        public class HelperOptions{

            public String id;
            public String type; //1:选择体型 2:选择尺码 3:其他
            public String field;
            public String unit;
            public String prevalue; //前面的自定义参数
            /**
             * Each Item pairs shown text with the parameter value it stands for.
             */
            public List<Item> name_value;
            public String trueValue; //真实的数值

            public class Item{

                public String name; //显示的文字
                public String value; //对应的param
            }

        }
    }


    public class clothesSize {

        public String name;

    }
}
