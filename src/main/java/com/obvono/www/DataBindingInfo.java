/*
 * Empty class with only a public no-argument constructor.
 */
package com.obvono.www;

public class DataBindingInfo {
  public DataBindingInfo() {
  }

}
