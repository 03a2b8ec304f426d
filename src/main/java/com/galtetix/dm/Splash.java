package com.galtetix.dm;

/**
 * The image shown in the view while no device is open. It cannot be selected, so clicks on it do
 * nothing.
 */
class Splash extends PhysicalElement {
    public boolean isSelectable() {
        return false;
    }
}
