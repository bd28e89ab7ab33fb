/*
 * Groups progress display and error display for one component.
 */
package com.tortevio.waterbalance.core.view;

public interface IComponentView extends Progressing, IErrorView {

}
