/*
 * Source-retained annotation type that leaves no trace in compiled classes.
 */
package com.jaldarex.jinshida_sdk.ad.utils;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
@interface StatusBarHelper$StatusBarType {
}
