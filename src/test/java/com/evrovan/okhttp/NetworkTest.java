/*
 * Exercises the app's network layer through RAFT.get(IRetrofitService.class) against the
 * StubServer. It covers a Retrofit service made from an ApiService subclass, a file upload
 * followed by a download into the app's files directory, and enqueued requests checked for signing
 * headers and host routing. The server starts once for the class, and before each test a user id
 * and token are stored in AccountSettings and the token is added to the server's sessions. The
 * helpers upload, enqueue, lastRequest and decode turn replies and recorded headers into values
 * the tests compare.
 */
package com.evrovan.okhttp;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.os.Environment;

import com.evrovan.okhttp.client.ApiService;
import com.evrovan.service.IRetrofitService;
import com.evrovan.stubserver.StubRequest;
import com.evrovan.stubserver.StubServer;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.tencent.raft.raftframework.RAFT;
import com.evrovan.login.AccountSettings;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowStatFs;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Base64;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Headers;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.Response;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;

/**
 * The network layer as the app boots it (CommonHttpParamsTask fills the signing config), through
 * RAFT's IRetrofitService, against the stand-in server.
 */
@RunWith(RobolectricTestRunner.class)
public class NetworkTest {
    /**
     * Shared by every test and started once in startServer; lastRequest reads the newest entry of
     * its received() list.
     */
    static StubServer server;

    /**
     * Multipart upload to the file endpoint, with the reply parsed into BaseResponse carrying a
     * JSON data object.
     */
    public interface UploadApi {
        @Multipart
        @POST("/api/v1/common/file/upload")
        Observable<BaseResponse<JsonObject>> upload(@Part MultipartBody.Part file);
    }

    /**
     * Config for createService: its base URL is the host the signing test checks for signed
     * headers, and getServiceClass names UploadApi.
     */
    public static class SignedUploadConfig extends ApiService {
        @Override
        public String getBaseUrl() {
            return "https://sign-api.example";
        }

        @SuppressWarnings("unchecked")
        @Override
        public <T> Class<T> getServiceClass() {
            // Unchecked cast: the caller's T must be UploadApi, as it is where createService's
            // result is assigned.
            return (Class<T>) UploadApi.class;
        }
    }

    @BeforeClass
    public static void startServer() throws IOException {
        server = StubServer.start();
    }

    /** A signed-in user, as the login service stores it, with a session the server holds. */
    @Before
    public void signIn() {
        AccountSettings.getInstance().setUserId("7");
        AccountSettings.getInstance().setToken("t7");
        server.sessions().add("t7");
    }

    /**
     * A form part named "file" that carries the given file name and the text as UTF-8 text/plain;
     * the stored URL ends with this name.
     */
    static MultipartBody.Part filePart(String name, String text) {
        return MultipartBody.Part.createFormData("file", name,
                RequestBody.create(MediaType.parse("text/plain"), text.getBytes(StandardCharsets.UTF_8)));
    }

    /**
     * Uploads through uploadFile with a "tag" field, then reads data.mediaInfo.url from the JSON
     * body; a missing level makes the chain throw.
     */
    private static String upload(File file) throws IOException {
        Response response = RAFT.get(IRetrofitService.class).uploadFile("https://upload.example/api/v1/common/file/upload",
                Collections.singletonMap("tag", "pic1"), file.getPath(), true);
        return JsonParser.parseString(response.body().string()).getAsJsonObject()
                .getAsJsonObject("data").getAsJsonObject("mediaInfo").get("url").getAsString();
    }

    private static File writeFile(String name, String text) throws IOException {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        Files.write(file.toPath(), text.getBytes(StandardCharsets.UTF_8));
        return file;
    }

    /**
     * Turns the callback API into a future: onFailure makes get() throw an ExecutionException, and
     * no reply within 10 s gives a TimeoutException.
     */
    private static Response enqueue(String url, Headers headers) throws Exception {
        CompletableFuture<Response> result = new CompletableFuture<>();
        RAFT.get(IRetrofitService.class).enqueueRequest("GET", url, headers, null, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                result.completeExceptionally(e);
            }

            @Override
            public void onResponse(Call call, Response response) {
                result.complete(response);
            }
        });
        return result.get(10, TimeUnit.SECONDS);
    }

    /**
     * The newest recorded request; with none recorded, get(-1) throws.
     */
    private static StubRequest lastRequest() {
        List<StubRequest> received = server.received();
        return received.get(received.size() - 1);
    }

    /**
     * Header values are base64 of UTF-8 JSON objects; this undoes both layers.
     */
    private static JsonObject decode(String base64) {
        return JsonParser.parseString(new String(Base64.getDecoder().decode(base64), StandardCharsets.UTF_8)).getAsJsonObject();
    }

    @Test
    public void createServiceCallReachesServerAndParsesIntoBaseResponse() {
        UploadApi api = RAFT.get(IRetrofitService.class).createService(SignedUploadConfig.class);
        BaseResponse<JsonObject> reply = api.upload(filePart("a.txt", "hello")).blockingFirst();

        assertEquals(0, reply.getCode());
        String url = reply.getData().getAsJsonObject("mediaInfo").get("url").getAsString();
        // The stored URL starts with the server's /files/ prefix and ends with the uploaded name.
        assertTrue(url, url.startsWith(server.url("/files/")) && url.endsWith("/a.txt"));
    }

    @Test
    public void uploadReturnsStoredUrlAndDownloadLandsInItsFile() throws Exception {
        File source = writeFile("pic.txt", "picture bytes");
        String url = upload(source);
        assertTrue(url, url.startsWith(server.url("/files/")));

        // Gives the data directory nonzero stats before the download, as PanelHarness does before
        // its pages download.
        ShadowStatFs.registerStats(Environment.getDataDirectory(), 1000, 1000, 1000);
        // resolveFile downloads the URL into a "downloads" folder under the app's files dir and
        // returns the saved path, whose bytes must equal the source's.
        String saved = FileDownloader.resolveFile(DownloadPathBuilder.create().setUrl(url).setSubDir("downloads"));

        assertEquals(new File(RuntimeEnvironment.getApplication().getFilesDir(), "downloads"), new File(saved).getParentFile());
        assertArrayEquals(Files.readAllBytes(source.toPath()), Files.readAllBytes(new File(saved).toPath()));
    }

    @Test
    public void enqueueRequestSignsForTheSigningHostAndFollowsTheDomainTable() throws Exception {
        // Keeps only the path of the uploaded file's URL so the same file can be asked for through
        // other hosts.
        String path = HttpUrl.get(upload(writeFile("doc.txt", "document"))).encodedPath();

        // The signing host: the boot's config yields the headers, and the server accepts the sign.
        Response signed = enqueue("https://sign-api.example" + path + "?b=2&a=1", null);
        assertEquals("document", signed.body().string());
        // The signing host's request carries W-Com with platform and app version, and W-Lu with
        // the uid 7 set in signIn.
        JsonObject common = decode(lastRequest().header("W-Com"));
        assertEquals("android", common.get("platform").getAsString());
        assertEquals("1.0.0", common.get("appVer").getAsString());
        assertEquals("7", decode(lastRequest().header("W-Lu")).get("uid").getAsString());

        // Another host goes unsigned, and its DomainName header picks the table entry it goes to.
        Response plain = enqueue("https://api.example" + path, Headers.of("DomainName", "upload.example"));
        assertEquals("document", plain.body().string());
        // Neither W-Sign nor the DomainName header reaches the server, so the routing header is
        // used up before the request goes out.
        assertNull(lastRequest().header("W-Sign"));
        assertNull(lastRequest().header("DomainName"));
    }
}
