package com.ralretra.findlocation.colortheme.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ArrayAdapter;
import android.widget.Spinner;

/**
 * A Spinner whose saved choice is keyed by its id's entry name (the callers build the keys).
 * It works with a Service context too.
 */
public class NamedSpinner extends Spinner {

    public NamedSpinner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setItems(Context context, String[] items) {
        ArrayAdapter<String> adapter = new ArrayAdapter<>(context, android.R.layout.simple_spinner_item, items);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        setAdapter(adapter);
    }

    /** Selects position when the adapter holds it; -1, a too large index or no adapter leave it as is. */
    public void setSelectedPosition(int position) {
        if (getAdapter() != null && position >= 0 && position < getAdapter().getCount()) {
            setSelection(position);
        }
    }
}
