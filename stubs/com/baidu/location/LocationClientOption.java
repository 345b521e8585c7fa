// Stand-in for Baidu's location SDK: only scanSpan is used.
package com.baidu.location;

public class LocationClientOption {
    int scanSpan;

    public enum LocationMode {Hight_Accuracy}

    public void setScanSpan(int scanSpan) {
        this.scanSpan = scanSpan;
    }

    /**
     * These setters ignore their argument here, while Baidu's SDK applies each option.
     */
    public void setLocationMode(LocationMode mode) {
    }

    public void setCoorType(String coorType) {
    }

    public void setOpenGnss(boolean open) {
    }

    public void setIsNeedAltitude(boolean need) {
    }

    public void setIsNeedAddress(boolean need) {
    }

    public void setNeedNewVersionRgc(boolean need) {
    }

    public void setLocationNotify(boolean notify) {
    }

    public void setNeedDeviceDirect(boolean need) {
    }
}
