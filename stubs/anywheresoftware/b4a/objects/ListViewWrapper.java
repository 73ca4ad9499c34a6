// Stand-in for the B4A runtime's ListViewWrapper (stubs/, see README): rows of two texts and a bitmap laid out
// like the TwoLinesAndBitmap templates; a click raises <event>_itemclick(position, value).
package anywheresoftware.b4a.objects;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AbsoluteLayout;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.keywords.Common;

public class ListViewWrapper extends ViewWrapper<ListView> {
    private final ArrayList<Object[]> items = new ArrayList<Object[]>();
    private TwoLinesAndBitmapLayout twoLines;
    private final BaseAdapter adapter = new BaseAdapter() {
        public int getCount() {
            return items.size();
        }

        public Object getItem(int position) {
            return items.get(position)[3];
        }

        public long getItemId(int position) {
            return position;
        }

        public View getView(int position, View convertView, ViewGroup parent) {
            Object[] item = items.get(position);
            Context context = parent.getContext();
            BALayout row = new BALayout(context);
            row.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, twoLines.itemHeight));
            ImageView image = new ImageView(context);
            image.setImageBitmap((Bitmap) item[2]);
            row.addView(image, copy(twoLines.ImageView.getObject().getLayoutParams(), parent.getWidth()));
            row.addView(rowLabel(twoLines.Label.getObject(), (String) item[0], parent));
            row.addView(rowLabel(twoLines.SecondLabel.getObject(), (String) item[1], parent));
            return row;
        }
    };

    /**
     * Only item clicks raise an event in this stub, unlike B4A, whose ListView also raises
     * <event>_itemlongclick.
     */
    public void Initialize(BA ba, String eventName) {
        innerInitialize(ba, eventName, new ListView(ba.context));
        twoLines = new TwoLinesAndBitmapLayout(ba.context);
        getObject().setAdapter(adapter);
        getObject().setOnItemClickListener((parent, view, position, id) ->
                ba.raiseEvent(parent, this.eventName + "_itemclick", position, adapter.getItem(position)));
    }

    // A template as wide as its parent ends at the row's right edge.
    private static AbsoluteLayout.LayoutParams copy(ViewGroup.LayoutParams params, int rowWidth) {
        AbsoluteLayout.LayoutParams p = (AbsoluteLayout.LayoutParams) params;
        return new AbsoluteLayout.LayoutParams(p.width == -1 ? rowWidth - p.x : p.width, p.height, p.x, p.y);
    }

    private static TextView rowLabel(TextView template, String text, ViewGroup parent) {
        TextView label = new TextView(parent.getContext());
        label.setText(text);
        label.setTextSize(TypedValue.COMPLEX_UNIT_PX, template.getTextSize());
        label.setTextColor(template.getTextColors());
        label.setGravity(template.getGravity());
        label.setTypeface(template.getTypeface());
        label.setLayoutParams(copy(template.getLayoutParams(), parent.getWidth()));
        return label;
    }

    public TwoLinesAndBitmapLayout getTwoLinesAndBitmap() {
        return twoLines;
    }

    public void setScrollingBackgroundColor(int color) {
        getObject().setCacheColorHint(color);
    }

    public void Clear() {
        items.clear();
        adapter.notifyDataSetChanged();
    }

    public void AddTwoLinesAndBitmap(String text1, String text2, Bitmap bitmap) {
        AddTwoLinesAndBitmap2(text1, text2, bitmap, text1);
    }

    public void AddTwoLinesAndBitmap2(String text1, String text2, Bitmap bitmap, Object value) {
        items.add(new Object[] {text1, text2, bitmap, value});
        adapter.notifyDataSetChanged();
    }

    // The templates every row copies: a bitmap and two labels, one over the other.
    public static class TwoLinesAndBitmapLayout {
        public final LabelWrapper Label = new LabelWrapper();
        public final LabelWrapper SecondLabel = new LabelWrapper();
        public final ViewWrapper<android.widget.ImageView> ImageView = new ViewWrapper<android.widget.ImageView>();
        private int itemHeight = Common.DipToCurrent(60);

        TwoLinesAndBitmapLayout(Context context) {
            int dip5 = Common.DipToCurrent(5), dip30 = Common.DipToCurrent(30), dip50 = Common.DipToCurrent(50);
            ImageView.setObject(new android.widget.ImageView(context));
            ImageView.getObject().setLayoutParams(new AbsoluteLayout.LayoutParams(dip50, dip50, 0, dip5));
            Label.setObject(new TextView(context));
            Label.getObject().setLayoutParams(new AbsoluteLayout.LayoutParams(-1, dip30, dip50 + dip5, dip5));
            SecondLabel.setObject(new TextView(context));
            SecondLabel.getObject().setLayoutParams(new AbsoluteLayout.LayoutParams(-1, dip30, dip50 + dip5, dip5 + dip30));
        }

        public void setItemHeight(int height) {
            itemHeight = height;
        }
    }
}
