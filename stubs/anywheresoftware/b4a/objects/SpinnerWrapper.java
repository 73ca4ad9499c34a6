// Stand-in for the B4A runtime's SpinnerWrapper (stubs/, see README): a pick raises <event>_itemclick(position,
// value); the selection Android reports itself at the first layout raises nothing.
package anywheresoftware.b4a.objects;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import anywheresoftware.b4a.BA;

public class SpinnerWrapper extends ViewWrapper<Spinner> {
    private ArrayAdapter<String> adapter;
    private float textSize = 16;

    public void Initialize(BA ba, String eventName) {
        innerInitialize(ba, eventName, new Spinner(ba.context));
        adapter = new ArrayAdapter<String>(ba.context, android.R.layout.simple_spinner_item, new ArrayList<String>()) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                TextView view = (TextView) super.getView(position, convertView, parent);
                view.setTextSize(textSize);
                return view;
            }
        };
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        getObject().setAdapter(adapter);
        getObject().setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            private boolean layoutSelection = true;

            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                if (layoutSelection)
                    layoutSelection = false;
                else
                    ba.raiseEvent(parent, eventName + "_itemclick", position, adapter.getItem(position));
            }

            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
    }

    public void setTextSize(float size) {
        textSize = size;
        adapter.notifyDataSetChanged();
    }

    public void Add(String item) {
        adapter.add(item);
    }

    public void AddAll(List<Object> items) {
        for (Object item : items)
            adapter.add(String.valueOf(item));
    }
}
