/*
 * Renders each string of the array as a list row with a display label, an optional time line and a
 * radio button; the button is checked only on the row whose position equals the stored selection.
 * Times are supplied separately through setTimes, and setSelected redraws the list.
 */
package com.if060051.words;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.RadioButton;
import android.widget.TextView;

public class MySimpleArrayAdapter extends ArrayAdapter<String> {
	private final Context context;
	private final String[] values;
	private int selected = 0;
	/**
	 * Matched to values by position; it may be unset or shorter than values.
	 */
	private String[] times;

	public MySimpleArrayAdapter(Context context, String[] values) {
		super(context, R.layout.custom_row_view, values);
		this.context = context;
		this.values = values;
	}

	public void setTimes(String[] times) {
		this.times = times;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View rowView = inflater.inflate(R.layout.custom_row_view, parent, false);
		TextView textView = (TextView) rowView.findViewById(R.id.text1);
		TextView textView2 = (TextView) rowView.findViewById(R.id.text2);

		RadioButton radio = (RadioButton) rowView.findViewById(R.id.radioButton);

		textView.setText(values[position]);
		
		// Some stored values are shown under other display labels; any other value is shown as
		// stored.
		if (values[position].equals("Piante"))
			textView.setText("Vegetali");
		
		if (values[position].equals("Citta"))
			textView.setText("Città");
		
		if (values[position].equals("Vario"))
			textView.setText("Varie");
		
		if (values[position].equals("городов"))
			textView.setText("городa");
		
		// If times was never set or has no entry at this position, the caught exception hides the
		// time line.
		try {
			String time = times[position];
			// Times of two characters or fewer count as absent.
			if (time != null && time.length() > 2) {
				textView2.setVisibility(View.VISIBLE);
				// The time is added after whatever text the layout's second field already holds.
				textView2.setText(textView2.getText() + " " + time);
			} else {
				textView2.setVisibility(View.INVISIBLE);
			}
		} catch (Exception e) {
			textView2.setVisibility(View.INVISIBLE);
		}


		if (position == selected) {
			radio.setChecked(true);
		} else {
			radio.setChecked(false);
		}

		return rowView;
	}

	public int getSelected() {
		return selected;
	}

	public void setSelected(int selected) {
		this.selected = selected;
		this.notifyDataSetChanged();
	}

	public void forceReload() {
		this.notifyDataSetChanged();
	}

}
