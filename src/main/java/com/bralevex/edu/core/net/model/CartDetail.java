/*
 * Cart summary holding an address, suit configurations, prices as strings and a bottom bar with
 * its own info text and total.
 */
package com.bralevex.edu.core.net.model;

import java.util.List;

public class CartDetail {

	public AddressListResult.AddressResult address_info;
	public List<TrolleyInfo.SuitConfig> suit_info;
	public String real_pay;
	public String kuai_di;
	public BottomBar bottom_bar;
	public String total_price;

	public class BottomBar {
		public String info;
		public String total_price;
	}
}
