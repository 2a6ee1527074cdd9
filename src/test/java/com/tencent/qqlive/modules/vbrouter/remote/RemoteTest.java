/*
 * Checks the router's cross-process entry inside one Robolectric process. A content query on the
 * router's authority yields a cursor that carries the remote interface. Invoking an event that
 * nothing routes answers through the callback with a lost result. RemoteService hands out the same
 * binder as the provider.
 */
package com.tencent.qqlive.modules.vbrouter.remote;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/**
 * Another process of the app reaches the router here through the manifest's RemoteProvider (or
 * RemoteService): nothing routes events, so an invoked event comes back lost.
 */
@RunWith(RobolectricTestRunner.class)
public class RemoteTest {

    @Test
    public void providerHandsTheBinderThatAnswersALostEvent() throws Exception {
        Cursor cursor = RuntimeEnvironment.getApplication().getContentResolver()
                .query(Uri.parse("content://com.evrovan.wenziplus.vbrouter.remote"), null, null, null, null);
        // ResultCursor.getRemoteInterface reads the interface back out of the cursor that the
        // provider returned, rather than out of any row data.
        RemoteInterface remote = ResultCursor.getRemoteInterface(cursor);
        assertTrue(remote.isReady());

        RemoteEntity entity = new RemoteEntity();
        entity.eventScope = "scope";
        entity.eventKey = "no/such/event";
        // The classLoaderIndex comes back unchanged as the lost result's identify, so an answer
        // can be matched to the entity that asked.
        entity.classLoaderIndex = "7";
        final List<RemoteResult> results = new ArrayList<>();
        // The callback has already run by the time invoke returns, which is why results can be
        // checked on the next line without any wait.
        remote.invoke(entity, new RemoteCallback.RemoteCallbackStub() {
            @Override
            public void onResult(RemoteResult result) {
                results.add(result);
            }
        });
        assertEquals(1, results.size());
        RemoteResult lost = results.get(0);
        assertEquals(1, lost.code);
        assertEquals("onLost", lost.message);
        assertEquals("7", lost.identify);
        assertNull(lost.data);
        // A caller that wants no answer passes no callback.
        remote.invoke(entity, null);

        // Both entries expose one binder object, so a client gets the same remote implementation
        // whichever entry it reaches.
        assertSame(remote.asBinder(),
                Robolectric.buildService(RemoteService.class).create().get().onBind(new Intent()));
    }
}
