/*
 * Three public String fields with no methods or behavior.
 */
package com.callevex.tvseries.model;

public class NetIpEntityV2 {

    public String cid;
    public String cip;
    public String cname;
}
