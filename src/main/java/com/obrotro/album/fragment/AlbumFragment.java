/*
 * Shows album items grouped by day in a RecyclerView inside a pull-to-refresh layout, and offers
 * an edit mode for picking items to delete, download, share or upload in bulk. Subclasses fill
 * timeBeans, where each entry is one day holding its album items, and supply the loading, preview
 * and per-file actions; sortAndShow then orders the data and posts the view updates to the UI
 * thread. In edit mode the selection lives in selectedBeans, a per-day list of chosen items kept
 * in step with the checked flags on timeBeans, and every bulk action reads from it. Downloads
 * share one progress dialog driven by totalCount and pendingCount.
 */
package com.obrotro.album.fragment;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.obrotro.album.AdapterListener;
import com.obrotro.album.AlbumHelper;
import com.obrotro.album.AlbumUtils;
import com.obrotro.album.R;
import com.obrotro.album.TimeAlbumListener;
import com.obrotro.album.adapter.TimeAdapter;
import com.obrotro.album.bean.AlbumBean;
import com.obrotro.album.bean.TimeBean;
import com.obrotro.album.view.AlbumBottomMenu;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Receives day-level select and unselect events through TimeAlbumListener, on top of the per-item
 * events handled by adapterListener.
 */
public abstract class AlbumFragment extends Fragment implements TimeAlbumListener {

    /**
     * Uses the runtime class name, so log lines name the concrete subclass rather than this base
     * class.
     */
    public final String tag = getClass().getSimpleName();

    //Circular progress bar when jumping in
    protected ProgressBar progressBar;

    //SmartRefreshLayout
    protected SmartRefreshLayout refreshLayout;

    // RecyclerView
    protected RecyclerView recyclerView;

    //Grouped data
    protected List<TimeBean> timeBeans = new ArrayList<>();

    //Collection of selected data
    protected CopyOnWriteArrayList<TimeBean> selectedBeans = new CopyOnWriteArrayList<>();

    /**
     * Built in initViews over the same timeBeans list object, so changes to timeBeans show up once
     * the adapter is notified.
     */
    protected TimeAdapter adapter;

    //Tip when there is no picture
    protected View noImageView;

    // Whether it is in edit mode
    static public boolean editMode;
    //bottom menu
    protected AlbumBottomMenu bottomMenu;
    /**
     * Null until the first enterEditMode inflates the menu stub; after that it is only shown and
     * hidden.
     */
    protected View menuView;
    /**
     * Inflated lazily by initEditView in the same way as menuView, and hidden rather than removed
     * on exit.
     */
    protected View editView;
    //Selected quantities
    protected TextView checkNumView;
    protected ImageView exitEditView;
    protected ImageView checkAllView;

    /**
     * Replaced each time showProgressDialog runs, so the counters and updates below always refer
     * to the latest dialog.
     */
    private ProgressDialog progressDialog;
    //Total number of files selected
    protected int totalCount = 0;
    // Number of files yet to be downloaded
    protected int pendingCount;

    protected Calendar calendar = Calendar.getInstance();
    /**
     * Mirrors the select-all checkbox; it is set by that checkbox and by updateCheckState, and
     * cleared by exitEditMode and by onItemClick.
     */
    boolean allChecked = false;
    /**
     * Shared by the exit and select-all buttons of the edit bar, told apart by view id.
     */
    View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (v.getId() == R.id.exit_edit) {
                exitEditMode();
            } else if (v.getId() == R.id.check_all_bg) {
                allChecked = !allChecked;
                updateSelectAll();
                // Runs after updateSelectAll has rebuilt selectedBeans, so the count shown is the
                // full item total when checked and zero when unchecked.
                updateCheckNumber(allChecked ? countItems(selectedBeans) : 0);
            }
        }
    };

    /**
     * preview and albumBeans are flat lists over all days, and index is the tapped item's position
     * in preview, or -1 when its path is not found there.
     */
    protected abstract void openPreview(ArrayList<String> preview, ArrayList<AlbumBean> albumBeans, int index);

    /**
     * Called from the pull-to-refresh listener set up in initViews.
     */
    protected abstract void refreshData();

    /**
     * Runs after the footer has already been told the load finished, so the footer never waits on
     * this hook; the default does nothing.
     */
    protected void onLoadMore2() {
    }


    /**
     * Called once per file. The progress dialog opened around these calls closes when
     * onDownloadFinishOne brings pendingCount to zero, or through dismissProgress.
     */
    protected abstract void downloadItem(AlbumBean albumBean);

    protected abstract void shareItem(String path);

    protected abstract void shareItems(ArrayList<String> paths);

    /**
     * Receives the live selection list itself. uploadSelected calls exitEditMode right afterwards,
     * which clears it, so anything needed later must be copied before returning.
     */
    protected abstract void uploadItems(CopyOnWriteArrayList<TimeBean> selectedBeans);

    protected abstract void deleteAlbum(AlbumBean albumBean);

    /**
     * type 0 runs deleteSelected and type 1 runs downloadSelected after the user confirms; any
     * other value only closes the dialog.
     */
    private void showConfirmDialog(String content, int type) {
        QMUIDialog.MessageDialogBuilder dialogBuilder = new QMUIDialog.MessageDialogBuilder(getContext()).setTitle(content)
                .addAction(getString(R.string.confirm), new QMUIDialogAction.ActionListener() {
                    @Override
                    public void onClick(QMUIDialog dialog, int index) {
                        switch (type) {
                            case 0:
                                deleteSelected();
                                break;
                            case 1:
                                downloadSelected();
                                break;
                        }

                        dialog.dismiss();
                    }
                });
        dialogBuilder.addAction(getString(R.string.cancel), new QMUIDialogAction.ActionListener() {
            @Override
            public void onClick(QMUIDialog dialog, int index) {
                dialog.dismiss();
            }
        });
        QMUIDialog qmuiDialog = dialogBuilder.create(R.style.QDialog);
        qmuiDialog.show();
    }

    /**
     * Every item's checked flag changes here, so the whole list is redrawn rather than single
     * rows.
     */
    private void updateSelectAll() {
        if (allChecked) {
            selectAll();
        } else {
            clearSelection();
        }
        adapter.notifyDataSetChanged();

        updateCheckAllImage();
    }

    /**
     * The edit bar may not be inflated yet, so a missing checkbox is skipped.
     */
    private void updateCheckAllImage() {
        if (checkAllView == null) {
            return;
        }
        if (allChecked) {
            checkAllView.setImageResource(R.drawable.bg_checkbox_choose);
        } else {
            checkAllView.setImageResource(R.drawable.bg_checkbox_no);
        }
    }

    private void updateCheckNumber(int size) {
        if (checkNumView == null) {
            return;
        }
        checkNumView.setText(String.format(getString(R.string.check_number), size));
    }

    /**
     * Compares against all items in timeBeans, not against days. For example, days holding 2, 1
     * and 4 items give a total of 7, and checkedNum 7 turns select-all on.
     */
    private void updateCheckState(int checkedNum) {
        updateCheckNumber(checkedNum);
        int total = countItems(timeBeans);
        if (checkedNum == total) {
            allChecked = true;
            updateCheckAllImage();
        } else {
            // Only redraws the checkbox when the flag actually flips off.
            if (allChecked) {
                allChecked = false;
                updateCheckAllImage();
            }
        }
    }

    /**
     * Each selected day gets a fresh TimeBean with its own album list, so later adds and removes
     * in onItemClick change the selection without touching the lists in timeBeans.
     */
    private void selectAll() {
        selectedBeans.clear();
        List<AlbumBean> albums;
        for (int i = 0; i < timeBeans.size(); i++) {
            TimeBean timeBean = new TimeBean();
            albums = new ArrayList<>();
            for (AlbumBean f : timeBeans.get(i).albums) {
                albums.add(f);
                f.setChecked(true);
            }
            timeBean.date = timeBeans.get(i).date;
            timeBean.albums = albums;
            timeBeans.get(i).setAllSelected(true);
            selectedBeans.add(timeBean);
        }
    }

    /**
     * Counts items rather than days, so days with empty lists count as no selection; it shows a
     * toast and returns true in that case.
     */
    private boolean hasNoSelection() {
        if (countItems(selectedBeans) == 0) {
            Toast.makeText(getContext(), R.string.no_files, Toast.LENGTH_SHORT).show();
            return true;
        }
        return false;
    }

    /**
     * A ViewStub inflates only once, so this runs only while editView is null, and getView must
     * already exist.
     */
    private void initEditView() {
        View view = ((ViewStub) getView().findViewById(R.id.edit_view)).inflate();
        editView = view;
        exitEditView = view.findViewById(R.id.exit_edit);
        checkAllView = view.findViewById(R.id.check_all_bg);
        checkNumView = view.findViewById(R.id.check_num);

        checkAllView.setOnClickListener(clickListener);
        exitEditView.setOnClickListener(clickListener);

    }

    private void initNoImageView() {
        ViewStub imageStub = (ViewStub) getView().findViewById(R.id.vb_no_image);
        // keep the inflated view: the stub can only be inflated once
        this.noImageView = imageStub.inflate();
    }

    /**
     * Delete objects in bulk
     */
    protected void deleteSelected() {
        // The single-file case and the loop both go through deleteItem. Edit mode stays on after a
        // delete, unlike download, share and upload, which call exitEditMode.
        if (selectedBeans.size() == 1 && selectedBeans.get(0).albums.size() == 1) {
            deleteItem(selectedBeans.get(0).albums.get(0));
        } else {
            for (int i = 0; i < selectedBeans.size(); i++) {
                for (AlbumBean file : selectedBeans.get(i).albums) {
                    deleteItem(file);
                }
            }
        }
        // Cleared only after every deleteItem call has received its bean.
        selectedBeans.clear();
        adapter.notifyDataSetChanged();
        updateCheckNumber(0);
        // Hides the bar only if timeBeans is already empty here, for example when removeBean
        // emptied it during the deletes.
        hideEditViewIfEmpty();
    }

    protected void deleteItem(AlbumBean albumBean) {
        deleteAlbum(albumBean);
    }

    /**
     * Batch download object
     */
    protected void downloadSelected() {
        // With several files the dialog counts all of them, for example two days holding 3 and 2
        // files give totalCount and pendingCount 5.
        if (selectedBeans.size() == 1 && selectedBeans.get(0).albums.size() == 1) {
            downloadItem(selectedBeans.get(0).albums.get(0));
            showProgressDialog(1);

        } else {
            showProgressDialog(countItems(selectedBeans));
            for (int i = 0; i < selectedBeans.size(); i++) {
                for (AlbumBean file : selectedBeans.get(i).albums) {
                    downloadItem(file);
                }
            }
        }
        // Leaves edit mode and clears the selection once every downloadItem call has been issued.
        exitEditMode();
    }

    /**
     * Share Object
     */
    protected void shareSelected() {
        // A single file goes to shareItem whatever its type. With several files, any video stops
        // the whole share with a toast and returns before exitEditMode, so edit mode and the
        // selection stay as they were.
        if (selectedBeans.size() == 1 && selectedBeans.get(0).albums.size() == 1) {
            shareItem(selectedBeans.get(0).albums.get(0).path);
        } else {
            ArrayList<String> paths = new ArrayList<>();
            for (int i = 0; i < selectedBeans.size(); i++) {
                for (AlbumBean file : selectedBeans.get(i).albums) {
                    if (AlbumUtils.isVideoFile(file.path)) {
                        Toast.makeText(getContext(), getString(R.string.pdf_share_info), Toast.LENGTH_SHORT).show();
                        return;
                    }
                    paths.add(file.path);
                }
            }
            shareItems(paths);
        }
        exitEditMode();
    }

    /**
     * Upload operation
     */
    protected void uploadSelected() {
        // Passes the live selectedBeans, which exitEditMode on the next line empties.
        uploadItems(selectedBeans);
        exitEditMode();
    }


    /**
     * Shows the progress of the current file. The message shows files remaining over files total,
     * so after 2 of 5 are done it reads (3/5).
     */
    protected void updateProgress(int current, int total) {
        if (progressDialog == null) {
            return;
        }
        progressDialog.setProgress(current);
        progressDialog.setMax(total);
        // Logs the current progress value for the active download.
        Log.i(tag, "************current:" + current);
        if (getContext() != null) {
            progressDialog.setMessage(String.format("%s(%s/%s)", getContext().getString(R.string.prgress_downloading), pendingCount, totalCount));
        }
    }

    /**
     * Called when the download of the file is complete
     */
    protected void onDownloadFinishOne() {
        // Decrements even when there is no dialog, so the count stays right if a dialog appears
        // later.
        int left = --pendingCount;
        if (null == progressDialog) {
            return;
        }
        if (left == 0) {
            // The last file is done, so the dialog closes.
            progressDialog.dismiss();
        } else {
            // Resets the bar for the next file and shows the new remaining count.
            progressDialog.setProgress(0);
            progressDialog.setMessage(String.format("%s(%s/%s)", progressDialog.getContext().getString(R.string.prgress_downloading), pendingCount, totalCount));
        }
    }

    /**
     * Passes the flag on to the download mode of the bottom menu
     */
    protected void setBottomMenuEnabled(boolean enable) {
        // The bottom menu exists only after the first enterEditMode, so nothing happens before
        // then.
        if (null == bottomMenu) {
            return;
        }
        bottomMenu.setDownloadMode(enable);
    }

    //Show dialog
    protected void showProgressDialog(int count) {
        // Both counters restart at count. The dialog starts with max 100, and updateProgress
        // replaces that max with the total it is given. It is cancelable, so the user can close it
        // while the counters keep running.
        totalCount = count;
        pendingCount = count;
        progressDialog = new ProgressDialog(getContext());
        progressDialog.setIndeterminate(false);
        progressDialog.setCancelable(true);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        progressDialog.setMax(100);
        progressDialog.setMessage(String.format("%s(%s/%s)", getContext().getString(R.string.prgress_downloading), 0, totalCount));
        progressDialog.show();
    }

    /**
     * Sort the data
     */
    protected void sortAndShow() {
        // Nothing to show: the first call inflates the empty-state stub, which is visible once
        // inflated, and later calls only show it again. The refresh spinner is finished in both
        // branches so pull-to-refresh does not hang.
        if (timeBeans == null || timeBeans.size() == 0) {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (noImageView == null) {
                        initNoImageView();
                    } else {
                        noImageView.setVisibility(View.VISIBLE);
                    }
                    refreshLayout.setVisibility(View.GONE);
                    progressBar.setVisibility(View.GONE);
                    refreshLayout.finishRefresh();
                }
            });
            return;
        }
        // Orders days newest first by date; for dates 5 and 9, the day with 9 comes first.
        Collections.sort(timeBeans, new Comparator<TimeBean>() {
            @Override
            public int compare(TimeBean d1, TimeBean d2) {
                if (d1.date > d2.date) {
                    return -1;
                } else if (d1.date == d2.date) {
                    return 0;
                } else {
                    return 1;
                }
            }
        });

        for (int i = 0; i < timeBeans.size(); i++) {
            // Within each day, items are also ordered newest first, by dateModified.
            Collections.sort(timeBeans.get(i).getAlbums(), new Comparator<AlbumBean>() {
                @Override
                public int compare(AlbumBean d1, AlbumBean d2) {
                    if (d1.dateModified > d2.dateModified) {
                        return -1;
                    } else if (d1.dateModified == d2.dateModified) {
                        return 0;
                    } else {
                        return 1;
                    }
                }
            });
        }

        // Sorting runs on the calling thread, and only the view changes are posted to the UI
        // thread.
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                refreshLayout.setVisibility(View.VISIBLE);
                if (noImageView != null) {
                    noImageView.setVisibility(View.GONE);
                }
                progressBar.setVisibility(View.GONE);
                refreshLayout.finishRefresh();
                adapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * Exit edit mode
     */
    public void exitEditMode() {
        // Flags are cleared before the adapter is notified, so items redraw unchecked.
        clearSelection();
        editMode = false;
        allChecked = false;
        updateCheckAllImage();
        // Passes the now-false flag to the shared helper.
        AlbumHelper.getInstance().setChooseMode(editMode);
        adapter.setSelectable(false);
        adapter.notifyDataSetChanged();
        if (menuView != null) {
            menuView.setVisibility(View.GONE);
        }
        if (editView != null) {
            editView.setVisibility(View.GONE);
        }
    }

    /**
     * Resets the whole-day flag and every item's checked flag, then empties the selection.
     */
    public void clearSelection() {
        for (int i = 0; i < timeBeans.size(); i++) {
            timeBeans.get(i).setAllSelected(false);
            for (AlbumBean f : timeBeans.get(i).albums) {
                f.checked = false;
            }
        }
        selectedBeans.clear();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@Nullable LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_album, container, false);
    }

    @Override
    public void onDestroy() {
        // Releases the shared helper before the lists are dropped. initViews rebuilds the lists if
        // it finds them null.
        AlbumHelper.getInstance().release();
        super.onDestroy();
        timeBeans.clear();
        timeBeans = null;
        selectedBeans.clear();
        selectedBeans = null;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onStop() {
        super.onStop();
        // Leaving the screen always drops edit mode and the selection.
        exitEditMode();
    }

    /**
     * Hide tool bar
     */
    protected void hideEditViewIfEmpty() {
        // Reached from deleteSelected, which only the edit-mode bottom menu offers, so editView
        // has been inflated by then.
        if (timeBeans.size() == 0) {
            editView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onTaTimeSelectStateChange(boolean isSelected, int position) {
        // position indexes timeBeans. The whole day is marked and a copy of its items becomes that
        // day's selection entry; the lookup in selectedBeans goes through TimeBean equality, as
        // this class does elsewhere with a TimeBean holding only the date.
        timeBeans.get(position).setAllSelected(isSelected);
        List<AlbumBean> albums = new ArrayList<>();
        for (AlbumBean f : timeBeans.get(position).albums) {
            albums.add(f);
            f.setChecked(isSelected);
        }
        TimeBean timeBean = new TimeBean();
        timeBean.date = timeBeans.get(position).date;
        timeBean.albums = albums;
        int index = selectedBeans.indexOf(timeBean);
        if (isSelected) {
            if (index < 0) {
                selectedBeans.add(timeBean);
            } else {
                selectedBeans.remove(index);
                selectedBeans.add(timeBean);
            }
        } else if (index >= 0) {
            selectedBeans.remove(index);
        }
    }

    @Override
    public void onViewCreated(@Nullable View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Views exist from here on, so the adapter and list are built now.
        initViews(view);
    }

    /**
     * editMode is static, so it is shared by every instance of this fragment type. Both bars are
     * inflated on first use and only shown after that.
     */
    public void enterEditMode() {
        editMode = true;
        AlbumHelper.getInstance().setChooseMode(true);
        adapter.setSelectable(true);
        adapter.notifyDataSetChanged();
        if (menuView == null) {
            initBottomMenu();
        } else {
            menuView.setVisibility(View.VISIBLE);
        }
        if (editView == null) {
            initEditView();
        } else {
            editView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Adds up item counts across days; days holding 2, 1 and 4 items give 7.
     */
    protected int countItems(List<TimeBean> beans) {
        int count = 0;
        for (int i = 0; i < beans.size(); i++) {
            count += beans.get(i).albums.size();
        }
        return count;
    }

    /**
     * Listener for callback
     */
    protected final AdapterListener adapterListener = new AdapterListener<AlbumBean>() {
        @Override
        public void onAlubumDelete(AlbumBean albumBean) {
        }

        // Only recounts selectedBeans and refreshes the checkbox bar; it does not change
        // selectedBeans.
        @Override
        public void onCheckedChanged(AlbumBean albumBean, View selectView) {
            Log.i(tag, "onCheckedChanged: ");
            int num = countItems(selectedBeans);
            updateCheckState(num);
        }

        @Override
        public void onDownloadClick(AlbumBean albumBean) {
            // The dialog opens for a single file before the download starts.
            showProgressDialog(1);
            downloadItem(albumBean);
        }

        @Override
        public void onItemClick(AlbumBean albumBean, View imageview) {
            // The day key is built from the item's dateAdded. In edit mode, when the day is not
            // yet selected the item is added without checking its flag; when it is,
            // albumBean.checked decides whether to add or remove it.
            TimeBean current = new TimeBean();
            current.setDate(albumBean.dateAdded);
            if (editMode) {
                int index = selectedBeans.indexOf(current);
                int indexAll = timeBeans.indexOf(current);
                if (index < 0) {
                    List<AlbumBean> albums = new ArrayList<>();
                    albums.add(albumBean);
                    current.setAlbums(albums);
                    selectedBeans.add(current);
                } else {
                    // Any change to a day already in the selection turns select-all off;
                    // updateCheckState below turns it on again if the count reaches the total.
                    if (allChecked && checkAllView != null) {
                        checkAllView.setImageResource(R.drawable.bg_checkbox_no);
                        allChecked = false;
                    }
                    List<AlbumBean> albums = selectedBeans.get(index).albums;
                    if (albumBean.checked) {
                        albums.add(albumBean);
                    } else {
                        albums.remove(albumBean);
                        // Drops a day that no longer holds any items, so no empty entries are left
                        // in selectedBeans.
                        if (albums.size() == 0) {
                            selectedBeans.remove(index);
                        }
                    }
                }
                // The stored allSelected is compared with the value updateAllSelected returns, and
                // the day row is redrawn only when they differ.
                if (timeBeans.get(indexAll).allSelected != timeBeans.get(indexAll).updateAllSelected()) {
                    adapter.notifyItemChanged(indexAll);
                }
                int num = countItems(selectedBeans);
                updateCheckState(num);
            } else {
                // Outside edit mode a tap opens the preview. The position inside the day only
                // checks that the item exists; the index passed on is its position in the flat
                // path list.
                int index = timeBeans.indexOf(current);
                if (index < 0) {
                    return;
                }
                index = timeBeans.get(index).albums.indexOf(albumBean);

                ArrayList<String> previewPaths = AlbumUtils.getAllPaths(timeBeans);
                ArrayList<AlbumBean> albumBeans = AlbumUtils.flattenAlbums(timeBeans);
                if (index >= 0) {
                    openPreview(previewPaths, albumBeans, previewPaths.indexOf(albumBean.getPath()));
                }
            }
        }

        @Override
        public void onItemLongClick(AlbumBean albumBean, View selectView) {
            // A long press always enters edit mode and does not select the pressed item.
            enterEditMode();
        }
    };

    /**
     * Rebuilds the lists when onDestroy has nulled them, before the adapter is bound to timeBeans.
     */
    protected void initViews(View view) {
        progressBar = view.findViewById(R.id.pb_loading);
        recyclerView = view.findViewById(R.id.rc_list);
        refreshLayout = view.findViewById(R.id.refreshLayout);
        if (timeBeans == null) {
            timeBeans = new ArrayList<>();
        }
        if (selectedBeans == null) {
            selectedBeans = new CopyOnWriteArrayList<>();
        }
        adapter = new TimeAdapter(timeBeans);

        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));

        // Change animations are turned off on the next line, so the notifyItemChanged calls made
        // on selection changes redraw rows without a crossfade.
        recyclerView.setAdapter(adapter);
        ((SimpleItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        refreshLayout.setRefreshHeader(new ClassicsHeader(getContext()));
        refreshLayout.setRefreshFooter(new ClassicsFooter(getContext()));
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                Log.i(tag, "onRefresh: ");
                refreshData();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                Log.i(tag, "onLoadMore: ");
                // Closes the footer at once, before the subclass hook runs.
                refreshLayout.finishLoadMore();
                onLoadMore2();
            }
        });
    }

    /**
     * Initialize the bottom menu bar
     */
    protected void initBottomMenu() {
        // The menu stub inflates once; enterEditMode only calls this while menuView is null.
        menuView = ((ViewStub) getView().findViewById(R.id.vb_album_menu)).inflate();
        bottomMenu = menuView.findViewById(R.id.album_menu);
        bottomMenu.setMenuListener(new AlbumBottomMenu.AlubmBottomMenuListener() {
            @Override
            public void onDeleteClick() {
                // Every action first requires at least one selected item. Delete and download then
                // ask for confirmation, while share and upload act at once.
                if (hasNoSelection()) {
                    return;
                }
                showConfirmDialog(getResources().getString(R.string.delete_size_vedio_photo, countItems(selectedBeans)), 0);
            }

            @Override
            public void onDownloadClick() {
                if (hasNoSelection()) {
                    return;
                }
                showConfirmDialog(getResources().getString(R.string.download_size_video_photo, countItems(selectedBeans)), 1);
            }

            @Override
            public void onShareClick() {
                if (hasNoSelection()) {
                    return;
                }
                shareSelected();
            }

            @Override
            public void onUploadClick() {
                if (hasNoSelection()) {
                    return;
                }
                uploadSelected();
            }
        });
    }

    protected void removeBean(AlbumBean albumBean) {
        // Finds the day through a TimeBean holding only the date. The day must be present: an
        // index of -1 makes get throw.
        int index = timeBeans.indexOf(new TimeBean(albumBean.dateAdded));
        TimeBean timeBean = timeBeans.get(index);
        timeBean.albums.remove(albumBean);
        if (timeBean.albums.size() == 0) {
            timeBeans.remove(index);
            // the days below move up a row and are bound again with their new positions
            adapter.notifyItemRemoved(index);
            adapter.notifyItemRangeChanged(index, timeBeans.size() - index);
        } else {
            // The day still holds items, so only its row is redrawn.
            adapter.notifyItemChanged(index);
        }
    }

    /**
     * Does nothing when no dialog was ever created or the dialog is already closed.
     */
    protected void dismissProgress() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }
}
