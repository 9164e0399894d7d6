// Stand-in for the WindMill SDK's GDPR consent setting.
package com.windmill.sdk;

public enum WindMillConsentStatus {
    UNKNOWN,
    ACCEPT,
    DENIED
}
