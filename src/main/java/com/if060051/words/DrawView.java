/*
 * Runs a word-search grid view: the user drags a straight line across a celiu by celiu letter
 * matrix, the letters under the line form currentWord, and on release that word, read forwards or
 * backwards, is checked against zodziai. Down, move and up touches go to touch_start, touch_move
 * and touch_up, which share the start cell, the current cell and currentWord/oldWord, and report
 * each change of the word through the listener. A matched word is removed from zodziai and its
 * line endpoints are stored in points, which dispatchDraw redraws along with the live drag line.
 * setMatrica, setZodziai and setView must run before touches are handled, because the handlers
 * read matrica, zodziai and the cell rectangles.
 */
package com.if060051.words;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.LinearLayout;

public class DrawView extends LinearLayout {

    /**
     * Read from the saved settings in the constructor, defaulting to true; it gates both the click
     * clip and the found clip.
     */
    public boolean sound = false;
    public static final String PREFS_NAME = "settings";
    public String currentWord = "";
    /**
     * Indexed as [i][j] with i the column and j the row, matching the layout of the rectangles
     * built in setMatmenys.
     */
    public char[][] matrica;
    public String[] zodziai;

    /**
     * onEvent fires whenever currentWord is set or cleared; onEventRado fires after a word has
     * been matched and removed from zodziai.
     */
    public interface OnCustomEventListener {
        void onEvent();

        void onEventRado();
    }

    OnCustomEventListener mListener;

    public void setCustomEventListener(OnCustomEventListener eventListener) {
        mListener = eventListener;
    }

    //Constructor
    public DrawView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Clears the ViewGroup default that marks this layout as not drawing itself, so its own
        // drawing is not skipped.
        setWillNotDraw(false);

        SharedPreferences spfs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        sound = spfs.getBoolean("sound", true);

        // Both players are created once here and reused for every touch; endAudio releases them.
        click_sound = MediaPlayer.create(context.getApplicationContext(), R.raw.click);
        click_sound.setAudioStreamType(AudioManager.STREAM_MUSIC);

        atspejo_sound = MediaPlayer.create(context.getApplicationContext(), R.raw.found_sound);
        atspejo_sound.setAudioStreamType(AudioManager.STREAM_MUSIC);

        Resources res = getResources();
        paint.setStrokeWidth(res.getDimension(R.dimen.paint_stroke_3));
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(Color.BLACK);
        paint.setAlpha(150);

        postInvalidate();
    }



    /**
     * When false, all three touch handlers return at once; touching is cleared too, so the live
     * line vanishes on the next redraw.
     */
    public void setPiesti(boolean d) {
        piesti = d;
        touching = false;
        invalidate();
    }

    public void setMatrica(char[][] d) {
        matrica = d;
    }

    public void setZodziai(String[] zodz) {
        zodziai = zodz;
    }

    /**
     * The rectangles are built only on the first call, using the view's size at that moment.
     * Resetting rasta hides the lines of an earlier round, because only the first rasta entries of
     * points are drawn.
     */
    public void setView(int n) {
        celiu = n;
        if (!matmenysSudaryti)
            setMatmenys();
        rasta = 0;
        piesti = true;
        invalidate();
    }


    //Variables
    Paint paint = new Paint();
    public int rasta = 0;
    /**
     * startXX/startYY hold the cell where the drag began; xx/yy hold the last cell the finger was
     * over.
     */
    private int celiu = 9, yy, xx, startXX, startYY;
    private float startX, startY, stopX, stopY;
    private Rect[][] taskai;
    boolean matmenysSudaryti = false;


    public MediaPlayer  click_sound;
    public MediaPlayer atspejo_sound;

    private boolean piesti = true;
    private Boolean touching = false;

    /**
     * Up to ten found lines, each stored as [end][x or y]: end 0 is the start cell's centre and
     * end 1 is the final cell's centre.
     */
    private float[][][] points = new float[10][2][2];


    //Methods
    private void touch_start(float x, float y) {
        if (!piesti) return;
        for (int i = 0; i < celiu; i++)
            for (int j = 0; j < celiu; j++)
                if (taskai[i][j].contains((int) x, (int) y)) {
                    // The line starts at the cell's centre but ends at the raw touch point until
                    // the finger moves.
                    startX = taskai[i][j].exactCenterX();
                    startY = taskai[i][j].exactCenterY();
                    stopX = x;
                    stopY = y;
                    startXX = i;
                    startYY = j;
                    xx = i;
                    yy = j;
                    touching = true;
                    // oldWord equals the new word, so the first move plays a click only if the
                    // word actually changes.
                    oldWord = Character.toString(matrica[i][j]);
                    currentWord = Character.toString(matrica[i][j]);
                    if (mListener != null) {
                        mListener.onEvent();
                    }
                    break;
                }
    }

    private void touch_move(float x, float y) {
        if (!piesti) return;

        stopX = x;
        stopY = y;

        // set when the selection forms a straight horizontal, vertical or diagonal line
        boolean gerasteris = false;

        // If the finger is over no cell, xx/yy keep their previous values.
        for (int i = 0; i < celiu; i++) {
            for (int j = 0; j < celiu; j++) {
                if (taskai[i][j].contains((int) x, (int) y)) {
                    xx = i;
                    yy = j;
                    break;
                }
            }
        }

        //naturalus judesys
        if (startYY == yy) {
            if (startXX < xx) {
                currentWord = "";
                for (int i = startXX; i <= xx; i++) {
                    currentWord = currentWord + matrica[i][startYY];
                }
                gerasteris = true;
            }
            if (startXX > xx) {
                currentWord = "";
                for (int i = startXX; i >= xx; i--) {
                    currentWord = currentWord + matrica[i][startYY];
                }
                gerasteris = true;
            }
        }
        if (startXX == xx) {
            if (startYY < yy) {
                currentWord = "";
                for (int i = startYY; i <= yy; i++) {
                    currentWord = currentWord + matrica[startXX][i];
                }
                gerasteris = true;
            }
            if (startYY > yy) {
                currentWord = "";
                for (int i = startYY; i >= yy; i--) {
                    currentWord = currentWord + matrica[startXX][i];
                }
                gerasteris = true;
            }
        }

        if (startXX < xx && startYY < yy && (xx - startXX) == (yy - startYY)) {
            currentWord = "";
            for (int i = startXX, j = startYY; i <= xx; i++, j++) {
                currentWord = currentWord + matrica[i][j];
            }
            gerasteris = true;
        }

        if (startYY > yy && startXX < xx && (xx - startXX) == (startYY - yy)) {
            currentWord = "";
            for (int i = startXX, j = startYY; i <= xx; i++, j--) {
                currentWord = currentWord + matrica[i][j];
            }
            gerasteris = true;
        }
        if (startXX > xx && startYY < yy && (startXX - xx) == (yy - startYY)) {
            currentWord = "";
            for (int i = startXX, j = startYY; i >= xx; i--, j++) {
                currentWord = currentWord + matrica[i][j];
            }
            gerasteris = true;
        }
        if (startYY > yy && startXX > xx && (startXX - xx) == (startYY - yy)) {
            currentWord = "";
            for (int i = startXX, j = startYY; i >= xx; i--, j--) {
                currentWord = currentWord + matrica[i][j];
            }
            gerasteris = true;
        }

        // The click and the listener call happen only when the text differs from the last one
        // reported, not on every move event.
        if (!oldWord.equals(currentWord)) {
            if (sound) {
				click_sound.start();
			}

            oldWord = currentWord;
            if (mListener != null) {
                mListener.onEvent();
            }
        }
        // This also clears the word when the finger is back on the start cell, since no branch
        // sets gerasteris when both distances are zero.
        if (y > getHeight() || y < 0 || x > getWidth() || x < 0 || !gerasteris) {
            currentWord = "";
            if (mListener != null) {
                mListener.onEvent();
            }
        }
    }

    public String oldWord = "";


    private void touch_up(float x, float y) {
        if (!piesti) return;
        // The cap of 10 matches the size of points.
        if (rasta < 10) {
            boolean atspejo = false;

            // pagal is currentWord reversed, so a word dragged backwards still matches; for
            // instance a drag reading "TAC" matches a list entry "CAT".
            String pagal = "";
            for (int i = currentWord.length() - 1; i >= 0; i--) {
                pagal = pagal + currentWord.charAt(i);
            }

            for (int i = 0; i < zodziai.length; i++) {
                if (currentWord.equals(zodziai[i])) {
                    atspejo = true;
                    break;
                }
            }

            for (int i = 0; i < zodziai.length; i++) {
                if (pagal.equals(zodziai[i])) {
                    atspejo = true;
                    // The list's spelling replaces the dragged one, so ismestiRasta gets an exact
                    // entry to remove.
                    currentWord = pagal;
                    break;
                }
            }

            // Releasing outside the view cancels a match even when the letters fit.
            if (y > getHeight() || y < 0 || x > getWidth() || x < 0) {
                atspejo = false;
            }

            if (atspejo) {
                // Removing the word stops the same word from being counted twice.
                ismestiRasta(currentWord);

                if (mListener != null) {
                    mListener.onEventRado();
                }
                if (sound) {
                	atspejo_sound.start();
                }
                points[rasta][0][0] = startX;
                points[rasta][0][1] = startY;
                // The stored line ends at the centre of the last cell reached, not at the release
                // point.
                points[rasta][1][0] = taskai[xx][yy].exactCenterX();
                points[rasta][1][1] = taskai[xx][yy].exactCenterY();
                rasta++;
            }
        }
        // Reset runs whether or not a word was found, and the listener is told the word is now
        // empty.
        currentWord = "";
        oldWord = "";
        if (mListener != null) {
            mListener.onEvent();
        }
        touching = false;
    }

    //Touch params
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX(), y = event.getY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                touch_start(x, y);
                invalidate();
                break;
            case MotionEvent.ACTION_MOVE:
                touch_move(x, y);
                invalidate();
                break;
            case MotionEvent.ACTION_UP:
                touch_up(x, y);
                invalidate();
                break;
        }
        // Returning true keeps the move and up events of the gesture coming to this view.
        return true;
    }

    /**
     * Builds an array one shorter than zodziai and copies every entry not equal to txt, then swaps
     * it in.
     */
    public void ismestiRasta(String txt) {
        String[] naujiZodziai = new String[zodziai.length - 1];
        int g = 0;
        for (int r = 0; r < zodziai.length; r++) {
            if (!zodziai[r].equals(txt)) {
                naujiZodziai[g] = zodziai[r];
                g++;
            }
        }
        zodziai = naujiZodziai;
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);

        // The live line is drawn only while a drag that began on a cell is in progress.
        if (touching)
            canvas.drawLine(startX, startY, stopX, stopY, paint);


        // kiekis is clamped to 10, the length of points.
        int kiekis = rasta;
        if (kiekis > 10) {
            kiekis = 10;
        }

        for (int i = 0; i < kiekis; i++) {
            canvas.drawLine(points[i][0][0], points[i][0][1], points[i][1][0], points[i][1][1], paint);
        }

    }


    // builds the grid of cell rectangles used for hit testing
    public void setMatmenys() {
        taskai = new Rect[celiu][celiu];
        // getWidth() / celiu is integer division before widening; for example, a width of 905 with
        // 9 cells gives w = 100, so the last 5 pixels lie in no rectangle.
        float w = getWidth() / celiu;
        float h = getHeight() / celiu;
        for (int i = 0; i < celiu; i++) {
            for (int j = 0; j < celiu; j++) {
                // i moves along x and j along y, so taskai[i][j] is column i, row j.
                Rect rect = new Rect((int) w * i, (int) h * j, (int) w * (i + 1), (int) h * (j + 1));
                taskai[i][j] = rect;
            }
        }
        matmenysSudaryti = true;
    }




    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
    }
    
    /**
     * The null checks make a second call do nothing, since each player is nulled after release.
     */
    public void endAudio() {
    	if (click_sound != null) {
    		click_sound.release();
    		click_sound = null;
    	}
    	if (atspejo_sound != null) {
    		atspejo_sound.release();
    		atspejo_sound = null;
    	}
    }
}
