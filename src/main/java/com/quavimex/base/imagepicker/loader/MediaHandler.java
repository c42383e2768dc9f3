/*
 * Groups scanned MediaFiles into MediaFolders. getMediaFolder merges the image and video lists,
 * sorts them newest first and adds synthetic all-media and all-video folders under negative ids.
 * It then buckets every file by its folderId and sorts the folders so the synthetic ones lead and
 * the rest run from largest to smallest. getImageFolder and getVideoFolder pass one list and null
 * for the other.
 */
package com.quavimex.base.imagepicker.loader;

import android.content.Context;
import android.util.SparseArray;

import com.quavimex.base.R;
import com.quavimex.base.imagepicker.model.MediaFile;
import com.quavimex.base.imagepicker.model.MediaFolder;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class MediaHandler {

    /**
     * Negative ids mark the synthetic folders; the final sort checks for exactly these two values.
     */
    public static final int ALL_MEDIA_FOLDER = -1;
    public static final int ALL_VIDEO_FOLDER = -2;

    public static List<MediaFolder> getImageFolder(Context context, ArrayList<MediaFile> imageList) {
        return getMediaFolder(context, imageList, null);
    }

    public static List<MediaFolder> getVideoFolder(Context context, ArrayList<MediaFile> videoList) {
        return getMediaFolder(context, null, videoList);
    }

    /**
     * 将本地媒体（图片和视频）扫描到的原始数据，根据MediaFolder进行分组
     *
     * @param context       上下文
     * @param imageList     本地扫描到的所有图片数据 可以为空
     * @param videoList     本地扫描到的所有视频数据 可以为空
     * @return MediaFolder
     */
    // TODO 这里是同步操作，需要放在子线程进行，否则会造成主线程卡顿！！
    public static List<MediaFolder> getMediaFolder(
        Context context, ArrayList<MediaFile> imageList, ArrayList<MediaFile> videoList) {
        // 分组集合
        SparseArray<MediaFolder> mediaFolderArrays = new SparseArray<>();
        // 原始媒体集合
        ArrayList<MediaFile> originMediaFileLists = new ArrayList<>();

        boolean hasImageData = false;
        boolean hasVideoData = false;
        if (imageList != null) {
            originMediaFileLists.addAll(imageList);
            // Flags record non-emptiness separately because the merged list cannot tell images
            // from videos.
            hasImageData = !imageList.isEmpty();
        }

        if (videoList != null) {
            originMediaFileLists.addAll(videoList);
            hasVideoData = !videoList.isEmpty();
        }

        // 按时间戳降序排序
        Collections.sort(originMediaFileLists, (o1, o2) -> Long.compare(o2.getDateToken(), o1.getDateToken()));

        // 所有媒体的集合
        // TODO 若同时传入了空的media和video集合，则并未执行这里代码
        if (!originMediaFileLists.isEmpty() && hasImageData) {
            // 手动将所有媒体数据放入第一个文件夹中
            MediaFolder allMediaFolder = new MediaFolder(ALL_MEDIA_FOLDER,
                context.getString(hasVideoData ? R.string.picker_all_medias : R.string.picker_all_image),
                originMediaFileLists.get(0).getUri(), originMediaFileLists);
            // The all folder is created only when images exist, so a video-only call yields just
            // the all-video folder. Its title switches to the all-media string when videos are
            // also present, its cover is the newest file, and it shares the merged list itself.
            mediaFolderArrays.put(ALL_MEDIA_FOLDER, allMediaFolder);
        }

        // 所有视频集合
        if (hasVideoData) {
            // The all-video folder reuses videoList as passed, in its given order, with its first
            // element as cover.
            MediaFolder allVideoFolder = new MediaFolder(ALL_VIDEO_FOLDER,
                context.getString(R.string.picker_all_video), videoList.get(0).getUri(), videoList);
            mediaFolderArrays.put(ALL_VIDEO_FOLDER, allVideoFolder);
        }

        // 根据MediaFile中的folderId进行分组，并将相同folderId的归为一组
        for (MediaFile mediaFile : originMediaFileLists) {
            int folderId = mediaFile.getFolderId();

            MediaFolder folder = mediaFolderArrays.get(folderId);
            if (folder == null) {
                // A bucket folder first seen here takes the current file as cover, which is its
                // newest file because the list is already sorted by date.
                folder = new MediaFolder(folderId,
                    mediaFile.getFolderName(),
                    mediaFile.getUri(),
                    new ArrayList<>());
            }

            folder.getMediaFileList().add(mediaFile);
            mediaFolderArrays.put(folderId, folder);
        }

        // 处理List，将数组中的数据放入list集合进行管理
        final List<MediaFolder> mediaFolderList = new ArrayList<>();
        for (int i = 0; i < mediaFolderArrays.size(); i++) {
            // SparseArray iterates by ascending key, so after the stable sort below, folders of
            // equal size keep ascending id order.
            MediaFolder mediaFolder = mediaFolderArrays.get(mediaFolderArrays.keyAt(i));
            mediaFolderList.add(mediaFolder);
        }

        // 处理List的排序
        // 所有图片、照片、视频在最前面，其他media folder以数量从多到少排序
        Collections.sort(mediaFolderList, (o1, o2) -> {
            boolean specialFolder1 =
                ALL_MEDIA_FOLDER == o1.getFolderId() || ALL_VIDEO_FOLDER == o1.getFolderId();
            boolean specialFolder2 =
                ALL_MEDIA_FOLDER == o2.getFolderId() || ALL_VIDEO_FOLDER == o2.getFolderId();

            if (specialFolder1 && specialFolder2) {
                // Between the two synthetic folders the higher id wins, so all-media (-1) comes
                // before all-video (-2).
                return Integer.compare(o2.getFolderId(), o1.getFolderId());
            }
            if (specialFolder1) {
                return -1;
            }
            if (specialFolder2) {
                return 1;
            }

            int firstFileCount = o1.getMediaFileList().size();
            // Other folders go by descending file count, e.g. 12 files before 5.
            return Integer.compare(o2.getMediaFileList().size(), firstFileCount);
        });
        return mediaFolderList;
    }
}
