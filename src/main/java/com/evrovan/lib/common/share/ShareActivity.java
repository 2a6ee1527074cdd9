/*
 * Relays a share request by copying the incoming stream extra and MIME type into a fresh
 * ACTION_SEND intent, then showing a system chooser titled by the "title" extra and finishing
 * straight away.
 */
package com.evrovan.lib.common.share;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;

public class ShareActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Intent intent = getIntent();
        Intent newIntent = new Intent(Intent.ACTION_SEND);

        newIntent.setAction(Intent.ACTION_SEND);
        newIntent.putExtra(Intent.EXTRA_STREAM, (Parcelable) intent.getParcelableExtra(Intent.EXTRA_STREAM));
        newIntent.setType(intent.getType());
        // The receiver gets read access to the shared content URI.
        newIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        startActivity(Intent.createChooser(newIntent, intent.getStringExtra("title")));

        finish();
    }
}
