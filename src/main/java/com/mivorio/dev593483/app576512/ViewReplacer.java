/*
 * Swaps a placeholder view for a newly inflated layout in the same parent and slot. It returns the
 * new view, or null when the placeholder, the inflater or the parent is missing.
 */
package com.mivorio.dev593483.app576512;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public final class ViewReplacer {


    // Replaces a view in its parent with a new view inflated from a layout, at the same position.
    public static View replaceWithLayout(final View placeholderView, final int resourceId) {
        if (placeholderView == null) {
            return null;
        }

        final LayoutInflater inflater = (LayoutInflater) placeholderView.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        if (inflater == null) {
            return null;
        }

        final ViewGroup parent = (ViewGroup) placeholderView.getParent();
        if (parent == null) {
            return null;
        }

        // The index is read before removal so the new view takes the placeholder's slot and the
        // order of its siblings is kept.
        final int placeholderIndex = parent.indexOfChild(placeholderView);

        parent.removeView(placeholderView);

        // Passing false for attachToRoot lets the parent supply layout params without adding the
        // view; addView then inserts it at the saved index.
        final View result = inflater.inflate(resourceId, parent, false);
        parent.addView(result, placeholderIndex);

        return result;
    }

}
