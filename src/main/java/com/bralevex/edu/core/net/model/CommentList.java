/*
 * Paged list of CommunityDetail entries with cur_page and total_page. Each entry holds user
 * fields, text, counters and int flags such as is_dianzan and showuser.
 */
package com.bralevex.edu.core.net.model;

import java.util.List;

public class CommentList {

	public java.util.List<CommunityDetail> content;
	public int cur_page;
	public int total_page;

	public class CommunityDetail {

		public String userpic;
		public String nickname;
		public String lastcomment;
		public int id;
		public String content;
		public int total_comment;
		public int is_dianzan;
		public String dianzan_desc;
		public int total_dianzan;
		public int showuser;
	}
}
