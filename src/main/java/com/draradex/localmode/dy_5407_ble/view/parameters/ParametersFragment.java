/*
 * Shows parameter directories in a horizontal strip and the items of the selected directory below
 * it. DirectoryPresenter loads the data, ItemPresenter handles editing and writing, and both
 * report back through the single presenterCallback. onCreateView reads the device id, builds the
 * views and presenters, then requests directories; once they arrive, the selected directory's
 * items load. Tapping an item makes the presenter call back to open an option dialog, text input,
 * time picker or tied-items list, and confirmed values are written and then refreshed. prepare and
 * complete disable and re-enable the controls around presenter work, while the dialog fields carry
 * state between the callbacks.
 */
package com.draradex.localmode.dy_5407_ble.view.parameters;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.bigkoo.pickerview.TimePickerView;
import com.draradex.basecomponent.fragment.AbstractFragment;
import com.draradex.localmode.dy_5407_ble.R;
import com.draradex.localmode.dy_5407_ble.presenter.parameters.DirectoryPresenter;
import com.draradex.localmode.dy_5407_ble.presenter.parameters.ItemPresenter;
import com.draradex.localmode.dy_5407_ble.presenter.parameters.ParameterCallback;
import com.draradex.localmode.dy_5407_full.view.MainActivity;
import com.draradex.localmode.dy_5407_ble.view.OptionDialog;
import com.draradex.localmode.dy_5407_ble.view.TextInputDialog;
import com.draradex.localmodelibrary2.bean.item.Directory;
import com.draradex.localmodelibrary2.bean.item.Item;
import com.draradex.localmodelibrary2.bean.item.range.InputRange;
import com.draradex.localmodelibrary2.bean.item.range.OptionRange;
import com.draradex.localmodelibrary2.bean.item.range.Range;
import com.draradex.localmodelibrary2.bean.item.value.Register;
import com.draradex.localmodelibrary2.view.adapter.DirectoryListAdapter;
import com.draradex.localmodelibrary2.view.adapter.ItemListAdapter;
import com.draradex.localmodelibrary2.view.widget.DirectoryPickerDialog;
import com.draradex.localmodelibrary2.view.widget.ItemListDialog;
import com.draradex.localmodelibrary2.view.widget.LoadingDialog;
import com.draradex.localmodelibrary2.view.widget.MessageDialog;
import com.draradex.localmodelibrary2.util.StringUtils;

import listener.ItemClickListener;
import app.util.number.NumberUtils;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class ParametersFragment extends AbstractFragment<MainActivity> implements View.OnClickListener,ItemClickListener, SwipeRefreshLayout.OnRefreshListener {
    private DirectoryPresenter directoryPresenter;
    private ItemPresenter itemPresenter;
    /**
     * Read from the "device" argument; stays null when the fragment has no arguments.
     */
    private String deviceId;
    /**
     * Null until the first directory load; onRefresh uses null or empty to decide between
     * reloading directories and reloading items.
     */
    private List<Directory> directoryList;
    private DirectoryListAdapter directoryAdapter;
    private ItemListAdapter itemAdapter;
    private RecyclerView directoryRecyclerView;
    private TextView allButton;
    private SwipeRefreshLayout refreshLayout;
    private LoadingDialog loadingDialog;
    private TextInputDialog textInputDialog;
    private OptionDialog optionDialog;
    /**
     * The group shown in itemListDialog; positions from that dialog's clicks index into this list.
     */
    private List<Item> tiedItems;
    /**
     * Position in tiedItems of the item being edited, used by updateItem to redraw that row of the
     * dialog.
     */
    private int selectedItemIndex;
    private ItemListDialog itemListDialog;

    /**
     * Shared by both presenters, so every load, write and dialog request comes back through these
     * methods.
     */
    private ParameterCallback presenterCallback = new ParameterCallback() {
        @Override
        public void prepare() {
            // Blocks refresh, directory taps, the All button and item taps while a presenter
            // operation runs.
            setControlsEnabled(false);
        }

        @Override
        public void complete() {
            setControlsEnabled(true);
        }

        @Override
        public void onDirectoriesLoaded(List<Directory> directoryItemList) {
            directoryList = directoryItemList;
            directoryAdapter.setData(directoryItemList);
            // loadItems indexes the directory list by the selected index, so it only runs when at
            // least one directory arrived.
            if (!directoryItemList.isEmpty()) {
                loadItems();
            }
        }

        @Override
        public void onItemsLoaded(List<Item> itemList) {
            itemAdapter.setData(itemList);
        }

        @Override
        public void onError(String error) {
            showMessage(error);
        }

        @Override
        public void showOptionDialog(Item item) {
            List<Range> ranges = item.getValueInfo().getRanges();
            // Expects the first range to be an OptionRange; valueAt(i) gives the display text at
            // dialog index i.
            SparseArray<String> options = ((OptionRange) ranges.get(0)).getOptions();
            optionDialog = new OptionDialog(getContext(), options);
            optionDialog.setTitleText(item.getTitle());
            optionDialog.setListeners(null, new OptionDialog.OnOptionSelectedListener() {
                @Override
                public void onSelected(int selectIndex) {
                    // The presenter turns the chosen index into the register string, which is
                    // stored on the item's first register.
                    String value = itemPresenter.getOptionValue(item, selectIndex);
                    item.getRegisters().get(0).setValue(value);
                    int address = item.getRegisters().get(0).getAddress();
                    // 修改地址value后，需要更新参数项list的值
                    if (address == 280
                            || address == 330
                            || address == 417
                            || address == 242) {
                        // Runs only when the first register's address is 280, 330, 417 or 242, and
                        // passes the whole displayed list and the new value to the presenter.
                        itemPresenter.updateRelatedItems(itemAdapter.getDataList(), address, value);
                    }
                    List<String> viewValues = new ArrayList<>();
                    // The row shows the option's text, not the register value.
                    viewValues.add(options.valueAt(selectIndex));
                    setViewValues(item, viewValues);
                    // A tied item is not written here: the dialog closes and only its row in the
                    // tied-list dialog is updated, and the group is written later from that
                    // dialog's confirm button; other items are written at once.
                    if (itemPresenter.isTiedItem(item)) {
                        optionDialog.dismiss();
                        updateItem(item, viewValues);
                    } else {
                        writeItemValue(value, item);
                    }

                }
            });
            // Preselects the option whose text equals the current first view value; with no match
            // the index stays 0, and if several match the last one wins.
            if (item.getValueInfo().getViewValues() != null && item.getValueInfo().getViewValues().size() > 0) {
                int selectIndex = 0;
                String viewValue = item.getValueInfo().getViewValues().get(0);
                for (int i = 0; i < options.size(); i++) {
                    if (options.valueAt(i).equals(viewValue)) {
                        selectIndex = i;
                    }
                }
                optionDialog.setSelectIndex(selectIndex);
            }
            optionDialog.show();
        }

        @Override
        public void onInputWriting() {
            // Hiding the buttons during the write stops a second confirm.
            textInputDialog.setButtonVisibility(View.GONE);
            textInputDialog.setProgressVisibility(View.VISIBLE);
        }

        @Override
        public void onInputWriteFailed(String error) {
            textInputDialog.setProgressVisibility(View.GONE);
            showMessage(error);
        }

        @Override
        public void onInputWriteSuccess() {
            // Closes the dialog, then refreshItems redraws changed rows and reloads the
            // directory's items.
            textInputDialog.dismiss();
            refreshItems();
        }

        @Override
        public void onOptionWriteFailed(String error) {
            optionDialog.setProgressVisibility(View.GONE);
            showMessage(error);
        }

        @Override
        public void onOptionWriteSuccess() {
            optionDialog.dismiss();
            refreshItems();
        }

        @Override
        public void onLoadingWriteStart() {
            loadingDialog.show();
        }

        @Override
        public void onLoadingWriteSuccess() {
            loadingDialog.dismiss();
            refreshItems();
        }

        @Override
        public void onLoadingWriteFailed(String error) {
            loadingDialog.dismiss();
            showMessage(error);
        }

        @Override
        public void onItemChanged(Item item) {
            // The item's own index is used as the adapter position, with the item as the change
            // payload.
            itemAdapter.notifyItemChanged(item.getIndex(), item);
        }

        @Override
        public void onMessage(String error) {
            showMessage(error);
        }

        @Override
        public void showInputDialog(Item item) {
            textInputDialog = new TextInputDialog(getContext());
            textInputDialog.setTitleText(item.getTitle());
            textInputDialog.setRangeText(formatValueRange(item));
            textInputDialog.setListeners(null, new TextInputDialog.OnTextConfirmListener() {
                @Override
                public void onConfirm(String value) {
                    // Empty input and out-of-range input both keep the dialog open with an error
                    // instead of writing.
                    if (StringUtils.isEmpty(value)) {
                        textInputDialog.showError(getString(R.string.localmode_cannot_be_empty));
                        return;
                    }
                    if (itemPresenter.isOutOfRange(item, value)) {
                        textInputDialog.showError(getString(R.string.localmode_out_of_range));
                        return;
                    }
                    // The presenter converts the typed text into the register value, while the row
                    // keeps showing the text as typed.
                    String registerValue = itemPresenter.getInputValue(item, value);
                    if (item.getRegisters().get(0).getAddress() == 417) {
                        // Only address 417 triggers a related-item update from the input dialog.
                        itemPresenter.updateRelatedItems(itemAdapter.getDataList(), 417, registerValue);
                    }
                    List<String> viewValues = new ArrayList<>();
                    viewValues.add(value);
                    setViewValues(item, viewValues);
                    writeItemValue(registerValue, item);
                }
            });

            textInputDialog.show();
        }

        @Override
        public void showTimePicker(Item item) {
            TimePickerView.Builder builder = new TimePickerView.Builder(getContext(), new TimePickerView.OnTimeSelectListener() {
                @Override
                public void onTimeSelect(Date date, View view) {
                    String registerValue = itemPresenter.getTimeValue(item, date);
                    // splitByLength is called with 4, and each register takes one piece in order,
                    // so there must be at least as many pieces as registers.
                    String[] registerValues = StringUtils.splitByLength(registerValue, 4);
                    for (int i = 0; i < item.getRegisters().size(); i++) {
                        item.getRegisters().get(i).setValue(registerValues[i]);
                    }
                    // The first register is then overwritten with the full string, which is also
                    // the value written.
                    item.getRegisters().get(0).setValue(registerValue);

                    List<String> viewValues = new ArrayList<>();
                    viewValues.add(directoryPresenter.parseViewValue(registerValue, item));

                    setViewValues(item, viewValues);

                    writeItemValue(registerValue, item);
                }
            });

            // A first register at address 22 gets a date-and-time picker; any other address gets
            // hours and minutes only.
            boolean isDate = item.getRegisters().get(0).getAddress() == 22;
            builder.setType(isDate ? TimePickerView.Type.YEAR_MONTH_DAY_HOUR_MIN : TimePickerView.Type.HOURS_MINS);
            if (isDate) {
                // Labels put dashes after year and month and a colon after the hour.
                builder.setLabel("-","-","",":","","");
            } else {
                builder.setLabel("","","",":","","");
            }
            builder.setOutSideCancelable(true)
                    .setDividerColor(getResources().getColor(R.color.divierColor))
                    .setTextColorCenter(getResources().getColor(R.color.theme))
                    .setTextColorOut(getResources().getColor(R.color.lightBlack))
                    .setContentSize(14)
                    .setDate(Calendar.getInstance())
                    .setLineSpacingMultiplier(4)
                    .setCancelColor(getResources().getColor(R.color.lightBlack))
                    .setSubmitText(getString(R.string.localmode_confirm))
                    .setSubmitColor(getResources().getColor(R.color.theme))
                    .isCenterLabel(false);
            builder.build().show();
        }

        @Override
        public void onTiedWriteFailed(String error) {
            // Only the loading state is cleared, and the tied dialog stays open.
            itemListDialog.setLoading(false);
            showMessage(error);
        }

        @Override
        public void onTiedItem(final Item item) {
        }

        @Override
        public void onTiedWriteSuccess() {
            itemListDialog.dismiss();
            refreshItems();
        }

        @Override
        public void onTiedWriting() {
            itemListDialog.setLoading(true);
        }

        @Override
        public void onOptionWriting() {
            optionDialog.setButtonVisibility(View.GONE);
            optionDialog.setProgressVisibility(View.VISIBLE);
        }

        @Override
        public void onWriteStart() {
        }

        @Override
        public void onWriteEnd() {
        }

        @Override
        public void onItemValueChanged(Item item) {
            itemAdapter.notifyItemChanged(item.getIndex(), item);
        }

        @Override
        public void onTiedItemsLoaded(List<Item> tiedItemList) {
            // Replaced on each load; the click listener reads this field when clicked, so it
            // always sees the latest group.
            tiedItems = tiedItemList;
            itemListDialog = new ItemListDialog(getContext(), new ItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    // Items with interaction type 4 close the tied dialog before they are handled.
                    if (tiedItems.get(position).getValueInfo().getInteractionType() == 4) {
                        itemListDialog.dismiss();
                    }
                    selectedItemIndex = position;
                    // handleItem leads back to a dialog callback; in the option path, updateItem
                    // writes the result into the dialog row at selectedItemIndex.
                    itemPresenter.handleItem(tiedItems.get(selectedItemIndex));
                }
            }, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // getTiedValue builds one combined value from the group, and onTiedWriting,
                    // onTiedWriteSuccess or onTiedWriteFailed report the result.
                    writeTiedItems(itemPresenter.getTiedValue(tiedItems), tiedItems);
                }
            });

            itemListDialog.setItems(tiedItems);
            itemListDialog.showDialog();
        }

        private void setViewValues(Item item, List<String> viewValues) {
            item.getValueInfo().setViewValues(viewValues);
            // Marks the item as edited locally, in addition to storing its new display text.
            item.setChanged(true);
        }

        private void updateItem(Item item, List<String> viewValues) {
            setViewValues(item, viewValues);
            itemListDialog.updateItem(selectedItemIndex, item);
        }

        private void showMessage(String message) {
            // Empty or null messages show no dialog.
            if (!TextUtils.isEmpty(message)) {
                MessageDialog.Builder builder = new MessageDialog.Builder(getContext())
                        .setMessage(message)
                        .setStyle(0);
                MessageDialog dialog = builder.build();
                dialog.show();
            }
        }
    };

    private void loadArguments() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            deviceId = bundle.getString("device");
        }
    }

    private String formatValueRange(Item item) {
        List<Register> registers = item.getRegisters();
        // For address 295 the range text is built here with a percent format, joining each min~max
        // with commas and appending the unit after the last range; other items use the presenter's
        // text.
        if (registers.get(0).getAddress() == 295) {
            List<Range> ranges = item.getValueInfo().getRanges();
            StringBuilder builder = new StringBuilder();
            NumberFormat f = NumberUtils.createPercentFormat(formatRatio(item.getValueInfo().getRatio()));
            for (int i = 0; i < ranges.size(); i++) {
                // Every range of this item is expected to be an InputRange.
                InputRange range = (InputRange) ranges.get(i);
                builder.append(f.format(range.getMin()));
                builder.append("~");
                builder.append(f.format(range.getMax()));
                if (i < ranges.size() - 1) {
                    builder.append(",");
                } else {
                    builder.append(item.getValueInfo().getUnit());
                }
            }
            return builder.toString();
        }
        return itemPresenter.getRangeText(item);
    }

    private String formatRatio(double ratio) {
        // A whole ratio such as 1.0 or 10.0 gives the pattern "0" with no decimals; 0.1 fails the
        // rint test (rint gives 0.0) and gets a decimal pattern.
        return ratio == Math.rint(ratio) ? "0" : NumberUtils.buildDecimalPattern(ratio);
    }

    private void writeItemValue(String value, Item item) {
        itemPresenter.writeValue(value, item);
    }

    private void writeTiedItems(String value, List<Item> tiedItems) {
        itemPresenter.writeTiedValue(value, tiedItems);
    }

    private void initPresenters() {
        // Needs deviceId, so loadArguments must run first; both presenters attach the same
        // callback.
        directoryPresenter = new DirectoryPresenter(getContext(), deviceId);
        directoryPresenter.attach(presenterCallback);

        itemPresenter = new ItemPresenter(getContext(), deviceId);
        itemPresenter.attach(presenterCallback);
    }

    private void initViews(View root) {
        directoryRecyclerView = root.findViewById(R.id.lvDirectoryList);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        directoryRecyclerView.setLayoutManager(linearLayoutManager);
        // The fragment is the row click listener, and onItemClick tells directory rows from item
        // rows by view id.
        directoryAdapter = new DirectoryListAdapter(getContext(), this);
        directoryRecyclerView.setAdapter(directoryAdapter);

        allButton = root.findViewById(R.id.tvAll);
        allButton.setOnClickListener(this);

        refreshLayout = root.findViewById(R.id.layoutRefresh);
        refreshLayout.setColorSchemeColors(getResources().getColor(R.color.theme));
        refreshLayout.setOnRefreshListener(this);

        RecyclerView itemRecyclerView = root.findViewById(R.id.lvItemList);
        itemRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        itemAdapter = new ItemListAdapter(getContext(), this);
        itemRecyclerView.setAdapter(itemAdapter);

        loadingDialog = new LoadingDialog(getContext(), R.style.LoadingStyle);
        // The loading dialog ignores outside taps, so only the write callbacks close it.
        loadingDialog.setCanceledOnTouchOutside(false);
        loadingDialog.setLoadingText(getString(R.string.localmode_sending_instruction));
    }

    private void selectDirectory(int selectPosition) {
        // Tapping the already selected directory does nothing; otherwise it highlights, scrolls to
        // it and reloads items.
        if (selectPosition != directoryAdapter.getSelectedIndex()) {
            directoryAdapter.setSelectedIndex(selectPosition);
            this.directoryRecyclerView.scrollToPosition(selectPosition);
            loadItems();
        }
    }
    @Override
    public void onItemClick(View view, int position) {
        // tvText comes from directory rows and layoutItem from item rows.
        if (view.getId() == R.id.tvText) {
            selectDirectory(position);
        } else if (view.getId() == R.id.layoutItem) {
            Item item = itemAdapter.getDataList().get(position);
            if (itemPresenter.isTiedItem(item)) {
                // A tied item opens its whole group; the presenter answers through
                // onTiedItemsLoaded.
                itemPresenter.handleTiedItems(itemPresenter.getTiedItems(itemAdapter.getDataList(), item));
            } else {
                itemPresenter.handleItem(item);
            }
        }
    }

    private void showDirectoryPicker() {
        DirectoryPickerDialog directoryPickerDialog = new DirectoryPickerDialog(getContext(), directoryAdapter.getDataList());
        directoryPickerDialog.setSelectedIndex(directoryAdapter.getSelectedIndex());
        directoryPickerDialog.setOnItemClickListener(new AdapterView.OnItemClickListener(){
            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                // Keeps the picker's highlight in step before the fragment switches directory.
                directoryPickerDialog.setSelectedIndex(position);
                selectDirectory(position);
            }
        });
        directoryPickerDialog.show();
    }

    @Override
    public void onFragmentVisible() {
        super.onFragmentVisible();
        // Reloads every time the fragment becomes visible.
        onRefresh();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tvAll) {
            showDirectoryPicker();
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.localmode_dy_fragment_common, container, false);

        // The order matters: requestInitialData needs the presenter, and the callbacks it triggers
        // use the adapters built in initViews.
        loadArguments();
        initViews(root);
        initPresenters();

        requestInitialData();
        return root;
    }

    @Override
    public void onDestroy() {
        // Detaching stops presenter callbacks reaching views that are being destroyed.
        directoryPresenter.detach();
        itemPresenter.detach();

        super.onDestroy();
    }

    @Override
    public void onRefresh() {
        // The swipe spinner is cleared at once, and busy state is shown by prepare and complete
        // instead.
        refreshLayout.setRefreshing(false);
        if (directoryList == null || directoryList.isEmpty()) {
            requestInitialData();
        } else {
            loadItems();
        }
    }

    private void requestInitialData() {
        directoryPresenter.loadDirectories();
    }
    private void loadItems() {
        // Uses the directory at the adapter's selected index, so the directory list must not be
        // empty.
        directoryPresenter.loadItems(directoryAdapter.getDataList().get(directoryAdapter.getSelectedIndex()));
    }

    private void refreshItems() {
        // Changed rows are redrawn with their local values first, then the directory's items are
        // reloaded.
        List<Item> list = itemPresenter.getChangedItems();
        for (Item item : list) {
            itemAdapter.notifyItemChanged(item.getIndex(), item);
        }
        loadItems();
    }

    private void setControlsEnabled(boolean enabled) {
        refreshLayout.setEnabled(enabled);
        directoryAdapter.setEnabled(enabled);
        allButton.setClickable(enabled);
        itemAdapter.setEnabled(enabled);
        // A full rebind lets each row show the new enabled state.
        itemAdapter.notifyDataSetChanged();
    }
}
