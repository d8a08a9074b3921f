/*
 * Robolectric tests of the start screen. launch() opens MainActivity through the package's launch
 * intent, row() builds one category row from the list adapter, and startPressed() clicks Start and
 * returns the intent that click fired. The first test checks the defaults. It then checks that the
 * chosen level selects the game activity class, and that the category, level, sound, ABC and
 * background choices are written to the shared preferences and carried into a MediumActivity game.
 * The second test wins a medium game and checks that the best time appears only on that category's
 * row at that level.
 */
package com.if060051.words;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;


@RunWith(RobolectricTestRunner.class)
public class StartScreenTest {
    /** The launcher's start, as a device opens the app. */
    static ActivityController<MainActivity> launch() {
        // Runs before the activity is built, so whatever it registers is in place when
        // MainActivity is created.
        Play.registerSounds();
        Context context = org.robolectric.RuntimeEnvironment.getApplication();
        // The manifest's launch intent is used rather than a bare intent, so the activity starts
        // with what a device would hand it.
        Intent launcher = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // setup() drives create, start, resume and makes the activity visible.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, launcher).setup();
        Play.idle(0);
        return controller;
    }

    static View row(MainActivity main, int position) {
        ListView list = (ListView) main.findViewById(R.id.list);
        // Builds a new row on each call, so callers read the adapter's state at that moment. The
        // tests call row() again after a click instead of keeping an older view.
        return list.getAdapter().getView(position, null, list);
    }

    static Intent startPressed(MainActivity main) {
        Play.click(main, "Start");
        // getNextStartedActivity consumes the recorded intent, so each call returns the intent
        // from its own click.
        return shadowOf(main).getNextStartedActivity();
    }

    @Test
    public void levelAndCategoryChosenOnTheStartScreenOpenTheirGame() {
        MainActivity main = launch().get();
        SharedPreferences settings = main.getSharedPreferences(BaseActivity.PREFS_NAME, Context.MODE_PRIVATE);
        ListView list = (ListView) main.findViewById(R.id.list);
        String[] categories = main.getResources().getStringArray(R.array.kategorijos_array);
        // The list holds one row per entry of the category array, in array order.
        assertEquals(categories.length, list.getAdapter().getCount());
        assertEquals(categories[3], ((TextView) row(main, 3).findViewById(R.id.text1)).getText().toString());
        // level9 and background2 are the default choices.
        assertTrue(((RadioButton) main.findViewById(R.id.level9)).isChecked());
        assertTrue(((RadioButton) main.findViewById(R.id.background2)).isChecked());
        // The default level opens GameActivity, level11 opens HardActivity, and level10 (below)
        // opens MediumActivity.
        assertEquals(GameActivity.class.getName(), startPressed(main).getComponent().getClassName());
        main.findViewById(R.id.level11).performClick();
        assertEquals(HardActivity.class.getName(), startPressed(main).getComponent().getClassName());

        main.findViewById(R.id.level10).performClick();
        // Selects the row at position 2, with id 2.
        list.performItemClick(row(main, 2), 2, 2);
        // The defaults of -1 make a missing key fail. level10 is stored under "lygis" as 1, and
        // list position 2 under "kategorija" as 2.
        assertEquals(1, settings.getInt("lygis", -1));
        assertEquals(2, settings.getInt("kategorija", -1));
        // Only the chosen category's row shows its radio button checked.
        assertTrue(((RadioButton) row(main, 2).findViewById(R.id.radioButton)).isChecked());
        assertFalse(((RadioButton) row(main, 0).findViewById(R.id.radioButton)).isChecked());

        main.findViewById(R.id.sound).performClick();
        main.findViewById(R.id.abc).performClick();
        main.findViewById(R.id.background3).performClick();
        // The default of true means the asserts pass only if false was actually written. Each
        // click turned a setting that started on to off.
        assertFalse(settings.getBoolean("sound", true));
        assertFalse(settings.getBoolean("ABC", true));
        // The background is stored as the drawable resource id, not as a position.
        assertEquals(R.drawable.background3, settings.getInt("background", 0));

        Intent game = startPressed(main);
        assertEquals(MediumActivity.class.getName(), game.getComponent().getClassName());
        // The recorded intent is not started on its own, so the test builds MediumActivity from it
        // directly.
        MediumActivity medium = Robolectric.buildActivity(MediumActivity.class, game).setup().get();
        Play.idle(0);
        assertEquals("Fruits", categories[2]);
        // The first word is looked up in the word database to prove that the chosen category,
        // "Fruits" at index 2, reached the game.
        assertEquals("Fruits", Play.categoryOf(main, "zodziai_1_EN.sqlite", medium.word1.getText().toString()));
        // Confirms the game layout's background was created from the chosen drawable.
        assertEquals(R.drawable.background3,
                shadowOf(medium.findViewById(R.id.game_layout).getBackground()).getCreatedFromResId());

        // Capitals off gives lower case; sound off silences the click and the found sound.
        for (char[] column : medium.matrica) {
            for (char c : column) assertTrue("lower case " + c, Character.isLowerCase(c));
        }
        // word1 shows the first word in lower case because ABC is off.
        assertEquals(medium.zodziai[0].toLowerCase(), medium.word1.getText().toString());
        int[] at = Play.locate(medium.matrica, medium.zodziai[0]);
        // Drags from the first letter of the word to its last, at the positions that Play.locate
        // returned.
        Play.touch(medium.grid, MotionEvent.ACTION_DOWN, 10, at[0], at[1]);
        Play.touch(medium.grid, MotionEvent.ACTION_MOVE, 10, at[2], at[3]);
        assertFalse(medium.grid.click_sound.isPlaying());
        Play.touch(medium.grid, MotionEvent.ACTION_UP, 10, at[2], at[3]);
        // rasta counts the found words; here it is 1 after one word.
        assertEquals(1, medium.grid.rasta);
        assertFalse(medium.grid.atspejo_sound.isPlaying());
    }

    @Test
    public void aWonGameShowsItsBestTimeOnItsCategoryRowAtItsLevel() {
        // The controller is kept so that MainActivity can be stopped and later brought back.
        ActivityController<MainActivity> controller = launch();
        MainActivity main = controller.get();
        main.findViewById(R.id.level10).performClick();
        ((ListView) main.findViewById(R.id.list)).performItemClick(row(main, 4), 4, 4);
        Intent game = startPressed(main);
        // Pausing and stopping the start screen mirrors leaving it for the game.
        controller.pause().stop();

        MediumActivity medium = Robolectric.buildActivity(MediumActivity.class, game).setup().get();
        Play.idle(0);
        // Moving startTime back 20000 ms makes the win read 00:00:20.
        medium.startTime -= 20000;
        Play.idle(500);
        Play.findAll(medium.grid, medium.matrica, medium.zodziai);
        // The main-menu button on the win screen finishes the game.
        medium.findViewById(R.id.main_menu_btn_win).performClick();
        assertTrue(medium.isFinishing());
        // Bringing MainActivity back to the front is what makes its rows show the new best time.
        controller.restart().start().resume();
        Play.idle(0);

        TextView time = (TextView) row(main, 4).findViewById(R.id.text2);
        assertTrue(time.getVisibility() == View.VISIBLE);
        assertEquals("Best time 00:00:20", time.getText().toString());
        // The unwon category hides its time as INVISIBLE, which still keeps its space in the row.
        assertEquals(View.INVISIBLE, row(main, 3).findViewById(R.id.text2).getVisibility());
        main.findViewById(R.id.level9).performClick();
        // Switching to level9 hides the time again, because best times are kept per level.
        assertEquals(View.INVISIBLE, row(main, 4).findViewById(R.id.text2).getVisibility());
    }
}
