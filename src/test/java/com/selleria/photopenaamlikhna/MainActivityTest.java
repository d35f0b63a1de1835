/*
 * Checks the start path of the app under Robolectric. It asks the package manager which activity
 * the manifest marks as launcher, builds it, clicks its start button and expects the started
 * intent to name EditActivity. It then builds EditActivity from that intent, so the editor must
 * also open without error.
 */
package com.selleria.photopenaamlikhna;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The app starts at the manifest's launcher activity, whose button opens the editor. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void launcherOpensTheEditor() throws Exception {
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        ResolveInfo launcher = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(launch, 0);
        // The launcher is loaded by name, so the test follows whatever the manifest declares. If
        // nothing resolves, launcher is null and the test fails here.
        Class<? extends Activity> start = Class.forName(launcher.activityInfo.name).asSubclass(Activity.class);

        Activity home = Robolectric.buildActivity(start).setup().get();
        home.findViewById(R.id.btnStart).performClick();

        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(EditActivity.class.getName(), next.getComponent().getClassName());
        Robolectric.buildActivity(EditActivity.class, next).setup();
    }
}
