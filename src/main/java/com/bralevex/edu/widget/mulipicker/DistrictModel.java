package com.bralevex.edu.widget.mulipicker;

/**
 * 地级区域 例如：南山区，福田区
 */
public class DistrictModel extends BaseModel{
}
