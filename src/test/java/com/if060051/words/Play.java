package com.if060051.words;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.time.Duration;

/** Starts the screens as the app does and plays them with touches, as a player would. */
class Play {
    /** The host's side of the two sounds, which a device's media service would know. */
    static void registerSounds() {
        for (int id : new int[] {R.raw.click, R.raw.found_sound}) {
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("android.resource://com.if060051.words/" + id),
                    new ShadowMediaPlayer.MediaInfo(100, 0));
        }
    }

    static <T extends Activity> T start(Class<T> screen) {
        registerSounds();
        T activity = Robolectric.buildActivity(screen).setup().get();
        idle(0);
        return activity;
    }

    static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Start and end cell {x0, y0, x1, y1} of word in the grid, or null where it stands in no straight line. */
    static int[] locate(char[][] m, String word) {
        int n = m.length;
        for (int x = 0; x < n; x++) for (int y = 0; y < n; y++) for (int dx = -1; dx <= 1; dx++) for (int dy = -1; dy <= 1; dy++) {
            if (dx == 0 && dy == 0) continue;
            int k = 0;
            while (k < word.length() && x + k * dx >= 0 && x + k * dx < n && y + k * dy >= 0 && y + k * dy < n
                    && m[x + k * dx][y + k * dy] == word.charAt(k)) k++;
            if (k == word.length()) return new int[] {x, y, x + (k - 1) * dx, y + (k - 1) * dy};
        }
        return null;
    }

    /** Drags a finger from the centre of one cell through the straight line of cells to another. */
    static void drag(DrawView grid, int n, int x0, int y0, int x1, int y1) {
        int steps = Math.max(Math.abs(x1 - x0), Math.abs(y1 - y0));
        touch(grid, MotionEvent.ACTION_DOWN, n, x0, y0);
        for (int s = 1; s <= steps; s++) {
            touch(grid, MotionEvent.ACTION_MOVE, n, x0 + (x1 - x0) * s / steps, y0 + (y1 - y0) * s / steps);
        }
        touch(grid, MotionEvent.ACTION_UP, n, x1, y1);
    }

    static void touch(DrawView grid, int action, int n, int x, int y) {
        int w = grid.getWidth() / n, h = grid.getHeight() / n;
        touchAt(grid, action, w * x + w / 2f, h * y + h / 2f);
    }

    static void touchAt(DrawView grid, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
        grid.dispatchTouchEvent(event);
        event.recycle();
    }

    static void find(DrawView grid, char[][] m, String word) {
        int[] at = locate(m, word);
        drag(grid, m.length, at[0], at[1], at[2], at[3]);
    }

    static void findAll(DrawView grid, char[][] m, String[] words) {
        for (String word : words.clone()) {
            find(grid, m, word);
        }
    }

    static String text(Activity activity, int id) {
        return ((android.widget.TextView) activity.findViewById(id)).getText().toString();
    }

    /** The first column of every row that sql gives from a language's word database. */
    static java.util.List<String> query(android.content.Context context, String database, String sql, String... args) {
        android.database.sqlite.SQLiteDatabase db = android.database.sqlite.SQLiteDatabase.openDatabase(
                context.getDatabasePath(database).getPath(), null, android.database.sqlite.SQLiteDatabase.OPEN_READONLY);
        android.database.Cursor c = db.rawQuery(sql, args);
        java.util.List<String> values = new java.util.ArrayList<>();
        while (c.moveToNext()) values.add(c.getString(0));
        c.close();
        db.close();
        return values;
    }

    /** The category of a word in the language's word database, or null where it holds no such word. */
    static String categoryOf(android.content.Context context, String database, String word) {
        java.util.List<String> categories = query(context, database, "SELECT kategorija FROM Zodziai WHERE zodis = ?", word.toLowerCase());
        return categories.isEmpty() ? null : categories.get(0);
    }

    /** Clicks the button that shows this text, as a player taps it. */
    static void click(Activity activity, String text) {
        java.util.ArrayList<android.view.View> found = new java.util.ArrayList<>();
        activity.getWindow().getDecorView().findViewsWithText(found, text, android.view.View.FIND_VIEWS_WITH_TEXT);
        found.get(0).performClick();
    }
}
