/*
 * A city: the inherited name and code plus its districts.
 */
package com.bralevex.edu.widget.mulipicker;

import java.util.List;

public class CityModel extends BaseModel{
	public List<DistrictModel> area;
}
