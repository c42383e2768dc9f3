/*
 * Shows one media folder's files in a grid backed by MediaAdapter. The folder travels in the
 * arguments Bundle set by newInstance and is read again in onViewCreated and in onMediaClick.
 * onAttach takes the selection provider and both listeners from the host context, and the fragment
 * registers itself with the adapter so that check changes and clicks reach the host. A folder with
 * id −1 gets a capture cell at position 0, and addMediaFile inserts a newly captured file just
 * after that cell.
 */
package com.quavimex.base.imagepicker.ui;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.quavimex.base.R;
import com.quavimex.base.imagepicker.listener.SelectionProvider;
import com.quavimex.base.imagepicker.loader.MediaHandler;
import com.quavimex.base.imagepicker.model.MediaFile;
import com.quavimex.base.imagepicker.model.MediaFolder;
import com.quavimex.base.imagepicker.ui.widget.MediaGridInset;

/**
 * Main UI of mediafile list.
 */
public class MediaFragment extends Fragment implements MediaAdapter.OnMediaClickListener,
        MediaAdapter.CheckStateListener {

    /**
     * MediaAdapter compares each item's id with this value to decide whether to draw the capture
     * cell.
     */
    public static final int CAPTURE_ID = 0;

    private static final String ARGUMENT_KEY_MEDIA_FOLDER = "MediaFragment.MediaFolder";

    private RecyclerView mRecyclerView;
    private SelectionProvider mSelectionProvider;

    private MediaAdapter.OnMediaClickListener mOnMediaClickListener;
    private MediaAdapter.CheckStateListener mCheckStateListener;
    private MediaAdapter mAdapter;

    public static MediaFragment newInstance(MediaFolder mediaFolder) {
        Bundle args = new Bundle();
        args.putParcelable(ARGUMENT_KEY_MEDIA_FOLDER, mediaFolder);
        MediaFragment fragment = new MediaFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // onViewCreated uses mSelectionProvider without a null check, so the host context is
        // expected to implement SelectionProvider.
        if (context instanceof SelectionProvider) {
            mSelectionProvider = (SelectionProvider) context;
        }

        if (context instanceof MediaAdapter.CheckStateListener) {
            mCheckStateListener = (MediaAdapter.CheckStateListener) context;
        }
        if (context instanceof MediaAdapter.OnMediaClickListener) {
            mOnMediaClickListener = (MediaAdapter.OnMediaClickListener) context;
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_media, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        Bundle args = getArguments();
        // Fragments built without newInstance have no arguments, and this read depends on them.
        MediaFolder mediaFolder = args.getParcelable(ARGUMENT_KEY_MEDIA_FOLDER);

        mRecyclerView = view.findViewById(R.id.recyclerview);
        mRecyclerView.setHasFixedSize(true);

        // Selection state comes from the host, not the fragment, and the adapter reports changes
        // back through this fragment.
        mAdapter = new MediaAdapter(mSelectionProvider.provideSelectedItemCollection());
        mAdapter.registerOnMediaClickListener(this);
        mAdapter.registerCheckStateListener(this);
        mRecyclerView.setAdapter(mAdapter);
        // Four columns, with the same media_grid_spacing dimension that MediaAdapter subtracts
        // when sizing thumbnails.
        mRecyclerView.addItemDecoration(new MediaGridInset(4, getResources().getDimensionPixelOffset(R.dimen.media_grid_spacing), false));

        mAdapter.setList(mediaFolder.getMediaFileList());

        // Only the folder with id −1 gets the camera cell, added ahead of its real files.
        if (mediaFolder.getFolderId() == MediaHandler.ALL_MEDIA_FOLDER){
            mAdapter.addData(0, new MediaFile(CAPTURE_ID));
        }

    }

    /**
     * Works only when position 0 holds the capture cell, meaning this is the folder with id −1.
     * The new file goes to position 1 and is toggled into the selection through the adapter's
     * normal acceptance checks. In any other folder the call does nothing.
     */
    public void addMediaFile(MediaFile mediaFile){
        if (mAdapter.getItem(0).getId() == CAPTURE_ID) {
            mAdapter.addData(1, mediaFile);
            mAdapter.updateSelectedItem(mediaFile);
        }
    }

    @Override
    public void onUpdate() {
        if (mCheckStateListener != null) {
            mCheckStateListener.onUpdate();
        }
    }

    /**
     * The adapter passes a null folder, so the folder stored in the arguments is sent to the host
     * instead.
     */
    @Override
    public void onMediaClick(MediaFolder albumfolder, MediaFile mediaFile, int adapterPosition) {
        if (mOnMediaClickListener != null) {
            MediaFolder mediaFolder = getArguments().getParcelable(ARGUMENT_KEY_MEDIA_FOLDER);
            mOnMediaClickListener.onMediaClick(mediaFolder, mediaFile, adapterPosition);
        }
    }
}
