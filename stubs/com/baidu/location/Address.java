// Stand-in for Baidu's location SDK.
package com.baidu.location;

public class Address {
    public String address = "";
}
