/*
 * A mutable holder for a place: name, city, latitude, longitude and altitude, set one field at a
 * time. The doubles start at 0 and the strings at null until set; the class exposes only setters.
 */
package com.dalredex.awsdgqswdt.bean;

public class PoiBean {
    private String name;
    private String city;
    private double latitude;
    private double longitude;
    private double altitude;

    public void setName(String name) {
        this.name = name;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public void setAltitude(double altitude) {
        this.altitude = altitude;
    }
}
