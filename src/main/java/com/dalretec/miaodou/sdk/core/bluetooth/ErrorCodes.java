/*
 * Groups integer error codes as interface constants. Each value is the negation of the number in
 * its name, so ERROR_CODE_2017 is -2017, and ERROR_CODE_0 is zero.
 */
package com.dalretec.miaodou.sdk.core.bluetooth;

public interface ErrorCodes {
    public static final int ERROR_CODE_2017 = -2017;
    public static final int ERROR_CODE_2019 = -2019;
    public static final int ERROR_CODE_2011 = -2011;
    public static final int ERROR_CODE_2010 = -2010;
    public static final int ERROR_CODE_2012 = -2012;
    public static final int ERROR_CODE_2014 = -2014;
    public static final int ERROR_CODE_2013 = -2013;
    public static final int ERROR_CODE_2018 = -2018;
    public static final int ERROR_CODE_3004 = -3004;
    public static final int ERROR_CODE_3003 = -3003;
    /**
     * This is the only code that is not negative.
     */
    public static final int ERROR_CODE_0 = 0;

    /**
     * The constants are not in numeric order, and the compiler does not reject two constants with
     * the same value, so check the whole list before adding a code.
     */
    public static final int ERROR_CODE_1000 = -1000;
    public static final int ERROR_CODE_2001 = -2001;
    public static final int ERROR_CODE_2002 = -2002;
    public static final int ERROR_CODE_2003 = -2003;
    public static final int ERROR_CODE_2004 = -2004;
    public static final int ERROR_CODE_2005 = -2005;
    public static final int ERROR_CODE_2006 = -2006;
    public static final int ERROR_CODE_2007 = -2007;
    public static final int ERROR_CODE_2009 = -2009;
    public static final int ERROR_CODE_2020 = -2020;
    public static final int ERROR_CODE_2021 = -2021;
    public static final int ERROR_CODE_3001 = -3001;
    public static final int ERROR_CODE_3002 = -3002;
    public static final int ERROR_CODE_2008 = -2008;
    public static final int ERROR_CODE_3005 = -3005;
    public static final int ERROR_CODE_2016 = -2016;
    public static final int ERROR_CODE_2015 = -2015;
}
