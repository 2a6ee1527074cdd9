/*
 * Exercises the work detail page end to end. Each test opens CreationDetailActivity through the
 * open or start helpers of DetailScreens and taps its views. It then checks what the page shows
 * and what StubServer now holds, read back with get, post or serverDetail. DetailScreens signs a
 * user in before every test and records router destinations in routed, which the routing checks
 * search. Works are the server's own ids or ones publish adds to server.works(). Waits go through
 * until, which idles the main looper between polls while network answers arrive.
 */
package com.evrovan.work;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.evrovan.okhttp.ResponseConsumer;
import com.evrovan.share.ShareManager;
import com.evrovan.work.api.IWorkService;
import com.evrovan.work.databinding.ActivityCopyrightBinding;
import com.evrovan.work.databinding.ChangePublicDialogBinding;
import com.evrovan.work.databinding.DualTextBindingBase;
import com.evrovan.work.databinding.ImageActionBarBindingBase;
import com.evrovan.work.impl.detail.CopyRightActivity;
import com.evrovan.work.api.bean.CorpusDetailBean;
import com.evrovan.work.api.bean.FeelingContentBean;
import com.evrovan.work.impl.detail.CreationDetailActivity;
import com.evrovan.work.impl.detail.view.ReactItemView;
import com.evrovan.stubserver.StubRequest;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.tencent.raft.raftframework.RAFT;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;

/** The jobs of the work detail page, opened as the app opens it, against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class WorkDetailJobsTest extends DetailScreens {
    /** A work as the editors publish it (PhraseArea keeps it under its workId). */
    private static String publish(String workId) {
        // Only these fields are set before the object is stored under workId. Returning the id
        // lets a call nest inside open.
        JsonObject work = new JsonObject();
        work.addProperty("title", "My own work");
        work.addProperty("tags", "mine");
        work.addProperty("ctype", 1);
        work.addProperty("pics", "1");
        work.addProperty("workId", workId);
        server.works().put(workId, work);
        return workId;
    }

    @Test
    public void opensAWorkWithPicturesTagsMusicRelatedWorksAndPagedRecommendations() throws IOException {
        List<MediaPlayer> players = new ArrayList<>();
        // Every MediaPlayer created during the test is collected, so the first one's play state
        // can be checked.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(player));
        // ShadowMediaPlayer needs an entry for a data source before a player can use it. This one
        // is 60000 ms long with no preparation delay.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(server.url("/creation/files/song.mp3")),
                new ShadowMediaPlayer.MediaInfo(60_000, 0));
        CreationDetailActivity activity = open(PICTURE_WORK);
        assertEquals("Morning cat", text(card(activity).nameText));
        // The picture work is expected to show two previews and two labels.
        assertEquals(2, card(activity).previewPager.getAdapter().getCount());
        assertEquals(2, card(activity).labelRecycler.getAdapter().getItemCount());
        assertEquals("Morning song", text(card(activity).musicNameText));
        // The first player created must reach playing before the pause tap is tried.
        until("the music to play", () -> !players.isEmpty() && players.get(0).isPlaying());
        // A tap on the spinning music icon pauses it (the comment list's item click).
        tap(card(activity).musicIcon);
        assertFalse(players.get(0).isPlaying());

        // The work, then its two related works (page 1), then the footer.
        RecyclerView pager = pager(activity);
        assertEquals(4, pager.getAdapter().getItemCount());
        // The expected growth is read from the server's second page, so the count check holds
        // whatever size that page has.
        int nextPage = get("/api/v1/phrase/recommend?workId=" + PICTURE_WORK + "&pageNum=2")
                .getAsJsonObject("data").getAsJsonArray("detailList").size();
        assertTrue(nextPage > 0);
        // Scrolling to position 2 nears the footer, where the next page is expected to load;
        // settle lets the smooth scroll run.
        pager.smoothScrollToPosition(2);
        settle(2000);
        until("the next page of recommendations", () -> pager.getAdapter().getItemCount() == 4 + nextPage);
    }

    @Test
    public void theFeelingPagesWorksOpenAtTheirPositionAndLoadTheDayBefore() {
        FeelingContentBean day = new FeelingContentBean();
        // A day of mood 2 that has more before it, dated yesterday.
        day.setMoodId(2);
        day.setHasMore(true);
        day.setPreDate(LocalDate.now().minusDays(1).toString());
        List<CorpusDetailBean> works = new ArrayList<>();
        // Two works: the server's picture work and 9003.
        for (String workId : new String[]{PICTURE_WORK, "9003"}) {
            CorpusDetailBean work = new CorpusDetailBean();
            work.setWorkId(workId);
            work.setTitle("card " + workId);
            work.setType(1);
            works.add(work);
        }
        day.setWorks(works);
        CreationDetailActivity activity = Robolectric.buildActivity(CreationDetailActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), CreationDetailActivity.class)
                        .putExtra("from", "feeling").putExtra("workList", day).putExtra("workPosition", 1)).setup().get();
        RecyclerView pager = pager(activity);
        until("the second card", () -> pager.findViewHolderForAdapterPosition(1) != null);
        assertEquals(3, pager.getAdapter().getItemCount());
        // Scrolling to 0 and back to 1 lands on the last card again, where the day before is
        // expected to load.
        pager.smoothScrollToPosition(0);
        settle(2000);
        pager.smoothScrollToPosition(1);
        settle(2000);
        // The mood's three cards of the day before follow.
        until("the day before", () -> pager.getAdapter().getItemCount() == 6);
    }

    @Test
    public void favouriteAndCollectChangeTheirCountsHereAndOnTheServer() throws IOException {
        CreationDetailActivity activity = open("9003");
        // Each count goes from 0 to 1, first on screen and then in the server's detail below.
        tap(actions(activity).favAnimView);
        until("the favourite", () -> "1".equals(text(actions(activity).favCountText)));
        tap(actions(activity).collectAnimView);
        until("the collect", () -> "1".equals(text(actions(activity).collectCountText)));
        JsonObject work = serverDetail("9003").getAsJsonObject("data").getAsJsonArray("detailList").get(0).getAsJsonObject();
        assertEquals(1, work.get("favsCount").getAsInt());
        assertEquals(1, work.get("collectsCount").getAsInt());

        // A second tap undoes the favourite: the count returns to 0 and the view is no longer
        // selected.
        tap(actions(activity).favAnimView);
        until("the favourite undone", () -> "0".equals(text(actions(activity).favCountText)));
        assertFalse(actions(activity).favAnimView.isSelected());
    }

    @Test
    public void aSignedInLikeCarriesTheSessionAndIsAccepted() {
        // A newly published work, so its favourite count starts at 0.
        CreationDetailActivity activity = open(publish("503"));
        tap(actions(activity).favAnimView);
        until("the favourite", () -> "1".equals(text(actions(activity).favCountText)));
        // The last favourite request the server received is the one this tap sent.
        StubRequest like = server.received().stream().filter(r -> r.path.equals("/api/v1/user/fav"))
                .reduce((first, last) -> last).get();
        assertNotNull(like.header("W-Sign"));
        // W-Lu holds Base64 of a JSON object. Its token must be t7, the session signIn gave the
        // server.
        String user = new String(Base64.getDecoder().decode(like.header("W-Lu")), StandardCharsets.UTF_8);
        assertEquals("t7", JsonParser.parseString(user).getAsJsonObject().get("token").getAsString());
    }

    @Test
    public void readsCommentsPageByPageAndPostsOne() throws IOException {
        CreationDetailActivity activity = open(PICTURE_WORK);
        RecyclerView comments = comments(activity);
        // The work, the title, the first five of seven comments, the footer.
        until("the first comments", () -> comments.getAdapter().getItemCount() == 8);
        comments.smoothScrollToPosition(7);
        until("the second page of comments", () -> {
            // Each poll settles 100 ms so the smooth scroll can reach the footer; 10 is the 8 rows
            // before plus the remaining two comments.
            settle(100);
            return comments.getAdapter().getItemCount() == 10;
        });

        tap(actions(activity).commentInput);
        // The input opens a dialog, whose views are found through the last dialog's decor view.
        EditText input = dialogContent().findViewById(R.id.et_input_comment);
        input.setText("So cute");
        tap(dialogContent().findViewById(R.id.btn_send_comment));
        // Posting raises the count from 7 to 8.
        until("the posted comment", () -> "8".equals(text(actions(activity).commentCountText)));
        // The first comment of page 1 must be the new one, so the list comes newest first.
        JsonObject first = get("/api/v1/phrase/comment/list?workId=" + PICTURE_WORK + "&pageNum=1")
                .getAsJsonObject("data").getAsJsonArray("commentList").get(0).getAsJsonObject();
        assertEquals("So cute", first.get("comment").getAsString());
        // Row 2 is the first comment, after the work and the title rows.
        until("the comment in the list", () -> comments.findViewHolderForAdapterPosition(2) != null
                && find(comments.findViewHolderForAdapterPosition(2).itemView, "So cute") != null);
    }

    @Test
    public void copiesTheChosenTextsOfAWork() {
        CreationDetailActivity activity = open(PICTURE_WORK);
        tap(card(activity).copyCharacterIcon);
        View dialog = dialogContent();
        RecyclerView texts = dialog.findViewById(R.id.recycler_copy_character);
        // The picture work has two texts; selecting all joins them with a newline on the
        // clipboard.
        until("the texts", () -> texts.getAdapter().getItemCount() == 2);
        tap(dialog.findViewById(R.id.fl_select_all));
        tap(dialog.findViewById(R.id.tv_copy_character));
        ClipboardManager clipboard = (ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("good morning\nmeow", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void sharesALinkThroughTheSharePanelAndReportsTheShare() throws IOException {
        CreationDetailActivity activity = open(PICTURE_WORK);
        ImageActionBarBindingBase header = binding(activity).authorHeader.getBinding();
        // The share button is tapped only after the share-info request has gone out and a short
        // settle, so its answer can arrive before the panel is built.
        until("the share info", () -> server.received().stream().anyMatch(r -> r.path.equals("/api/v1/user/get_share_info")));
        settle(100);
        tap(header.secondButton);
        RecyclerView panel = dialogContent().findViewById(com.evrovan.share.R.id.share_panel);
        // The wait also requires position 4 to be laid out before it is tapped.
        until("the share channels", () -> panel.getAdapter() != null && panel.getAdapter().getItemCount() == ShareManager.allChannelIds.length
                && panel.findViewHolderForAdapterPosition(4) != null);
        // Position 4 is the channel whose tap puts the link on the clipboard, as the next assert
        // shows.
        tap(panel.findViewHolderForAdapterPosition(4).itemView);
        ClipboardManager clipboard = (ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
        // The copied link is the server's /creation/share path plus the work id.
        assertEquals(server.url("/creation/share/" + PICTURE_WORK), clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        until("the share report", () -> server.received().stream().anyMatch(r -> r.path.equals("/api/v1/user/share_report")));
    }

    @Test
    public void makeTheSameRoutesToTheEditorOfTheWorksKind() {
        CreationDetailActivity activity = open(PICTURE_WORK);
        // A picture work must route to the picture editor and a meme to the expression editor.
        tap(card(activity).makeSameIcon);
        until("the picture editor route", () -> routed.contains("/picture/edit"));

        CreationDetailActivity meme = open(MEME_WORK);
        assertEquals(View.VISIBLE, card(meme).hotterrierIcon.getVisibility());
        tap(card(meme).makeSameIcon);
        until("the expression editor route", () -> routed.contains("/expression/edit"));
    }

    @Test
    public void aHotWordAndAPublishedMemesHotAlbumShowTheirReactNativeViews() {
        CreationDetailActivity hotWord = open("9004");
        // The first row's first child is the React Native view that renders the hot word.
        ReactItemView card = (ReactItemView) ((ViewGroup) comments(hotWord).findViewHolderForAdapterPosition(0).itemView).getChildAt(0);
        assertEquals("HotTerrier", card.getJSModuleName());
        assertEquals("9004", card.getAppProperties().getString("workId"));

        // A meme published here, linked to a work, shows that work's hot album.
        JsonObject published = server.works().get(publish("504"));
        // ctype and binds are changed after publish but before open, so the page reads the changed
        // work.
        published.addProperty("ctype", 4);
        published.addProperty("binds", PICTURE_WORK);
        CreationDetailActivity meme = open("504");
        assertEquals(View.VISIBLE, card(meme).hotterrierIcon.getVisibility());
        tap(card(meme).hotterrierIcon);
        ReactItemView album = dialogContent().findViewById(R.id.pic_hot_terrier);
        assertEquals("PhizModal", album.getJSModuleName());
        // The album's properties carry the bound work 9001, not the meme's own 504.
        assertEquals(PICTURE_WORK, album.getAppProperties().getString("workId"));
        tap(dialogContent().findViewById(R.id.tv_jump_detail));
        until("the album's detail route", () -> routed.contains("/detail/creation"));
        // The jump closed the dialog; closing the page unmounts the album with the page's own views.
        close(meme);
        // After close, the album no longer holds a React instance manager.
        assertNull(album.getReactInstanceManager());
    }

    @Test
    public void theOwnerMakesAPublishedWorkPrivateOpensItsCopyrightAndDeletesIt() throws IOException {
        CreationDetailActivity activity = open(publish("501"));
        ImageActionBarBindingBase header = binding(activity).authorHeader.getBinding();

        tap(header.firstButton);
        // find returns the view whose text is "Make private". That view must be a data-binding
        // root for bindingOf to return a ChangePublicDialogBinding.
        ChangePublicDialogBinding actions = bindingOf(find(dialogContent(), "Make private"));
        tap(actions.titleView);
        until("the work made private", () -> noticed(activity, "Done"));
        // The server must now report isPublic 0 for the work.
        assertEquals(0, serverDetail("501").getAsJsonObject("data").getAsJsonArray("detailList")
                .get(0).getAsJsonObject().get("isPublic").getAsInt());

        tap(header.firstButton);
        tap(find(dialogContent(), "Copyright"));
        Intent copyright = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        CopyRightActivity page = Robolectric.buildActivity(CopyRightActivity.class, copyright).setup().get();
        // The page's binding is read from the first child of its content view.
        ActivityCopyrightBinding copyrightBinding = bindingOf(((ViewGroup) page.findViewById(android.R.id.content)).getChildAt(0));
        assertEquals("Copyright", copyrightBinding.reactCopyright.getJSModuleName());
        assertEquals("501", copyrightBinding.reactCopyright.getAppProperties().getString("workId"));

        tap(header.firstButton);
        tap(find(dialogContent(), "Delete"));
        // Delete asks for confirmation; after "Got it" the page must finish itself.
        tap(find(dialogContent(), "Got it"));
        until("the work deleted", () -> activity.isFinishing());
        // 12005 is the code serverDetail returns for a deleted work.
        assertEquals(12005, serverDetail("501").get("code").getAsInt());
    }

    @Test
    public void someoneElsesWorkOffersCopyrightAndNotInterested() throws IOException {
        // Work 9005 belongs to another user, so the menu offers "Not interested" instead of the
        // owner's actions.
        CreationDetailActivity activity = open("9005");
        tap(binding(activity).authorHeader.getBinding().firstButton);
        DualTextBindingBase more = bindingOf(find(dialogContent(), "Not interested"));
        tap(more.rightText);
        until("the not-interested notice", () -> noticed(activity, "Fewer works like this will be shown"));
        // Both pages of 9001's recommendations are joined so one check covers them. The quoted id
        // "9005" must appear in neither.
        String recommended = get("/api/v1/phrase/recommend?workId=9001&pageNum=2").toString()
                + get("/api/v1/phrase/recommend?workId=9001&pageNum=1");
        assertFalse(recommended.contains("\"9005\""));

        tap(binding(activity).authorHeader.getBinding().firstButton);
        tap(find(dialogContent(), "Copyright"));
        Intent copyright = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(CopyRightActivity.class.getName(), copyright.getComponent().getClassName());
        assertEquals("9005", copyright.getStringExtra("workId"));
    }

    @Test
    public void aWorkDeletedMeanwhileShowsTheTipAndLeavesThePager() throws IOException {
        CreationDetailActivity activity = open(publish("502"));
        RecyclerView pager = pager(activity);
        // Waits for the related works, so that more than the work itself is in the pager.
        until("the related works", () -> pager.getAdapter().getItemCount() > 2);
        int pages = pager.getAdapter().getItemCount();
        // The work is deleted on the server while the page still shows it.
        post("/api/v1/phrase/delete", "{\"workId\":\"502\"}");
        tap(actions(activity).favAnimView);
        until("the deleted-work tip", () -> lastDialog() != null && find(dialogContent(), "This work has been deleted") != null);
        // The favourite request on a deleted work must leave the view unselected.
        assertFalse(actions(activity).favAnimView.isSelected());
        tap(find(dialogContent(), "Got it"));
        // After "Got it" the pager must lose exactly one item.
        until("the page removed", () -> pager.getAdapter().getItemCount() == pages - 1);
    }

    @Test
    public void requestWorkFavouritesAsTheFeelingPageCallsIt() throws IOException {
        List<Object> answers = new ArrayList<>();
        // Calls the work service through RAFT with the same arguments as the feeling page;
        // afterwards the server's fav for 9003 must be 1.
        RAFT.get(IWorkService.class).requestWork(9003, 0, "9003", new ResponseConsumer<Object>() {
            @Override
            public void onSuccess(Object data) {
                answers.add("ok");
            }
        });
        until("the answer", () -> !answers.isEmpty());
        assertEquals(1, serverDetail("9003").getAsJsonObject("data").getAsJsonArray("detailList")
                .get(0).getAsJsonObject().get("fav").getAsInt());
    }
}
