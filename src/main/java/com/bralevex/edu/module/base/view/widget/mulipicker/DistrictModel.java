/*
 * Adds nothing to BaseModel; it only gives districts their own type for typed lists.
 */
package com.bralevex.edu.module.base.view.widget.mulipicker;

public class DistrictModel extends BaseModel{
}
