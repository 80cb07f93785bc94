/*
 * Declares the data-binding id table, whose only id, _all, is zero.
 */
package com.renmetix;

public class BR {
  public static final int _all = 0;
}
