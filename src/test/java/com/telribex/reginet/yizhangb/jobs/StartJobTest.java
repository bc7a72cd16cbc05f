package com.telribex.reginet.yizhangb.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.telribex.reginet.yizhangb.JobTest;
import com.telribex.reginet.yizhangb.program.main.ui.MainActivity;
import com.telribex.reginet.yizhangb.utils.MyHttpUtils;

import org.junit.Test;

public class StartJobTest extends JobTest {

    @Test
    public void startAgreesToConsentAndLogsIn() {
        MainActivity main = startApp();
        assertFalse(main.isFinishing());
        String token = login("13911112222");
        assertEquals(token, MyHttpUtils.getToken());
        assertFalse(token.isEmpty() || "defaul".equals(token));
    }
}
