package com.yjhb.android.feibang;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.oaid.ApiConfig;
import app.oaid.HostObserver;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import kotlin.Unit;

/** The start flow: the server host fetched from the reserve service. */
public class StartFlowTest extends AppTestBase {
    /**
     * Every URL the listener heard, across all fetchHost calls in a test. A fetch that fails adds
     * null.
     */
    private final List<String> heard = new ArrayList<>();

    /** What StartActivity does while the host is the code's default: fetch ServerHost.json, tell the url listener. */
    private void fetchHost() throws InterruptedException {
        // The count is taken before the fetch, so a second fetch in the same test waits for its
        // own answer and not the first one's.
        int before = heard.size();
        ApiConfig.INSTANCE.setUrlListener(url -> {
            heard.add(url);
            return Unit.INSTANCE;
        });
        // The same chain StartActivity runs. observeOn puts the listener on the main thread.
        new ApiConfig.ApiServiceFactory().service.getServerHost()
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new HostObserver());
        waitFor(() -> heard.size() > before);
    }

    @Test
    public void theFetchedHostBecomesTheAppsHost() throws Exception {
        backend.state.serverHost = backend.baseUrl() + "v5/";
        fetchHost();
        assertEquals(backend.baseUrl() + "v5/", ApiConfig.INSTANCE.getBaseUrl());
        assertEquals(Collections.singletonList(backend.baseUrl() + "v5/"), heard);
        assertNotNull(backend.lastCall("reserve_service/ServerHost.json"));
    }

    @Test
    public void aFailedHostFetchKeepsTheDefaultHost() throws Exception {
        String defaultHost = ApiConfig.INSTANCE.getBaseUrl();
        // A host that is not an http URL is not taken, and the listener hears null.
        backend.state.serverHost = "gateway"; // not an http URL
        fetchHost();
        // With the backend stopped, the second fetch fails outright rather than getting a bad
        // answer.
        backend.stop(); // no answer at all
        fetchHost();
        assertEquals(defaultHost, ApiConfig.INSTANCE.getBaseUrl());
        // Both failures reach the listener, each as null, and the default host stays.
        assertEquals(java.util.Arrays.asList(null, null), heard);
    }
}
