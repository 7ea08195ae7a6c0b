// Stands in for the Baidu location SDK's LocationClientOption.
package com.baidu.location;

public class LocationClientOption {
    String coorType;
    int scanSpan;
    /**
     * needAddress and needDeviceDirect are stored but never read by this client, whereas
     * setIsNeedAddress makes Baidu's client fill in an address with each result.
     */
    boolean needAddress, needDeviceDirect;

    public void setCoorType(String coorType) { this.coorType = coorType; }
    public void setScanSpan(int scanSpan) { this.scanSpan = scanSpan; }
    public void setIsNeedAddress(boolean needAddress) { this.needAddress = needAddress; }
    public void setNeedDeviceDirect(boolean needDeviceDirect) { this.needDeviceDirect = needDeviceDirect; }
}
