/*
 * A marker type for views that can report errors, with no methods.
 */
package com.tortevio.waterbalance.core.view;

public interface IErrorView {

}
