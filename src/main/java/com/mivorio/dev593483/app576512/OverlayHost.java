package com.mivorio.dev593483.app576512;

/**
 * What holds a SlideOverlay; SlideOverlay keeps it without calling it, so it has no members.
 */
public interface OverlayHost
{
}
