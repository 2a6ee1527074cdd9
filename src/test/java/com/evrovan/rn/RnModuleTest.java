/*
 * Calls RNLocalResponder's methods directly, as the bridge would, with ReadableMaps built by map()
 * and js() and HeldPromises the test reads. Results are checked through the intents started, the
 * stub server's recorded requests and works, the login service, the account's key-value store,
 * reported beacon events and dialogs. Work that finishes off the calling thread is awaited by
 * settled() and until(). Tests run in name order so a_ sets up the router, and awaitEvent is
 * shared with RnFeelingTest.
 */
package com.evrovan.rn;

import static com.evrovan.rn.RnTesting.module;
import static com.evrovan.rn.RnTesting.nextStarted;
import static com.evrovan.rn.RnTesting.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.net.Uri;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.evrovan.datareport.ReportIdentity;
import com.evrovan.lib.kv.store.KeyValueStore;
import com.evrovan.login.AccountSettings;
import com.evrovan.login.LoginActivity;
import com.evrovan.login_api.service.ILoginService;
import com.evrovan.mediaedit.MediaPublisher;
import com.evrovan.mediaedit.PendingResultHolder;
import com.evrovan.mediaedit.bean.PublishDataBody;
import com.evrovan.mediaedit.model.EditDataModel;
import com.evrovan.privacy.PrivacyState;
import com.evrovan.rn.RnTesting.HeldPromise;
import com.evrovan.rn.page.RNLocalResponder;
import com.evrovan.rn.page.feeling.viewmodel.FeelingViewModel;
import com.evrovan.stubserver.StubRequest;
import com.evrovan.stubserver.StubServer;
import com.evrovan.work.api.bean.FeelingContentBean;
import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.WritableMap;
import com.tencent.beacon.event.open.BeaconEvent;
import com.tencent.beacon.event.open.BeaconReport;
import com.tencent.libav.CropImageActivity;
import com.tencent.libav.FakeMediaStore;
import com.tencent.libav.LocalAlbumActivity;
import com.tencent.lu.stubserver.LoginServer;
import com.tencent.raft.raftframework.RAFT;

import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.runners.MethodSorters;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The native module RNLocalResponder, as the package RnTask handed to the engine made it, each
 * method called as the bridge calls it: with JS's arguments and a promise the test holds.
 */
@RunWith(RobolectricTestRunner.class)
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class RnModuleTest {
    private static StubServer server;

    @BeforeClass
    public static void servers() throws Exception {
        server = StubServer.start();
        LoginServer.start();
    }

    /** JS's object of these pairs, as the bridge hands it over (values plain Java, maps nested). */
    private static ReadableMap map(Object... pairs) {
        // makeNativeMap turns nested Java maps into nested readable maps, as the bridge delivers
        // JS objects.
        return Arguments.makeNativeMap(js(pairs));
    }

    private static Map<String, Object> js(Object... pairs) {
        Map<String, Object> map = new HashMap<>();
        // Pairs alternate key then value; an odd count fails on pairs[i + 1], a non-String key
        // fails the cast, and a repeated key keeps the later value.
        for (int i = 0; i < pairs.length; i += 2) {
            map.put((String) pairs[i], pairs[i + 1]);
        }
        return map;
    }

    private static HeldPromise settled(HeldPromise promise) {
        // Promises settle from another thread or a later looper turn, so this polls until one
        // does.
        until("the promise", () -> promise.settled);
        return promise;
    }

    /** Runs first: the router is set up once per test class, with the first test's application. */
    @Test
    public void a_pushNewPageRoutesToDetailLoginBindAndEditor() {
        RNLocalResponder module = module();
        // workList goes in as a JSON string and comes out of the intent as a FeelingContentBean.
        module.pushNewPage(map("name", "PhaseDetail", "param", js("workId", "42", "from", "home", "ctype", 1,
                "workPosition", 2, "workList", "{\"moodId\":3,\"works\":[]}")));
        Intent detail = nextStarted();
        assertEquals("42", detail.getStringExtra("workId"));
        assertEquals("home", detail.getStringExtra("from"));
        assertEquals(1, detail.getIntExtra("ctype", 0));
        assertEquals(2, detail.getIntExtra("workPosition", 0));
        assertEquals(3, ((FeelingContentBean) detail.getSerializableExtra("workList")).getMoodId());

        // For the editor only the start of some activity is checked.
        module.pushNewPage(map("name", "PhaseEditor"));
        assertNotNull(nextStarted());

        // Login and BindView both open LoginActivity.
        module.pushNewPage(map("name", "Login", "param", js("from", "mine")));
        Intent login = nextStarted();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        module.pushNewPage(map("name", "BindView"));
        assertEquals(LoginActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void nativeHttpMethodGetsPostsUploadsAndEncryptsTheQuery() throws Exception {
        RNLocalResponder module = module();
        HeldPromise get = new HeldPromise();
        module.nativeHttpMethod(map("url", server.url("/api/v1/feed/mood_degree"), "method", "get"), get);
        // A GET resolves with the response body as a string.
        assertTrue(((String) settled(get).value).contains("moodData"));

        HeldPromise post = new HeldPromise();
        // A JSON POST sends the data string as the body; the stub's answer carries "hello".
        module.nativeHttpMethod(map("url", server.url("/api/v1/phrase/translate"), "method", "post",
                "headers", js("Content-Type", "application/json"), "data", "{\"texts\":[\"你好\"]}"), post);
        assertTrue(((String) settled(post).value).contains("hello"));

        File file = File.createTempFile("pic", ".png");
        Files.write(file.toPath(), new byte[]{1, 2, 3});
        HeldPromise upload = new HeldPromise();
        module.nativeHttpMethod(map("url", server.url("/api/v1/common/file/upload"), "method", "post", "isForm", true,
                "data", "{\"file\":\"@file://" + file.getPath() + "\",\"kind\":\"avatar\"}"), upload);
        assertTrue(((String) settled(upload).value).contains("mediaInfo"));

        HeldPromise encrypted = new HeldPromise();
        // The method is accepted in upper case, and encryptedQuery's JSON is sent encrypted in the
        // query rather than as given.
        module.nativeHttpMethod(map("url", server.url("/api/v1/feed/mood_degree"), "method", "GET",
                "headers", js(), "encryptedQuery", "{\"uid\":\"7\"}"), encrypted);
        settled(encrypted);
        List<StubRequest> received = server.received();
        // settled() waited for the answer, so the newest recorded request is this one.
        StubRequest last = received.get(received.size() - 1);
        assertEquals("YOUR_APP_ID", last.query().get("appId").get(0));
        assertEquals(344, last.query().get("data").get(0).length()); // Base64 of a 2048-bit RSA block
        assertEquals("api", last.header("Source"));
    }

    @Test
    public void accountMethodsAnswerFromTheLoginService() {
        RNLocalResponder module = module();
        ILoginService login = RAFT.get(ILoginService.class);
        // Signed out, isLoggedIn still reports a device id but no userInfo key.
        login.clearSession();
        WritableMap state = module.isLoggedIn();
        assertFalse(state.getBoolean("isLoggedIn"));
        assertFalse(state.getBoolean("hasPhoneNum"));
        assertFalse(state.hasKey("userInfo"));
        assertNotNull(state.getString("deviceId"));

        // updateUserInfo writes through to the login service even while signed out.
        module.updateUserInfo(map("nickName", "Nick", "brief", "hi", "avatar", "a.png"));
        assertEquals("Nick", login.getUserInfo().getNickName());
        module.saveUserTags(map("tags", java.util.Arrays.asList("a", "b", "c")));
        // The tag list is joined with commas into account_user_tag.
        assertEquals("a,b,c", accountStore().getString("account_user_tag", ""));
        module.accountLogout();
        assertFalse(login.isLoggedIn());

        // Without a bound phone the account is closed at once.
        HeldPromise closed = new HeldPromise();
        module.closeAccount(closed);
        // Resolved with the string "1".
        assertEquals("1", settled(closed).value);
    }

    @Test
    public void otherSideAlertClearsTheSessionAndQuitsCloseThePage() {
        RNLocalResponder module = module();
        Activity page = Robolectric.buildActivity(androidx.appcompat.app.AppCompatActivity.class).setup().get();
        // onHostResume makes this page the module's current activity, which the alert and quit
        // methods act on.
        RnTesting.context().onHostResume(page);
        HeldPromise promise = new HeldPromise();
        module.showOtherSideAlertForCancel(promise);
        android.app.Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        RnTesting.click(dialog.getWindow().getDecorView(), "Got it");
        // The "Got it" button resolves the promise with the integer 1.
        assertEquals(1, settled(promise).value);

        module.quitCurrentPage();
        assertTrue(page.isFinishing());
        Activity other = Robolectric.buildActivity(androidx.appcompat.app.AppCompatActivity.class).setup().get();
        RnTesting.context().onHostResume(other);
        // quitApp finishes the activity resumed last.
        module.quitApp();
        assertTrue(other.isFinishing());
    }

    @Test
    public void publishingWorksAndVersionPrivacy() {
        RNLocalResponder module = module();
        Map<String, Object> work = new HashMap<>();
        work.put("title", "T");
        work.put("jobId", 5);
        PendingResultHolder.getInstance().setData(work);
        WritableMap pending = module.getPublishingWork();
        assertEquals("T", pending.getString("title"));
        assertEquals(5, pending.getInt("jobId"));
        // getPublishingWork hands the pending work over once; a second call finds none.
        assertNull(module.getPublishingWork());
        HeldPromise workId = new HeldPromise();
        module.getPublishingWorkId(5, workId);
        // complete() resolves the waiting promise for job 5 right away, so its value is read
        // without polling.
        PendingResultHolder.getInstance().complete("w9", true);
        assertEquals("w9", workId.value);
        assertEquals(0, module.getFailureWorks().size());

        assertEquals("1.0.0", module.getVersionInfo().getString("version"));
        module.setPrivacyStatus(true);
        assertTrue(module.getPrivacyStatus().getBoolean("status"));
        // setPrivacyStatus also sets the app-wide PrivacyState.
        assertTrue(PrivacyState.isAgreed());
    }

    @Test
    public void clearCacheEmptiesTheCacheFolders() throws Exception {
        File cached = png("crop.png");
        File external = new File(RuntimeEnvironment.getApplication().getExternalCacheDir(), "share/pic.gif");
        // A nested folder under the external cache, which clearCache removes along with its file.
        assertTrue(external.getParentFile().mkdirs() && external.createNewFile());
        HeldPromise cache = new HeldPromise();
        module().clearCache(cache);
        assertEquals(true, settled(cache).value);
        assertFalse(cached.exists());
        assertFalse(external.getParentFile().exists());
    }

    @Test
    public void beaconEventsKeepTheirRealTimeFlagAndPageShowsReportBrowsedCards() {
        RNLocalResponder module = module();
        // isRealTime false makes the event NORMAL.
        module.reportBeaconEvent(map("isRealTime", false, "eventCode", "rn_click", "eventParams", js("btn", "share")));
        BeaconEvent event = awaitEvent("rn_click");
        assertEquals("NORMAL", event.getType().name());
        assertEquals("share", event.getParams().get("btn"));

        module.reportPageShow(map("name", "1"));
        // Showing page "1" marks the cards as loaded, so browsed cards are counted from here.
        assertTrue(FeelingViewModel.cardsLoaded);
        FeelingViewModel.addBrowsedMoodCard("7", "1", "1");
        FeelingViewModel.addBrowsedMoodCard("7", "1", "1");
        // Showing page "2" reports the browsed cards of page "1" and makes "2" the current page
        // id.
        module.reportPageShow(map("name", "2"));
        // The same card twice is listed once.
        assertEquals("1", awaitEvent("mg_list_imp").getParams().get("mg_cnt"));
        assertEquals("2", ReportIdentity.getInstance().getPageId());
    }

    @Test
    public void signedInUpdateKeepsTheSessionTokenAndUidAndCloseAccountAsksTheBoundPhonesCode() {
        RNLocalResponder module = module();
        AccountSettings account = AccountSettings.getInstance();
        // Sets the account fields directly, as a signed-in user with a bound phone.
        account.setLoggedIn(true);
        account.setToken("t7");
        account.setUserId("7");
        account.setBindPhone("138****0003");
        module.updateUserInfo(map("nickName", "Nick", "brief", "hi", "avatar", "a.png"));
        WritableMap state = module.isLoggedIn();
        assertTrue(state.getBoolean("hasPhoneNum"));
        assertEquals("Nick", state.getMap("userInfo").getString("nickName"));
        assertEquals("7", state.getMap("userInfo").getString("uid"));
        // The stored user info still holds the session token after the update.
        assertTrue(accountStore().getString("account_user_info", "").contains("\"token\":\"t7\""));

        // A bound phone closes the account on the login page's close step (page 3).
        module.closeAccount(new HeldPromise());
        // Read directly from the application, since this close step is not checked through
        // nextStarted().
        Intent close = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), close.getComponent().getClassName());
        assertEquals(3, close.getIntExtra("open_login_module_page", 0));
        RAFT.get(ILoginService.class).clearSession();
    }

    /**
     * A 4×4 ARGB PNG in the app's cache folder; PNG is lossless, so the quality argument has no
     * effect.
     */
    private static File png(String name) throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    @Test
    public void failedPublishIsListedAndItsRetryAnswersTheWorkId() throws Exception {
        RNLocalResponder module = module();
        EditDataModel edited = new EditDataModel();
        // later.png is not created until after the failure, so the first publish cannot find the
        // work image.
        edited.setWorkImagePath(new File(RuntimeEnvironment.getApplication().getCacheDir(), "later.png").getPath());
        // The background is a real 4×4 PNG with its size set to match.
        edited.getBackgroundImage().setLocalImage(Uri.fromFile(png("bg.png"))).initSize(4, 4);
        PublishDataBody body = new PublishDataBody();
        body.setTitle("later");
        body.setContentType(1);
        body.setExtsInfo(Collections.singletonList(edited));
        // The work image is missing: the publish fails.
        MediaPublisher.getInstance().publish(body);
        // The failure is recorded asynchronously.
        until("the failure", () -> module.getFailureWorks().size() == 1);
        assertEquals("later", module.getFailureWorks().getMap(0).getString("title"));

        // Creating the missing work image lets the retry succeed.
        png("later.png");
        HeldPromise retried = new HeldPromise();
        // The retry is found by the job id the publish gave the body, and resolves with the new
        // work's id on the server.
        module.retryFailureWorks(map("jobId", body.getJobId()), retried);
        assertEquals("later", server.works().get((String) settled(retried).value).get("title").getAsString());
        assertEquals(0, module.getFailureWorks().size());
    }

    @Test
    public void albumPicksAndCropsHandFilesBack() throws Exception {
        // One 400×200 photo in a Camera album, readable once storage permission is granted.
        FakeMediaStore.install();
        FakeMediaStore.addImage("Camera", 400, 200, 1);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        RNLocalResponder module = module();
        Activity page = Robolectric.buildActivity(androidx.fragment.app.FragmentActivity.class).setup().get();
        RnTesting.context().onHostResume(page);

        HeldPromise picked = new HeldPromise();
        // Up to 2 photos may be picked; only the first is tapped.
        module.launchImageLibrary(map("mediaType", "photo", "count", 2), picked);
        Activity album = pickFirst(page);
        album.findViewById(com.tencent.libav.R.id.btn_done).performClick();
        assertTrue(new File(((ReadableArray) settled(picked).value).getString(0).substring(7)).isFile());

        HeldPromise cropped = new HeldPromise();
        module.imageCropPicker(map("mediaType", "photo", "count", 1), cropped);
        // The crop screen is started by the album after the pick, and is built from that intent.
        Activity crop = Robolectric.buildActivity(CropImageActivity.class, shadowOf(pickFirst(page)).getNextStartedActivity()).setup().get();
        View root = crop.getWindow().getDecorView();
        // The window is drawn once into a bitmap of its own size before the confirm button is
        // pressed.
        root.draw(new Canvas(Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888)));
        crop.findViewById(com.tencent.libav.R.id.crop_confirm).performClick();
        // The crop square covers the photo's height.
        Bitmap square = BitmapFactory.decodeFile(((ReadableArray) settled(cropped).value).getString(0).substring(7));
        // For a 400×200 photo the square's side is the height, 200, with 1 pixel of tolerance.
        assertEquals(200, square.getWidth(), 1);
    }

    /** Opens the album the page started and taps its first photo. */
    private static Activity pickFirst(Activity page) {
        // The album is built from the intent the given page started last.
        Activity album = Robolectric.buildActivity(LocalAlbumActivity.class, shadowOf(page).getNextStartedActivity()).setup().get();
        RecyclerView grid = album.findViewById(com.tencent.libav.R.id.album_select_list);
        // Waits until the grid has bound its first photo cell.
        until("the photos", () -> grid.findViewHolderForAdapterPosition(0) != null);
        grid.findViewHolderForAdapterPosition(0).itemView.findViewById(com.tencent.libav.R.id.local_album_selector_item_photo).performClick();
        return album;
    }

    /** The account's store, as the login service's settings (made when the app booted) hold it. */
    private static KeyValueStore accountStore() {
        // The store is a private field, so it is read by reflection; a changed field name fails as
        // an AssertionError.
        try {
            java.lang.reflect.Field field = AccountSettings.class.getDeclaredField("store");
            field.setAccessible(true);
            return (KeyValueStore) field.get(AccountSettings.getInstance());
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    static BeaconEvent awaitEvent(String code) {
        // A one-element array lets the lambda hand the event out; each pass scans every reported
        // event and keeps the last with the code.
        BeaconEvent[] found = new BeaconEvent[1];
        until("event " + code, () -> {
            for (BeaconEvent event : BeaconReport.getInstance().getReportedEvents()) {
                if (code.equals(event.getCode())) {
                    found[0] = event;
                }
            }
            return found[0] != null;
        });
        return found[0];
    }
}
