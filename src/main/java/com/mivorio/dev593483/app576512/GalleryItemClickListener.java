/*
 * Grid click handler that opens the Gallery82700_Content screen at the clicked item. It passes the
 * grid position as the "index_position" extra and starts the screen through Navigator.
 */
package com.mivorio.dev593483.app576512;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

final class GalleryItemClickListener implements AdapterView.OnItemClickListener
{

    final Gallery82700 gallery;

    GalleryItemClickListener(Gallery82700 gallery)
    {
        this.gallery = gallery;
    }


    @Override
    public final void onItemClick(AdapterView adapterView, View view, int position, long id)
    {
        try {

                // The class is looked up by name; if it cannot be found, the exception is
                // swallowed and the click has no effect.
                Class<?> contentClass = Class.forName("com.mivorio.dev593483.app576512.Gallery82700_Content");
                Intent contentIntent = new Intent(gallery, contentClass);
                // Ensure to clear any existing content
                contentIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                contentIntent.putExtra("index_position", position);

                Navigator.startActivity(gallery, contentIntent);

        }
        catch (ClassNotFoundException exc) {
        }
    }
}
