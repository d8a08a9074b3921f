/*
 * For each locale, opens the start screen and checks the language code and the category rows. For
 * each of the three levels it starts the game that the Start button's intent names and checks its
 * letters and words against that language's alphabet and database. It then wins twice, first to
 * set a best time and then to beat it, and goes back to check that the start screen's first row
 * shows the new time. Game fields are read by reflection, because the game class is only known
 * from the intent.
 */
package com.if060051.words;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/** Each language plays its three games from its start screen, on its own words and records. */
@RunWith(RobolectricTestRunner.class)
public class LanguagesTest {
    private static final int[] LEVELS = {R.id.level9, R.id.level10, R.id.level11};

    private static String row(MainActivity main, int position, int id) {
        return ((TextView) StartScreenTest.row(main, position).findViewById(id)).getText().toString();
    }

    /**
     * getDeclaredField looks only at the game's own class, so the field must be declared there and
     * not inherited.
     */
    private static Object field(Object o, String name) throws ReflectiveOperationException {
        return o.getClass().getDeclaredField(name).get(o);
    }

    private static void playIn(String code, String database, String... categories) throws ReflectiveOperationException {
        ActivityController<MainActivity> controller = StartScreenTest.launch();
        MainActivity main = controller.get();
        assertEquals(code, main.getString(R.string.EN));
        for (int i = 0; i < categories.length; i++) {
            // Named categories start at row 1; row 0 is checked for its time at the end.
            assertEquals(categories[i], row(main, i + 1, R.id.text1));
        }
        String abc = main.getString(R.string.abc);
        for (int level = 0; level < 3; level++) {
            // Clicking the level button stores the level, so the intent below names that level's
            // game.
            main.findViewById(LEVELS[level]).performClick();
            Intent intent = StartScreenTest.startPressed(main);
            // The start screen is paused and stopped, as when a game screen covers it.
            controller.pause().stop();
            Activity game = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent)
                    .setup().get();
            Play.idle(0);
            // A slow first win adds the record, a fast second one updates it.
            for (long played : new long[] {20000, 0}) {
                char[][] m = (char[][]) field(game, "matrica");
                String[] words = (String[]) field(game, "zodziai");
                for (char[] column : m) {
                    // The alphabet string is compared in lower case, so each cell is lower-cased
                    // before the check.
                    for (char c : column) assertTrue(code + " letter " + c, abc.indexOf(Character.toLowerCase(c)) >= 0);
                }
                for (String word : words) assertNotNull(code + " word " + word, Play.categoryOf(game, database, word));
                // Moves startTime back by played: 20000 ms makes the first win a 20 s record, and
                // 0 makes the second win faster.
                game.getClass().getDeclaredField("startTime").setLong(game, (Long) field(game, "startTime") - played);
                Play.idle(500);
                Play.findAll((DrawView) field(game, "grid"), m, words);
                // A new game starts only after the first win. The second win's overlay stays open
                // so its text can be read.
                if (played > 0) game.findViewById(R.id.new_word_btn_win).performClick();
            }
            assertEquals("Old best time", Play.text(game, R.id.txt_geriausias_laikas));
            game.findViewById(R.id.main_menu_btn_win).performClick();
            // Coming back runs onResume, which redraws the times, so row 0 shows the fast second
            // win.
            controller.restart().start().resume();
            assertEquals("Best time 00:00:00", row(main, 0, R.id.text2));
        }
    }

    @Test
    @Config(qualifiers = "de")
    public void german() throws ReflectiveOperationException {
        playIn("DE", "zodziai_DE.sqlite", "Tiere", "Obst", "Farben", "Länder", "Sport");
    }

    @Test
    @Config(qualifiers = "it")
    public void italianWithItsRenamedCategories() throws ReflectiveOperationException {
        playIn("IT", "zodziai_1_IT.sqlite", "Animali", "Vegetali", "Città", "Varie", "Colori");
    }

    @Test
    @Config(qualifiers = "pl")
    public void polish() throws ReflectiveOperationException {
        playIn("PL", "zodziai_PL.sqlite", "Zwierzęta", "Owoce", "Kolory", "Kraje", "Sport");
    }

    @Test
    @Config(qualifiers = "lt")
    public void lithuanian() throws ReflectiveOperationException {
        playIn("LT", "zodziai_3_LT.sqlite", "Gyvūnai", "Vaisiai", "Spalvos", "Šalys", "Sportas");
    }

    @Test
    @Config(qualifiers = "ru")
    public void russianWithItsRenamedCategory() throws ReflectiveOperationException {
        playIn("RU", "zodziai_1_RU.sqlite", "Животные", "Фрукты", "Цвета", "городa", "Профессии");
    }
}
