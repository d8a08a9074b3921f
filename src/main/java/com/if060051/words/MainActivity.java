/*
 * Keeps the start screen's controls and the shared preferences in step: each control is set from
 * its stored value in onCreate and writes its new value back on every change. The stored level
 * picks both the best times that setTimes shows and the game class that startGame opens, which is
 * why a level change redraws the times. onResume redraws them as well. The times come from one of
 * six database helpers, chosen by the language code in R.string.EN.
 */
package com.if060051.words;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ListView;
import android.widget.RadioGroup;

import java.io.IOException;

/**
 * Start screen. It writes the settings that the games read (level, category, sound, capital
 * letters, background) and opens the game of the chosen level. Each category row shows its best
 * time at the chosen level.
 */
public class MainActivity extends BaseActivity {
    /**
     * LEVELS and GAMES share the stored level index "lygis": index 0 is level9 and GameActivity, 1
     * is level10 and MediumActivity, 2 is level11 and HardActivity. Both arrays must keep the same
     * order and length.
     */
    private static final int[] LEVELS = {R.id.level9, R.id.level10, R.id.level11};
    /**
     * BACKGROUNDS and BACKGROUND_IMAGES are paired by index. The setting stores the drawable id,
     * not the index, so a radio id goes to an index and then to a drawable, and the same way back
     * on start.
     */
    private static final int[] BACKGROUNDS = {R.id.background1, R.id.background2, R.id.background3};
    private static final int[] BACKGROUND_IMAGES = {R.drawable.background1, R.drawable.background2, R.drawable.background3};
    private static final Class<?>[] GAMES = {GameActivity.class, MediumActivity.class, HardActivity.class};

    private SharedPreferences settings;
    /**
     * A row's position is the stored "kategorija", and each name is the key under which its best
     * time is read.
     */
    private String[] kategorijos;
    private MySimpleArrayAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        setFooterAds();
        settings = getSharedPreferences(PREFS_NAME, MODE_PRIVATE);

        kategorijos = getResources().getStringArray(R.array.kategorijos_array);
        adapter = new MySimpleArrayAdapter(this, kategorijos);
        adapter.setSelected(settings.getInt("kategorija", 0));
        ListView list = (ListView) findViewById(R.id.list);
        list.setAdapter(adapter);
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                adapter.setSelected(position);
                settings.edit().putInt("kategorija", position).apply();
            }
        });

        RadioGroup levels = (RadioGroup) findViewById(R.id.levels);
        // check runs before the listener is attached, so restoring the stored level writes nothing
        // back. The stored value must be 0 to 2, because it indexes LEVELS.
        levels.check(LEVELS[settings.getInt("lygis", 0)]);
        levels.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // indexOf gives 0 for an id not in LEVELS, so an unknown button falls back to the
                // 9x9 level.
                settings.edit().putInt("lygis", indexOf(LEVELS, checkedId)).apply();
                // Runs after the new level is stored, because setTimes reads the level back from
                // the settings.
                setTimes();
            }
        });

        RadioGroup backgrounds = (RadioGroup) findViewById(R.id.backgrounds);
        // With nothing stored, the default drawable background2 sits at index 1, so the
        // background2 button is checked. A stored id that is not in the table falls to index 0.
        backgrounds.check(BACKGROUNDS[indexOf(BACKGROUND_IMAGES, settings.getInt("background", R.drawable.background2))]);
        backgrounds.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                settings.edit().putInt("background", BACKGROUND_IMAGES[indexOf(BACKGROUNDS, checkedId)]).apply();
            }
        });

        bindCheckBox(R.id.sound, "sound");
        bindCheckBox(R.id.abc, "ABC");
    }

    @Override
    public void onResume() {
        super.onResume();
        // A finished game may have written a new best time.
        setTimes();
    }

    /**
     * The box shows the setting, on when unset as the games read it, and stores every change.
     */
    private void bindCheckBox(int id, final String key) {
        CheckBox box = (CheckBox) findViewById(id);
        box.setChecked(settings.getBoolean(key, true));
        box.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                settings.edit().putBoolean(key, isChecked).apply();
            }
        });
    }

    /**
     * Linear search that returns 0, not -1, when the value is absent, so every caller gets a
     * usable index. For example, indexOf(LEVELS, R.id.level10) is 1.
     */
    private static int indexOf(int[] values, int value) {
        for (int i = 0; i < values.length; i++) {
            if (values[i] == value) {return i;}
        }
        return 0;
    }

    /**
     * Reads each category's best time at the chosen level from the helper of the language in
     * R.string.EN, as the games pick it, and redraws the list with them.
     */
    public void setTimes() {
        int lygis = settings.getInt("lygis", 0);
        String[] times = new String[kategorijos.length];
        // Only the branch whose code equals this string runs. If no branch matches, every entry in
        // times stays null.
        String language = getResources().getString(R.string.EN);
        try {
            if (language.equals("EN")) {
                // Each branch first calls createDataBase, then reads one time per category name at
                // the chosen level with getLaikas, then closes the helper.
                DataBaseHelper myDbHelper = new DataBaseHelper(this);
                myDbHelper.createDataBase();
                for (int i = 0; i < kategorijos.length; i++) {times[i] = myDbHelper.getLaikas(kategorijos[i], lygis);}
                myDbHelper.close();
            }
            if (language.equals("DE")) {
                DataBaseHelper_DE myDbHelper_DE = new DataBaseHelper_DE(this);
                myDbHelper_DE.createDataBase();
                for (int i = 0; i < kategorijos.length; i++) {times[i] = myDbHelper_DE.getLaikas(kategorijos[i], lygis);}
                myDbHelper_DE.close();
            }
            if (language.equals("IT")) {
                DataBaseHelper_IT myDbHelper_IT = new DataBaseHelper_IT(this);
                myDbHelper_IT.createDataBase();
                for (int i = 0; i < kategorijos.length; i++) {times[i] = myDbHelper_IT.getLaikas(kategorijos[i], lygis);}
                myDbHelper_IT.close();
            }
            if (language.equals("PL")) {
                DataBaseHelper_PL myDbHelper_PL = new DataBaseHelper_PL(this);
                myDbHelper_PL.createDataBase();
                for (int i = 0; i < kategorijos.length; i++) {times[i] = myDbHelper_PL.getLaikas(kategorijos[i], lygis);}
                myDbHelper_PL.close();
            }
            if (language.equals("LT")) {
                DataBaseHelper_LT myDbHelper_LT = new DataBaseHelper_LT(this);
                myDbHelper_LT.createDataBase();
                for (int i = 0; i < kategorijos.length; i++) {times[i] = myDbHelper_LT.getLaikas(kategorijos[i], lygis);}
                myDbHelper_LT.close();
            }
            if (language.equals("RU")) {
                DataBaseHelper_RU myDbHelper_RU = new DataBaseHelper_RU(this);
                myDbHelper_RU.createDataBase();
                for (int i = 0; i < kategorijos.length; i++) {times[i] = myDbHelper_RU.getLaikas(kategorijos[i], lygis);}
                myDbHelper_RU.close();
            }
        } catch (IOException ioe) {
            // An IOException from any helper call here ends the app with an Error instead of
            // showing the list without times.
            throw new Error("Unable to create database");
        }
        // The times only take effect on the list after forceReload.
        adapter.setTimes(times);
        adapter.forceReload();
    }

    /**
     * Opens the game of the chosen level: 9x9, 10x10 or 11x11.
     */
    public void startGame(View v) {
        // The stored level indexes GAMES directly, so a stored 1 opens MediumActivity.
        startActivity(new Intent(this, GAMES[settings.getInt("lygis", 0)]));
    }
}
