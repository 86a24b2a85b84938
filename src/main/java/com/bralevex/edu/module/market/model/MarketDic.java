/*
 * Holds string code constants for the must-buy flag and the sell type of market products;
 * MustType.DEFINE's "1" is the value MarketUtils compares getMust() against.
 */
package com.bralevex.edu.module.market.model;

public class MarketDic {
    /**
     * The codes are strings, so compare them with equals rather than ==.
     */
    public static final class MustType {
        public static final String DEFINE = "1";
        public static final String UNDEFINE = "2";
    }
    public static final class SellType {
        /** 预售 */
        public static final String PRESELL = "1";
        /** 零售 */
        public static final String RETAIL = "2";
        /** 单一预售款 */
        public static final String PRESELL_SINGLE = "3";
        /** 便利零售*/
        public static final String CONVENIENT = "4";
    }
}
