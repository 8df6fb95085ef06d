package com.galsaza.action.newiheartradio.newiheartradio_test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.galsaza.model.newiheartradio.model.SearchStationItem;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import com.galsaza.view.pagesmsccontent.newiheartradio.utils.EncryptUtils;

/**
 * iHeartRadio browse and search against a host on this machine: replies become the app's items,
 * catalogue lists are kept for the next visit, and a failing host reaches the page's error path.
 */
@RunWith(RobolectricTestRunner.class)
public class IHeartRadioRequestTest {

    private HttpServer server;
    private final List<Object[]> results = new ArrayList<>();

    @Before
    public void startHost() throws Exception {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            String path = exchange.getRequestURI().getPath();
            String body = path.endsWith("/stations")
                    ? "{\"values\":[{\"id\":\"42\",\"name\":\"Rock FM\",\"description\":\"Rock\"}]}"
                    : path.endsWith("/liveRadioGenres") ? "{\"values\":[{\"id\":\"1\",\"name\":\"Rock\"}]}" : "down";
            byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(body.startsWith("{") ? 200 : 500, bytes.length);
            exchange.getResponseBody().write(bytes);
            exchange.close();
        });
        server.start();
        IHeartRadioConstants.apiUrl = "http://127.0.0.1:" + server.getAddress().getPort();
    }

    @After
    public void stopHost() {
        server.stop(0);
    }

    private void await(int count) throws InterruptedException {
        for (int i = 0; i < 250 && results.size() < count; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(count, results.size());
    }

    @Test
    public void searchGivesStationsAndHostErrorsReachThePage() throws Exception {
        IHeartRadioRequestAction.IHeartRadioListener2<SearchStationItem, String> listener =
                new IHeartRadioRequestAction.IHeartRadioListener2<SearchStationItem, String>() {
                    @Override
                    public void onSuccess(String key, List<SearchStationItem> list, boolean bNext) {
                        results.add(new Object[]{key, list, bNext});
                    }

                    @Override
                    public void onFailure(String key, Throwable error) {
                        results.add(new Object[]{key, error});
                    }
                };
        IHeartRadioRequestAction.searchStations(null, "rock", 0, 20, true, listener);
        await(1);
        assertEquals("rock", results.get(0)[0]);
        assertEquals("42", ((List<SearchStationItem>) results.get(0)[1]).get(0).id);
        assertTrue((Boolean) results.get(0)[2]);

        IHeartRadioRequestAction.searchSongs(null, "rock", 0, 20, false, listener);
        await(2);
        assertTrue(results.get(1)[1] instanceof Throwable);
    }

    @Test
    public void genresAreKeptForTheNextVisit() throws Exception {
        IHeartRadioRequestAction.getLiveRadioGenres(false, new IHeartRadioRequestAction.IHeartRadioListener() {
            @Override
            public void onSuccess(List list, boolean fromDB) {
                results.add(new Object[]{list, fromDB});
            }

            @Override
            public void onFailure(Throwable error) {
                results.add(new Object[]{error});
            }
        });
        await(1);
        assertFalse((Boolean) results.get(0)[1]);
        assertNotNull(IHeartRadioRequestAction.getLiveRadioGenresFromDB());
        assertEquals(1, IHeartRadioRequestAction.getLiveRadioGenresFromDB().size());
    }

    @Test
    public void encryptWritesEveryByteAsTwoLetters() {
        String out = EncryptUtils.sampleEncrypt("ab", EncryptUtils.Key);
        assertEquals("EX\u0000IU\u0000", out.substring(256));
    }
}
