package com.tortevio.waterbalance.core;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Qualifier;

/**
 * View context annotation for view dependencies
 */
@Qualifier
@Retention(RetentionPolicy.RUNTIME)
public @interface ViewContext {
}
