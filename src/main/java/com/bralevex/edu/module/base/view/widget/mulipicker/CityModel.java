/*
 * Extends the code-and-name model with the districts belonging to this city.
 */
package com.bralevex.edu.module.base.view.widget.mulipicker;

import java.util.List;

public class CityModel extends BaseModel{
    public List<DistrictModel> area;
}
