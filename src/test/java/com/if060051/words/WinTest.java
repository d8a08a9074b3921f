/*
 * Tests the game's win flow. Finding every word stops the timer, shows the win overlay with the
 * time taken, and keeps a best time per category through DataBaseHelper. Each level (easy, medium,
 * hard) is won only on its last word. Only a strictly faster time counts as a new record. winAfter
 * shifts startTime back by a known amount, so every win has a predictable time.
 */
package com.if060051.words;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class WinTest {
    /**
     * Reads the stored best time for the game's current category, passing 0 as the second
     * argument. The helper is closed after each read.
     */
    private static String bestTime(GameActivity a) {
        DataBaseHelper helper = new DataBaseHelper(a);
        String time = helper.getLaikas(a.kategorijos[a.kategorija], 0);
        helper.close();
        return time;
    }

    private static void winAfter(GameActivity a, long millis) {
        // Subtracting from startTime makes the clock show that much more elapsed time; for
        // example, 20000 shows 00:00:20. The idles come before and after the words are found.
        a.startTime -= millis;
        Play.idle(500);
        Play.findAll(a.grid, a.matrica, a.zodziai);
        Play.idle(2000);
    }

    @Test
    public void theLastWordStopsTheTimerShowsTheWinAndKeepsTheBestTime() {
        GameActivity a = Play.start(GameActivity.class);
        winAfter(a, 20000);
        assertEquals("You found all the words!", Play.text(a, R.id.txt_laimejo));
        assertEquals("New best time", Play.text(a, R.id.txt_jusu_laikas));
        assertEquals("00:00:20", Play.text(a, R.id.txt_laikas_laikas));
        // The first win has no earlier record, so no best-time line is shown.
        assertEquals(View.INVISIBLE, a.findViewById(R.id.txt_geriausias_laikas).getVisibility());
        assertEquals("00:00:20", Play.text(a, R.id.label_time));
        assertEquals("00:00:20", bestTime(a));

        // Slower: the best time stays and is shown.
        a.findViewById(R.id.new_word_btn_win).performClick();
        winAfter(a, 30000);
        assertEquals("Your time", Play.text(a, R.id.txt_jusu_laikas));
        assertEquals("00:00:30", Play.text(a, R.id.txt_laikas_laikas));
        assertEquals("Best time", Play.text(a, R.id.txt_geriausias_laikas));
        // The 30 s win is slower than the 20 s record, so the 20 s time stays both on screen and
        // in the database.
        assertEquals("00:00:20", Play.text(a, R.id.txt_geriausias_laikas_laikas));
        assertEquals("00:00:20", bestTime(a));

        // Faster: a new best time, the old one shown, the record updated.
        a.findViewById(R.id.new_word_btn_win).performClick();
        // The 5 s win beats 20 s. The overlay shows 00:00:20 as the old best, and the database now
        // holds 00:00:05.
        winAfter(a, 5000);
        assertEquals("New best time", Play.text(a, R.id.txt_jusu_laikas));
        assertEquals("Old best time", Play.text(a, R.id.txt_geriausias_laikas));
        assertEquals("00:00:20", Play.text(a, R.id.txt_geriausias_laikas_laikas));
        assertEquals("00:00:05", bestTime(a));
    }

    @Test
    public void eachLevelIsWonWithItsLastWordOnly() {
        GameActivity easy = Play.start(GameActivity.class);
        assertWonOnlyByLastWord(easy.grid, easy.matrica, easy.zodziai, easy.findViewById(R.id.inflaterContainerMM));
        MediumActivity medium = Play.start(MediumActivity.class);
        assertWonOnlyByLastWord(medium.grid, medium.matrica, medium.zodziai, medium.findViewById(R.id.inflaterContainerMM));
        HardActivity hard = Play.start(HardActivity.class);
        assertWonOnlyByLastWord(hard.grid, hard.matrica, hard.zodziai, hard.findViewById(R.id.inflaterContainerMM));
        // After the hard game is won, game_over is true.
        assertTrue(hard.game_over);
    }

    private static void assertWonOnlyByLastWord(DrawView grid, char[][] m, String[] words, View overlay) {
        // Every word except the last is found first. The overlay must have no children until the
        // last word is found.
        for (int i = 0; i < words.length - 1; i++) {
            Play.find(grid, m, words[i]);
        }
        assertEquals(0, ((ViewGroup) overlay).getChildCount());
        Play.find(grid, m, words[words.length - 1]);
        assertTrue(overlay.findViewById(R.id.txt_laimejo).isShown());
    }

    @Test
    public void onlyAStrictlyFasterTimeIsANewRecord() {
        GameActivity a = Play.start(GameActivity.class);
        TextView label = (TextView) a.findViewById(R.id.label_time);
        // The label holds the current time and bestTime holds the record. Tracing the cases: 1:05
        // against 1:10 is a new record, an equal time is not, 01:00:00 against 00:59:59 is not,
        // and "--" as the record gives no new record.
        label.setText("00:01:05");
        a.bestTime = "00:01:10";
        assertTrue(a.arNaujasRekordas());
        a.bestTime = "00:01:05";
        assertFalse(a.arNaujasRekordas());
        label.setText("01:00:00");
        a.bestTime = "00:59:59";
        assertFalse(a.arNaujasRekordas());
        a.bestTime = "--";
        assertFalse(a.arNaujasRekordas());
    }
}
