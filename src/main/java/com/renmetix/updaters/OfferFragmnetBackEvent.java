/*
 * Empty class with no state, so an instance carries only its type.
 */
package com.renmetix.updaters;

public class OfferFragmnetBackEvent {

}
