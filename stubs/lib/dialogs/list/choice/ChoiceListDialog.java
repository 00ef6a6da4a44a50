// Stand-in for the choice-list dialog library, which no registry here serves: a dialog with a
// title over a list of items, styled as the Builder says; a tap on an item tells the listener
// and closes the dialog.
package lib.dialogs.list.choice;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

public class ChoiceListDialog extends Dialog {
    private OnItemChosenListener listener;

    public interface OnItemChosenListener {
        void onItemChosen(int index, String[] items, String item);
    }

    private ChoiceListDialog(final Builder builder) {
        super(builder.context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setCancelable(builder.cancelable);
        TextView title = new TextView(builder.context);
        title.setText(builder.title);
        title.setTextColor(builder.titleColor);
        title.setTextSize(builder.titleSize);
        title.setGravity(builder.titleAlignment.gravity);
        ListView list = new ListView(builder.context);
        if (!builder.dividerVisible) list.setDivider(null);
        list.setAdapter(new ArrayAdapter<String>(builder.context, 0, builder.items) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                TextView row = convertView == null ? new TextView(builder.context) : (TextView) convertView;
                row.setPadding(24, 24, 24, 24);
                row.setText(builder.items[position]);
                row.setTextColor(builder.itemsColor);
                row.setTextSize(builder.itemsSize);
                row.setGravity(builder.itemsAlignment.gravity);
                return row;
            }
        });
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (listener != null) listener.onItemChosen(position, builder.items, builder.items[position]);
                dismiss();
            }
        });
        LinearLayout content = new LinearLayout(builder.context);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setBackgroundColor(Color.DKGRAY);
        content.addView(title);
        content.addView(list);
        setContentView(content);
    }

    public void setOnItemChosenListener(OnItemChosenListener listener) {
        this.listener = listener;
    }

    public static class Builder {
        private final Context context;
        private final String title;
        private final String[] items;
        private boolean cancelable = true;
        private boolean dividerVisible = true;
        private ListStyle.Alignment titleAlignment = ListStyle.Alignment.CENTER;
        private ListStyle.Alignment itemsAlignment = ListStyle.Alignment.CENTER;
        private int titleColor = Color.WHITE;
        private int itemsColor = Color.WHITE;
        private int titleSize = 20;
        private int itemsSize = 16;

        public Builder(Context context, String title, String[] items) {
            this.context = context;
            this.title = title;
            this.items = items;
        }

        public void setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
        }

        public void setTitleAlignment(ListStyle.Alignment alignment) {
            titleAlignment = alignment;
        }

        public void setItemsAlignment(ListStyle.Alignment alignment) {
            itemsAlignment = alignment;
        }

        public void setTitleColor(String color) {
            titleColor = Color.parseColor(color);
        }

        public void setItemsColor(String color) {
            itemsColor = Color.parseColor(color);
        }

        public void setTitleTextSize(int sp) {
            titleSize = sp;
        }

        public void setItemsTextSize(int sp) {
            itemsSize = sp;
        }

        public void setDividerVisible(boolean visible) {
            dividerVisible = visible;
        }

        public ChoiceListDialog build() {
            return new ChoiceListDialog(this);
        }
    }
}
