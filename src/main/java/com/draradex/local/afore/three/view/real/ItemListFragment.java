/*
 * Shows the parameters of one directory as a list of live values and lets the user edit and write
 * them through dialogs. The device, password and directory arguments are read first, then the
 * views and the resource, read and write presenters are set up, and loading runs only once the
 * root view exists and the fragment is the visible page. The resource presenter fills the adapter
 * and then signals that items are ready, which starts a read of every listed item with the
 * directory's read function code, and each read result refreshes one row. Writes go through the
 * write presenter, which calls back here to open an input, single-choice, multi-choice, time or
 * item-select dialog, and a successful write reloads the list.
 */
package com.draradex.local.afore.three.view.real;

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

import message.MessageUtil;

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
import com.draradex.local.afore.single.presenter.read.ReadContract;
import com.draradex.local.afore.three.presenter.read.ReadPresenter;
import com.draradex.local.afore.single.presenter.resource.ResourceContract;
import com.draradex.local.afore.three.presenter.resource.ResourcePresenter;
import com.draradex.local.afore.single.presenter.write.WriteContract;
import com.draradex.local.afore.three.presenter.write.WritePresenter;
import com.draradex.local.afore.three.view.SJMainActivity;

import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * 实时页数据列表界面
 */
public class ItemListFragment extends AbstractFragment<SJMainActivity> {

    /**
     * Dialogs are kept as fields so the write presenter's callbacks can set their loading state or
     * dismiss them later; each stays null until its show callback first runs, which is why every
     * such callback checks for null.
     */
    private SingleChoiceDialog singleChoiceDialog;
    private MultiChoiceDialog multiChoiceDialog;
    private InputDialog inputDialog;
    private ItemSelectDialog listDialog;

    private View rootView;
    private RecyclerView recyclerView;
    private ItemListAdapter adapter;
    private SwipeRefreshLayout refreshLayout;
    private ProgressBar loadingBar;

    /**
     * Filled from the fragment arguments; device goes into every presenter call, and directoryItem
     * supplies the items to load plus the read and write function codes.
     */
    private String device;
    private String password;
    private BaseItem directoryItem;

    /**
     * Created together in initPresenters, each bound to one listener below, and detached in
     * onDestroy.
     */
    private ResourcePresenter resourcePresenter;
    private ReadPresenter readPresenter;
    private WritePresenter writePresenter;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // readArguments must run before initPresenters because the resource presenter is built
        // with device, and loadData comes last so the views and listeners it reports to already
        // exist.
        rootView = inflater.inflate(R.layout.local_item_list_fragment, container, false);

        readArguments();
        initViews();
        initPresenters();

        loadData();

        return rootView;
    }

    private void readArguments() {
        Bundle arguments = getArguments();
        if (arguments != null) {
            device = arguments.getString("device");
            password = arguments.getString("password");
            directoryItem = arguments.getParcelable("directory");
        }
    }

    private void initViews() {
        refreshLayout = rootView.findViewById(R.id.srRefresh);
        refreshLayout.setColorSchemeColors(getResources().getColor(R.color.local_theme));
        refreshLayout.setOnRefreshListener(refreshListener);

        recyclerView = rootView.findViewById(R.id.lvItemList);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(layoutManager);

        adapter = new ItemListAdapter(getContext());
        // The adapter is created with editing turned off.
        adapter.setEditable(false);
        recyclerView.setAdapter(adapter);

        loadingBar = rootView.findViewById(R.id.pbLoading);
    }

    private SwipeRefreshLayout.OnRefreshListener refreshListener = new SwipeRefreshLayout.OnRefreshListener() {
        @Override
        public void onRefresh() {
            // The swipe spinner is stopped at once; progress during the reload is shown by
            // loadingBar through showLoading instead.
            refreshLayout.setRefreshing(false);
            loadData();
        }
    };

    private void initPresenters() {
        resourcePresenter = new ResourcePresenter(getContext(), device);
        resourcePresenter.attachView(resourceListener);

        readPresenter = new ReadPresenter(getContext());
        readPresenter.attachView(readListener);

        writePresenter = new WritePresenter(getContext());
        writePresenter.attachView(writeListener);
    }

    private void loadData() {
        // setUserVisibleHint can be called before onCreateView, when rootView is still null, so
        // this guard skips that early call; a page that is not visible is also skipped until it is
        // shown.
        if (rootView != null) {
            if (getUserVisibleHint()) {
                //加载参数列表
                reloadItems();
            }
        }
    }

    @Override
    public void onDestroy() {
        resourcePresenter.detachView();
        readPresenter.detachView();
        writePresenter.detachView();
        super.onDestroy();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        //确保Fragment可见，并且当前点击执行到方法时才去加载数据
        loadData();
    }

    /**
     * 打开界面后加载第一步资源数据
     */
    private void reloadItems() {
        // Starts the load chain: the presenter answers through resourceListener, whose
        // onItemsReady in turn calls readItems.
        resourcePresenter.loadItems(directoryItem);
    }

    /**
     * 数据加载成功后读取实时数据
     */
    private void readItems() {
        // Reads whatever items the adapter holds at this moment, so onItemsLoaded must have filled
        // it first or nothing useful is read.
        List<BaseItem> itemList = adapter.getItems();
        String functionCode = directoryItem.getFunctionCodeRead();
        readPresenter.readItems(device, itemList, functionCode);
    }

    /**
     * 触发参数写入
     *
     * @param position 具体某个参数的位置
     */
    private void prepareWriteItem(int position) {
        // position indexes the adapter's current list, so it must be a valid row for that list.
        List<BaseItem> itemList = adapter.getItems();
        prepareWriteList(itemList, position);
    }

    /**
     * 准备写入某个参数
     *
     * @param itemList 所有数据列表
     * @param position 具体某个参数的位置
     */
    private void prepareWriteList(List<BaseItem> itemList, int position) {
        // The write presenter decides from the directory and the chosen item which show callback
        // on writeListener to invoke.
        writePresenter.selectItem(directoryItem, itemList, position);
    }

    /**
     * 写入具体某个参数
     *
     * @param item 具体某个参数
     */
    private void writeItem(BaseItem item) {
        // A successful write comes back as onWriteSuccess, which reloads the list.
        writePresenter.writeItem(device, item);
    }

    /**
     * 写入具体多个参数
     *
     * @param itemList 全部参数列表
     */
    private void writeItems(List<BaseItem> itemList) {
        // Sends the edited list together with the values last read by readPresenter and the
        // directory's write function code, so the presenter has the current readings alongside the
        // new values.
        List<BaseItem> readItemList = readPresenter.getReadItems();
        String functionCode = directoryItem.getFunctionCodeWrite();
        writePresenter.writeItems(device, itemList, readItemList, functionCode);
    }

    /**
     * 加载资源数据监听器
     */
    private ResourceContract.ResourceView resourceListener = new ResourceContract.ResourceView() {
        @Override
        public void onDirectoriesLoaded(boolean first, List<BaseItem> itemList) {

        }

        @Override
        public void onItemsLoaded(List<BaseItem> itemList) {
            adapter.setItems(itemList);
        }

        @Override
        public void showLoading(boolean loading) {
            // The list and the progress bar always get opposite visibility: the list is hidden
            // while loading.
            recyclerView.setVisibility(loading ? View.GONE : View.VISIBLE);
            loadingBar.setVisibility(loading ? View.VISIBLE : View.GONE);
        }

        @Override
        public void setRefreshEnabled(boolean enabled) {
            refreshLayout.setEnabled(enabled);
        }

        @Override
        public void onItemsReady() {
            // Reading only begins once the resource presenter reports the items ready.
            ItemListFragment.this.readItems();
        }
    };

    /**
     * 读取数据回调监听
     */
    private ReadContract.ReadView readListener = new ReadContract.ReadView() {
        @Override
        public void prepare() {
            // Pull-to-refresh is disabled for the duration of a read so no reload starts while it
            // runs.
            refreshLayout.setEnabled(false);
        }

        @Override
        public void complete() {
            refreshLayout.setEnabled(true);
            // Re-enables refresh and redraws the whole list once the read finishes.
            adapter.notifyDataSetChanged();
        }

        @Override
        public void onItemsLoaded(List<BaseItem> itemList) {
            adapter.setItems(itemList);
        }

        @Override
        public void onItemRead(BaseItem item) {
            // The item's id is used as the adapter position, with the item as payload, so ids must
            // match row positions; an item with id 3 refreshes the fourth row.
            adapter.notifyItemChanged(item.getId(), item);
        }
    };

    /**
     * 写入数据回调监听
     */
    private WriteContract.WriteView writeListener = new WriteContract.WriteView() {
        @Override
        public void onWriteStart() {

        }

        @Override
        public void onWriteSuccess() {
            // loadData still checks visibility, so a page written while hidden does not reload
            // until shown.
            MessageUtil.showMessage(getContext(), getString(R.string.local_success));
            loadData();
        }

        @Override
        public void onWriteFinished(boolean enabled) {

        }

        @Override
        public void setInputDialogLoading(boolean loading) {
            if (inputDialog != null) {
                inputDialog.setLoading(loading);
            }
        }

        @Override
        public void dismissItemSelectDialog() {
            if (listDialog != null) {
                listDialog.dismiss();
            }
        }

        @Override
        public void setItemSelectDialogLoading(boolean loading) {
            if (listDialog != null) {
                listDialog.setLoading(loading);
            }
        }

        @Override
        public void setMultiChoiceDialogLoading(boolean loading) {
            if (multiChoiceDialog != null) {
                multiChoiceDialog.setLoading(loading);
            }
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
        public void setSingleChoiceDialogLoading(boolean loading) {
            if (singleChoiceDialog != null) {
                singleChoiceDialog.setLoading(loading);
            }
        }

        @Override
        public void dismissSingleChoiceDialog() {
            if (singleChoiceDialog != null) {
                singleChoiceDialog.dismiss();
            }
        }

        @Override
        public void showItemSelectDialog(final List<BaseItem> itemList) {
            listDialog = new ItemSelectDialog(getContext(), new ItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    // Editing a row passes false so the dialog for that item does not write at
                    // once; its value is collected for the batch write below.
                    writePresenter.editItem(itemList, itemList.get(position), false);
                }
            }, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The batch is written only if the presenter reports all values valid;
                    // otherwise a message is shown and the dialog stays open.
                    if (writePresenter.isValid()) {
                        writeItems(itemList);
                    } else {
                        MessageUtil.showMessage(getContext(), getResources().getString(R.string.local_invalid_value));
                    }
                }
            });
            listDialog.setItems(itemList);
            listDialog.showDialog();
        }

        @Override
        public void showMultiChoiceDialog(final BaseItem item, final boolean immediately) {
            // The options come from the item's sparse array, keyed by int with a label each.
            SparseArray<String> optionRanges = item.getOptionRanges();
            multiChoiceDialog = new MultiChoiceDialog(getContext(), optionRanges);
            multiChoiceDialog.setTitleText(item.getTitle());
            multiChoiceDialog.setCancelButton(null, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    multiChoiceDialog.dismiss();
                }
            });
            multiChoiceDialog.setConfirmButton(null, new MultiChoiceDialog.OnConfirmListener() {
                @Override
                public void onConfirm(List<Integer> selectedList) {
                    // Unboxes the selected list into an int array; a selection of 1 and 4 becomes
                    // {1, 4}.
                    int size = selectedList.size();
                    int[] hexValues = new int[size];
                    for (int i = 0; i < size; i++) {
                        hexValues[i] = selectedList.get(i);
                    }
                    item.setMultipleChoiceHexValues(hexValues);
                    // With immediately set, the value is written at once and the dialog is left
                    // for the presenter to dismiss; otherwise the dialog closes and the matching
                    // row of the item-select dialog is updated to show the pending value.
                    if (immediately) {
                        writeItem(item);
                    } else {
                        multiChoiceDialog.dismiss();
                        updateDialogItem(item);
                        for (BaseItem baseItem : writePresenter.getWriteItems()) {
                        }
                    }
                }
            });
            multiChoiceDialog.show();
        }

        @Override
        public void showInputDialog(final BaseItem item, final boolean immediately) {
            inputDialog = new InputDialog(getContext());
            inputDialog.setTitleText(item.getTitle());
            inputDialog.setHint(item.getInputRangeHint());
            List<String> values = item.getValues();
            // Only the first value prefills the field; an empty list leaves it blank.
            if (values.size() > 0) {
                inputDialog.setValue(values.get(0));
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
                    String text = inputDialog.getInputValue();
                    boolean outOfRange = item.isOutOfRange(text);
                    // An out-of-range entry only shows a message, leaving the dialog open and the
                    // item unchanged.
                    if (outOfRange) {
                        MessageUtil.showMessage(getContext(), getString(R.string.local_out_of_range));
                    } else {
                        // The item's value is set from the text before either branch, so the batch
                        // path also keeps the new value.
                        item.setInputHexValue(text);
                        if (immediately) {
                            writeItem(item);
                        } else {
                            inputDialog.dismiss();
                            updateDialogItem(item);
                        }
                    }
                }
            });
            inputDialog.show();
        }

        @Override
        public void showTimePicker(final BaseItem item, final boolean immediately) {
            TimePickerView.Builder builder = new TimePickerView.Builder(getContext(), new TimePickerView.OnTimeSelectListener() {

                @Override
                public void onTimeSelect(Date date, View v) {//选中事件回调
                    // When immediately is false the chosen time is stored on the item only, with
                    // no write and no dialog row update.
                    item.setDateTimeHexValue(date);
                    if (immediately) {
                        writeItem(item);
                    }
                }
            });
            // The picker shows hours and minutes with ":" as the hour label, opens at the current
            // time and can be cancelled by tapping outside.
            builder.setType(TimePickerView.Type.HOURS_MINS).setLabel("", "", "", ":", "", "").setOutSideCancelable(true)
                    .setDividerColor(getResources().getColor(R.color.local_dividerColor))
                    .setTextColorCenter(getResources().getColor(R.color.local_theme))
                    .setTextColorOut(getResources().getColor(R.color.local_lightBlack))
                    .setContentSize(14)
                    .setDate(Calendar.getInstance())
                    .setLineSpacingMultiplier(4.0F)
                    .setCancelColor(getResources().getColor(R.color.local_lightBlack))
                    .setSubmitText(getString(R.string.local_confirm))
                    .setSubmitColor(getResources().getColor(R.color.local_theme))
                    .isCenterLabel(false);
            TimePickerView pickerView = builder.build();
            pickerView.show();
        }

        @Override
        public void showSingleChoiceDialog(final BaseItem item, final boolean immediately) {
            SparseArray<String> optionRanges = item.getOptionRanges();
            singleChoiceDialog = new SingleChoiceDialog(getContext(), optionRanges, new SingleChoiceDialog.OnChoiceListener() {
                @Override
                public void onChoice(int position) {
                    // The chosen position is handed to the item as its value.
                    item.setIndividualChoiceHexValue(position);
                    if (immediately) {
                        writeItem(item);
                    } else {
                        singleChoiceDialog.dismiss();
                        updateDialogItem(item);
                        for (BaseItem baseItem : writePresenter.getWriteItems()) {
                        }
                    }
                }
            });
            singleChoiceDialog.setTitleText(item.getTitle());
            singleChoiceDialog.show();
        }

        @Override
        public void showMessage(String error) {
            MessageUtil.showMessage(getContext(), error);
        }
    };

    private void updateDialogItem(BaseItem item) {
        // Updates every row whose write item has the same title as the edited item, at the same
        // index in listDialog; this needs listDialog to exist and to list items in the same order
        // as the write presenter, and duplicate titles all get updated.
        for (int i = 0, size = writePresenter.getWriteItems().size(); i < size; i++) {
            if (writePresenter.getWriteItems().get(i).getTitle().equals(item.getTitle())) {
                listDialog.updateItem(i,item);
            }
        }
    }

}
