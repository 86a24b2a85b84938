/*
 * Lists the five external market sections, each pairing a numeric type code from 1 to 5 with a
 * title string resource.
 */
package com.bralevex.edu.module.market.model;

import com.bralevex.edu.R;

public enum MARKET_TYPE {
	XSYP(1,R.string.market_external_type_xsyp),
	YZWJ(2,R.string.market_external_type_yzwj),
	JPKC(3,R.string.market_external_type_jpkc),
	DJBN(4,R.string.market_external_type_djbn),
	SPYL(5,R.string.market_external_type_spyl);
	int type;
	int title;
	/**
	 * Neither constructor assigns drawable, so getDrawable returns 0 for every constant.
	 */
	int drawable;

	public int getType() {
		return type;
	}

	public int getTitle() {
		return title;
	}

	public int getDrawable() {
		return drawable;
	}

	/**
	 * The constants use the two-argument constructor; this one leaves all fields at 0.
	 */
	MARKET_TYPE(){

	}
	MARKET_TYPE(int type,int title){
		this.type=type;
		this.title=title;
	}
}
