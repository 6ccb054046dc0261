/*
 * Checks the app's resources under Robolectric: a literal id and R.id.ll_root resolve to their
 * entry names, one string has at least 55 characters, and every layout listed in R.layout inflates
 * under the app theme.
 */
package com.priritia.makewords;

import static org.junit.Assert.*;

import android.content.Context;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import java.lang.reflect.Field;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The resources that R.java pins: each id resolves to its name and every layout inflates. */
@RunWith(RobolectricTestRunner.class)
public class ResourcesTest {
    @Test
    public void pinnedIdsResolveAndLayoutsInflate() throws Exception {
        // Wrapping the application in AppTheme lets the theme attributes used by the layouts
        // resolve during inflation.
        Context context = new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme);
        // The id is written as a literal, so it must keep resolving to this entry name.
        assertEquals("bg_edit_transparent", context.getResources().getResourceEntryName(2131165285));
        assertEquals("ll_root", context.getResources().getResourceEntryName(R.id.ll_root));
        assertTrue(context.getString(R.string.protocol_remind).length() >= 55);
        FrameLayout parent = new FrameLayout(context);
        // Each public static field of R.layout is a layout id, so walking them by reflection
        // covers every layout.
        for (Field layout : R.layout.class.getFields()) {
            // With attachToRoot false, the parent only supplies layout params; the field name
            // labels any failure.
            assertNotNull(layout.getName(), LayoutInflater.from(context).inflate(layout.getInt(null), parent, false));
        }
    }
}
