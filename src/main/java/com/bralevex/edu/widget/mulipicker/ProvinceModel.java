/*
 * Province entry: the inherited name and code plus its list of cities.
 */
package com.bralevex.edu.widget.mulipicker;

import java.util.List;

/**
 * 省
 */
public class ProvinceModel extends BaseModel{
	public List<CityModel> city;
}
