/*
 * Robolectric check that the package's launch intent resolves to MainActivity declared with the
 * splash theme. After a full create-start-resume, the activity must run under the app theme with
 * the expected title and primary color.
 */
package com.milaro.frontend;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.util.TypedValue;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    @Test
    public void launcherOpensMainActivityUnderSplashThenAppTheme() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // The manifest's launcher entry is looked up rather than assumed; if no launcher activity
        // exists the intent is null and the next line throws.
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        ActivityInfo info = context.getPackageManager().getActivityInfo(intent.getComponent(), 0);
        assertEquals(MainActivity.class.getName(), info.name);
        // info.theme is the manifest theme, which is in effect before onCreate runs.
        assertEquals(R.style.Theme_App_SplashScreen, info.theme);

        Activity activity = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        assertEquals("Milaro", activity.getTitle());
        // setup() runs create through resume, so the setTheme call in onCreate has already
        // replaced the splash theme.
        assertEquals(R.style.AppTheme, activity.getThemeResId());
        TypedValue value = new TypedValue();
        // With resolveRefs true, references are followed, so value.data holds the final color int
        // that is compared with the color resource.
        activity.getTheme().resolveAttribute(android.R.attr.colorPrimary, value, true);
        assertEquals(activity.getColor(R.color.colorPrimary), value.data);
    }
}
