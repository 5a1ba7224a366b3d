/*
 * Lists directory titles in a single-choice ListView. The titles are copied once at construction,
 * so later changes to the directories list do not show. Row positions match indices in that list.
 */
package com.draradex.localmodelibrary2.view.widget;

import android.app.Dialog;
import android.content.Context;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.draradex.localmodelibrary2.bean.item.Directory;

import java.util.ArrayList;
import java.util.List;

/** Every directory's title in a list, the selected one checked; picking one closes it. */
public class DirectoryPickerDialog extends Dialog {
    private final ListView listView;

    public DirectoryPickerDialog(Context context, List<Directory> directories) {
        super(context);
        List<String> titles = new ArrayList<>();
        for (Directory directory : directories) titles.add(directory.getTitle());
        listView = new ListView(context);
        listView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        listView.setAdapter(new ArrayAdapter<>(context, android.R.layout.simple_list_item_single_choice, titles));
        setContentView(listView);
    }

    public void setSelectedIndex(int index) {
        // Checking a row marks it without calling the click listener.
        listView.setItemChecked(index, true);
    }

    public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
        listView.setOnItemClickListener((parent, view, position, id) -> {
            listener.onItemClick(parent, view, position, id);
            // Dismisses only after the caller's listener has run.
            dismiss();
        });
    }
}
