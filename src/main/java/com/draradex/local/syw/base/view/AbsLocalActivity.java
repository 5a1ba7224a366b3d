/*
 * Builds one tab for each directory ItemLoader returns. Selecting a tab gives that directory's
 * children to the adapter and reads them all through RegisterModel over the Wi-Fi link. Tapping an
 * item opens an editor chosen by its interaction type. The editor updates the item's hex value,
 * then write sends it and, when the reply comes, rereads the directory shown at that moment. The
 * directory field is state shared with the read callback, which drops replies for a tab the user
 * has already left. Subclasses give the asset and may replace the load rule and the intent extra
 * name.
 */
package com.draradex.local.syw.base.view;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bigkoo.pickerview.TimePickerView;
import com.draradex.basecomponent.activity.AbstractActivity;
import com.draradex.local.afore.single.base.view.adapter.ItemListAdapter;
import com.draradex.local.afore.single.base.view.widget.InputDialog;
import com.draradex.local.afore.single.base.view.widget.MultiChoiceDialog;
import com.draradex.local.afore.single.base.view.widget.SingleChoiceDialog;
import com.draradex.local.east_8306.model.bean.DetectionTab;
import com.draradex.local.syw.base.R;
import com.draradex.local.syw.base.model.RegisterModel;
import com.draradex.local.syw.base.model.bean.item.BaseItem;
import com.draradex.regerabusinesskit.model.link.WifiLink;

import java.util.ArrayList;
import java.util.List;

import itemloader.ItemLoader;
import message.MessageUtil;

/**
 * A local screen of an inverter behind the collector's access point: the serial number the launcher passes, a tab
 * per directory of the family's item asset, and the directory's items read over Modbus in logger frames; a tap sets
 * an item (1 input, 2 a choice, 3 several, 4 a time; other interaction types are read only).
 */
public abstract class AbsLocalActivity extends AbstractActivity {

    /**
     * Kept parallel to directories and to tabLayout's children, so index i in each means the same
     * directory; selectTab depends on this.
     */
    private final List<DetectionTab> tabs = new ArrayList<>();
    /**
     * Starts as an empty list so that a null from ItemLoader leaves no tabs instead of a null
     * list.
     */
    private List<BaseItem> directories = new ArrayList<>();
    /**
     * The directory now on screen; it stays null when there are no directories.
     */
    private BaseItem directory;
    private ItemListAdapter adapter;
    private LinearLayout tabLayout;
    private RegisterModel model;

    /** The asset of the family's items. */
    protected abstract String getItemAsset();

    /** ItemLoader's rule for the family's special items. */
    protected int getLoadRule() {
        return 0;
    }

    /** The extra the launcher passes the serial number in. */
    protected String getDeviceExtra() {
        return "device";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.local_items_activity);
        // getStringExtra gives null when the extra is missing, and that null then becomes the
        // title and RegisterModel's device.
        String device = getIntent().getStringExtra(getDeviceExtra());
        ((TextView) findViewById(R.id.tvTitle)).setText(device);
        findViewById(R.id.ivBack).setOnClickListener(v -> finish());
        // Must exist before selectTab(0) below, which reads through it; onDestroy releases it.
        model = new RegisterModel(new WifiLink(), RegisterModel.Frame.MODBUS, device);

        RecyclerView list = findViewById(R.id.lvItemList);
        list.setLayoutManager(new LinearLayoutManager(this));
        adapter = new ItemListAdapter(this);
        // Looks the item up by position in the adapter's current list, so a tap always acts on the
        // directory now shown.
        adapter.setOnItemClickListener((view, position) -> edit(adapter.getItems().get(position)));
        list.setAdapter(adapter);

        tabLayout = findViewById(R.id.layoutTabs);
        List<BaseItem> loaded = ItemLoader.loadItems(this, getItemAsset(), getLoadRule());
        directories = loaded == null ? directories : loaded;
        for (int i = 0; i < directories.size(); i++) {
            // Effectively final copy of i for the click lambda to capture.
            int index = i;
            DetectionTab tab = new DetectionTab(directories.get(i).getTitle(), R.drawable.localmode_bg_button_enable,
                    R.drawable.localmode_bg_button_disable);
            // Inflated without attaching so that addView below adds it exactly once, in the same
            // order as tabs.
            TextView view = (TextView) getLayoutInflater().inflate(R.layout.local_items_tab, tabLayout, false);
            view.setText(tab.getText());
            view.setOnClickListener(v -> selectTab(index));
            tabLayout.addView(view);
            tabs.add(tab);
        }
        // With no directories nothing is selected or read, and taps never reach an item.
        if (!directories.isEmpty()) {
            selectTab(0);
        }
    }

    @Override
    protected void onDestroy() {
        model.release();
        super.onDestroy();
    }

    /**
     * Enables only the tab at index and restyles every tab, then shows that directory and reads
     * it. index must be a valid directories index, and getChildAt(i) relies on tabLayout holding
     * only the tab views, in order.
     */
    private void selectTab(int index) {
        for (int i = 0; i < tabs.size(); i++) {
            DetectionTab tab = tabs.get(i);
            tab.setEnable(i == index);
            TextView view = (TextView) tabLayout.getChildAt(i);
            view.setBackgroundResource(tab.getBackground());
            view.setTextColor(getResources().getColor(tab.getTextColor()));
        }
        directory = directories.get(index);
        adapter.setItems(directory.getChildItemList());
        read();
    }

    /**
     * shown records the directory at call time. If the tab changes before the reply, the callback
     * returns early and leaves the loading state to the newer read. An empty directory sends no
     * request and does not change the loading state.
     */
    private void read() {
        BaseItem shown = directory;
        List<BaseItem> items = shown.getChildItemList();
        if (items.isEmpty()) {
            return;
        }
        setLoading(true);
        model.read(items, "", success -> {
            if (shown != directory) {
                return;
            }
            setLoading(false);
            // Redraws on both outcomes; only a failure adds a message.
            adapter.notifyDataSetChanged();
            if (!success) {
                MessageUtil.showMessage(this, getString(R.string.local_read_failed));
            }
        });
    }

    /**
     * Shows the progress bar and disables item taps together, so no edit can start while a read is
     * pending.
     */
    private void setLoading(boolean loading) {
        findViewById(R.id.pbLoading).setVisibility(loading ? View.VISIBLE : View.GONE);
        adapter.setItemsEnabled(!loading);
    }

    /**
     * Every case sets the item's hex value before calling write. Types 1 to 4 open an editor; any
     * other type falls to default and does nothing.
     */
    private void edit(BaseItem item) {
        switch (item.getInteractionType()) {
            case 1: {
                InputDialog dialog = new InputDialog(this);
                dialog.setTitleText(item.getTitle());
                dialog.setHint(item.getInputRangeHint());
                dialog.setValue(item.getValues().isEmpty() ? "" : item.getValues().get(0));
                dialog.setUnit(item.getUnit());
                dialog.setOnConfirmClickListener(v -> {
                    // An out-of-range entry leaves the dialog open, shows a message and writes
                    // nothing.
                    if (item.isOutOfRange(dialog.getInputValue())) {
                        MessageUtil.showMessage(this, getString(R.string.local_out_of_range));
                        return;
                    }
                    item.setInputHexValue(dialog.getInputValue());
                    write(item, dialog);
                });
                dialog.show();
                break;
            }
            case 2: {
                // A one-element array lets the choice callback reach the dialog it is passed to,
                // since a lambda cannot use a local before it is assigned.
                SingleChoiceDialog[] dialog = new SingleChoiceDialog[1];
                dialog[0] = new SingleChoiceDialog(this, item.getOptionRanges(), index -> {
                    item.setIndividualChoiceHexValue(index);
                    write(item, dialog[0]);
                });
                dialog[0].setTitleText(item.getTitle());
                dialog[0].setSelectedIndex(item.getIndividualChoiceKeyIndex());
                dialog[0].show();
                break;
            }
            case 3: {
                MultiChoiceDialog dialog = new MultiChoiceDialog(this, item.getOptionRanges());
                dialog.setTitleText(item.getTitle());
                dialog.setSelectedIndexes(item.getMultipleChoiceIndexs());
                dialog.setConfirmButton(null, keys -> {
                    // Unboxes the chosen keys into the int array that setMultipleChoiceHexValues
                    // takes.
                    int[] bits = new int[keys.size()];
                    for (int i = 0; i < bits.length; i++) {
                        bits[i] = keys.get(i);
                    }
                    item.setMultipleChoiceHexValues(bits);
                    write(item, dialog);
                });
                dialog.show();
                break;
            }
            case 4:
                // One register gives an hours-and-minutes picker; more give a full date and time.
                // The picker is not a Dialog, so write gets null and has nothing to dismiss.
                new TimePickerView.Builder(this, (date, v) -> {
                    item.setDateTimeHexValue(date);
                    write(item, null);
                }).setType(item.getRegisters().size() == 1 ? TimePickerView.Type.HOURS_MINS : TimePickerView.Type.ALL)
                        .setDate(item.getDateTime()).setSubmitText(getString(R.string.local_confirm)).build().show();
                break;
            default:
                break;
        }
    }

    /**
     * Only an InputDialog shows its own spinner while the write is pending. dialog may be null, as
     * for the time picker, and is dismissed only when not null.
     */
    private void write(BaseItem item, Dialog dialog) {
        if (dialog instanceof InputDialog) {
            ((InputDialog) dialog).setLoading(true);
        }
        model.write(item, "", success -> {
            if (dialog != null) {
                dialog.dismiss();
            }
            MessageUtil.showMessage(this, getString(success ? R.string.local_success : R.string.local_write_failed));
            // Rereads the directory shown now, which is not the written item's directory if the
            // tab changed before the reply.
            read();
        });
    }
}
