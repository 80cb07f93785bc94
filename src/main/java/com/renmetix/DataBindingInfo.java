/*
 * Empty public class with only a no-argument constructor and no state.
 */
package com.renmetix;

public class DataBindingInfo {
    public DataBindingInfo() {
    }
}
