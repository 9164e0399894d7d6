// Stand-in for the WindMill SDK's description of a shown ad.
package com.windmill.sdk.models;

public class AdInfo {
    private final String placementId;
    private final String loadId;
    private final String eCPM;

    public AdInfo(String placementId, String loadId, String eCPM) {
        this.placementId = placementId;
        this.loadId = loadId;
        this.eCPM = eCPM;
    }

    public String getPlacementId() { return placementId; }
    public String getLoadId() { return loadId; }
    public String geteCPM() { return eCPM; }

    @Override
    public String toString() {
        return "AdInfo{placementId='" + placementId + "', loadId='" + loadId + "', eCPM='" + eCPM + "'}";
    }
}
