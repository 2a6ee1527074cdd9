/*
 * Static pass-throughs that forward content queries to a ContentResolver with the same arguments
 * and return its Cursor. There is one method for each query overload used, and the class holds no
 * state and cannot be instantiated.
 */
package com.evrovan.qmethod.pandoraex.monitor;

import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.CancellationSignal;

/**
 * The content queries the app makes, passed through to the resolver.
 */
public final class ContactsMonitor {

    private ContactsMonitor() {
    }

    public static Cursor query(ContentResolver resolver, Uri uri, String[] projection, String selection,
                               String[] selectionArgs, String sortOrder) {
        return resolver.query(uri, projection, selection, selectionArgs, sortOrder);
    }

    /**
     * The Bundle-based resolver query exists from API 26 on.
     */
    public static Cursor query(ContentResolver resolver, Uri uri, String[] projection, Bundle queryArgs,
                               CancellationSignal cancellationSignal) {
        return resolver.query(uri, projection, queryArgs, cancellationSignal);
    }
}
