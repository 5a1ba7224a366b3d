/*
 * Lists the items of one device directory, reads their current values from the device, and lets
 * the user edit and write them. onCreateView loads the device serial, password and directory from
 * the arguments, builds the list, and attaches three presenters to the callback objects held in
 * fields. It then asks for the items. When the resource presenter reports the items ready, a read
 * starts, and the read callbacks fill in the rows. Tapping a row passes the item list and position
 * to the write presenter, which answers by calling one of the show methods on the write callback.
 */
package com.draradex.local.afore.single.view.params;

import android.os.Bundle;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.bigkoo.pickerview.TimePickerView;
import message.MessageUtil;
import com.draradex.basecomponent.fragment.AbstractFragment;
import com.draradex.local.afore.single.R;
import com.draradex.local.afore.single.base.model.bean.InputItemBean;
import com.draradex.local.syw.base.model.bean.item.BaseItem;
import listener.ItemClickListener;
import com.draradex.local.afore.single.base.view.adapter.ItemListAdapter;
import com.draradex.local.afore.single.base.view.widget.InputDialog;
import com.draradex.local.afore.single.base.view.widget.InputListDialog;
import com.draradex.local.afore.single.base.view.widget.ItemSelectDialog;
import com.draradex.local.afore.single.base.view.widget.MultiChoiceDialog;
import com.draradex.local.afore.single.base.view.widget.SingleChoiceDialog;
import com.draradex.local.afore.single.presenter.read.ReadContract;
import com.draradex.local.afore.single.presenter.read.ReadPresenter;
import com.draradex.local.afore.single.presenter.resource.ResourceContract;
import com.draradex.local.afore.single.presenter.resource.ResourcePresenter;
import com.draradex.local.afore.single.presenter.write.WriteContract;
import com.draradex.local.afore.single.presenter.write.WritePresenter;
import com.draradex.local.afore.single.view.SJMainActivity;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class ItemListFragment extends AbstractFragment<SJMainActivity> {

    private View rootView;
    private SwipeRefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    private ProgressBar progressBar;
    private ItemListAdapter itemAdapter;

    /**
     * Set once from the arguments before the presenters are built. deviceSn goes to the resource
     * presenter's constructor and to each read and write call.
     */
    private String deviceSn;
    private String password;
    /**
     * The directory whose children this page lists. Its read and write function codes are passed
     * to the read and write presenters.
     */
    private BaseItem directory;

    private ResourcePresenter resourcePresenter;
    private ReadPresenter readPresenter;
    private WritePresenter writePresenter;

    //对话框
    private InputDialog inputDialog;
    private InputListDialog inputListDialog;
    private SingleChoiceDialog singleChoiceDialog;
    private MultiChoiceDialog multiChoiceDialog;
    private ItemSelectDialog itemSelectDialog;

    // ================================================================================================================================================
    // Public 方法
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.local_item_list_fragment, container, false);

        // Arguments must be loaded before initPresenters, because ResourcePresenter takes deviceSn
        // in its constructor.
        loadArguments();

        initViews();
        initPresenters();

        // refreshData needs both rootView and the presenters, so it runs last. It only loads if
        // the page is currently marked visible to the user.
        refreshData();

        return rootView;
    }

    @Override
    public void onDestroy() {
        // Detaches the three callbacks attached in initPresenters.
        resourcePresenter.detachView();
        readPresenter.detachView();
        writePresenter.detachView();

        super.onDestroy();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // This can be called before onCreateView has run. The rootView check in refreshData skips
        // the load until the views and presenters exist. A page that is becoming hidden also loads
        // nothing, because refreshData checks the hint as well.
        refreshData();
    }

    // ================================================================================================================================================
    // Private 方法
    // 数据初始化
    private void loadArguments() {
        Bundle arguments = getArguments();
        if (arguments != null) {
            deviceSn = arguments.getString("device");
            password = arguments.getString("password");
            directory = arguments.getParcelable("directory");
        }
    }

    // UI初始化
    private void initViews() {
        refreshLayout = rootView.findViewById(R.id.srRefresh);

        refreshLayout.setColorSchemeColors(getResources().getColor(R.color.local_theme));
        refreshLayout.setOnRefreshListener(refreshListener);

        recyclerView = rootView.findViewById(R.id.lvItemList);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        itemAdapter = new ItemListAdapter(getContext());
        itemAdapter.setOnItemClickListener(itemClickListener);
        recyclerView.setAdapter(itemAdapter);

        progressBar = rootView.findViewById(R.id.pbLoading);
    }

    // 逻辑业务模块初始化
    private void initPresenters() {
        resourcePresenter = new ResourcePresenter(getContext(), deviceSn);
        resourcePresenter.attachView(resourceView);

        readPresenter = new ReadPresenter(getContext());
        readPresenter.attachView(readView);

        writePresenter = new WritePresenter(getContext());
        writePresenter.attachView(writeView);
    }

    // 检查数据
    private void refreshData() {
        // Before onCreateView, rootView is null and the presenters do not exist yet, so the check
        // also protects resourcePresenter from being used while null. Loaded items come back
        // through resourceView.onItemsLoaded, and then onItemsReady starts the read.
        if (rootView != null && getUserVisibleHint()) {
            resourcePresenter.loadItems(directory);
        }
    }

    // 读取 item 值
    private void readItems() {
        // Reads every item currently in the adapter using the directory's read function code. The
        // values come back one at a time through readView.onItemRead.
        readPresenter.readItems(deviceSn, itemAdapter.getItems(), directory.getFunctionCodeRead());
    }

    // 选择 item
    private void selectItem(int position) {
        // position indexes the adapter's current item list. The presenter decides which show
        // method on writeView to call for that item.
        writePresenter.selectItem(directory, itemAdapter.getItems(), position);
    }

    // 写入 item 值
    private void writeItem(BaseItem item) {
        writePresenter.writeItem(deviceSn, item);
    }

    // 写入 items 值
    private void writeItems(List<BaseItem> items) {
        // Hands the presenter the edited group, the items from the last read, and the directory's
        // write function code.
        writePresenter.writeItems(deviceSn, items, readPresenter.getReadItems(), directory.getFunctionCodeWrite());
    }

    // 通知item更新
    private void notifyItemUpdated(BaseItem item) {
        // Matches items by title, not by reference. Every write item whose title equals the edited
        // item's title has row i of the select dialog updated. Nothing changes if the select
        // dialog has not been created.
        List<BaseItem> items = writePresenter.getWriteItems();
        int size = items.size();
        for (int i = 0; i < size; i++) {
            BaseItem baseItem = items.get(i);
            if (baseItem.getTitle().equals(item.getTitle())) {
                if (itemSelectDialog != null) {
                    itemSelectDialog.updateItem(i, item);
                }
            }
        }
    }

    // ================================================================================================================================================
    // 局部变量
    private ItemClickListener itemClickListener = new ItemClickListener() {
        @Override
        public void onItemClick(View v, int position) {
            int i = v.getId();
            // Only clicks on the row view itself start an edit. Clicks reported from any other
            // child view are ignored.
            if (i == R.id.layoutItem) {
                selectItem(position);

            }
        }
    };

    private SwipeRefreshLayout.OnRefreshListener refreshListener = new SwipeRefreshLayout.OnRefreshListener() {
        @Override
        public void onRefresh() {
            // The swipe spinner is stopped at once. Load progress is shown by progressBar through
            // showLoading instead.
            refreshLayout.setRefreshing(false);
            refreshData();
        }
    };

    private ResourceContract.ResourceView resourceView = new ResourceContract.ResourceView() {
        @Override
        public void showLoading(boolean loading) {
            // The list and the progress bar swap visibility, so only one of them shows at a time.
            recyclerView.setVisibility(loading ? View.GONE : View.VISIBLE);
            progressBar.setVisibility(loading ? View.VISIBLE : View.GONE);
        }

        @Override
        public void setRefreshEnabled(boolean enabled) {
            refreshLayout.setEnabled(enabled);
        }

        @Override
        public void onItemsLoaded(List<BaseItem> items) {
            itemAdapter.setItems(items);
        }

        @Override
        public void onDirectoriesLoaded(boolean success, List<BaseItem> items) {

        }

        @Override
        public void onItemsReady() {
            // This is the link between loading and reading: the item values are read only after
            // the item list is ready.
            readItems();
        }
    };

    private ReadContract.ReadView readView = new ReadContract.ReadView() {
        @Override
        public void prepare() {
            // Pull-to-refresh and the rows stay disabled from prepare until complete, so no reload
            // or edit can start while a read is running.
            refreshLayout.setEnabled(false);
            itemAdapter.setItemsEnabled(false);
        }

        @Override
        public void onItemRead(BaseItem item) {
            // The item's id is used as the adapter position, so ids must match the items' order in
            // the list.
            itemAdapter.notifyItemChanged(item.getId(), item);
        }

        @Override
        public void complete() {
            refreshLayout.setEnabled(true);
            itemAdapter.setItemsEnabled(true);
            // Redraws every row after re-enabling them, so rows show their enabled state and final
            // values.
            itemAdapter.notifyDataSetChanged();
        }

        @Override
        public void onItemsLoaded(List<BaseItem> items) {
            itemAdapter.setItems(items);
        }
    };

    private WriteContract.WriteView writeView = new WriteContract.WriteView() {
        @Override
        public void onWriteStart() {

        }

        @Override
        public void showItemSelectDialog(List<BaseItem> items) {
            // Shows a grouped set of items. Tapping a row edits that one item, and its dialog
            // reports back through notifyItemUpdated. The confirm button writes the whole group
            // only if the write presenter reports it valid; otherwise it shows a toast and leaves
            // the dialog open.
            itemSelectDialog = new ItemSelectDialog(getContext(), new ItemClickListener() {
                @Override
                public void onItemClick(View v, int position) {
                    writePresenter.editItem(items, items.get(position), false);

                }
            }, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (writePresenter.isValid()) {
                        writeItems(items);
                    } else {
                        MessageUtil.showToast(getContext(), getResources().getString(R.string.local_invalid_value));

                    }
                }
            });
            itemSelectDialog.setItems(items);
            itemSelectDialog.showDialog();
        }

        @Override
        public void onWriteFinished(boolean isLocalSuccess) {

        }

        @Override
        public void setInputDialogLoading(boolean isSuccess) {
            if (inputDialog != null) {
                inputDialog.setLoading(isSuccess);
            }
        }

        @Override
        public void dismissItemSelectDialog() {
            if (itemSelectDialog != null) {
                itemSelectDialog.dismiss();
            }
        }

        @Override
        public void setMultiChoiceDialogLoading(boolean isSuccess) {
            if (multiChoiceDialog != null) {
                multiChoiceDialog.setLoading(isSuccess);
            }
        }

        @Override
        public void setInputListDialogLoading(boolean isSuccess) {
            if (inputListDialog != null) {
                inputListDialog.setLoading(isSuccess);
            }
        }

        @Override
        public void setSingleChoiceDialogLoading(boolean isSuccess) {
            if (singleChoiceDialog != null) {
                singleChoiceDialog.setLoading(isSuccess);
            }
        }

        @Override
        public void setItemSelectDialogLoading(boolean isSuccess) {
            if (itemSelectDialog != null) {
                itemSelectDialog.setLoading(isSuccess);
            }
        }

        @Override
        public void onWriteSuccess() {
            MessageUtil.showToast(getContext(), getString(R.string.local_success));
            // Reloads the directory after a successful write, so the list shows values freshly
            // read from the device.
            refreshData();
        }

        @Override
        public void showMessage(String message) {
            MessageUtil.showToast(getContext(), message);
        }

        @Override
        public void dismissMultiChoiceDialog() {
            if (multiChoiceDialog != null) {
                multiChoiceDialog.dismiss();
            }
        }

        @Override
        public void dismissInputDialog() {
            if (inputDialog != null) {
                inputDialog.dismiss();
            }
        }

        @Override
        public void dismissSingleChoiceDialog() {
            if (singleChoiceDialog != null) {
                singleChoiceDialog.dismiss();
            }
        }

        @Override
        public void showSingleChoiceDialog(BaseItem item, boolean canWrite) {
            // The options are keyed by int, and the dialog reports the chosen option's index.
            final SparseArray<String> optionRAM = item.getOptionRanges();
            singleChoiceDialog = new SingleChoiceDialog(getContext(), optionRAM, new SingleChoiceDialog.OnChoiceListener() {
                @Override
                public void onChoice(int index) {
                    item.setIndividualChoiceHexValue(index);

                    // When canWrite is true, the value is written at once. When it is false, the
                    // item belongs to the select dialog's group, so this only closes the choice
                    // dialog and refreshes the matching row there until the group is confirmed.
                    if (canWrite) {
                        writeItem(item);
                    } else {
                        singleChoiceDialog.dismiss();

                        notifyItemUpdated(item);
                        for (BaseItem watchItem : writePresenter.getWriteItems()) {
                        }
                    }
                }
            });
            // Preselects the item's current choice so the dialog opens on the stored value.
            singleChoiceDialog.setSelectedIndex(item.getIndividualChoiceKeyIndex());
            singleChoiceDialog.setTitleText(item.getTitle());
            singleChoiceDialog.show();
        }

        @Override
        public void showMultiChoiceDialog(BaseItem item, boolean canWrite) {
            final SparseArray<String> optionRAM = item.getOptionRanges();

            multiChoiceDialog = new MultiChoiceDialog(getContext(), optionRAM);
            multiChoiceDialog.setTitleText(item.getTitle());

            multiChoiceDialog.setCancelButton(null, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //取消
                    multiChoiceDialog.dismiss();
                }
            });

            multiChoiceDialog.setConfirmButton(null, new MultiChoiceDialog.OnConfirmListener() {
                @Override
                public void onConfirm(List<Integer> positions) {
                    //确定
                    int cellSize = positions.size();
                    // Copies the chosen positions into an int array in the order the dialog
                    // returned them. An empty selection gives an empty array.
                    int[] indexs = new int[cellSize];
                    for (int idx = 0; idx < cellSize; idx++) {
                        indexs[idx] = positions.get(idx);
                    }

                    item.setMultipleChoiceHexValues(indexs);

                    if (canWrite) {
                        writeItem(item);
                    } else {
                        multiChoiceDialog.dismiss();

                        notifyItemUpdated(item);
                        for (BaseItem watchItem : writePresenter.getWriteItems()) {
                        }
                    }
                }
            });
            multiChoiceDialog.setSelectedIndexes(item.getMultipleChoiceIndexs());
            multiChoiceDialog.show();
        }

        @Override
        public void showInputDialog(final BaseItem item, final boolean canWrite) {
            inputDialog = new InputDialog(getContext());
            inputDialog.setTitleText(item.getTitle());
            inputDialog.setHint(item.getInputRangeHint());

            List<String> values = item.getValues();
            String itemValue = item.getValue();
            // Prefers the first entry of values and falls back to the single value. For example,
            // values ["12"] with value "5" shows "12", and values null with value "5" shows "5".
            if (values == null || values.size() == 0) {
                inputDialog.setValue(itemValue);

            } else {
                if (values.size() > 0) {
                    inputDialog.setValue(values.get(0));
                }
            }

            inputDialog.setUnit(item.getUnit());

            inputDialog.setOnCancelClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    inputDialog.dismiss();
                }
            });

            inputDialog.setOnConfirmClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String input = inputDialog.getInputValue();
                    // The range check runs on the raw text before conversion. An out-of-range
                    // entry shows a toast and leaves the dialog open for correction.
                    if (item.isOutOfRange(input)) {
                        MessageUtil.showToast(getContext(), getString(R.string.local_out_of_range));
                    } else {
                        item.setInputHexValue(inputDialog.getInputValue());
                        if (canWrite) {
                            writeItem(item);
                        } else {
                            inputDialog.dismiss();

                            notifyItemUpdated(item);
                            for (BaseItem watchItem : writePresenter.getWriteItems()) {
                            }
                        }
                    }
                }
            });
            inputDialog.show();
        }

        @Override
        public void showTimePicker(final BaseItem item, final boolean canWrite) {
            TimePickerView.Builder pvTimeBuilder = new TimePickerView.Builder(getContext(), new TimePickerView.OnTimeSelectListener() {
                @Override
                public void onTimeSelect(Date date, View v) {
                    // Stores the picked date in the item. When canWrite is false, nothing else
                    // happens here.
                    item.setDateTimeHexValue(date);

                    if (canWrite) {
                        writeItem(item);
                    }
                }
            });
            pvTimeBuilder.setType(TimePickerView.Type.ALL);
            // Blank labels for all six columns of the full date and time picker.
            pvTimeBuilder.setLabel("", "", "", "", "", "");

            // Tapping outside cancels without writing. The picker opens on the item's current date
            // and time.
            TimePickerView timePicker = pvTimeBuilder.setOutSideCancelable(true)
                    .setDividerColor(getResources().getColor(R.color.local_dividerColor))
                    .setTextColorCenter(getResources().getColor(R.color.local_theme))
                    .setTextColorOut(getResources().getColor(R.color.local_lightBlack))
                    .setContentSize(14)
                    .setDate(item.getDateTime())
                    .setLineSpacingMultiplier(4.0F)
                    .setCancelColor(getResources().getColor(R.color.local_lightBlack))
                    .setSubmitText(getString(R.string.local_confirm))
                    .setSubmitColor(getResources().getColor(R.color.local_theme))
                    .isCenterLabel(false)
                    .build();
            timePicker.show();
        }

        @Override
        public void showInputListDialog(final List<BaseItem> items, String message) {
            // Builds one input row per item with the same value rule as showInputDialog. A null
            // single value becomes an empty string. Null or empty items give a dialog with no
            // rows.
            List<InputItemBean> itemBeans = new ArrayList<>();
            if (items != null && !items.isEmpty()) {
                for (BaseItem item : items) {
                    List<String> values = item.getValues();
                    String itemValue = "";
                    if (values == null || item.getValues().size() == 0) {
                        if (item.getValue() != null) {
                            itemValue = item.getValue();

                        }
                    } else {
                        if (item.getValues().size() > 0) {
                            itemValue = item.getValues().get(0);
                        }
                    }
                    itemBeans.add(new InputItemBean(item.getTitle(), itemValue, item.getInputRangeHint(), item.getUnit()));
                }
            }


            inputListDialog = new InputListDialog(getContext(), itemBeans);
            inputListDialog.setTitleText(message);
            inputListDialog.setOnCancelClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //取消
                    inputListDialog.dismiss();
                }
            });
            inputListDialog.setOnConfirmListener(new InputListDialog.OnConfirmListener() {
                @Override
                public void onConfirm(List<InputItemBean> itemValues) {
                    // The rows match the items by index, so a confirm whose count differs from the
                    // items is ignored.
                    if (itemValues == null || items == null || itemValues.size() != items.size()) {
                        return;
                    }
                    // Items are checked and converted in order, stopping at the first value out of
                    // range. For example, with three items where the second is out of range, the
                    // first is converted, a toast is shown, and nothing is written.
                    for (int i = 0; i < items.size(); i++) {
                        String value = itemValues.get(i).getValue();
                        BaseItem item = items.get(i);
                        if (item.isOutOfRange(value)) {
                            MessageUtil.showToast(getContext(), getString(R.string.local_out_of_range));
                            return;
                        }
                        item.setInputHexValue(value);
                    }
                    // Reached only when every value was in range and converted.
                    writeItems(items);
                }
            });
            inputListDialog.show();
        }

        @Override
        public void dismissInputListDialog() {
            if (inputListDialog != null) {
                inputListDialog.dismiss();
            }
        }
    };

}
