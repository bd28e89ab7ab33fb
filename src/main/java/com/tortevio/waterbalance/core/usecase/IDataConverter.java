/*
 * Declares a generic one-way conversion from Input data to Output.
 */
package com.tortevio.waterbalance.core.usecase;

public interface IDataConverter<Input, Output> {
    Output convert(Input data);
}
