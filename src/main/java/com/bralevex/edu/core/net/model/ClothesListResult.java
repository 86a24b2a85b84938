/*
 * Holds one page of clothing products with paging counters. Nested types describe each product's
 * choice labels and its fashion items, and every fashion item carries a set of action buttons. The
 * nested classes are non-static.
 */
package com.bralevex.edu.core.net.model;

import java.util.List;

public class ClothesListResult {

	
	public int current_page;
	public int last_page;
	public int per_page;
	public int total;
	public List<ClothesProduct> data;
	
	public class ClothesProduct{
		
		public String name;
		public String price;
		public String number;
		public String status;
		public String imgurl;	
		public IsChoose is_choose;
		public java.util.List<Fashion> fashion;
		public int id;
		/**
		 * isShow starts as false unless the JSON supplies it.
		 */
		public boolean isShow=false;
		
		public class Button1{
			public ButtonWuliu button_wu_liu;
			public ButtonWuliu button_refund_submit;
			public ButtonWuliu button_refund_info;
			
			/**
			 * ButtonWuliu is the type of all three Button1 fields, so every instance carries all
			 * three can_*_display fields plus order_type and refund_id.
			 */
			public class ButtonWuliu{
				public String can_wu_liu_display;
				public String name;
				public int order_type;
				public String refund_id;
				public String can_refund_submit_display;
				public String can_refund_info_display;
			}
		}
		public class IsChoose{
			public String left_text;
			public String right_text;
		}
		
		public class Fashion{
			public Button1 button;
			public String chi_ma;
			public String fileurl;
			public int id;
			public String imgurl;
			public String kuai_di_company;
			public String kuai_di_info;
			public String name;
			public String num;
			public String price;
			public String size;
		}
	}
	
}
