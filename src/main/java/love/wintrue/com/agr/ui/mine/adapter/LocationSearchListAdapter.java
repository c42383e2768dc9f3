/*
 * RecyclerView adapter for location search results. It shows each place's title with an address
 * line, prefixed by a distance when one is known, and puts a check image on the single row at
 * selectedPosition.
 */
package love.wintrue.com.agr.ui.mine.adapter;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;

import com.amap.api.services.core.PoiItem;
import com.quavimex.base.adapter.BaseAdapter;
import com.quavimex.base.adapter.BaseViewHolder;

import love.wintrue.com.agr.R;

public class LocationSearchListAdapter extends BaseAdapter<PoiItem, BaseViewHolder> {

	private int selectedPosition = 0;

	public LocationSearchListAdapter() {
		super(R.layout.adapter_location_search_item, null);
	}

	@Override
	public void onAttachedToRecyclerView(RecyclerView recyclerView) {
		super.onAttachedToRecyclerView(recyclerView);
		// Change animations are turned off so that re-binding a row after a selection change swaps
		// the check mark without a cross-fade. The cast assumes the list's animator is a
		// SimpleItemAnimator.
		SimpleItemAnimator itemAnimator = (SimpleItemAnimator) recyclerView.getItemAnimator();
		if (itemAnimator != null) {
			itemAnimator.setSupportsChangeAnimations(false);
		}
	}

	@Override
	protected void convert(BaseViewHolder helper, PoiItem item) {
		final int position = helper.getAdapterPosition();

		helper.setText(R.id.location_item_name_txt, item.getTitle());
		// A negative distance skips the prefix, so only city, area name and snippet are joined. A
		// distance of 250 gives "250m内 " followed by the same address.
		if (item.getDistance() < 0) {
			helper.setText(R.id.location_item_desc_txt, String.format("%s%s%s", item.getCityName(), item.getAdName(), item.getSnippet()));
		}
		else {
			helper.setText(R.id.location_item_desc_txt, String.format("%dm内 %s", item.getDistance(), item.getCityName() + item.getAdName() + item.getSnippet()));
		}

		helper.setVisible(R.id.location_item_selected_img, position == selectedPosition);
		// The first row shows only its title when its POI id is "regeo".
		helper.setGone(R.id.location_item_desc_txt, position == 0 && item.getPoiId().equals("regeo"));
	}

	public void setSelectedPosition(int selectedPosition) {
		// Only stores the index. Rows pick up the change on their next bind, so the caller has to
		// refresh the list for the check mark to move.
		this.selectedPosition = selectedPosition;
	}

	public int getSelectedPosition() {
		return selectedPosition;
	}
}
