package com.bralevex.edu.module.market.view.activity;

/**
 * The cart opened from the older pre-sale and retail screens. They pass the same extras ("banner",
 * "must") as the cart screen TrolleyPriActivity reads, so it is that screen under this name.
 */
public class TrolleyActivity extends TrolleyPriActivity {
}
