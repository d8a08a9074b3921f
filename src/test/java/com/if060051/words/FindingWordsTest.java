/*
 * Drives a 9x9 game with touches on the grid. A straight drag along the first listed word spells
 * it while the finger is down, plays the click sound, and on release strikes its label through,
 * greys it, counts one find and plays the found sound. A reverse drag also finds the word, a
 * repeat find counts nothing, and bent, off-grid or partial drags find nothing.
 */
package com.if060051.words;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Color;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FindingWordsTest {
    private GameActivity a;
    private String word;
    private int[] at;

    @Before
    public void startGame() {
        // Each test gets a new game, with word set to the first listed word and at set to its
        // start and end cells.
        a = Play.start(GameActivity.class);
        word = a.zodziai[0];
        at = Play.locate(a.matrica, word);
    }

    /**
     * word1 is the label of zodziai[0], the word under test.
     */
    private boolean struck() {
        return (a.word1.getPaintFlags() & Paint.STRIKE_THRU_TEXT_FLAG) != 0;
    }

    @Test
    public void draggingAlongAListedWordSpellsItThenStrikesItThroughWithTheFoundSound() {
        // 9 is the grid size that Play.touch uses to turn a cell into the pixel at its centre.
        Play.touch(a.grid, MotionEvent.ACTION_DOWN, 9, at[0], at[1]);
        Play.touch(a.grid, MotionEvent.ACTION_MOVE, 9, at[2], at[3]);
        assertEquals(word, Play.text(a, R.id.the_word));
        assertTrue(a.grid.click_sound.isPlaying());
        Play.touch(a.grid, MotionEvent.ACTION_UP, 9, at[2], at[3]);

        assertTrue(struck());
        assertEquals(Color.parseColor("#787870"), a.word1.getCurrentTextColor());
        assertEquals(1, a.grid.rasta);
        // The found word leaves grid.zodziai, so the easy list of 6 drops to 5.
        assertEquals(5, a.grid.zodziai.length);
        assertTrue(a.grid.atspejo_sound.isPlaying());
        assertEquals("", Play.text(a, R.id.the_word));
    }

    @Test
    public void aReverseDragFindsTheWordAndFindingItAgainCountsNothing() {
        Play.drag(a.grid, 9, at[2], at[3], at[0], at[1]);
        assertTrue(struck());
        Play.drag(a.grid, 9, at[0], at[1], at[2], at[3]);
        // The second drag of the same word leaves the count at 1.
        assertEquals(1, a.grid.rasta);
    }

    @Test
    public void aBentDragOrOneLetGoOffTheGridFindsNothing() {
        // Along the word, then one cell aside: the line bends, so the spelled word is dropped.
        int side = at[3] == at[1] ? (at[1] > 0 ? at[1] - 1 : at[1] + 1) : at[3];
        // For a word in one row, the extra cell is one row up, or one row down from row 0.
        // Otherwise it is one column left, or one column right from column 0, on the end cell's
        // row.
        int sideX = at[3] == at[1] ? at[2] : (at[2] > 0 ? at[2] - 1 : at[2] + 1);
        Play.touch(a.grid, MotionEvent.ACTION_DOWN, 9, at[0], at[1]);
        Play.touch(a.grid, MotionEvent.ACTION_MOVE, 9, at[2], at[3]);
        Play.touch(a.grid, MotionEvent.ACTION_MOVE, 9, sideX, side);
        assertEquals("", a.grid.currentWord);
        Play.touch(a.grid, MotionEvent.ACTION_UP, 9, sideX, side);
        assertFalse(struck());

        Play.touch(a.grid, MotionEvent.ACTION_DOWN, 9, at[0], at[1]);
        Play.touch(a.grid, MotionEvent.ACTION_MOVE, 9, at[2], at[3]);
        // The finger is released 5 px below the grid's bottom edge.
        Play.touchAt(a.grid, MotionEvent.ACTION_UP, a.grid.getWidth() / 2f, a.grid.getHeight() + 5);
        assertFalse(struck());

        // Part of the word is no find either.
        Play.drag(a.grid, 9, at[0], at[1], at[0] + Integer.signum(at[2] - at[0]), at[1] + Integer.signum(at[3] - at[1]));
        assertFalse(struck());
        assertEquals(0, a.grid.rasta);
        assertEquals("", ((TextView) a.findViewById(R.id.the_word)).getText().toString());
    }
}
