/*
 * Keeps the selected MediaFile items with duplicates removed by id plus Uri, and carries them
 * across recreation under one Bundle key through onCreate and onSaveInstanceState. Limits come
 * from the SelectionSpec singleton: an overall limit when it is positive, else separate image and
 * video limits. isAcceptable puts that limit check together with an optional rule against mixing
 * images and videos.
 */
package com.quavimex.base.imagepicker.model;

import android.content.Context;
import android.os.Bundle;

import java.util.ArrayList;

/**
 * The picker's current selection, in the order items were picked.
 */
public class SelectedItemCollection {
    /**
     * Result codes of isAcceptable. TYPE_CONFLICT is checked before MAX_REACHED.
     */
    public static final int ACCEPTABLE = 0;
    public static final int MAX_REACHED = 1;
    public static final int TYPE_CONFLICT = 2;
    private static final String STATE_SELECTION = "state_selection";

    private ArrayList<MediaFile> items = new ArrayList<>();

    /**
     * The context is neither used nor kept.
     */
    public SelectedItemCollection(Context context) {
    }

    public void onCreate(Bundle bundle) {
        // A null bundle, or one without the key, keeps the current list, so a first creation
        // starts empty.
        if (bundle != null && bundle.getParcelableArrayList(STATE_SELECTION) != null) {
            items = bundle.getParcelableArrayList(STATE_SELECTION);
        }
    }

    public void onSaveInstanceState(Bundle outState) {
        outState.putParcelableArrayList(STATE_SELECTION, items);
    }

    /**
     * Two items match when their ids are equal and their Uris are both null or equal. Returns -1
     * when there is no match. The scan is linear, so each add, remove and lookup costs O(n).
     */
    private int indexOf(MediaFile item) {
        for (int i = 0; i < items.size(); i++) {
            MediaFile m = items.get(i);
            if (m.getId() == item.getId() && (m.getUri() == null ? item.getUri() == null : m.getUri().equals(item.getUri()))) {
                return i;
            }
        }
        return -1;
    }

    public boolean add(MediaFile item) {
        // Short-circuits: an item already present is not added again, and the call returns false.
        return indexOf(item) < 0 && items.add(item);
    }

    public boolean remove(MediaFile item) {
        int index = indexOf(item);
        return index >= 0 && items.remove(index) != null;
    }

    public boolean isSelected(MediaFile item) {
        return indexOf(item) >= 0;
    }

    public int checkedNumOf(MediaFile item) {
        int index = indexOf(item);
        // Gives the 1-based pick order, so the third pick gives 3. Integer.MIN_VALUE means not
        // selected and equals CheckView.UNCHECKED.
        return index < 0 ? Integer.MIN_VALUE : index + 1;
    }

    public int count() {
        return items.size();
    }

    public boolean isEmpty() {
        return items.isEmpty();
    }

    public ArrayList<MediaFile> asList() {
        // Returns a copy, so callers can't change the selection through it.
        return new ArrayList<>(items);
    }

    /**
     * The overall limit when one is set, else the limit of the kind already picked (images first).
     */
    public int maxSelectable() {
        SelectionSpec spec = SelectionSpec.getInstance();
        if (spec.maxSelectable > 0) {
            return spec.maxSelectable;
        }
        // With no overall limit and an empty selection, the image limit applies.
        return !items.isEmpty() && items.get(0).isVideo() ? spec.maxVideoSelectable : spec.maxImageSelectable;
    }

    public boolean maxSelectableReached(MediaFile item) {
        SelectionSpec spec = SelectionSpec.getInstance();
        if (spec.maxSelectable > 0) {
            // With an overall limit the kind is ignored: with a limit of 9 and 9 items picked,
            // this is true for any item.
            return items.size() >= spec.maxSelectable;
        }
        // Counts only picks of the candidate's kind. With an image limit of 3, a video limit of 1
        // and picks [image, image, video], a new video gives 1 >= 1 (reached) and a new image
        // gives 2 >= 3 (not reached).
        int sameKind = 0;
        for (MediaFile m : items) {
            if (m.isVideo() == item.isVideo()) {
                sameKind++;
            }
        }
        return sameKind >= (item.isVideo() ? spec.maxVideoSelectable : spec.maxImageSelectable);
    }

    public int isAcceptable(MediaFile item) {
        // Only the first picked item's kind is compared with the candidate's.
        if (SelectionSpec.getInstance().mediaTypeExclusive && !items.isEmpty()
                && items.get(0).isVideo() != item.isVideo()) {
            return TYPE_CONFLICT;
        }
        return maxSelectableReached(item) ? MAX_REACHED : ACCEPTABLE;
    }
}
