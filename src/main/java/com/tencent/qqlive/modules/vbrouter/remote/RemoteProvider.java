/*
 * Hands out the router's remote interface binder through a content provider query: a caller with
 * the same uid as this process gets the shared ResultCursor, whose extras carry the binder, and
 * any other caller gets null. Insert, update, delete and getType do nothing and return 0 or null.
 */
package com.tencent.qqlive.modules.vbrouter.remote;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.os.Binder;

import com.tencent.qqlive.modules.vbrouter.facade.template.ILogger;
import com.tencent.qqlive.modules.vbrouter.log.DefaultLogger;

public class RemoteProvider extends ContentProvider {
    private static final String TAG = "RemoteProvider";
    private ILogger logger = new DefaultLogger();

  @Override
  public boolean onCreate() {
      logger.info(TAG, "RemoteProvider onCreate");
      return false;
  }

    @Override
    public Cursor query(final Uri uri, final String[] projection, final String selection, final String[] selectionArgs, final String sortOrder) {
        // Every same-uid query returns the same ResultCursor instance, whatever uri, projection or
        // selection is passed.
        return (Binder.getCallingUid() == android.os.Process.myUid()) ? ResultCursor.getInstance() : null; // 仅响应同一 uid 的调用方
    }

    @Override
    public int delete(final Uri uri, final String selection, final String[] selectionArgs) {
        return 0;
    }

    @Override
    public String getType(final Uri uri) {
        return null;
    }

    @Override
    public Uri insert(final Uri uri, final ContentValues values) {
        return null;
    }

    @Override
    public int update(final Uri uri, final ContentValues values, final String selection, final String[] selectionArgs) {
        return 0;
    }
}
