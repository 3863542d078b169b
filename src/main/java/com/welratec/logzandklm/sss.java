/*
 * Declares an empty public class with no fields or methods.
 */
package com.welratec.logzandklm;

public class sss {

}
