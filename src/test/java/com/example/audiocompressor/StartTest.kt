package com.example.audiocompressor

import android.view.View
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.performClick
import com.google.android.gms.ads.AdView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class StartTest {
    @get:Rule
    val rule = createAndroidComposeRule<MainActivity>()

    @Before
    fun setUp() = Device.setUp()

    /**
     * The title is still shown at 4 000 ms but is gone by 5 000 ms, so the splash ends between
     * those two marks.
     */
    @Test
    fun splashGivesWayToHomeWhichOpensGalleryAndSavedAudios() {
        rule.onNodeWithText("AudioCompressor").assertIsDisplayed()
        rule.onNodeWithContentDescription("Splash Image").assertIsDisplayed()
        rule.mainClock.advanceTimeBy(4_000)
        rule.onNodeWithText("AudioCompressor").assertIsDisplayed()
        rule.mainClock.advanceTimeBy(1_000)
        rule.onNodeWithText("AudioCompressor").assertDoesNotExist()

        rule.onNodeWithText("Gallery").performClick()
        rule.onNodeWithText("Folders").assertIsDisplayed()
        rule.onNodeWithContentDescription("Back").performClick()
        rule.onNodeWithText("Saved Audios").performClick()
        rule.onNodeWithText("Gallery").assertDoesNotExist()
        rule.onNodeWithText("Saved Audios").assertIsDisplayed()
    }

    @Test
    fun bannerShowsLoadingUntilTheAdServiceAnswersThenTheAdView() {
        rule.mainClock.advanceTimeBy(5_000)
        rule.onNodeWithText("Gallery").assertIsDisplayed()
        // With auto-advance off, each frame is stepped by hand, so the single frame between the ad
        // answer and the screen update can be observed.
        rule.mainClock.autoAdvance = false
        rule.onNodeWithText("Gallery").performClick()
        while (rule.onAllNodesWithText("Folders").fetchSemanticsNodes().isEmpty()) rule.mainClock.advanceTimeByFrame()
        // The stand-in has answered on the main thread; the screen shows it from the next frame.
        rule.onNodeWithText("Ad is Loading...").assertExists()
        assertEquals(0, adViews(rule.activity.window.decorView).size)
        rule.mainClock.advanceTimeByFrame()
        rule.onNodeWithText("Ad is Loading...").assertDoesNotExist()
        assertEquals(1, adViews(rule.activity.window.decorView).size)
        rule.onNodeWithText("No Audio Files Found").assertExists()
    }

    /**
     * AdView is itself a FrameLayout, so its branch must come before the ViewGroup one; otherwise
     * the walk would only descend into its children and never return the view itself.
     */
    private fun adViews(view: View): List<AdView> = when (view) {
        is AdView -> listOf(view)
        is ViewGroup -> (0 until view.childCount).flatMap { adViews(view.getChildAt(it)) }
        else -> emptyList()
    }
}
