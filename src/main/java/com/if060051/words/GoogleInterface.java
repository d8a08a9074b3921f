/*
 * Declares sign-in, sign-out, score, achievement and leaderboard calls for an implementing class.
 */
package com.if060051.words;

public interface GoogleInterface {
	boolean getSignedIn();
	void Login();
	void LogOut();
	void submitScore(long score);
	void submitAchievement();
	void getScores();
	void getScoresData();

}
