/*
 * Shared keys and codes for the chat screens: chat type numbers, intent extra names such as the
 * user id read by ChatActivity, and message attribute names.
 */
package com.bralevex.edu.module.chart;

public class EaseConstant {

	/**
	 * Chat type codes, passed under EXTRA_CHAT_TYPE.
	 */
	public static final int CHATTYPE_SINGLE = 1;
	public static final int CHATTYPE_GROUP = 2;
	public static final int CHATTYPE_CHATROOM = 3;

	/**
	 * Intent extra keys. ChatActivity requires EXTRA_USER_ID in its launch extras.
	 */
	public static final String EXTRA_CHAT_TYPE = "chatType";
	public static final String EXTRA_USER_ID = "userId";

	/**
	 * 消息撤回
	 */
	public static final String MESSAGE_TYPE_RECALL = "message_recall";

	/**
	 * 是否是视频电话
	 */
	public static final String MESSAGE_ATTR_IS_VIDEO_CALL = "is_video_call";

	public static final String MESSAGE_ATTR_AT_MSG = "em_at_list";
	public static final String MESSAGE_ATTR_IS_VOICE_CALL = "is_voice_call";

	public static final String MESSAGE_ATTR_IS_BIG_EXPRESSION = "em_is_big_expression";

	public static final String MESSAGE_ATTR_EXPRESSION_ID = "em_expression_id";

	public static final String MESSAGE_ATTR_VALUE_AT_MSG_ALL = "ALL";
}
