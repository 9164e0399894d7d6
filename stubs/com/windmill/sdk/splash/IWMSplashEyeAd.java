// Stand-in for the WindMill SDK's splash "eye" (small after-splash view); the stand-in has none.
package com.windmill.sdk.splash;

public interface IWMSplashEyeAd {
}
