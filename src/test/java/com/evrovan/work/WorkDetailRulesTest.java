package com.evrovan.work;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

import android.widget.EditText;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.evrovan.page.ui.CountFormat;
import com.evrovan.work.impl.detail.CreationDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;

/** The rules the detail page's jobs rest on: where paging ends or fails, counts, comment length. */
@RunWith(RobolectricTestRunner.class)
public class WorkDetailRulesTest extends DetailScreens {
    /** Scrolls the pager to its last work, once the first related works are in, and waits for the footer to show this text. */
    private static void pageToEnd(RecyclerView pager, String footerText) {
        // The work, two related works and the footer: a scroll that ends before them asks for no next page.
        until("the related works", () -> pager.getAdapter().getItemCount() == 4);
        pager.smoothScrollToPosition(pager.getAdapter().getItemCount() - 2);
        settle(2000);
        // The page's answer may still be on its way: scroll to the footer wherever it is then.
        until(footerText, () -> {
            pager.scrollToPosition(pager.getAdapter().getItemCount() - 1);
            settle(10);
            RecyclerView.ViewHolder footer = pager.findViewHolderForAdapterPosition(pager.getAdapter().getItemCount() - 1);
            return footer != null && find(footer.itemView, footerText) != null;
        });
    }

    private static long recommendRequests(String workId) {
        return server.received().stream().filter(r -> r.path.equals("/api/v1/phrase/recommend")
                && r.query().get("workId").contains(workId)).count();
    }

    @Test
    public void recommendationsStopAtTheirLastPageAndShowAFailedPage() throws IOException {
        CreationDetailActivity activity = open("9003");
        RecyclerView pager = pager(activity);
        pageToEnd(pager, "No more works");
        // The work, two related works, the last two, the footer; no third page is asked for.
        assertEquals(6, pager.getAdapter().getItemCount());
        assertEquals(2, recommendRequests("9003"));

        CreationDetailActivity gone = open("9004");
        post("/api/v1/phrase/delete", "{\"workId\":\"9004\"}");
        pageToEnd(pager(gone), "Loading failed");
        assertEquals(4, pager(gone).getAdapter().getItemCount());
    }

    @Test
    public void commentsEndAfterTheirLastPageAndAWorkWithoutCommentsSaysSo() {
        CreationDetailActivity activity = open(PICTURE_WORK);
        RecyclerView comments = comments(activity);
        until("the first comments", () -> comments.getAdapter().getItemCount() == 8);
        comments.smoothScrollToPosition(7);
        settle(2000);
        until("the last comments", () -> comments.getAdapter().getItemCount() == 10);
        comments.smoothScrollToPosition(9);
        settle(2000);
        until("the end of the comments", () -> comments.findViewHolderForAdapterPosition(9) != null
                && find(comments.findViewHolderForAdapterPosition(9).itemView, "No more") != null);

        CreationDetailActivity quiet = open("9005");
        // The work, the title, the empty state; no footer.
        until("the empty comments", () -> comments(quiet).getAdapter().getItemCount() == 3);
        comments(quiet).scrollToPosition(2);
        until("the empty state", () -> comments(quiet).findViewHolderForAdapterPosition(2) != null
                && find(comments(quiet).findViewHolderForAdapterPosition(2).itemView, "No comments yet") != null);
    }

    @Test
    public void countsFromTenThousandAreShownInTenThousands() {
        assertEquals("9999", CountFormat.formatCount(9999, "W"));
        assertEquals("1.0W", CountFormat.formatCount(10000, "W"));
        assertEquals("1.2345W", CountFormat.formatCount(12345, "W"));
    }

    @Test
    public void aCommentKeepsAtMostAHundredCharactersCountingEmojiAsOne() throws IOException {
        CreationDetailActivity activity = open(PICTURE_WORK);
        until("the comments", () -> comments(activity).getAdapter().getItemCount() > 3);
        tap(actions(activity).commentInput);
        EditText input = dialogContent().findViewById(R.id.et_input_comment);
        TextView counter = dialogContent().findViewById(R.id.tv_input_num);

        input.getText().append(new String(new char[120]).replace('\0', 'a'));
        assertEquals(100, input.getText().length());
        assertEquals("100/100", counter.getText().toString());
        assertEquals(ContextCompat.getColor(activity, R.color.comment_input_limit), counter.getCurrentTextColor());
        // A paste over a selection takes the selection's room, and the selection goes.
        input.getText().replace(0, 2, "wxyz");
        assertEquals("wx" + new String(new char[98]).replace('\0', 'a'), input.getText().toString());

        String emoji = new String(Character.toChars(0x1F431));
        input.getText().clear();
        input.getText().append(new String(new char[100]).replace("\0", emoji));
        assertEquals(200, input.getText().length());
        assertEquals(ContextCompat.getColor(activity, R.color.comment_input_normal), counter.getCurrentTextColor());

        // The server holds comments to the same limit.
        String tooLong = new String(new char[101]).replace('\0', 'a');
        assertEquals(400, post("/api/v1/user/comment",
                "{\"workId\":\"" + PICTURE_WORK + "\",\"comment\":\"" + tooLong + "\"}").get("code").getAsInt());
        assertNotNull(find(dialogContent(), input.getText().toString()));
        assertFalse(input.getText().toString().isEmpty());
    }
}
