/*
 * Holds one media folder's id, name, cover Uri and file list, and lets it travel between Android
 * components as a Parcelable. writeToParcel writes the four fields, and CREATOR rebuilds them
 * through the Parcel constructor.
 */
package com.quavimex.base.imagepicker.model;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class MediaFolder implements Parcelable {
    private final int folderId;
    private final String folderName;
    private final Uri folderCoverUri;
    private final ArrayList<MediaFile> mediaFileList;

    public MediaFolder(int folderId, String folderName, Uri folderCoverUri, ArrayList<MediaFile> mediaFileList) {
        this.folderId = folderId;
        this.folderName = folderName;
        this.folderCoverUri = folderCoverUri;
        this.mediaFileList = mediaFileList;
    }

    /**
     * Reads the fields in exactly the order writeToParcel writes them: int, string, Uri, typed
     * list. Changing one side without the other misaligns every later read.
     */
    protected MediaFolder(Parcel in) {
        folderId = in.readInt();
        folderName = in.readString();
        folderCoverUri = in.readParcelable(Uri.class.getClassLoader());
        // Rebuilds the list through MediaFile's CREATOR, so MediaFile must be Parcelable.
        mediaFileList = in.createTypedArrayList(MediaFile.CREATOR);
    }

    public static final Creator<MediaFolder> CREATOR = new Creator<MediaFolder>() {
        @Override
        public MediaFolder createFromParcel(Parcel in) {
            return new MediaFolder(in);
        }

        @Override
        public MediaFolder[] newArray(int size) {
            return new MediaFolder[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(folderId);
        dest.writeString(folderName);
        dest.writeParcelable(folderCoverUri, flags);
        dest.writeTypedList(mediaFileList);
    }

    @Override
    public int describeContents() {
        // Zero means the parcel carries no file descriptors.
        return 0;
    }

    public int getFolderId() {
        return folderId;
    }

    public String getFolderName() {
        return folderName;
    }

    public Uri getFolderCoverUri() {
        return folderCoverUri;
    }

    /**
     * Returns the held list itself, not a copy, so changes made by the caller change this folder.
     */
    public ArrayList<MediaFile> getMediaFileList() {
        return mediaFileList;
    }
}
