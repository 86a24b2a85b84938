package com.bralevex.edu.module.base.model;

/**
 * Answer of GET user/getSchoolBelongTo (the school the user belongs to); no present caller reads
 * its fields.
 */
public class BelongModel {
}
