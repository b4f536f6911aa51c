/*
 * The three directions an overlay's show call accepts, NONE among them.
 */
package com.mivorio.dev593483.app576512;

public enum SwipeDirection {
    NONE,
    DOWN,
    UP
}
