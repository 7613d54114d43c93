/*
 * Robolectric checks over the generated R class and the resources behind it. Every declared id
 * must map back to its own type and name and load, the string and integer settings must hold their
 * expected values, and the splash theme must resolve its attributes. All tests share one Resources
 * object from the test application, and resolve() reads the resource id behind a theme attribute.
 */
package com.milaro.frontend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.res.Resources;
import android.util.TypedValue;
import java.lang.reflect.Field;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ResourcesTest {
    private final Resources res = RuntimeEnvironment.getApplication().getResources();

    @Test
    public void everyIdNamesAndLoadsItsOwnResource() throws Exception {
        int ids = 0;
        // Each nested class of R is one resource type, such as string or drawable; its public int
        // fields are the ids, read statically with getInt(null).
        for (Class<?> type : R.class.getClasses()) {
            String t = type.getSimpleName();
            for (Field f : type.getFields()) {
                int id = f.getInt(null);
                // Style names contain dots but R fields use underscores, so Theme_App_SplashScreen
                // is mapped back to Theme.App.SplashScreen before comparing.
                String name = t.equals("style") ? f.getName().replace('_', '.') : f.getName();
                assertEquals("com.milaro.frontend:" + t + "/" + name, res.getResourceName(id));
                // Only drawable, mipmap and raw entries are actually loaded; raw streams are
                // closed at once.
                if (t.equals("drawable") || t.equals("mipmap")) assertNotNull(res.getDrawable(id, null));
                if (t.equals("raw")) res.openRawResource(id).close();
                ids++;
            }
        }
        // The total pins the resource count, so adding or removing any resource fails this test
        // until the number is updated.
        assertEquals(53, ids);
    }

    @Test
    public void settingsReadThroughR() {
        assertEquals("Milaro", res.getString(R.string.app_name));
        assertEquals("contain", res.getString(R.string.expo_splash_screen_resize_mode));
        assertEquals("false", res.getString(R.string.expo_splash_screen_status_bar_translucent));
        assertEquals("localhost", res.getString(R.string.react_native_dev_server_ip));
        assertEquals(8081, res.getInteger(R.integer.react_native_dev_server_port));
    }

    @Test
    public void splashThemeShowsItsOwnArtOverAppTheme() {
        Resources.Theme theme = res.newTheme();
        theme.applyStyle(R.style.Theme_App_SplashScreen, true);
        // Attributes are compared by resource id, not by resolved color or image, so this checks
        // which resource the theme points at.
        assertEquals(R.color.splashscreen_background, resolve(theme, android.R.attr.windowSplashScreenBackground));
        assertEquals(R.drawable.splashscreen_logo, resolve(theme, android.R.attr.windowSplashScreenAnimatedIcon));
        assertEquals(R.color.colorPrimaryDark, resolve(theme, android.R.attr.colorPrimaryDark));
        assertEquals(R.drawable.rn_edit_text_material, resolve(theme, android.R.attr.editTextBackground));
    }

    /**
     * With resolveRefs true, resourceId is the last resource reached while following references;
     * it stays 0 if the attribute is not found.
     */
    private static int resolve(Resources.Theme theme, int attr) {
        TypedValue value = new TypedValue();
        theme.resolveAttribute(attr, value, true);
        return value.resourceId;
    }
}
