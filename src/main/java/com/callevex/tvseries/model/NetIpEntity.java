/*
 * Holds public fields with no methods or checks; each is a String except county_id, which is
 * declared Object so it can hold any value type.
 */
package com.callevex.tvseries.model;

public class NetIpEntity {

    public String country;
    public String country_id;
    public String area;
    public String area_id;
    public String region;
    public String region_id;
    public String city;
    public String city_id;
    public String county;
    public Object county_id;
    public String isp;
    public String isp_id;
    public String ip;
    public String queryIp;

}
