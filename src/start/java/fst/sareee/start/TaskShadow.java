package fst.sareee.start;

import android.app.Activity;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;

/**
 * Robolectric's activity shadow, which also notes a finishAffinity call, so that AppDriver can
 * finish the screens below as a phone's task does.
 */
@Implements(Activity.class)
public class TaskShadow extends ShadowActivity {

    boolean affinityFinished;

    @Implementation
    @Override
    protected void finishAffinity() {
        affinityFinished = true;
        super.finishAffinity();
    }
}
