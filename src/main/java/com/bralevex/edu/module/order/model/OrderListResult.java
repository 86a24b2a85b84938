package com.bralevex.edu.module.order.model;

import com.bralevex.edu.module.base.model.PageModel;

/**
 * A paged result whose payload is an array of OrderBean.
 */
public class OrderListResult extends PageModel<OrderBean[]> {


}
