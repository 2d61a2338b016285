package com.norvaza.mas888;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.io.IOException;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/**
 * The company API for the tests: one local server for the whole run, which ServiceGenerator's
 * base URL setting points at, answering every request with the reply a test sets.
 */
public class CompanyApi {

    public static final String RECORD = "{\"app_name\":\"MAS888\",\"app_contact_number\":\"0123\",\"app_contact_number2\":\"\","
            + "\"email\":\"help@mail.example\",\"whatapps\":\"0456\",\"Line\":\"line_id\",\"wechat\":\"wechat_id\",\"BB\":\"bb_pin\","
            + "\"Facebook\":\"https://www.facebook.com/page\",\"app_website_domain\":\"https://www.site.example/\","
            + "\"app_mobile_domain\":\"https://m.site.example/\",\"app_agent\":\"MAS888\",\"app_country\":\"Thailand\"}";

    public static final MockWebServer server = new MockWebServer();
    private static volatile MockResponse reply;

    static {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                return reply;
            }
        });
        try {
            server.start();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        System.setProperty("api.base.url", server.url("/app/api/").toString());
    }

    /** Sets the reply and forgets the requests earlier tests made. */
    public static void reply(MockResponse response) throws InterruptedException {
        reply = response;
        while (server.takeRequest(0, TimeUnit.SECONDS) != null) {
        }
    }

    /** Runs the main looper, where Retrofit posts its callbacks, until done holds. */
    public static void await(Callable<Boolean> done) throws Exception {
        for (int i = 0; i < 200 && !done.call(); i++) {
            Thread.sleep(25);
            shadowOf(getMainLooper()).idle();
        }
        assertTrue(done.call());
    }
}
