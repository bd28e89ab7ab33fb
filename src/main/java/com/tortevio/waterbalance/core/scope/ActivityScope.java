/*
 * A runtime-retained scope annotation for bindings that share one instance within an
 * activity-level component.
 */
package com.tortevio.waterbalance.core.scope;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Scope;

@Scope
@Retention(RetentionPolicy.RUNTIME)
public @interface ActivityScope {}
