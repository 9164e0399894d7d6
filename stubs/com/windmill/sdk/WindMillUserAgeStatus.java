// Stand-in for the WindMill SDK's age setting.
package com.windmill.sdk;

public enum WindMillUserAgeStatus {
    WindAgeRestrictedStatusUnknown,
    WindAgeRestrictedStatusYES,
    WindAgeRestrictedStatusNO
}
