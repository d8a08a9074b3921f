/*
 * Checks the three game screens and their grid makers. A grid is n by n, every cell is a letter of
 * R.string.abc, and each listed word lies once in one straight line. The views and labels show the
 * same data, and the clock reads hh:mm:ss. Also checks that black_list_class keeps 150 entries in
 * order, and that drawing from all categories still gives a word when only two categories have
 * unlisted words.
 */
package com.if060051.words;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.HashSet;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
public class GameScreensTest {
    /**
     * Labels in list order: word i is shown in WORD_IDS[i].
     */
    private static final int[] WORD_IDS = {R.id.word1, R.id.word2, R.id.word3, R.id.word4, R.id.word5,
            R.id.word6, R.id.word7, R.id.word8, R.id.word9, R.id.word10};

    /** The grid shows matrica cell by cell, full of the alphabet's letters, and lists the words, each in a straight line. */
    private static void assertScreen(Activity a, DrawView grid, char[][] m, String[] words, int n) {
        // m is indexed [x][y], column first, while the grid's child y is a row and that row's
        // child x is a cell. So the cell in row y, column x must show m[x][y].
        assertGrid(m, words, n, words.length);
        for (int y = 0; y < n; y++) {
            LinearLayout row = (LinearLayout) grid.getChildAt(y);
            assertEquals(n, row.getChildCount());
            for (int x = 0; x < n; x++) {
                assertEquals(String.valueOf(m[x][y]), ((TextView) row.getChildAt(x)).getText().toString());
            }
        }
        for (int i = 0; i < words.length; i++) {
            assertEquals(words[i], Play.text(a, WORD_IDS[i]));
        }
        assertEquals("00:00:00", Play.text(a, R.id.label_time));
    }

    private static void assertGrid(char[][] m, String[] words, int n, int count) {
        // Cells are compared with the upper-cased alphabet, so every cell must be a capital
        // letter.
        String abc = RuntimeEnvironment.getApplication().getString(R.string.abc).toUpperCase();
        assertEquals(n, m.length);
        for (char[] column : m) {
            assertEquals(n, column.length);
            for (char c : column) assertTrue("letter " + c, abc.indexOf(c) >= 0);
        }
        assertEquals(count, words.length);
        Set<String> distinct = new HashSet<>();
        for (String word : words) {
            // locate gives null when the word is in no straight line, and the word is the failure
            // message.
            assertNotNull(word, Play.locate(m, word));
            // add returns false on a duplicate word.
            assertTrue(distinct.add(word));
        }
    }

    @Test
    public void easyGameShowsNineByNineLettersSixWordsAndRunsTheTimer() {
        GameActivity a = Play.start(GameActivity.class);
        assertScreen(a, a.grid, a.matrica, a.zodziai, 9);
        // Moving startTime 3000 ms back and idling 500 ms gives 3.5 s, shown as 00:00:03. In the
        // same way, 61000 ms gives 00:01:01 and 3723000 ms, which is 1 h 2 min 3 s, gives
        // 01:02:03.
        a.startTime -= 3000;
        Play.idle(500);
        assertEquals("00:00:03", Play.text(a, R.id.label_time));
    }

    @Test
    public void mediumGameShowsTenByTenLettersAndEightWords() {
        MediumActivity a = Play.start(MediumActivity.class);
        assertScreen(a, a.grid, a.matrica, a.zodziai, 10);
        a.startTime -= 61000;
        Play.idle(500);
        assertEquals("00:01:01", Play.text(a, R.id.label_time));
    }

    @Test
    public void hardGameShowsElevenByElevenLettersAndTenWords() {
        HardActivity a = Play.start(HardActivity.class);
        assertScreen(a, a.grid, a.matrica, a.zodziai, 11);
        a.startTime -= 3723000;
        Play.idle(500);
        assertEquals("01:02:03", Play.text(a, R.id.label_time));
    }

    /** Many grids of every size and category: full, every word in one straight line, words of the chosen category. */
    @Test
    public void everyGeneratedGridHoldsItsWordsOfTheCategory() {
        Context context = RuntimeEnvironment.getApplication();
        String[] categories = context.getResources().getStringArray(R.array.kategorijos_array);
        for (int i = 0; i < 18; i++) {
            // i % count cycles the category index, so each category is used more than once across
            // the 18 rounds.
            int kategorija = i % categories.length;
            easyMatrix easy = new easyMatrix(true, kategorija, context);
            easy.generuoti();
            assertGrid(easy.returnMatrix(), easy.returnZodziai(), 9, 6);
            mediumMatrix medium = new mediumMatrix(true, kategorija, context);
            medium.generuoti();
            assertGrid(medium.returnMatrix(), medium.returnZodziai(), 10, 8);
            hardMatrix hard = new hardMatrix(true, kategorija, context);
            hard.generuoti();
            assertGrid(hard.returnMatrix(), hard.returnZodziai(), 11, 10);
            // Category 0 is skipped because its words may come from any category. The hard words
            // are looked up in the English database.
            for (String word : kategorija > 0 ? hard.returnZodziai() : new String[0]) {
                assertEquals(word, categories[kategorija], Play.categoryOf(context, "zodziai_1_EN.sqlite", word));
            }
        }
    }

    @Test
    public void theBlackListKeepsEveryWordInItsPlacePastAHundred() {
        black_list_class list = new black_list_class();
        // 150 entries, to go past a hundred.
        for (int i = 0; i < 150; i++) list.setBlack_list_item("w" + i);
        assertEquals(150, list.getCount());
        for (int i = 0; i < 150; i++) assertEquals("w" + i, list.getBlack_item(i));
    }

    /** Lists every word but those of Animals and Sports, as words drawn for "all categories" do. */
    private static void listAllButTwoCategories(black_list_class list, Context context) {
        for (String word : Play.query(context, "zodziai_1_EN.sqlite", "SELECT zodis FROM Zodziai WHERE kategorija NOT IN (?, ?)", "Animals", "Sports")) {
            list.setBlack_list_item(word);
        }
    }

    /** A category drawn for "all categories" with no unlisted word left starts the puzzle over and gives a word. */
    @Test
    public void aDrawnCategoryWithNoWordLeftStartsThePuzzleOver() {
        Context context = RuntimeEnvironment.getApplication();
        easyMatrix easy = new easyMatrix(true, 0, context);
        mediumMatrix medium = new mediumMatrix(true, 0, context);
        hardMatrix hard = new hardMatrix(true, 0, context);
        // Each maker's database is opened before its black list is filled and closed after the
        // draws.
        easy.open_db();
        medium.open_db();
        hard.open_db();
        listAllButTwoCategories(easy.black_list, context);
        listAllButTwoCategories(medium.black_list, context);
        listAllButTwoCategories(hard.black_list, context);
        // Each maker must return a non-empty word on every one of 15 draws.
        for (int i = 0; i < 15; i++) {
            assertFalse(easy.gautiZodi().isEmpty());
            assertFalse(medium.gautiZodi().isEmpty());
            assertFalse(hard.gautiZodi().isEmpty());
        }
        easy.close_db();
        medium.close_db();
        hard.close_db();
    }
}
