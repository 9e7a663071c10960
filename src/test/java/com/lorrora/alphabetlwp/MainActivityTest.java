package com.lorrora.alphabetlwp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.FrameLayout;

import com.google.android.gms.ads.AdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void launchScreenHidesTheBarThatHoldsTheBanner() {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        assertTrue(activity.getApplication() instanceof Data);
        FrameLayout bar = activity.findViewById(R.id.adbar);
        assertEquals(View.GONE, bar.getVisibility());
        assertTrue(bar.getChildAt(0) instanceof AdView);
    }
}
