package com.jaldarex.jinshida_sdk.ad.base;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 目前支持开屏，激励，插屏，原生
 */
@Retention(RetentionPolicy.SOURCE)
public @interface IAdType {
}
