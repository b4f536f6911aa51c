/*
 * Five touch modes as plain constants, with no behaviour attached here.
 */
package com.mivorio.dev593483.app576512;

public enum TouchMode {
    Center,
    Move,
    Zoom,
    Layout,
    Reset
}
