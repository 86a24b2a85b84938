/*
 * Computes the allowed quantity range for one cart line against the whole cart. It counts what
 * other lines already hold, meaning lines with the same product_id but a different id.
 */
package com.bralevex.edu.module.market.model;

import com.bralevex.edu.core.utils.StringUtil;

import java.util.List;

public class TrolleyUtil {

    /**
     * The cap is max_num, or 999 when that parses to 0, minus the other lines' quantities, and it
     * never goes below 0; e.g. max 10 with others holding 3 and 4 gives 3.
     */
    public static int getMax(TrolleyResult model, List<TrolleyResult> datas){
        int max = StringUtil.parseInt(model.max_num);
        if(max == 0){
            max = 999;
        }
        int selected = 0;
        for (TrolleyResult data : datas){
            if (model.getProductId().equals(data.getProductId()) && !model.getId().equals(data.getId())) {
                selected += StringUtil.parseInt(data.num);
            }
        }
        if (max > selected) {
            return max - selected;
        }
        return 0;
    }

    /**
     * The floor is start_num, or 1 when that parses to 0, minus the other lines' quantities; it
     * becomes 1 once the others already meet it; e.g. start 5 with others holding 2 gives 3.
     */
    public static int getMin(TrolleyResult model, List<TrolleyResult> datas){
        int min = StringUtil.parseInt(model.start_num);
        if(min == 0){
            min = 1;
        }
        int selected = 0;
        for (TrolleyResult data : datas){
            if (model.getProductId().equals(data.getProductId()) && !model.getId().equals(data.getId())) {
                selected += StringUtil.parseInt(data.num);
            }
        }
        if (selected < min) {
            return min - selected;
        }
        return 1;
    }

}
