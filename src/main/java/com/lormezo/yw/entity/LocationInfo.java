/*
 * Plain holder for a position: longitude and latitude as doubles, and address, province, city and
 * district as strings, each with a getter and a setter that do no checks.
 */
package com.lormezo.yw.entity;

//定位信息实体类
public class LocationInfo {
    /**
     * Field names start with a capital, so the setters assign without this; the doubles stay 0.0
     * and the strings null until set.
     */
    private double Longitude;
    private double Latitude;
    private String Address;
    private String Province;
    private String City;
    private String District;

    public double getLongitude() {
        return Longitude;
    }

    public void setLongitude(double longitude) {
        Longitude = longitude;
    }

    public double getLatitude() {
        return Latitude;
    }

    public void setLatitude(double latitude) {
        Latitude = latitude;
    }

    public String getAddress() {
        return Address;
    }

    public void setAddress(String address) {
        Address = address;
    }

    public String getProvince() {
        return Province;
    }

    public void setProvince(String province) {
        Province = province;
    }

    public String getCity() {
        return City;
    }

    public void setCity(String city) {
        City = city;
    }

    public String getDistrict() {
        return District;
    }

    public void setDistrict(String district) {
        District = district;
    }
}
