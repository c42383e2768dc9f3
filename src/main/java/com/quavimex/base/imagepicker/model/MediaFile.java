/*
 * Parcelable record for one media item, carried in Intent extras as ImagePicker.obtainResult reads
 * them. The Parcel constructor reads fields in exactly the order writeToParcel writes them: id,
 * uri, mime type, folder id, folder name, duration, date token, so both must change together.
 * Image, video and GIF checks delegate to MimeType on the stored mime string.
 */
package com.quavimex.base.imagepicker.model;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import com.quavimex.base.imagepicker.utils.MimeType;

public class MediaFile implements Parcelable {
    private final long id;
    private Uri uri;
    private String mimeType;
    private int folderId;
    private String folderName;
    private long duration;
    private long dateToken;

    /**
     * Leaves every other field null or zero, so the type checks run on a null mime type.
     */
    public MediaFile(long id) {
        this.id = id;
    }

    public MediaFile(long id, Uri uri, String mimeType, int folderId, String folderName, long duration, long dateToken) {
        this.id = id;
        this.uri = uri;
        this.mimeType = mimeType;
        this.folderId = folderId;
        this.folderName = folderName;
        this.duration = duration;
        this.dateToken = dateToken;
    }

    /**
     * Must read in the same order writeToParcel writes.
     */
    protected MediaFile(Parcel in) {
        id = in.readLong();
        // Uri's class loader lets the Parcel rebuild the Uri object.
        uri = in.readParcelable(Uri.class.getClassLoader());
        mimeType = in.readString();
        folderId = in.readInt();
        folderName = in.readString();
        duration = in.readLong();
        dateToken = in.readLong();
    }

    /**
     * Android looks up this static CREATOR field by name to rebuild MediaFile objects from a
     * Parcel.
     */
    public static final Creator<MediaFile> CREATOR = new Creator<MediaFile>() {
        @Override
        public MediaFile createFromParcel(Parcel in) {
            return new MediaFile(in);
        }

        @Override
        public MediaFile[] newArray(int size) {
            return new MediaFile[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(id);
        // writeParcelable also records a null uri, which the Parcel constructor reads back as
        // null.
        dest.writeParcelable(uri, flags);
        dest.writeString(mimeType);
        dest.writeInt(folderId);
        dest.writeString(folderName);
        dest.writeLong(duration);
        dest.writeLong(dateToken);
    }

    @Override
    public int describeContents() {
        // 0 declares that no file descriptors are parcelled.
        return 0;
    }

    public long getId() {
        return id;
    }

    public Uri getUri() {
        return uri;
    }

    /**
     * The only setter; the uri can be replaced after the object is built.
     */
    public void setUri(Uri uri) {
        this.uri = uri;
    }

    public int getFolderId() {
        return folderId;
    }

    public String getFolderName() {
        return folderName;
    }

    public long getDuration() {
        return duration;
    }

    public long getDateToken() {
        return dateToken;
    }

    public boolean isImage() {
        return MimeType.isImage(mimeType);
    }

    public boolean isVideo() {
        return MimeType.isVideo(mimeType);
    }

    public boolean isGif() {
        return MimeType.isGif(mimeType);
    }
}
