/*
 * Checks the settings lookup by agent name: CompanyInformationService sends its call to
 * CompanyApi's server and shows a progress bar until the answer comes, and
 * MockCompanyInformationService answers from records it holds.
 */
package com.norvaza.mas888.Class;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.view.View;
import android.widget.ProgressBar;

import com.norvaza.mas888.CompanyApi;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import okhttp3.mockwebserver.MockResponse;

@RunWith(RobolectricTestRunner.class)
public class CompanyInformationServiceTest {

    @Test
    public void searchQueuesTheAgentsCallAndShowsTheBarUntilTheAnswer() throws Exception {
        CompanyApi.reply(new MockResponse().setBody(CompanyApi.RECORD));
        ProgressBar bar = new ProgressBar(RuntimeEnvironment.getApplication());
        // Starting hidden shows that Search itself makes the bar visible.
        bar.setVisibility(View.GONE);

        // The call is queued, so Search returns null at once; the bar is hidden only after the
        // answer arrives on the main looper.
        assertNull(new CompanyInformationService("", bar).Search("agent7"));
        assertEquals(View.VISIBLE, bar.getVisibility());
        assertEquals("/app/api/app-setting/agent7", CompanyApi.server.takeRequest().getPath());
        CompanyApi.await(() -> bar.getVisibility() == View.GONE);
    }

    @Test
    public void mockSearchReturnsTheFirstRecordOfTheAgentOrNull() {
        MockCompanyInformationService service = new MockCompanyInformationService();
        assertEquals("https://site.example/en/live-casino", service.Search("agent3").getmMobileDomain());
        // An agent with no record gives null.
        assertNull(service.Search("agent10"));
    }
}
