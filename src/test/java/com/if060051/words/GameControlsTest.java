/*
 * Tests the in-game controls. The pause menu stops the clock and blocks finds, and Continue
 * resumes without counting the paused time. The menu key toggles the overlay, and coming back from
 * the background opens the menu. The win overlay's new game resets the grid, word list and timer,
 * the volume keys step the music volume, and Back ends the game.
 */
package com.if060051.words;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.graphics.Paint;
import android.media.AudioManager;
import android.view.KeyEvent;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;


@RunWith(RobolectricTestRunner.class)
public class GameControlsTest {
    /**
     * The menu and win screens are placed in this container, so a child count of 0 means no
     * overlay and 1 means one is shown.
     */
    private static ViewGroup overlay(android.app.Activity a) {
        return (ViewGroup) a.findViewById(R.id.inflaterContainerMM);
    }

    /**
     * A full key press, down then up, sent through the decor view.
     */
    private static void press(android.app.Activity a, int keyCode) {
        a.getWindow().getDecorView().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, keyCode));
        a.getWindow().getDecorView().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, keyCode));
    }

    @Test
    public void pauseMenuStopsTheTimerAndContinueLeavesThePauseUncounted() {
        // This test builds the activity itself instead of going through Play.start, so it has to
        // register the sounds on its own.
        Play.registerSounds();
        ActivityController<GameActivity> controller = Robolectric.buildActivity(GameActivity.class).setup();
        GameActivity a = controller.get();
        Play.idle(0);
        Play.click(a, "Menu");
        assertTrue(a.findViewById(R.id.continue_btn).isShown());

        // startTime is moved a minute back while paused, yet the clock still reads zero after 2 s,
        // so the clock does not advance during the pause.
        a.startTime -= 60000;
        Play.idle(2000);
        assertEquals("00:00:00", Play.text(a, R.id.label_time));
        // A find while paused leaves the count at 0.
        Play.find(a.grid, a.matrica, a.zodziai[0]);
        assertEquals(0, a.grid.rasta);

        a.findViewById(R.id.continue_btn).performClick();
        assertEquals(0, overlay(a).getChildCount());
        Play.idle(1000);
        // Even with the earlier minute shift and 3 s of idle time, the clock reads zero after
        // Continue, so neither counts.
        assertEquals("00:00:00", Play.text(a, R.id.label_time));

        // The menu key toggles the menu; leaving the app and coming back opens it.
        press(a, KeyEvent.KEYCODE_MENU);
        assertEquals(1, overlay(a).getChildCount());
        press(a, KeyEvent.KEYCODE_MENU);
        assertEquals(0, overlay(a).getChildCount());
        // The activity goes to the background and comes back.
        controller.pause().stop().restart().start().resume();
        assertTrue(a.findViewById(R.id.main_menu_btn).isShown());

        a.findViewById(R.id.main_menu_btn).performClick();
        assertTrue(a.isFinishing());
    }

    @Test
    public void newGameFromTheWinOverlayGivesAFreshGridAndTimer() {
        HardActivity a = Play.start(HardActivity.class);
        // The old array is kept to prove that the new game builds a new one.
        char[][] old = a.matrica;
        Play.findAll(a.grid, a.matrica, a.zodziai);
        a.findViewById(R.id.new_word_btn_win).performClick();
        // The idle lets posted UI work and the clock run.
        Play.idle(500);

        assertEquals(0, overlay(a).getChildCount());
        assertNotSame(old, a.matrica);
        assertEquals(0, a.grid.rasta);
        assertEquals(a.zodziai[0], a.word1.getText().toString());
        // word10 is the last of the hard game's 10 labels, and it is no longer struck through.
        assertEquals(0, a.word10.getPaintFlags() & Paint.STRIKE_THRU_TEXT_FLAG);
        assertEquals("00:00:00", Play.text(a, R.id.label_time));
        // The last new word can be found on the new grid, so the new list and grid belong
        // together.
        Play.find(a.grid, a.matrica, a.zodziai[9]);
        assertEquals(1, a.grid.rasta);
    }

    @Test
    public void volumeKeysChangeTheMusicVolumeAndBackEndsTheGame() {
        MediumActivity a = Play.start(MediumActivity.class);
        AudioManager audio = (AudioManager) a.getSystemService(Context.AUDIO_SERVICE);
        // From 5, one press up gives 6 and two presses down give 4: one step per press.
        audio.setStreamVolume(AudioManager.STREAM_MUSIC, 5, 0);
        press(a, KeyEvent.KEYCODE_VOLUME_UP);
        assertEquals(6, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
        press(a, KeyEvent.KEYCODE_VOLUME_DOWN);
        press(a, KeyEvent.KEYCODE_VOLUME_DOWN);
        assertEquals(4, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
        press(a, KeyEvent.KEYCODE_BACK);
        assertTrue(a.isFinishing());
        assertTrue(a.game_over);
    }

    /** On a device with an action bar the system makes the options menu at start, before the first game. */
    @Test
    public void theMenuMadeAtStartStillLetsComingBackPauseTheGame() {
        Play.registerSounds();
        for (Class<? extends android.app.Activity> screen : java.util.Arrays.asList(GameActivity.class, MediumActivity.class, HardActivity.class)) {
            // Built step by step so that onCreateOptionsMenu can be called between start and
            // postCreate, the order the doc comment describes, before the remaining setup steps.
            ActivityController<? extends android.app.Activity> controller = Robolectric.buildActivity(screen).create().start();
            controller.get().onCreateOptionsMenu(null);
            controller.postCreate(null).resume().visible();
            Play.idle(0);
            // The early menu call does not show the menu by itself.
            assertEquals(0, overlay(controller.get()).getChildCount());
            controller.pause().stop().restart().start().resume();
            // The screen's name is the failure message, so a failure names the class that broke.
            assertTrue(screen.getSimpleName(), controller.get().findViewById(R.id.continue_btn).isShown());
        }
    }
}
