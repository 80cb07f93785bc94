/*
 * Single-method callback that passes a lock visibility flag for an offer fragment.
 */
package com.renmetix.updaters;

public interface OfferFragmentLockVisiblityUpdater {

    void offerFragmentLockVisibilityUpdate(boolean isVisible);
}
