/*
 * Collects words in an array that grows by 100 slots when full, with a separate count of filled
 * slots; clean resets both.
 */
package com.if060051.words;

public class black_list_class {
	
	private String [] black_list = new String [100];
	private int zodziu = 0;
	
	public String[] getBlack_list() {
		return black_list;
	}
	
	public String getBlack_item(int index) {
		return black_list[index];
	}
	
	public void setBlack_list_item(String zodis) {
		// With 99 of 100 slots filled, the word goes into index 99 of a new 200-slot array.
		if (zodziu + 1 >= black_list.length) {
			//Jei pritruko vietos, pletiam masyva
			String [] t = new String [black_list.length + 100];
			for (int c = 0; c < black_list.length - 1 ; c++) {
				t[c] = black_list[c];
			}
			t[black_list.length - 1] = zodis;
			black_list = t;
			zodziu++;
		} else {
			black_list[zodziu] = zodis;
			zodziu++;
		}
	}
	
	public int getCount() {
		return zodziu;
	}
	
	public void clean() {
		black_list = new String [100];
		for (int c = 0; c<100;c++) {
			black_list[c] = "";
		}
		zodziu = 0;
	}

}
