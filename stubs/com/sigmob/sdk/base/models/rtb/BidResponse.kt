// Stand-in for the Sigmob SDK's bid response model (the ad SDK is not served).
package com.sigmob.sdk.base.models.rtb

class BidResponse
