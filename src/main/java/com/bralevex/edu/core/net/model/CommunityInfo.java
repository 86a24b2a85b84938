/*
 * Community home data: banners reusing PreSellResult.Banner, a category list, and a hot section
 * with a title, a label and HotDetail items whose fields are all strings.
 */
package com.bralevex.edu.core.net.model;

import java.util.List;

public class CommunityInfo {

	public PreSellResult.Banner[] banner;
	public java.util.List<Category> category;
	public CommunityHot hot;

	public class Category {
		public String name;
		public String thumb;
		public int signtype;
		public int id;
	}

	public class CommunityHot {
		public String title;
		public String title_label;
		public java.util.List<HotDetail> hotlist;

		public class HotDetail {
			public String id;
			public String title;
			public String brief;
			public String sendtime;
			public String label;
			public String thumb;

		}
	}
	
}
