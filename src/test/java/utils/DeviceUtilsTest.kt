/*
 * Checks the DeviceUtils helpers under Robolectric: tablet and dual-pane detection from screen
 * qualifiers, digit localisation by the default locale, slugs for titles, and the hex digest that
 * NetworkUtils makes of a string. The default locale is saved with the instance and restored after
 * each test, so the Persian locale set in one test does not leak into the others.
 */
package utils

import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import java.util.Locale

@RunWith(RobolectricTestRunner::class)
class DeviceUtilsTest {

    /**
     * A getter, so each use reads the application of the current test.
     */
    private val context get() = RuntimeEnvironment.getApplication()
    private val locale = Locale.getDefault()

    @After
    fun restoreLocale() = Locale.setDefault(locale)

    @Test
    fun aPhoneIsNeitherTabletNorDualPane() {
        assertFalse(DeviceUtils.isTablet(context))
        assertFalse(DeviceUtils.isDualPane(context))
    }

    @Test
    @Config(qualifiers = "sw600dp-port")
    fun aTabletInPortraitShowsOnePane() {
        assertTrue(DeviceUtils.isTablet(context))
        assertFalse(DeviceUtils.isDualPane(context))
    }

    @Test
    @Config(qualifiers = "sw600dp-land")
    fun aTabletInLandscapeShowsTwoPanes() {
        assertTrue(DeviceUtils.isTablet(context))
        assertTrue(DeviceUtils.isDualPane(context))
    }

    @Test
    fun digitsFollowTheLocaleAndOtherCharactersStay() {
        assertEquals("75%", DeviceUtils.localizeDigits("75%"))
        Locale.setDefault(Locale("fa"))
        // Under the Persian locale the digits become Persian digits, while the percent sign stays.
        assertEquals("۷۵%", DeviceUtils.localizeDigits("75%"))
    }

    @Test
    fun titlesBecomeUrlSlugs() {
        // Accents and the ordinal sign go, the colon and dot are dropped, spaces become hyphens
        // and everything is lowercased.
        assertEquals("el-tunel-2-ed", DeviceUtils.toSlug("El Túnel: 2ª ed."))
    }

    @Test
    fun loginHashIsTheHexDigestOfTheText() {
        // The digest comes back as 32 lowercase hex characters.
        assertEquals("900150983cd24fb0d6963f7d28e17f72", NetworkUtils.hashString("abc", "MD5"))
    }
}
