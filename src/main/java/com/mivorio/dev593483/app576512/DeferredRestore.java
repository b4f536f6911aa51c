/*
 * Runnable that, when run later, reapplies a saved ZoomState to an ImageViewTouchBase, passing the
 * saved scale, its position and whether to animate.
 */
package com.mivorio.dev593483.app576512;

/**
 * Runnable that restores a saved zoom state on the view.
 */
final class DeferredRestore implements Runnable
{

    final ImageViewTouchBase view;

    final ZoomState state;
    final boolean animate;


    DeferredRestore(ImageViewTouchBase view, ZoomState state, boolean animate)
    {
        this.view = view;
        this.state = state;
        this.animate = animate;
    }


    @Override
    public final void run()
    {
        view.restoreZoom(state.scale, state.getPosition(), animate);
    }

}
