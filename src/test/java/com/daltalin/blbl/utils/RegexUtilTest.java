/*
 * Checks RegexUtil.isChinaPhoneNumber under Robolectric with a plain Application: an eleven-digit
 * number starting with 1 passes, while a +86 prefix or a ten-digit number fails.
 */
package com.daltalin.blbl.utils;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class RegexUtilTest {

    @Test
    public void phoneNumbersAreElevenDigitsStartingWithOne() {
        assertTrue(RegexUtil.INSTANCE.isChinaPhoneNumber("13800138000"));
        assertFalse(RegexUtil.INSTANCE.isChinaPhoneNumber("+8613800138000"));
        assertFalse(RegexUtil.INSTANCE.isChinaPhoneNumber("1380013800"));
    }
}
