/*
 * Shared display name and code for every picker model.
 */
package com.bralevex.edu.widget.mulipicker;

public class BaseModel {
	public String name;// 名称
	public String code;// 编码
}
