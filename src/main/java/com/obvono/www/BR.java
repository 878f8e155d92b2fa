/*
 * Binding variable ids; _all is the only one declared.
 */
package com.obvono.www;

public class BR {
  public static final int _all = 0;
}
