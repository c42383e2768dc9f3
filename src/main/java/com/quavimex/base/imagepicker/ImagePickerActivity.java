/*
 * Lets the user browse device images and videos grouped by folder, select some, optionally take a
 * photo, and returns the selection after compressing the images. Configuration comes from the
 * shared SelectionSpec, which must be initialised before launch or the activity cancels at once.
 * Loading runs on an io thread, then on the main thread fills the album dropdown and shows the
 * first folder in a MediaFragment, while the title bar slides the dropdown in and out. The
 * SelectedItemCollection reaches fragments through provideSelectedItemCollection, reports changes
 * via onUpdate, and survives recreation through saved state, and both Rx subscriptions are dropped
 * in onDestroy.
 */
package com.quavimex.base.imagepicker;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.quavimex.base.R;
import com.quavimex.base.imagepicker.compressor.Compressor;
import com.quavimex.base.imagepicker.listener.SelectionProvider;
import com.quavimex.base.imagepicker.loader.ImageScanner;
import com.quavimex.base.imagepicker.loader.MediaHandler;
import com.quavimex.base.imagepicker.loader.VideoScanner;
import com.quavimex.base.imagepicker.model.MediaFile;
import com.quavimex.base.imagepicker.model.MediaFolder;
import com.quavimex.base.imagepicker.model.SelectedItemCollection;
import com.quavimex.base.imagepicker.model.SelectionSpec;
import com.quavimex.base.imagepicker.ui.MediaAdapter;
import com.quavimex.base.imagepicker.ui.MediaAlbumAdapter;
import com.quavimex.base.imagepicker.ui.MediaFragment;
import com.quavimex.base.imagepicker.utils.MediaStoreCompat;
import com.quavimex.base.imagepicker.utils.MimeType;
import com.quavimex.base.widget.KButton;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ImagePickerActivity extends AppCompatActivity implements SelectionProvider,
        MediaAdapter.OnMediaClickListener, MediaAdapter.CheckStateListener, MediaAdapter.OnPhotoCapture {
    public static final String EXTRA_RESULT_SELECTION = "extra_result_selection";
    private static final int REQUEST_CODE_CAPTURE = 24;
    private static final String TAG = "ImagePickerActivity";

    private SelectionSpec mSpec;
    private View mTitleContainerView;
    private TextView mTitleView;
    private ImageView mTitleArrow;
    private View mEmptyView;
    private View mContainerView;

    /**
     * Built with this activity when the field is initialised, and restored from the saved Bundle
     * in onCreate.
     */
    private SelectedItemCollection mSelectedCollection = new SelectedItemCollection(this);

    private MediaAlbumAdapter mAlbumAdapter;
    private RecyclerView mAlbumList;
    /**
     * Stays 0 until the album list has been laid out and measured in loadAllMediaSets.
     */
    private int mAlbumMenuHeight = 0;
    private boolean mAlbumMenuIsShow = false;

    private MediaStoreCompat mMediaStoreCompat;
    private KButton mConfirmBtn;
    private Subscription mLoadSubscription;
    private Subscription mLastSubscription;
    private LoadingDialog mLoading;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        mSpec = SelectionSpec.getInstance();
        // The theme must be applied before super.onCreate and setContentView so that the inflated
        // views use it.
        if (mSpec.themeId != 0) {
            setTheme(mSpec.themeId);
        }

        super.onCreate(savedInstanceState);

        // Without an initialised spec there is nothing to configure the picker with, so it
        // finishes with RESULT_CANCELED before inflating anything.
        if (!mSpec.hasInited) {
            setResult(RESULT_CANCELED);
            finish();
            return;
        }

        setContentView(R.layout.activity_image_picker);

        // Only created when capture is allowed; capture() checks for null, so the camera path does
        // nothing otherwise.
        if (mSpec.capture) {
            mMediaStoreCompat = new MediaStoreCompat(this);
        }

        mTitleContainerView = findViewById(R.id.picker_title_container);
        mTitleContainerView.setOnClickListener(v -> showMenu(!mAlbumMenuIsShow));

        mTitleView = findViewById(R.id.picker_title_text);
        // The title text stays disabled until loadAllMediaSets has measured the album list height.
        mTitleView.setEnabled(false);

        mConfirmBtn = findViewById(R.id.picker_confirm_btn);
        mConfirmBtn.setVisibility(View.GONE);

        mTitleArrow = findViewById(R.id.picker_title_arrow_image);

        mEmptyView = findViewById(R.id.picker_empty_view);

        mContainerView = findViewById(R.id.picker_media_container);

        mAlbumList = findViewById(R.id.picker_album_rv);

        mSelectedCollection.onCreate(savedInstanceState);
        mAlbumAdapter = new MediaAlbumAdapter();
        mAlbumList.setHasFixedSize(true);
        mAlbumList.setAdapter(mAlbumAdapter);
        mAlbumList.setVisibility(View.GONE);

        mConfirmBtn.setOnClickListener(v -> compress());

        findViewById(R.id.picker_close_btn).setOnClickListener(v -> onBackPressed());

        // Picking an album swaps the media fragment and then slides the dropdown closed.
        mAlbumAdapter.setOnItemClickListener((adapter, v, position) -> {
            MediaFolder mediaFolder = mAlbumAdapter.getItem(position);
            onAlbumSelected(mediaFolder);
            showMenu(false);
        });

        loadAllMediaSets();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        mSelectedCollection.onSaveInstanceState(outState);
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onBackPressed() {
        if (mAlbumMenuIsShow) {
            showMenu(false);
        } else {
            setResult(RESULT_CANCELED);
            super.onBackPressed();
        }
    }

    /**
     * Drops every file for which the spec's filter returns true; with no filter set, the same list
     * instance is returned unchanged.
     */
    private ArrayList<MediaFile> filterList(ArrayList<MediaFile> list) {
        if (mSpec.filterListener != null) {
            ArrayList<MediaFile> filterList = new ArrayList<>();
            for (MediaFile mediaFile : list) {
                if (!mSpec.filterListener.filter(mediaFile)) {
                    filterList.add(mediaFile);
                }
            }
            return filterList;

        } else {
            return list;
        }
    }

    private void loadAllMediaSets() {
        // Scans images and videos off the main thread, passing null for any kind the spec doesn't
        // allow, and MediaHandler groups the results into folders.
        mLoadSubscription = Observable.<List<MediaFolder>>create(subscriber -> subscriber.onNext(MediaHandler.getMediaFolder(this,
                mSpec.canSelectableImage() ? filterList(new ImageScanner(this).queryMedia()) : null,
                mSpec.canSelectableVideo() ? filterList(new VideoScanner(this).queryMedia()) : null)))
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((List<MediaFolder> mediaFolderList) -> {
                    mAlbumList.setVisibility(View.VISIBLE);
                    mAlbumAdapter.setNewInstance(new ArrayList<>(mediaFolderList));
                    // The height is only known after layout, so it is read in a posted runnable,
                    // and the list is moved up by its full height to hide it above the title.
                    mAlbumList.post(() -> {
                        mAlbumMenuHeight = mAlbumList.getHeight();
                        mAlbumList.setTranslationY(-mAlbumMenuHeight);
                        mTitleView.setEnabled(true);
                    });

                    // An empty scan shows the empty view; otherwise the first folder opens by
                    // default.
                    if (mediaFolderList.isEmpty()) {
                        mContainerView.setVisibility(View.GONE);
                        mEmptyView.setVisibility(View.VISIBLE);
                    } else {
                        onAlbumSelected(mediaFolderList.get(0));
                    }
                });
    }

    private void onAlbumSelected(MediaFolder mediaFolder) {
        mTitleView.setText(mediaFolder.getFolderName());
        mAlbumAdapter.selectFolder(mediaFolder);

        if (mediaFolder.getMediaFileList().isEmpty()) {
            mContainerView.setVisibility(View.GONE);
            mEmptyView.setVisibility(View.VISIBLE);
        } else {
            mContainerView.setVisibility(View.VISIBLE);
            mEmptyView.setVisibility(View.GONE);
            String fragmentTag = MediaFragment.class.getName();

            MediaFragment media =  MediaFragment.newInstance(mediaFolder);

            // commitAllowingStateLoss lets this run from the async load callback even after
            // onSaveInstanceState, where a plain commit would throw.
            getSupportFragmentManager()
                    .beginTransaction()
                    .replace(R.id.picker_media_container, media, fragmentTag)
                    .commitAllowingStateLoss();
        }
    }

    /**
     * Every call turns the arrow, even if the menu is already in the requested state.
     */
    private void showMenu(boolean isShow) {
        Object flag = mTitleArrow.getTag();
        // The arrow's accumulated rotation is kept in its view tag, with null counting as 0, so
        // the first toggle rotates it to 180, the next to 360, and so on, always turning forward
        // by half a turn.
        int offset = flag == null ? 0 : (int) flag;
        offset += 180;

        mTitleArrow.setTag(offset);

        mTitleArrow.animate()
                .rotation(offset)
                .setDuration(150L)
                .start();

        if (isShow) {
            mAlbumList.animate()
                    .translationY(0)
                    .setDuration(250L)
                    .start();

            mAlbumMenuIsShow = true;

        } else {
            // Hiding translates the list up by exactly the measured list height.
            mAlbumList.animate()
                    .translationY(-mAlbumMenuHeight)
                    .setDuration(250L)
                    .start();

            mAlbumMenuIsShow = false;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Unsubscribing stops pending load or compression results from touching views after
        // destruction.
        if (mLoadSubscription != null) {
            mLoadSubscription.unsubscribe();
        }

        if (mLastSubscription != null) {
            mLastSubscription.unsubscribe();
        }

        if (mLoading != null) {
            mLoading.dismiss();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Cancelled or failed camera results are ignored.
        if (resultCode != RESULT_OK) {
            return;
        }

        if (requestCode == REQUEST_CODE_CAPTURE) {
            Uri uri = mMediaStoreCompat.getCurrentPhotoUri();
            // A captured photo goes straight into the fragment now in the container, with the
            // current time for both time arguments, JPEG as the mime type and the all-media name
            // as the folder; any other capture rescans all media instead.
            if (mMediaStoreCompat.isImage()) {
                MediaFile mediaFile = new MediaFile(System.currentTimeMillis(),
                        uri,
                        MimeType.JPEG.toString(),
                        MediaHandler.ALL_MEDIA_FOLDER,
                        getString(R.string.picker_all_medias), 0L,
                        System.currentTimeMillis());

                MediaFragment fragment = (MediaFragment) getSupportFragmentManager()
                        .findFragmentById(R.id.picker_media_container);
                // The container may hold no fragment, for instance after an empty scan, and then
                // the photo is not added.
                if (fragment != null) {
                    fragment.addMediaFile(mediaFile);
                }

            } else {
                loadAllMediaSets();
            }
        }
    }

    @Override
    public void onMediaClick(MediaFolder mediaFolder, MediaFile mediaFile, int adapterPosition) {

    }

    @Override
    public SelectedItemCollection provideSelectedItemCollection() {
        return mSelectedCollection;
    }

    @Override
    public void capture() {
        if (mMediaStoreCompat != null) {
            checkPermission();
        }
    }

    @Override
    public void onUpdate() {
        int maxSelectable = mSelectedCollection.maxSelectable();
        // With a limit above 1 the count is shown, so 2 selected out of 9 reads as the confirm
        // label followed by (2/9); a single-selection limit shows the plain label.
        if (maxSelectable > 1) {
            mConfirmBtn.setText(String.format(Locale.getDefault(), "%s (%d/%d)",
                    getString(R.string.picker_confirm_btn),
                    mSelectedCollection.count(),
                    maxSelectable));
        } else {
            mConfirmBtn.setText(R.string.picker_confirm_btn);
        }

        // The confirm button only appears while something is selected.
        mConfirmBtn.setVisibility(mSelectedCollection.isEmpty() ? View.GONE : View.VISIBLE);
    }

    private void checkPermission() {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA)
                != PackageManager.PERMISSION_GRANTED) {
            // When a rationale is due, only a toast is shown and no request is made; otherwise the
            // system prompt is requested with code 100, and capture does not start in this call.
            if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.CAMERA)) {
                Toast.makeText(this, R.string.picker_camera_permission_denied, Toast.LENGTH_SHORT).show();
            } else {
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, 100);
            }

        } else {
            // select type 2 means video only
            boolean isImage = mSpec.selectType != 2;
            mMediaStoreCompat.dispatchCaptureIntent(this, isImage, REQUEST_CODE_CAPTURE);
        }
    }

    private void compress() {
        // A repeated confirm cancels any compression still running before starting a new one.
        if (mLastSubscription != null && !mLastSubscription.isUnsubscribed()) {
            mLastSubscription.unsubscribe();
        }

        // Created on first use and reused for later confirms.
        if (mLoading == null) {
            mLoading = new LoadingDialog(this);
        }

        mLoading.show();

        // Observable.just calls asList right away on the main thread, so the selection is captured
        // before the map runs on an io thread.
        mLastSubscription = Observable.just(mSelectedCollection.asList())
                .map(mediaFileList -> {
                    for (MediaFile mediaFile : mediaFileList) {
                        // Only images are compressed; when the Compressor returns a file, the uri
                        // is replaced by that file's, a null result keeps the original uri, and
                        // videos pass through untouched.
                        if (mediaFile.isImage()) {
                            File file = Compressor.getInstance()
                                    .compress(ImagePickerActivity.this, mediaFile.getUri());
                            if (file != null) {
                                Log.d(TAG, file.getName() + "压缩后文件大小是-> " + file.length());
                                mediaFile.setUri(Uri.fromFile(file));
                            }
                        }
                    }

                    return mediaFileList;
                })
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ArrayList<MediaFile>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Any failure cancels the whole pick rather than returning partial
                        // results.
                        if (mLoading != null) {
                            mLoading.dismiss();
                        }

                        setResult(RESULT_CANCELED);
                        finish();
                    }

                    @Override
                    public void onNext(ArrayList<MediaFile> mediaFileList) {
                        if (mLoading != null) {
                            mLoading.dismiss();
                        }

                        Intent intent = new Intent();
                        // Callers read the list back under EXTRA_RESULT_SELECTION.
                        intent.putParcelableArrayListExtra(EXTRA_RESULT_SELECTION, mediaFileList);
                        setResult(RESULT_OK, intent);

                        finish();
                    }
                });
    }
}
