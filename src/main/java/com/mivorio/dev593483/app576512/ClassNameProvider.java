package com.mivorio.dev593483.app576512;

import android.content.Context;

/**
 * Simple interface designed to supply an array of target class names.
 */
public interface ClassNameProvider
{
    /**
     * Receives the context from which implementations build the name array.
     */
    String[] getClassNamesArray(Context context);
}
