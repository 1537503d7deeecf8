package com.JiFei;

/**
 * Stand-in for the billing SDK's service switches, which its server would set: all 0 here.
 */
public class ServiceControler {
    public static int g1, h1, c1, v1, d1, d2, d3, j1;
}
