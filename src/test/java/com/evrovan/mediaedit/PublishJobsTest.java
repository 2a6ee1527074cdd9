/*
 * Tests publishing end to end with Robolectric and the StubServer. PublishScreen hosts the picture
 * publish form plus the tag and toggle layouts inflated into the content view, and hands their
 * views to the base activity's fields. PublishModel reports content type 1 and stores the loaded
 * edit data in its publish data. One test fills the form, picks tags in the picker dialog,
 * submits, and then checks the stored work, the request order and what PendingResultHolder hands
 * to a promise. The others cover the editors' own publish pages (back dialog and layout) and
 * MediaPublisher's failed-job list and retry.
 */
package com.evrovan.mediaedit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.evrovan.datacenter.DataCenter;
import com.evrovan.expressionedit.impl.ExpressionPublish;
import com.evrovan.mediaedit.adapter.TagListAdapter;
import com.evrovan.mediaedit.bean.PublishDataBody;
import com.evrovan.mediaedit.binding.BasePublishBinding;
import com.evrovan.mediaedit.binding.PublishBinding;
import com.evrovan.mediaedit.binding.PublishListBinding;
import com.evrovan.mediaedit.model.EditDataModel;
import com.evrovan.mediaedit.viewmodel.BasePublishViewModel;
import com.evrovan.picedit.impl.PicturePublish;
import com.evrovan.rn.PromiseWrapper;
import com.evrovan.rn.RnTesting;
import com.evrovan.stubserver.StubRequest;
import com.evrovan.stubserver.StubServer;
import com.facebook.react.bridge.Promise;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

/**
 * The publish screen as the editors' publish pages make it (their layouts hold the three publish
 * layouts), and the background publisher, against the stand-in server.
 */
@RunWith(RobolectricTestRunner.class)
public class PublishJobsTest {
    /**
     * A new server from setUp for each test; received() and works() hold the requests and stored
     * works the assertions compare against.
     */
    private StubServer server;

    /** A picture publish page: the publish form, the chosen tags and the two toggles. */
    public static class PublishScreen extends MediaEditBaseActivity<PublishBinding, PublishModel> {
        /**
         * Bindings of the two extra layouts, kept so tests can reach the tag list and the toggles.
         */
        PublishListBinding tags;
        BasePublishBinding toggles;

        @Override
        protected int getLayoutId() {
            return R.layout.media_edit_publish_picture;
        }

        @Override
        public int getVariableId() {
            return BR.publishViewModel;
        }

        @Override
        public Class<? extends PublishModel> getViewModelClass() {
            return PublishModel.class;
        }

        PublishBinding form() {
            return binding;
        }

        PublishModel model() {
            return viewModel;
        }

        /**
         * Inflates the tag and toggle layouts attached under the content view next to the form and
         * gives the toggles the same model. It then fills the base activity's view fields from the
         * three bindings, so the base behaviour (limits, counters, tags, toggles) acts on these
         * views.
         */
        @Override
        protected void initViews() {
            ViewGroup content = findViewById(android.R.id.content);
            tags = DataBindingUtil.inflate(getLayoutInflater(), R.layout.media_edit_work_tags, content, true);
            toggles = DataBindingUtil.inflate(getLayoutInflater(), R.layout.expression_edit_permission, content, true);
            toggles.setViewModel(viewModel);
            backIcon = binding.backIcon;
            titleInput = binding.titleInput;
            titleCounter = binding.titleCounter;
            descriptionInput = binding.descriptionInput;
            descriptionCounter = binding.descriptionCounter;
            tagRecyclerView = tags.tagRecyclerView;
            hintView = tags.hintView;
            firstToggle = toggles.firstToggle;
            secondToggle = toggles.secondToggle;
        }
    }

    /** As the picture publish model: one work, its edit data the work's. */
    public static class PublishModel extends BasePublishViewModel {
        public PublishModel(Application application) {
            super(application);
        }

        @Override
        public int getContentType() {
            // Type 1, the same content type the failed-publish test sets on its body.
            return 1;
        }

        /**
         * The whole list becomes the works' info and its first item the single extension, so an
         * empty list would throw on get(0).
         */
        @Override
        public void onEditDataLoaded(List<EditDataModel> list) {
            publishData.setExtsInfo(list);
            publishData.setExtInfo(list.get(0));
        }
    }

    @Before
    public void setUp() throws IOException {
        server = StubServer.start();
    }

    /**
     * The same wait as in PanelHarness: up to 500 rounds of a 10 ms real sleep plus 20 ms of
     * main-looper time.
     */
    private static void runMainUntil(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
        assertTrue(done.getAsBoolean());
    }

    /**
     * Each call rewrites the named file, which the retry test uses to create its missing work
     * image late.
     */
    private static File png(String name) throws IOException {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    /** An edited picture: the exported work image and its background photo. */
    private static EditDataModel editedPicture(File work, File background) {
        EditDataModel model = new EditDataModel();
        // Only the path is stored and the file need not exist yet, which lets the failed-publish
        // test build a work with no image.
        model.setWorkImagePath(work.getPath());
        model.getBackgroundImage().setLocalImage(Uri.fromFile(background)).initSize(4, 4);
        return model;
    }

    private static void tap(RecyclerView list, int position) throws InterruptedException {
        runMainUntil(() -> list.findViewHolderForAdapterPosition(position) != null);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Adapts PendingResultHolder's callback to a future that never completes exceptionally. A
     * resolve completes it with the value, a reject with a code gives "rejected <code>", and a
     * reject with a throwable gives "rejected", so tests assert rejections as plain strings.
     */
    private static CompletableFuture<Object> promise(PendingResultHolder holder) {
        CompletableFuture<Object> result = new CompletableFuture<>();
        holder.setCallback(new PromiseWrapper(new Promise() {
            @Override
            public void resolve(Object value) {
                result.complete(value);
            }

            @Override
            public void reject(String code) {
                result.complete("rejected " + code);
            }

            @Override
            public void reject(Throwable throwable) {
                result.complete("rejected");
            }
        }));
        return result;
    }

    @Test
    public void fillsTheFormPicksTagsAndPublishesInOrderThenGoesHome() throws Exception {
        // Stored under the address "work", which the launch intent's PUBLISH_DATA_ADDRESS extra
        // names, so the model loads this one edited picture.
        DataCenter.getInstance().put("work", Collections.singletonList(editedPicture(png("work.png"), png("bg.png"))));
        PublishScreen screen = Robolectric.buildActivity(PublishScreen.class,
                new Intent().putExtra("PUBLISH_DATA_ADDRESS", "work")).setup().get();

        // Title and description are cut to their limits (20 and 200), the counters follow.
        screen.form().titleInput.getText().append("t".repeat(25));
        // 201 characters, one over the limit, checks that the cut lands at exactly 200.
        screen.form().descriptionInput.getText().append("d".repeat(201));
        assertEquals(20, screen.form().titleInput.length());
        assertEquals("20/20", screen.form().titleCounter.getText().toString());
        assertEquals(200, screen.form().descriptionInput.length());
        assertEquals("200/200", screen.form().descriptionCounter.getText().toString());
        // At the limit, the description counter takes the comment_input_limit colour.
        assertEquals(screen.getColor(R.color.comment_input_limit), screen.form().descriptionCounter.getCurrentTextColor());

        // The default add row opens the tag picker; a sixth tag is refused.
        tap(screen.tags.tagRecyclerView, 0);
        // The picker is the most recent dialog shown; its list is found by walking its decor view.
        Dialog picker = ShadowDialog.getLatestDialog();
        RecyclerView list = findList((ViewGroup) picker.getWindow().getDecorView());
        // Polls until the server's seven tags are listed in the picker.
        runMainUntil(() -> list.getAdapter().getItemCount() == 7);
        // Six taps but five tags: the selected list reports six items with index 5 of type 1, and
        // the server later gets five names, so the sixth pick is refused.
        for (int i = 0; i < 6; i++) {
            tap(list, i);
        }
        assertEquals(6, screen.model().getSelectedTags().getItemCount());
        assertEquals("food", screen.model().getSelectedTags().getItem(4).getName());
        assertEquals(1, screen.model().getSelectedTags().getItem(5).getType());
        // A double tap on a tag's delete icon removes it once; picked again, it goes back last.
        runMainUntil(() -> screen.tags.tagRecyclerView.findViewHolderForAdapterPosition(4) != null);
        // The delete icon of selected row 4, which holds "food".
        View delete = ((TagListAdapter.TagViewHolder) screen.tags.tagRecyclerView.findViewHolderForAdapterPosition(4)).getDeleteIcon();
        delete.performClick();
        // The second click on the same icon leaves the count at 5, not 4.
        delete.performClick();
        assertEquals(5, screen.model().getSelectedTags().getItemCount());
        // Picker row 4 is "food"; picked again, it comes back at index 4 of the selected list.
        tap(list, 4);
        assertEquals("food", screen.model().getSelectedTags().getItem(4).getName());

        // Both toggles are clicked once before submitting; the stored work later shows isRecreated
        // and isPublic as 0.
        screen.toggles.firstToggle.performClick();
        screen.toggles.secondToggle.performClick();
        // The request count before submitting, so only the publish's own requests are compared
        // below.
        int before = server.received().size();
        // counterText serves as the submit control here; the screen is finishing right after the
        // looper drains, while the uploads and the post go on afterwards, hence the polling below.
        screen.form().counterText.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(screen.isFinishing());

        runMainUntil(() -> !server.works().isEmpty());
        JsonObject work = server.works().values().iterator().next();
        assertEquals("t".repeat(20), work.get("title").getAsString());
        assertEquals("d".repeat(200), work.get("desc").getAsString());
        assertEquals("daily,funny,cute,pets,food", work.get("tags").getAsString());
        assertEquals(0, work.get("isRecreated").getAsInt());
        assertEquals(0, work.get("isPublic").getAsInt());
        List<String> calls = new ArrayList<>();
        // Collects the paths of only the requests made after submitting.
        for (StubRequest request : server.received().subList(before, server.received().size())) {
            calls.add(request.path);
        }
        // Two file uploads, as many as the files editedPicture supplies, precede the single
        // publish post.
        assertEquals(List.of("/api/v1/common/file/upload", "/api/v1/common/file/upload", "/api/v1/phrase/publish"), calls);
        // ext must name a file stored under /files/2/ on the server.
        assertTrue(work.get("ext").getAsString().contains("/files/2/"));

        // The React Native side reads the pending work once, then hears its work id.
        Map<String, Object> pending = PendingResultHolder.getInstance().takeData();
        // The pending map carries the title already cut to 20 characters, and a second take
        // returns null.
        assertEquals("t".repeat(20), pending.get("title"));
        assertNull(PendingResultHolder.getInstance().takeData());
        // A callback set after the publish resolves, within 5 s, with the workId the server
        // stored.
        assertEquals(work.get("workId").getAsString(), promise(PendingResultHolder.getInstance()).get(5, TimeUnit.SECONDS));
    }

    /**
     * Depth-first search of the dialog's view tree that returns the first RecyclerView it meets,
     * or null if there is none; each child is checked itself before the search descends into it.
     */
    private static RecyclerView findList(ViewGroup group) {
        for (int i = 0; i < group.getChildCount(); i++) {
            if (group.getChildAt(i) instanceof RecyclerView) {
                return (RecyclerView) group.getChildAt(i);
            }
            if (group.getChildAt(i) instanceof ViewGroup) {
                RecyclerView found = findList((ViewGroup) group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** An editor's publish page, opened with an exported work as the editor opens it. */
    private static <T extends Activity> T publishPage(Class<T> type) throws IOException {
        // The address "page" and the two file names are reused on each call, so a second call
        // replaces the stored list and rewrites both PNGs.
        DataCenter.getInstance().put("page", Collections.singletonList(editedPicture(png("page.png"), png("page_bg.png"))));
        T page = Robolectric.buildActivity(type, new Intent().putExtra("PUBLISH_DATA_ADDRESS", "page")).setup().get();
        // Drains main-looper work posted during launch before the caller inspects the page.
        shadowOf(Looper.getMainLooper()).idle();
        return page;
    }

    @Test
    public void thePublishPagesBackDialogStaysOnCancelAndLeavesOnConfirm() throws Exception {
        PicturePublish page = publishPage(PicturePublish.class);
        // go_back opens a dialog instead of finishing the page at once.
        page.findViewById(R.id.go_back).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        RnTesting.click(dialog.getWindow().getDecorView(), "Cancel");
        assertFalse(dialog.isShowing());
        assertFalse(page.isFinishing());

        page.findViewById(R.id.go_back).performClick();
        // Confirm is clicked in the dialog captured on the first press, not fetched again.
        RnTesting.click(dialog.getWindow().getDecorView(), "Confirm");
        assertTrue(page.isFinishing());
    }

    @Test
    public void bothPublishPagesLayTheirFormTagsAndTogglesOutWithoutOverlap() throws Exception {
        for (Activity page : new Activity[]{publishPage(PicturePublish.class), publishPage(ExpressionPublish.class)}) {
            // The content's first child holds the form body as its own first child; both pages are
            // laid out the same way.
            ViewGroup scroll = (ViewGroup) ((ViewGroup) page.findViewById(android.R.id.content)).getChildAt(0);
            ViewGroup body = (ViewGroup) scroll.getChildAt(0);
            List<Rect> placed = new ArrayList<>();
            for (int i = 0; i < body.getChildCount(); i++) {
                View child = body.getChildAt(i);
                Rect area = new Rect(child.getLeft(), child.getTop(), child.getRight(), child.getBottom());
                // Hidden or zero-size children are skipped, so collapsed rows cannot count as
                // overlaps.
                if (child.getVisibility() != View.VISIBLE || area.isEmpty()) {
                    continue;
                }
                for (Rect other : placed) {
                    // Rect.intersects is strict, so two rows that only touch at an edge, one's
                    // bottom equal to the next one's top, still pass.
                    assertFalse(page + ": " + child + " over " + other, Rect.intersects(area, other));
                }
                // Each child must fit horizontally within the body; its vertical extent is not
                // bounded.
                assertTrue(area.left >= 0 && area.right <= body.getWidth());
                placed.add(area);
            }
        }
    }

    @Test
    public void aFailedPublishWaitsInTheFailedListUntilRetried() throws Exception {
        // Only the path exists at first; the file is written later, so the first publish has no
        // work image.
        File work = new File(RuntimeEnvironment.getApplication().getCacheDir(), "later.png");
        PublishDataBody body = new PublishDataBody();
        body.setTitle("later");
        body.setExtsInfo(Collections.singletonList(editedPicture(work, png("bg2.png"))));
        body.setContentType(1);
        MediaPublisher publisher = MediaPublisher.getInstance();

        // The work image is missing: the upload stage fails (code 1) and nothing is posted.
        int works = server.works().size();
        // publish works in the background, so the failed-jobs map, keyed by the body's job id, is
        // polled.
        publisher.publish(body);
        runMainUntil(() -> publisher.getFailedJobs().containsKey(body.getJobId()));
        assertEquals(PublishDataBody.UPLOAD_WORK_IMAGE_FAILURE, body.getErrorCode());
        // With the job failed, a callback set now is rejected, which promise() turns into
        // "rejected".
        assertEquals("rejected", promise(PendingResultHolder.getInstance()).get(5, TimeUnit.SECONDS));
        assertEquals(works, server.works().size());

        // Retrying after the image exists publishes it and hands the work id back.
        png("later.png");
        CompletableFuture<String> retried = new CompletableFuture<>();
        // retryPublish returns true for a job in the failed list and later reports the new work id
        // to the callback.
        assertTrue(publisher.retryPublish(body.getJobId(), retried::complete));
        String workId = retried.get(10, TimeUnit.SECONDS);
        assertEquals("later", server.works().get(workId).get("title").getAsString());
        // A successful retry removes the job from the failed list.
        assertFalse(publisher.getFailedJobs().containsKey(body.getJobId()));

        // An unknown job answers an empty result.
        CompletableFuture<String> unknown = new CompletableFuture<>();
        // 999 is no job id here; get() has no timeout, so this relies on retryPublish still
        // calling the callback after returning false.
        assertFalse(publisher.retryPublish(999, unknown::complete));
        assertEquals("", unknown.get());
    }
}
