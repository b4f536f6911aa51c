/*
 * Builds each page from its arguments bundle, which newInstance fills and the framework keeps
 * across recreation; onCreateView reads the asset, title, caption and starting overlay visibility
 * from it. Clicks on the photo come here and flip the overlay. The new state is written to the
 * host activity so that pages created afterwards start the same way. The photo's zoom goes into
 * the saved state and is put back after the recreated view is laid out.
 */
package com.mivorio.dev593483.app576512;

import android.graphics.PointF;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.IOException;
import java.io.InputStream;

/**
 * One page of the photo screen: the photo, zoomable, with its title and caption over it. A tap
 * on the photo shows or hides them; a long press offers it as the wallpaper.
 */
public final class PhotoViewerFragment extends Fragment implements View.OnClickListener
{

    private ImageViewTouch photo;

    private View overlay;


    public static PhotoViewerFragment newInstance(String filename, String title, String caption,
                                                  boolean overlayVisible, int overlayMode)
    {
        // Arguments are used rather than constructor fields because the framework recreates
        // fragments through the no-argument constructor.
        Bundle args = new Bundle();
        args.putString("filename", filename);
        args.putString("title", title);
        args.putString("caption", caption);
        args.putBoolean("overlay_visible", overlayVisible);
        args.putInt("overlay_mode", overlayMode);
        PhotoViewerFragment fragment = new PhotoViewerFragment();
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        Bundle args = getArguments();
        View view = inflater.inflate(R.layout.photo_viewer, container, false);
        photo = (ImageViewTouch) view.findViewById(R.id.photo);
        overlay = view.findViewById(R.id.overlay);
        ((TextView) view.findViewById(R.id.title)).setText(args.getString("title"));
        ((TextView) view.findViewById(R.id.caption)).setText(args.getString("caption"));
        // Starts from the visibility handed in at creation, not from the activity's current value.
        overlay.setVisibility(args.getBoolean("overlay_visible") ? View.VISIBLE : View.GONE);

        try (InputStream stream = getActivity().getAssets().open(args.getString("filename"))) {
            // On a read failure the photo is left empty and only a warning is logged.
            photo.setImageBitmap(ImageUtils.decodeSampled(stream));
        }
        catch (IOException exc) {
            Log.w("PhotoViewerFragment", "Cannot read " + args.getString("filename") + ": " + exc);
        }
        photo.setOnClickListener(this);
        // Registered on the activity, so the long press lands in the host's onContextItemSelected.
        getActivity().registerForContextMenu(photo);

        // The key is present only when onSaveInstanceState found a photo view.
        if (savedInstanceState != null && savedInstanceState.containsKey("zoom_scale")) {
            ZoomState state = new ZoomState(savedInstanceState.getFloat("zoom_scale"),
                    new PointF(savedInstanceState.getFloat("zoom_x"),
                            savedInstanceState.getFloat("zoom_y")));
            // Runs once the new view has been laid out.
            photo.post(new DeferredRestore(photo, state, false));
        }
        return view;
    }


    /**
     * A tap on the photo shows or hides the title and caption, and pages created later follow.
     */
    @Override
    public void onClick(View view)
    {
        // Reads the state from the view itself, so the toggle holds even after another page has
        // changed the activity's flag.
        boolean visible = overlay.getVisibility() != View.VISIBLE;
        overlay.setVisibility(visible ? View.VISIBLE : View.GONE);
        ((Gallery82700_Content) getActivity()).overlayVisible = visible;
    }


    @Override
    public void onSaveInstanceState(Bundle outState)
    {
        super.onSaveInstanceState(outState);
        // photo is null when no view was ever created for this page, and nothing is saved then.
        if (photo != null) {
            ZoomState state = photo.getZoomState();
            outState.putFloat("zoom_scale", state.scale);
            outState.putFloat("zoom_x", state.getPosition().x);
            outState.putFloat("zoom_y", state.getPosition().y);
        }
    }

}
