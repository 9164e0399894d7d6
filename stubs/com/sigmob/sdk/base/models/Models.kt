// Stand-ins for the Sigmob SDK's ad-unit and click models (the ad SDK is not served): types only.
package com.sigmob.sdk.base.models

class BaseAdUnit

class ClickCommon
