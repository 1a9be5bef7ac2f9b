/*
 * Plain holder for five public strings, with no behavior or checks.
 */
package com.chuanglan.shanyan_sdk;

public class StringBundle {
    public String first;
    public String second;
    public String third;
    public String fourth;
    public String fifth;
}
