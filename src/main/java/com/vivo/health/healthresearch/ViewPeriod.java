/*
 * Three chart periods, daily, weekly and monthly, in that ordinal order.
 */
package com.vivo.health.healthresearch;

public enum ViewPeriod {
    DAILY_VIEW(),
    WEEKLY_VIEW(),
    MONTHLY_VIEW(),
}
