package com.evrovan.expressionedit;

import static android.Manifest.permission.READ_EXTERNAL_STORAGE;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.RecyclerView;

import com.evrovan.expressionedit.api.IExpressionEditService;
import com.evrovan.expressionedit.impl.ExpressionEdit;
import com.evrovan.expressionedit.impl.viewmodel.PreviewModel;
import com.evrovan.stubserver.StubServer;
import com.tencent.libav.FakeMediaStore;
import com.tencent.libav.LocalAlbumActivity;
import com.tencent.libav.R;
import com.tencent.libav.model.TinLocalImageInfoBean;
import com.tencent.raft.raftframework.RAFT;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * The expression editor's jobs as the app starts them: IExpressionEditService through RAFT (the
 * React Native module's "ExpressionEditor" page, work detail's "make the same"), the album, the
 * editor, the export and the publish page with its meme search.
 */
@RunWith(RobolectricTestRunner.class)
public class ExpressionJobsTest {

    @Before
    public void setUp() throws Exception {
        StubServer.start();
        FakeMediaStore.install();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(READ_EXTERNAL_STORAGE);
    }

    static void runUntil(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
        assertTrue(done.getAsBoolean());
    }

    static Intent nextStarted(Class<? extends Activity> type) {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull(intent);
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return intent;
    }

    static void tap(RecyclerView list, int position, int viewId) throws InterruptedException {
        runUntil(() -> list.findViewHolderForAdapterPosition(position) != null);
        View item = list.findViewHolderForAdapterPosition(position).itemView;
        (viewId == 0 ? item : item.findViewById(viewId)).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Picks the album's items at the positions (newest first) through the service, lands in the editor. */
    static ExpressionEdit pickAndEdit(int... positions) throws InterruptedException {
        RAFT.get(IExpressionEditService.class).start();
        Activity album = Robolectric.buildActivity(LocalAlbumActivity.class, nextStarted(LocalAlbumActivity.class)).setup().get();
        RecyclerView grid = album.findViewById(R.id.album_select_list);
        runUntil(() -> grid.getAdapter() != null && grid.getAdapter().getItemCount() > 0);
        for (int position : positions) {
            tap(grid, position, R.id.local_album_selector_item_photo);
        }
        RecyclerView strip = album.findViewById(R.id.select_list);
        runUntil(() -> strip.getAdapter().getItemCount() == positions.length);
        album.findViewById(R.id.btn_done).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent edit = nextStarted(ExpressionEdit.class);
        return Robolectric.buildActivity(ExpressionEdit.class, edit).setup().get();
    }

    @Test
    public void picksImagesInTheAlbumAndLandsInTheEditor() throws Exception {
        Uri older = FakeMediaStore.addImage("Camera", 40, 20, 1);
        Uri newer = FakeMediaStore.addImage("Camera", 20, 40, 2);
        ExpressionEdit editor = pickAndEdit(0, 1);
        PreviewModel preview = ViewModelProviders.of(editor).get(PreviewModel.class);
        runUntil(() -> preview.getEditData() != null);
        List<TinLocalImageInfoBean> picked = editor.getIntent().getParcelableArrayListExtra("SELECT_ITEM");
        assertEquals(newer, picked.get(0).getUri());
        assertEquals(older, picked.get(1).getUri());
        assertEquals(newer, preview.getEditData().getBackgroundImage().getLocalImage());
        // The image list under the preview lists both; a tap shows the other.
        RecyclerView list = (RecyclerView) ((ViewGroup) editor.findViewById(com.evrovan.expressionedit.impl.R.id.preview_view)).getChildAt(0);
        runUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2);
        tap(list, 1, 0);
        runUntil(() -> preview.getCurrentIndex() == 1);
        assertEquals(older, preview.getEditData().getBackgroundImage().getLocalImage());
    }
}
