/*
 * Exercises the shared page widgets on a resumed AppCompatActivity: DialogBuilder dialogs,
 * ToastBuilder toasts, the LoadingPage states, and a PagingRecyclerHelper whose adapter wraps a
 * MultiTypeAdapter in a FooterAdapter. The texts and findText helpers walk a view tree, so asserts
 * can compare what a widget shows and click the view carrying a given text. PagedList adapts a
 * small Page class, holding items and the next page number, to the paging helper. A last test
 * counts the row notifications a FooterAdapter sends, to check they match its reported item count.
 */
package com.evrovan.page;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evrovan.base.ui.R;
import com.evrovan.page.dialog.DialogBuilder;
import com.evrovan.page.loading.LoadingPage;
import com.evrovan.page.toast.ToastBuilder;
import com.evrovan.page.view.recyclerview.PagingRecyclerHelper;
import com.evrovan.page.view.recyclerview.adapter.FooterAdapter;
import com.evrovan.page.view.recyclerview.adapter.ItemTypeFactory;
import com.evrovan.page.view.recyclerview.adapter.MultiTypeAdapter;
import com.evrovan.page.view.recyclerview.holder.ViewGroupHolder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PageWidgetsTest {
    /**
     * JUnit makes a new instance for each test, so each test gets its own resumed activity.
     */
    private final AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();

    /**
     * Collects the non-empty TextView texts depth-first in child-index order, skipping any view
     * whose own visibility is not VISIBLE together with its whole subtree; the asserted lists
     * therefore follow layout order.
     */
    private static List<String> texts(View view, List<String> out) {
        if (view.getVisibility() != View.VISIBLE) {
            return out;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), out);
            }
        }
        return out;
    }

    /**
     * Like texts but returns the first matching TextView, ignoring visibility, or null when none
     * matches.
     */
    private static View findText(View root, String text) {
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = findText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void dialogsShowTheirTextsAndReportTheirButtons() {
        List<String> clicks = new ArrayList<>();
        // For createTitledDialog the message comes before the title in the argument list.
        Dialog titled = DialogBuilder.create()
                .setPositiveButton("Yes", v -> clicks.add("yes"))
                .setNegativeButton("No", v -> clicks.add("no"))
                .createTitledDialog(activity, "Delete it?", "Notice");
        titled.show();
        View root = titled.getWindow().getDecorView();
        // Walked in tree order, the title comes before the message and the negative button before
        // the positive one.
        assertEquals(Arrays.asList("Notice", "Delete it?", "No", "Yes"), texts(root, new ArrayList<>()));
        findText(root, "Yes").performClick();
        findText(root, "No").performClick();
        // Each click runs its own listener at once, in click order.
        assertEquals(Arrays.asList("yes", "no"), clicks);

        // A message dialog with only a negative text shows one close button.
        Dialog message = DialogBuilder.create().setNegativeButton("Got it", v -> clicks.add("close"))
                .createMessageDialog(activity, "Logged out");
        message.show();
        View messageRoot = message.getWindow().getDecorView();
        assertEquals(Arrays.asList("Logged out", "Got it"), texts(messageRoot, new ArrayList<>()));
        findText(messageRoot, "Got it").performClick();
        // Index 2 because the two earlier clicks are already in the list.
        assertEquals("close", clicks.get(2));

        TextView custom = new TextView(activity);
        custom.setText("custom");
        Dialog customDialog = DialogBuilder.create().setContentView(custom).createDialog(activity);
        customDialog.show();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertNotNull(findText(customDialog.getWindow().getDecorView(), "custom"));
        // With no content view set, createDialog throws a RuntimeException.
        assertThrows(RuntimeException.class, () -> DialogBuilder.create().createDialog(activity));
    }

    @Test
    public void toastsShowOnThePageOrAsSystemToasts() {
        // With an Activity context the text is drawn inside the activity's own window, found there
        // after the main looper runs the posted work.
        ToastBuilder.makeText(activity, "On the page", Toast.LENGTH_SHORT).show();
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(findText(activity.getWindow().getDecorView(), "On the page"));

        // With the Application context it becomes a system toast, which ShadowToast records.
        ToastBuilder.makeText(RuntimeEnvironment.getApplication(), "System", Toast.LENGTH_SHORT).show();
        assertEquals("System", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void loadingPageShowsLoadingErrorAndEmpty() {
        LoadingPage page = new LoadingPage(activity);
        List<String> retries = new ArrayList<>();
        // 0.42 is shown as "42%", and that is the only visible text.
        page.setProgress(0.42f);
        assertEquals(Arrays.asList("42%"), texts(page, new ArrayList<>()));
        // The network-error state shows one text, and its parent view carries the retry listener.
        page.showError(LoadingPage.TYPE_NETWORK_ERROR, v -> retries.add("retry"));
        assertEquals(Arrays.asList(activity.getString(R.string.network_error_txt)), texts(page, new ArrayList<>()));
        ((View) findText(page, activity.getString(R.string.network_error_txt)).getParent()).performClick();
        assertEquals(Arrays.asList("retry"), retries);
        // A null listener is accepted for the no-data state.
        page.showError(LoadingPage.TYPE_NO_DATA, null);
        assertEquals(Arrays.asList(activity.getString(R.string.no_data_error_txt)), texts(page, new ArrayList<>()));
        page.hideLoading();
        // hideLoading hides the whole page with GONE.
        assertEquals(View.GONE, page.getVisibility());
    }

    /** Pages of "a..": each page knows the next page number, 0 when there is none. */
    private static class Page {
        /**
         * The rows of this page, as Strings.
         */
        final List<String> items;
        /**
         * The page number to request next; 0 means none.
         */
        final int next;

        Page(int next, String... items) {
            this.items = Arrays.asList(items);
            this.next = next;
        }
    }

    /**
     * Binds Page to PagingRecyclerHelper: paging goes on while next is above 0, the next number is
     * the key passed to the item callback, and items fill the rows.
     */
    private static class PagedList extends PagingRecyclerHelper<Page, Integer> {
        PagedList(RecyclerView recyclerView) {
            super(recyclerView);
        }

        @Override
        protected boolean hasMoreData(Page data) {
            return data.next > 0;
        }

        @Override
        protected Integer extractData(Page data) {
            // The value handed to the item callback when more is requested; for the first page
            // below that is 2.
            return data.next;
        }

        @Override
        @SuppressWarnings("unchecked")
        protected <E> List<E> extractList(Page data) {
            // Unchecked cast; the rows are Strings, matching the String holder built below.
            return (List<E>) data.items;
        }

        @Override
        protected ItemTypeFactory createItemFactory() {
            // Every item gets view type 1 and the same holder.
            return new ItemTypeFactory() {
                @Override
                public <T> int getItemType(T item, int position) {
                    return 1;
                }

                @Override
                public ViewGroupHolder<?> createViewHolder(MultiTypeAdapter adapter, int type, ViewGroup parentView) {
                    // inflateLayout is overridden to build the row in code, so the layout id
                    // passed here is never inflated.
                    return new ViewGroupHolder<String>(adapter, parentView, 0) {
                        @Override
                        protected void inflateLayout(ViewGroup parent, int layoutResId) {
                            TextView text = new TextView(parent.getContext());
                            // Rows of 200 px in a 1000 px list: at most five of the eight
                            // first-page rows fit, so the end is reached only after scrolling.
                            text.setHeight(200);
                            parent.addView(text);
                        }

                        @Override
                        public void bind(String data, int position) {
                            ((TextView) parent.getChildAt(0)).setText(data);
                        }
                    };
                }
            };
        }
    }

    @Test
    public void aListPagesInMoreItemsWhenScrolledToItsEnd() {
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        // A fixed 1000 px height makes the number of visible rows predictable.
        activity.setContentView(list, new FrameLayout.LayoutParams(1080, 1000));
        PagedList paged = new PagedList(list);
        List<Integer> asked = new ArrayList<>();
        paged.setItemCallback(asked::add);
        // A first page of eight rows whose next page number is 2.
        paged.setData(new Page(2, "a1", "a2", "a3", "a4", "a5", "a6", "a7", "a8"));
        shadowOf(Looper.getMainLooper()).idle();
        // 8 items plus 1 footer row = 9.
        assertEquals(9, list.getAdapter().getItemCount()); // items and the footer

        // Position 8 is the footer, the last adapter position.
        list.scrollToPosition(8);
        shadowOf(Looper.getMainLooper()).idle();
        // At the end with more data, the callback is asked for key 2.
        paged.checkLoadMore();
        assertEquals(Arrays.asList(2), asked);
        paged.checkLoadMore(); // a load in flight is not asked for again
        assertEquals(1, asked.size());

        // Next value 0 marks this as the last page.
        paged.appendData(new Page(0, "b1", "b2"));
        shadowOf(Looper.getMainLooper()).idle();
        // getItems holds only the 10 data rows, without the footer.
        assertEquals(Arrays.asList("a1", "a2", "a3", "a4", "a5", "a6", "a7", "a8", "b1", "b2"), paged.getItems());
        assertFalse(paged.canLoadMore());
        // After 10 items the footer sits at position 10.
        list.scrollToPosition(10);
        shadowOf(Looper.getMainLooper()).idle();
        paged.checkLoadMore();
        // canLoadMore is false, so the callback is not asked again.
        assertEquals(1, asked.size());
        assertTrue(list.getAdapter() instanceof FooterAdapter);
        // The footer now shows the no-more text.
        assertNotNull(findText(list, activity.getString(R.string.ui_sogou_ui_footer_load_no_more)));
    }

    @Test
    public void aFooterListAnnouncesItsFooterWithTheFirstItemsAndTheLastRemoval() {
        // Only the item factory is taken from the PagedList; its RecyclerView is just a
        // constructor argument.
        MultiTypeAdapter items = new MultiTypeAdapter(activity, new PagedList(new RecyclerView(activity)).createItemFactory());
        // FooterAdapter wraps the items adapter and adds the footer row.
        FooterAdapter footed = new FooterAdapter(items);
        // The rows the list is told of, as a RecyclerView counts them.
        int[] announced = {0};
        // Keeps a running row count from notifications: onChanged resets it to the real count, and
        // inserts and removals adjust it, so any unannounced footer row makes it drift.
        footed.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                announced[0] = footed.getItemCount();
            }

            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                announced[0] += itemCount;
            }

            @Override
            public void onItemRangeRemoved(int positionStart, int itemCount) {
                announced[0] -= itemCount;
            }
        });
        items.addItems(Arrays.asList("a1", "a2"), true);
        // Two items are inserted; the count is right only if the footer's row is announced along
        // with them, giving 3.
        items.notifyItemRangeInserted(0, 2);
        assertEquals(3, footed.getItemCount()); // the items and the footer
        assertEquals(footed.getItemCount(), announced[0]);
        items.getItems().clear();
        items.notifyItemRangeRemoved(0, 2);
        // Both items are gone, so the footer's removal must be announced as well for the count to
        // match.
        assertEquals(footed.getItemCount(), announced[0]);
    }
}
