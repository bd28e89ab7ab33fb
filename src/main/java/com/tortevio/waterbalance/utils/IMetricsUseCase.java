/*
 * Conversion contract between millilitres, ounces, kilograms and pounds, chosen by the user's
 * measurement system.
 */
package com.tortevio.waterbalance.utils;

public interface IMetricsUseCase {

    boolean isMetricSystem();

    int getConvertedValue(float value);

    int getConvertedWeightValue(float value);

    float getConvertedToKgWeightValue(float value);

    int getMlValue(float value);

    String getMetricsShortName();
}
