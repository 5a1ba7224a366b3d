/*
 * Shows the child items of one parameter directory in a refreshable list, reads their current
 * values from the device and lets the user edit and write them back. onCreateView reads the
 * arguments, builds the views, creates the resource, read and write presenters with anonymous view
 * callbacks, then calls loadItems. When the resource presenter reports items ready, the read
 * presenter fetches values, locking the list until complete. Tapping a row asks the write
 * presenter to choose an editor, which calls back into one of the show-dialog methods. Confirmed
 * values are either written at once through saveItem or kept on the item and shown in the
 * item-select dialog for a batch write, and a successful write reloads the list.
 */
package com.draradex.local.afore.three.view.params;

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
import com.draradex.basecomponent.fragment.AbstractFragment;
import com.draradex.local.afore.three.R;
import com.draradex.local.syw.base.model.bean.item.BaseItem;
import com.draradex.local.afore.single.base.view.adapter.ItemListAdapter;
import listener.ItemClickListener;
import com.draradex.local.afore.single.base.view.widget.InputDialog;
import com.draradex.local.afore.single.base.view.widget.ItemSelectDialog;
import com.draradex.local.afore.single.base.view.widget.MultiChoiceDialog;
import com.draradex.local.afore.single.base.view.widget.SingleChoiceDialog;
import com.draradex.local.afore.three.model.bean.item.RunParameterItem;
import com.draradex.local.afore.single.presenter.read.ReadContract;
import com.draradex.local.afore.three.presenter.read.ReadPresenter;
import com.draradex.local.afore.single.presenter.resource.ResourceContract;
import com.draradex.local.afore.three.presenter.resource.ResourcePresenter;
import com.draradex.local.afore.single.presenter.write.WriteContract;
import com.draradex.local.afore.three.presenter.write.WritePresenter;
import com.draradex.local.afore.three.view.SJMainActivity;

import message.MessageUtil;

import java.util.Date;
import java.util.List;

/**
 * 清单-参数界面的子项列表页面，用于子项的读取和设置
 */

public class ItemListFragment extends AbstractFragment<SJMainActivity> {

    /**
     * Device identifier passed to the resource presenter and to every write call.
     */
    private String device;
    private String password;
    /**
     * Parent item whose children fill the list; it supplies the read and write function codes, and
     * when it is a RunParameterItem a save writes its whole child list.
     */
    private BaseItem directory;

    private View rootView;
    private SwipeRefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    private ItemListAdapter adapter;
    private ProgressBar progressBar;

    private ResourcePresenter resourcePresenter;
    private ReadPresenter readPresenter;
    private WritePresenter writePresenter;

    /**
     * Each dialog reference is null until its dialog is first shown, which is why the writeView
     * callbacks check for null before dismissing or setting loading.
     */
    private InputDialog inputDialog;
    private SingleChoiceDialog optionDialog;
    private MultiChoiceDialog multipleChoiceDialog;
    private ItemSelectDialog listDialog;

    /**
     * Missing arguments leave device, password and directory null.
     */
    private void loadArguments() {
        Bundle arguments = getArguments();
        if (arguments != null) {
            device = arguments.getString("device");
            password = arguments.getString("password");
            directory = arguments.getParcelable("directory");
        }
    }

    /**
     * 加载当前的清单子项
     * */
    private void loadItems() {
        // setUserVisibleHint can arrive before onCreateView, when the views and presenters do not
        // exist yet; the visibility check also means only the page the user is looking at loads
        // from the device.
        if (rootView == null || !getUserVisibleHint()) {
            return;
        }
        resourcePresenter.loadItems(directory);
    }



    /**
     * Needs device already set, so loadArguments must run first; the attached callbacks touch
     * views, so initViews must run before any presenter reports back.
     */
    private void initPresenters() {
        resourcePresenter = new ResourcePresenter(getContext(), device);
        resourcePresenter.attachView(resourceView);
        readPresenter = new ReadPresenter(getContext());
        readPresenter.attachView(readView);
        writePresenter = new WritePresenter(getContext());
        writePresenter.attachView(writeView);
    }

    private void initViews() {
        refreshLayout = (SwipeRefreshLayout)rootView.findViewById(R.id.srRefresh);
        refreshLayout.setColorSchemeColors(getResources().getColor(R.color.local_theme));
        refreshLayout.setOnRefreshListener(refreshListener);

        recyclerView = (RecyclerView)rootView.findViewById(R.id.lvItemList);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new ItemListAdapter(getContext());
        adapter.setOnItemClickListener(itemClickListener);
        recyclerView.setAdapter(adapter);

        progressBar = (ProgressBar)rootView.findViewById(R.id.pbLoading);
    }

    private SwipeRefreshLayout.OnRefreshListener refreshListener =
            new SwipeRefreshLayout.OnRefreshListener() {
                @Override
                public void onRefresh() {
                    // The pull spinner is cleared at once because loading progress is shown by the
                    // separate progress bar through showLoading.
                    refreshLayout.setRefreshing(false);
                    loadItems();
                }
            };

    private ItemClickListener itemClickListener = new ItemClickListener() {
        @Override
        public void onItemClick(View view, int position) {
            // Only taps on the row layout open an editor; taps on other child views are ignored.
            if (view.getId() == R.id.layoutItem) {
                onItemClicked(position);
            }
        }
    };

    private ResourceContract.ResourceView resourceView = new ResourceContract.ResourceView() {
        @Override
        public void setRefreshEnabled(boolean isEnable) {
            refreshLayout.setEnabled(isEnable);
        }

        @Override
        public void showLoading(boolean isLoading) {
            // The list and the progress bar swap visibility, so exactly one of them is shown.
            recyclerView.setVisibility(isLoading ? View.GONE : View.VISIBLE);
            progressBar.setVisibility(isLoading ? View.VISIBLE : View.GONE);
        }

        @Override
        public void onItemsLoaded(List<BaseItem> items) {
            adapter.setItems(items);
        }

        @Override
        public void onDirectoriesLoaded(boolean refresh, List<BaseItem> items) {
        }

        @Override
        public void onItemsReady() {
            // Loading the item definitions is followed straight away by reading their live values
            // from the device.
            readItems();
        }
    };

    private ReadContract.ReadView readView = new ReadContract.ReadView() {
        @Override
        public void prepare() {
            // Refresh and row taps stay disabled for the whole read, so no second load or edit can
            // start until complete runs.
            refreshLayout.setEnabled(false);
            adapter.setItemsEnabled(false);
        }

        @Override
        public void onItemsLoaded(List<BaseItem> items) {
            adapter.setItems(items);
        }

        @Override
        public void onItemRead(BaseItem item) {
            // The item's id is used as the adapter position, so each id must equal the item's row
            // index for the right row to update.
            adapter.notifyItemChanged(item.getId(), item);
        }

        @Override
        public void complete() {
            refreshLayout.setEnabled(true);
            adapter.setItemsEnabled(true);
            // The list is reset to the directory's own children once reading ends, replacing
            // whatever the read's onItemsLoaded set.
            adapter.setItems(directory.getChildItemList());
            adapter.notifyDataSetChanged();
        }
    };

    private WriteContract.WriteView writeView = new WriteContract.WriteView() {
        @Override
        public void dismissSingleChoiceDialog() {
            if (optionDialog != null) {
                optionDialog.dismiss();
            }
        }

        @Override
        public void dismissMultiChoiceDialog() {
            if (multipleChoiceDialog != null) {
                multipleChoiceDialog.dismiss();
            }
        }

        @Override
        public void onWriteSuccess() {
            MessageUtil.showMessage(getContext(), getString(R.string.local_success));
            // Reloading goes through onItemsReady again, so the values shown after a write are
            // read back from the device.
            loadItems();
        }

        @Override
        public void showMessage(String msg) {
            MessageUtil.showMessage(getContext(), msg);
        }

        @Override
        public void dismissItemSelectDialog() {
            if (listDialog != null) {
                listDialog.dismiss();
            }
        }

        @Override
        public void setItemSelectDialogLoading(boolean isShowing) {
            if (listDialog != null) {
                listDialog.setLoading(isShowing);
            }
        }

        @Override
        public void setSingleChoiceDialogLoading(boolean isShowing) {
            if (optionDialog != null) {
                optionDialog.setLoading(isShowing);
            }
        }

        @Override
        public void setMultiChoiceDialogLoading(boolean isShowing) {
            if (multipleChoiceDialog != null) {
                multipleChoiceDialog.setLoading(isShowing);
            }
        }

        @Override
        public void setInputDialogLoading(boolean isShowing) {
            if (inputDialog != null) {
                inputDialog.setLoading(isShowing);
            }
        }

        @Override
        public void dismissInputDialog() {
            if (inputDialog != null) {
                inputDialog.dismiss();
            }
        }

        @Override
        public void showTimePicker(final BaseItem item, final boolean saveDirectly) {
            TimePickerView.Builder builder =
                    new TimePickerView.Builder(getContext(), new TimePickerView.OnTimeSelectListener() {
                @Override
                public void onTimeSelect(Date date, View v) {
                    item.setDateTimeHexValue(date);
                    if (saveDirectly) {
                        saveItem(item);
                    }
                }
            });
            builder.setType(TimePickerView.Type.ALL);
            // All unit labels are blanked except a colon in the fourth slot.
            builder.setLabel("", "", "", ":", "", "");
            builder = builder.setOutSideCancelable(true);
            builder = builder.setDividerColor(getResources().getColor(R.color.local_dividerColor));
            builder = builder.setTextColorCenter(getResources().getColor(R.color.local_theme));
            builder = builder.setTextColorOut(getResources().getColor(R.color.local_lightBlack));
            builder = builder.setContentSize(14);
            // The picker opens on the item's current date and time.
            builder = builder.setDate(item.getDateTime());
            builder = builder.setLineSpacingMultiplier(4f);
            builder = builder.setCancelColor(getResources().getColor(R.color.local_lightBlack));
            builder = builder.setSubmitText(getString(R.string.local_confirm));
            builder = builder.setSubmitColor(getResources().getColor(R.color.local_theme));
            builder = builder.isCenterLabel(false);
            TimePickerView pickerView = builder.build();
            pickerView.show();
        }

        @Override
        public void showInputDialog(final BaseItem item, final boolean saveDirectly) {

            // A new dialog is built on every call and replaces the field, so later dismiss and
            // loading callbacks act on this newest dialog.
            inputDialog = new InputDialog(getContext());
            inputDialog.setTitleText(item.getTitle());
            inputDialog.setHint(item.getInputRangeHint());


            List<String> origiValues = item.getValues();
            // Prefill uses the first entry of the item's value list when it has one, and falls
            // back to the single value when the list is null or empty.
            if (origiValues==null||origiValues.size() == 0) {
                inputDialog.setValue(item.getValue());
            } else {
                inputDialog.setValue(origiValues.get(0));
            }
            inputDialog.setUnit(item.getUnit());
            inputDialog.setOnCancelClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    inputDialog.dismiss();
                    
                }
            });
            inputDialog.setOnConfirmClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    String inputValue = inputDialog.getInputValue();
                    // An out-of-range value only shows a message and leaves the dialog open for
                    // correction.
                    if (item.isOutOfRange(inputValue)) {
                        MessageUtil.showMessage(getContext(), getString(R.string.local_out_of_range));
                    } else {
                        item.setInputHexValue(inputDialog.getInputValue());
                        if (saveDirectly) {
                            saveItem(item);
                        } else {

                            // Batch path: the value stays on the item and the matching row of the
                            // item-select dialog is refreshed; the write happens later from that
                            // dialog's confirm button.
                            inputDialog.dismiss();
                            updateItem(item);
                            for (BaseItem i : writePresenter.getWriteItems()) {
                            }
                        }
                    }
                }
            });
            inputDialog.show();
        }

        @Override
        public void onWriteStart() {

        }

        @Override
        public void onWriteFinished(boolean state) {

        }

        @Override
        public void showItemSelectDialog(final List<BaseItem> items) {
            // Tapping a row of the selection dialog opens its editor through editItem with
            // saveDirectly false; the confirm button writes the whole list only if the write
            // presenter reports all values valid.
            listDialog = new ItemSelectDialog(getContext(), new ItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    writePresenter.editItem(items, items.get(position), false);
                }
            }, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (writePresenter.isValid()) {
                        writeItems(items);
                    } else {
                        MessageUtil.showMessage(getContext(), getResources().getString(R.string.local_invalid_value));
                    }
                }
            });
            listDialog.setItems(items);
            listDialog.showDialog();
        }

        @Override
        public void showSingleChoiceDialog(final BaseItem item, final boolean saveDirectly) {
            // The option ranges map keys to labels, and the dialog reports back the chosen index.
            SparseArray<String> values = item.getOptionRanges();
            optionDialog = new SingleChoiceDialog(getContext(), values, new SingleChoiceDialog.OnChoiceListener() {
                @Override
                public void onChoice(int index) {
                    item.setIndividualChoiceHexValue(index);
                    if (saveDirectly) {
                        saveItem(item);
                    } else {
                        optionDialog.dismiss();
                        updateItem(item);
                        for (BaseItem i : writePresenter.getWriteItems()) {
                        }
                    }
                }
            });
            // Preselects the item's current choice.
            optionDialog.setSelectedIndex(item.getIndividualChoiceKeyIndex());
            optionDialog.setTitleText(item.getTitle());
            optionDialog.show();
        }

        @Override
        public void showMultiChoiceDialog(final BaseItem item, final boolean saveDirectly) {
            SparseArray<String> values = item.getOptionRanges();
            multipleChoiceDialog = new MultiChoiceDialog(getContext(),values);
            multipleChoiceDialog.setTitleText(item.getTitle());
            multipleChoiceDialog.setCancelButton(null, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    multipleChoiceDialog.dismiss();
                }
            });
            multipleChoiceDialog.setConfirmButton(null, new MultiChoiceDialog.OnConfirmListener() {
                @Override
                public void onConfirm(List<Integer> hexValues) {
                    // Unboxes the chosen values into an int array; confirming with nothing checked
                    // gives an empty array.
                    int size = hexValues.size();
                    int[] hexValueArray = new int[size];
                    for (int i = 0; i < size; i++) {
                        hexValueArray[i] = hexValues.get(i);
                    }
                    item.setMultipleChoiceHexValues(hexValueArray);
                    if (saveDirectly) {
                        saveItem(item);
                    } else {
                        multipleChoiceDialog.dismiss();
                        updateItem(item);
                        for (BaseItem i : writePresenter.getWriteItems()) {
                        }
                    }
                }
            });
            multipleChoiceDialog.show();
        }

    };

    /**
     * Rows are matched by title against the write presenter's items and updated at the same index,
     * so the dialog rows must be in the same order as those items; every row with an equal title
     * is updated. listDialog must already have been shown.
     */
    private void updateItem(BaseItem item) {
        for (int i = 0,size = writePresenter.getWriteItems().size(); i < size; i++) {
            if (writePresenter.getWriteItems().get(i).getTitle().equals(item.getTitle())) {
                listDialog.updateItem(i, item);
            }
        }
    }

    /**
     * For a RunParameterItem directory the child with the same id takes the new value as its
     * original value, and the whole child list is written together; any other directory writes
     * just the one item.
     */
    private void saveItem(final BaseItem singleItemdata) {
        if (directory instanceof RunParameterItem) {
            List<BaseItem> oneKeyItems = directory.getChildItemList();
            for (BaseItem items : oneKeyItems) {
                if (items.getId() == singleItemdata.getId()) {
                    items.setOriginalValue(singleItemdata.getValue());
                }
            }
            writeItems(oneKeyItems);
        } else {
            writePresenter.writeItem(device, singleItemdata);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // rootView is set before loadItems so its guard passes, and arguments are read before the
        // presenters because they need device.
        rootView = inflater.inflate(R.layout.local_item_list_fragment, container, false);
        loadArguments();
        initViews();
        initPresenters();
        loadItems();
        return rootView;
    }

    @Override
    public void onDestroy() {
        // Detaching in onDestroy stops presenters calling back into a fragment that is going away.
        resourcePresenter.detachView();
        readPresenter.detachView();
        writePresenter.detachView();
        super.onDestroy();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Every visibility change asks for a load; becoming hidden does nothing because of the
        // guard in loadItems.
        loadItems();
    }

    private void readItems() {
        // Reads whatever items the adapter currently holds, using the directory's read function
        // code.
        readPresenter.readItems(device, adapter.getItems(), directory.getFunctionCodeRead());
    }

    private void onItemClicked(int position) {
        showItemDetail(adapter.getItems(), position);
    }

    private void showItemDetail(List<BaseItem> items, int position) {
        writePresenter.selectItem(directory, items, position);
    }

    private void writeItems(List<BaseItem> items) {
        // Passes the items last read by the read presenter along with the items to write and the
        // directory's write function code.
        writePresenter.writeItems(device, items, readPresenter.getReadItems(), directory.getFunctionCodeWrite());
    }
}
