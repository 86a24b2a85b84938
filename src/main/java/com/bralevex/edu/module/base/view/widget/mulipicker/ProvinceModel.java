/*
 * A province whose cities feed the city wheel; null or empty empties it.
 */
package com.bralevex.edu.module.base.view.widget.mulipicker;

import java.util.List;

/**
 * 省、自治区、直辖市model
 */

public class ProvinceModel extends BaseModel{

    public List<CityModel> city;
}
