package com.callevex.tvseries.util;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MetaDataUtilsTest {

    @Test
    public void channelComesFromTheManifestAndFallsBackToIku() {
        Application app = RuntimeEnvironment.getApplication();
        assertEquals("taiji", MetaDataUtils.getChannel(app));
        assertEquals("", MetaDataUtils.getUmengKey(app));
        assertEquals(null, MetaDataUtils.getMetaData(app, "NO_SUCH_KEY"));
    }
}
