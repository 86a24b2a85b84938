/*
 * Declares the actions an order-detail screen hands to its current state object: filling the views
 * from the detail and order beans, then handling pay, cancel, size change, refund, logistics and
 * comment requests.
 */
package com.bralevex.edu.module.order.view.activity.state;

import com.bralevex.edu.module.order.model.OrderBean;
import com.bralevex.edu.module.order.model.OrderDetailResult;

public interface IOrderState {
	public void show(OrderDetailResult orderBean, OrderBean orderBean2);

	public void pay(OrderBean orderBean);

	public void sizeupdate(OrderDetailResult orderDetailResult);

	public void cancel(OrderBean orderBean);

	public void refund(OrderDetailResult orderDetailResult, OrderBean orderBean);

	public void logistics(OrderDetailResult orderDetailResult);

	public void comment(OrderDetailResult orderDetailResult);
	
	public void showComment(OrderDetailResult orderDetailResult, OrderBean orderBean2);
}
