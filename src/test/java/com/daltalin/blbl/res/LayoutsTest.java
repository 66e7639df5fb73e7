/*
 * Inflates every layout file found under src/main/res/layout with the app theme and collects any
 * runtime failures, so that a single report lists every broken layout.
 */
package com.daltalin.blbl.res;

import static org.junit.Assert.assertTrue;

import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import com.daltalin.blbl.AppTest;
import com.daltalin.blbl.R;
import java.io.File;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class LayoutsTest extends AppTest {
    @Test
    public void everyLayoutInflatesWithTheAppTheme() throws Exception {
        ContextThemeWrapper themed = new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme);
        LayoutInflater inflater = LayoutInflater.from(themed);
        List<String> broken = new ArrayList<>();
        int count = 0;
        for (File file : new File("src/main/res/layout").listFiles()) {
            String name = file.getName().replace(".xml", "");
            try {
                // The R.layout field is found by reflection from the file name; the relative path
                // needs the module folder as working directory.
                inflater.inflate((int) R.layout.class.getField(name).get(null), new FrameLayout(themed), false);
                count++;
            } catch (RuntimeException e) {
                broken.add(name + ": " + e);
            }
        }
        assertTrue(String.join("\n", broken), broken.isEmpty());
        assertTrue(count > 150);
    }
}
